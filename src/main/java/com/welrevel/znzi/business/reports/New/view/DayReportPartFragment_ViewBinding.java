/*
 * Connects the fragment's view fields to views in its layout and clears them again. The
 * constructor looks up each id in the given root and casts it, failing when a view is missing or
 * has another type. unbind then sets every field back to null.
 */
package com.welrevel.znzi.business.reports.New.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class DayReportPartFragment_ViewBinding implements Unbinder {
  private DayReportPartFragment target;

  @UiThread
  public DayReportPartFragment_ViewBinding(DayReportPartFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised for a missing or mistyped view.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.rvPLay = Utils.findRequiredViewAsType(source, R.id.rvPLay, "field 'rvPLay'", RelativeLayout.class);
    target.recommendPlanName = Utils.findRequiredViewAsType(source, R.id.recommendPlanName, "field 'recommendPlanName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.singQualityTv = Utils.findRequiredViewAsType(source, R.id.singQualityTv, "field 'singQualityTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayReportPartFragment target = this.target;
    // Clearing target on the first call makes a second unbind throw.
    // DayReportPartFragment.onDestroyView avoids this by dropping its unbinder reference after
    // unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.rvPLay = null;
    target.recommendPlanName = null;
    target.tvScore = null;
    target.singQualityTv = null;
  }
}
