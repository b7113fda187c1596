/*
 * Connects BluetoothGlucoseActivity's view fields, including a RecyclerView and a single high
 * value and unit pair, to views found in source, and routes clicks on btn_save, back and rightImg
 * to the activity's onClick. The constructor binds once against the inflated layout; unbind
 * reverses this by nulling each field and removing the three listeners.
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
import androidx.recyclerview.widget.RecyclerView;
import com.welrevel.znzi.R;

public class BluetoothGlucoseActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are gone.
   */
  private BluetoothGlucoseActivity target;

  private View view_back;

  /**
   * Held only so unbind can detach the listener set on btn_save.
   */
  private View view_btn_save;

  private View view_rightImg;

  public BluetoothGlucoseActivity_ViewBinding(final BluetoothGlucoseActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view has another type,
    // leaving any earlier fields already assigned.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.deviceContainerLl = Utils.findRequiredViewAsType(source, R.id.deviceContainerLl, "field 'deviceContainerLl'", LinearLayout.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    target.resultTipTv = Utils.findRequiredViewAsType(source, R.id.resultTipTv, "field 'resultTipTv'", TextView.class);
    target.highValue = Utils.findRequiredViewAsType(source, R.id.highValue, "field 'highValue'", TextView.class);
    target.highUnit = Utils.findRequiredViewAsType(source, R.id.highUnit, "field 'highUnit'", TextView.class);
    // The save button is looked up as a plain view first, so the same reference can be cast,
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view_btn_save = view;
    // The listener captures the final target, so it holds the activity until unbind removes it;
    // quick repeat taps are dropped before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view_back = view;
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
  }

  @Override
  public void unbind() {
    BluetoothGlucoseActivity target = this.target;
    // A second unbind throws here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.deviceContainerLl = null;
    target.statusTv = null;
    target.resultTipTv = null;
    target.highValue = null;
    target.highUnit = null;
    target.btnSave = null;
    target.recyclerView = null;
    target.back = null;
    target.centerText = null;
    target.rightImg = null;
    target.toolbar = null;

    // Nulling the fields drops the activity's references to the views, and removing the listeners
    // drops the views' references back to the activity.
    view_back.setOnClickListener(null);
    view_back = null;
    view_btn_save.setOnClickListener(null);
    view_btn_save = null;
    view_rightImg.setOnClickListener(null);
    view_rightImg = null;
  }
}
