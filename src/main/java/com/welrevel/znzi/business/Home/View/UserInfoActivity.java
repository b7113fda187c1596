/*
 * Shows the profile passed in the "info" extra, lets the user edit name, sex, height, weight and
 * birthday, and posts the edits to the server on save. The TextViews hold the edited state:
 * pickers and dialogs write into them, and save reads them back and strips the unit text. Blood
 * readings are fetched in initData and again on every resume, so they refresh after the blood
 * screens launched from here close. The avatar goes through a permission check, a Matisse pick, a
 * square UCrop crop into outFile, an upload, and then a cache-free reload. Each dialog and picker
 * is built on first use, kept in a field and reused.
 */
package com.welrevel.znzi.business.Home.View;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.permissionx.guolindev.PermissionX;
import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;
import com.tsy.sdk.myutil.DeviceUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Interpret.New.custom.Glide4Engine;
import com.welrevel.znzi.business.Mine.bean.UserDeilyAboutBlood;
import com.welrevel.znzi.business.Mine.view.UserArchivesRecordActivity;
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean;
import com.welrevel.znzi.business.loginAndRegister.view.LoginActivity;
import com.welrevel.znzi.business.phy.view.PhyBloodSugarDetailsActivity;
import com.welrevel.znzi.business.phy.view.SetBloodPressureActivity;
import com.welrevel.znzi.business.phy.view.SetXueYangActivity;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;
import com.welrevel.znzi.view.CircleImageView;
import com.welrevel.znzi.view.SexView;
import com.welrevel.znzi.view.picker.BasePicker;
import com.welrevel.znzi.view.picker.ShengaoPicker;
import com.welrevel.znzi.view.picker.TizhongPicker;
import com.welrevel.znzi.widget.BirthdaySelectDialog;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class UserInfoActivity extends BaseActivity {
    private static final String TAG = "UserInfoActivity";
    /**
     * Request codes checked in onActivityResult; the blood codes are matched there only when a
     * result comes back with them.
     */
    public static final int CODE_UPDATE_NAME = 10;
    public static final int CODE_UPDATE_XUEYA = 11;
    private static final int CODE_UPDATE_XUETANG = 12;
    private static final int CODE_UPDATE_XUEYANG = 13;
    /**
     * Result extra read by onActivityResult for the new name and the three blood values.
     */
    public static final String KEY_NAME = "key_name";
    /**
     * Extra that carries the current name to NameUpdateActivity.
     */
    public static final String KEY_Text = "key_text";
    public static final String KEY_Title = "key_title";
    @BindView(R.id.rlActionbar)
    FrameLayout rlActionbar;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivTouXiang)
    CircleImageView ivTouXiang;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserSex)
    TextView tvUserSex;
    @BindView(R.id.tvUserTizhong)
    TextView tvUserTizhong;
    @BindView(R.id.tvUserShengao)
    TextView tvUserShengao;
    @BindView(R.id.tvUserBirthday)
    TextView tvUserBirthday;
    @BindView(R.id.tvUserXueya)
    TextView tvUserXueya;
    @BindView(R.id.tvXuetang)
    TextView tvXuetang;
    @BindView(R.id.tvUserxueyang)
    TextView tvUserxueyang;
    @BindView(R.id.rlArchives)
    RelativeLayout rlArchives;
    @BindView(R.id.btnSave)
    Button btnSave;
    /**
     * Dialogs and pickers start as null, are created on first click, and then reused so they keep
     * their last selection.
     */
    private BottomSheetDialog sexSelectDialog;
    private BirthdaySelectDialog birthdaySelectDialog;
    private PersonInfoBean.DataBean dataBean;
    /**
     * Birthday value sent by updateUserInfo: it starts as the bean's raw value and becomes
     * yyyy-MM-dd once the user confirms a date.
     */
    private String birthday = "";
    private ShengaoPicker shengaoPicker;
    private TizhongPicker tizhongPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no bean, so the screen closes before showData could use a null
        // dataBean.
        if (bundle == null) {
            finish();
            return;
        }
        dataBean = bundle.getParcelable("info");
        showData();
        getBloodData();
    }

    /**
     * 获取血压血糖血氧数据
     */
    private void getBloodData() {
        // Posts the cached user id; the login and network-error callbacks are empty, so in those
        // cases the blood fields keep their old text.
        Map<String, String> params = new HashMap<>();
        params.put(Content.userId, ACache.get(this).getAsString(Content.userId));
        MyOkHttp.get().postJsonD(BaseUrl.getBloodByUserIdDetails, params, new GsonResponseHandler<UserDeilyAboutBlood>() {
            @Override
            public void onSuccess(int statusCode, UserDeilyAboutBlood response) {
                /*血压*/
                tvUserXueya.setText(String.format(getResources().getString(R.string.user_info_edit_pressure_format), response.getData().getBloodPressureHigh(), response.getData().getBloodPressureLow()));
                /*血糖*/
                tvXuetang.setText(response.getData().getBloodSugar() + getString(R.string.blood_sugar_unit_hint));
                /*血氧*/
                tvUserxueyang.setText(String.format("%s%%", response.getData().getBloodOxygen()));
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(UserInfoActivity.this, error_msg);
            }

            @Override
            public void onGoLogin(int statusCode, String error_msg) {

            }

            @Override
            public void netError() {

            }
        });
    }

    private void showData() {
        tvUserName.setText(dataBean.getUserName());    //用户名
        // A sex value of "1" maps to the male label and any other value to the female label;
        // updateUserInfo maps the label back to "1"/"0".
        tvUserSex.setText(dataBean.getSex().equals("1") ? getResources().getString(R.string.sex_man) : getResources().getString(R.string.sex_woman));   //性别
        tvUserTizhong.setText(String.format(getResources().getString(R.string.user_info_edit_weight_format), dataBean.getWeight()));   //体重
        tvUserShengao.setText(String.format(getResources().getString(R.string.user_info_edit_height_format), dataBean.getHeight()));    //身高
        // The raw bean birthday is kept, so it is sent back unchanged unless the user picks a new
        // date.
        birthday = dataBean.getBirthDay();
        tvUserBirthday.setText(DateSwitchUtils.getStandardDateByLong(this, birthday, DateSwitchType.LONG));  //生日

        //加载头像
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_defult_head_img)
                .error(R.mipmap.icon_defult_head_img);
        // The avatar URL is imgBaseUrl plus the bean's relative path; the default head image shows
        // while loading and on error.
        Glide.with(this)
                .load(BaseUrl.imgBaseUrl + dataBean.getHeadImg())
                .apply(options)
                .into(ivTouXiang);
    }

    //性别点击切换
    private void onSexChange(boolean isMan) {
        tvUserSex.setText(isMan ? getResources().getString(R.string.sex_man) : getResources().getString(R.string.sex_woman));
    }

    //生日点击切换
    private void onBirthdayChange(String year, String month, String day) {
        // Display uses the digits joined with no separator, e.g. "1990"+"05"+"03" gives
        // "19900503", while the stored field gets dashes: "1990-05-03".
        tvUserBirthday.setText(DateSwitchUtils.getStandardDateByLong(this, year + month + day, DateSwitchType.LONG));
        birthday = year + "-" + month + "-" + day;
    }

    //身高点击切换
    private void onShengaoChange(String shengaoShow) {
        tvUserShengao.setText(shengaoShow);
    }

    //体重点击切换
    private void onTizhongChange(String data1, String data2) {
        // An empty second part means the picker gave a single value, which is shown as is.
        if (TextUtils.isEmpty(data2)) {
            tvUserTizhong.setText(data1);
        } else {
            // The second part counts thousandths: data1 "65" and data2 "500" give 65 + 500/1000f =
            // 65.5, which is then formatted with the weight resource.
            float tizhong = (float) (Integer.parseInt(data1) + (Integer.parseInt(data2) / 1000f));  //体重
            tvUserTizhong.setText(String.format(getResources().getString(R.string.user_info_edit_weight_format), tizhong));
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(rlActionbar).init();
    }


    /**
     * One handler covers every row; AntiDoubleUtils drops repeated clicks on a view before any
     * dialog or screen opens.
     */
    @OnClick({R.id.btnSave, R.id.rlTouXiang, R.id.rlName, R.id.rlSex, R.id.rlTizhong, R.id.rlshengao, R.id.rlBirthday, R.id.rlXuetang, R.id.rlXueya, R.id.rlXueyang, R.id.ivBack, R.id.rlArchives})
    void userClick(View view) {
        if (AntiDoubleUtils.isInvalidClick(view)) return;

        switch (view.getId()) {
            case R.id.btnSave:
                save();
                break;
            case R.id.rlTouXiang:
                startPicSelect();

                break;
            case R.id.rlName: {
                Intent intent = new Intent(this, NameUpdateActivity.class);
                // The current name goes out as KEY_Text; the edited name comes back under KEY_NAME
                // with CODE_UPDATE_NAME.
                intent.putExtra(KEY_Text, tvUserName.getText().toString().trim());
                startActivityForResult(intent, CODE_UPDATE_NAME);
            }
            break;
            case R.id.rlSex: {
                String sex = tvUserSex.getText().toString().trim();
                // The preselected sex is derived by comparing the shown label with the male string
                // resource.
                boolean isSex = sex.equals(getResources().getString(R.string.sex_man));
                showSexSelectDialog(isSex);
            }
            break;
            case R.id.rlTizhong: {
                String text = tvUserTizhong.getText().toString().trim();
                // The weight picker is seeded from the shown text, unit included.
                setWeightDialogShow(text);
            }
            break;
            case R.id.rlshengao: {
                String text = tvUserShengao.getText().toString().trim();
                // The height picker strips the last two characters of this text before using it.
                setHeightSelectDialog(text);
            }
            break;
            case R.id.rlBirthday: {
                String text = tvUserBirthday.getText().toString().trim();
                // The birthday dialog parses this text only if it matches yyyy-MM-dd.
                setBirthDaySelectDialog(text);
            }
            break;
            case R.id.rlXuetang://血糖项目
                // Started without a result code; the values refresh through onResume's
                // getBloodData when this screen returns.
                IntentUtils.getDefault().startActivity(this, PhyBloodSugarDetailsActivity.class);
                break;
            case R.id.rlXueya:   //血压项目
                IntentUtils.getDefault().startActivity(this, SetBloodPressureActivity.class);
                break;
            case R.id.rlXueyang://血氧项目
                IntentUtils.getDefault().startActivity(this, SetXueYangActivity.class);
                break;
            case R.id.ivBack:  //返回
                finish();
                break;
            case R.id.rlArchives://病症档案
                IntentUtils.getDefault().startActivity(this, UserArchivesRecordActivity.class);
                break;
        }
    }


    //保存个人信息
    private void save() {
        // Nothing is sent until the user confirms; cancel only closes the dialog.
        CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext);
        commonAlertDialog.setTitle(R.string.user_info_edit_notice_title);
        commonAlertDialog.setContent(getResources().getString(R.string.user_info_edit_notice_content));
        commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
            @Override
            public void SureClick() {
                updateUserInfo();
            }

            @Override
            public void CancelClick() {
                commonAlertDialog.dismiss();
            }
        });
        commonAlertDialog.show();

    }

    private void updateUserInfo() {
        // The loading indicator is shown before the user id check.
        startLoading(getResources().getString(R.string.upload_user_info_title));
        Map<String, String> params = new HashMap<>();
        String user_id = ACache.get(this).getAsString(Content.userId);
        // With no cached user id the login screen opens instead of sending the update.
        if (TextUtils.isEmpty(user_id)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        // Values are read back from the TextViews, so they include any unit text shown there.
        String userName = tvUserName.getText().toString();
        String uHeight = tvUserShengao.getText().toString();
        String uWeight = tvUserTizhong.getText().toString();

        params.put(Content.userId, user_id);
        params.put("userName", userName);
        // replaceAll treats the cm unit resource text as a regular expression and removes each
        // match from the height.
        params.put("height", uHeight.replaceAll(getResources().getString(R.string.cm_text_unit), ""));
        // A shown weight like "65.5kg" is sent as "65.5".
        params.put("weight", uWeight.replaceAll("kg", ""));
        params.put("birthDay", birthday);
        params.put("sex", tvUserSex.getText().equals(getResources().getString(R.string.sex_man)) ? "1" : "0");
        params.put(Content.AppId, Content.APPID);

        MyOkHttp.get().postJsonD(BaseUrl.userInfoModify, params, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    int code = response.getInt("code");
                    String msg = response.getString("msg");
                    stopLoading();
                    // A code of 0 means success and closes the screen; any other code shows the
                    // server's msg.
                    if (code == 0) {
                        ToastUtils.showShort(getApplicationContext(), R.string.upload_info_success_title);
                        finish();
                    } else {
                        ToastUtils.showShort(getApplicationContext(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                stopLoading();
                ToastUtils.showShort(getApplicationContext(), error_msg);
            }
        });
    }


    @Override
    protected void onResume() {
        // Runs each time the screen returns to the foreground, e.g. after the blood screens opened
        // from userClick.
        super.onResume();
        getBloodData();//更新数据
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed so its window is not left attached to the destroyed
        // activity.
        if (sexSelectDialog != null && sexSelectDialog.isShowing()) {
            sexSelectDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The name is applied only for an OK result with a non-null extra; other request codes go
        // to the switch.
        if (requestCode == CODE_UPDATE_NAME && resultCode == RESULT_OK) {
            //用户名更新
            if (data == null) return;
            String name = data.getStringExtra(KEY_NAME);
            if (name != null) {
                tvUserName.setText(name);
            }
        } else {
            switch (requestCode) {
                case CODE_UPDATE_XUEYA:    //更新血压
                    if (resultCode == RESULT_OK) {
                        tvUserXueya.setText(data.getStringExtra(KEY_NAME));
                    }
                    break;
                case CODE_UPDATE_XUETANG://更新血糖
                    if (resultCode == RESULT_OK) {
                        tvXuetang.setText(data.getStringExtra(KEY_NAME));
                    }
                    break;
                case CODE_UPDATE_XUEYANG://更新血氧
                    if (resultCode == RESULT_OK) {
                        tvUserxueyang.setText(data.getStringExtra(KEY_NAME));
                    }
                    break;
            }
        }

        /*选择拍照或者获取图片返回*/
        if (requestCode == REQUEST_CODE_MATISSE && resultCode == RESULT_OK) {
            if (data != null) {
                //图片地址
                Uri uri = Matisse.obtainResult(data).get(0);

                if (uri == null) {
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.unknown_error_text);
                } else {
                    // The field receives the crop target file before the crop runs; the crop
                    // result below then uploads that file.
                    outFile = showUCrop(uri);
                }
            } else {
                ToastUtils.showShort(GlobalApp.getContext(), R.string.unknown_error_text);
            }
        }

        /*裁剪图片*/
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            if (data != null && outFile != null) {
                updateUserIcon();
            } else {
                ToastUtils.showShort(GlobalApp.getContext(), R.string.unknown_error_text);
            }
        }
    }

    //存放拍照图片
    private File outFile = null;
    private static final int REQUEST_CODE_MATISSE = 0x111;
    private final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private void startPicSelect() {
        // If all three permissions are already granted, the picker opens at once; otherwise an
        // explanation dialog comes first, and only its confirm button starts the PermissionX
        // request.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            // capture(true) with the file provider authority adds a camera option next to the
            // gallery, and the result arrives under REQUEST_CODE_MATISSE.
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .maxSelectable(1)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, "com.welrevel.znzi.fileprovider"))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.size200))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new Glide4Engine())
                    .forResult(REQUEST_CODE_MATISSE);
        } else {
            showPermissionsTipDialog("权限申请提示", "请授权我们访问您的相机和存储权限，以便我们可以使用该功能读取相册图片或拍照用于更换头像、发布动态、监测血压以及上传照片等。拒绝或取消授权不影响使用其他服务。", new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    PermissionX.init(UserInfoActivity.this)
                            .permissions(permissions)
                            .onExplainRequestReason((scope, deniedList) -> {
                                // Shown when the system allows a rationale for the denied
                                // permissions.
                                scope.showRequestReasonDialog(deniedList, getResources().getString(R.string.CameraTip), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                            })
                            .onForwardToSettings((scope, deniedList) -> {
                                // Shown when the denied permissions can only be granted from the
                                // system settings.
                                scope.showForwardToSettingsDialog(deniedList, getResources().getString(R.string.permissions_go_setting), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                            })
                            .request((allGranted, grantedList, deniedList) -> {
                                // The picker opens only if every permission was granted; a partial
                                // grant shows the error toast instead.
                                if (allGranted) {
                                    Matisse.from(UserInfoActivity.this)
                                            .choose(MimeType.ofImage())
                                            .countable(true)
                                            .maxSelectable(1)
                                            .capture(true)
                                            .captureStrategy(new CaptureStrategy(true, "com.welrevel.znzi.fileprovider"))
                                            .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.size200))
                                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                            .thumbnailScale(0.85f)
                                            .imageEngine(new Glide4Engine())
                                            .forResult(REQUEST_CODE_MATISSE);
                                } else {
                                    ToastUtils.showLong(GlobalApp.getContext(), R.string.permissions_error_hint);
                                }
                            });
                }

                @Override
                public void CancelClick() {

                }
            });
        }
    }


    //更新用户头像
    private void updateUserIcon() {
        showLoding();
        Map<String, String> params = new HashMap<>();
        // This user id comes from GlobalApp, while the other requests here read it from ACache.
        params.put(Content.userId, GlobalApp.getInstance().getUserid());
        params.put(Content.AppId, Content.APPID);

        File[] files = {outFile};
        Map<String, File[]> fileMap = new HashMap<>();
        // The upload sends a single file, the cropped image, under the "img" part name.
        fileMap.put("img", files);

        MyOkHttp.get().uploadZNZi(mContext, BaseUrl.uploadHeadImg, "", "", "", "", "", params, fileMap, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dismissLoding();
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        // The crop file always has the same path, so memory and disk caching are
                        // skipped so that a cached copy of the previous avatar is not shown.
                        Glide.with(mContext)
                                .load(outFile)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(ivTouXiang);
                        ToastUtils.showLong(GlobalApp.getContext(), R.string.edit_success_hint);
                    } else ToastUtils.showLong(GlobalApp.getContext(), R.string.edit_failure_hint);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showLong(GlobalApp.getContext(), error_msg);
            }
        });
    }


    //裁剪图片
    private File showUCrop(Uri uri) {
        // This local variable shadows the field; the caller stores the return value in the field.
        File outFile = null;
        File cropFileDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        boolean isCreateFile = true;
        // mkdirs runs only when the directory is missing; an existing directory leaves
        // isCreateFile true.
        if (cropFileDir != null && !cropFileDir.exists()) {
            isCreateFile = cropFileDir.mkdirs();
        }
        if (isCreateFile) {
            // The fixed name means every crop overwrites the same avatar.jpg.
            outFile = new File(cropFileDir, "avatar" + ".jpg");
            UCrop.Options options = new UCrop.Options();
            options.setToolbarTitle(getResources().getString(R.string.crop_pic_title));
            options.setToolbarColor(ContextCompat.getColor(this, R.color.colorMain));
            options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorMain));
            options.setFreeStyleCropEnabled(false);
            // The crop is a 1:1 square capped at 200dp (in pixels) per side; start() returns the
            // result with UCrop.REQUEST_CROP.
            UCrop.of(uri, Uri.fromFile(outFile))
                    .withOptions(options)
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(DeviceUtils.dip2px(mContext, 200), DeviceUtils.dip2px(mContext, 200))
                    .start(this);
        } else {
            ToastUtils.showLong(GlobalApp.getContext(), R.string.unknown_error_text);
        }
        return outFile;
    }

    //显示性别选择弹窗
    private void showSexSelectDialog(boolean isMan) {
        // The initial selection is applied only when the dialog is first built; later opens show
        // whatever was last selected in it.
        if (sexSelectDialog == null) {
            sexSelectDialog = new BottomSheetDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.sex_select_dialog, null, false);
            SexView svMan = view.findViewById(R.id.svMan);
            SexView svWoman = view.findViewById(R.id.svWoman);
            TextView tvCancel = view.findViewById(R.id.tvCancel);
            TextView tvSure = view.findViewById(R.id.tvSure);

            if (isMan) {
                svMan.setSelected(true);
                svWoman.setSelected(false);
            } else {
                svMan.setSelected(false);
                svWoman.setSelected(true);
            }
            // The two SexViews act as a pair in which selecting one deselects the other.
            svMan.setOnClickListener(view1 -> {
                svMan.setSelected(true);
                svWoman.setSelected(false);
            });
            svWoman.setOnClickListener(view1 -> {
                svWoman.setSelected(true);
                svMan.setSelected(false);
            });
            tvCancel.setOnClickListener(view1 -> sexSelectDialog.dismiss());
            tvSure.setOnClickListener(view1 -> {
                sexSelectDialog.dismiss();
                // On confirm, the label becomes male if svMan is selected and female otherwise.
                onSexChange(svMan.isSelected());
            });
            sexSelectDialog.setContentView(view);
        }
        sexSelectDialog.show();
    }

    //显示生日选择弹窗
    private void setBirthDaySelectDialog(String text) {
        if (birthdaySelectDialog == null) {
            // Only an exact yyyy-MM-dd text such as "1990-05-03" presets the dialog to 1990, 5, 3;
            // any other text uses the default constructor.
            Pattern pattern = Pattern.compile("^\\d{4}(-\\d{2}){2}$");
            String time = text;
            if (pattern.matcher(time).find()) {
                String[] s = time.split("-");
                birthdaySelectDialog = new BirthdaySelectDialog(this, Integer.parseInt(s[0]), Integer.parseInt(s[1]), Integer.parseInt(s[2]));
            } else birthdaySelectDialog = new BirthdaySelectDialog(this);

            // Each picked value has one trailing character removed, and a one-digit month or day
            // is padded, so "5" plus a suffix becomes "05".
            birthdaySelectDialog.setOnBirthdayConfirmListener((data1, data2, data3) -> {
                String mm = data2.substring(0, data2.length() - 1);
                String dd = data3.substring(0, data3.length() - 1);
                onBirthdayChange(
                        data1.substring(0, data1.length() - 1),
                        mm.length() == 1 ? "0" + mm : mm,
                        dd.length() == 1 ? "0" + dd : dd
                );
            });
        }
        birthdaySelectDialog.show();
    }

    //显示身高弹窗
    private void setHeightSelectDialog(String text) {
        if (shengaoPicker == null) {
            // The last two characters of the shown height are removed before the text seeds the
            // picker; the picker keeps this seed on later opens.
            shengaoPicker = new ShengaoPicker(this, text.substring(0, text.length() - 2));
            // The cast selects the String form of the listener so that onShengaoChange can be
            // passed as a method reference.
            shengaoPicker.setOnConfirmListener((BasePicker.OnConfirmListener<String>) this::onShengaoChange);

        }
        shengaoPicker.show();
    }

    //显示体重弹窗
    private void setWeightDialogShow(String text) {
        if (tizhongPicker == null) {
            tizhongPicker = new TizhongPicker(this, text);
            tizhongPicker.setOnConfirmListener(new BasePicker.OnConfirmListener<List>() {
                @Override
                public void onConfirm(List data) {
                    // The first value loses its last two characters and the second its last one
                    // before onTizhongChange combines them.
                    onTizhongChange(
                            ((String) data.get(0)).substring(0, ((String) data.get(0)).length() - 2),
                            ((String) data.get(1)).substring(0, ((String) data.get(1)).length() - 1));
                }
            });
        }
        tizhongPicker.show();
    }
}
