/*
 * Connects InputBloodPressureActivity2's annotated fields to views in its layout and wires its
 * back and save views to its onClick. The one-argument constructor uses the window's decor view as
 * the search root. The two-argument one looks up each required id, casts it to the field's type
 * and stores it on the target. unbind reverses this once: it nulls the target's fields, detaches
 * both click listeners and drops the held views.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

import fy.library.views.linearrulerview.LinearRulerView;

public class InputBloodPressureActivity2_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fields; it is null after unbind, and the repeat-call check tests
   * for that.
   */
  private InputBloodPressureActivity2 target;

  /**
   * Kept apart from target.back so the listener can still be removed after that field has been
   * nulled.
   */
  private View backView;

  private View saveView;

  public InputBloodPressureActivity2_ViewBinding(InputBloodPressureActivity2 target) {
    // Lookups run against the decor view at this moment, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InputBloodPressureActivity2_ViewBinding(final InputBloodPressureActivity2 target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted string names the field in that error.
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
    target.rulerHigh = Utils.findRequiredViewAsType(source, R.id.rulerHigh, "field 'rulerHigh'", LinearRulerView.class);
    target.rulerLower = Utils.findRequiredViewAsType(source, R.id.rulerLower, "field 'rulerLower'", LinearRulerView.class);
    target.tvHighData = Utils.findRequiredViewAsType(source, R.id.tvHighData, "field 'tvHighData'", TextView.class);
    target.tvLowerValue = Utils.findRequiredViewAsType(source, R.id.tvLowerValue, "field 'tvLowerValue'", TextView.class);
    // Found as a plain View first, so one reference serves the field cast, the backView handle and
    // the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debounced listener forwards to the activity's onClick, which tells back and save apart
    // by view id. The anonymous class captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Same pattern as back: the one shared onClick handles both ids.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputBloodPressureActivity2 target = this.target;
    // Guards a second unbind: clearing this.target first makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.rulerHigh = null;
    target.rulerLower = null;
    target.tvHighData = null;
    target.tvLowerValue = null;
    target.back = null;
    target.centerText = null;
    target.toolbar = null;
    target.btnSave = null;

    // Listeners come off after the fields are nulled, through the kept handles, so the views stop
    // reaching the activity through the captured target.
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
