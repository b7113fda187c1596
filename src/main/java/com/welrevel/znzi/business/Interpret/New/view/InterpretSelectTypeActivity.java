/*
 * Shows a health-report interpretation package for one user and leads from package choice to the
 * next booking screen. getSinglePackage loads the package list, and setDefaultPack stores it and
 * selects the first entry into packageListBean, which later steps read. Pressing the action button
 * first requires a loaded package. It can then run a check on a preselected doctor, and
 * handleCheckReportNext decides whether a daily order needs the pending-order check. That check
 * either opens a dialog, which leads to resuming payment or to resetting the order and going on,
 * or it calls nextStep, which starts InterpretDescribeActivity with the collected extras.
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myutil.DeviceUtils;
import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.UserDialog;
import com.welrevel.znzi.business.Interpret.New.bean.CheckOrderWaitStatusBean;
import com.welrevel.znzi.business.Interpret.New.help.CheckDoctorPermissionHelp;
import com.welrevel.znzi.business.Interpret.New.help.OnCheckDoctorPermissionListener;
import com.welrevel.znzi.business.pay.adapter.GridSpacingItemDecoration;
import com.welrevel.znzi.business.pay.adapter.ServiceExplainAdapter;
import com.welrevel.znzi.business.pay.adapter.ServiceTypeAdapter;
import com.welrevel.znzi.business.pay.bean.PayServiceBean;
import com.welrevel.znzi.business.pay.bean.ServiceExplainBean;
import com.welrevel.znzi.layoutManager.MyGridLayoutManager;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.SpanUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.ktx.CommonUtil;
import com.welrevel.znzi.utils.ktx.ResourceCompat;
import com.welrevel.znzi.utils.language.LanguageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 健康解读套餐类型选择
 */
public class InterpretSelectTypeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rvServiceSelect)
    RecyclerView rvServiceSelect;
    private Unbinder mUnbinder;

    @BindView(R.id.btnShowReportDemo)
    Button btnShowReportDemo;
    @BindView(R.id.btn_show_case_01)
    Button btnShowCaseO1;
    @BindView(R.id.btn_show_case_02)
    Button btnShowCaseO2;
    @BindView(R.id.btn_action)
    Button btnAction;

    @BindView(R.id.ll_case_rely)
    LinearLayout llCaseRely;
    @BindView(R.id.llPackRely)
    LinearLayout llPackRely;

    private String userId;
    private String deviceId;
    private String dateStr;
    /**
     * Holds one of "dayType", "7Type", "30Type" or "90Type", the values the code switches on; only
     * "dayType" triggers the pending-order check, and the value also picks the sample-case type
     * sent to the web dialog.
     */
    private String orderType;
    private String mReportId;
    private ServiceTypeAdapter mAdapter;
    /**
     * Filled with three entries in initData before initServiceIntroduction builds its adapter, so
     * the grid has content on its first layout.
     */
    private final List<ServiceExplainBean> consultancyServicesExplainList = new ArrayList<>();
    /**
     * Receives the server package list; it is cleared on every load, and the action button refuses
     * to continue while it is empty.
     */
    private final List<PayServiceBean.DataBean.OrderPackageListBean> packDataList = new ArrayList<>();
    /**
     * The package the user continues with; its id, versionType and preferentialPrice are forwarded
     * by nextStep, and versionType also feeds the report type used in the doctor check.
     */
    private PayServiceBean.DataBean.OrderPackageListBean packageListBean;
    // 预先选择的医生ID
    private String advanceSelectDoctorId;
    /**
     * Name and time window of the preselected doctor, read from intent extras; the start and end
     * times are passed only to the doctor permission check.
     */
    private String advanceSelectDoctorName;
    private String advanceSelectDoctorStartTime;
    private String advanceSelectDoctorEndTime;
    /**
     * True only when both the preselected doctor id and name are non-empty; together with
     * isNeedCheckPermission it decides whether the doctor check runs before continuing.
     */
    private boolean isAdvanceSelectDoctor = false;
    // 是否需要校验医生状态
    private boolean isNeedCheckPermission = false;
    // 检查医生权限的帮助类
    private final CheckDoctorPermissionHelp checkDoctorPermissionHelp = new CheckDoctorPermissionHelp();

    // 套餐类型请求参数
    private static final String DAILY_TYPE = "3";
    private static final String WEEK_TYPE = "5";
    private static final String MONTH_TYPE = "6";
    private static final String SEASON_TYPE = "7";
    /**
     * Column count of the package grid and of its spacing decoration, which must agree so that
     * spacing is computed per column.
     */
    private static final int SPAN_COUNT = 2;

    /**
     * Views are bound before setInit runs, so the bound fields are already set for whatever
     * setInit triggers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interpret_select_type);
        mUnbinder = ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    /**
     * Copies all routing data out of the launching intent into fields, because later steps read
     * the fields rather than the intent; with no intent it shows a toast and closes the screen.
     */
    @Override
    protected void initData() {
        super.initData();
        centerText.setText(R.string.daily_report_interpret_service_text);
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra(Content.userId);
            deviceId = intent.getStringExtra(Content.deviceId);
            dateStr = intent.getStringExtra(Content.date);
            orderType = intent.getStringExtra(Content.orderType);
            mReportId = intent.getStringExtra(Content.reportId);

            advanceSelectDoctorId = intent.getStringExtra(Content.doctorId);
            advanceSelectDoctorName = intent.getStringExtra(Content.doctorName);
            advanceSelectDoctorStartTime = intent.getStringExtra(Content.startTime);
            advanceSelectDoctorEndTime = intent.getStringExtra(Content.endTime);
            isNeedCheckPermission = intent.getBooleanExtra("isNeedCheckPermission",false);
            // If only one of id and name is present, the flag stays false and the doctor check is
            // skipped, but nextStep still forwards whatever id and name were given.
            if (!StringUtils.isEmpty(advanceSelectDoctorId) && !StringUtils.isEmpty(advanceSelectDoctorName)) {
                isAdvanceSelectDoctor = true;
                CommonUtil.quickLog("提前选择了医生，ID：" + advanceSelectDoctorId + " , 姓名：" + advanceSelectDoctorName);
            }

            // The first title comes from resources and the other two are fixed strings; their
            // order is the order of the three grid cells.
            consultancyServicesExplainList.add(new ServiceExplainBean(R.mipmap.icon_vip_pic_v15, getResources().getString(R.string.consultancy_services_explain_item_01_title)));
            consultancyServicesExplainList.add(new ServiceExplainBean(R.mipmap.icon_vip_pic_v21,"1对1健康服务"));
            consultancyServicesExplainList.add(new ServiceExplainBean(R.mipmap.icon_vip_pic_v16,"全方位数据分析"));
            initServiceIntroduction();
        } else {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.invalid_request_hint);
            finish();
        }
    }

    private void initServicePackage() {
        mAdapter = new ServiceTypeAdapter(packDataList, mContext);
        MyGridLayoutManager manager = new MyGridLayoutManager(mContext, SPAN_COUNT);
        manager.setScrollEnabled(false);
        mAdapter.setServiceTypeSelectListener(pos -> {
            mAdapter.setClickPos(pos);
            mAdapter.notifyDataSetChanged();
            packageListBean = packDataList.get(pos);
        });

        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(SPAN_COUNT, DeviceUtils.dip2px(mContext, 20), false);
        rvServiceSelect.addItemDecoration(itemDecoration);
        rvServiceSelect.setLayoutManager(manager);
        rvServiceSelect.setAdapter(mAdapter);
    }

    /**
     * Lays out the service explanation as a three-column grid with scrolling turned off and 20dp
     * spacing converted to pixels for the device.
     */
    private void initServiceIntroduction() {
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(this, 3);
        gridLayoutManager.setScrollEnabled(false);
        int horizontalSpacing = DeviceUtils.dip2px(mContext, 20);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, horizontalSpacing, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        ServiceExplainAdapter adapter = new ServiceExplainAdapter(InterpretSelectTypeActivity.this, consultancyServicesExplainList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Starts loading the package list, which fills the package area and enables the action
     * button's guard to pass.
     */
    @Override
    protected void initView() {
        super.initView();
        getSinglePackage();
    }

    @Deprecated
    private void getPackageList() {
        HashMap<String, String> paramMap = new HashMap<>();
        switch (orderType) {
            case "7Type":
                paramMap.put(Content.type, WEEK_TYPE);
                break;
            case "dayType":
                paramMap.put(Content.type, DAILY_TYPE);
                break;
            case "30Type":
                paramMap.put(Content.type, MONTH_TYPE);
                break;
            case "90Type":
                paramMap.put(Content.type, SEASON_TYPE);
                break;
        }

        MyOkHttp.get().getJson(BaseUrl.getOrderPackageList, paramMap, "", new MyGsonResponseHandler<PayServiceBean>() {
            @Override
            public void onSuccess(int statusCode, PayServiceBean bean) {
                if (bean.getCode() == 0) {
                    runOnUiThread(() -> {
                        llCaseRely.setVisibility(View.VISIBLE);
                        packDataList.clear();
                        packDataList.addAll(bean.getData().getOrderPackageList());
                        packageListBean = packDataList.get(0);
                        mAdapter.notifyDataSetChanged();
                    });
                } else {
                    llCaseRely.setVisibility(View.GONE);
                    ToastUtils.showShort(GlobalApp.getContext(), bean.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                ToastUtils.showShort(GlobalApp.getContext(), error);
                llCaseRely.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Requests the daily package list with version "2" for the logged-in user taken from
     * GlobalApp. On code 0 with a non-null data object it shows the package area and applies the
     * list. A non-zero code or null data falls through to hiding the area and toasting the server
     * message, and a request failure does the same with the error text.
     */
    private void getSinglePackage() {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put(Content.type, DAILY_TYPE);
        paramMap.put("version", "2");
        // This local userId shadows the field, so the request uses the GlobalApp user rather than
        // the one passed in the intent.
        String userId = GlobalApp.getInstance().getUserid();
        paramMap.put(Content.userId, userId);
        MyOkHttp.get().getJson(BaseUrl.getOrderPackageList, paramMap, "", new MyGsonResponseHandler<PayServiceBean>() {
            @Override
            public void onSuccess(int statusCode, PayServiceBean bean) {
                if (bean.getCode() == 0) {
                    PayServiceBean.DataBean data = bean.getData();
                    if (data != null) {
                        llPackRely.setVisibility(View.VISIBLE);
                        setDefaultPack(data.getOrderPackageList());
                        return;
                    }
                }

                llPackRely.setVisibility(View.GONE);
                ToastUtils.showShort(GlobalApp.getContext(), bean.getMsg());
            }

            @Override
            public void onFailure(int statusCode, String error) {
                llPackRely.setVisibility(View.GONE);
                ToastUtils.showShort(GlobalApp.getContext(), error);
            }
        });
    }

    /**
     * Clears the old list first so repeated loads never duplicate entries. With a null or empty
     * list, packDataList stays empty and the title is not updated, so the action button stops with
     * a hint. With a list of two packages, the first one becomes packageListBean and its
     * preferentialPrice is shown in the title.
     */
    private void setDefaultPack(List<PayServiceBean.DataBean.OrderPackageListBean> packageList) {
        packDataList.clear();
        if (!ListUtils.isEmpty(packageList)) {
            packDataList.addAll(packageList);
            packageListBean = packDataList.get(0);
            setPackTitle(tvPackTitle, packageListBean.getPreferentialPrice());
            tvPackDesc.setText(ResourceCompat.getString(R.string.interpret_single_pack_desc_text));
        }
    }

    /**
     * Returns early when AntiDoubleUtils reports the click as invalid. Case button 01 passes "1",
     * which adds no state parameter, and case button 02 passes "", which adds "&state=1".
     */
    @OnClick({R.id.back, R.id.btn_action, R.id.btnShowReportDemo,
            R.id.btn_show_case_01, R.id.btn_show_case_02})
    public void onClick(View v) {
        if (AntiDoubleUtils.isInvalidClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btnShowReportDemo:
                showNewInterpretCase();
                break;
            case R.id.btn_show_case_01:
                showInterpretCase(orderType, "1");
                break;
            case R.id.btn_show_case_02:
                showInterpretCase(orderType, "");
                break;
            case R.id.btn_action:
                // Every later path uses packageListBean, so stopping here covers all of them when
                // the list did not load.
                if (packageListBean == null || packDataList.size() <= 0) {
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.not_get_package_list_title_hint);
                    return;
                }
                // The doctor check runs only when a doctor was fully preselected and the caller
                // asked for verification; otherwise the flow continues directly.
                if (isAdvanceSelectDoctor && isNeedCheckPermission) {
                    //医生状态校验
                    checkDoctorPermission();
                } else {
                    handleCheckReportNext();
                }
                break;
            default:
                break;
        }
    }

    // 判断预先选择的医生当前是否可预约
    private void checkDoctorPermission() {
        // The report type is derived from orderType and the selected package's versionType. The
        // helper's loading callbacks drive this screen's spinner. Passing the check continues to
        // handleCheckReportNext, and choosing another doctor closes this screen.
        if (checkDoctorPermissionHelp != null) {
            checkDoctorPermissionHelp.checkPermission(this,
                    Utils.getReportType(orderType, packageListBean.getVersionType()),
                    advanceSelectDoctorId,
                    advanceSelectDoctorStartTime,
                    advanceSelectDoctorEndTime,
                    new OnCheckDoctorPermissionListener() {
                        @Override
                        public void showLoading() {
                            showLoding();
                        }

                        @Override
                        public void dismissLoading() {
                            dismissLoding();
                        }

                        @Override
                        public void validPassed() {
                            CommonUtil.quickLog("医生权限校验通过");
                            handleCheckReportNext();
                        }

                        @Override
                        public void selectOther() {
                            finish();
                        }
                    });
        }
    }

    /**
     * Only a daily order with a date goes through the server pending-order check. For example,
     * "7Type" goes straight to nextStep, and so does "dayType" with an empty date, while "dayType"
     * with a date calls checkOrderStatus.
     */
    private void handleCheckReportNext() {
        if (orderType.equals("dayType")) {
            // 单日判断是否需要进行订单健康解读订单有效检查
            if (StringUtils.isEmpty(dateStr)) {
                nextStep();
            } else {
                checkOrderStatus();
            }
        } else {
            nextStep();
        }
    }

    /**
     * Posts the user, date and report id with a spinner shown. The response code is compared as
     * the string "0", and only then does dealWithResult run on the UI thread; otherwise it toasts
     * the server message, or a generic load error when the body is null.
     */
    private void checkOrderStatus() {
        showLoding();
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put(Content.userId, userId);
        paramMap.put(Content.date, dateStr);
        paramMap.put(Content.reportId, mReportId);
        MyOkHttp.get().postJsonD(BaseUrl.getApplyOrderReoprt, paramMap, new GsonResponseHandler<CheckOrderWaitStatusBean>() {
            @Override
            public void onSuccess(int statusCode, CheckOrderWaitStatusBean bean) {
                dismissLoding();
                if (bean != null && "0".equals(bean.getCode())) {
                    runOnUiThread(() -> dealWithResult(bean));
                } else {
                    ToastUtils.showShort(GlobalApp.getContext(), bean != null ? bean.getMsg() : ResourceCompat.getString(R.string.state_load_error));
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                dismissLoding();
                ToastUtils.showShort(GlobalApp.getContext(), error);
            }

            @Override
            public void netError() {
            }

            @Override
            public void onGoLogin(int flag, String reMsg) {
            }
        });


    }

    /**
     * waitStatus "0" with data means a pending order exists, so the data is saved for the dialog
     * buttons and the dialog opens. Status "0" without data only toasts. Any other waitStatus,
     * including null, goes on to nextStep.
     */
    private void dealWithResult(CheckOrderWaitStatusBean checkOrderWaitStatusBean) {
        if (checkOrderWaitStatusBean != null) {
            String waitStatus = checkOrderWaitStatusBean.getWaitStatus();
            if ("0".equals(waitStatus)) {
                orderWaitStatusData = checkOrderWaitStatusBean.getData();
                if (orderWaitStatusData != null) {
                    showCheckWaitDialog();
                } else {
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.not_find_data_check_network_hint);
                }
            } else {
                nextStep();
            }
        } else {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.not_find_data_check_network_hint);
        }

    }

    /**
     * Shared between dealWithResult and the dialog's click lambdas, which read this field at click
     * time, so a dialog built earlier still acts on the latest result.
     */
    private CheckOrderWaitStatusBean.DataBean orderWaitStatusData;

    /**
     * Builds the dialog only once and reuses it on later calls; each button runs its action first
     * and then dismisses the dialog.
     */
    private void showCheckWaitDialog() {
        if (mWaitPayStatusDialog == null) {
            mWaitPayStatusDialog = new UserDialog.Builder(mContext, R.style.UserDialogStyle)
                    .view(R.layout.layout_order_check_dialog)
                    .cancelable(true)
                    .setDimEnabled(true)
                    .cancelTouchOut(true)
                    .widthDimenRes(R.dimen.size260)
                    .heightDimenRes(R.dimen.size180)
                    .addViewOnclick(R.id.btnAgain, view -> {
                        againOrder(orderWaitStatusData);
                        mWaitPayStatusDialog.dismiss();
                    }).addViewOnclick(R.id.btnContinue, view -> {
                        continuePay(orderWaitStatusData);
                        mWaitPayStatusDialog.dismiss();
                    })
                    .build();
        }

        mWaitPayStatusDialog.show();
    }

    /**
     * Forwards the pending order's own user, date, doctor, price, id, number and valid time, not
     * this screen's selection. The type is fixed to "dayType" because only the daily path can
     * reach this method, and it always sets entranceType to 1.
     */
    private void continuePay(CheckOrderWaitStatusBean.DataBean waitOrderBean) {
        Intent intent = new Intent(InterpretSelectTypeActivity.this, InterpretWaitPayOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(Content.userId, waitOrderBean.getUserId());
        bundle.putString(Content.date, waitOrderBean.getReportDate());
        bundle.putString(Content.doctorName, waitOrderBean.getDoctorName());
        bundle.putString(Content.orderPrice, waitOrderBean.getDoctorPrice());
        bundle.putString(Content.interpretOrderType, "dayType");
        bundle.putString(Content.anlyzeApplyId, waitOrderBean.getId());
        bundle.putString(Content.orderNum, waitOrderBean.getOrderNumber());
        bundle.putString(Content.endTime, waitOrderBean.getValidTime());
        bundle.putInt(Content.entranceType, 1);
        intent.putExtra(Content.bundle, bundle);
        startActivity(intent);
    }

    /**
     * Posts the user, report id and the pending order's id and number. A code of 0 continues to
     * nextStep on the UI thread with the currently selected package, and a non-zero code toasts
     * the server message. A JSON parse error is only printed, after the spinner has already been
     * dismissed.
     */
    private void againOrder(CheckOrderWaitStatusBean.DataBean waitOrderBean) {
        if (waitOrderBean != null) {
            showLoding();
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put(Content.userId, userId);
            paramMap.put(Content.reportId, mReportId);
            paramMap.put(Content.applyId, waitOrderBean.getId());
            paramMap.put(Content.orderNum, waitOrderBean.getOrderNumber());

            MyOkHttp.get().postJsonD(BaseUrl.updateOrderStatusUnpaid, paramMap, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    dismissLoding();
                    try {
                        if (response.getInt("code") == 0) {
                            runOnUiThread(InterpretSelectTypeActivity.this::nextStep);
                        } else {
                            ToastUtils.showShort(GlobalApp.getContext(), response.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, String error) {
                    dismissLoding();
                    ToastUtils.showShort(GlobalApp.getContext(), error);
                }

                @Override
                public void netError() {
                }

                @Override
                public void onGoLogin(int flag, String reMsg) {
                }
            });
        }
    }

    /**
     * Safe to read packageListBean here because every path into this method starts behind the
     * action button's null and empty check. The doctor id and name are forwarded even when they
     * were not both set, so they may be null.
     */
    private void nextStep() {
        Intent intent = new Intent(InterpretSelectTypeActivity.this, InterpretDescribeActivity.class);
        intent.putExtra(Content.userId, userId);
        intent.putExtra(Content.deviceId, deviceId);
        intent.putExtra(Content.date, dateStr);
        intent.putExtra(Content.orderType, orderType);
        intent.putExtra(Content.packageId, packageListBean.getId());
        intent.putExtra(Content.versionType, packageListBean.getVersionType());
        intent.putExtra(Content.orderPrice, packageListBean.getPreferentialPrice());
        intent.putExtra(Content.doctorId, advanceSelectDoctorId);
        intent.putExtra(Content.doctorName, advanceSelectDoctorName);
        startActivity(intent);
    }

    /**
     * Builds the sample-case URL from the type, the state and the cached language. For example,
     * "30Type" with state "" gives explainCases + "?type=month&state=1&language=" plus the
     * language. An unrecognised orderType leaves type empty.
     */
    private void showInterpretCase(String orderType, String state) {
        InterpretShowCaseDialog interpretShowCaseDialog = new InterpretShowCaseDialog(mContext);
        String typeParam = "";
        String stateParam = "";
        String cacheLanguage = LanguageUtil.getLanguageResult();
        String language = "&language=" + cacheLanguage;

        switch (state) {
            case "":
                stateParam = "&state=1";
                break;
            default:
                stateParam = "";
                break;
        }
        switch (orderType) {
            case "dayType":
                typeParam = "daily";
                break;
            case "7Type":
                typeParam = "week";
                break;
            case "30Type":
                typeParam = "month";
                break;
            case "90Type":
                typeParam = "season";
                break;
            default:
                break;
        }
        String cz = BaseUrl.explainCases + "?type=" + typeParam + stateParam + language;
        interpretShowCaseDialog.setWebViewData(cz);
        interpretShowCaseDialog.show();
    }

    /**
     * Uses the same orderType-to-type mapping as showInterpretCase but with the second base URL
     * and no state parameter, e.g. "dayType" gives "?type=daily&language=" plus the language.
     */
    private void showNewInterpretCase() {
        InterpretShowCaseDialog interpretShowCaseDialog = new InterpretShowCaseDialog(mContext);
        String typeParam = "";
        String cacheLanguage = LanguageUtil.getLanguageResult();
        String language = "&language=" + cacheLanguage;

        switch (orderType) {
            case "dayType":
                typeParam = "daily";
                break;
            case "7Type":
                typeParam = "week";
                break;
            case "30Type":
                typeParam = "month";
                break;
            case "90Type":
                typeParam = "season";
                break;
            default:
                break;
        }
        String cz = BaseUrl.explainCasesVersion2 + "?type=" + typeParam + language;
        interpretShowCaseDialog.setWebViewData(cz);
        interpretShowCaseDialog.show();
    }

    /**
     * Releases the ButterKnife bindings created in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }


    /**
     * Builds the title text, a space of size6, then "¥" at size14 and the price at size24, both in
     * the main colour. For example, price "19.9" shows the title followed by a larger "¥19.9". The
     * price goes through CommonUtil.maybeEmpty before it is appended.
     */
    private void setPackTitle(TextView tv, String price) {
        SpanUtils.with(tv)
                .append(ResourceCompat.getString(R.string.interpret_daily_title))
                .appendSpace(ResourceCompat.getDimensionPixelSize(R.dimen.size6))
                .append("¥")
                .setFontSize(ResourceCompat.getDimensionPixelSize(R.dimen.size14), false)
                .setForegroundColor(ResourceCompat.getColor(R.color.colorMain))
                .append(CommonUtil.maybeEmpty(price))
                .setFontSize(ResourceCompat.getDimensionPixelSize(R.dimen.size24), false)
                .setForegroundColor(ResourceCompat.getColor(R.color.colorMain))
                .create();
    }

    /**
     * Filled by setDefaultPack once packages arrive: the title gets the first package's price, and
     * the description gets a fixed resource string.
     */
    @BindView(R.id.tvPackTitle)
    TextView tvPackTitle;
    @BindView(R.id.tvPackDesc)
    TextView tvPackDesc;

    /**
     * Created lazily by showCheckWaitDialog and then reused for every later pending-order prompt.
     */
    private UserDialog mWaitPayStatusDialog;
}
