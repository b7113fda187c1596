/*
 * Shows one health plan's details loaded from the server and lets the user join it, check in on
 * its items, switch the recommended meal plan or exit it. Intent extras fill userId, planId,
 * userPlanId, planState and btnDes. getPlanDetail() uses those fields to post the detail request,
 * and parserDataUpdateUI() fills the views and stores the returned PlanBean, selected meal plan
 * and planType, which the click handlers read afterwards. Joining goes through joinPlan(), which
 * updates the plan fields, posts a RefreshEventBean for the plan home screen and hands off to
 * CheckPlanStateJumpUtils before closing. EventBus events posted by other screens can trigger a
 * jump or a join here.
 */
package com.welrevel.znzi.business.Behavior.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import com.welrevel.znzi.business.Behavior.bean.JoinPlanBean;
import com.welrevel.znzi.business.Behavior.bean.PlanDetailBean;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.Behavior.dialog.PlanSelectDialog;
import com.welrevel.znzi.business.Behavior.dialog.PlanSwitchDialog;
import com.welrevel.znzi.business.Behavior.other.CheckPlanStateJumpUtils;
import com.welrevel.znzi.business.Behavior.other.PlanDataParser;
import com.welrevel.znzi.business.Behavior.other.PlanViewStateManager;
import com.welrevel.znzi.business.Behavior.other.ZnziServiceHelperKt;
import com.welrevel.znzi.business.Behavior.view.improvesleep.ImproveSleepDateSetActivity;
import com.welrevel.znzi.business.Behavior.view.meals.PersonalizedMealsActivity;
import com.welrevel.znzi.business.Behavior.view.meals.PersonalizedMealsProcessActivity;
import com.welrevel.znzi.business.Behavior.view.weightloss.SettingWeightGoalsForPlanActivity;
import com.welrevel.znzi.business.media.view.HealthNewsDetailsActivity;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.ktx.CommonUtil;
import com.welrevel.znzi.utils.ktx.GlideHelp;
import com.welrevel.znzi.view.UILoaderLayout;
import com.welrevel.znzi.widget.CommonAlertDialog;
import com.welrevel.znzi.widget.GeneralWebViewActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 计划详情页
 */
public class PlanDetailActivity extends BaseActivity {

    /**
     * Shown only when the detail response carries a last completion date; hidden otherwise.
     */
    @BindView(R.id.lastCompTimeTv)
    TextView lastCompTimeTv;
    /**
     * Notice row shown only for plan code 10007, in place of the punch panel; tapping it opens a
     * web page built from noteTitle and noteUrl.
     */
    @BindView(R.id.llStandTrainNotices)
    LinearLayout llStandTrainNotices;
 // region  变量
    private static final String TAG = "PlanDetailActivity";
    /**
     * Starts as the Intent's "planId" and is overwritten with the server's plan ID after each
     * detail load or join; the value "blood_pressure" routes check-ins through GlobalApp instead
     * of requestSign().
     */
    private String planId;
    /**
     * Current user's ID from the Intent, sent with every plan request.
     */
    private String userId;
    /**
     * ButterKnife unbinder; onDestroy() sets it to null, and the detail request callbacks test it
     * to skip view updates once the screen is gone.
     */
    private Unbinder bind;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.ivComplaint)
    ImageView ivComplaint;
    @BindView(R.id.uiLoader)
    UILoaderLayout uiLoader;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivMoreMenu)
    ImageView ivMoreMenu;
    @BindView(R.id.ivShare)
    ImageView ivShare;

    // region  计划基本信息

    @BindView(R.id.ivPlanCover)
    ImageView ivPlanCover;
    @BindView(R.id.tvPlanTitle)
    TextView tvPlanTitle;
    @BindView(R.id.llOrderToolRely)
    LinearLayout llOrderToolRely;
    @BindView(R.id.tvPlanInfo)
    TextView tvPlanInfo;
    @BindView(R.id.tvPlanSource)
    TextView tvPlanSource;
    @BindView(R.id.tvCompletePerNum)
    TextView tvCompletePerNum;
    @BindView(R.id.tvPlanCycle)
    TextView tvPlanCycle;
    @BindView(R.id.tvPlanStep)
    TextView tvPlanStep;
    @BindView(R.id.tvPlanSimpleDes)
    TextView tvPlanSimpleDes;

    /**
     * Sent with the detail request only when non-empty; requestExitPlan() needs it non-null.
     */
    private String userPlanId;
    // 1 已参与
    private String planState;

    /**
     * Inflates the check-in panel into llPanelRely and reports taps on unchecked items and on the
     * quick-action area; released in onDestroy().
     */
    private PlanViewStateManager planViewStateManager;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.btnAction)
    Button btnAction;


    // region  推荐文章
    @BindView(R.id.llRecommendNewsRely)
    LinearLayout llRecommendNewsRely;
    @BindView(R.id.ivArticleCover)
    ImageView ivArticleCover;
    @BindView(R.id.tvArticleTitle)
    TextView tvArticleTitle;
    @BindView(R.id.tvArticleLabel)
    TextView tvArticleLabel;
    @BindView(R.id.tvArticleAuthor)
    TextView tvArticleAuthor;
    @BindView(R.id.llPanelRely)
    LinearLayout llPanelRely;
    @BindView(R.id.tvPlanDes)
    TextView tvPlanDes;

    @BindView(R.id.tvPlanDetails)
    TextView tvPlanDetails;
    @BindView(R.id.recomendPlanTv)
    TextView recomendPlanTv;
    @BindView(R.id.otherPlanTv)
    TextView otherPlanTv;
    @BindView(R.id.detialLayout)
    LinearLayout detialLayout;
    @BindView(R.id.stepLayout)
    LinearLayout stepLayout;
    /**
     * ID of the meal plan currently chosen, first taken from the referral data and then from
     * PlanSelectDialog; when non-empty, joining uses it instead of planId.
     */
    private String selectPlanId;
    /**
     * Button label from the Intent extra Content.content, shown only while planState is "1".
     */
    private String btnDes;

    /**
     * Notice page address from the server; stays null until a 10007 plan supplies one, so the
     * notice click falls back to the default page.
     */
    private String noteUrl;
    private String noteTitle;
    @BindView(R.id.tvStandingTip)
    TextView tvStandingTip;

    /**
     * Display name of the chosen meal plan, shown in the recommendation text.
     */
    private String selectPlanName;

    /**
     * Shared parser that turns a PlanBean into the panel data for the in-progress, completed or
     * not-started panel.
     */
    private PlanDataParser dataParser;
    /**
     * Created on the first tap of the more-menu and reused afterwards.
     */
    private PlanSwitchDialog planSwitchDialog;
    /**
     * Exit confirmation, created once in showConfigExitPlanDialog() and reused.
     */
    private CommonAlertDialog exitPlanDialog;
    /**
     * True while a requestSign() call is in flight; both callbacks clear it, so a second tap
     * meanwhile only shows a toast.
     */
    private boolean isRequestSign = false;
    /**
     * Last PlanBean from the detail response; null until the first successful load, yet read by
     * btnAction clicks, join tips and the blood-pressure event.
     */
    private PlanDetailBean.PlanBean bean;
    //endregion

    private int planType = 2;

    /**
     * Meal plan opened by the recommendation link; set when the referral ID matches a list item or
     * when the user picks one in PlanSelectDialog, otherwise it keeps its earlier value.
     */
    private PlanDetailBean.PlanBean.ReferralBean.OtherReferralMealListBean mSelectPlanItem;


    //region  生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflates the layout before binding, since ButterKnife needs the views to exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_detail);
        bind = ButterKnife.bind(this);
        // Registration is undone in onDestroy(); without it onMessageDistribution() would never
        // receive events.
        EventBus.getDefault().register(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Gives the toolbar to the base class's immersion bar as its title bar.
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        // The fields read here are the ones getPlanDetail() and the recommendation fragment use,
        // so they have to be set before either runs.
        super.initData();
        // 接收Intent 传来的参数
        acceptIntentInfo();
    }

    /**
     * Copies the Intent extras into fields; with no bundle all of them stay null. The joined state
     * comes in under the key "playState", and "1" means joined.
     */
    private void acceptIntentInfo() {
        Bundle bundle = IntentUtils.getDefault().getIntentBundle(this);
        if (bundle != null) {
            userId = bundle.getString(Content.userId);
            planId = bundle.getString("planId");
            userPlanId = bundle.getString("userPlanId");
            // 1 已参与
            planState = bundle.getString("playState");
            btnDes = bundle.getString(Content.content);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        ivComplaint.setVisibility(View.GONE);
        ivShare.setVisibility(View.GONE);
        // Resets the complaint and share icons to hidden and sets up the parser and panel used by
        // every later detail load.
        dataParser = PlanDataParser.getInstance();
        // The panel inflates its views into llPanelRely, which parserDataUpdateUI() later shows or
        // hides per plan code.
        planViewStateManager = new PlanViewStateManager(LayoutInflater.from(this), llPanelRely);
        planViewStateManager.setDebug(false);
        initSmartRefreshLayout();
        // 获取计划详情
        getPlanDetail();
        // The recommendation fragment gets the IDs from the Intent, not the server's replacements,
        // and replace() tags it so a later call swaps the same slot.
        RecommendPlanFragment fragement = RecommendPlanFragment.Companion.newInstance(userId, planId);
        CommonUtil.replace(fragement, getSupportFragmentManager(), R.id.fragmentContainer, TAG + "RecommendPlanFragment");

        // The listener reads noteTitle and noteUrl at click time, so values stored by a later
        // detail load are picked up without setting it again.
        llStandTrainNotices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Falls back to a fixed title when the server gave none, for example before the
                // first load finishes.
                if (TextUtils.isEmpty(noteTitle)){
                    bundle.putString(Content.tittle, "站桩注意事项");
                }else {
                    bundle.putString(Content.tittle, noteTitle);
                }
                if (TextUtils.isEmpty(noteUrl)){
                    // Default notice page, served from the image host base address.
                    bundle.putString("url", BaseUrl.imgBaseUrl+"/views/plan/standAttion.html");
                }else {
                    bundle.putString("url", noteUrl);
                }

                // Opens the shared web view screen with the chosen title and address.
                IntentUtils.getDefault().startActivity(PlanDetailActivity.this, GeneralWebViewActivity.class, bundle);
            }
        });
    }


    /**
     * Wires the panel taps, the retry action and the recommendation link; planViewStateManager
     * must already exist, so initView() has to run first.
     */
    @Override
    protected void setListener() {
        super.setListener();
        // 未打卡区域的点击事件
        planViewStateManager.setUnPunchListener((planBean, position) -> {
                    // An item without a sign ID only shows an error toast. For the blood-pressure
                    // plan the item's date goes to GlobalApp, and for every other plan
                    // requestSign() is called with signType "1".
                    String userPlanSignId = planBean.getUserPlanSignId();
                    if (!StringUtils.isEmpty(userPlanSignId)) {
                        // 血压管理的计划需要传值
                        if (!StringUtils.isEmpty(planId) && "blood_pressure".equals(planId)) {
                            String actionDate = planBean.getDate();
                            requestBloodPressureSign(actionDate, userPlanSignId);
                        } else {
                            requestSign(userId, userPlanSignId, "1");
                        }
                    } else {
                        punchIdError();
                    }
                }
        );
        // 快捷操作区域的点击事件
        planViewStateManager.setPunchClickListener((userPlanSignId, signType) -> {
            // signType "0" checks in now (the blood-pressure plan passes an empty date) and "1"
            // means already checked in, which only shows a toast; any other value does nothing.
            switch (signType) {
                case "0":
                    if (!StringUtils.isEmpty(userPlanSignId)) {
                        // 血压管理的计划需要传值
                        if (!StringUtils.isEmpty(planId) && "blood_pressure".equals(planId)) {
                            requestBloodPressureSign("", userPlanSignId);
                        } else {
                            requestSign(userId, userPlanSignId, "0");
                        }
                    } else {
                        punchIdError();
                    }
                    break;
                case "1":
                    // 已打卡了
                    ToastUtils.showShort(GlobalApp.getContext(), GlobalApp.getContext().getResources().getString(R.string.format_plan_str_12));
                    break;
            }
        });
        // 刷新监听
        uiLoader.setRefreshListener(uiStatus -> getPlanDetail());

        // Asks the server for the user's state in the chosen meal plan. Not joined, or joined but
        // not started, opens the setup screen; any other state opens the progress screen. Nothing
        // happens while mSelectPlanItem is null.
        recomendPlanTv.setOnClickListener(view -> {
            if (mSelectPlanItem != null) {
                // This local planId shadows the field, so the state lookup uses the meal plan's
                // ID.
                String planId = mSelectPlanItem.getId();
                ZnziServiceHelperKt.getUserPlanState(PlanDetailActivity.this, userId, planId, bean -> {
                    String planState = bean.getPlanState();
                    // Local planState shadows the field; the comparison uses the state codes
                    // exposed by ZnziServiceHelperKt.
                    if (planState.equals(ZnziServiceHelperKt.getCODE_NOT_JOIN()) || planState.equals(ZnziServiceHelperKt.getCODE_JOIN_NOT_START())) {
                        PersonalizedMealsActivity.Companion.start(PlanDetailActivity.this, userId, mSelectPlanItem.getId(), "", planState, bean.getBtnDesc());
                    } else {
                        PersonalizedMealsProcessActivity.Companion.start(PlanDetailActivity.this, userId, mSelectPlanItem.getId());
                    }
                    // The Kotlin callback must return Unit, so the Java lambda returns
                    // Unit.INSTANCE.
                    return Unit.INSTANCE;
                });
            }

        });
    }



    /**
     * 血压管理的签到
     *
     * @param actionDate
     * @param userPlanSignId
     */
    private void requestBloodPressureSign(String actionDate, String userPlanSignId) {
        // Hands the sign off to GlobalApp and does not wait for a result. onMessageDistribution()
        // reacts to a "blood_pressure_sign_success" event by running the plan jump.
        GlobalApp.getInstance().getPlanMsg(actionDate, userPlanSignId);
    }


    /**
     * 初始化下拉刷新
     */
    private void initSmartRefreshLayout() {
        // Pull-down moves content at 0.3 of the finger distance; load-more is off because the page
        // is a single detail view.
        refreshLayout.setDragRate(0.3f);
        refreshLayout.setPrimaryColorsId(R.color.colorMain);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(false);
        // 仿苹果回弹
        refreshLayout.setEnableOverScrollBounce(true);
        // 越界拖动
        refreshLayout.setEnableOverScrollDrag(true);
        // 下拉刷新监听
        refreshLayout.setOnRefreshListener(refreshLayout -> getPlanDetail());
    }

    /**
     * 获取计划详请
     */
    private void getPlanDetail() {
        // Sends planState, not the planType field, as the request's state, parsed to an int by
        // Utils.parseStringToInt.
        getPlanDetail(userId, planId, userPlanId, Utils.parseStringToInt(planState));
    }

    /**
     * 获取计划详情
     */
     private void getPlanDetail(String userId, String planId, String userPlanId, int state) {
        // Request body: user ID, plan ID, the user-plan ID only when non-empty, and the given
        // state under the key "planType".
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);// 当前用户的ID
        map.put("planId", planId);// 计划的ID
        if (!StringUtils.isEmpty(userPlanId)) {
            map.put("userPlanId", userPlanId);// 用户计划的ID
        }
        map.put("planType", String.valueOf(state));

        // One request feeds both the first load and every pull-to-refresh or retry.
        MyOkHttp.get().postJsonD(BaseUrl.planDetails, map, new MyGsonResponseHandler<PlanDetailBean>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A null bind means onDestroy() already ran, so views are left alone.
                if (bind == null) return;
                // Stops the pull-down animation in its failed state and switches the loader to its
                // network-error view.
                refreshLayout.finishRefresh(false);
                uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.NET_ERROR);
                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
            }

            @Override
            public void onSuccess(int statusCode, PlanDetailBean response) {
                // Same destroyed-screen guard as in onFailure().
                if (bind == null) return;
                refreshLayout.finishRefresh(true);
                // A null body only stops the refresh animation; the loader view keeps its current
                // state.
                if (response != null) {
                    int code = response.getCode();
                    if (code == 0) {
                        // 请求数据成功
                        parserDataUpdateUI(response);
                    } else {
                        // A non-zero code shows the empty-data view and the server message, or
                        // "数据为空" when the message is empty.
                        uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.DATA_EMPTY);
                        String serErrorMsg = response.getMessage();
                        ToastUtils.showShort(GlobalApp.getContext(), StringUtils.isEmpty(serErrorMsg) ? "数据为空" : serErrorMsg);
                    }
                }
            }
        });
    }

    /**
     * 解析数据 更新UI
     */
    private void parserDataUpdateUI(PlanDetailBean response) {
        // Keeps the PlanBean for later clicks and dialogs; a null plan shows the empty-data view
        // instead.
        bean = response.getPlan();
        if (bean != null) {
            // 数据正常
            uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.SUCCESS);
            // 根据PlanId解析出数据
            llOrderToolRely.setVisibility(View.VISIBLE);
            // The referral names the recommended meal plan. When its ID is non-empty, the list
            // item with the same ID becomes mSelectPlanItem; for example, ID "m2" in a list of
            // "m1","m2" selects the second item and the loop stops there.
            selectPlanId = response.getPlan().getReferral().getReferralMealPlanId();
            selectPlanName = response.getPlan().getReferral().getReferralMealPlanName();
            List<PlanDetailBean.PlanBean.ReferralBean.OtherReferralMealListBean> otherReferralMealList = bean.getReferral().getOtherReferralMealList();
            if (!TextUtils.isEmpty(selectPlanId)) {
                // 处理特定数据
                if (otherReferralMealList != null && !otherReferralMealList.isEmpty()) {
                    for (PlanDetailBean.PlanBean.ReferralBean.OtherReferralMealListBean i : otherReferralMealList) {
                        if (i.getId().equals(selectPlanId)) {
                            // 获取选中的时候的数据
                            mSelectPlanItem = i;
                            break;
                        }
                    }
                }
            }
            // 图片
            Glide.with(this).load(BaseUrl.imgBaseUrl + bean.getImgUrl()).apply(
                    new RequestOptions()
                            .placeholder(R.drawable.plan_default_cover)
                            .error(R.drawable.plan_default_cover)
            ).into(ivPlanCover);
            //最后一次完成计划时间
            if (!StringUtils.isEmpty(bean.getUserPlanDate())) {
                // Converts the server's eight-digit date into the Chinese year-month-day text; a
                // parse failure is only logged.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                SimpleDateFormat s = new SimpleDateFormat("yyyy年MM月dd日");
                try {
                    lastCompTimeTv.setVisibility(View.VISIBLE);
                    lastCompTimeTv.setText(String.format(getString(R.string.user_last_comp_plan_date), s.format(simpleDateFormat.parse(bean.getUserPlanDate()))));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            } else lastCompTimeTv.setVisibility(View.GONE);

            // 计划名称
            String planName = bean.getPlanName();
            // Toolbar and header show the same name, with a placeholder string when it is empty.
            centerText.setText(StringUtils.isEmpty(planName) ? getText(R.string.null_text_long) : planName);
            tvPlanTitle.setText(StringUtils.isEmpty(planName) ? getText(R.string.null_text_long) : planName);
            // 计划其他信息
            String other = bean.getOther();
            // Extra info is left blank rather than showing the placeholder.
            tvPlanInfo.setText(StringUtils.isEmpty(other) ? "" : other);
            // 计划来源
            String planSource = bean.getPlanSource();
            tvPlanSource.setText(StringUtils.isEmpty(planSource) ? getText(R.string.null_text_long) : planSource);
            // 计划已经参与的人数
            String completePersonCount = bean.getCompletePersonCount();
            // Participant count defaults to "0" when missing before formatting.
            tvCompletePerNum.setText(String.format(getResources().getString(R.string.format_plan_str_02), StringUtils.isEmpty(completePersonCount) ? "0" : completePersonCount));
            // 计划简述
            String simpleDesc = bean.getSimpleDesc();
            tvPlanSimpleDes.setText(StringUtils.isEmpty(simpleDesc) ? getText(R.string.null_text_long) : simpleDesc);

            String planDes = bean.getDescription();
            // planDes is also reused below as the test for the recommendation label.
            tvPlanDes.setText(StringUtils.isEmpty(planDes) ? getText(R.string.null_text_long) : planDes);
            // 计划周期
            String planCycle = bean.getPlanCycle();

            // Plan code 10007 swaps the punch panel for the notice row. Title and address are
            // stored only when non-empty, so the notice click keeps its defaults otherwise.
            if (bean.getPlanCode().equals("10007")) {
                llStandTrainNotices.setVisibility(View.VISIBLE);
                llPanelRely.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(bean.getNoteTitle())){
                    tvStandingTip.setText(bean.getNoteTitle());
                    noteTitle = bean.getNoteTitle();
                }
                if (!TextUtils.isEmpty(bean.getNoteUrl())){
                    noteUrl = bean.getNoteUrl();
                }

            } else {
                llStandTrainNotices.setVisibility(View.GONE);
                llPanelRely.setVisibility(View.VISIBLE);
            }


            // Plan code 10008 shows the referral details and meal-plan picker instead of cycle,
            // steps and punch panel. The label shows the chosen name when the plan description is
            // non-empty, else "暂无推荐".
            if (bean.getPlanCode().equals("10008")) {
                stepLayout.setVisibility(View.GONE);
                detialLayout.setVisibility(View.VISIBLE);
                llPanelRely.setVisibility(View.GONE);
                tvPlanDetails.setText(bean.getReferral().getStepDesc());
                recomendPlanTv.setText(!StringUtils.isEmpty(planDes) ? ("" + selectPlanName + ",立即查看>>") : "暂无推荐");
                // Marks the item whose ID equals the referral ID as both recommended and selected
                // in the same list that PlanSelectDialog receives.
                for (int i = 0; i < bean.getReferral().getOtherReferralMealList().size(); i++) {
                    if (bean.getReferral().getOtherReferralMealList().get(i).getId().equals(bean.getReferral().getReferralMealPlanId())) {
                        bean.getReferral().getOtherReferralMealList().get(i).setRecommend(true);
                        bean.getReferral().getOtherReferralMealList().get(i).setSelected(true);
                    }
                }
                // The listener is set again on every load, so the dialog always gets the latest
                // bean's list.
                otherPlanTv.setOnClickListener(view -> {
                    PlanSelectDialog planSelectDialog = new PlanSelectDialog(PlanDetailActivity.this);
                    planSelectDialog.setTitle("更换膳食计划");
                    planSelectDialog.setData(bean.getReferral().getOtherReferralMealList());
                    planSelectDialog.setMakeSureClickListener(new PlanSelectDialog.MakeSureClickListener() {
                        @Override
                        public void SureClick(int positon) {
                            // The picked index updates mSelectPlanItem, name and ID together, so
                            // the next join and the recommendation link both use the picked plan.
                            mSelectPlanItem = bean.getReferral().getOtherReferralMealList().get(positon);
                            selectPlanName = (bean.getReferral().getOtherReferralMealList().get(positon).getPlanTitle());
                            selectPlanId = (bean.getReferral().getOtherReferralMealList().get(positon).getId());
                            recomendPlanTv.setText(!StringUtils.isEmpty(planDes) ? ("" + selectPlanName + ",立即查看>>") : "暂无推荐");


                        }

                        @Override
                        public void CancelClick() {

                        }
                    });
                    planSelectDialog.show();
                });
            } else {
                // Every plan code other than 10008 shows the formatted cycle and step text, with
                // placeholders for empty values.
                stepLayout.setVisibility(View.VISIBLE);
                detialLayout.setVisibility(View.GONE);
                tvPlanCycle.setText(!StringUtils.isEmpty(planCycle) ? String.format(getResources().getString(R.string.format_plan_str_15), planCycle) : getText(R.string.null_text_long));
                // 计划的内容
                String planContent = bean.getStep();
                tvPlanStep.setText(StringUtils.isEmpty(planContent) ? getText(R.string.null_text_long) : planContent);
            }

            // 更新计划的ID数据
            String planType = bean.getPlanType();
            // Stores the server's plan ID, user-plan ID and numeric status; the stored planType
            // decides whether btnAction can join.
            updateUserPlanData(bean.getPlanId(), bean.getUserPlanId(), Utils.toInt(planType));
            // 当前参与的状态（1 已参与）
            if ("1".equals(planState)) {
                // 已经参与了此计划
                btnAction.setText(btnDes);
                // Joined plans get a flat grey button showing btnDes and the more-menu for
                // exiting.
                btnAction.setBackgroundColor(getResources().getColor(R.color.COLOR_F0F3F5));
                btnAction.setTextColor(getResources().getColor(R.color.COLOR_333333));
                ivMoreMenu.setVisibility(View.VISIBLE);
            } else {
                // 未参与的计划
                btnAction.setBackground(getResources().getDrawable(R.drawable.bg_gradient_blue_style_02));
                btnAction.setTextColor(getResources().getColor(R.color.colorWhite));
                ivMoreMenu.setVisibility(View.GONE);
                // Not-joined label depends on the status: 2 shows the cycle, 1 shows the next
                // attempt number. For example, a userCompleteCount of 2 gives 3; status 0 leaves
                // the text unchanged.
                if (Utils.toInt(planType) == 2) {
                    //无进度
                    btnAction.setText(String.format(getResources().getString(R.string.format_plan_str_16), planCycle));
                } else if (Utils.toInt(planType) == 1) {
                    //已完成
                    String userCompleteCount = bean.getUserCompleteCount();
                    btnAction.setText(String.format(Locale.getDefault(),getResources().getString(R.string.format_plan_str_17), Utils.toInt(userCompleteCount) + 1, planCycle));
                }

            }
            // 解析出计划面板数据
            handlerPlanPanelDate(bean);
            // 推荐文章
            PlanDetailBean.PlanBean.ArticleBean news = bean.getNews();
            // The article card appears only when the response has a news item.
            if (news != null) {
                // 存在推荐文章
                llRecommendNewsRely.setVisibility(View.VISIBLE);
                // Opens the article only when it has a mongoId; the cover address is added only
                // when an image path exists.
                llRecommendNewsRely.setOnClickListener(view -> {
                    String mongoId = news.getMongoId();
                    if (!StringUtils.isEmpty(mongoId)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("mongoId", mongoId);
                        bundle.putString(Content.tittle, news.getNewTitle());
                        bundle.putString(Content.type, news.getNewType());
                        String newImg = news.getNewImg();
                        if (!StringUtils.isEmpty(newImg)) {
                            bundle.putString("coverUrl", BaseUrl.imgBaseUrl + newImg);
                        }
                        IntentUtils.getDefault().startActivity(this, HealthNewsDetailsActivity.class, bundle);
                    }
                });

                // 更新UI

                CommonUtil.setTextOrNull(tvArticleTitle, news.getNewTitle());
                // 作者
                CommonUtil.setTextOrNull(tvArticleAuthor, news.getNewAuthor());
                // 标签
                CommonUtil.setTextOrNull(tvArticleLabel, news.getNewType());
                // Cover is loaded from the image host plus the article's relative path.
                GlideHelp.load(ivArticleCover, BaseUrl.imgBaseUrl + news.getNewImg());
            } else {
                // 隐藏文章推荐
                llRecommendNewsRely.setVisibility(View.GONE);
            }

        } else {
            // 数据为空
            uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.DATA_EMPTY);
        }
    }

    /**
     * 解析出计划面板数据
     *
     * @param bean
     */
    private void handlerPlanPanelDate(PlanDetailBean.PlanBean bean) {
        // Status 0, 1 and 2 choose the in-progress, completed and not-started panels, each built
        // by dataParser; any other value leaves the panel as it was.
        int planStatus = Utils.toInt(bean.getPlanType());
        switch (planStatus) {
            case 0:
                // 进行中
                planViewStateManager.notifyDataSetChangeView(0, dataParser.getProcessBean(bean));
                break;
            case 1:
                // 已经完成
                planViewStateManager.notifyDataSetChangeView(1, dataParser.getCompletedBean(bean));
                break;
            case 2:
                // 未开始
                planViewStateManager.notifyDataSetChangeView(2, dataParser.getNoStartedBean(bean));
                break;
        }
    }


    /**
     * 加入计划
     *
     * @param userId 用户信息
     * @param planId 计划信息
     */
    private void joinPlan(String userId, String planId) {
        // Shows the loading dialog, which both callbacks dismiss. The body pins "version" to "2".
        showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);// 用户id
        map.put("planId", planId);// 计划id
        map.put("version", "2");
        MyOkHttp.get().postJsonD(BaseUrl.joinPlan, map, new MyGsonResponseHandler<JoinPlanBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, JoinPlanBean response) {
                dismissLoding();
                // A null body dismisses the dialog and does nothing else; a non-zero code shows
                // the server message.
                if (response != null) {
                    int code = response.getCode();
                    if (code == 0) {
                        // 加入成功
                        joinSuccessShowToast();
                        joinSuccessRefreshData(response);
                    } else {
                        ToastUtils.showShort(GlobalApp.getContext(), response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 加入计划成功需要展示的信息
     */
    private void joinSuccessShowToast() {
        // Tip texts come from the earlier detail response, not the join response, so bean must
        // already be loaded. tipType "0" shows a dialog, "1" a toast, empty a default toast, and
        // any other value nothing.
        String tipType = bean.getTipType();
        String tipContent = bean.getTipContent();

        if (StringUtils.isEmpty(tipContent)) {
            tipContent = getResources().getString(R.string.plan_hint_12);
        }

        String tipNoDesc = bean.getTipNoDesc();
        String tipYesDesc = bean.getTipYesDesc();


        if (!StringUtils.isEmpty(tipType)) {
            switch (tipType) {
                case "0":
                    // This local dialog shadows the exitPlanDialog field; a fresh one is built
                    // each time, with button texts falling back to OK and cancel.
                    CommonAlertDialog exitPlanDialog = new CommonAlertDialog(this);
                    exitPlanDialog.setContent(tipContent);
                    exitPlanDialog.setOk(StringUtils.isEmpty(tipYesDesc) ? getString(R.string.ok) : tipYesDesc);
                    exitPlanDialog.setCancel(StringUtils.isEmpty(tipNoDesc) ? getString(R.string.hint_cancel) : tipNoDesc);
                    exitPlanDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                        @Override
                        public void SureClick() {
                            // 血压管理的计划需要传值
                            if (!StringUtils.isEmpty(planId) && "blood_pressure".equals(planId) && bean != null) {
                                String userPlanSignId = bean.getUserPlanSignId();
                                if (!StringUtils.isEmpty(userPlanSignId)) {
                                    String actionDate = "";
                                    requestBloodPressureSign(actionDate, userPlanSignId);
                                }
                            }
                        }

                        @Override
                        public void CancelClick() {

                        }
                    });
                    exitPlanDialog.show();
                    break;
                case "1":
                    ToastUtils.showShort(GlobalApp.getContext(), tipContent);
                    break;
            }
        } else {
            ToastUtils.showShort(GlobalApp.getContext(), getResources().getString(R.string.plan_hint_12));

        }
    }

    /**
     * 加入计划成功 刷新UI数据 到【进行中的状态】
     *
     * @param response
     */
    private void joinSuccessRefreshData(JoinPlanBean response) {
        // Status 0 is stored because a joined plan starts in progress.
        JoinPlanBean.PlanBean plan = response.getPlan();
        // 更新计划的数据
        updateUserPlanData(plan.getPlanId(), plan.getUserPlanId(), 0);
        // 处理后续很多跳转
        checkStateJump(plan.getPlanId());
        // 告诉计划Home页面需要刷新
        postEventForComeBackRefresh();
    }

    /**
     * 更新UserPlan的数据
     */
    private void updateUserPlanData(String planId, String userPlanId, int planType) {
        // Keeps the IDs and status used by later requests and by the btnAction guard in one place.
        this.planId = planId;
        this.userPlanId = userPlanId;
        this.planType = planType;
    }

    /**
     * 点击未打卡的项去打卡相应的项
     *
     * @param userId             用户ID
     * @param userPlanRecordId   计划打卡ID
     * @param re_action          reAction 参数
     */
    @Deprecated
    private void requestPunch(String userId, String userPlanRecordId, String re_action) {
        // Same result handling as requestSign(), but sends the record ID with actionIgnore "1" and
        // the reAction value.
        showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put("userPlanRecordId", userPlanRecordId);
        map.put("actionIgnore", "1");
        map.put("reAction", re_action);

        MyOkHttp.get().postJsonD(BaseUrl.userAction, map, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dismissLoding();
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        // 打卡成功
                        punchSuccess();
                    } else {
                        punchFailed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    punchFailed();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }
        });
    }

    /**
     * 打卡时使用的userPlanSignId
     *
     * @param userId
     * @param userPlanSignId
     * @param signType
     */
    @Deprecated
    private void requestSign(String userId, String userPlanSignId, String signType) {
        // 为了防止快速多次点击，记录点击打卡状态
        if (isRequestSign) {
            // Refuses a second check-in while one is pending, to stop quick repeated taps.
            ToastUtils.showShort(GlobalApp.getContext(), getResources().getString(R.string.plan_hint_13));
            return;
        }

        isRequestSign = true;
        showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put("userPlanSignId", userPlanSignId);
        map.put("signType", signType);

        MyOkHttp.get().postJsonD(BaseUrl.userPlanSign, map, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The flag is cleared in both callbacks so one failed request does not block later
                // check-ins.
                isRequestSign = false;
                dismissLoding();
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        // 打卡成功
                        punchSuccess();
                    } else {
                        punchFailed();
                    }
                } catch (JSONException e) {
                    // A body without an int "code" counts as a failed check-in.
                    e.printStackTrace();
                    punchFailed();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                isRequestSign = false;
                dismissLoding();
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }
        });
    }


    @Deprecated
    private void punchSuccess() {
        // autoRefresh() fires the pull-down listener, which calls getPlanDetail() and rebuilds the
        // panel with the new check-in state.
        refreshLayout.autoRefresh();
        ToastUtils.showShort(GlobalApp.getContext(), getResources().getString(R.string.plan_hint_14));
    }

    @Deprecated
    private void punchFailed() {
        ToastUtils.showShort(GlobalApp.getContext(), getResources().getString(R.string.plan_hint_15));
    }

    @Deprecated
    private void punchIdError() {
        ToastUtils.showShort(GlobalApp.getContext(), getResources().getString(R.string.plan_hint_16));
    }

    /**
     * 执行退出计划请求
     */
    private void requestExitPlan() {
        // Without a user-plan ID there is nothing to exit, so only a toast is shown.
        if (userPlanId != null) {
            showLoding();
            HashMap<String, String> map = new HashMap<>();
            map.put("userPlanId", userPlanId);
            MyOkHttp.get().postJsonD(BaseUrl.exitPlan, map, new MyJsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    dismissLoding();
                    if (response != null) {
                        try {
                            int code = response.getInt("code");
                            if (code == 0) {
                                // 退出成功
                                ToastUtils.showShort(GlobalApp.getContext(), getResources().getString(R.string.plan_hint_17));
                                // 告诉Home页面需要去刷新进来
                                postEventForComeBackRefresh();
                                // Closes the screen after the home refresh event, since the plan
                                // no longer belongs to the user.
                                finish();
                            } else {
                                // A missing "msg" throws into the catch below, which only logs it
                                // and shows no toast.
                                String serErrorMsg = response.getString("msg");
                                ToastUtils.showShort(GlobalApp.getContext(),
                                        StringUtils.isEmpty(serErrorMsg) ? getResources().getString(R.string.plan_hint_18) : serErrorMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    dismissLoding();
                    ToastUtils.showShort(GlobalApp.getContext(), error_msg);
                }
            });
        } else {
            ToastUtils.showShort(GlobalApp.getContext(), "数据异常");
        }
    }

    @OnClick({R.id.back, R.id.ivShare, R.id.btnAction, R.id.ivMoreMenu})
    public void onClick(View view) {
        // Drops taps that AntiDoubleUtils rejects as repeats. ivShare is registered but has no
        // case, so its taps do nothing.
        if (AntiDoubleUtils.isInvalidClick(view)) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btnAction:
                // 立刻参与
                if (planType == 2 || planType == 1) {
                    String planCode = bean.getPlanCode();
                    if ("10001".equals(planCode)) {
                        // 去完成改善睡眠的时间设定
                        if (bean.getUserTimeList() != null && bean.getUserTimeList().size() >= 2) {
                            Intent intent = new Intent(this, ImproveSleepDateSetActivity.class);
                            intent.putExtra("start_time", bean.getUserTimeList().get(1).getTime());
                            intent.putExtra("start_time_id", bean.getUserTimeList().get(1).getConfigId());
                            intent.putExtra("end_time", bean.getUserTimeList().get(0).getTime());
                            intent.putExtra("end_time_id", bean.getUserTimeList().get(0).getConfigId());
                            intent.putExtra("planId", bean.getPlanId());
                            startActivity(intent);
                        } else {
                            ToastUtils.showLong(this, "获取设置时间参数失败");
                        }
                    } else if ("10004".equals(planCode)) {
                        // Plan code 10004 opens the weight-goal screen first; its
                        // "event_edit_weight" event then calls joinPlan() from
                        // onMessageDistribution().
                        startActivity(new Intent(this, SettingWeightGoalsForPlanActivity.class));
                    } else {
                        // Joins the chosen meal plan when one is set, otherwise the plan shown.
                        joinPlan(userId, TextUtils.isEmpty(selectPlanId) ? planId : selectPlanId);
                    }
                }
                break;
            case R.id.ivMoreMenu:
                showPlanManagerDialog();
                break;
        }
    }

    private void showPlanManagerDialog() {
        // Built on first use only, so its exit-item listener is registered once.
        if (planSwitchDialog == null) {
            planSwitchDialog = new PlanSwitchDialog(this);
            // 点击了退出计划的配置项
            planSwitchDialog.setOnChooseItemListener(this::showConfigExitPlanDialog);
        }
        planSwitchDialog.show();
    }

    private void showConfigExitPlanDialog() {
        // Built once; confirming sends the exit request, and cancelling just closes it.
        if (exitPlanDialog == null) {
            exitPlanDialog = new CommonAlertDialog(this);
            exitPlanDialog.setContent(GlobalApp.getContext().getResources().getString(R.string.format_plan_str_13));
            exitPlanDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    requestExitPlan();
                }

                @Override
                public void CancelClick() {

                }
            });
        }

        exitPlanDialog.show();
    }

    private void changeButtonView() {
        if (planState.equals("1")) {
            // 已经参与了此计划
            btnAction.setText(btnDes);
            btnAction.setBackgroundColor(getResources().getColor(R.color.COLOR_F0F3F5));
            btnAction.setTextColor(getResources().getColor(R.color.COLOR_333333));
            ivMoreMenu.setVisibility(View.VISIBLE);
        } else {
            // 未参与的计划
            btnAction.setBackground(getResources().getDrawable(R.drawable.bg_gradient_blue_style_02));
            btnAction.setTextColor(getResources().getColor(R.color.colorWhite));
            ivMoreMenu.setVisibility(View.GONE);

        }

    }

    // 告诉计划Home页面需要去刷新进来
    private void postEventForComeBackRefresh() {
        // Type "planHome" with refresh true; this screen's own handler ignores that type.
        RefreshEventBean homeRefresh = new RefreshEventBean("planHome", true);
        EventBus.getDefault().post(homeRefresh);
    }


    /**
     * Runs on the main thread. "blood_pressure_sign_success" runs the plan jump using the loaded
     * bean's ID, and "event_edit_weight" joins planId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageDistribution(RefreshEventBean refreshEventBean) {
        // 消息的分发
        if (refreshEventBean == null) return;
        String type = refreshEventBean.getType();
        boolean isRefresh = refreshEventBean.isRefresh();

        if (!StringUtils.isEmpty(type)) {
            if ("blood_pressure_sign_success".equals(type) && isRefresh) {
                checkStateJump(bean.getPlanId());
            }
        }

        if ("event_edit_weight".equals(type) && isRefresh) {
            joinPlan(userId, planId);
        }
    }

    // 判断计划ID处理相应的跳转逻辑
    public void checkStateJump(String planId) {
        // The utility picks the next screen for the plan ID, then this screen closes; finish()
        // only schedules closing, so steps after this call in joinSuccessRefreshData() still run.
        CheckPlanStateJumpUtils checkPlanStateJumpUtils = new CheckPlanStateJumpUtils(this);
        checkPlanStateJumpUtils.checkStateJump(planId);
        finish();
    }


    @Override
    protected void onDestroy() {
        // Unbinds first and nulls bind so request callbacks that arrive later see null and skip
        // the views.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        super.onDestroy();
        // Unregisters so the activity stops receiving events after destruction.
        EventBus.getDefault().unregister(this);

        if (planViewStateManager != null) {
            // Releases the panel's views and listeners; nulling the field lets a repeat call skip
            // this step.
            planViewStateManager.destroy();
            planViewStateManager = null;
        }
    }


}
