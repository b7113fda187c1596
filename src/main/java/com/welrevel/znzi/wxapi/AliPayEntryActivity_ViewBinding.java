/*
 * Binds AliPayEntryActivity's fields to views found under a root view, wires the back view's click
 * to the activity's OnClick, and undoes all of it in unbind. The one-argument constructor uses the
 * window's decor view as the root, so it must run after setContentView has inflated the layout.
 */
package com.welrevel.znzi.wxapi;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class AliPayEntryActivity_ViewBinding implements Unbinder {
  private AliPayEntryActivity target;

  /**
   * Kept so unbind can detach the click listener that the constructor set on the back view.
   */
  private View backView;

  public AliPayEntryActivity_ViewBinding(AliPayEntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AliPayEntryActivity_ViewBinding(final AliPayEntryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.back is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'OnClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener suppresses repeated clicks delivered in quick succession, so a
    // double tap on back calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Each lookup also checks the view's type, failing with the named field when the layout holds
    // a different widget class.
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.centerImg = Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'centerImg'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
    target.ivCommentSend = Utils.findRequiredViewAsType(source, R.id.ivCommentSend, "field 'ivCommentSend'", ImageView.class);
    target.ivCommentEdit = Utils.findRequiredViewAsType(source, R.id.ivCommentEdit, "field 'ivCommentEdit'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgFailed = Utils.findRequiredViewAsType(source, R.id.img_failed, "field 'imgFailed'", ImageView.class);
    target.tvFailed = Utils.findRequiredViewAsType(source, R.id.tv_failed, "field 'tvFailed'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.rlyFailed = Utils.findRequiredViewAsType(source, R.id.rly_failed, "field 'rlyFailed'", RelativeLayout.class);
    target.imgSucc = Utils.findRequiredViewAsType(source, R.id.img_succ, "field 'imgSucc'", ImageView.class);
    target.tvSucc = Utils.findRequiredViewAsType(source, R.id.tv_succ, "field 'tvSucc'", TextView.class);
    target.rlySucc = Utils.findRequiredViewAsType(source, R.id.rly_succ, "field 'rlySucc'", RelativeLayout.class);
    target.successTv = Utils.findRequiredViewAsType(source, R.id.successTv, "field 'successTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AliPayEntryActivity target = this.target;
    // A second unbind throws rather than passing silently, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.centerText = null;
    target.centerImg = null;
    target.rightText = null;
    target.rightImg = null;
    target.ivCommentSend = null;
    target.ivCommentEdit = null;
    target.toolbar = null;
    target.imgFailed = null;
    target.tvFailed = null;
    target.tvError = null;
    target.rlyFailed = null;
    target.imgSucc = null;
    target.tvSucc = null;
    target.rlySucc = null;
    target.successTv = null;

    // Removing the listener drops the anonymous class's reference back to the activity through the
    // view.
    backView.setOnClickListener(null);
    backView = null;
  }
}
