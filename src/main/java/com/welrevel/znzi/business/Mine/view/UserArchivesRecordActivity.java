/*
 * Shows the logged-in user's archive records as a paged list, plus a list of medical reports.
 * onRefresh and onLoadMore pass a page number to requestData, which asks for that page of 10.
 * Since mIsShowMedicalReport is true, requestData also reloads the report list. Page 1 replaces
 * the record list and later pages append to it, and the server's total goes to checkItemLoadAll.
 * The Unbinder in bind doubles as an alive flag that network callbacks check after onDestroy
 * clears it. An EventBus RefreshEventBean of type "event_archives_history" restarts loading
 * through autoRefresh.
 */
package com.welrevel.znzi.business.Mine.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.HttpResult;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.PaginationActivity;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.Mine.adapter.MedicalReportsAdapter;
import com.welrevel.znzi.business.Mine.adapter.UserArchivesRecordAdapter;
import com.welrevel.znzi.business.Mine.bean.MedicalReportBean;
import com.welrevel.znzi.business.Mine.bean.UserArchivesRecordBean;
import com.welrevel.znzi.business.bussafe.view.MedicalReportMainActivity;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.view.IPaginationLoadListener;
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserArchivesRecordActivity extends PaginationActivity implements IPaginationLoadListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_action)
    Button btnAction;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private UserArchivesRecordAdapter archivesRecordAdapter;
    /**
     * Changed only in place, by clearing or appending, and each change is followed by
     * notifyDataSetChanged on its adapter. Item-click positions index into it.
     */
    private List<UserArchivesRecordBean.DataBean> archivesRecordBeans = new ArrayList<>();
    private String userId;
    /**
     * Set in onCreate and nulled in onDestroy. Request callbacks test it so they do not touch
     * views after the activity is destroyed.
     */
    private Unbinder bind;
    /**
     * Replaced as a whole on each successful report response by parseMedicalData.
     */
    private List<MedicalReportBean> mMedicalReports = new ArrayList<>();
    private MedicalReportsAdapter mMedicalReportAdapter;
    @BindView(R.id.recycleMedicalReport)
    RecyclerView recycleMedicalReport;
    /**
     * Constant true, so the report list is always visible and is refetched with every page
     * request.
     */
    private final boolean mIsShowMedicalReport = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_archivres_record);
        bind = ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onRefresh(RefreshEventBean) receives
        // events only between the two.
        EventBus.getDefault().register(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar)
                .init();
    }

    @Override
    protected void initData() {
        super.initData();
        userId = GlobalApp.getInstance().getUserid();
        // Without a user id there is nothing to query, so the screen closes before the title is
        // set.
        if (StringUtils.isEmpty(userId)) {
            finish();
            return;
        }
        centerText.setText(getString(R.string.add_health_record_title));
    }

    @Override
    protected void initView() {
        super.initView();
        initRV();
        // Registers this activity as the pagination listener for refreshLayout. Its onRefresh and
        // onLoadMore overrides both lead to requestData.
        bindSmartRefreshLayout(refreshLayout, this);

    }

    private void initRV() {
        archivesRecordAdapter = new UserArchivesRecordAdapter(archivesRecordBeans);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new LineItemDecoration(this, RecyclerView.VERTICAL, getResources().getDimensionPixelSize(R.dimen.size20)));
        rvList.setAdapter(archivesRecordAdapter);
        archivesRecordAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (AntiDoubleUtils.isInvalidClick(view)) {
                return;
            }
            jumpArchivesDetails(position);
        });
        // Inflated against rvList without attaching, so it gets layout params suited to rvList.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empt_view, rvList, false);
        TextView emptyTip = emptyView.findViewById(R.id.empty_tip_tv);
        emptyTip.setText(getString(R.string.empty_archives_data_hint));
        archivesRecordAdapter.setEmptyView(emptyView);

        mMedicalReportAdapter = new MedicalReportsAdapter(mMedicalReports);
        recycleMedicalReport.setLayoutManager(new LinearLayoutManager(this));
        recycleMedicalReport.addItemDecoration(
                new LineItemDecoration(this, RecyclerView.VERTICAL, getResources().getDimensionPixelSize(R.dimen.size20))
        );
        recycleMedicalReport.setAdapter(mMedicalReportAdapter);
        // Opens the report screen only when the clicked report has a non-empty id. The position
        // indexes mMedicalReports directly.
        mMedicalReportAdapter.setOnItemClickListener((adapter, view, position) -> {
            String id = mMedicalReports.get(position).getId();
            if (!TextUtils.isEmpty(id)) {
                MedicalReportMainActivity.Companion.startActivity(this, id);
            }
        });
        recycleMedicalReport.setVisibility(mIsShowMedicalReport ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh(int page) {
        requestData(page);
    }

    @Override
    public void onLoadMore(int page) {
        requestData(page);
    }

    /**
     * Sends the page as text with a fixed "num" of 10; for page 2 the params are userId,
     * "page"="2" and "num"="10". The report request that follows runs on refresh and on load-more
     * alike.
     */
    private void requestData(int page) {
        Map<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        params.put("page", String.valueOf(page));
        params.put("num", "10");
        MyOkHttp.get().postJsonD(BaseUrl.getArchivesList, params, new MyGsonResponseHandler<UserArchivesRecordBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // After onDestroy bind is null, so a late failure neither updates the pager nor
                // shows a toast.
                if (bind == null) return;
                loadFailure();
                ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.state_load_error) + ", " + error_msg);
            }

            @Override
            public void onSuccess(int statusCode, UserArchivesRecordBean response) {
                if (bind == null) return;
                parseResponse(response, page);
            }
        });
        if (mIsShowMedicalReport) {
            requestReport();
        }
    }

    private void requestReport() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        MyOkHttp.get().postJsonD(BaseUrl.getCheckListByUser,
                params,
                new MyGsonResponseHandler<HttpResult<List<MedicalReportBean>>>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (bind == null) return;
                        ToastUtils.showLong(UserArchivesRecordActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, HttpResult<List<MedicalReportBean>> response) {
                        if (bind == null) return;
                        // A code of "0" counts as success. Any other code shows the server's
                        // message and keeps the old list.
                        if (response.getCode().equals("0")) {
                            parseMedicalData(response.getData());
                        } else {
                            ToastUtils.showLong(UserArchivesRecordActivity.this, response.getMsg());
                        }
                    }
                });
    }

    /**
     * Null data empties the list rather than keeping the old reports.
     */
    private void parseMedicalData(List<MedicalReportBean> response) {
        mMedicalReports.clear();
        if (response != null) {
            mMedicalReports.addAll(response);
        }
        mMedicalReportAdapter.notifyDataSetChanged();
    }

    private void parseResponse(UserArchivesRecordBean response, int page) {
        // Success needs both a response and code "0". A null body or any other code ends the load
        // as failed.
        if (response != null && "0".equals(response.getCode())) {
            List<UserArchivesRecordBean.DataBean> data = response.getData();
            loadSuccess();
            // Page 1 clears the list first, so a refresh replaces it instead of duplicating. For
            // example, with a total of 25 and up to 10 items per page, pages 1 to 3 bring the list
            // to 10, 20 and 25 items. Each size is passed to checkItemLoadAll along with 25.
            if (1 == page) {
                archivesRecordBeans.clear();
            }
            if (data != null) {
                archivesRecordBeans.addAll(data);
            }
            archivesRecordAdapter.notifyDataSetChanged();
            checkItemLoadAll(archivesRecordBeans.size(), response.getCount());
        } else {
            loadFailure();
            ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.state_load_error));
        }
    }

    private void jumpArchivesDetails(int position) {
        // Only records with a non-empty descId open AddHealthRecordActivity, passed as the
        // "descId" extra; clicks on other records do nothing.
        String descId = archivesRecordBeans.get(position).getDescId();
        if (!StringUtils.isEmpty(descId)) {
            Bundle bundle = new Bundle();
            bundle.putString("descId", descId);
            IntentUtils.getDefault().startActivity(this, AddHealthRecordActivity.class, bundle);
        }

    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.btn_action)
    public void jumpRecordPage() {
        // Opens the same screen without a "descId" extra.
        IntentUtils.getDefault().startActivity(this, AddHealthRecordActivity.class);
    }

    /**
     * Only type "event_archives_history" with isRefresh true triggers autoRefresh. Null events,
     * empty types and other types are ignored. It runs on the main thread, as its annotation asks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEventBean messageEvent) {
        if (null == messageEvent) return;
        String type = messageEvent.getType();
        if (StringUtils.isEmpty(type)) return;
        if ("event_archives_history".equals(type)) {
            if (messageEvent.isRefresh()) {
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding first nulls bind, which pending request callbacks check before using views.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
