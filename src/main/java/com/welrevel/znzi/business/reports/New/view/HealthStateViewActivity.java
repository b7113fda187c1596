/*
 * Displays a person's health-state table for either a health checkup report or a summary health
 * report, chosen by the type extra. onCreate binds views, reads the intent bundle and posts one
 * request. A successful response bean is handed to NewPersonStateView, which is held in its
 * expanded state. Failures show as short toasts, and the login and network-error callbacks take no
 * action.
 */
package com.welrevel.znzi.business.reports.New.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.reports.bean.PersonStateBean;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.view.newpersonstate.NewPersonStateView;

import java.util.HashMap;

/**
 * 健康状态表
 */
public class HealthStateViewActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    ScrollTextView centerText;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.btn_reminder)
    Button btnReminder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.llOrderToolRely)
    LinearLayout llOrderToolRely;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.iv_daily_date)
    ImageView ivDailyDate;
    @BindView(R.id.iv_add_follow)
    ImageView ivAddFollow;
    @BindView(R.id.iv_point_menu)
    ImageView ivPointMenu;
    @BindView(R.id.ivRotaScreen)
    ImageView ivRotaScreen;
    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ivComplaint)
    ImageView ivComplaint;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivMoreMenu)
    ImageView ivMoreMenu;
    @BindView(R.id.switch_land_line)
    Switch  switchLandLine;

    @BindView(R.id.personStateView)
    NewPersonStateView personStateView;
    private Unbinder unbinder;
    private String userId;
    private String id;
    public String msg; //消息内容
    private int type; //消息类型 0 健康体检 1 Ai 报告
    private String type1; //报告类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_state);
        unbinder = ButterKnife.bind(this);
        // acceptIntentInfo runs after ButterKnife.bind because the request it starts later fills
        // personStateView.
        setInit();
        acceptIntentInfo();
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText(getString(R.string.Health_trend_chart));
    }

    /**
     * With a bundle present, an empty userId falls back to the logged-in id from GlobalApp, and
     * type defaults to 1, the summary request. Without a bundle, userId and id stay null and type
     * stays at the int default 0, so the checkup request is sent.
     */
    private void acceptIntentInfo() {
        Bundle bundle = IntentUtils.getDefault().getIntentBundle(this);
        if (bundle != null) {
            userId = bundle.getString(Content.userId);
            if (StringUtils.isEmpty(userId)) {
                userId = GlobalApp.getInstance().getUserid();
            }
            id = bundle.getString(Content.id);
            type = bundle.getInt(Content.type, 1);
            type1 = bundle.getString("type1");
        }
        getPersonStateData();
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarColorInt(getResources().getColor(R.color.colorMain))
                .fitsSystemWindows(true)
                .init();
    }

    @OnClick({R.id.back})
    public void back() {
        finish();
    }

    /**
     * 获取报告状态表，健康状态表请求参数和Ai 报告的不一样，
     */
    private void getPersonStateData() {
        // Type 0 sends the id as reportId to the checkup endpoint; any other type sends it as
        // summaryReportId to the summary endpoint. With type 1 and id "42", for example, the map
        // is userId plus summaryReportId "42". A non-empty type1 is added under the key "type".
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        String requestUrl;
        if (type == 0) { //健康体检
            map.put("reportId", id);
            requestUrl = BaseUrl.personHealthState;
        } else {
            //健康报告
            map.put("summaryReportId", id);
            requestUrl = BaseUrl.healthSummaryReportState;
        }
        if (!TextUtils.isEmpty(type1)) {
            map.put("type", type1);
        }
        MyOkHttp.get().postJsonD(requestUrl, map, new GsonResponseHandler<PersonStateBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(mContext, error_msg);
            }

            @Override
            public void onSuccess(int statusCode, PersonStateBean personStateBean) {
                // Success needs both HTTP 200 and a body code of "0". A different body code shows
                // the server's msg, and any other status shows the generic http_failure_txt
                // string.
                if (statusCode == 200) {
                    if (personStateBean.getCode().equals("0")) {
                        injectDataToPersonStateView(personStateBean);
                    } else {
                        ToastUtils.showShort(mContext, personStateBean.getMsg());
                    }
                } else {
                    ToastUtils.showShort(mContext, R.string.http_failure_txt);
                }
            }

            @Override
            public void onGoLogin(int code, String error_msg) {
            }

            @Override
            public void netError() {
            }
        });
    }

    /**
     * Returns early when the view field has been cleared by unbind. Otherwise it turns off the
     * expand button in the data and marks the view as kept expanded before setData, so both
     * settings are in place when the data is applied.
     */
    private void injectDataToPersonStateView(PersonStateBean personStateBean) {
        if (personStateView == null) {
            return;
        }
        personStateBean.setIsShowExpendBtn(false);
        personStateView.setKeepExpend(true);
        personStateView.setData(personStateBean);
        personStateView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Releases the bound views after the base teardown. A response that arrives later finds
        // personStateView null and is dropped by injectDataToPersonStateView.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
