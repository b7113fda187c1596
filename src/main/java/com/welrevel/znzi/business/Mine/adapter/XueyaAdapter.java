/*
 * Fills the blood pressure rows of the shared BloodAdapter table. The base class is given the
 * records and context, takes its three column headers from setTitle and calls onBindDataToView
 * with each record and its row holder.
 */
package com.welrevel.znzi.business.Mine.adapter;

import android.content.Context;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Mine.bean.BloodDetailsListBean;
import com.welrevel.znzi.utils.Utils;

import java.util.List;

/**
 * Blood pressure table: high/low in the first column, no middle column, time in the last column.
 */
public class XueyaAdapter extends BloodAdapter<BloodDetailsListBean.DataBean> {
    public XueyaAdapter(List<BloodDetailsListBean.DataBean> data, Context context) {
        super(data, context);
    }

    @Override
    public String[] setTitle(Context context) {
        // The three titles follow the three text views of a row; the null entry is the middle
        // column, which this table leaves unused.
        return new String[]{context.getResources().getString(R.string.blood_pressure_title),
                null,
                context.getResources().getString(R.string.blood_input_time_title)};
    }

    @Override
    public void onBindDataToView(BloodDetailsListBean.DataBean dataBean,
                                 BlooadViewHolder mlooadViewHolder) {
        // String concatenation turns a missing value into the text "null", so a record with only
        // the high value shows as "120/null".
        mlooadViewHolder.tv1.setText(dataBean.getBloodPressureHigh() + "/" + dataBean.getBloodPressureLow());
        // createTime is shown only after Utils.formatData, not as the raw text.
        mlooadViewHolder.tv3.setText(Utils.formatData(dataBean.getCreateTime()));
    }
}
