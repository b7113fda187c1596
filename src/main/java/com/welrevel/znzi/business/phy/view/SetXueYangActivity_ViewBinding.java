/*
 * Connects the activity's view fields to views in its layout, and later detaches them. The
 * constructor looks up each id under a root view, checks the view's type and stores it in the
 * matching activity field. For the back and rightImg views it also keeps the view and installs a
 * click listener that forwards to the activity's onClick. unbind nulls every field, removes both
 * listeners and drops the activity reference, so it can succeed only once.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.view.ScrollTextView;

public class SetXueYangActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here is how a second unbind is detected.
   */
  private SetXueYangActivity target;

  /**
   * Views that received click listeners here. They are kept so unbind can remove those listeners.
   */
  private View backClickView;
  private View rightImgClickView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public SetXueYangActivity_ViewBinding(SetXueYangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetXueYangActivity_ViewBinding(final SetXueYangActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, with this description in the message, if no view has this id.
    // castView then throws if the view is not an ImageView, so a field is never left silently
    // null.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // After one click is handled, the debouncing listener ignores further clicks until its posted
    // re-enable runs on the main thread. A quick double tap therefore cannot finish the activity
    // twice or open two hint screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Every remaining field is looked up and type-checked in one step, and none of these views
    // gets a listener.
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", ScrollTextView.class);
    target.centerImg = Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'centerImg'", ImageView.class);
    target.ivRotaScreen = Utils.findRequiredViewAsType(source, R.id.ivRotaScreen, "field 'ivRotaScreen'", ImageView.class);
    target.switchLandLine = Utils.findRequiredViewAsType(source, R.id.switch_land_line, "field 'switchLandLine'", Switch.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightImg, "field 'rightImg' and method 'onClick'");
    target.rightImg = Utils.castView(view, R.id.rightImg, "field 'rightImg'", ImageView.class);
    rightImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCommentSend = Utils.findRequiredViewAsType(source, R.id.ivCommentSend, "field 'ivCommentSend'", ImageView.class);
    target.ivCommentEdit = Utils.findRequiredViewAsType(source, R.id.ivCommentEdit, "field 'ivCommentEdit'", ImageView.class);
    target.ivAddFollow = Utils.findRequiredViewAsType(source, R.id.iv_add_follow, "field 'ivAddFollow'", ImageView.class);
    target.ivPointMenu = Utils.findRequiredViewAsType(source, R.id.iv_point_menu, "field 'ivPointMenu'", ImageView.class);
    target.ivDailyDate = Utils.findRequiredViewAsType(source, R.id.iv_daily_date, "field 'ivDailyDate'", ImageView.class);
    target.ivComplaint = Utils.findRequiredViewAsType(source, R.id.ivComplaint, "field 'ivComplaint'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.ivMoreMenu = Utils.findRequiredViewAsType(source, R.id.ivMoreMenu, "field 'ivMoreMenu'", ImageView.class);
    target.llOrderToolRely = Utils.findRequiredViewAsType(source, R.id.llOrderToolRely, "field 'llOrderToolRely'", LinearLayout.class);
    target.btnReminder = Utils.findRequiredViewAsType(source, R.id.btn_reminder, "field 'btnReminder'", Button.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SetXueYangActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.tabLayout = null;
    target.viewPager = null;

    // Both listeners hold the activity through the captured target, so removing them breaks that
    // link once unbinding is done.
    backClickView.setOnClickListener(null);
    backClickView = null;
    rightImgClickView.setOnClickListener(null);
    rightImgClickView = null;
  }
}
