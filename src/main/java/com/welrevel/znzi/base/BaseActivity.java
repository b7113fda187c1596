/*
 * Provides a shared base for screens. Before creation it applies a cached language to the context.
 * In onCreate it registers the instance with a collector and makes it the application's current
 * instance, and it also offers loading, wait and timeout dialogs that subclasses toggle around
 * network calls. Subclasses call setInit themselves, which runs the immersion bar, initData,
 * initView and setListener in that order. On each resume outside LoginActivity it asks the server
 * for the user's report-reading status; a status of "0" opens a non-cancelable agree/reject dialog
 * whose answer is posted back as "1" or "2". Third-party login posts the token and hands the
 * response to a helper.
 */
package com.welrevel.znzi.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.noober.background.BackgroundLibrary;
import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.MyProgressDialog;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.service.StepCountService;
import com.welrevel.znzi.business.loginAndRegister.bean.LoginResultBean;
import com.welrevel.znzi.business.loginAndRegister.view.LoginActivity;
import com.welrevel.znzi.share.ThridLoginCallBackInterface;
import com.welrevel.znzi.share.open.dialog.DialogHelper;
import com.welrevel.znzi.utils.ActivityCollectorUtils;
import com.welrevel.znzi.utils.ThirdLoginHelper;
import com.welrevel.znzi.utils.language.LanguageUtil;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Fetched lazily by hideSoftKeyBoard and cleared in onDestroy.
     */
    private InputMethodManager imm;
    /**
     * Set to this in onCreate and onNewIntent; onResume and onPause pass it to the analytics
     * agent, so it must be set before they run.
     */
    public Context mContext;
    /**
     * 第三方登陆回调接口
     */
    private ThridLoginCallBackInterface thridLoginCallBackInterface;
    /**
     * Holds the report-reading consent dialog; toastAllowToReadReport dismisses any earlier one
     * before building another, and onPause dismisses and clears it.
     */
    AlertDialog dialog = null;
    /**
     * Subclasses return false here to make setInit skip initImmersionBar.
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Built on the first startLoading and reused afterwards with new text; onDestroy dismisses it
     * and drops the reference.
     */
    private LoadingDialog mLoadingDialog;


    /**
     * Built once by startTimeOutDialog; later calls only reshow it, so the first call's timeout
     * and text stay in effect.
     */
    private TimeOutProgressDialog mTimeOutProgressDialog;


    public boolean isScroll = true;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Read from the disk cache because this runs before onCreate; an empty or missing value
        // leaves the system locale in place.
        String language = ACache.get(newBase).getAsString(Content.language);
        if (!StringUtils.isEmpty(language)) {
            Log.v("languageBaseActivity",language);
            super.attachBaseContext(LanguageUtil.attachBaseContext(newBase, language));
        } else {
            super.attachBaseContext(newBase);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate so it is in place before any layout is inflated.
        BackgroundLibrary.inject(this);
        // A failure to report app start to the push agent is only logged, so it cannot stop the
        // screen from being created.
        try {
            PushAgent.getInstance(this).onAppStart();
        } catch (Exception e) {
            Log.v("BaseActivity AppStart", e.getMessage());
        }

        mContext = this;
        // Registering here lets onDestroy of another screen fall back to the collector's current
        // activity as the global instance.
        ActivityCollectorUtils.addActivity(this);

        super.onCreate(savedInstanceState);
        GlobalApp.getInstance().setInstanceRef(mContext);
        // The default loading dialog is built here with the load_wait text, so showLoding must not
        // be called before onCreate.
        myProgressDialog = new MyProgressDialog(this, getResources().getString(R.string.load_wait), false);
    }

    /**
     * A reused instance that receives a new intent becomes the global instance again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mContext = this;
        GlobalApp.getInstance().setInstanceRef(mContext);
    }

    /**
     * Not called by onCreate; subclasses call it, and the hooks always run in this fixed order.
     */
    protected void setInit() {
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        initData();
        initView();
        setListener();
    }

    protected void initData() {

    }

    protected void initView() {

    }

    protected void setListener() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollectorUtils.removeActivity(this);
        // After this activity removes itself, the global reference moves to the collector's
        // current activity when any activity remains; with none left it is not changed.
        if (ActivityCollectorUtils.getSize() > 0) {
            GlobalApp.getInstance().setInstanceRef(ActivityCollectorUtils.currentActivity());
        }
        imm = null;
        // Dismisses a still-visible LoadingDialog so it does not outlive the window, then drops it
        // so a later startLoading builds a fresh one.
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
    }


    protected ImmersionBar mImmersionBar;

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.2f)
                .init();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static switch shared by every activity; while it is false, addLayoutListener treats the
     * keyboard as hidden and resets the scroll to the top.
     */
    public static boolean flag = true;

    /**
     * 软键盘弹出时滚动main，使scroll显示在键盘上方；键盘隐藏时恢复
     */
    public static void addLayoutListener(final Context context, final View main, final View scroll) {
        // Computed once when the listener is added, not on each layout pass.
        final int navigationBarHeight = getNavigationBarHeight(context);
        main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取main在窗体的可视区域
                main.getWindowVisibleDisplayFrame(rect);
                //不可视区域高度大于 导航栏 ，则键盘显示
                if (main.getRootView().getHeight() - rect.bottom > navigationBarHeight && flag) {
                    // Example: root height 2340, visible bottom 1500 and navigation bar 126 leave
                    // 840 hidden pixels, so the keyboard counts as shown; any other layout pass,
                    // including one with flag false, scrolls back to 0.
                    int[] location = new int[2];
                    //获取scrollToView在窗体的坐标
                    scroll.getLocationInWindow(location);
                    //计算main视图需要滚动的高度
                    int srollHeight = (location[1] + scroll.getHeight()) - rect.bottom;
                    // The location is measured after any earlier scroll, so the current offset is
                    // added back. For example, if main is already scrolled by 200 and the view's
                    // bottom now sits at 1500, the result is 0 + 200 = 200 and the position holds.
                    if (main.getScrollY() != 0) {
                        //已经滚动了一段高度的话在该基础上加上需要滚动的高度
                        srollHeight += main.getScrollY();
                    }
                    main.scrollTo(0, srollHeight);
                } else {
                    //键盘隐藏
                    main.scrollTo(0, 0);
                }
            }
        });
    }

    /**
     * 获取虚拟导航栏的高度
     *
     * @param context
     * @return
     */
    private static int getNavigationBarHeight(Context context) {
        // Looks the system dimen up by name, in pixels; if the platform has no such resource the
        // identifier is 0 and getDimensionPixelSize throws.
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        int result = res.getDimensionPixelSize(resourceId);
        Log.v("dbw", "Navi height:" + result);
        return result;
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden right after super.finish, while the focused view still has a
        // window token.
        hideSoftKeyBoard();
    }


    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        if (localView != null && imm != null) {
            // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, so a keyboard that was opened with
            // SHOW_FORCED stays up.
            imm.hideSoftInputFromWindow(localView.getWindowToken(), 2);
        }
    }

    public boolean checkLogin() {
        // Logged in means the application holds a non-empty token; a null token counts as empty.
        return !TextUtils.isEmpty(GlobalApp.getInstance().getToken());
    }

    public boolean isLogin() {
        return true;
    }

    private MyProgressDialog myProgressDialog;
    private MyProgressDialog myProgressDialog1;


    /**
     * 显示dialog
     */
    public void showLoding() {
        // The isShowing check keeps repeated calls from showing the dialog again.
        if (!myProgressDialog.isShowing())
            myProgressDialog.show();
    }

    /**
     * 关闭dialog
     */
    public void dismissLoding() {
        // Dismissing a dialog whose window is already detached can throw IllegalArgumentException;
        // it is swallowed so callers can call this at any time.
        try {
            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                myProgressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {//解决不管dialog是否是attached底层window都报异常的问题

        }
    }

    /**
     * A second progress dialog, built once with the first message; each later call updates its
     * text before showing it.
     */
    public void showCustomLoding(String strMsg) {
        if (myProgressDialog1 == null) {
            myProgressDialog1 = new MyProgressDialog(this, strMsg, false);
        }
        myProgressDialog1.setTvMsg(strMsg);
        if (!myProgressDialog1.isShowing())
            myProgressDialog1.show();
    }

    public void dismissCustomLoding() {
        try {
            if (myProgressDialog1 != null && myProgressDialog1.isShowing()) {
                myProgressDialog1.dismiss();
            }
        } catch (IllegalArgumentException e) {//解决不管dialog是否是attached底层window都报异常的问题

        }
    }

    /**
     * The first call creates and shows the dialog; later calls swap the text and reshow it only if
     * it is hidden.
     */
    public void startLoading(String text) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, text);
            mLoadingDialog.show();
        } else {
            mLoadingDialog.setText(text);
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
    }

    public void stopLoading() {
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {//解决不管dialog是否是attached底层window都报异常的问题

        }
    }

    /**
     * Does nothing until startLoading has created the dialog.
     */
    public void setLoadingText(String text) {
        if (mLoadingDialog != null)
            mLoadingDialog.setText(text);
    }

    public void startTimeOutDialog(long millisInFuture, String text) {

        if (mTimeOutProgressDialog == null) {
            // The timeout callback calls showWebView, an empty hook that subclasses override to
            // react.
            mTimeOutProgressDialog = TimeOutProgressDialog.createProgressDialog(this, text, millisInFuture, dialog -> showWebView());
            mTimeOutProgressDialog.show();
        } else {
            if (!mTimeOutProgressDialog.isShowing()) {
                mTimeOutProgressDialog.show();
            }
        }
    }

    public void stopTimeOutDialog() {
        if (mTimeOutProgressDialog != null && mTimeOutProgressDialog.isShowing()) {
            mTimeOutProgressDialog.dismiss();
        }
    }

    /**
     * 展示授予权限弹窗
     *
     * @param title
     * @param content
     * @param onMakeSureClickListener
     */
    public void showPermissionsTipDialog(String title, String content, CommonAlertDialog.MakeSureClickListener onMakeSureClickListener) {
        CommonAlertDialog commonAlertDialog = new CommonAlertDialog(this);
        commonAlertDialog.setTitle(title);
        commonAlertDialog.setContent(content);
        commonAlertDialog.show();
        commonAlertDialog.setMakeSureClickListener(onMakeSureClickListener);
    }

    protected void showWebView() {
    }

    /**
     * Each resume reports to analytics and starts the step-count service; outside LoginActivity it
     * also re-queries consent, so the dialog returns on every resume while the server status stays
     * "0".
     */
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(mContext);
        Intent startIntent = new Intent(mContext, StepCountService.class);
        try {
            // startService throws IllegalStateException when the app may not start a background
            // service; that case is ignored.
            startService(startIntent);
        } catch (IllegalStateException e) {

        }
        if (!(this instanceof LoginActivity)) {
            isAllowToReadReport();
        }
    }

    /**
     * 判断是否允许读取日报
     */
    protected void isAllowToReadReport() {
        // Sends the global user id. Only response code 0 with status "0" opens the consent dialog;
        // every other result just hides the wait dialog.
        Map<String, String> params = new HashMap<>();
        String userId = GlobalApp.getInstance().getUserid();
        params.put(Content.userId, userId);
        MyOkHttp.get().getJson(BaseUrl.getUserAuthorizedStatus, params, "", new MyGsonResponseHandler<LoginResultBean>() {
            @Override
            public void onFailure(int errorCode, String error_msg) {
                hideWaitDialog();
            }

            @Override
            public void onSuccess(int statusCode, LoginResultBean response) {
                hideWaitDialog();
                if (response.getCode() == 0 && response.getData().getStatus().equals("0")) {
                    toastAllowToReadReport(response.getData().getTitle(), response.getData().getContent());
                }
            }
        });
    }

    /**
     * allow is "2" after reject and "1" after agree; the reply is used only to hide the wait
     * dialog.
     */
    protected void updateUserAuthorizedStatus(String allow) {
        Map<String, String> params = new HashMap<>();
        String userId = GlobalApp.getInstance().getUserid();
        params.put(Content.userId, userId);
        params.put("status", allow);
        MyOkHttp.get().getJson(BaseUrl.updateUserAuthorizedStatus, params, "", new MyGsonResponseHandler<LoginResultBean>() {
            @Override
            public void onFailure(int errorCode, String error_msg) {
                hideWaitDialog();
            }

            @Override
            public void onSuccess(int statusCode, LoginResultBean response) {
                hideWaitDialog();
            }
        });
    }

    // 请求判断是否允许读取日报
    private void toastAllowToReadReport(String title, String content) {
        // Dismisses any earlier consent dialog first so repeated resumes do not stack dialogs.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_agreement, null);


        // Caps the content at five-sevenths of the screen height: on a 2100-pixel screen, a layout
        // taller than 1500 is fixed at 1500.
        contentView.addOnLayoutChangeListener((View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) -> {
            int height = v.getHeight();
            int maxHeight = getResources().getDisplayMetrics().heightPixels * 5 / 7;
            if (height > maxHeight) {
                contentView.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, maxHeight));
            }
        });

        TextView textTitle = contentView.findViewById(R.id.tvTitle);

        textTitle.setText(title);

        TextView desc = contentView.findViewById(R.id.tvContent);
        SpannableString spannableString = new SpannableString(content);
        desc.setText(spannableString);
        // LinkMovementMethod lets any link spans in the text respond to taps.
        desc.setMovementMethod(LinkMovementMethod.getInstance());

        Button btnRej = contentView.findViewById(R.id.btnRej);
        Button btnAgree = contentView.findViewById(R.id.btnAgree);
        // Both buttons dismiss through the field, which refers to this dialog once create below
        // has run.
        btnRej.setOnClickListener(v -> {
            dialog.dismiss();
            ToastUtils.showShort(this,"拒绝日报解读");
            updateUserAuthorizedStatus("2");
        });
        btnAgree.setOnClickListener(v -> {
            dialog.dismiss();
            ToastUtils.showShort(this,"同意日报解读");

            updateUserAuthorizedStatus("1");
        });
        // Not cancelable, so back presses and outside taps cannot close it; only the two buttons
        // or onPause do.
        dialog = new AlertDialog.Builder(this)
                .setView(contentView)
                .setCancelable(false).create();
        dialog.show();
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
        // Closing the consent dialog on pause keeps it from outliving the visible screen; the next
        // onResume asks again and rebuilds it if the status is still "0".
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private ProgressDialog mDialog;

    /**
     * One ProgressDialog is shared: the message and cancelable flag apply only when it is first
     * created, and a messageId of zero or below gives the default text.
     */
    protected ProgressDialog showWaitDialog(int messageId) {
        if (mDialog == null) {
            if (messageId <= 0) {
                mDialog = DialogHelper.getProgressDialog(this, true);
            } else {
                mDialog = DialogHelper.getProgressDialog(this, getResources().getString(messageId), true);
            }
        }

        mDialog.show();
        return mDialog;
    }

    /**
     * Uses the same shared dialog, non-cancelable and with empty text; if showWaitDialog built it
     * first, that dialog is shown instead.
     */
    protected ProgressDialog showFocusWaitDialog() {
        if (mDialog == null) {
            mDialog = DialogHelper.getProgressDialog(this, "", false);
        }
        mDialog.show();
        return mDialog;
    }

    protected void hideWaitDialog() {
        if (mDialog != null) {
            // The field is cleared before cancel, so the next show call always builds a new
            // dialog, even if cancel throws.
            ProgressDialog temp = mDialog;
            mDialog = null;
            try {
                temp.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 第三方登陆
     */
    protected void thridLogin(final String type, final String token, ThridLoginCallBackInterface thridLoginCallBackInterface) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("token", token);
        // Only type "1" also sends the QQ app id; every request carries the app id.
        if (type.equals("1")) {
            params.put("qqAPPId","YOUR_QQ_APP_ID");
        }
        params.put(Content.AppId, Content.APPID);
        System.out.println("type = " + type);
        System.out.println("Content.APPID = " + Content.APPID);

        MyOkHttp.get().getJson(BaseUrl.thridlogin, params, "", new MyGsonResponseHandler<LoginResultBean>() {
            @Override
            public void onFailure(int errorCode, String error_msg) {
                hideWaitDialog();
                System.out.println("error_msg = " + error_msg);
            }

            @Override
            public void onSuccess(int statusCode, LoginResultBean response) {
                hideWaitDialog();
                System.out.println("statusCode = " + statusCode);

                // The token and type go to the helper with the response so it can finish the login
                // in this activity.
                ThirdLoginHelper.dealingResult(token, type, BaseActivity.this, response);
            }
        });
    }



    public void restartApplication() {
        // Relaunches through the launcher intent with CLEAR_TOP, then System.exit ends the current
        // process so the app starts again in a fresh one.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        System.exit(0);
    }

}
