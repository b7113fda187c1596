/*
 * Composes and sends a follow request to the user whose id arrives in the "userId" extra. initData
 * reads that id, and initView prefills etMsg from a format string and the cached nickName. A
 * btnSend click passes etRemarks and etMsg to httpAddFollow. The response code becomes handler
 * message 10, which shows a toast and closes the screen, or 11, which shows the server's message.
 * A checkLay click toggles checkBox and makes btnSend clickable or not, with a matching
 * background.
 */
package com.welrevel.znzi.business.Follow.New.View;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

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
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean;

import java.util.HashMap;

public class NewSendRequestMsgActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    private Unbinder unbinder;
    @BindView(R.id.btnSend)
    Button btnSend;
    @BindView(R.id.etMsg)
    EditText etMsg;
    @BindView(R.id.etRemarks)
    EditText etRemarks;
    /**
     * Target user's id from the intent. It is null if the extra was not supplied.
     */
    private String userId;
    @BindView(R.id.checkLay)
    LinearLayout checkLay;
    @BindView(R.id.checkBox)
    CheckBox checkBox;

    /**
     * Skips all work while finishing. Messages whose what is not 10 or 11 are ignored.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (isFinishing()) {
                Log.d("NewSendRequest", "Finishing");
            } else {
                switch (msg.what) {
                    case 10:
                        ToastUtils.showShort(NewSendRequestMsgActivity.this, R.string.request_send_success_title);
                        // Closes this screen only after a successful send; a failure leaves it
                        // open for a retry.
                        finish();
                        break;
                    case 11:
                        ToastUtils.showShort(NewSendRequestMsgActivity.this, (String) msg.obj);
                        break;
                }
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_request_new);
        unbinder = ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
        centerText.setText(R.string.add_follow_validation_title);
    }

    @Override
    protected void initData() {
        super.initData();
        // Set by NewAddFollowActivity's item button before it starts this activity.
        userId = getIntent().getStringExtra("userId");
    }

    @Override
    protected void initView() {
        super.initView();
        ACache aCache = ACache.get(NewSendRequestMsgActivity.this);
        String userName = aCache.getAsString(Content.nickName);
        String hint = getResources().getString(R.string.add_follow_validation_input_format);
        // The cached nickName is put into the format string as the default request text.
        String msg = String.format(hint, userName);
        etMsg.setText(msg);
    }

    @OnClick({R.id.btnSend, R.id.back, R.id.checkLay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSend:
                // Text is sent as typed, without an empty check.
                String remarks = etRemarks.getText().toString();
                String message = etMsg.getText().toString();
                httpAddFollow(userId, remarks, message);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.checkLay:
                // Unchecking makes btnSend non-clickable, so taps on it no longer reach onClick
                // until the box is checked again.
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    btnSend.setBackground(getResources().getDrawable(R.drawable.search_bg_style_02));
                    btnSend.setClickable(false);
                } else {
                    checkBox.setChecked(true);
                    btnSend.setBackground(getResources().getDrawable(R.drawable.search_btn_bg_new));
                    btnSend.setClickable(true);
                }
                break;
        }
    }

    /**
     * 关注好友接口
     */
    private void httpAddFollow(String attentionUserId, String remarks, String message) {

        // Carries the app id, the current user's id, the remarks, the message and the target's id.
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.AppId, Content.APPID);
        params.put(Content.userId, GlobalApp.getInstance().getUserid());
        params.put(Content.remarks, remarks);
        params.put(Content.message, message);
        params.put(Content.attentionUserId, attentionUserId);

        MyOkHttp.get().getJson(BaseUrl.addAttention, params, "", new MyGsonResponseHandler<PersonInfoBean>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Only logs the error, so the screen stays open with no feedback.
                Log.d("===HTTP-RESULT===", String.valueOf(error_msg));
            }

            @Override
            public void onSuccess(int statusCode, PersonInfoBean response) {
                // A new Message has what 0. A code other than 0 or -1 therefore posts what 0,
                // which the handler ignores.
                Message msg = new Message();
                if (response.getCode() == 0) {
                    msg.what = 10;
                } else if (response.getCode() == -1) {
                    msg.what = 11;
                    msg.obj = response.getMsg();
                }
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the bound view fields to null and removes the three click listeners.
        unbinder.unbind();
    }
}
