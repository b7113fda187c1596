/*
 * Looks up the five chart and date-navigation views of MulSmokingFragment under the given root and
 * assigns them to its fields. A lookup throws when an id is missing or has a different type.
 * unbind nulls the fields and, because it clears target first, throws if called a second time.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.welrevel.znzi.R;

public class MulSmokingFragment_ViewBinding implements Unbinder {
  private MulSmokingFragment target;

  /**
   * source must be the fragment's inflated layout, because the ids are searched only beneath it.
   */
  public MulSmokingFragment_ViewBinding(MulSmokingFragment target, View source) {
    this.target = target;

    target.ivChangeLeft = Utils.findRequiredViewAsType(source, R.id.ivChangeLeft, "field 'ivChangeLeft'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivChangeRight = Utils.findRequiredViewAsType(source, R.id.ivChangeRight, "field 'ivChangeRight'", ImageView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", BarChart.class);
    target.tvAvgValue = Utils.findRequiredViewAsType(source, R.id.tvAvgValue, "field 'tvAvgValue'", TextView.class);
  }

  @Override
  public void unbind() {
    MulSmokingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChangeLeft = null;
    target.tvTime = null;
    target.ivChangeRight = null;
    target.chart = null;
    target.tvAvgValue = null;
  }
}
