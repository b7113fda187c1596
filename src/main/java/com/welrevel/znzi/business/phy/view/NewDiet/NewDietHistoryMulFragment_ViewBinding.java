/*
 * Fills NewDietHistoryMulFragment's view fields from a given root view and clears them again on
 * unbind. The constructor assigns eleven views, among them one line chart, two bar charts, image
 * views and text fields, directly into the fragment's non-private fields. No listeners are
 * attached, so unbind only has references to drop.
 */
package com.welrevel.znzi.business.phy.view.NewDiet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.welrevel.znzi.R;

public class NewDietHistoryMulFragment_ViewBinding implements Unbinder {
  private NewDietHistoryMulFragment target;

  /**
   * Unlike the activity's binding, there is no one-argument form, so the caller must supply the
   * fragment's inflated root view.
   */
  @UiThread
  public NewDietHistoryMulFragment_ViewBinding(NewDietHistoryMulFragment target, View source) {
    this.target = target;

    // Each view must exist under source with the named type, or construction fails with a message
    // naming the field.
    target.ivChangeLeft = Utils.findRequiredViewAsType(source, R.id.ivChangeLeft, "field 'ivChangeLeft'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivChangeRight = Utils.findRequiredViewAsType(source, R.id.ivChangeRight, "field 'ivChangeRight'", ImageView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.chart4SheRu = Utils.findRequiredViewAsType(source, R.id.chart4SheRu, "field 'chart4SheRu'", BarChart.class);
    target.chart4XiaoHao = Utils.findRequiredViewAsType(source, R.id.chart4XiaoHao, "field 'chart4XiaoHao'", BarChart.class);
    target.tvTotalRl = Utils.findRequiredViewAsType(source, R.id.tvTotalRl, "field 'tvTotalRl'", TextView.class);
    target.tvAvgRl = Utils.findRequiredViewAsType(source, R.id.tvAvgRl, "field 'tvAvgRl'", TextView.class);
    target.tvTotalXh = Utils.findRequiredViewAsType(source, R.id.tvTotalXh, "field 'tvTotalXh'", TextView.class);
    target.tvAvgXh = Utils.findRequiredViewAsType(source, R.id.tvAvgXh, "field 'tvAvgXh'", TextView.class);
    target.tvWeightDesc = Utils.findRequiredViewAsType(source, R.id.tvWeightDesc, "field 'tvWeightDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewDietHistoryMulFragment target = this.target;
    // A second unbind throws, and target is nulled first to mark the bindings as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the fragment holding no views from this layout after unbind.
    target.ivChangeLeft = null;
    target.tvTime = null;
    target.ivChangeRight = null;
    target.chart = null;
    target.chart4SheRu = null;
    target.chart4XiaoHao = null;
    target.tvTotalRl = null;
    target.tvAvgRl = null;
    target.tvTotalXh = null;
    target.tvAvgXh = null;
    target.tvWeightDesc = null;
  }
}
