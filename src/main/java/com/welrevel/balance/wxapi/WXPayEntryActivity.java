/*
 * Shows the outcome of a WeChat Pay request. The WeChat SDK delivers the result intent to this
 * screen, and handleIntent calls back onResp, which switches between the success and failure
 * panels and posts a Message to handler. The handler runs on the main thread after onResp returns:
 * it either sets payStatusCode and starts the order query, or fills in the error text.
 * payStatusCode is the state shared with the back view and the hardware back key, and it decides
 * whether leaving opens HomeActivity or just closes this screen.
 */
package com.welrevel.balance.wxapi;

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

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.Home.New.HomeActivity;
import com.welrevel.znzi.business.pay.bean.OrderBean;

import java.util.HashMap;

/**
 * @描述 微信支付界面
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler
{
    
    @BindView(R.id.img_succ)
    ImageView imgSucc;
    /**
     * Stays 0 until the handler processes a success message, then becomes 1. Only the value 1
     * changes back navigation so that it goes to HomeActivity.
     */
    private int payStatusCode = 0;
    
    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent relies on onCreate having run
     * first.
     */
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
    @BindView(R.id.tv_succ)
    TextView tvSucc;
    @BindView(R.id.rly_succ)
    RelativeLayout rlySucc;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        // Views must be bound before handleIntent, because onResp may run during that call and
        // writes to rlySucc and rlyFailed straight away.
        ButterKnife.bind(this);
        
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
        
        setInit();
        centerText.setText(getResources().getString(R.string.pay_result_text));
    }
    
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest result intent when this existing
        // instance receives it instead of a new one being created.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
    
    @Override
    protected void initImmersionBar()
    {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }
    
    /**
     * After a confirmed success, the back view reopens HomeActivity with CLEAR_TOP, which removes
     * activities stacked above an existing HomeActivity instance. With any other status it only
     * finishes this screen.
     */
    @OnClick({R.id.back})
    public void OnClick(View v)
    {
        switch (v.getId())
        {
            case R.id.back:
                if (payStatusCode == 1)
                {
                    Intent intent = new Intent(WXPayEntryActivity.this, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                else
                {
                    finish();
                }
                break;
        }
    }
    
    @Override
    public void onReq(BaseReq req)
    {

    }
    
    @Override
    public void onResp(BaseResp resp)
    {
        // Only pay responses are handled; responses of any other type leave the screen unchanged.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX)
        {
            // what carries the outcome to handler: 0 for success, 1 for a general failure, 2 for a
            // user cancel.
            Message msg = new Message();
            switch (resp.errCode)
            {
                case BaseResp.ErrCode.ERR_OK://成功，展示成功页面
                    msg.what = 0;
                    rlySucc.setVisibility(View.VISIBLE);
                    rlyFailed.setVisibility(View.GONE);
                    break;
                case BaseResp.ErrCode.ERR_COMM://支付失败，展示失败页面
                    rlySucc.setVisibility(View.GONE);
                    rlyFailed.setVisibility(View.VISIBLE);
                    msg.what = 1;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL://取消，展示带原因的失败页面
                    rlySucc.setVisibility(View.GONE);
                    rlyFailed.setVisibility(View.VISIBLE);
                    msg.what = 2;
                    break;
            }
            // The message is queued on the main looper, so the handler's work runs after onResp
            // returns rather than inside it.
            handler.sendMessage(msg);
        }

    }
    
    /**
     * The field initializer runs while the activity is constructed on the main thread, so this
     * Handler binds to the main looper and its callback may touch views. Returning false lets the
     * Handler's own handleMessage run afterwards, which adds nothing here.
     */
    Handler handler = new Handler(
            new Handler.Callback()
            {
                @Override
                public boolean handleMessage(Message msg)
                {
                    switch (msg.what)
                    {
                        case 0:
                            //支付成功请求，在后台判断是否更新支付状态
                            payStatusCode = 1;
                            queryOrder();
                            break;
                        case 1:
                            tvError.setText(mContext.getResources().getString(R.string.pay_result_error01_text));
                            break;
                        case 2:
                            tvError.setText(mContext.getResources().getString(R.string.pay_result_error02_text));
                            break;
                    }
                    return false;
                }
            });
    
    /**
     * Builds a single-entry parameter map from the order number held by the GlobalApp singleton
     * and sends it as a GET to the WeChat order-query URL. The reply is parsed into OrderBean.
     * Nothing from this activity's fields is read.
     */
    private void queryOrder()
    {
        HashMap<String, String> params = new HashMap<>();
        //支付号
        params.put("orderNum", GlobalApp.getInstance().getOrderNum());
        
        MyOkHttp.get().getJson(BaseUrl.weChatOrderQuery, params, "", new MyGsonResponseHandler<OrderBean>()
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
     * The hardware back key mirrors the back view only after success: it opens HomeActivity and
     * finishes, then still passes the event to super. For any other status, only super's default
     * back handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (payStatusCode == 1)
            {
                Intent intent = new Intent(WXPayEntryActivity.this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
