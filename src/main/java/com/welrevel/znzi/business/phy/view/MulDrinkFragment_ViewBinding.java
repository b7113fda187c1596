/*
 * Fills MulDrinkFragment's seven bound view fields from the inflated layout on construction and
 * clears them on unbind. Each lookup requires a view with the given id and type. A second unbind
 * throws IllegalStateException, so the fragment nulls its Unbinder after the first call and its
 * network callbacks use that null to skip UI work.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.welrevel.znzi.R;

public class MulDrinkFragment_ViewBinding implements Unbinder {
  private MulDrinkFragment target;

  public MulDrinkFragment_ViewBinding(MulDrinkFragment target, View source) {
    this.target = target;

    target.ivChangeLeft = Utils.findRequiredViewAsType(source, R.id.ivChangeLeft, "field 'ivChangeLeft'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivChangeRight = Utils.findRequiredViewAsType(source, R.id.ivChangeRight, "field 'ivChangeRight'", ImageView.class);
    target.tvPiJiuValue = Utils.findRequiredViewAsType(source, R.id.tvPiJiuValue, "field 'tvPiJiuValue'", TextView.class);
    target.tvBaiJiuValue = Utils.findRequiredViewAsType(source, R.id.tvBaiJiuValue, "field 'tvBaiJiuValue'", TextView.class);
    target.tvHongJiuValue = Utils.findRequiredViewAsType(source, R.id.tvHongJiuValue, "field 'tvHongJiuValue'", TextView.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barchart, "field 'barChart'", BarChart.class);
  }

  @Override
  public void unbind() {
    MulDrinkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call reaches the exception above instead of
    // clearing again.
    this.target = null;

    target.ivChangeLeft = null;
    target.tvTime = null;
    target.ivChangeRight = null;
    target.tvPiJiuValue = null;
    target.tvBaiJiuValue = null;
    target.tvHongJiuValue = null;
    target.barChart = null;
  }
}
