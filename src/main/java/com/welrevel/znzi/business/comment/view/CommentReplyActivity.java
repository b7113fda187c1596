/*
 * Lets the user write a new comment on a report, or a reply to an existing comment, and send it to
 * the server. The intent supplies the report ID and, for replies, the comment ID. An empty reply
 * ID selects the post title and is sent as an empty string. A text watcher keeps a length/140
 * counter up to date. sendComment turns newlines into spaces, refuses blank or over-long text,
 * posts the comment and, on server code 0, returns RESULT_OK so the calling list refetches.
 */
package com.welrevel.znzi.business.comment.view;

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

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentReplyActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etCommentReply)
    EditText etCommentReply;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.tvTextNum)
    TextView tvTextNum;
    @BindView(R.id.centerText)
    TextView centerText;

    String mUserId;
    /**
     * initData replaces both defaults with intent extras, which may be null. initView turns a null
     * or empty reply ID back into an empty string.
     */
    String mReporId = "";
    String mReplyId = "";

    /**
     * The longest comment accepted, counted in UTF-16 characters after newlines have become
     * spaces.
     */
    private static final int MAX_TEXT = 140;
    private TextWatcher textWatcher;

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

        mUserId = ACache.get(this).getAsString(Content.userId);
        Intent intent = getIntent();
        mReporId = intent.getStringExtra(Content.reportId);
        mReplyId = intent.getStringExtra(Content.replyId);

        // Sets the counter before any typing, for example 0/140 for an empty field.
        tvTextNum.setText(etCommentReply.getText().length() + "/" + MAX_TEXT);
    }

    @Override
    protected void initView() {
        super.initView();

        if (StringUtils.isEmpty(mReplyId)) {
            // Normalised here so the request map carries an empty string rather than null for the
            // reply ID.
            mReplyId = "";
            centerText.setText(getString(R.string.post_comment_title));
        } else {
            centerText.setText(getString(R.string.reply_comment_title));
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
                // Counts the raw text. sendComment replaces each newline with exactly one space,
                // so this equals the length it checks.
                tvTextNum.setText(etCommentReply.getText().length() + "/" + MAX_TEXT);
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
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ivCommentSend:
                sendComment(mReporId, mReplyId);
                break;
            default:
                break;
        }
    }

    private void sendComment(String reportId, String replyId) {

        String content = etCommentReply.getText().toString();
        // Each newline becomes one space, so the length is kept: "a\nb" becomes "a b", still 3
        // characters.
        Pattern p = Pattern.compile("\n");
        Matcher m = p.matcher(content);
        String temp = m.replaceAll(" ");
        // Whitespace-only input, such as two newlines, trims to empty and is refused. The text
        // actually sent is not trimmed.
        if (StringUtils.isEmpty(temp.trim())) {
            ToastUtils.showShort(mContext, getString(R.string.comment_cannot_empty_title));
            return;
        } else if (temp.length() > MAX_TEXT) {
            ToastUtils.showShort(mContext, getString(R.string.comment_content_allowed_words_title));
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put(Content.reportId, reportId);
        map.put(Content.replyId, replyId);
        // The text with newlines replaced is posted, not the raw field content.
        map.put(Content.commentText, temp);
        map.put(Content.userId, mUserId);
        map.put(Content.deviceId, "");

        MyOkHttp.get().postJsonD(BaseUrl.addComment, map, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    int code = response.getInt("code");
                    String msg = response.getString("msg");
                    if (code == 0) {
                        ToastUtils.showShort(mContext, getString(R.string.bind_device_step_end_title));
                        Intent intent = new Intent();
                        // When the screen was started from CommentListActivity, RESULT_OK with
                        // request code ADD_NEW_COMMENT makes that activity refetch its list.
                        setResult(RESULT_OK, intent);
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
                // On failure the screen stays open with the text intact, so the user can send it
                // again.
                ToastUtils.showShort(mContext, error_msg);
            }
        });
    }
}
