package com.welrevel.znzi.business.Home.New;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.business.Home.adapter.AiInterventionAdapter;
import com.welrevel.znzi.business.Home.bean.QuestionBean;
import com.welrevel.znzi.business.Home.helper.StreamDataProcessor;
import com.welrevel.znzi.business.Home.helper.WavAudioPlayerHelper;
import com.welrevel.znzi.business.phy.bean.ChatMessage;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.SharedPreferencesUtils;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import org.json.JSONArray;
import org.json.JSONObject;

// AI intervention chat screen: the message list, the scroll and expand button behaviour, and the
// click callbacks for questions, bubbles, water intake, double click and speaker playback.
public class HomeAIInterventionFragment extends BaseFragment {

    @BindView(R.id.recycleview)
    RecyclerView msgRecycleview;
    @BindView(R.id.zankaiBtn)
    ImageView zankaiBtn;
    private QuestionBean curClickBean;
    private List<ChatMessage.DataBean> mData;
    private String userHeadImg = "";
    /**
     * True while bubbles are in delete mode; bubble clicks then delete instead of act.
     */
    private boolean isEditBubble = false;
    /**
     * True while an AI reply is pending; blocks new questions and reply-producing clicks.
     */
    private boolean isActionReply = false;
    ImageView curPlayImageView = null;
    private String questionRecord;
    private List<QuestionBean> mBubbleBeans = new ArrayList<>();
    private List<QuestionBean> mCurrentCommandsBeans = new ArrayList<>();
    /**
     * Reset to 0 by question clicks and by bubble clicks outside edit mode.
     */
    private int completeWater = 0;
    private AiInterventionAdapter aiInterventionAdapter;
    private int scrollThreshold; // 滚动阈值，超过该值才隐藏按钮
    private boolean isHiding; // 按钮是否正在隐藏

    /**
     * Starts a fresh message list, so earlier messages are dropped. It uses the bound views, so it
     * must run after view binding.
     */
    private void initRecycleAdapter() {
        mData = new ArrayList<>();
        aiInterventionAdapter = new AiInterventionAdapter(mData);
        aiInterventionAdapter.setHeadImg(userHeadImg);
        msgRecycleview.setLayoutManager(new LinearLayoutManager(mActivity));
        msgRecycleview.setAdapter(aiInterventionAdapter);
        // With no item animator, the many notifyItemChanged and notifyDataSetChanged calls redraw
        // rows without change animations.
        msgRecycleview.setItemAnimator(null);
        msgRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView,
                                   int dx, int dy) {
                Log.e("", "=============" + dy);
                // Hides only when one scroll step exceeds scrollThreshold and the button is shown.
                // With 0, the int default, any positive dy hides it. Only the button click shows
                // it again.
                if (dy > scrollThreshold && !isHiding) {
                    // 向上滚动，隐藏按钮
                    isHiding = true;
                    startHideAnimation(isHiding);
                    zankaiBtn.setImageResource(R.drawable.xialajiantou);
                } else if (dy < -scrollThreshold && isHiding) {
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // 按钮的点击事件
        zankaiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the state and passes the new value to the animation. The xialajiantou icon
                // means hidden and shanglajiantou means shown.
                if (isHiding) {
                    isHiding = false;
                    startHideAnimation(isHiding);
                    zankaiBtn.setImageResource(R.drawable.shanglajiantou);
                } else {
                    isHiding = true;
                    startHideAnimation(isHiding);
                    zankaiBtn.setImageResource(R.drawable.xialajiantou);
                }

            }
        });
        // 问题的点击事件
        aiInterventionAdapter.setItemQuestionOnClick(bean -> {

            if (isActionReply) {
                ToastUtils.showShort(mActivity, "AI教练正努力回复中，请稍后...");
                return;
            }
            isEditBubble = false;
            completeWater = 0;
            // 移除最后一条消息，若新的最后一条是气泡消息也一并移除
            aiInterventionAdapter.getData().remove(aiInterventionAdapter.getData().size() - 1);
            if (aiInterventionAdapter.getData().get(aiInterventionAdapter.getData()
                    .size() - 1).getMsgType().equals("7")) {
                aiInterventionAdapter.getData().remove(aiInterventionAdapter.getData().size() - 1);
            }
            aiInterventionAdapter.notifyDataSetChanged();
            // Titles build up joined by "&", e.g. "A" and then "A&B", and the full record goes
            // with every question.
            questionRecord = TextUtils.isEmpty(questionRecord) ? bean.getTitle() :
                    questionRecord + "&" + bean.getTitle();
            // Set before the request so that further clicks on questions, water amounts and
            // reply-producing bubbles are turned away with a toast.
            isActionReply = true;
            updateReortQuestion(bean.getTitle(), questionRecord);
        });
        // 喝水量的点击事件
        aiInterventionAdapter.setItemWaterIntakeOnClick(waterValue -> {
            if (isActionReply) {
                ToastUtils.showShort(mActivity, "AI教练正努力回复中，请稍后...");
                return;
            }
            String water = findNumberInString(waterValue, "喝水");
            // Holds the latest selected amount and replaces any earlier value. parseInt accepts
            // only plain integer text.
            completeWater = Integer.parseInt(water);
            Log.i("HomeAIInterventionFragment", "选择当前喝水量：" + water);
            Log.i("HomeAIInterventionFragment", "接口调用 已累计选择喝水量：" + completeWater);
            // For water "250" this gives 我完成了"喝水250ml"的健康行动.
            String s = String.format("我完成了\"喝水%s\"的健康行动", water + "ml");
            Log.i("HomeAIInterventionFragment", "sendMSG:" + s);
            addChatSelfMessage(s);
            // 更新聊天消息和总的战绩
            updateInfoAndSendMsg("喝水" + water + "ml", "喝水", "");
            getExcuteActionsReply(s, "喝水");
            // 保存
            saveWaterValue(water);
        });
        // 行动气泡的点击事件
        aiInterventionAdapter.setItemBubbleOnClick(bubble -> {


            // In edit mode a click removes the bubble instead of acting on it. Custom bubbles are
            // kept in preferences under "customBubbles" as a JSON array of {actionName, showTime:
            // [{times, status}]}.
            if (isEditBubble) {
                // 将当前时段的自定义行动气泡标为已完成
                String customTuning = SharedPreferencesUtils
                        .getSharePreference(mActivity)
                        .getString("customBubbles", "");
                if (!TextUtils.isEmpty(customTuning)) {
                    try {
                        JSONArray array = new JSONArray(customTuning);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            if (jsonObject.optString("actionName").equals(bubble)) {
                                JSONArray showTimeArray = jsonObject.optJSONArray("showTime");
                                for (int j = 0; j < showTimeArray.length(); j++) {
                                    JSONObject timeObject = showTimeArray.getJSONObject(j);
                                    String times = timeObject.optString("times");
                                    String status = timeObject.optString("status");

                                    String currentTimePeriod = DateSwitchUtils
                                            .getCurrentTimePeriod();
                                    // Only the first "未完成" slot for the current period is marked
                                    // "已完成"; other slots keep their status.
                                    if (currentTimePeriod.equals(times) && status.equals("未完成")) {
                                        timeObject.put("status", "已完成");
                                        break;
                                    }
                                }
                                // 输出更新后的数组
                                Log.i(
                                        "HomeAIInterventionFragment",
                                        "接口调用：解析泡泡数据 - 自定义泡泡-修改后：" + array.toString());
                                // 保存
                                SharedPreferencesUtils
                                        .getSharePreference(mActivity)
                                        .edit()
                                        .putString("customBubbles", array.toString())
                                        .apply();
                            }
                        }
                    } catch (Exception e) {
                        // A malformed stored value is only logged; the in-memory removal below
                        // still runs.
                        e.printStackTrace();
                    }
                }
                // 删除
                // 找到当前点击的气泡在mBubbleBeans中的下标
                int beanIndex = -1;
                // There is no break, so the last bubble with an equal title is the one removed.
                for (int i = 0; i < mBubbleBeans.size(); i++) {
                    if (Objects.equals(mBubbleBeans.get(i).getTitle(), bubble)) {
                        beanIndex = i;
                    }
                }
                if (beanIndex > -1) {
                    mBubbleBeans.remove(beanIndex);
                    // 刷新气泡的删除状态
                    for (ChatMessage.DataBean bean : aiInterventionAdapter.getData()) {
                        if (Objects.equals(bean.getMsgType(), "7")) {
                            bean.setDelFlag("1");
                        }
                        aiInterventionAdapter.notifyItemChanged(
                                aiInterventionAdapter.getItemPosition(bean));
                    }
                }
                // Runs even when no bubble matched.
                updateInfoAndSendMsg(bubble, "", "");
                return;
            }

            // 非编辑状态
            completeWater = 0;
            String key = "";
            String s = "";
            // This empty bean is the fallback, so curClickBean is never null when no item matches.
            QuestionBean clickedBean = new QuestionBean("", "");
            // When command beans are present they take priority and mBubbleBeans is not searched
            // at all.
            if (mCurrentCommandsBeans.size() > 0) {
                // 根据点击的文言和标题找出对应的key值
                for (QuestionBean item : mCurrentCommandsBeans) {
                    if (item.getTitle() == bubble) {
                        key = item.getKey();
                        s = bubble;
                        clickedBean = item;
                    }
                }

                // Every branch that posts a chat message or opens a dialog checks isActionReply
                // first; branches that open the AI bubble activity do not.
                if ("其他".equals(key) || "记录".equals(key)) {
                    if (isActionReply) {
                        ToastUtils.showShort(mActivity, "AI教练正努力回复中，请稍后...");
                        return;
                    }
                    showBubbleDialog(s, key, "");
                } else if ("戒烟".equals(key)) {
                    // "想想" is tested before "戒烟", so a title containing both takes the
                    // think-it-over reply.
                    if (s.contains("想想")) {
                        if (isActionReply) {
                            ToastUtils.showShort(mActivity, "AI教练正努力回复中，请稍后...");
                            return;
                        }
                        addChatSelfMessage("我要想想是否抽一支烟");
                        getExcuteActionsReply("我要想想是否抽一支烟", key);
                    } else if (s.contains("戒烟")) {
                        if (isActionReply) {
                            ToastUtils.showShort(mActivity, "AI教练正努力回复中，请稍后...");
                            return;
                        }
                        addChatSelfMessage("我要继续戒烟");
                        getExcuteActionsReply("我要继续戒烟", key);
                    } else {
                        // 开始AI气泡
                        curClickBean = clickedBean;
                        IntentUtils.getDefault().startAIBubbleActivity(mActivity, key);
                    }
                } else if ("限酒".equals(key)) {
                    // Same order as the smoking branch: "想想" wins over "不饮酒" and "限酒".
                    if (s.contains("想想")) {
                        if (isActionReply) {
                            ToastUtils.showShort(mActivity, "AI教练正努力回复中，请稍后...");
                            return;
                        }
                        addChatSelfMessage("我要想想是否喝点酒");
                        getExcuteActionsReply("我要想想是否喝点酒", key);
                    } else if (s.contains("不饮酒") || s.contains("限酒")) {
                        if (isActionReply) {
                            ToastUtils.showShort(mActivity, "AI教练正努力回复中，请稍后...");
                            return;
                        }
                        addChatSelfMessage("我要继续不饮酒");
                        getExcuteActionsReply("我要继续不饮酒", key);
                    } else {
                        curClickBean = clickedBean;
                        IntentUtils.getDefault().startAIBubbleActivity(mActivity, key);
                    }
                } else if ("喝水".equals(key)) {
                    if (isActionReply) {
                        ToastUtils.showShort(mActivity, "AI教练正努力回复中，请稍后...");
                        return;
                    }
                    // The amount is saved and sent as text even when it is not an integer;
                    // completeWater changes only when it is.
                    String water = findNumberInString(s, "喝水");
                    if (isInteger(water)) {
                        Log.i("HomeAIInterventionFragment", "接口调用 今日计划 喝水量：" + completeWater);
                        completeWater = Integer.parseInt(water);
                    }
                    saveWaterValue(water);
                    // 添加数据
                    addChatSelfMessage(
                            String.format("我完成了\"喝水%s\"的健康行动", water + "ml"));
                    // 更新聊天消息和总的战绩
                    updateInfoAndSendMsg("喝水" + water + "ml", key, "");
                    getExcuteActionsReply(
                            String.format("我完成了\"喝水%s\"的健康行动", water + "ml"), key);

                } else if ("日晒".equals(key)) {
                    // A bubble with a number completes directly, e.g. "20" sends
                    // 我完成了"日晒20分钟"的健康行动. A bubble without a number opens the dialog instead.
                    String time = findNumberInString(s, "日晒");
                    if (isInteger(time)) {
                        if (isActionReply) {
                            ToastUtils.showShort(mActivity, "AI教练正努力回复中，请稍后...");
                            return;
                        }
                        Log.i("HomeAIInterventionFragment",
                                "接口调用 今日计划 日晒时间：" + time);
                        saveSunTimeValue(time);
                        addChatSelfMessage(
                                String.format("我完成了\"日晒%s\"的健康行动", time + "分钟"));
                        // 更新聊天消息和总的战绩
                        updateInfoAndSendMsg("日晒" + time + "分钟", key, "");
                        getExcuteActionsReply(
                                String.format("我完成了\"日晒%s\"的健康行动",
                                        time + "分钟"), key);
                    } else {
                        if (isActionReply) {
                            ToastUtils.showShort(mActivity, "AI教练正努力回复中，请稍后...");
                            return;
                        }
                        showBubbleDialog(s, key, "");
                    }
                } else if ("都不需要".equals(key)) {
                    // This branch runs even while a reply is pending.
                    getActionsAndGreet();
                } else {
                    curClickBean = clickedBean;
                    // For "压力" the bubble text, not the key, is passed to the activity.
                    if (key.equals("压力")) {
                        IntentUtils.getDefault().startAIBubbleActivity(mActivity, s);
                    } else if (key.equals("人际")) {
                        if (isActionReply) {
                            ToastUtils.showShort(mActivity, "AI教练正努力回复中，请稍后...");
                            return;
                        }
                        showBubbleDialog(s, key, "");
                    } else {
                        IntentUtils.getDefault().startAIBubbleActivity(mActivity, key);
                    }
                }

            } else {
                for (QuestionBean item : mBubbleBeans) {
                    if (item.getTitle() == bubble) {
                        key = item.getKey();
                        s = bubble;
                        clickedBean = item;
                    }
                }
                if ("其他".equals(key) || "记录".equals(key)) {
                    if (isActionReply) {
                        ToastUtils.showShort(mActivity, "AI教练正努力回复中，请稍后...");
                        return;
                    }
                    showBubbleDialog(s, key, "");
                } else {
                    // Keys listed here open the AI bubble activity. Water with a number shows the
                    // system water message instead of completing at once, and unknown keys open
                    // the dialog.
                    switch (key) {
                        case "喝水":
                            if (isActionReply) {
                                ToastUtils.showShort(mActivity, "AI教练正努力回复中，请稍后...");
                                return;
                            }
                            String water = findNumberInString(s, key);
                            if (isInteger(water)) {
                                addChatSystemWaterMessage();
                            } else {
                                showBubbleDialog(s, key, "");
                            }
                            break;

                        case "冥想疗愈-缓解失眠":
                        case "冥想疗愈-缓解焦虑":
                        case "午间冥想疗愈":
                        case "体温":
                        case "体重":
                        case "吸烟":
                        case "尿酸":
                        case "戒烟":
                        case "日晒":
                        case "血压":
                        case "血氧":
                        case "血糖":
                        case "血脂":
                        case "运动":
                        case "限酒":
                        case "饮酒":
                        case "饮食":
                        case "晨间冥想疗愈":
                        case "睡前吐纳":
                        case "睡前冥想疗愈":
                        case "冥想疗愈-改善心情":
                            curClickBean = clickedBean;
                            IntentUtils.getDefault().startAIBubbleActivity(mActivity, key);
                            break;
                        default:
                            if (isActionReply) {
                                ToastUtils.showShort(mActivity, "AI教练正努力回复中，请稍后...");
                                return;
                            }
                            showBubbleDialog(s, key, "");
                            break;
                    }

                }
            }
            Log.i("HomeAIInterventionFragment",
                    "接口调用:点击了行动泡泡-" + key + "-" + s);
        });

        aiInterventionAdapter.setBubbleActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag selects the action: "add", "delete" or "done". Objects.equals tolerates
                // a null tag, and any other tag does nothing.
                String type = (String) view.getTag();
                if (Objects.equals(type, "add")) {
                    // 增加
                    if (isEditBubble) {
                        ToastUtils.showShort(mActivity, "点击完成后操作");
                    } else {
                        startActivity(new Intent(mActivity, CustomBubblesActivity.class));
                    }
                } else if (Objects.equals(type, "delete")) {
                    // 删除
                    isEditBubble = true;
                    // 刷新气泡的删除状态
                    for (ChatMessage.DataBean bean : aiInterventionAdapter.getData()) {
                        if (Objects.equals(bean.getMsgType(), "7")) {
                            bean.setDelFlag("1");
                        }
                        aiInterventionAdapter.notifyItemChanged(
                                aiInterventionAdapter.getItemPosition(bean));
                    }

                } else if (Objects.equals(type, "done")) {
                    // 完成
                    isEditBubble = false;
                    // 更新
                    for (ChatMessage.DataBean bean : aiInterventionAdapter.getData()) {
                        if (Objects.equals(bean.getMsgType(), "7")) {
                            bean.setDelFlag("0");
                        }
                        aiInterventionAdapter.notifyItemChanged(
                                aiInterventionAdapter.getItemPosition(bean));
                    }
                }
            }
        });
        aiInterventionAdapter.setItemDoubleClick(new AiInterventionAdapter.ItemDoubleClick() {
            @Override
            public void itemDoubleClick(View view, String str) {
                Log.i("itemDoubleClick", "itemDoubleClick:" + str);
                showZoomPopupWindow(view, str);
            }
        });
        aiInterventionAdapter.setSpeakerClick(new AiInterventionAdapter.SpeakerClick() {
            @Override
            public void speakerClick(View view, String str) {
                Log.i("speakerClick", "speakerClick:" + str);

                // 正在播放则停止，否则开始播放
                if (WavAudioPlayerHelper.getInstance().isPlaying()) {
                    ((ImageView) view).setImageResource(R.mipmap.ai_yuyinbofang);
                    StreamDataProcessor.getInstance().stopPlay();
                    // curPlayImageView is the icon currently playing, and null when nothing plays.
                    curPlayImageView = null;
                } else {
                    ((ImageView) view).setImageResource(R.mipmap.ai_yuyinbofang_playing);
                    StreamDataProcessor.getInstance().fiexdData(str);
                    curPlayImageView = ((ImageView) view);
                }
                // Registered again on every click with the icon just tapped, so completion resets
                // that icon and clears curPlayImageView.
                WavAudioPlayerHelper.getInstance().setSpeakerClick(new WavAudioPlayerHelper.SpeakerCompleteListener() {
                    @Override
                    public void speakerComplete() {
                        ((ImageView) view).setImageResource(R.mipmap.ai_yuyinbofang);
                        curPlayImageView = null;
                    }
                });
            }
        });
    }

}
