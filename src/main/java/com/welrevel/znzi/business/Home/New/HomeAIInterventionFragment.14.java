package com.welrevel.znzi.business.Home.New;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.utils.TokenHeaderInterceptor;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Drives the AI intervention screen: it fetches report questions, an assessment ID, then a plan
 * ID, and sends action-execution requests whose answers are polled. Results reach the UI only as
 * Handler messages, using codes 9003, 9007, 9008, 9011, 90111, 9012 and 1005.
 */
public class HomeAIInterventionFragment extends BaseFragment {
    private android.os.Handler handler;
    private String mUserId = null;
    /**
     * Base URL for every request in this class, read from GlobalApp once when the fragment is
     * created.
     */
    private String test = GlobalApp.getInstance().getAiBaseUrl();
    /**
     * True from the moment a conversation reply is accepted with code 2002 until the polled answer
     * arrives or a request fails.
     */
    private boolean isActionReply = false;
    private JSONObject actionsJsonObject;
    private JSONArray actionsCompleteJson;
    private JSONArray reportQuestion;
    /**
     * Stage marker compared as a string. Only "3" and "4" change what happens after the assessment
     * ID arrives.
     */
    private String currentProcess = "1";
    private String reportAssessmentId = "";
    private String InterventionOptionsId = "";
    private String excuteActionId = "";
    private String actionsConversationId = "";
    /**
     * When false, request dates use fixedDate instead of today's date or the previous day.
     */
    private boolean canInteractive = true;
    private String fixedDate = "";
    private String questionId;
    private String questionRecord;
    private String answerDataRefine = "";
    /**
     * Refilled from data.addPlanContentRefine.health_target only when that array is present.
     * Otherwise the earlier entries stay.
     */
    private List<String> answerDataRefineList = new ArrayList<>();

    /**
     * 从AI平台获取三个问题
     **/
    private void getReortQuestion(String actionContent, int type) {
        // praseActionsJson runs after the response on success, on a non-200 code, on a parse error
        // and on onFailure, so action parsing never depends on the questions arriving.
        Log.i("HomeAIInterventionFragment", "接口调用：从AI平台获取三个问题 - getReortQuestion");
        String url = test + "/public/report/record/only/obtain";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", mUserId);
            // The question report is keyed to the previous day in interactive mode. Execution
            // requests use getBusinessDateString instead.
            jsonObject.put("reportDate", canInteractive ? DateSwitchUtils.getPreviousDay() : fixedDate);
            jsonObject.put("appId", "healthyManage");
            jsonObject.put("promptKey", "YesterdayAiReport");
            jsonObject.put("choice", "1");
            Log.i("HomeAIInterventionFragment", "getPreviousDay：" + DateSwitchUtils.getPreviousDay());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        MyOkHttp.get(new TokenHeaderInterceptor(getActivity())).postJsonData(url, jsonObject.toString(), null, new MyJsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Log.i("HomeAIInterventionFragment", "getReortQuestion JSONObject" + response);
                try {
                    int code = response.getInt("code");
                    if (code == 200) {
                        // With org.json, JSONObject.NULL.equals(null) is true, so a JSON null
                        // "data" is treated like no data. response.get throws if the key is
                        // missing, and that exception is caught below.
                        if (!Objects.equals(response.get("data"), null)) {
                            String returnQuestion = response.getJSONObject("data").getString("returnQuestion");
                            // returnQuestion is itself a JSON string, parsed a second time to
                            // reach question_list.
                            reportQuestion = new JSONObject(returnQuestion).getJSONArray("question_list");
                            // questionId is kept because updateReortQuestion sends it as "id" to
                            // update this record.
                            questionId = response.getJSONObject("data").getString("id");
                            questionRecord = Objects.equals(response.getJSONObject("data").getString("questionRecord"), null) ? "" : response.getJSONObject("data").getString("questionRecord");
                            Log.i("HomeAIInterventionFragment", "接口调用：获取 questionRecord:" + questionRecord);
                        }
                        praseActionsJson(actionContent, type);
                    } else {
                        praseActionsJson(actionContent, type);
                    }
                } catch (Exception e) {
                    praseActionsJson(actionContent, type);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                praseActionsJson(actionContent, type);
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void netError() {
                super.netError();
            }
        });
    }

    /**
     * 更新一条问题
     **/
    private void updateReortQuestion(String content, String questionRecord) {

        // The record is saved on the server before the UI changes. The question is removed and
        // echoed, and the reply is requested, only after code 200.
        Log.i("HomeAIInterventionFragment", "updateReortQuestion 更新一条问题：" + questionRecord);
        String url = test + "/public/report/record/update";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", questionId);
            jsonObject.put("questionRecord", questionRecord);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        MyOkHttp.get(new TokenHeaderInterceptor(getActivity())).postJsonData(url, jsonObject.toString(), null, new MyJsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Log.i("HomeAIInterventionFragment", "getReortQuestion JSONObject" + response);
                try {
                    int code = response.getInt("code");
                    if (code == 200) {
                        // Order matters: the item is removed from the choices, then shown as the
                        // user's message, then the AI reply request starts.
                        removeQuestionItem(content);
                        addChatSelfMessage(content);
                        getQuestionReply(content);
                    }
                } catch (Exception e) {
                    isActionReply = false;
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                isActionReply = false;
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void netError() {
                isActionReply = false;
                super.netError();
            }
        });
    }

    /**
     * 获取健康评估报告ID
     **/
    private void getAssessmentReportID() {
        Log.i("HomeAIInterventionFragment", "接口调用：获取健康评估报告ID - getAssessmentReportID");
        // The assessment ID returned here must be in reportAssessmentId before
        // getHealthInterventionOptionsID runs, because that request sends it as assessmentId.
        String url = test + "/public/healthy/async/assessment/report/generation";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", mUserId);
            jsonObject.put("actionInf", "");
            jsonObject.put("appId", "healthyManage");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        MyOkHttp.get(new TokenHeaderInterceptor(getActivity())).postJsonData(url, jsonObject.toString(), null, new MyJsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code == 200) {
                        reportAssessmentId = response.getJSONObject("data").getString("id");
                        Log.i("HomeAIInterventionFragment", currentProcess + "阶段根据接口获取阶段ID reportAssessmentId：" + reportAssessmentId);
                        // Stage "4" chains straight into the plan request. Stage "3" stops here
                        // and reports back with message 9003.
                        if ("4".equals(currentProcess)) {
                            Log.i("HomeAIInterventionFragment", currentProcess + "阶段开始查询干预方案接口数据寻找ID");
                            getHealthInterventionOptionsID();
                        }
                        if ("3".equals(currentProcess)) {
                            Log.i("HomeAIInterventionFragment", currentProcess + "阶段完成查询评估接口数据 传递INTERVENTION");
                            Bundle bundle = new Bundle();
                            Message msg = Message.obtain();
                            msg.setData(bundle);
                            msg.what = 9003;
                            handler.sendMessage(msg);
                        }
                    }
                    Log.i("HomeAIInterventionFragment", code + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // 1005 is the shared failure signal for the assessment, plan and action-update
                // requests.
                handler.sendEmptyMessage(1005);
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void netError() {
                handler.sendEmptyMessage(1005);
                super.netError();
            }
        });
    }

    /**
     * 获取健康干预方案ID
     **/
    private void getHealthInterventionOptionsID() {
        Log.i("HomeAIInterventionFragment", "接口调用：获取健康干预方案ID - getHealthInterventionOptionsID");
        String url = test + "/public/healthy/async/health/plan/generation";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", mUserId);
            jsonObject.put("actionInf", "");
            jsonObject.put("assessmentId", reportAssessmentId);
            jsonObject.put("appId", "healthyManage");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Log.i("HomeAIInterventionFragment", "InterventionOptions params:" + reportAssessmentId);
        MyOkHttp.get(new TokenHeaderInterceptor(getActivity())).postJsonData(url, jsonObject.toString(), null, new MyJsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code == 200) {
                        InterventionOptionsId = response.getJSONObject("data").getString("id");
                        // getString throws if planContentRefine is missing. The catch below then
                        // skips getHealthyLifestyleGoals and leaves the earlier list untouched.
                        answerDataRefine = response.getJSONObject("data").getString("planContentRefine");

                        // 收集 health_target 列表
                        if (response.optJSONObject("data") != null &&
                                response.optJSONObject("data").optJSONObject("addPlanContentRefine") != null &&
                                response.optJSONObject("data").optJSONObject("addPlanContentRefine").optJSONArray("health_target") != null) {
                            JSONArray operationsJSONArray = response.optJSONObject("data").optJSONObject("addPlanContentRefine").optJSONArray("health_target");
                            // The list is cleared only here, once the array is known to exist. An
                            // array with 0 entries leaves it empty.
                            answerDataRefineList.clear();
                            for (int i = 0; i < operationsJSONArray.length(); i++) {
                                // getString turns non-string entries into their JSON text. For
                                // example, {"a":1} is stored as the string "{\"a\":1}".
                                String json = operationsJSONArray.getString(i);
                                answerDataRefineList.add(json);
                            }
                        }

                        Log.i("HomeAIInterventionFragment", currentProcess + "阶段完成查询干预方案接口数据: InterventionOptionsId " + InterventionOptionsId);
                        Log.i("HomeAIInterventionFragment", currentProcess + "阶段完成查询干预方案接口数据: Refine " + answerDataRefine);
                        getHealthyLifestyleGoals();
                        Log.i("HomeAIInterventionFragment", currentProcess + "阶段完成查询干预方案接口数据 传递EXECUTION");
                    }
                    Log.i("HomeAIInterventionFragment", code + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                handler.sendEmptyMessage(1005);
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void netError() {
                handler.sendEmptyMessage(1005);
                super.netError();
            }
        });
    }

    /**
     * 更新行动目标Status
     **/
    private void updateActionsData() {
        Log.i("HomeAIInterventionFragment", "接口调用：更新行动目标 - updateActionsData");
        String url = test + "/public/healthy/async/action/target/update";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", excuteActionId);
            // Sends the whole completion array for the action target named by excuteActionId. A
            // successful response is only logged.
            jsonObject.put("targetComplete", actionsCompleteJson);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Log.i("HomeAIInterventionFragment", "updateActionsData params:" + jsonObject);
        MyOkHttp.get(new TokenHeaderInterceptor(getActivity())).postJsonData(url, jsonObject.toString(), null, new MyJsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code == 200) {
                        Log.i("HomeAIInterventionFragment", "updateActionsData success =====");
                    }
                    Log.i("HomeAIInterventionFragment", "updateActionsData:" + code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                handler.sendEmptyMessage(1005);
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void netError() {
                handler.sendEmptyMessage(1005);
                super.netError();
            }
        });
    }

    /**
     * 获取问题回复消息数据
     **/
    private void getQuestionReply(String questionContent) {
        Log.i("HomeAIInterventionFragment", "开始获取问题回复消息数据接口  ");
        String url = test + "/public/healthy/poll/free/talk";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", mUserId);
            jsonObject.put("appId", "healthyManage");
            // returnQuestion is sent as a fixed literal value, not as question data.
            jsonObject.put("question", questionContent);
            jsonObject.put("returnQuestion", "returnQuestion");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Log.i("HomeAIInterventionFragment", "QuestionReply params:" + jsonObject);
        MyOkHttp.get(new TokenHeaderInterceptor(getActivity())).postJsonData(url, jsonObject.toString(), null, new MyJsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Log.i("HomeAIInterventionFragment", "QuestionReply  =====" + response);
                try {
                    int code = response.getInt("code");
                    // 2002 means the question was accepted and an answer will be ready later under
                    // conversationId, not that the answer is in this response.
                    if (code == 2002) {
                        isActionReply = true;
                        actionsConversationId = response.getJSONObject("data").getString("conversationId");
                        // 90111 goes out after 50 ms. Polling is started with 9007 at 500 ms, so
                        // the first poll comes after the ID has been stored.
                        handler.sendEmptyMessageDelayed(90111, 50);
                        handler.sendEmptyMessageDelayed(9007, 500);
                        Log.i("HomeAIInterventionFragment", "QuestionReply success =====");
                        Log.i("HomeAIInterventionFragment", "QuestionReply conversationId:" + actionsConversationId);
                    }
                    Log.i("HomeAIInterventionFragment", "QuestionReply:" + code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // 9012 is the failure signal for the conversation requests.
                handler.sendEmptyMessage(9012);
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void netError() {
                super.netError();
            }
        });
    }

    /**
     * 获取行动执行信息接口
     **/
    private void getExcuteActionsReply(String actions, String actionTarget) {
        Log.i("HomeAIInterventionFragment", "接口调用：开始获取执行消息数据接口  ");
        String url = test + "/public/healthy/async/action/run/con";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", mUserId);
            // The action list is stored as a JSON string under targetContent."行动目标" and re-parsed
            // into an array. If it is missing or malformed, the catch returns before any request
            // is sent.
            jsonObject.put("actionList", new JSONArray(actionsJsonObject.getJSONObject("targetContent").getString("行动目标")));
            jsonObject.put("currentAction", actions);
            // Passes the current conversationId so the execution continues the same conversation.
            // It is replaced below by the ID in the response.
            jsonObject.put("conversationId", actionsConversationId);
            jsonObject.put("appId", "healthyManage");
            // Interactive mode uses the business date here. Otherwise it uses fixedDate, as the
            // question request does.
            jsonObject.put("reportDate", canInteractive ? DateSwitchUtils.getBusinessDateString() : fixedDate);
            jsonObject.put("currentActionType", actionTarget);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Log.i("HomeAIInterventionFragment", "ExcuteActionsReply params:" + jsonObject);
        MyOkHttp.get(new TokenHeaderInterceptor(getActivity())).postJsonData(url, jsonObject.toString(), null, new MyJsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Log.i("HomeAIInterventionFragment", "ExcuteActionsReply  =====" + response);
                try {
                    int code = response.getInt("code");
                    // Same contract as getQuestionReply, but it sends 9011 instead of 90111. Any
                    // other code clears isActionReply right away.
                    if (code == 2002) {
                        isActionReply = true;
                        actionsConversationId = response.getJSONObject("data").getString("conversationId");
                        handler.sendEmptyMessageDelayed(9011, 50);
                        handler.sendEmptyMessageDelayed(9007, 500);
                        Log.i("HomeAIInterventionFragment", "接口调用 ExcuteActionsReply success =====");
                        Log.i("HomeAIInterventionFragment", "接口调用 ExcuteActionsReply conversationId:" + actionsConversationId);
                    } else {
                        isActionReply = false;
                    }
                    Log.i("HomeAIInterventionFragment", "ExcuteActionsReply:" + code);
                } catch (Exception e) {
                    isActionReply = false;
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                isActionReply = false;
                handler.sendEmptyMessage(9012);
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void netError() {
                isActionReply = false;
                super.netError();
            }
        });
    }

    /**
     * 开始循环获取执行消息数据接口
     **/
    private void getLooperExcuteActionsConversation() {

        // One poll for the answer to actionsConversationId. While the answer is not ready, it
        // re-queues 9007 rather than looping here.
        String url = test + "/public/healthy/poll/answer";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("conversationId", actionsConversationId);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Log.i("HomeAIInterventionFragment", "actionsConversationId:" + actionsConversationId);
        MyOkHttp.get(new TokenHeaderInterceptor(getActivity())).postJsonData(url, jsonObject.toString(), null, new MyJsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Log.i("HomeAIInterventionFragment", "ActionsConveration LOOPER获取 JSONObject" + response);
                try {
                    int code = response.getInt("code");
                    if (code == 200) {
                        // A null or JSON-null "data" means the answer is still pending.
                        if (!Objects.equals(response.get("data"), null)) {
                            Log.i("HomeAIInterventionFragment", "接口调用 getLooperExcuteActionsConversation：" + response);
                            // The flag is cleared before 9008 is sent, so the handler sees the
                            // reply as finished when it renders the answer.
                            isActionReply = false;
                            // getString returns "data" as text, so a structured answer reaches the
                            // handler as its JSON string under the key "data".
                            String actionsAnswer = response.getString("data");
                            Bundle bundle = new Bundle();
                            bundle.putString("data", actionsAnswer);
                            Message msg = Message.obtain();
                            msg.setData(bundle);
                            msg.what = 9008;
                            handler.sendMessage(msg);
                        } else {
                            // Not ready yet: the next poll goes out after 800 ms.
                            handler.sendEmptyMessageDelayed(9007, 800);
                        }
                    } else {
                        // A non-200 code is also treated as not ready and polled again after 800
                        // ms.
                        handler.sendEmptyMessageDelayed(9007, 800);
                    }
                } catch (Exception e) {
                    // A parse error clears the flag but still schedules another poll after 800 ms.
                    isActionReply = false;
                    e.printStackTrace();
                    handler.sendEmptyMessageDelayed(9007, 800);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                isActionReply = false;
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
                // A request failure ends polling. Only 9012 is sent, and no further 9007 is
                // queued.
                handler.sendEmptyMessage(9012);
            }

            @Override
            public void netError() {
                isActionReply = false;
                super.netError();
            }
        });
    }

}
