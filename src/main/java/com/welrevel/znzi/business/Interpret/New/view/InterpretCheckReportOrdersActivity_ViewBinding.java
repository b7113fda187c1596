/*
 * Binds the order list screen's toolbar, back button, title, tab strip and pager into the
 * activity's fields, throwing if any id is missing or of another type. The back button also gets a
 * debouncing click listener that forwards to the activity's onClick. It is kept here so unbind can
 * remove that listener. unbind clears all five fields and may run only once.
 */
package com.welrevel.znzi.business.Interpret.New.view;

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

public class InterpretCheckReportOrdersActivity_ViewBinding implements Unbinder {
  private InterpretCheckReportOrdersActivity target;

  private View view7f0a00d8;

  public InterpretCheckReportOrdersActivity_ViewBinding(
      InterpretCheckReportOrdersActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public InterpretCheckReportOrdersActivity_ViewBinding(
      final InterpretCheckReportOrdersActivity target, View source) {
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
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.tlCoupon = Utils.findRequiredViewAsType(source, R.id.tl_coupon, "field 'tlCoupon'", TabLayout.class);
    target.vpCoupon = Utils.findRequiredViewAsType(source, R.id.vp_coupon, "field 'vpCoupon'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InterpretCheckReportOrdersActivity target = this.target;
    // target is nulled on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.back = null;
    target.centerText = null;
    target.tlCoupon = null;
    target.vpCoupon = null;

    // Detaching the listener releases the anonymous class's hold on the activity.
    view7f0a00d8.setOnClickListener(null);
    view7f0a00d8 = null;
  }
}
