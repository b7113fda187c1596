/*
 * Shows each recommended plan as a button labelled with its plan name, using the
 * item_day_report_rec_plan layout.
 */
package com.welrevel.znzi.business.reports.New.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.reports.bean.DayReportPlanBean;

import java.util.List;

public class DayReportPlanAdapter extends BaseQuickAdapter<DayReportPlanBean, BaseViewHolder> {
    public DayReportPlanAdapter(List<DayReportPlanBean> data) {
        super(R.layout.item_day_report_rec_plan, data);
        // Registers the button for child clicks, so taps reach a child-click listener set on this
        // adapter rather than the item-click listener.
        addChildClickViewIds(R.id.btnJoinPlan);

    }

    @Override
    protected void convert(BaseViewHolder helper, DayReportPlanBean item) {
        helper.setText(R.id.btnJoinPlan, item.getPlanName());
    }
}
