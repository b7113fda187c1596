/*
 * Connects BloodPressurePhotoActivity's annotated fields to views found by id and routes clicks on
 * the back button, the time row and the save button to its onClick. The single-argument
 * constructor uses the activity's window decor view as the root. Every lookup is required, so a
 * missing id or a view of the wrong type throws during binding, with a message naming the field.
 * unbind clears the fields and the three click listeners, and works once only.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.view.ScrollTextView;

public class BloodPressurePhotoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private BloodPressurePhotoActivity target;

  /**
   * Views that got click listeners are kept so unbind can remove those listeners.
   */
  private View backClickView;

  private View rlTimeRelyClickView;

  private View btnSaveClickView;

  public BloodPressurePhotoActivity_ViewBinding(BloodPressurePhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BloodPressurePhotoActivity_ViewBinding(final BloodPressurePhotoActivity target,
      View source) {
    this.target = target;

    View view;
    // Clickable views are looked up and cast in two steps, because the same view also receives a
    // listener; the description string names both the field and the method, for the error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // The debounced listener forwards to target.onClick, which then applies its own
    // AntiDoubleUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers use the combined lookup-and-cast call.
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
    target.llOrderToolRely = Utils.findRequiredViewAsType(source, R.id.llOrderToolRely, "field 'llOrderToolRely'", LinearLayout.class);
    target.btnReminder = Utils.findRequiredViewAsType(source, R.id.btn_reminder, "field 'btnReminder'", Button.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sourceImg = Utils.findRequiredViewAsType(source, R.id.sourceImg, "field 'sourceImg'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // The time row gets the same handling as back, so its taps reach the rlTimeRely case in
    // onClick.
    view = Utils.findRequiredView(source, R.id.rlTimeRely, "field 'rlTimeRely' and method 'onClick'");
    target.rlTimeRely = Utils.castView(view, R.id.rlTimeRely, "field 'rlTimeRely'", RelativeLayout.class);
    rlTimeRelyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Save is wired last of the three clickable views, and its taps reach the btn_save case in
    // onClick.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hightTv = Utils.findRequiredViewAsType(source, R.id.hightTv, "field 'hightTv'", TextView.class);
    target.unitTv01 = Utils.findRequiredViewAsType(source, R.id.unitTv01, "field 'unitTv01'", TextView.class);
    target.lowTv = Utils.findRequiredViewAsType(source, R.id.lowTv, "field 'lowTv'", TextView.class);
    target.unitTv02 = Utils.findRequiredViewAsType(source, R.id.unitTv02, "field 'unitTv02'", TextView.class);
    target.hightValue = Utils.findRequiredViewAsType(source, R.id.hightValue, "field 'hightValue'", EditText.class);
    target.lowValue = Utils.findRequiredViewAsType(source, R.id.lowValue, "field 'lowValue'", EditText.class);
    target.heartValue = Utils.findRequiredViewAsType(source, R.id.heartValue, "field 'heartValue'", EditText.class);
    target.rgSelect = Utils.findRequiredViewAsType(source, R.id.rgSelect, "field 'rgSelect'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    BloodPressurePhotoActivity target = this.target;
    // A second call throws IllegalStateException instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so an exception partway through still leaves the binding
    // marked as used.
    this.target = null;

    // Nulling the fields stops the activity from holding views after onDestroy, where
    // mUnbinder.unbind is called.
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
    target.sourceImg = null;
    target.tvDate = null;
    target.tvTime = null;
    target.rlTimeRely = null;
    target.btnSave = null;
    target.hightTv = null;
    target.unitTv01 = null;
    target.lowTv = null;
    target.unitTv02 = null;
    target.hightValue = null;
    target.lowValue = null;
    target.heartValue = null;
    target.rgSelect = null;

    // Removing each listener drops the reference from the view back to the activity held by the
    // listener's inner class.
    backClickView.setOnClickListener(null);
    backClickView = null;
    rlTimeRelyClickView.setOnClickListener(null);
    rlTimeRelyClickView = null;
    btnSaveClickView.setOnClickListener(null);
    btnSaveClickView = null;
  }
}
