/*
 * Connects the five view fields of BloodPressureMulFragment to their layout ids, and sets them
 * back to null on unbind.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.chartUtils.view.BloodPressureBarChart;

public class BloodPressureMulFragment_ViewBinding implements Unbinder {
  private BloodPressureMulFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing from the layout or has another type, so a
   * layout change fails at bind time.
   */
  public BloodPressureMulFragment_ViewBinding(BloodPressureMulFragment target, View source) {
    this.target = target;

    target.ivChangeLeft = Utils.findRequiredViewAsType(source, R.id.ivChangeLeft, "field 'ivChangeLeft'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivChangeRight = Utils.findRequiredViewAsType(source, R.id.ivChangeRight, "field 'ivChangeRight'", ImageView.class);
    target.barChartChart = Utils.findRequiredViewAsType(source, R.id.barChartChart, "field 'barChartChart'", BloodPressureBarChart.class);
    target.heartLineChart = Utils.findRequiredViewAsType(source, R.id.heartLineChart, "field 'heartLineChart'", LineChart.class);
  }

  /**
   * A second call throws, because target is set to null on the first call. The fragment calls this
   * once and then sets its own unbinder to null.
   */
  @Override
  public void unbind() {
    BloodPressureMulFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChangeLeft = null;
    target.tvTime = null;
    target.ivChangeRight = null;
    target.barChartChart = null;
    target.heartLineChart = null;
  }
}
