/*
 * Shows one catalog section of health news, the items whose label matches type, in a RecyclerView
 * with pull-to-refresh and load-more through the paging support in PaginationFragment. type comes
 * from the fragment arguments in onCreateView, initData builds the adapter and its empty view, and
 * initView connects the refresh layout and asks for the first page. Each request posts a JSON
 * search body with a token header; a response at offset 0 replaces the adapter's items, a later
 * one appends, and the server's total is then passed to checkItemLoadAll. Tapping an item opens
 * HealthNewsDetailsActivity with that item's id, name, first label and first picture.
 */
package com.welrevel.znzi.business.media.view;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tsy.sdk.acache.ACache;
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
import com.welrevel.znzi.business.media.adapter.HealthNewMultiAdapter;
import com.welrevel.znzi.business.media.bean.HealthNewsBean;
import com.welrevel.znzi.business.media.bean.NewsItem;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.TokenHeaderInterceptor;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.IPaginationLoadListener;
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 健康知识分类的每一部分
 */

public class HealthNewsPartFragment extends PaginationFragment implements OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Non-null only while the view exists; both request callbacks return early when it is null.
     */
    private Unbinder bind;
    private HealthNewMultiAdapter healthNewMultiAdapter;
    /**
     * The list given to the adapter when it is built; onItemClick looks items up in it by
     * position.
     */
    private List<NewsItem> healthNewsItemBeans;
    /**
     * Starts as "" and is replaced from the arguments or by setRefresh; it is sent as the byLabel
     * search term.
     */
    private String type = "";

    /**
     * The type is the only argument, stored under Content.type.
     */
    public static HealthNewsPartFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(Content.type, type);
        HealthNewsPartFragment fragment = new HealthNewsPartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_health_news_part, container, false);
        bind = ButterKnife.bind(this, mRootView);
        Bundle arguments = getArguments();
        // With no arguments, type keeps its "" default.
        if (arguments != null) {
            type = arguments.getString(Content.type);
        }
        return mRootView;
    }

    /**
     * Nothing is done here; this fragment asks for its first page from initView instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        super.initData();
        // Each initData call builds a new list and adapter, so an earlier adapter's items are not
        // reused.
        healthNewsItemBeans = new ArrayList<>();
        healthNewMultiAdapter = new HealthNewMultiAdapter(healthNewsItemBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new LineItemDecoration(mActivity, LinearLayoutManager.VERTICAL));
        healthNewMultiAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(healthNewMultiAdapter);
        // The adapter shows this view when it has no items; its text is set to the
        // hint_not_available string.
        View noDataView = LayoutInflater.from(mActivity).inflate(R.layout.layout_empt_view, recyclerView, false);
        TextView emptyTip_tv = noDataView.findViewById(R.id.empty_tip_tv);
        emptyTip_tv.setText(getResources().getString(R.string.hint_not_available));
        healthNewMultiAdapter.setEmptyView(noDataView);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //需要传递给详情页的参数：名字、id 、coverUrl
        if (healthNewsItemBeans != null && position >= 0 && position <= healthNewsItemBeans.size() - 1) {
            NewsItem newsItem = healthNewsItemBeans.get(position);
            if (newsItem != null) {
                String mongoId = newsItem.getMongoId();
                // An item with no mongoId does not open a page, because the detail screen needs
                // that id.
                if (!StringUtils.isEmpty(mongoId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mongoId", mongoId);
                    bundle.putString(Content.tittle, newsItem.getName());
                    List<String> byLabel = newsItem.getByLabel();
                    // The item's first label is sent as the type, or "" when the item has no
                    // labels.
                    bundle.putString(Content.type, !ListUtils.isEmpty(byLabel) ? byLabel.get(0) : "");
                    List<String> pictures = newsItem.getPictures();
                    if (!ListUtils.isEmpty(pictures)) {
                        // coverUrl is put in only when the item has at least one picture, so the
                        // detail screen may find no value under that key.
                        bundle.putString("coverUrl", pictures.get(0));
                    }
                    IntentUtils.getDefault().startActivity(this, HealthNewsDetailsActivity.class, bundle);
                }
            }


        }
    }

    /**
     * Changes the label and asks again from offset 0, so the new results replace the current list.
     */
    public void setRefresh(String type) {
        this.type = type;
        requestData(0);
    }

    @Override
    protected void initView() {
        super.initView();
        // Pages are counted from zero, which is what makes the first load request offset 0.
        setStartPage(0);
        bindSmartRefreshLayout(refreshLayout, new IPaginationLoadListener() {
            @Override
            public void onRefresh(int startPage) {
                Log.d("PaginationFragment", "onRefresh -> " + startPage);
                // The refresh start value is passed through without scaling.
                requestData(startPage);
            }

            @Override
            public void onLoadMore(int startPage) {
                Log.d("PaginationFragment", "onLoadMore -> " + startPage);
                // Load-more turns a page number into an item offset with a page size of 10; for
                // example, page 2 asks for startPos 20.
                requestData(startPage * Utils.toInt("10"));
            }
        });
        requestData(0);
    }

    /**
     * The argument is an item offset, sent as startPos, not a page number.
     */
    private void requestData(int startPage) {
        String params = getBodyParams(startPage, Utils.toInt("10"), type);
        // getBodyParams returns null when building the JSON fails, and then no request is sent.
        if (!StringUtils.isEmpty(params)) {
            HashMap<String, String> headers = new HashMap<>();
            // The news service token from GlobalApp goes in the Authorization_token header of
            // every request.
            headers.put("Authorization_token", GlobalApp.getInstance().getHPNewsToken());
            MyOkHttp.get(new TokenHeaderInterceptor(mActivity)).postJsonData(BaseUrl.getModuleKlg, params, headers, new MyGsonResponseHandler<HealthNewsBean>() {
                @Override
                public void onSuccess(int statusCode, HealthNewsBean healthNewsBean) {
                    if (bind == null) {
                        return;
                    }
                    // Success is reported to PaginationFragment before the body is read, so a
                    // response with a non-zero code still counts as a finished load.
                    loadSuccess();
                    parseResponse(healthNewsBean, startPage);
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    if (bind == null) {
                        return;
                    }
                    loadFailure();
                    // After a failure the server's error message is shown as a short toast.
                    ToastUtils.showShort(GlobalApp.getContext(), error_msg);
                }
            });
        }
    }

    /**
     * Only code "0" is used; a missing data block, search response or list, or an empty list,
     * returns without changing the items shown.
     */
    private void parseResponse(HealthNewsBean healthNewsBean, int startPage) {
        if ("0".equals(healthNewsBean.getCode())) {
            HealthNewsBean.DataBean data = healthNewsBean.getData();
            if (data != null) {
                HealthNewsBean.DataBean.SearchResposeBean searchRespose = data.getSearchRespose();
                if (searchRespose != null) {
                    List<NewsItem> list = searchRespose.getList();
                    if (!ListUtils.isEmpty(list)) {
                        // The image base URL comes from ACache, and each item's picture URLs are
                        // built from it and the item's allValue.
                        ACache mCache = ACache.get(getActivity());
                        String imgBaseUrl = mCache.getAsString("imgBaseUrl");
                        for (NewsItem newsItem : list
                        ) {
                            newsItem.setPictures(Utils.getItemThumbnailsFromContent(imgBaseUrl, newsItem.getAllValue()));
                            newsItem.setOri(Utils.getOriFromNewItem(newsItem.getAllValue()));
                        }
                        // Offset 0 means a first load or a refresh, so the list is replaced; any
                        // other offset is load-more, so items are appended.
                        if (startPage == 0) {
                            healthNewMultiAdapter.replaceData(list);
                        } else {
                            healthNewMultiAdapter.addData(list);

                        }
                        //检查加载完毕
                        checkItemLoadAll(healthNewMultiAdapter.getItemCount(), Utils.toInt(searchRespose.getPagination().getTotal()));
                    }
                }

            }
        }
    }

    /**
     * @param startPos   开始的条目
     * @param pageSize   每页的大小1-n
     * @param labelValue 具体值
     * @return 返回的body字符串
     */
    private String getBodyParams(int startPos, int pageSize, String labelValue) {
        JSONObject json = new JSONObject();
        try {
            json.put("keyword", "");
            json.put("type", 7);
            json.put("sceneId", "");
            json.put("crumb", true);
            json.put("category", "all");
            json.put("searchFilter", new JSONArray());
            JSONObject jsonObjectSearchTerms = new JSONObject();
            jsonObjectSearchTerms.put("templateId", "");
            jsonObjectSearchTerms.put("byLabel", labelValue);
            json.put("searchTerms", jsonObjectSearchTerms);
            JSONObject jsonObjectSearchConfig = new JSONObject();
            jsonObjectSearchConfig.put("aggregation", true);
            json.put("searchConfig", jsonObjectSearchConfig);
            JSONObject jsonObjectSearchPage = new JSONObject();
            jsonObjectSearchPage.put("pageSize", pageSize);
            jsonObjectSearchPage.put("startPos", startPos);
            json.put("searchPage", jsonObjectSearchPage);
            JSONObject jsonObjectSearchSort = new JSONObject();
            jsonObjectSearchSort.put("sortName", "publishTime");
            jsonObjectSearchSort.put("asc", false);
            json.put("searchSort", jsonObjectSearchSort);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException; callers treat the empty result as "send nothing".
        return null;

    }

    @Override
    public void onDestroyView() {
        // Clears the bound views and sets bind to null, which is the flag that late network
        // callbacks check.
        if (null != bind) {
            bind.unbind();
            bind = null;
        }
        super.onDestroyView();
    }
}
