/*
 * Connects the view fields of CompletedPlanViewHolder to a row view and releases them later. The
 * constructor fills each field by id; unbind clears them and may be called only once.
 */
package com.welrevel.znzi.business.Behavior.listadapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

/**
 * Holds the target until unbind, which breaks the link so the holder no longer references its
 * views through this object.
 */
public class CompletedPlanAdapter$CompletedPlanViewHolder_ViewBinding implements Unbinder {
  private CompletedPlanAdapter.CompletedPlanViewHolder target;

  @UiThread
  public CompletedPlanAdapter$CompletedPlanViewHolder_ViewBinding(
      CompletedPlanAdapter.CompletedPlanViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has a different
    // type; the quoted field name identifies which field failed in that error.
    target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tvPlanTitle, "field 'tvPlanTitle'", TextView.class);
    target.tvPlanEffect = Utils.findRequiredViewAsType(source, R.id.tvPlanEffect, "field 'tvPlanEffect'", TextView.class);
    target.tvPlanCycle = Utils.findRequiredViewAsType(source, R.id.tvPlanCycle, "field 'tvPlanCycle'", TextView.class);
    target.tvPlanFriendPart = Utils.findRequiredViewAsType(source, R.id.tvPlanFriendPart, "field 'tvPlanFriendPart'", TextView.class);
    target.tvCompletePerNum = Utils.findRequiredViewAsType(source, R.id.tvCompletePerNum, "field 'tvCompletePerNum'", TextView.class);
    target.tvPlanCompleteTime = Utils.findRequiredViewAsType(source, R.id.tvPlanCompleteTime, "field 'tvPlanCompleteTime'", TextView.class);
    target.ivPlanCover = Utils.findRequiredViewAsType(source, R.id.ivPlanCover, "field 'ivPlanCover'", ImageView.class);
    // btnJoin must be a Button in item_completed_plan, not just any view, or the lookup fails.
    target.btnJoin = Utils.findRequiredViewAsType(source, R.id.btnJoin, "field 'btnJoin'", Button.class);
  }

  @Override
  public void unbind() {
    CompletedPlanAdapter.CompletedPlanViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's view references so they are not kept alive after
    // unbinding.
    target.tvPlanTitle = null;
    target.tvPlanEffect = null;
    target.tvPlanCycle = null;
    target.tvPlanFriendPart = null;
    target.tvCompletePerNum = null;
    target.tvPlanCompleteTime = null;
    target.ivPlanCover = null;
    target.btnJoin = null;
  }
}
