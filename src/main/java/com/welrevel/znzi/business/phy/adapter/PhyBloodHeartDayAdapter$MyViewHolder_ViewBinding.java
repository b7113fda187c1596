/*
 * Wires the views of one PhyBloodHeartDayAdapter row into the fields of MyViewHolder and releases
 * them again. The constructor looks up each view in source by id and casts it to the field's type.
 * unbind later clears those same fields. A binding can be released only once, because unbind drops
 * its target reference.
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

public class PhyBloodHeartDayAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which marks the bindings as released.
   */
  private PhyBloodHeartDayAdapter.MyViewHolder target;

  public PhyBloodHeartDayAdapter$MyViewHolder_ViewBinding(PhyBloodHeartDayAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required. If source lacks one of these twelve ids, or the view there has a
    // different class, Utils throws, so the row layout must contain all of them.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.llOptional = Utils.findRequiredViewAsType(source, R.id.llOptional, "field 'llOptional'", LinearLayout.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tvNum2, "field 'tvNum2'", TextView.class);
    target.heartTitle = Utils.findRequiredViewAsType(source, R.id.heartTitle, "field 'heartTitle'", TextView.class);
    target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tvUnit2, "field 'tvUnit2'", TextView.class);
    target.ivStatus2 = Utils.findRequiredViewAsType(source, R.id.ivStatus2, "field 'ivStatus2'", ImageView.class);
    target.tvDataSource = Utils.findRequiredViewAsType(source, R.id.tvDataSource, "field 'tvDataSource'", TextView.class);
    target.tvBloodPressureTitle = Utils.findRequiredViewAsType(source, R.id.tvBloodPressureTitle, "field 'tvBloodPressureTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PhyBloodHeartDayAdapter.MyViewHolder target = this.target;
    // A second call to unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field set in the constructor, so the holder no longer references these views.
    target.checkBox = null;
    target.tvNum = null;
    target.tvUnit = null;
    target.ivStatus = null;
    target.tvDate = null;
    target.llOptional = null;
    target.tvNum2 = null;
    target.heartTitle = null;
    target.tvUnit2 = null;
    target.ivStatus2 = null;
    target.tvDataSource = null;
    target.tvBloodPressureTitle = null;
  }
}
