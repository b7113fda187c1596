package com.welrevel.znzi.business.Home.New;

import android.os.Build;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myutil.LogUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.HealthData.bean.HomePageDataBean;
import com.welrevel.znzi.business.Home.bean.ActionMsg;
import com.welrevel.znzi.business.Home.bean.QuestionBean;
import com.welrevel.znzi.business.Home.dialog.AiSleepTipDialog;
import com.welrevel.znzi.business.Home.dialog.IOSInputDialog;
import com.welrevel.znzi.business.reports.bean.DailyWholeReportBean;
import com.welrevel.znzi.business.reports.view.weiget.ReportFractionPanelColors;
import com.welrevel.znzi.utils.TokenHeaderInterceptor;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the daily report score and state, checks the in-bed state, and saves step, water and sun
 * values. A refresh event is posted after each successful save.
 */
public class HomeAIInterventionFragment extends BaseFragment {
    /**
     * 用户ID
     */
    private String mUserId = null;
    /**
     * 请求接口的基本路径
     */
    private String test = GlobalApp.getInstance().getAiBaseUrl();
    /**
     * Set to true when the user confirms a completed action goal.
     */
    private boolean isActionReply = false;
    /**
     * 对话ID
     */
    private String reportConversationId = "";
    private String reportAssessmentId = "";
    /**
     * 当前进行的请求方法
     */
    private String curRequestMethod = "";
    /**
     * 是否允许交互
     */
    private boolean canInteractive = true;
    private List<QuestionBean> mBubbleBeans = new ArrayList<>();
    /**
     * Used as the request date whenever canInteractive is false.
     */
    private String fixedDate = "";
    private Handler handler;

    private DailyWholeReportBean dailyWholeReportBean;
    /**
     * Stays the empty color until a report score arrives.
     */
    private int fractionBackground = ReportFractionPanelColors.emptyStartColor;
    private SimpleDateFormat simpleDateFormat02 = new SimpleDateFormat("yyyyMMddHHmmss",
            Locale.getDefault());
    private AiSleepTipDialog aiSleepTipDialog;
    private IOSInputDialog iosInputDialog;
    /**
     * 验证是否为整数
     */
    public static boolean isInteger(String strNum) {
        // Empty is rejected up front. isDigitsOnly allows no sign or decimal point, so "-5" and
        // "1.5" are false, and a null argument throws.
        if (strNum.isEmpty()) {
            return false;
        }
        return TextUtils.isDigitsOnly(strNum);
    }
    /**
     * 在指定的字符串中查找数字
     */
    private String findNumberInString(String input, String target) {
        // Scans one character at a time and collects runs of ASCII digits. A run is returned only
        // when the very next character is a unit for target; any other character discards the run
        // and scanning goes on. For example, "走了8000步" with "运动" gives "8000" and "喝300ml" with
        // "喝水" gives "300", but "300 ml" gives "" because the space discards the run.
        StringBuilder numberSequence = new StringBuilder();
        char[] chars = input.toCharArray();
        Pattern numberPattern = Pattern.compile("\\d+");
        boolean foundNumber = false;

        for (int i = 0; i < chars.length; i++) {
            String currentChar = String.valueOf(chars[i]);
            Matcher matcher = numberPattern.matcher(currentChar);

            if (matcher.find()) {
                numberSequence.append(matcher.group());
                foundNumber = true;
            } else if (foundNumber) {
                // Check if target word is after the number sequence
                if (target.equals("运动") && currentChar.equals("步")) {
                    LogUtils.i("HomeAIInterventionFragment", target + "： " + numberSequence.toString());
                    return numberSequence.toString();
                }
                if (target.equals("日晒") && currentChar.equals("分")) {
                    LogUtils.i("HomeAIInterventionFragment", target + "： " + numberSequence.toString());
                    return numberSequence.toString();
                }
                if (target.equals("喝水") && (currentChar.equals("m") || currentChar.equals("毫"))) {
                    LogUtils.i("HomeAIInterventionFragment", target + "： " + numberSequence.toString());
                    return numberSequence.toString();
                }
                if (target.equals("饮酒") && (currentChar.equals("m") || currentChar.equals("毫"))) {
                    LogUtils.i("HomeAIInterventionFragment", target + "： " + numberSequence.toString());
                    return numberSequence.toString();
                }
                if (target.equals("吸烟") && currentChar.equals("支")) {
                    LogUtils.i("HomeAIInterventionFragment", target + "： " + numberSequence.toString());
                    return numberSequence.toString();
                }
                // 吸烟 accepts either 支 or 天 as its unit, so "3天" also counts as 3.
                if (target.equals("吸烟") && currentChar.equals("天")) {
                    LogUtils.i("HomeAIInterventionFragment", target + "： " + numberSequence.toString());
                    return numberSequence.toString();
                }
                if (target.equals("饮食") && (currentChar.equals("餐") || currentChar.equals("次"))) {
                    LogUtils.i("HomeAIInterventionFragment", target + "： " + numberSequence.toString());
                    return numberSequence.toString();
                }
                // Continue searching for next sequence if target not found immediately after
                // number
                numberSequence.delete(0, numberSequence.length());
                // A run that reaches the end of the input is returned even with no unit, so
                // "3天喝500" with "喝水" gives "500". An unknown target never returns early, so it
                // yields only such a trailing run, or "" if there is none.
                foundNumber = false;
            }
        }

        // If end of string reached without finding target, return current number
        // sequence
        return numberSequence.toString();
    }
    /**
     * Maps "1"–"4" to 9001–9004, and any other string also yields 9001. A null process throws
     * NullPointerException, since a switch on a String dereferences it.
     */
    private int getProcessLink(String process) {
        switch (process) {
            case "1":
                return 9001;

            case "2":
                return 9002;

            case "3":
                return 9003;

            case "4":
                return 9004;

            default:
                return 9001;
        }
    }
    /**
     * 弹出行动小目标确认框，确认后发送完成消息
     */
    private void showBubbleDialog(String actionMessage, String textMessage, String actionId) {
        // The dialog is created once and reused; each call resets its title, hint and listener.
        if (iosInputDialog == null) {
            iosInputDialog = new IOSInputDialog(mActivity);
        }
        iosInputDialog.setTitle("行动小目标").setHint(actionMessage).setMessage("您是否完成以下行动小目标?")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setCancelable(false)
                .setEditable(false)
                .setToolsVisible(View.VISIBLE, "", null)
                .setCancle("取消")
                .setOnInputDialogClickListener(new IOSInputDialog.OnInputDialogClickListener() {
                    @Override
                    public void onConfirm(String inputStr) {
                        mActivity.hideSoftKeyBoard();
                        // On confirm the order is: flag an action reply, remove the bubble and
                        // question message, drop every bubble whose title equals the confirmed
                        // text, show the user's own message, update, then request the reply. All
                        // equal titles are removed, and a null title throws.
                        isActionReply = true;
                        // Wraps the confirmed text in quotes, e.g. "喝水" becomes 我完成了"喝水"的健康行动.
                        String strMsg = String.format("我完成了\"%s\"的健康行动", inputStr);
                        Log.i("HomeAIInterventionFragment", "sendMSG:" + inputStr);
                        //先删除气泡框和提问消息
                        removeBubbleAndQuestionMessage();
                        //更新行动小目标状态
                        mBubbleBeans.removeIf(new Predicate<QuestionBean>() {
                            @Override
                            public boolean test(QuestionBean questionBean) {
                                //移除标题与已完成目标相同的气泡
                                return questionBean.getTitle().equals(inputStr);
                            }
                        });
                        addChatSelfMessage(strMsg);
                        updateInfoAndSendMsg(inputStr, textMessage, actionId);
                        getExcuteActionsReply(strMsg, textMessage);
                    }

                    @Override
                    public void onCancel(String inputStr) {
                        // Cancel only hides the keyboard. Nothing is sent and the bubble list is
                        // unchanged.
                        mActivity.hideSoftKeyBoard();
                    }
                }).show();
    }
    /**
     * 获取日报评分
     */
    private void getDayReportInfo() {
        Log.i("HomeAIInterventionFragment", "接口调用：获取日报评分 - getDayReportInfo");
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, mUserId);
        params.put(Content.deviceId, "");
        // Interactive mode asks for the previous day's report; otherwise the pinned fixedDate is
        // used.
        params.put(Content.date, canInteractive ? DateSwitchUtils.getPreviousDay() : fixedDate);
        MyOkHttp.get().postJsonD(BaseUrl.getUserWholeReport, params,
                new MyGsonResponseHandler<DailyWholeReportBean>() {

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // A failed report request does not stop the flow; it goes straight to
                        // getCurrentProcess without the score and state checks.
                        getCurrentProcess();
                    }

                    @Override
                    public void onSuccess(int statusCode, DailyWholeReportBean response) {
                        dailyWholeReportBean = response;
                        int toInt = Utils.toInt(dailyWholeReportBean.getData().getReportScore());
                        //设置得分颜色
                        if ((toInt == 100)) {
                            fractionBackground = ReportFractionPanelColors.progressBarStartColorL1;
                        } else if ((toInt <= 99) && (toInt >= 90)) {
                            fractionBackground = ReportFractionPanelColors.progressBarStartColorL2;
                        } else if ((toInt <= 89) && (toInt >= 80)) {
                            fractionBackground = ReportFractionPanelColors.progressBarStartColorL3;
                        } else if ((toInt <= 79) && (toInt >= 70)) {
                            fractionBackground = ReportFractionPanelColors.progressBarStartColorL4;
                        } else if (toInt == 0) {
                            fractionBackground = ReportFractionPanelColors.emptyStartColor;
                        } else {
                            fractionBackground = ReportFractionPanelColors.progressBarStartColorL5;
                        }
                        //解析日报状态
                        parseNightReportState(dailyWholeReportBean.getData().getDailyReportState());
                    }
                });
    }
    /**
     * 解析夜间日报状态
     */
    private void parseNightReportState(String info) {
        if (!StringUtils.isEmpty(info)) {
            Log.i("HomeAIInterventionFragment", "日报状态：" + info);
            int nightState = -1;
            // Maps the report state string to an internal code: "0"→0, "1"→2, "2"→4, "3"→6, "4"→5,
            // "5"→3. Any other string leaves -1.
            switch (info) {
                case "1":
                    nightState = 2;
                    break;
                case "2":
                    nightState = 4;
                    break;
                case "0":
                    nightState = 0;
                    break;
                case "3":
                    nightState = 6;
                    break;
                case "4":
                    nightState = 5;
                    break;
                case "5":
                    nightState = 3;
                    break;
            }
            // Only codes 4 and 5 (states "2" and "4") stop the flow. Every other code, -1
            // included, goes on to getCurrentProcess.
            switch (nightState) {
                case 0:
                case 1:
                    getCurrentProcess();
                    break;
                case 6:
                case 3:
                    getCurrentProcess();
                    break;
                case 4:
                case 5:
                    //提示用户先前往生成日报
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                            && mActivity != null
                            && ((HomeActivity) mActivity).isRadioButtonClicked("action")) {
                        // Any earlier tip dialog is dismissed first, so at most one is on screen.
                        if (aiSleepTipDialog != null) {
                            aiSleepTipDialog.dismiss();
                            aiSleepTipDialog = null;
                        }
                        aiSleepTipDialog = new AiSleepTipDialog(R.mipmap.ai_sleep_background,
                                "提示", "为了给您提供更加准确和全面的健康分析，请先前往\"辨识\"模块生成日报后再查看",
                                "", "立即前往并生成日报");
                        aiSleepTipDialog.show(getParentFragmentManager(), "sleep");
                        aiSleepTipDialog.setOnAnnualReportListener(new AiSleepTipDialog.OnAnnualReportListener() {
                            @Override
                            public void onConfrim() {
                                // Confirm posts ActionMsg and clears the reference, so the next
                                // call builds a fresh dialog.
                                EventBus.getDefault().post(new ActionMsg());
                                if (aiSleepTipDialog != null) {
                                    aiSleepTipDialog.dismiss();
                                }
                                aiSleepTipDialog = null;
                            }
                        });
                    }
                    break;
                case 2:
                    getCurrentProcess();
                    break;
                default:
                    getCurrentProcess();
                    break;
            }
        } else {
            // An empty or null state skips the state check and goes straight on.
            getCurrentProcess();
        }
    }
    /**
     * 准备睡觉，获取日计划总结
     */
    private void prepareSleepToGetAnalysis() {
        Log.i("HomeAIInterventionFragment", "接口调用：准备睡觉、获取日计划总结 - prepareSleepToGetAnalysis");
        String strUrl = test + "/public/healthy/async/today_plan_analysis";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", mUserId);
            jsonObject.put("targetDate", DateSwitchUtils.getBusinessDateString());
            jsonObject.put("appId", "healthyManage");
        } catch (Exception e) {
            // If the body cannot be built, no request is sent.
            e.printStackTrace();
            return;
        }
        Log.i("HomeAIInterventionFragment", "InterventionOptions params:" + reportAssessmentId);
        MyOkHttp.get(new TokenHeaderInterceptor(getActivity()))
                .postJsonData(strUrl, jsonObject.toString(), null,
                        new MyJsonResponseHandler() {

                            @Override
                            public void onSuccess(int statusCode, JSONObject response) {
                                try {
                                    // Code 200 carries the result and 2002 carries only a
                                    // conversation id. Any other code is just logged.
                                    int code = response.getInt("code");
                                    if (code == 200) {
                                        //今日计划分析
                                        String planAnalysis = response.getJSONObject("data").getString("今日计划分析");
                                        String healthSleepCommand = response.getJSONObject("data").getString("健康睡眠提醒内容");
                                        updateSleepUI(planAnalysis, healthSleepCommand);
                                        Log.i("HomeAIInterventionFragment", "请求HealthInterventionOptions:" + response.getJSONObject("data").toString());
                                    }
                                    if (code == 2002) {
                                        reportConversationId = response.getJSONObject("data").getString("conversationId");
                                        Log.i("HomeAIInterventionFragment", "HealthInterventionOptions:2002  " + reportConversationId);
                                        Log.i("HomeAIInterventionFragment", "当前开始轮询 准备睡觉、获取日计划总结 ======");
                                        // Posts 9009 after 800 ms and records this method's name
                                        // in curRequestMethod. The log marks this as the start of
                                        // polling for the result.
                                        handler.sendEmptyMessageDelayed(9009, 800);
                                        curRequestMethod = "prepareSleepToGetAnalysis";
                                    }
                                    Log.i("HomeAIInterventionFragment", code + "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String error) {
                                // HTTP failure and no network both send 1005 to the handler.
                                handler.sendEmptyMessage(1005);
                                ToastUtils.showShort(GlobalApp.getContext(), error);
                            }

                            @Override
                            public void netError() {
                                //无网络情况
                                handler.sendEmptyMessage(1005);
                                super.netError();
                            }
                        });
    }
    /**
     * 获取在床状态
     */
    private void getInBedState() {
        //1.先进行网络判断
        if (!Utils.checkNetWork(mActivity)) {
            ToastUtils.showShort(mActivity, R.string.network_error_hint);
            return;
        }
        //2.首页数据
        Log.i("HomeAIInterventionFragment", "接口调用：获取在床信息 - getInBedState");
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, mUserId);
        params.put(Content.AppId, Content.APPID);
        // Interactive mode dates the request from the current time through Utils.getUsedTime;
        // otherwise fixedDate is used.
        params.put(Content.date, canInteractive ? Utils.getUsedTime(mActivity, new Date(), false) : fixedDate);
        params.put(Content.deviceId, "");
        params.put(Content.currentUserId, ACache.get(mActivity).getAsString(Content.currentUserId));
        MyOkHttp.get().getJson(BaseUrl.getSummaryIndex, params, "", new MyGsonResponseHandler<HomePageDataBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
            }

            @Override
            public void onSuccess(int statusCode, HomePageDataBean response) {
                // inBedState is compared as the string "true". prepareSleepAction runs only when
                // it is "true" and the current period is "夜间". Failures are ignored.
                if (response.getData().getInBedState().equals("true")) {
                    //当在床状态为true时，才判断是否弹出睡眠提示动作
                    if (DateSwitchUtils.getCurrentTimePeriod().equals("夜间")) {
                        prepareSleepAction();
                    }
                }
            }
        });
    }

    /**
     * 设置步数目标
     *
     * @param info:步数
     */
    private void updateDayStepTarget(String info) {
        Log.i("HomeAIInterventionFragment", "接口调用：上传步数目标值 - updateDayStepTarget");
        //{"code": 0}
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, mUserId);
        params.put(Content.type, "1");
        params.put("step", info);
        MyOkHttp.get().getJson(BaseUrl.saveMoveStep, params, "", new MyJsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Defaults to 1, so a missing or non-integer code counts as failure. Only 0 posts
                // the refresh event.
                int code = 1;
                try {
                    code = response.getInt("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (code == 0) {
                    EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * 保存喝水值
     */
    private void saveWaterValue(String info) {
        if (info.isEmpty()) {
            return;
        }
        // Non-digit input is dropped silently with no request, so the amount must be plain digits:
        // "300" is saved, "300ml" is not.
        if (isInteger(info)) {
            String strWater = info;
            String userId = mUserId;
            HashMap<String, String> params = new HashMap<>();
            params.put(Content.userId, userId);
            // This method sends genre "5"; saveSunTimeValue sends "12" to the same addBloodDetails
            // endpoint.
            params.put("genre", "5");
            params.put("val1", strWater);
            // measureTime is local time as 14 digits, year to second.
            params.put("measureTime", simpleDateFormat02.format(new Date()));
            MyOkHttp.get().getJson(BaseUrl.addBloodDetails, params, "", new MyJsonResponseHandler() {

                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    try {
                        int status = response.getInt("code");
                        if (status == 0) {
                            EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                            // After a successful save the refresh event is posted and lifestyle
                            // data is reloaded with false.
                            getHealthyLifestyleToUpdate(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                }
            });
        }
    }

    private void updateDayDrinkWaterTarget(String info) {
        Log.i("HomeAIInterventionFragment", "接口调用：上传喝水目标值 - updateDayDrinkWaterTarget");
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, mUserId);
        params.put("amount", info);
        params.put(Content.type, "1");
        MyOkHttp.get().postJsonD(BaseUrl.updateUserInfoCupAmount, params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Here code is read as a string and compared to "0", and only when the HTTP status
                // is 200. The amount is sent unchecked.
                if (statusCode == 200) {
                    try {
                        String code = response.getString("code");
                        if (!TextUtils.isEmpty(code) && code.equals("0")) {
                            //更新水杯信息
                            EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }

            @Override
            public void onGoLogin(int statusCode, String errorMsg) {

            }

            @Override
            public void netError() {

            }
        });
    }

    /**
     * 保存日晒值
     */
    private void saveSunTimeValue(String info) {
        if (info.isEmpty()) {
            return;
        }
        // Same digit-only rule as water: "30" is saved, "30分钟" is skipped.
        if (isInteger(info)) {
            String strSunTime = info;
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(Content.userId, mUserId);
            hashMap.put("measureTime", simpleDateFormat02.format(new Date()));
            hashMap.put("val1", strSunTime);
            hashMap.put("genre", "12");
            MyOkHttp.get().postJsonD(BaseUrl.addBloodDetails, hashMap, new MyJsonResponseHandler() {

                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    try {
                        int status1 = response.getInt("code");
                        if (status1 == 0) {
                            EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                            getHealthyLifestyleToUpdate(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                }
            });
        }
    }

}
