/*
 * Copies the views of the fragment's inflated layout into its four annotated fields and clears
 * them again. The constructor looks up each view id with findRequiredViewAsType, which fails on a
 * missing view or a wrong type. unbind nulls the fields and may succeed only once.
 */
package com.welrevel.znzi.business.media.view;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.view.UILoaderLayout;

public class HealthLectureFragment_ViewBinding implements Unbinder {
  private HealthLectureFragment target;

  public HealthLectureFragment_ViewBinding(HealthLectureFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.ivChangeNextTab = Utils.findRequiredViewAsType(source, R.id.ivChangeNextTab, "field 'ivChangeNextTab'", ImageView.class);
    target.uiLoader = Utils.findRequiredViewAsType(source, R.id.uiLoader, "field 'uiLoader'", UILoaderLayout.class);
  }

  @Override
  public void unbind() {
    HealthLectureFragment target = this.target;
    // A second call throws, which is why HealthLectureFragment nulls its bind reference right
    // after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ivChangeNextTab = null;
    target.uiLoader = null;
  }
}
