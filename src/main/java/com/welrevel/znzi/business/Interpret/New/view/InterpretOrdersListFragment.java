/*
 * Loads and shows one status tab of interpretation orders, page by page, in a pull-to-refresh
 * list. The view is inflated in onCreateView, the adapter is attached in initData, the refresh
 * listeners are set in initView, and loadData starts the first refresh. Pull-down and the return
 * from the pay screen request page 1 and replace the list. Pull-up requests the next page and
 * appends it. Every result lands in mDatas, which the adapter shares, and viewAlive keeps late
 * responses away from a destroyed view. Subclasses supply the order kind, the row adapter and the
 * row tap actions, and use startWaitPay and startReminder to open the next screens.
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.Follow.bean.InterpretDailyOrdersListBean;
import com.welrevel.znzi.business.Interpret.New.adapter.InterpretDailyOrdersAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One status tab of an interpretation order list, 10 orders a page from getReportSumList.
 * Subclasses give the order kind, the row adapter and what a tap on a row does.
 */
public abstract class InterpretOrdersListFragment extends BaseFragment
        implements InterpretDailyOrdersAdapter.OnOrderListClickListener {

    /**
     * Page size sent as pageNum; the server returns at most this many orders for each request.
     */
    private static final String PAGE_NUM = "10";
    /**
     * Request code of the pay screen; result 10 from it reloads the list.
     */
    protected static final int WAIT_ORDER_TIME_OUT = 100;
    /**
     * Server status values of the tabs 0 to 4: all, interpreted, waiting for payment, waiting for
     * interpretation, waiting for evaluation.
     */
    private static final String[] TAB_TYPES = {"1", "4", "3", "2", "5"};

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * The adapter is built over this same list, so it may only change through the refresh and
     * append paths below, each followed by a notify call.
     */
    protected final List<InterpretDailyOrdersListBean.DataBean> mDatas = new ArrayList<>();
    private RecyclerView.Adapter<?> adapter;
    /**
     * Last page loaded with success; 0 until the first refresh succeeds.
     */
    private int page;
    /**
     * Tab index read from the arguments and used to pick a status from TAB_TYPES; stays 0 (the all
     * tab) when no arguments are given.
     */
    private int type = 0;
    /**
     * True while the view exists; network callbacks check it before touching refreshLayout.
     */
    private boolean viewAlive;

    /**
     * Builds the arguments that onCreateView reads back under the key "type".
     */
    protected static Bundle typeArguments(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        return bundle;
    }

    /**
     * interpretOrderType sent with the list request.
     */
    protected abstract String getInterpretOrderType();

    /**
     * Receives mDatas itself rather than a copy, so the adapter must read its rows from that list.
     */
    protected abstract RecyclerView.Adapter<?> createAdapter(List<InterpretDailyOrdersListBean.DataBean> datas, int type);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_interpret_daily_orders, container, false);
        recyclerView = mRootView.findViewById(R.id.recyclerView_daily_orders);
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        viewAlive = true;
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        return mRootView;
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter gets mDatas and the tab index, so later changes to mDatas followed by notify
        // calls reach the rows.
        adapter = createAdapter(mDatas, type);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        refreshLayout.setDragRate(0.5f);
        // Auto load-more is off, so the next page is only requested when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(false);
        // A refresh always asks for page 1; a load-more asks for page + 1.
        refreshLayout.setOnRefreshListener(layout -> getOrderList(true));
        refreshLayout.setOnLoadMoreListener(layout -> getOrderList(false));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // autoRefresh runs the refresh listener set in initView, which loads page 1.
        refreshLayout.autoRefresh();
    }

    private void getOrderList(boolean refresh) {
        // Example: after pages 1 and 2 have loaded, page is 2, so load-more requests page 3 and
        // refresh requests page 1.
        int requestPage = refresh ? 1 : page + 1;
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        // An index outside 0 to 4 sends no type parameter at all.
        if (type >= 0 && type < TAB_TYPES.length) {
            map.put(Content.type, TAB_TYPES[type]);
        }
        map.put(Content.interpretOrderType, getInterpretOrderType());
        map.put("page", String.valueOf(requestPage));
        map.put("pageNum", PAGE_NUM);
        MyOkHttp.get().getJson(BaseUrl.getReportSumList, map, "", new MyGsonResponseHandler<InterpretDailyOrdersListBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Once the view is destroyed the callback only returns, so no toast and no layout
                // call happen.
                if (!viewAlive) return;
                if (refresh) {
                    refreshLayout.finishRefresh(false);
                } else {
                    refreshLayout.finishLoadMore(false);
                }
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, InterpretDailyOrdersListBean bean) {
                if (!viewAlive) return;
                if (refresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // With a non-"0" code the spinner stops, but page and the list stay as they were.
                if (!"0".equals(bean.getCode())) {
                    return;
                }
                // page only moves on success, so a failed load-more asks for the same page again
                // next time.
                page = requestPage;
                List<InterpretDailyOrdersListBean.DataBean> data = bean.getData() == null
                        ? new ArrayList<>() : bean.getData();
                if (refresh) {
                    mDatas.clear();
                    mDatas.addAll(data);
                    adapter.notifyDataSetChanged();
                } else {
                    int lastCount = mDatas.size();
                    mDatas.addAll(data);
                    // Example: 10 rows are shown and 10 more arrive, so 10 rows are inserted
                    // starting at position 10.
                    adapter.notifyItemRangeInserted(lastCount, data.size());
                }
                // Load-more stays on while fewer rows are shown than the server's total. Example:
                // a count of 23 after pages 1 to 3 gives 23 rows, so pull-up is switched off.
                refreshLayout.setEnableLoadMore(mDatas.size() < bean.getCount());
            }
        });
    }

    /**
     * Opens the pay screen of an unpaid order; interpretType is the kind the pay screen expects.
     */
    protected void startWaitPay(InterpretDailyOrdersListBean.DataBean bean, String date, String interpretType) {
        Intent intent = new Intent(mActivity, InterpretWaitPayOrderActivity.class);
        intent.putExtra(Content.bundle, orderBundle(bean, date, interpretType));
        // The pay screen is started for a result so that onActivityResult can reload the list
        // after it closes.
        startActivityForResult(intent, WAIT_ORDER_TIME_OUT);
    }

    /**
     * Opens the reminder screen, where the user can urge the doctor.
     */
    protected void startReminder(InterpretDailyOrdersListBean.DataBean bean, String date, String interpretType) {
        Intent intent = new Intent(mActivity, ReminderActivity.class);
        Bundle bundle = orderBundle(bean, date, interpretType);
        // Only the reminder screen also receives the doctor id.
        bundle.putString(Content.doctorId, bean.getDoctorId());
        intent.putExtra(Content.bundle, bundle);
        startActivity(intent);
    }

    /**
     * Collects the order fields that both next screens read; date and interpretType come from the
     * caller, not from the row.
     */
    private Bundle orderBundle(InterpretDailyOrdersListBean.DataBean bean, String date, String interpretType) {
        Bundle bundle = new Bundle();
        bundle.putString(Content.userId, bean.getUserId());
        bundle.putString(Content.date, date);
        bundle.putString(Content.doctorName, bean.getDoctorName());
        bundle.putString(Content.orderPrice, bean.getDoctorPrice());
        bundle.putString(Content.interpretOrderType, interpretType);
        bundle.putString(Content.anlyzeApplyId, bean.getId());
        bundle.putString(Content.orderNum, bean.getOrderNumber());
        bundle.putString(Content.endTime, bean.getValidTime());
        return bundle;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 from the pay screen reloads; any other result leaves the list
        // unchanged.
        if (requestCode == WAIT_ORDER_TIME_OUT && resultCode == 10) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so that any response arriving after this point is ignored.
        viewAlive = false;
        super.onDestroyView();
    }
}
