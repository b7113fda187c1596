/*
 * Binds HealthManagerActivity's seven view fields from a root view and sends clicks on the back
 * and search views to the activity's onClick. It keeps its own references to those two clickable
 * views so that unbind can detach their listeners after the activity's fields are cleared. unbind
 * may be called once, and a second call throws.
 */
package com.welrevel.znzi.business.Behavior.view;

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

public class HealthManagerActivity_ViewBinding implements Unbinder {
  private HealthManagerActivity target;

  /**
   * Kept apart from target's fields because unbind nulls those fields before it removes the
   * listeners.
   */
  private View backView;
  private View ivSearchView;

  public HealthManagerActivity_ViewBinding(HealthManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthManagerActivity_ViewBinding(final HealthManagerActivity target, View source) {
    this.target = target;

    View view;
    // Looked up without a type first so that the same view can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener ignores clicks that follow one another too closely, so a fast double
    // tap on back or search does not run onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.centerImg = Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'centerImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HealthManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.centerText = null;
    target.toolbar = null;
    target.centerImg = null;
    target.ivSearch = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    backView.setOnClickListener(null);
    backView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
