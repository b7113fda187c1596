/*
 * Blood-sugar table. The header passes null as the second title, so BloodAdapter hides the middle
 * column. Each data row puts the reading in tv1, and the formatted creation time followed by the
 * remark in tv3.
 */
package com.welrevel.znzi.business.Mine.adapter;

import android.content.Context;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Mine.bean.BloodDetailsListBean;
import com.welrevel.znzi.utils.Utils;

import java.util.List;

public class BloodSugarAdapter extends BloodAdapter<BloodDetailsListBean.DataBean> {
    public BloodSugarAdapter(List<BloodDetailsListBean.DataBean> data, Context context) {
        super(data, context);
    }

    @Override
    public String[] setTitle(Context context) {
        return new String[]{context.getResources().getString(R.string.blood_sugar_input_count_hint),
                null,
                context.getResources().getString(R.string.blood_input_time_title)};
    }

    @Override
    public void onBindDataToView(BloodDetailsListBean.DataBean dataBean,
                                 BlooadViewHolder mlooadViewHolder) {
        mlooadViewHolder.tv1.setText(dataBean.getBloodSugar());
        // Time and remark share one cell, joined by a single space.
        mlooadViewHolder.tv3.setText(Utils.formatData(dataBean.getCreateTime()) + " " + dataBean.getBloodSugarRemark());

    }
}
