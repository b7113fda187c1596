package com.welrevel.znzi.business.Home.New;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.LatestActivityBean;
import com.welrevel.znzi.business.Behavior.bean.OnGoingPlansBean;
import com.welrevel.znzi.business.Behavior.bean.PlanMainBean;
import com.welrevel.znzi.business.Behavior.bean.RecommendedPlanBean;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.Behavior.listadapter.NewActivityAdapter;
import com.welrevel.znzi.business.Behavior.listadapter.ProcessPlanAdapter;
import com.welrevel.znzi.business.Behavior.listadapter.RecommendPlanAdapter;
import com.welrevel.znzi.business.Behavior.view.AllActActivity;
import com.welrevel.znzi.business.Behavior.view.AllPlanActivity;
import com.welrevel.znzi.business.Behavior.view.CompletedPlanActivity;
import com.welrevel.znzi.business.Behavior.view.HealthProtectionActDetailActivity;
import com.welrevel.znzi.business.Behavior.view.MyBehaviorMsgActivity;
import com.welrevel.znzi.business.Behavior.view.PlanSearchActivity;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.view.ExpandFoldedButton;
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration;
import com.welrevel.znzi.view.itemDecoration.LinearMarginItemDecoration;
import com.welrevel.znzi.widget.GeneralWebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also a Runnable: run() scrolls the page back to the top and then folds the ongoing-plan list. It
 * is posted from the fold button's callback.
 */
public class HomeBehaviorFragment extends BaseFragment implements Runnable {

    private Unbinder bind;
    private String mUserId = null;
    @BindView(R.id.toolbarSearch)
    RelativeLayout toolbarSearch;
    @BindView(R.id.ivAvatar)
    android.widget.ImageView ivAvatar;
    @BindView(R.id.rlMessageBox)
    RelativeLayout rlMessageBox;
    @BindView(R.id.llSearchTarget)
    LinearLayout llSearchTarget;
    @BindView(R.id.et_doctor)
    TextView etDoctor;
    @BindView(R.id.ivAvatar2030)
    android.widget.ImageView ivAvatar2030;
    @BindView(R.id.smart_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.tvServiceContent)
    TextView tvServiceContent;
    @BindView(R.id.tvNotice)
    ImageView tvNotice;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.rvProcessPlanList)
    RecyclerView rvProcessPlanList;
    @BindView(R.id.rvRecommendPlanList)
    RecyclerView rvRecommendPlanList;
    @BindView(R.id.rvNewActivityList)
    RecyclerView rvNewActivityList;
    @BindView(R.id.btnChangeView)
    ExpandFoldedButton btnChangeView;
    @BindView(R.id.ivIconProcessPlan)
    ImageView ivIconProcessPlan;
    @BindView(R.id.ivIconRecommendPlan)
    ImageView ivIconRecommendPlan;
    @BindView(R.id.ivIconNewActivity)
    ImageView ivIconNewActivity;
    @BindView(R.id.tvFinishPlanTitleLay)
    LinearLayout tvFinishPlanTitleLay;
    @BindView(R.id.tvFinishPlanTitle)
    TextView tvFinishPlanTitle;
    @BindView(R.id.tvMoreRecommendPlanLay)
    LinearLayout tvMoreRecommendPlanLay;
    @BindView(R.id.tvMoreRecommendPlan)
    TextView tvMoreRecommendPlan;
    @BindView(R.id.tvMoreNewActivityLay)
    LinearLayout tvMoreNewActivityLay;
    @BindView(R.id.tvMoreNewActivity)
    TextView tvMoreNewActivity;
    @BindView(R.id.btnShowDetails)
    Button btnShowDetails;

    private ProcessPlanAdapter processPlanAdapter;
    private RecommendPlanAdapter recommendPlanAdapter;
    private NewActivityAdapter newActivityAdapter;

    private List<OnGoingPlansBean> processBean;
    private List<RecommendedPlanBean> recommendBean;
    private List<LatestActivityBean> newActivityBean;

    private AnimatorSet animators;
    private boolean isComeBackRefresh = false;

    /**
     * 创建Fragment传递参数
     *
     * @param userId 用户id
     */
    public static HomeBehaviorFragment newInstance(String userId) {
        Bundle bundle = new Bundle();
        HomeBehaviorFragment fragment = new HomeBehaviorFragment();
        bundle.putString(Content.userId, userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_behavior, container, false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mUserId = arguments.getString(Content.userId);
        }
        bind = ButterKnife.bind(this, mRootView);
        // Registered on every view creation and unregistered in onDestroyView, so each
        // registration is paired with exactly one unregistration.
        EventBus.getDefault().register(this);
        return mRootView;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void setListener() {
        super.setListener();
        // true expands the ongoing-plan list at once. false first scrolls to the top, then folds.
        btnChangeView.setChangeListener(this::refreshProcessPlanList);
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapters are built over these lists, so they must exist before initView creates the
        // adapters.
        processBean = new ArrayList<>();
        recommendBean = new ArrayList<>();
        newActivityBean = new ArrayList<>();
    }

    @Override
    protected void initView() {
        super.initView();
        // 初始化流程计划列表
        initProcessPlanRv();
        // 初始化推荐计划列表
        initRecommendPlanRv();
        // 初始化最新活动列表
        initNewActivityRv();
        // 初始化刷新控件
        initSmartRefreshLayout();
    }

    private void getNotReadPlanNum() {
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, mUserId);
        MyOkHttp.get().getJson(BaseUrl.getNotReadPlanNum, map, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (bind == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = response.getJSONObject("data");

                    String planNum = jsonObject.getString("planNum");
                    // A non-empty, non-zero planNum shows the dot and returns early. serviceNum
                    // only decides when planNum is "0" or empty. A missing key throws
                    // JSONException, which leaves the dot as it was.
                    if ("0".equals(planNum) || StringUtils.isEmpty(planNum)) {
                        tvNotice.setVisibility(View.INVISIBLE);
                    } else {
                        tvNotice.setVisibility(View.VISIBLE);
                        return;
                    }

                    String serviceNum = jsonObject.getString("serviceNum");
                    if ("0".equals(serviceNum) || StringUtils.isEmpty(serviceNum)) {
                        tvNotice.setVisibility(View.INVISIBLE);
                    } else {
                        tvNotice.setVisibility(View.VISIBLE);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }
        });
    }

    private void initSmartRefreshLayout() {
        // The header moves 0.3 of the finger's distance, e.g. a 100px drag moves it 30px.
        refreshLayout.setDragRate(0.3f);
        refreshLayout.setPrimaryColorsId(R.color.colorMain, R.color.COLOR_7affffff);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        // 是否支持越界拖动
        refreshLayout.setEnableOverScrollDrag(false);
        // 是否支持越界回弹
        refreshLayout.setEnableOverScrollBounce(true);
        // 是否支持越界拖动（仿苹果效果）
        refreshLayout.setEnableOverScrollDrag(true);

        //刷新回调
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            getPlanData();
        });
        // This triggers the refresh listener, so the first page load also goes through
        // getPlanData.
        refreshLayout.autoRefresh();
    }

    private void initProcessPlanRv() {

        // The list sits inside the NestedScrollView, so it must not scroll on its own. The outer
        // view scrolls everything together.
        rvProcessPlanList.setNestedScrollingEnabled(false);
        processPlanAdapter = new ProcessPlanAdapter(mActivity, processBean);
        rvProcessPlanList.setLayoutManager(new LinearLayoutManager(mActivity));
        rvProcessPlanList.addItemDecoration(new LineItemDecoration(mActivity, LinearLayoutManager.VERTICAL));
        rvProcessPlanList.setAdapter(processPlanAdapter);
    }

    private void initRecommendPlanRv() {

        rvRecommendPlanList.setNestedScrollingEnabled(false);
        recommendPlanAdapter = new RecommendPlanAdapter(mActivity, recommendBean, null);
        rvRecommendPlanList.setLayoutManager(new LinearLayoutManager(mActivity));
        rvRecommendPlanList.addItemDecoration(new LinearMarginItemDecoration(0, getResources().getDimensionPixelSize(R.dimen.size10), 0, 0));
        rvRecommendPlanList.setAdapter(recommendPlanAdapter);


    }

    private void initNewActivityRv() {
        rvNewActivityList.setNestedScrollingEnabled(false);
        newActivityAdapter = new NewActivityAdapter(mActivity, newActivityBean, (bean, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString(Content.userId, mUserId);
            bundle.putString("activityId", bean.getActivityId());
            IntentUtils.getDefault().startActivity(this, HealthProtectionActDetailActivity.class, bundle);
        });

        rvNewActivityList.setLayoutManager(new LinearLayoutManager(mActivity));
        rvNewActivityList.addItemDecoration(new LinearMarginItemDecoration(0, getResources().getDimensionPixelSize(R.dimen.size10), 0, 0));
        rvNewActivityList.setAdapter(newActivityAdapter);
    }


    /**
     * 获取一级页面数据
     */
    private void getPlanData() {
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, mUserId);
        map.put("version", "4");
        MyOkHttp.get().postJsonD(BaseUrl.behaviorMain, map, new MyGsonResponseHandler<PlanMainBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The response can arrive after onDestroyView has unbound the views. Without this
                // check the bound fields would be used after unbinding.
                if (bind == null) {
                    return;
                }
                refreshLayout.finishRefresh(false);
                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
            }

            @Override
            public void onSuccess(int statusCode, PlanMainBean planMainBean) {
                if (bind == null) {
                    return;
                }
                // The spinner is stopped before the body is checked, so it ends even when the bean
                // is null or the code is not "0".
                refreshLayout.finishRefresh(true);
                if (planMainBean != null) {
                    // Only code "0" updates the UI. Any other code shows the server's message, and
                    // a null bean is ignored.
                    if ("0".equals(planMainBean.getCode())) {
                        parserDataUpdateUI(planMainBean);
                    } else {
                        ToastUtils.showShort(GlobalApp.getContext(), planMainBean.getMessage());
                    }
                }
            }
        });

        // The unread dot is requested alongside every main-data load.
        getNotReadPlanNum();
    }

    private void parserDataUpdateUI(PlanMainBean planMainBean) {
        // 已完成的计划数量
        int completedPlansCount = planMainBean.getCompletedPlansCount();
        // plan_hint_21 is a format string that takes the completed count as its argument.
        tvFinishPlanTitle.setText(String.format(Locale.getDefault(), mActivity.getResources().getString(R.string.plan_hint_21), completedPlansCount));

        List<OnGoingPlansBean> onGoingPlansBeans = planMainBean.getOnGoingPlans();
        List<RecommendedPlanBean> recommendedPlanBeans = planMainBean.getRecommendedPlan();
        List<LatestActivityBean> latestActivityBeans = planMainBean.getLatestActivity();

        // 更多按钮显示隐藏处理
        changeMoreButtonViewVis(completedPlansCount, recommendedPlanBeans, latestActivityBeans);

        // 折叠按钮恢复初始状态
        btnChangeView.restoreInitialStatus();
        // 折叠按钮显示隐藏处理
        changeBtnChangeViewVis(onGoingPlansBeans);

        processPlanAdapter.updateList(onGoingPlansBeans);
        recommendPlanAdapter.updateList(recommendedPlanBeans);
        newActivityAdapter.updateList(latestActivityBeans);
    }

    private void jumpCompletedPlan() {
        Intent intent = new Intent(mActivity, CompletedPlanActivity.class);
        Bundle bundle = new Bundle();
        // CompletedPlanActivity expects the user id inside a nested bundle under Content.bundle.
        // PlanSearchActivity, by contrast, gets it as a direct extra.
        bundle.putString(Content.userId, mUserId);
        intent.putExtra(Content.bundle, bundle);
        startActivity(intent);

    }

    @OnClick({R.id.ivAvatar, R.id.ivAvatar2030, R.id.rlMessageBox, R.id.llSearchTarget,
            R.id.tvFinishPlanTitle,R.id.tvMoreRecommendPlan, R.id.tvMoreNewActivity})
    public void onClick(View view) {
        // Rapid repeat clicks on the same view are dropped.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        // A bundle is created only by the branches that open a web page.
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.ivAvatar:
                bundle = new Bundle();
                bundle.putString(Content.tittle, mActivity.getResources().getString(R.string.health_hint_24));
                bundle.putString("url", "https://www.instituteoflifestylemedicine.org/?page_id=8");
                IntentUtils.getDefault().startActivity(this, GeneralWebViewActivity.class, bundle);
                break;
            case R.id.ivAvatar2030:
                bundle = new Bundle();
                bundle.putString(Content.tittle, mActivity.getString(R.string.healthy_china_2030_title));
                bundle.putString("url", "http://www.gov.cn/zhengce/2016-10/25/content_5124174.htm?from=singlemessage");
                IntentUtils.getDefault().startActivity(this, GeneralWebViewActivity.class, bundle);
                break;
            case R.id.rlMessageBox:
                startActivity(new Intent(mActivity, MyBehaviorMsgActivity.class));
                break;
            case R.id.llSearchTarget:
                Intent intent = new Intent(mActivity, PlanSearchActivity.class);
                intent.putExtra(Content.userId, mUserId);
                startActivity(intent);
                break;
            case R.id.tvFinishPlanTitle:
                jumpCompletedPlan();
                break;
            case R.id.tvMoreRecommendPlan:
                startActivity(new Intent(mActivity, AllPlanActivity.class));
                break;
            case R.id.tvMoreNewActivity:
                // 健康防护措施
                IntentUtils.getDefault().startActivity(this, AllActActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 流程计划列表展开与折叠点击回调
     *
     * @param isExpand 是否展开
     */
    private void refreshProcessPlanList(boolean isExpand) {

        if (isExpand) {
            processPlanAdapter.showAllItem();
        } else {
            // The scroll-up is deferred to the next animation frame, where this fragment's run()
            // executes.
            ViewCompat.postOnAnimation(scrollView, this);
        }
    }

    @Override
    public void run() {
        // Built once and reused for every fold. Both scroll axes animate to 0 over 1000 ms.
        if (animators == null) {
            ObjectAnimator xPosAnimator = ObjectAnimator.ofInt(scrollView, "scrollX", 0);
            ObjectAnimator yPosAnimator = ObjectAnimator.ofInt(scrollView, "scrollY", 0);
            animators = new AnimatorSet();
            animators.setDuration(1000);
            animators.playTogether(xPosAnimator, yPosAnimator);
            animators.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    //不允许点击
                    processPlanAdapter.setTouch(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    processPlanAdapter.setTouch(true);
                    processPlanAdapter.showInitItem();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        // Cancelling a running AnimatorSet also fires onAnimationEnd, so touches are re-enabled
        // and the list folds before the restart disables them again.
        if (animators.isRunning()) {
            animators.cancel();
        }
        animators.start();
    }

    private void changeBtnChangeViewVis(List<OnGoingPlansBean> onGoingPlansBeans) {
        // 进行中的流程计划大于3个 才显示折叠按钮
        boolean btnVis = !ListUtils.isEmpty(onGoingPlansBeans) && onGoingPlansBeans.size() > 3;
        btnChangeView.setVisibility(btnVis ? View.VISIBLE : View.GONE);
    }

    private void changeMoreButtonViewVis(int completedPlansCount, List<RecommendedPlanBean> recommendedPlanBeans, List<LatestActivityBean> latestActivityBeans) {

        // Any count of 0 or more shows the completed-plans title. INVISIBLE keeps its space in the
        // layout when it is hidden.
        boolean vis = completedPlansCount >= 0;
        tvFinishPlanTitleLay.setVisibility(vis ? View.VISIBLE : View.INVISIBLE);

        vis = !ListUtils.isEmpty(latestActivityBeans) && latestActivityBeans.size() > 0;
        tvMoreNewActivityLay.setVisibility(vis ? View.VISIBLE : View.INVISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComeBackEvent(RefreshEventBean event) {
        if (event != null) {
            String type = event.getType();
            if (StringUtils.isEmpty(type)) {
                return;
            }
            // Only "planHome" events set the flag, and onResume consumes it.
            if ("planHome".equals(type)) {
                // 是否刷新一级界面数据
                isComeBackRefresh = event.isRefresh();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 返回刷新一级界面
        if (isComeBackRefresh) {
            // autoRefresh runs getPlanData through the listener. Clearing the flag means one event
            // causes only one refresh.
            refreshLayout.autoRefresh();
            isComeBackRefresh = false;
        }
        getNotReadPlanNum();
    }

    @Override
    public void onDestroyView() {
        // Setting bind to null is what the network callbacks check to detect a destroyed view.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
