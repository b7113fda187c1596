/*
 * Binds an item row's title text and checkbox into a TabEditAdapter.MyViewHolder by id, and clears
 * both fields on unbind. unbind may run only once, because the target reference is nulled before
 * the fields are.
 */
package com.welrevel.znzi.widget.tabdialog.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class TabEditAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TabEditAdapter.MyViewHolder target;

  public TabEditAdapter$MyViewHolder_ViewBinding(TabEditAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    TabEditAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.checkBox = null;
  }
}
