/*
 * Binds MyDoctorActivity's view fields by id, routes clicks on back and iv_add_follow to its
 * onClick, and undoes all of it in unbind. Each required lookup fails at bind time if the layout
 * lacks the id, using the quoted text to name the field.
 */
package com.welrevel.znzi.business.Follow.New.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welrevel.znzi.R;

public class MyDoctorActivity_ViewBinding implements Unbinder {
  private MyDoctorActivity target;

  /**
   * Holds the view found for R.id.back so unbind can detach its click listener.
   */
  private View view7f0a00d8;

  private View view7f0a05f3;

  /**
   * With no explicit root, views are searched in the activity window's decor view.
   */
  public MyDoctorActivity_ViewBinding(MyDoctorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDoctorActivity_ViewBinding(final MyDoctorActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0a00d8 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.tlCoupon = Utils.findRequiredViewAsType(source, R.id.tl_coupon, "field 'tlCoupon'", TabLayout.class);
    target.vpCoupon = Utils.findRequiredViewAsType(source, R.id.vp_coupon, "field 'vpCoupon'", ViewPager.class);
    // This view is looked up only for its click listener; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.iv_add_follow, "method 'onClick'");
    view7f0a05f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyDoctorActivity target = this.target;
    // target doubles as the bound flag: clearing it first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.back = null;
    target.centerText = null;
    target.tlCoupon = null;
    target.vpCoupon = null;

    // Removing the listeners stops the views from holding references to the activity.
    view7f0a00d8.setOnClickListener(null);
    view7f0a00d8 = null;
    view7f0a05f3.setOnClickListener(null);
    view7f0a05f3 = null;
  }
}
