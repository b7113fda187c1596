package com.welrevel.znzi.business.Home.New;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.business.Home.adapter.AiInterventionAdapter;
import com.welrevel.znzi.business.Home.bean.QuestionBean;
import com.welrevel.znzi.business.Home.dialog.AiSleepTipDialog;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home section that turns the AI intervention plan into action bubbles, shows a sleep prompt in
 * the evening and at night, and collapses or expands the health info block.
 */
public class HomeAIInterventionFragment extends BaseFragment {


    @BindView(R.id.lifeContentBG)
    View lifeContentBG;

    private String haveFinishedAction; //已完成的计划



    private AiSleepTipDialog aiSleepTipDialog;
    private AiInterventionAdapter aiInterventionAdapter;
    /**
     * Cleared and refilled on every initActionBubbleStatus call.
     */
    private List<QuestionBean> mBubbleBeans = new ArrayList<>();
    String isSleep = "0";




    @BindView(R.id.lifeContent)
    LinearLayout lifeContent;
    @BindView(R.id.zankaiBtn)
    ImageView zankaiBtn;
    @BindView(R.id.llhealthInfo)
    LinearLayout llhealthInfo;
    @BindView(R.id.itemsContainer)
    LinearLayout itemsContainer;

    /**
     * 根据接口返回的数据，初始化行动泡泡的状态
     */
    private void initActionBubbleStatus(JSONArray aCtion, String targetContent) {
        // Rebuilds mBubbleBeans from the plan in targetContent and the progress list aCtion. Each
        // plan goal becomes a bubble unless a record from the current period completes it.
        Log.i("HomeAIInterventionFragment", "接口调用 initActionBubbleStatus:" + aCtion);
        try {
            if (aCtion.length() > 0) {
                // 将接口返回的文本转为json数组解析
                JSONArray jsonArray = new JSONArray(targetContent);

                // Only the last progress entry is read. If it lacks 行动目标执行情况, nothing below runs
                // and mBubbleBeans keeps its previous content.
                JSONObject action = aCtion.getJSONObject(aCtion.length() - 1);  //获取最后一条进度信息
                Log.i("HomeAIInterventionFragment", "targetContent:" + jsonArray);
                Log.i("HomeAIInterventionFragment", "lastTarget:" + action);
                if (action.has("行动目标执行情况")) {
                    Log.i("HomeAIInterventionFragment", "存在目标执行情况");
                    JSONArray Arr = action.getJSONArray("行动目标执行情况");//解析接口返回的执行情况列表
                    Log.i("HomeAIInterventionFragment", "存在目标执行情况：" + Arr);
                    //清空  行动泡泡 数据
                    mBubbleBeans.clear();
                    // 遍历计划
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Once true, the plain bubble for this goal is not added.
                        boolean hasRecordOnTargetTime = false; // 当前目标是否有完成记录
                        // Sum of the numbers taken from this goal's water records in the current
                        // period.
                        int hasTotalWaterNum = 0;  // 总喝水量

                        for (int j = 0; j < Arr.length(); j++) { //遍历执行情况
                            String timeString = Arr.getJSONObject(j).getString("执行时间");
                            // 执行时间 must have a space before the clock part. Without one, indexOf
                            // returns -1 and substring(-1) throws. For "... 08:30" the part is "
                            // 08:30", and trim gives hour 8 and minute 30.
                            String timePart = timeString.substring(timeString.indexOf(" "));
                            String[] hourMinute = timePart.split(":");
                            int hour = Integer.parseInt(hourMinute[0].trim());
                            int minute = Integer.parseInt(hourMinute[1].trim());
                            String currentPeriod = DateSwitchUtils.getCurrentTimePeriod();
                            String completePeriod = DateSwitchUtils.getTimePeriod(hour, minute);
                            // Only records in the same day period as now count. A record from an
                            // earlier period leaves the goal open, so its plain bubble gets added.
                            if (currentPeriod.equals(completePeriod)) {

                                // 接口返回的判断是否为喝水行动
                                if ("喝水".equals(jsonArray.getJSONObject(i).getString("目标类型"))
                                        && Arr.getJSONObject(j).optString("行动类型").equals("喝水")) {

                                    // 判断当前的行动是否完成了定量目标
                                    Log.i("HomeAIInterventionFragment", "接口调用 循环到的完成喝水记录:" + Arr.getJSONObject(j).optString("行动名称"));
                                    String drinkAmount = jsonArray.getJSONObject(i).getString("量化指标");
                                    int drinkAmountValue = Utils.extractNumber(drinkAmount);
                                    // When the plan quantity has a number, the numbers in each
                                    // water record's name are summed. When it has none, an exact
                                    // text match is needed.
                                    if (drinkAmountValue != 0) {
                                        hasTotalWaterNum += Utils.extractNumber(Arr.getJSONObject(j).optString("行动名称"));
                                        Log.i("HomeAIInterventionFragment", "接口调用1:完成时段-" + completePeriod + "-当前时段-" + currentPeriod + "-完成的行动-" + Arr.getJSONObject(j).optString("行动名称"));
                                    } else {
                                        Log.i("HomeAIInterventionFragment", "接口调用 喝水目标:" + jsonArray.getJSONObject(i).optString("量化指标"));
                                        // 与该目标内容完全一致
                                        if (jsonArray.getJSONObject(i).getString("量化指标").equals(Arr.getJSONObject(j).optString("行动名称"))) {
                                            // 根据接口返回的文本是否包含该目标内容确定是否完成计划
                                            Log.i("HomeAIInterventionFragment", "接口调用 完成喝水目标:" + Arr.getJSONObject(j).optString("行动名称"));
                                            hasRecordOnTargetTime = true;
                                        }
                                    }
                                }


                                // 接口返回的行动名称与该目标内容一致
                                else if (Arr.getJSONObject(j).optString("行动名称").equals(jsonArray.getJSONObject(i).optString("量化指标"))) {
                                    // 根据接口返回的文本是否包含该目标内容确定是否完成计划
                                    Log.i("HomeAIInterventionFragment", "接口调用2:完成时段-" + completePeriod + "-当前时段-" + currentPeriod + "-完成的行动-" + Arr.getJSONObject(j).optString("行动名称"));

                                    // Any other goal, or a water goal whose record is not typed
                                    // 喝水, counts as done only when the action name equals the
                                    // quantity text exactly.
                                    hasRecordOnTargetTime = true;
                                }


                                // 是否为最后一条喝水记录  用作判断是否补充行动泡泡
                                if (j == Arr.length() - 1 && "喝水".equals(jsonArray.getJSONObject(i).optString("目标类型"))) {
                                    Log.i("HomeAIInterventionFragment", "接口调用：" + " 循环到的最后一条喝水记录  开始处理 ====="+hasTotalWaterNum);
                                    String drinkAmount = jsonArray.getJSONObject(i).optString("量化指标");
                                    int drinkAmountValue =Utils.extractNumber(drinkAmount);

                                    // 有量化内容再判断是否超出计划
                                    if (drinkAmountValue != 0) {
                                        // 已经超出计划喝水的量
                                        if (hasTotalWaterNum >= Utils.extractNumber(jsonArray.getJSONObject(i).optString("量化指标"))) {
                                            // Reaching or passing the plan adds no bubble, but
                                            // hasRecordOnTargetTime is still set below, so a met
                                            // water goal drops out of the list.
                                            Log.i("HomeAIInterventionFragment", "接口调用：超出计划喝水量：" + hasTotalWaterNum);
                                            Log.i("HomeAIInterventionFragment", "updateTextViewStatus：" + i);
                                        }
                                        // 没有超出计划喝水的量
                                        else {
                                            //替换文本中的剩余计划
                                            int remainingAmount = Utils.extractNumber(jsonArray.getJSONObject(i).optString("量化指标")) - hasTotalWaterNum;
                                            String originalText = jsonArray.getJSONObject(i).optString("量化指标");
                                            // If extractNumber gives 500 for the plan and the
                                            // matching records sum to 300, remainingAmount is 200,
                                            // and that number is written into the plan text.
                                            String updatedText = Utils.replaceNumber(originalText, remainingAmount);
                                            Log.i("HomeAIInterventionFragment", "计算剩余计划喝水量：" + hasTotalWaterNum);
                                            Log.i("HomeAIInterventionFragment", "替换计划喝水文本：" + updatedText);
                                            Log.i("HomeAIInterventionFragment", " 接口调用：未超出计划喝水量：" + hasTotalWaterNum);
                                            QuestionBean data = new QuestionBean(updatedText, jsonArray.getJSONObject(i).optString("目标类型"));
                                            mBubbleBeans.add(data);
                                        }
                                        // 已处理喝水目标，不再补充原始泡泡
                                        hasRecordOnTargetTime = true;
                                    }
                                    // 无量化内容默认添加
                                    else {
                                        Log.i("HomeAIInterventionFragment", "接口调用 喝水目标无量化内容:" + jsonArray.getJSONObject(i).optString("量化指标"));
                                    }
                                }
                            }

                        }
                        if (!hasRecordOnTargetTime) { //接口返回的目标中是否完成行动内容
                            // 当前目标的执行情况为空，需要添加 行动泡泡
                            QuestionBean data = new QuestionBean(jsonArray.getJSONObject(i).optString("量化指标"), jsonArray.getJSONObject(i).optString("目标类型"));
                            mBubbleBeans.add(data);
                        }
                    }

                    Log.i("HomeAIInterventionFragment", "接口调用 1已完成今日计划：" + haveFinishedAction);
                    // Drops every bean whose key occurs anywhere inside haveFinishedAction, since
                    // this is a substring match. haveFinishedAction must be non-null here or
                    // contains throws.
                    mBubbleBeans.removeIf(bean -> haveFinishedAction.contains(bean.getKey()));
                    Log.i("HomeAIInterventionFragment", "接口调用 需要添加行动泡泡的数量：" + mBubbleBeans.size());
                    // Bubbles reach the screen only when the adapter already holds data. Otherwise
                    // the rebuilt list is kept but not shown.
                    if (aiInterventionAdapter.getData() != null && aiInterventionAdapter.getData().size() != 0) {
                        // 如果不为空  就不重置，只需要更新列表，然后底部加泡泡
                        addChatSystemBubbleMessage(mBubbleBeans);
                    }

                }
            } else {  // 如果没有正在进行任务

                // 将接口返回的文本转为json数组解析
                JSONArray jsonArray = new JSONArray(targetContent);

                //清空  行动泡泡 数据
                mBubbleBeans.clear();
                // 遍历计划
                for (int i = 0; i < jsonArray.length(); i++) {
                    // 如果任务数组为空 直接添加 行动泡泡 数据
                    QuestionBean data = new QuestionBean(jsonArray.getJSONObject(i).optString("量化指标"), jsonArray.getJSONObject(i).optString("目标类型"));
                    // With no progress entries, every plan goal gets a bubble before finished ones
                    // are filtered out.
                    mBubbleBeans.add(data);
                }
                Log.i("HomeAIInterventionFragment", "接口调用 2已完成今日计划：" + haveFinishedAction);
                mBubbleBeans.removeIf(bean -> haveFinishedAction.contains(bean.getKey()));
                if (aiInterventionAdapter.getData() != null && aiInterventionAdapter.getData().size() != 0) {
                    // 如果不为空  就不重置，只需要更新列表，然后底部加泡泡
                    addChatSystemBubbleMessage(mBubbleBeans);
                }

            }
        } catch (JSONException e) {
            Log.i("HomeAIInterventionFragment", "initActionBubbleStatus：" + e.getMessage());
            // Malformed targetContent, or a record missing 执行时间 or 目标类型, ends up here and is
            // rethrown unchecked to the caller.
            throw new RuntimeException(e);
        }
    }


    /**
     * 晚上或夜间且未睡眠时，弹出睡眠提示
     */
    private void prepareSleepAction() {
        // When isSleep is "1", the prompt is skipped entirely.
        if (isSleep.equals("1")) {
            return;
        }
        String currentPeriod = DateSwitchUtils.getCurrentTimePeriod();
        if (currentPeriod.equals("晚上") || currentPeriod.equals("夜间")) {
            try {
                // Dismissing the old dialog first keeps only one sleep prompt on screen per call.
                if (aiSleepTipDialog != null) {
                    aiSleepTipDialog.dismiss();
                    aiSleepTipDialog = null;
                }
                aiSleepTipDialog = new AiSleepTipDialog(R.mipmap.ai_sleep_background,
                        "优质的睡眠，让你更有活力",
                        "AI健康教练将为您分析总结今天行动目标的完成情\n况并给您推荐一些关于健康睡眠的小科普。",
                        "稍后", "我要睡觉");
                aiSleepTipDialog.show(getParentFragmentManager(), "sleep");
                aiSleepTipDialog.setOnAnnualReportListener(new AiSleepTipDialog.OnAnnualReportListener() {
                    @Override
                    public void onConfrim() {
                        // Confirming starts the analysis and only changes the text; the dialog
                        // stays open.
                        prepareSleepToGetAnalysis();
                        aiSleepTipDialog.setContentText("优质的睡眠，让你更有活力"
                                , "AI健康教练正在整合分析您的数据，请您稍等……");


                    }
                });
            } catch (Exception e) {
                // Any failure while showing the dialog is logged and swallowed.
                Log.v("AnnualReportDialog", e.getMessage());
            }
        }
    }


    private void initWebView() {
        setWebViewAndLoadUrl();

    }


    private void startHideAnimation(boolean isRetract) {
        // Heights are read once, at call time. Before layout they are 0, and the animation moves
        // nothing.
        int infoHeight = llhealthInfo.getHeight();
        int containerHeight = itemsContainer.getHeight();

        if (isRetract) {
            // Retracting slides the content up by the info height, hiding the info block.
            ObjectAnimator animator = ObjectAnimator.ofFloat(lifeContent, "translationY", 0f, -infoHeight);
            animator.setDuration(500);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    Log.e("","======"+lifeContentBG.getLayoutParams().height+"======"+infoHeight+"======"+containerHeight);
                    // The background is resized at animation start, so it jumps to its final size
                    // while the content keeps moving for 500 ms.
                    lifeContentBG.getLayoutParams().height = containerHeight +getResources().getDimensionPixelSize(R.dimen.size10); ;
                    lifeContentBG.requestLayout();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The expand button appears only after retracting has finished.
                    zankaiBtn.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(lifeContent, "translationY", -infoHeight, 0f);
            animator.setDuration(500);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Expanding restores the background to container height plus info height plus
                    // the same size10 margin.
                    lifeContentBG.getLayoutParams().height = containerHeight + infoHeight+ getResources().getDimensionPixelSize(R.dimen.size10); ;
                    lifeContentBG.requestLayout();
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }


}
