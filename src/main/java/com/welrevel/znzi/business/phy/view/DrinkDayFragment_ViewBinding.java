/*
 * Looks up each view of the day fragment's layout by resource id inside the given root, checks it
 * has the expected widget type, and stores it in the matching fragment field. The constructor must
 * run once the fragment's root view exists, and the fields stay valid only until unbind() is
 * called. After unbind() the binding object holds no fragment, and every field it filled is reset
 * to null. There are no click handlers here, so only field assignments are undone.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.view.ScrollTextView;

public class DrinkDayFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value is the marker that unbind()
   * checks to refuse a second call.
   */
  private DrinkDayFragment target;

  /**
   * Every lookup searches only below source, so source must be the fragment's inflated root; if
   * any id is absent from that layout, construction stops at that line with an exception and later
   * fields stay unset.
   */
  public DrinkDayFragment_ViewBinding(DrinkDayFragment target, View source) {
    this.target = target;

    // The quoted text is used only in the exception message when the id is missing or the found
    // view is not an instance of the given class, so it names the field that failed.
    target.ivChangeLeft = Utils.findRequiredViewAsType(source, R.id.ivChangeLeft, "field 'ivChangeLeft'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivChangeRight = Utils.findRequiredViewAsType(source, R.id.ivChangeRight, "field 'ivChangeRight'", ImageView.class);
    target.cvHeader = Utils.findRequiredViewAsType(source, R.id.cvHeader, "field 'cvHeader'", CardView.class);
    target.tvDstNumber = Utils.findRequiredViewAsType(source, R.id.tvDstNumber, "field 'tvDstNumber'", TextView.class);
    target.llDst = Utils.findRequiredViewAsType(source, R.id.llDst, "field 'llDst'", LinearLayout.class);
    target.tvDstDec = Utils.findRequiredViewAsType(source, R.id.tvDstDec, "field 'tvDstDec'", TextView.class);
    target.tvSetPlan = Utils.findRequiredViewAsType(source, R.id.tvSetPlan, "field 'tvSetPlan'", TextView.class);
    // This lookup succeeds only if the layout declares this id as a ScrollTextView or a subclass
    // of it, unlike the matching TextView fields for the other two drinks.
    target.tvPiJiuValue = Utils.findRequiredViewAsType(source, R.id.tvPiJiuValue, "field 'tvPiJiuValue'", ScrollTextView.class);
    target.tvPiJiuDes = Utils.findRequiredViewAsType(source, R.id.tvPiJiuDes, "field 'tvPiJiuDes'", TextView.class);
    target.tvBaiJiuValue = Utils.findRequiredViewAsType(source, R.id.tvBaiJiuValue, "field 'tvBaiJiuValue'", TextView.class);
    target.tvBaiJiuDes = Utils.findRequiredViewAsType(source, R.id.tvBaiJiuDes, "field 'tvBaiJiuDes'", TextView.class);
    target.tvHongJiuValue = Utils.findRequiredViewAsType(source, R.id.tvHongJiuValue, "field 'tvHongJiuValue'", TextView.class);
    target.tvHongJiuDes = Utils.findRequiredViewAsType(source, R.id.tvHongJiuDes, "field 'tvHongJiuDes'", TextView.class);
    // The three drink containers are requested as FrameLayout, so changing their element type in
    // the layout to another container breaks this cast.
    target.llPiJiu = Utils.findRequiredViewAsType(source, R.id.llPiJiu, "field 'llPiJiu'", FrameLayout.class);
    target.llBaiJiu = Utils.findRequiredViewAsType(source, R.id.llBaiJiu, "field 'llBaiJiu'", FrameLayout.class);
    target.llHongJiu = Utils.findRequiredViewAsType(source, R.id.llHongJiu, "field 'llHongJiu'", FrameLayout.class);
    target.tvPiJiu1 = Utils.findRequiredViewAsType(source, R.id.tvPiJiu1, "field 'tvPiJiu1'", TextView.class);
    target.tvBaiJiu1 = Utils.findRequiredViewAsType(source, R.id.tvBaiJiu1, "field 'tvBaiJiu1'", TextView.class);
    target.tvHongJiu1 = Utils.findRequiredViewAsType(source, R.id.tvHongJiu1, "field 'tvHongJiu1'", TextView.class);
    target.tvPiJiu2 = Utils.findRequiredViewAsType(source, R.id.tvPiJiu2, "field 'tvPiJiu2'", TextView.class);
    target.tvBaiJiu2 = Utils.findRequiredViewAsType(source, R.id.tvBaiJiu2, "field 'tvBaiJiu2'", TextView.class);
    target.tvHongJiu2 = Utils.findRequiredViewAsType(source, R.id.tvHongJiu2, "field 'tvHongJiu2'", TextView.class);
    target.ivEnter = Utils.findRequiredViewAsType(source, R.id.ivEnter, "field 'ivEnter'", ImageView.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
    target.fragmentCard = Utils.findRequiredViewAsType(source, R.id.fragmentCard, "field 'fragmentCard'", CardView.class);
    target.tvSetTodayIsZero = Utils.findRequiredViewAsType(source, R.id.tvSetTodayIsZero, "field 'tvSetTodayIsZero'", TextView.class);
    // Only the RecyclerView itself is bound here; its adapter and layout manager must be set by
    // the fragment after binding.
    target.rvRecords = Utils.findRequiredViewAsType(source, R.id.rvRecords, "field 'rvRecords'", RecyclerView.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.ivDel, "field 'ivDel'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btnDel, "field 'btnDel'", Button.class);
    target.cvRecords = Utils.findRequiredViewAsType(source, R.id.cvRecords, "field 'cvRecords'", CardView.class);
    target.llInputEditBar = Utils.findRequiredViewAsType(source, R.id.llInputEditBar, "field 'llInputEditBar'", LinearLayout.class);
    // This is the last lookup; if it throws, every field above has already been assigned while the
    // binding is never returned.
    target.rlDelBar = Utils.findRequiredViewAsType(source, R.id.rlDelBar, "field 'rlDelBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reading the field into a local and nulling it first makes the method run at most once: a
    // second call finds null and throws IllegalStateException.
    DrinkDayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each reference lets the destroyed view tree be collected while the fragment object
    // lives on; fragment code that touches these fields after unbind() sees null.
    target.ivChangeLeft = null;
    target.tvTime = null;
    target.ivChangeRight = null;
    target.cvHeader = null;
    target.tvDstNumber = null;
    target.llDst = null;
    target.tvDstDec = null;
    target.tvSetPlan = null;
    target.tvPiJiuValue = null;
    target.tvPiJiuDes = null;
    target.tvBaiJiuValue = null;
    target.tvBaiJiuDes = null;
    target.tvHongJiuValue = null;
    target.tvHongJiuDes = null;
    target.llPiJiu = null;
    target.llBaiJiu = null;
    target.llHongJiu = null;
    target.tvPiJiu1 = null;
    target.tvBaiJiu1 = null;
    target.tvHongJiu1 = null;
    target.tvPiJiu2 = null;
    target.tvBaiJiu2 = null;
    target.tvHongJiu2 = null;
    target.ivEnter = null;
    target.llDate = null;
    target.fragmentCard = null;
    target.tvSetTodayIsZero = null;
    target.rvRecords = null;
    target.ivCamera = null;
    target.ivDel = null;
    target.checkBox = null;
    target.btnCancel = null;
    target.btnDel = null;
    target.cvRecords = null;
    target.llInputEditBar = null;
    // The order of clearing does not matter, since no field here is read during unbind().
    target.rlDelBar = null;
  }
}
