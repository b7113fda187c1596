/*
 * Callback through which a caller receives a chosen product, an address, an integer type and a
 * quantity.
 */
package com.welrevel.znzi.business.mall.product.dialog.callback;

import com.welrevel.znzi.business.mall.product.data.Address;
import com.welrevel.znzi.business.mall.product.data.ProductInfo;

public interface OnProductTypeChooseCallback {
    void onChoose(ProductInfo info, Address address, int ypType, int num);
}
