/*
 * Binds every widget of the breath and snoring day-report screen into fields of a
 * NewDayReportsBreathDetailsActivity and routes fifteen clickable views to that activity's single
 * onClick(View) method. The constructor looks up each view by resource id under a root view,
 * stores it in the matching activity field and, for clickable ones, also keeps the view here and
 * attaches a debouncing listener. unbind() reverses this: it nulls every activity field, detaches
 * each stored listener and drops the stored views. Construction must happen after the activity's
 * layout is inflated, and unbind() may run only once per instance.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.chartUtils.view.MyRoundBarChart;
import com.welrevel.znzi.view.TypefaceTextView;

/**
 * Implements Unbinder so the owning screen can release all bound views in one call, typically when
 * it is being destroyed; the instance holds both the activity and the clickable views until then.
 */
public class NewDayReportsBreathDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views; unbind() uses null here as the marker that bindings
   * were already cleared.
   */
  private NewDayReportsBreathDetailsActivity target;

  /**
   * Each of the fifteen View fields in this class keeps a clickable view only so unbind() can
   * remove its listener later; the activity field for the same view is nulled separately.
   */
  private View snoringCountTipsTouchView;

  private View snoringJoinPlan1View;

  private View snoringJoinPlan2View;

  private View snoringJoinMorePlanView;

  private View backView;

  private View breathAvgTipsTouchView;

  private View breathPauseTipsTouchView;

  private View breathRegularityTipsTouchView;

  private View showBigDataResultView;

  private View joinMorePlanView;

  private View breathRatePptView;

  private View breathRateSdaView;

  private View snoreSdaView;

  private View breathRatePsdView;

  private View vipRelyView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; calling this before the activity has set its content view makes the first required
   * lookup fail.
   */
  public NewDayReportsBreathDetailsActivity_ViewBinding(
      NewDayReportsBreathDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order against the given root, and any failing lookup throws out of the
   * constructor, leaving fields bound so far set on the target and no Unbinder returned to release
   * them.
   */
  public NewDayReportsBreathDetailsActivity_ViewBinding(
      final NewDayReportsBreathDetailsActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a click listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent under source or
    // the view is not of the given class; the quoted description string only names the field in
    // that error message.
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
    target.lcBreath = Utils.findRequiredViewAsType(source, R.id.lc_breath, "field 'lcBreath'", LineChart.class);
    target.ivIconHealthTaps = Utils.findRequiredViewAsType(source, R.id.iv_icon_health_taps, "field 'ivIconHealthTaps'", ImageView.class);
    target.planLay = Utils.findRequiredViewAsType(source, R.id.planLay, "field 'planLay'", LinearLayout.class);
    target.ivIconSnoring = Utils.findRequiredViewAsType(source, R.id.iv_icon_snoring, "field 'ivIconSnoring'", ImageView.class);
    target.tvSnoringHealthScore = Utils.findRequiredViewAsType(source, R.id.tv_snoring_health_score, "field 'tvSnoringHealthScore'", TextView.class);
    target.ivSnoringScoreStatus = Utils.findRequiredViewAsType(source, R.id.iv_snoring_score_status, "field 'ivSnoringScoreStatus'", ImageView.class);
    target.detailsSnoreBarChart = Utils.findRequiredViewAsType(source, R.id.detailsSnoreBarChart, "field 'detailsSnoreBarChart'", MyRoundBarChart.class);
    // Clickable views are found and cast in two steps because the untyped view is also needed for
    // the listener and the field kept for unbind(); the description mentions the method so a
    // missing id explains both uses.
    view = Utils.findRequiredView(source, R.id.iv_snoring_count_tips_touch, "field 'ivSnoringCountTipsTouch' and method 'onClick'");
    target.ivSnoringCountTipsTouch = Utils.castView(view, R.id.iv_snoring_count_tips_touch, "field 'ivSnoringCountTipsTouch'", ImageView.class);
    // Kept so unbind() can call setOnClickListener(null) on this exact view.
    snoringCountTipsTouchView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the earlier one has been
    // handled, so fast double taps reach onClick once; the anonymous class captures the final
    // target, which keeps the activity reachable from this view until unbind() clears the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same onClick, so the activity must tell the sources
        // apart, by the clicked view's id or by comparing it with its fields.
        target.onClick(p0);
      }
    });
    // Plain display views get no listener and no extra field here; unbind() only nulls their
    // activity fields.
    target.tvSnoreCount = Utils.findRequiredViewAsType(source, R.id.tvSnoreCount, "field 'tvSnoreCount'", TextView.class);
    target.tvSnoringCountInterContent = Utils.findRequiredViewAsType(source, R.id.tv_snoring_count_inter_content, "field 'tvSnoringCountInterContent'", TextView.class);
    target.llSnoringCountInter = Utils.findRequiredViewAsType(source, R.id.ll_snoring_count_inter, "field 'llSnoringCountInter'", LinearLayout.class);
    target.ivIconSnoringHealthTaps = Utils.findRequiredViewAsType(source, R.id.iv_icon_snoring_health_taps, "field 'ivIconSnoringHealthTaps'", ImageView.class);
    target.tvSnoringHealthAdviceContent = Utils.findRequiredViewAsType(source, R.id.tv_snoring_health_advice_content, "field 'tvSnoringHealthAdviceContent'", TextView.class);
    // First of the snoring plan buttons; bound as Button, so the layout element with this id must
    // be a Button or a subclass for castView to succeed.
    view = Utils.findRequiredView(source, R.id.btn_snoring_join_plan_1, "field 'btnSnoringJoinPlan1' and method 'onClick'");
    target.btnSnoringJoinPlan1 = Utils.castView(view, R.id.btn_snoring_join_plan_1, "field 'btnSnoringJoinPlan1'", Button.class);
    snoringJoinPlan1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Second plan button, wired exactly like the first and sharing the same onClick target.
    view = Utils.findRequiredView(source, R.id.btn_snoring_join_plan_2, "field 'btnSnoringJoinPlan2' and method 'onClick'");
    target.btnSnoringJoinPlan2 = Utils.castView(view, R.id.btn_snoring_join_plan_2, "field 'btnSnoringJoinPlan2'", Button.class);
    snoringJoinPlan2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text view acting as a link; its click goes to the same onClick as the buttons above.
    view = Utils.findRequiredView(source, R.id.tv_snoring_join_more_plan, "field 'tvSnoringJoinMorePlan' and method 'onClick'");
    target.tvSnoringJoinMorePlan = Utils.castView(view, R.id.tv_snoring_join_more_plan, "field 'tvSnoringJoinMorePlan'", TextView.class);
    snoringJoinMorePlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.planSnoreLay = Utils.findRequiredViewAsType(source, R.id.planSnoreLay, "field 'planSnoreLay'", LinearLayout.class);
    target.ivRotaScreen = Utils.findRequiredViewAsType(source, R.id.ivRotaScreen, "field 'ivRotaScreen'", ImageView.class);
    target.ivComplaint = Utils.findRequiredViewAsType(source, R.id.ivComplaint, "field 'ivComplaint'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.llOrderToolRely = Utils.findRequiredViewAsType(source, R.id.llOrderToolRely, "field 'llOrderToolRely'", LinearLayout.class);
    target.btnReminder = Utils.findRequiredViewAsType(source, R.id.btn_reminder, "field 'btnReminder'", Button.class);
    target.ivIconBigData = Utils.findRequiredViewAsType(source, R.id.iv_icon_big_data, "field 'ivIconBigData'", ImageView.class);
    target.tvDataLy1 = Utils.findRequiredViewAsType(source, R.id.tvDataLy1, "field 'tvDataLy1'", TextView.class);
    // The cast type is TypefaceTextView, so the layout must declare that class (or a subclass) for
    // this id, whatever the field's prefix suggests; the same holds for ivDataLy2 to ivDataLy4.
    target.ivDataLy1 = Utils.findRequiredViewAsType(source, R.id.ivDataLy1, "field 'ivDataLy1'", TypefaceTextView.class);
    target.tvDataLy2 = Utils.findRequiredViewAsType(source, R.id.tvDataLy2, "field 'tvDataLy2'", TextView.class);
    target.ivDataLy2 = Utils.findRequiredViewAsType(source, R.id.ivDataLy2, "field 'ivDataLy2'", TypefaceTextView.class);
    target.tvDataLy3 = Utils.findRequiredViewAsType(source, R.id.tvDataLy3, "field 'tvDataLy3'", TextView.class);
    target.ivDataLy3 = Utils.findRequiredViewAsType(source, R.id.ivDataLy3, "field 'ivDataLy3'", TypefaceTextView.class);
    target.tvDataLy4 = Utils.findRequiredViewAsType(source, R.id.tvDataLy4, "field 'tvDataLy4'", TextView.class);
    target.ivDataLy4 = Utils.findRequiredViewAsType(source, R.id.ivDataLy4, "field 'ivDataLy4'", TypefaceTextView.class);
    target.llDataLy = Utils.findRequiredViewAsType(source, R.id.llDataLy, "field 'llDataLy'", LinearLayout.class);
    target.tvDataLyHints = Utils.findRequiredViewAsType(source, R.id.tvDataLyHints, "field 'tvDataLyHints'", TextView.class);
    target.tvDataLy = Utils.findRequiredViewAsType(source, R.id.tvDataLy, "field 'tvDataLy'", TextView.class);
    // Expects the androidx Toolbar class; a platform android.widget.Toolbar in the layout would
    // fail this cast.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Clicks on back also reach the shared onClick, so any navigation it triggers is decided
    // there.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.tvBreathScore = Utils.findRequiredViewAsType(source, R.id.tv_breath_score, "field 'tvBreathScore'", TextView.class);
    target.tvDataTimeRange = Utils.findRequiredViewAsType(source, R.id.tv_data_time_range, "field 'tvDataTimeRange'", TextView.class);
    target.tvBreathAvgValue = Utils.findRequiredViewAsType(source, R.id.tv_breath_avg_value, "field 'tvBreathAvgValue'", TextView.class);
    target.tvBreathAvgUnit = Utils.findRequiredViewAsType(source, R.id.tv_breath_avg_unit, "field 'tvBreathAvgUnit'", TextView.class);
    target.tvBreathAvgStatus = Utils.findRequiredViewAsType(source, R.id.tv_breath_avg_status, "field 'tvBreathAvgStatus'", TextView.class);
    target.tvBreathPauseCountValue = Utils.findRequiredViewAsType(source, R.id.tv_breath_pause_count_value, "field 'tvBreathPauseCountValue'", TextView.class);
    target.tvBreathPauseCountUnit = Utils.findRequiredViewAsType(source, R.id.tv_breath_pause_count_unit, "field 'tvBreathPauseCountUnit'", TextView.class);
    target.tvLongBreathPauseTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_long_breath_pause_time_value, "field 'tvLongBreathPauseTimeValue'", TextView.class);
    target.tvLongBreathPauseTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_long_breath_pause_time_unit, "field 'tvLongBreathPauseTimeUnit'", TextView.class);
    target.tvBreathRegularityStatus = Utils.findRequiredViewAsType(source, R.id.tv_breath_regularity_status, "field 'tvBreathRegularityStatus'", TextView.class);
    // The three tips-touch icons for average rate, pauses and regularity each get their own stored
    // view and listener but share the one handler.
    view = Utils.findRequiredView(source, R.id.iv_breath_avg_tips_touch, "field 'ivBreathAvgTipsTouch' and method 'onClick'");
    target.ivBreathAvgTipsTouch = Utils.castView(view, R.id.iv_breath_avg_tips_touch, "field 'ivBreathAvgTipsTouch'", ImageView.class);
    breathAvgTipsTouchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_breath_pause_tips_touch, "field 'ivBreathPauseTipsTouch' and method 'onClick'");
    target.ivBreathPauseTipsTouch = Utils.castView(view, R.id.iv_breath_pause_tips_touch, "field 'ivBreathPauseTipsTouch'", ImageView.class);
    breathPauseTipsTouchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_breath_regularity_tips_touch, "field 'ivBreathRegularityTipsTouch' and method 'onClick'");
    target.ivBreathRegularityTipsTouch = Utils.castView(view, R.id.iv_breath_regularity_tips_touch, "field 'ivBreathRegularityTipsTouch'", ImageView.class);
    breathRegularityTipsTouchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Container and content pairs for the three breath sections; shown or hidden by the activity,
    // not here.
    target.llBreathAvgInter = Utils.findRequiredViewAsType(source, R.id.ll_breath_avg_inter, "field 'llBreathAvgInter'", LinearLayout.class);
    target.tvBreathAvgInterContent = Utils.findRequiredViewAsType(source, R.id.tv_breath_avg_inter_content, "field 'tvBreathAvgInterContent'", TextView.class);
    target.llBreathPauseInter = Utils.findRequiredViewAsType(source, R.id.ll_breath_pause_inter, "field 'llBreathPauseInter'", LinearLayout.class);
    target.tvBreathPauseInterContent = Utils.findRequiredViewAsType(source, R.id.tv_breath_pause_inter_content, "field 'tvBreathPauseInterContent'", TextView.class);
    target.llBreathRegularityInter = Utils.findRequiredViewAsType(source, R.id.ll_breath_regularity_inter, "field 'llBreathRegularityInter'", LinearLayout.class);
    target.tvBreathRegularityInterContent = Utils.findRequiredViewAsType(source, R.id.tv_breath_regularity_inter_content, "field 'tvBreathRegularityInterContent'", TextView.class);
    target.tvHealthAdviceContent = Utils.findRequiredViewAsType(source, R.id.tv_health_advice_content, "field 'tvHealthAdviceContent'", TextView.class);
    // A LinearLayout is made clickable by attaching the listener; the layout itself need not
    // declare clickable for this to work.
    view = Utils.findRequiredView(source, R.id.ll_show_big_data_result, "field 'llShowBigDataResult' and method 'onClick'");
    target.llShowBigDataResult = Utils.castView(view, R.id.ll_show_big_data_result, "field 'llShowBigDataResult'", LinearLayout.class);
    showBigDataResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Separate from tvSnoringJoinMorePlan above: a different id, field and stored view, though
    // both reach the same handler.
    view = Utils.findRequiredView(source, R.id.tv_join_more_plan, "field 'tvJoinMorePlan' and method 'onClick'");
    target.tvJoinMorePlan = Utils.castView(view, R.id.tv_join_more_plan, "field 'tvJoinMorePlan'", TextView.class);
    joinMorePlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // SmartRefreshLayout must be on the classpath and used in the layout under this id, or the
    // cast fails.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivVipStatus = Utils.findRequiredViewAsType(source, R.id.iv_vip_status, "field 'ivVipStatus'", ImageView.class);
    target.tvVipRemainingDayValue = Utils.findRequiredViewAsType(source, R.id.tv_vip_remaining_day_value, "field 'tvVipRemainingDayValue'", TextView.class);
    // The four RelativeLayout rows and the VIP container below are whole-row click targets, each
    // stored for listener removal.
    view = Utils.findRequiredView(source, R.id.rl_breath_rate_ppt, "field 'rlBreathRatePpt' and method 'onClick'");
    target.rlBreathRatePpt = Utils.castView(view, R.id.rl_breath_rate_ppt, "field 'rlBreathRatePpt'", RelativeLayout.class);
    breathRatePptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_breath_rate_sda, "field 'rlBreathRateSda' and method 'onClick'");
    target.rlBreathRateSda = Utils.castView(view, R.id.rl_breath_rate_sda, "field 'rlBreathRateSda'", RelativeLayout.class);
    breathRateSdaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_snore_sda, "field 'rlSnoreSda' and method 'onClick'");
    target.rlSnoreSda = Utils.castView(view, R.id.rl_snore_sda, "field 'rlSnoreSda'", RelativeLayout.class);
    snoreSdaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_breath_rate_psd, "field 'rlBreathRatePsd' and method 'onClick'");
    target.rlBreathRatePsd = Utils.castView(view, R.id.rl_breath_rate_psd, "field 'rlBreathRatePsd'", RelativeLayout.class);
    breathRatePsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last clickable view; after this only display fields remain to bind.
    view = Utils.findRequiredView(source, R.id.ll_vip_rely, "field 'llVipRely' and method 'onClick'");
    target.llVipRely = Utils.castView(view, R.id.ll_vip_rely, "field 'llVipRely'", LinearLayout.class);
    vipRelyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Comparison text views and the two recycler lists are bound here; adapters and data are set
    // elsewhere by the activity.
    target.tvBreathCompare01 = Utils.findRequiredViewAsType(source, R.id.tvBreathCompare01, "field 'tvBreathCompare01'", TextView.class);
    target.tvBreathCompare02 = Utils.findRequiredViewAsType(source, R.id.tvBreathCompare02, "field 'tvBreathCompare02'", TextView.class);
    target.tvBreathCompare03 = Utils.findRequiredViewAsType(source, R.id.tvBreathCompare03, "field 'tvBreathCompare03'", TextView.class);
    target.tvSnoreCompare01 = Utils.findRequiredViewAsType(source, R.id.tvSnoreCompare01, "field 'tvSnoreCompare01'", TextView.class);
    target.rvBreathRecPlanList = Utils.findRequiredViewAsType(source, R.id.rvBreathRecPlanList, "field 'rvBreathRecPlanList'", RecyclerView.class);
    target.rvBreathProcessPlanList = Utils.findRequiredViewAsType(source, R.id.rvBreathProcessPlanList, "field 'rvBreathProcessPlanList'", RecyclerView.class);
    target.llBreath = Utils.findRequiredViewAsType(source, R.id.llBreath, "field 'llBreath'", LinearLayout.class);
    target.llBreathPause = Utils.findRequiredViewAsType(source, R.id.llBreathPause, "field 'llBreathPause'", LinearLayout.class);
  }

  /**
   * Must be called at most once; it detaches references in the activity and listeners on views, so
   * the activity can be collected after it is destroyed.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the rest of the work runs.
    NewDayReportsBreathDetailsActivity target = this.target;
    // A second call finds target already null and throws, rather than silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, a repeat call still fails at the guard
    // instead of reusing a half-cleared binding.
    this.target = null;

    // Nulls every field set in the constructor, in the same order, so the activity no longer holds
    // any bound view; the field list here must be kept in step with the constructor when views are
    // added or removed.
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
    target.lcBreath = null;
    target.ivIconHealthTaps = null;
    target.planLay = null;
    target.ivIconSnoring = null;
    target.tvSnoringHealthScore = null;
    target.ivSnoringScoreStatus = null;
    target.detailsSnoreBarChart = null;
    target.ivSnoringCountTipsTouch = null;
    target.tvSnoreCount = null;
    target.tvSnoringCountInterContent = null;
    target.llSnoringCountInter = null;
    target.ivIconSnoringHealthTaps = null;
    target.tvSnoringHealthAdviceContent = null;
    target.btnSnoringJoinPlan1 = null;
    target.btnSnoringJoinPlan2 = null;
    target.tvSnoringJoinMorePlan = null;
    target.planSnoreLay = null;
    target.ivRotaScreen = null;
    target.ivComplaint = null;
    target.ivShare = null;
    target.llOrderToolRely = null;
    target.btnReminder = null;
    target.ivIconBigData = null;
    target.tvDataLy1 = null;
    target.ivDataLy1 = null;
    target.tvDataLy2 = null;
    target.ivDataLy2 = null;
    target.tvDataLy3 = null;
    target.ivDataLy3 = null;
    target.tvDataLy4 = null;
    target.ivDataLy4 = null;
    target.llDataLy = null;
    target.tvDataLyHints = null;
    target.tvDataLy = null;
    target.toolbar = null;
    target.back = null;
    target.centerText = null;
    target.tvBreathScore = null;
    target.tvDataTimeRange = null;
    target.tvBreathAvgValue = null;
    target.tvBreathAvgUnit = null;
    target.tvBreathAvgStatus = null;
    target.tvBreathPauseCountValue = null;
    target.tvBreathPauseCountUnit = null;
    target.tvLongBreathPauseTimeValue = null;
    target.tvLongBreathPauseTimeUnit = null;
    target.tvBreathRegularityStatus = null;
    target.ivBreathAvgTipsTouch = null;
    target.ivBreathPauseTipsTouch = null;
    target.ivBreathRegularityTipsTouch = null;
    target.llBreathAvgInter = null;
    target.tvBreathAvgInterContent = null;
    target.llBreathPauseInter = null;
    target.tvBreathPauseInterContent = null;
    target.llBreathRegularityInter = null;
    target.tvBreathRegularityInterContent = null;
    target.tvHealthAdviceContent = null;
    target.llShowBigDataResult = null;
    target.tvJoinMorePlan = null;
    target.refreshLayout = null;
    target.ivVipStatus = null;
    target.tvVipRemainingDayValue = null;
    target.rlBreathRatePpt = null;
    target.rlBreathRateSda = null;
    target.rlSnoreSda = null;
    target.rlBreathRatePsd = null;
    target.llVipRely = null;
    target.tvBreathCompare01 = null;
    target.tvBreathCompare02 = null;
    target.tvBreathCompare03 = null;
    target.tvSnoreCompare01 = null;
    target.rvBreathRecPlanList = null;
    target.rvBreathProcessPlanList = null;
    target.llBreath = null;
    target.llBreathPause = null;

    // Removing each listener breaks the view-to-activity link held by the anonymous listeners;
    // these fields are set unconditionally by a constructor that completed, so none is null here.
    snoringCountTipsTouchView.setOnClickListener(null);
    snoringCountTipsTouchView = null;
    snoringJoinPlan1View.setOnClickListener(null);
    snoringJoinPlan1View = null;
    snoringJoinPlan2View.setOnClickListener(null);
    snoringJoinPlan2View = null;
    snoringJoinMorePlanView.setOnClickListener(null);
    snoringJoinMorePlanView = null;
    backView.setOnClickListener(null);
    backView = null;
    breathAvgTipsTouchView.setOnClickListener(null);
    breathAvgTipsTouchView = null;
    breathPauseTipsTouchView.setOnClickListener(null);
    breathPauseTipsTouchView = null;
    breathRegularityTipsTouchView.setOnClickListener(null);
    breathRegularityTipsTouchView = null;
    showBigDataResultView.setOnClickListener(null);
    showBigDataResultView = null;
    joinMorePlanView.setOnClickListener(null);
    joinMorePlanView = null;
    breathRatePptView.setOnClickListener(null);
    breathRatePptView = null;
    breathRateSdaView.setOnClickListener(null);
    breathRateSdaView = null;
    snoreSdaView.setOnClickListener(null);
    snoreSdaView = null;
    breathRatePsdView.setOnClickListener(null);
    breathRatePsdView = null;
    vipRelyView.setOnClickListener(null);
    // After this line the instance holds no references to the activity or its views.
    vipRelyView = null;
  }
}
