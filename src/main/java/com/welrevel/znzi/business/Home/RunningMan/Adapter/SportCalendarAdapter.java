/*
 * Binds each PathRecord to one list row through BaseQuickAdapter's convert callback, filling the
 * distance, duration, calorie and heart-value text views. Distance is shown in kilometres with two
 * decimals, duration goes through MotionUtils.formatseconds, and a missing heart value is shown as
 * "0".
 */
package com.welrevel.znzi.business.Home.RunningMan.Adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Home.RunningMan.Bean.PathRecord;
import com.welrevel.znzi.business.Home.RunningMan.ToolUtils.MotionUtils;

import java.text.DecimalFormat;
import java.util.List;

public class SportCalendarAdapter extends BaseQuickAdapter<PathRecord, BaseViewHolder> {
    /**
     * Two fixed decimals, so a distance of 5 km is shown as "5.00" rather than "5".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private DecimalFormat intFormat = new DecimalFormat("#");

    public SportCalendarAdapter(int layoutResId, List<PathRecord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PathRecord pathRecord) {

        // The stored distance is divided by 1000 before formatting, so 5234 becomes "5.23".
        helper.setText(R.id.distance, decimalFormat.format(pathRecord.getDistance().doubleValue() / 1000.0));
        helper.setText(R.id.duration, MotionUtils.formatseconds(pathRecord.getDuration().longValue()));
        // The calorie cell is filled from getDistribution, not from a calorie getter.
        helper.setText(R.id.calorie, decimalFormat.format(pathRecord.getDistribution()));
        // TextUtils.isEmpty is true for both null and "", so either case falls through to "0".
        if (!TextUtils.isEmpty(pathRecord.getHeartValue())) {
            helper.setText(R.id.heartValue, pathRecord.getHeartValue());
        } else {
            helper.setText(R.id.heartValue, "0");
        }
    }

}
