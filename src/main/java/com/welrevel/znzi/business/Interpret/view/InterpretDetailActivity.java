/*
 * Shows one comment with its replies in a list and keeps that list current. The root comment
 * arrives as a sticky EventBus event, which fills mDatas with the root followed by its replies and
 * sets the title. Pull-to-refresh, a finished reply screen and a successful delete each re-request
 * the replies from the server, and the result is passed through a Handler that rebuilds the list.
 * Replies start from adapter callbacks or the edit icon, and deletes start from adapter callbacks.
 * The report id and root comment saved from the event are needed by the refresh request and the
 * edit icon, so the event must arrive before them.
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
import com.welrevel.znzi.business.comment.adapter.CommentDetailListAdapter;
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
 * @description: 解读评论详情界面
 */
public class InterpretDetailActivity extends BaseActivity {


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
    @BindView(R.id.rvCommnetDetail)
    RecyclerView rvCommnetDetail;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Request code used by both ways of opening the reply screen, so onActivityResult can
     * recognise a finished reply and refresh.
     */
    private static final int ADD_NEW_COMMENT = 1;

    /**
     * Rows shown by the adapter: index 0 is always the root comment and the rest are its replies,
     * because every rebuild clears the list and re-adds the root first; the title count is
     * therefore its size minus one.
     */
    List<CommentEntityBean> mDatas;
    /**
     * Last server response from getCommentDetail, stored before the Handler message is sent so
     * handleMessage can read its data.
     */
    CommentBean commentBean;
    CommentDetailListAdapter mAdapter;
    LinearLayoutManager mLinearLayoutManager;
    private String mUserId;
    private String mReportId;
    /**
     * Root comment taken from the sticky event; its id is sent as "id" in refresh requests and as
     * replyId when the edit icon opens the reply screen.
     */
    CommentEntityBean commentEntityBean;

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
        // User id read from the local cache; it is handed to the adapter and sent with both fetch
        // and delete requests.
        mUserId = ACache.get(mContext).getAsString(Content.userId);
        mDatas = new ArrayList<>();
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mAdapter = new CommentDetailListAdapter(mContext, mDatas, mUserId);
        //添加回复
        mAdapter.setmListner(new CommentDetailListAdapter.CommentDetailOperaterListener() {
            @Override
            public void reply(String reportId, String replyId) {
                // Opens the reply screen for one specific comment; the request code makes a
                // successful reply trigger a refresh in onActivityResult.
                Intent intent = new Intent(mContext, InterpretReplyActivity.class);
                intent.putExtra(Content.reportId, reportId);
                intent.putExtra(Content.replyId, replyId);
                startActivityForResult(intent, ADD_NEW_COMMENT);
            }

            @Override
            public void deleteComment(String reportId, String replyId, final int pos) {
                Log.i("===Comment===", "delete reportId:" + reportId + "  replyId:" + replyId);
                final CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext);
                commonAlertDialog.setContent("是否删除此条评论？");
                commonAlertDialog.setCancel("否");
                commonAlertDialog.setOk("是");
                // Only the confirm button sends the delete request; cancel just closes the dialog.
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

            }
        });

        rvCommnetDetail.setLayoutManager(mLinearLayoutManager);
        rvCommnetDetail.setAdapter(mAdapter);

        // Registered last because a sticky CommentEntityBean that was already posted can be
        // delivered during register, and getCommentList needs mDatas and mAdapter to exist by
        // then.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        super.initView();
        ivCommentEdit.setVisibility(View.VISIBLE);
        //克服下拉弹性
        refreshLayout.setDragRate(1);
    }

    @Override
    protected void setListener() {
        super.setListener();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refetches the replies; finishRefresh is called in both response callbacks, so
                // the spinner stops on failure too.
                getCommentDetail();
            }
        });
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar)
                .init();
    }


    @OnClick({R.id.back, R.id.ivCommentEdit})
    public void onClick(View view) {
        // Rapid repeat taps are dropped so the reply screen is not opened twice.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ivCommentEdit:
                Intent intent = new Intent(mContext, InterpretReplyActivity.class);
                intent.putExtra(Content.reportId, mReportId);
                // With no reply chosen, the new reply targets the root comment itself.
                intent.putExtra(Content.replyId, commentEntityBean.getId());
                startActivityForResult(intent, ADD_NEW_COMMENT);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in initData so the destroyed activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Sticky, so the event is still delivered if it was posted before this activity registered; it
     * runs on the main thread because it updates views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getCommentList(CommentEntityBean obj) {
        if (mDatas != null) {
            mDatas.clear();
            mReportId = obj.getReportId();
            commentEntityBean = obj;
            mDatas.add(commentEntityBean);

            mDatas.addAll(commentEntityBean.getCommentEntityList());

            mAdapter.notifyDataSetChanged();
            // A flag of "0" gets a fixed title; otherwise the title shows the reply count without
            // the root, e.g. the root plus 3 replies gives size 4 and a count of 3.
            if ("0".equals(obj.getIsInterpretFlag())) {
                centerText.setText("顾问解读");
            } else {
                centerText.setText(mDatas.size() - 1 + "条回复");
            }
        }
    }


    void getCommentDetail() {
        HashMap<String, String> params = new HashMap<>();
        // Relies on mReportId and commentEntityBean set by getCommentList; deviceId is sent as an
        // empty value.
        params.put(Content.reportId, mReportId);
        params.put(Content.deviceId, "");
        params.put(Content.userId, mUserId);
        params.put("id", commentEntityBean.getId());

        MyOkHttp.get().getJson(BaseUrl.getCommentByid, params, "", new MyGsonResponseHandler<CommentBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(int statusCode, CommentBean response) {
                refreshLayout.finishRefresh();
                Message msg = new Message();
                commentBean = response;
                // A code of 0 maps to what 1, which shows the fetched replies; any other code maps
                // to what -1, which shows the root alone.
                if (response.getCode() == 0) {
                    msg.what = 1;
                } else {
                    msg.what = -1;
                }
                // View updates are left to the handler, which was created while the activity was
                // being constructed and so runs its callback on the main thread.
                handler.sendMessage(msg);
            }
        });
    }

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    if (mDatas != null) {
                        mDatas.clear();
                        mDatas.add(commentEntityBean);
                        // Replaces the old replies with the fetched ones, keeping the root as row
                        // 0.
                        mDatas.addAll(commentBean.getData().getCommentEntityList());
                        mAdapter.notifyDataSetChanged();
                        centerText.setText(mDatas.size() - 1 + "条回复");
                    }
                    break;
                case -1:
                    if (mDatas != null) {
                        // An error code resets the list to just the root and the title count to
                        // zero.
                        mDatas.clear();
                        mDatas.add(commentEntityBean);
                        mAdapter.notifyDataSetChanged();
                        centerText.setText("0条回复");
                    }
                    break;
            }

            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // here.
            return false;
        }
    });

    private void httpDeleteComment(final String reportId, String replyId, final int pos) {
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.reportId, reportId);
        params.put("id", replyId);
        params.put(Content.userId, mUserId);

        MyOkHttp.get().postJsonD(BaseUrl.deleteComment, params, new MyJsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(mContext, error_msg);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    int code = response.getInt("code");
                    String msg = response.getString("msg");
                    // On success, a Message with what 1 is posted on EventBus for other
                    // subscribers, then the replies are refetched so the list and count reflect
                    // the removal; otherwise the server's msg is shown.
                    if (code == 0) {
                        ToastUtils.showShort(mContext, "删除成功");
                        Message message = new Message();
                        message.what = 1;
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //评论
        if (requestCode == ADD_NEW_COMMENT && resultCode == RESULT_OK) {
            Message message = new Message();
            message.what = 1;
            EventBus.getDefault().post(message);
            getCommentDetail();
        }
    }
}
