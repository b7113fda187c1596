package com.welrevel.znzi.utils;

/**
 * A click on the list row at position.
 */
public interface OnItemClick {
    void onItemClick(int position);
}
