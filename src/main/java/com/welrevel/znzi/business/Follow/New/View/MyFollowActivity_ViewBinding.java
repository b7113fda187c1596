/*
 * Binds MyFollowActivity's toolbar, back, title, add icon, tab layout and swipe pager by id, and
 * forwards clicks on back and iv_add_follow to its onClick. unbind nulls those fields, detaches
 * both listeners and marks the binding as released. Each required lookup fails at bind time if the
 * layout lacks the id, using the quoted text to name the field.
 */
package com.welrevel.znzi.business.Follow.New.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.view.SwipeViewPager;

public class MyFollowActivity_ViewBinding implements Unbinder {
  private MyFollowActivity target;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  private View view7f0a00d8;

  /**
   * Holds the add-follow view so unbind can remove its click listener.
   */
  private View view7f0a05f3;

  /**
   * Without an explicit root, lookups search the activity window's decor view.
   */
  public MyFollowActivity_ViewBinding(MyFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFollowActivity_ViewBinding(final MyFollowActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0a00d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    // Unlike the doctor screen's binding, this view is also stored in the addFollow field.
    view = Utils.findRequiredView(source, R.id.iv_add_follow, "field 'addFollow' and method 'onClick'");
    target.addFollow = Utils.castView(view, R.id.iv_add_follow, "field 'addFollow'", ImageView.class);
    view7f0a05f3 = view;
    // The debouncing listener drops rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tlCoupon = Utils.findRequiredViewAsType(source, R.id.tl_coupon, "field 'tlCoupon'", TabLayout.class);
    target.vpCoupon = Utils.findRequiredViewAsType(source, R.id.vp_coupon, "field 'vpCoupon'", SwipeViewPager.class);
  }

  @Override
  public void unbind() {
    MyFollowActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.back = null;
    target.centerText = null;
    target.addFollow = null;
    target.tlCoupon = null;
    target.vpCoupon = null;

    // Detaching the listeners drops the views' references back to the activity.
    view7f0a00d8.setOnClickListener(null);
    view7f0a00d8 = null;
    view7f0a05f3.setOnClickListener(null);
    view7f0a05f3 = null;
  }
}
