/*
 * Connects an EmptyViewHolder to the image and tip text in its inflated layout, and detaches them
 * again. The constructor fills both fields from the source view. unbind clears them and succeeds
 * only once, because the target has already been cleared when a second call arrives.
 */
package com.welrevel.znzi.business.Behavior.listadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class ProcessPlanAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private ProcessPlanAdapter.EmptyViewHolder target;

  public ProcessPlanAdapter$EmptyViewHolder_ViewBinding(ProcessPlanAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_tip_tv, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    ProcessPlanAdapter.EmptyViewHolder target = this.target;
    // A repeated unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEmpty = null;
    target.tvEmpty = null;
  }
}
