/*
 * Shows the comments on one report in a pull-to-refresh list and sends every write action either
 * to InterpretReplyActivity or to a delete request. initData reads the report, user, date and
 * template extras from the intent, wires the adapter callbacks, registers with EventBus and starts
 * the first fetch. A pull-to-refresh, an EventBus Message with what == 1 and an OK result from the
 * reply screen each run getAllComment again. The fetch callback stores the response in commentBean
 * and posts 10 or -10 to handler, which refills mDatas and notifies the adapter. myComment holds
 * the logged-in user's own entry, which the edit button opens for update instead of creating a new
 * comment.
 */
package com.welrevel.znzi.business.Interpret.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Interpret.adapter.InterpretSumListAdapter;
import com.welrevel.znzi.business.comment.bean.CommentBean;
import com.welrevel.znzi.business.comment.bean.CommentEntityBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解读列表
 */
public class InterpretListActivity extends BaseActivity {
    /**
     * Request code for every launch of InterpretReplyActivity from this screen; onActivityResult
     * reloads only for this code together with RESULT_OK.
     */
    private static final int ADD_NEW_COMMENT = 1;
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
    @BindView(R.id.rv_comment_list)
    RecyclerView rvCommentList;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    InterpretSumListAdapter mAdapter;
    /**
     * Rows shown by the adapter. The handler clears and refills this list rather than replacing
     * it, and the pos values passed to deleteComment are indexes into it.
     */
    List<CommentEntityBean> mDatas;
    LinearLayoutManager mLinearLayoutManager;

    /**
     * Taken from the intent; this userId is what getComments receives, while mUserId comes from
     * the cache and is used for deletes and for spotting the user's own comment.
     */
    private String reportId;
    private String userId;
    /**
     * Forwarded only when the edit button opens the reply screen; the reply and update callbacks
     * do not pass it.
     */
    private String replyTemplate;
    private String reportDate;
    private String mUserId;//当前登录人的userId


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so the bus drops this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }


    @Override
    protected void initData() {
        super.initData();
        // The cached user id is read twice, once into mUserId and once for the adapter, so both
        // see the same logged-in user.
        ACache mCache = ACache.get(mContext);
        mUserId = mCache.getAsString(Content.userId);
        mDatas = new ArrayList<>();
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mAdapter = new InterpretSumListAdapter(mContext, mDatas, mCache.getAsString(Content.userId));
        rvCommentList.setLayoutManager(mLinearLayoutManager);
        // Each callback passes the report and comment ids. Reply and update open the reply screen
        // for a result, with update also sending the current text and isUpdate = 1. Delete first
        // asks for confirmation.
        mAdapter.setCommentOperaterListener(new InterpretSumListAdapter.CommentOperaterListener() {
            @Override
            public void reply(String reportId, String replayId) {
                Intent intent = new Intent(mContext, InterpretReplyActivity.class);
                intent.putExtra(Content.reportId, reportId);
                intent.putExtra(Content.replyId, replayId);
                startActivityForResult(intent, ADD_NEW_COMMENT);

                Log.i("===Comment===", "reply" + " reportId:" + reportId + "  replyId:" + replayId);
            }

            @Override
            public void deleteComment(String reportId, String commentId, int pos) {
                Log.i("===Comment===", "delete" + " reportId:" + reportId + "  replyId:" + commentId);
                final CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext);
                commonAlertDialog.setContent("是否删除此条评论？");
                commonAlertDialog.setCancel("否");
                commonAlertDialog.setOk("是");
                commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                    @Override
                    public void SureClick() {
                        // Confirming starts the server delete; the local row is removed only after
                        // the server answers code 0.
                        httpDeleteComment(reportId, commentId, pos);
                    }

                    @Override
                    public void CancelClick() {
                        commonAlertDialog.dismiss();
                    }
                });
                commonAlertDialog.show();
            }

            @Override
            public void updateComment(String reportId, String commentId, String commentText, int pos) {
                Log.i("===Comment===", "update" + " reportId:" + reportId + "  replyId:" + commentId);
                Intent intent = new Intent(mContext, InterpretReplyActivity.class);
                intent.putExtra(Content.reportId, reportId);
                intent.putExtra(Content.replyId, commentId);
                intent.putExtra(Content.commentText, commentText);
                intent.putExtra("isUpdate", 1);
                startActivityForResult(intent, ADD_NEW_COMMENT);
            }

            @Override
            public void showDetail(CommentEntityBean commentEntityBean) {
                // Posted as sticky so the event stays on the bus for InterpretDetailActivity to
                // pick up after it starts and registers.
                EventBus.getDefault().postSticky(commentEntityBean);
                Intent intent1 = new Intent(mContext, InterpretDetailActivity.class);
                startActivity(intent1);
            }
        });
        rvCommentList.setAdapter(mAdapter);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();

        reportId = intent.getStringExtra(Content.reportId);
        userId = intent.getStringExtra(Content.userId);
        reportDate = intent.getStringExtra(Content.date);
        replyTemplate = intent.getStringExtra(Content.template);

        // deviceId is always sent as an empty string from this screen.
        getAllComment(reportId, userId, "");
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText("健康解读");
        refreshLayout.setDragRate(1);
        rightImg.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        super.setListener();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getAllComment(reportId, userId, "");
            }
        });
        refreshLayout.setEnableRefresh(true);
        // The request carries no paging parameters, so only pull-to-refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
    }

    @OnClick({R.id.back, R.id.ivCommentEdit})
    public void onClick(View view) {
        // Clicks that AntiDoubleUtils rejects are dropped before the switch runs.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ivCommentEdit:
                Intent intent = new Intent(mContext, InterpretReplyActivity.class);
                intent.putExtra(Content.reportId, reportId);
                // When the user already has a comment, the editor opens it in update mode with its
                // id and text; otherwise no replyId is sent and a new top-level comment is
                // created. The template goes in both cases, but the reply screen applies it only
                // when not updating.
                if (myComment != null) {
                    intent.putExtra(Content.replyId, myComment.getId());
                    intent.putExtra(Content.commentText, myComment.getCommentText());
                    intent.putExtra("isUpdate", 1);
                }
                intent.putExtra(Content.template, replyTemplate);
                startActivityForResult(intent, ADD_NEW_COMMENT);
                break;
        }
    }

    /**
     * Sends the report id, the comment id and the cached user id. On code 0 it removes the row at
     * pos locally instead of refetching, so pos must still be a valid index into mDatas.
     */
    private void httpDeleteComment(String reportId, String replyId, int pos) {
        HashMap<String, String> key = new HashMap<>();
        key.put(Content.reportId, reportId);
        key.put("id", replyId);
        key.put(Content.userId, mUserId);
        MyOkHttp.get().postJsonD(BaseUrl.deleteComment, key, new MyJsonResponseHandler() {
            @Override
            public void onFailure(int i, String s) {
                ToastUtils.showShort(mContext, s);
            }

            @Override
            public void onSuccess(int i, JSONObject json) {
                int code;
                String msg;
                try {
                    code = json.getInt("code");
                    msg = json.getString("msg");
                    if (code == 0) {
                        ToastUtils.showShort(mContext, "删除成功");
                        // remove(int) returns the removed element, compared by identity with
                        // myComment. Example: the user's own comment sits at index 0; deleting pos
                        // 0 clears myComment, so the edit button creates a new comment again.
                        if (mDatas.remove(pos) == myComment) {
                            myComment = null;
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(mContext, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Latest getComments response, written in onSuccess before the message is sent, and read by
     * handler case 10.
     */
    private CommentBean commentBean;
    private CommentEntityBean myComment = null;

    private void getAllComment(String reportId, String userId, String deviceId) {
        HashMap<String, String> key = new HashMap<>();
        key.put(Content.userId, userId);
        key.put(Content.deviceId, deviceId);
        key.put(Content.reportId, reportId);
        MyOkHttp.get().getJson(BaseUrl.getComments, key, "",
                new MyGsonResponseHandler<CommentBean>() {
                    @Override
                    public void onFailure(int i, String s) {
                        // Both callbacks end the refresh animation, so the pull indicator stops
                        // whether the request fails or succeeds.
                        refreshLayout.finishRefresh();
                        Message msg = new Message();
                        msg.what = -10;
                        handler.sendMessage(msg);

                    }

                    @Override
                    public void onSuccess(int i, CommentBean response) {
                        refreshLayout.finishRefresh();
                        Message msg = new Message();
                        commentBean = response;
                        // A non-zero code is treated like a network failure: the old rows stay and
                        // only the edit button is shown.
                        if (response.getCode() == 0) {
                            msg.what = 10;
                        } else {
                            msg.what = -10;
                        }
                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * Any Message posted on the bus reaches this method on the main thread, but only what == 1
     * triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCommentList(Message message) {
        if (message.what == 1) {
            getAllComment(reportId, userId, "");
        }
    }

    /**
     * Built with no Looper argument during field initialisation, so it runs on the thread that
     * constructs the activity. Both -10 and 10 make ivCommentEdit visible, so it appears once a
     * fetch has finished.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case -10:
                    ivCommentEdit.setVisibility(View.VISIBLE);
                    break;
                case 10:
                    ivCommentEdit.setVisibility(View.VISIBLE);
                    if (mDatas != null) {
                        mDatas.clear();
                        myComment = null;
                        // A null or empty list leaves mDatas empty and myComment null.
                        if (commentBean.getData().getInterpretList() != null &&
                                commentBean.getData().getInterpretList().size() > 0) {
                            List<CommentEntityBean> tempList = commentBean.getData().getInterpretList();
                            List<CommentEntityBean> dataList = new ArrayList<>();
                            // the current user's own comment is moved to the top
                            for (CommentEntityBean commentEntityBean : tempList) {
                                // The first entry created by mUserId goes to the front. The loop
                                // breaks right after removing it, so the iterator never advances
                                // past the change. Example: [A other, B mine, C other] gives
                                // dataList [B], tempList [A, C] and the final order [B, A, C].
                                if (mUserId.equals(commentEntityBean.getCreateBy())) {
                                    myComment = commentEntityBean;
                                    dataList.add(commentEntityBean);
                                    tempList.remove(commentEntityBean);
                                    break;
                                }
                            }
                            dataList.addAll(tempList);
                            mDatas.addAll(dataList);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run too; it is not overridden
            // here, so nothing more happens.
            return false;
        }
    });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reply screen sets RESULT_OK only after a successful send. Leaving it with back gives
        // no OK result, so no reload happens.
        if ((requestCode == ADD_NEW_COMMENT) && (resultCode == RESULT_OK)) {
            getAllComment(reportId, userId, "");
        }
    }
}
