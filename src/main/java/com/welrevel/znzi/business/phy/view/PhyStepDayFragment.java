/*
 * Shows a step-count bar chart together with the step target, the steps left, the total distance
 * and the calories. onCreateView binds the views, registers for EventBus events and reads the
 * arguments; type falls back to "weekStep" when no arguments are given. loadData requests the
 * record for the current type. The reply is reduced to a Message (what 1 means there are rows to
 * draw) and passed through MyHandler to processHandlerMsg, which resets the chart, fills in the
 * text fields and then draws or empties the chart. Saving a new target through the dialog reloads
 * the data, and a sport-input event makes the next onResume request the data again.
 */
package com.welrevel.znzi.business.phy.view;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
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
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.phy.bean.StepChartBean;
import com.welrevel.znzi.business.phy.view.sport.SportRecordFragment;
import com.welrevel.znzi.utils.UIHandler;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.chartUtils.BarChartDataBean;
import com.welrevel.znzi.utils.chartUtils.CharUtil;
import com.welrevel.znzi.utils.chartUtils.ChartCommonUtils;
import com.welrevel.znzi.utils.ktx.CommonUtil;
import com.welrevel.znzi.widget.InputDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PhyStepDayFragment extends BaseFragment {

    private static final String TAG = "PhyStepDayFragment";

    private Unbinder bind;
    /**
     * Chart period sent as the request's type and passed to the chart conversion; it comes from
     * the phyMultiType argument.
     */
    private String type;

    /**
     * 时间控件
     */
    @BindView(R.id.ivChangeLeft)
    ImageView ivChangeLeft;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivChangeRight)
    ImageView ivChangeRight;

    /**
     * 目标步数
     */
    @BindView(R.id.tvDstNumber)
    TextView tvDstNumber;
    @BindView(R.id.lableTv02)
    TextView lableTv02;
    @BindView(R.id.tvDstDec)
    TextView tvDstDec;

    /**
     * 图表控件
     */
    @BindView(R.id.waterBarChart)
    BarChart waterBarChart;

    /**
     * 其他内容控件
     */
    @BindView(R.id.title01)
    TextView title01;
    @BindView(R.id.tvNum01)
    TextView tvNum01;
    @BindView(R.id.tvUnit01)
    TextView tvUnit01;
    @BindView(R.id.tvSetPlan)
    TextView tvSetPlan;
    @BindView(R.id.fragmentCard)
    CardView fragmentCard;
    @BindView(R.id.tvNum02)
    TextView tvNum02;
    @BindView(R.id.tvUnit02)
    TextView tvUnit02;
    @BindView(R.id.llOtherRely)
    LinearLayout llOtherRely;
    @BindView(R.id.fcSportFragment)
    FragmentContainerView fcSportFragment;


    /**
     * Built by drawChart only once there are rows, so emptyChart does nothing until a first
     * successful draw.
     */
    BarChartDataBean drinkWaterChartData;

    /**
     * Bar values and axis labels filled by processSugarData and cleared before each redraw.
     */
    List<BarEntry> yValue = new ArrayList<>();
    List<String> xValue = new ArrayList<>();

    /**
     * Last date passed to requestData, which onResume reuses for its refresh.
     */
    private String curDate;

    /**
     * Set to null on any failure; showOtherData treats null, or null data, as "show placeholders".
     */
    private StepChartBean stepChartBean = new StepChartBean();
    /**
     * Two decimals are always kept, so a distance of 85.5 shows as "85.50".
     */
    private DecimalFormat format = new DecimalFormat("0.00");
    private List<StepChartBean.DataBean.ListBean> stepList = new ArrayList<>();
    private MyHandler handler = new MyHandler(this);
    private String newsLable = "";
    private String newsNum = "";
    private String newsTitle = "";

    /**
     * Formats the date passed into requestData by loadData.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    /**
     * 运动
     */
    private final SportRecordFragment sportRecordFragment = SportRecordFragment.Companion.newInstance();

    /**
     * Arguments read in onCreateView: phyMultiType, Content.type (the news label), newsNum and
     * newsTitle.
     */
    public static PhyStepDayFragment newInstance(Bundle bundle) {
        PhyStepDayFragment fragment = new PhyStepDayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mRootView is the field from BaseFragment that holds the inflated layout.
        mRootView = inflater.inflate(R.layout.fragment_phy_step_day, container, false);
        // Keeps the Unbinder, whose null value later tells network callbacks that the view is
        // gone.
        bind = ButterKnife.bind(this, mRootView);
        // Balanced by the unregister in onDestroyView; stepChangeCallback is the subscriber.
        EventBus.getDefault().register(this);

        Bundle arguments = getArguments();
        if (arguments != null) {
            this.type = arguments.getString("phyMultiType");
            this.newsLable = arguments.getString(Content.type);
            this.newsNum = arguments.getString("newsNum");
            this.newsTitle = arguments.getString("newsTitle");
        } else {
            this.type = "weekStep";
        }
        return mRootView;
    }

    @Override
    protected void initData() {
        super.initData();
        initChart();
        initSportDiet();
        // An empty label hides the news card with INVISIBLE, which still keeps its space in the
        // layout; otherwise the child news fragment is asked for its content.
        if (StringUtils.isEmpty(newsLable)) {
            fragmentCard.setVisibility(View.INVISIBLE);
        } else {
            fragmentCard.setVisibility(View.VISIBLE);
            // The news fragment is found by id in the child fragment manager; if it is absent,
            // nothing is requested.
            PhyNewsPartFragment fragment = (PhyNewsPartFragment) getChildFragmentManager().findFragmentById(R.id.newFragmentPart);
            if (fragment != null) {
                fragment.requestData(newsNum, newsLable, newsTitle);
            }
        }
    }

    /**
     * 运动饮食摄入
     */
    private void initSportDiet() {
        // Placed through the child fragment manager under a fixed tag, so repeated calls
        // replace rather than stack.
        CommonUtil.replace(sportRecordFragment, getChildFragmentManager(), R.id.fcSportFragment, "PhyStepDayFragmentSportRecordFragment");
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Only the user id and type go into the request; the formatted date just becomes curDate.
        requestData(simpleDateFormat.format(new Date()));
    }

    /**
     * 请求趋势数据
     *
     * @param date
     */
    private void requestData(String date) {

        // Stored before the request is sent, so a refresh triggered in onResume repeats the same
        // date.
        this.curDate = date;

        mActivity.showLoding();
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, GlobalApp.getInstance().getUserid());
        params.put(Content.type, type);
        MyOkHttp.get().postJsonD(BaseUrl.getMoveStepRecord, params, new MyGsonResponseHandler<StepChartBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {

                mActivity.dismissLoding();
                // The loading dialog is dismissed first in every case, but if the view was
                // destroyed nothing else runs, because the views are no longer bound.
                if (bind == null) {
                    return;
                }

                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                Message msg = Message.obtain();
                msg.what = -1;
                // A failure clears the old result, so the screen shows placeholders instead of
                // stale numbers.
                stepChartBean = null;
                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(int statusCode, StepChartBean response) {

                mActivity.dismissLoding();
                if (bind == null) {
                    return;
                }

                Message msg = Message.obtain();
                // Code "0" with rows gives what 1, and with an empty list gives -1. Code "0" with
                // null data leaves what at its default 0, which processHandlerMsg treats like -1,
                // and showOtherData then shows placeholders.
                if (response != null && "0".equals(response.getCode())) {
                    stepChartBean = response;
                    if (stepChartBean.getData() != null) {
                        stepList = response.getData().getList();
                        if (!ListUtils.isEmpty(stepList)) {
                            msg.what = 1;
                        } else {
                            msg.what = -1;
                        }
                    }
                } else {
                    msg.what = -1;
                    stepChartBean = null;
                }
                // The reply is handed to the handler rather than used right away;
                // processHandlerMsg does all the view updates.
                handler.sendMessage(msg);
            }
        });
    }

    private void initChart() {
        //barChart
        if (waterBarChart.getData() != null) {
            // Clears earlier bars before the chart is set up again, so a redraw never shows values
            // mixed with the previous ones.
            waterBarChart.clearValues();
        }
        ChartCommonUtils.initBarChart(waterBarChart, "chart_type_knowledge_bar");
    }

    private void clearAllChartValue() {
        yValue.clear();
        xValue.clear();
    }

    /**
     * 根据不同的时间获取对应的数据
     */
    private void processSugarData() {
        // Converts stepList into the bar entries and labels for the current type; yValue and
        // xValue must already be cleared.
        CharUtil.disPhyStepBarChartList(stepList, yValue, xValue, type);
    }

    @Override
    protected void initView() {
        super.initView();
        // The period arrows are hidden on this screen, and tvTime shows the returned date range.
        ivChangeLeft.setVisibility(View.GONE);
        ivChangeRight.setVisibility(View.GONE);
    }

    @OnClick({R.id.tvSetPlan})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tvSetPlan:
                setTarget();
                break;

        }
    }

    /**
     * 处理接口返回的数据
     *
     * @param msg
     */
    private void processHandlerMsg(Message msg) {
        // Order matters: reset the chart and the lists, refresh the text from stepChartBean, then
        // draw only when what is 1.
        initChart();
        clearAllChartValue();
        showOtherData();
        if (msg.what == 1) {
            processSugarData();
            drawChart();
        } else {
            emptyChart();
        }
    }

    /**
     * 设置目标步数
     */
    private void setTarget() {
        //弹框
        InputDialog inputDialog = new InputDialog(getActivity(), getResources().getString(R.string.step_hint_04));
        inputDialog.setOnOkListener(content -> {
            // An empty entry or one that parses to 0 is rejected with a toast, and the dialog
            // stays open for another try.
            if (TextUtils.isEmpty(content) || Integer.parseInt(content) == 0) {
                ToastUtils.showShort(GlobalApp.getContext(), getResources().getString(R.string.step_hint_05));
                return;
            }
            inputDialog.dismiss();

            HashMap<String, String> params = new HashMap<>();
            params.put(Content.userId, GlobalApp.getInstance().getUserid());
            params.put(Content.type, "1");
            params.put("step", content);

            MyOkHttp.get().getJson(BaseUrl.saveMoveStep, params, "", new MyJsonResponseHandler() {

                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    // Starts as 1, so a reply with no readable "code" is treated as a failure.
                    int code = 1;
                    try {
                        code = response.getInt("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (code == 0) {
                        // 成功
                        ToastUtils.showShort(GlobalApp.getContext(),
                                GlobalApp.getContext().getResources().getString(R.string.save_data_success_title));

                        // Tells other screens listening for "home_live_part_callback" that the
                        // target changed, then reloads this screen.
                        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                        //重新加载数据
                        loadData();
                    } else {
                        // 失败
                        ToastUtils.showShort(GlobalApp.getContext(),
                                GlobalApp.getContext().getResources().getString(R.string.save_data_failure_title));
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    ToastUtils.showShort(GlobalApp.getContext(),
                            GlobalApp.getContext().getResources().getString(R.string.save_data_failure_title));
                }
            });
        });
        inputDialog.show();
        // Entries are limited to six characters, so the target stays below one million.
        inputDialog.setMaxLength(6);
    }

    /**
     * 显示用户控件
     */
    private void showOtherData() {
        // A missing result blanks all five text fields with placeholder strings.
        if (stepChartBean == null || stepChartBean.getData() == null) {
            //无数据展示默认页
            tvDstNumber.setText(getText(R.string.null_text));
            tvDstDec.setText(getText(R.string.null_text));
            tvTime.setText(getText(R.string.null_text_long));
            tvNum01.setText(getText(R.string.null_text));
            tvNum02.setText(getText(R.string.null_text));
        } else {
            String deadline = stepChartBean.getData().getDateRange();
            // A date range is reformatted from yyyy.MM.dd into the app's display pattern; without
            // one, the long placeholder is shown.
            CharSequence date = !StringUtils.isEmpty(deadline)
                    ? Utils.customFormatDate(deadline, "yyyy.MM.dd", getString(R.string.date_formata1))
                    : getText(R.string.null_text_long);

            tvTime.setText(date);
            tvDstNumber.setText(stepChartBean.getData().getTargetStep());
            // Only the exact string "0" counts as the target being met; any other value fills the
            // step_hint1 template.
            if (stepChartBean.getData().getStepLeft().equals("0")) {
                tvDstDec.setText(GlobalApp.getContext().getResources().getString(R.string.dst_already_complete));
            } else {
                String step = stepChartBean.getData().getStepLeft();
                tvDstDec.setText(String.format(getString(R.string.step_hint1), step));
            }

            String distanceNumber = "";
            // Values below 100 are shown as given with the mi_length unit; larger ones are divided
            // by 1000 with gongli_length, so 2500 becomes "2.50". A value that is not numeric
            // throws NumberFormatException.
            float distance = Float.valueOf(stepChartBean.getData().getDistanceTotal());
            if (distance < 100) {
                distanceNumber = String.format("%s", format.format(distance));
                tvUnit01.setText(getString(R.string.mi_length));
            } else {
                distanceNumber = String.format("%s", format.format(distance / 1000));
                tvUnit01.setText(getString(R.string.gongli_length));
            }
            tvNum01.setText(distanceNumber);
            tvNum02.setText(stepChartBean.getData().getCalorieTotal());
        }
    }

    private void emptyChart() {
        if (drinkWaterChartData != null) {
            drinkWaterChartData.showNoData();
        }
    }

    private void drawChart() {
        if (!ListUtils.isEmpty(stepList)) {
            // A new chart bean is built on every draw and given the freshly converted entries and
            // labels.
            drinkWaterChartData = new BarChartDataBean.Builder(waterBarChart)
                    .tittle("")
                    .yVals(yValue)
                    .xVals(xValue)
                    .isWeek(true)
                    .build();
            drinkWaterChartData.showData();
            // The marker that appears on a tapped bar shows the bushu label and the bu unit.
            drinkWaterChartData.showMarkerView(mActivity, getString(R.string.bushu), getString(R.string.bushu) + ":", getString(R.string.bu), "", false);
        }
    }

    /**
     * 是否进行刷新回调
     */
    private boolean isCallbackRefresh = false;

    @Override
    public void onResume() {
        super.onResume();
        if (isCallbackRefresh) {
            //刷新
            requestData(curDate);
            CommonUtil.quickLog("步数日页面刷新");
            // Reset after use so later resumes without a new event do not request again.
            isCallbackRefresh = false;
        }
    }

    /**
     * 步数变化回调处理
     *
     * @param refreshEventBean 回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stepChangeCallback(RefreshEventBean refreshEventBean) {
        // Only a "sport_input_callback_type02" event whose refresh flag is set marks the data as
        // stale.
        if ("sport_input_callback_type02".equals(refreshEventBean.getType()) && refreshEventBean.isRefresh()) {
            isCallbackRefresh = true;
        }
    }

    @Override
    public void onDestroyView() {
        // Nulling bind after unbinding is what the network callbacks check before touching views.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Delivers reply messages to the fragment; if getRef returns null, the message is dropped.
     */
    private static class MyHandler extends UIHandler<PhyStepDayFragment> {
        MyHandler(PhyStepDayFragment ref) {
            super(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PhyStepDayFragment fragment = getRef();
            if (fragment != null) {
                fragment.processHandlerMsg(msg);
            }
        }
    }
}
