/*
 * Binds each meal entry of an ongoing plan to a row, showing its name in titleTv and its
 * description in contentTv.
 */
package com.welrevel.znzi.business.Behavior.listadapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Behavior.bean.OnGoingPlansBean;

import java.util.List;

/**
 * Package-private, so only adapters in this package can create it.
 */
class FoodListAapter extends BaseQuickAdapter<OnGoingPlansBean.FoodListBean.FoodBean.EatListBean, BaseViewHolder> {

    public FoodListAapter(int layoutResId,@Nullable List<OnGoingPlansBean.FoodListBean.FoodBean.EatListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnGoingPlansBean.FoodListBean.FoodBean.EatListBean item) {
        helper.setText(R.id.titleTv,item.getEatName());
        helper.setText(R.id.contentTv,item.getDesc());
    }
}
