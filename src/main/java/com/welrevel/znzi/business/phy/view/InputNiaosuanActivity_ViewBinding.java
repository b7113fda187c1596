/*
 * Copies view references from an inflated layout into the fields of an InputNiaosuanActivity and
 * later clears them. Construction does all the lookups at once, each through ButterKnife's
 * findRequiredViewAsType, so every listed id must exist in the source hierarchy with a compatible
 * type. unbind is the only other operation: it nulls every bound field and the stored target, so
 * it may run once per binding and nothing should read the fields afterwards.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.view.ScrollTextView;

import fy.library.views.linearrulerview.LinearRulerView;

public class InputNiaosuanActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; non-null from construction until unbind, and its null value is what marks
   * the binding as cleared.
   */
  private InputNiaosuanActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set,
   * otherwise the required lookups below fail.
   */
  public InputNiaosuanActivity_ViewBinding(InputNiaosuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns the fields strictly in the listed order; if one lookup fails, ButterKnife throws, and
   * the fields before it stay assigned while the rest stay unset.
   */
  public InputNiaosuanActivity_ViewBinding(InputNiaosuanActivity target, View source) {
    this.target = target;

    // The quoted description is used only in the failure message, naming the field whose view was
    // missing or of the wrong type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", ScrollTextView.class);
    target.centerImg = Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'centerImg'", ImageView.class);
    target.ivRotaScreen = Utils.findRequiredViewAsType(source, R.id.ivRotaScreen, "field 'ivRotaScreen'", ImageView.class);
    target.switchLandLine = Utils.findRequiredViewAsType(source, R.id.switch_land_line, "field 'switchLandLine'", Switch.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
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
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSmallTitle = Utils.findRequiredViewAsType(source, R.id.tvSmallTitle, "field 'tvSmallTitle'", TextView.class);
    target.tvXtData = Utils.findRequiredViewAsType(source, R.id.tv_xt_data, "field 'tvXtData'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // The lookup casts to LinearRulerView, so the widget declared for R.id.ruler in the layout
    // must be of that class or the lookup fails.
    target.ruler = Utils.findRequiredViewAsType(source, R.id.ruler, "field 'ruler'", LinearRulerView.class);
    target.tvDataTime = Utils.findRequiredViewAsType(source, R.id.tv_data_time, "field 'tvDataTime'", TextView.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlTimeRely = Utils.findRequiredViewAsType(source, R.id.rl_time_rely, "field 'rlTimeRely'", RelativeLayout.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the binding reports itself
    // cleared while the fields below are still being nulled.
    InputNiaosuanActivity target = this.target;
    // A second unbind call therefore throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference stops the activity holding its views; any code that touches these
    // fields after this point gets null.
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
    target.tvSmallTitle = null;
    target.tvXtData = null;
    target.tvDes = null;
    target.ruler = null;
    target.tvDataTime = null;
    target.etText = null;
    target.recyclerView = null;
    target.tvDate = null;
    target.tvTime = null;
    target.rlTimeRely = null;
    target.btnSave = null;
  }
}
