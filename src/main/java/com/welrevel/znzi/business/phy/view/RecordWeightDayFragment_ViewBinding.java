/*
 * Wires the weight day screen's views into RecordWeightDayFragment. The constructor finds each
 * view by id under the given root view and stores it in the matching fragment field, and unbind
 * later clears every one of those fields. The two methods must run in that order, once each, and a
 * second unbind throws. No click listeners are attached here, so the fragment handles its own
 * events.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.phy.Widget.MulLineChooseView;

public class RecordWeightDayFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. The constructor sets it and unbind sets it to null,
   * which is how a second unbind is detected.
   */
  private RecordWeightDayFragment target;

  /**
   * source must be the inflated root of the fragment's layout. Each lookup throws
   * IllegalStateException, with the quoted field name in its message, if the id is absent or the
   * view has another type. A layout edit that drops or retypes one of these ids therefore fails
   * here rather than later.
   */
  public RecordWeightDayFragment_ViewBinding(RecordWeightDayFragment target, View source) {
    this.target = target;

    target.ivChangeLeft = Utils.findRequiredViewAsType(source, R.id.ivChangeLeft, "field 'ivChangeLeft'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivChangeRight = Utils.findRequiredViewAsType(source, R.id.ivChangeRight, "field 'ivChangeRight'", ImageView.class);
    target.tvDstKgValue = Utils.findRequiredViewAsType(source, R.id.tvDstKgValue, "field 'tvDstKgValue'", TextView.class);
    target.tvDstDec = Utils.findRequiredViewAsType(source, R.id.tvDstDec, "field 'tvDstDec'", TextView.class);
    target.tvDstHint1 = Utils.findRequiredViewAsType(source, R.id.tvDstHint1, "field 'tvDstHint1'", TextView.class);
    target.llTemp2 = Utils.findRequiredViewAsType(source, R.id.llTemp2, "field 'llTemp2'", LinearLayout.class);
    target.tvDstValueInfo = Utils.findRequiredViewAsType(source, R.id.tvDstValueInfo, "field 'tvDstValueInfo'", TextView.class);
    target.tvSetPlan = Utils.findRequiredViewAsType(source, R.id.tvSetPlan, "field 'tvSetPlan'", TextView.class);
    target.tvBodyWeightKg = Utils.findRequiredViewAsType(source, R.id.tvBodyWeightKg, "field 'tvBodyWeightKg'", TextView.class);
    target.tvBmiValue = Utils.findRequiredViewAsType(source, R.id.tvBmiValue, "field 'tvBmiValue'", TextView.class);
    target.tvBmiDec = Utils.findRequiredViewAsType(source, R.id.tvBmiDec, "field 'tvBmiDec'", TextView.class);
    target.llTemp1 = Utils.findRequiredViewAsType(source, R.id.llTemp1, "field 'llTemp1'", LinearLayout.class);
    // mulView is the app's own MulLineChooseView, so the layout must declare that exact class for
    // this id.
    target.mulView = Utils.findRequiredViewAsType(source, R.id.mulView, "field 'mulView'", MulLineChooseView.class);
    target.cvHeader = Utils.findRequiredViewAsType(source, R.id.cvHeader, "field 'cvHeader'", CardView.class);
    // rvList is only located here; its adapter and layout manager are left to the fragment.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.cvBody = Utils.findRequiredViewAsType(source, R.id.cvBody, "field 'cvBody'", CardView.class);
    target.ivEnter = Utils.findRequiredViewAsType(source, R.id.ivEnter, "field 'ivEnter'", ImageView.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.ivDel, "field 'ivDel'", ImageView.class);
    target.llInputEditBar = Utils.findRequiredViewAsType(source, R.id.llInputEditBar, "field 'llInputEditBar'", LinearLayout.class);
    target.checkAll = Utils.findRequiredViewAsType(source, R.id.checkAll, "field 'checkAll'", CheckBox.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btnDel, "field 'btnDel'", Button.class);
    target.rlDelBar = Utils.findRequiredViewAsType(source, R.id.rlDelBar, "field 'rlDelBar'", RelativeLayout.class);
    target.fragmentCard = Utils.findRequiredViewAsType(source, R.id.fragmentCard, "field 'fragmentCard'", CardView.class);
    target.ivWeightDevice = Utils.findRequiredViewAsType(source, R.id.ivWeightDevice, "field 'ivWeightDevice'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads and clears target first, so a second call throws at the check instead of touching a
    // fragment that is already released.
    RecordWeightDayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is reset to null so the fragment no longer holds on to its views once they are
    // gone.
    target.ivChangeLeft = null;
    target.tvTime = null;
    target.ivChangeRight = null;
    target.tvDstKgValue = null;
    target.tvDstDec = null;
    target.tvDstHint1 = null;
    target.llTemp2 = null;
    target.tvDstValueInfo = null;
    target.tvSetPlan = null;
    target.tvBodyWeightKg = null;
    target.tvBmiValue = null;
    target.tvBmiDec = null;
    target.llTemp1 = null;
    target.mulView = null;
    target.cvHeader = null;
    target.rvList = null;
    target.cvBody = null;
    target.ivEnter = null;
    target.ivCamera = null;
    target.ivDel = null;
    target.llInputEditBar = null;
    target.checkAll = null;
    target.btnCancel = null;
    target.btnDel = null;
    target.rlDelBar = null;
    target.fragmentCard = null;
    target.ivWeightDevice = null;
  }
}
