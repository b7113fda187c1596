/*
 * Fills the view fields of PhyBloodDayAdapter.MyViewHolder from an item layout and clears them
 * again. The constructor looks up each of the nine views by id in the source view and casts it to
 * its field type. unbind then drops the holder reference and sets every field back to null, and
 * may run only once per binding object.
 */
package com.welrevel.znzi.business.phy.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class PhyBloodDayAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PhyBloodDayAdapter.MyViewHolder target;

  public PhyBloodDayAdapter$MyViewHolder_ViewBinding(PhyBloodDayAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type, so the layout must contain all nine views.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.llOptional = Utils.findRequiredViewAsType(source, R.id.llOptional, "field 'llOptional'", LinearLayout.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tvNum2, "field 'tvNum2'", TextView.class);
    target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tvUnit2, "field 'tvUnit2'", TextView.class);
    target.ivStatus2 = Utils.findRequiredViewAsType(source, R.id.ivStatus2, "field 'ivStatus2'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhyBloodDayAdapter.MyViewHolder target = this.target;
    // A second unbind call throws, because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.tvNum = null;
    target.tvUnit = null;
    target.ivStatus = null;
    target.tvDate = null;
    target.llOptional = null;
    target.tvNum2 = null;
    target.tvUnit2 = null;
    target.ivStatus2 = null;
  }
}
