package com.welrevel.znzi.widget.editadapterv2.entity;

/**
 * A row of BaseQuickEditModeAdapter that can be selected.
 */
public class Selected {
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean isSelected) {
        this.selected = isSelected;
    }
}
