package com.welrevel.znzi.utils;

/**
 * A click on the button of the list row at position, with that row's bean.
 */
public interface OnItemBtnClick {
    void setBtnClick(int position, Object bean);
}
