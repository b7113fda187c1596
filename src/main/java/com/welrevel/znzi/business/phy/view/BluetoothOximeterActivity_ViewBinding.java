/*
 * Connects BluetoothOximeterActivity's view fields, two value and unit pairs among them, to views
 * found in source, and sends clicks on back, rightImg and btn_save to the activity's onClick. The
 * constructor runs once for the inflated layout, and unbind undoes it by clearing thirteen fields
 * and three listeners; after that the object cannot be used again.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.appcompat.widget.Toolbar;
import com.welrevel.znzi.R;

public class BluetoothOximeterActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, after which any further unbind throws.
   */
  private BluetoothOximeterActivity target;

  private View view_back;

  /**
   * Kept so unbind can detach the listener it set on rightImg.
   */
  private View view_rightImg;

  private View view_btn_save;

  public BluetoothOximeterActivity_ViewBinding(final BluetoothOximeterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here, with a message naming both the field and the onClick method bound
    // to it.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view_back = view;
    // Each click listener calls the same onClick with the clicked view, so the activity branches
    // on that view; DebouncingOnClickListener swallows quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightImg, "field 'rightImg' and method 'onClick'");
    target.rightImg = Utils.castView(view, R.id.rightImg, "field 'rightImg'", ImageView.class);
    view_rightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A layout that lacks heartUnit or any of the other ids, or holds a different view type there,
    // makes the constructor throw.
    target.heartUnit = Utils.findRequiredViewAsType(source, R.id.heartUnit, "field 'heartUnit'", TextView.class);
    target.highUnit = Utils.findRequiredViewAsType(source, R.id.highUnit, "field 'highUnit'", TextView.class);
    target.heartValue = Utils.findRequiredViewAsType(source, R.id.heartValue, "field 'heartValue'", TextView.class);
    target.highValue = Utils.findRequiredViewAsType(source, R.id.highValue, "field 'highValue'", TextView.class);
    target.resultTipTv = Utils.findRequiredViewAsType(source, R.id.resultTipTv, "field 'resultTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view_btn_save = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    target.deviceContainerLl = Utils.findRequiredViewAsType(source, R.id.deviceContainerLl, "field 'deviceContainerLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BluetoothOximeterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call fails at the check above instead of
    // touching the activity again.
    this.target = null;

    target.back = null;
    target.centerText = null;
    target.rightImg = null;
    target.toolbar = null;
    target.heartUnit = null;
    target.highUnit = null;
    target.heartValue = null;
    target.highValue = null;
    target.resultTipTv = null;
    target.btnSave = null;
    target.rootView = null;
    target.statusTv = null;
    target.deviceContainerLl = null;

    // Removing each listener drops its captured reference to the activity, and nulling the saved
    // views means this binding no longer holds them.
    view_back.setOnClickListener(null);
    view_back = null;
    view_rightImg.setOnClickListener(null);
    view_rightImg = null;
    view_btn_save.setOnClickListener(null);
    view_btn_save = null;
  }
}
