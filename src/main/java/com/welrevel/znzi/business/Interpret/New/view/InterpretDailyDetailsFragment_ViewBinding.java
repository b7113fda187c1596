/*
 * Connects each annotated view field of InterpretDailyDetailsFragment to its view in the inflated
 * layout, and clears those fields again on unbind. ButterKnife.bind in the fragment returns an
 * instance of this class as the fragment's Unbinder.
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class InterpretDailyDetailsFragment_ViewBinding implements Unbinder {
    /**
     * The target is held only until unbind, which sets it to null.
     */
    private InterpretDailyDetailsFragment target;

    public InterpretDailyDetailsFragment_ViewBinding(InterpretDailyDetailsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is of the
        // wrong type; the quoted field name goes into that error message.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvHeartScore = Utils.findRequiredViewAsType(source, R.id.tv_heart_score, "field 'tvHeartScore'", TextView.class);
        target.tvHeartAvgValue = Utils.findRequiredViewAsType(source, R.id.tv_heart_avg_value, "field 'tvHeartAvgValue'", TextView.class);
        target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tvHeartRate, "field 'tvHeartRate'", TextView.class);
        target.tvBreathScore = Utils.findRequiredViewAsType(source, R.id.tv_breath_score, "field 'tvBreathScore'", TextView.class);
        target.tvBreathAvgValue = Utils.findRequiredViewAsType(source, R.id.tv_breath_avg_value, "field 'tvBreathAvgValue'", TextView.class);
        target.tvBreathStatus = Utils.findRequiredViewAsType(source, R.id.tv_breath_status, "field 'tvBreathStatus'", TextView.class);
        target.tvSnoringCount = Utils.findRequiredViewAsType(source, R.id.tv_snoring_count, "field 'tvSnoringCount'", TextView.class);
        target.tvSleepScore = Utils.findRequiredViewAsType(source, R.id.tv_sleep_score, "field 'tvSleepScore'", TextView.class);
        target.tvSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_sleep_time, "field 'tvSleepTime'", TextView.class);
        target.noDeviceImgRlay = Utils.findRequiredViewAsType(source, R.id.no_device_img_rlay, "field 'noDeviceImgRlay'", RelativeLayout.class);
        // This lookup uses the fx.common R id, matching the annotation on the fragment field.
        target.scrollView = Utils.findRequiredViewAsType(source, fx.common.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        InterpretDailyDetailsFragment target = this.target;
        // A second unbind call throws, because the first one has already cleared target. The
        // fragment avoids this by setting its unbinder to null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the fragment's view fields are null, which is why the fragment's
        // handler checks its unbinder first.
        target.tvDate = null;
        target.tvHeartScore = null;
        target.tvHeartAvgValue = null;
        target.tvHeartRate = null;
        target.tvBreathScore = null;
        target.tvBreathAvgValue = null;
        target.tvBreathStatus = null;
        target.tvSnoringCount = null;
        target.tvSleepScore = null;
        target.tvSleepTime = null;
        target.noDeviceImgRlay = null;
        target.scrollView = null;
    }
}
