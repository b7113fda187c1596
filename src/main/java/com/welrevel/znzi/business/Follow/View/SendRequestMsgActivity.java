/*
 * Shows the user picked on the search screen (avatar, name and mobile from intent extras) and
 * sends a follow request with an editable message and remarks. initData copies the extras into
 * fields, which initView and the send click then read; before initData runs those fields are null.
 * The message box is pre-filled from a formatted string that contains the cached nickname. Sending
 * posts to addAttention, and the callback hands a code to the handler, which either toasts success
 * and closes the screen or toasts the server's message.
 */
package com.welrevel.znzi.business.Follow.View;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.view.CircleImageView;

import java.util.HashMap;

public class SendRequestMsgActivity extends BaseActivity {
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivClearText)
    ImageView ivClearText;
    @BindView(R.id.etMsg)
    EditText etMsg;
    @BindView(R.id.etRemarks)
    EditText etRemarks;
    @BindView(R.id.btnSend)
    Button btnSend;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    /**
     * Filled from the extras that AddFollowActivity sets under the same keys.
     */
    private String headImg;
    private String userId;
    private String userName;
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_request_msg);
        ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
        centerText.setText(mContext.getResources().getString(R.string.add_follow_title));
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        headImg = intent.getStringExtra("headImg");
        userId = intent.getStringExtra("userId");
        userName = intent.getStringExtra("userName");
        mobile = intent.getStringExtra("mobile");
    }

    @Override
    protected void initView() {
        super.initView();
        // 初始化界面数据
        tvName.setText(userName);
        tvMobile.setText(mobile);
        // The default head image is shown while loading and also if the load fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_defult_head_img)
                .error(R.mipmap.icon_defult_head_img);
        Glide
                .with(this)
                .load(BaseUrl.imgBaseUrl + headImg)
                .apply(options)
                .into(ivHead);
        ACache aCache = ACache.get(this);
        String strFormat = getResources().getString(R.string.add_follow_validation_input_format);
        // The message starts with the cached nickname placed into the format string, and the user
        // may edit it before sending.
        etMsg.setText(String.format(strFormat, aCache.getAsString(Content.nickName)));
    }

    @OnClick({R.id.btnSend, R.id.back})
    public void onClick(View view) {
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnSend:
                // Both fields are read at click time, so edits made after initView are the ones
                // sent.
                String remarks = etRemarks.getText().toString();
                String message = etMsg.getText().toString();
                // userId is the person being followed, taken from the extras; the sender's id is
                // added inside httpAddFollow.
                httpAddFollow(userId, remarks, message);
                break;
            case R.id.back:
                finish();
                break;
        }
    }


    private void httpAddFollow(String attentionUserId, String remarks, String message) {
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.AppId, Content.APPID);
        params.put(Content.userId, GlobalApp.getInstance().getUserid());
        params.put(Content.remarks, remarks);
        params.put(Content.message, message);
        params.put(Content.attentionUserId, attentionUserId);
        MyOkHttp.get().getJson(BaseUrl.addAttention, params, "", new MyGsonResponseHandler<PersonInfoBean>() {
            @Override
            public void onSuccess(int statusCode, PersonInfoBean response) {
                // A new Message has what 0, so a code other than 0 or -1 still posts a message,
                // which the handler ignores because it has no case for 0.
                Message msg = new Message();
                if (response.getCode() == 0) {
                    msg.what = 10;
                } else if (response.getCode() == -1) {
                    msg.what = 11;
                    msg.obj = response.getMsg();
                }
                handler.sendMessage(msg);
            }

            // A failed request does nothing visible, and the screen stays open so the user can
            // send again.
            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * Runs on the main thread. Code 10 toasts success and closes the screen; code 11 shows the
     * server message carried in msg.obj and keeps the screen open for another try.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    ToastUtils.showShort(SendRequestMsgActivity.this, mContext.getResources().getString(R.string.request_send_success_title));
                    finish();
                    break;
                case 11:
                    ToastUtils.showShort(SendRequestMsgActivity.this, (String) msg.obj);
                    break;
            }
            return false;
        }
    });
}
