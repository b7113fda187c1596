/*
 * Callback for a banner item click, given its position and item.
 */
package com.welrevel.znzi.widget.textbanner.adapter;

public interface OnItemClickListener<T> {

    void onItemClick(int position, T item);

}
