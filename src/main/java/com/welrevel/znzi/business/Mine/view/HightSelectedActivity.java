/*
 * Lets the user pick a height on a HightSelectView, starting from the "hight" intent extra. The
 * current choice is kept in hight, which the view's finish callback updates. Confirming posts it
 * on the default EventBus as a BaseMsg of type Content.editHight, then closes the screen.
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
import com.welrevel.znzi.business.Mine.view.wiget.HightSelectView;
import com.welrevel.znzi.utils.AntiDoubleUtils;

import org.greenrobot.eventbus.EventBus;

public class HightSelectedActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.dsv_start_time)
    HightSelectView hightSelectView;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_01)
    TextView tv01;


    /**
     * Starts as "", then is replaced by the intent extra in initData and by each value from the
     * picker's callback.
     */
    private String hight="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hight_select);
        ButterKnife.bind(this);
        setInit();

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        centerText.setText("选择身高");
        // getStringExtra returns null when the extra is absent, and that null is passed to
        // setDefault as it is.
        hight=getIntent().getStringExtra("hight");
        hightSelectView.setDefault(hight);
    }

    @Override
    protected void setListener() {
        hightSelectView.setOnFinishListener(new HightSelectView.OnFinishListener() {
            @Override
            public void finish(String h) {
                hight=h;
            }
        });
    }

    @OnClick({R.id.tv_confirm,R.id.back})
    public void OnClick(View view) {
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_confirm:
                // A null or empty height blocks confirm with a toast and keeps the screen open.
                if (hight == null || hight.isEmpty()){
                    ToastUtils.showShort(HightSelectedActivity.this,"请选择身高");
                    return;
                }
                // The height goes in msg1 and the type tells subscribers what it holds. It is
                // posted before finish, so the result is sent even though this screen then closes.
                BaseMsg baseMsg=new BaseMsg();
                baseMsg.setMsg1(hight);
                baseMsg.setType(Content.editHight);
                EventBus.getDefault().post(baseMsg);
                finish();
                break;
            // Only back and tv_confirm are bound to this method, so the default branch is not
            // reached by the bound views.
            default:
                break;
        }
    }
}
