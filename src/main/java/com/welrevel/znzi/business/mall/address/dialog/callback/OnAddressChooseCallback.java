/*
 * Declares the callback that reports which address was chosen, together with its list position.
 */
package com.welrevel.znzi.business.mall.address.dialog.callback;

import com.welrevel.znzi.business.mall.product.data.Address;

public interface OnAddressChooseCallback {
    /**
     * 地址选择回调
     * @param address 选择的地址
     */
    void onChoose(Address address, int position);
}
