/*
 * Records one drink entry: the user picks one of three drink types and one of three amount units,
 * enters a count, sets a date and time, optionally takes a photo, and the lot is uploaded as a
 * user record. initView seeds the selections and the date fields, setListener wires the save
 * button, and saveData turns the stored year, month, day, hour and minute strings, the chosen type
 * and the converted amount into request parameters. The photo path runs through openCameraAndPick,
 * the permission callbacks, capturePhoto and onActivityResult, and leaves its result in
 * selectedImgUri for saveData to read. A successful save posts two EventBus events and closes the
 * screen.
 */
package com.welrevel.znzi.business.phy.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myutil.DeviceUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.view.transformation.RoundedCornersTransformation;
import com.welrevel.znzi.widget.CommonAlertDialog;
import com.welrevel.znzi.widget.DateTimeSelectDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class InputDrinkActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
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
    @BindView(R.id.tvBaiJiu)
    TextView tvBaiJiu;
    @BindView(R.id.tvPiJiu)
    TextView tvPiJiu;
    @BindView(R.id.tvHongJiu)
    TextView tvHongJiu;
    @BindView(R.id.tvMl)
    TextView tvMl;
    @BindView(R.id.tvPing500Ml)
    TextView tvPing500Ml;
    @BindView(R.id.tvLiang50)
    TextView tvLiang50;
    @BindView(R.id.timeName)
    TextView timeName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.timeLay)
    LinearLayout timeLay;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.rlTimeRely)
    RelativeLayout rlTimeRely;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.etValue)
    EditText etValue;
    @BindView(R.id.ivBadge)
    ImageView ivBadge;
    @BindView(R.id.ivPic)
    ImageView ivPic;
    /**
     * Both the camera and the external-storage write permission must be held before capturePhoto
     * runs; onPermissionsGranted compares the granted count against this array's length.
     */
    private String[] needShootPermissionPerms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Passed to EasyPermissions when asking, and checked again in onPermissionsGranted so only
     * this request opens the camera.
     */
    private static final int CODE_REQUEST_PERMISSION = 10001;
    private static final int CODE_IMG_SHOOT = 10003;//拍照获取
    private String intentDate;
    /**
     * Output location handed to the camera app. It is set before the camera starts, cleared when
     * the capture is not confirmed, and read by saveData to find the file to upload.
     */
    private Uri selectedImgUri;
    private DateTimeSelectDialog dateTimeSelectDialog;
    /**
     * The five date-time parts are written only by updateDateTime and concatenated by saveData, so
     * they must be set before a save; initView sets them on every path.
     */
    private String year;
    private String month;
    private String day;
    private String hour;
    private String minute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_drinking);
        ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText(getString(R.string.input_drink_jiu));
        timeName.setText(getString(R.string.record_date));
        // Preselecting one type and one unit means the save handler always finds a choice.
        setTypeSelect(tvBaiJiu);
        setValueSelect(tvLiang50);
        tvBaiJiu.setOnClickListener(this::setTypeSelect);
        tvPiJiu.setOnClickListener(this::setTypeSelect);
        tvHongJiu.setOnClickListener(this::setTypeSelect);
        tvMl.setOnClickListener(this::setValueSelect);
        tvPing500Ml.setOnClickListener(this::setValueSelect);
        tvLiang50.setOnClickListener(this::setValueSelect);
        // Optional "date" extra in yyyyMMdd form; when present it supplies the day while hour and
        // minute come from the clock, otherwise every part is the current time.
        intentDate = getIntent().getStringExtra("date");
        findViewById(R.id.llSelect).setOnClickListener(view -> {
            openCameraAndPick();
        });
        if (!StringUtils.isEmpty(intentDate)) {
            updateDateTime(Utils.getYearForDate(intentDate, "yyyyMMdd")
                    , Utils.getMonthForDate(intentDate, "yyyyMMdd")
                    , Utils.getDayForDate(intentDate, "yyyyMMdd")
                    , Utils.getNowHour()
                    , Utils.getNowMinute());
        } else {
            updateDateTime(Utils.getNowYear()
                    , Utils.getNowMonth()
                    , Utils.getNowDay()
                    , Utils.getNowHour()
                    , Utils.getNowMinute());
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        back.setOnClickListener(view -> finish());
        rlTimeRely.setOnClickListener(v -> {
            showSelectTimeDialog();
        });
        btnSave.setOnClickListener(v -> {
            // An empty entry or a count of 0 ends the save silently, with no request and no toast.
            String drinkTimes = etValue.getText().toString().trim();
            if (drinkTimes.isEmpty())
                return;
            int times = Integer.parseInt(drinkTimes);
            if (times == 0)
                return;
            // The type code defaults to "1", which is what tvHongJiu yields, and becomes "3" for
            // tvPiJiu or "2" for tvBaiJiu.
            String typeCode = "1";
            if (tvPiJiu.isSelected())
                typeCode = "3";
            else if (tvBaiJiu.isSelected())
                typeCode = "2";
            // The count is sent unchanged for tvMl, multiplied by 500 for tvPing500Ml and by 50
            // otherwise; an entry of 3 with tvLiang50 sends 150, and 2 with tvPing500Ml sends
            // 1000.
            if (!tvMl.isSelected()) {
                if (tvPing500Ml.isSelected())
                    times = times * 500;
                else
                    times = times * 50;
            }
            saveData(typeCode, times);
        });
    }

    /**
     * Shows the loader, builds the form fields and the optional image, and uploads them; the
     * success, failure and network-error callbacks each dismiss the loader.
     */
    private void saveData(String typeCode, int times) {
        showLoding();
        Map<String, String> params = new HashMap<>();
        params.put(Content.userId, GlobalApp.getInstance().getUserid());
        params.put("type", "10");
        params.put("exerciseType", typeCode);
        // measuringTime is the five stored parts joined in order, with "00" appended as seconds.
        params.put("measuringTime", year + month + day + hour + minute + "00");
        params.put("val1", times + "");
        Map<String, File[]> files = new HashMap<>();
        if (selectedImgUri != null) {
            String imgUri = selectedImgUri.toString();
            File img;
            if (imgUri.contains("content://com.welrevel.znzi.fileprovider/my_images")) {
                img = new File(Utils.getFileProviderUriToPath(Uri.parse(imgUri), this));
            } else
                img = Utils.getExternalUriToFile(Uri.parse(imgUri), this);
            // The image is attached only when the file resolved and exists, so a photo that was
            // never written is dropped and the record is still sent.
            if (img != null && img.exists())
                files.put("img", new File[]{img});
        }
        MyOkHttp.get().uploadZNZi(this, BaseUrl.insertUserRecord, "", "", "", "", "", params, files, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dismissLoding();
                try {
                    // Only code "0" counts as success. An empty or other code shows the load-error
                    // toast, and a response without "code" throws JSONException, which ends in the
                    // same toast.
                    String re = response.getString("code");
                    if (TextUtils.isEmpty(re)) {
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                    } else if (re.equals("0")) {
                        ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.save_data_success_title));
                        // Tells DrinkDayFragment and the home-screen listener to refresh before
                        // this screen finishes.
                        EventBus.getDefault().post(new DrinkDayFragment.DrinkMessage(1));
                        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                        finish();
                    } else {
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showShort(InputDrinkActivity.this, error_msg);
            }

            @Override
            public void netError() {
                dismissLoding();
                ToastUtils.showShort(InputDrinkActivity.this, getString(R.string.network_error_hint));
            }

            @Override
            public void onGoLogin(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * The dialog is built once, seeded from the fields as they stand at the first open. Later
     * opens show the same instance without reseeding, and each selection flows back through
     * updateDateTime.
     */
    private void showSelectTimeDialog() {
        if (dateTimeSelectDialog == null) {
            dateTimeSelectDialog = new DateTimeSelectDialog(this,
                    Utils.toInt(this.year),
                    Utils.toInt(this.month),
                    Utils.toInt(this.day),
                    Utils.toInt(this.hour),
                    Utils.toInt(this.minute));
            dateTimeSelectDialog.setOnSelectedDateListener((yy, mm, dd, hh, min) -> updateDateTime(yy, mm, dd, hh, min));
        }
        dateTimeSelectDialog.show();
    }

    /**
     * Redraws the labels as yy/mm/dd and hh:min along with storing the parts.
     */
    private void updateDateTime(String yy, String mm, String dd, String hh, String min) {
        year = yy;
        month = mm;
        day = dd;
        hour = hh;
        minute = min;
        tvDate.setText(String.format("%1$s/%2$s/%3$s", yy, mm, dd));
        tvTime.setText(String.format("%1$s:%2$s", hh, min));
    }

    /**
     * Acts as a single-choice group: it clears all three type views, then selects and whitens the
     * tapped one. The cast holds because the method is attached only to TextViews.
     */
    private void setTypeSelect(View view) {
        tvBaiJiu.setSelected(false);
        tvHongJiu.setSelected(false);
        tvPiJiu.setSelected(false);
        tvBaiJiu.setTextColor(Color.parseColor("#666666"));
        tvHongJiu.setTextColor(Color.parseColor("#666666"));
        tvPiJiu.setTextColor(Color.parseColor("#666666"));
        view.setSelected(true);
        ((TextView) view).setTextColor(Color.parseColor("#ffffff"));

    }

    /**
     * The same single-choice logic for the three unit views, whose selection the save handler
     * converts into the amount sent.
     */
    private void setValueSelect(View view) {
        tvMl.setSelected(false);
        tvPing500Ml.setSelected(false);
        tvLiang50.setSelected(false);
        tvMl.setTextColor(Color.parseColor("#666666"));
        tvPing500Ml.setTextColor(Color.parseColor("#666666"));
        tvLiang50.setTextColor(Color.parseColor("#666666"));
        view.setSelected(true);
        ((TextView) view).setTextColor(Color.parseColor("#ffffff"));

    }

    /**
     * With both permissions held the camera opens at once. Otherwise an explanation dialog comes
     * first, and only its confirm button asks the system, whose answer arrives in
     * onPermissionsGranted or onPermissionsDenied; cancel does nothing.
     */
    private void openCameraAndPick() {
        if (EasyPermissions.hasPermissions(this, needShootPermissionPerms)) {
            //从相机获取
            capturePhoto();
        } else {
            showPermissionsTipDialog("权限申请提示",
                    "请授权我们访问您的相机和存储权限，以便我们可以使用该功能读取相册图片或拍照用于更换头像、发布动态、监测血压以及上传照片等。拒绝或取消授权不影响使用其他服务。",
                    new CommonAlertDialog.MakeSureClickListener() {
                        @Override
                        public void SureClick() {
                            EasyPermissions.requestPermissions(InputDrinkActivity.this, getResources().getString(R.string.CameraTip), CODE_REQUEST_PERMISSION, needShootPermissionPerms);
                        }

                        @Override
                        public void CancelClick() {
                        }
                    });
        }
    }

    public void capturePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            File tempFile = createImageFile();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                selectedImgUri = FileProvider.getUriForFile(this, "com.welrevel.znzi.fileprovider", tempFile);
            } else {
                selectedImgUri = Uri.fromFile(tempFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, selectedImgUri);
            startActivityForResult(intent, CODE_IMG_SHOOT);
        }
    }

    /**
     * Returns a path only; the file is not created here but written by the camera app. The name is
     * the current time to the second plus ".jpg", so two captures in the same second share a name.
     */
    private File createImageFile() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault());
        String imageFileName = sdf.format(new Date());
        imageFileName = imageFileName + ".jpg";
        File image = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES, imageFileName);
        return image;
    }

    /**
     * Captures only when this request code came back with every requested permission granted; any
     * other result points the user to settings.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == CODE_REQUEST_PERMISSION && perms.size() == needShootPermissionPerms.length) {
            capturePhoto();
        } else {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.permissions_go_setting);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        ToastUtils.showShort(GlobalApp.getContext(), R.string.permissions_error_hint);
    }

    /**
     * On a confirmed capture the photo is shown in ivPic with 6dp rounded corners and the badge
     * appears; any other result clears selectedImgUri so saveData uploads no image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CODE_IMG_SHOOT:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        if (selectedImgUri != null) {
                            Glide.with(this)
                                    .load(selectedImgUri)
                                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DeviceUtils.dip2px(GlobalApp.getContext(), 6))).placeholder(R.mipmap.icon_custom_food_default).error(R.mipmap.icon_custom_food_default))
                                    .into(ivPic);
                            showBadge(true);
                        } else
                            showBadge(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    selectedImgUri = null;
                break;
        }

    }

    /**
     * Hiding the badge also resets ivPic to the upload placeholder icon.
     */
    private void showBadge(boolean show) {
        if (show) {
            ivBadge.setVisibility(View.VISIBLE);
        } else {
            ivBadge.setVisibility(View.GONE);
            ivPic.setImageResource(R.mipmap.icon_upload_food_img);
        }
    }
}
