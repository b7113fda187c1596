/*
 * Shows the comments on one report in a pull-to-refresh list and lets the user add, reply to,
 * delete and open comments. getAllComment fetches the whole list from the server. Its callback
 * stores the response in commentBean and sends a Message to handler, which refills mDatas and
 * redraws the adapter. The list is fetched again on pull-down, when a CommentReplyActivity started
 * for a result returns RESULT_OK, and when an EventBus Message whose what equals ADD_NEW_COMMENT
 * arrives. Adapter callbacks open the reply screen, confirm and send deletions, or pass a comment
 * to CommentDetailActivity as a sticky event.
 */
package com.welrevel.znzi.business.comment.view;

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
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.comment.adapter.CommentSumListAdapter;
import com.welrevel.znzi.business.comment.bean.CommentBean;
import com.welrevel.znzi.business.comment.bean.CommentEntityBean;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListActivity extends BaseActivity {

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

    /**
     * Used both as the request code for CommentReplyActivity results and as the Message.what value
     * that refreshCommentList reacts to.
     */
    private static final int ADD_NEW_COMMENT = 1;
    private String reportId;
    /**
     * The user whose comments are fetched, taken from the launching intent. This differs from
     * mUserId, the logged-in user read from the cache and sent with deletions.
     */
    private String userId;
    private String mUserId;
    private String reportDate;
    private boolean isDoc;
    /**
     * Holds the latest server response. The network callback writes it before sending the handler
     * message, and the handler reads it.
     */
    private CommentBean commentBean;

    CommentSumListAdapter mAdapter;
    List<CommentEntityBean> mDatas;
    LinearLayoutManager mLinearLayoutManager;

    /**
     * Comment ID from the launching intent, passed on to the adapter. It is null when the intent
     * carries no such extra.
     */
    private String replyID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        // Views are bound first, so the bound fields are set before setInit runs.
        ButterKnife.bind(this);
        // True for every cached user type except exactly "0", including when no type is cached. It
        // is set before setInit runs because initData reads it when building the adapter.
        isDoc = !"0".equals(ACache.get(CommentListActivity.this).getAsString(Content.userType));
        setInit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData. Without it, EventBus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
        // Shows the compose button, whose click opens CommentReplyActivity for a new top-level
        // comment.
        ivCommentEdit.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();

        ACache aCache = ACache.get(mContext);
        mUserId = aCache.getAsString(Content.userId);
        Intent intent = getIntent();
        reportId = intent.getStringExtra(Content.reportId);
        userId = intent.getStringExtra(Content.userId);
        reportDate = intent.getStringExtra(Content.date);
        replyID = intent.getStringExtra(Content.replyId);

        mDatas = new ArrayList<>();
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mAdapter = new CommentSumListAdapter(mContext, mDatas, aCache.getAsString(Content.userId), isDoc, replyID);
        rvCommentList.setLayoutManager(mLinearLayoutManager);
        mAdapter.setCommentOperaterListener(new CommentSumListAdapter.CommentOperaterListener() {
            @Override
            public void reply(String reportId, String commentId) {
                Intent intent = new Intent(mContext, CommentReplyActivity.class);
                intent.putExtra(Content.reportId, reportId);
                intent.putExtra(Content.replyId, commentId);
                // Starting for a result with ADD_NEW_COMMENT lets onActivityResult refetch the
                // list after a reply is posted.
                startActivityForResult(intent, ADD_NEW_COMMENT);
                Log.i("===Comment===", "reply reportId:" + reportId + "  replyId:" + commentId);
            }

            @Override
            public void deleteComment(String reportId, String replyId, int pos) {
                Log.i("===Comment===", "delete reportId:" + reportId + "  replyId:" + replyId);
                final CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext);
                commonAlertDialog.setContent(getString(R.string.whether_delete_this_comment_title));
                commonAlertDialog.setCancel(getString(R.string.cancel));
                commonAlertDialog.setOk(getString(R.string.ok));
                commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                    @Override
                    public void SureClick() {
                        // Deletion runs only after the user confirms. pos is the row index the
                        // adapter reported, and it is used later to drop that row locally.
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
            public void showDetail(CommentEntityBean commentEntityBean) {
                // Posted as sticky so the event stays stored for a subscriber that registers
                // later; the intent itself carries no data.
                EventBus.getDefault().postSticky(commentEntityBean);
                Intent intent = new Intent(mContext, CommentDetailActivity.class);
                startActivity(intent);
            }
        });
        rvCommentList.setAdapter(mAdapter);

        // Registered before the first fetch, so refreshCommentList can receive Message events from
        // this point on.
        EventBus.getDefault().register(this);
        // Every caller in this class sends deviceId as an empty string.
        getAllComment(reportId, userId, "");
    }

    @Override
    protected void initView() {
        super.initView();

        // With no report date the title is the general message-area title. Otherwise it is the
        // formatted date followed by a fixed suffix.
        if (StringUtils.isEmpty(reportDate)) {
            centerText.setText(getString(R.string.message_area_title));
        } else {
            centerText.setText(Utils.formatDate02(reportDate) + getString(R.string.home_head_title02));
        }
        refreshLayout.setDragRate(1);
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
        // Only pull-down refresh is enabled. Each fetch replaces the whole list, so there is no
        // paging.
        refreshLayout.setEnableLoadMore(false);
    }

    @OnClick({R.id.back, R.id.ivCommentEdit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ivCommentEdit: {
                Intent intent = new Intent(mContext, CommentReplyActivity.class);
                intent.putExtra(Content.reportId, reportId);
                // No replyId extra is added, so CommentReplyActivity receives null, treats it as
                // empty and posts a top-level comment.
                startActivityForResult(intent, ADD_NEW_COMMENT);
            }
            break;
            default:
                break;
        }
    }

    private void httpDeleteComment(String reportId, String replyId, final int pos) {
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.reportId, reportId);
        map.put("id", replyId);
        // The deletion is sent with the logged-in user from the cache, not with the userId from
        // the intent.
        map.put(Content.userId, mUserId);
        MyOkHttp.get().postJsonD(BaseUrl.deleteComment, map, new MyJsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(mContext, error_msg);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    int code = response.getInt("code");
                    String msg = response.getString("msg");
                    if (code == 0) {
                        ToastUtils.showShort(mContext, getString(R.string.delete_success_hint));
                        // On code 0 the row at pos is removed from mDatas and the adapter is
                        // redrawn, with no refetch from the server.
                        mDatas.remove(pos);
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

    private void getAllComment(String reportId, String userId, String deviceId) {
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put(Content.deviceId, deviceId);
        map.put(Content.reportId, reportId);

        MyOkHttp.get().getJson(BaseUrl.getComments, map, "", new MyGsonResponseHandler<CommentBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // finishRefresh is also called on failure so the refresh header stops. The list is
                // left as it was.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(int statusCode, CommentBean response) {
                refreshLayout.finishRefresh();
                final Message msg = new Message();
                commentBean = response;
                // Code 0 maps to what 10 and any other code maps to -10. The handler ignores -10,
                // so a server error leaves the old list on screen.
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
     * Created in a field initializer, so it uses the Looper of the thread that constructs the
     * activity, the main thread. mDatas and the adapter are therefore changed on that thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 10) {
                if (mDatas != null) {
                    mDatas.clear();
                    // Interpret entries, when present and non-empty, go ahead of the ordinary
                    // comment entities. For example, 2 interprets and 5 comments give 7 rows with
                    // the 2 interprets first.
                    if (commentBean.getData().getInterpretList() != null && commentBean.getData().getInterpretList().size() > 0) {
                        mDatas.addAll(commentBean.getData().getInterpretList());
                    }
                    mDatas.addAll(commentBean.getData().getCommentEntityList());
                    mAdapter.notifyDataSetChanged();
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCommentList(Message msg) {
        // Any other Message posted on EventBus also reaches this method but is ignored.
        if (msg.what == ADD_NEW_COMMENT) {
            getAllComment(reportId, userId, "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling or pressing back on the reply screen gives a different result code, so no
        // refetch happens.
        if (requestCode == ADD_NEW_COMMENT && resultCode == RESULT_OK) {
            getAllComment(reportId, userId, "");
        }
    }
}
