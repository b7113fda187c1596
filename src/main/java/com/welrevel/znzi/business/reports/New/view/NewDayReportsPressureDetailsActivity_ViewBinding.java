/*
 * Binds the pressure detail activity's layout views into its fields and routes clicks on three
 * views to its OnViewClick handler, then undoes both on unbind. The constructor looks up every
 * view under one root view, either a given one or the activity window's decor view. It fails at
 * once if an id is absent or a view has the wrong type. Each clickable view is also kept in a
 * private field so that unbind can detach its listener. Construction must come before unbind, and
 * unbind may run only once per instance.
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

/**
 * Holds the activity plus the three click sources; every other view lives only in the activity's
 * own fields.
 */
public class NewDayReportsPressureDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how unbind detects that it has
   * already run.
   */
  private NewDayReportsPressureDetailsActivity target;

  private View backView;

  private View pressureClickView;

  private View tvPressureExplanationView;

  /**
   * Convenience form for an activity: the whole window is searched, so the activity's content view
   * must already be set, or the required lookups below throw.
   */
  public NewDayReportsPressureDetailsActivity_ViewBinding(
      NewDayReportsPressureDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewDayReportsPressureDetailsActivity_ViewBinding(
      final NewDayReportsPressureDetailsActivity target, View source) {
    // Stored first so unbind can find the activity again; target itself is final because the click
    // listeners below capture it.
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException quoting the given description if the id
    // is not found under source, and throws if the view is not of the stated class, so a layout
    // change surfaces at bind time instead of as a later NullPointerException.
    target.centerImg = Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'centerImg'", ImageView.class);
    target.switchLandLine = Utils.findRequiredViewAsType(source, R.id.switch_land_line, "field 'switchLandLine'", Switch.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.btn_right_text, "field 'rightText'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.btn_right_image, "field 'rightImg'", ImageView.class);
    target.ivCommentSend = Utils.findRequiredViewAsType(source, R.id.ivCommentSend, "field 'ivCommentSend'", ImageView.class);
    target.ivCommentEdit = Utils.findRequiredViewAsType(source, R.id.ivCommentEdit, "field 'ivCommentEdit'", ImageView.class);
    target.ivAddFollow = Utils.findRequiredViewAsType(source, R.id.iv_add_follow, "field 'ivAddFollow'", ImageView.class);
    target.ivPointMenu = Utils.findRequiredViewAsType(source, R.id.iv_point_menu, "field 'ivPointMenu'", ImageView.class);
    target.ivDailyDate = Utils.findRequiredViewAsType(source, R.id.iv_daily_date, "field 'ivDailyDate'", ImageView.class);
    target.ivIconSpirit = Utils.findRequiredViewAsType(source, R.id.iv_icon_spirit, "field 'ivIconSpirit'", ImageView.class);
    target.tvPressureScore = Utils.findRequiredViewAsType(source, R.id.tv_pressure_score, "field 'tvPressureScore'", TextView.class);
    target.tvPressureRatioInterContent = Utils.findRequiredViewAsType(source, R.id.tv_pressure_ratio_inter_content, "field 'tvPressureRatioInterContent'", TextView.class);
    target.tvSpiritHealthAdviceContent = Utils.findRequiredViewAsType(source, R.id.tv_spirit_health_advice_content, "field 'tvSpiritHealthAdviceContent'", TextView.class);
    target.detailsPressureChart = Utils.findRequiredViewAsType(source, R.id.details_pressure_chart, "field 'detailsPressureChart'", LineChart.class);
    // One lookup serves both the field and the click handler, so the description names both uses
    // for the error message.
    view = Utils.findRequiredView(source, R.id.tv_pressure_explanation, "field 'tvPressureExplanation' and method 'OnViewClick'");
    target.tvPressureExplanation = Utils.castView(view, R.id.tv_pressure_explanation, "field 'tvPressureExplanation'", TextView.class);
    // Kept only so unbind can remove this listener later.
    tvPressureExplanationView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the main thread
    // re-enables clicks, so a fast double tap reaches OnViewClick once. All three click sources
    // share OnViewClick, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tbToolBar, "field 'toolbar'", Toolbar.class);
    // The local variable is reused for each clickable view, so its value has to be stored in the
    // matching private field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'OnViewClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvDataTimeRange = Utils.findRequiredViewAsType(source, R.id.tv_data_time_range, "field 'tvDataTimeRange'", TextView.class);
    target.tvHighPressureRatio = Utils.findRequiredViewAsType(source, R.id.tv_high_pressure_ratio, "field 'tvHighPressureRatio'", TextView.class);
    target.tvPressureCompare01 = Utils.findRequiredViewAsType(source, R.id.tv_pressure_compare_01, "field 'tvPressureCompare01'", TextView.class);
    target.lowLayout = Utils.findRequiredViewAsType(source, R.id.lowLayout, "field 'lowLayout'", LinearLayout.class);
    target.lowView = Utils.findRequiredView(source, R.id.lowView, "field 'lowView'");
    target.lowTextView = Utils.findRequiredViewAsType(source, R.id.lowTextView, "field 'lowTextView'", TextView.class);
    target.normalLayout = Utils.findRequiredViewAsType(source, R.id.normalLayout, "field 'normalLayout'", LinearLayout.class);
    target.normalView = Utils.findRequiredView(source, R.id.normalView, "field 'normalView'");
    target.normalTextView = Utils.findRequiredViewAsType(source, R.id.normalTextView, "field 'normalTextView'", TextView.class);
    target.highLayout = Utils.findRequiredViewAsType(source, R.id.highLayout, "field 'highLayout'", LinearLayout.class);
    target.highView = Utils.findRequiredView(source, R.id.highView, "field 'highView'");
    target.highTextView = Utils.findRequiredViewAsType(source, R.id.highTextView, "field 'highTextView'", TextView.class);
    target.curPressureTextView = Utils.findRequiredViewAsType(source, R.id.curPressureTextView, "field 'curPressureTextView'", TextView.class);
    target.longPressureTextView = Utils.findRequiredViewAsType(source, R.id.longPressureTextView, "field 'longPressureTextView'", TextView.class);
    // Bound only for its click: no activity field receives this view, which is why the description
    // mentions only the method.
    view = Utils.findRequiredView(source, R.id.pressureClickView, "method 'OnViewClick'");
    pressureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewDayReportsPressureDetailsActivity target = this.target;
    // A second unbind on the same instance throws instead of failing silently on the nulled
    // click-source fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets so any later call hits the guard above; the local copy keeps the
    // activity reachable for the lines below.
    this.target = null;

    // Nulling the fields lets the activity release its references to the view tree.
    target.centerImg = null;
    target.switchLandLine = null;
    target.rightText = null;
    target.rightImg = null;
    target.ivCommentSend = null;
    target.ivCommentEdit = null;
    target.ivAddFollow = null;
    target.ivPointMenu = null;
    target.ivDailyDate = null;
    target.ivIconSpirit = null;
    target.tvPressureScore = null;
    target.tvPressureRatioInterContent = null;
    target.tvSpiritHealthAdviceContent = null;
    target.detailsPressureChart = null;
    target.tvPressureExplanation = null;
    target.toolbar = null;
    target.back = null;
    target.centerText = null;
    target.refreshLayout = null;
    target.tvDataTimeRange = null;
    target.tvHighPressureRatio = null;
    target.tvPressureCompare01 = null;
    target.lowLayout = null;
    target.lowView = null;
    target.lowTextView = null;
    target.normalLayout = null;
    target.normalView = null;
    target.normalTextView = null;
    target.highLayout = null;
    target.highView = null;
    target.highTextView = null;
    target.curPressureTextView = null;
    target.longPressureTextView = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // the activity reachable; each saved view field is then dropped too.
    tvPressureExplanationView.setOnClickListener(null);
    tvPressureExplanationView = null;
    backView.setOnClickListener(null);
    backView = null;
    pressureClickView.setOnClickListener(null);
    pressureClickView = null;
  }
}
