/*
 * Fills a ProcessPlanViewHolder's title, cycle, progress, cover, play icon and play label fields
 * from the row layout, plus its cover corner radius in pixels. unbind clears the view fields
 * again. Every lookup requires the id to be present with the given type, and a mismatch fails with
 * a message quoting the field string. unbind may run only once.
 */
package com.welrevel.znzi.business.Behavior.listadapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class ProcessPlanAdapter$ProcessPlanViewHolder_ViewBinding implements Unbinder {
  private ProcessPlanAdapter.ProcessPlanViewHolder target;

  public ProcessPlanAdapter$ProcessPlanViewHolder_ViewBinding(
      ProcessPlanAdapter.ProcessPlanViewHolder target, View source) {
    this.target = target;

    target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tvPlanTitle, "field 'tvPlanTitle'", TextView.class);
    target.tvPlanCycle = Utils.findRequiredViewAsType(source, R.id.tvPlanCycle, "field 'tvPlanCycle'", TextView.class);
    target.tvPlanProcessValue = Utils.findRequiredViewAsType(source, R.id.tvPlanProcessValue, "field 'tvPlanProcessValue'", TextView.class);
    target.bigPic = Utils.findRequiredViewAsType(source, R.id.bigPic, "field 'bigPic'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tvPlay, "field 'tvPlay'", TextView.class);
    // The radius is resolved from the size4 dimension in whole pixels while binding. The holder
    // builds its RoundedCornersTransformation from coverRadius right after ButterKnife.bind, so
    // without this step the corners would use the int default of 0.
    Context context = source.getContext();
    target.coverRadius = context.getResources().getDimensionPixelSize(R.dimen.size4);
  }

  @Override
  public void unbind() {
    ProcessPlanAdapter.ProcessPlanViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // coverRadius is a plain int that holds no view, so it is not reset here.
    target.tvPlanTitle = null;
    target.tvPlanCycle = null;
    target.tvPlanProcessValue = null;
    target.bigPic = null;
    target.ivPlay = null;
    target.tvPlay = null;
  }
}
