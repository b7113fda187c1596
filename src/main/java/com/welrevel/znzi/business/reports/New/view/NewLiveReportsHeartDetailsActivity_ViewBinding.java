/*
 * Looks up every view the heart-details screen needs from a root view, stores each one in the
 * matching field of NewLiveReportsHeartDetailsActivity, and wires four clickable views to that
 * activity's onCLick method. The constructor does all lookups and listener setup in one pass. The
 * four view7f0a… fields keep the clickable views so unbind can detach their listeners. unbind must
 * be called at most once: it clears the activity's view fields, drops its own reference to the
 * activity and removes the listeners, and a second call throws.
 */
package com.welrevel.znzi.business.reports.New.view;

import android.view.View;
import android.widget.ImageView;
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
 * Holds the links between one activity instance and its views from construction until unbind.
 */
public class NewLiveReportsHeartDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null and uses that to reject a repeated
   * call.
   */
  private NewLiveReportsHeartDetailsActivity target;

  /**
   * The back view, kept so unbind can remove the click listener set on it even after target.back
   * has been cleared.
   */
  private View view7f0a00d8;

  /**
   * The rl_heart_rate_ppt row, kept for the same listener removal in unbind.
   */
  private View view7f0a0a28;

  /**
   * The rl_heart_rate_sda row, kept for listener removal in unbind.
   */
  private View view7f0a0a2a;

  /**
   * The rl_heart_rate_psd row, kept for listener removal in unbind.
   */
  private View view7f0a0a29;

  /**
   * Uses the window's decor view as the search root so every id in the activity's window can be
   * found; the content view must therefore already be set when this runs.
   */
  public NewLiveReportsHeartDetailsActivity_ViewBinding(
      NewLiveReportsHeartDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: if an id is missing from source or the view has a different
   * type, Utils fails with an error built from the quoted description, so the layout must contain
   * all of these ids with matching view classes.
   */
  public NewLiveReportsHeartDetailsActivity_ViewBinding(NewLiveReportsHeartDetailsActivity target,
      View source) {
    this.target = target;

    // Reused for each of the four clickable views, which need the raw View both for the cast into
    // the field and for attaching the listener.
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
    target.lcHeart = Utils.findRequiredViewAsType(source, R.id.lc_heart, "field 'lcHeart'", LineChart.class);
    target.ivIconBigData = Utils.findRequiredViewAsType(source, R.id.iv_icon_big_data, "field 'ivIconBigData'", ImageView.class);
    target.heartRateStatus = Utils.findRequiredViewAsType(source, R.id.heartRateStatus, "field 'heartRateStatus'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description names both the field and the click method, so a missing back view is
    // reported against both uses.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onCLick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0a00d8 = view;
    // The debouncing listener ignores a click that arrives right after another one, so a quick
    // double tap runs onCLick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four click listeners call the same onCLick, so the activity has to tell back and the
        // three rows apart by the id of v.
        target.onCLick(v);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvDataTimeRange = Utils.findRequiredViewAsType(source, R.id.tv_data_time_range, "field 'tvDataTimeRange'", TextView.class);
    target.tvHeartFrequencyValue = Utils.findRequiredViewAsType(source, R.id.tv_heart_frequency_value, "field 'tvHeartFrequencyValue'", TextView.class);
    target.tvHeartFrequencyUnit = Utils.findRequiredViewAsType(source, R.id.tv_heart_frequency_unit, "field 'tvHeartFrequencyUnit'", TextView.class);
    target.tvHeartFrequencyStatus = Utils.findRequiredViewAsType(source, R.id.tv_heart_frequency_status, "field 'tvHeartFrequencyStatus'", TextView.class);
    target.tvHeartRegularityStatus = Utils.findRequiredViewAsType(source, R.id.tv_heart_regularity_status, "field 'tvHeartRegularityStatus'", TextView.class);
    target.tvHeartAvgValue = Utils.findRequiredViewAsType(source, R.id.tv_heart_avg_value, "field 'tvHeartAvgValue'", TextView.class);
    target.tvHeartAvgUnit = Utils.findRequiredViewAsType(source, R.id.tv_heart_avg_unit, "field 'tvHeartAvgUnit'", TextView.class);
    target.tvHeartAvgStatus = Utils.findRequiredViewAsType(source, R.id.tv_heart_avg_status, "field 'tvHeartAvgStatus'", TextView.class);
    target.tvHeartMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_heart_max_value, "field 'tvHeartMaxValue'", TextView.class);
    target.getTvHeartMaxUnit = Utils.findRequiredViewAsType(source, R.id.tv_heart_max_unit, "field 'getTvHeartMaxUnit'", TextView.class);
    target.tvHeartMinValue = Utils.findRequiredViewAsType(source, R.id.tv_heart_min_value, "field 'tvHeartMinValue'", TextView.class);
    target.tvHeartMinUnit = Utils.findRequiredViewAsType(source, R.id.tv_heart_min_unit, "field 'tvHeartMinUnit'", TextView.class);
    target.ivVipStatus = Utils.findRequiredViewAsType(source, R.id.iv_vip_status, "field 'ivVipStatus'", ImageView.class);
    target.tvVipRemainingDayValue = Utils.findRequiredViewAsType(source, R.id.tv_vip_remaining_day_value, "field 'tvVipRemainingDayValue'", TextView.class);
    // Same pattern as back: the row becomes a field, is kept in view7f0a0a28 and forwards its
    // clicks to onCLick.
    view = Utils.findRequiredView(source, R.id.rl_heart_rate_ppt, "field 'rlHeartRatePPT' and method 'onCLick'");
    target.rlHeartRatePPT = Utils.castView(view, R.id.rl_heart_rate_ppt, "field 'rlHeartRatePPT'", RelativeLayout.class);
    view7f0a0a28 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCLick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_heart_rate_sda, "field 'rlHeartRateSDA' and method 'onCLick'");
    target.rlHeartRateSDA = Utils.castView(view, R.id.rl_heart_rate_sda, "field 'rlHeartRateSDA'", RelativeLayout.class);
    view7f0a0a2a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCLick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_heart_rate_psd, "field 'rlHeartRatePSD' and method 'onCLick'");
    target.rlHeartRatePSD = Utils.castView(view, R.id.rl_heart_rate_psd, "field 'rlHeartRatePSD'", RelativeLayout.class);
    view7f0a0a29 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCLick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before anything else, so any later
    // unbind call hits the null check and throws.
    NewLiveReportsHeartDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its references to the view tree once the
    // bindings are released.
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
    target.lcHeart = null;
    target.ivIconBigData = null;
    target.heartRateStatus = null;
    target.toolbar = null;
    target.back = null;
    target.centerText = null;
    target.refreshLayout = null;
    target.tvDataTimeRange = null;
    target.tvHeartFrequencyValue = null;
    target.tvHeartFrequencyUnit = null;
    target.tvHeartFrequencyStatus = null;
    target.tvHeartRegularityStatus = null;
    target.tvHeartAvgValue = null;
    target.tvHeartAvgUnit = null;
    target.tvHeartAvgStatus = null;
    target.tvHeartMaxValue = null;
    target.getTvHeartMaxUnit = null;
    target.tvHeartMinValue = null;
    target.tvHeartMinUnit = null;
    target.ivVipStatus = null;
    target.tvVipRemainingDayValue = null;
    target.rlHeartRatePPT = null;
    target.rlHeartRateSDA = null;
    target.rlHeartRatePSD = null;

    // Listeners are removed through the stored views rather than the target's fields, which were
    // set to null just above; each stored reference is then cleared as well.
    view7f0a00d8.setOnClickListener(null);
    view7f0a00d8 = null;
    view7f0a0a28.setOnClickListener(null);
    view7f0a0a28 = null;
    view7f0a0a2a.setOnClickListener(null);
    view7f0a0a2a = null;
    view7f0a0a29.setOnClickListener(null);
    view7f0a0a29 = null;
  }
}
