/*
 * Shows one picture full screen and, when the caller asks for it, lets the user pick a new head
 * image and upload it. onCreate reads the url, resource id and uri extras into fields that
 * showPhotoView loads into the PhotoView. A non-empty operateType extra shows the change button.
 * Tapping that button checks camera and storage permissions, opens a one-image picker with
 * cropping, and stores the chosen file path in selectPath, which updateUserIcon uploads. A
 * successful upload redisplays the file and posts a refresh event. onActivityResult also handles a
 * picker-then-crop path that ends in the same upload.
 */
package com.welrevel.znzi.business.reports.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ForwardScope;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.DeviceUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.utils.GlideEngine;
import com.welrevel.znzi.utils.ImageFileCropEngine;
import com.welrevel.znzi.utils.ViewUtils;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description : PhotoViewActivity
 */
public class PhotoViewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys a caller uses to pass the picture: a remote url string, a uri given as a
     * string, or an int that Glide loads as a drawable resource id.
     */
    public static final String EXTRA_TYPE_URL = "url";
    public static final String EXTRA_TYPE_URI = "uri";
    public static final String EXTRA_TYPE_ID = "id";
    /**
     * Request code that onActivityResult checks for a result carrying a chosen image, which is
     * then sent to cropping.
     */
    private static final int REQUEST_CODE_MATISSE = 273;
    private Unbinder unbinder;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.photoView)
    PhotoView photoView;
    @BindView(R.id.changeHear)
    TextView changeHear;

    /**
     * Picture sources read from the intent; an empty url, a picId of 0 or a null uri marks that
     * source as absent.
     */
    private String url;
    private int picId;
    private Uri uri;
    private String operateType;
    /**
     * Crop output file returned by showUCrop; the crop branch of onActivityResult needs it
     * non-null before uploading.
     */
    private File outFile = null;
    /**
     * Local path of the image to upload; it is set from the picker result and read by
     * updateUserIcon for both the upload and the redisplay after success.
     */
    private String selectPath = "";
    /**
     * The picker opens only when all of these are granted; the same array is passed to both the
     * check and the PermissionX request.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set on the window before the content view is inflated, and
        // immersiveUI then hides the system bars through the insets controller.
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photoview);
        // Binding must come before immersiveUI and the extra handling, because both touch bound
        // views; the Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        immersiveUI();
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(EXTRA_TYPE_URL);
            // A missing id extra yields 0, which showPhotoView treats as no resource.
            picId = intent.getIntExtra(EXTRA_TYPE_ID, 0);
            // The uri extra is parsed only when it is present and non-empty, so otherwise uri
            // stays null.
            if (!StringUtils.isEmpty(intent.getStringExtra(EXTRA_TYPE_URI))) {
                uri = Uri.parse(intent.getStringExtra(EXTRA_TYPE_URI));
            }
            operateType = intent.getStringExtra("operateType");
            // The change button is shown only when the caller passes a non-empty operateType; the
            // value is not used anywhere else.
            if (!StringUtils.isEmpty(operateType)) {
                changeHear.setVisibility(View.VISIBLE);
            } else {
                changeHear.setVisibility(View.GONE);
            }
        }
        setInit();
    }

    /**
     * Makes the screen edge to edge: transparent toolbar and system bars, with the bars hidden
     * until swiped back temporarily and the toolbar pushed below the status bar area.
     */
    private void immersiveUI() {
        back.setImageResource(R.mipmap.icon_back_not_fusion);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        Window window = getWindow();
        if (window != null && window.getDecorView() != null) {
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
            WindowInsetsControllerCompat controllerCompat = new WindowInsetsControllerCompat(window, window.getDecorView());
            controllerCompat.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controllerCompat.hide(WindowInsetsCompat.Type.statusBars());
            controllerCompat.hide(WindowInsetsCompat.Type.navigationBars());
            // Each time insets are applied, the toolbar's top margin becomes the status bar
            // height; a zero height keeps the previous margin. The insets are returned unconsumed
            // so child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), (view, insets) -> {
                int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
                ViewUtils.updateLayoutParams(toolbar, (ViewGroup.MarginLayoutParams layoutParams)->{
                    if (top > 0){
                        layoutParams.topMargin = top;
                    }
                    return null;
                });
                return insets;
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        showPhotoView();
    }

    /**
     * 显示图片
     */
    private void showPhotoView() {
        // The error placeholder is applied only to the url request.
        RequestOptions options = new RequestOptions().error(R.drawable.no_data);
        // Sources are loaded in the order url, resource id, uri. Each later request into the same
        // PhotoView replaces the earlier one, so when several are set the last present source is
        // shown.
        if (!StringUtils.isEmpty(url)) {
            Glide.with(this).load(url).apply(options).into(photoView);
        }
        if (picId != 0) {
            Glide.with(this).load(picId).into(photoView);
        }
        if (uri != null) {
            Glide.with(this).load(uri).into(photoView);
        }
    }

    @Override
    @OnClick({R.id.back, R.id.changeHear})
    public void onClick(View v) {
        // Both ids reach this method through the click listeners installed by the view binding.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.changeHear:
                //更换头像
                startPicSelect();
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views and their click listeners; a second unbind throws, so this
        // stays the only call.
        unbinder.unbind();
    }

    /**
     * 开始选择图片
     */
    private void startPicSelect() {
        // If every permission is already granted, the picker opens at once. Otherwise an
        // explanation dialog comes first, and the same picker opens only after a PermissionX
        // request grants them all.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            // Image-only gallery with a camera entry, at most one selection, and the crop engine
            // applied to the chosen file.
            PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setImageEngine(GlideEngine.createGlideEngine())
                    .setCropEngine(new ImageFileCropEngine()).isDisplayCamera(true).setMaxSelectNum(1)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            if (result != null) {
                                // Uses the cropped path when the crop produced one, otherwise the
                                // original path. The preview skips both caches so a file rewritten
                                // at the same path does not show stale.
                                Glide.with(mContext).load(TextUtils.isEmpty(result.get(0).getCutPath()) ?
                                        result.get(0).getPath() : result.get(0).getCutPath()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(photoView);
                                selectPath = TextUtils.isEmpty(result.get(0).getCutPath()) ? result.get(0).getPath() : result.get(0).getCutPath();
                                // The upload starts as soon as the path is stored, with no further
                                // confirmation.
                                updateUserIcon();
                            } else {
                                ToastUtils.showShort(GlobalApp.getContext(), R.string.unknown_error_text);
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } else {
            // The escaped title and message fill the explanation dialog; its cancel button does
            // nothing further.
            showPermissionsTipDialog("\u6743\u9650\u7533\u8bf7\u63d0\u793a",
                    "\u8bf7\u6388\u6743\u6211\u4eec\u8bbf\u95ee\u60a8\u7684\u76f8\u673a\u548c\u5b58\u50a8\u6743\u9650\uff0c\u4ee5\u4fbf\u6211\u4eec\u53ef\u4ee5\u4f7f\u7528\u8be5\u529f\u80fd\u8bfb\u53d6\u76f8\u518c\u56fe\u7247\u6216\u62cd\u7167\u7528\u4e8e\u66f4\u6362\u5934\u50cf\u3001\u53d1\u5e03\u52a8\u6001\u3001\u76d1\u6d4b\u8840\u538b\u4ee5\u53ca\u4e0a\u4f20\u7167\u7247\u7b49\u3002\u62d2\u7edd\u6216\u53d6\u6d88\u6388\u6743\u4e0d\u5f71\u54cd\u4f7f\u7528\u5176\u4ed6\u670d\u52a1\u3002",
                    new CommonAlertDialog.MakeSureClickListener() {
                        @Override
                        public void SureClick() {
                            // The two callbacks show PermissionX dialogs for denied permissions:
                            // one with the camera tip text before asking again, and one pointing
                            // the user to the settings page.
                            PermissionX.init(PhotoViewActivity.this).permissions(permissions).onExplainRequestReason((scope, deniedList) -> {
                                scope.showRequestReasonDialog(deniedList, getResources().getString(R.string.CameraTip),
                                        getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                            }).onForwardToSettings((ForwardScope scope, List<String> deniedList) -> {
                                scope.showForwardToSettingsDialog(deniedList, getResources().getString(R.string.permissions_go_setting),
                                        getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                            }).request((allGranted, grantedList, deniedList) -> {
                                // The picker opens only when every permission is granted; it is
                                // configured and handled the same way as in the branch above.
                                if (allGranted) {
                                    PictureSelector.create(mContext).openGallery(SelectMimeType.ofImage()).setImageEngine(GlideEngine.createGlideEngine())
                                            .setCropEngine(new ImageFileCropEngine()).isDisplayCamera(true).setMaxSelectNum(1)
                                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                @Override
                                                public void onResult(ArrayList<LocalMedia> result) {
                                                    if (result != null) {
                                                        Glide.with(mContext).load(TextUtils.isEmpty(result.get(0).getCutPath()) ?
                                                                result.get(0).getPath() : result.get(0).getCutPath()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                                                .into(photoView);
                                                        selectPath = TextUtils.isEmpty(result.get(0).getCutPath()) ? result.get(0).getPath() : result.get(0).getCutPath();
                                                        updateUserIcon();
                                                    } else {
                                                        ToastUtils.showShort(GlobalApp.getContext(), R.string.unknown_error_text);
                                                    }
                                                }

                                                @Override
                                                public void onCancel() {
                                                }
                                            });
                                } else {
                                    //授权失败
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker result: the first returned uri goes to showUCrop, which starts the crop screen
        // and returns the file the crop will write.
        if (requestCode == REQUEST_CODE_MATISSE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri mUri = Matisse.obtainResult(data).get(0);
                if (mUri == null){
                    //TODO 跳转失败
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.unknown_error_text);
                } else {
                    outFile = showUCrop(mUri);
                }
            } else {
                //TODO 跳转失败
                ToastUtils.showShort(GlobalApp.getContext(), R.string.unknown_error_text);
            }
        }
        // Crop result: the upload runs only when the crop returned data and showUCrop produced an
        // output file; updateUserIcon sends the file at selectPath.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            if (data != null && outFile != null) {
                updateUserIcon();
            } else {
                ToastUtils.showShort(GlobalApp.getContext(), R.string.unknown_error_text);
            }
        }
    }

    /**
     * 更新头像
     */
    private void updateUserIcon() {
        // The loading indicator shown here is dismissed in both response callbacks.
        showLoding();
        // Form fields identify the user and the app; the image goes as a one-element file array
        // under the form name img.
        HashMap<String, String> reqParams = new HashMap<>();
        reqParams.put(Content.userId, GlobalApp.getInstance().getUserid());
        reqParams.put(Content.AppId, Content.APPID);

        File[] files = new File[1];
        files[0] = new File(selectPath);
        HashMap<String, File[]> fileData = new HashMap<>();
        fileData.put("img", files);
        MyOkHttp.get().uploadZNZi(mContext, BaseUrl.uploadHeadImg, "", "",
                "", "", "", reqParams, fileData, new MyJsonResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        dismissLoding();
                        try {
                            // A code of 0 in the JSON body means success; any other value shows
                            // the failure toast.
                            int code = response.getInt("code");
                            if (code == 0) {
                                // Reloads the new image from the local path with caching off, then
                                // tells RefreshEventBean subscribers through the head-image event
                                // key and a true flag.
                                Glide.with(mContext).load(selectPath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(photoView);
                                ToastUtils.showLong(GlobalApp.getContext(), R.string.edit_success_hint);
                                EventBus.getDefault().post(new RefreshEventBean("event_change_head_img", true));
                            } else {
                                ToastUtils.showLong(GlobalApp.getContext(), R.string.edit_failure_hint);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // A network or server failure shows the message string the handler
                        // supplies.
                        dismissLoding();
                        ToastUtils.showLong(GlobalApp.getContext(), error_msg);
                    }
                });
    }

    /**
     * 剪切头像
     *
     * @param uri 头像地址
     */
    private File showUCrop(Uri uri) {
        // Crop output goes into the app's own external Pictures folder.
        File uCropFile = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Only fails when the directory is missing and cannot be created
        boolean dirReady = uCropFile == null || uCropFile.exists() || uCropFile.mkdirs();
        if (dirReady) {
            // The file name is fixed, so each crop overwrites the previous avatar.jpg.
            File outFile = new File(uCropFile, "avatar.jpg");
            UCrop.Options options = new UCrop.Options();
            options.setToolbarTitle(getResources().getString(R.string.crop_pic_title));//设置标题栏文字
            options.setToolbarColor(ContextCompat.getColor(this, R.color.colorMain));//设置标题栏颜色
            options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorMain));//设置状态栏颜色
            options.setFreeStyleCropEnabled(false);//是否能调整裁剪框
            // Square crop with a fixed frame, and output capped at 200 dp per side converted to
            // pixels. Starting with this activity sends the result back to onActivityResult under
            // UCrop.REQUEST_CROP.
            UCrop.of(uri, Uri.fromFile(outFile))
                    .withOptions(options)
                    .withAspectRatio(1, 1)//设置1:1比例
                    .withMaxResultSize(DeviceUtils.dip2px(mContext, 200), DeviceUtils.dip2px(mContext, 200))
                    .start(PhotoViewActivity.this);
            // The caller stores the returned file in outFile so the crop-result branch can check
            // it.
            return outFile;
        } else {
            ToastUtils.showLong(GlobalApp.getContext(), R.string.unknown_error_text);
        }
        // Null tells onActivityResult that no crop was started.
        return null;
    }
}
