/*
 * Shows one health tab of the home screen: a two-column grid of record items, a step card, a sport
 * card and today's local run history. Each refresh starts at the pull-to-refresh listener, which
 * calls setRefresh, then getMiuiSteps. On MIUI devices that expose a step provider, today's step
 * total is posted first and the tab data is fetched after that post completes; on other devices
 * the tab data is fetched directly. A successful response goes through convertData, which refills
 * the adapter's list in place and updates the step, sport and run cards. Editing sends the chosen
 * item types and then fetches again. An EventBus event sets a flag, and the next onResume reloads
 * the data. useUserID writes to a bound view, so ButterKnife binding in onCreateView has to happen
 * before initData reads the arguments.
 */
package com.welrevel.znzi.business.Home.New;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.LogUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.Home.New.MiUIStep.Step;
import com.welrevel.znzi.business.Home.New.MiUIStep.Steps;
import com.welrevel.znzi.business.Home.RunningMan.Bean.SportMotionRecord;
import com.welrevel.znzi.business.Home.RunningMan.DB.DataManager;
import com.welrevel.znzi.business.Home.RunningMan.DB.RealmHelper;
import com.welrevel.znzi.business.Home.RunningMan.RunningManHistoryActivity;
import com.welrevel.znzi.business.Home.RunningMan.RunningManHomeActivity;
import com.welrevel.znzi.business.Home.RunningMan.ToolUtils.DateUtils;
import com.welrevel.znzi.business.Home.RunningMan.ToolUtils.MotionUtils;
import com.welrevel.znzi.business.Home.adapter.NewHomeLivePartAdapter;
import com.welrevel.znzi.business.Home.bean.NewHomeLivePartBean;
import com.welrevel.znzi.business.Home.other.LivePartHelp;
import com.welrevel.znzi.business.Home.other.LivePartItemDecoration;
import com.welrevel.znzi.business.Home.other.PageJumpManagerKt;
import com.welrevel.znzi.business.Home.widget.CircleProgressView;
import com.welrevel.znzi.business.moments.data.ShareType;
import com.welrevel.znzi.business.moments.helper.MomentsAuthorityHelper;
import com.welrevel.znzi.business.moments.helper.ShareHint;
import com.welrevel.znzi.business.moments.page.HealthMomentsShareActivity;
import com.welrevel.znzi.business.phy.view.PhyStepDetailsActivity;
import com.welrevel.znzi.business.phy.view.sport.SportInputActivity;
import com.welrevel.znzi.business.phy.view.sport.SportRecordActivity;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.SpanUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.ktx.CommonUtil;
import com.welrevel.znzi.utils.ktx.GlideHelp;
import com.welrevel.znzi.widget.tabdialog.TabEditDialog;
import com.welrevel.znzi.widget.tabdialog.bean.TabEditBean;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NewHomeLivePartDiscreteFragment extends BaseFragment {
    /**
     * Maps each item type code from the response to a coloured icon. Every builder uses this map
     * when the item has data, and the step item always uses it. A type missing from the map gives
     * a resId of -1.
     */
    private static final Map<String, Integer> mMap1 = new HashMap<String, Integer>() {
        {
            put("4", R.drawable.tizhong1);
            put("2", R.drawable.xueya1);
            put("1", R.drawable.xuetang1);
            put("3", R.drawable.xueyangbaohedu1);
            put("6", R.drawable.today_eat);
            put("5", R.drawable.jiluheshui);
            put("8", R.drawable.today_run);
            put("7", R.drawable.today_step);
            put("9", R.mipmap.icon_smoking);
            put("10", R.mipmap.icon_drinking);
            put("11", R.drawable.tiwen);
            put("12", R.drawable.rishai);
            put("13", R.drawable.guanxi);
            put("14", R.drawable.huxi);
            put("15", R.drawable.yali);
            put("18",R.drawable.xuezhi);
            put("19",R.drawable.niaosuan);
        }
    };

    /**
     * Maps type codes to localized titles. The strings are read once, when the class is
     * initialised, through the application context. That context must therefore exist at that
     * moment, and a later locale change is not picked up here.
     */
    private static final Map<String, String> mMap2 = new HashMap<String, String>() {
        {
            put("8", GlobalApp.getContext().getResources().getString(R.string.sport_step_count_title));
            put("4", GlobalApp.getContext().getResources().getString(R.string.tizhong));
            put("2", GlobalApp.getContext().getResources().getString(R.string.xueya));
            put("1", GlobalApp.getContext().getResources().getString(R.string.xuetang));
            put("3", GlobalApp.getContext().getResources().getString(R.string.xueyang));
            put("6", GlobalApp.getContext().getResources().getString(R.string.diet));
            put("5", GlobalApp.getContext().getResources().getString(R.string.drink_water));
            put("9", GlobalApp.getContext().getResources().getString(R.string.smoking));
            put("10", GlobalApp.getContext().getResources().getString(R.string.drinking));
            put("11", GlobalApp.getContext().getResources().getString(R.string.tiwen));
            put("12", GlobalApp.getInstance().getString(R.string.sunbathe_text));
            put("13", GlobalApp.getInstance().getString(R.string.emotional_psychology_title));
            put("14", GlobalApp.getContext().getResources().getString(R.string.breath));
            put("15", GlobalApp.getContext().getResources().getString(R.string.pressure));
        }
    };


    /**
     * Grey icons for items without data. This map has no entries for "7" or "8", so a common item
     * of type "7" without data gets a resId of -1.
     */
    private static final Map<String, Integer> mMap3 = new HashMap<String, Integer>() {
        {
            put("4", R.drawable.tizhong_gray);
            put("2", R.drawable.xueya1_gray);
            put("1", R.drawable.xuetang1_gray);
            put("3", R.drawable.xueyangbaohedu1_gray);
            put("6", R.drawable.today_eat_gray);
            put("5", R.drawable.jiluheshui_gray);
            put("9", R.drawable.icon_smoking_gray);
            put("10", R.drawable.icon_drinking_gray);
            put("11", R.drawable.tiwen_gray);
            put("12", R.drawable.rishai_gray);
            put("13", R.drawable.guanxi_gray);
            put("14", R.drawable.huxi_gray);
            put("15", R.drawable.yali_gray);
            put("18",R.drawable.xuezhi_gray);
            put("19",R.drawable.niaosuan_gray);
        }
    };

    /**
     * The user whose data this tab shows. It can differ from the logged-in user, which decides
     * whether editing is offered and which id is sent to the server.
     */
    private String userID;
    /**
     * Holds the step and report card. It is shown only after a successful load of the "lifestyle"
     * tab and hidden after any failure.
     */
    @BindView(R.id.cvStepAndReport)
    CardView cvStepAndReport;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.ivMedal)
    ImageView ivMedal;
    @BindView(R.id.ccTodayStep)
    CircleProgressView ccTodayStep;
    @BindView(R.id.tvTodayStepValue1)
    TextView tvTodayStepValue1;
    @BindView(R.id.tvTodayStepLength)
    TextView tvTodayStepLength;
    @BindView(R.id.tvTotalCalorie)
    TextView tvTotalCalorie;
    @BindView(R.id.btnShare)
    TextView btnShare;
    @BindView(R.id.tvSportRun)
    ImageView tvSportRun;
    /**
     * Two-column grid of the items collected in mData. Its height is set by the custom onMeasure
     * in initRecyclerView.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * First sport entry, bound from item 0 of the response's sport list. Tapping it opens the
     * sport record screen.
     */
    @BindView(R.id.llContainer1)
    LinearLayout llContainer1;
    @BindView(R.id.ivItem1)
    ImageView ivItem1;
    @BindView(R.id.tvItemName1)
    TextView tvName1;
    @BindView(R.id.tvMinute1)
    TextView tvMinute1;
    @BindView(R.id.flContainer2)
    LinearLayout flContainer2;
    @BindView(R.id.ivItem2)
    ImageView ivItem2;
    @BindView(R.id.tvItemName2)
    TextView tvName2;
    @BindView(R.id.tvMinute2)
    TextView tvMinute2;
    @BindView(R.id.llStep)
    LinearLayout llStep;
    @BindView(R.id.llTodayStepBind)
    LinearLayout llTodayStepBind;
    @BindView(R.id.tvNoDataHint)
    TextView tvNoDataHint;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.tvTargetDes)
    TextView tvTargetDes;
    @BindView(R.id.tvAddSport1)
    TextView tvAddSport1;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.tvEditOptions)
    LinearLayout tvEditOptions;
    @BindView(R.id.tvMyHealthRecord)
    TextView tvMyHealthRecord;
    @BindView(R.id.rlTodayStep)
    RelativeLayout rlTodayStep;
    /**
     * Container for today's local run records. Exactly one of this and noRunHistory is made
     * visible by dealRun.
     */
    @BindView(R.id.runHistoryLl)
    LinearLayout runHistoryLl;
    @BindView(R.id.runHistoryLl1)
    LinearLayout runHistoryLl1;
    @BindView(R.id.runTime1)
    TextView runTime1;
    @BindView(R.id.runDistance1)
    TextView runDistance1;
    @BindView(R.id.runKa1)
    TextView runKa1;
    @BindView(R.id.runHistoryLl2)
    LinearLayout runHistoryLl2;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.runTime2)
    TextView runTime2;
    @BindView(R.id.runDistance2)
    TextView runDistance2;
    @BindView(R.id.noRunHistory)
    TextView noRunHistory;
    @BindView(R.id.runKa2)
    TextView runKa2;

    /**
     * Two-decimal formatter for the step card's distance. For example, 85 is shown as "85.00".
     */
    private DecimalFormat format = new DecimalFormat("0.00");
    private String livePartType;
    /**
     * The last response whose code was "0". editItem needs its chooseList, so the edit dialog
     * cannot open until one load has succeeded.
     */
    private NewHomeLivePartBean newHomeLivePartBean;
    /**
     * Backing list handed to the adapter when the adapter is built. convertData clears and refills
     * this same list and then notifies the adapter, so the field is never reassigned.
     */
    private List<NewHomeLivePartBean> mData = new ArrayList<>();
    private NewHomeLivePartAdapter mAdapter = new NewHomeLivePartAdapter(this, mData);
    /**
     * Step data from the most recent response that contained a type "8" item, or null before that.
     * It gates the step-card click and the share button. A response without a step item leaves the
     * previous value in place.
     */
    private NewHomeLivePartBean.TodayNewHomeLivePartBean tempStepItemData;

    private Unbinder unbinder;
    private View rootView;

    /**
     * Set by the EventBus subscriber and consumed by onResume, so the reload waits until the
     * fragment is resumed.
     */
    private boolean isCallbackRefresh = false;

    /**
     * Local run database access. It is created in initData, read by dealRun and closed in
     * onDestroyView.
     */
    private DataManager dataManager = null;
    /**
     * decimalFormat gives two decimals, for example 2500 / 1000 becomes "2.50". intFormat below
     * uses "#" and rounds to a whole number, for example 123.7 becomes "124".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private DecimalFormat intFormat = new DecimalFormat("#");

    /**
     * Packs the user id and the tab type ("lifestyle" or "day") into the arguments, which
     * obtainArguments reads back.
     */
    public static NewHomeLivePartDiscreteFragment newInstance(String userId, String livePartType) {
        Bundle args = new Bundle();
        args.putString(Content.userId, userId);
        args.putString("livePartType", livePartType);
        NewHomeLivePartDiscreteFragment fragment = new NewHomeLivePartDiscreteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_home_live_part_discrete, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Registration is paired with the unregister call in onDestroyView, so the subscriber
        // lives exactly as long as the view.
        EventBus.getDefault().register(this);
        logOnSign("正在加载view");
        return rootView;
    }

    @Override
    protected void initData() {
        // The arguments must be read first, because useUserID relies on userID and the log helper
        // relies on livePartType.
        obtainArguments();
        dataManager = new DataManager(new RealmHelper());
    }

    @Override
    protected void initView() {
        initViews();
    }

    /**
     * When the arguments carry no user id, the logged-in user's id is used, so the tab shows the
     * viewer's own data by default.
     */
    private void obtainArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String userId = bundle.getString(Content.userId);
            if (userId != null) {
                userID = userId;
            } else {
                userID = GlobalApp.getInstance().getUserid();
            }
            livePartType = bundle.getString("livePartType");
        }
        if (livePartType != null) {
            if (livePartType.equals("lifestyle")) {
            } else if (livePartType.equals("day")) {
            }
        }
        // Applies the resolved id to the edit button and to the adapter straight away, which is
        // why the views must already be bound.
        useUserID();
    }

    /**
     * The edit option appears only when the shown user is the logged-in user. The same id is
     * copied into the adapter's mUserId so that item taps act for that user.
     */
    private void useUserID() {
        if (!userID.equals(GlobalApp.getInstance().getUserid())) {
            tvEditOptions.setVisibility(View.GONE);
        } else {
            tvEditOptions.setVisibility(View.VISIBLE);
        }
        mAdapter.mUserId = this.userID;
    }

    /**
     * Connects the refresh layout, the grid and every click target. All listeners are set once,
     * and each one reads the fragment's fields when it fires, not when it is set.
     */
    private void initViews() {
        initSmartRefresh();
        initRecyclerView();
        tvEditOptions.setOnClickListener(view -> editItem());
        // Opens the record page for the shown user, which may not be the logged-in user.
        tvMyHealthRecord.setOnClickListener(view -> PageJumpManagerKt.jumpUserRecordPage((BaseActivity) getActivity(), userID));
        // Does nothing until a response with a step item has arrived. After that it forwards the
        // item's label (as the type), title and number to the step details screen.
        rlTodayStep.setOnClickListener(view -> {
            if (tempStepItemData == null) {
                return;
            }
            Bundle normalData = new Bundle();
            normalData.putString(Content.type, tempStepItemData.getNewsLabel());
            normalData.putString("newsTitle", tempStepItemData.getNewsTitle());
            normalData.putString("newsNum", tempStepItemData.getNewsNum());
            IntentUtils.getDefault().startActivity(mActivity, PhyStepDetailsActivity.class, normalData);
        });
        tvAddSport1.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, SportInputActivity.class);
            // The entry screen receives today's date as an eight-digit year-month-day string.
            intent.putExtra(Content.date, Utils.getNowDate("yyyyMMdd"));
            CommonUtil.quickLog("添加运动: " + Utils.getNowDate("yyyyMMdd"));
            mActivity.startActivity(intent);
        });
        tvSportRun.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, RunningManHomeActivity.class);
            mActivity.startActivity(intent);
        });

        runHistoryLl.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, RunningManHistoryActivity.class);
            mActivity.startActivity(intent);
        });

        llContainer1.setOnClickListener(view -> {
            mActivity.startActivity(new Intent(mActivity, SportRecordActivity.class));
        });
        // Sharing needs loaded step data. Without it, a hint toast is shown instead of opening the
        // share screen.
        btnShare.setOnClickListener(view -> {
            if (tempStepItemData != null) {
                HealthMomentsShareActivity.start(mActivity, userID, ShareType.STEP, null);
            } else {
                ShareHint.toastShareFiledParamsError();
            }
        });
        logOnSign("控件设置成功");
    }

    /**
     * Only pull-down refresh is enabled and load-more is off. Every pull, and every autoRefresh
     * from loadData, runs setRefresh.
     */
    private void initSmartRefresh() {
        refreshLayout.setDragRate(.3f);
        refreshLayout.setPrimaryColorsId(R.color.COLOR_F5F7FB, R.color.color_3D3D3D);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(refreshLayout -> setRefresh());
    }

    private void initRecyclerView() {
        // The layout manager overrides onMeasure so the grid takes a fixed height from its content
        // instead of scrolling on its own, within the row cap below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2) {

            //该方法的实际作用是根据 子view 决定RecyclerView大小
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                if (state.getItemCount() > 0) {
                    // Binds the view at position 0 only to measure it. The grid therefore needs at
                    // least one item, which the item-count check ensures.
                    View childView = recycler.getViewForPosition(0);
                    if (childView != null) {
                        measureChild(childView, widthSpec, heightSpec);
                        int childHeight = childView.getMeasuredHeight();
                        // Ceiling division of items by span count. For example, 5 items in 2
                        // columns give (5 + 1) / 2 = 3 rows.
                        int rows = (state.getItemCount() + getSpanCount() - 1) / getSpanCount();
                        int mMeasureHeight = childHeight * rows;
                        // Height is the first child's height times the row count, capped at five
                        // rows. With 100px children in two columns, 3 items give 200px and 12
                        // items give 500px. Only position 0 is measured, so every item is assumed
                        // to share that height.
                        setMeasuredDimension(widthSpec, rows >= 5 ? childHeight * 5 : mMeasureHeight);
                    }
                } else {
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                }
            }
        };
        // Turning auto-measure off makes RecyclerView call the overridden onMeasure above, instead
        // of measuring its children itself.
        gridLayoutManager.setAutoMeasureEnabled(false);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new LivePartItemDecoration());
        // The grid does not join nested scrolling, so drags in the list are handled by the
        // surrounding refresh layout.
        recyclerView.setNestedScrollingEnabled(false);
        logOnSign("recycleview设置成功");
    }

    @Override
    protected void loadData() {
        // Starts the refresh animation, which fires the listener set in initSmartRefresh and so
        // runs setRefresh.
        refreshLayout.autoRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 获取首页tab数据
     */
    private void getPartData() {
        // The request carries the shown user id, the tab type, and the fixed values "5" for
        // version and "A" for flage, sent exactly as written.
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, getUserId());
        map.put("version", "5");
        map.put(Content.type, livePartType);
        map.put("flage", "A");
        MyOkHttp.get().postJsonD(BaseUrl.getNewRecordByUserId, map, new MyGsonResponseHandler<NewHomeLivePartBean>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The fragment may be detached or unbound by the time the reply arrives. Returning
                // early avoids touching views that no longer exist.
                if (getActivity() == null || refreshLayout == null)
                    return;
                // Stops the spinner with a failure state, shows the server's message and hides the
                // step and report card.
                refreshLayout.finishRefresh(false);
                ToastUtils.showShort(getActivity(), error_msg);
                cvStepAndReport.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(int statusCode, NewHomeLivePartBean newHomeLivePartBean) {
                // After onDestroyView, ButterKnife's unbind clears the bound fields, so a null
                // refreshLayout means the view is gone.
                if (refreshLayout == null)
                    return;
                refreshLayout.finishRefresh(true);
                // Only code "0" counts as success. Any other code is shown in a toast as the raw
                // code, and the card is hidden.
                if (newHomeLivePartBean.getCode().equals("0")) {
                    NewHomeLivePartDiscreteFragment.this.newHomeLivePartBean = newHomeLivePartBean;
                    convertData(newHomeLivePartBean);
                    // The step and report card is made visible only on the "lifestyle" tab. On the
                    // "day" tab its visibility is left unchanged.
                    if (livePartType.equals("lifestyle")) {
                        cvStepAndReport.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.showShort(getActivity(), newHomeLivePartBean.getCode());
                    cvStepAndReport.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Turns the response into grid items, one per data entry, dispatched by type. "6" becomes a
     * diet item, "10" a drinking item, and every other type a common item. Type "8" is not added
     * to the grid; it fills the step card instead. The sport and run cards are then updated, and
     * the adapter is notified once at the end.
     */
    private void convertData(NewHomeLivePartBean newHomeLivePartBean) {
        // Clearing first keeps the list limited to the current response, so a reload after editing
        // does not duplicate items.
        mData.clear();
        List<NewHomeLivePartBean.DataBean> data = newHomeLivePartBean.getData();
        NewHomeLivePartBean.CommonNewHomeLivePartBean commonItemData = null;
        NewHomeLivePartBean.NewDietRecordLivePartBean newDietRecordItemData = null;
        NewHomeLivePartBean.WineHomeLivePartBean wineItemData = null;
        for (NewHomeLivePartBean.DataBean dataBean : data) {
            String type = dataBean.getType();
            switch (type) {
                case "6":
                    newDietRecordItemData = handleNewDietRecordItemData(dataBean);
                    mData.add(newDietRecordItemData);
                    break;
                case "8":
                    tempStepItemData = handleStepItemData(dataBean);
                    dealStep(tempStepItemData);
                    break;
                case "10":
                    wineItemData = handleWineItemData(dataBean);
                    mData.add(wineItemData);
                    break;
                default:
                    commonItemData = handleCommonItemData(dataBean);
                    mData.add(commonItemData);
                    break;
            }
        }
        // 处理底部 "运动"三个字 的卡片
        NewHomeLivePartBean.SportBean sport = newHomeLivePartBean.getSport();
        // When the response has no sport block, dealSport is skipped and the sport card keeps its
        // previous state.
        if (sport != null) {
            dealSport(sport);
        }

        //获取跑步数据
        dealRun();

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the run card from today's locally stored runs. The query uses the logged-in user's id,
     * not userID, so other users' tabs show the viewer's own runs. Zero records show the empty
     * hint. One record fills the first row only. Two or more fill both rows with the last two
     * records. Any exception falls back to the empty hint.
     */
    private void dealRun() {
        try {
            List<SportMotionRecord> data = dataManager.queryRecordList(GlobalApp.getInstance().getUserid(), DateUtils.getStringDateShort(System.currentTimeMillis()));
            if (data != null) {
                if (data.isEmpty()) {
                    runHistoryLl.setVisibility(View.GONE);
                    noRunHistory.setVisibility(View.VISIBLE);
                } else {
                    runHistoryLl.setVisibility(View.VISIBLE);
                    noRunHistory.setVisibility(View.GONE);
                }
                // With one record, its calorie value gets two decimals through decimalFormat. In
                // the branch for two or more records, intFormat rounds it to a whole number.
                if(data.size()==1){
                    runHistoryLl1.setVisibility(View.VISIBLE);
                    runHistoryLl2.setVisibility(View.GONE);
                    String time = MotionUtils.formatseconds(data.get(0).getDuration());
                    runTime1.setText(time + "\n用时");
                    // The stored distance is divided by 1000 before formatting. For example, 2500
                    // becomes "2.50" with the kilometre label.
                    String distance = decimalFormat.format((double) data.get(0).getDistance() / 1000);
                    runDistance1.setText(distance + "\n公里");
                    String calorie = decimalFormat.format(data.get(0).getCalorie());
                    runKa1.setText(calorie + "\n消耗(千卡)");

                }else if( data.size()>=2){

                    // The last two entries of the list fill the two rows. For example, with 5
                    // records, indices 3 and 4 are shown.
                    int firstIndex = data.size() - 2;
                    int secondIndex = data.size() - 1;

                    runHistoryLl1.setVisibility(View.VISIBLE);
                    String time = MotionUtils.formatseconds(data.get(firstIndex).getDuration());
                    runTime1.setText(time + "\n用时");
                    String distance = decimalFormat.format((double) data.get(firstIndex).getDistance() / 1000);
                    runDistance1.setText(distance + "\n公里");
                    String calorie = intFormat.format(data.get(firstIndex).getCalorie());
                    runKa1.setText(calorie + "\n消耗(千卡)");

                    runHistoryLl2.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    String time1 = MotionUtils.formatseconds(data.get(secondIndex).getDuration());
                    runTime2.setText(time1 + "\n用时");
                    String distance1 = decimalFormat.format((double) data.get(secondIndex).getDistance() / 1000);
                    runDistance2.setText(distance1 + "\n公里");
                    String calorie1 = intFormat.format(data.get(secondIndex).getCalorie());
                    runKa2.setText(calorie1 + "\n消耗(千卡)");
                }
            } else {
                runHistoryLl.setVisibility(View.GONE);
                noRunHistory.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            LogUtils.e("获取运动数据失败", e);
            runHistoryLl.setVisibility(View.GONE);
            noRunHistory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes a minute count as hour and minute parts, with the numbers larger and darker than the
     * units. For example, 135 gives "2" plus the hour unit and then "15" plus the minute unit. 60
     * gives only "1" plus the hour unit, because the remaining 0 minutes are skipped. 0 appends
     * nothing. The builder is tied to tv through with(tv), and nothing is returned.
     */
    private void formatMinute(TextView tv, int minute) {
        Resources resources = tv.getResources();
        SpanUtils spanUtils = SpanUtils.with(tv);
        String timeStr;
        if (minute >= 60) {
            timeStr = minute / 60 + "";
            spanUtils.append(timeStr).setFontSize(resources.getDimensionPixelSize(R.dimen.size12)).setForegroundColor(Color.parseColor("#FF333333"));
            minute = minute % 60;
            timeStr = resources.getString(R.string.hour_unit);
            spanUtils.append(timeStr).setFontSize(resources.getDimensionPixelSize(R.dimen.size10)).setForegroundColor(Color.parseColor("#FF666666"));
        }
        if (minute != 0) {
            timeStr = minute + "";
            spanUtils.append(timeStr).setFontSize(resources.getDimensionPixelSize(R.dimen.size12)).setForegroundColor(Color.parseColor("#FF333333"));
            timeStr = resources.getString(R.string.minute_unit_text);
            spanUtils.append(timeStr).setFontSize(resources.getDimensionPixelSize(R.dimen.size10)).setForegroundColor(Color.parseColor("#FF666666"));
        }
        spanUtils.create();
    }

    /**
     * 处理运动
     */
    private void dealSport(NewHomeLivePartBean.SportBean sportBean) {
        List<NewHomeLivePartBean.SportBean.ItemBean> sportList = sportBean.getSportList();
        if (sportList == null || sportList.isEmpty()) {
            llContainer1.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            llContainer1.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);

            NewHomeLivePartBean.SportBean.ItemBean item1 = sportList.get(0);
            Glide.with(this)
                    .load(BaseUrl.imgBaseUrl + item1.getSportImg())
                    .apply(GlideHelp.getDefaultRequestOptions())
                    .into(ivItem1);
            formatMinute(tvMinute1, item1.getTotalMinutes());
            tvName1.setText(item1.getSportName());
            if (sportList.size() > 1) {
                flContainer2.setVisibility(View.VISIBLE);
                NewHomeLivePartBean.SportBean.ItemBean item2 = sportList.get(1);
                Glide.with(this).load(BaseUrl.imgBaseUrl + item2.getSportImg()).apply(GlideHelp.getDefaultRequestOptions()).into(ivItem2);
                formatMinute(tvMinute2, item2.getTotalMinutes());
                tvName2.setText(item2.getSportName());
            } else {
                flContainer2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the step card. When showData is false (set from the step-sensor check), the numbers
     * are hidden behind a hint, sharing is hidden, and the ring is reset to 0. When it is true,
     * sharing also requires the moments permission check to pass.
     */
    private void dealStep(NewHomeLivePartBean.TodayNewHomeLivePartBean todayItemData) {
        boolean showData = todayItemData.isShowData();
        if (showData) {
            llTodayStepBind.setVisibility(View.VISIBLE);
            tvNoDataHint.setVisibility(View.GONE);
            btnShare.setVisibility(MomentsAuthorityHelper.checkAllowShare() ? View.VISIBLE : View.GONE);
        } else {
            llTodayStepBind.setVisibility(View.GONE);
            tvNoDataHint.setVisibility(View.VISIBLE);
            btnShare.setVisibility(View.GONE);
        }
        int resId = todayItemData.getResId();
        if (resId == -1) {
            String title = todayItemData.getTitle();
        }
        tvTitle.setText(todayItemData.getTitle());
        if (!StringUtils.isEmpty(todayItemData.getFinishTarget())) {

            // A finish-target of "0" selects the first hint string and any other non-empty value
            // selects the second. An empty value clears the text.
            if (todayItemData.getFinishTarget().equals("0")) {
                tvTargetDes.setText(GlobalApp.getContext().getResources().getString(R.string.step_hint_01));
            } else {
                tvTargetDes.setText(GlobalApp.getContext().getResources().getString(R.string.step_hint_02));
            }

        } else {
            tvTargetDes.setText("");
        }

        // The step value is shown as text, and the target step count becomes the ring's total.
        // When steps are shown, the ring is set to the current count with animation. When the step
        // value is empty, only the text is set to "0" and the ring is left as it was.
        if (!StringUtils.isEmpty(todayItemData.getStepValue())) {
            tvTodayStepValue1.setText(todayItemData.getStepValue());
            if (showData) {
                ccTodayStep.setSumValue(Float.parseFloat(todayItemData.getTargetStep()));
                ccTodayStep.setCircleWidth(GlobalApp.getInstance().getResources().getDimension(R.dimen.size5));
                ccTodayStep.setCurrentValue(Float.parseFloat(todayItemData.getStepValue()), true);
            } else {
                ccTodayStep.setSumValue(Float.parseFloat(todayItemData.getTargetStep()));
                ccTodayStep.setCircleWidth(GlobalApp.getInstance().getResources().getDimension(R.dimen.size5));
                ccTodayStep.setCurrentValue(0, false);
            }

        } else {
            tvTodayStepValue1.setText("0");
        }
        String distance = todayItemData.getDistance();
        // A missing distance or a distance of "0" hides the distance line. Values under 100 get
        // the metre unit, for example "85" gives "85.00". Larger values are divided by 1000 and
        // get the kilometre unit, for example "2350" gives "2.35".
        if (!StringUtils.isEmpty(distance) && !distance.equals("0")) {
            float floatValue = Float.valueOf(todayItemData.getDistance());
            String distanceStr;
            if (floatValue < 100) {
                distanceStr = String.format("%s%s", format.format(floatValue), GlobalApp.getContext().getResources().getString(R.string.mi_length));
            } else {
                distanceStr = String.format("%s%s", format.format(floatValue / 1000), GlobalApp.getContext().getResources().getString(R.string.gongli_length));
            }
            tvTodayStepLength.setVisibility(View.VISIBLE);
            tvTodayStepLength.setText(distanceStr);
        } else {
            tvTodayStepLength.setVisibility(View.GONE);
        }
        // An empty calorie value is shown as "0" with the kilocalorie unit, so the line is never
        // blank.
        if (!StringUtils.isEmpty(todayItemData.getCalorie())) {
            tvTotalCalorie.setText(todayItemData.getCalorie() + GlobalApp.getContext().getResources().getString(R.string.qianka));
        } else {
            tvTotalCalorie.setText("0" + GlobalApp.getContext().getResources().getString(R.string.qianka));
        }
        // The medal appears only when the step item's badge was "1", as decided in
        // handleStepItemData.
        if (todayItemData.isAlreadyCompleteDst()) {
            ivMedal.setVisibility(View.VISIBLE);
        } else {
            ivMedal.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a common grid item. By default it uses the grey icon map and marks the item as having
     * no data. Later blocks can overwrite the display values, so their order matters: smoking,
     * then the fallback for empty values, then type "19", then type "18". The icon lookup runs
     * after the smoking block, so that block's switch to coloured icons is honoured.
     */
    private NewHomeLivePartBean.CommonNewHomeLivePartBean handleCommonItemData(NewHomeLivePartBean.DataBean dataBean) {
        NewHomeLivePartBean.CommonNewHomeLivePartBean commonNewHomeLivePartBean = new NewHomeLivePartBean.CommonNewHomeLivePartBean();
        commonNewHomeLivePartBean.setBasicTitle(dataBean.getTitle()); // 标题 名称
        commonNewHomeLivePartBean.setBasicDec(dataBean.getName());  // 内容 简介，备注,视频名称。一个原样显示就可
        commonNewHomeLivePartBean.setBasicDecHigh(dataBean.getVal()); // 高亮值部分
        commonNewHomeLivePartBean.setBasicDecLow(dataBean.getNuit()); // 体重-斤,
        commonNewHomeLivePartBean.setType(dataBean.getType());
        commonNewHomeLivePartBean.setBmiValue(dataBean.getDescribe());
        commonNewHomeLivePartBean.setOtherValue(dataBean.getTitle1());
        commonNewHomeLivePartBean.setOtherDes(dataBean.getDescribe1());
        commonNewHomeLivePartBean.setOtherValue1(dataBean.getVal1());
        Map<String, Integer> map = mMap3;
        String distanceImg = dataBean.getDistanceImg();
        // A distanceImg of exactly "0" means the item has data and should use the coloured icon.
        // Any other value, or none, keeps it grey.
        if (!TextUtils.isEmpty(distanceImg) && distanceImg.equals("0")) {
            commonNewHomeLivePartBean.setHasData(true);
            map = mMap1;
        } else {
            commonNewHomeLivePartBean.setHasData(false);
        }

        String smokingImg = dataBean.getSmokingImg();
        // For type "9" only, a smokingImg of "0" also selects the coloured icon and replaces the
        // shown value, unit and timing fields with the distance fields.
        if (!TextUtils.isEmpty(smokingImg) && smokingImg.equals("0")) {
            if (dataBean.getType().equals("9")) {
                map = mMap1;
                commonNewHomeLivePartBean.setHasData(true);
                commonNewHomeLivePartBean.setBasicDecHigh(dataBean.getDistanceValue());
                commonNewHomeLivePartBean.setBasicDecLow(dataBean.getDistanceNuit());
                commonNewHomeLivePartBean.setDistanceDateTime(dataBean.getDistanceDateTime());
                commonNewHomeLivePartBean.setDistanceDays(dataBean.getDistanceDays());
                commonNewHomeLivePartBean.setDistanceDaysColor(dataBean.getDistanceDaysColor());
            }
        }

        // Unknown types give -1 instead of null, so the item always carries a plain int resource
        // id.
        Integer integer = map.get(dataBean.getType());
        commonNewHomeLivePartBean.setResId(integer == null ? -1 : integer);

        // When the current value is empty or zero but a distance value exists, the item falls back
        // to the distance fields. For type "2" this also swaps in the heart fields and the
        // pressure description.
        if ((TextUtils.isEmpty(dataBean.getVal()) || Utils.getFloatValue(dataBean.getVal()) == 0) && !TextUtils.isEmpty(dataBean.getDistanceValue())) {
            commonNewHomeLivePartBean.setBasicDecHigh(dataBean.getDistanceValue());
            commonNewHomeLivePartBean.setBasicDecLow(dataBean.getDistanceNuit());
            commonNewHomeLivePartBean.setDistanceDateTime(dataBean.getDistanceDateTime());
            commonNewHomeLivePartBean.setDistanceDays(dataBean.getDistanceDays());
            commonNewHomeLivePartBean.setDistanceDaysColor(dataBean.getDistanceDaysColor());
            if (dataBean.getType().equals("2")) {
                commonNewHomeLivePartBean.setOtherValue(dataBean.getHeartTitle());
                commonNewHomeLivePartBean.setOtherDes(dataBean.getHeartDescribe());
                commonNewHomeLivePartBean.setOtherValue1(dataBean.getHeartVal());
                commonNewHomeLivePartBean.setBmiValue(dataBean.getDescribePressure());

            }
        }

        // Type "19" uses the distance fields whenever a distance value exists, even when the
        // current value is non-zero.
        if ("19".equals(dataBean.getType())) {
            if (!TextUtils.isEmpty(dataBean.getDistanceValue())) {
                commonNewHomeLivePartBean.setBasicDecHigh(dataBean.getDistanceValue());
                commonNewHomeLivePartBean.setBasicDecLow(dataBean.getDistanceNuit());
                commonNewHomeLivePartBean.setDistanceDateTime(dataBean.getDistanceDateTime());
                commonNewHomeLivePartBean.setDistanceDays(dataBean.getDistanceDays());
                commonNewHomeLivePartBean.setBmiValue(dataBean.getDescribePressure());
                commonNewHomeLivePartBean.setDistanceDaysColor(dataBean.getDistanceDaysColor());
            }

        }

        // Type "18" shows the bloodSugar field as its main value and copies the separate blood
        // metrics and their descriptions. This happens only when bloodSugar is non-empty.
        if ("18".equals(dataBean.getType())) {
            if (!TextUtils.isEmpty(dataBean.getBloodSugar())){
                commonNewHomeLivePartBean.setBasicDecHigh(dataBean.getBloodSugar());
                commonNewHomeLivePartBean.setBasicDecLow(dataBean.getDistanceNuit());
                commonNewHomeLivePartBean.setDistanceDateTime(dataBean.getDistanceDateTime());
                commonNewHomeLivePartBean.setDistanceDays(dataBean.getDistanceDays());
                commonNewHomeLivePartBean.setDistanceDaysColor(dataBean.getDistanceDaysColor());
                commonNewHomeLivePartBean.setBmiValue(dataBean.getDescribePressure());
                commonNewHomeLivePartBean.setBloodSugar(dataBean.getBloodSugar());
                commonNewHomeLivePartBean.setBloodOxygen(dataBean.getBloodOxygen());
                commonNewHomeLivePartBean.setBloodPressureHigh(dataBean.getBloodPressureHigh());
                commonNewHomeLivePartBean.setBloodPressureLow(dataBean.getBloodPressureLow());
                commonNewHomeLivePartBean.setBloodSugar_describePressure(dataBean.getBloodSugar_describePressure());
                commonNewHomeLivePartBean.setBloodOxygen_describePressure(dataBean.getBloodOxygen_describePressure());
                commonNewHomeLivePartBean.setBloodPressureHigh_describePressure(dataBean.getBloodPressureHigh_describePressure());
                commonNewHomeLivePartBean.setBloodPressureLow_describePressure(dataBean.getBloodPressureLow_describePressure());

            }

        }

        // A badge of "1" marks the goal as reached for every type except "9", whose completion
        // flag is left at the bean's default.
        if (!dataBean.getType().equals("9")) {
            String badge = dataBean.getBadge();
            commonNewHomeLivePartBean.setAlreadyCompleteDst(!TextUtils.isEmpty(badge) && badge.equals("1"));
        }
        commonNewHomeLivePartBean.setNewsLabel(dataBean.getNewsLabel());
        commonNewHomeLivePartBean.setNewsNum(dataBean.getNewsNum());
        commonNewHomeLivePartBean.setNewsTitle(dataBean.getNewsTitle());
        return commonNewHomeLivePartBean;
    }

    /**
     * Builds a diet item. The value field is a comma-separated list of image paths, and each path
     * is turned into a full URL. For example, "a.jpg,b.jpg" gives two URLs. An empty value leaves
     * the images unset. The badge is passed through unchanged as the unread-message flag.
     */
    private NewHomeLivePartBean.NewDietRecordLivePartBean handleNewDietRecordItemData(NewHomeLivePartBean.DataBean dataBean) {
        NewHomeLivePartBean.NewDietRecordLivePartBean newDietRecordLivePartBean = new NewHomeLivePartBean.NewDietRecordLivePartBean();
        newDietRecordLivePartBean.setBasicTitle(dataBean.getTitle()); // 标题 名称
        newDietRecordLivePartBean.setDate(dataBean.getDescribe());  // 内容 时间
        newDietRecordLivePartBean.setType(dataBean.getType());
        newDietRecordLivePartBean.setExistUnreadMessage(dataBean.getBadge()); //是否有未读消息
        String val = dataBean.getVal();
        if (!StringUtils.isEmpty(val)) {
            String[] valArr = val.split(",");
            if (valArr != null && valArr.length > 0) {
                List<String> images = new ArrayList<>();
                for (String s : valArr) {
                    String itemImgUrl = CommonUtil.toFullImageUrl(s);
                    images.add(itemImgUrl);
                }
                newDietRecordLivePartBean.setImages(images);
            }
        }
        Map<String, Integer> map = mMap3;
        String distanceImg = dataBean.getDistanceImg();
        if (!TextUtils.isEmpty(distanceImg) && distanceImg.equals("0")) {
            newDietRecordLivePartBean.setHasData(true);
            map = mMap1;
        } else {
            newDietRecordLivePartBean.setHasData(false);
        }

        Integer integer = map.get(dataBean.getType());
        newDietRecordLivePartBean.setResId(integer == null ? -1 : integer);

        return newDietRecordLivePartBean;
    }

    /**
     * Builds a drinking item with separate beer, red wine and liquor amounts. The icon rule is the
     * same as for the other builders.
     */
    private NewHomeLivePartBean.WineHomeLivePartBean handleWineItemData(NewHomeLivePartBean.DataBean dataBean) {
        NewHomeLivePartBean.WineHomeLivePartBean wineHomeLivePartBean = new NewHomeLivePartBean.WineHomeLivePartBean();
        wineHomeLivePartBean.setBasicTitle(dataBean.getTitle()); // 标题 名称
        wineHomeLivePartBean.setBasicDec(dataBean.getName());  // 内容 简介，备注,视频名称。一个原样显示就可
        wineHomeLivePartBean.setBasicDecHigh(dataBean.getVal()); // 高亮值部分
        wineHomeLivePartBean.setBasicDecLow(dataBean.getNuit()); // 体重-斤,
        wineHomeLivePartBean.setType(dataBean.getType());
        wineHomeLivePartBean.setBmiValue(dataBean.getDescribe());
        wineHomeLivePartBean.setBeer(dataBean.getBeer());
        wineHomeLivePartBean.setRedWine(dataBean.getRedWine());
        wineHomeLivePartBean.setLiquor(dataBean.getLiquor());

        Map<String, Integer> map = mMap3;
        String distanceImg = dataBean.getDistanceImg();
        if (!TextUtils.isEmpty(distanceImg) && distanceImg.equals("0")) {
            wineHomeLivePartBean.setHasData(true);
            map = mMap1;
        } else {
            wineHomeLivePartBean.setHasData(false);
        }

        Integer integer = map.get(dataBean.getType());
        wineHomeLivePartBean.setResId(integer == null ? -1 : integer);

        // When all three current amounts are zero, the amounts are taken from distanceValue. That
        // value must split into exactly three parts, in the order red wine, liquor, beer; for
        // example "1,0,2" sets red wine "1", liquor "0" and beer "2". Any other number of parts
        // leaves the amounts as they were.
        if (Utils.getFloatValue(dataBean.getBeer()) == 0
                && Utils.getFloatValue(dataBean.getLiquor()) == 0
                && Utils.getFloatValue(dataBean.getRedWine()) == 0) {
            String distanceValue = dataBean.getDistanceValue();
            if (!TextUtils.isEmpty(distanceValue)) {
                String[] valArr = distanceValue.split(",");
                if (valArr.length == 3) {
                    wineHomeLivePartBean.setRedWine(valArr[0]);
                    wineHomeLivePartBean.setLiquor(valArr[1]);
                    wineHomeLivePartBean.setBeer(valArr[2]);
                    wineHomeLivePartBean.setBasicDecLow(dataBean.getDistanceNuit());
                    wineHomeLivePartBean.setDistanceDateTime(dataBean.getDistanceDateTime());
                    wineHomeLivePartBean.setDistanceDays(dataBean.getDistanceDays());
                    wineHomeLivePartBean.setDistanceDaysColor(dataBean.getDistanceDaysColor());
                }
            }
        }
        wineHomeLivePartBean.setNewsLabel(dataBean.getNewsLabel());
        wineHomeLivePartBean.setNewsNum(dataBean.getNewsNum());
        wineHomeLivePartBean.setNewsTitle(dataBean.getNewsTitle());
        return wineHomeLivePartBean;
    }

    /**
     * Builds the step card's data rather than a grid item. The name, val and describe fields
     * become finish-target, today's steps and target steps. The icon always comes from the
     * coloured map, and showData is true only when a step sensor is reported.
     */
    private NewHomeLivePartBean.TodayNewHomeLivePartBean handleStepItemData(NewHomeLivePartBean.DataBean dataBean) {
        NewHomeLivePartBean.TodayNewHomeLivePartBean todayNewHomeLivePartBean = new NewHomeLivePartBean.TodayNewHomeLivePartBean();
        // 步数
        String finishTarget = dataBean.getName();
        String stepValue = dataBean.getVal(); //当天步数
        String targetStep = dataBean.getDescribe();   // 目标步数
        String calorie = dataBean.getCalorie(); //消耗卡路里
        String distance = dataBean.getDistance();
        todayNewHomeLivePartBean.setFinishTarget(finishTarget);
        todayNewHomeLivePartBean.setStepValue(stepValue);
        todayNewHomeLivePartBean.setTargetStep(targetStep);
        todayNewHomeLivePartBean.setCalorie(calorie);
        todayNewHomeLivePartBean.setDistance(distance);
        todayNewHomeLivePartBean.setTitle(GlobalApp.getContext().getResources().getString(R.string.sport_step_count_title));
        Map<String, Integer> map = mMap1;

        Integer integer = map.get(dataBean.getType());
        todayNewHomeLivePartBean.setResId(integer == null ? -1 : integer);
        todayNewHomeLivePartBean.setShowData(LivePartHelp.isHasStepSensor());

        String badge = dataBean.getBadge();
        todayNewHomeLivePartBean.setAlreadyCompleteDst(!TextUtils.isEmpty(badge) && badge.equals("1"));

        todayNewHomeLivePartBean.setNewsLabel(dataBean.getNewsLabel());
        todayNewHomeLivePartBean.setNewsNum(dataBean.getNewsNum());
        todayNewHomeLivePartBean.setNewsTitle(dataBean.getNewsTitle());
        return todayNewHomeLivePartBean;
    }

    /**
     * Opens the item picker. The types currently shown are collected only from common and drinking
     * items. When the last successful response carries a chooseList, it defines the options, and
     * every entry whose choose value is not "0" starts selected. Otherwise LivePartHelp fills
     * default options for this tab from the shown types. The dialog returns the chosen list, and
     * its types go to changeItems.
     */
    private void editItem() {
        List<TabEditBean> chooseData = new ArrayList<>();
        List<String> hasData = new ArrayList<>();
        for (NewHomeLivePartBean bean : mData) {
            // 获取之前显示的数据
            if (bean instanceof NewHomeLivePartBean.CommonNewHomeLivePartBean) {
                NewHomeLivePartBean.CommonNewHomeLivePartBean common = (NewHomeLivePartBean.CommonNewHomeLivePartBean) bean;
                hasData.add(common.getType());
            } else if (bean instanceof NewHomeLivePartBean.WineHomeLivePartBean) {
                NewHomeLivePartBean.WineHomeLivePartBean wine = (NewHomeLivePartBean.WineHomeLivePartBean) bean;
                hasData.add(wine.getType());
            }
        }
        // Without a successful response there is no chooseList to work from, so no dialog is
        // opened.
        if (newHomeLivePartBean == null) {
            return;
        }
        List<NewHomeLivePartBean.ChoosListItem> chooseList = newHomeLivePartBean.getChooseList();
        if (!ListUtils.isEmpty(chooseList)) {
            for (int i = 0; i < chooseList.size(); i++) {
                chooseData.add(new TabEditBean(chooseList.get(i).getType(), chooseList.get(i).getName(), !chooseList.get(i).getChoose().equals("0"))); // 选中
            }
        } else {
            LivePartHelp.useDefaultChooseData(livePartType, chooseData, hasData);
        }

        TabEditDialog editDialog = TabEditDialog.newInstance()
                .setItemList(chooseData)
                .setListener(list -> {
                    List<String> mItems = new ArrayList<>();
                    for (TabEditBean bean : list) {
                        mItems.add(bean.getType());
                    }
                    changeItems(mItems); // 保存到服务器
                });
        // The fragment manager can be null when the fragment is not attached. In that case the
        // dialog is built but not shown.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        editDialog.show(fragmentManager, getClass().getSimpleName());
    }

    /**
     * Saves the chosen types as one comma-joined string under a key for this tab. For example,
     * ["1","4","10"] becomes "1,4,10". An empty selection is sent as "100". The grid is fetched
     * again only when the reply's code is "0".
     */
    private void changeItems(List<String> mItems) {
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put(Content.userId, getUserId());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mItems.size(); i++) {
            sb.append(mItems.get(i));
            if (i != mItems.size() - 1)
                sb.append(",");
        }
        String tempStr = sb.toString();
        if (TextUtils.isEmpty(tempStr))
            tempStr = "100";

        // Only the "lifestyle" tab writes lifestyleTally. Every other tab type writes dayTally.
        String key = "lifestyle".equals(livePartType) ? "lifestyleTally" : "dayTally";
        parmas.put(key, tempStr);
        MyOkHttp.get().postJsonD(BaseUrl.updateUserInfoTally, parmas, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (getActivity() == null)
                    return;
                try {
                    if (response.getString("code").equals("0")) {
                        getPartData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (getActivity() == null)
                    return;
                ToastUtils.showShort(getActivity(), error_msg);
            }

            @Override
            public void netError() {

            }

            @Override
            public void onGoLogin(int statusCode, String error_msg) {

            }
        });
    }

    /**
     * Runs on the main thread. Only a "home_live_part_callback" event with refresh set has any
     * effect, and it only raises the flag. The fetch itself waits for onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEventBean refreshEventBean) {
        if (refreshEventBean == null)
            return;
        String type = refreshEventBean.getType();
        if (StringUtils.isEmpty(type))
            return;
        if ("home_live_part_callback".equals(type)){
            if (refreshEventBean.isRefresh()) {
                isCallbackRefresh = true;
            }
        }
    }

    /**
     * The recyclerView check stops a refresh after the views have been unbound.
     */
    public void setRefresh() {
        if (recyclerView != null) {
            getMiuiSteps();

        }

    }

    /**
     * Posts today's step count for the logged-in user, with the date as yyyyMMdd and type "0".
     * Both success and failure go on to getPartData, so the tab loads whatever the save result.
     */
    private void saveStepCount(int stepCount, Date todayDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put(Content.userId, GlobalApp.getInstance().getUserid());
        mParams.put(Content.type, "0");
        mParams.put("step", String.valueOf(stepCount));
        mParams.put("date", sdf.format(todayDate));
        try {
            MyOkHttp.get().getJson(BaseUrl.saveMoveStep, mParams, "", new MyJsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    getPartData();
                }
                @Override
                public void onFailure(int statusCode, String error_msg) {
                    getPartData();
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * Reads step rows from the step content provider using the given selection. Each row's first
     * five columns are read by position, so they must follow the order of Steps.projection. The
     * cursor is closed after the loop, including when it is empty. getActivity() must be non-null
     * here.
     */
    private LinkedList<Step> getAllSteps(String condition, String[] conditionVal) {
        ContentResolver contentResolver = getActivity().getContentResolver();
        LinkedList<Step> mList = new LinkedList<>();
        Cursor cursor = contentResolver.query(Steps.CONTENT_URI, Steps.projection, condition, conditionVal, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Step step = new Step(cursor.getInt(0), cursor.getLong(1), cursor.getLong(2), cursor.getInt(3), cursor.getInt(4));
                mList.add(step);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return mList;
    }

    /**
     * When the device reports the step-provider feature, it sums the steps of every record that
     * began after local midnight. For example, records of 1200 and 3000 steps give 4200. That
     * total is saved before the tab is fetched. Otherwise the tab is fetched directly.
     */
    private void getMiuiSteps() {
        if (isSupportMiuiFeature("support_steps_provider", false)){
            int count = 0;
            Long todayStart = getTodayStart();
            LinkedList<Step> steps = getAllSteps("_begin_time > ?", new String[]{"" + todayStart});
            for (Step step : steps) {
                // The query already filters on begin time, and this check repeats the same
                // condition on the values that were read.
                if (step.getmBeginTime() > todayStart) {
                    count += step.getmSteps();
                }
            }

            Date date = new Date();
            saveStepCount(count, date);
        }else {
            getPartData();
        }
    }

    /**
     * Midnight at the start of today in the device's default time zone, in epoch milliseconds. It
     * is used as the lower bound for today's step records.
     */
    private long getTodayStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0); // anything 0 - 23
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Looks up the platform's FeatureParser by reflection and calls its getBoolean(String,
     * boolean). If the class or method is absent, or the call throws, the second argument is
     * returned instead, so getMiuiSteps gets false on devices without it.
     */
    private boolean isSupportMiuiFeature(String feature, boolean isCheckDevice) {

        try {
            Class<?> featureParser = Class.forName("miui.util.FeatureParser");
            Method method = featureParser.getMethod("getBoolean", String.class, boolean.class);
            return (boolean) method.invoke(null, feature, isCheckDevice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isCheckDevice;

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared once the request has been issued, so one refresh event causes at
        // most one reload.
        if (isCallbackRefresh) {
            getPartData();
            isCallbackRefresh = false;
        }
    }

    /**
     * Undoes what onCreateView and initData set up: the EventBus registration, the view bindings
     * and the local database handle. After this, the bound fields are null, which the async
     * callbacks check for.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        if (dataManager != null) {
            dataManager.closeRealm();
        }
    }

    /**
     * Falls back to the logged-in user when no user id has been resolved.
     */
    private String getUserId(){
        if (userID == null){
            return GlobalApp.getInstance().getUserid();
        }else
            return userID;
    }
    /**
     * Debug logging is limited to the "day" tab. Nothing is logged while livePartType has not been
     * read yet.
     */
    private void logOnSign(String msg){
        if (livePartType != null && livePartType.equals("day"))
            Log.d("======",msg);
    }
}
