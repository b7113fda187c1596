/*
 * Binds RecordWeightDetailsActivity's views and routes clicks on its back and right icons to the
 * activity's onClick. unbind later clears the fields and detaches both listeners.
 */
package com.welrevel.znzi.business.phy.view;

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

public class RecordWeightDetailsActivity_ViewBinding implements Unbinder {
  private RecordWeightDetailsActivity target;

  /**
   * Keeps the back view so unbind can remove its listener.
   */
  private View view2131362008;

  /**
   * Keeps the right image view for the same reason.
   */
  private View view2131364267;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  public RecordWeightDetailsActivity_ViewBinding(RecordWeightDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordWeightDetailsActivity_ViewBinding(final RecordWeightDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131362008 = view;
    // A debouncing listener drops clicks that arrive before it re-arms on the main thread, which
    // keeps a quick double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rightImg, "field 'rightImg' and method 'onClick'");
    target.rightImg = Utils.castView(view, R.id.rightImg, "field 'rightImg'", ImageView.class);
    view2131364267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RecordWeightDetailsActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.centerText = null;
    target.toolbar = null;
    target.rightImg = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Detaching the listeners drops their references to the activity, which they captured as
    // target.
    view2131362008.setOnClickListener(null);
    view2131362008 = null;
    view2131364267.setOnClickListener(null);
    view2131364267 = null;
  }
}
