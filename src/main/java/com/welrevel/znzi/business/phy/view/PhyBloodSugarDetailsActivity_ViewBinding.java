/*
 * Binds the blood-sugar details activity's toolbar, title, icons, tab strip and pager to its
 * fields, and sends clicks on back and rightImg to its onClick. unbind reverses this and can run
 * only once.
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

public class PhyBloodSugarDetailsActivity_ViewBinding implements Unbinder {
  private PhyBloodSugarDetailsActivity target;

  private View back;

  private View rightImg;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this constructor runs.
   */
  public PhyBloodSugarDetailsActivity_ViewBinding(PhyBloodSugarDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhyBloodSugarDetailsActivity_ViewBinding(final PhyBloodSugarDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    back = view;
    // The listener captures target and forwards each debounced click to onClick, which switches on
    // the view id.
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
    rightImg = view;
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
    PhyBloodSugarDetailsActivity target = this.target;
    // A repeated call throws here, because this.target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.centerText = null;
    target.toolbar = null;
    target.rightImg = null;
    target.tabLayout = null;
    target.viewPager = null;

    // The activity's fields are already null at this point. The two Views kept in this class are
    // the only way left to detach the listeners that still reference the activity.
    back.setOnClickListener(null);
    back = null;
    rightImg.setOnClickListener(null);
    rightImg = null;
  }
}
