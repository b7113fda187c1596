/*
 * Plain RecyclerView holder that meets IEditView by returning null for both the hidden view and
 * the checkbox, so the item has neither; a subclass overrides either getter to supply one.
 */
package com.welrevel.znzi.widget.editadapter.viewholder;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.widget.editadapter.inter.IEditView;

public class BaseEditViewHolder extends RecyclerView.ViewHolder implements IEditView {
    public BaseEditViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public View getHideView() {
        return null;
    }

    @Override
    public CheckBox getCheckBox() {
        return null;
    }
}
