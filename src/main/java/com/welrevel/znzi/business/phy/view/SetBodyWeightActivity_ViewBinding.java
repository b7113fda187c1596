/*
 * Connects SetBodyWeightActivity's view fields to the views of its layout and clears them again.
 * The one-argument constructor searches the window's decor view. The two-argument one looks up
 * each id in the given root and assigns the cast view straight into the activity's field, so those
 * fields must not be private. unbind nulls the same fields and can succeed only once.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.phy.Widget.MulLineChooseView;
import com.welrevel.znzi.business.phy.Widget.MulPointsShowView;
import com.welrevel.znzi.view.ScrollTextView;

public class SetBodyWeightActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private SetBodyWeightActivity target;

  public SetBodyWeightActivity_ViewBinding(SetBodyWeightActivity target) {
    // The decor view is the search root, so setContentView must already have run, as it does in
    // onCreate before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SetBodyWeightActivity_ViewBinding(SetBodyWeightActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout, naming the field in the message.
    // The typed variants also cast to the field's class; viewBg1 stays a plain View.
    target.viewBg1 = Utils.findRequiredView(source, R.id.viewBg1, "field 'viewBg1'");
    target.tvTemp1 = Utils.findRequiredViewAsType(source, R.id.tvTemp1, "field 'tvTemp1'", TextView.class);
    target.tvComparedLast = Utils.findRequiredViewAsType(source, R.id.tvComparedLast, "field 'tvComparedLast'", TextView.class);
    target.tvTemp2 = Utils.findRequiredViewAsType(source, R.id.tvTemp2, "field 'tvTemp2'", TextView.class);
    target.tvComparedLast2 = Utils.findRequiredViewAsType(source, R.id.tvComparedLast2, "field 'tvComparedLast2'", TextView.class);
    target.tvBodyWeight = Utils.findRequiredViewAsType(source, R.id.tvBodyWeight, "field 'tvBodyWeight'", TextView.class);
    target.mulView = Utils.findRequiredViewAsType(source, R.id.mulView, "field 'mulView'", MulLineChooseView.class);
    target.rLTemp1 = Utils.findRequiredViewAsType(source, R.id.rLTemp1, "field 'rLTemp1'", RelativeLayout.class);
    target.ivEnter = Utils.findRequiredViewAsType(source, R.id.ivEnter, "field 'ivEnter'", ImageView.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.ivDel, "field 'ivDel'", ImageView.class);
    target.llInputEditBar = Utils.findRequiredViewAsType(source, R.id.llInputEditBar, "field 'llInputEditBar'", LinearLayout.class);
    target.tvBodyWeightKg = Utils.findRequiredViewAsType(source, R.id.tvBodyWeightKg, "field 'tvBodyWeightKg'", TextView.class);
    target.tvBmiValue = Utils.findRequiredViewAsType(source, R.id.tvBmiValue, "field 'tvBmiValue'", TextView.class);
    target.tvBmiDec = Utils.findRequiredViewAsType(source, R.id.tvBmiDec, "field 'tvBmiDec'", TextView.class);
    target.llTemp1 = Utils.findRequiredViewAsType(source, R.id.llTemp1, "field 'llTemp1'", LinearLayout.class);
    target.tvSetPlan = Utils.findRequiredViewAsType(source, R.id.tvSetPlan, "field 'tvSetPlan'", TextView.class);
    target.mulPointsView = Utils.findRequiredViewAsType(source, R.id.mulPointsView, "field 'mulPointsView'", MulPointsShowView.class);
    target.tvDstKgValue = Utils.findRequiredViewAsType(source, R.id.tvDstKgValue, "field 'tvDstKgValue'", TextView.class);
    target.llTemp2 = Utils.findRequiredViewAsType(source, R.id.llTemp2, "field 'llTemp2'", LinearLayout.class);
    target.tvDstValueInfo = Utils.findRequiredViewAsType(source, R.id.tvDstValueInfo, "field 'tvDstValueInfo'", TextView.class);
    target.tvDstDec = Utils.findRequiredViewAsType(source, R.id.tvDstDec, "field 'tvDstDec'", TextView.class);
    target.tvDstHint1 = Utils.findRequiredViewAsType(source, R.id.tvDstHint1, "field 'tvDstHint1'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", ScrollTextView.class);
  }

  @Override
  public void unbind() {
    SetBodyWeightActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference, so the activity no longer points at the layout's views after
    // unbinding.
    target.viewBg1 = null;
    target.tvTemp1 = null;
    target.tvComparedLast = null;
    target.tvTemp2 = null;
    target.tvComparedLast2 = null;
    target.tvBodyWeight = null;
    target.mulView = null;
    target.rLTemp1 = null;
    target.ivEnter = null;
    target.ivCamera = null;
    target.ivDel = null;
    target.llInputEditBar = null;
    target.tvBodyWeightKg = null;
    target.tvBmiValue = null;
    target.tvBmiDec = null;
    target.llTemp1 = null;
    target.tvSetPlan = null;
    target.mulPointsView = null;
    target.tvDstKgValue = null;
    target.llTemp2 = null;
    target.tvDstValueInfo = null;
    target.tvDstDec = null;
    target.tvDstHint1 = null;
    target.back = null;
    target.centerText = null;
  }
}
