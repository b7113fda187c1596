/*
 * Connects CommentReplyActivity's view fields and click handler to the inflated layout. The
 * two-argument constructor finds each required view in source by ID, casts it into the activity's
 * package-visible fields, and gives back and ivCommentSend debounced listeners that forward to
 * onClick. unbind nulls every field and removes both listeners, and it may succeed only once.
 */
package com.welrevel.znzi.business.comment.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class CommentReplyActivity_ViewBinding implements Unbinder {
  private CommentReplyActivity target;

  private View backClickView;

  private View ivCommentSendClickView;

  public CommentReplyActivity_ViewBinding(CommentReplyActivity target) {
    // Searches from the window's decor view, so it must run after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CommentReplyActivity_ViewBinding(final CommentReplyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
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
    target.etCommentReply = Utils.findRequiredViewAsType(source, R.id.etCommentReply, "field 'etCommentReply'", EditText.class);
    // The send icon is debounced, so a quick double tap does not post the same comment twice.
    view = Utils.findRequiredView(source, R.id.ivCommentSend, "field 'ivCommentSend' and method 'onClick'");
    target.ivCommentSend = Utils.castView(view, R.id.ivCommentSend, "field 'ivCommentSend'", ImageView.class);
    ivCommentSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCommentEdit = Utils.findRequiredViewAsType(source, R.id.ivCommentEdit, "field 'ivCommentEdit'", ImageView.class);
    target.tvTextNum = Utils.findRequiredViewAsType(source, R.id.tvTextNum, "field 'tvTextNum'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentReplyActivity target = this.target;
    // Fails on a second call because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.centerText = null;
    target.centerImg = null;
    target.rightText = null;
    target.rightImg = null;
    target.toolbar = null;
    target.etCommentReply = null;
    target.ivCommentSend = null;
    target.ivCommentEdit = null;
    target.tvTextNum = null;

    // The listeners reach the activity through target, so they are detached when unbinding.
    backClickView.setOnClickListener(null);
    backClickView = null;
    ivCommentSendClickView.setOnClickListener(null);
    ivCommentSendClickView = null;
  }
}
