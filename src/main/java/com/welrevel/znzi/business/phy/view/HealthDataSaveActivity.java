/*
 * Collects a user's answers to five radio-button questions and up to three blood-pressure
 * readings, then posts them to the server along with an averaged reading. During view setup it
 * fetches the answers already stored for the user and checks the matching radio buttons. The group
 * listeners turn each checked button into a coded string in mParams. Each reading slot opens a
 * bottom sheet that leads either to InputBloodPressureActivity, which returns a result, or to
 * TakePhotoRangeActivity, whose readings arrive as EventBus Message events. Both paths write that
 * slot's fields and call refreshHint. Slots must be filled in order, and save needs every answer
 * plus slot one.
 */
package com.welrevel.znzi.business.phy.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Home.New.TakePhotoRangeActivity;
import com.welrevel.znzi.business.phy.bean.SelfTestDataCaliBean;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.view.ScrollTextView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthDataSaveActivity extends BaseActivity {

    /**
     * These slot codes serve three roles: request codes for startActivityForResult, the
     * KEY_REQUEST_TYPE extra sent to the photo screen, and the Message.type values that onRefresh
     * matches on.
     */
    public static final int CODE_PRESSURE_1 = 11;
    public static final int CODE_PRESSURE_2 = 12;
    public static final int CODE_PRESSURE_3 = 13;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.centerText)
    ScrollTextView centerText;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.iv_point_menu)
    ImageView ivPointMenu;
    @BindView(R.id.iv_add_follow)
    ImageView ivAddFollow;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ivComplaint)
    ImageView ivComplaint;
    @BindView(R.id.iv_daily_date)
    ImageView ivDailyDate;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivMoreMenu)
    ImageView ivMoreMenu;
    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    @BindView(R.id.ivRotaScreen)
    ImageView ivRotaScreen;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.llOrderToolRely)
    LinearLayout llOrderToolRely;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.diabetesYes)
    RadioButton diabetesYes;
    @BindView(R.id.diabetesNo)
    RadioButton diabetesNo;
    @BindView(R.id.diabetesGroup)
    RadioGroup diabetesGroup;
    @BindView(R.id.smokingGroup)
    RadioGroup smokingGroup;
    @BindView(R.id.llPressure1)
    LinearLayout llPressure1;
    @BindView(R.id.llPressure2)
    LinearLayout llPressure2;
    @BindView(R.id.llPressure3)
    LinearLayout llPressure3;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.famh_yes)
    RadioButton famhYes;
    @BindView(R.id.famh_never)
    RadioButton famhNever;
    @BindView(R.id.famhGroup)
    RadioGroup famhGroup;
    @BindView(R.id.smoking_never)
    RadioButton smokingNever;
    @BindView(R.id.smoking_yes)
    RadioButton smokingYes;
    @BindView(R.id.smoking_no)
    RadioButton smokingNo;
    @BindView(R.id.drink_one_less)
    RadioButton drinkOneLess;
    @BindView(R.id.drink_five)
    RadioButton drinkFive;
    @BindView(R.id.drink_four)
    RadioButton drinkFour;
    @BindView(R.id.drinkGroup)
    RadioGroup drinkGroup;
    @BindView(R.id.activity_four)
    RadioButton activityFour;
    @BindView(R.id.activity_twe_less)
    RadioButton activityTweLess;
    @BindView(R.id.activityGroup)
    RadioGroup activityGroup;
    @BindView(R.id.btn_reminder)
    Button btnReminder;
    @BindView(R.id.llPressure1Showvalue)
    LinearLayout llPressure1Showvalue;
    @BindView(R.id.llPressure2Showvalue)
    LinearLayout llPressure2Showvalue;
    @BindView(R.id.llPressure3Showvalue)
    LinearLayout llPressure3Showvalue;
    @BindView(R.id.tvPressure1Add)
    TextView tvPressure1Add;
    @BindView(R.id.tvPressure1Hint)
    TextView tvPressure1Hint;
    @BindView(R.id.tvPressure2Add)
    TextView tvPressure2Add;
    @BindView(R.id.tvPressure2Hint)
    TextView tvPressure2Hint;
    @BindView(R.id.tvPressure3Add)
    TextView tvPressure3Add;
    @BindView(R.id.tvPressure3Hint)
    TextView tvPressure3Hint;
    /**
     * Request body for both save calls. It is seeded with the user id in onCreate and filled by
     * the radio-group listeners under the KEY_ constants below, and save adds pressureAvg. A key
     * that is missing means that question was never answered.
     */
    private HashMap<String, String> mParams = new HashMap<>();
    /**
     * Systolic/diastolic pairs for slots one to three. A value of 0 means not entered, and
     * refreshHint, the slot guards and save all rely on that.
     */
    private int mPressureHigh1, mPressureHigh2, mPressureHigh3;
    private int mPressureLower1, mPressureLower2, mPressureLower3;

    /**
     * Slot the bottom sheet was last opened for. It is set by the slot click listeners and read
     * later by the sheet's buttons.
     */
    private int requestCode;

    /**
     * Parameter names written into mParams. save checks that all five are present before posting.
     */
    public static final String KEY_TANGNIAOBING_HISTORY = "famh";
    public static final String KEY_TANGNIAOBING = "isDia";
    public static final String KEY_SMOKE = "isSmoking";
    public static final String KEY_DRINK = "drink";
    public static final String KEY_ACTIVITY = "Act";
    /**
     * Extra names under which InputBloodPressureActivity's result intent carries the two readings.
     */
    public static final String KEY_PRESSURE_HIGH = "key_pressure_high";
    public static final String KEY_PRESSURE_LOWER = "key_pressure_lower";

    /**
     * Extra that tells TakePhotoRangeActivity which slot code to report back.
     */
    public static final String KEY_REQUEST_TYPE = "type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_data_save);
        ButterKnife.bind(this);
        setInit();
        // Registration lasts until onDestroy, so Message events posted while the photo screen is
        // on top still reach onRefresh.
        EventBus.getDefault().register(this);
        // Every save request carries this id, taken from GlobalApp.
        mParams.put(Content.userId, GlobalApp.getInstance().getUserid());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText(getString(R.string.calibration_hint_01));

        // Loads the stored answers asynchronously, so the radio buttons may be checked some time
        // after the screen appears.
        checkDataCali();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        mImmersionBar.titleBar(toolbar)
                .init();
    }

    /**
     * Posts the user id to getUserVideoParam and hands any returned data to initSelect. Network or
     * parse failures only show the error text; nothing is prefilled.
     */
    private void checkDataCali() {
        showLoding();
        HashMap<String, String> params = new HashMap<>();
        // This request reads the id from the ACache store, while mParams takes it from GlobalApp.
        String userId = ACache.get(this).getAsString(Content.userId);
        params.put(Content.userId, userId);
        MyOkHttp.get().postJsonD(BaseUrl.getUserVideoParam, params, new MyGsonResponseHandler<SelfTestDataCaliBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, SelfTestDataCaliBean selfTestDataCali) {
                dismissLoding();
                // Only a "0" code with non-null data prefills anything. Other codes are ignored
                // without a message.
                if ("0".equals(selfTestDataCali.getCode())) {
                    SelfTestDataCaliBean.DataBean data = selfTestDataCali.getData();
                    if (data != null) {
                        initSelect(data);
                    }
                }
            }
        });
    }

    /**
     * Checks the radio button for each stored code. Calling setChecked fires that group's
     * OnCheckedChangeListener, so once setListener has attached the listeners, prefilled answers
     * also land in mParams and count as answered in save. A code outside the listed cases leaves
     * that group as it was.
     */
    private void initSelect(SelfTestDataCaliBean.DataBean data) {
        String diabetes = data.getIsDia();
        switch (diabetes) {
            case "0":
                diabetesNo.setChecked(true);
                break;
            case "1":
                diabetesYes.setChecked(true);
                break;
        }
        String isSmoking = data.getIsSmoking();
        // Here "1" maps to smokingNo and "2" to smokingYes, matching the codes the smokingGroup
        // listener produces, so the round trip is stable.
        switch (isSmoking) {
            case "0":
                smokingNever.setChecked(true);
                break;
            case "1":
                smokingNo.setChecked(true);
                break;
            case "2":
                smokingYes.setChecked(true);
                break;
        }
        String famh = data.getFamh();
        switch (famh) {
            case "0":
                famhNever.setChecked(true);
                break;
            case "1":
                famhYes.setChecked(true);
                break;
        }
        String drink = data.getDrink();
        switch (drink) {
            case "0":
                drinkOneLess.setChecked(true);
                break;
            case "1":
                drinkFour.setChecked(true);
                break;
            case "2":
                drinkFive.setChecked(true);
                break;
        }
        String act = data.getAct();
        // As in the activityGroup listener, "0" maps to activityFour and "1" to activityTweLess.
        switch (act) {
            case "0":
                activityFour.setChecked(true);
                break;
            case "1":
                activityTweLess.setChecked(true);
                break;
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        back.setVisibility(View.VISIBLE);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each group listener maps the checked id to the code string sent to the server. Any other
        // id, such as -1 when a group's check is cleared, becomes "99", which still counts as
        // present for save.
        diabetesGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            String param;
            if (i == R.id.diabetesYes) {
                param = "1";
            } else if (i == R.id.diabetesNo) {
                param = "0";
            } else {
                param = "99";
            }
            mParams.put(KEY_TANGNIAOBING, param);
        });

        smokingGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            String param;
            if (i == R.id.smoking_never) {
                param = "0";
            } else if (i == R.id.smoking_no) {
                param = "1";
            } else if (i == R.id.smoking_yes) {
                param = "2";
            } else {
                param = "99";
            }
            mParams.put(KEY_SMOKE, param);
        });

        famhGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            String param;
            if (i == R.id.famh_never) {
                param = "0";
            } else if (i == R.id.famh_yes) {
                param = "1";
            } else {
                param = "99";
            }
            mParams.put(KEY_TANGNIAOBING_HISTORY, param);
        });

        drinkGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            String param;
            if (i == R.id.drink_one_less) {
                param = "0";
            } else if (i == R.id.drink_four) {
                param = "1";
            } else if (i == R.id.drink_five) {
                param = "2";
            } else {
                param = "99";
            }
            mParams.put(KEY_DRINK, param);
        });
        activityGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            String param;
            if (i == R.id.activity_twe_less) {
                param = "1";
            } else if (i == R.id.activity_four) {
                param = "0";
            } else {
                param = "99";
            }
            mParams.put(KEY_ACTIVITY, param);
        });

        // Slot one has no guard; it is always the first reading to enter.
        llPressure1.setOnClickListener(view -> {
            requestCode = CODE_PRESSURE_1;
            showChooseDialog();
        });
        llPressure2.setOnClickListener(view -> {
            // Slot two opens only after slot one has at least one nonzero value. Slot three is
            // gated on slot two in the same way, which keeps readings filling from the first slot
            // onward.
            if (mPressureHigh1 == 0 && mPressureLower1 == 0) {
                ToastUtils.showShort(HealthDataSaveActivity.this, getString(R.string.health_data_save_hint_17));
                return;
            }
            requestCode = CODE_PRESSURE_2;
            showChooseDialog();
        });
        llPressure3.setOnClickListener(view -> {
            if (mPressureLower2 == 0 && mPressureHigh2 == 0) {
                ToastUtils.showShort(HealthDataSaveActivity.this, getString(R.string.health_data_save_hint_18));
                return;
            }
            requestCode = CODE_PRESSURE_3;
            showChooseDialog();
        });

        tvSave.setOnClickListener(view -> save());
        // Sets the initial visibility of the three slots before any reading exists, so each shows
        // its add text.
        refreshHint();
    }

    /**
     * Builds a fresh bottom sheet on each call. Both options dismiss the sheet and pass on the
     * requestCode that was current when the option was tapped.
     */
    private void showChooseDialog() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View view = View.inflate(this, R.layout.bottom_sheet_choose_type, null);
        TextView tvAuto = view.findViewById(R.id.tvAuto);
        TextView tvPhoto = view.findViewById(R.id.tvPhoto);
        tvAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
                jumpAutoRecordActivity(requestCode);
            }
        });
        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
                jumpPhotoRecordActivity(requestCode);
            }
        });
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /**
     * Starts the entry screen for a result. The value comes back through onActivityResult under
     * the same slot code.
     */
    void jumpAutoRecordActivity(int requestCode) {
        Intent intent = new Intent(this, InputBloodPressureActivity.class);
        intent.putExtra("key_not_save", true);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Started without a result, so onActivityResult never sees this path. onRefresh receives
     * Message events whose type can carry the slot code passed here.
     */
    void jumpPhotoRecordActivity(int requestCode) {
        Intent intent = new Intent(this, TakePhotoRangeActivity.class);
        intent.putExtra("key_not_save", true);
        intent.putExtra(KEY_REQUEST_TYPE, requestCode);
        startActivity(intent);
    }

    /**
     * Stores the returned pair in the slot named by the request code. A missing extra reads as 0,
     * which refreshHint shows as empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results leave the stored readings untouched.
        if (resultCode != RESULT_OK) return;
        if (data == null) return;
        switch (requestCode) {
            case CODE_PRESSURE_1:
                mPressureHigh1 = data.getIntExtra(KEY_PRESSURE_HIGH, 0);
                mPressureLower1 = data.getIntExtra(KEY_PRESSURE_LOWER, 0);
                break;
            case CODE_PRESSURE_2:
                mPressureHigh2 = data.getIntExtra(KEY_PRESSURE_HIGH, 0);
                mPressureLower2 = data.getIntExtra(KEY_PRESSURE_LOWER, 0);
                break;
            case CODE_PRESSURE_3:
                mPressureHigh3 = data.getIntExtra(KEY_PRESSURE_HIGH, 0);
                mPressureLower3 = data.getIntExtra(KEY_PRESSURE_LOWER, 0);
                break;
        }
        refreshHint();
    }

    /**
     * Shows a slot's reading only when both its values are nonzero. For example, 120 and 80
     * display as "120/80"; a pair with either value 0 shows the add text instead.
     */
    private void refreshHint() {
        if (mPressureHigh1 == 0 || mPressureLower1 == 0) {
            llPressure1Showvalue.setVisibility(View.GONE);
            tvPressure1Add.setVisibility(View.VISIBLE);
        } else {
            llPressure1Showvalue.setVisibility(View.VISIBLE);
            tvPressure1Add.setVisibility(View.GONE);
            tvPressure1Hint.setText(mPressureHigh1 + "/" + mPressureLower1);
        }
        if (mPressureHigh2 == 0 || mPressureLower2 == 0) {
            llPressure2Showvalue.setVisibility(View.GONE);
            tvPressure2Add.setVisibility(View.VISIBLE);
        } else {
            llPressure2Showvalue.setVisibility(View.VISIBLE);
            tvPressure2Add.setVisibility(View.GONE);
            tvPressure2Hint.setText(mPressureHigh2 + "/" + mPressureLower2);
        }
        if (mPressureHigh3 == 0 || mPressureLower3 == 0) {
            llPressure3Showvalue.setVisibility(View.GONE);
            tvPressure3Add.setVisibility(View.VISIBLE);
        } else {
            llPressure3Showvalue.setVisibility(View.VISIBLE);
            tvPressure3Add.setVisibility(View.GONE);
            tvPressure3Hint.setText(mPressureHigh3 + "/" + mPressureLower3);
        }
    }

    /**
     * Runs on the main thread so it can update the views. Types other than the three slot codes
     * change no reading, but the hints are still refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Message message) {
        if (message == null) return;
        switch (message.type) {
            case CODE_PRESSURE_1:
                mPressureHigh1 = message.getHighValue();
                mPressureLower1 = message.getLowerValue();
                break;
            case CODE_PRESSURE_2:
                mPressureHigh2 = message.getHighValue();
                mPressureLower2 = message.getLowerValue();
                break;
            case CODE_PRESSURE_3:
                mPressureHigh3 = message.getHighValue();
                mPressureLower3 = message.getLowerValue();
                break;
        }
        refreshHint();
    }


    /**
     * Needs all five answers and both values of slot one; otherwise it shows a hint and returns
     * without posting. Empty slots add 0 to the sums below.
     */
    private void save() {
        if (!mParams.containsKey(KEY_ACTIVITY)
                || !mParams.containsKey(KEY_DRINK)
                || !mParams.containsKey(KEY_SMOKE)
                || !mParams.containsKey(KEY_TANGNIAOBING)
                || !mParams.containsKey(KEY_TANGNIAOBING_HISTORY)
                || mPressureHigh1 == 0 || mPressureLower1 == 0) {
            ToastUtils.showShort(HealthDataSaveActivity.this, getString(R.string.health_data_save_hint_19));
            return;
        }
        // the number of readings is taken from the high values and used for both averages
        int count = 1;
        if (mPressureHigh2 != 0) {
            count++;
        }
        if (mPressureHigh3 != 0) {
            count++;
        }
        // Integer division truncates. For example, readings 120/80 and 130/85 with slot three
        // empty give count 2, a high average of 250/2 = 125 and a low average of 165/2 = 82.
        int pressureAvgHigh = (mPressureHigh1 + mPressureHigh2 + mPressureHigh3) / count;
        int pressureAvgLower = (mPressureLower1 + mPressureLower2 + mPressureLower3) / count;
        // Stored in mParams so it goes out in this request and can be read back for the next
        // screen.
        mParams.put("pressureAvg", pressureAvgHigh + "/" + pressureAvgLower);
        startLoading(getResources().getString(R.string.saving));
        // The spinner is stopped before the response is parsed, so it closes on every outcome.
        MyOkHttp.get().postJsonD(BaseUrl.saveUserVideoParam, mParams, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                stopLoading();
                try {
                    // getString throws JSONException when "code" is absent, and that is caught
                    // below and reported as a load error.
                    String code = jsonObject.getString("code");
                    if (TextUtils.isEmpty(code)) {
                        onError(
                                getString(R.string.state_load_error));
                        return;
                    }
                    // Success opens HealthTestCalibrationActivity with the average under the
                    // "pressuerAvg" key and closes this screen. Code "1" shows the server's msg,
                    // and any other code shows the generic error.
                    if (code.equals("0")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("pressuerAvg", mParams.get("pressureAvg"));
                        IntentUtils.getDefault().startActivity(HealthDataSaveActivity.this,
                                HealthTestCalibrationActivity.class, bundle);
                        finish();
                    } else if (code.equals("1")) {
                        ToastUtils.showShort(HealthDataSaveActivity.this, jsonObject.getString("msg"));
                    } else {
                        onError(
                                getString(R.string.state_load_error));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(getString(R.string.state_load_error));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                stopLoading();
                onError(error_msg);
            }
        });
    }

    /**
     * Every save failure path ends here as a short toast. The screen stays open so the user can
     * retry.
     */
    private void onError(String error_msg) {
        ToastUtils.showShort(HealthDataSaveActivity.this, error_msg);
    }

    /**
     * Event payload for onRefresh. type should be one of the CODE_PRESSURE_ values; highValue and
     * lowerValue become that slot's pair. There is no setter validation, so zeros are stored as
     * given and shown as empty.
     */
    public static class Message {
        private int type;
        private int highValue;
        private int lowerValue;

        public int getHighValue() {
            return highValue;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setHighValue(int highValue) {
            this.highValue = highValue;
        }

        public int getLowerValue() {
            return lowerValue;
        }

        public void setLowerValue(int lowerValue) {
            this.lowerValue = lowerValue;
        }
    }
}
