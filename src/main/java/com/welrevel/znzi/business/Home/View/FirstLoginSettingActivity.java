/*
 * Collects the user's sex, birthday, height and weight after first login and posts them to
 * BaseUrl.userInfoModify, then opens FirstLoginWelcomeActivity on success. initView attaches the
 * sex listener and numeric input filters, and initData builds the date picker, whose callback
 * fills birthDay and the date label. Clicks pass through OnClick, and submission reads the user id
 * from ACache, validates the fields, shows a loading dialog and sends a map. The fields sex and
 * birthDay are written by the listeners and read at submit time.
 */
package com.welrevel.znzi.business.Home.View;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.loginAndRegister.view.LoginActivity;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.CustomDatePicker;
import com.welrevel.znzi.utils.InputFilterMinMax;
import com.welrevel.znzi.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首次登录个人资料设置
 */
public class FirstLoginSettingActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
    /**
     * Read again from ACache on every submit and passed on to the welcome screen.
     */
    private String userId;
    /**
     * Released in onDestroy.
     */
    private Unbinder unbinder;
    @BindView(R.id.et_stature)
    EditText etStature;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.tv_date_select)
    TextView tvDateSelect;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.btn_send)
    Button btnSend;
    /**
     * "1" for man and "0" for woman; the default matches the fallback in onCheckedChanged.
     */
    private String sex = "1";
    /**
     * Derived from birthDay by Utils.getAge at submit time.
     */
    private String age;
    /**
     * Date in yyyy-MM-dd form set by the picker callback; while it is empty, submission stops with
     * a toast.
     */
    private String birthDay;
    /**
     * Built in initData, so it must exist before the date label can be clicked.
     */
    private CustomDatePicker customDatePicker;
    /**
     * Current time, used as the latest date the picker allows.
     */
    private String now;
    /**
     * Sent as "" when the height field is left empty.
     */
    private String height;
    /**
     * Sent as "" when the weight field is left empty.
     */
    private String weight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_login_setting);
        unbinder = ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initView() {
        super.initView();
        rgSex.setOnCheckedChangeListener(this);
        // The filters bound typing to the given ranges; submission applies stricter minimums of
        // 130 for height and 30 for weight.
        etStature.setFilters(new InputFilter[]{new InputFilterMinMax("1","300")});
        etWeight.setFilters(new InputFilter[]{new InputFilterMinMax("1","200")});
    }

    @Override
    protected void initData() {
        super.initData();
        DatePicker();
    }

    @OnClick({R.id.btn_send,R.id.tv_date_select})
    public void OnClick(View view) {
        // Clicks that AntiDoubleUtils reports as invalid are ignored.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_send:
                 //提交用户信息到服务器
                sendUserInformation();
                break;
            case R.id.tv_date_select:
                String title= getResources().getString(R.string.click_select_date_hint_title);
                // While the label still shows the hint title, the picker opens at 1980-01-01;
                // otherwise it reopens at the chosen date, with slashes turned back into dashes
                // because the label shows yyyy/MM/dd.
                if (tvDateSelect.getText().toString().equals(title)) {
                    customDatePicker.show("1980-01-01 00:00");
                }else {
                    customDatePicker.show(tvDateSelect.getText().toString().replaceAll("/","-"));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交用户信息到服务器
     */
    private void sendUserInformation() {
        // Without a stored user id, the user is sent to login and nothing is sent.
        userId = ACache.get(getApplicationContext()).getAsString(Content.userId);
        if (userId == null || userId.isEmpty()){
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (StringUtils.isEmpty(birthDay)){
            ToastUtils.showShort(GlobalApp.getContext(), R.string.please_select_birthday_hint);
        } else {
            age = ""+Utils.getAge(birthDay);
            // An empty height is sent as ""; a filled one must be at least 130, so "125" shows a
            // toast and aborts while "170" is kept.
            if (StringUtils.isEmpty(etStature.getText().toString())) height = "";
            else {
                if (Integer.valueOf(etStature.getText().toString()) >= 130)
                    height = etStature.getText().toString();
                else {
                    ToastUtils.showShort(mContext, R.string.height_error_hint_content);
                    return;
                }
            }
            // Same rule for weight with a minimum of 30; a rejected value aborts before the
            // loading dialog appears.
            if (StringUtils.isEmpty(etWeight.getText().toString())) weight = "";
            else {
                if (Integer.valueOf(etWeight.getText().toString()) >= 30)
                    weight = etWeight.getText().toString();
                else {
                    ToastUtils.showShort(mContext, R.string.weight_error_hint_content);
                    return;
                }
            }
            Log.d("userInfo-->", "sex: "+sex+" age: "+age+" height: "+height+" weight: "+weight);
            // 显示对话框
            startLoading(getResources().getString(R.string.upload_user_info_title));
            HashMap<String, String> map = new HashMap<>();
            map.put(Content.userId, userId);
            map.put("sex", sex);
            map.put("age", age);
            map.put("birthDay", birthDay);
            map.put("height",height);
            map.put("weight",weight);
            MyOkHttp.get().postJsonD(BaseUrl.userInfoModify, map, new MyJsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    stopLoading();
                    try {
                        // Code 0 means success; any other code shows the server's msg, and a parse
                        // error only prints a stack trace and leaves the screen open.
                        if (response.getInt("code") == 0) {
                            ToastUtils.showShort(mContext, R.string.upload_info_success_title);
                            // Passes userId on and finishes, so going back does not return to this
                            // form.
                            startActivity(new Intent(mContext, FirstLoginWelcomeActivity.class).putExtra("userId",userId));
                            finish();
                        } else {
                            ToastUtils.showShort(mContext, response.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(int statusCode, String error_msg) {
                    stopLoading();
                    ToastUtils.showShort(mContext, error_msg);
                }
            });
        }
    }

    /**
     * 时间选择器
     */
    private void DatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        now = sdf.format(new Date());
        // 日期格式为yyyy-MM-dd HH:mm
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(String time) {
                // Keeps only the date part; e.g. "1990-05-12 00:00" shows as "1990/05/12" and sets
                // birthDay to "1990-05-12".
                String [] timeDate = time.split(" ");
                tvDateSelect.setText(timeDate[0].replaceAll("-","/"));
                birthDay = timeDate[0];
            }
        }, "1900-01-01 00:00", now);
        // 不显示时和分
        customDatePicker.showSpecificTime(false);
        // 不允许循环滚动
        customDatePicker.setIsLoop(false);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the checked id from the group; any id other than the two buttons resets sex to
        // "1".
        switch (group.getCheckedRadioButtonId()){
            case R.id.rb_man:
                sex = "1";
                break;
            case R.id.rb_woman:
                sex = "0";
                break;
            default:
                sex = "1";
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
