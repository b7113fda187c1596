/*
 * Binds the views of a sleep-status screen to fields of NewLiveSleepStatusActivity and routes taps
 * on two of them, back and right_img, to its OnClick method. The constructor looks up each id
 * under a source view and casts it to the field's type. It keeps the two clickable views so that
 * unbind can detach their listeners later. unbind reverses the work by nulling every bound field,
 * and it may run only once per binding, because a second call throws.
 */
package com.welrevel.znzi.business.reports.New.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrevel.znzi.R;

public class NewLiveSleepStatusActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in; unbind sets it to null, which is how a repeated
     * unbind is detected.
     */
    private NewLiveSleepStatusActivity target;

    /**
     * Kept only so that unbind can remove the click listener from the back view.
     */
    private View view7f0a00d8;

    /**
     * Kept only so that unbind can remove the click listener from the right_img view.
     */
    private View view7f0a09ab;

    public NewLiveSleepStatusActivity_ViewBinding(NewLiveSleepStatusActivity target) {
        // Searches the whole window, so this form only finds the ids once the activity's content
        // view is in place; otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public NewLiveSleepStatusActivity_ViewBinding(final NewLiveSleepStatusActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source, and the quoted description
        // goes into that error message. The untyped View is held because the same object is needed
        // for the field, for the listener and for later unbinding.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'OnClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view7f0a00d8 = view;
        // The debouncing listener suppresses rapid repeated taps and passes the tapped view on, so
        // OnClick must tell back and right_img apart by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Each typed lookup throws if the id is missing or the view is not of the given class, so
        // the layout and the field types must agree.
        target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
        target.centerImg = Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'centerImg'", ImageView.class);
        target.switchLandLine = Utils.findRequiredViewAsType(source, R.id.switch_land_line, "field 'switchLandLine'", Switch.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_img, "field 'rightImg' and method 'OnClick'");
        target.rightImg = Utils.castView(view, R.id.right_img, "field 'rightImg'", ImageView.class);
        view7f0a09ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.ivCommentSend = Utils.findRequiredViewAsType(source, R.id.ivCommentSend, "field 'ivCommentSend'", ImageView.class);
        target.ivCommentEdit = Utils.findRequiredViewAsType(source, R.id.ivCommentEdit, "field 'ivCommentEdit'", ImageView.class);
        target.ivAddFollow = Utils.findRequiredViewAsType(source, R.id.iv_add_follow, "field 'ivAddFollow'", ImageView.class);
        target.ivPointMenu = Utils.findRequiredViewAsType(source, R.id.iv_point_menu, "field 'ivPointMenu'", ImageView.class);
        target.ivDailyDate = Utils.findRequiredViewAsType(source, R.id.iv_daily_date, "field 'ivDailyDate'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivIconSleep = Utils.findRequiredViewAsType(source, R.id.iv_icon_sleep, "field 'ivIconSleep'", ImageView.class);
        target.tvSleepHealthScore = Utils.findRequiredViewAsType(source, R.id.tv_sleep_health_score, "field 'tvSleepHealthScore'", TextView.class);
        target.ivSleepScoreStatus = Utils.findRequiredViewAsType(source, R.id.iv_sleep_score_status, "field 'ivSleepScoreStatus'", ImageView.class);
        target.homeSleepChat = Utils.findRequiredViewAsType(source, R.id.home_sleep_chat, "field 'homeSleepChat'", LineChart.class);
        target.tvDataTimeRange = Utils.findRequiredViewAsType(source, R.id.tv_data_time_range, "field 'tvDataTimeRange'", TextView.class);
        target.onBedTimeTv = Utils.findRequiredViewAsType(source, R.id.onBedTimeTv, "field 'onBedTimeTv'", TextView.class);
        target.tvSleepTimeInterContent = Utils.findRequiredViewAsType(source, R.id.tv_sleep_time_inter_content, "field 'tvSleepTimeInterContent'", TextView.class);
        target.llSleepTimeAvgInter = Utils.findRequiredViewAsType(source, R.id.ll_sleep_time_avg_inter, "field 'llSleepTimeAvgInter'", LinearLayout.class);
        target.sleepModerateTv = Utils.findRequiredViewAsType(source, R.id.sleepModerateTv, "field 'sleepModerateTv'", TextView.class);
        target.sleepDeepTv = Utils.findRequiredViewAsType(source, R.id.sleepDeepTv, "field 'sleepDeepTv'", TextView.class);
        // Bound as a plain View, so no type check applies here.
        target.view01 = Utils.findRequiredView(source, R.id.view01, "field 'view01'");
        target.tvSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_sleep_time, "field 'tvSleepTime'", TextView.class);
        target.tvAwakeTime = Utils.findRequiredViewAsType(source, R.id.tv_awake_time, "field 'tvAwakeTime'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NewLiveSleepStatusActivity target = this.target;
        // A second unbind finds target already null and throws instead of touching cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that this binding stops referring to the activity.
        this.target = null;

        target.back = null;
        target.centerText = null;
        target.centerImg = null;
        target.switchLandLine = null;
        target.rightText = null;
        target.rightImg = null;
        target.ivCommentSend = null;
        target.ivCommentEdit = null;
        target.ivAddFollow = null;
        target.ivPointMenu = null;
        target.ivDailyDate = null;
        target.toolbar = null;
        target.ivIconSleep = null;
        target.tvSleepHealthScore = null;
        target.ivSleepScoreStatus = null;
        target.homeSleepChat = null;
        target.tvDataTimeRange = null;
        target.onBedTimeTv = null;
        target.tvSleepTimeInterContent = null;
        target.llSleepTimeAvgInter = null;
        target.sleepModerateTv = null;
        target.sleepDeepTv = null;
        target.view01 = null;
        target.tvSleepTime = null;
        target.tvAwakeTime = null;
        target.refreshLayout = null;

        // The views hold these anonymous listeners, which capture the activity, so removing them
        // ends that reference.
        view7f0a00d8.setOnClickListener(null);
        view7f0a00d8 = null;
        view7f0a09ab.setOnClickListener(null);
        view7f0a09ab = null;
    }
}
