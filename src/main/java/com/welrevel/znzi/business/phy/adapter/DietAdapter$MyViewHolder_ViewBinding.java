/*
 * Fills the six view fields of DietAdapter.MyViewHolder from the row by id, and unbind clears them
 * again. Each lookup is required: a missing id or a view of another class stops binding with an
 * exception naming the field.
 */
package com.welrevel.znzi.business.phy.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.welrevel.znzi.R;

public class DietAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DietAdapter.MyViewHolder target;

  public DietAdapter$MyViewHolder_ViewBinding(DietAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    // The swipe container and its delete button are what DietAdapter enables for the custom tab.
    target.swipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipeMenuLayout, "field 'swipeMenuLayout'", SwipeMenuLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    target.rlRely = Utils.findRequiredViewAsType(source, R.id.rlRely, "field 'rlRely'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DietAdapter.MyViewHolder target = this.target;
    // Clearing target first makes any later unbind call throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.swipeMenuLayout = null;
    target.btnDelete = null;
    target.rlRely = null;
  }
}
