/*
 * Connects an UnNormalViewHolder to its row views. The constructor looks up tv_name and tv_value
 * in the row and stores them in the holder's fields, and unbind clears them again.
 */
package com.welrevel.znzi.business.reports.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class DayUnNormalAdapter$UnNormalViewHolder_ViewBinding implements Unbinder {
  private DayUnNormalAdapter.UnNormalViewHolder target;

  @UiThread
  public DayUnNormalAdapter$UnNormalViewHolder_ViewBinding(
      DayUnNormalAdapter.UnNormalViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayUnNormalAdapter.UnNormalViewHolder target = this.target;
    // A second unbind finds target already null and throws here, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvValue = null;
  }
}
