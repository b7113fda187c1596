/*
 * Shows the outcome of an Alipay payment whose result arrives as string extras on the launching
 * intent. onCreate binds views, copies the extras into fields and calls onResp. onResp maps
 * resultStatus to the success or failure panel and its text, then posts a message. The handler for
 * that message runs queryOrder on the main thread. payStatusCode is set to 1 only for a successful
 * status, and it decides whether the back view and back key send the user to HomeActivity.
 */
package com.welrevel.weikang.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.Home.New.HomeActivity;
import com.welrevel.znzi.business.pay.bean.OrderBean;

import java.util.HashMap;

public class AliPayEntryActivity extends BaseActivity
{
    @BindView(R.id.img_succ)
    ImageView imgSucc;
    @BindView(R.id.successTv)
    TextView successTv;
    /**
     * Becomes 1 only in the "9000" branch of onResp and stays 0 for every other resultStatus.
     */
    private int payStatusCode = 0;
    private IWXAPI api;
    private String result;
    private String memo;
    private String resultStatus;
    private String orderNum;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_failed)
    ImageView imgFailed;
    @BindView(R.id.tv_failed)
    TextView tvFailed;
    @BindView(R.id.tvError)
    TextView tvError;
    @BindView(R.id.rly_failed)
    RelativeLayout rlyFailed;
    @BindView(R.id.tv_succ)
    TextView tvSucc;
    @BindView(R.id.rly_succ)
    RelativeLayout rlySucc;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        // Binding must come before onResp, because onResp writes to the panels and text views
        // immediately.
        ButterKnife.bind(this);
        setInit();
        centerText.setText("支付结果");
        // The extras must be read before onResp, which depends on resultStatus, memo and orderNum.
        // getStringExtra returns null for any extra that is absent.
        result = this.getIntent().getStringExtra("result");
        memo = this.getIntent().getStringExtra("memo");
        resultStatus = this.getIntent().getStringExtra("resultStatus");
        orderNum = this.getIntent().getStringExtra("orderNum");
        onResp();
    }

    @Override
    protected void initImmersionBar()
    {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }    

    /**
     * Follows the same rule as the back key: with payStatusCode 1 it reopens HomeActivity with
     * CLEAR_TOP and finishes; otherwise it only finishes.
     */
    @OnClick({R.id.back})
    public void OnClick(View v)
    {
        switch (v.getId())
        {
            case R.id.back:
                if (payStatusCode == 1)
                {
                    Intent intent = new Intent(AliPayEntryActivity.this, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    AliPayEntryActivity.this.finish();
                }
                else
                {
                    finish();
                }
                break;
        }
    }

    /**
     * Each status is compared with the literal on the left, so a null resultStatus matches no
     * branch and ends in the final else with the generic error text. Only "9000" shows the success
     * panel, sets payStatusCode and displays memo. Every other branch shows the failure panel with
     * a fixed message.
     */
    public void onResp()
    {
        // The message carries no data, and the handler ignores what, so every outcome, success or
        // not, leads to queryOrder.
        Message msg = new Message();
        if ("9000".equals(resultStatus))
        {
            // 支付成功
            payStatusCode = 1;
            rlySucc.setVisibility(View.VISIBLE);
            rlyFailed.setVisibility(View.GONE);
            successTv.setText(memo);
        }
        else if ("8000".equals(resultStatus))
        {
            rlySucc.setVisibility(View.GONE);
            rlyFailed.setVisibility(View.VISIBLE);
            tvError.setText("正在处理中，支付结果未知");
        }
        else if ("4000".equals(resultStatus))
        {
            rlySucc.setVisibility(View.GONE);
            rlyFailed.setVisibility(View.VISIBLE);
            tvError.setText("订单支付失败");
        }
        else if ("5000".equals(resultStatus))
        {
            rlySucc.setVisibility(View.GONE);
            rlyFailed.setVisibility(View.VISIBLE);
            tvError.setText("重复请求");
        }
        else if ("6001".equals(resultStatus))
        {
            rlySucc.setVisibility(View.GONE);
            rlyFailed.setVisibility(View.VISIBLE);
            tvError.setText("用户中途取消");
        }
        else if ("6002".equals(resultStatus))
        {
            rlySucc.setVisibility(View.GONE);
            rlyFailed.setVisibility(View.VISIBLE);
            tvError.setText("网络连接出错");
        }
        else if ("6004".equals(resultStatus))
        {
            rlySucc.setVisibility(View.GONE);
            rlyFailed.setVisibility(View.VISIBLE);
            tvError.setText("支付结果未知");
        }
        else
        {
            rlySucc.setVisibility(View.GONE);
            rlyFailed.setVisibility(View.VISIBLE);
            tvError.setText("其它错误");
        }
        handler.sendMessage(msg);
    }

    /**
     * Sends orderNum taken from the launching intent, together with two values from the GlobalApp
     * singleton, as a GET to the Alipay order-query URL. The reply is parsed into OrderBean.
     */
    private void queryOrder()
    {
        HashMap<String, String> params = new HashMap<>();
        //支付号
        params.put("orderNum", orderNum);
        //用户ID
        params.put("userId", GlobalApp.getInstance().getDeviceId_2());
        //设备ID
        params.put("deviceId", GlobalApp.getInstance().getUserid());

        MyOkHttp.get().getJson(BaseUrl.alipayOrderQuery, params, "", new MyGsonResponseHandler<OrderBean>()
        {
            @Override
            public void onSuccess(int i, OrderBean orderBean)
            {
            }

            @Override
            public void onFailure(int i, String s)
            {

            }
        });
    }

    /**
     * Posting through this main-thread handler runs queryOrder after onCreate returns instead of
     * during it. Returning false lets the Handler's default handleMessage also run, and that
     * method does nothing.
     */
    Handler handler = new Handler(msg -> {
        queryOrder();
        return false;
    });

    /**
     * On success the key opens HomeActivity and finishes, yet the event still reaches super.
     * Otherwise super's default back handling closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (payStatusCode == 1)
            {
                Intent intent = new Intent(AliPayEntryActivity.this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                AliPayEntryActivity.this.finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
