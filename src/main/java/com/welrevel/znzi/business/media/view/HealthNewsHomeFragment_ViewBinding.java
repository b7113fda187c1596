/*
 * Sets HealthNewsHomeFragment's four view fields by resource id from the given root view, checking
 * each view's type, and sets them back to null on unbind. unbind works once per binding: the
 * target is cleared first, so a second call throws.
 */
package com.welrevel.znzi.business.media.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.view.UILoaderLayout;

public class HealthNewsHomeFragment_ViewBinding implements Unbinder {
  private HealthNewsHomeFragment target;

  @UiThread
  public HealthNewsHomeFragment_ViewBinding(HealthNewsHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another class; the
    // quoted field name appears in that error message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivChangeNextTab = Utils.findRequiredViewAsType(source, R.id.ivChangeNextTab, "field 'ivChangeNextTab'", ImageView.class);
    target.uiLoader = Utils.findRequiredViewAsType(source, R.id.uiLoader, "field 'uiLoader'", UILoaderLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthNewsHomeFragment target = this.target;
    // The target reference is the only state, so a null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ivChangeNextTab = null;
    target.uiLoader = null;
  }
}
