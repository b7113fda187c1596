/*
 * Finds the fragment's five required views by id and assigns them to its fields, throwing if one
 * is missing or has the wrong type. unbind sets every field back to null and may run only once.
 */
package com.welrevel.znzi.business.reports.New.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.RadarChart;
import com.welrevel.znzi.R;

public class NewCommonReportPartFragment_ViewBinding implements Unbinder {
  private NewCommonReportPartFragment target;

  public NewCommonReportPartFragment_ViewBinding(NewCommonReportPartFragment target,
      View source) {
    // The target is held until unbind; null marks the bindings as cleared.
    this.target = target;

    target.recyclerViewDayTime = Utils.findRequiredViewAsType(source, R.id.recyclerViewDayTime, "field 'recyclerViewDayTime'", RecyclerView.class);
    target.tvDayTimeAnalysis = Utils.findRequiredViewAsType(source, R.id.tvDayTimeAnalysis, "field 'tvDayTimeAnalysis'", TextView.class);
    target.tvLifeStyleAnalysis = Utils.findRequiredViewAsType(source, R.id.tvLifeStyleAnalysis, "field 'tvLifeStyleAnalysis'", TextView.class);
    target.radarChart = Utils.findRequiredViewAsType(source, R.id.radarChart, "field 'radarChart'", RadarChart.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewCommonReportPartFragment target = this.target;
    // A second call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewDayTime = null;
    target.tvDayTimeAnalysis = null;
    target.tvLifeStyleAnalysis = null;
    target.radarChart = null;
    target.llRoot = null;
  }
}
