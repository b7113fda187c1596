/*
 * Shows a cancelable dialog that downloads a multi-day report and draws one of its series as a
 * chart. The caller sets the title and then calls getData with a URL and a series key. When the
 * response code is "0", the report is stored and fillAllChartData runs. It clears earlier chart
 * values and the shared entry lists, then uses the key to pick one chart: the rounded bar chart,
 * the blood pressure bar chart or the line chart. It converts the series through CharUtil into
 * entries, labels and colours, and hands them to a chart data bean that draws them and attaches a
 * marker. A non-zero code or a failed request only shows a toast.
 */
package com.welrevel.znzi.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.model.GradientColor;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.phy.bean.BloodPressureMulBean;
import com.welrevel.znzi.business.reports.bean.MoreDayReportBean;
import com.welrevel.znzi.utils.chartUtils.BarChartDataBean;
import com.welrevel.znzi.utils.chartUtils.BreakLineChartDataBean;
import com.welrevel.znzi.utils.chartUtils.CharUtil;
import com.welrevel.znzi.utils.chartUtils.ChartColorType;
import com.welrevel.znzi.utils.chartUtils.ChartCommonUtils;
import com.welrevel.znzi.utils.chartUtils.view.BloodPressureBarChart;
import com.welrevel.znzi.utils.chartUtils.view.MyRoundBarChart;

import java.util.ArrayList;
import java.util.List;

/**
 * 图表dialog
 */
public class ChartDialog extends BaseDialog {

    /**
     * Rebuilt on every bar-chart fill; it wraps barChart with the entries, labels and colours
     * prepared by CharUtil.
     */
    private BarChartDataBean barChartDataBean;
    private BreakLineChartDataBean lineChartDataBean;
    /**
     * Last successful report; fillAllChartData reads the series for the current key from it.
     */
    private MoreDayReportBean moreDayReportBean;
    /**
     * Also cast to Activity in the blood pressure case, so the dialog must be built with an
     * Activity context for that series.
     */
    private Context mContext;
    private ImageView closeImg;
    private MyRoundBarChart barChart;
    private BloodPressureBarChart bloodPressureBarChart;
    private LineChart lineChart;
    private RelativeLayout tagRelay;
    private TextView txv_dialog_title;
    private String title;
    /**
     * Series key saved by getData and read later by fillAllChartData's switch, once the
     * asynchronous response arrives.
     */
    private String dataTitle;
    /**
     * yVals, xVals and yValueLine are output lists that CharUtil fills; setChartData empties them
     * before each fill so a second getData call does not append to the first result.
     */
    List<BarEntry> yVals = new ArrayList<>();
    List<BarEntry> yVals2 = new ArrayList<>();
    List<List<Entry>> yValueLine = new ArrayList<>();
    ArrayList<String> xVals = new ArrayList<>();
    /**
     * Passed to CharUtil together with yVals and xVals, then given to the bar builder as bar
     * colours.
     */
    List<GradientColor> gradientColors = new ArrayList<>();

    /**
     * setContentView must come before init, because init looks up every chart and button by id in
     * this layout.
     */
    public ChartDialog(Context context) {
        super(context);
        this.mContext = context;
        Window window = this.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.dialog_chart_show);
        init();
    }

    /**
     * Touching outside, the back key and the close image all cancel the dialog.
     */
    private void init() {
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        tagRelay = findViewById(R.id.tagRelay);
        closeImg = findViewById(R.id.closeImg);
        txv_dialog_title = findViewById(R.id.txv_dialog_title);
        lineChart = findViewById(R.id.lineChart);
        barChart = findViewById(R.id.barChart);
        bloodPressureBarChart = findViewById(R.id.barChart2);
        // The line chart gets its shared configuration only on API 26 and above; on older versions
        // it keeps the library defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ChartCommonUtils.initLineChart(lineChart, Content.AbnormalHeartCount);
        }
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });

    }

    /**
     * 将画的数据 清空
     */
    private void setChartData() {
        // Clears the values drawn on all three charts and the entry and label lists, so the next
        // fill starts from empty data.
        if (lineChart.getData() != null) {
            lineChart.clearValues();
        }

        if (barChart.getData() != null) {
            barChart.clearValues();
        }
        if (bloodPressureBarChart.getData() != null) {
            bloodPressureBarChart.clearValues();
        }

        yVals.clear();
        xVals.clear();
        yValueLine.clear();
    }

    /**
     * The title is parsed as HTML, so markup in the string is rendered and not shown as text.
     */
    public void setTitle(String title) {
        txv_dialog_title.setText(Html.fromHtml(title));
    }

    /**
     * @param netUrl
     * @param dataTitle 显示那个
     */
    public void getData(String netUrl, String dataTitle) {
        // Stored before the request starts, because the success callback reads it through
        // fillAllChartData.
        this.dataTitle = dataTitle;
        MyOkHttp.get().get(mContext, netUrl, null, new MyGsonResponseHandler<MoreDayReportBean>() {
            @Override
            public void onSuccess(int statusCode, MoreDayReportBean response) {
                // The code is compared as the string "0"; any other code shows the server message
                // and leaves the charts unchanged.
                if (response.getCode().equals("0")) {
                    moreDayReportBean = response;
                    fillAllChartData();
                } else {
                    ToastUtils.showShort(mContext, response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(mContext, error_msg);
            }
        });

    }


    /**
     * Every case below sets the visibility of the views it needs. An unknown key reaches default
     * after the clearing and the hiding of the blood pressure chart, and leaves the other views as
     * they were.
     */
    private void fillAllChartData() {
        setChartData();
        // Hidden first because only the blood pressure case shows it again.
        bloodPressureBarChart.setVisibility(View.GONE);
        switch (dataTitle) {
            //在床时长
            case "inBedTimeList":

                // The bar chart cases share one pattern: show barChart, hide the line chart and
                // the tag row, configure the axis with a per-series setting, fill the lists, then
                // build, show and attach a marker.
                barChart.setVisibility(View.VISIBLE);
                lineChart.setVisibility(View.GONE);
                tagRelay.setVisibility(View.GONE);
                ChartCommonUtils.initBarChart(barChart, Content.sleepTimeChart);
                CharUtil.disposeBusBarChartList(moreDayReportBean.getData().getInBedTimeList(), yVals, xVals, gradientColors, ChartColorType.SLEEP_TIME);
                // isWeek is true when there are at most 7 labels. For example, 7 daily labels give
                // true and 30 give false, which lets the bean lay out short and long ranges
                // differently.
                barChartDataBean = new BarChartDataBean.Builder(barChart)
                        .tittle("")
                        .isWeek(xVals.size() > 7 ? false : true)
                        .yVals(yVals)
                        .xVals(xVals)
                        .barColors(gradientColors).build();
                barChartDataBean.showData();

                // Marker text for bed time uses a fixed label, the time-length hint and no unit.
                barChartDataBean.showMarkerView(mContext, "在床时长", mContext.getResources().getString(R.string.hint_p_colon_time_length), "", Content.sleepTimeChart, false);


                break;
            //  血压
            case "bloodPressureList":
                // Blood pressure uses its own chart type, so both other charts are hidden.
                tagRelay.setVisibility(View.GONE);
                barChart.setVisibility(View.GONE);
                lineChart.setVisibility(View.GONE);
                bloodPressureBarChart.setVisibility(View.VISIBLE);
                CharUtil.initConfigBloodPressureStyleChart(bloodPressureBarChart);
                List<MoreDayReportBean.DataBean.SevenReportEntity> bloodPressureList = moreDayReportBean.getData().getBloodPressureList();
                // With an empty or missing list the chart is only configured and no data is drawn.
                if (!ListUtils.isEmpty(bloodPressureList)) {
                    List<BloodPressureMulBean.DataBean.ListBean> list = new ArrayList<>();
                    for (MoreDayReportBean.DataBean.SevenReportEntity sevenReportEntity : bloodPressureList) {
                        BloodPressureMulBean.DataBean.ListBean listBean = new BloodPressureMulBean.DataBean.ListBean();
                        listBean.setDate(sevenReportEntity.getTime());
                        listBean.setHigh(sevenReportEntity.getVal());
                        listBean.setLow(sevenReportEntity.getVal2());
                        // Status "1" maps to colour type "2", and every other status, including
                        // null, maps to "0". For example, status "1" gives "2" and status "0"
                        // gives "0".
                        listBean.setColorType("1".equals(sevenReportEntity.getStatus()) ? "2" : "0");
                        list.add(listBean);
                    }
                    // The cast needs an Activity context; the last argument is passed as null.
                    CharUtil.showBloodPressureData((Activity) mContext, bloodPressureBarChart, list, null);
                }
                break;
            //体温
            case "bodyTemperatureList":
                barChart.setVisibility(View.VISIBLE);
                lineChart.setVisibility(View.GONE);
                tagRelay.setVisibility(View.GONE);
                // Body temperature passes null as the axis setting and the SLEEP_TIME colour type.
                ChartCommonUtils.initBarChart(barChart, null);
                CharUtil.disposeBusBarChartList(moreDayReportBean.getData().getBodyTemperatureList(), yVals, xVals, gradientColors, ChartColorType.SLEEP_TIME);
                barChartDataBean = new BarChartDataBean.Builder(barChart)
                        .tittle("")
                        .isWeek(xVals.size() > 7 ? false : true)
                        .yVals(yVals)
                        .xVals(xVals)
                        .barColors(gradientColors).build();

                barChartDataBean.showData();

                // The marker uses the temperature label with the ℃ unit and no hint text.
                barChartDataBean.showMarkerView(mContext, mContext.getResources().getString(R.string.tiwen), "", "℃", "", false);
                break;
            //呼吸
            case "breatList":
                // Breathing is the only series drawn as a line chart; CharUtil fills yValueLine,
                // which holds one entry list per line.
                lineChart.setVisibility(View.VISIBLE);
                barChart.setVisibility(View.GONE);
                tagRelay.setVisibility(View.GONE);
                CharUtil.disposeLineChartList(moreDayReportBean.getData().getBreatList(), yValueLine, xVals);
                lineChartDataBean = new BreakLineChartDataBean.Builder(lineChart)
                        .tittle("")
                        .setyValsList(yValueLine)
                        .xVals(xVals)
                        .isWeek(xVals.size() > 7 ? false : true)
                        .build();
                lineChartDataBean.showData();
                lineChartDataBean.showMarkerView(mContext, mContext.getResources().getString(R.string.breath_data_title), mContext.getResources().getString(R.string.breath_hypoapnea_colon_title), "", mContext.getResources().getString(R.string.next_unit), mContext.getResources().getString(R.string.mkv_date_title));

                break;
            //心率
            case "heartAvgList":
                // The heart rate series uses the NORMAL colour type and the heart chart axis
                // setting.
                barChart.setVisibility(View.VISIBLE);
                lineChart.setVisibility(View.GONE);
                tagRelay.setVisibility(View.GONE);
                ChartCommonUtils.initBarChart(barChart, Content.homeHeartChat);
                CharUtil.disposeBusBarChartList(moreDayReportBean.getData().getHeartAvgList(), yVals, xVals, gradientColors, ChartColorType.NORMAL);
                barChartDataBean = new BarChartDataBean.Builder(barChart)
                        .tittle("")
                        .isWeek(xVals.size() > 7 ? false : true)
                        .yVals(yVals)
                        .xVals(xVals)
                        .barColors(gradientColors).build();
                barChartDataBean.showData();
                barChartDataBean.showMarkerView(mContext, mContext.getResources().getString(R.string.heart_score_title), mContext.getResources().getString(R.string.hint_p_colon_score), mContext.getResources().getString(R.string.source_unit), "", false);
                break;

            // The pressure series uses the PRESSURE colour type and shows a percent unit in the
            // marker.
            case "pressureList":
                barChart.setVisibility(View.VISIBLE);
                lineChart.setVisibility(View.GONE);
                tagRelay.setVisibility(View.GONE);
                ChartCommonUtils.initBarChart(barChart, Content.highPressuerChat);
                CharUtil.disposeBusBarChartList(moreDayReportBean.getData().getPressureList(), yVals, xVals, gradientColors, ChartColorType.PRESSURE);
                barChartDataBean = new BarChartDataBean.Builder(barChart)
                        .tittle("")
                        .isWeek(xVals.size() > 7 ? false : true)
                        .yVals(yVals)
                        .xVals(xVals)
                        .barColors(gradientColors).build();

                barChartDataBean.showData();
                barChartDataBean.showMarkerView(mContext, mContext.getResources().getString(R.string.pressure_high_title), mContext.getResources().getString(R.string.hint_p_colon_percent), mContext.getResources().getString(R.string.percent_unit), "", false);
                break;
            //健康分数
            case "sumList":
                // The health score reuses the heart chart axis setting, and its builder sets no
                // chart title.
                barChart.setVisibility(View.VISIBLE);
                lineChart.setVisibility(View.GONE);
                tagRelay.setVisibility(View.GONE);
                ChartCommonUtils.initBarChart(barChart, Content.homeHeartChat);
                CharUtil.disposeBusBarChartList(moreDayReportBean.getData().getSumList(), yVals, xVals, gradientColors, ChartColorType.HEALTH_SOURCE);
                barChartDataBean = new BarChartDataBean.Builder(barChart)
                        .isWeek(xVals.size() > 7 ? false : true)
                        .yVals(yVals)
                        .xVals(xVals)
                        .barColors(gradientColors).build();

                barChartDataBean.showData();
                barChartDataBean.showMarkerView(mContext, mContext.getResources().getString(R.string.health_score_title), mContext.getResources().getString(R.string.hint_p_colon_score), mContext.getResources().getString(R.string.source_unit), "", false);
                break;

            //喝酒
            case "drinkFlagList":
                // Drinking is the only case that shows tagRelay, and it uses its own marker in
                // place of the label and unit marker.
                lineChart.setVisibility(View.GONE);
                barChart.setVisibility(View.VISIBLE);
                tagRelay.setVisibility(View.VISIBLE);
                ChartCommonUtils.initBarChart(barChart, Content.drink);
                CharUtil.disposeBusBarChartList(moreDayReportBean.getData().getDrinkFlagList(), yVals, xVals, gradientColors, ChartColorType.DRINK);
                barChartDataBean = new BarChartDataBean.Builder(barChart)
                        .tittle("突发性心率显著提高")
                        .isWeek(xVals.size() > 7 ? false : true)
                        .yVals(yVals)
                        .xVals(xVals)
                        .barColors(gradientColors).build();
                // The drink marker view is attached after the data is shown.
                barChartDataBean.showData();
                //弹出喝酒提示
                barChartDataBean.showDrinkMakerView(mContext);

                break;

            default:
                break;
        }

    }
}
