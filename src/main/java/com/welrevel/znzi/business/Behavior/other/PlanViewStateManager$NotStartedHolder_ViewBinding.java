/*
 * Binds the five views of a NotStartedHolder from the source view into its fields and clears them
 * again in unbind, which throws IllegalStateException if called a second time.
 */
package com.welrevel.znzi.business.Behavior.other;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class PlanViewStateManager$NotStartedHolder_ViewBinding implements Unbinder {
  private PlanViewStateManager.NotStartedHolder target;

  public PlanViewStateManager$NotStartedHolder_ViewBinding(PlanViewStateManager.NotStartedHolder target,
      View source) {
    this.target = target;

    // Lookups search the manager's root layout, so an id may sit in either inflated panel. A
    // missing id or a wrong widget class throws IllegalStateException naming the field.
    target.rlEffectRely = Utils.findRequiredViewAsType(source, R.id.rlEffectRely, "field 'rlEffectRely'", RelativeLayout.class);
    target.tvPlanEffectValue = Utils.findRequiredViewAsType(source, R.id.tvPlanEffectValue, "field 'tvPlanEffectValue'", TextView.class);
    target.tvPlanEffectType = Utils.findRequiredViewAsType(source, R.id.tvPlanEffectType, "field 'tvPlanEffectType'", TextView.class);
    target.llPlanTimeSelectRely = Utils.findRequiredViewAsType(source, R.id.llPlanTimeSelectRely, "field 'llPlanTimeSelectRely'", LinearLayout.class);
    target.rvTimeSelect = Utils.findRequiredViewAsType(source, R.id.rvTimeSelect, "field 'rvTimeSelect'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlanViewStateManager.NotStartedHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any repeated unbind hits the check above.
    this.target = null;

    target.rlEffectRely = null;
    target.tvPlanEffectValue = null;
    target.tvPlanEffectType = null;
    target.llPlanTimeSelectRely = null;
    target.rvTimeSelect = null;
  }
}
