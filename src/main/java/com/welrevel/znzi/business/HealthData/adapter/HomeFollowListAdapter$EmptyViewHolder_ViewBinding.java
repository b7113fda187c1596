/*
 * Fills the empty-list holder's image view and two text views from the inflated row, and clears
 * them again on unbind. ButterKnife.bind in that holder's constructor creates this binding.
 */
package com.welrevel.znzi.business.HealthData.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class HomeFollowListAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private HomeFollowListAdapter.EmptyViewHolder target;

  public HomeFollowListAdapter$EmptyViewHolder_ViewBinding(HomeFollowListAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent or the view has another type.
    target.img = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'img'", ImageView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.empty_tip_tv, "field 'tipTv'", TextView.class);
    target.msgTv = Utils.findRequiredViewAsType(source, R.id.empty_msg_tv, "field 'msgTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFollowListAdapter.EmptyViewHolder target = this.target;
    // A second unbind call fails here, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tipTv = null;
    target.msgTv = null;
  }
}
