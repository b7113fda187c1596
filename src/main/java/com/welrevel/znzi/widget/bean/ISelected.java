/*
 * Contract for an object with a selected flag that can be read and set.
 */
package com.welrevel.znzi.widget.bean;

/**
 * 选中
 */
public interface ISelected {
    boolean isSelected();
    void setSelected(boolean isSelected);
}
