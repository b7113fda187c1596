/*
 * Shows a consent screen that hands another app an encrypted token for the signed-in user.
 * onCreate sets the layout, binds views, calls setInit, then checkIntent accepts only an intent
 * whose appId is on the static allow list and which carries an apkName to show, otherwise closing
 * the screen. Agreeing joins the user id with a timestamp, encrypts it and starts the allowed
 * package with it under RESULT_KEY. Refusing sets RESULT_REFUSE and closes. mAppId carries the
 * checked package from checkIntent to the agree handler.
 */
package com.welrevel.znzi.business.phy.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.business.loginAndRegister.view.LoadActivity;
import com.welrevel.znzi.utils.Cryptos;
import com.welrevel.znzi.view.ScrollTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ZnziActivity extends BaseActivity {
    /**
     * Package names allowed to receive a token. Both checkIntent and onPressOk test membership, so
     * a package missing here never receives one.
     */
    private static final List<String> mList = new ArrayList<>();
    /**
     * Extra name under which the encrypted token is sent to the receiving package.
     */
    public static final String RESULT_KEY = "zhenZhiToken";
    /**
     * Result code returned to the caller when the user declines.
     */
    public static final int RESULT_REFUSE = 10001;

    static {
        mList.add("com.baiing.keeprunning");
    }

    @BindView(R.id.iv_point_menu)
    ImageView ivPointMenu;
    @BindView(R.id.btn_reminder)
    Button btnReminder;
    @BindView(R.id.iv_daily_date)
    ImageView ivDailyDate;
    @BindView(R.id.iv_add_follow)
    ImageView ivAddFollow;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.ivRotaScreen)
    ImageView ivRotaScreen;
    @BindView(R.id.tvApkName)
    TextView tvApkName;
    @BindView(R.id.tvAgree)
    TextView tvAgree;
    @BindView(R.id.tvRefuse)
    TextView tvRefuse;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    ScrollTextView centerText;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivMoreMenu)
    ImageView ivMoreMenu;
    @BindView(R.id.llOrderToolRely)
    LinearLayout llOrderToolRely;
    @BindView(R.id.ivComplaint)
    ImageView ivComplaint;

    /**
     * Set only after the allow-list check passes, and null if checkIntent closed the screen before
     * that.
     */
    private String mAppId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zizi);
        ButterKnife.bind(this);
        setInit();
        // Runs after ButterKnife.bind because it writes the app name into tvApkName.
        checkIntent();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColorInt(getResources().getColor(R.color.colorMain)).fitsSystemWindows(true).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Back closes without setting a result, unlike refusing.
        back.setOnClickListener(view -> finish());
        centerText.setText(getString(R.string.shouquan));
        tvAgree.setOnClickListener(view -> onPressOk());
        tvRefuse.setOnClickListener(view -> onPressRefuse());
    }

    /**
     * Checks run in order: intent present, appId non-empty, appId allowed, then apkName non-empty.
     * Any failure closes the screen.
     */
    private void checkIntent() {
        Intent intent = getIntent();
        if (null == intent) {
            finish();
            return;
        }
        String appId = intent.getStringExtra("appId");
        if (TextUtils.isEmpty(appId)) {
            finish();
            return;
        }
        if (!mList.contains(appId)) {
            finish();
            return;
        }
        mAppId = appId;
        String appName = intent.getStringExtra("apkName");
        if (TextUtils.isEmpty(appName)) {
            finish();
            return;
        }
        tvApkName.setText(appName);
    }

    /**
     * With no logged-in user, opens LoadActivity and leaves this screen open, so the user can
     * agree after signing in.
     */
    private void onPressOk() {
        String uid = GlobalApp.getInstance().getUserid();
        if (TextUtils.isEmpty(uid)) {
            Intent intent = new Intent(this, LoadActivity.class);
            startActivity(intent);
            return;
        }
        // Appends a fourteen-digit local timestamp, so user id 42 becomes "42," followed by those
        // fourteen digits, and the token differs on each press.
        uid = uid + "," + (new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())).format(new Date());
        // Checks the allow list again, so a token is only ever sent to a package that passed the
        // list.
        if (TextUtils.isEmpty(mAppId) || !mList.contains(mAppId)) {
            finish();
            return;
        }
        uid = Cryptos.aesEncrypt(uid);
        Intent intent = new Intent();
        // setPackage restricts this implicit intent to the checked package, so no other app can
        // receive the token.
        intent.setAction("android.intent.action.ZHENZHI");
        intent.setPackage(mAppId);
        intent.putExtra(RESULT_KEY, uid);
        startActivity(intent);
        // Closes after handing off without calling setResult.
        finish();
    }

    private void onPressRefuse() {
        // Gives a caller that started this screen for a result a distinct code for refusal.
        setResult(RESULT_REFUSE);
        finish();
    }
}
