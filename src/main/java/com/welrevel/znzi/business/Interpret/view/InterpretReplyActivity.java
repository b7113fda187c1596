/*
 * Lets the user write a new comment, reply to one, or edit their own comment on one report, then
 * sends it and returns RESULT_OK to the caller. initData reads reportId, replyId, template and
 * isUpdate from the intent and pre-fills the editor with either the existing text or the template.
 * initView picks the title from replyId and isUpdate. sendComment posts to updateComment with the
 * id when isUpdate is 1, and otherwise to addComment with replyId. The screen closes only when the
 * server answers code 0, which makes InterpretListActivity reload.
 */
package com.welrevel.znzi.business.Interpret.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.utils.AntiDoubleUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InterpretReplyActivity extends BaseActivity {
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
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.etCommentReply)
    EditText etCommentReply;
    @BindView(R.id.tvTextNum)
    TextView tvTextNum;



    String mUserId;
    /**
     * These defaults are overwritten by intent extras, which can be null; initView turns a null or
     * empty mReplyId back into "".
     */
    String mReporId = "";
    String mReplyId = "";
    /**
     * Only the value 1 means edit; any other value, including the default 0, means create.
     */
    int isUpdate = 0;//是否是编辑状态
    private TextWatcher textWatcher;

    private static final int MAX_TEXT = 140;
    private String replyTemplate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_reply);
        ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initData() {
        super.initData();
        ACache mCache = ACache.get(this);
        mUserId = mCache.getAsString(Content.userId);

        Intent intent = getIntent();
        mReporId = intent.getStringExtra(Content.reportId);
        mReplyId = intent.getStringExtra(Content.replyId);
        replyTemplate = intent.getStringExtra(Content.template);
        isUpdate = intent.getIntExtra("isUpdate", 0);
        // Existing text wins over the template. The template is applied only when creating and
        // when it is non-empty, with the cursor placed at the start.
        if (isUpdate == 1) {
            etCommentReply.setText(intent.getStringExtra(Content.commentText));
        } else if (!StringUtils.isEmpty(replyTemplate)) {
            etCommentReply.setText(replyTemplate);
            etCommentReply.setSelection(0);
        }
        tvTextNum.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();
        // An empty replyId means a new top-level comment and a non-empty one means a reply.
        // isUpdate then overrides either title with the edit title.
        if (StringUtils.isEmpty(mReplyId)) {
            mReplyId = "";
            centerText.setText("发表解读");
        } else {
            centerText.setText("回复解读");
        }
        if (isUpdate == 1) {
            centerText.setText("修改解读");
        }
        ivCommentSend.setVisibility(View.VISIBLE);

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i("===editText===", "输入前");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("===editText===", "输入中");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        etCommentReply.addTextChangedListener(textWatcher);


    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @OnClick({R.id.back, R.id.ivCommentSend})
    public void onClick(View view) {
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ivCommentSend:
                sendComment(mReporId, mReplyId);
                break;
        }
    }

    private void sendComment(String reportId, String replayId) {
        String text = etCommentReply.getText().toString();
        // Empty text stops here with a message and sends nothing.
        if (StringUtils.isEmpty(text)) {
            ToastUtils.showShort(mContext, "不能为空！");
            return;
        }
        HashMap<String, String> key = new HashMap<>();
        key.put(Content.reportId, reportId);
        key.put(Content.commentText, text);
        key.put(Content.userId, mUserId);
        // deviceId is always sent empty, matching the list screen's fetch.
        key.put(Content.deviceId, "");
        if (isUpdate == 1) {//更新评论的
            // In update mode replyId carries the comment's own id, because the list screen puts
            // commentId into the replyId extra.
            key.put("id", replayId);
            key.put("interpretFlag", "0");
            MyOkHttp.get().postJsonD(BaseUrl.updateComment, key, new MyJsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject json) {
                    int code;
                    String msg;
                    try {
                        code = json.getInt("code");
                        msg = json.getString("msg");
                        if (code == 0) {
                            ToastUtils.showShort(mContext, "发送成功");
                            Intent i = new Intent();
                            // This result makes the list screen refetch. Failure paths keep the
                            // screen open with the text intact so the user can send again.
                            setResult(RESULT_OK, i);
                            finish();
                        } else {
                            ToastUtils.showShort(mContext, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    ToastUtils.showShort(mContext, error_msg);
                }
            });
        } else {//发布评论的
            // For a top-level comment this is "", because initView normalised a missing id.
            key.put(Content.replyId, replayId);
            key.put("isInterpretFlag", "0");
            MyOkHttp.get().postJsonD(BaseUrl.addComment, key, new MyJsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    int code;
                    String msg;
                    try {
                        code = response.getInt("code");
                        msg = response.getString("msg");
                        if (code == 0) {
                            ToastUtils.showShort(mContext, "发送成功");
                            Intent i = new Intent();
                            setResult(RESULT_OK, i);
                            finish();
                        } else {
                            ToastUtils.showShort(mContext, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    ToastUtils.showShort(mContext, error_msg);
                }
            });
        }
    }
}
