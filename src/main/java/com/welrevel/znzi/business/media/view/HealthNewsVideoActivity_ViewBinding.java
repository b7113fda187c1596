/*
 * Looks up each view the activity needs from the inflated layout and stores it in the activity's
 * own fields, then clears those fields again on unbind. The binding object is made once the layout
 * is on screen, and unbind is the one call meant to end its life. The activity's fields are
 * written directly, so they must be visible to this package, and each id named here must exist in
 * the layout that is bound.
 */
package com.welrevel.znzi.business.media.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.widget.webview.MyWebView;

/**
 * Keeps the activity it filled in, so that unbind can reach the same fields and can tell whether
 * it has already run.
 */
public class HealthNewsVideoActivity_ViewBinding implements Unbinder {
  /**
   * Holds a value from construction until the first unbind. Null afterwards means the bindings are
   * already cleared.
   */
  private HealthNewsVideoActivity target;

  /**
   * Uses the window's decor view as the search root, so every id below must be somewhere in the
   * activity's content hierarchy once setContentView has run.
   */
  public HealthNewsVideoActivity_ViewBinding(HealthNewsVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails at once with an exception if a view is missing or has the wrong class. The
   * quoted field text is used only to name the field in that error, so a layout change shows up
   * here and not later as a null field.
   */
  public HealthNewsVideoActivity_ViewBinding(HealthNewsVideoActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", ScrollTextView.class);
    target.centerImg = Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'centerImg'", ImageView.class);
    target.ivRotaScreen = Utils.findRequiredViewAsType(source, R.id.ivRotaScreen, "field 'ivRotaScreen'", ImageView.class);
    target.switchLandLine = Utils.findRequiredViewAsType(source, R.id.switch_land_line, "field 'switchLandLine'", Switch.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
    target.ivCommentSend = Utils.findRequiredViewAsType(source, R.id.ivCommentSend, "field 'ivCommentSend'", ImageView.class);
    target.ivCommentEdit = Utils.findRequiredViewAsType(source, R.id.ivCommentEdit, "field 'ivCommentEdit'", ImageView.class);
    target.ivAddFollow = Utils.findRequiredViewAsType(source, R.id.iv_add_follow, "field 'ivAddFollow'", ImageView.class);
    target.ivPointMenu = Utils.findRequiredViewAsType(source, R.id.iv_point_menu, "field 'ivPointMenu'", ImageView.class);
    target.ivDailyDate = Utils.findRequiredViewAsType(source, R.id.iv_daily_date, "field 'ivDailyDate'", ImageView.class);
    target.ivComplaint = Utils.findRequiredViewAsType(source, R.id.iv_complaint, "field 'ivComplaint'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivMoreMenu = Utils.findRequiredViewAsType(source, R.id.ivMoreMenu, "field 'ivMoreMenu'", ImageView.class);
    target.llOrderToolRely = Utils.findRequiredViewAsType(source, R.id.llOrderToolRely, "field 'llOrderToolRely'", LinearLayout.class);
    target.btnReminder = Utils.findRequiredViewAsType(source, R.id.btn_reminder, "field 'btnReminder'", Button.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The web view field is typed to the app's own subclass, so the view inflated under this id
    // must be that class or extend it.
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", MyWebView.class);
    target.llSmallContent = Utils.findRequiredViewAsType(source, R.id.llSmallContent, "field 'llSmallContent'", LinearLayout.class);
    target.fmContent = Utils.findRequiredViewAsType(source, R.id.fmContent, "field 'fmContent'", FrameLayout.class);
    target.activityDetailPlayer = Utils.findRequiredViewAsType(source, R.id.activity_detail_player, "field 'activityDetailPlayer'", FrameLayout.class);
  }

  /**
   * Lets the activity drop its view references, for example when it is destroyed, so the fields no
   * longer keep the old hierarchy alive.
   */
  @Override
  public void unbind() {
    HealthNewsVideoActivity target = this.target;
    // A second call finds the target already cleared and throws, which exposes double unbinding
    // instead of ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding itself no longer holds
    // the activity.
    this.target = null;

    target.back = null;
    target.centerText = null;
    target.centerImg = null;
    target.ivRotaScreen = null;
    target.switchLandLine = null;
    target.rightText = null;
    target.rightImg = null;
    target.ivCommentSend = null;
    target.ivCommentEdit = null;
    target.ivAddFollow = null;
    target.ivPointMenu = null;
    target.ivDailyDate = null;
    target.ivComplaint = null;
    target.ivShare = null;
    target.ivMoreMenu = null;
    target.llOrderToolRely = null;
    target.btnReminder = null;
    target.ivSearch = null;
    target.toolbar = null;
    target.wv = null;
    target.llSmallContent = null;
    target.fmContent = null;
    target.activityDetailPlayer = null;
  }
}
