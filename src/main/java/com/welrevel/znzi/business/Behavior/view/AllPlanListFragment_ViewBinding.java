/*
 * Attaches the fragment's plan RecyclerView and SmartRefreshLayout fields to views found by id
 * under a given root view, and clears both fields again on unbind.
 */
package com.welrevel.znzi.business.Behavior.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrevel.znzi.R;

public class AllPlanListFragment_ViewBinding implements Unbinder {
  private AllPlanListFragment target;

  public AllPlanListFragment_ViewBinding(AllPlanListFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type. A layout without these views cannot be bound.
    target.rvPlanList = Utils.findRequiredViewAsType(source, R.id.rvPlanList, "field 'rvPlanList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AllPlanListFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPlanList = null;
    target.refreshLayout = null;
  }
}
