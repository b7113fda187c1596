/*
 * Shows the logged-in user's blood pressure history and a header with the latest reading. onCreate
 * reads the user id from ACache and prepares mDatas before setInit. initData attaches the adapter
 * to the RecyclerView, and initView sets the title and requests the records. A successful response
 * with code "0" refills mDatas in place and fills the header from its first entry, or switches to
 * the empty view. Returning from the input screen with RESULT_OK fetches the list again.
 */
package com.welrevel.znzi.business.Mine.New;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.Mine.adapter.XueyaAdapter;
import com.welrevel.znzi.business.Mine.bean.BloodDetailsListBean;
import com.welrevel.znzi.business.phy.view.InputBloodPressureActivity;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 血压数据
 */

public class XueYaInfoActivity extends BaseActivity {

    private Unbinder unbinder;
    /**
     * Request code for the input screen, checked in onActivityResult.
     */
    private static final int INPUT_UPDATE_CODE = 0x000b;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_new_data_rely)
    LinearLayout llNewDataRely;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_xueya_data)
    TextView tvXueYaData;
    @BindView(R.id.tv_data_time)
    TextView tvDataTime;
    @BindView(R.id.cv_history_data_rely)
    CardView cvHistoryDataRely;
    @BindView(R.id.rl)
    RecyclerView rl;
    private String userID;
    /**
     * The same list instance given to the adapter. It is cleared and refilled rather than
     * replaced, so notifyDataSetChanged sees the new rows.
     */
    List<BloodDetailsListBean.DataBean> mDatas;
    private XueyaAdapter xueyaAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xue_ya_info);
        unbinder = ButterKnife.bind(this);
        ACache aCache = ACache.get(this);
        userID = aCache.getAsString(Content.userId);
        // Must exist before initData builds the adapter over it.
        mDatas = new ArrayList<>();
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

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);  // 垂直布局
        rl.setLayoutManager(layoutManager);// 给RecyclerView设置布局管理器
        xueyaAdapter = new XueyaAdapter(mDatas, this);// 实例化适配器，将数据交给适配器处理

        rl.setAdapter(xueyaAdapter);// 将适配器给RecyclerView
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText(R.string.blood_pressure_title);
        getDataList();
    }

    public void getDataList() {

        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, userID);
        // The user id and the fixed genre value are sent as JSON to the blood query endpoint.
        params.put("genre", "2");
        MyOkHttp.get().postJsonD(BaseUrl.getBloodByUserId, params, new MyGsonResponseHandler<BloodDetailsListBean>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure only a toast is shown; the list and header keep whatever they showed
                // before.
                ToastUtils.showShort(GlobalApp.getContext(), R.string.not_find_history_check_network_hint);
            }

            @Override
            public void onSuccess(int statusCode, BloodDetailsListBean response) {
                // Responses with any other code are ignored without feedback.
                if ("0".equals(response.getCode())) {
                    // The UI work is posted to the main thread because views are touched here.
                    runOnUiThread(() -> {
                        // onDestroy unbinds and nulls the views. A response arriving after that
                        // finds a null card and returns without touching the views.
                        if (cvHistoryDataRely == null) return;
                        if (response.getData().size() != 0) {
                            mDatas.clear();
                            mDatas.addAll(response.getData());
                            xueyaAdapter.notifyDataSetChanged();
                            cvHistoryDataRely.setVisibility(View.VISIBLE);
                            llNewDataRely.setVisibility(View.VISIBLE);
                            ivEmpty.setVisibility(View.GONE);

                            // The first element fills the header. For example, high 120 and low 80
                            // display as "120/80" along with its formatted creation time.
                            BloodDetailsListBean.DataBean dataBean = response.getData().get(0);
                            String xueya = dataBean.getBloodPressureHigh() + "/" + dataBean.getBloodPressureLow();
                            tvXueYaData.setText(xueya);
                            tvDataTime.setText(Utils.formatData(dataBean.getCreateTime()));

                        } else {
                            cvHistoryDataRely.setVisibility(View.GONE);
                            llNewDataRely.setVisibility(View.GONE);
                            ivEmpty.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.btn_input_xy})
    public void onClick(View view) {

        // Returns early when the utility reports the click as invalid, so a rapid repeat tap does
        // not finish twice or open two input screens.
        if (AntiDoubleUtils.isInvalidClick(view)) return;

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_input_xy:
                Intent intent = new Intent(this, InputBloodPressureActivity.class);
                startActivityForResult(intent, INPUT_UPDATE_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Refreshes only when the input screen reports success; a cancel leaves the list as it is.
        if (requestCode == INPUT_UPDATE_CODE && resultCode == RESULT_OK) {
            getDataList();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the bindings here is what makes the null check in onSuccess stop late
        // responses.
        unbinder.unbind();
    }
}
