/*
 * Wires the empty-state holder's image and two text fields to the views with the matching ids
 * inside the given source view, and clears those fields again when unbind is called.
 */
package com.welrevel.znzi.business.Follow.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class FollowListAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private FollowListAdapter.EmptyViewHolder target;

  public FollowListAdapter$EmptyViewHolder_ViewBinding(FollowListAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'img'", ImageView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.empty_tip_tv, "field 'tipTv'", TextView.class);
    target.msgTv = Utils.findRequiredViewAsType(source, R.id.empty_msg_tv, "field 'msgTv'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowListAdapter.EmptyViewHolder target = this.target;
    // Unbind works only once: the first call nulls the stored target, so any later call throws
    // instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tipTv = null;
    target.msgTv = null;
  }
}
