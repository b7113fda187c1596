/*
 * Shows one status tab of single-day interpretation orders by filling in
 * InterpretOrdersListFragment's hooks. It passes order-type code "1", builds an
 * InterpretDailyOrdersAdapter that calls back to this fragment on row actions, and opens
 * InterpretDailyOrderDetailActivity for a row's detail. Pay and the other action hand the report
 * date and "dayType" to the base class's startWaitPay and startReminder.
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Follow.bean.InterpretDailyOrdersListBean;
import com.welrevel.znzi.business.Interpret.New.adapter.InterpretDailyOrdersAdapter;

import java.util.List;

/**
 * One status tab of the single-day interpretation orders.
 */
public class InterpretDailyOrdersListFragment extends InterpretOrdersListFragment {

    public static InterpretDailyOrdersListFragment newInstance(int type) {
        InterpretDailyOrdersListFragment fragment = new InterpretDailyOrdersListFragment();
        // The type index travels in the arguments rather than a field, so a fragment the system
        // recreates keeps the same tab.
        fragment.setArguments(typeArguments(type));
        return fragment;
    }

    @Override
    protected String getInterpretOrderType() {
        return "1";
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(List<InterpretDailyOrdersListBean.DataBean> datas, int type) {
        InterpretDailyOrdersAdapter adapter = new InterpretDailyOrdersAdapter(mActivity, datas, type);
        adapter.setOnOrderListClickListener(this);
        return adapter;
    }

    @Override
    public void showDetail(InterpretDailyOrdersListBean.DataBean bean) {
        Intent intent = new Intent(mActivity, InterpretDailyOrderDetailActivity.class);
        intent.putExtra(Content.userId, bean.getUserId());
        // The order id is sent as dailyId together with the report date, and the detail activity
        // must read these keys.
        intent.putExtra(Content.dailyId, bean.getId());
        intent.putExtra(Content.date, bean.getReportDate());
        startActivity(intent);
    }

    @Override
    public void goToPayOrder(InterpretDailyOrdersListBean.DataBean bean) {
        startWaitPay(bean, bean.getReportDate(), "dayType");
    }

    @Override
    public void otherClick(InterpretDailyOrdersListBean.DataBean bean) {
        startReminder(bean, bean.getReportDate(), "dayType");
    }
}
