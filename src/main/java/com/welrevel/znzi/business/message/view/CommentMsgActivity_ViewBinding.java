package com.welrevel.znzi.business.message.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrevel.znzi.R;

public class CommentMsgActivity_ViewBinding implements Unbinder {
  private CommentMsgActivity target;

  private View view7f0a00d8;

  public CommentMsgActivity_ViewBinding(CommentMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentMsgActivity_ViewBinding(final CommentMsgActivity target, View source) {
    this.target = target;

    View view;
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvCommnet = Utils.findRequiredViewAsType(source, R.id.rvCommnet, "field 'rvCommnet'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "method 'onClick'");
    view7f0a00d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerText = null;
    target.toolbar = null;
    target.rvCommnet = null;
    target.refreshLayout = null;

    view7f0a00d8.setOnClickListener(null);
    view7f0a00d8 = null;
  }
}
