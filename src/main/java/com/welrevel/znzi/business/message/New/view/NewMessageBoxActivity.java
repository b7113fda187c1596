package com.welrevel.znzi.business.message.New.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.message.bean.MessageListBean;
import com.welrevel.znzi.business.message.view.AdviseActivity;
import com.welrevel.znzi.business.message.view.CommentMsgActivity;
import com.welrevel.znzi.business.message.view.NotifyMsgActivity;
import com.welrevel.znzi.business.message.view.VisitorActivity;
import com.welrevel.znzi.view.TypefaceTextView;

import java.util.HashMap;

/**
 * Message box screen showing unread counts and the latest preview for expert advice, visits,
 * report comments and notices. Each row opens its own list screen.
 */
public class NewMessageBoxActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.iv_add_follow)
    ImageView ivAddFollow;
    @BindView(R.id.iv_point_menu)
    ImageView ivPointMenu;
    @BindView(R.id.iv_daily_date)
    ImageView ivDailyDate;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivExpert)
    ImageView ivExpert;
    @BindView(R.id.tv_expert_preview)
    TextView tvExpertPreview;
    @BindView(R.id.ivExpertArrow)
    TypefaceTextView ivExpertArrow;
    @BindView(R.id.tvAdviceNum)
    TextView tvAdviceNum;
    @BindView(R.id.rlExpert)
    RelativeLayout rlExpert;
    @BindView(R.id.ivWarning)
    ImageView ivWarning;
    @BindView(R.id.tv_warning_preview)
    TextView tvWarningPreview;
    @BindView(R.id.tvVisitNum)
    TextView tvVisitNum;
    @BindView(R.id.rlVisit)
    RelativeLayout rlVisit;
    @BindView(R.id.ivComment)
    ImageView ivComment;
    @BindView(R.id.tv_comment_preview)
    TextView tvCommentPreview;
    @BindView(R.id.tvCommentNum)
    TextView tvCommentNum;
    @BindView(R.id.rlComment)
    RelativeLayout rlComment;
    @BindView(R.id.ivNotify)
    ImageView ivNotify;
    @BindView(R.id.tv_notify_preview)
    TextView tvNotifyPreview;
    @BindView(R.id.tvNotifyNum)
    TextView tvNotifyNum;
    @BindView(R.id.rlNotify)
    RelativeLayout rlNotify;
    private String reportID;
    private MessageListBean messageListBean;
    private boolean isGetReport = false;
    private String userType;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_box_new);
        // Binding happens before setInit so every @BindView field is set before any later setup
        // code uses it.
        unbinder = ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initData() {
        super.initData();
        // May be null when nothing was cached under this key. initView calls equals on it, so it
        // has to be read before initView runs.
        userType = ACache.get(NewMessageBoxActivity.this).getAsString(Content.userType);
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText(R.string.message_box_title);
        /*userType 不为 0 时隐藏专家指导、好友拜访*/
        if (!"0".equals(userType)) {
            rlExpert.setVisibility(View.GONE);
            rlVisit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetched on every resume, so the counts reflect anything that changed while a list
        // screen was open.
        getMessageList();
    }

    @OnClick({R.id.back, R.id.rlExpert, R.id.rlVisit, R.id.rlComment, R.id.rlNotify})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.back:
                finish();
                break;
            case R.id.rlExpert:
                startActivity(new Intent(mContext, AdviseActivity.class));
                break;
            case R.id.rlVisit:
                startActivity(new Intent(mContext, VisitorActivity.class));
                break;
            case R.id.rlComment:
                startActivity(new Intent(mContext, CommentMsgActivity.class));
                break;
            case R.id.rlNotify:
                startActivity(new Intent(mContext, NotifyMsgActivity.class));
                break;
        }
    }

    //获取消息列表
    void getMessageList() {
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, GlobalApp.getInstance().getUserid());
        params.put(Content.type, "");
        // The callback only stores the bean and posts a message; all view updates happen in
        // handler. The type parameter is sent empty.
        MyOkHttp.get().getJson(BaseUrl.getMessageList, params, "", new MyGsonResponseHandler<MessageListBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // what -1 marks failure. handler ignores it, so the counts already on screen stay
                // as they are.
                Message message = new Message();
                message.what = -1;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(int statusCode, MessageListBean response) {
                Message message = new Message();
                if (response.getCode() == 0) {
                    message.what = 1;
                    // Stored before posting because handler reads the bean from this field, not
                    // from the message.
                    messageListBean = response;
                } else {
                    message.what = -1;
                }
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Once finishing or destroyed (also on rotation), onDestroy unbinds and nulls the views,
            // so late responses are dropped here instead of updating them.
            if (isFinishing() || isDestroyed()) {
                Log.e("===" + "handler" + "===", "activity is finishing");
            } else {
                if (msg.what == 1) {
                    //初始化专家指导
                    if (StringUtils.isEmpty(messageListBean.getData().getAdviserNum()) || "0".equals(messageListBean.getData().getAdviserNum())) {
                        tvAdviceNum.setVisibility(View.GONE);
                    } else {
                        // A nonzero count is taken to mean the list has at least one item; its
                        // first entry supplies the preview.
                        tvExpertPreview.setText(messageListBean.getData().getAdviserList().get(0).getMessageInfo());
                        tvAdviceNum.setVisibility(View.VISIBLE);
                        tvAdviceNum.setText(messageListBean.getData().getAdviserNum());
                    }
                    //初始化好友拜访
                    if (StringUtils.isEmpty(messageListBean.getData().getBrowseNum()) || "0".equals(messageListBean.getData().getBrowseNum())) {
                        // Visits get a count badge only, with no preview text.
                        tvVisitNum.setVisibility(View.GONE);
                    } else {
                        tvVisitNum.setVisibility(View.VISIBLE);
                        tvVisitNum.setText(messageListBean.getData().getBrowseNum());
                    }
                    //初始化最新报告点评
                    if (StringUtils.isEmpty(messageListBean.getData().getReportNum()) || "0".equals(messageListBean.getData().getReportNum())) {
                        tvCommentNum.setVisibility(View.GONE);
                    } else {
                        tvCommentPreview.setText(messageListBean.getData().getReportList().get(0).getMessageInfo());
                        tvCommentNum.setVisibility(View.VISIBLE);
                        tvCommentNum.setText(messageListBean.getData().getReportNum());
                    }
                    //初始化通知公告
                    if (StringUtils.isEmpty(messageListBean.getData().getNoticeNum()) || "0".equals(messageListBean.getData().getNoticeNum())) {
                        tvNotifyNum.setVisibility(View.GONE);
                    } else {
                        tvNotifyPreview.setText(messageListBean.getData().getNoticeList().get(0).getMessageInfo());
                        tvNotifyNum.setVisibility(View.VISIBLE);
                        tvNotifyNum.setText(messageListBean.getData().getNoticeNum());
                    }
                }
            }
            // Returning false lets Handler.handleMessage run as well, which this plain Handler
            // does not override.
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls every bound view and detaches the click listeners. A second unbind throws.
        unbinder.unbind();
    }
}
