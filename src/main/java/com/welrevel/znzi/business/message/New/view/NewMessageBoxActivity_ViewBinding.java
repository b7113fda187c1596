package com.welrevel.znzi.business.message.New.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.view.TypefaceTextView;

public class NewMessageBoxActivity_ViewBinding implements Unbinder {
  private NewMessageBoxActivity target;

  private View backClickView;

  private View rlExpertClickView;

  private View rlVisitClickView;

  private View rlCommentClickView;

  private View rlNotifyClickView;

  public NewMessageBoxActivity_ViewBinding(NewMessageBoxActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public NewMessageBoxActivity_ViewBinding(final NewMessageBoxActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout. The string names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // Kept so unbind can detach the listener later.
    backClickView = view;
    // Debouncing drops repeated taps that arrive before the previous one is handled, so one tap
    // starts one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Required lookup: a missing id or a view of another type makes the whole bind fail.
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.centerImg = Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'centerImg'", ImageView.class);
    target.switchLandLine = Utils.findRequiredViewAsType(source, R.id.switch_land_line, "field 'switchLandLine'", Switch.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
    target.ivCommentSend = Utils.findRequiredViewAsType(source, R.id.ivCommentSend, "field 'ivCommentSend'", ImageView.class);
    target.ivCommentEdit = Utils.findRequiredViewAsType(source, R.id.ivCommentEdit, "field 'ivCommentEdit'", ImageView.class);
    target.ivAddFollow = Utils.findRequiredViewAsType(source, R.id.iv_add_follow, "field 'ivAddFollow'", ImageView.class);
    target.ivPointMenu = Utils.findRequiredViewAsType(source, R.id.iv_point_menu, "field 'ivPointMenu'", ImageView.class);
    target.ivDailyDate = Utils.findRequiredViewAsType(source, R.id.iv_daily_date, "field 'ivDailyDate'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivExpert = Utils.findRequiredViewAsType(source, R.id.ivExpert, "field 'ivExpert'", ImageView.class);
    target.tvExpertPreview = Utils.findRequiredViewAsType(source, R.id.tv_expert_preview, "field 'tvExpertPreview'", TextView.class);
    target.ivExpertArrow = Utils.findRequiredViewAsType(source, R.id.ivExpertArrow, "field 'ivExpertArrow'", TypefaceTextView.class);
    target.tvAdviceNum = Utils.findRequiredViewAsType(source, R.id.tvAdviceNum, "field 'tvAdviceNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlExpert, "field 'rlExpert' and method 'onClick'");
    target.rlExpert = Utils.castView(view, R.id.rlExpert, "field 'rlExpert'", RelativeLayout.class);
    rlExpertClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivWarning = Utils.findRequiredViewAsType(source, R.id.ivWarning, "field 'ivWarning'", ImageView.class);
    target.tvWarningPreview = Utils.findRequiredViewAsType(source, R.id.tv_warning_preview, "field 'tvWarningPreview'", TextView.class);
    target.tvVisitNum = Utils.findRequiredViewAsType(source, R.id.tvVisitNum, "field 'tvVisitNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlVisit, "field 'rlVisit' and method 'onClick'");
    target.rlVisit = Utils.castView(view, R.id.rlVisit, "field 'rlVisit'", RelativeLayout.class);
    rlVisitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.ivComment, "field 'ivComment'", ImageView.class);
    target.tvCommentPreview = Utils.findRequiredViewAsType(source, R.id.tv_comment_preview, "field 'tvCommentPreview'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tvCommentNum, "field 'tvCommentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlComment, "field 'rlComment' and method 'onClick'");
    target.rlComment = Utils.castView(view, R.id.rlComment, "field 'rlComment'", RelativeLayout.class);
    rlCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivNotify = Utils.findRequiredViewAsType(source, R.id.ivNotify, "field 'ivNotify'", ImageView.class);
    target.tvNotifyPreview = Utils.findRequiredViewAsType(source, R.id.tv_notify_preview, "field 'tvNotifyPreview'", TextView.class);
    target.tvNotifyNum = Utils.findRequiredViewAsType(source, R.id.tvNotifyNum, "field 'tvNotifyNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlNotify, "field 'rlNotify' and method 'onClick'");
    target.rlNotify = Utils.castView(view, R.id.rlNotify, "field 'rlNotify'", RelativeLayout.class);
    rlNotifyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Takes and clears target first, so a second unbind throws instead of passing silently.
    NewMessageBoxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding these views once it is unbound.
    target.back = null;
    target.centerText = null;
    target.centerImg = null;
    target.switchLandLine = null;
    target.rightText = null;
    target.rightImg = null;
    target.ivCommentSend = null;
    target.ivCommentEdit = null;
    target.ivAddFollow = null;
    target.ivPointMenu = null;
    target.ivDailyDate = null;
    target.toolbar = null;
    target.ivExpert = null;
    target.tvExpertPreview = null;
    target.ivExpertArrow = null;
    target.tvAdviceNum = null;
    target.rlExpert = null;
    target.ivWarning = null;
    target.tvWarningPreview = null;
    target.tvVisitNum = null;
    target.rlVisit = null;
    target.ivComment = null;
    target.tvCommentPreview = null;
    target.tvCommentNum = null;
    target.rlComment = null;
    target.ivNotify = null;
    target.tvNotifyPreview = null;
    target.tvNotifyNum = null;
    target.rlNotify = null;

    // The listeners capture target, so they are removed before the saved views are dropped.
    backClickView.setOnClickListener(null);
    backClickView = null;
    rlExpertClickView.setOnClickListener(null);
    rlExpertClickView = null;
    rlVisitClickView.setOnClickListener(null);
    rlVisitClickView = null;
    rlCommentClickView.setOnClickListener(null);
    rlCommentClickView = null;
    rlNotifyClickView.setOnClickListener(null);
    rlNotifyClickView = null;
  }
}
