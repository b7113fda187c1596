/*
 * Shows one paged list of doctors in a RecyclerView, where the type argument picks the server
 * endpoint that feeds it. newInstance stores type in the arguments bundle, onCreateView reads it
 * back, and initRecyclerView hands it to MyDoctorListAdapter. Refresh and load-more from the
 * SmartRefreshLayout both call getDoctorListData with a page number, which requests rows for the
 * current user. Page 1 goes to updateListBean and later pages to addListBean. onDestroyView
 * unbinds the views and nulls unbinder, which the failure callback checks before touching the UI.
 */
package com.welrevel.znzi.business.Follow.New.View;

import android.os.Bundle;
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
import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.PaginationFragment;
import com.welrevel.znzi.business.Follow.New.adapter.MyDoctorListAdapter;
import com.welrevel.znzi.business.Follow.bean.MyDoctorListBean;
import com.welrevel.znzi.view.IPaginationLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyDoctorListFragment extends PaginationFragment {
    @BindView(R.id.follow_list)
    RecyclerView followList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MyDoctorListAdapter adapter;
    private List<MyDoctorListBean.DataBean> mDatas;

    private Unbinder unbinder;
    private LinearLayoutManager manager;
    /**
     * Stays 0 when no arguments are set, which selects the first endpoint in getDoctorListData.
     */
    private int type = 0;

    public MyDoctorListFragment() {
    }

    /**
     * Type goes into the arguments bundle rather than a field, so onCreateView can read it back
     * after the fragment is recreated.
     */
    public static MyDoctorListFragment newInstance(int type) {
        MyDoctorListFragment fragment = new MyDoctorListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = LayoutInflater.from(mActivity).inflate(R.layout.fragment_my_doctor_list, container, false);

        unbinder = ButterKnife.bind(this, view);

        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }

        return view;
    }

    @Override
    protected void initData() {
        super.initData();


        // The same list object is passed to the adapter below, and getDoctorListData reads its
        // size to place appended rows.
        mDatas = new ArrayList<>();

        initRecyclerView();
    }

    private void initRecyclerView() {
        manager = new LinearLayoutManager(mActivity);
        followList.setLayoutManager(manager);
        followList.setItemAnimator(new DefaultItemAnimator());
        adapter = new MyDoctorListAdapter(mActivity, mDatas, type);
        // The adapter's listener only shows a coming soon toast.
        adapter.setListener(() -> ToastUtils.showShort(GlobalApp.getContext(), R.string.coming_soon_title));
        followList.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        // Both callbacks issue the same request; only the page number differs.
        bindSmartRefreshLayout(refreshLayout, new IPaginationLoadListener() {
            @Override
            public void onRefresh(int pager) {
                getDoctorListData(pager);
            }

            @Override
            public void onLoadMore(int pager) {
                getDoctorListData(pager);
            }
        });
    }

    //获取医生列表
    private void getDoctorListData(int page) {

        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());

        // Each type selects its own endpoint; the request parameters are the same for all four.
        String url = "";
        switch (type) {
            case 0://全部列表
                url = BaseUrl.getMyDoctorList;
                break;
            case 1://我的关注
                url = BaseUrl.getAttentionDoctor;
                break;
            case 2://关注我的
                url = BaseUrl.getDoctorAttention;
                break;
            case 3://服务我的
                url = BaseUrl.getDoctorByUserId;
                break;
        }



        map.put("page", String.valueOf(page));
        // num is always sent as 10 along with the page number.
        map.put("num", "10");

        MyOkHttp.get().getJson(url, map, "", new MyGsonResponseHandler<MyDoctorListBean>() {
            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // unbinder is null once onDestroyView has run, so a late failure leaves the
                // destroyed views alone.
                if (unbinder == null) {
                    return;
                }
                loadFailure();
                ToastUtils.showShort(GlobalApp.getContext(), errorMsg);
            }

            @Override
            public void onSuccess(int statusCode, MyDoctorListBean doctorListBean) {
                // loadSuccess runs for any parsed response, before the code check. A code other
                // than "0" changes no rows.
                loadSuccess();
                if ("0".equals(doctorListBean.getCode())) {
                    List<MyDoctorListBean.DataBean> dataBeans = doctorListBean.getData();

                    // An empty first page passes an empty list to updateListBean, the same call a
                    // non-empty first page uses.
                    if (1 == page && ListUtils.isEmpty(dataBeans)) {
                        adapter.updateListBean(new ArrayList<>());
                    }
                    if (!ListUtils.isEmpty(dataBeans)) {
                        if (1 == page) {
                            adapter.updateListBean(dataBeans);
                        } else {
                            // Rows are appended after the current end. For example, with 10 rows
                            // in mDatas and 7 returned, startPosition is 10, itemCount is 7, and
                            // the list scrolls to position 10, the first new row.
                            int lastPosition = mDatas.size();
                            int startPosition = lastPosition;
                            int itemCount = dataBeans.size();


                            adapter.addListBean(dataBeans, startPosition, itemCount);


                            manager.scrollToPosition(lastPosition);
                        }
                    }

                    // Passes the local row count and the server's reported total count together.
                    checkItemLoadAll(mDatas.size(), doctorListBean.getCount());

                }


            }
        });
    }

    @Override
    public void onDestroyView() {
        // The null check makes a repeated onDestroyView harmless, since unbind throws once
        // bindings are cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
