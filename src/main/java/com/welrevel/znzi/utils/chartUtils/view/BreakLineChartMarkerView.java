/*
 * Chart marker that shows a title, a date label, one value line and the formatted x date for the
 * touched point of a single-series line chart. The value text depends on which title string the
 * marker was built with. Pressure titles get two decimals. The go-to-sleep title turns the entry's
 * attached bean into a date-time string, optionally followed by a time zone. Any other title shows
 * the y value as a whole number.
 */
package com.welrevel.znzi.utils.chartUtils.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.reports.bean.SleepTimeChartCarryDataBean;
import com.welrevel.znzi.utils.chartUtils.CharUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class BreakLineChartMarkerView extends MarkerView {

    private final TextView mTitle;

    private final TextView mYAxisDataFirst;

    private final TextView dateType;

    private final TextView mXAxisDate;

    private IAxisValueFormatter iAxisValueFormatter;
    private String yAxisDataTitleFirst, title;
    private String unit, dateTitle;

    /**
     * The constructor inflates the marker layout and keeps the labels and the formatter that
     * refreshContent reads on every highlight.
     */
    public BreakLineChartMarkerView(Context context, IAxisValueFormatter iAxisValueFormatter,
                                    String title, String yAxisDataTitleFirst, String yAxisDataTitleSecond
            , String unit, String dateTitle) {
        super(context, R.layout.layout_break_linechart_markerview);
        this.iAxisValueFormatter = iAxisValueFormatter;
        this.title = title;
        this.dateTitle = dateTitle;

        this.yAxisDataTitleFirst = yAxisDataTitleFirst;

        this.unit = unit;
        dateType = (TextView) findViewById((R.id.dateTypeTv));
        mTitle = (TextView) findViewById(R.id.mv_title);

        mYAxisDataFirst = (TextView) findViewById((R.id.tv_y_axis_data_first));


        mXAxisDate = (TextView) findViewById(R.id.tv_x_axis_date);


    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        mTitle.setText(title);
        dateType.setText(dateTitle);
        String value = "";
        String timeZoneStr = "";
        // The branch is chosen by comparing the title with localized resource strings, so the
        // title passed in must be exactly one of those strings to get the decimal or date
        // formatting.
        if (title.equals(getResources().getString(R.string.pressure_data_mkv_title))
                || title.equals(getResources().getString(R.string.pressure_high_title))) {
            DecimalFormat mFormat = new DecimalFormat("0.00");
            // For example, a y of 3.456 is shown as "3.46".
            value = mFormat.format(e.getY());
        } else if (title.equals(getResources().getString(R.string.go_sleep_date_title))) {
            String standardDateTimeDayFormat = getResources().getString(R.string.standard_date_time_day_format);
            Object data = e.getData();
            if (data == null) {
                value = "";
            } else {
                // Entries on a go-to-sleep chart must carry a SleepTimeChartCarryDataBean as their
                // data, otherwise this cast throws.
                SleepTimeChartCarryDataBean sleepTimeChartCarryDataBean = (SleepTimeChartCarryDataBean) data;
                BigDecimal bigDecimal = sleepTimeChartCarryDataBean.getBigDecimal();

                if (bigDecimal != null) {
                    // The bean's BigDecimal timestamp is formatted with the day-format pattern,
                    // and the x value is passed truncated to an int; with a null BigDecimal the
                    // value stays empty.
                    value = CharUtil.timeStampToDateForStr(bigDecimal, standardDateTimeDayFormat,
                            (int) e.getX());
                }

                String timeZone = sleepTimeChartCarryDataBean.getTimeZone();
                // For the logged-in user, the zone suffix appears only when both zones are
                // non-empty and differ from the app's current zone. For any other user it appears
                // whenever the entry has a zone. getUserId must not return null here.
                if (sleepTimeChartCarryDataBean.getUserId().equals(GlobalApp.getInstance().getUserid())) {
                    String currTimeZone = GlobalApp.getInstance().getTimeZone();
                    if (!StringUtils.isEmpty(timeZone) && !StringUtils.isEmpty(currTimeZone) && !timeZone.equals(currTimeZone)) {
                        timeZoneStr = "（" + timeZone + "）";
                    }
                } else {
                    if (!StringUtils.isEmpty(timeZone)) {
                        timeZoneStr = "（" + timeZone + "）";
                    }
                }

            }
        } else {
            // The cast truncates toward zero, so 7.9 shows as "7" and -7.9 as "-7".
            value = String.valueOf((int) e.getY());
        }

        mYAxisDataFirst.setText(yAxisDataTitleFirst + value + timeZoneStr + unit);
        // The formatter is called with a null axis, so it must not rely on its axis argument.
        mXAxisDate.setText(iAxisValueFormatter.getFormattedValue(e.getX(), null));

        // The super call comes last because MarkerView.refreshContent measures and lays out the
        // view, so the size matches the text just set.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {

        // Shifts the marker left by half its width so it is centred on the point, and down by a
        // third of its height.
        return new MPPointF(-(getWidth() / 2.0f), getHeight() / 3.0f);
    }
}
