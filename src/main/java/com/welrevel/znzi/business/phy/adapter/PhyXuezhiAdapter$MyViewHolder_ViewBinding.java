/*
 * Binds the eighteen row views of PhyXuezhiAdapter.MyViewHolder and later releases them. The
 * constructor looks up each view by id in the inflated row and stores it on the holder. unbind
 * sets all those fields back to null. The constructor must run before unbind, and unbind works
 * only once.
 */
package com.welrevel.znzi.business.phy.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class PhyXuezhiAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null after unbind, which marks the bindings as
   * cleared.
   */
  private PhyXuezhiAdapter.MyViewHolder target;

  public PhyXuezhiAdapter$MyViewHolder_ViewBinding(PhyXuezhiAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup needs the id to exist in source with the given type, and ButterKnife fails with
    // the quoted field name in its message otherwise, so the row layout must contain all eighteen
    // views.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tvFirstName, "field 'tvFirstName'", TextView.class);
    target.tvSecondName = Utils.findRequiredViewAsType(source, R.id.tvSecondName, "field 'tvSecondName'", TextView.class);
    target.tvThirdName = Utils.findRequiredViewAsType(source, R.id.tvThirdName, "field 'tvThirdName'", TextView.class);
    target.tvForthName = Utils.findRequiredViewAsType(source, R.id.tvForthName, "field 'tvForthName'", TextView.class);
    target.tvFirstNum = Utils.findRequiredViewAsType(source, R.id.tvFirstNum, "field 'tvFirstNum'", TextView.class);
    target.tvFirstUnit = Utils.findRequiredViewAsType(source, R.id.tvFirstUnit, "field 'tvFirstUnit'", TextView.class);
    target.ivFirstStatus = Utils.findRequiredViewAsType(source, R.id.ivFirstStatus, "field 'ivFirstStatus'", ImageView.class);
    target.tvSecondNum = Utils.findRequiredViewAsType(source, R.id.tvSecondNum, "field 'tvSecondNum'", TextView.class);
    target.tvSecondUnit = Utils.findRequiredViewAsType(source, R.id.tvSecondUnit, "field 'tvSecondUnit'", TextView.class);
    target.ivSecondStatus = Utils.findRequiredViewAsType(source, R.id.ivSecondStatus, "field 'ivSecondStatus'", ImageView.class);
    target.tvThirdNum = Utils.findRequiredViewAsType(source, R.id.tvThirdNum, "field 'tvThirdNum'", TextView.class);
    target.tvThirdUnit = Utils.findRequiredViewAsType(source, R.id.tvThirdUnit, "field 'tvThirdUnit'", TextView.class);
    target.ivThirdStatus = Utils.findRequiredViewAsType(source, R.id.ivThirdStatus, "field 'ivThirdStatus'", ImageView.class);
    target.tvForthNum = Utils.findRequiredViewAsType(source, R.id.tvForthNum, "field 'tvForthNum'", TextView.class);
    target.tvForthUnit = Utils.findRequiredViewAsType(source, R.id.tvForthUnit, "field 'tvForthUnit'", TextView.class);
    target.ivForthStatus = Utils.findRequiredViewAsType(source, R.id.ivForthStatus, "field 'ivForthStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The holder is kept in a local before the field is cleared, so its views can still be nulled
    // below.
    PhyXuezhiAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.tvDate = null;
    target.tvFirstName = null;
    target.tvSecondName = null;
    target.tvThirdName = null;
    target.tvForthName = null;
    target.tvFirstNum = null;
    target.tvFirstUnit = null;
    target.ivFirstStatus = null;
    target.tvSecondNum = null;
    target.tvSecondUnit = null;
    target.ivSecondStatus = null;
    target.tvThirdNum = null;
    target.tvThirdUnit = null;
    target.ivThirdStatus = null;
    target.tvForthNum = null;
    target.tvForthUnit = null;
    target.ivForthStatus = null;
  }
}
