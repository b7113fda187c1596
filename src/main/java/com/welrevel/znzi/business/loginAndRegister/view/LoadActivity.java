/*
 * Launch screen that shows a randomly chosen splash image and a cached logo, then leads to
 * LoginActivity and forwards any "dataBundle" string extra. On first use it shows a privacy dialog
 * with tappable agreement links. Third-party SDKs are initialised and the user moves on only after
 * they agree. Once the agreement flag is stored, later runs initialise the SDKs and move on after
 * a fixed delay. onCreate must set up the preferences and cache before initData, which reads both
 * on every resume.
 */
package com.welrevel.znzi.business.loginAndRegister.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.business.Common.view.WebActivity;

import fx.common.utils.SharedPreferencesUtil;

/**
 * Description:启动页
 */
public class LoadActivity extends Activity {
    private static final String KEY_IS_NEW_APP = "isNewApp";
    /**
     * Preference key read by initData; it is absent (read as true) until the user agrees, then
     * stored as false.
     */
    private static final String KEY_IS_NEW_APP_NEW = "isNewAppNew";
    /**
     * Static initialisers run when the class loads and read the app name through GlobalApp's
     * context, so that context must exist before this class is first touched.
     */
    private static String changeText = GlobalApp.getContext().getResources().getString(R.string.znzi_app_name);
    private static String mClickText1 = String.format("《%s服务协议》", changeText);
    private static String mClickText2 = String.format("《%s隐私条款》", changeText);
    /**
     * The four %s slots take, in order, the name, the name, and the two bracketed titles; the
     * spans later find the titles again with indexOf, so each title's first occurrence is the one
     * made a link.
     */
    private static String mContentText = String.format("欢迎使用我们提供的%s产品与服务！\n为了更好的为您服务，我们已经对服务协议和隐私条款作了更新。我们会在法律允许的范围内，存储并管理您的相关数据和信息。\n当您点击同意并继续使用%s表示您同意我们最新的服务协议和隐私条款。\n您可以通过阅读完整版%s和%s来了解详细条款和内容。", changeText, changeText, mClickText1, mClickText2);

    @BindView(R.id.launch_img)
    ImageView launchImg;
    @BindView(R.id.ivThirdLogo)
    ImageView ivThirdLogo;

    private SharedPreferencesUtil sharedPreferencesUtil;

    /**
     * Cache holding the "thirdLogoImage" string that iniImgData loads into ivThirdLogo.
     */
    ACache aCache;

    /**
     * Assigned only when the dialog is built; the agree listener reads this field at click time,
     * after it is set.
     */
    AlertDialog dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_znzi);
        // Binding must precede initData, since iniImgData loads images into launchImg and
        // ivThirdLogo.
        ButterKnife.bind(this);//绑定
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "flag_isNewApp");
        ImmersionBar.with(this).barEnable(true).init();//状态栏沉浸处理
        aCache=ACache.get(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the splash image is re-picked and the
        // agreement flag re-read each time.
        initData();
    }

    protected void initData() {
        iniImgData();

        // Defaults to true, so a fresh install with no stored value shows the dialog.
        boolean isNewApp = sharedPreferencesUtil.get(KEY_IS_NEW_APP_NEW, true);

        if (isNewApp) {
            View dailogView = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_agreement, null);
            TextView contentText = dailogView.findViewById(R.id.agreement_text);
            SpannableString spannableString = new SpannableString(mContentText);
            // Colour and clickable spans cover the same range, from the title's start index up to
            // start plus length (end excluded).
            ForegroundColorSpan colorspan1 = new ForegroundColorSpan(getResources().getColor(R.color.colorMain));
            ForegroundColorSpan colorspan2 = new ForegroundColorSpan(getResources().getColor(R.color.colorMain));
            spannableString.setSpan(colorspan1,
                    mContentText.indexOf(mClickText1),
                    mContentText.indexOf(mClickText1) + mClickText1.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(colorspan2,
                    mContentText.indexOf(mClickText2),
                    mContentText.indexOf(mClickText2) + mClickText2.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            ClickableSpan service = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    WebActivity.startWeb(LoadActivity.this, getString(R.string.service_agreement_title), BaseUrl.user_agreement);
                }
            };

            ClickableSpan privacy = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    WebActivity.startWeb(LoadActivity.this, getString(R.string.privacy_policy_title), BaseUrl.privacy_app);
                }
            };
            spannableString.setSpan(service,
                    mContentText.indexOf(mClickText1),
                    mContentText.indexOf(mClickText1) + mClickText1.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(privacy,
                    mContentText.indexOf(mClickText2),
                    mContentText.indexOf(mClickText2) + mClickText2.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            contentText.setText(spannableString);
            // LinkMovementMethod is what routes taps on the TextView to the ClickableSpans;
            // without it the links only look coloured.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
            Button btnRej = dailogView.findViewById(R.id.btnRej);
            Button btnAgree = dailogView.findViewById(R.id.btnAgree);

            // Rejecting closes the screen without storing anything, so the dialog appears again on
            // the next launch.
            btnRej.setOnClickListener(v -> {
                finish();
            });
            btnAgree.setOnClickListener(v -> {
                dialog.dismiss();

                // Storing false makes later launches take the else branch and skip the dialog.
                sharedPreferencesUtil.put(KEY_IS_NEW_APP_NEW, false);

                Intent intent;
                String data = getIntent().getStringExtra("dataBundle");

                // 同意隐私协议后再初始化第三方SDK
                GlobalApp.getInstance().initThirdSdk();

                // Both branches open LoginActivity and close this screen; they differ only in
                // forwarding the "dataBundle" extra.
                if (data != null) {
                    intent = new Intent(LoadActivity.this, LoginActivity.class);
                    intent.putExtra("dataBundle", data);
                    startActivity(intent);
                    finish();
                } else {
                    intent = new Intent(LoadActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            });

            // Not cancelable, so back presses and outside taps do not close it and the user must
            // pick one of the two buttons.
            dialog = new AlertDialog.Builder(this).setView(dailogView).setCancelable(false).create();
            dialog.show();

        } else {
            // Users who already agreed get the same SDK initialisation here, before the delayed
            // move to login.
            GlobalApp.getInstance().initThirdSdk();
            load();
        }


    }

    protected void iniImgData() {
        // Math.random() lies in [0, 1), so times 100 plus 1 lies in [1, 101), and the cast gives 1
        // to 100; for example, 0.42 gives 43, which lands in the "< 45" branch and selects image
        // 03.
        int random = (int) (Math.random() * 100 + 1);//随机数1-100
        Integer img_url;
        // Each step of 15 gets one image: 1–14 give image 01 and 15–29 give image 02. Values
        // 75–100 all fall to image 06, so the last image covers 26 of the 100 values.
        if (random < 15) {
            img_url = R.mipmap.znzi_launch_01;
        } else if (random < 30) {
            img_url = R.mipmap.znzi_launch_02;
        } else if (random < 45) {
            img_url = R.mipmap.znzi_launch_03;
        } else if (random < 60) {
            img_url = R.mipmap.znzi_launch_04;
        } else if (random < 75) {
            img_url = R.mipmap.znzi_launch_05;
        } else {
            img_url = R.mipmap.znzi_launch_06;
        }
        // 构造一个图片加载选项
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(getApplication()).load(img_url).apply(options).into(launchImg);
        Glide.with(this).load(aCache.getAsString("thirdLogoImage")).apply(options).into(ivThirdLogo);
    }

    protected void load() {
        //1.9s后跳到登录页
        new Handler().postDelayed(() -> {
            Intent intent;
            String data = getIntent().getStringExtra("dataBundle");
            if (data != null) {
                intent = new Intent(LoadActivity.this, LoginActivity.class);
                intent.putExtra("dataBundle", data);
                startActivity(intent);
                finish();
            } else {
                intent = new Intent(LoadActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        }, 1900);
    }
}
