/*
 * Lets the user pick a weight in a WeightSelectView and hands the choice back to other screens
 * over EventBus. The starting value arrives as the "weight" intent extra and becomes the view's
 * default. Each finish callback from the view overwrites the weight field. The confirm click posts
 * that field in a BaseMsg of type Content.editWeight and then closes, while back closes without
 * posting.
 */
package com.welrevel.znzi.business.Mine.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseMsg;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Mine.view.wiget.WeightSelectView;
import com.welrevel.znzi.utils.AntiDoubleUtils;

import org.greenrobot.eventbus.EventBus;

public class WeightSelectedActivity extends BaseActivity {


    @BindView(R.id.dsv_start_time)
    WeightSelectView weightSelectView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Latest chosen weight as text; it starts empty and is replaced by the intent extra, which is
     * null when the caller sent none.
     */
    private String weight = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_select);
        ButterKnife.bind(this);
        setInit();

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(toolbar)
                .init();
    }

    @Override
    protected void initData() {
        centerText.setText("选择体重");
        weight = getIntent().getStringExtra("weight");
        weightSelectView.setDefault(weight);
    }

    @Override
    protected void setListener() {
        weightSelectView.setOnFinishListener(new WeightSelectView.OnFinishListener() {
            @Override
            public void finish(String weight1) {
                weight = weight1;
            }
        });
    }

    @OnClick({R.id.tv_confirm, R.id.back})
    public void OnClick(View v) {
        // When the click is reported invalid, the screen neither closes nor posts.
        if (AntiDoubleUtils.isInvalidClick(v)) {
            return;
        }
        switch (v.getId()) {

            case R.id.back:
                finish();
                break;
            case R.id.tv_confirm:
                // Covers both a missing extra (null) and an empty value; a toast asks for a choice
                // and the screen stays open.
                if (weight == null || weight.isEmpty()) {
                    ToastUtils.showShort(WeightSelectedActivity.this, "请选择体重");
                    return;
                }
                BaseMsg mag = new BaseMsg();
                mag.setMsg1(weight);
                mag.setType(Content.editWeight);
                // Posted before finish(), so subscribers receive the new weight, carried in msg1,
                // as this screen closes.
                EventBus.getDefault().post(mag);
                finish();
                break;
        }


    }


}
