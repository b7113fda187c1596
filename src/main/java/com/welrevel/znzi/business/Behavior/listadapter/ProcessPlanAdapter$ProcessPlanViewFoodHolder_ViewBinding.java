/*
 * Attaches a ProcessPlanViewFoodHolder to the three text views and the meal list in its inflated
 * row, and detaches them in unbind. Each lookup needs the id to exist with the named type;
 * otherwise it fails with an error that quotes the field string. unbind nulls the target first, so
 * only the first call succeeds.
 */
package com.welrevel.znzi.business.Behavior.listadapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class ProcessPlanAdapter$ProcessPlanViewFoodHolder_ViewBinding implements Unbinder {
  private ProcessPlanAdapter.ProcessPlanViewFoodHolder target;

  public ProcessPlanAdapter$ProcessPlanViewFoodHolder_ViewBinding(
      ProcessPlanAdapter.ProcessPlanViewFoodHolder target, View source) {
    this.target = target;

    target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tvPlanTitle, "field 'tvPlanTitle'", TextView.class);
    target.tvPlanCycle = Utils.findRequiredViewAsType(source, R.id.tvPlanCycle, "field 'tvPlanCycle'", TextView.class);
    target.tvPlanProcessValue = Utils.findRequiredViewAsType(source, R.id.tvPlanProcessValue, "field 'tvPlanProcessValue'", TextView.class);
    // rv has to be set at this point, because the holder calls ButterKnife.bind and then gives rv
    // its layout manager, decoration and adapter.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProcessPlanAdapter.ProcessPlanViewFoodHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlanTitle = null;
    target.tvPlanCycle = null;
    target.tvPlanProcessValue = null;
    target.rv = null;
  }
}
