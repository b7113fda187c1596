/*
 * Shows a bar chart in a dialog that closes only through its close icon. After construction,
 * setData prepares the chart with ChartCommonUtils, builds a BarChartDataBean from the given bars
 * and labels, draws them and attaches a marker view, all using the Content.bodyMoveArray2 type.
 */
package com.welrevel.znzi.widget;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.utils.chartUtils.BarChartDataBean;
import com.welrevel.znzi.utils.chartUtils.ChartCommonUtils;

import java.util.List;

public class BarChartAlertDialog extends BaseDialog {

    private Context mContext;
    private TextView txv_dialog_title;
    private BarChart chart1;
    private ImageView closeImg;

    /**
     * Keeps the context for the title strings and marker view that setData reads from resources.
     */
    public BarChartAlertDialog(Context context) {
        super(context);
        mContext = context;
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.widget_dialog_bar_chart);

        setCanceledOnTouchOutside(false);
        setCancelable(false);//手机物理返回键 不能关闭弹窗
        chart1 = findViewById(R.id.chart1);
        txv_dialog_title = findViewById(R.id.title);
        closeImg = findViewById(R.id.closeImg);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    public void setTitle(String title) {
        txv_dialog_title.setText(title);
    }

    /**
     * The chart is set up before the builder wraps it, and showData runs before showMarkerView;
     * yVals and xVals go straight to the builder, so their pairing is left to BarChartDataBean.
     */
    public void setData(List<BarEntry> yVals, List<String> xVals) {

        ChartCommonUtils.initBarChart(chart1, Content.bodyMoveArray2);
        BarChartDataBean barChartDataBean = new BarChartDataBean.Builder(chart1)
                .tittle(mContext.getResources().getString(R.string.body_position_data_chart_title))
                .yVals(yVals)
                .xVals(xVals)
                .type(Content.bodyMoveArray2)
                .build();
        barChartDataBean.showData();
        barChartDataBean.showMarkerView(mContext, mContext.getResources().getString(R.string.body_position_mkv_title), "", "", Content.bodyMoveArray2, true);
    }

    public interface MakeSureClickListener {
        void SureClick();

        void CancelClick();
    }
}
