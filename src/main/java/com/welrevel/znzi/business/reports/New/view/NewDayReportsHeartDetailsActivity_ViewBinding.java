/*
 * Binds the views of a heart-rate daily report screen to fields of
 * NewDayReportsHeartDetailsActivity and routes ten clickable views to that activity's single
 * onClick method. The constructor looks up each view by id under a root view, casts it to the
 * field's type and stores it on the target. For each clickable view it also keeps the raw view in
 * a view7f0a field and attaches a debouncing click listener. unbind() undoes this by nulling every
 * field the constructor set, removing the listeners and dropping the stored views. It works once:
 * a second call throws.
 */
package com.welrevel.znzi.business.reports.New.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.view.TypefaceTextView;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep this object as an Unbinder and
 * release all bindings through one unbind() call, usually when it is destroyed.
 */
public class NewDayReportsHeartDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() sets it to null first and treats an
     * already-null value as a repeated call.
     */
    private NewDayReportsHeartDetailsActivity target;

    /**
     * Keeps the view found under R.id.back after target.back is cleared, so unbind() can still
     * remove that view's click listener; each later view7f0a field does the same for one other
     * clickable view.
     */
    private View view7f0a00d8;

    /**
     * Stored view for R.id.iv_heart_rate_tips_touch, kept only so unbind() can detach its
     * listener.
     */
    private View view7f0a0618;

    /**
     * Stored view for R.id.iv_heart_beat_tips_touch, kept for listener removal in unbind().
     */
    private View view7f0a0617;

    /**
     * Stored view for R.id.iv_heart_regularity_tips_touch, kept for listener removal in unbind().
     */
    private View view7f0a0619;

    /**
     * Stored view for R.id.ll_show_big_data_result, a LinearLayout that receives clicks.
     */
    private View view7f0a07e9;

    /**
     * Stored view for R.id.tv_join_more_plan, kept for listener removal in unbind().
     */
    private View view7f0a10b4;

    /**
     * Stored view for R.id.rl_heart_rate_ppt, one of three clickable RelativeLayouts.
     */
    private View view7f0a0a28;

    /**
     * Stored view for R.id.rl_heart_rate_sda, kept for listener removal in unbind().
     */
    private View view7f0a0a2a;

    /**
     * Stored view for R.id.rl_heart_rate_psd, kept for listener removal in unbind().
     */
    private View view7f0a0a29;

    /**
     * Stored view for R.id.ll_vip_rely, the last clickable view bound by the constructor.
     */
    private View view7f0a07fa;

    /**
     * Searches from the activity window's decor view, so every id must already be in the
     * activity's inflated layout. If the content view has not been set yet, the first required
     * lookup throws.
     */
    public NewDayReportsHeartDetailsActivity_ViewBinding(NewDayReportsHeartDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Runs the lookups in a fixed order, and the first missing or wrongly typed view throws
     * IllegalStateException naming its field. Fields assigned before that point stay set on
     * target. No binding object is returned, so nothing can later call unbind() to clear them.
     */
    public NewDayReportsHeartDetailsActivity_ViewBinding(final NewDayReportsHeartDetailsActivity target,
            View source) {
        // The click listeners below call the final parameter target, not this field. Clearing this
        // field in unbind() does not silence them; only removing the listeners does.
        this.target = target;

        // Scratch variable reused for each clickable view, because those need the uncast View both
        // for the cast and for setOnClickListener.
        View view;
        // findRequiredViewAsType throws IllegalStateException with the quoted field description if
        // the id is absent under source or the view is not an instance of the given class.
        target.centerImg = Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'centerImg'", ImageView.class);
        target.switchLandLine = Utils.findRequiredViewAsType(source, R.id.switch_land_line, "field 'switchLandLine'", Switch.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
        target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
        target.ivCommentSend = Utils.findRequiredViewAsType(source, R.id.ivCommentSend, "field 'ivCommentSend'", ImageView.class);
        target.ivCommentEdit = Utils.findRequiredViewAsType(source, R.id.ivCommentEdit, "field 'ivCommentEdit'", ImageView.class);
        target.ivAddFollow = Utils.findRequiredViewAsType(source, R.id.iv_add_follow, "field 'ivAddFollow'", ImageView.class);
        target.ivPointMenu = Utils.findRequiredViewAsType(source, R.id.iv_point_menu, "field 'ivPointMenu'", ImageView.class);
        target.ivDailyDate = Utils.findRequiredViewAsType(source, R.id.iv_daily_date, "field 'ivDailyDate'", ImageView.class);
        target.ivIconHeart = Utils.findRequiredViewAsType(source, R.id.iv_icon_heart, "field 'ivIconHeart'", ImageView.class);
        target.ivIconHealthTaps = Utils.findRequiredViewAsType(source, R.id.iv_icon_health_taps, "field 'ivIconHealthTaps'", ImageView.class);
        target.planLay = Utils.findRequiredViewAsType(source, R.id.planLay, "field 'planLay'", LinearLayout.class);
        target.ivRotaScreen = Utils.findRequiredViewAsType(source, R.id.ivRotaScreen, "field 'ivRotaScreen'", ImageView.class);
        target.ivComplaint = Utils.findRequiredViewAsType(source, R.id.iv_complaint, "field 'ivComplaint'", ImageView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.llOrderToolRely = Utils.findRequiredViewAsType(source, R.id.ll_order_tool_rely, "field 'llOrderToolRely'", LinearLayout.class);
        target.btnReminder = Utils.findRequiredViewAsType(source, R.id.btn_reminder, "field 'btnReminder'", Button.class);
        target.ivIconBigData = Utils.findRequiredViewAsType(source, R.id.iv_icon_big_data, "field 'ivIconBigData'", ImageView.class);
        target.tvDataLy = Utils.findRequiredViewAsType(source, R.id.tvDataLy, "field 'tvDataLy'", TextView.class);
        target.tvDataLy1 = Utils.findRequiredViewAsType(source, R.id.tvDataLy1, "field 'tvDataLy1'", TextView.class);
        // Bound as TypefaceTextView, so the layout must use that class at R.id.ivDataLy1; the same
        // holds for ivDataLy2 and ivDataLy3.
        target.ivDataLy1 = Utils.findRequiredViewAsType(source, R.id.ivDataLy1, "field 'ivDataLy1'", TypefaceTextView.class);
        target.tvDataLy2 = Utils.findRequiredViewAsType(source, R.id.tvDataLy2, "field 'tvDataLy2'", TextView.class);
        target.ivDataLy2 = Utils.findRequiredViewAsType(source, R.id.ivDataLy2, "field 'ivDataLy2'", TypefaceTextView.class);
        target.tvDataLy3 = Utils.findRequiredViewAsType(source, R.id.tvDataLy3, "field 'tvDataLy3'", TextView.class);
        target.ivDataLy3 = Utils.findRequiredViewAsType(source, R.id.ivDataLy3, "field 'ivDataLy3'", TypefaceTextView.class);
        target.llDataLy = Utils.findRequiredViewAsType(source, R.id.llDataLy, "field 'llDataLy'", LinearLayout.class);
        target.tvDataHints = Utils.findRequiredViewAsType(source, R.id.tvDataHints, "field 'tvDataHints'", TextView.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Clickable views use findRequiredView and then castView instead of
        // findRequiredViewAsType. This keeps one uncast View to store in a view7f0a field and to
        // attach a listener to.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        // Stored before the listener is attached, so unbind() has a reference to the view even
        // after target.back has been nulled.
        view7f0a00d8 = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks on any of its instances
        // until a post to the main thread re-enables them. Two quick taps in the same frame reach
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All ten clickable views call this same target.onClick(v). The activity has to
                // tell them apart by the clicked view, for example by its id.
                target.onClick(v);
            }
        });
        target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
        target.tvHealthScore = Utils.findRequiredViewAsType(source, R.id.tv_health_score, "field 'tvHealthScore'", TextView.class);
        // LineChart from the MPAndroidChart library; it is only bound here, and no data or styling
        // is applied.
        target.lcHeart = Utils.findRequiredViewAsType(source, R.id.lc_heart, "field 'lcHeart'", LineChart.class);
        target.tvDataTimeRange = Utils.findRequiredViewAsType(source, R.id.tv_data_time_range, "field 'tvDataTimeRange'", TextView.class);
        target.tvHeartAvgValue = Utils.findRequiredViewAsType(source, R.id.tv_heart_avg_value, "field 'tvHeartAvgValue'", TextView.class);
        target.tvHeartAvgUnit = Utils.findRequiredViewAsType(source, R.id.tv_heart_avg_unit, "field 'tvHeartAvgUnit'", TextView.class);
        target.tvHeartAvgStatus = Utils.findRequiredViewAsType(source, R.id.tv_heart_avg_status, "field 'tvHeartAvgStatus'", TextView.class);
        target.tvHeartMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_heart_max_value, "field 'tvHeartMaxValue'", TextView.class);
        target.tvHeartMaxVUnit = Utils.findRequiredViewAsType(source, R.id.tv_heart_max_unit, "field 'tvHeartMaxVUnit'", TextView.class);
        target.tvHeartMinValue = Utils.findRequiredViewAsType(source, R.id.tv_heart_min_value, "field 'tvHeartMinValue'", TextView.class);
        target.tvHeartMinUnit = Utils.findRequiredViewAsType(source, R.id.tv_heart_min_unit, "field 'tvHeartMinUnit'", TextView.class);
        target.tvHeartBeatSpeedValue = Utils.findRequiredViewAsType(source, R.id.tv_heart_beat_speed_value, "field 'tvHeartBeatSpeedValue'", TextView.class);
        target.tvHeartBeatSpeedUnit = Utils.findRequiredViewAsType(source, R.id.tv_heart_beat_speed_unit, "field 'tvHeartBeatSpeedUnit'", TextView.class);
        target.tvHeartBeatSlowValue = Utils.findRequiredViewAsType(source, R.id.tv_heart_beat_slow_value, "field 'tvHeartBeatSlowValue'", TextView.class);
        target.tvHeartBeatSlowUnit = Utils.findRequiredViewAsType(source, R.id.tv_heart_beat_slow_unit, "field 'tvHeartBeatSlowUnit'", TextView.class);
        target.tvHeartRegularityStatus = Utils.findRequiredViewAsType(source, R.id.tv_heart_regularity_status, "field 'tvHeartRegularityStatus'", TextView.class);
        // Same find, cast, store and listen sequence as for back; the next two tips views repeat
        // it under their own ids.
        view = Utils.findRequiredView(source, R.id.iv_heart_rate_tips_touch, "field 'ivHeartRateTipsTouch' and method 'onClick'");
        target.ivHeartRateTipsTouch = Utils.castView(view, R.id.iv_heart_rate_tips_touch, "field 'ivHeartRateTipsTouch'", ImageView.class);
        view7f0a0618 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_heart_beat_tips_touch, "field 'ivHeartBeatTipsTouch' and method 'onClick'");
        target.ivHeartBeatTipsTouch = Utils.castView(view, R.id.iv_heart_beat_tips_touch, "field 'ivHeartBeatTipsTouch'", ImageView.class);
        view7f0a0617 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_heart_regularity_tips_touch, "field 'ivHeartRegularityTipsTouch' and method 'onClick'");
        target.ivHeartRegularityTipsTouch = Utils.castView(view, R.id.iv_heart_regularity_tips_touch, "field 'ivHeartRegularityTipsTouch'", ImageView.class);
        view7f0a0619 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llHeartRateInter = Utils.findRequiredViewAsType(source, R.id.ll_heart_rate_inter, "field 'llHeartRateInter'", LinearLayout.class);
        target.tvHeartRateInterContent = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate_inter_content, "field 'tvHeartRateInterContent'", TextView.class);
        target.llHeartBeatInter = Utils.findRequiredViewAsType(source, R.id.ll_heart_beat_inter, "field 'llHeartBeatInter'", LinearLayout.class);
        target.tvHeartBeatInterContent = Utils.findRequiredViewAsType(source, R.id.tv_heart_beat_inter_content, "field 'tvHeartBeatInterContent'", TextView.class);
        target.llHeartRegularityInter = Utils.findRequiredViewAsType(source, R.id.ll_heart_regularity_inter, "field 'llHeartRegularityInter'", LinearLayout.class);
        target.tvHeartRegularityInterContent = Utils.findRequiredViewAsType(source, R.id.tv_heart_regularity_inter_content, "field 'tvHeartRegularityInterContent'", TextView.class);
        target.tvHealthAdviceContent = Utils.findRequiredViewAsType(source, R.id.tv_health_advice_content, "field 'tvHealthAdviceContent'", TextView.class);
        // Bound as a LinearLayout and made clickable, so a tap anywhere inside this layout reaches
        // target.onClick.
        view = Utils.findRequiredView(source, R.id.ll_show_big_data_result, "field 'llShowBigDataResult' and method 'onClick'");
        target.llShowBigDataResult = Utils.castView(view, R.id.ll_show_big_data_result, "field 'llShowBigDataResult'", LinearLayout.class);
        view7f0a07e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Clickable TextView; its click goes to the same onClick as every other clickable view.
        view = Utils.findRequiredView(source, R.id.tv_join_more_plan, "field 'tvJoinMorePlan' and method 'onClick'");
        target.tvJoinMorePlan = Utils.castView(view, R.id.tv_join_more_plan, "field 'tvJoinMorePlan'", TextView.class);
        view7f0a10b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivVipStatus = Utils.findRequiredViewAsType(source, R.id.iv_vip_status, "field 'ivVipStatus'", ImageView.class);
        target.tvVipRemainingDayValue = Utils.findRequiredViewAsType(source, R.id.tv_vip_remaining_day_value, "field 'tvVipRemainingDayValue'", TextView.class);
        // The three RelativeLayouts bound here and below each get their own listener and their own
        // stored view7f0a field.
        view = Utils.findRequiredView(source, R.id.rl_heart_rate_ppt, "field 'rlHeartRatePpt' and method 'onClick'");
        target.rlHeartRatePpt = Utils.castView(view, R.id.rl_heart_rate_ppt, "field 'rlHeartRatePpt'", RelativeLayout.class);
        view7f0a0a28 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_heart_rate_sda, "field 'rlHeartRateSda' and method 'onClick'");
        target.rlHeartRateSda = Utils.castView(view, R.id.rl_heart_rate_sda, "field 'rlHeartRateSda'", RelativeLayout.class);
        view7f0a0a2a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_heart_rate_psd, "field 'rlHeartRatePsd' and method 'onClick'");
        target.rlHeartRatePsd = Utils.castView(view, R.id.rl_heart_rate_psd, "field 'rlHeartRatePsd'", RelativeLayout.class);
        view7f0a0a29 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // SmartRefreshLayout is only bound; no refresh listener is attached here.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // Last clickable view; after it the remaining lookups only assign fields.
        view = Utils.findRequiredView(source, R.id.ll_vip_rely, "field 'llVipRely' and method 'onClick'");
        target.llVipRely = Utils.castView(view, R.id.ll_vip_rely, "field 'llVipRely'", LinearLayout.class);
        view7f0a07fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvHeartCompare01 = Utils.findRequiredViewAsType(source, R.id.tvHeartCompare01, "field 'tvHeartCompare01'", TextView.class);
        target.tvHeartCompare02 = Utils.findRequiredViewAsType(source, R.id.tvHeartCompare02, "field 'tvHeartCompare02'", TextView.class);
        // The two RecyclerViews are bound without an adapter or layout manager; nothing in this
        // class sets them.
        target.rvHeartRecPlanList = Utils.findRequiredViewAsType(source, R.id.rvHeartRecPlanList, "field 'rvHeartRecPlanList'", RecyclerView.class);
        target.rvHeartProcessPlanList = Utils.findRequiredViewAsType(source, R.id.rvHeartProcessPlanList, "field 'rvHeartProcessPlanList'", RecyclerView.class);
        target.llHeartAvg = Utils.findRequiredViewAsType(source, R.id.llHeartAvg, "field 'llHeartAvg'", LinearLayout.class);
        target.llHeartMax = Utils.findRequiredViewAsType(source, R.id.llHeartMax, "field 'llHeartMax'", LinearLayout.class);
        // Last lookup. Only after it succeeds does the constructor return, so a complete binding
        // always has every field and all ten stored views non-null.
        target.llHeartMin = Utils.findRequiredViewAsType(source, R.id.llHeartMin, "field 'llHeartMin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled before the per-field clearing, while the
        // clearing still has the activity to work on.
        NewDayReportsHeartDetailsActivity target = this.target;
        // A second unbind() finds the field already null and throws instead of clearing fields
        // twice or calling setOnClickListener on the nulled stored views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling this before anything else means that if a later step fails, the binding is still
        // marked as cleared.
        this.target = null;

        // Clears each field the constructor set, in the same order, so the activity no longer
        // holds the views. Activity code that reads these fields after unbind() will get a
        // NullPointerException.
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
        target.ivIconHealthTaps = null;
        target.planLay = null;
        target.ivRotaScreen = null;
        target.ivComplaint = null;
        target.ivShare = null;
        target.llOrderToolRely = null;
        target.btnReminder = null;
        target.ivIconBigData = null;
        target.tvDataLy = null;
        target.tvDataLy1 = null;
        target.ivDataLy1 = null;
        target.tvDataLy2 = null;
        target.ivDataLy2 = null;
        target.tvDataLy3 = null;
        target.ivDataLy3 = null;
        target.llDataLy = null;
        target.tvDataHints = null;
        target.scrollview = null;
        target.toolbar = null;
        target.back = null;
        target.centerText = null;
        target.tvHealthScore = null;
        target.lcHeart = null;
        target.tvDataTimeRange = null;
        target.tvHeartAvgValue = null;
        target.tvHeartAvgUnit = null;
        target.tvHeartAvgStatus = null;
        target.tvHeartMaxValue = null;
        target.tvHeartMaxVUnit = null;
        target.tvHeartMinValue = null;
        target.tvHeartMinUnit = null;
        target.tvHeartBeatSpeedValue = null;
        target.tvHeartBeatSpeedUnit = null;
        target.tvHeartBeatSlowValue = null;
        target.tvHeartBeatSlowUnit = null;
        target.tvHeartRegularityStatus = null;
        target.ivHeartRateTipsTouch = null;
        target.ivHeartBeatTipsTouch = null;
        target.ivHeartRegularityTipsTouch = null;
        target.llHeartRateInter = null;
        target.tvHeartRateInterContent = null;
        target.llHeartBeatInter = null;
        target.tvHeartBeatInterContent = null;
        target.llHeartRegularityInter = null;
        target.tvHeartRegularityInterContent = null;
        target.tvHealthAdviceContent = null;
        target.llShowBigDataResult = null;
        target.tvJoinMorePlan = null;
        target.ivVipStatus = null;
        target.tvVipRemainingDayValue = null;
        target.rlHeartRatePpt = null;
        target.rlHeartRateSda = null;
        target.rlHeartRatePsd = null;
        target.refreshLayout = null;
        target.llVipRely = null;
        target.tvHeartCompare01 = null;
        target.tvHeartCompare02 = null;
        target.rvHeartRecPlanList = null;
        target.rvHeartProcessPlanList = null;
        target.llHeartAvg = null;
        target.llHeartMax = null;
        target.llHeartMin = null;

        // Listeners are removed through the stored views because target.back and the other fields
        // are already null. Detaching them also drops each anonymous listener's reference to the
        // activity.
        view7f0a00d8.setOnClickListener(null);
        // Dropping the stored view after its listener is cleared; every pair below follows this
        // same two-step order.
        view7f0a00d8 = null;
        view7f0a0618.setOnClickListener(null);
        view7f0a0618 = null;
        view7f0a0617.setOnClickListener(null);
        view7f0a0617 = null;
        view7f0a0619.setOnClickListener(null);
        view7f0a0619 = null;
        view7f0a07e9.setOnClickListener(null);
        view7f0a07e9 = null;
        view7f0a10b4.setOnClickListener(null);
        view7f0a10b4 = null;
        view7f0a0a28.setOnClickListener(null);
        view7f0a0a28 = null;
        view7f0a0a2a.setOnClickListener(null);
        view7f0a0a2a = null;
        view7f0a0a29.setOnClickListener(null);
        view7f0a0a29 = null;
        view7f0a07fa.setOnClickListener(null);
        // After this the binding holds neither the target nor any view, and any further unbind()
        // call throws at the target check.
        view7f0a07fa = null;
    }
}
