/*
 * Shows a paged list of health lecture items for the signed-in user and lets the user open an
 * item's video or share it. newInstance stores a type in the arguments and onCreateView reads it
 * back. initData builds the adapter, while initView hooks pull-to-refresh and load-more to
 * requestData and fires the first request. Each response goes through parseResponse, which
 * replaces the list for page 0 and appends otherwise, then hands the item count and the server
 * total to checkItemLoadAll. The bind field doubles as a liveness flag: onDestroyView nulls it,
 * and late network callbacks then do nothing.
 */
package com.welrevel.znzi.business.media.view;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.PaginationFragment;
import com.welrevel.znzi.business.media.adapter.HealthVideoAdapter;
import com.welrevel.znzi.business.media.bean.HealthLectureBean;
import com.welrevel.znzi.share.open.dialog.ShareDialog;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.IPaginationLoadListener;
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HealthLectureChild1Fragment extends PaginationFragment implements OnItemClickListener, OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The same list instance is given to the adapter in initData. The click handlers index this
     * list by adapter position, so it must stay the adapter's backing list.
     */
    private List<HealthLectureBean.DataBean.ItemListBean> healthLectureBean;
    private HealthVideoAdapter healthVideoAdapter;
    private Unbinder bind;
    private String userId;
    /**
     * Starts empty, but Bundle.getString returns null when the key is missing, so after
     * onCreateView this can be null.
     */
    private String type = "";


    /**
     * The type travels in the arguments Bundle, so a recreated fragment gets the same value.
     */
    public static HealthLectureChild1Fragment newInstance(String type) {
        Bundle args = new Bundle();

        args.putString(Content.type, type);
        HealthLectureChild1Fragment fragment = new HealthLectureChild1Fragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_health_lecture_child1, container, false);
        bind = ButterKnife.bind(this, mRootView);
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString(Content.type);
        }
        return mRootView;
    }

    @Override
    protected void initData() {
        super.initData();
        userId = GlobalApp.getInstance().getUserid();
        // Without a user id no adapter is created. parseResponse then skips its updates, because
        // it checks healthVideoAdapter for null.
        if (StringUtils.isEmpty(userId)) {
            return;
        }

        healthLectureBean = new ArrayList<>();
        healthVideoAdapter = new HealthVideoAdapter(healthLectureBean);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new LineItemDecoration(mActivity, 1));
        healthVideoAdapter.setOnItemClickListener(this);
        healthVideoAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(healthVideoAdapter);

        // The adapter shows this view while its data is empty, with a not-available hint.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_empt_view, recyclerView, false);
        TextView emptyContentTv = emptyView.findViewById(R.id.empty_tip_tv);
        emptyContentTv.setText(getResources().getString(R.string.hint_not_available));
        healthVideoAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HealthLectureBean.DataBean.ItemListBean itemListBean = healthLectureBean.get(position);
        // Items without an id open nothing. The video screen receives shareUrl under the key
        // "video".
        if (!StringUtils.isEmpty(itemListBean.getId())) {
            Bundle bundle = new Bundle();
            bundle.putString("video", itemListBean.getShareUrl());
            IntentUtils.getDefault().startActivity(this, HealthNewsVideoActivity.class, bundle);
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ivShare) {
            //分享
            HealthLectureBean.DataBean.ItemListBean itemListBean = healthLectureBean.get(position);
            String title = itemListBean.getTitle();
            String desc = itemListBean.getDesc();
            // A null description becomes empty text, but a missing title or shareUrl cancels the
            // share entirely.
            if (desc == null) {
                desc = "";
            }
            String shareUrl = itemListBean.getShareUrl();
            if (!StringUtils.isEmpty(title) && !StringUtils.isEmpty(shareUrl)) {
                share(title, desc, shareUrl);
            }

        }
    }

    private void share(String title, String desc, String shareUrl) {
        ShareDialog mAlertDialog = new ShareDialog(mActivity, false)
                .title(title)
                .content(desc).isGiveVIP(false)
                .imageUrl("http://static.example:18778/service/static/launchImg/app_icon.png").url(shareUrl).isVip("")
                .with();

        mAlertDialog.setItemClickListener(new ShareDialog.ShareItemClickListener() {
            @Override
            public void onBuyExpert() {

            }

            @Override
            public void onShareTweet() {
                //dismiss
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        super.initView();
        // Page counting starts at 0, matching the initial requestData(0) below, which
        // parseResponse treats as a full replace.
        setStartPage(0);
        // 绑定下拉刷新、上拉加载
        bindSmartRefreshLayout(refreshLayout, new IPaginationLoadListener() {
            @Override
            public void onRefresh(int pageNo) {
                Log.d("PaginationFragment", "onRefresh -> " + pageNo);
                requestData(pageNo);
            }

            @Override
            public void onLoadMore(int pageNo) {
                Log.d("PaginationFragment", "onLoadMore -> " + pageNo);
                // Load-more multiplies pageNo by the numeric value of "10", the page size. If that
                // parses to 10, pageNo 2 sends pageNum 20, which is non-zero, so the results are
                // appended.
                requestData(pageNo * Utils.toInt("10"));
            }
        });

        requestData(0);
    }

    private void requestData(int pageNo) {
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put(Content.type, type);
        map.put("pageNum", String.valueOf(pageNo));
        map.put("pageSize", "10");
        MyOkHttp.get().postJsonD(BaseUrl.getHealthLectureList, map, new MyGsonResponseHandler<HealthLectureBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The view may be gone by the time the reply arrives. bind is null after
                // onDestroyView, so these callbacks stop before touching any views.
                if (bind == null) return;
                loadFailure();
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, HealthLectureBean healthLectureResourceBean) {
                if (bind == null) return;
                // loadSuccess runs before the code check, so a reply whose code is not "0" still
                // ends the loading state but changes no data.
                loadSuccess();
                parseResponse(healthLectureResourceBean, pageNo);

            }
        });
    }

    private void parseResponse(HealthLectureBean healthLectureResourceBean, int pageNo) {
        if ("0".equals(healthLectureResourceBean.getCode())) {
            HealthLectureBean.DataBean data = healthLectureResourceBean.getData();
            if (data != null) {
                List<HealthLectureBean.DataBean.ItemListBean> itemList = data.getItemList();
                // An empty or missing item list changes nothing and skips checkItemLoadAll. A
                // page-0 refresh that returns no items therefore keeps the old rows.
                if (healthVideoAdapter != null && !ListUtils.isEmpty(itemList)) {
                    if (pageNo == 0) {
                        healthVideoAdapter.replaceData(itemList);

                    } else {
                        healthVideoAdapter.addData(itemList);
                    }
                    // Compares the adapter's item count with itemTotal parsed to an int.
                    checkItemLoadAll(healthVideoAdapter.getItemCount(), Utils.toInt(data.getItemTotal()));
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinds before calling super and then nulls bind, so a second onDestroyView does not
        // unbind twice, which would throw IllegalStateException.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        super.onDestroyView();
    }
}
