package com.welrevel.znzi.business.Home.New;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Home.adapter.AiInterventionAdapter;
import com.welrevel.znzi.business.Home.bean.QuestionBean;
import com.welrevel.znzi.business.Home.dialog.AiSleepTipDialog;
import com.welrevel.znzi.business.phy.bean.ChatMessage;
import com.welrevel.znzi.utils.TokenHeaderInterceptor;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import org.json.JSONArray;
import org.json.JSONObject;

public class HomeAIInterventionFragment extends BaseFragment {
    private String mUserId = null;

    private AiInterventionAdapter aiInterventionAdapter;

    /**
     * The AI base URL is read once, when the fragment is constructed.
     */
    private String test = GlobalApp.getInstance().getAiBaseUrl();
    private boolean isActionReply = false;

    private AiSleepTipDialog aiSleepTipDialog;

    /**
     * Only "1" is ever written here. It is set from the sleepStatus reply or during evening sleep
     * updates.
     */
    String isSleep = "0";//判断是否在床睡眠 0 不在，1 在

    /**
     * Compared as text against "2", "3" and "4" in the report poller.
     */
    private String currentProcess = "1";//当前流程的step
    private String reportConversationId = "";//调用报告的id
    private String actionConversationId = "";//调用actions 的id
    private String reportAssessmentId = "";//调用报告生成后的ID
    private String InterventionOptionsId = "";
    /**
     * Names the request whose answer getLooperReportContent is waiting for. Step "4" handling
     * branches on it.
     */
    private String curRequestMethod = "";// 当前进行的哪种接口请求

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.bubbleEdit)
    ImageView bubbleEdit;
    @BindView(R.id.bubbleAdd)
    ImageView bubbleAdd;
    @BindView(R.id.recycleview)
    RecyclerView msgRecycleview;

    private List<ChatMessage.DataBean> mData;
    private boolean canInteractive = true;
    @BindView(R.id.startSleepBtn)
    ImageView startSleepBtn;
    @BindView(R.id.sleepBgImg)
    ImageView sleepBgImg;
    @BindView(R.id.sleepCommandTextView)
    TextView sleepCommandTextView;

    /**
     * Replaced wholesale when today's plan tips arrive. Its first entry's key is reused for the
     * new entries.
     */
    private List<QuestionBean> mCurrentCommandsBeans = new ArrayList<>();
    private String fixedDate = "";

    private String answerDataRefine = "";
    private List<String> answerDataRefineList = new ArrayList<>();

    private Handler handler;


    /**
     * 获取所有action 和greet
     */
    final void getActionsAndGreet() {
        // Asks the server for today's action targets and greeting. The result comes either in this
        // response (200) or later through polling (2002).
        Log.i("HomeAIInterventionFragment", "接口调用：获取行动目标及问候 - getActionsAndGreet");
        // Marks a reply as in progress. Every failure path below sets it back to false.
        isActionReply = true;
        String url = test + "/public/healthy/async/action/new/target/generation";
        JSONObject js = new JSONObject();

        try {
            // While interaction is off, the request is pinned to fixedDate instead of the current
            // business date.
            String timeDay = canInteractive ? DateSwitchUtils.getBusinessDateString() : fixedDate;
            js.put("userId", mUserId);
            js.put("appId", "healthyManage");
            js.put("targetDate", timeDay);
            js.put("plantId",InterventionOptionsId);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        MyOkHttp.get(new TokenHeaderInterceptor(getActivity())).postJsonData(url, js.toString(), null, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {

                    int code = response.getInt("code");
                    // 200 and 2002 are checked separately. Any other code is only logged, and
                    // isActionReply stays true.
                    if (code == 200) {
                        isActionReply = false;
                        smartRefresh.finishRefresh();
                        String sleepStatus = response.getJSONObject("data").getString("sleepStatus");
                        if (sleepStatus.equals("1")) {
                            isSleep = sleepStatus;
                            startSleepBtn.setVisibility(View.INVISIBLE);
                            sleepBgImg.setVisibility(View.VISIBLE);
                            bubbleEdit.setVisibility(View.INVISIBLE);
                            bubbleAdd.setVisibility(View.INVISIBLE);
                            sleepCommandTextView.setVisibility(View.VISIBLE);
                        } else {
                            sleepCommandTextView.setVisibility(View.INVISIBLE);
                            Log.i("HomeAIInterventionFragment", "接口调用：获取行动目标及问候" + response);
                            String answerData = response.getJSONObject("data").getString("targetContent");
                            Log.i("HomeAIInterventionFragment", "ActionsAndGreet ID " + response.getJSONObject("data").getString("id"));
                            Log.i("HomeAIInterventionFragment", "ActionsAndGreet targetContent " + answerData);
                            Log.i("HomeAIInterventionFragment", "请求ActionsAndGreet:" + response.getJSONObject("data").getString("targetContent"));

                            // The data object is re-parsed and sent as a string in a Bundle, so
                            // the handler gets its own copy rather than the response object.
                            JSONObject jsonObject = new JSONObject(response.getJSONObject("data").toString());
                            Bundle bundle = new Bundle();
                            bundle.putString("data", jsonObject.toString());
                            Message message = Message.obtain();
                            message.setData(bundle);
                            message.what = 9006;
                            handler.sendMessage(message);

                            //如果判定是夜间时段，则查询一次是否是在床状态
                            if (DateSwitchUtils.getCurrentTimePeriod().equals("夜间")) {
                                Log.i("HomeAIInterventionFragment", "获取在床状态，判断是否要自动弹出提醒睡觉的dialog ======");
                                getInBedState();
                            }
                        }
                    }
                    // 2002 means the answer is still being generated. The conversation id is kept,
                    // and getLooperActions polls it through message 9010, starting 800 ms later.
                    // isActionReply stays true here.
                    if (code == 2002) {
                        actionConversationId = response.getJSONObject("data").getString("conversationId");
                        handler.sendEmptyMessageDelayed(9011, 100L);
                        Log.i("HomeAIInterventionFragment", "ActionsAndGreet:2002  " + actionConversationId);
                        Log.i("HomeAIInterventionFragment", "当前开始轮询行动目标阶段数据 ======");
                        handler.sendEmptyMessageDelayed(9010, 800L);
                        curRequestMethod = "getActionsAndGreet";
                    }
                    Log.i("HomeAIInterventionFragment", "ActionsAndGreet:" + code);
                } catch (Exception e) {
                    // A parse failure clears the busy flag but leaves the refresh spinner running.
                    isActionReply = false;
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                isActionReply = false;
                smartRefresh.finishRefresh();
                handler.sendEmptyMessage(9012);
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void netError() {
                isActionReply = false;
                handler.sendEmptyMessage(9012);
                super.netError();
            }
        });
    }

    /**
     * 睡眠判断，展示动效和播报
     */
    private void updateSleepUI(String planAnalysis, String healthSleepCommand) {
        // Any open sleep tip dialog is closed before the chat is updated. This and the bubble
        // removal happen in every time period.
        if (aiSleepTipDialog != null) {
            aiSleepTipDialog.dismiss();
            aiSleepTipDialog = null;
        }
        isActionReply = false;
        removeBubbleAndQuestionMessage();
        String currentTimePeriod = DateSwitchUtils.getCurrentTimePeriod();
        // Chat messages and the sleep action are added only in the "晚上" or "夜间" periods. Other
        // periods change nothing else.
        if (currentTimePeriod.equals("晚上") || currentTimePeriod.equals("夜间")) {
            isSleep = "1";
            //深夜播报，获取用户分析，更新UI
            ChatMessage.DataBean dataBean = new ChatMessage.DataBean();
            dataBean.setMsgType("1");
            dataBean.setContentType("1");
            dataBean.setFormatDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
            dataBean.setContent(planAnalysis);
            mData.add(dataBean);
            Log.i("HomeAIInterventionFragment", "加载一条 planAnalysis");
            aiInterventionAdapter.notifyItemChanged(mData.size() - 1);
            msgRecycleview.scrollToPosition(aiInterventionAdapter.getItemCount() - 1);

            // The sleep reminder is posted 800 ms after the analysis, so it appears as a second
            // message below it.
            msgRecycleview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChatMessage.DataBean dataBean = new ChatMessage.DataBean();
                    dataBean.setMsgType("1");
                    dataBean.setContentType("1");
                    dataBean.setFormatDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
                    dataBean.setContent(healthSleepCommand);
                    mData.add(dataBean);
                    Log.i("HomeAIInterventionFragment", "加载一条 healthSleepCommand");
                    aiInterventionAdapter.notifyItemChanged(mData.size() - 1);
                    msgRecycleview.scrollToPosition(aiInterventionAdapter.getItemCount() - 1);
                }
            }, 800);
            initStartSleepAction();
        }
    }

    /**
     * 轮询，查看是否生成报告
     */
    private void getLooperReportContent() {
        Log.i("HomeAIInterventionFragment", "接口调用：从AI平台获取对话 - getLooperReportContent" + reportConversationId);
        String url = test + "/public/healthy/poll/answer";
        JSONObject js = new JSONObject();
        try {
            js.put("conversationId", reportConversationId);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        MyOkHttp.get(new TokenHeaderInterceptor(getActivity())).postJsonData(url, js.toString(), null, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Log.i("HomeAIInterventionFragment", "LOOPER获取 JSONObject" + response);
                try {
                    int code = response.getInt("code");
                    Log.i("HomeAIInterventionFragment", "LOOPER获取 JSONObject" + code);
                    // 500 stops polling. Message 1004 is sent and the busy flag is cleared.
                    if (code == 500) {
                        handler.sendEmptyMessage(1004);
                        isActionReply = false;
                        return;
                    }
                    if (code == 200) {
                        // response.get throws if "data" is absent, which lands in the catch below.
                        // A JSON null comes back as JSONObject.NULL, whose equals(null) is true,
                        // so a server reply of "data": null is treated as not ready yet and polled
                        // again 800 ms later.
                        if (Objects.equals(response.get("data"), null)) {
                            handler.sendEmptyMessageDelayed(9009, 800L);
                            return;
                        } else {
                            String answerData = "";
                            Log.i("HomeAIInterventionFragment", "LOOPER获取 currentProcess-" + currentProcess);
                            // currentProcess selects which data field holds the answer: "2"
                            // reportContent, "3" planContent, "4" depends on curRequestMethod.
                            if ("2".equals(currentProcess)) {
                                answerData = response.getJSONObject("data").getString("reportContent");
                                reportAssessmentId = response.getJSONObject("data").getString("id");
                                Log.i("HomeAIInterventionFragment", "LOOPER获取 reportAssessmentId：" + reportAssessmentId);
                            } else if ("3".equals(currentProcess)) {
                                answerData = response.getJSONObject("data").getString("planContent");
                                answerDataRefine = response.getJSONObject("data").getString("planContentRefine");
                                InterventionOptionsId = response.getJSONObject("data").getString("id");
                                //添加推荐计划
                                if (response.optJSONObject("data")!=null&&
                                        response.optJSONObject("data").optJSONObject("addPlanContentRefine")!=null&&
                                        response.optJSONObject("data").optJSONObject("addPlanContentRefine").optJSONArray("health_target") != null)
                                {
                                    JSONArray array= response.optJSONObject("data").optJSONObject("addPlanContentRefine").optJSONArray("health_target");
                                    // The list is cleared and refilled only when
                                    // data.addPlanContentRefine.health_target is an array.
                                    // Otherwise the previous entries stay.
                                    answerDataRefineList.clear();
                                    for (int i = 0; i < array.length(); ++i){
                                        String string = array.getString(i);

                                        answerDataRefineList.add(string);
                                    }

                                }

                                Log.i("HomeAIInterventionFragment", "LOOPER获取 InterventionOptionsId：" + InterventionOptionsId);
                            } else if ("4".equals(currentProcess)) {
                                Log.i("HomeAIInterventionFragment", "LOOPER获取 JSONObject" + curRequestMethod);
                                // These three request kinds update the UI themselves and return,
                                // skipping the generic answer handling below.
                                if (curRequestMethod.equals("prepareSleepToGetAnalysis")) {
                                    String planAnalysis = response.getJSONObject("data").optString("今日计划分析");
                                    String healthSleepCommand = response.getJSONObject("data").optString("健康睡眠提醒内容");
                                    updateSleepUI(planAnalysis, healthSleepCommand);
                                    return;
                                } else if (curRequestMethod.equals("getTodayPlanActionTip")) {
                                    isActionReply = false;
                                    String analysisContent = response.getJSONObject("data").optString("分析内容");
                                    String todayActions = response.getJSONObject("data").optString("推荐计划");
                                    Log.i("HomeAIInterventionFragment", "接口调用： -点击今日计划，提示内容-" + analysisContent);
                                    Log.i("HomeAIInterventionFragment", "接口调用： -点击今日计划，推荐行动-" + todayActions);

                                    if (!todayActions.isEmpty()) {

                                    // The key of the first current command is read before the list
                                    // is cleared, so every new action keeps that key. With an
                                    // empty list they all get "其他"; with two actions in the array,
                                    // both beans share one key.
                                    String actionType = "其他";
                                    if (mCurrentCommandsBeans.size()>0){
                                      actionType = mCurrentCommandsBeans.get(0).getKey();
                                    }
                                        mCurrentCommandsBeans.clear();

                                        // todayActions must be a JSON array string. Each element
                                        // is kept through toString, so non-string elements become
                                        // their JSON text.
                                        JSONArray jsonArray = new JSONArray(todayActions);

                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            String action = jsonArray.get(i).toString();
                                            QuestionBean questionBean = new QuestionBean(action,actionType);
                                            mCurrentCommandsBeans.add(questionBean);
                                        }
                                    }else {
                                        mCurrentCommandsBeans.clear();
                                    }
                                    updateSystemMessage(analysisContent, "1");
                                    return;
                                }else if (curRequestMethod.equals("getHealthyPlanAnalyse")){
                                    isActionReply = false;
                                    String managementMode = response.getJSONObject("data").optString("健康管理方式");
                                    Log.i("HomeAIInterventionFragment", "接口调用： -点击今日计划，提示内容-" + managementMode);
                                    updateSystemMessage(managementMode, "0");
                                    return;
                                } else {
                                    answerData = response.getJSONObject("data").getString("healthTargetContent");
                                    if (curRequestMethod.equals("getHealthyLifestyleGoals") && !TextUtils.isEmpty(answerData)) {
                                        //生活方式相关数据计算
                                        setDayLifestyle(answerData);
                                    }
                                }
                            }
                            // Polling on this conversation ends only on code 500, a failure or
                            // network callback, a parse exception, or a non-empty answer. An empty
                            // answer is polled again through 9009.
                            if (!TextUtils.isEmpty(answerData)) {
                                Log.i("HomeAIInterventionFragment", "LOOPER获取 answer" + answerData);
                                // Step "4" answers go to the handler as message 9005. Other steps
                                // fill the report dialog.
                                if ("4".equals(currentProcess)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("data", answerData);
                                    Message message = Message.obtain();
                                    message.setData(bundle);
                                    message.what = 9005;
                                    handler.sendMessage(message);
                                } else {
                                    //数据返回后开始往弹框赋值
                                    showLoadAiReprotDialog(200, currentProcess, answerData);
                                }
                            } else {
                                Log.i("HomeAIInterventionFragment", "LOOPER获取 JSONObject" + "3999");
                                handler.sendEmptyMessageDelayed(9009, 800L);
                            }
                        }
                    } else {
                        Log.i("HomeAIInterventionFragment", "LOOPER获取 JSONObject" + "4003");
                        handler.sendEmptyMessageDelayed(9009, 800L);
                    }
                } catch (Exception e) {
                    // Any parse error, including a missing field for the current step, starts
                    // getHealthyLifestyleGoals again instead of polling this conversation.
                    e.printStackTrace();
                    Log.i("HomeAIInterventionFragment", "LOOPER获取 JSONObject解析失败重新获取");
                    getHealthyLifestyleGoals();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                isActionReply = false;
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
                // Failure stops polling and reports through message 1005.
                handler.sendEmptyMessage(1005);
            }

            @Override
            public void netError() {
                isActionReply = false;
                Log.i("HomeAIInterventionFragment", "LOOPER获取 JSONObject" + "netError");
                super.netError();
            }
        });
    }

    /**
     * 轮询行动目标列表
     */
    private void getLooperActions() {
        // Polls the conversation started by getActionsAndGreet until targetContent arrives, then
        // hands the data to the handler as message 9014.
        Log.i("HomeAIInterventionFragment", "接口调用：从AI平台获取行动数据 - getLooperActions");
        String url = test + "/public/healthy/poll/answer";
        JSONObject js = new JSONObject();
        try {
            js.put("conversationId", actionConversationId);

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        MyOkHttp.get(new TokenHeaderInterceptor(getActivity())).postJsonData(url, js.toString(), null, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Log.i("HomeAIInterventionFragment", "ACTIONS_LOOPER获取 JSONObject" + response);
                try {
                    int code = response.getInt("code");
                    Log.i("HomeAIInterventionFragment", "接口调用：从AI平台获取行动数据 - getLooperActions:" + code);
                    // 500 stops polling through message 1004.
                    if (code == 500) {
                        handler.sendEmptyMessage(1004);
                        return;
                    }
                    if (code == 200) {
                        // A null or JSON-null data means not ready yet, so this polls again
                        // through 9010 after 800 ms. Any code other than 200 or 500 does the same.
                        if (Objects.equals(response.get("data"), null)) {
                            handler.sendEmptyMessageDelayed(9010, 800L);
                            return;
                        } else {
                            smartRefresh.finishRefresh();
                            String answerData = response.getJSONObject("data").getString("targetContent");
                            Log.i("HomeAIInterventionFragment", "ACTIONS LOOPER获取 answer" + answerData);
                            JSONObject jsonObject = new JSONObject(response.getJSONObject("data").toString());
                            Bundle bundle = new Bundle();
                            bundle.putString("data", jsonObject.toString());
                            Message message = Message.obtain();
                            message.setData(bundle);
                            message.what = 9014;
                            handler.sendMessage(message);

                        }
                    } else {
                        handler.sendEmptyMessageDelayed(9010, 800L);
                    }
                } catch (Exception e) {
                    // A parse error ends polling with no further message to the handler.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Failure stops polling, ends the refresh and sends 9012.
                smartRefresh.finishRefresh();
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
                handler.sendEmptyMessage(9012);
            }

            @Override
            public void netError() {
                super.netError();

            }
        });
    }

}
