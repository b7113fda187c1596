/*
 * Callback for meal input: onResult delivers the entered values, the diet record, an image Uri and
 * an entry type; onDelete is optional.
 */
package com.welrevel.znzi.business.phy.Widget;

import android.net.Uri;

import com.welrevel.znzi.business.phy.bean.DietDataBean;

/**
 * 修改或新增餐后的回调
 */
public interface OnInputDietResultListener {
    void onResult(String text, DietDataBean diet, String weight,String gram, Uri path, String enterType);

    /**
     * 点击删除某餐时，回调
     */
    default void onDelete(String text) {
    }
}
