/*
 * Looks up the six views of a plan row in the old adapter from its inflated layout, and reads the
 * cover corner radius in pixels from resources. unbind drops the view references but leaves the
 * radius, and it can run only once per binding.
 */
package com.welrevel.znzi.business.Behavior.listadapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.view.PlanProcessView;

public class ProcessPlanAdapterOld$ProcessPlanViewHolder_ViewBinding implements Unbinder {
  private ProcessPlanAdapterOld.ProcessPlanViewHolder target;

  @UiThread
  public ProcessPlanAdapterOld$ProcessPlanViewHolder_ViewBinding(
      ProcessPlanAdapterOld.ProcessPlanViewHolder target,
      View source) {
    this.target = target;

    target.ivPlanCover = Utils.findRequiredViewAsType(source, R.id.iv_plan_cover, "field 'ivPlanCover'", ImageView.class);
    target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tv_plan_title, "field 'tvPlanTitle'", TextView.class);
    target.tvPlanCycle = Utils.findRequiredViewAsType(source, R.id.tvPlanCycle, "field 'tvPlanCycle'", TextView.class);
    // The view is cast to the app's own PlanProcessView, so the layout must use that class at this
    // id or the lookup throws.
    target.planProcessView = Utils.findRequiredViewAsType(source, R.id.planProcessView, "field 'planProcessView'", PlanProcessView.class);
    target.tvPlanProcessValue = Utils.findRequiredViewAsType(source, R.id.tvPlanProcessValue, "field 'tvPlanProcessValue'", TextView.class);
    target.tvPlanEffect = Utils.findRequiredViewAsType(source, R.id.tvPlanEffect, "field 'tvPlanEffect'", TextView.class);

    Context context = source.getContext();
    // getDimensionPixelSize rounds to whole pixels. The holder constructor reads coverRadius right
    // after binding to build its rounded-corner transform, so this must be set during binding.
    target.coverRadius = context.getResources().getDimensionPixelSize(R.dimen.size4);
  }

  @Override
  public void unbind() {
    ProcessPlanAdapterOld.ProcessPlanViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call stops at the check above.
    this.target = null;

    target.ivPlanCover = null;
    target.tvPlanTitle = null;
    target.tvPlanCycle = null;
    target.planProcessView = null;
    target.tvPlanProcessValue = null;
    target.tvPlanEffect = null;
  }
}
