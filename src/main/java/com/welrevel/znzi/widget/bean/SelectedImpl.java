package com.welrevel.znzi.widget.bean;

/**
 * Holds the selected flag of a list row.
 */
public class SelectedImpl implements ISelected {
    private boolean isSelected;

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
