/*
 * Shows the details of one health-plan activity and lets the user apply to it or, once applied,
 * open a follow-up page. The user id and activity id come from the launching intent's bundle in
 * initData, and both must be non-empty before any request is sent. The details are loaded in three
 * ways: first from initView, then by the pull-to-refresh listener, then by the loader's retry
 * listener. Each load runs requestData, then processResponses, then parserDataUpdateUI, which
 * fills the views and stores the user state in actStatus. The action button reads actStatus to
 * choose between joining and jumping. Network callbacks check that the Unbinder is still set, so
 * they skip UI work once onDestroy has run.
 */
package com.welrevel.znzi.business.Behavior.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.ActivityDetailBean;
import com.welrevel.znzi.business.Behavior.bean.LatestActivityBean;
import com.welrevel.znzi.business.Mine.view.InfoActivity;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.SpanUtils;
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.view.UILoaderLayout;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 健康计划实例详情页面
 */
public class HealthProtectionActDetailActivity extends BaseActivity {

    /**
     * These view fields are filled by the binding class during ButterKnife.bind and set back to
     * null when it unbinds.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    ScrollTextView centerText;
    @BindView(R.id.llOrderToolRely)
    LinearLayout llOrderToolRely;
    @BindView(R.id.ivComplaint)
    ImageView ivComplaint;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivActCover)
    ImageView ivActCover;
    @BindView(R.id.tvApplyPerNum)
    TextView tvApplyPerNum;
    @BindView(R.id.tvActName)
    TextView tvActName;
    @BindView(R.id.tvActSimpleDes)
    TextView tvActSimpleDes;
    @BindView(R.id.tvActDes)
    TextView tvActDes;
    @BindView(R.id.tvProtocolHint)
    TextView tvProtocolHint;
    @BindView(fx.common.R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btnAction)
    Button btnAction;
    @BindView(R.id.uiLoader)
    UILoaderLayout uiLoader;

    /**
     * Holds the Unbinder from ButterKnife.bind; it stays non-null until onDestroy clears it, and
     * callbacks use that as the sign that the views are still usable.
     */
    private Unbinder bind;

    /**
     * userId and activityId are read once from the intent bundle; actStatus is replaced on every
     * successful detail load and drives the action button.
     */
    private String userId, activityId, actStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_protection_act_detail);
        // Binding must happen before setInit, because the init hooks touch the bound views.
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
        // With no bundle, both ids stay null, so every later request stops at the "data error"
        // toast instead of calling the server.
        Bundle mBundle = IntentUtils.getDefault().getIntentBundle(HealthProtectionActDetailActivity.this);
        if (mBundle != null) {
            userId = mBundle.getString(Content.userId);
            activityId = mBundle.getString("activityId");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        ivShare.setVisibility(View.GONE);
        initSmartRefreshLayout();
        //加载活动详情数据
        requestData();
    }

    @Override
    protected void setListener() {
        super.setListener();
        uiLoader.setRefreshListener(mStatus -> {
            //加载活动详情数据
            requestData();
        });
    }

    /**
     * A drag rate of 0.3 means a 100 px finger pull shows only 30 px of header. Only pull-down
     * refresh is enabled, and it reloads the details rather than paging.
     */
    private void initSmartRefreshLayout() {
        refreshLayout.setDragRate(0.3F);//显示下拉高度/手指真实下拉高度=阻尼效果
        refreshLayout.setPrimaryColorsId(R.color.COLOR_F5F7FB);
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        refreshLayout.setEnableOverScrollDrag(false);//是否启用越界拖动（仿苹果效果）
        refreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            //加载活动详情数据
            requestData();
        });
    }

    /**
     * Sends both ids as a JSON body. On failure it ends the refresh as failed and shows the
     * NET_ERROR state, whose retry listener calls this method again. On success it ends the
     * refresh and hands the bean on.
     */
    private void requestData() {
        if (!StringUtils.isEmpty(userId) && !StringUtils.isEmpty(activityId)) {
            HashMap<String, String> params = new HashMap<>();
            params.put(Content.userId, userId);
            params.put("activityId", activityId);
            MyOkHttp.get().postJsonD(BaseUrl.planActivityDetail, params, new MyGsonResponseHandler<ActivityDetailBean>() {
                @Override
                public void onFailure(int statusCode, String error_msg) {
                    // The response may arrive after onDestroy, when the view fields are already
                    // null, so the callback returns early.
                    if (bind == null) return;
                    refreshLayout.finishRefresh(false);
                    uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.NET_ERROR);
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                }

                @Override
                public void onSuccess(int statusCode, ActivityDetailBean response) {
                    if (bind == null) return;
                    refreshLayout.finishRefresh(true);
                    processResponses(response);
                }
            });
        } else {
            ToastUtils.showShort(GlobalApp.getContext(), "数据异常，请退出重试！");
        }
    }

    /**
     * A null response changes nothing, so the loader keeps its prior state. Code 0 fills the page;
     * any other code shows DATA_EMPTY and toasts the server message, or "数据为空" when that message
     * is empty.
     */
    private void processResponses(ActivityDetailBean response) {
        if (null != response) {
            //成功获取到数据的
            if (response.getCode() == 0) {
                parserDataUpdateUI(response.getData());
            } else {
                uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.DATA_EMPTY);
                String msg = response.getMsg();
                msg = StringUtils.isEmpty(msg) ? "数据为空" : msg;
                ToastUtils.showShort(GlobalApp.getContext(), msg);
            }
        }
    }

    /**
     * Null data leaves the page untouched. Otherwise it switches the loader to SUCCESS and fills
     * every field, using the null_text_long placeholder for each empty text.
     */
    private void parserDataUpdateUI(LatestActivityBean bean) {
        if (null != bean) {
            uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.SUCCESS);
            llOrderToolRely.setVisibility(View.VISIBLE);
            ivComplaint.setVisibility(View.GONE);
            //健康计划封面
            RequestOptions options = new RequestOptions()
                    //占位符也可以自己自定义
                    .placeholder(R.drawable.plan_default_cover)
                    //异常占位符也可以自己自定义
                    .error(R.drawable.plan_default_cover);
            // The cover URL is imgBaseUrl plus the relative path from the bean; the same default
            // drawable is shown while loading and on error.
            Glide.with(HealthProtectionActDetailActivity.this).load(BaseUrl.imgBaseUrl + bean.getImgUrl())
                    .apply(options).into(ivActCover);
            //活动名称
            String actName = bean.getActivityName();
            centerText.setText(StringUtils.isEmpty(actName) ? getText(R.string.null_text_long) : actName);
            tvActName.setText(StringUtils.isEmpty(actName) ? getText(R.string.null_text_long) : actName);
            //活动简介
            String actSimpleDes = bean.getActivitySimpleDesc();
            tvActSimpleDes.setText(StringUtils.isEmpty(actSimpleDes) ? getText(R.string.null_text_long) : actSimpleDes);
            //活动详情
            String actDetail = bean.getActivityInfo();
            // The activity info is parsed as HTML, so markup sent by the server is rendered rather
            // than shown as text.
            tvActDes.setText(StringUtils.isEmpty(actDetail) ? getText(R.string.null_text_long) : Html.fromHtml(actDetail));
            //申请人数
            String userCount = bean.getApplicantsCount();
            // An empty count is replaced by "0" before it is put into format_activity_str_01.
            tvApplyPerNum.setText(String.format(getResources().getString(R.string.format_activity_str_01),
                    StringUtils.isEmpty(userCount) ? "0" : userCount));
            //点击参与健康计划按钮之后的状态
            actStatus = bean.getUserState();
            // State "0" shows the apply label and "1" shows the view label. Any other non-empty
            // value leaves the button's visibility and text as they were. An empty state hides the
            // button.
            if (!StringUtils.isEmpty(actStatus)) {
                if ("0".equals(actStatus)) {//未申请
                    btnAction.setVisibility(View.VISIBLE);
                    btnAction.setText(getResources().getString(R.string.plan_hint_04));
                } else if ("1".equals(actStatus)) {//已申请 直接跳转页面 查看健康计划信息
                    btnAction.setVisibility(View.VISIBLE);
                    btnAction.setText(getResources().getString(R.string.plan_hint_05));
                }
            } else {
                btnAction.setVisibility(View.GONE);
            }
            // The protocol hint is made of two appended strings with a click span; tapping it
            // opens InfoActivity with key_type 2 and the plan_hint_08 title.
            SpanUtils.with(tvProtocolHint)
                    .append(getResources().getString(R.string.plan_hint_06))
                    .append(getResources().getString(R.string.plan_hint_07))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            /**
                             * 服务协议
                             */
                            Intent mIntent = new Intent(HealthProtectionActDetailActivity.this, InfoActivity.class);
                            mIntent.putExtra("key_type", 2);
                            mIntent.putExtra(Content.tittle, getResources().getString(R.string.plan_hint_08));
                            startActivity(mIntent);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            // The link color is forced to the app's main color with no underline,
                            // after the default link styling from super.
                            ds.linkColor = ContextCompat.getColor(mContext, R.color.colorMain);
                            ds.setUnderlineText(false);//取消下划线
                        }
                    })
                    .create();
        }
    }

    /**
     * Called from the button with actStatus: "0" sends a join request, "1" opens the follow-up
     * page, and any other value does nothing.
     */
    private void processAction(String status) {
        if (!StringUtils.isEmpty(status)) {
            if ("0".equals(actStatus)) {//未申请
                applyAct();
            } else if ("1".equals(actStatus)) {//已申请 查看健康计划 直接跳转
                jumpHealProListPage();
            }
        }
    }

    /**
     * Posts the same two ids to joinActivity behind a loading dialog. If the response code is 0,
     * autoRefresh sets off the refresh listener, which reloads the details and so moves the button
     * to its "1" state. If the "code" field is missing, the JSONException is only printed and no
     * toast appears.
     */
    private void applyAct() {
        if (!StringUtils.isEmpty(userId) && !StringUtils.isEmpty(activityId)) {
            showLoding();
            HashMap<String, String> params = new HashMap<>();
            params.put(Content.userId, userId);
            params.put("activityId", activityId);
            MyOkHttp.get().postJsonD(BaseUrl.joinActivity, params, new MyJsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    dismissLoding();
                    try {
                        if (response.getInt("code") == 0) {
                            //申请活动成功后 重新刷新当前页面数据
                            if (bind != null) refreshLayout.autoRefresh();
                            ToastUtils.showShort(GlobalApp.getContext(), getResources().getString(R.string.activity_hint_03));
                        } else {
                            ToastUtils.showShort(GlobalApp.getContext(), getResources().getString(R.string.activity_hint_04));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    dismissLoding();
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                }
            });
        } else {
            ToastUtils.showShort(GlobalApp.getContext(), "数据异常，请退出重试！");
        }
    }

    private void jumpHealProListPage() {
        // Starts the follow-up page without passing any extras.
        IntentUtils.getDefault().startActivity(HealthProtectionActDetailActivity.this, HealthProtectionUnNormalActivity.class);
    }

    /**
     * Clicks on all three views come here through the binding class; the view id picks the branch.
     */
    @OnClick({R.id.back, R.id.ivShare, R.id.btnAction})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back://返回按钮
                finish();
                break;
            case R.id.ivShare://分享按钮
                ToastUtils.showShort(GlobalApp.getContext(), R.string.coming_soon_title);
                break;
            case R.id.btnAction://参与健康计划
                processAction(actStatus);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding clears the view fields and the listeners. Setting bind to null makes late
        // network callbacks return early, and it also stops a second unbind, which would throw.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        super.onDestroy();
    }

}
