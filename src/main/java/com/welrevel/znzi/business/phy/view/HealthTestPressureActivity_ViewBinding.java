/*
 * Connects the activity's annotated view fields to views found by id in a given root view, and
 * disconnects them again. Construction looks up each id with a required-view helper that casts the
 * view to the field's type. It also routes btnDataCali clicks to startDataCalibration through a
 * debouncing listener. unbind clears the target, every field and that listener. Binding happens
 * once: after unbind the target reference is null and a second unbind throws.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.phy.Widget.CircleProgressView;
import com.welrevel.znzi.view.ScrollTextView;

public class HealthTestPressureActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value marks the bindings as already cleared.
   */
  private HealthTestPressureActivity target;

  /**
   * Keeps the data calibration view so unbind can remove its click listener after the target's
   * field has been cleared.
   */
  private View view7f0a0153;

  /**
   * Uses the window's decor view as the root, so ids anywhere in the activity's layout are found.
   */
  public HealthTestPressureActivity_ViewBinding(HealthTestPressureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthTestPressureActivity_ViewBinding(final HealthTestPressureActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so the layout must contain every one of these ids.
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
    target.ivComplaint = Utils.findRequiredViewAsType(source, R.id.ivComplaint, "field 'ivComplaint'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.ivMoreMenu = Utils.findRequiredViewAsType(source, R.id.ivMoreMenu, "field 'ivMoreMenu'", ImageView.class);
    target.llOrderToolRely = Utils.findRequiredViewAsType(source, R.id.ll_order_tool_relay, "field 'llOrderToolRely'", LinearLayout.class);
    target.btnReminder = Utils.findRequiredViewAsType(source, R.id.btn_reminder, "field 'btnReminder'", Button.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sf = Utils.findRequiredViewAsType(source, R.id.sf, "field 'sf'", SurfaceView.class);
    target.ccView = Utils.findRequiredViewAsType(source, R.id.ccView, "field 'ccView'", CircleProgressView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.fm1 = Utils.findRequiredViewAsType(source, R.id.fm1, "field 'fm1'", FrameLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    // Looked up without a type first so the same view can be cast into the field and also be given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btnDataCali, "field 'btnDataCali' and method 'startDataCalibration'");
    target.btnDataCali = Utils.castView(view, R.id.btnDataCali, "field 'btnDataCali'", TextView.class);
    view7f0a0153 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has accepted, so
    // rapid taps call startDataCalibration once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startDataCalibration();
      }
    });
    target.rlTemp = Utils.findRequiredViewAsType(source, R.id.rlTemp, "field 'rlTemp'", RelativeLayout.class);
    target.ivHint = Utils.findRequiredViewAsType(source, R.id.ivHint, "field 'ivHint'", ImageView.class);
    target.tv21 = Utils.findRequiredViewAsType(source, R.id.tv21, "field 'tv21'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local and clears the field first, so a second call finds null and
    // throws instead of clearing twice.
    HealthTestPressureActivity target = this.target;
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
    target.sf = null;
    target.ccView = null;
    target.tvStart = null;
    target.fm1 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.btnDataCali = null;
    target.rlTemp = null;
    target.ivHint = null;
    target.tv21 = null;

    // The listener is removed through the saved view because target.btnDataCali is already null at
    // this point.
    view7f0a0153.setOnClickListener(null);
    view7f0a0153 = null;
  }
}
