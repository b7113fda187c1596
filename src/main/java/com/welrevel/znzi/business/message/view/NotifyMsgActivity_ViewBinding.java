/*
 * Binds NotifyMsgActivity's views to its fields and routes taps on the back view to its onClick,
 * then clears all of it in unbind. The one-argument constructor searches the window's decor view;
 * the two-argument one looks up each id in source and throws, naming the field, when a view is
 * missing or of another type. unbind may run only once: a second call throws
 * IllegalStateException.
 */
package com.welrevel.znzi.business.message.view;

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

public class NotifyMsgActivity_ViewBinding implements Unbinder {
  private NotifyMsgActivity target;

  /**
   * Kept so unbind can remove the click listener from the back view after the activity's fields
   * are cleared.
   */
  private View viewBack;

  public NotifyMsgActivity_ViewBinding(NotifyMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotifyMsgActivity_ViewBinding(final NotifyMsgActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.centerImg = Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'centerImg'", ImageView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivCommentEdit = Utils.findRequiredViewAsType(source, R.id.ivCommentEdit, "field 'ivCommentEdit'", ImageView.class);
    target.ivCommentSend = Utils.findRequiredViewAsType(source, R.id.ivCommentSend, "field 'ivCommentSend'", ImageView.class);
    target.rvNotify = Utils.findRequiredViewAsType(source, R.id.rvNotify, "field 'rvNotify'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NotifyMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the null check above instead of touching the views
    // again.
    this.target = null;

    target.back = null;
    target.centerText = null;
    target.centerImg = null;
    target.rightImg = null;
    target.rightText = null;
    target.toolbar = null;
    target.ivCommentEdit = null;
    target.ivCommentSend = null;
    target.rvNotify = null;
    target.refreshLayout = null;

    // Removing the listener lets go of the anonymous listener, which holds a reference to the
    // activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
