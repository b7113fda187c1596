/*
 * Connects InterpretListActivity's annotated fields to views looked up by id under a root view.
 * Clicks on back and ivCommentEdit are sent to target.onClick through DebouncingOnClickListener.
 * Those two clickable views are also kept in their own fields so unbind can remove their
 * listeners. unbind nulls every bound field and may run only once.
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

public class InterpretListActivity_ViewBinding implements Unbinder {
  private InterpretListActivity target;

  private View view2131362008;

  private View view2131363133;

  /**
   * Uses the window's decor view as the root, so it only works after setContentView, which
   * onCreate calls before ButterKnife.bind.
   */
  public InterpretListActivity_ViewBinding(InterpretListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InterpretListActivity_ViewBinding(final InterpretListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131362008 = view;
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
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvCommentList = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'rvCommentList'", RecyclerView.class);
    target.ivCommentSend = Utils.findRequiredViewAsType(source, R.id.ivCommentSend, "field 'ivCommentSend'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivCommentEdit, "field 'ivCommentEdit' and method 'onClick'");
    target.ivCommentEdit = Utils.castView(view, R.id.ivCommentEdit, "field 'ivCommentEdit'", ImageView.class);
    view2131363133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InterpretListActivity target = this.target;
    // A second unbind throws because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.centerText = null;
    target.centerImg = null;
    target.rightText = null;
    target.rightImg = null;
    target.toolbar = null;
    target.rvCommentList = null;
    target.ivCommentSend = null;
    target.ivCommentEdit = null;
    target.refreshLayout = null;

    // The saved views may outlive the activity's nulled fields, so their click listeners are
    // cleared to drop the references back to the target.
    view2131362008.setOnClickListener(null);
    view2131362008 = null;
    view2131363133.setOnClickListener(null);
    view2131363133 = null;
  }
}
