/*
 * Lets the user record a blood pressure reading from a photo whose path arrives in the launching
 * Intent. The image is shown, re-encoded as JPEG into app-private storage and uploaded for
 * recognition, and the returned high, low and heart-rate values reach the three input fields
 * through a Handler message. The user can correct those values, pick a measurement time and save.
 * Saving checks the heart rate and the pressure pair, then sends the values with the cached user
 * id and the chosen time, posting refresh events on success. The temporary JPEG, and the source
 * photo when it was captured for this screen, are deleted after recognition and again on destroy.
 */
package com.welrevel.znzi.business.phy.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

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
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.Mine.adapter.InputTimeAdapter;
import com.welrevel.znzi.business.Mine.bean.BloodDetailsListBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.widget.CommonAlertDialog;
import com.welrevel.znzi.widget.DateTimeSelectDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BloodPressurePhotoActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    ScrollTextView centerText;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.ivRotaScreen)
    ImageView ivRotaScreen;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.iv_add_follow)
    ImageView ivAddFollow;
    @BindView(R.id.iv_point_menu)
    ImageView ivPointMenu;
    @BindView(R.id.iv_daily_date)
    ImageView ivDailyDate;
    @BindView(R.id.ivComplaint)
    ImageView ivComplaint;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivMoreMenu)
    ImageView ivMoreMenu;
    @BindView(R.id.llOrderToolRely)
    LinearLayout llOrderToolRely;
    @BindView(R.id.btn_reminder)
    Button btnReminder;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Read from the "key_not_save" extra; when true, saveBloodValue still runs its checks but
     * returns before any request is sent.
     */
    private boolean mIsNotSave = false;
    @BindView(R.id.sourceImg)
    ImageView sourceImg;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.rlTimeRely)
    RelativeLayout rlTimeRely;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.hightTv)
    TextView hightTv;
    @BindView(R.id.unitTv01)
    TextView unitTv01;
    @BindView(R.id.lowTv)
    TextView lowTv;
    @BindView(R.id.unitTv02)
    TextView unitTv02;
    @BindView(R.id.hightValue)
    EditText hightValue;
    @BindView(R.id.lowValue)
    EditText lowValue;
    @BindView(R.id.heartValue)
    EditText heartValue;
    @BindView(R.id.rgSelect)
    RadioGroup rgSelect;
    private String intentData;
    private List<BloodDetailsListBean.BloodListBean> mTimeStatus;
    private BloodDetailsListBean.BloodListBean bloodListBean;
    private InputTimeAdapter adapter;
    private Unbinder mUnbinder;
    /**
     * The selected measurement time as strings, written only by updateDateTime and concatenated
     * as-is by getSelectDate and getSelectDateSimple.
     */
    private String year;
    private String month;
    private String day;
    private String hour;
    private String minute;
    float data;
    /**
     * Path from the "data" extra, used to show the image, as the upload source and by deletePhoto.
     */
    private String filepath;
    int type = 0;
    /**
     * Only when this is true does deletePhoto remove the file at filepath; otherwise the source
     * file is left in place.
     */
    private boolean isCapture = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_blood_pressure);
        mUnbinder = ButterKnife.bind(this);
        setInit();
    }

    /**
     * 初始化沉浸式
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).keyboardEnable(true) .init();
    }
    /**
     * 获取初始化的数据
     */
    @Override
    protected void initData() {
        super.initData();
        mIsNotSave = getIntent().getBooleanExtra("key_not_save", false);
        isCapture = getIntent().getBooleanExtra("isCapture", false);
        type = getIntent().getIntExtra("type", 0);
        Intent intent = getIntent();
        if (null != intent) {
            filepath = intent.getStringExtra("data");
            // BitmapFactory.decodeFile returns null for a missing or undecodable file, which
            // leaves the preview empty.
            Bitmap bitmap = BitmapFactory.decodeFile(filepath);
            sourceImg.setImageBitmap(bitmap);
        }
        // The measurement time starts at the current time until the user picks another.
        updateDateTime(Utils.getNowYear(), Utils.getNowMonth(), Utils.getNowDay(), Utils.getNowHour(), Utils.getNowMinute());

        // Recognition starts as soon as the screen opens, so the fields are filled without any
        // user action.
        upLoadHeadPicture(new File(filepath));
    }

    /**
     * Stores the parts and shows them as "year/month/day" and "hour:minute". Values from the
     * dialog come through String.valueOf without zero padding, so a month of 5 is stored and sent
     * as "5", not "05".
     */
    private void updateDateTime(String year, String month, String day, String hour, String minute) {

        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        tvDate.setText(String.format("%1$s/%2$s/%3$s", year, month, day));
        tvTime.setText(String.format("%1$s:%2$s", hour, minute));
    }

    private DateTimeSelectDialog dateTimeSelectDialog;

    /**
     * Builds the measureTime value by joining the parts with no separators and appending the
     * current second from Utils.
     */
    private String getSelectDate() {
        return year + month + day + hour + minute + Utils.getNowSecond();
    }

    /**
     * Date-only key carried by the "blood_pressure_input_callback" event after a successful save.
     */
    private String getSelectDateSimple() {
        return year + month + day;
    }

    private void showSelectTimeDialog() {
        // The dialog is created once and seeded with the time stored at its first opening; later
        // taps reuse the same instance.
        if (null == dateTimeSelectDialog) {
            dateTimeSelectDialog = new DateTimeSelectDialog(this,
                    Utils.toInt(year),
                    Utils.toInt(month),
                    Utils.toInt(day),
                    Utils.toInt(hour),
                    Utils.toInt(minute));

            dateTimeSelectDialog.setOnSelectedDateListener((year, month, day, hour, minute) ->
                    updateDateTime(String.valueOf(year),
                            String.valueOf(month),
                            String.valueOf(day),
                            String.valueOf(hour),
                            String.valueOf(minute)));
        }
        dateTimeSelectDialog.show();
    }

    /**
     * 初始化界面
     */
    @Override
    protected void initView() {
        super.initView();
        centerText.setText(R.string.blood_pressure_input_title);
    }

    @OnClick({R.id.back, R.id.btn_save, R.id.rlTimeRely})
    public void onClick(View view) {
        if (AntiDoubleUtils.isInvalidClick(view)) return;
        switch (view.getId()) {
            case R.id.rlTimeRely:
                showSelectTimeDialog();
                break;
            case R.id.btn_save:
                // An empty or non-numeric heart rate makes Save return silently, with no message
                // and no request.
                int s;
                try {
                     s = Integer.parseInt(heartValue.getText().toString());
                } catch (Exception e) {
                    return;
                }
                // Only values from 50 to 150 inclusive save directly: 151 and 49 each ask for
                // confirmation, and Cancel does nothing.
                if(s > 150) {
                    CommonAlertDialog alert = new CommonAlertDialog(this);
                    alert.setContent("您识别到的心率值偏高，请确认是否保存数据？");
                    alert.setOk("保存");
                    alert.setCancel("取消");
                    alert.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                        @Override
                        public void SureClick() {
                            saveBloodValue();
                        }

                        @Override
                        public void CancelClick() {
                        }
                    });
                    alert.show();
                } else if(s < 50) {
                    CommonAlertDialog alert = new CommonAlertDialog(this);
                    alert.setContent("您识别到的心率值偏低，请确认是否保存数据？");
                    alert.setOk("保存");
                    alert.setCancel("取消");
                    alert.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                        @Override
                        public void SureClick() {
                            saveBloodValue();
                        }

                        @Override
                        public void CancelClick() {
                        }
                    });
                    alert.show();
                } else {
                    saveBloodValue();
                }
                break;
            case R.id.back:
                // Leaving posts the same home refresh event as a successful save and always
                // reports RESULT_OK.
                EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                setResult(RESULT_OK);
                finish();
                return;
        }
    }

    private String isTaking(){
        // "1" when rbYes is checked; any other choice, including none, gives "0".
        return rgSelect.getCheckedRadioButtonId() == R.id.rbYes ? "1" : "0";
    }

    private void saveBloodValue() {
        int minValue = Utils.toInt(lowValue.getText().toString());
        int maxValue = Utils.toInt(hightValue.getText().toString());
        // Only high strictly greater than low passes: 120/80 continues, while 80/80 and 80/120
        // each show their own hint and stop.
        if (minValue == maxValue) {
            ToastUtils.showShort(this, getString(R.string.exception_hint_set_pressure_2));
            return;
        }else if(maxValue < minValue){
            ToastUtils.showShort(this, getString(R.string.exception_hint_set_pressure_1));
            return;
        }
        // The emptiness check runs on the raw text after the numeric comparison, so it decides
        // only whether a request is made.
        if (!StringUtils.isEmpty(hightValue.getText().toString()) &&
                !StringUtils.isEmpty(lowValue.getText().toString())) {
            if (mIsNotSave) {
                return;
            }
            // The loading indicator is dismissed in both callbacks below.
            showLoding();

            ACache mCache = ACache.get(this);
            String userId = mCache.getAsString(Content.userId);
            HashMap<String, String> map = new HashMap<>();
            map.put(Content.userId, userId);
            // genre and val2 are fixed values, and val1 carries the heart rate.
            map.put("genre", "2");
            map.put("bloodPressureHigh", hightValue.getText().toString());
            map.put("bloodPressureLow", lowValue.getText().toString());
            map.put("val1", heartValue.getText().toString());
            map.put("measureTime", getSelectDate());
            map.put("measureTime", getSelectDate());
            map.put("val2", "0");
            map.put("isTaking",isTaking());

            MyOkHttp.get().getJson(BaseUrl.addBloodDetails, map, "", new MyJsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {

                    dismissLoding();
                    try {
                        int code = response.getInt("code");

                        // Only code 0 finishes the screen; any other code shows a failure toast
                        // and keeps the screen open, so the user can retry.
                        if (code == 0) {
                            EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                            EventBus.getDefault().post(new RefreshEventBean("blood_pressure_input_callback", true, getSelectDateSimple()));
                            ToastUtils.showShort(GlobalApp.getContext(), R.string.save_data_success_title);
                            finish();
                        } else {
                            ToastUtils.showShort(GlobalApp.getContext(), R.string.save_data_failure_title);
                        }
                    } catch (JSONException e) {
                        // A malformed response is only logged, and the loading indicator has
                        // already been dismissed.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    dismissLoding();
                    // Shows the error text passed to onFailure as it is.
                    ToastUtils.showShort(GlobalApp.getContext(), error_msg);
                }
            });
        } else {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.please_input_content_hint);
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there.
     * Text fields are updated only through this handler, not directly from the upload callback.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Bundle bundle = (Bundle) msg.obj;
            hightValue.setText(bundle.getString("value1"));
            lowValue.setText(bundle.getString("value2"));
            heartValue.setText(bundle.getString("value3"));
            return false;
        }
    });

    /**
     * Decodes the source, re-compresses it as JPEG at quality 100 into getFilesDir, and uploads
     * that copy under the "upl_img" key. The copy is named from
     * SystemClock.currentThreadTimeMillis, the calling thread's CPU time in milliseconds.
     */
    public void upLoadHeadPicture(File file) {
        //方法体内主要执行压缩和上传图片的方法
        File ca = new File(getFilesDir().getAbsolutePath(), SystemClock.currentThreadTimeMillis() + ".jpg");
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap == null) {
                throw new IOException("decode failed");
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            FileOutputStream fos = new FileOutputStream(ca.getAbsoluteFile());
            fos.write(baos.toByteArray());
            baos.flush();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // A decode or write failure shows a toast, and the code still goes on to the upload
            // below.
            ToastUtils.showLong(GlobalApp.getContext(), "转换错误" + e);
        }

        HashMap<String, File[]> map = new HashMap<>();
        File[] file1 = new File[]{ca};
        map.put("upl_img", file1);

        showLoding();
        MyOkHttp.get().uploadParsePictures(this,BaseUrl.bloodScreenDis, "", "", "", "",
                "", null, map, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {

                dismissLoding();

                try {
                    // The code is read as a string here and compared to "0", unlike the integer
                    // read in saveBloodValue.
                    String code = response.getString("code");

                    if (code.equals("0")) {
                        // optString gives an empty string for any missing key.
                        JSONObject data = response.optJSONObject("data");
                        Message msg = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putString("value1", data.optString("highPressure"));
                        bundle.putString("value2", data.optString("lowPressure"));
                        bundle.putString("value3", data.optString("heartRate"));
                        msg.obj = bundle;
                        handler.sendMessage(msg);
                    } else {
                        ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.photo_decode_fail_hint));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Cleans up on a parse error; the cleanup after the try repeats it, and the
                    // exists checks make that repeat harmless.
                    if (ca.exists()) {
                        ca.delete();
                    }
                    deletePhoto();
                    ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.photo_decode_fail_hint));
                }

                // Runs after both branches, so the temporary JPEG and any captured photo are
                // removed once the server has answered; the preview keeps the bitmap it has
                // already decoded.
                if (ca.exists()) {
                    ca.delete();
                }
                deletePhoto();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

                // A failed upload gets the same cleanup and message as a failed recognition.
                dismissLoding();
                if (ca.exists()) {
                    ca.delete();
                }
                deletePhoto();
                ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.photo_decode_fail_hint));
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A second deletePhoto covers leaving before the upload answers; if the file is already
        // gone, the exists check skips it. Unbinding comes last, after super.onDestroy.
        deletePhoto();
        mUnbinder.unbind();
    }

    private void deletePhoto() {
        // Needs both a capture flag and a non-empty path.
        if (isCapture && !TextUtils.isEmpty(filepath)) {
            File capture = new File(filepath);
            if (capture.exists()) {
                capture.delete();
            }
        }
    }
}
