/*
 * Looks up the six views of a recommended-plan row in its inflated layout and stores them on the
 * holder; unbind later drops all six references and can run only once.
 */
package com.welrevel.znzi.business.Behavior.listadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class RecommendPlanAdapter$RecommendPlanViewHolder_ViewBinding implements Unbinder {
  private RecommendPlanAdapter.RecommendPlanViewHolder target;

  @UiThread
  public RecommendPlanAdapter$RecommendPlanViewHolder_ViewBinding(
      RecommendPlanAdapter.RecommendPlanViewHolder target,
      View source) {
    this.target = target;

    target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tv_plan_title, "field 'tvPlanTitle'", TextView.class);
    target.tvPlanEffect = Utils.findRequiredViewAsType(source, R.id.tvPlanEffect, "field 'tvPlanEffect'", TextView.class);
    target.tvPlanFriendPart = Utils.findRequiredViewAsType(source, R.id.tvPlanFriendPart, "field 'tvPlanFriendPart'", TextView.class);
    target.tvPlanCycle = Utils.findRequiredViewAsType(source, R.id.tvPlanCycle, "field 'tvPlanCycle'", TextView.class);
    target.tvCompletePerNum = Utils.findRequiredViewAsType(source, R.id.tvCompletePerNum, "field 'tvCompletePerNum'", TextView.class);
    // The cover is looked up last here, but order does not matter, since each lookup stands on its
    // own and throws if its view is missing.
    target.ivPlanCover = Utils.findRequiredViewAsType(source, R.id.iv_plan_cover, "field 'ivPlanCover'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecommendPlanAdapter.RecommendPlanViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call stops at the check above.
    this.target = null;

    target.tvPlanTitle = null;
    target.tvPlanEffect = null;
    target.tvPlanFriendPart = null;
    target.tvPlanCycle = null;
    target.tvCompletePerNum = null;
    target.ivPlanCover = null;
  }
}
