/*
 * Looks up the views of a MoreChartActivity layout, assigns them to the activity's fields, and
 * sends clicks on four of them to the activity's single OnClick method. The one-argument
 * constructor uses the window's decor view as the root to search. Each click-bound view is also
 * kept in its own field here, so unbind can detach its listener. unbind clears the activity's view
 * fields and then the listeners, and it can run only once per binding.
 */
package com.welrevel.znzi.business.reports.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welrevel.znzi.R;
import com.welrevel.znzi.widget.webview.MyWebView;

public class MoreChartActivity_ViewBinding implements Unbinder {
  /**
   * Set to null at the start of unbind, so a null value marks a binding that is already cleared.
   */
  private MoreChartActivity target;

  /**
   * The click-bound views are held here, not read back from the activity, because unbind nulls the
   * activity's fields before it removes the listeners.
   */
  private View view7f0a00d8;

  private View view7f0a09ac;

  private View view7f0a05b9;

  private View view7f0a024e;

  public MoreChartActivity_ViewBinding(MoreChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreChartActivity_ViewBinding(final MoreChartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'OnClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0a00d8 = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until a
    // posted re-enable runs on the main thread, so a fast double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same OnClick, so the activity must tell the views apart by
        // their ids.
        target.OnClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call and throws if the view is
    // missing or of another type.
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightText, "field 'rightText' and method 'OnClick'");
    target.rightText = Utils.castView(view, R.id.rightText, "field 'rightText'", TextView.class);
    view7f0a09ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRotaScreen, "field 'ivRotaScreen' and method 'OnClick'");
    target.ivRotaScreen = Utils.castView(view, R.id.ivRotaScreen, "field 'ivRotaScreen'", ImageView.class);
    view7f0a05b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.wvMoreChart = Utils.findRequiredViewAsType(source, R.id.wvMoreChart, "field 'wvMoreChart'", MyWebView.class);
    view = Utils.findRequiredView(source, R.id.centerImg, "field 'centerImg' and method 'OnClick'");
    target.centerImg = Utils.castView(view, R.id.centerImg, "field 'centerImg'", ImageView.class);
    view7f0a024e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.switchLine = Utils.findRequiredViewAsType(source, R.id.switch_line, "field 'switchLine'", Switch.class);
    target.flLocation = Utils.findRequiredViewAsType(source, R.id.fl_location, "field 'flLocation'", FrameLayout.class);
    target.llTools = Utils.findRequiredViewAsType(source, R.id.ll_tools, "field 'llTools'", LinearLayout.class);
    target.ivHeartBeat = Utils.findRequiredViewAsType(source, R.id.iv_heartBeat, "field 'ivHeartBeat'", SubsamplingScaleImageView.class);
  }

  @Override
  public void unbind() {
    MoreChartActivity target = this.target;
    // A second unbind fails here instead of dereferencing already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.centerText = null;
    target.rightText = null;
    target.ivRotaScreen = null;
    target.rightImg = null;
    target.toolbar = null;
    target.wvMoreChart = null;
    target.centerImg = null;
    target.switchLine = null;
    target.flLocation = null;
    target.llTools = null;
    target.ivHeartBeat = null;

    // Removing the listener drops the anonymous class and its captured target, so the view no
    // longer holds the activity.
    view7f0a00d8.setOnClickListener(null);
    view7f0a00d8 = null;
    view7f0a09ac.setOnClickListener(null);
    view7f0a09ac = null;
    view7f0a05b9.setOnClickListener(null);
    view7f0a05b9 = null;
    view7f0a024e.setOnClickListener(null);
    view7f0a024e = null;
  }
}
