/*
 * Binds the pressure-details activity's view fields to views found under a root view, and wires
 * the back button so that a click calls the activity's onViewClicked through Butter Knife's
 * debouncing click listener. The constructor fills every field in one pass. unbind clears those
 * fields and detaches the click listener. It may run only once, because a second call finds target
 * null and throws.
 */
package com.welrevel.znzi.business.reports.New.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrevel.znzi.R;

public class NewLiveReportsPressureDetailsActivity_ViewBinding implements Unbinder {
  private NewLiveReportsPressureDetailsActivity target;

  /**
   * Keeps the back view so that unbind can remove the listener set on it after target.back has
   * been cleared.
   */
  private View view7f0a00d8;

  public NewLiveReportsPressureDetailsActivity_ViewBinding(
      NewLiveReportsPressureDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public NewLiveReportsPressureDetailsActivity_ViewBinding(
      final NewLiveReportsPressureDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // text names the field in that error message.
    target.centerImg = Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'centerImg'", ImageView.class);
    target.switchLandLine = Utils.findRequiredViewAsType(source, R.id.switch_land_line, "field 'switchLandLine'", Switch.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
    target.ivCommentSend = Utils.findRequiredViewAsType(source, R.id.ivCommentSend, "field 'ivCommentSend'", ImageView.class);
    target.ivCommentEdit = Utils.findRequiredViewAsType(source, R.id.ivCommentEdit, "field 'ivCommentEdit'", ImageView.class);
    target.ivAddFollow = Utils.findRequiredViewAsType(source, R.id.iv_add_follow, "field 'ivAddFollow'", ImageView.class);
    target.ivPointMenu = Utils.findRequiredViewAsType(source, R.id.iv_point_menu, "field 'ivPointMenu'", ImageView.class);
    target.ivDailyDate = Utils.findRequiredViewAsType(source, R.id.iv_daily_date, "field 'ivDailyDate'", ImageView.class);
    target.ivIconBody = Utils.findRequiredViewAsType(source, R.id.iv_icon_body, "field 'ivIconBody'", ImageView.class);
    target.detailsPressureChart = Utils.findRequiredViewAsType(source, R.id.details_pressure_chart, "field 'detailsPressureChart'", LineChart.class);
    target.tvFiveMinuteData = Utils.findRequiredViewAsType(source, R.id.tvFiveMinuteData, "field 'tvFiveMinuteData'", TextView.class);
    target.tvTotalDataPressure = Utils.findRequiredViewAsType(source, R.id.tvTotalDataPressure, "field 'tvTotalDataPressure'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The back view is looked up untyped first so the same View can be cast into the field and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0a00d8 = view;
    // Butter Knife's debouncing listener ignores further clicks until its re-enable runnable
    // posted on the main thread has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvDataTimeRange = Utils.findRequiredViewAsType(source, R.id.tv_data_time_range, "field 'tvDataTimeRange'", TextView.class);
    target.tvHighPressureRatio = Utils.findRequiredViewAsType(source, R.id.tv_high_pressure_ratio, "field 'tvHighPressureRatio'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first means a repeated unbind fails at the null
    // check instead of clearing the fields twice.
    NewLiveReportsPressureDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerImg = null;
    target.switchLandLine = null;
    target.rightText = null;
    target.rightImg = null;
    target.ivCommentSend = null;
    target.ivCommentEdit = null;
    target.ivAddFollow = null;
    target.ivPointMenu = null;
    target.ivDailyDate = null;
    target.ivIconBody = null;
    target.detailsPressureChart = null;
    target.tvFiveMinuteData = null;
    target.tvTotalDataPressure = null;
    target.toolbar = null;
    target.back = null;
    target.centerText = null;
    target.refreshLayout = null;
    target.tvDataTimeRange = null;
    target.tvHighPressureRatio = null;

    // Dropping the listener releases the anonymous class's captured reference to the activity.
    view7f0a00d8.setOnClickListener(null);
    view7f0a00d8 = null;
  }
}
