/*
 * Finds the sport-detail screen's toolbar, back image, title texts, tab layout and view pager
 * under one root view and writes them into the activity's fields. Taps on the back image go to
 * onViewClicked along with the tapped view. Binding throws on the first missing or mistyped view,
 * and unbind may run once: it nulls the fields, then detaches the back listener.
 */
package com.welrevel.znzi.business.Home.RunningMan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Home.RunningMan.Widget.AMapScrollViewPager;

public class RunningManSportDetailActivity_ViewBinding implements Unbinder {
  private RunningManSportDetailActivity target;

  /**
   * Holds the back view only so unbind can remove its listener later.
   */
  private View backView;

  public RunningManSportDetailActivity_ViewBinding(RunningManSportDetailActivity target) {
    // Uses the decor view as the search root, so call it only after the content view is set, or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public RunningManSportDetailActivity_ViewBinding(RunningManSportDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so the activity's handler can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    // The field name differs from the layout id "vp", so renaming either one means changing this
    // lookup.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", AMapScrollViewPager.class);
  }

  @Override
  public void unbind() {
    RunningManSportDetailActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.back = null;
    target.centerText = null;
    target.rightText = null;
    target.commonTabLayout = null;
    target.mViewPager = null;

    // The listener holds the captured activity, so it is removed to cut the back view's reference
    // to it.
    backView.setOnClickListener(null);
    backView = null;
  }
}
