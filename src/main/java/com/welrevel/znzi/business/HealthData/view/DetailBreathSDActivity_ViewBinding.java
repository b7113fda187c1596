/*
 * Connects the views in the layout of a DetailBreathSDActivity to its fields and sends clicks on
 * the back button, the sample picture and the demo image to the activity's onClick. The
 * constructor looks each view up by id under a root view, casts it and assigns it, and keeps the
 * three clickable views in its own fields. unbind later clears the activity's fields and those
 * three listeners, and it may run only once per binding.
 */
package com.welrevel.znzi.business.HealthData.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.widget.webview.MyWebView;

public class DetailBreathSDActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes it the marker for whether bindings are still live.
   */
  private DetailBreathSDActivity target;

  /**
   * Kept here because unbind nulls target.back before clearing listeners, so the view is only
   * reachable through this field.
   */
  private View view7f0a00d8;

  private View view7f0a0898;

  private View view7f0a05bb;

  public DetailBreathSDActivity_ViewBinding(DetailBreathSDActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public DetailBreathSDActivity_ViewBinding(final DetailBreathSDActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0a00d8 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which forwards
    // the click to the activity's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views in this block are only looked up and cast, and get no listeners.
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'centerText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightText'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.myChartName = Utils.findRequiredViewAsType(source, R.id.myChartName, "field 'myChartName'", TextView.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", MyWebView.class);
    target.psdRelay = Utils.findRequiredViewAsType(source, R.id.psdRelay, "field 'psdRelay'", LinearLayout.class);
    target.normalName = Utils.findRequiredViewAsType(source, R.id.normalName, "field 'normalName'", TextView.class);
    target.psdNormalRelay = Utils.findRequiredViewAsType(source, R.id.psdNormalRelay, "field 'psdNormalRelay'", LinearLayout.class);
    target.unNormalName = Utils.findRequiredViewAsType(source, R.id.unNormalName, "field 'unNormalName'", TextView.class);
    target.psdUnNormalRelay = Utils.findRequiredViewAsType(source, R.id.psdUnNormalRelay, "field 'psdUnNormalRelay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.normalPic, "field 'normalPic' and method 'onClick'");
    target.normalPic = Utils.castView(view, R.id.normalPic, "field 'normalPic'", ImageView.class);
    view7f0a0898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSDA, "field 'ivSDA' and method 'onClick'");
    target.ivSDA = Utils.castView(view, R.id.ivSDA, "field 'ivSDA'", ImageView.class);
    view7f0a05bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DetailBreathSDActivity target = this.target;
    // A second unbind call throws here instead of acting on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.centerText = null;
    target.rightText = null;
    target.rightImg = null;
    target.toolbar = null;
    target.myChartName = null;
    target.wv = null;
    target.psdRelay = null;
    target.normalName = null;
    target.psdNormalRelay = null;
    target.unNormalName = null;
    target.psdUnNormalRelay = null;
    target.normalPic = null;
    target.ivSDA = null;

    // Listeners are removed so the views no longer hold the anonymous classes, which capture the
    // activity.
    view7f0a00d8.setOnClickListener(null);
    view7f0a00d8 = null;
    view7f0a0898.setOnClickListener(null);
    view7f0a0898 = null;
    view7f0a05bb.setOnClickListener(null);
    view7f0a05bb = null;
  }
}
