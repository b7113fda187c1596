/*
 * Wires the views of NewLiveReportsBodyDetailsActivity. The constructor looks up each required
 * view in the source hierarchy and stores it in the matching activity field, then attaches a
 * debounced click listener that forwards to target.onClick. unbind reverses this exactly once: it
 * clears every field the constructor set and detaches the listener. The fields target and view0
 * are the state that these two calls share, and a second unbind throws.
 */
package com.welrevel.znzi.business.reports.New.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import com.github.mikephil.charting.charts.BarChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrevel.znzi.R;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the @BindView fields of NewLiveReportsBodyDetailsActivity and routes its @OnClick views to the annotated
 * method. findRequiredView throws if the layout lacks an id.
 */
public class NewLiveReportsBodyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null first, so a later call sees
   * null and fails fast.
   */
  private NewLiveReportsBodyDetailsActivity target;

  /**
   * Keeps the view that carries the click listener so unbind can detach it. Without it the
   * listener, and the activity it captures, would stay reachable from the view.
   */
  private View view0;

  /**
   * source is the root view that is searched for every id. findRequiredViewAsType also fails when
   * the found view is not of the requested class, for example if 'onBedBarChart' is not a
   * BarChart.
   */
  public NewLiveReportsBodyDetailsActivity_ViewBinding(final NewLiveReportsBodyDetailsActivity target, View source) {
    this.target = target;
    View view;
    target.back = butterknife.internal.Utils.findRequiredViewAsType(source, 2131362008, "field 'back'", ImageView.class);
    target.centerImg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'centerImg'", ImageView.class);
    target.centerText = butterknife.internal.Utils.findRequiredViewAsType(source, 2131362383, "field 'centerText'", TextView.class);
    target.ivAddFollow = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_add_follow, "field 'ivAddFollow'", ImageView.class);
    target.ivCommentEdit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivCommentEdit, "field 'ivCommentEdit'", ImageView.class);
    target.ivCommentSend = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivCommentSend, "field 'ivCommentSend'", ImageView.class);
    target.ivDailyDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_daily_date, "field 'ivDailyDate'", ImageView.class);
    target.ivIconBody = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_icon_body, "field 'ivIconBody'", ImageView.class);
    target.ivPointMenu = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_point_menu, "field 'ivPointMenu'", ImageView.class);
    target.ivScoreStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_score_status, "field 'ivScoreStatus'", ImageView.class);
    target.onBedBarChart = butterknife.internal.Utils.findRequiredViewAsType(source, 2131364016, "field 'onBedBarChart'", BarChart.class);
    target.refreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, 2131364224, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rightImg = butterknife.internal.Utils.findRequiredViewAsType(source, 2131364267, "field 'rightImg'", ImageView.class);
    target.rightText = butterknife.internal.Utils.findRequiredViewAsType(source, 2131364268, "field 'rightText'", TextView.class);
    target.switchLandLine = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.switch_land_line, "field 'switchLandLine'", Switch.class);
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, 2131364947, "field 'toolbar'", Toolbar.class);
    target.tvDataTimeRange = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_data_time_range, "field 'tvDataTimeRange'", TextView.class);
    target.tvHealthScore = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_health_score, "field 'tvHealthScore'", TextView.class);
    target.tvLeaveBedCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_leave_bed_count, "field 'tvLeaveBedCount'", TextView.class);
    target.tvLeaveBedTimeH = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_leave_bed_time_h, "field 'tvLeaveBedTimeH'", TextView.class);
    target.tvLeaveBedTimeHUnit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_leave_bed_time_h_unit, "field 'tvLeaveBedTimeHUnit'", TextView.class);
    target.tvLeaveBedTimeM = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_leave_bed_time_m, "field 'tvLeaveBedTimeM'", TextView.class);
    target.tvLeaveBedTimeMUnit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_leave_bed_time_m_unit, "field 'tvLeaveBedTimeMUnit'", TextView.class);
    target.tvLeaveBedUnit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_leave_bed_unit, "field 'tvLeaveBedUnit'", TextView.class);
    target.tvLocation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // Uses the same numeric id as the 'back' lookup above, so the click handler goes on that same
    // view, fetched again as a plain View.
    view = butterknife.internal.Utils.findRequiredView(source, 2131362008, "method 'onClick'");
    view0 = view;
    // DebouncingOnClickListener drops a further click that arrives before it re-enables itself, so
    // fast double taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the constructor's final parameter, not the field, so this call does not see the
        // null that unbind writes. Detaching the listener in unbind is what stops it.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewLiveReportsBodyDetailsActivity target = this.target;
    // This guard plus the null assignment below make unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field set in the constructor so the activity holds no views after unbinding. A
    // field added to the constructor needs a matching line here.
    target.back = null;
    target.centerImg = null;
    target.centerText = null;
    target.ivAddFollow = null;
    target.ivCommentEdit = null;
    target.ivCommentSend = null;
    target.ivDailyDate = null;
    target.ivIconBody = null;
    target.ivPointMenu = null;
    target.ivScoreStatus = null;
    target.onBedBarChart = null;
    target.refreshLayout = null;
    target.rightImg = null;
    target.rightText = null;
    target.switchLandLine = null;
    target.toolbar = null;
    target.tvDataTimeRange = null;
    target.tvHealthScore = null;
    target.tvLeaveBedCount = null;
    target.tvLeaveBedTimeH = null;
    target.tvLeaveBedTimeHUnit = null;
    target.tvLeaveBedTimeM = null;
    target.tvLeaveBedTimeMUnit = null;
    target.tvLeaveBedUnit = null;
    target.tvLocation = null;

    // The listener is removed before view0 is dropped; otherwise the view would still reference
    // the anonymous listener and, through it, the activity.
    view0.setOnClickListener(null);
    view0 = null;
  }
}
