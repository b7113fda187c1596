/*
 * Wires a ProcessPlanViewScrollHolder to its horizontal content list and its title, cycle and
 * progress texts, then releases them in unbind. Each view is looked up by id with a required type,
 * and a missing or mistyped view fails with a message naming the field. After unbind the target is
 * gone, so a second call throws.
 */
package com.welrevel.znzi.business.Behavior.listadapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class ProcessPlanAdapter$ProcessPlanViewScrollHolder_ViewBinding implements Unbinder {
  private ProcessPlanAdapter.ProcessPlanViewScrollHolder target;

  public ProcessPlanAdapter$ProcessPlanViewScrollHolder_ViewBinding(
      ProcessPlanAdapter.ProcessPlanViewScrollHolder target, View source) {
    this.target = target;

    // listContent has to be non-null here, because the holder gives it a horizontal
    // LinearLayoutManager immediately after binding.
    target.listContent = Utils.findRequiredViewAsType(source, R.id.listContent, "field 'listContent'", RecyclerView.class);
    target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tvPlanTitle, "field 'tvPlanTitle'", TextView.class);
    target.tvPlanCycle = Utils.findRequiredViewAsType(source, R.id.tvPlanCycle, "field 'tvPlanCycle'", TextView.class);
    target.tvPlanProcessValue = Utils.findRequiredViewAsType(source, R.id.tvPlanProcessValue, "field 'tvPlanProcessValue'", TextView.class);
  }

  @Override
  public void unbind() {
    ProcessPlanAdapter.ProcessPlanViewScrollHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any later call fails the check
    // above.
    this.target = null;

    target.listContent = null;
    target.tvPlanTitle = null;
    target.tvPlanCycle = null;
    target.tvPlanProcessValue = null;
  }
}
