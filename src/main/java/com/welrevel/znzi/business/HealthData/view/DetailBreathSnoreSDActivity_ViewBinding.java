/*
 * Wires a DetailBreathSnoreSDActivity to its layout: each annotated field gets the view with the
 * matching id, cast to the field's type. The back button, the normalPic sample image and the ivSDA
 * demo image also get debouncing listeners that all call the activity's onClick, which tells them
 * apart by view id. unbind reverses this by nulling the activity's fields, then removing the three
 * listeners through the views this binding kept.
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

public class DetailBreathSnoreSDActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind, and unbind checks it to reject a
   * second call.
   */
  private DetailBreathSnoreSDActivity target;

  private View view7f0a00d8;

  /**
   * The sample picture view, kept here so its listener can still be removed after target.normalPic
   * is nulled.
   */
  private View view7f0a0898;

  private View view7f0a05bb;

  public DetailBreathSnoreSDActivity_ViewBinding(DetailBreathSnoreSDActivity target) {
    // Uses the decor view as the search root, so this constructor works only after setContentView
    // has added the layout to the window.
    this(target, target.getWindow().getDecorView());
  }

  public DetailBreathSnoreSDActivity_ViewBinding(final DetailBreathSnoreSDActivity target,
                                                 View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException naming this field when the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0a00d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of these lookups also throws if the id is missing or the view is not the requested
    // class, for example if the layout's wv were not a MyWebView.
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
    // ivSDA gets a listener even when hidden in live mode, and the activity's onClick ignores it
    // when no demo drawable was passed.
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
    DetailBreathSnoreSDActivity target = this.target;
    // Guards against double unbinding, which would otherwise call setOnClickListener on the null
    // fields below.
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

    // Order matters: the activity's fields are already null, so the listeners are cleared through
    // this binding's own view references.
    view7f0a00d8.setOnClickListener(null);
    view7f0a00d8 = null;
    view7f0a0898.setOnClickListener(null);
    view7f0a0898 = null;
    view7f0a05bb.setOnClickListener(null);
    view7f0a05bb = null;
  }
}
