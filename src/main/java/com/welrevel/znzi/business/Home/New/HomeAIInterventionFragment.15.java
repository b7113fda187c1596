package com.welrevel.znzi.business.Home.New;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.LogUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.utils.TokenHeaderInterceptor;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;
import com.welrevel.znzi.widget.CommonAlertDialog;
import com.welrevel.znzi.widget.webview.MyWebView;
import java.util.Objects;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeAIInterventionFragment extends BaseFragment {

    @BindView(R.id.webview)
    MyWebView webview;
    private String mUserId = null;


    /**
     * The AI base URL is read once, when the fragment is constructed.
     */
    private String test = GlobalApp.getInstance().getAiBaseUrl();

    private String reportAssessmentId = "";
    private String InterventionOptionsId = "";
    /**
     * When false, queries use fixedDate instead of today, and the report button gets no click
     * handler.
     */
    private boolean canInteractive = true;//是否可以交互
    private boolean isAnimating = false;//是否需要旋转动画

    @BindView(R.id.reportView)
    LinearLayout reportView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.ivReportImg)
    ImageView ivReportImg;
    @BindView(R.id.ivRotationView)
    ImageView ivRotationView;
    private JSONArray reportQuestion;

    //选择的日期
    private String fixedDate = "";

    private int todayDietScore = 0;
    private Handler handler;
    private String haveFinishedAction;

    /**
     * 获取 当天聊天记录
     * <p>
     * <p>
     * startTime, endTime, userId, interfaceFlag
     */
    private void getCurrentDateConversation() {
        Log.i("HomeAIInterventionFragment", "接口调用：获取当天聊天记录 - getCurrentDateConversation");

        String url = test + "/public/log/talk/run/con";
        JSONObject js = new JSONObject();
        try {
            js.put("userId", mUserId);
            // The flags travel as one string of quoted, comma-separated names, not as a JSON
            // array.
            js.put("interfaceFlag", "'returnQuestion','healthTarget','actionTarget','planAnalysis','actionRun','todayPlanApi','healthyTargetApiAnalyse'");
            // In interactive mode the range is today's. Otherwise it runs from fixedDate
            // (yyyyMMdd) to the next day, both converted to the full timestamp format.
            js.put("startTime", canInteractive ? DateSwitchUtils.getDateRange()[0] : Utils.YYMMDDtoYYYYMMDDHHMMSS(fixedDate));
            js.put("endTime", canInteractive ? DateSwitchUtils.getDateRange()[1] : Utils.YYMMDDtoYYYYMMDDHHMMSS(Utils.getNextDay(fixedDate, "yyyyMMdd")));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        MyOkHttp.get(new TokenHeaderInterceptor(getActivity()))
                .postJsonData(url, js.toString(), null, new MyJsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        Log.i("HomeAIInterventionFragment", "CurrentDateConversation 获取 JSONObject" + response);

                        try {
                            int code = response.getInt("code");
                            if (code == 200) {
                                String data = response.getString("data");
                                Bundle bundle = new Bundle();
                                bundle.putString("data", data);
                                Message msg = Message.obtain();
                                msg.setData(bundle);
                                msg.what = 9013;
                                // The 9013 message carries the data string under "data". Messages
                                // without it mean no conversation for the range.
                                handler.sendMessage(msg);
                            } else {
                                // A non-200 code sends 1005 and then 9013 without data, so the
                                // conversation is still reset.
                                handler.sendEmptyMessage(1005);
                                Message msg = Message.obtain();
                                msg.what = 9013;
                                handler.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            //如果当日没有数据，那么清空数据，并且开始第一次对话
                            Message msg = Message.obtain();
                            msg.what = 9013;
                            handler.sendMessage(msg);
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {

                        ToastUtils.showShort(GlobalApp.getContext(), error_msg);
                        // Transport failure sends only 1005, and no 9013 follows.
                        handler.sendEmptyMessage(1005);
                    }

                    @Override
                    public void netError() {
                        super.netError();
                    }

                });
    }


    /**
     * 删除 健康评估报告
     * <p>
     * <p>
     * id
     */
    private void deleteReportStep() {
        String url = test + "/public/healthy/async/assessment/report/delete";
        JSONObject js = new JSONObject();
        try {
            js.put("id", reportAssessmentId);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        MyOkHttp.get(new TokenHeaderInterceptor(getActivity()))
                .postJsonData(url, js.toString(), null, new MyJsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        Log.i("HomeAIInterventionFragment", "deleteReportStep " + response);
                        // Runs only after both the plan and the report are deleted.
                        resetCurrentProcess("1");
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {

                        ToastUtils.showShort(GlobalApp.getContext(), error_msg);
                    }

                    @Override
                    public void netError() {
                        super.netError();
                    }

                });

    }


    /**
     * 删除 健康干预方案
     * <p>
     * <p>
     * id
     */
    private void deletePlanStep() {
        String url = test + "/public/healthy/async/health/plan/delete";
        JSONObject js = new JSONObject();
        try {
            js.put("id", InterventionOptionsId);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        MyOkHttp.get(new TokenHeaderInterceptor(getActivity()))
                .postJsonData(url, js.toString(), null, new MyJsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        Log.i("HomeAIInterventionFragment", "deletePlanStep " + response);
                        deleteReportStep();
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {

                        ToastUtils.showShort(GlobalApp.getContext(), error_msg);
                    }

                    @Override
                    public void netError() {
                        super.netError();
                    }

                });

    }


    /**
     * 显示生成报告 提示视图
     */
    private void showLoadAiReprotDialog(int isIdentify, String type, String data) {
        reportView.setVisibility(View.VISIBLE);
        String title = isIdentify == 2002 ? (Objects.equals(type, "2") ? "健康评估结果正在生成" : "健康干预方案正在生成") : (Objects.equals(type, "2") ? "健康评估结果生成完成" : "健康干预方案生成完成");
        String message = isIdentify == 2002 ? "生成时间较长，请耐心等待或稍后查看" : "可点击下方按钮查看哦";
        String buttonText = isIdentify == 2002 ? "生成中..请等待" : "已生成，立即查看";
        int ivImg = isIdentify == 2002 ? R.mipmap.icon_loading : R.mipmap.icon_load_success;

        tvTitle.setText(title);
        tvMessage.setText(message);
        btnConfirm.setText(buttonText);
        ivReportImg.setImageResource(ivImg);

        // The button is wired only in interactive mode. A tap always hides the panel, but only a
        // finished result forwards data as 9005.
        if (canInteractive) {
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportView.setVisibility(View.GONE);
                    if (isIdentify != 2002) {
                        Bundle bundle = new Bundle();
                        bundle.putString("data", data);
                        Message msg = Message.obtain();
                        msg.setData(bundle);
                        msg.what = 9005;
                        handler.sendMessage(msg);
                    }
                }
            });

        }
    }

    private void removeQuestionItem(String des) throws JSONException {
        if (reportQuestion != null && reportQuestion.length() > 0) {

            try {
                for (int index = 0; index < reportQuestion.length(); index++) {
                    if (des.equals(reportQuestion.getString(index))) {
                        reportQuestion.remove(index);
                    }
                }
            } catch (JSONException e) {
                Log.e("HomeAIInterventionFragment", "removeQuestionItem exception：" + e.getMessage());
            }
        }
    }

    /**
     * 问卷结果分析 dialog 提交
     */
    private void showSubmitDialog(final JSONArray jsonObject) {
        CommonAlertDialog dialog = new CommonAlertDialog(mActivity);
        dialog.setContent("感谢您的耐心填写！基于您提供的问卷答案，我们将为您提供全方位的健康评估和建议。");
        dialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
            @Override
            public void CancelClick() {

            }

            @Override
            public void SureClick() {
                if (TextUtils.isEmpty(jsonObject.toString())) {
                    ToastUtils.showShort(mActivity, "数据异常，请稍后重试");
                    return;
                }
                saveToUserQuestionnair(jsonObject);
            }
        });
        dialog.show();
    }

    public JSONArray parseQuestionMessage(String message) {
        //防止空指针异常
        if (message == null || message.isEmpty()) {
            // Callers must handle null for a null or empty message.
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        // Parses "keyAvalue&keyAvalue" into one single-key object per entry. For example,
        // "1AB&2AC" gives [{"1":"B"},{"2":"C"}]. An entry without "A" is dropped, and the limit of
        // 2 keeps any later "A" inside the value.
        String[] entries = message.split("&");
        try {
            for (String entry : entries) {
                JSONObject jsonObject = new JSONObject();
                String[] keyValue = entry.split("A", 2);
                if (keyValue.length == 2) {
                    String key = keyValue[0].trim();
                    String value = keyValue[1].trim();
                    jsonObject.put(key, value);
                    jsonArray.put(jsonObject);
                }
            }
            Log.i("parseQuestionMessage", jsonArray.toString());
            return jsonArray;
        } catch (JSONException exception) {
            Log.i("parseQuestionMessage", exception.getMessage());
            // Turns a JSON failure into an unchecked exception, so callers are not forced to catch
            // JSONException.
            throw new IllegalStateException("Failed to parse question message", exception);
        }
    }

    //=========================WebView  webview 设置
    private void setWebViewAndLoadUrl() {
        webview.setJavaScriptEnabled(true);//默认加载js
        webview.setBuiltInZoomControls(true);
        webview.setUseWideViewPort(true);
        webview.setDisplayZoomControls(false);
        //其他细节操作
        webview.setLayoutAlgorithm();
        webview.setSupportZoom(true);
        webview.setInitialScale(50);
        webview.setCheckUrl(true);

        //连接js接口
        webview.mWebView.addJavascriptInterface(new WebViewJavaScriptInterface(), "android");
        webview.mWebView.setWebViewClient(new MyWebViewClient());
        webview.mWebView.setWebChromeClient(new WebChromeClient());
        // The questionnaire asset is loaded without cache, so each load reads the bundled file.
        webview.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webview.loadUrl("file:///android_asset/HealthQuestionnaire.html");

    }
    //同步Cookie
    private void syncCookie(Context context, String url){
        // On versions before Lollipop, CookieSyncManager must be created before getInstance is
        // called.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        CookieSyncManager.getInstance().sync();
        LogUtils.i("newCookie" + cookieManager.getCookie(url));
    }

    /**
     * @param link 原始的Url
     * @return 是否包含 platformapi/startapp
     */
    public boolean parseScheme(String link) {

        //alipay 打开
        if (link.contains("platformapi/startapp")) {
            return true;
        }
        return false;
    }


    private void startRotationAnimation() {
        isAnimating = true;
        // 开始动画
        rotateView();
    }

    /**
     * The view is not stopped at once. rotateView sees the flag when the running turn ends.
     */
    private void stopRotationAnimation() {
        isAnimating = false;
    }


    /**
     * Each pass turns a full 360° over 2000 ms at constant speed and then checks isAnimating.
     * Stopping takes effect only at the end of the current turn, which then resets the rotation to
     * 0.
     */
    private void rotateView() {
        ivRotationView.animate()
                .rotationBy(360f)
                .setDuration(2000)
                .setInterpolator(new LinearInterpolator()) // Use a linear interpolator
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (isAnimating) {
                            // 如果动画正在运行，继续旋转
                            rotateView();
                        } else {
                            // 如果动画已停止，重置图像方向为初始状态
                            ivRotationView.setRotation(0f);
                        }
                    }
                });
    }

    /**
     * Names with no case, such as 走路, fall back to the diet image.
     */
    private int getImageResource(String key) {
        switch (key) {
            case "饮食":
                return R.mipmap.icon_diet_bg;
            case "睡眠时间":
            case "睡眠":
            case "规律睡眠":
                return R.mipmap.icon_sleep_quality_bg;
            case "步数":
            case "运动":
            case "散步":
            case "跑步":
                return R.mipmap.icon_sport_1;
            case "喝酒":
            case "饮酒":
            case "戒酒":
            case "限酒":
                return R.mipmap.icon_quit_jiu_bg;
            case "喝水":
            case "饮水":
                return R.mipmap.icon_water_bg;
            case "吸烟":
            case "戒烟":
            case "抽烟":
                return R.mipmap.icon_quit_smoke_bg;
            case "戒烟限酒":
                return R.mipmap.icon_quit_yanjiu;
            case "压力管理":
                return R.mipmap.icon_pressure;
            case "人际关系":
                return R.mipmap.icon_relationships;
            case "日晒":
                return R.mipmap.icon_shai_bg;
            default:
                return R.mipmap.icon_diet_bg; // Return a default drawable for unknown keys
        }
    }

    /**
     * Maps a plan name to today's completion ratio in 0..1. Several names share one rule, and
     * names with no branch below (走路, 压力管理, 人际关系, or any unknown name, which leaves index at -1)
     * return 0.
     */
    private float getFinishPercent(String planName, String planTarget, JSONObject todayData) {
        float finishPercent = 0.f;
        int index = -1;

        switch (planName) {
            case "饮食":
                index = 0;
                break;
            case "喝水":
                index = 1;
                break;
            case "饮水":
                index = 2;
                break;
            case "睡眠":
                index = 3;
                break;
            case "睡眠时间":
                index = 4;
                break;
            case "规律睡眠":
                index = 5;
                break;
            case "运动":
                index = 6;
                break;
            case "散步":
                index = 7;
                break;
            case "步数":
                index = 8;
                break;
            case "跑步":
                index = 9;
                break;
            case "走路":
                index = 10;
                break;
            case "压力管理":
                index = 11;
                break;
            case "吸烟":
                index = 12;
                break;
            case "戒烟":
                index = 13;
                break;
            case "抽烟":
                index = 14;
                break;
            case "喝酒":
                index = 15;
                break;
            case "戒酒":
                index = 16;
                break;
            case "限酒":
                index = 17;
                break;
            case "饮酒":
                index = 18;
                break;
            case "人际关系":
                index = 19;
                break;
            case "日晒":
                index = 20;
                break;

        }

        try {
            switch (index) {
                case 0:
                    // A diet score of 0 means no data and leaves 0. Otherwise bands apply: under
                    // 40 gives 0.2, under 50 gives 0.4, under 70 gives 0.6, under 90 gives 0.8,
                    // else 1. For example, 45 gives 0.4.
                    if (todayDietScore == 0) {
                        // Data not found
                    } else if (todayDietScore < 40) {
                        finishPercent = 0.2f;
                    } else if (todayDietScore < 50) {
                        finishPercent = 0.4f;
                    } else if (todayDietScore < 70) {
                        finishPercent = 0.6f;
                    } else if (todayDietScore < 90) {
                        finishPercent = 0.8f;
                    } else {
                        finishPercent = 1.f;
                    }
                    break;
                case 1:
                case 2:
                    String drink = findNumberInString(planTarget, "喝水");
                    // Both 喝水 and 饮水 plans read today's value from the 喝水 key. For a target of
                    // 2000 and 1500 drunk the ratio is 0.75.
                    String todayDrink = findNumberInString(todayData.getString("喝水"), "喝水");
                    if (drink.length() > 0 && todayDrink.length() > 0 && isInteger(drink) && isInteger(todayDrink)) {
                        finishPercent = ((float) Float.parseFloat(todayDrink) / (float) Float.parseFloat(drink));
                    }
                    break;
                case 5:
                case 4:
                case 3:
                    // Sleep plans always count as complete, whatever today's data.
                    finishPercent = 1.f;
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    // 运动单独处理
                    String sportStepTarget = findNumberInString(planTarget, "运动");
                    String sportFinishStep = findNumberInString(todayData.getString("运动步数"), "运动");
                    // A usable step target gives a plain ratio, e.g. 4500 of 6000 steps is 0.75. A
                    // missing or "0" target falls back to fixed step bands.
                    if (!sportStepTarget.equals("0") && !sportStepTarget.isEmpty()) {
                        if (sportStepTarget.length() > 0 && sportFinishStep.length() > 0 && isInteger(sportFinishStep) && isInteger(sportStepTarget)) {
                            finishPercent = ((float) Float.parseFloat(sportFinishStep) / (float) Float.parseFloat(sportStepTarget));
                        }
                    } else {
                        if (!sportFinishStep.isEmpty() && isInteger(sportFinishStep)) {
                            int locatedStep = Integer.parseInt(sportFinishStep);
                            // Step bands: under 1000 gives 0.1, under 3000 gives 0.3, under 5000
                            // gives 0.5, under 7000 gives 0.7, under 9000 gives 0.8, otherwise 1.
                            // For example, 4500 steps gives 0.5.
                            if (locatedStep < 1000) {
                                finishPercent = 0.1f;
                            } else if (locatedStep < 3000) {
                                finishPercent = 0.3f;
                            } else if (locatedStep < 5000) {
                                finishPercent = 0.5f;
                            } else if (locatedStep < 7000) {
                                finishPercent = 0.7f;
                            } else if (locatedStep < 9000) {
                                finishPercent = 0.8f;
                            } else {
                                finishPercent = 1.f;
                            }
                        }
                    }
                    break;
                case 12:
                case 13:
                case 14:
                    String smokeTarget = findNumberInString(planTarget, "吸烟");
                    // A day marked 未记录 counts as zero cigarettes, so with no target it scores 1.
                    String todayConditionSmoke = todayData.getString("吸烟").equals("未记录") ? "0" : findNumberInString(todayData.getString("吸烟"), "吸烟");
                    if (smokeTarget.equals("0") || smokeTarget.isEmpty()) {
                        if (todayConditionSmoke.isEmpty() || !isInteger(todayConditionSmoke)) {
                            break;
                        }
                        int smokeNum = Integer.parseInt(todayConditionSmoke);
                        // With no target the score falls with the count: 0 gives 1, 1 gives 0.7, 2
                        // gives 0.5, 3 gives 0.3, and 4 or more gives 0.1.
                        switch (smokeNum) {
                            case 0:
                                finishPercent = 1.f;
                                break;
                            case 1:
                                finishPercent = 0.7f;
                                break;
                            case 2:
                                finishPercent = 0.5f;
                                break;
                            case 3:
                                finishPercent = 0.3f;
                                break;
                            default:
                                finishPercent = 0.1f;
                                break;
                        }
                    } else {
                        if (smokeTarget.length() > 0 && todayConditionSmoke.length() > 0 && isInteger(todayConditionSmoke) && isInteger(smokeTarget)) {
                            // With a target the ratio is the share still unused. For a target of
                            // 10 and 4 smoked: (10 - 4) / 10 = 0.6; 12 smoked gives -0.2, clamped
                            // to 0.
                            finishPercent = (float) (Float.parseFloat(smokeTarget) - Float.parseFloat(todayConditionSmoke)) / (float) Float.parseFloat(smokeTarget);
                        }
                    }
                    break;

                case 15:
                case 16:
                case 17:
                case 18:
                    String drinkTarget = findNumberInString(planTarget, "饮酒");
                    String todayConditionDrink = todayData.getString("饮酒").equals("未记录") ? "0" : findNumberInString(todayData.getString("饮酒"), "饮酒");
                    if (drinkTarget.equals("0") || drinkTarget.isEmpty()) {
                        if (todayConditionDrink.isEmpty() || !isInteger(todayConditionDrink)) {
                            break;
                        }
                        int drinkNum = Integer.parseInt(todayConditionDrink);
                        // With no drinking target, any recorded amount scores 0.5 and none scores
                        // 1.
                        if (drinkNum != 0) {
                            finishPercent = 0.5f;
                        } else {
                            finishPercent = 1.f;
                        }
                    } else {
                        if (drinkTarget.length() > 0 && todayConditionDrink.length() > 0 && isInteger(todayConditionDrink) && isInteger(drinkTarget)) {
                            finishPercent = (float) (Float.parseFloat(drinkTarget) - Float.parseFloat(todayConditionDrink)) / (float) Float.parseFloat(drinkTarget);
                        }
                    }
                    break;

                case 20:
                    String sunTarget = findNumberInString(planTarget, "日晒");
                    String sunExposure = findNumberInString(todayData.getString("日晒"), "日晒");
                    if (sunTarget.length() > 0 && sunExposure.length() > 0 && isInteger(sunExposure) && isInteger(sunTarget)) {
                        finishPercent = ((float) Float.parseFloat(sunExposure) / (float) Float.parseFloat(sunTarget));
                    }
                    break;
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Clamp to 0..1. A smoke or drink count above the target gives a negative ratio and ends
        // at 0, and intake above the target ends at 1.
        if (finishPercent > 1.f) {
            finishPercent = 1.f;
        } else if (finishPercent < 0.f) {
            finishPercent = 0.f;
        }

        // Only a ratio of exactly 1 after clamping counts as finished, and 限酒, 戒烟 and 睡眠 are never
        // added. Names are joined with "-" in call order.
        if (finishPercent == 1.f && ! Objects.equals(planName, "限酒") && ! Objects.equals(planName, "戒烟") && ! Objects.equals(planName, "睡眠")) {
            haveFinishedAction = haveFinishedAction + "-" + planName ;
        }
        //每项完成情况计算结果
        LogUtils.i("HomeAIInterventionFragment", "接口调用 今日计划完成情况： " + planName + ":"+StringUtils.getFormatValue(finishPercent));
        // The value goes through StringUtils.getFormatValue and back, so callers get the formatted
        // precision rather than the raw float.
        return Float.parseFloat(StringUtils.getFormatValue(finishPercent));
    }
}
