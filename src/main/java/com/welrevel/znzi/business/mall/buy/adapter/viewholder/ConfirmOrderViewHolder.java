package com.welrevel.znzi.business.mall.buy.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevel.znzi.R;
import com.welrevel.znzi.view.count.CountAssignView;
import com.welrevel.znzi.view.count.callback.OnCountAssignCallback;

/**
 * Holds one product row's views. It wires the row's quantity counter to the shared count callback
 * when the holder is created, so binding only has to fill in text, image and count.
 */
public class ConfirmOrderViewHolder extends BaseViewHolder {

    public ImageView ivProductImage;
    public TextView tvProductParentName;
    public TextView tvProductChildName;
    public TextView productCountTv;


    public TextView tvBuyCount;
    public TextView tvPrice;

    public CountAssignView countAssignView;
    /**
     * Must be assigned before initView runs, because initView passes it to the counter. The
     * constructor keeps that order.
     */
    OnCountAssignCallback mCallback;

    public TextView tvJifen;

    public ConfirmOrderViewHolder(View itemView, OnCountAssignCallback callback) {
        super(itemView);

        mCallback = callback;

        initView();
    }

    private void initView() {

        ivProductImage = (ImageView) getView(R.id.ivProductImage);
        tvProductParentName = (TextView) getView(R.id.tvProductParentName);
        tvProductChildName = (TextView) getView(R.id.tvProductChildName);
        productCountTv = (TextView) getView(R.id.productCountTv);

        // The counter is what the adapter tags with the row position at bind time, letting the
        // callback map a count change back to a product.
        countAssignView = (CountAssignView) getView(R.id.countAssignView);
        tvJifen = (TextView) getView(R.id.tvJifen);


        tvBuyCount = (TextView) getView(R.id.tvBuyCount);
        tvPrice = (TextView) getView(R.id.tvPrice);


        countAssignView.setOnCountAssignCallback(mCallback);
    }
}
