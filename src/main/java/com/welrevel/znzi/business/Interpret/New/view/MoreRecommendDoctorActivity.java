/*
 * Shows a paged list of recommended doctors for the report type passed in the launching intent,
 * and returns the chosen doctor to the caller. Pull-to-refresh and load-more both call
 * getRecommendDoctorList with a page number: page 1 replaces the adapter's data and later pages
 * append to it. Tapping a row runs checkServiceTime, which may first show a confirm dialog.
 * checkDoctorValidity then asks the server whether that doctor can be picked, and on success
 * jumpLasePage sets RESULT_OK with the doctor's id, name and price and finishes. The bind field
 * also serves as a liveness flag: onDestroy clears it, and list callbacks return early when it is
 * null.
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.content.Intent;
import android.os.Bundle;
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
import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.base.PaginationActivity;
import com.welrevel.znzi.business.Interpret.New.adapter.MoreRecommendDoctorAdapter;
import com.welrevel.znzi.business.Interpret.New.bean.MoreRecommendDoctorDataBean;
import com.welrevel.znzi.business.Interpret.New.bean.MoreRecommendDoctorDataBean.RecommendDoctorListBean;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.IPaginationLoadListener;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreRecommendDoctorActivity extends PaginationActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rvRecommendDoctorList)
    RecyclerView rvRecommendDoctorList;

    /**
     * Holds the view bindings and is set to null in onDestroy; the list request callbacks read
     * null here as a sign that the screen is gone.
     */
    private Unbinder bind;

    private LinearLayoutManager linearLayoutManager;                            //布局管理器
    private MoreRecommendDoctorAdapter recommendDoctorAdapter;                  //推荐医生列表adapter
    private List<RecommendDoctorListBean> recommendDoctorList;                  //推荐医生列表数据
    private CommonAlertDialog commonAlertDialog;                                //公共dialog
    /**
     * Read from the Content.reportType intent extra and sent with every validity check.
     */
    private String reportType;                                                  //报告类型


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_recommend_doctor);
        bind = ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Hands the toolbar to mImmersionBar as its title bar, then applies the settings with
        // init().
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        getIntentMsg();
        recommendDoctorList = new ArrayList<>();
    }

    /**
     * 获取intent意图中的参数
     */
    private void getIntentMsg() {
        Intent intent = getIntent();
        if (intent != null) {
            reportType = intent.getStringExtra(Content.reportType);
            // A missing or empty report type shows a generic error toast and closes the screen,
            // because the doctor check needs a report type to send.
            if (StringUtils.isEmpty(reportType)) {
                ToastUtils.showShort(GlobalApp.getContext(), R.string.unknown_error_text);
                finish();
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText(R.string.more_recommend_doctor_title);

        initRecyclerView();
        // Refresh and load-more share one request; the page number passed in decides whether the
        // results replace the list or extend it.
        bindSmartRefreshLayout(refreshLayout, new IPaginationLoadListener() {
            @Override
            public void onRefresh(int currentPage) {
                getRecommendDoctorList(currentPage);
            }

            @Override
            public void onLoadMore(int currentPage) {
                getRecommendDoctorList(currentPage);
            }
        });
    }

    /**
     * 设置列表布局
     */
    private void initRecyclerView() {
        /* LinearLayoutManager */
        linearLayoutManager = new LinearLayoutManager(this);
        rvRecommendDoctorList.setLayoutManager(linearLayoutManager);

        /* adapter */
        recommendDoctorAdapter = new MoreRecommendDoctorAdapter(this, recommendDoctorList,
                (position, recommendDoctorList) -> checkServiceTime(recommendDoctorList));
        // The click callback's second argument has the same name as the field but holds the tapped
        // row's bean. Only that bean goes to checkServiceTime; the position is ignored.
        rvRecommendDoctorList.setAdapter(recommendDoctorAdapter);
    }

    /**
     * 判断当前时间是有服务的时间段内，提示不同的错误信息
     *
     * @param bean 推荐医生列表bean数据源
     */
    private void checkServiceTime(RecommendDoctorListBean bean) {
        //用于判断时间范围的起始时间和结束时间
        String startTime = StringUtils.isEmpty(bean.getStartTime()) ? "0900" : bean.getStartTime();
        // Blank service times fall back to 0900 and 2300, so a doctor with no hours set is judged
        // against that window.
        String endTime = StringUtils.isEmpty(bean.getEndTime()) ? "2300" : bean.getEndTime();
        try {
            // There are three outcomes: outside the window shows hint 01, inside it but within the
            // last hour shows hint 02, and otherwise the validity check runs at once. Both hints
            // still let the user go on by pressing OK.
            if (!Utils.isWithInServiceHours(startTime, endTime)) {
                //不在服务时间下
                showHintDialog(bean, getString(R.string.service_time_hint_01));
            } else {
                if (Utils.isWithInOneHourBeforeEnd(startTime, endTime)) {
                    //服务时间即将结束时间下
                    showHintDialog(bean, getString(R.string.service_time_hint_02));
                } else {
                    //有服务时间段内
                    checkDoctorValidity(bean);//判断新的医生是否有效
                }
            }
        } catch (Exception e) {
            // Any exception from the time checks is only printed, so the tap then has no visible
            // effect.
            e.printStackTrace();
        }
    }

    /**
     * 显示提示弹框，用于不在服务时间或服务即将结束
     * 弹框展示提示语句
     *
     * @param bean        推荐的医生数据源
     * @param hintMessage 提示信息
     */
    private void showHintDialog(RecommendDoctorListBean bean, String hintMessage) {
        // The dialog and its button labels are built once and reused on later taps.
        if (commonAlertDialog == null) {
            commonAlertDialog = new CommonAlertDialog(mContext);
            commonAlertDialog.setCancel(getString(R.string.service_time_menu_cancel));
            commonAlertDialog.setOk(getString(R.string.service_time_menu_ok));
        }
        commonAlertDialog.setLongContent(hintMessage);
        // The listener is replaced on every call, so OK checks the bean from the latest tap rather
        // than an earlier one; Cancel does nothing here.
        commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
            @Override
            public void SureClick() {
                checkDoctorValidity(bean); //判断新的医生是否有效
            }

            @Override
            public void CancelClick() {
            }
        });
        commonAlertDialog.show();
    }

    /**
     * 判断当前被选中的医生是否有效
     */
    private void checkDoctorValidity(RecommendDoctorListBean recommendDoctorList) {
        // The loading indicator is hidden at the start of both onSuccess and onFailure, so every
        // request that shows it also hides it.
        showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.doctorId, recommendDoctorList.getId());
        map.put(Content.reportType, reportType);
        MyOkHttp.get().postJsonD(BaseUrl.examineDoctorUnscrambleState, map, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject errorJson) {
                dismissLoding();//隐藏加载框
                try {
                    int code = errorJson.getInt("code");
                    // Any non-zero code keeps the user on this screen and shows the server's msg
                    // text as a toast.
                    if (code == 0) {
                        //医生可以选择
                        jumpLasePage(recommendDoctorList.getId(), recommendDoctorList.getName(),
                                recommendDoctorList.getAnlyzePrice());//跳转到上个页面
                    } else {
                        String errorMsg = errorJson.getString("msg");
                        ToastUtils.showShort(GlobalApp.getContext(), errorMsg);
                    }
                } catch (JSONException e) {
                    // If the reply lacks code, or a non-zero reply lacks msg, the error is only
                    // printed; the screen stays open and no toast appears.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.state_load_error) + ", " + error_msg);
            }
        });
    }

    /**
     * 跳转到上个页面
     *
     * @param doctorId    医生id
     * @param doctorName  医生name
     * @param doctorPrice 医生价格
     */
    private void jumpLasePage(String doctorId, String doctorName, String doctorPrice) {
        Intent intent = new Intent();
        intent.putExtra(Content.doctorId, doctorId);
        intent.putExtra(Content.doctorName, doctorName);
        intent.putExtra(Content.doctorPrice, doctorPrice);
        // The launching screen reads these extras back in its activity-result handling. The price
        // is passed as the string the bean holds.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 获取推荐的医生列表
     *
     * @param currentPage 当前页码数
     */
    private void getRecommendDoctorList(int currentPage) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(currentPage));
        // The page size is fixed at 10 items per request.
        params.put("num", String.valueOf(10));
        MyOkHttp.get().postJsonD(BaseUrl.getRecommendDoctorList, params,
                new MyGsonResponseHandler<MoreRecommendDoctorDataBean>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Responses that arrive after onDestroy find bind null and are dropped, so
                        // destroyed views and the adapter are never touched.
                        if (bind == null) {
                            return;
                        }
                        loadFailure();
                        ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.state_load_error) + ", " + error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, MoreRecommendDoctorDataBean moreRecommendDoctorDataBean) {
                        if (bind == null) {
                            return;
                        }
                        // loadSuccess runs for every reply that reaches onSuccess, before the code
                        // is checked, so a non-zero code still ends the loading state but changes
                        // no data.
                        loadSuccess();
                        int code = moreRecommendDoctorDataBean.getCode();
                        if (code == 0) {
                            //数据返回正确
                            List<RecommendDoctorListBean> recommendDoctorLists = moreRecommendDoctorDataBean.getRecommendDoctorList();
                            // An empty first page empties the list; an empty later page leaves
                            // it as it is.
                            if (1 == currentPage && ListUtils.isEmpty(recommendDoctorLists)) {
                                recommendDoctorAdapter.updateListBean(new ArrayList<>());
                            }
                            if (!ListUtils.isEmpty(recommendDoctorLists)) {
                                if (1 == currentPage) {
                                    //刷新，更新数据
                                    recommendDoctorAdapter.updateListBean(recommendDoctorLists);
                                } else {
                                    //加载更多，添加数据
                                    int currentSize = recommendDoctorList.size();
                                    int addSize = recommendDoctorLists.size();
                                    recommendDoctorAdapter.addListBean(recommendDoctorLists, currentSize, addSize);
                                    // currentSize is read before appending, so it is the index of
                                    // the first new row. With 10 rows shown and 10 more returned,
                                    // addListBean gets (list, 10, 10) and the view scrolls to
                                    // position 10.
                                    linearLayoutManager.scrollToPosition(currentSize);
                                }
                            }
                            // Runs after every code 0 reply, empty or not, passing the size of
                            // recommendDoctorList together with the server's doctorCount total.
                            checkItemLoadAll(recommendDoctorList.size(), moreRecommendDoctorDataBean.getDoctorCount());
                        }
                    }
                });
    }


    @OnClick(R.id.back)
    public void goBack() {
        // Leaves without setting a result, so the caller receives RESULT_CANCELED and no doctor
        // extras.
        finish();
    }

    @Override
    protected void onDestroy() {
        if (bind != null) {
            // Unbinding before super clears the view fields and the back-button listener; setting
            // bind to null marks the screen as gone for any pending requests.
            bind.unbind();
            bind = null;
        }
        super.onDestroy();
    }
}
