/*
 * Runs a plan search screen. It shows the newest search history from a local LitePal table and a
 * hot-search grid fetched from the server. A paged server search runs as the user types or taps a
 * history or hot entry. Every new query goes through clearOldAndSearchNew, which resets paging and
 * bumps a generation counter. search captures that counter so responses for superseded queries are
 * dropped, results append to one shared list, and load-more fetches the next page of the same
 * text. Choosing a result records the query in history before opening the plan by id.
 */
package com.welrevel.znzi.business.Behavior.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.PaginationActivity;
import com.welrevel.znzi.business.Behavior.bean.HotSearchBean;
import com.welrevel.znzi.business.Behavior.bean.RecommendedPlanBean;
import com.welrevel.znzi.business.Behavior.bean.SearchPlanBean;
import com.welrevel.znzi.business.Behavior.db.DbUtils;
import com.welrevel.znzi.business.Behavior.db.PlanSearchItem;
import com.welrevel.znzi.business.Behavior.db.SearchHistory;
import com.welrevel.znzi.business.Behavior.listadapter.HotSearchAdapter;
import com.welrevel.znzi.business.Behavior.listadapter.SearchPlanAdapter;
import com.welrevel.znzi.business.Behavior.other.CheckPlanStateJumpUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.FlowTextLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.Operator;

/**
 * <pre>
 *     desc   : 搜索方案页面
 * </pre>
 */
public class PlanSearchActivity extends PaginationActivity {
    @BindView(R.id.temp1)
    ImageView temp1;
    @BindView(R.id.flHistory)
    FlowTextLayout flHistory;
    @BindView(R.id.recycleViewHotSearch)
    RecyclerView recycleViewHotSearch;
    @BindView(R.id.recycleViewOnSearch)
    RecyclerView recycleViewOnSearch;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.llSearchTarget)
    LinearLayout llSearchTarget;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.llClearHistory)
    LinearLayout llClearHistory;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlActionBar)
    RelativeLayout rlActionBar;
    @BindView(R.id.cvBack)
    CardView cvBack;
    @BindView(R.id.cvBack2)
    FrameLayout cvBack2;
    private static final int NUM_PAGE = 10;
    /**
     * Backing list for the hot-search grid; onGetHotSearchData replaces its contents wholesale.
     */
    private List<HotSearchBean.DataBean> mHotSearchData = new ArrayList<>();
    /**
     * Tapping a hot entry starts a fresh page-1 search, dropping the results already loaded.
     */
    private HotSearchAdapter mHotSearchAdapter = new HotSearchAdapter(mHotSearchData, bean -> {
        clearOldAndSearchNew(bean.getActionText());
    });
    /**
     * Accumulates results across pages for the current query; clearOldAndSearchNew and
     * controlSearchData(false) empty it.
     */
    private List<RecommendedPlanBean> mSearchPlanData = new ArrayList<>();
    /**
     * The box text is what gets recorded, because search always writes the running query into the
     * box before requesting.
     */
    private SearchPlanAdapter mSearchPlanAdapter = new SearchPlanAdapter(this, mSearchPlanData, bean -> {
        addOrUpDate(etSearch.getText().toString().trim());
        new CheckPlanStateJumpUtils(PlanSearchActivity.this).checkStateJump(bean.getId());
    });
    /**
     * In-memory copy of the newest history rows, reloaded after every change so addOrUpDate can
     * match existing entries.
     */
    private List<SearchHistory> mSearchHistories = new ArrayList<>();
    /**
     * Read from the launching intent; without it init finishes the activity.
     */
    private String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_search);
        // Binding must happen before init, which dereferences the bound views.
        ButterKnife.bind(this);
        init();
        setInit();
    }

    private void init() {
        // Two-column vertical grid for hot-search entries.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycleViewHotSearch.setLayoutManager(gridLayoutManager);
        recycleViewHotSearch.setAdapter(mHotSearchAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PlanSearchActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The decoration is given the live result list itself, the same reference the adapter
        // uses.
        recycleViewOnSearch.addItemDecoration(new PlanSearchItem(mSearchPlanData, getResources().getDimension(R.dimen.size1), getResources().getColor(R.color.COLOR_f3f3f3), getResources().getDimension(R.dimen.size20)));
        recycleViewOnSearch.setLayoutManager(linearLayoutManager);
        recycleViewOnSearch.setAdapter(mSearchPlanAdapter);
        flHistory.setTextView(R.layout.layout_inter_type_flow);
        flHistory.setSpace((int) getResources().getDimension(R.dimen.size14), (int) getResources().getDimension(R.dimen.size15));
        // Tapping a history chip follows the same path as a new query: reset, then search page
        // one.
        flHistory.setClickListener(this::clearOldAndSearchNew);
        // Starts in the no-result state: first back container shown, results hidden.
        controlSearchData(false);
        /*获取userId*/
        mUserId = getIntent().getStringExtra(Content.userId);
        // Returning here also skips the focus request and the load-more setup below.
        if (mUserId == null) {
            finish();
            return;
        }
        etSearch.postDelayed(() -> {
            etSearch.requestFocus();
            Utils.showDialogSoftInput(etSearch);
        }, 500);
        // Pull-to-refresh is off; load-more reruns search with the current box text and
        // mCurrentPage, so the next page is appended.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(layout -> search(etSearch.getText().toString().trim()));
    }

    @Override
    protected void initData() {
        super.initData();
        // History comes from the local table synchronously; hot searches arrive later through the
        // network callback.
        getHistories();
        getHotSearchData();
    }

    /**
     * Bumps the generation first so any in-flight response for the previous query is ignored. It
     * then resets page and total, empties results and re-enables load-more for the new query.
     */
    private void clearOldAndSearchNew(String s) {
        mSearchGeneration++;
        mCurrentPage = 1;
        mSumCount = 0;
        mSearchPlanData.clear();
        refreshLayout.setNoMoreData(false);
        search(s);
    }

    /**
     * 获取热门搜索相关内容
     */
    private void getHotSearchData() {
        Map<String, String> map = new HashMap<>();
        map.put("count", "10");
        MyOkHttp.get().postJsonD(BaseUrl.getTopSearchList, map, new MyGsonResponseHandler<HotSearchBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                PlanSearchActivity.this.onError(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, HotSearchBean response) {
                // A null response, nonzero code or null data leaves the hot grid with its previous
                // contents and shows nothing.
                if (response != null) {
                    if (response.getCode() == 0) {
                        List<HotSearchBean.DataBean> data = response.getData();
                        if (data != null) onGetHotSearchData(data);
                    }
                }
            }
        });
    }

    void onError(String error) {
        ToastUtils.showShort(this, error);
    }

    private void onGetHotSearchData(List<HotSearchBean.DataBean> data) {
        DbUtils.INSTANCE.sortHotSearchMsg(data);
        mHotSearchData.clear();
        mHotSearchData.addAll(data);
        mHotSearchAdapter.notifyDataSetChanged();
    }

    private void getHistories() {
        // Reads the five rows with the latest createDate, newest first.
        List<SearchHistory> list = Operator.order("createDate desc").limit(5).find(SearchHistory.class);
        mSearchHistories.clear();
        mSearchHistories.addAll(list);
        onGetHistories();
    }

    private void onGetHistories() {
        flHistory.setTextContents(DbUtils.INSTANCE.getHistoryMsg(mSearchHistories));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(R.color.colorMain).titleBar(R.id.llTitleBar).init();
    }

    @Override
    protected void setListener() {
        super.setListener();
        tvCancel.setOnClickListener(v -> finish());
        etSearch.addTextChangedListener(textWatcher);
        llClearHistory.setOnClickListener(v -> {
            // Deletes every history row, then reloads, leaving the chip area empty.
            Operator.deleteAll(SearchHistory.class);
            getHistories();
        });
        // Reports the action as handled whenever the box takes focus.
        etSearch.setOnEditorActionListener((v, actionId, event) -> etSearch.requestFocus());
    }

    /**
     * Each edit either hides the results or starts a fresh search. For example, typing "ab" fires
     * searches for "a" and then "ab", and the reply for "a" is dropped if it arrives after "ab"
     * was sent.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 0) {
                controlSearchData(false);
            } else {
                clearOldAndSearchNew(s.toString().trim());
            }
        }
    };
    /**
     * Next page to request; advanced only while the server's total exceeds the number of results
     * loaded.
     */
    private int mCurrentPage = 1;
    /**
     * Total result count reported by the server for the current query; 0 until the first
     * successful page.
     */
    private int mSumCount = 0;
    /**
     * Incremented for every new query; callbacks compare against the value captured at request
     * time.
     */
    private int mSearchGeneration = 0;

    private void search(String hint) {
        // A blank query sends no request and goes down the failure path, showing the hint string
        // as a toast.
        if (TextUtils.isEmpty(hint)) {
            onGetSearchData(false, null, getResources().getString(R.string.plan_hint_20));
            return;
        }
        // The watcher is detached while the query is written into the box. Otherwise setText would
        // fire afterTextChanged and start another reset-and-search; the cursor is then moved to
        // the end.
        etSearch.removeTextChangedListener(textWatcher);
        etSearch.setText(hint);
        etSearch.setSelection(etSearch.getText().length());
        etSearch.addTextChangedListener(textWatcher);
        /*{userId, action, page, num}*/
        final int generation = mSearchGeneration;
        Map<String, String> map = new HashMap<>();
        map.put("userId", mUserId);
        map.put("action", hint);
        map.put("page", mCurrentPage + "");
        // Ten results per page.
        map.put("num", "10");
        String url = BaseUrl.getHuntPlanList;
        MyOkHttp.get().postJsonD(url, map, new MyGsonResponseHandler<SearchPlanBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (generation != mSearchGeneration) return;
                // A null error message is replaced by the generic load-error string.
                onGetSearchData(false, null, error_msg == null ? getString(R.string.state_load_error) : error_msg);
            }

            @Override
            public void onSuccess(int statusCode, SearchPlanBean response) {
                if (generation != mSearchGeneration) return;
                onGetSearchData(true, response, null);
            }
        });
    }

    /**
     * Appends a page and advances paging. Example: the server reports count 23. Page 1 brings 10,
     * and 23 > 10 moves to page 2. Page 2 brings 20 in total and moves to page 3. Page 3 brings 23
     * in total, so the page stays 3 and load-more closes with no more data.
     */
    private void onGetSearchData(boolean isSuccess, SearchPlanBean response, String error) {
        if (isSuccess) {
            List<RecommendedPlanBean> data = checkData(response);
            if (data != null) {
                mSumCount = response.getCount();
                mSearchPlanData.addAll(data);
                if (mSumCount > mSearchPlanData.size()) {
                    mCurrentPage++;
                }
                if (mSearchPlanData.isEmpty())
                    ToastUtils.showShort(this, getResources().getString(R.string.search_no_data));
                // Shows the results container only when something has loaded; with an empty list
                // this calls the hiding path instead.
                controlSearchData(!mSearchPlanData.isEmpty());
                mSearchPlanAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.showShort(this, error);
        }
        // Also runs after failures with the counters unchanged. After a failed first page, total 0
        // and an empty list give 0 <= 0, so load-more is closed as finished.
        if (mSumCount <= mSearchPlanData.size())
            refreshLayout.finishLoadMoreWithNoMoreData();
        else refreshLayout.finishLoadMore();
    }

    /**
     * Returns null, with a load-error toast, for a null response or nonzero code. A zero code with
     * null data also returns null, but without a toast; either way onGetSearchData skips the
     * update.
     */
    private List<RecommendedPlanBean> checkData(SearchPlanBean response) {
        if (response != null) {
            if (response.getCode() == 0) {
                return response.getData();
            }
        }
        ToastUtils.showShort(this, getString(R.string.state_load_error));
        return null;
    }

    /**
     * Matches the exact text against the in-memory rows, which hold at most the five newest. A
     * match has its timestamp refreshed so it sorts first; otherwise a new row is inserted. The
     * list is then reloaded from the table.
     */
    private void addOrUpDate(String val) {
        boolean flag = false;
        for (SearchHistory bean : mSearchHistories) {
            if (bean.getHistory().equals(val)) {
                flag = true;
                bean.setCreateDate(System.currentTimeMillis());
                bean.save();
                break;
            }
        }
        if (!flag) {
            SearchHistory searchHistory = new SearchHistory();
            searchHistory.setCreateDate(System.currentTimeMillis());
            searchHistory.setHistory(val);
            searchHistory.save();
            if (mSearchHistories.size() > 5) {
                mSearchHistories.get(mSearchHistories.size() - 1).delete();
            }
        }
        getHistories();
    }

    /**
     * The two back containers are mutually exclusive. Hiding results also empties the result list,
     * notifying the adapter only when there was something to remove.
     */
    private void controlSearchData(boolean showResult) {
        cvBack.setVisibility(showResult ? View.GONE : View.VISIBLE);
        cvBack2.setVisibility(showResult ? View.VISIBLE : View.GONE);
        if (!showResult && !mSearchPlanData.isEmpty()) {
            mSearchPlanData.clear();
            mSearchPlanAdapter.notifyDataSetChanged();
        }
    }

}
