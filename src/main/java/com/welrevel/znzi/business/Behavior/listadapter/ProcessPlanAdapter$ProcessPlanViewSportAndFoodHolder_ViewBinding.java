/*
 * Binds the ten views of a ProcessPlanViewSportAndFoodHolder: the plan title, cycle and progress
 * texts, the sport and food calorie texts, their header layouts, their two lists, and the service
 * row. The constructor looks each view up by id with a required type and fails with a message
 * quoting the field string if one is missing. unbind drops the target, then nulls every field. A
 * second call throws because the target is already gone.
 */
package com.welrevel.znzi.business.Behavior.listadapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class ProcessPlanAdapter$ProcessPlanViewSportAndFoodHolder_ViewBinding implements Unbinder {
  private ProcessPlanAdapter.ProcessPlanViewSportAndFoodHolder target;

  public ProcessPlanAdapter$ProcessPlanViewSportAndFoodHolder_ViewBinding(
      ProcessPlanAdapter.ProcessPlanViewSportAndFoodHolder target, View source) {
    this.target = target;

    target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tvPlanTitle, "field 'tvPlanTitle'", TextView.class);
    target.tvPlanCycle = Utils.findRequiredViewAsType(source, R.id.tvPlanCycle, "field 'tvPlanCycle'", TextView.class);
    target.tvPlanProcessValue = Utils.findRequiredViewAsType(source, R.id.tvPlanProcessValue, "field 'tvPlanProcessValue'", TextView.class);
    target.sportQK = Utils.findRequiredViewAsType(source, R.id.sportQK, "field 'sportQK'", TextView.class);
    target.sportTitle = Utils.findRequiredViewAsType(source, R.id.sportTitle, "field 'sportTitle'", RelativeLayout.class);
    // listSport, and listFood three lines below, have to be set at this point. The holder gives
    // both of them layout managers, decorations and adapters right after ButterKnife.bind returns.
    target.listSport = Utils.findRequiredViewAsType(source, R.id.listSport, "field 'listSport'", RecyclerView.class);
    target.foodQK = Utils.findRequiredViewAsType(source, R.id.foodQK, "field 'foodQK'", TextView.class);
    target.foodTitle = Utils.findRequiredViewAsType(source, R.id.foodTitle, "field 'foodTitle'", RelativeLayout.class);
    target.listFood = Utils.findRequiredViewAsType(source, R.id.listFood, "field 'listFood'", RecyclerView.class);
    target.rlService = Utils.findRequiredViewAsType(source, R.id.rlService, "field 'rlService'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProcessPlanAdapter.ProcessPlanViewSportAndFoodHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means any repeated call hits the check above instead
    // of nulling fields twice.
    this.target = null;

    target.tvPlanTitle = null;
    target.tvPlanCycle = null;
    target.tvPlanProcessValue = null;
    target.sportQK = null;
    target.sportTitle = null;
    target.listSport = null;
    target.foodQK = null;
    target.foodTitle = null;
    target.listFood = null;
    target.rlService = null;
  }
}
