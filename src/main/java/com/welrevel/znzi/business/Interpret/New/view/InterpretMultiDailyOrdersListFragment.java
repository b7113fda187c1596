/*
 * Shows one tab of multi-day interpretation orders for the user id held by GlobalApp, as a paged
 * list with pull-to-refresh and load-more. The tab index given to newInstance picks the status
 * filter sent to the server. A refresh fetches page 1 and replaces the list, and a load-more
 * fetches the next page and appends it. Network callbacks store the parsed response in mBean and
 * post a message whose code (10 replace, 20 append) tells the handler how to update mDatas and the
 * adapter. Item clicks open a detail, payment or reminder screen chosen by the order's package
 * type.
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.welrevel.znzi.business.Interpret.New.adapter.InterpretMultiDailyOrdersAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InterpretMultiDailyOrdersListFragment extends BaseFragment {
    private Unbinder mUnbinder;
    @BindView(R.id.recyclerView_daily_orders)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private InterpretMultiDailyOrdersAdapter adapter;
    /**
     * Backing list shared with the adapter; it is changed in place and never reassigned, so the
     * adapter keeps seeing the same list object.
     */
    private List<InterpretDailyOrdersListBean.DataBean> mDatas;
    /**
     * Last page requested: 1 after a refresh, then 2, 3 and so on with each load-more; a failed
     * load-more steps it back.
     */
    private int page;

    /**
     * Page size sent as "pageNum"; with 10 per page, the third load-more asks for rows 31 to 40.
     */
    private static final String PAGE_NUM = "10";
    /**
     * Request code for the payment screen, matched again in onActivityResult.
     */
    private static final int WAIT_ORDER_TIME_OUT = 100;

    /**
     * Latest parsed response, handed from the network callback to the handler, which reads its
     * data list and total count.
     */
    private InterpretDailyOrdersListBean mBean;

    /**
     * Tab index 0 to 4, read from the arguments; 0 is also the default when no arguments are set.
     */
    private int type = 0;
    private static final String TYPE_ALL = "1";
    private static final String TYPE_INTERPRET_WAIT = "2";
    private static final String TYPE_PAY_WAIT = "3";
    private static final String TYPE_INTERPRETED = "4";
    private static final String TYPE_EVALUATION_WAIT = "5";


    /**
     * Stores the tab index in the arguments Bundle so onCreateView can read it back when the
     * fragment is created.
     */
    public static InterpretMultiDailyOrdersListFragment newInstance(int type) {
        InterpretMultiDailyOrdersListFragment fragment = new InterpretMultiDailyOrdersListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_interpret_daily_orders, container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);

        // Without arguments, type stays 0 and the tab requests TYPE_ALL.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }


        return mRootView;
    }

    /**
     * Builds the adapter over mDatas and wires the three click callbacks; the list starts empty
     * until loadData triggers the first refresh.
     */
    @Override
    protected void initData() {
        super.initData();
        mDatas = new ArrayList<>();
        adapter = new InterpretMultiDailyOrdersAdapter(mActivity, mDatas, type);
        adapter.setOnOrderListClickListener(new InterpretDailyOrdersAdapter.OnOrderListClickListener() {
            @Override
            public void showDetail(InterpretDailyOrdersListBean.DataBean beanDetail) {
                Intent intent;
                // Package type "5" opens the week detail, "6" and "7" open the month/season detail
                // tagged "30Type" or "90Type"; any other value opens nothing.
                switch (beanDetail.getPackageType()) {
                    case "5":
                        intent = new Intent(mActivity, InterpretWeekOrderDetailActivity.class);
                        intent.putExtra(Content.anlyzeApplyId, beanDetail.getId());
                        intent.putExtra(Content.orderNum, beanDetail.getOrderNumber());
                        startActivity(intent);
                        break;
                    case "6":
                        intent = new Intent(mActivity, InterpretMonthAndSeasonOrderDetailActivity.class);
                        intent.putExtra(Content.userId, beanDetail.getUserId());
                        intent.putExtra(Content.anlyzeApplyId, beanDetail.getId());
                        intent.putExtra(Content.orderNum, beanDetail.getOrderNumber());
                        intent.putExtra(Content.interpretOrderType, "30Type");
                        startActivity(intent);
                        break;
                    case "7":
                        intent = new Intent(mActivity, InterpretMonthAndSeasonOrderDetailActivity.class);
                        intent.putExtra(Content.userId, beanDetail.getUserId());
                        intent.putExtra(Content.anlyzeApplyId, beanDetail.getId());
                        intent.putExtra(Content.orderNum, beanDetail.getOrderNumber());
                        intent.putExtra(Content.interpretOrderType, "90Type");
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void goToPayOrder(InterpretDailyOrdersListBean.DataBean beanPay) {
                Intent intent = new Intent(mActivity, InterpretWaitPayOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(Content.userId, beanPay.getUserId());
                bundle.putString(Content.date, beanPay.getMultiReportDate());
                bundle.putString(Content.doctorName, beanPay.getDoctorName());
                bundle.putString(Content.orderPrice, beanPay.getDoctorPrice());
                // Same package-type mapping as for the detail screen; for an unknown type,
                // interpretOrderType is simply left out of the bundle.
                switch (beanPay.getPackageType()) {
                    case "5":
                        bundle.putString(Content.interpretOrderType, "7Type");
                        break;
                    case "6":
                        bundle.putString(Content.interpretOrderType, "30Type");
                        break;
                    case "7":
                        bundle.putString(Content.interpretOrderType, "90Type");
                        break;
                }
                bundle.putString(Content.anlyzeApplyId, beanPay.getId());
                bundle.putString(Content.orderNum, beanPay.getOrderNumber());
                bundle.putString(Content.endTime, beanPay.getValidTime());
                intent.putExtra(Content.bundle, bundle);
                // Started for a result so that a returned result code of 10 can reload the list.
                startActivityForResult(intent, WAIT_ORDER_TIME_OUT);
            }

            @Override
            public void otherClick(InterpretDailyOrdersListBean.DataBean beanClick) {
                Intent intent = new Intent(mActivity, ReminderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(Content.userId, beanClick.getUserId());
                bundle.putString(Content.doctorId, beanClick.getDoctorId());
                bundle.putString(Content.date, beanClick.getMultiReportDate());
                bundle.putString(Content.doctorName, beanClick.getDoctorName());
                switch (beanClick.getPackageType()) {
                    case "5":
                        bundle.putString(Content.interpretOrderType, "7Type");
                        break;
                    case "6":
                        bundle.putString(Content.interpretOrderType, "30Type");
                        break;
                    case "7":
                        bundle.putString(Content.interpretOrderType, "90Type");
                        break;
                }
                bundle.putString(Content.orderPrice, beanClick.getDoctorPrice());
                bundle.putString(Content.orderNum, beanClick.getOrderNumber());
                bundle.putString(Content.anlyzeApplyId, beanClick.getId());
                intent.putExtra(Content.bundle, bundle);
                startActivity(intent);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initView() { //初始化组件
        // Each SmartRefreshLayout setting is applied once here, before loadData calls autoRefresh.
        refreshLayout.setDragRate(0.5f);//显示下拉高度/手指真实下拉高度=阻尼效果
        refreshLayout.setEnableAutoLoadMore(false);//是否在列表滚动到底部时自动加载更多
        refreshLayout.setEnableOverScrollDrag(false);//是否启用越界拖动（仿苹果效果）

        // A pull restarts from page 1, and a pull-up appends the next page; both go through the
        // same endpoint.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            getOrderList();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            getMoreOrderList();

        });
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // autoRefresh shows the header and fires the refresh listener, so the first fetch goes
        // through getOrderList.
        refreshLayout.autoRefresh();
    }

    private void getOrderList() {

        // Resetting here means a later load-more sends page 2 no matter how far the list had been
        // paged before.
        page = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        // Tab index to server filter: 0 all, 1 interpreted, 2 awaiting payment, 3 awaiting
        // interpretation, 4 awaiting evaluation; any other index sends no type.
        switch (type) {
            case 0:
                map.put(Content.type, TYPE_ALL);
                break;
            case 1:
                map.put(Content.type, TYPE_INTERPRETED);
                break;
            case 2:
                map.put(Content.type, TYPE_PAY_WAIT);
                break;
            case 3:
                map.put(Content.type, TYPE_INTERPRET_WAIT);
                break;
            case 4:
                map.put(Content.type, TYPE_EVALUATION_WAIT);
                break;
        }

        // Fixed value sent with every list request, in both the refresh and the load-more call.
        map.put(Content.interpretOrderType, "2");
        map.put("page", String.valueOf(page));
        map.put("pageNum", PAGE_NUM);

        Log.e("page---->", String.valueOf(page));

        MyOkHttp.get().getJson(BaseUrl.getReportSumList, map, "", new MyGsonResponseHandler<InterpretDailyOrdersListBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // mUnbinder is null once onDestroyView has run and refreshLayout has been cleared,
                // so a late response is dropped instead of touching released views.
                if (mUnbinder == null) return;
                refreshLayout.finishRefresh(false);
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, InterpretDailyOrdersListBean bean) {
                if (mUnbinder == null) return;
                refreshLayout.finishRefresh();
                // Only a code of "0" updates the list; any other code ends the refresh without
                // changing the data or showing a message.
                if ("0".equals(bean.getCode())) {
                    Message message = Message.obtain();
                    message.what = 10;
                    mBean = bean;
                    handler.sendMessage(message);
                }
            }
        });
    }

    private void getMoreOrderList() {

        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        switch (type) {
            case 0:
                map.put(Content.type, TYPE_ALL);
                break;
            case 1:
                map.put(Content.type, TYPE_INTERPRETED);
                break;
            case 2:
                map.put(Content.type, TYPE_PAY_WAIT);
                break;
            case 3:
                map.put(Content.type, TYPE_INTERPRET_WAIT);
                break;
            case 4:
                map.put(Content.type, TYPE_EVALUATION_WAIT);
                break;
        }
        map.put(Content.interpretOrderType, "2");
        map.put("pageNum", PAGE_NUM);
        // Pre-increment sends the new page number, for example page 1 becomes 2 before the request
        // is built.
        map.put("page", String.valueOf(++page));
        Log.e("page---->", String.valueOf(page));
        MyOkHttp.get().getJson(BaseUrl.getReportSumList, map, "", new MyGsonResponseHandler<InterpretDailyOrdersListBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (mUnbinder == null) return;
                refreshLayout.finishLoadMore(false);
                // Undoes the increment so that the next pull-up asks for the same page again
                // rather than skipping it.
                --page;
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, InterpretDailyOrdersListBean bean) {
                if (mUnbinder == null) return;
                refreshLayout.finishLoadMore();
                if ("0".equals(bean.getCode())) {
                    Message message = Message.obtain();
                    message.what = 20;
                    mBean = bean;
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Runs the list updates off the response stored in mBean; message code 10 replaces the whole
     * list and code 20 appends a page.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 10:
                    // A refresh discards every earlier page, so one full data-set change is
                    // posted.
                    mDatas.clear();
                    mDatas.addAll(mBean.getData());
                    adapter.notifyDataSetChanged();
                    checkMaxCountCloseLoadMore();
                    break;
                case 20:
                    // Example: with 10 rows shown and 10 more arriving, rows 10 to 19 are reported
                    // as inserted starting at position 10, count 10.
                    int lastCount = mDatas.size();
                    int moreCount = mBean.getData().size();
                    mDatas.addAll(mBean.getData());
                    adapter.notifyItemRangeInserted(lastCount, moreCount);
                    checkMaxCountCloseLoadMore();
                    break;
            }
            return false;
        }
    });

    /**
     * Turns load-more off once every row is on screen, for example 23 total rows reached after the
     * third page of 10, 10 and 3, and back on otherwise.
     */
    private void checkMaxCountCloseLoadMore() {
        Log.e("page---->", mDatas.size() + " " + mBean.getCount());
        if (mDatas.size() == mBean.getCount()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case WAIT_ORDER_TIME_OUT:
                // The payment screen returns 10 when the list should be reloaded; any other result
                // leaves the list as it is.
                if (resultCode == 10) {
                    refreshLayout.autoRefresh();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing mUnbinder is the signal the network callbacks check before touching views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }
}
