/*
 * Lets the user pick a doctor for a report-reading or question order, submits the order with any
 * attached images, and then opens the payment screen. Normally initView fetches "my doctors" (up
 * to 3) and recommended doctors into two lists. A tap on a doctor goes through a service-hours
 * check, an optional confirm dialog and a server-side eligibility check before updateInterpretInfo
 * submits the order. If the caller already supplied a doctor, the lists are skipped and initData
 * submits the order straight away. Network callbacks post to the handler, whose message codes
 * drive refreshing the lists (0), opening payment (10) or showing an error toast (11).
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.DeviceUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Interpret.New.adapter.MyDoctorAdapter;
import com.welrevel.znzi.business.Interpret.New.adapter.RecommendDoctorAdapter;
import com.welrevel.znzi.business.Interpret.New.bean.AnalyzeDoctorBean;
import com.welrevel.znzi.business.Interpret.New.bean.ReportAnlyzeApplyBean;
import com.welrevel.znzi.business.Interpret.adapter.ProblemSaveOrderBean;
import com.welrevel.znzi.business.pay.adapter.GridSpacingItemDecoration;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.ktx.CommonUtil;
import com.welrevel.znzi.widget.CommonAlertDialog;
import com.welrevel.znzi.widget.UploadProgressBarDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 解读下单时，选择医生界面
 */
public class InterpretSelectDoctorActivity extends BaseActivity {
    @BindView(R.id.rl_my_doctor)
    RecyclerView rlMyDoctor;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.rl_recommend_doctor)
    RecyclerView rlRecommendDoctor;
    /**
     * Adapters are created in initView only when no doctor was preselected, so in that mode both
     * stay null and the handler's case 0 must never run.
     */
    private MyDoctorAdapter myDoctorAdapter;
    private RecommendDoctorAdapter recommendDoctorAdapter;
    /**
     * Both lists start empty in initData and are replaced by the server's lists in getDoctorList;
     * they are handed to the adapters only when the handler receives message 0.
     */
    private List<AnalyzeDoctorBean.DataBean.MyDoctorListBean> myDoctorList;
    private List<AnalyzeDoctorBean.DataBean.RecommendDoctorListBean> recommendDoctorList;

    private Unbinder unbinder;

    private String userId;
    private String deviceId;
    private String date;
    private String doctorId;
    private String doctorName;
    private String packageId;
    private String price;
    /**
     * orderPrice comes from the caller; price is the price of the doctor actually chosen and is
     * what payOrder passes on as "price".
     */
    private String orderPrice;
    private String versionType;
    private String problemContent;
    private String medicationSitution;
    private String hospitalDiagnosis;
    private String selfHealthDesc;
    private ArrayList<String> uriList;
    /**
     * saveType selects the submit path: "0" and "2" go through putInterpretData, "1" through
     * putProblemData, and any other value submits nothing.
     */
    private String saveType;
    private String orderType;
    private ProblemSaveOrderBean problemSaveOrderBean;

    // 判断Uri来源：通过外部内容解析来存储的Uri content://media/external/images/media/733
    private static final String URI_TYPE_EXTERNAL = "content://media/external/images/media";

    // 判断Uri来源：FileProvider Uri content://com.welrevel.znzi.fileprovider/my_images/...
    private static final String URI_TYPE_FILE_PROVIDER = "content://com.welrevel.znzi.fileprovider/my_images";
    /**
     * 点击查询更多，跳转到更多医生列表的req code
     */
    private static final int MORE_DOCTOR_RESULT_CODE = 101;
    private CommonAlertDialog commonAlertDialog;
    /**
     * Hold the doctor id and bean from the latest showHintDialog call, so the reused dialog's
     * confirm listener acts on that doctor rather than the first one shown.
     */
    private String doctorIdTemp;
    private Object dataTemp;

    private String advanceSelectDoctorId;
    private String advanceSelectDoctorName;
    /**
     * Set in initData when the caller passed both a doctor id and name; initView and payOrder
     * check it to skip the lists and close this screen after opening payment.
     */
    private boolean isAdvanceSelectDoctor = false;

    /**
     * Only one of this and problemSaveOrderBean is set per submit path; payOrder copies ids from
     * whichever is non-null.
     */
    private ReportAnlyzeApplyBean reportAnlyzeApplyBean;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.rl_search_bar)
    RelativeLayout rlSearchBar;
    @BindView(R.id.tv_show_more)
    RelativeLayout tvShowMore;

    /**
     * Created during construction on the main thread, so its callback runs there and the network
     * callbacks can hand UI work to it with sendMessage.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A response can arrive after the user has left; returning early keeps a finishing
            // activity from touching adapters or starting the payment screen.
            if (isFinishing()) {
                Log.d("SelectDoctor", "Activity is Finishing");
                return false;
            }
            switch (msg.what) {
                case 0:
                    // Adapters receive whatever lists getDoctorList last stored; a response with a
                    // non-zero code still posts what 0 (the default of Message.obtain), so the
                    // adapters are refreshed with the lists they already had.
                    myDoctorAdapter.setMyDoctorListBeans(myDoctorList);
                    recommendDoctorAdapter.setRecommendDoctorList(recommendDoctorList);
                    break;
                case 10:
                    payOrder();
                    break;
                case 11:
                    ToastUtils.showShort(GlobalApp.getContext(), com.welrevel.znzi.R.string.order_generate_error_check_network_hint);
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.welrevel.znzi.R.layout.activity_interpret_select_doctor);
        // Views must be bound before setInit runs, because initialization reads bound views such
        // as scrollview and centerText.
        unbinder = ButterKnife.bind(this);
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
        Intent intent = getIntent();
        if (intent != null) {
            // The caller packs every argument into a Bundle stored under the "bundle" extra;
            // payOrder forwards the same keys in the same shape.
            Bundle bundle = intent.getBundleExtra("bundle");
            userId = bundle.getString(Content.userId);
            deviceId = bundle.getString(Content.deviceId);
            date = bundle.getString(Content.date);
            medicationSitution = bundle.getString("MedicationSitution");
            hospitalDiagnosis = bundle.getString("HospitalDiagnosis");
            selfHealthDesc = bundle.getString("SelfHealthDesc");
            uriList = bundle.getStringArrayList("uriList");
            packageId = bundle.getString(Content.packageId);
            versionType = bundle.getString(Content.versionType);
            orderPrice = bundle.getString(Content.orderPrice);
            saveType = bundle.getString(Content.saveType);
            problemContent = bundle.getString(Content.questions);
            orderType = bundle.getString(Content.orderType);
            advanceSelectDoctorId = bundle.getString(Content.doctorId);
            advanceSelectDoctorName = bundle.getString(Content.doctorName);
            // A preselection needs both an id and a name; if either is empty the normal list flow
            // runs.
            if (!StringUtils.isEmpty(advanceSelectDoctorId) && !StringUtils.isEmpty(advanceSelectDoctorName)) {
                CommonUtil.quickLog("提前选择了医生，ID：" + advanceSelectDoctorId + " , 姓名：" + advanceSelectDoctorName);
                // Hides the doctor lists, since no choice is offered in this mode.
                CommonUtil.gone(scrollview);
                isAdvanceSelectDoctor = true;
                final String doctorPrice;
                // 1: inspectAnlyze 仅有初检  0：reportAnlyze下单体检报告正常解读  2：reportAnlyze下单体检报告多次解读
                if ("1".equals(saveType)) {
                    doctorPrice = "10";
                } else {
                    doctorPrice = orderPrice;
                }
                // Submits the order at once, skipping the service-hours and eligibility checks
                // that a tapped doctor goes through.
                updateInterpretInfo(advanceSelectDoctorId, advanceSelectDoctorName, doctorPrice);
            } else {
                // Non-null empty lists are needed before initView builds the adapters from them.
                myDoctorList = new ArrayList<>();
                recommendDoctorList = new ArrayList<>();
            }
        } else {
            ToastUtils.showShort(GlobalApp.getContext(), com.welrevel.znzi.R.string.invalid_request_hint);
            this.finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The list setup and fetch run only when no doctor was preselected; otherwise only the
        // title changes, while the upload started in initData continues.
        if (!isAdvanceSelectDoctor) {
            centerText.setText(com.welrevel.znzi.R.string.hint_go_select_doctor);
            initMyDoctorList();
            initRecommendDoctorList();
            getDoctorList();
        } else {
            CommonUtil.quickLog("提前选择了医生，不在请求我的医生和推荐医生");
            centerText.setText("生成订单");
        }
    }

    /**
     * 描述: 初始化我的医生列表
     */
    private void initMyDoctorList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(InterpretSelectDoctorActivity.this);
        // A horizontal row with 10dp spacing, used for the small "my doctors" strip (the server is
        // asked for 3).
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        int spacingInPixels = DeviceUtils.dip2px(mContext, 10);
        rlMyDoctor.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, false));
        myDoctorAdapter = new MyDoctorAdapter(InterpretSelectDoctorActivity.this, myDoctorList);
        rlMyDoctor.setLayoutManager(linearLayoutManager);
        rlMyDoctor.setAdapter(myDoctorAdapter);
        // A tap starts the check chain with the report type derived from orderType and
        // versionType, and passes the tapped bean so later steps can read its id, name and price.
        myDoctorAdapter.setListener((int tag, AnalyzeDoctorBean.DataBean.MyDoctorListBean data) -> {
            String reportType = Utils.getReportType(orderType, versionType);
            Log.i("报告类型", reportType);
            checkServiceTime(data.getId(), reportType, data);
        });
    }

    /**
     * 描述: 初始化推荐医生列表
     */
    private void initRecommendDoctorList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(InterpretSelectDoctorActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recommendDoctorAdapter = new RecommendDoctorAdapter(InterpretSelectDoctorActivity.this, recommendDoctorList);
        // Nested scrolling is off so the list scrolls together with the enclosing NestedScrollView
        // instead of on its own.
        rlRecommendDoctor.setNestedScrollingEnabled(false);
        rlRecommendDoctor.setLayoutManager(linearLayoutManager);
        rlRecommendDoctor.setAdapter(recommendDoctorAdapter);
        recommendDoctorAdapter.setListener((int tag, AnalyzeDoctorBean.DataBean.RecommendDoctorListBean data) -> {
            String reportType = Utils.getReportType(orderType, versionType);
            Log.i("报告类型", reportType);
            checkServiceTime(data.getId(), reportType, data);
        });
    }

    /**
     * 描述: 判断当前时间是否在医生的服务时间范围内
     *
     * @param doctorId   医生id
     * @param reportType 报告类型
     * @param data       数据源
     */
    private <B> void checkServiceTime(String doctorId, String reportType, B data) {
        // Both times stay empty only when data is neither bean type, and the check at the early
        // return then stops the chain.
        String startTime = "";
        String endTime = "";
        if (data instanceof AnalyzeDoctorBean.DataBean.MyDoctorListBean) {
            AnalyzeDoctorBean.DataBean.MyDoctorListBean myDoctorListBean = (AnalyzeDoctorBean.DataBean.MyDoctorListBean) data;
            // A missing start or end time falls back to "0900" or "2300"; a bean with an empty end
            // time and start "0800" is checked as 0800 to 2300.
            startTime = !StringUtils.isEmpty(myDoctorListBean.getStartTime()) ? myDoctorListBean.getStartTime() : "0900";
            endTime = !StringUtils.isEmpty(myDoctorListBean.getEndTime()) ? myDoctorListBean.getEndTime() : "2300";
        }
        if (data instanceof AnalyzeDoctorBean.DataBean.RecommendDoctorListBean) {
            AnalyzeDoctorBean.DataBean.RecommendDoctorListBean recommendDoctorListBean = (AnalyzeDoctorBean.DataBean.RecommendDoctorListBean) data;
            startTime = !StringUtils.isEmpty(recommendDoctorListBean.getStartTime()) ? recommendDoctorListBean.getStartTime() : "0900";
            endTime = !StringUtils.isEmpty(recommendDoctorListBean.getEndTime()) ? recommendDoctorListBean.getEndTime() : "2300";
        }
        if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)) {
            return;
        }
        try {
            // Outside the service hours shows hint 01; inside the hours but within the last hour
            // before the end shows hint 02; otherwise the eligibility check runs directly. In both
            // hint cases the user must confirm before it runs.
            if (!Utils.isWithInServiceHours(startTime, endTime)) {
                showHintDialog(doctorId, reportType, data, getString(R.string.service_time_hint_01));
            } else {
                if (Utils.isWithInOneHourBeforeEnd(startTime, endTime)) {
                    showHintDialog(doctorId, reportType, data, getString(R.string.service_time_hint_02));
                } else {
                    checkDoctorValidity(doctorId, reportType, data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 提示框
    private <B> void showHintDialog(String doctorId, String reportType, B data, String hintContent) {
        doctorIdTemp = doctorId;
        dataTemp = data;
        // The dialog is created once and reused; later calls only replace the text.
        if (commonAlertDialog == null) {
            commonAlertDialog = new CommonAlertDialog(mContext);
            commonAlertDialog.setCancel(getString(R.string.service_time_menu_cancel));
            commonAlertDialog.setLongContent(hintContent);
            commonAlertDialog.setOk(getString(R.string.service_time_menu_ok));
            commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    // reportType here is the value captured on the first call, because the
                    // listener is created once, while doctorIdTemp and dataTemp always hold the
                    // latest doctor.
                    CommonUtil.quickLog("开始检查医生是否可以解读指定的报告类型，reportType：" + reportType + "，doctorId：" + doctorIdTemp + ", data: " + dataTemp);
                    checkDoctorValidity(doctorIdTemp, reportType, dataTemp);
                }

                @Override
                public void CancelClick() {
                }
            });
        } else {
            commonAlertDialog.setLongContent(hintContent);
        }
        commonAlertDialog.show();
    }

    private <B> void checkDoctorValidity(String doctorId, String reportType, B data) {
        // The loading view is dismissed on both the success and the failure path.
        showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.doctorId, doctorId);
        map.put(Content.reportType, reportType);
        MyOkHttp.get().postJsonD(BaseUrl.examineDoctorUnscrambleState, map, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dismissLoding();
                try {
                    // Only code 0 counts as eligible; any other code shows the server's "msg"
                    // text, and a body without "code" is only logged.
                    if (response.getInt("code") == 0) {
                        // 验证通过
                        verificationPassed(data);
                    } else {
                        ToastUtils.showShort(GlobalApp.getContext(), response.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                dismissLoding();
                ToastUtils.showShort(GlobalApp.getContext(), InterpretSelectDoctorActivity.this.getString(R.string.state_load_error) + ", " + errorMsg);
            }
        });
    }

    /**
     * Takes id, name and anlyzePrice from whichever bean type was tapped; any other type selects
     * nothing.
     */
    private <B> void verificationPassed(B data) {
        if (data instanceof AnalyzeDoctorBean.DataBean.MyDoctorListBean) {
            AnalyzeDoctorBean.DataBean.MyDoctorListBean myDoctorListBean = (AnalyzeDoctorBean.DataBean.MyDoctorListBean) data;
            updateInterpretInfo(myDoctorListBean.getId(), myDoctorListBean.getName(), myDoctorListBean.getAnlyzePrice());
        }
        if (data instanceof AnalyzeDoctorBean.DataBean.RecommendDoctorListBean) {
            AnalyzeDoctorBean.DataBean.RecommendDoctorListBean recommendDoctorListBean = (AnalyzeDoctorBean.DataBean.RecommendDoctorListBean) data;
            updateInterpretInfo(recommendDoctorListBean.getId(), recommendDoctorListBean.getName(), recommendDoctorListBean.getAnlyzePrice());
        }
    }

    // 记录选中的医生信息，并按saveType提交订单数据
    private void updateInterpretInfo(String doctorId, String doctorName, String doctorPrice) {
        // These fields are stored before submitting because payOrder later reads doctorName and
        // price from them, not from the response.
        this.doctorId = doctorId;
        this.doctorName = doctorName;
        this.price = doctorPrice;
        switch (saveType) {
            case "0": // 1: inspectAnlyze 仅有初检  0：reportAnlyze下单体检报告正常解读  2：reportAnlyze下单体检报告多次解读
            case "2": // 1: inspectAnlyze 仅有初检  0：reportAnlyze下单体检报告正常解读  2：reportAnlyze下单体检报告多次解读
                putInterpretData(doctorId, doctorName, price, saveType);
                break;
            case "1":
                putProblemData(doctorId, doctorName, price);
                break;
        }
    }

    /**
     * Asks for the user's "my doctors" list capped at 3 together with the recommended list; a
     * failure is only logged, leaving both lists empty.
     */
    private void getDoctorList() {
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put("myDoctorCount", "3");
        MyOkHttp.get().getJson(BaseUrl.getAnlyzeDoctorList, map, "", new MyGsonResponseHandler<AnalyzeDoctorBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.e("getDoctorList", error_msg);
            }

            @Override
            public void onSuccess(int statusCode, AnalyzeDoctorBean response) {
                Message msg = Message.obtain();
                if (response.getCode() == 0) {
                    // A null list in the response keeps the previous list instead of replacing it.
                    if (response.getData().getMyDoctorList() != null) {
                        myDoctorList = response.getData().getMyDoctorList();
                    }
                    if (response.getData().getRecommendDoctorList() != null) {
                        if (response.getData().getRecommendDoctorList().size() > 0) {
                            // The "show more" entry is visible only when at least one recommended
                            // doctor came back; INVISIBLE keeps its layout space.
                            tvShowMore.setVisibility(View.VISIBLE);
                        } else {
                            tvShowMore.setVisibility(View.INVISIBLE);
                        }
                        recommendDoctorList = response.getData().getRecommendDoctorList();
                    }
                    msg.what = 0;
                }
                handler.sendMessage(msg);
            }
        });
    }

    private void putInterpretData(String doctorId, String doctorName, String doctorPrice, String saveType) {
        startUpLoadProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put("reportDate", date);
        map.put("doctorId", doctorId);
        map.put("doctorName", doctorName);
        map.put("doctorPrice", doctorPrice);
        map.put("medicationSitution", medicationSitution);
        map.put("hospitalDiagnosis", hospitalDiagnosis);
        map.put("selfHealthDesc", selfHealthDesc);
        map.put(Content.packageId, packageId);
        // A null versionType becomes "" here and in the field, so payOrder also forwards "".
        if (versionType == null) {
            versionType = "";
        }
        map.put(Content.versionType, versionType);
        HashMap<String, File[]> filemap = new HashMap<>();
        // Each image URI becomes a File by its prefix: MediaStore URIs through
        // getExternalUriToFile, FileProvider URIs through their resolved path. A URI matching
        // neither prefix leaves a null entry in the array. An empty or null list sends no "imgs"
        // part.
        if (uriList != null && uriList.size() > 0) {
            File[] files = new File[uriList.size()];
            for (int i = 0; i < uriList.size(); i++) {
                File file = null;
                if (uriList.get(i).contains(URI_TYPE_EXTERNAL)) {
                    file = Utils.getExternalUriToFile(Uri.parse(uriList.get(i)), mContext);
                }
                if (uriList.get(i).contains(URI_TYPE_FILE_PROVIDER)) {
                    file = new File(Utils.getFileProviderUriToPath(Uri.parse(uriList.get(i)), mContext));
                }
                files[i] = file;
            }
            filemap.put("imgs", files);
        }
        String url = "";
        // "0" posts to saveReportAnlyzeApply, "2" to saveMultiReportAnlyzeApply;
        // updateInterpretInfo only calls this method with those two values.
        switch (saveType) {
            case "0": // 1: inspectAnlyze 仅有初检  0：reportAnlyze下单体检报告正常解读  2：reportAnlyze下单体检报告多次解读
                url = BaseUrl.saveReportAnlyzeApply;
                break;
            case "2": // 1: inspectAnlyze 仅有初检  0：reportAnlyze下单体检报告正常解读  2：reportAnlyze下单体检报告多次解读
                url = BaseUrl.saveMultiReportAnlyzeApply;
                break;
        }
        MyOkHttp.get().uploadZNZi(mContext, url, "", "", "", "", "", map, filemap, new MyGsonResponseHandler<ReportAnlyzeApplyBean>() {

            @Override
            public void onProgress(long currentBytes, long totalBytes) {
                super.onProgress(currentBytes, totalBytes);
                // Progress is a whole percent matching the dialog's max of 100; 512 of 2048 bytes
                // gives floor(25.0) = 25. Multiplying as double keeps the division from truncating
                // to 0 before scaling.
                runOnUiThread(() -> dialog.setProgress((int) Math.floor((double) currentBytes * 100 / totalBytes)));
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                Log.e("result: ", errorMsg);
                stopUploadProgressDialog();
                ToastUtils.showShort(GlobalApp.getContext(), errorMsg);
            }

            @Override
            public void onSuccess(int statusCode, ReportAnlyzeApplyBean response) {
                stopUploadProgressDialog();
                Message msg = Message.obtain();
                // On success the response is kept for payOrder, which message 10 then runs on the
                // handler; a non-zero code shows the generic network hint via message 11.
                if (response.getCode() == 0) {
                    reportAnlyzeApplyBean = response;
                    msg.what = 10;
                } else {
                    msg.what = 11;
                }
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Question-only order for saveType "1": sends the question text instead of report date and
     * health fields, and posts to saveInspectAnlyzeApply.
     */
    private void putProblemData(String doctorId, String doctorName, String doctorPrice) {
        startUpLoadProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put("doctorId", doctorId);
        map.put("doctorName", doctorName);
        map.put("doctorPrice", doctorPrice);
        map.put(Content.packageId, packageId);
        map.put(Content.questions, problemContent);
        HashMap<String, File[]> filemap = new HashMap<>();

        // Unlike putInterpretData, a non-null but empty list still adds an empty "imgs" array.
        if (uriList != null) {
            File[] files = new File[uriList.size()];
            for (int i = 0; i < uriList.size(); i++) {
                File file = null;
                if (uriList.get(i).contains(URI_TYPE_EXTERNAL)) {
                    file = Utils.getExternalUriToFile(Uri.parse(uriList.get(i)), mContext);
                }
                if (uriList.get(i).contains(URI_TYPE_FILE_PROVIDER)) {
                    file = new File(Utils.getFileProviderUriToPath(Uri.parse(uriList.get(i)), mContext));
                }
                files[i] = file;
            }
            filemap.put("imgs", files);
        }
        MyOkHttp.get().uploadZNZi(mContext, BaseUrl.saveInspectAnlyzeApply, "", "", "", "", "", map, filemap, new MyGsonResponseHandler<ProblemSaveOrderBean>() {

            @Override
            public void onProgress(long currentBytes, long totalBytes) {
                super.onProgress(currentBytes, totalBytes);
                runOnUiThread(() -> dialog.setProgress((int) Math.floor((double) currentBytes * 100 / totalBytes)));
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                Log.e("result: ", errorMsg);
                stopUploadProgressDialog();
                ToastUtils.showShort(GlobalApp.getContext(), errorMsg);
            }

            @Override
            public void onSuccess(int statusCode, ProblemSaveOrderBean response) {
                stopUploadProgressDialog();
                Message msg = Message.obtain();
                if (response.getCode() == 0) {
                    // Kept so payOrder can forward the apply id and the server's payPrice.
                    problemSaveOrderBean = response;
                    msg.what = 10;
                } else {
                    msg.what = 11;
                }
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Forwards the order arguments plus the ids from the submit response; if both response beans
     * are set, problemSaveOrderBean's anlyzeApplyId is written last and wins.
     */
    private void payOrder() {
        Intent intent = new Intent(InterpretSelectDoctorActivity.this, InterpretDailyPayOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(Content.userId, userId);
        bundle.putString(Content.deviceId, deviceId);
        bundle.putString(Content.date, date);
        bundle.putString("doctorName", doctorName);
        bundle.putString("price", price);
        bundle.putString("MedicationSitution", medicationSitution);
        bundle.putString("HospitalDiagnosis", hospitalDiagnosis);
        bundle.putString("SelfHealthDesc", selfHealthDesc);
        bundle.putStringArrayList("uriList", uriList);
        if (reportAnlyzeApplyBean != null) {
            bundle.putString("anlyzeCount", reportAnlyzeApplyBean.getAnlyzeCount());
            bundle.putString("reportId", reportAnlyzeApplyBean.getReportId());
            bundle.putString(Content.anlyzeApplyId, reportAnlyzeApplyBean.getAnlyzeApplyId());
        }
        if (problemSaveOrderBean != null) {
            bundle.putString(Content.anlyzeApplyId, problemSaveOrderBean.getAnlyzeApplyId());
            bundle.putString(Content.payPrice, problemSaveOrderBean.getPayPrice());
        }
        bundle.putString(Content.packageId, packageId);
        bundle.putString(Content.orderPrice, orderPrice);
        bundle.putString(Content.versionType, versionType);
        bundle.putString(Content.questions, problemContent);
        bundle.putString(Content.saveType, saveType); // 1: inspectAnlyze 仅有初检  0：reportAnlyze下单体检报告正常解读  2：reportAnlyze下单体检报告多次解读
        bundle.putString(Content.orderType, orderType);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
        // In preselected mode this screen never showed a choice, so it closes; otherwise it stays
        // so going back from payment returns to the doctor lists.
        if (isAdvanceSelectDoctor) {
            this.finish();
        }
    }

    @OnClick({
            R.id.back,
            R.id.rl_search_bar,
            R.id.tv_show_more
    })
    public void onClick(View v) {
        // Repeated taps on the same view are dropped so a second screen is not opened twice.
        if (AntiDoubleUtils.isInvalidClick(v)) return;
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.rlSearchBar: // the search bar (the binding wires rlSearchBar, not rl_search_bar)
            case R.id.rl_search_bar:
                Intent intent = new Intent(InterpretSelectDoctorActivity.this, InterpretDailySearchDoctorActivity.class);
                String report = Utils.getReportType(orderType, versionType);
                intent.putExtra(Content.reportType, report);
                // Search and "show more" use the same request code, so onActivityResult handles a
                // doctor chosen on either screen the same way.
                startActivityForResult(intent, MORE_DOCTOR_RESULT_CODE);
                break;

            case R.id.tvShowMore: // 查看更多推荐医生 (the binding wires tvShowMore, not tv_show_more)
            case R.id.tv_show_more:
                Intent intent1 = new Intent(this, MoreRecommendDoctorActivity.class);
                String reportType = Utils.getReportType(orderType, versionType);
                intent1.putExtra(Content.reportType, reportType);
                startActivityForResult(intent1, MORE_DOCTOR_RESULT_CODE);
                break;
        }
    }

    /**
     * 接收搜索医生或更多医生页面返回的医生信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A doctor returned from search or "more" is submitted directly with its returned id, name
        // and price, without the service-hours or eligibility checks.
        if (requestCode == MORE_DOCTOR_RESULT_CODE) {
            // 数据回退
            if (resultCode == RESULT_OK) {
                // A cancelled or empty result leaves the current selection and submits nothing.
                if (data != null) {
                    final String tdoctorId = data.getStringExtra("doctorId");
                    final String tdoctorName = data.getStringExtra("doctorName");
                    final String tdoctorPrice = data.getStringExtra("doctorPrice");
                    updateInterpretInfo(tdoctorId, tdoctorName, tdoctorPrice);
                }
            }
        }
    }

    /**
     * Created on the first upload and reused; both submit paths share it and update its progress
     * from the upload callbacks.
     */
    private UploadProgressBarDialog dialog;

    /**
     * 开始上传进度框
     */
    private void startUpLoadProgressDialog() {
        if (dialog == null) {
            dialog = new UploadProgressBarDialog(this, getResources().getString(com.welrevel.znzi.R.string.load_generate_order_hint));
            // The max is reset to 100 each time to match the whole-percent values set by the
            // upload progress callbacks.
            dialog.setMax(100);
            dialog.show();
        } else {
            dialog.setMax(100);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }


    /**
     * 停止进度框
     */
    private void stopUploadProgressDialog() {
        // Dismisses only a dialog that exists and is showing, so it is harmless when no upload was
        // started.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        // Releases the view bindings before the base teardown and clears the field so they are
        // released only once.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
