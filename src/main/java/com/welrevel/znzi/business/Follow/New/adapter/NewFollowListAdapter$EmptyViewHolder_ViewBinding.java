/*
 * Binds the three views of NewFollowListAdapter.EmptyViewHolder from the inflated placeholder row,
 * and releases them again. The constructor fills img, tipTv and msgTv by id. unbind clears them
 * and the target, and can run only once.
 */
package com.welrevel.znzi.business.Follow.New.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class NewFollowListAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private NewFollowListAdapter.EmptyViewHolder target;

  public NewFollowListAdapter$EmptyViewHolder_ViewBinding(NewFollowListAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once, naming the field in its message, when the id is missing from
    // source or has another view type.
    target.img = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'img'", ImageView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.empty_tip_tv, "field 'tipTv'", TextView.class);
    target.msgTv = Utils.findRequiredViewAsType(source, R.id.empty_msg_tv, "field 'msgTv'", TextView.class);
  }

  @Override
  public void unbind() {
    NewFollowListAdapter.EmptyViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tipTv = null;
    target.msgTv = null;
  }
}
