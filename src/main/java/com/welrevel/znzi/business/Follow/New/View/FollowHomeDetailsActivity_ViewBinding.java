/*
 * Connects FollowHomeDetailsActivity's annotated fields to views in the layout and routes their
 * clicks to its onClick. The constructor looks up each required view and casts it to the field's
 * type. For each clickable view it keeps a reference and attaches a debouncing listener that calls
 * target.onClick. unbind reverses this once: it nulls the activity's fields, detaches every
 * listener, and throws if it is called a second time.
 */
package com.welrevel.znzi.business.Follow.New.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.widget.viewpager.NoScrollViewPager;

public class FollowHomeDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which also marks this binding as cleared.
   */
  private FollowHomeDetailsActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener later, even for
   * views that have no field on the activity.
   */
  private View view7f0a0008;

  private View view7f0a063a;

  private View view7f0a022f;

  private View view7f0a0234;

  private View view7f0a0233;

  private View view7f0a0230;

  private View view7f0a022e;

  private View view7f0a0231;

  private View view7f0a022d;

  /**
   * With no source given, lookups search the activity window's decor view, which holds the whole
   * content layout.
   */
  public FollowHomeDetailsActivity_ViewBinding(FollowHomeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FollowHomeDetailsActivity_ViewBinding(final FollowHomeDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has the
    // wrong type. The quoted description names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0a0008 = view;
    // Every listener forwards to the same target.onClick, which sorts clicks by view id.
    // DebouncingOnClickListener filters out rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_point_menu, "field 'ivPointMenu' and method 'onClick'");
    target.ivPointMenu = Utils.castView(view, R.id.iv_point_menu, "field 'ivPointMenu'", ImageView.class);
    view7f0a063a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveRadioButton, "field 'liveRadioButton' and method 'onClick'");
    target.liveRadioButton = Utils.castView(view, R.id.liveRadioButton, "field 'liveRadioButton'", RadioButton.class);
    view7f0a022f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dayRadioButton, "field 'dayRadioButton' and method 'onClick'");
    target.dayRadioButton = Utils.castView(view, R.id.dayRadioButton, "field 'dayRadioButton'", RadioButton.class);
    view7f0a0234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.day7RadioButton, "field 'day7RadioButton' and method 'onClick'");
    target.day7RadioButton = Utils.castView(view, R.id.day7RadioButton, "field 'day7RadioButton'", RadioButton.class);
    view7f0a0233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.day30RadioButton, "field 'day30RadioButton' and method 'onClick'");
    target.day30RadioButton = Utils.castView(view, R.id.day30RadioButton, "field 'day30RadioButton'", RadioButton.class);
    view7f0a0230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.day90RadioButton, "field 'day90RadioButton' and method 'onClick'");
    target.day90RadioButton = Utils.castView(view, R.id.day90RadioButton, "field 'day90RadioButton'", RadioButton.class);
    view7f0a022e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    // day180RadioButton is bound for its click only: the activity has no field for it, so only the
    // listener and this view reference are stored.
    view = Utils.findRequiredView(source, R.id.day180RadioButton, "method 'onClick'");
    view7f0a022d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FollowHomeDetailsActivity target = this.target;
    // A second call finds target already null and throws instead of running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after its layout is gone.
    target.toolbar = null;
    target.back = null;
    target.centerText = null;
    target.ivPointMenu = null;
    target.liveRadioButton = null;
    target.dayRadioButton = null;
    target.day7RadioButton = null;
    target.day30RadioButton = null;
    target.day90RadioButton = null;
    target.radio = null;
    target.viewPager = null;

    // Removing each listener drops the anonymous listener objects, which capture target. Otherwise
    // the views would keep the activity reachable.
    view7f0a0008.setOnClickListener(null);
    view7f0a0008 = null;
    view7f0a063a.setOnClickListener(null);
    view7f0a063a = null;
    view7f0a022f.setOnClickListener(null);
    view7f0a022f = null;
    view7f0a0234.setOnClickListener(null);
    view7f0a0234 = null;
    view7f0a0233.setOnClickListener(null);
    view7f0a0233 = null;
    view7f0a0230.setOnClickListener(null);
    view7f0a0230 = null;
    view7f0a022e.setOnClickListener(null);
    view7f0a022e = null;
    view7f0a022d.setOnClickListener(null);
    view7f0a022d = null;
  }
}
