/*
 * Holds the address row's views, looked up by id once when the holder is built. The adapter shows
 * either the filled address block or the no-address prompt.
 */
package com.welrevel.znzi.business.mall.buy.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevel.znzi.R;

public class AddressInfoViewHolder extends BaseViewHolder {

    /**
     * Container for name, phone and full address. The adapter hides it and shows noAddressTv when
     * no usable address exists.
     */
    public LinearLayout addressInfoLl;
    public TextView tvAddressName;
    public TextView tvAddressPhoneNumber;
    public TextView tvAddressFullContent;
    public TextView noAddressTv;

    public AddressInfoViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        addressInfoLl = getView(R.id.addressInfoLl);
        tvAddressName = getView(R.id.tvAddressName);
        tvAddressPhoneNumber = getView(R.id.tvAddressPhoneNumber);
        tvAddressFullContent = getView(R.id.tvAddressFullContent);
        noAddressTv = getView(R.id.noAddressTv);
    }
}
