package com.welrevel.znzi.utils;

import android.view.View;

public interface OnListItemClickListener<T> {

    /**
     * 列表条目被点击
     *
     * @param item     条目对象
     * @param position 被点击的条目位置
     */
    void onItemClick(T item, int position);

    /**
     * Does nothing by default. Override it only when rows have clickable child views.
     */
    default void onChildClick(T item, int position, View view) {
    }
}
