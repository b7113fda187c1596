package com.welrevel.znzi.business.Home.New;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.utils.SharedPreferencesUtils;
import com.welrevel.znzi.utils.TokenHeaderInterceptor;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Drives the AI health flow on the home page. The assessment report's id feeds the intervention
 * plan request, and the plan's id feeds the lifestyle goal requests. Each generation endpoint
 * answers 200 with the result, or 2002 with a conversationId; on 2002 the fragment schedules
 * message 9009 after 800 ms to poll.
 */
public class HomeAIInterventionFragment extends BaseFragment {

    private String mUserId = null;
    /**
     * Base URL for every request here, read once when the fragment is constructed.
     */
    private String test = GlobalApp.getInstance().getAiBaseUrl();

    /**
     * Gate for getHealthyLifestyleToUpdate. It is set true only on a 200 from the lifestyle goal
     * endpoint and false on its 2002.
     */
    private boolean isGeneratePlan = false;
    /**
     * Mirrors the last lifestyle goal response code, either 200 or 2002.
     */
    private int reportContentCode = 0;
    /**
     * Flow stage. It starts at "1" and becomes "2" once the questionnaire is saved.
     */
    private String currentProcess = "1";

    @BindView(R.id.recycleview)
    RecyclerView msgRecycleview;

    /**
     * 面板子页会话ID，用来轮询
     */
    private String reportConversationId = "";
    /**
     * 健康评估报告参数
     */
    private String reportAssessmentId = "";
    /**
     * 健康干预方案ID,引擎生成的干预方案部分
     */
    private String InterventionOptionsId = "";
    /**
     * 保存最近一次的请求方式
     */
    private String curRequestMethod = "";
    /**
     * 今日天气，用于获取生活方式目标是否有日晒
     */
    private String todayWeather;
    /**
     * 已经完成的行动目标
     */
    private String haveFinishedAction;

    /**
     * When false, both reportDate and businessDate sent to the lifestyle endpoint are fixedDate
     * instead of the live dates.
     */
    private boolean canInteractive = true;
    /**
     * 不可互动时，报告日期和业务日期都使用该指定日期
     */
    private String fixedDate = "";
    /**
     * 健康干预方案的精炼内容
     */
    private String answerDataRefine = "";
    /**
     * 健康干预方案精炼内容中的health_target列表
     */
    private List<String> answerDataRefineList = new ArrayList<>();

    private Handler handler;

    /**
     * 保存流程环节，成功后重新获取当前进度
     */
    private void resetCurrentProcess(String processLink) {

        String url = test + "/public/process/record/save";

        JSONObject object = new JSONObject();
        try {
            object.put("userId", mUserId);
            object.put("processLink", processLink);

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Unlike the other requests, a failure here is only logged and sends no 1005 message.
        MyOkHttp.get(new TokenHeaderInterceptor(getActivity())).postJsonData(url, object.toString(), null, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject object) {
                try {
                    int code = object.getInt("code");
                    if (code == 200) {
                        //获取当前进度
                        getCurrentProcess();
                        Log.i("HomeAIInterventionFragment", "resetCurrentProcess success");
                    } else {
                        Log.i("HomeAIInterventionFragment", "resetCurrentProcess fail");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("HomeAIInterventionFragment", "Exception :" + e.getMessage());
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.i("HomeAIInterventionFragment", "onFailure :" + error_msg);
            }

            @Override
            public void netError() {
                super.netError();
            }
        });


    }

    /**
     * 保存问题反馈
     */
    private void saveToUserQuestionnair(JSONArray array) {

        String url = test + "/public/questionnaire/record/save";

        JSONObject object = new JSONObject();
        try {
            object.put("userId", mUserId);
            object.put("questionnaireContent", array);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        MyOkHttp.get(new TokenHeaderInterceptor(getActivity())).postJsonData(url, object.toString(), null, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject object) {
                try {
                    int code = object.getInt("code");
                    if (code == 200) {
                        // Set before sending 9002 and saving, so anything reading currentProcess
                        // after that message sees "2".
                        currentProcess = "2";
                        handler.sendEmptyMessage(9002);
                        saveCurrentProcess("2");


                    } else {
                        // Any non-200 code, an HTTP failure or a network error all report back
                        // through message 1005.
                        handler.sendEmptyMessage(1005);
                    }
                    Log.i("HomeAIInterventionFragment", "saveToUserQuestionnair:" + code);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("HomeAIInterventionFragment", "Exception:" + e.getMessage());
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
     * 接口调用：获取健康评估报告
     */
    private void getHealthAssessmentReport() {
        Log.i("HomeAIInterventionFragment", "接口调用：获取健康评估报告 - getHealthAssessmentReport");

        //显示弹框
        showLoadAiReprotDialog(2002, currentProcess, "");

        String url = test + "/public/healthy/async/assessment/report/generation";

        JSONObject object = new JSONObject();
        try {
            object.put("userId", mUserId);
            object.put("actionInf", "");
            object.put("appId", "healthyManage");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        MyOkHttp.get(new TokenHeaderInterceptor(getActivity())).postJsonData(url, object.toString(), null, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject object) {
                try {
                    int code = object.getInt("code");
                    if (code == 200) {
                        // Kept because getHealthInterventionOptions sends it as assessmentId, so
                        // the plan depends on a report having succeeded first.
                        reportAssessmentId = object.getJSONObject("data").getString("id");
                        Log.i("HomeAIInterventionFragment", "HealthAssessmentReport: AssessmentId " + reportAssessmentId);
                        String reportContent = object.getJSONObject("data").getString("reportContent");

                        //更新数据
                        showLoadAiReprotDialog(200, currentProcess, reportContent);
                        Log.i("HomeAIInterventionFragment", "HealthAssessmentReport:" + object.getJSONObject("data").getString("reportContent"));
                    }
                    // Codes other than 200 and 2002 are only logged; no 1005 is sent for them.
                    if (code == 2002) {
                        reportConversationId = object.getJSONObject("data").getString("conversationId");
                        Log.i("HomeAIInterventionFragment", "reportConversationId:" + reportConversationId);
                        Log.i("HomeAIInterventionFragment", "当前开始轮询评估阶段数据 ======");
                        // Polling starts after 800 ms using reportConversationId, which was just
                        // updated. curRequestMethod records which request the poll belongs to.
                        handler.sendEmptyMessageDelayed(9009, 800);
                        // 保存请求方式
                        curRequestMethod = "getHealthAssessmentReport";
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
     * 接口调用：获取健康干预方案
     */
    private void getHealthInterventionOptions() {
        Log.i("HomeAIInterventionFragment", "接口调用：获取健康干预方案 - getHealthInterventionOptions");
        Log.i("HomeAIInterventionFragment", "开始干预方案接口查询  ");
        //显示弹框
        showLoadAiReprotDialog(2002, currentProcess, "");

        String url = test + "/public/healthy/async/health/plan/generation";

        JSONObject object = new JSONObject();
        try {
            object.put("userId", mUserId);
            object.put("actionInf", "");
            // Empty unless getHealthAssessmentReport has succeeded earlier in this fragment.
            object.put("assessmentId", reportAssessmentId);////健康评估报告参数
            object.put("appId", "healthyManage");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Log.i("HomeAIInterventionFragment", "InterventionOptions params:" + reportAssessmentId);
        MyOkHttp.get(new TokenHeaderInterceptor(getActivity())).postJsonData(url, object.toString(), null, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject object) {
                try {
                    int code = object.getInt("code");
                    if (code == 200) {

                        // Sent as plantId by both lifestyle goal requests.
                        InterventionOptionsId = object.getJSONObject("data").getString("id");
                        Log.i("HomeAIInterventionFragment", "InterventionOptions: AssessmentId " + InterventionOptionsId);
                        String reportContent = object.getJSONObject("data").getString("planContent");// 健康干预方案的内容
                        // 健康干预方案的精炼内容
                        answerDataRefine = object.getJSONObject("data").getString("planContentRefine");


                        // 读取生活方式目标的精炼数据，如果不为空，那么将其读取为JSONObject,再读取JSONArray,遍历读取其中的有效字段值，添加到答案列表数据源中
                        if (object.optJSONObject("data") != null && object.optJSONObject("data").optJSONObject("addPlanContentRefine") != null) {
                            if (object.optJSONObject("data").optJSONObject("addPlanContentRefine").optJSONArray("health_target") != null) {
                                JSONArray array = object.optJSONObject("data").optJSONObject("addPlanContentRefine").optJSONArray("health_target");
                                // The list is cleared only when health_target is present. If it is
                                // absent, the previous targets are kept.
                                answerDataRefineList.clear();
                                for (int i = 0; i < array.length(); i++) {
                                    String item = array.getString(i);
                                    answerDataRefineList.add(item);
                                }
                            }
                        }


                        //更新数据
                        showLoadAiReprotDialog(200, currentProcess, reportContent);
                        Log.i("HomeAIInterventionFragment", "请求HealthInterventionOptions:" + object.getJSONObject("data").getString("planContent"));
                    }
                    if (code == 2002) {
                        reportConversationId = object.getJSONObject("data").getString("conversationId");
                        Log.i("HomeAIInterventionFragment", "HealthInterventionOptions:2002  " + reportConversationId);
                        Log.i("HomeAIInterventionFragment", "当前开始轮询干预阶段数据 ======");
                        // 开始轮询会话
                        handler.sendEmptyMessageDelayed(9009, 800);
                        // 保存请求方式
                        curRequestMethod = "getHealthInterventionOptions";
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
     * 已生成计划时重新获取生活方式目标
     */
    private void getHealthyLifestyleToUpdate(boolean isUpdateView) {
        // 尚未生成过计划时不请求
        if (!isGeneratePlan) {
            return;
        }
        Log.i("HomeAIInterventionFragment", "接口调用：获取生活方式目标 - getHealthyLifestyleToUpdate  -  " + isUpdateView);


        String url = test + "/public/healthy/async/health/new/target/generation";

        JSONObject object = new JSONObject();
        try {
            object.put("userId", mUserId);
            object.put("plantId", InterventionOptionsId);
            object.put("appId", "healthyManage");
            // When interactive, reportDate is the previous day and businessDate comes from
            // DateSwitchUtils.
            object.put("reportDate", canInteractive ? DateSwitchUtils.getPreviousDay() : fixedDate);
            object.put("businessDate", canInteractive ? DateSwitchUtils.getBusinessDateString() : fixedDate);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The logged business date is always the live one, even when fixedDate is what was sent.
        Log.i("HomeAIInterventionFragment", "LifestyleGoals params:" + InterventionOptionsId + "  buinessDate:" + DateSwitchUtils.getBusinessDateString());

        MyOkHttp.get(new TokenHeaderInterceptor(getActivity())).postJsonData(url, object.toString(), null, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Log.i("HomeAIInterventionFragment", "接口调用：获取生活方式目标 - " + response);
                try {
                    int code = response.getInt("code");
                    if (code == 200) {
                        // 标记计划已生成
                        isGeneratePlan = true;
                        reportContentCode = 200;

                        // Handled directly in the callback. getHealthyLifestyleGoals instead
                        // passes the same content through message 9005.
                        getDayMonitorListByDayForAI(response.getJSONObject("data").getString("healthTargetContent"));

                        // 延迟1秒后获取行动并问候
                        if (isUpdateView) {
                            // When isUpdateView is false, the monitor list is still refreshed but
                            // no greeting is scheduled.
                            msgRecycleview.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getActionsAndGreet();
                                }
                            }, 1000);
                        }
                    }
                    if (code == 2002) {
                        Log.i("HomeAIInterventionFragment", "接口调用：获取生活方式目标 - 轮询 - getHealthyLifestyleGoals");
                        // 将状态信息都清空

                        haveFinishedAction = "";

                        isGeneratePlan = false;
                        reportContentCode = 2002;
                        reportConversationId = response.getJSONObject("data").getString("conversationId");
                        Log.i("HomeAIInterventionFragment", "LifestyleGoals:2002  " + reportConversationId);
                        Log.i("HomeAIInterventionFragment", "当前开始轮询生活阶段数据 ======");
                        handler.sendEmptyMessageDelayed(9009, 800);
                        curRequestMethod = "getHealthyLifestyleGoals";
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
     * 接口调用：获取生活方式目标，首页的智慧关怀获取行动目标接口
     */
    private void getHealthyLifestyleGoals() {
        //判断今日天气是否有日晒，天气为空时按有日晒处理
        String insolation = "是";
        // Empty weather keeps insolation at "是". Any text containing 晴, or exactly 多云 or 少云, also
        // counts as sunlit. For example, "晴转多云" and "多云转晴" give "是", while "多云转阴" and "阴" give
        // "否".
        if (!todayWeather.isEmpty()) {
            if (!todayWeather.contains("晴") && !todayWeather.equals("多云") && !todayWeather.equals("少云")) {
                insolation = "否";
            }
        }
        Log.i("HomeAIInterventionFragment", "接口调用：获取生活方式目标 - getHealthyLifestyleGoals  是否有日晒：" + insolation);
        String url = test + "/public/healthy/async/health/new/target/generation";

        JSONObject object = new JSONObject();
        try {
            object.put("userId", mUserId);
            object.put("plantId", InterventionOptionsId);
            object.put("appId", "healthyManage");
            object.put("insolation", insolation);
            object.put("reportDate", canInteractive ? DateSwitchUtils.getPreviousDay() : fixedDate);
            object.put("businessDate", canInteractive ? DateSwitchUtils.getBusinessDateString() : fixedDate);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Log.i("HomeAIInterventionFragment", "LifestyleGoals params:" + InterventionOptionsId + "  buinessDate:" + DateSwitchUtils.getBusinessDateString());

        MyOkHttp.get(new TokenHeaderInterceptor(getActivity())).postJsonData(url, object.toString(), null, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject object) {
                try {
                    int code = object.getInt("code");
                    if (code == 200) {
                        // 标记计划已生成
                        isGeneratePlan = true;
                        reportContentCode = 200;
                        Log.i("HomeAIInterventionFragment", "LifestyleGoals ID " + object.getJSONObject("data").getString("id"));
                        Bundle bundle = new Bundle();
                        // The handler for 9005 reads the goal content from the Bundle key "data".
                        bundle.putString("data", object.getJSONObject("data").getString("healthTargetContent"));
                        Message message = Message.obtain();
                        message.setData(bundle);
                        message.what = 9005;
                        handler.sendMessage(message);
                        Log.i("HomeAIInterventionFragment", "请求LifestyleGoals:" + object.getJSONObject("data").getString("healthTargetContent"));


                        // Runs at most once per business date, judged by whether the
                        // "setHealthTarget" preference equals today's business date string. The
                        // inner check skips empty content.
                        if (!SharedPreferencesUtils.getSharePreference(mActivity).getString("setHealthTarget", "").equals(DateSwitchUtils.getBusinessDateString())) {

                            if (!object.getJSONObject("data").optString("healthTargetContent").isEmpty()) {
                                // 当日尚未设置健康目标时记录生活方式
                                setDayLifestyle(object.getJSONObject("data").optString("healthTargetContent"));
                            }
                        }
                    }
                    if (code == 2002) {
                        Log.i("HomeAIInterventionFragment", "接口调用：获取生活方式目标 - 重新获取今日计划 - getHealthyLifestyleGoals");
                        // 将状态信息都清空

                        haveFinishedAction = "";
                        // The bubble reset below runs on every 2002, even when the polling guard
                        // further down skips a new poll.
                        String customData = SharedPreferencesUtils.getSharePreference(mActivity).getString("customBubbles", "");
                        if (!TextUtils.isEmpty(customData)) {
                            Log.i("HomeAIInterventionFragment", "接口调用：获取生活方式目标 - 重置自定义行动目标状态前 - " + customData);
                            // 将所有自定义关怀的showTime状态置为未完成
                            JSONArray array = new JSONArray(customData);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject customOBJ = array.getJSONObject(i);
                                JSONArray showTimeArr = customOBJ.optJSONArray("showTime");
                                // Items are changed in place, so the array itself holds the reset
                                // status saved below.
                                for (int j = 0; j < showTimeArr.length(); j++) {
                                    JSONObject item = showTimeArr.getJSONObject(j);
                                    item.put("status", "未完成");
                                }
                                // This reassignment only feeds the log line; the preference is
                                // written from array.toString().
                                customData = array.toString();
                            }
                            Log.i("HomeAIInterventionFragment", "接口调用：获取生活方式目标 - 重置自定义行动目标状态后 -" + customData);
                            // 更新保存的几种关怀的状态
                            SharedPreferencesUtils.getSharePreference(mActivity).edit().putString("customBubbles", array.toString()).apply();

                        }
                        // 已在轮询同一请求时不重复发起
                        if (!Objects.equals(curRequestMethod, "getHealthyLifestyleGoals") || reportConversationId.isEmpty()) {
                            // Recorded before scheduling 9009 so a repeated 2002 for the same
                            // request fails the guard above.
                            curRequestMethod = "getHealthyLifestyleGoals";
                            isGeneratePlan = false;
                            reportContentCode = 2002;
                            reportConversationId = object.getJSONObject("data").getString("conversationId");
                            Log.i("HomeAIInterventionFragment", "LifestyleGoals:2002  " + reportConversationId);
                            Log.i("HomeAIInterventionFragment", "当前开始轮询生活阶段数据 ======");
                            handler.sendEmptyMessageDelayed(9009, 800);
                        }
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

}
