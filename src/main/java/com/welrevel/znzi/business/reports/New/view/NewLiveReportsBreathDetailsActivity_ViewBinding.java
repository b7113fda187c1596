/*
 * Looks up the views of a breath-details report screen in a given view hierarchy, assigns them to
 * fields of the activity, and wires four of them (back and three breath-rate rows) to the
 * activity's single onClick method. The constructor must run before the activity reads those
 * fields, and unbind reverses it: it nulls each assigned field, detaches the four click listeners
 * and drops the activity reference. The four clickable views are kept in fields of their own only
 * so unbind can reach them later. A second unbind call fails because target is already null by
 * then.
 */
package com.welrevel.znzi.business.reports.New.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrevel.znzi.R;

/**
 * Implements Unbinder so the owner can release all of these view references through one unbind
 * call.
 */
public class NewLiveReportsBreathDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity from construction until unbind; null after unbind, which is how a
     * repeated unbind is detected.
     */
    private NewLiveReportsBreathDetailsActivity target;

    /**
     * Keeps the back view so unbind can remove its listener; the three following fields do the
     * same for the breath-rate rows.
     */
    private View view2131362008;

    private View view2131364380;

    private View view2131364382;

    private View view2131364381;

    /**
     * Binds against the window's decor view, so every id below is searched for across the whole
     * window; if the content view is not yet set, the required lookups fail.
     */
    public NewLiveReportsBreathDetailsActivity_ViewBinding(NewLiveReportsBreathDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup below searches source by id and throws if the view is absent or not of the
     * expected class; the quoted field text only labels that error. If one lookup throws, the
     * fields assigned before it stay set and no later field or listener is bound.
     */
    public NewLiveReportsBreathDetailsActivity_ViewBinding(final NewLiveReportsBreathDetailsActivity target,
                                                           View source) {
        this.target = target;

        // view is reused for each clickable view: found once as a plain View, cast for the
        // activity field, stored for unbind, then given a listener.
        View view;
        target.centerImg = Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'centerImg'", ImageView.class);
        target.switchLandLine = Utils.findRequiredViewAsType(source, R.id.switch_land_line, "field 'switchLandLine'", Switch.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
        target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
        target.ivCommentSend = Utils.findRequiredViewAsType(source, R.id.ivCommentSend, "field 'ivCommentSend'", ImageView.class);
        target.ivCommentEdit = Utils.findRequiredViewAsType(source, R.id.ivCommentEdit, "field 'ivCommentEdit'", ImageView.class);
        target.ivAddFollow = Utils.findRequiredViewAsType(source, R.id.iv_add_follow, "field 'ivAddFollow'", ImageView.class);
        target.ivPointMenu = Utils.findRequiredViewAsType(source, R.id.iv_point_menu, "field 'ivPointMenu'", ImageView.class);
        target.ivDailyDate = Utils.findRequiredViewAsType(source, R.id.iv_daily_date, "field 'ivDailyDate'", ImageView.class);
        target.ivIconHeart = Utils.findRequiredViewAsType(source, R.id.iv_icon_heart, "field 'ivIconHeart'", ImageView.class);
        target.tvHealthScore = Utils.findRequiredViewAsType(source, R.id.tv_health_score, "field 'tvHealthScore'", TextView.class);
        target.ivScoreStatus = Utils.findRequiredViewAsType(source, R.id.iv_score_status, "field 'ivScoreStatus'", ImageView.class);
        target.lcBreath = Utils.findRequiredViewAsType(source, R.id.lc_breath, "field 'lcBreath'", LineChart.class);
        target.llView1 = Utils.findRequiredViewAsType(source, R.id.ll_view_1, "field 'llView1'", LinearLayout.class);
        target.llView2 = Utils.findRequiredViewAsType(source, R.id.ll_view_2, "field 'llView2'", LinearLayout.class);
        target.tvBreathPauseInterContent = Utils.findRequiredViewAsType(source, R.id.tv_breath_pause_inter_content, "field 'tvBreathPauseInterContent'", TextView.class);
        target.llBreathPauseInter = Utils.findRequiredViewAsType(source, R.id.ll_breath_pause_inter, "field 'llBreathPauseInter'", LinearLayout.class);
        target.ivIconBigData = Utils.findRequiredViewAsType(source, R.id.iv_icon_big_data, "field 'ivIconBigData'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // back uses findRequiredView plus castView rather than one typed lookup because the same
        // untyped View is needed both for the cast field and for the listener.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131362008 = view;
        // The debouncing listener ignores a click that arrives before its posted re-enable runs on
        // the main thread, so a quick double tap reaches onClick once; doClick runs only for
        // accepted clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The same onClick receives clicks from all four views, so it has to tell them
                // apart by v, for example by its id.
                target.onClick(v);
            }
        });
        // These lookups have no listener, so they need no stored view field; unbind only nulls
        // them on the activity.
        target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);

        target.tvDataTimeRange = Utils.findRequiredViewAsType(source, R.id.tv_data_time_range, "field 'tvDataTimeRange'", TextView.class);
        target.tvBreathAvgValue = Utils.findRequiredViewAsType(source, R.id.tv_breath_avg_value, "field 'tvBreathAvgValue'", TextView.class);
        target.tvBreathAvgUnit = Utils.findRequiredViewAsType(source, R.id.tv_breath_avg_unit, "field 'tvBreathAvgUnit'", TextView.class);
        target.tvBreathAvgStatus = Utils.findRequiredViewAsType(source, R.id.tv_breath_avg_status, "field 'tvBreathAvgStatus'", TextView.class);
        target.tvBreathRegularityStatus = Utils.findRequiredViewAsType(source, R.id.tv_breath_regularity_status, "field 'tvBreathRegularityStatus'", TextView.class);
        target.tvSnoringCount = Utils.findRequiredViewAsType(source, R.id.tv_snoring_count, "field 'tvSnoringCount'", TextView.class);
        target.tvSnoringUnit = Utils.findRequiredViewAsType(source, R.id.tv_snoring_unit, "field 'tvSnoringUnit'", TextView.class);
        target.ivVipStatus = Utils.findRequiredViewAsType(source, R.id.iv_vip_status, "field 'ivVipStatus'", ImageView.class);
        target.tvVipRemainingDayValue = Utils.findRequiredViewAsType(source, R.id.tv_vip_remaining_day_value, "field 'tvVipRemainingDayValue'", TextView.class);
        
        // The three breath-rate rows follow the same find, cast, store, listen pattern as back;
        // each goes into its own view field for unbind.
        view = Utils.findRequiredView(source, R.id.rl_breath_rate_ppt, "field 'rlBreathRatePPT' and method 'onClick'");
        target.rlBreathRatePPT = Utils.castView(view, R.id.rl_breath_rate_ppt, "field 'rlBreathRatePPT'", RelativeLayout.class);
        view2131364380 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        
        view = Utils.findRequiredView(source, R.id.rl_breath_rate_sda, "field 'rlBreathRateSDA' and method 'onClick'");
        target.rlBreathRateSDA = Utils.castView(view, R.id.rl_breath_rate_sda, "field 'rlBreathRateSDA'", RelativeLayout.class);
        view2131364382 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        
        view = Utils.findRequiredView(source, R.id.rl_breath_rate_psd, "field 'rlBreathRatePSD' and method 'onClick'");
        target.rlBreathRatePSD = Utils.castView(view, R.id.rl_breath_rate_psd, "field 'rlBreathRatePSD'", RelativeLayout.class);
        view2131364381 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local and nulls the field before clearing anything, so a second call
        // sees null and throws instead of clearing twice.
        NewLiveReportsBreathDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor assigned, so the activity holds no views after
        // unbinding; a field added to the constructor must also be cleared here or it keeps its
        // view.
        target.centerImg = null;
        target.switchLandLine = null;
        target.rightText = null;
        target.rightImg = null;
        target.ivCommentSend = null;
        target.ivCommentEdit = null;
        target.ivAddFollow = null;
        target.ivPointMenu = null;
        target.ivDailyDate = null;
        target.ivIconHeart = null;
        target.tvHealthScore = null;
        target.ivScoreStatus = null;
        target.lcBreath = null;
        target.llView1 = null;
        target.llView2 = null;
        target.tvBreathPauseInterContent = null;
        target.llBreathPauseInter = null;
        target.ivIconBigData = null;
        target.toolbar = null;
        target.back = null;
        target.centerText = null;
        target.refreshLayout = null;
        target.tvDataTimeRange = null;
        target.tvBreathAvgValue = null;
        target.tvBreathAvgUnit = null;
        target.tvBreathAvgStatus = null;
        target.tvBreathRegularityStatus = null;
        target.tvSnoringCount = null;
        target.tvSnoringUnit = null;
        target.ivVipStatus = null;
        target.tvVipRemainingDayValue = null;
        target.rlBreathRatePPT = null;
        target.rlBreathRateSDA = null;
        target.rlBreathRatePSD = null;

        // Listeners are removed from the stored views because each anonymous listener captures
        // target; without this, a view kept alive elsewhere would keep the activity reachable
        // through its listener.
        view2131362008.setOnClickListener(null);
        view2131362008 = null;
        view2131364380.setOnClickListener(null);
        view2131364380 = null;
        view2131364382.setOnClickListener(null);
        view2131364382 = null;
        view2131364381.setOnClickListener(null);
        view2131364381 = null;
    }
}
