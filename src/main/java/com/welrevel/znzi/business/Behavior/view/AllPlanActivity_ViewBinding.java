/*
 * Connects AllPlanActivity to its layout by finding each required view by id, casting it into the
 * matching activity field, and routing clicks on back and ivSearch to the activity's onClick.
 * unbind reverses this exactly once: it nulls all seven view fields and removes both click
 * listeners so the views no longer refer to the activity. The activity's own bind field decides
 * whether its network callbacks still act after this has run.
 */
package com.welrevel.znzi.business.Behavior.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.view.UILoaderLayout;

public class AllPlanActivity_ViewBinding implements Unbinder {
  private AllPlanActivity target;

  /**
   * Keeps the back view so unbind can remove its click listener; view7f0a05bd does the same for
   * ivSearch.
   */
  private View view7f0a00d8;

  private View view7f0a05bd;

  @UiThread
  public AllPlanActivity_ViewBinding(AllPlanActivity target) {
    // Uses the window's decor view as the root for every id lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllPlanActivity_ViewBinding(final AllPlanActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView throws if the layout lacks this id, and the description string names the
    // field and method in the error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0a00d8 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // processed, then forwards the click to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    view7f0a05bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tlCoupon = Utils.findRequiredViewAsType(source, R.id.tl_coupon, "field 'tlCoupon'", TabLayout.class);
    target.vpCoupon = Utils.findRequiredViewAsType(source, R.id.vp_coupon, "field 'vpCoupon'", ViewPager.class);
    target.uiLoader = Utils.findRequiredViewAsType(source, R.id.uiLoader, "field 'uiLoader'", UILoaderLayout.class);
  }

  @Override
  public void unbind() {
    AllPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails the check above and throws instead of
    // dereferencing views that were already nulled.
    this.target = null;

    target.toolbar = null;
    target.back = null;
    target.centerText = null;
    target.ivSearch = null;
    target.tlCoupon = null;
    target.vpCoupon = null;
    target.uiLoader = null;

    view7f0a00d8.setOnClickListener(null);
    view7f0a00d8 = null;
    view7f0a05bd.setOnClickListener(null);
    view7f0a05bd = null;
  }
}
