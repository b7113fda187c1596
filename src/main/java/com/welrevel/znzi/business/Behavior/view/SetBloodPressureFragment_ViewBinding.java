/*
 * Fills the fragment's five view fields by looking up their IDs in the inflated view, and sets
 * them back to null on unbind. Construction performs the binding, and unbind may run only once per
 * instance.
 */
package com.welrevel.znzi.business.Behavior.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

import fy.library.views.linearrulerview.LinearRulerView;

/**
 * 收缩压和舒张压调整
 */
public class SetBloodPressureFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. Null marks the bindings as already cleared.
   */
  private SetBloodPressureFragment target;

  public SetBloodPressureFragment_ViewBinding(SetBloodPressureFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the ID is absent or the view has another
    // type. The quoted field name is used in that error message.
    target.tvSetBloodPressureHint = Utils.findRequiredViewAsType(source, R.id.tvSetBloodPressureHint, "field 'tvSetBloodPressureHint'", TextView.class);
    target.tvHighValue = Utils.findRequiredViewAsType(source, R.id.tvHighValue, "field 'tvHighValue'", TextView.class);
    target.lrvHighPressure = Utils.findRequiredViewAsType(source, R.id.lrvHighPressure, "field 'lrvHighPressure'", LinearRulerView.class);
    target.tvLowerValue = Utils.findRequiredViewAsType(source, R.id.tvLowerValue, "field 'tvLowerValue'", TextView.class);
    target.lrvLowerPressure = Utils.findRequiredViewAsType(source, R.id.lrvLowerPressure, "field 'lrvLowerPressure'", LinearRulerView.class);
  }

  @Override
  public void unbind() {
    SetBloodPressureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind hit the check above and
    // throw.
    this.target = null;

    target.tvSetBloodPressureHint = null;
    target.tvHighValue = null;
    target.lrvHighPressure = null;
    target.tvLowerValue = null;
    target.lrvLowerPressure = null;
  }
}
