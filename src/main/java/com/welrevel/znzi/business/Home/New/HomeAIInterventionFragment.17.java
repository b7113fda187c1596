package com.welrevel.znzi.business.Home.New;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean;
import com.welrevel.znzi.utils.SharedPreferencesUtils;
import com.welrevel.znzi.utils.TokenHeaderInterceptor;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;
import com.welrevel.znzi.widget.CommonAlertDialog;
import com.welrevel.znzi.widget.webview.MyWebView;

import io.noties.markwon.Markwon;
import io.noties.markwon.image.glide.GlideImagesPlugin;
import java.util.Random;
import org.json.JSONObject;

public class HomeAIInterventionFragment extends BaseFragment {

    private PopupWindow popup;



    private String mUserId = null;


    private String test = GlobalApp.getInstance().getAiBaseUrl();

    private PersonInfoBean userBaseInfo = new PersonInfoBean();


    //是否生成过计划，未生成时不调用计划相关接口
    private boolean isGeneratePlan = false;
    //是否执行行动点轮询
    private boolean isActionReply = false;
    //轮询执行接口后返回的conversationId
    private String reportConversationId = "";
    //当前请求的方法
    private String curRequestMethod = "";
    //是否能交互
    private boolean canInteractive = true;
    //固定日期，默认为空字符串，如果canInteractive为false则为固定日期
    private String fixedDate = "";

    @BindView(R.id.bubbleContent)
    TextView bubbleContent;

    private void showZoomPopupWindow(View anchorView, String content) {
        // Only one zoom popup exists at a time. Any earlier one is dismissed before a new one is
        // built.
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View popupView = inflater.inflate(R.layout.content_ai_popup_window, null);

        TextView zoomTextView = popupView.findViewById(R.id.tvZoomContent);
        ImageView enlargeButton = popupView.findViewById(R.id.enlargeButton);
        ImageView shrinkButton = popupView.findViewById(R.id.shrinkButton);
        final Markwon markwon = Markwon.builder(mActivity) // 或者 Activity/Context等
                .usePlugin(GlideImagesPlugin.create(mActivity)) // 插件和图片插件
                .build();
        markwon.setMarkdown(zoomTextView, content);
        zoomTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("ZoomPopup", "点击跟布局 消失 ");
                if (popup != null) {
                    popup.dismiss();
                    popup = null;
                }
            }
        });
        //获取textview当前的大小
        currentTextSize = pxToSp(zoomTextView.getTextSize());


        // 设置监听器
        enlargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 创建一个ObjectAnimator实例
                ObjectAnimator animator = ObjectAnimator.ofFloat(zoomTextView, "textSize", currentTextSize, currentTextSize + 1);
                animator.setDuration(300); // 动画时长

                // 开始动画
                animator.start();
                // ObjectAnimator drives setTextSize(float), which takes sp, so currentTextSize is
                // kept in sp. For example, 42 px at a scaledDensity of 3 is 14 sp, so one click
                // animates 14 to 15. The stored size is advanced after start() so the next click
                // animates from the new size.
                currentTextSize = currentTextSize + 1;
            }
        });
        shrinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 创建一个ObjectAnimator实例
                ObjectAnimator animator = ObjectAnimator.ofFloat(zoomTextView, "textSize", currentTextSize, currentTextSize - 1);
                animator.setDuration(300); // 动画时长

                // 开始动画
                animator.start();
                // currentTextSize never goes below 0. The animator above is built from the
                // unclamped value.
                if ((currentTextSize - 1) >= 0) {
                    currentTextSize = currentTextSize - 1;
                }
            }
        });
        // The fourth argument makes the window focusable, so it takes key input and the back key
        // dismisses it. The content covers the whole screen.
        popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.setContentView(popupView);
        // Clearing the field here means the next showZoomPopupWindow call does not dismiss a
        // window that is already gone. Tapping the text dismisses it through the same path.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // PopupWindow关闭时重置popup为null
                if (popup != null) {
                    popup = null;
                }
            }
        });

        // 在anchorView下方显示PopupWindow
        popup.showAsDropDown(anchorView);
        Log.i("HomeAIInterventionFragment", "showZoomPopupWindow");
    }


    /**
     * @param px 像素大小
     * @return sp大小
     */
    private float pxToSp(float px) {
        // 获取设备的密度缩放因子
        float scale = getResources().getDisplayMetrics().scaledDensity;
        // 转换px到sp
        return (px / scale);
    }

    //调用今日计划执行接口，获取返回的conversationId
    private void getTodayPlanActionTip(String executeChoice) {
        // No plan has been generated yet, so no plan request is sent and no loading message is
        // added.
        if (!isGeneratePlan) {
            return;
        }
        Log.i("HomeAIInterventionFragment", "接口调用：点击今日计划执行接口 - getTodayPlanActionTip - " + executeChoice);
        //显示loading
        addChatSystemMessage("AI健康教练正根据您的数据分析中...");

        String url = test + "/public/healthy/async/today_plan_api";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", mUserId);
            jsonObject.put("appId", "healthyManage");
            jsonObject.put("executeChoice", executeChoice);
            // When the page is not interactive, both dates come from fixedDate rather than from
            // the current business date.
            jsonObject.put("reportDate", canInteractive ? DateSwitchUtils.getBusinessDateString() : fixedDate);
            jsonObject.put("businessDate", canInteractive ? DateSwitchUtils.getBusinessDateString() : fixedDate);

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        MyOkHttp.get(new TokenHeaderInterceptor(getActivity())).postJsonData(url, jsonObject.toString(), null, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                try {
                    int code = jsonObject.getInt("code");
                    // Code 200 needs no action. Code 2002 starts polling. The conversationId and
                    // the name of this method are stored before message 9009 is posted, so both
                    // are set when the handler runs 800 ms later.
                    if (code == 200) {

                    } else if (code == 2002) {
                        Log.i("HomeAIInterventionFragment", "接口调用：点击今日计划执行接口 - 轮询 - getTodayPlanActionTip");
                        curRequestMethod = "getTodayPlanActionTip";
                        reportConversationId = jsonObject.getJSONObject("data").getString("conversationId");
                        isActionReply = true;
                        handler.sendEmptyMessageDelayed(9009, 800);
                    }
                } catch (Exception e) {
                    isActionReply = false;
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Failure and network errors both clear the polling flag and post message 1005.
                isActionReply = false;
                handler.sendEmptyMessage(1005);
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void netError() {
                isActionReply = false;
                handler.sendEmptyMessage(1005);
                super.netError();
            }
        });
    }

    /**
     * 执行健康计划解析接口
     */
    private void getHealthyPlanAnalyse(String targetResult) {
        // Same rule as getTodayPlanActionTip: no request is sent without a generated plan.
        if (!isGeneratePlan) {
            return;
        }
        Log.i("HomeAIInterventionFragment", "接口调用：健康计划 - getHealthyPlanAnalyse - " + targetResult);
        //显示loading
        addChatSystemMessage("AI健康教练正帮助您收集整理" + targetResult + "的合理建议...");

        String url = test + "/public/healthy/target/api/analyse";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", mUserId);
            jsonObject.put("appId", "healthyManage");
            jsonObject.put("healthTarge", targetResult);

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        MyOkHttp.get(new TokenHeaderInterceptor(getActivity())).postJsonData(url, jsonObject.toString(), null, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                try {
                    int code = jsonObject.getInt("code");
                    if (code == 200) {

                    } else if (code == 2002) {
                        Log.i("HomeAIInterventionFragment", "接口调用：点击今日计划执行接口 - 轮询 - getTodayPlanActionTip");
                        // The tag lets the poll handler tell this request apart from
                        // getTodayPlanActionTip.
                        curRequestMethod = "getHealthyPlanAnalyse";
                        reportConversationId = jsonObject.getJSONObject("data").getString("conversationId");
                        isActionReply = true;
                        handler.sendEmptyMessageDelayed(9009, 800);
                    }
                } catch (Exception e) {
                    isActionReply = false;
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                isActionReply = false;
                handler.sendEmptyMessage(1005);
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void netError() {
                isActionReply = false;
                handler.sendEmptyMessage(1005);
                super.netError();
            }
        });

    }

    private float currentTextSize;

    public class WebViewJavaScriptInterface {

        /**
         *
         * @param answers json Array string
         */
        @JavascriptInterface
        public void submitAnswer(String answers) {
            Log.v("WebViewGetAnswers", answers.toString());
            // An answer string containing this marker is not stored. The user is asked to finish
            // every question instead.
            if (answers.contains("未完成作答")) {
                CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mActivity);
                commonAlertDialog.setContent("为了能制作个性化的健康画像，并提供定制化、个性化的健康建议。请耐心完成所有题目后提交!");
                commonAlertDialog.show();
                return;
            }
            // The raw answers are kept in questionNair before the confirm dialog is built from
            // them.
            questionNair = answers;

            showSubmitDialog(parseQuestionMessage(questionNair));

        }

    }


    /**
     *
     * @param bubbleAnimation 气泡视图
     */
    private void cancelAnimateBubble(View bubbleAnimation){
        // 停止当前气泡的动画
        bubbleAnimation.clearAnimation();

    }

    private void animateBubble(View bubbleAnimation, boolean isRight) {
        // 外层动画集，包含下面的动画集
        AnimationSet alphaSet = new AnimationSet(false);

// 透明度动画，在0.9和1.0之间往返，循环
        AnimationSet animationSet = new AnimationSet(false);
        Animation alphaAnimation = new AlphaAnimation(0.9f, 1.0f);
        alphaAnimation.setDuration(1500); // 动画时长
        alphaAnimation.setRepeatCount(Animation.INFINITE); // 无限循环
        alphaAnimation.setRepeatMode(Animation.REVERSE); // 反向播放
        animationSet.addAnimation(alphaAnimation);

// 缩放动画
        int width = bubbleAnimation.getWidth();
        int height = bubbleAnimation.getHeight();
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0f, 1.08f, // X轴缩放的起始值和最终值
                1.0f, 0.9f, // Y轴缩放的起始值和最终值
                width / 2, height / 2); // 设置中心点
        scaleAnimation.setDuration(1500); // 动画时长
        scaleAnimation.setRepeatCount(Animation.INFINITE); // 无限循环
        scaleAnimation.setRepeatMode(Animation.REVERSE); // 反向播放
        animationSet.addAnimation(scaleAnimation);

        // The offset factor r is 1 to 5 and is picked on every call. With r = 3, a right bubble
        // drifts from -12 to 6 px and a left bubble from 12 to -12 px on both axes.
        int randomValue = new Random().nextInt(5) + 1;
// 如果气泡是右边的
        if (isRight) {
            alphaSet.setRepeatCount(0);
            // 位移动画，在两个偏移位置之间往返
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.ABSOLUTE, -(4 * randomValue), // X轴起始偏移
                    Animation.ABSOLUTE, (2 * randomValue), // X轴终点偏移
                    Animation.ABSOLUTE, -(4 * randomValue), // Y轴起始偏移
                    Animation.ABSOLUTE, (2 * randomValue)); // Y轴终点偏移
            translateAnimation.setDuration(1500); // 动画时长
            translateAnimation.setRepeatCount(Animation.INFINITE); // 无限循环
            translateAnimation.setRepeatMode(Animation.REVERSE); // 反向播放
            animationSet.addAnimation(translateAnimation);
            // 动画开始前即应用第一帧的变换
            animationSet.setFillBefore(true);


        } else {
            // 如果气泡是左边的
            alphaSet.setRepeatCount(0);
            // 位移动画，在两个偏移位置之间往返
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.ABSOLUTE, (4 * randomValue), // X轴起始偏移
                    Animation.ABSOLUTE, -(4 * randomValue), // X轴终点偏移
                    Animation.ABSOLUTE, (4 * randomValue), // Y轴起始偏移
                    Animation.ABSOLUTE, -(4 * randomValue)); // Y轴终点偏移
            translateAnimation.setDuration(1500); // 动画时长
            translateAnimation.setRepeatCount(Animation.INFINITE); // 无限循环
            translateAnimation.setRepeatMode(Animation.REVERSE); // 反向播放
            animationSet.addAnimation(translateAnimation);
            // 动画开始前即应用第一帧的变换
            animationSet.setFillBefore(true);



        }


        alphaSet.setRepeatCount(0);
        // 将动画集添加到主动画集中
        alphaSet.addAnimation(animationSet);

        bubbleAnimation.startAnimation(alphaSet);

    }


    /**
     * Grows or shrinks a view's layout height instead of only transforming its drawing.
     */
    private static class ResizeAnimation extends Animation {

        private final View view;
        private final int startHeight;
        private final int targetHeight;

        public ResizeAnimation(View view, int fromHeight, int toHeight) {
            this.view = view;
            this.startHeight = fromHeight;
            this.targetHeight = toHeight;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // The height is interpolated linearly. From 100 to 300 at interpolatedTime 0.5 it is
            // 200.
            int newHeight = (int) (startHeight + (targetHeight - startHeight) * interpolatedTime);
            view.getLayoutParams().height = newHeight;
            view.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        /**
         * This returns true because the animation changes the view's layout bounds.
         */
        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    private Handler handler;
    private String questionNair;

    private void initBubbleData(String contentStr, boolean isReduce) {
        //本地是否保存了气泡数据，如果有就显示，没有就不显示
        String bubbleContentStr = SharedPreferencesUtils.getSharePreference(mActivity).getString("bubbleContent", "");
        String bubbleShowTimeStr = SharedPreferencesUtils.getSharePreference(mActivity).getString("bubbleShowTime", "");
        Log.i("HomeAIInterventionFragment", "bubbleContent:" + bubbleContent);
        // The bubble needs both saved text and saved show periods. Missing either one hides the
        // bubble and rlContentReduce.
        if (TextUtils.isEmpty(bubbleContentStr) || TextUtils.isEmpty(bubbleShowTimeStr)) {
            bubbleContent.setVisibility(View.INVISIBLE);
            rlContentReduce.setVisibility(View.INVISIBLE);
            cancelAnimateBubble(bubbleContent);
        } else {
            //当前时间段在气泡显示时间内则显示气泡
            String currentTimePeriod = DateSwitchUtils.getCurrentTimePeriod();
            // bubbleShowTime holds the allowed periods as one string. The bubble shows only when
            // it contains the current period.
            if (bubbleShowTimeStr.contains(currentTimePeriod)) {
                bubbleContent.setText(bubbleContentStr);
                bubbleContent.setVisibility(View.VISIBLE);
                animateBubble(bubbleContent, true);
                // In reduced mode the bubble stays visible but still, and rlContentReduce is shown
                // next to it.
                if (isReduce) {
                    cancelAnimateBubble(bubbleContent);
                    rlContentReduce.setVisibility(TextUtils.isEmpty(bubbleContentStr) ? View.INVISIBLE : View.VISIBLE);
                } else {
                    rlContentReduce.setVisibility(View.INVISIBLE);
                }
            } else {
                bubbleContent.setVisibility(View.INVISIBLE);
                rlContentReduce.setVisibility(View.INVISIBLE);
                cancelAnimateBubble(bubbleContent);
            }
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }


    private enum AIServiceState {
        NO_SERVICE,
        SERVICE_EXPIRED,
        SERVICE_ACTIVE
    }

    // ----- webview -----
    @BindView(R.id.webview)
    MyWebView webview;
    @BindView(R.id.rlContentReduce)
    RelativeLayout rlContentReduce;

    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            syncCookie(getContext(), url);

            // For a scheme URL, clearing the component and selector makes the system resolve the
            // intent by action and data only. The BROWSABLE category limits it to activities that
            // accept links. Parse errors and missing handlers are ignored.
            if (parseScheme(url)) {
                try {
                    // 以下固定写法
                    final Uri uri = Uri.parse(url);
                    final Intent intent = Intent.parseUri(url,
                            Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                }
            } else {
                // With URL checking on, only URLs accepted by Utils.checkUrl open in this WebView.
                // Others are handed to an external viewer.
                if (webview.isCheckUrl()) {
                    if (Utils.checkUrl(url)) {
                        view.loadUrl(url);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                } else {
                    view.loadUrl(url);
                }
            }
            // Every branch above handles the navigation itself, so the WebView never loads the URL
            // on its own.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any load error replaces the page with the bundled error page.
            view.loadUrl("file:///android_asset/error/explainCasesMask.html");
        }

        @Override
        public void onPageFinished(WebView view, String url) { // 页面加载完成后向页面传入用户信息
            super.onPageFinished(view, url);
            // evaluateJavascript exists only from KITKAT on. Age, height and weight are passed as
            // quoted strings and sex as a bare value, for example setUserInfo('30', 1, '170',
            // '65').
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                String jsMethod = String.format("setUserInfo('%s', %s, '%s', '%s');", userBaseInfo.getData().getAge(), userBaseInfo.getData().getSex(), userBaseInfo.getData().getHeight(), userBaseInfo.getData().getWeight());
                webview.mWebView.evaluateJavascript(jsMethod, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.i("JSReturnValue", value);
                    }
                });
            }
        }
    }
}
