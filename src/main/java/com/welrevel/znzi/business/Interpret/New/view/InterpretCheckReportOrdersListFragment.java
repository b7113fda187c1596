/*
 * Shows one status tab of check-report interpretation orders by filling in the hooks of
 * InterpretOrdersListFragment: an order-type code, an adapter for the rows, and handlers for a
 * row's detail, pay and other actions. Detail opens InterpretCheckReportOrderDetailActivity. Pay
 * and the other action go through the base class's startWaitPay and startReminder with the report
 * date and "dayType".
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Follow.bean.InterpretDailyOrdersListBean;
import com.welrevel.znzi.business.Interpret.New.adapter.InterpretCheckReportOrdersAdapter;

import java.util.List;

/**
 * One status tab of the check-report interpretation orders.
 */
public class InterpretCheckReportOrdersListFragment extends InterpretOrdersListFragment {

    public static InterpretCheckReportOrdersListFragment newInstance(int type) {
        InterpretCheckReportOrdersListFragment fragment = new InterpretCheckReportOrdersListFragment();
        fragment.setArguments(typeArguments(type));
        return fragment;
    }

    @Override
    protected String getInterpretOrderType() {
        // The daily tab returns "1" from this same hook; this tab hands "3" to the base class.
        return "3";
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(List<InterpretDailyOrdersListBean.DataBean> datas, int type) {
        InterpretCheckReportOrdersAdapter adapter = new InterpretCheckReportOrdersAdapter(mActivity, datas, type);
        adapter.setOnOrderListClickListener(this);
        return adapter;
    }

    @Override
    public void showDetail(InterpretDailyOrdersListBean.DataBean bean) {
        Intent intent = new Intent(mActivity, InterpretCheckReportOrderDetailActivity.class);
        intent.putExtra(Content.userId, bean.getUserId());
        // The order id goes out as applyId together with the order number, where the daily tab
        // sends it as dailyId with the date, so the detail activity must read these same keys.
        intent.putExtra(Content.applyId, bean.getId());
        intent.putExtra(Content.orderNum, bean.getOrderNumber());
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
