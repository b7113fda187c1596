/*
 * Connects InterpretDetailActivity's view fields to the views in its layout and sends taps on back
 * and ivCommentEdit to the activity's onClick. The constructor looks up each id under the given
 * root view, and unbind clears every field and both click listeners. Every lookup is required, so
 * the activity must have set its content view before this binding is built.
 */
package com.welrevel.znzi.business.Interpret.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrevel.znzi.R;

public class InterpretDetailActivity_ViewBinding implements Unbinder {
  private InterpretDetailActivity target;

  private View backClickView;

  private View ivCommentEditClickView;

  /**
   * Uses the window's decor view as the root, so the lookups cover the whole content view.
   */
  public InterpretDetailActivity_ViewBinding(InterpretDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InterpretDetailActivity_ViewBinding(final InterpretDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the id is missing it fails with this description naming the field and
    // the method, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // Kept so unbind can later detach the click listener.
    backClickView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onClick, which runs its
    // own AntiDoubleUtils check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.centerImg = Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'centerImg'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
    target.ivCommentSend = Utils.findRequiredViewAsType(source, R.id.ivCommentSend, "field 'ivCommentSend'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivCommentEdit, "field 'ivCommentEdit' and method 'onClick'");
    target.ivCommentEdit = Utils.castView(view, R.id.ivCommentEdit, "field 'ivCommentEdit'", ImageView.class);
    ivCommentEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvCommnetDetail = Utils.findRequiredViewAsType(source, R.id.rvCommnetDetail, "field 'rvCommnetDetail'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InterpretDetailActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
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
    target.rvCommnetDetail = null;
    target.refreshLayout = null;

    // Detaching the listeners removes their references to the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    ivCommentEditClickView.setOnClickListener(null);
    ivCommentEditClickView = null;
  }
}
