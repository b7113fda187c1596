/*
 * Wires five text fields of a follow-request row holder to views found by id in the source view,
 * and nulls them again on unbind. The fields are the agreed and rejected state labels, the reject
 * and agree buttons, and the view holding the request id.
 */
package com.welrevel.znzi.business.Follow.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class FollowListAdapter$FollowMeViewHolder_ViewBinding implements Unbinder {
  private FollowListAdapter.FollowMeViewHolder target;

  public FollowListAdapter$FollowMeViewHolder_ViewBinding(FollowListAdapter.FollowMeViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or the view is not a TextView, so
    // a layout mismatch shows up here rather than as a null field later.
    target.stateAgreeTv = Utils.findRequiredViewAsType(source, R.id.state_agree_tv, "field 'stateAgreeTv'", TextView.class);
    target.stateRejectTv = Utils.findRequiredViewAsType(source, R.id.state_reject_tv, "field 'stateRejectTv'", TextView.class);
    target.rejectTv = Utils.findRequiredViewAsType(source, R.id.reject_tv, "field 'rejectTv'", TextView.class);
    target.agreeTv = Utils.findRequiredViewAsType(source, R.id.agree_tv, "field 'agreeTv'", TextView.class);
    target.followRequestId = Utils.findRequiredViewAsType(source, R.id.follow_request_id, "field 'followRequestId'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowListAdapter.FollowMeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateAgreeTv = null;
    target.stateRejectTv = null;
    target.rejectTv = null;
    target.agreeTv = null;
    target.followRequestId = null;
  }
}
