/*
 * Assigns NewMyFollowListFragment's view fields from the given root view. It sends clicks on
 * tvAddFollowList to the fragment's onClick and touches on the follow list to
 * cancelSwipeMenuLayout. There is no decor-view constructor, so the caller must pass the
 * fragment's inflated view as source. unbind clears the fields and both listeners and may run only
 * once.
 */
package com.welrevel.znzi.business.Follow.New.View;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrevel.znzi.R;

public class NewMyFollowListFragment_ViewBinding implements Unbinder {
  private NewMyFollowListFragment target;

  /**
   * Holds tvAddFollowList so unbind can remove its click listener.
   */
  private View view2131364996;

  /**
   * Holds the follow list view so unbind can remove its touch listener.
   */
  private View view2131362864;

  public NewMyFollowListFragment_ViewBinding(final NewMyFollowListFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tvAddFollowList, "field 'tvAddFollowList' and method 'onClick'");
    target.tvAddFollowList = Utils.castView(view, R.id.tvAddFollowList, "field 'tvAddFollowList'", TextView.class);
    view2131364996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
    target.ivSelFollows = Utils.findRequiredViewAsType(source, R.id.ivSelFollows, "field 'ivSelFollows'", ImageView.class);
    target.header_name = Utils.findRequiredViewAsType(source, R.id.header_name, "field 'header_name'", TextView.class);
    // The error text names both the field and the method, so a missing id reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.follow_list, "field 'followList' and method 'cancelSwipeMenuLayout'");
    target.followList = Utils.castView(view, R.id.follow_list, "field 'followList'", RecyclerView.class);
    view2131362864 = view;
    // The fragment's return value decides the outcome. If it returns true, the touch is consumed
    // and the RecyclerView's own touch handling does not run for that event.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.cancelSwipeMenuLayout(p0, p1);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewMyFollowListFragment target = this.target;
    // Guards against a second unbind, which would otherwise set fields on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvAddFollowList = null;
    target.back = null;
    target.rightImg = null;
    target.ivSelFollows = null;
    target.header_name = null;
    target.followList = null;
    target.refreshLayout = null;

    view2131364996.setOnClickListener(null);
    view2131364996 = null;
    // A touch listener, not a click listener, is removed here, matching how this view was bound.
    view2131362864.setOnTouchListener(null);
    view2131362864 = null;
  }
}
