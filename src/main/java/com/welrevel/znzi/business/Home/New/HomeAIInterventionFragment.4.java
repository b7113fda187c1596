package com.welrevel.znzi.business.Home.New;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.business.Home.adapter.AiInterventionAdapter;
import com.welrevel.znzi.business.phy.bean.ChatMessage;
import com.welrevel.znzi.utils.SharedPreferencesUtils;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeAIInterventionFragment extends BaseFragment {

    @BindView(R.id.recycleview)
    RecyclerView msgRecycleview;
    @BindView(R.id.actionBubble)
    CardView actionBubble;
    private AiInterventionAdapter aiInterventionAdapter;
    private JSONArray actionsCompleteJson;
    // 全部行动目标JsonArray
    private JSONArray actionsJsonArray;
    private JSONObject actionsJsonObject;
    private String actionsJson;
    private List<ChatMessage.DataBean> mData;
    private boolean isActionReply = false;
    private int reportContentCode = 0;
    private String excuteActionId = "";
    private int completeWater = 0;

    // 添加行动目标
    private void updateInfoAndSendMsg(String actionName, String actionType, String btnFrom) {
        try {
            JSONObject actionsCompleteObject = null;
            // New actions are appended to the last completion record. If there is none, line 61
            // creates the first record.
            if (actionsCompleteJson.length() > 0) {
                actionsCompleteObject = actionsCompleteJson.getJSONObject(actionsCompleteJson.length() - 1);
            }
            JSONObject actionTargetObject = new JSONObject();
            // This timestamp format is parsed back at line 115, which expects a space before
            // "HH:mm:ss".
            actionTargetObject.put("执行时间", new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(new Date(System.currentTimeMillis())));
            if ("bubbleContent".equals(btnFrom)) {
                // Actions from the bubble card are named with the stored plan as a prefix, e.g.
                // plan "A" and action "walk" give "A-walk", and they carry no 行动类型.
                String bubbleContent = SharedPreferencesUtils.getSharePreference(mActivity).getString("bubblePlan", "");
                actionTargetObject.put("行动名称", bubbleContent + "-" + actionName);
            } else {
                actionTargetObject.put("行动名称", actionName);
                actionTargetObject.put("行动类型", actionType);
            }
            if (actionsCompleteObject == null) {
                JSONObject completeJson = new JSONObject();
                JSONArray obCompArray = new JSONArray();
                obCompArray.put(actionTargetObject);
                completeJson.put("行动目标执行情况", obCompArray);
                // actionsCompleteJson must already be set by praseActionsJson, otherwise the
                // length check at line 48 cannot run.
                actionsCompleteJson.put(completeJson);
            } else {
                if (actionsCompleteObject.has("行动目标执行情况")) {
                    JSONArray compArray = actionsCompleteObject.getJSONArray("行动目标执行情况");
                    compArray.put(actionTargetObject);
                } else {
                    JSONArray compArray1 = new JSONArray();
                    compArray1.put(actionTargetObject);
                    actionsCompleteObject.put("行动目标执行情况", compArray1);
                }
            }
            // The actions data is updated only after the new action has been added to the
            // completion record.
            updateActionsData();
            Log.i("HomeAIInterventionFragment", "拼接后的行动目标参数：" + actionsCompleteJson.toString(2));
        } catch (final JSONException e) {
            // JSON errors are not recovered here. They are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    private void praseActionsJson(String actionTargetJson, int position) {
        Log.i("HomeAIInterventionFragment", "接口调用：解析泡泡数据 - praseActionsJson");
        // Empty input shows the empty message and hides the bubble card. The parsed fields from
        // the last call are left as they were.
        if (TextUtils.isEmpty(actionTargetJson)) {
            initSystemEmptyMessage();
            actionBubble.setVisibility(View.GONE);
            Log.i("HomeAIInterventionFragment", "praseActionsJson json empty");
            return;
        }
        try {
            // Resets the reply flag for every newly parsed set of actions.
            isActionReply = false;
            //初始化，解析全部行动目标数据
            actionsJsonObject = new JSONObject(actionTargetJson);
            // A missing targetContent, 问候语 or id throws here, and line 248 turns that into a
            // RuntimeException.
            String greetings = actionsJsonObject.getJSONObject("targetContent").getString("问候语");
            String customBubbles = SharedPreferencesUtils.getSharePreference(mActivity).getString("customBubbles", "");
            Log.i("HomeAIInterventionFragment", "接口调用：解析泡泡数据 - 自定义泡泡：" + customBubbles);
            excuteActionId = actionsJsonObject.getString("id");
            // optJSONArray gives null when targetComplete is missing or is not an array. In that
            // case an empty list is used, so later code can append to it without a null check.
            if (actionsJsonObject.optJSONArray("targetComplete")!=null) {
                actionsCompleteJson = actionsJsonObject.optJSONArray("targetComplete");
            }else{
                actionsCompleteJson = new JSONArray();
            }
            Log.i("HomeAIInterventionFragment", "接口调用：解析泡泡数据 - 已完成泡泡：" + actionsCompleteJson);

            if (actionsCompleteJson.length() > 0) {
                try {
                    // Only the last entry of targetComplete is read, the same entry that
                    // updateInfoAndSendMsg appends to.
                    JSONArray jsonArray = actionsCompleteJson.getJSONObject(actionsCompleteJson.length() - 1).has("行动目标执行情况") ? actionsCompleteJson.getJSONObject(actionsCompleteJson.length() - 1).getJSONArray("行动目标执行情况") : null;
                    if (jsonArray != null) {
                        for (int j = 0; j < jsonArray.length(); j++) {
                            String actionName = jsonArray.getJSONObject(j).optString("行动名称");
                            String eventType = jsonArray.getJSONObject(j).optString("行动类型");
                            String actionTime = jsonArray.getJSONObject(j).optString("执行时间");

                            // The text after the first space is the time written by the pattern at
                            // line 52, e.g. "08:30:15" splits into hour 8 and minute 30. Changing
                            // that pattern breaks this parse.
                            String crruentTime = actionTime.substring(actionTime.indexOf(" ") + 1);
                            String[] timeParts = crruentTime.split(":");


                            // 将小时和分钟字符串转换为整数
                            int hour = Integer.parseInt(timeParts[0]);
                            int minute = Integer.parseInt(timeParts[1]);

                            String crruentTimePeriod = DateSwitchUtils.getCurrentTimePeriod();
                            // A completion only marks a custom bubble slot when it was recorded in
                            // the same time period as now. Completions from earlier periods are
                            // ignored.
                            if (crruentTimePeriod.equals(DateSwitchUtils.getTimePeriod(hour, minute))) {
                                if (!TextUtils.isEmpty(customBubbles)) {
                                    JSONArray bubblesJsonArray = new JSONArray(customBubbles);
                                    for (int i = 0; i < bubblesJsonArray.length(); i++) {
                                        JSONObject customBubble = bubblesJsonArray.getJSONObject(i);
                                        String customActionName = customBubble.getString("actionName");
                                        if (customActionName.equals(actionName)) {
                                            Log.i("HomeAIInterventionFragment", "接口调用：解析泡泡数据 - 完成列表中存在自定义泡泡：" + actionName);
                                            JSONArray showTime = customBubble.optJSONArray("showTime");
                                            // excuteNum is kept as a string and a missing value
                                            // counts as 0. For example, "2" becomes "3" after one
                                            // completion.
                                            String excuteNum = customBubble.has("excuteNum") ? customBubble.optString("excuteNum") : "0";
                                            for (int k = 0; k < showTime.length(); k++) {
                                                JSONObject time = showTime.getJSONObject(k);
                                                String str = time.getString("times");
                                                String status = time.getString("status");
                                                // Only the first unfinished slot for the current
                                                // period is marked, and the break stops a second
                                                // slot in the same period from being counted.
                                                if (crruentTimePeriod.equals(str) && status.equals("未完成")) {
                                                    Log.i("HomeAIInterventionFragment", "接口调用：解析泡泡数据 - 修改自定义泡泡时段状态：" + str);
                                                    time.put("status", "已完成");
                                                    // 更新泡泡执行次数
                                                    int updateNum = Integer.parseInt(excuteNum) + 1;
                                                    customBubble.put("excuteNum", "" + updateNum);
                                                    break;
                                                }
                                            }
                                            // The updated list is written back into customBubbles,
                                            // so the merge pass at line 166 sees slots already
                                            // marked 已完成 and does not add those bubbles again.
                                            // This pass must therefore run before the merge.
                                            customBubbles = bubblesJsonArray.toString();
                                            Log.i("HomeAIInterventionFragment", "接口调用：解析泡泡数据 - 自定义泡泡-修改后：" + customBubbles);
                                            SharedPreferencesUtils.getSharePreference(mActivity).edit().putString("customBubbles", bubblesJsonArray.toString()).apply();
                                        }
                                    }
                                }
                            }

                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            actionsJson = actionsJsonObject.getJSONObject("targetContent").getString("行动目标");
            actionsJsonArray = new JSONArray(actionsJson);
            Log.i("HomeAIInterventionFragment", "接口调用：解析泡泡数据 - 全部泡泡：" + actionsJsonArray);

            if (!TextUtils.isEmpty(customBubbles)) {
                try {
                    JSONArray bubblesJsonArray = new JSONArray(customBubbles);
                    for (int i = 0; i < bubblesJsonArray.length(); i++) {
                        // A custom bubble is merged only if today lies between startDate and
                        // endDate and its slot for the current period is still 未完成.
                        boolean isTemplate = false;
                        JSONObject customBubble = bubblesJsonArray.getJSONObject(i);
                        String startDate = customBubble.optString("startDate");
                        String endDate = customBubble.optString("endDate");
                        if (DateSwitchUtils.isDateInRange(startDate, endDate)) {
                            // 找到当前区间，检查当前自定义泡泡开始执行
                            JSONArray showTime = customBubble.optJSONArray("showTime");
                            for (int j = 0; j < showTime.length(); j++) {
                                JSONObject time = showTime.getJSONObject(j);
                                String str = time.getString("times");
                                String status = time.getString("status");
                                if (DateSwitchUtils.getCurrentTimePeriod().equals(str) && status.equals("未完成")) {
                                    isTemplate = true;
                                    break;
                                }
                            }
                        }
                        if (isTemplate) {
                            // 找到在当前时段开始执行的自定义模板泡泡,移除相同类型的模板泡泡
                            for (int k = 0; k < actionsJsonArray.length(); k++) {
                                String targetType = actionsJsonArray.getJSONObject(k).getString("目标类型");
                                String bubbleNAme = actionsJsonArray.getJSONObject(k).getString("量化指标");
                                // 其他不移除
                                String actionType = customBubble.getString("actionType");
                                // A custom bubble of type 其他 replaces nothing. It is only appended
                                // next to the server bubbles.
                                if (!actionType.equals("其他")) {
                                    if (targetType.equals(actionType)) {
                                        Log.i("HomeAIInterventionFragment", "接口调用：-需要移除接口的泡泡：" + bubbleNAme);
                                        actionsJsonArray.remove(k);
                                        // 移除后下一项前移到当前位置，需重新检查
                                        k--;
                                    }
                                }

                            }
                        }
                        if (isTemplate) {
                            // 拼接json添加自定义泡泡
                            JSONObject newTemplate = new JSONObject();
                            newTemplate.put("量化指标", customBubble.getString("actionName"));
                            newTemplate.put("目标类型", customBubble.getString("actionType"));
                            Log.i("HomeAIInterventionFragment", "接口调用：-需要添加自定义泡泡-" + customBubble.getString("actionName"));
                            // Merged custom bubbles carry only 量化指标 and 目标类型 and always go at the
                            // end of the list.
                            actionsJsonArray.put(newTemplate);
                        }

                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

            }

            // The merged list is serialized back into actionsJson, so the delayed task below works
            // on server bubbles plus custom bubbles.
            actionsJson = actionsJsonArray.toString();


            Log.i("HomeAIInterventionFragment", "greetings：" + greetings);
            Log.i("HomeAIInterventionFragment", "actionsJson：" + actionsJson);
            Log.i("HomeAIInterventionFragment", "reportContentCode：" + reportContentCode);
            Log.i("HomeAIInterventionFragment", "actionsCompleteJson：" + actionsCompleteJson);
            // Only position 2002 resets completeWater and shows the greeting. Other callers
            // refresh the bubbles without a greeting.
            if (position == 2002) {
                completeWater = 0;
                updateSystemMessage(greetings, "");
            }

            // The task reads actionsJson and actionsCompleteJson when it runs, 200 ms later. If
            // another parse finishes in between, the task sees that newer data.
            msgRecycleview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(actionsJson)) {
                        Log.i("HomeAIInterventionFragment", "actionsJson  empty");
                        return;
                    }
                    initBubbleData(actionsJson, false);
                    initActionBubbleStatus(actionsCompleteJson, actionsJson);

                }
            }, 200);

        } catch (final JSONException e) {
            Log.i("HomeAIInterventionFragment", "praseActionsJson Exception" + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    // 平台健康管家推送回复解析
    private void parseSystemMessage(String emptyMessage) {
        if (TextUtils.isEmpty(emptyMessage)) {
            return;
        }
        // The list is cleared before parsing, so a non-empty input always replaces the previous
        // messages rather than adding to them.
        if (mData != null) {
            mData.clear();
        }
        try {
            JSONArray jsonArray = new JSONArray(emptyMessage);
            if (jsonArray.length() == 0) return;
            for (int i = 0; i < jsonArray.length(); i++) {
                // isNull skips entries whose field is absent or JSON null. Reply entries use
                // message type "1".
                if ("healthTarget".equals(jsonArray.getJSONObject(i).optString("interfaceFlag"))) {
                    if (!jsonArray.getJSONObject(i).isNull("businessAnswer")) {
                        String content = jsonArray.getJSONObject(i).optString("businessAnswer");
                        String answerTime = jsonArray.getJSONObject(i).optString("answerTime");
                        ChatMessage.DataBean question = new ChatMessage.DataBean();
                        question.setMsgType("1");
                        question.setContentType("1");
                        question.setFormatDate(answerTime);

                        question.setContent(content);
                        mData.add(question);
                        Log.i("HomeAIInterventionFragment", "加载一条 healthTarget");

                    }
                }
                if ("returnQuestion".equals(jsonArray.getJSONObject(i).optString("interfaceFlag"))) {
                    if (!jsonArray.getJSONObject(i).isNull("businessQuestion")) {
                        String question = jsonArray.getJSONObject(i).optString("businessQuestion");
                        // sendTime timestamps the user question (type "2") and answerTime the
                        // reply. The question is added first so the pair shows in that order.
                        String answer = jsonArray.getJSONObject(i).optString("sendTime");
                        String content = jsonArray.getJSONObject(i).optString("businessAnswer");
                        String answerTime = jsonArray.getJSONObject(i).optString("answerTime");
                        ChatMessage.DataBean questionMes = new ChatMessage.DataBean();
                        questionMes.setMsgType("2");
                        questionMes.setContentType("1");
                        questionMes.setContent(question);
                        questionMes.setFormatDate(answer);
                        ChatMessage.DataBean answerMes = new ChatMessage.DataBean();
                        answerMes.setMsgType("1");
                        answerMes.setContentType("1");
                        answerMes.setContent(content);
                        answerMes.setFormatDate(answerTime);
                        mData.add(questionMes);
                        mData.add(answerMes);
                        Log.i("HomeAIInterventionFragment", "加载一条 returnQuestion");
                    }
                }
                if ("actionRun".equals(jsonArray.getJSONObject(i).optString("interfaceFlag"))) {
                    if (!jsonArray.getJSONObject(i).isNull("businessQuestion")) {
                        String question = jsonArray.getJSONObject(i).optString("businessQuestion");
                        String answer = jsonArray.getJSONObject(i).optString("sendTime");
                        String content = jsonArray.getJSONObject(i).optString("businessAnswer");
                        String answerTime = jsonArray.getJSONObject(i).optString("answerTime");
                        ChatMessage.DataBean questionMes = new ChatMessage.DataBean();
                        questionMes.setMsgType("2");
                        questionMes.setContentType("1");
                        questionMes.setContent(question);
                        questionMes.setFormatDate(answer);
                        ChatMessage.DataBean answerMes = new ChatMessage.DataBean();
                        answerMes.setMsgType("1");
                        answerMes.setContentType("1");
                        answerMes.setContent(content);
                        answerMes.setFormatDate(answerTime);
                        mData.add(questionMes);
                        mData.add(answerMes);
                        Log.i("HomeAIInterventionFragment", "加载一条 actionRun");
                    }
                }
                if ("actionTarget".equals(jsonArray.getJSONObject(i).optString("interfaceFlag"))) {
                    if (!jsonArray.getJSONObject(i).isNull("businessAnswer")) {
                        String content = jsonArray.getJSONObject(i).optString("businessAnswer");
                        String answerTime = jsonArray.getJSONObject(i).optString("answerTime");
                        ChatMessage.DataBean question = new ChatMessage.DataBean();
                        question.setMsgType("1");
                        question.setContentType("1");
                        question.setContent(content);
                        question.setFormatDate(answerTime);
                        mData.add(question);
                        Log.i("HomeAIInterventionFragment", "加载一条 actionTarget");

                    }
                }
                if ("todayPlanApi".equals(jsonArray.getJSONObject(i).optString("interfaceFlag"))) {
                    if (!jsonArray.getJSONObject(i).isNull("businessAnswer")) {
                        String content = jsonArray.getJSONObject(i).optString("businessAnswer");
                        String answerTime = jsonArray.getJSONObject(i).optString("answerTime");
                        ChatMessage.DataBean question = new ChatMessage.DataBean();
                        question.setMsgType("1");
                        question.setContentType("1");
                        question.setContent(content);
                        question.setFormatDate(answerTime);
                        mData.add(question);
                        Log.i("HomeAIInterventionFragment", "加载一条 actionTarget");

                    }
                }
                if ("healthyTargetApiAnalyse".equals(jsonArray.getJSONObject(i).optString("interfaceFlag"))) {
                    if (!jsonArray.getJSONObject(i).isNull("businessAnswer")) {
                        String content = jsonArray.getJSONObject(i).optString("businessAnswer");
                        String answerTime = jsonArray.getJSONObject(i).optString("answerTime");
                        ChatMessage.DataBean question = new ChatMessage.DataBean();
                        question.setMsgType("1");
                        question.setContentType("1");
                        question.setContent(content);
                        question.setFormatDate(answerTime);
                        mData.add(question);
                        Log.i("HomeAIInterventionFragment", "加载一条 actionTarget");

                    }
                }
                // businessAnswer here is itself a JSON string. It feeds the sleep section and
                // never enters mData.
                if ("planAnalysis".equals(jsonArray.getJSONObject(i).optString("interfaceFlag"))) {
                    if (!jsonArray.getJSONObject(i).isNull("businessAnswer")) {
                        JSONObject content = new JSONObject(jsonArray.getJSONObject(i).getString("businessAnswer"));
                        String plbfx = content.getString("今日计划分析");
                        String jksmtx = content.getString("健康睡眠提醒内容");
                        updateSleepUI(plbfx, jksmtx);
                    }
                }

            }
            // The adapter is notified once, after all entries have been added.
            aiInterventionAdapter.notifyDataSetChanged();

        } catch (final JSONException e) {
            throw new RuntimeException(e);
        }
    }

}
