/*
 * Shows one comment thread: a sticky CommentEntityBean from EventBus supplies the parent comment
 * and its replies, and they fill one list with the parent first and the replies after it.
 * Pull-to-refresh, a RESULT_OK return from CommentReplyActivity and a confirmed delete all refetch
 * the thread by the parent's id. The network callback stores the response in commentBean and sends
 * a Message to the main-thread Handler, which rebuilds the list and the title count. The adapter's
 * listener sends reply, delete and doctor-profile taps back into this activity, which opens the
 * reply screen or a dialog.
 */
package com.welrevel.znzi.business.comment.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.welrevel.znzi.business.comment.adapter.CommentDetailListAdapter;
import com.welrevel.znzi.business.comment.bean.CommentBean;
import com.welrevel.znzi.business.comment.bean.CommentEntityBean;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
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
    @BindView(R.id.rvCommnetDetail)
    RecyclerView rvCommnetDetail;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list shared with the adapter, so it is cleared and refilled in place rather than
     * replaced. Element 0 is always the parent comment and the rest are its replies, so size() - 1
     * is the reply count shown in the title.
     */
    List<CommentEntityBean> mDatas;
    CommentDetailListAdapter mAdapter;
    LinearLayoutManager mLinearLayoutManager;
    /**
     * Latest refetch response. The network callback writes it and the ADD_NEW_COMMENT case of the
     * handler reads its comment list.
     */
    CommentBean commentBean;
    /**
     * Parent comment from the sticky event. Its id is both the refetch key and the replyId used by
     * the edit button.
     */
    CommentEntityBean commentEntityBean;
    /**
     * Serves both as the request code for CommentReplyActivity and as the Message.what for a
     * successful refetch.
     */
    private static final int ADD_NEW_COMMENT = 0x001;
    /**
     * Handler(Callback) binds to the looper of the thread that builds the activity, so list and
     * title updates run on the main thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case ADD_NEW_COMMENT:
                    if (mDatas != null) {
                        mDatas.clear();
                        mDatas.add(commentEntityBean);
                        // Server replies follow the parent. For example, a parent with 3 replies
                        // gives size 4 and a title count of 3.
                        mDatas.addAll(commentBean.getData().getCommentEntityList());
                        mAdapter.notifyDataSetChanged();
                        centerText.setText(getString(R.string.x_reply_last_title, mDatas.size() - 1));
                    }
                    break;
                // Set when the refetch response has a nonzero code. The list shrinks to the parent
                // alone and the title shows 0.
                case -1:
                    if (mDatas != null) {
                        mDatas.clear();
                        mDatas.add(commentEntityBean);
                        mAdapter.notifyDataSetChanged();
                        centerText.setText(getString(R.string.x_reply_last_title, "0"));
                    }
                    break;
            }
            return false;
        }
    });
    /**
     * Taken from the sticky event. It is sent with refetches and passed to the reply screen.
     */
    private String mReportId;
    /**
     * Read from ACache in initData. It is handed to the adapter and sent with refetch and delete
     * requests.
     */
    private String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        ButterKnife.bind(this);

        setInit();

    }

    @Override
    protected void initData() {
        super.initData();
        ACache mCache = ACache.get(mContext);
        mUserId = mCache.getAsString(Content.userId);
        mDatas = new ArrayList<>();
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mAdapter = new CommentDetailListAdapter(mContext, mDatas, mUserId);
        mAdapter.setmListner(new CommentDetailListAdapter.CommentDetailOperaterListener() {
            @Override
            public void reply(String reportId, String replyId) {
                Intent commentDetail = new Intent(mContext, CommentReplyActivity.class);
                commentDetail.putExtra(Content.reportId, reportId);
                commentDetail.putExtra(Content.replyId, replyId);
                // Uses the same request code as the edit button, so a successful reply triggers
                // the refetch in onActivityResult.
                startActivityForResult(commentDetail, ADD_NEW_COMMENT);
            }

            @Override
            public void deleteComment(String reportId, String replyId, int pos) {
                Log.i("===Comment===", "delete reportId:" + reportId + "  replyId:" + replyId);
                // Only SureClick sends the delete. Cancel just closes the dialog.
                CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext);
                commonAlertDialog.setContent(getString(R.string.whether_delete_this_comment_title));
                commonAlertDialog.setCancel(getString(R.string.cancel));
                commonAlertDialog.setOk(getString(R.string.ok));
                commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                    @Override
                    public void SureClick() {
                        httpDeleteComment(reportId, replyId, pos);
                    }

                    @Override
                    public void CancelClick() {
                        commonAlertDialog.dismiss();
                    }
                });
                commonAlertDialog.show();
            }

            @Override
            public void detailDoctor() {
                // Shows the parent comment's doctor profile, left-aligned, with an OK button only.
                CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext);
                commonAlertDialog.setTitle(getString(R.string.doctor_profile_title));
                commonAlertDialog.setContent(commentEntityBean.getDocProfile());
                commonAlertDialog.setCancelHide();
                commonAlertDialog.setContentGravity(Gravity.START);
                commonAlertDialog.setOk(getString(R.string.ok));
                commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                    @Override
                    public void SureClick() {
                        commonAlertDialog.dismiss();
                    }

                    @Override
                    public void CancelClick() {

                    }
                });
                commonAlertDialog.show();
            }
        });
        rvCommnetDetail.setLayoutManager(mLinearLayoutManager);
        rvCommnetDetail.setAdapter(mAdapter);
        // Registering last means the sticky event, which is delivered at registration, finds
        // mDatas and mAdapter already built.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        super.initView();
        ivCommentEdit.setVisibility(View.VISIBLE);
        // A rate of 1 moves the header the full distance the finger drags.
        refreshLayout.setDragRate(1f);
    }

    @Override
    protected void setListener() {
        super.setListener();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getCommentDetail();
            }
        });
        refreshLayout.setEnableRefresh(true);
        // Only pull-down refresh is offered, because each refetch returns the whole thread.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Gives the toolbar top padding so it sits below the status bar.
        mImmersionBar.titleBar(toolbar).init();
    }

    @OnClick({R.id.back, R.id.ivCommentEdit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ivCommentEdit:
                Intent commentDetail = new Intent(mContext, CommentReplyActivity.class);
                commentDetail.putExtra(Content.reportId, mReportId);
                // The edit button replies to the parent comment itself. It relies on the sticky
                // event having set commentEntityBean.
                commentDetail.putExtra(Content.replyId, commentEntityBean.getId());
                startActivityForResult(commentDetail, ADD_NEW_COMMENT);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so EventBus stops holding and calling this
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky delivery gives the last CommentEntityBean posted, even one posted before this
     * activity existed, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getCommentList(CommentEntityBean bean) {
        // Does nothing until initData has created the list.
        if (mDatas != null) {
            mDatas.clear();
            mReportId=bean.getReportId();
            commentEntityBean = bean;
            mDatas.add(commentEntityBean);
            mDatas.addAll(commentEntityBean.getCommentEntityList());
            mAdapter.notifyDataSetChanged();
            // When the flag is "0", a fixed title replaces the reply count. The refetch handler
            // always shows the count, whatever the flag.
            if ("0".equals(bean.getIsInterpretFlag())) {
                centerText.setText(getString(R.string.health_1));
            } else {
                centerText.setText(getString(R.string.x_reply_last_title, mDatas.size() - 1));
            }
        }
    }

    void getCommentDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.reportId, mReportId);
        // deviceId is sent empty. "id" is the parent comment's id, so the response holds that
        // thread's replies.
        params.put(Content.deviceId, "");
        params.put(Content.userId, mUserId);
        params.put("id", commentEntityBean.getId());
        MyOkHttp.get().getJson(BaseUrl.getCommentByid, params, "", new MyGsonResponseHandler<CommentBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The spinner is stopped on both failure and success. On failure the list is left
                // as it was.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(int statusCode, CommentBean response) {
                refreshLayout.finishRefresh();
                Message msg = new Message();
                // Stored before the message is sent, so the handler reads this response when it
                // runs later on the main thread.
                commentBean = response;
                if (response.getCode() == 0) {
                    msg.what = ADD_NEW_COMMENT;
                } else {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        });
    }

    private void httpDeleteComment(String reportId, String replyId, int pos) {
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.reportId, reportId);
        params.put("id", replyId);
        params.put(Content.userId, mUserId);
        // Deletes the reply by its id. pos is carried through but the list is rebuilt by refetch
        // instead.
        MyOkHttp.get().postJsonD(BaseUrl.deleteComment, params, new MyJsonResponseHandler() {
            @Override
            public void onFailure(int statusCode,  String errorMsg) {
                ToastUtils.showShort(mContext, errorMsg);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    int code = response.getInt("code");
                    String msg = response.getString("msg");
                    if (code == 0) {
                        ToastUtils.showShort(mContext, getString(R.string.delete_success_hint));
                        Message message = new Message();
                        message.what = ADD_NEW_COMMENT;
                        // Notifies any EventBus subscribers for Message. This activity updates
                        // itself through getCommentDetail instead.
                        EventBus.getDefault().post(message);
                        getCommentDetail();
                    } else {
                        ToastUtils.showShort(mContext, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply screen that returns RESULT_OK triggers the notify and refetch. A cancelled
        // reply changes nothing.
        if (requestCode == ADD_NEW_COMMENT && resultCode == RESULT_OK) {
            Message message = new Message();
            message.what = ADD_NEW_COMMENT;
            EventBus.getDefault().post(message);
            getCommentDetail();
        }
    }
}
