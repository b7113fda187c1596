/*
 * Connects InputBloodPressureActivity's annotated fields to views in its layout and routes three
 * clickable views, back, the rlTimeRely row and save, to its single onClick. Beyond the fields
 * InputBloodPressureActivity2's binding covers, it also binds heartTv, heartValue (an EditText),
 * tvDate, tvTime and a RadioGroup. unbind runs once: it nulls every field, removes the three
 * listeners through the kept handles and drops them.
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

import fy.library.views.linearrulerview.LinearRulerView;

public class InputBloodPressureActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a non-null value means the bindings are
   * live.
   */
  private InputBloodPressureActivity target;

  private View backView;

  /**
   * Handle for the rlTimeRely view, needed to remove its listener after target.rlTimeRely has been
   * nulled.
   */
  private View timeRelyView;

  private View saveView;

  public InputBloodPressureActivity_ViewBinding(InputBloodPressureActivity target) {
    // Searches the decor view, so the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InputBloodPressureActivity_ViewBinding(final InputBloodPressureActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws on a missing id or a view of the wrong type, reporting the
    // quoted field description.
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
    target.heartTv = Utils.findRequiredViewAsType(source, R.id.heartTv, "field 'heartTv'", TextView.class);
    // heartValue is bound as an EditText, so the layout's view with this id must be one.
    target.heartValue = Utils.findRequiredViewAsType(source, R.id.heartValue, "field 'heartValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Third click target: the row is found once, cast to RelativeLayout for the field and also
    // kept as timeRelyView.
    view = Utils.findRequiredView(source, R.id.rlTimeRely, "field 'rlTimeRely' and method 'onClick'");
    target.rlTimeRely = Utils.castView(view, R.id.rlTimeRely, "field 'rlTimeRely'", RelativeLayout.class);
    timeRelyView = view;
    // All three debounced listeners call the same target.onClick, so that method must tell the
    // views apart itself, for example by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rgSelect is looked up last and gets no listener here.
    target.rgSelect = Utils.findRequiredViewAsType(source, R.id.rgSelect, "field 'rgSelect'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    InputBloodPressureActivity target = this.target;
    // A second unbind throws here, because the first one cleared this.target.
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
    target.heartTv = null;
    target.heartValue = null;
    target.back = null;
    target.centerText = null;
    target.toolbar = null;
    target.rlTimeRely = null;
    target.tvDate = null;
    target.tvTime = null;
    target.btnSave = null;
    target.rgSelect = null;

    // Listeners come off after the fields are nulled, which the kept handles make possible.
    // Removing them drops the target reference each anonymous listener captured.
    backView.setOnClickListener(null);
    backView = null;
    timeRelyView.setOnClickListener(null);
    timeRelyView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
