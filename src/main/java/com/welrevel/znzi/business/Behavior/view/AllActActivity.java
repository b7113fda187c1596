/*
 * Shows a vertical list of activities fetched from the plan activity list endpoint, and opens a
 * detail screen when an entry is tapped. onCreate binds the views with ButterKnife before setInit,
 * so the BaseActivity hooks initImmersionBar, initData and initView can use the bound fields.
 * initView builds the RecyclerView and then fires the single request, whose reply reaches
 * processResponses. Both request callbacks return early once onDestroy has cleared the Unbinder
 * field bind, so a reply that arrives after the screen is gone never touches unbound views.
 */
package com.welrevel.znzi.business.Behavior.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.AllActivityListBean;
import com.welrevel.znzi.business.Behavior.bean.LatestActivityBean;
import com.welrevel.znzi.business.Behavior.listadapter.NewActivityAdapter;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.view.itemDecoration.LinearMarginItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/***
 * 活动列表页
 */
public class AllActActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    ScrollTextView centerText;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvList)
    RecyclerView rvList;

    // 绑定
    private Unbinder bind;
    private NewActivityAdapter newActivityAdapter;

    /**
     * Backing list handed to the adapter in initRv; it is created in initData and must exist
     * before the adapter is constructed with it.
     */
    private List<LatestActivityBean> newActivityBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_act);
        bind = ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        newActivityBean = new ArrayList<>();
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText(GlobalApp.getContext().getResources().getString(R.string.format_activity_str_03));
        // The search icon is hidden here, so the ivSearch branch of onClick cannot be reached
        // through the toolbar, because a GONE view receives no clicks.
        ivSearch.setVisibility(View.GONE);
        // The adapter has to be attached before requestData runs, because processResponses calls
        // newActivityAdapter.updateList as soon as the reply arrives.
        initRv();
        requestData();
    }

    private void initRv() {
        // A tapped item opens HealthProtectionActDetailActivity with the current user id under
        // Content.userId and that item's id under "activityId".
        newActivityAdapter = new NewActivityAdapter(this, newActivityBean, (bean, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString(Content.userId, GlobalApp.getInstance().getUserid());
            bundle.putString("activityId", bean.getActivityId());
            IntentUtils.getDefault().startActivity(AllActActivity.this, HealthProtectionActDetailActivity.class, bundle);
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new LinearMarginItemDecoration(0, getResources().getDimensionPixelSize(R.dimen.size10), 0, 0));
        rvList.setAdapter(newActivityAdapter);
    }

    /***获取最新活动列表*/
    private void requestData() {
        // The request body is an empty map, so this list is fetched without any filter or paging
        // parameters.
        HashMap<String, String> maps = new HashMap<>();
        MyOkHttp.get().postJsonD(BaseUrl.planActivityList, maps, new MyGsonResponseHandler<AllActivityListBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // bind is null only after onDestroy; returning here stops a late failure from
                // showing a toast for a screen that has already closed.
                if (bind == null) {
                    return;
                }
                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
            }

            @Override
            public void onSuccess(int statusCode, AllActivityListBean response) {
                if (bind == null) {
                    return;
                }
                processResponses(response);
            }
        });
    }

    /**
     * A null response does nothing. Code 0 replaces the adapter's list with response.getData().
     * Any other code shows the server message, or "数据为空" when that message is empty.
     */
    private void processResponses(AllActivityListBean response) {
        if (response != null) {
            int code = response.getCode();
            if (code == 0) {
                newActivityAdapter.updateList(response.getData());
            } else {
                String msg = response.getMsg();
                ToastUtils.showShort(GlobalApp.getContext(), StringUtils.isEmpty(msg) ? "数据为空" : msg);
            }
        }
    }

    @OnClick({R.id.back, R.id.ivSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ivSearch:
                ToastUtils.showShort(GlobalApp.getContext(), "Search");
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Unbinding nulls the bound view fields and detaches their click listeners; setting bind
        // to null is also the signal that the request callbacks check.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        super.onDestroy();
    }
}
