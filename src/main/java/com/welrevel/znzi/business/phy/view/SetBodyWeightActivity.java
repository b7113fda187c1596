/*
 * Shows the user's body-weight history as a point chart with BMI bands, and lets them add or
 * delete records and set a target weight, keeping the screen in step with a server. getData
 * fetches the records, and convertData turns them into mWeightList, one float per record at the
 * same index as mData's list, then fills the chart and the target panel. Choosing a chart point
 * runs computeData, which fills the date, weight, BMI band and differences for that record.
 * Adding, deleting and setting a target each end by calling getData again, so every view is
 * rebuilt from fresh server data. Leaving the screen posts a refresh event and returns RESULT_OK.
 */
package com.welrevel.znzi.business.phy.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import anet.channel.util.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.phy.Widget.MulLineChooseView;
import com.welrevel.znzi.business.phy.Widget.MulPointsShowView;
import com.welrevel.znzi.business.phy.bean.WeightBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.widget.CommonAlertDialog;
import com.welrevel.znzi.widget.InputDialog;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体重记录及目标体重设置界面
 */
public class SetBodyWeightActivity extends BaseActivity {
    private static final String TAG = "SetBodyWeightActivity";
    @BindView(R.id.ivEnter)
    ImageView ivEnter;
    @BindView(R.id.ivDel)
    ImageView ivDel;
    @BindView(R.id.llInputEditBar)
    LinearLayout llInputEditBar;
    @BindView(R.id.tvBodyWeightKg)
    TextView tvBodyWeightKg;
    @BindView(R.id.tvBmiValue)
    TextView tvBmiValue;
    @BindView(R.id.tvBmiDec)
    TextView tvBmiDec;
    @BindView(R.id.llTemp1)
    LinearLayout llTemp1;
    @BindView(R.id.tvSetPlan)
    TextView tvSetPlan;
    @BindView(R.id.mulPointsView)
    MulPointsShowView mulPointsView;
    @BindView(R.id.tvDstKgValue)
    TextView tvDstKgValue;
    @BindView(R.id.llTemp2)
    LinearLayout llTemp2;
    @BindView(R.id.tvDstValueInfo)
    TextView tvDstValueInfo;
    @BindView(R.id.tvDstDec)
    TextView tvDstDec;
    @BindView(R.id.tvDstHint1)
    TextView tvDstHint1;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    ScrollTextView centerText;
    @BindView(R.id.ivCamera)
    ImageView ivCamera;

    @BindView(R.id.viewBg1)
    View viewBg1;
    @BindView(R.id.tvTemp1)
    TextView tvTemp1;
    @BindView(R.id.tvComparedLast)
    TextView tvComparedLast;

    @BindView(R.id.tvTemp2)
    TextView tvTemp2;
    @BindView(R.id.tvComparedLast2)
    TextView tvComparedLast2;
    @BindView(R.id.tvBodyWeight)
    TextView tvBodyWeight;

    @BindView(R.id.mulView)
    MulLineChooseView mulView;
    @BindView(R.id.rLTemp1)
    RelativeLayout rLTemp1;
    /**
     * Formats the date shown in the title bar, using a pattern held in a string resource; the
     * pattern is read through the app context when the field is initialised, before onCreate runs.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat(GlobalApp.getContext().getResources().getString(R.string.date_format_title), Locale.getDefault());
    /**
     * Compact day key written to curDate when a point is chosen.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_body_weight);
        // Fills the @BindView fields from the layout set just above; it has to follow
        // setContentView so that the views exist.
        ButterKnife.bind(this);
        setInit();
    }


    /**
     * Last server payload. It is null until the first successful getData and is replaced on each
     * reload.
     */
    private WeightBean.DataBean mData;
    /**
     * Request code for the weight input screen, matched in onActivityResult.
     */
    public final static int CODE_INPUT_WEIGHT = 1001;
    /**
     * Weight of each record parsed to a float, index-aligned with mData.getList(); unparsable
     * values are stored as 0.
     */
    private List<Float> mWeightList = new ArrayList<>();

    @Override
    protected void initData() {
        super.initData();
        ivCamera.setVisibility(View.GONE);
        // Upper BMI bounds of the four bands: up to 18.5, up to 23.9, up to 26.9 and up to 100.
        // The same cut points and colours are repeated in computeData, so change both together.
        float[] dataArray = new float[]{18.5f, 23.9f, 26.9f, 100};
        String[] titleArray = new String[4];
        int[] colorArray = new int[]{Color.parseColor("#51b2ff"), Color.parseColor("#9fd044"), Color.parseColor("#ff9441"), Color.parseColor("#f44236")};
        titleArray[0] = getResources().getString(R.string.body_weight_thin);
        titleArray[1] = getResources().getString(R.string.body_weight_standard);
        titleArray[2] = getResources().getString(R.string.body_weight_favor);
        titleArray[3] = getResources().getString(R.string.body_weight_obesity);
        mulView.clearData();
        mulView.addDataArray(dataArray, colorArray, titleArray);
        // Choosing a point in the weight chart passes its index to computeData.
        mulPointsView.setOnChooseListener(this::computeData);

        // The target panel starts hidden; only convertData shows it, once there is a nonzero
        // target and at least one record.
        setShowOrHideTodayDst(false);

        getData();
    }


    /**
     * Fills the panel for chart index position. The guard skips any index past the end of
     * mWeightList, which also covers an empty list, where size - 1 is -1. Record fields are read
     * from mData's list at the same index, which relies on convertData keeping both lists aligned.
     */
    private void computeData(int position) {
        if (mWeightList.size() - 1 >= position) {
            WeightBean.DataBean.ListBean levelBean = mData.getList().get(position);
            String measureTime = levelBean.getMeasureTime();
            Date date = strToDateLong(measureTime);
            // The parse yields null when the measure time does not match yyyyMMddHHmmss, so the
            // current time is shown instead.
            if (date == null) {
                date = new Date();
            }

            centerText.setText(mDateFormat.format(date));
            curDate = dateFormat.format(date);
            // Weight is shown with one decimal place; for example, "62.46" is shown as 62.5.
            tvBodyWeightKg.setText(String.format("%.1f", getFloatFromString(levelBean.getVal1())));
            tvBmiValue.setText(levelBean.getVal2());
            // BMI comes from val2 and becomes 0 when unparsable, which puts it in the first band.
            float current = getFloatFromString(levelBean.getVal2());
            float last;
            mulView.setCurrentValue(current);

            // Bands include their upper bound: a BMI of 23.9 gets the standard text, 24.5 gets the
            // third band in orange, and 27.0 gets the last band.
            if (current <= 18.5f) {
                tvBmiDec.setTextColor(Color.parseColor("#51b2ff"));
                tvBmiDec.setText(getResources().getString(R.string.body_weight_thin));
            } else if (current <= 23.9f) {
                tvBmiDec.setTextColor(Color.parseColor("#9fd044"));
                tvBmiDec.setText(getResources().getString(R.string.body_weight_standard));
            } else if (current <= 26.9f) {
                tvBmiDec.setTextColor(Color.parseColor("#ff9441"));
                tvBmiDec.setText(getResources().getString(R.string.body_weight_favor));
            } else {
                tvBmiDec.setTextColor(Color.parseColor("#f44236"));
                tvBmiDec.setText(getResources().getString(R.string.body_weight_obesity));
            }
            // This is the change since the previous record. The first record is compared with
            // itself, giving 0, which getAndResult reports with the increase text.
            if (position > 0) {
                last = mWeightList.get(position - 1);
            } else {
                last = mWeightList.get(position);
            }
            String str = getAndResult(mWeightList.get(position), last);
            tvComparedLast.setText(str);

            // This is the change against index 0, the first record in the list.
            String str2 = getAndResult(mWeightList.get(position), mWeightList.get(0));
            tvComparedLast2.setText(str2);

        }
    }

    /**
     * Loads the user's weight records and target; every callback dismisses the loading indicator.
     */
    private void getData() {
        showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        MyOkHttp.get().postJsonD(BaseUrl.getWeightInfo, map,
                new GsonResponseHandler<WeightBean>() {
                    @Override
                    public void onFailure(int statusCode, String error) {
                        toast(error);
                        dismissLoding();
                    }

                    @Override
                    public void onGoLogin(int code, String msg) {
                        dismissLoding();
                    }

                    @Override
                    public void netError() {
                        toast("netError");
                        dismissLoding();
                    }

                    @Override
                    public void onSuccess(int statusCode, WeightBean response) {
                        dismissLoding();
                        if (statusCode == 200) {
                            String info = response.getCode();
                            // A response with an empty code is dropped without any message.
                            if (TextUtils.isEmpty(info)) {
                                return;
                            }
                            // Code "0" means success; any other code is shown to the user as a
                            // toast.
                            if (info.equals("0")) {
                                mData = response.getData();
                                convertData();
                            } else {
                                toast(info);
                            }
                        } else {
                            toast("" + statusCode);
                        }
                    }
                });
    }

    /**
     * Rebuilds mWeightList from mData, pushes it into the chart and selects the last record. The
     * list is cleared first so that a reload does not append to old values.
     */
    private void convertData() {
        mWeightList.clear();
        for (WeightBean.DataBean.ListBean levelBean : mData.getList()) {
            mWeightList.add(getFloatFromString(levelBean.getVal1()));
        }
        mulPointsView.setYValues(mWeightList);
        mulPointsView.setCurrentValue(mWeightList.size() - 1);
        String targetValue = mData.getTargetValue();
        if (!TextUtils.isEmpty(targetValue)) {
            float targetFValue = getFloatFromString(targetValue);
            // A target of 0, or one that cannot be parsed, counts as not set. For example, a
            // target of "60" with a latest weight of 62.5 gives a delta of -2.5, formatted through
            // the dst_hint resource.
            if (targetFValue != 0 && !mWeightList.isEmpty()) {
                float delta = targetFValue - mWeightList.get(mWeightList.size() - 1);
                setShowOrHideTodayDst(true);
                tvDstKgValue.setText(targetValue);
                tvDstValueInfo.setText(String.format(getResources().getString(R.string.dst_hint), delta));
            }
        }
        // The ideal range text is only set when the server sends a height.
        if (!TextUtils.isEmpty(mData.getHeight())) {
            tvBodyWeight.setText(getIdealWeight(mData.getHeight()));
        }
    }

    /**
     * Any parse failure, including a null string, yields 0, and callers treat 0 as an empty value.
     */
    private float getFloatFromString(String str) {
        float value;
        try {
            value = Float.parseFloat(str);
        } catch (Exception e) {
            value = 0;
        }
        return value;
    }

    private void toast(String str) {
        ToastUtils.showShort(this, str);
    }

    /**
     * Day key (yyyyMMdd) of the chosen record, set in computeData.
     */
    private String curDate;

    @Override
    protected void setListener() {
        super.setListener();
        ivEnter.setOnClickListener(view -> {
            // Returns early when AntiDoubleUtils reports the tap as invalid, so such a tap starts
            // no screen.
            if (AntiDoubleUtils.isInvalidClick(ivEnter)) {
                return;
            }
            Intent intent = new Intent(SetBodyWeightActivity.this, InputBodyWeightActivity.class);
            //如果没有体重的话还是可以进来录制的 就不传这个默认体重了
            if (!mWeightList.isEmpty()) {
                intent.putExtra("defaultBodyWeight", mWeightList.get(mWeightList.size() - 1).floatValue());
            }

            //判断当前位置是不是最后一个,如果不是最后一个说明是故意点击查看的,反正就是我们传入当前数据的时间
            int currentIndex = mulPointsView.getCurrentIndex();
            // No date is sent before the first load (mData is null) or when the last point is
            // chosen; any other chosen record passes its measure time.
            if (mData != null && currentIndex != mData.getList().size() - 1) {
                intent.putExtra("date", mData.getList().get(currentIndex).getMeasureTime());
            }

            // The result comes back in onActivityResult under CODE_INPUT_WEIGHT.
            startActivityForResult(intent, CODE_INPUT_WEIGHT);
        });

        ivDel.setOnClickListener(view -> {
            // The record at chart index 0 cannot be deleted and only a hint toast is shown;
            // deleting any other record asks for confirmation first.
            if (mulPointsView.getCurrentIndex() == 0) {

                ToastUtils.showShort(this, getString(R.string.delete_hint1));

            } else {
                CommonAlertDialog dialog1 = new CommonAlertDialog(this);
                dialog1.setContent(getResources().getString(R.string.delete_the_weight_record_info));
                dialog1.setTitleHide();
                dialog1.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                    @Override
                    public void SureClick() {
                        deleteCurrentRecord();
                    }

                    @Override
                    public void CancelClick() {

                    }
                });
                dialog1.show();
            }
        });

        tvSetPlan.setOnClickListener(view -> {
            InputDialog dialog = new InputDialog(this, getResources().getString(R.string.set_weight_record_hint));
            dialog.setOnOkListener(value -> {
                //提交
                if (TextUtils.isEmpty(value)) {
                    toast(getResources().getString(R.string.null_set_weight));
                    return;
                }
                // Unparsable input becomes 0 and gets the same hint as a zero entry; accepted
                // values are above 0 and at most 300.
                float result = getFloatFromString(value);
                if (result == 0) {
                    ToastUtils.showShort(this, getString(R.string.tizhong_value_null_hint));
                } else if (result > 300) {
                    ToastUtils.showShort(this, getString(R.string.tizhong_value_error_hint));

                } else {

                    // The dialog is only dismissed here, so rejected input leaves it open for
                    // correction.
                    dialog.dismiss();
                    showLoding();
                    HashMap<String, String> map = new HashMap<>();
                    map.put(Content.userId, GlobalApp.getInstance().getUserid());
                    // The value is sent as float text; for example, an input of "65" is sent as
                    // "65.0".
                    map.put("targetValue", "" + result);
                    MyOkHttp.get().postJsonD(BaseUrl.updateUserInfoTally, map,
                            new JsonResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, JSONObject rspObj) {
                                    dismissLoding();
                                    if (statusCode != 200) {
                                        toast("" + statusCode);
                                        return;
                                    }
                                    try {
                                        String info = rspObj.getString("code");
                                        if (TextUtils.isEmpty(info)) {
                                            return;
                                        }
                                        if (info.equals("0")) {
                                            // On success the data is reloaded, so the target panel
                                            // and its delta show the new target.
                                            getData();
                                        } else {
                                            toast(info);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        toast(e.getMessage());
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, String error_msg) {
                                    dismissLoding();
                                    toast(error_msg);
                                }

                                @Override
                                public void onGoLogin(int code, String msg) {
                                    dismissLoding();
                                }

                                @Override
                                public void netError() {
                                    dismissLoding();
                                }
                            });


                }
            });
            dialog.show();
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the same refresh event as onBackPressed, so both ways out behave alike.
                EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * 删除当前记录
     */
    private void deleteCurrentRecord() {
        //删除体重记录, 下标为mulPointsView当前的位置
        int currentIndex = mulPointsView.getCurrentIndex();
        // The record id is picked by the chart's selected index, which must still line up with
        // mData's list.
        String id = mData.getList().get(currentIndex).getId();
        showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        map.put("genre", "4");
        map.put("recordId", id);
        MyOkHttp.get().postJsonD(BaseUrl.deleteBloodByUserId, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dismissLoding();
                if (statusCode == 200) {
                    try {
                        String code = response.getString("code");
                        // Codes other than "0" end here without any message.
                        if (code.equals("0")) {
                            //曲线图主页通知刷新
                            EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                            getData();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        toast(e.getMessage());
                    }
                } else {
                    toast("" + statusCode);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                toast(error_msg);
            }

            @Override
            public void onGoLogin(int code, String msg) {
                dismissLoding();
            }

            @Override
            public void netError() {
                dismissLoding();
                toast("netError");
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarColorInt(getResources().getColor(R.color.colorMain))
                .fitsSystemWindows(true)   //使用该属性,必须指定状态栏颜色,不然状态栏透明,很难看
                .init();
    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden target panel still takes up its layout space.
     */
    private void setShowOrHideTodayDst(boolean isShow) {
        int visiable = isShow ? View.VISIBLE : View.INVISIBLE;
        tvDstKgValue.setVisibility(visiable);
        tvDstDec.setVisibility(visiable);
        tvDstValueInfo.setVisibility(visiable);
        tvDstHint1.setVisibility(visiable);
    }

    /**
     * Parses a 14-digit yyyyMMddHHmmss stamp and returns null, rather than throwing, when the text
     * does not match.
     */
    public static Date strToDateLong(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(strDate, pos);
    }

    /**
     * Does the same as strToDateLong, for text in the "yyyy.MM.dd HH:mm" form.
     */
    public static Date strToDateLong2(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(strDate, pos);
    }

    /**
     * Formats now - other as increase or decrease text with its magnitude. For example, now 70.2
     * and other 71.0 give about 0.8 with reduce_kg, while equal values use add_kg.
     */
    private String getAndResult(float now, float other) {
        float progress = now - other;

        String str;
        if (progress >= 0) {
            str = String.format(getResources().getString(R.string.add_kg), Math.abs(progress));
        } else {
            str = String.format(getResources().getString(R.string.reduce_kg), Math.abs(progress));
        }

        return str;
    }

    //标准体重 公式：身高（m）*身高（m）*体质指数
    public String getIdealWeight(String height) {
        Float h = Float.valueOf(height);
        Float min = h / 100 * 18.5f * (h / 100);
        Float max = h / 100 * 23.9f * (h / 100);
        return stringPreserve(String.valueOf(min), 0, true) + "公斤 - " + stringPreserve(String.valueOf(max), 0, true) + "公斤";
    }

    /**
     * 将数字字符串保留指定小数位数
     *
     * @param currency 为true时用NumberFormat舍入, 否则直接截断
     */
    public static String stringPreserve(String strDouble, int digits, boolean currency) {
        // Blank input yields an empty string before any parsing.
        if (StringUtils.isBlank(strDouble))
            return "";
        if (currency) {
            double d = Double.valueOf(strDouble).doubleValue();
            // Rounding follows the default NumberFormat, half-even with grouping for the current
            // locale; with 0 digits, 53.465 becomes "53".
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(digits); //保留小数精度
            return nf.format(d);
        } else {
            // On the truncating path, "12.345" with 2 digits keeps "345", cuts it to "34" and
            // gives "12.34". Shorter fractions are kept whole, and text without a dot is returned
            // unchanged.
            if (strDouble.indexOf(".") != -1) {
                int i = strDouble.indexOf(".");
                String dd = strDouble.replace(strDouble.substring(0, (i + 1)), "");
                if (dd.length() < digits) {
                    strDouble = strDouble.substring(0, i) + "." + dd;
                } else {
                    dd = dd.substring(0, digits);
                    strDouble = strDouble.substring(0, i) + "." + dd;
                }
            }
            return strDouble;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the input screen reports RESULT_OK; a cancelled entry leaves the
        // screen as it is.
        if (requestCode == CODE_INPUT_WEIGHT) {
            if (resultCode == RESULT_OK) {
                //体重更新了
                getData();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Posts the "home_live_part_callback" refresh event and reports RESULT_OK to the caller,
        // whether or not anything changed.
        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
        setResult(RESULT_OK);
        finish();
    }
}
