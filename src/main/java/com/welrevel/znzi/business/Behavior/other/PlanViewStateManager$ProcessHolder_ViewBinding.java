/*
 * Binds the nine views of a ProcessHolder, including the punch button and the unsigned list, into
 * the holder's fields, and unbind nulls them again. ButterKnife.bind in the holder constructor
 * creates it, and PlanViewStateManager calls unbind when it clears the in-progress panel. A second
 * unbind throws IllegalStateException.
 */
package com.welrevel.znzi.business.Behavior.other;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class PlanViewStateManager$ProcessHolder_ViewBinding implements Unbinder {
  private PlanViewStateManager.ProcessHolder target;

  public PlanViewStateManager$ProcessHolder_ViewBinding(PlanViewStateManager.ProcessHolder target,
      View source) {
    this.target = target;

    // The source is the root layout holding only the in-progress panel. Each required lookup
    // throws IllegalStateException if the id is absent or its view is not the declared class.
    target.llSignRely = Utils.findRequiredViewAsType(source, R.id.llSignRely, "field 'llSignRely'", LinearLayout.class);
    target.tvDaysOfPunch = Utils.findRequiredViewAsType(source, R.id.tvDaysOfPunch, "field 'tvDaysOfPunch'", TextView.class);
    target.tvPlanProcessValue = Utils.findRequiredViewAsType(source, R.id.tvPlanProcessValue, "field 'tvPlanProcessValue'", TextView.class);
    target.rvUnPunchList = Utils.findRequiredViewAsType(source, R.id.rvUnPunchList, "field 'rvUnPunchList'", RecyclerView.class);
    target.tvPlanEffectTitleCur = Utils.findRequiredViewAsType(source, R.id.tvPlanEffectTitleCur, "field 'tvPlanEffectTitleCur'", TextView.class);
    target.tvPlanEffectValueCur = Utils.findRequiredViewAsType(source, R.id.tvPlanEffectValueCur, "field 'tvPlanEffectValueCur'", TextView.class);
    target.tvEncourageContent = Utils.findRequiredViewAsType(source, R.id.tvEncourageContent, "field 'tvEncourageContent'", TextView.class);
    target.llEffectRely = Utils.findRequiredViewAsType(source, R.id.llEffectRely, "field 'llEffectRely'", LinearLayout.class);
    target.btnPunch = Utils.findRequiredViewAsType(source, R.id.btnPunch, "field 'btnPunch'", Button.class);
  }

  @Override
  public void unbind() {
    PlanViewStateManager.ProcessHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the early check rejects any later
    // call.
    this.target = null;

    target.llSignRely = null;
    target.tvDaysOfPunch = null;
    target.tvPlanProcessValue = null;
    target.rvUnPunchList = null;
    target.tvPlanEffectTitleCur = null;
    target.tvPlanEffectValueCur = null;
    target.tvEncourageContent = null;
    target.llEffectRely = null;
    // Only the holder's reference is dropped; the click listener that processConvert set stays on
    // the button view itself.
    target.btnPunch = null;
  }
}
