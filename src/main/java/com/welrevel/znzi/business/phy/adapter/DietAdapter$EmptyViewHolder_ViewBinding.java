/*
 * Connects DietAdapter.EmptyViewHolder's empty-state image and tip text to views in the row; it
 * fails at once if either is missing or of the wrong type, and unbind nulls both.
 */
package com.welrevel.znzi.business.phy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class DietAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private DietAdapter.EmptyViewHolder target;

  public DietAdapter$EmptyViewHolder_ViewBinding(DietAdapter.EmptyViewHolder target, View source) {
    this.target = target;

    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_tip_tv, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    DietAdapter.EmptyViewHolder target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEmpty = null;
    target.tvEmpty = null;
  }
}
