/*
 * ButterKnife binder for HealthTestCalibrationActivity: the constructor finds each view by id
 * under a root view and writes it into the activity's package-visible fields, and unbind clears
 * those fields again. Construction fails if any id is missing or has the wrong view type, and
 * unbind may run only once per binder.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.SurfaceView;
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
import com.welrevel.znzi.business.phy.Widget.CircleProgressView;
import com.welrevel.znzi.view.ScrollTextView;

public class HealthTestCalibrationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private HealthTestCalibrationActivity target;

  /**
   * Convenience form that searches the whole window by using the decor view as the root.
   */
  public HealthTestCalibrationActivity_ViewBinding(HealthTestCalibrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root; every view below is required, in the order listed, and the
   * first failure stops binding with the remaining fields left unset.
   */
  public HealthTestCalibrationActivity_ViewBinding(HealthTestCalibrationActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not the given
    // class; the quoted field name is used in that error message.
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
    target.llOrderToolRely = Utils.findRequiredViewAsType(source, R.id.llOrderToolRely, "field 'llOrderToolRely'", LinearLayout.class);
    target.btnReminder = Utils.findRequiredViewAsType(source, R.id.btn_reminder, "field 'btnReminder'", Button.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // sf and ccView are the surface and progress view the activity records with.
    target.sf = Utils.findRequiredViewAsType(source, R.id.sf, "field 'sf'", SurfaceView.class);
    target.ccView = Utils.findRequiredViewAsType(source, R.id.ccView, "field 'ccView'", CircleProgressView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.fm1 = Utils.findRequiredViewAsType(source, R.id.fm1, "field 'fm1'", FrameLayout.class);
    target.ivHint = Utils.findRequiredViewAsType(source, R.id.ivHint, "field 'ivHint'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local before the check so the fields can still be cleared after
    // this.target is nulled.
    HealthTestCalibrationActivity target = this.target;
    // A second unbind throws instead of passing silently, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views once unbinding is done.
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
    target.ivHint = null;
    target.tv1 = null;
    target.tv2 = null;
  }
}
