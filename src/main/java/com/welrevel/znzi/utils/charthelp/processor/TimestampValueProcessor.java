/*
 * Formats an entry's timestamp for display. It reads the exact BigDecimal from the entry's
 * ChartTimezoneBundle rather than the rounded float y value, and passes the entry's x index to
 * CharUtil along with the date format.
 */
package com.welrevel.znzi.utils.charthelp.processor;

import com.github.mikephil.charting.data.Entry;
import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.chartUtils.CharUtil;
import com.welrevel.znzi.utils.charthelp.ChartTimezoneBundle;
import com.welrevel.znzi.utils.ktx.ResourceCompat;

import java.math.BigDecimal;

public class TimestampValueProcessor implements IChartSpecialValueProcessor {
    private final String dateFormat;

    public TimestampValueProcessor() {
        this(null);
    }

    /**
     * Null selects the standard date-time-day format string from resources.
     */
    public TimestampValueProcessor(String dateFormat) {
        if (dateFormat == null) {
            this.dateFormat = ResourceCompat.getString(R.string.standard_date_time_day_format);
        } else {
            this.dateFormat = dateFormat;
        }
    }

    @Override
    public String process(Entry e) {
        // The result stays empty in several cases: the entry has no bundle, the bundle has no
        // decimal, the data is another type (the cast throws and the exception is swallowed), or
        // formatting throws.
        String timeStr = "";
        try {
            ChartTimezoneBundle chartTimezoneBundle = (ChartTimezoneBundle) e.getData();
            if (chartTimezoneBundle != null) {
                BigDecimal valueBigDecimal = chartTimezoneBundle.getBigDecimal();
                if (valueBigDecimal != null) {
                    // The x index is truncated to an int. For example, 2.0 gives 2.
                    timeStr = CharUtil.timeStampToDateForStr(valueBigDecimal, dateFormat, (int) e.getX());
                }
            }
        } catch (Exception exception) {
        }
        return timeStr;
    }
}
