/*
 * Lets the user define a custom food: four text fields are validated, an optional cover photo can
 * be shot with the camera, and everything is posted as a multipart upload tied to the logged-in
 * user id. Photo capture goes through a permission check with an explanation dialog and
 * EasyPermissions callbacks. capturePhoto then stores the target URI in pendingImgUri, and
 * onActivityResult copies it to selectedImgUri only after a successful shot. save reads the fields
 * that checkInput fills and the selected URI; on a zero response code it posts a refresh event and
 * closes. The Unbinder taken in onCreate is released in onDestroy.
 */
package com.welrevel.znzi.business.phy.view;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.DeviceUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.transformation.RoundedCornersTransformation;
import com.welrevel.znzi.widget.CommonAlertDialog;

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

public class CustomFoodActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.etFoodName)
    EditText etFoodName;
    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.etUnit)
    EditText etUnit;
    @BindView(R.id.etCalories)
    EditText etCalories;
    @BindView(R.id.ivFoodCover)
    ImageView ivFoodCover;
    @BindView(R.id.ivBadge)
    ImageView ivBadge;
    @BindView(R.id.btnSave)
    Button btnSave;

    /**
     * Request code for the camera intent; onActivityResult reacts only to this code together with
     * RESULT_OK.
     */
    private static final int CODE_IMG_SHOOT = 10003;
    /**
     * Request code passed to EasyPermissions; onPermissionsGranted rejects any other code.
     */
    private static final int CODE_REQUEST_PERMISSION = 10001;

    /**
     * Both permissions are needed before shooting; the array's length of two is compared with the
     * granted list in onPermissionsGranted.
     */
    private String[] needShootPermissionPerms = new String[]
            {
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
    /**
     * Rounded-corner Glide options built in initData and applied when the shot photo is shown in
     * ivFoodCover.
     */
    private RequestOptions options;
    /**
     * Set from pendingImgUri when the camera returns a photo. save uploads whatever file this URI
     * resolves to.
     */
    private Uri selectedImgUri;
    /**
     * URI handed to the camera app as its output target; it is copied to selectedImgUri only when
     * the shot succeeds, so a cancelled shot leaves the earlier photo selected.
     */
    private Uri pendingImgUri;
    private Unbinder bind;
    /**
     * Logged-in user id, read once in initData and sent with each save.
     */
    private String userId;
    /**
     * These four fields are written by checkInput and read by save; they hold the raw text of the
     * inputs, not parsed numbers.
     */
    private String foodName;
    private String amount;
    private String unit;
    private String calories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_food);
        // Keep the Unbinder so onDestroy can clear the bound views and click listeners.
        bind = ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a user id the screen closes right away, before the title and the image options
        // are set.
        userId = GlobalApp.getInstance().getUserid();
        if (StringUtils.isEmpty(userId)) {
            finish();
            return;
        }
        centerText.setText(R.string.add_custom_food_hint);
        // Corner radius is 6dp converted to pixels for the current display; the grey colour fills
        // the cover while loading or on error.
        options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(DeviceUtils.dip2px(GlobalApp.getContext(), 6.0F)))
                .placeholder(R.color.COLOR_D8D8D8)
                .error(R.color.COLOR_D8D8D8);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @OnClick(R.id.btnSave)
    public void save() {
        // checkInput also copies the field texts into foodName, amount, unit and calories, so it
        // must run before the params are built.
        if (!checkInput()) return;

        showLoding();
        Map<String, String> postParams = new HashMap<>();
        // Values are sent as typed, so amount and calories reach the server as unparsed strings.
        postParams.put(Content.userId, userId);
        postParams.put("foodName", foodName);
        postParams.put("count", amount);
        postParams.put("unitName", unit);
        postParams.put("calory", calories);

        // The img part is added only if a photo was shot and its URI resolves to a file; otherwise
        // the upload carries no file parts.
        Map<String, File[]> files = new HashMap<>();
        if (null != selectedImgUri) {
            File file = null;
            String stringUri = selectedImgUri.toString();
            // Content URIs under the app's own provider path are resolved to a file path through
            // Utils; any other URI, such as the file URI that capturePhoto uses below Android N,
            // goes through getExternalUriToFile.
            if (stringUri.contains("content://com.welrevel.znzi.fileprovider/my_images")) {
                String filePath = Utils.getFileProviderUriToPath(Uri.parse(stringUri), CustomFoodActivity.this);
                file = new File(filePath);
            } else {
                file = Utils.getExternalUriToFile(Uri.parse(stringUri), CustomFoodActivity.this);
            }
            if (null != file) {
                File[] img = {file};
                files.put("img", img);
            }
        }
        MyOkHttp.get().uploadZNZi(this, BaseUrl.saveCustomFood, "", "", "", "", "", postParams, files, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dismissLoding();
                try {
                    // A code of 0 means success; any other code only shows the failure toast and
                    // keeps the screen open so the user can tap save again.
                    int code = response.getInt("code");
                    if (code == 0) {
                        // Listeners for event_custom_food receive this before the screen finishes.
                        RefreshEventBean eventBean = new RefreshEventBean("event_custom_food", true);
                        EventBus.getDefault().post(eventBean);
                        finish();
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.save_data_success_title);
                    } else ToastUtils.showShort(GlobalApp.getContext(), R.string.save_data_failure_title);
                } catch (JSONException e) {
                    // If the response lacks an int code, loading is already dismissed and only the
                    // stack trace is printed, with no toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Loading is dismissed on both the success and failure paths so the screen is not
                // left blocked.
                dismissLoding();
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }
        });
    }

    /**
     * Checks the fields in screen order and stops at the first empty one with its own hint, so at
     * most one toast appears per tap; returns true only when all four have text.
     */
    private boolean checkInput() {
        foodName = etFoodName.getText().toString();
        if (StringUtils.isEmpty(foodName)) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.custom_food_input_check_01_hint);
            return false;
        }
        amount = etAmount.getText().toString();
        if (StringUtils.isEmpty(amount)) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.custom_food_input_check_02_hint);
            return false;
        }
        unit = etUnit.getText().toString();
        if (StringUtils.isEmpty(unit)) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.custom_food_input_check_03_hint);
            return false;
        }
        calories = etCalories.getText().toString();
        if (StringUtils.isEmpty(calories)) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.custom_food_input_check_04_hint);
            return false;
        }
        return true;
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.ivFoodCover)
    public void capture() {
        if (EasyPermissions.hasPermissions(this, needShootPermissionPerms))
            capturePhoto();
        else {
            showPermissionsTipDialog("权限申请提示", "请授权我们访问您的相机和存储权限，以便我们可以使用该功能读取相册图片或拍照用于更换头像、发布动态、监测血压以及上传照片等。拒绝或取消授权不影响使用其他服务。",
                    new CommonAlertDialog.MakeSureClickListener() {
                        @Override
                        public void SureClick() {
                            String tip = getResources().getString(R.string.CameraTip);
                            EasyPermissions.requestPermissions(CustomFoodActivity.this, tip, CODE_REQUEST_PERMISSION, needShootPermissionPerms);
                        }

                        @Override
                        public void CancelClick() {
                        }
                    });
        }
    }

    /**
     * Does nothing when no app can handle the capture intent, so a tap on the cover then has no
     * visible effect.
     */
    public void capturePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            File mFile = createImageFile();

            // From Android N on, file URIs cannot be handed to other apps, so the camera gets a
            // content URI from the FileProvider with this authority; older versions get a plain
            // file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                pendingImgUri = FileProvider.getUriForFile(this, "com.welrevel.znzi.fileprovider", mFile);
            } else {
                pendingImgUri = Uri.fromFile(mFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, pendingImgUri);
            startActivityForResult(intent, CODE_IMG_SHOOT);
        }
    }

    /**
     * Builds a path under the Pictures folder of external storage, named by the current time in
     * the pattern yyyyMMdd-HHmmss followed directly by custom-food.jpg; the file is not created
     * here, the camera app writes it.
     */
    private File createImageFile() {
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault()).format(new Date());
        String fileName = time + "custom-food.jpg";
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures", fileName);
        return file;
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Results for other request codes, or a cancelled shot, leave the current photo and badge
        // as they are.
        if (reqCode == CODE_IMG_SHOOT && resultCode == RESULT_OK) {
            selectedImgUri = pendingImgUri;
            try {
                // A null URI resets the cover to its default icon and hides the badge.
                if (null != selectedImgUri) {
                    Glide.with(this).load(selectedImgUri).apply(options).into(ivFoodCover);
                    showBadge(true);
                } else showBadge(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Showing only reveals the badge, since the caller has already loaded the photo; hiding also
     * puts back the default cover icon.
     */
    private void showBadge(boolean show) {
        if (show) {
            ivBadge.setVisibility(View.VISIBLE);
        } else {
            ivBadge.setVisibility(View.GONE);
            ivFoodCover.setImageResource(R.mipmap.icon_custom_food_default);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to EasyPermissions, which splits the permissions into granted
        // and denied lists and calls the two callbacks below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // A partial grant also arrives here; unless both permissions came back granted, the user
        // is pointed to settings instead of the camera opening, and onPermissionsDenied shows its
        // own toast as well.
        if (requestCode != CODE_REQUEST_PERMISSION || perms.size() != needShootPermissionPerms.length) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.permissions_go_setting);
            return;
        }
        capturePhoto();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        ToastUtils.showShort(GlobalApp.getContext(), R.string.permissions_error_hint);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls the view fields and removes the three click
        // listeners; a second unbind would throw.
        bind.unbind();
    }
}
