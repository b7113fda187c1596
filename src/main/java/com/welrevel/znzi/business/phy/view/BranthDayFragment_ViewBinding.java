/*
 * Connects the fields of a BranthDayFragment to views found under a given root view and later
 * clears them again. The constructor looks up each view by its resource id and assigns it to the
 * fragment field of the same name, and unbind nulls those same fields. One binding instance serves
 * one fragment: unbind may run only once, and the fragment must not read these fields after it.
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

public class BranthDayFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null value marks the binding as already cleared.
   */
  private BranthDayFragment target;

  /**
   * Each lookup searches source and its descendants. ButterKnife throws an IllegalStateException
   * that quotes the description string when an id is absent, and also when the found view is not
   * of the requested class. So the layout must contain every one of these ids with at least the
   * stated type.
   */
  public BranthDayFragment_ViewBinding(BranthDayFragment target, View source) {
    this.target = target;

    target.ivChangeLeft = Utils.findRequiredViewAsType(source, R.id.ivChangeLeft, "field 'ivChangeLeft'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivChangeRight = Utils.findRequiredViewAsType(source, R.id.ivChangeRight, "field 'ivChangeRight'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvValueDes = Utils.findRequiredViewAsType(source, R.id.tvValueDes, "field 'tvValueDes'", TextView.class);
    target.tvValueDes2 = Utils.findRequiredViewAsType(source, R.id.tvValueDes2, "field 'tvValueDes2'", TextView.class);
    // The view under mulView must be a MulLineChooseView or a subclass, since the cast is checked
    // here rather than at first use.
    target.mulView = Utils.findRequiredViewAsType(source, R.id.mulView, "field 'mulView'", MulLineChooseView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.ivEnter = Utils.findRequiredViewAsType(source, R.id.ivEnter, "field 'ivEnter'", ImageView.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.ivDel, "field 'ivDel'", ImageView.class);
    target.llInputEditBar = Utils.findRequiredViewAsType(source, R.id.llInputEditBar, "field 'llInputEditBar'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btnDel, "field 'btnDel'", Button.class);
    target.rlDelBar = Utils.findRequiredViewAsType(source, R.id.rlDelBar, "field 'rlDelBar'", RelativeLayout.class);
    target.cvHeader = Utils.findRequiredViewAsType(source, R.id.cvHeader, "field 'cvHeader'", CardView.class);
    target.cvBody = Utils.findRequiredViewAsType(source, R.id.cvBody, "field 'cvBody'", CardView.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
    // line is looked up as a plain View with no type check, so any view class under this id is
    // accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlDietTitle = Utils.findRequiredViewAsType(source, R.id.rlDietTitle, "field 'rlDietTitle'", RelativeLayout.class);
    target.rvDietRecordList = Utils.findRequiredViewAsType(source, R.id.rvDietRecordList, "field 'rvDietRecordList'", RecyclerView.class);
    target.cvDiet = Utils.findRequiredViewAsType(source, R.id.cvDiet, "field 'cvDiet'", CardView.class);
    target.fragmentCard = Utils.findRequiredViewAsType(source, R.id.fragmentCard, "field 'fragmentCard'", CardView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local first lets the binding mark itself cleared while it still nulls
    // the fragment's fields through the local.
    BranthDayFragment target = this.target;
    // A second unbind call fails loudly here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference stops the fragment from keeping the old view hierarchy alive if
    // it outlives its views. Any code reading these fields afterward sees null.
    target.ivChangeLeft = null;
    target.tvTime = null;
    target.ivChangeRight = null;
    target.tvNum = null;
    target.tvValueDes = null;
    target.tvValueDes2 = null;
    target.mulView = null;
    target.rvList = null;
    target.ivEnter = null;
    target.ivCamera = null;
    target.ivDel = null;
    target.llInputEditBar = null;
    target.checkBox = null;
    target.btnCancel = null;
    target.btnDel = null;
    target.rlDelBar = null;
    target.cvHeader = null;
    target.cvBody = null;
    target.llDate = null;
    target.line = null;
    target.tvTitle = null;
    target.rlDietTitle = null;
    target.rvDietRecordList = null;
    target.cvDiet = null;
    target.fragmentCard = null;
  }
}
