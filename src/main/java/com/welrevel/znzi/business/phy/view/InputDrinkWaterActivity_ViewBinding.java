/*
 * Binds InputDrinkWaterActivity's @BindView fields for ButterKnife. The constructor looks up each
 * id under a root view, casts the view to the field's type and stores it on the activity. unbind
 * later clears every one of those fields. If a view is missing or of another type, the lookup
 * throws an exception whose message names the field.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.view.ScrollTextView;

public class InputDrinkWaterActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so that unbind knows which activity to clear. It is set to null there so
   * that a second call can be detected.
   */
  private InputDrinkWaterActivity target;

  public InputDrinkWaterActivity_ViewBinding(InputDrinkWaterActivity target) {
    // The one-argument form searches the window's decor view, so the activity must already have
    // called setContentView, as its onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public InputDrinkWaterActivity_ViewBinding(InputDrinkWaterActivity target, View source) {
    this.target = target;

    // The description string, such as "field 'back'", only appears in the exception message when
    // the lookup fails.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", ScrollTextView.class);
    target.centerImg = Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'centerImg'", ImageView.class);
    target.ivRotaScreen = Utils.findRequiredViewAsType(source, R.id.ivRotaScreen, "field 'ivRotaScreen'", ImageView.class);
    target.switchLandLine = Utils.findRequiredViewAsType(source, R.id.switch_land_line, "field 'switchLandLine'", Switch.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
    target.ivCommentSend = Utils.findRequiredViewAsType(source, R.id.ivCommentSend, "field 'ivCommentSend'", ImageView.class);
    target.ivCommentEdit = Utils.findRequiredViewAsType(source, R.id.ivCommentEdit, "field 'ivCommentEdit'", ImageView.class);
    target.ivAddFollow = Utils.findRequiredViewAsType(source, R.id.iv_add_follow, "field 'ivAddFollow'", ImageView.class);
    target.ivPointMenu = Utils.findRequiredViewAsType(source, R.id.iv_point_menu, "field 'ivPointMenu'", ImageView.class);
    target.ivDailyDate = Utils.findRequiredViewAsType(source, R.id.iv_daily_date, "field 'ivDailyDate'", ImageView.class);
    target.ivComplaint = Utils.findRequiredViewAsType(source, R.id.iv_complaint, "field 'ivComplaint'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivMoreMenu = Utils.findRequiredViewAsType(source, R.id.iv_more_menu, "field 'ivMoreMenu'", ImageView.class);
    target.llOrderToolRely = Utils.findRequiredViewAsType(source, R.id.ll_order_tool_rely, "field 'llOrderToolRely'", LinearLayout.class);
    target.btnReminder = Utils.findRequiredViewAsType(source, R.id.btn_reminder, "field 'btnReminder'", Button.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // The toolbar is resolved as the androidx Toolbar, so the layout's toolbar view must be of
    // that class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.unitTv01 = Utils.findRequiredViewAsType(source, R.id.unitTv01, "field 'unitTv01'", TextView.class);
    target.unitTv02 = Utils.findRequiredViewAsType(source, R.id.unitTv02, "field 'unitTv02'", TextView.class);
    // hightValue is the amount input that the save handler reads.
    target.hightValue = Utils.findRequiredViewAsType(source, R.id.hightValue, "field 'hightValue'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.timeLay = Utils.findRequiredViewAsType(source, R.id.timeLay, "field 'timeLay'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.timeName = Utils.findRequiredViewAsType(source, R.id.timeName, "field 'timeName'", TextView.class);
    target.rlTimeRely = Utils.findRequiredViewAsType(source, R.id.rlTimeRely, "field 'rlTimeRely'", RelativeLayout.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    InputDrinkWaterActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null stops the activity from keeping references to its views after
    // unbinding.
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
    target.unitTv01 = null;
    target.unitTv02 = null;
    target.hightValue = null;
    target.tvTime = null;
    target.timeLay = null;
    target.tvDate = null;
    target.timeName = null;
    target.rlTimeRely = null;
    target.btnSave = null;
  }
}
