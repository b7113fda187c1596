package com.welrevel.znzi.business.Home.New;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.business.Home.dialog.ConfrimTipDialog;
import com.welrevel.znzi.business.phy.view.assistant.RecordButtonForAI;
import com.welrevel.znzi.utils.Utils;

import io.noties.markwon.Markwon;
import io.noties.markwon.image.glide.GlideImagesPlugin;
import java.util.Objects;

/**
 * 个性化干预
 */
public class HomeAIInterventionFragment extends BaseFragment {
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    @BindView(R.id.llGuide)
    CardView llGuide;
    @BindView(R.id.cardViewWeb)
    CardView cardViewWeb;
    @BindView(R.id.markDownView)
    CardView markDownView;
    @BindView(R.id.reportView)
    LinearLayout reportView;
    @BindView(R.id.evaluateMarkDown)
    TextView evaluateMarkDown;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tvMarkDowntitle)
    TextView tvMarkDowntitle;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.ailoadView)
    LinearLayout ailoadView;
    @BindView(R.id.et_msg_input)
    EditText msgInputEt;
    @BindView(R.id.rlMsgInput)
    RelativeLayout rlMsgInput;
    @BindView(R.id.btnAudio)
    RecordButtonForAI btnAudio;
    @BindView(R.id.rlSendAudio)
    RelativeLayout rlSendAudio;
    @BindView(R.id.rlSendMsg)
    RelativeLayout rlSendMsg;
    @BindView(R.id.ivSendMsg)
    ImageView ivSendMsg;

    @BindView(R.id.checkbox_agree)
    CheckBox checkboxAgree;
    @BindView(R.id.tvAgree)
    TextView tvAgree;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvNext)
    TextView tvNext;

    /**
     * Compared as strings, "1" to "5". Only the agree button in the markdown view advances it.
     */
    private String currentProcess = "1";//当前进度是？ 1未评估、2评估开始、3评估结束计划未开始、4计划开始、5计划结束
    private String InterventionOptionsId = "";//获取到的是否执行操作ID
    private boolean canInteractive = true; //是否可继续操作
    private StringBuilder speakeText = new StringBuilder();
    private int completeWater = 0;
    private boolean isApiError;
    private Handler handler;

    private void initGuideView() {
        llGuide.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        cardViewWeb.setVisibility(View.GONE);
        markDownView.setVisibility(View.GONE);
        smartRefresh.setVisibility(View.GONE);
        reportView.setVisibility(View.GONE);
        // initWebView runs straight away and does not wait for the 800 ms fade started by
        // initComponents.
        tvNext.setOnClickListener(v -> {
            initComponents();
            initWebView();
        });

    }

    private void initEmptyView() {
        startRotationAnimation();
        emptyView.setVisibility(View.VISIBLE);
        // initMarkDownView fades this view to alpha 0. Without this reset it would be visible but
        // transparent.
        emptyView.setAlpha(1);//恢复透明度为1
        llGuide.setVisibility(View.GONE);
        reportView.setVisibility(View.GONE);
        cardViewWeb.setVisibility(View.GONE);
        markDownView.setVisibility(View.GONE);
        smartRefresh.setVisibility(View.GONE);
    }

    private void resetLoadView() {
        // Fades the loading view out over 800 ms and only then shows the chat list.
        ailoadView.animate().alpha(0f).setDuration(800).withEndAction(() -> {
            ailoadView.setVisibility(View.GONE);
            smartRefresh.setVisibility(View.VISIBLE);
        });
    }

    private void initComponents() {
        // 淡出效果
        llGuide.animate()
                .alpha(0f) // 透明度减至0
                .setDuration(800) // 动画持续时间(毫秒)
                .withEndAction(() -> {
                    // 动画结束后的操作
                    cardViewWeb.setVisibility(View.VISIBLE);
                    llGuide.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    reportView.setVisibility(View.GONE);
                    markDownView.setVisibility(View.GONE);
                    smartRefresh.setVisibility(View.GONE);
                    // Opacity is restored after hiding, because initGuideView only sets
                    // visibility. Without this the guide would come back fully transparent.
                    llGuide.setAlpha(1f);
                });
    }

    private void initMarkDownView(String reportHealthEvaluate) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.scrollTo(0, 0);
            }
        });//内容滚动到顶部
        // The checkbox is cleared when the fade ends, so each report or plan needs its own tick
        // before tvAgree moves on.
        emptyView.animate()
                .alpha(0f) // 透明度减至0
                .setDuration(800) // 动画持续时间(毫秒)
                .withEndAction(() -> {
                    stopRotationAnimation();
                    checkboxAgree.setChecked(false);
                    // 动画结束后的操作
                    markDownView.setVisibility(View.VISIBLE);
                    llGuide.setVisibility(View.GONE);
                    cardViewWeb.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    smartRefresh.setVisibility(View.GONE);
                    emptyView.setAlpha(1f);
                });
        // The Glide plugin lets image tags in the markdown load. A new instance is built for each
        // report shown.
        Markwon markwon = Markwon.builder(mActivity)
                .usePlugin(GlideImagesPlugin.create(mActivity))
                .build();
        evaluateMarkDown.setVisibility(View.VISIBLE);
        // The text is set at once, while the card is still hidden. It becomes visible when the
        // empty view's 800 ms fade ends.
        markwon.setMarkdown(
                evaluateMarkDown,
                reportHealthEvaluate
        );
        // "2" shows the evaluation report. Every other state shows the intervention plan wording.
        tvMarkDowntitle.setText("2".equals(currentProcess) ? "个性化健康评估报告" : "定制化健康干预方案");
        tvAgreement.setText("2".equals(currentProcess) ? getResources().getString(R.string.evaluateProtol) : getResources().getString(R.string.interventionProtol));
        tvAgree.setText("2".equals(currentProcess) ? "制定个性化干预方案" : "执行个性化干预方案");
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkboxAgree.isChecked()) {
                    com.tsy.sdk.myutil.ToastUtils.showShort(mActivity, "请详细阅读上述内容并勾选底部我已阅读");
                    return;
                }
                // Only "2"→"3" (message 9003) and "3"→"4" (message 9004) advance. Any other state
                // ignores the click. The new state is saved before the handler is told.
                if ("2".equals(currentProcess)) {
                    currentProcess = "3";
                    saveCurrentProcess(currentProcess);
                    handler.sendEmptyMessage(9003);
                } else if ("3".equals(currentProcess)) {
                    currentProcess = "4";
                    saveCurrentProcess(currentProcess);
                    handler.sendEmptyMessage(9004);
                }
            }
        });
        tvCancel.setOnClickListener(view -> {
            new ConfrimTipDialog(mActivity).withTitle("提示").withMessage("感谢您的使用，您可以稍后继续或重新作答问卷。")
                    .withOnConfirmClickListener("稍后继续", new ConfrimTipDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfrim() {

                        }
                    }).withOnCancelClickListener("重新问卷", new ConfrimTipDialog.OnCancelClickListener() {
                        @Override
                        public void onCancle() {
                            // The loading view is shown first, then the step matching the current
                            // state is deleted. States other than "2" and "3" delete nothing.
                            initEmptyView();
                            if ("2".equals(currentProcess)) {
                                deleteReportStep();
                            } else if ("3".equals(currentProcess)) {
                                deletePlanStep();
                            }
                        }
                    }).withShown();
        });
    }

    /**
     * "1" blocks touching the input, finishing a recording and sending text.
     */
    String isSleep = "0";//控制是否疲劳，不能聊天
    private boolean isActionReply = false;//控制是否AI正在回复，不能发起新的问题

    private void initNextAiComponents() {
        initRecycleAdapter();
        smartRefresh.setOnRefreshListener(refreshLayout -> {//监听下拉刷新
            // A refresh is ignored until an options ID is known. After an API error it reloads the
            // user info instead of the actions and greeting.
            if (TextUtils.isEmpty(InterventionOptionsId)) {
                Log.i("HomeAIInterventionFragment", "启动刷新时  获取的InterventionOptionsId为空");
                return;
            }
            if (isApiError) {
                getBaseUserInfo("");
            } else {
                getActionsAndGreet();//执行ai行为和问候
            }
        });
        // canInteractive is read only here and below, so changing it later does not re-enable
        // refresh or attach the input listeners.
        if (canInteractive) {
            smartRefresh.setEnableRefresh(true);//启用下拉刷新
            smartRefresh.setEnableLoadMore(false);//禁用上拉加载功能
        } else {
            smartRefresh.setEnableRefresh(false);//禁用下拉刷新
            smartRefresh.setEnableLoadMore(false);//禁用上拉加载功能
        }
        llGuide.setVisibility(View.GONE);
        cardViewWeb.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        markDownView.setVisibility(View.GONE);
        reportView.setVisibility(View.GONE);
        smartRefresh.setVisibility(View.VISIBLE);
        emptyView.setAlpha(1f);
        //设置EditText可以滚动
        msgInputEt.setVerticalScrollBarEnabled(true);
        msgInputEt.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        msgInputEt.setMovementMethod(ScrollingMovementMethod.getInstance());
        //触摸事件 解决滑动冲突
        msgInputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the coach is resting, ACTION_DOWN is consumed so the field gets no focus
                // or keyboard. Other actions fall through to the normal handling.
                if (Objects.equals(isSleep, "1")) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        com.tsy.sdk.myutil.ToastUtils.showShort(mActivity, "好的睡眠，让你更有活力。\nAI健康教练已经休息了！");
                        return true;
                    }
                }
                // Stops the scrolling parent from taking the gesture so the multi-line input can
                // scroll its own text. Interception is allowed again on ACTION_UP.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false lets the EditText still handle the touch for cursor placement
                // and scrolling.
                return false;
            }
        });
        msgInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 在文本改变之前被调用，可以在这里记录文本的变化
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 有输入内容时显示发送按钮，否则显示语音切换按钮
                if (s.length() > 0) {
                    Log.d("TAG", "当前有输入内容：" + s);
                    rlSendAudio.setVisibility(View.GONE);
                    rlMsgInput.setVisibility(View.GONE);
                    rlSendMsg.setVisibility(View.VISIBLE);
                } else {
                    Log.d("TAG", "当前没有输入内容");
                    rlSendAudio.setVisibility(View.VISIBLE);
                    rlMsgInput.setVisibility(View.GONE);
                    rlSendMsg.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 在文本改变之后被调用，可以在这里处理最终的文本内容
            }
        });
        rlSendAudio.setVisibility(View.VISIBLE);
        rlMsgInput.setVisibility(View.GONE);
        // When not interactive, the toggle, record and send controls get no listeners and do
        // nothing.
        if (canInteractive) {
            rlSendAudio.setOnClickListener(v -> {
                msgInputEt.setVisibility(View.GONE);
                btnAudio.setVisibility(View.VISIBLE);
                rlSendAudio.setVisibility(View.GONE);
                rlMsgInput.setVisibility(View.VISIBLE);
            });
            rlMsgInput.setOnClickListener(v -> {
                msgInputEt.setVisibility(View.VISIBLE);
                btnAudio.setVisibility(View.GONE);
                rlSendAudio.setVisibility(View.VISIBLE);
                rlMsgInput.setVisibility(View.GONE);
            });
            btnAudio.setOnFinishedRecordListener(mActivity, new RecordButtonForAI.OnFinishedRecordListener() {
                @Override
                public void onFinishedRecord() {
                    if (Objects.equals(isSleep, "1")) {
                        com.tsy.sdk.myutil.ToastUtils.showShort(mActivity, "好的睡眠，让你更有活力。\nAI健康教练已经休息了！");
                        return;
                    }
                    if (isActionReply) {
                        com.tsy.sdk.myutil.ToastUtils.showShort(mActivity, "AI教练正努力回复中，请稍后...");
                        return;
                    }
                    // A recording that produced no text is not sent.
                    if (!speakeText.toString().isEmpty()) {
                        addChatSelfMessage(speakeText.toString());
                        getQuestionReply(speakeText.toString());//获取问题的回答
                    }
                    speakeText.setLength(0);
                }

                @Override
                public void onRecording(String text) {
                    Log.d("WebSocket", "WebSocket 接收到的文字：" + text);
                    speakeText.append(text);
                }
            });
            ivSendMsg.setOnClickListener(v -> {
                if (Objects.equals(isSleep, "1")) {
                    com.tsy.sdk.myutil.ToastUtils.showShort(mActivity, "好的睡眠，让你更有活力。\nAI健康教练已经休息了！");
                    return;
                }
                String msgStr = msgInputEt.getText().toString().trim();
                if (TextUtils.isEmpty(msgStr)) {
                    com.tsy.sdk.myutil.ToastUtils.showShort(mActivity, "请输入内容");
                    return;
                }
                // The checks run in order: resting, empty input, then reply in progress. The input
                // is kept if one of them stops the send.
                if (isActionReply) {
                    com.tsy.sdk.myutil.ToastUtils.showShort(mActivity, "AI教练正努力回复中，请稍后...");
                    return;
                }
                completeWater = 0;
                // Clearing the input fires onTextChanged with an empty string, which swaps the
                // send button back to the voice toggle.
                msgInputEt.setText("");
                Utils.hideDialogSoftInput(msgInputEt);
                addChatSelfMessage(msgStr);
                getQuestionReply(msgStr);//获取问题的回答
            });
        }
    }
}
