/*
 * Shows the outcome of a payment handed over in the launching Intent and decides where the back
 * action leads. onCreate binds the views and reads the result, memo, resultStatus and orderNum
 * extras. It then calls onResp, which picks the success or failure panel by resultStatus and posts
 * a message to handler; the handler calls queryOrder to send two order lookups for orderNum.
 * payStatusCode is set to 1 only for status "9000". OnClick and onKeyDown read it, together with
 * isExistMainActivity, to choose between simply finishing and clearing back to HomeActivity.
 */
package com.welrevel.znzi.wxapi;

import android.app.Activity;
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
import com.welrevel.znzi.business.mall.order.page.OrderHomeActivity;
import com.welrevel.znzi.business.pay.bean.OrderBean;
import com.welrevel.znzi.utils.ActivityCollectorUtils;

import java.util.HashMap;

public class AliPayEntryActivity extends BaseActivity {
    private IWXAPI api;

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
    @BindView(R.id.img_succ)
    ImageView imgSucc;
    @BindView(R.id.tv_succ)
    TextView tvSucc;
    @BindView(R.id.rly_succ)
    RelativeLayout rlySucc;
    @BindView(R.id.successTv)
    TextView successTv;
    /**
     * Filled from the launching Intent's string extras in onCreate; each is null when its extra is
     * absent.
     */
    private String result, memo, resultStatus, orderNum;
    /**
     * Stays 0 unless onResp sees resultStatus "9000", where it becomes 1; both back handlers read
     * it to decide whether to return to HomeActivity.
     */
    private int payStatusCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        ButterKnife.bind(this);
        setInit();
        centerText.setText(getResources().getString(R.string.pay_result_text));
        result = getIntent().getStringExtra("result");
        memo = getIntent().getStringExtra("memo");
        resultStatus = getIntent().getStringExtra("resultStatus");
        orderNum = getIntent().getStringExtra("orderNum");
        // Must run after the extras are read, because onResp branches on resultStatus and shows
        // memo in successTv.
        onResp();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Hands the bound toolbar to ImmersionBar as the title bar so it is laid out below the
        // status bar.
        mImmersionBar.titleBar(toolbar).init();
    }

    /**
     * Scans the collected activity stack for an OrderHomeActivity instance, comparing exact
     * classes so subclasses do not match; an empty stack gives false.
     */
    private boolean isExistMainActivity() {
        Activity activity;
        boolean result = false;
        for (int i = 0; i < ActivityCollectorUtils.getActivityStack().size(); i++) {
            activity = ActivityCollectorUtils.getActivityStack().get(i);
            if (activity.getClass() == OrderHomeActivity.class) {
                result = true;
                break;
            }
        }
        return result;
    }

    @OnClick(R.id.back)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // When an OrderHomeActivity is still open, a paid order (payStatusCode 1) clears
                // back to HomeActivity, while any other outcome just finishes and returns to the
                // order screen; with no order screen open, HomeActivity is always started.
                if (isExistMainActivity()) {
                    if (payStatusCode == 1) {
                        Intent intent = new Intent(AliPayEntryActivity.this, HomeActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing
                        // HomeActivity instead of stacking a second HomeActivity on top of them.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else finish();
                } else {
                    Intent intent = new Intent(AliPayEntryActivity.this, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 支付宝支付回调接口
     */
    public void onResp() {
        Message message = new Message();
        // The literal comes first so a null resultStatus falls through to the final else instead
        // of throwing. Only "9000" shows the success panel and sets payStatusCode; each other
        // listed code gets the failure panel with its own message.
        if ("9000".equals(resultStatus)) {
            payStatusCode = 1;
            rlySucc.setVisibility(View.VISIBLE);
            rlyFailed.setVisibility(View.GONE);
            successTv.setText(memo);
        } else if ("8000".equals(resultStatus)) {
            rlySucc.setVisibility(View.GONE);
            rlyFailed.setVisibility(View.VISIBLE);
            tvError.setText("正在处理中，支付结果未知");
        } else if ("4000".equals(resultStatus)) {
            rlySucc.setVisibility(View.GONE);
            rlyFailed.setVisibility(View.VISIBLE);
            tvError.setText("订单支付失败");
        } else if ("5000".equals(resultStatus)) {
            rlySucc.setVisibility(View.GONE);
            rlyFailed.setVisibility(View.VISIBLE);
            tvError.setText("重复请求");
        } else if ("6001".equals(resultStatus)) {
            rlySucc.setVisibility(View.GONE);
            rlyFailed.setVisibility(View.VISIBLE);
            tvError.setText("用户中途取消");
        } else if ("6002".equals(resultStatus)) {
            rlySucc.setVisibility(View.GONE);
            rlyFailed.setVisibility(View.VISIBLE);
            tvError.setText("网络连接出错");
        } else if ("6004".equals(resultStatus)) {
            rlySucc.setVisibility(View.GONE);
            rlyFailed.setVisibility(View.VISIBLE);
            tvError.setText("支付结果未知");
        } else {
            rlySucc.setVisibility(View.GONE);
            rlyFailed.setVisibility(View.VISIBLE);
            tvError.setText("其它错误");
        }
        // The empty message only serves to trigger handler, which runs queryOrder on this thread's
        // looper after onResp has returned.
        handler.sendMessage(message);
    }

    /**
     * 收到消息后查询订单
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            queryOrder();
            return false;
        }
    });

    /**
     * Fires two asynchronous GET requests for the same orderNum: one to the Alipay order query
     * with user and device identifiers, and one to the general order query keyed by id. Neither
     * request waits for the other.
     */
    private void queryOrder() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderNum", orderNum);
        map.put("userId", GlobalApp.getInstance().getDeviceId_2());
        map.put("deviceId", GlobalApp.getInstance().getUserid());
        MyOkHttp.get().getJson(BaseUrl.alipayOrderQuery, map, "", new MyGsonResponseHandler<OrderBean>() {
            @Override
            public void onSuccess(int statusCode, OrderBean response) {
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
        HashMap<String, String> map2 = new HashMap<>();
        map2.put("id", orderNum);
        MyOkHttp.get().getJson(BaseUrl.orderQuery, map2, "", new MyGsonResponseHandler<OrderBean>() {
            @Override
            public void onSuccess(int statusCode, OrderBean response) {
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here. With an order screen open and a paid order, or with
        // no order screen at all, HomeActivity is started and this activity finished. In every
        // case the event then goes on to super.onKeyDown, whose default back handling closes this
        // activity when nothing above did.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isExistMainActivity()) {
                    if (payStatusCode == 1) {
                        Intent intent = new Intent(AliPayEntryActivity.this, HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
            } else {
                Intent intent = new Intent(AliPayEntryActivity.this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);

    }
}
