/*
 * Lets the user create a health-archive record from a date, a remark and up to nine pictures, or
 * open an existing one to view or delete it. The mode depends on "descId" in the intent bundle: an
 * empty id means create mode, with a save button, an editable remark, a date picker and an
 * add-picture tile; a non-empty id means view mode, with a delete action. At start the report type
 * picks the title, the archive-type dictionary loads, and in view mode the record is then fetched.
 * mPictureData mirrors the picture items in mAdapter, and the two nested processors draw the
 * picture cells and the trailing add tile. Saving compresses images on a worker thread and uploads
 * through the main-thread handler; a successful save or delete posts a refresh event and finishes.
 */
package com.welrevel.znzi.business.Mine.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ToastUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.Interpret.New.custom.Glide4Engine;
import com.welrevel.znzi.business.Mine.bean.ReportRecordBean;
import com.welrevel.znzi.business.Mine.bean.TypesBean;
import com.welrevel.znzi.business.reports.view.PhotoViewActivity;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.ScrollEditTextView;
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.widget.BirthdaySelectDialog;
import com.welrevel.znzi.widget.CommonAlertDialog;
import com.welrevel.znzi.widget.adapter.multypeadapter.MulTypeAdapter;
import com.welrevel.znzi.widget.adapter.multypeadapter.TypeProcessor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;

/**
 * 添加健康档案
 */

public class AddHealthRecordActivity2 extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tvTitle)
    ScrollTextView centerText;

    @BindView(R.id.btnSave)
    TextView btnSave;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.avg_back)
    ImageView back;

    @BindView(R.id.llDeleteRecord)
    LinearLayout llDeleteRecord;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvTitle2)
    TextView tvTitle2;

    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.rightText)
    TextView rightText;

    @BindView(R.id.ivComplaint)
    ImageView ivComplaint;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ivMoreMenu)
    ImageView ivMoreMenu;
    @BindView(R.id.ivShare)
    ImageView ivShare;

    @BindView(R.id.etRemark)
    ScrollEditTextView etRemark;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    /**
     * Points at whichever remark view is shown: tvRemark in view mode and etRemark in create mode.
     * initView assigns it, and parseData and save read it.
     */
    private TextView tvRemarkRaw;

    @BindView(R.id.rvTypes)
    RecyclerView recyclerView;

    @BindView(R.id.llOrderToolRely)
    LinearLayout llOrderToolRely;

    private BirthdaySelectDialog birthdaySelectDialog;

    /**
     * Report-type key read from the intent under Content.type; initView and save both switch on
     * it.
     */
    private String type;

    @BindView(R.id.tvBack)
    TextView tvBack;
    /**
     * URI prefix save uses to spot pictures captured through the file provider, so they can be
     * resolved to a File by path.
     */
    public static final String URI_TYPE_FILE_PROVIDER = "content://com.welrevel.znzi.fileprovider/my_images";

    @BindView(R.id.btn_reminder)
    Button btnReminder;
    @BindView(R.id.iv_add_follow)
    ImageView ivAddFollow;
    @BindView(R.id.iv_point_menu)
    ImageView ivPointMenu;
    @BindView(R.id.ivRotaScreen)
    ImageView ivRotaScreen;
    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.iv_daily_date)
    ImageView ivDailyDate;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;

    /**
     * Display format of tvRecordDate; the date dialog and save both parse the shown text with this
     * same pattern.
     */
    private final SimpleDateFormat mDataFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

    @BindView(R.id.tvRecordDate)
    TextView tvRecordDate;

    /**
     * Ordered picture list that holds the same Uris as the adapter's picture items; in create mode
     * below the cap the adapter also holds the add tile at index mPictureData.size().
     */
    private final List<Uri> mPictureData = new ArrayList<>();
    private final MulTypeAdapter mAdapter = new MulTypeAdapter();

    /**
     * Picture cap; it limits how many images the picker may return and decides when the add tile
     * is removed.
     */
    public static final int MAX_IMAGE_NUM = 9;


    private String mUserId;
    /**
     * Archive-type dictionary entries from getDictList; parseData sets the choose flag on entries
     * whose label matches the record's types.
     */
    private List<TypesBean.DataBean> mTypesData;
    /**
     * Main-looper handler; save's worker thread posts the upload and every UI update back through
     * it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Time-of-day suffix for inspectionDate: an 8-character yyyyMMdd day plus this 6-character
     * HHmmss gives a 14-character value.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("HHmmss", Locale.getDefault());
    private String recordId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // recordId and type are read before setInit(); setListener and initView both depend on
        // them being set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_record2);
        ButterKnife.bind(this);
        mUserId = GlobalApp.getInstance().getUserid();
        Bundle bundle = IntentUtils.getDefault().getIntentBundle(this);
        if (bundle != null) {
            recordId = bundle.getString("descId");
            type = bundle.getString(Content.type);
        }
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(toolbar)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void setListener() {
        super.setListener();
        tvBack.setOnClickListener(v -> finish());
        tvDelete.setOnClickListener(v -> showDelete());
        back.setOnClickListener(v -> finish());
        // The picture processor gets isOnlyShow = true when recordId is non-empty, so view mode
        // hides the delete icons.
        mAdapter.registerTypeProcessor(new PictureTypeProcessor(new PictureTypeProcessor.OnControlListener() {
            @Override
            public void onDelete(Uri data) {
                // A deleted Uri is removed from both the list and the adapter, then
                // onPictureSizeChange restores the add tile if the count drops below the cap.
                mPictureData.remove(data);
                mAdapter.remove(data, true);
                onPictureSizeChange();
            }

            @Override
            public void onClickImage(Uri data) {
                Intent intent = new Intent(AddHealthRecordActivity2.this, PhotoViewActivity.class);
                intent.putExtra("uri", data.toString());
                startActivity(intent);
            }
        }, !TextUtils.isEmpty(recordId)));
        // The add tile opens the picker only when camera and storage permissions are held;
        // otherwise it requests them under REQUEST_PHOTO, and onPermissionsGranted opens the
        // picker after a grant.
        mAdapter.registerTypeProcessor(new AddPictureTypeProcessor(() -> {
            if (EasyPermissions.hasPermissions(AddHealthRecordActivity2.this, needShootPermissionPerms)) {
                openImageSelector();
            } else {
                EasyPermissions.requestPermissions(this, getResources().getString(R.string.CameraTip), REQUEST_PHOTO, needShootPermissionPerms);
            }
        }));
        tvRecordDate.setOnClickListener(v -> showDateSelectDialog());
        btnSave.setOnClickListener(v -> save());
    }

    /**
     * Confirmation dialog with the count 1 formatted into its message; only SureClick goes on to
     * delete.
     */
    private void showDelete() {
        CommonAlertDialog cd = new CommonAlertDialog(this);
        cd.setContent(String.format(getString(R.string.delete_data_comfirm), 1));
        cd.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
            @Override
            public void SureClick() {
                AddHealthRecordActivity2.this.delete();
            }

            @Override
            public void CancelClick() {
            }
        });
        cd.show();
    }

    /**
     * Sends userId and descId to the delete endpoint. Code "0" shows success, posts the refresh
     * event and finishes. Any other code, or JSON without "code", falls through to the failure
     * toast; a transport failure shows the server message and keeps the screen open.
     */
    private void delete() {
        showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", mUserId);
        map.put("descId", recordId);
        MyOkHttp.get().postJsonD(BaseUrl.delArchivesImgAndDesc, map, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dismissLoding();
                try {
                    if (response.getString("code").equals("0")) {
                        ToastUtils.showShort(mContext, getString(R.string.delete_success_hint));
                        //发送消息
                        onRecordItemChange();
                        finish();
                        // Returning here skips the failure toast below.
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ToastUtils.showShort(mContext, getString(R.string.delete_failure_hint));
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showShort(mContext, error_msg);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        String title = "";
        // Each known key maps to a title; any other key shows an error and finishes, returning
        // before the grid and the remark views are set up.
        switch (type) {
            case "body_check_report":
                title = "体检报告";
                break;
            case "hua_yan_dan":
                title = "化验单";
                break;
            case "bing_li":
                title = "病历";
                break;
            default:
                ToastUtils.showLong(this, "异常,报告类型为空");
                finish();
                return;
        }
        centerText.setText(title);
        tvTitle2.setText(title);
        // New records default to today's date in the display format.
        tvRecordDate.setText(mDataFormat.format(new Date()));
        // Pictures are laid out in a three-column vertical grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mAdapter);
        //第一获取类型列表，从服务器
        onPictureSizeChange();
        getDictList();
        if (TextUtils.isEmpty(recordId)) {
            btnSave.setVisibility(View.VISIBLE);
            llDeleteRecord.setVisibility(View.GONE);
        } else {
            btnSave.setVisibility(View.GONE);
            llDeleteRecord.setVisibility(View.VISIBLE);
        }
        // Create mode writes into the editable field; view mode shows the text read-only in a view
        // that scrolls.
        if (!TextUtils.isEmpty(recordId)) {
            etRemark.setVisibility(View.GONE);
            tvRemarkRaw = tvRemark;
            tvRemarkRaw.setMovementMethod(ScrollingMovementMethod.getInstance());
        } else {
            tvRemark.setVisibility(View.GONE);
            tvRemarkRaw = etRemark;
        }
    }

    /**
     * 从服务器加载数据，刷新界面
     */
    void getDictList() {
        showLoding();
        final HashMap<String, String> map = new HashMap<>();
        map.put("type", "archives_type");
        MyOkHttp.get().postJsonD(BaseUrl.getDictList, map, new MyGsonResponseHandler<TypesBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showShort(AddHealthRecordActivity2.this, error_msg);
                finish();
            }

            @Override
            public void onSuccess(int statusCode, TypesBean response) {
                dismissLoding();
                initTypesRecycleview(response);
            }
        });
    }

    /**
     * 数据加载成功，设置界面显示的类型数据
     */
    private void initTypesRecycleview(TypesBean bean) {
        // The response must be non-null, have code "0" and hold a non-empty list; otherwise the
        // user sees an error and the activity closes.
        if (bean == null || !bean.getCode().equals("0") || bean.getData() == null || bean.getData().isEmpty()) {
            ToastUtils.showShort(this, getString(R.string.data_load_error_hint));
            finish();
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mTypesData = bean.getData();
            // The record is fetched only after mTypesData is set, so parseData always has the
            // dictionary to match against.
            if (!TextUtils.isEmpty(recordId)) {
                getData();
            }
        }
    }

    /**
     * 查看模式下，加载选中的类型，和图片列表
     */
    private void getData() {
        showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", mUserId);
        map.put("descId", recordId);
        MyOkHttp.get().postJsonD(BaseUrl.getArchivesByDescId, map, new MyGsonResponseHandler<ReportRecordBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showShort(mContext, error_msg);
                finish();
            }

            @Override
            public void onSuccess(int statusCode, ReportRecordBean response) {
                dismissLoding();
                if (response.getCode().equals("0")) {
                    parseData(response.getData());
                } else {
                    ToastUtils.showShort(mContext, response.getMsg());
                }
            }
        });
    }

    /**
     * 查看模式下，设置显示类型和图片
     */
    private void parseData(ReportRecordBean.DataBean data) {
        // Keeps the first ten characters of the server date; the string must be at least ten
        // characters long or substring throws.
        tvRecordDate.setText(data.getInspectionDate().substring(0, 10));
        List<String> types = data.getTypeList();
        // Marks each dictionary entry whose label equals a record type; the break means that for
        // duplicate labels only the first entry is marked.
        for (String string : types) {
            for (TypesBean.DataBean bean : mTypesData) {
                if (string.equals(bean.getLabel())) {
                    bean.setChoose(true);
                    break;
                }
            }
        }
        // Server image paths are relative, so each one is prefixed with imgBaseUrl. The list goes
        // in at position 0, and no add tile follows because onPictureSizeChange returns early in
        // view mode.
        mPictureData.clear();
        List<ReportRecordBean.DataBean.ImgListBean> img = data.getImgList();
        for (ReportRecordBean.DataBean.ImgListBean bean : img) {
            mPictureData.add(Uri.parse(BaseUrl.imgBaseUrl + bean.getImgPath()));
        }
        mAdapter.addListData(PictureTypeProcessor.LAYOUT_ID, mPictureData, 0, true);
        tvRemarkRaw.setText(data.getDescription());
    }

    /**
     * 保存大致流程：1、图片列表不能为空；2、uri是本地路径，还是打开图片选择器得到的路径，所以分别转为file；3、压缩后上传服务器，更新列表
     */
    private void save() {
        HashMap<String, String> map = new HashMap<>();
        String itemType;
        // Only "bing_li" and "hua_yan_dan" map to a server type; any other key, including
        // "body_check_report", shows an error and returns without sending anything.
        switch ((type)) {
            case "bing_li":
                itemType = "医院病历";
                break;
            case "hua_yan_dan":
                itemType = "化验单";
                break;
            default:
                ToastUtils.showLong(this, "异常,报告类型为空");
                return;
        }
        map.put("type", itemType);
        map.put("userId", mUserId);
        map.put("description", tvRemarkRaw.getText().toString().trim());
        // An empty picture list stops the save before the loading indicator shows, so nothing
        // needs dismissing.
        if (mPictureData.isEmpty()) {
            ToastUtils.showShort(this, getString(R.string.no_add_pic_hint));
            return;
        }
        // The shown yyyy.MM.dd date becomes yyyyMMdd, with the current HHmmss appended.
        map.put("inspectionDate", Utils.customFormatDate(tvRecordDate.getText().toString().trim(), "yyyy.MM.dd", "yyyyMMdd") + dateFormat.format(new Date()));
        showLoding();
        // upImages lines up index for index with mPictureData. Media-store Uris go through
        // getExternalUriToFile, file-provider Uris are resolved to a path, and a Uri matching
        // neither prefix leaves its slot null.
        final File[] upImages = new File[mPictureData.size()];
        for (int i = 0; i < mPictureData.size(); i++) {
            if (mPictureData.get(i).toString().contains(URI_TYPE_EXTERNAL)) {
                upImages[i] = Utils.getExternalUriToFile(mPictureData.get(i), mContext);
            }
            if (mPictureData.get(i).toString().contains(URI_TYPE_FILE_PROVIDER)) {
                upImages[i] = new File(Utils.getFileProviderUriToPath(mPictureData.get(i), mContext));
            }
        }
        // Luban.get() compresses synchronously and does file IO, so it runs on a plain thread.
        // ignoreBy(300) leaves files under 300 KB uncompressed, and output goes to the cache
        // directory.
        final Runnable runnable = () -> {
            try {
                List<File> compressImages = Luban.with(AddHealthRecordActivity2.this)
                        .load(Arrays.asList(upImages))
                        .ignoreBy(300)
                        .setTargetDir(AddHealthRecordActivity2.this.getCacheDir().getAbsolutePath())
                        .get();
                HashMap<String, File[]> fileMap = new HashMap<>();
                fileMap.put("imgArray", compressImages.toArray(new File[0]));
                // The upload and its callbacks are posted to the main thread so the toasts, the
                // loading dialog and finish() run on the UI thread.
                mHandler.post(() -> MyOkHttp.get().uploadZNZi(AddHealthRecordActivity2.this, BaseUrl.insertArchives, "", "", "", "", "", map, fileMap, new MyJsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        dismissLoding();
                        try {
                            // Code "0" posts the refresh event and finishes; any other code or a
                            // parse exception shows a generic error and keeps the user's input.
                            // Loading is dismissed in either case.
                            if (response.getString("code").equals("0")) {
                                ToastUtils.showShort(AddHealthRecordActivity2.this, getString(R.string.save_data_success_title));
                                //发送消息
                                onRecordItemChange();
                                finish();
                            } else {
                                ToastUtils.showShort(AddHealthRecordActivity2.this, getString(R.string.state_load_error));
                            }
                        } catch (Throwable e) {
                            ToastUtils.showShort(AddHealthRecordActivity2.this, getString(R.string.state_load_error));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dismissLoding();
                        ToastUtils.showShort(mContext, error_msg);
                    }
                }));
            } catch (
                    IOException e) {
                e.printStackTrace();
                mHandler.post(() -> {
                    dismissLoding();
                    ToastUtils.showShort(AddHealthRecordActivity2.this, getString(R.string.compress_bitmap_error_hint));
                });
            }
        };
        new Thread(runnable).start();
    }

    /**
     * View mode has a fixed date, so the dialog never opens there. Otherwise the shown date is
     * split into year, month and day to seed the dialog. On confirm, the three processed parts are
     * joined as yyyyMMdd and converted back to the display format.
     */
    private void showDateSelectDialog() {
        if (!TextUtils.isEmpty(recordId))
            return;
        if (birthdaySelectDialog != null) {
            birthdaySelectDialog = null;
        }
        String currentBirthday = tvRecordDate.getText().toString().trim();
        birthdaySelectDialog = new BirthdaySelectDialog(this, Utils.toInt(Utils.getYearForDate(currentBirthday, "yyyy.MM.dd")), Utils.toInt(Utils.getMonthForDate(currentBirthday, "yyyy.MM.dd")),
                Utils.toInt(Utils.getDayForDate(currentBirthday, "yyyy.MM.dd")));
        birthdaySelectDialog.setOnBirthdayConfirmListener((year, month, day) -> {
            String date = Utils.processDialogCallbackDate(year) + Utils.processDialogCallbackDate(month) + Utils.processDialogCallbackDate(day);
            tvRecordDate.setText(Utils.customFormatDate(date, "yyyyMMdd", "yyyy.MM.dd"));
        });
        birthdaySelectDialog.show();
    }

    /**
     * Create mode only. The add tile always sits right after the pictures. Example: 8 pictures
     * plus the tile, and one more is picked, gives 9 pictures, so removeAt(9) drops the tile.
     * Deleting one gives 8, and since the tile is absent it is re-added at index 8.
     */
    void onPictureSizeChange() {
        if (!TextUtils.isEmpty(recordId))
            return;
        if (mPictureData.size() >= MAX_IMAGE_NUM) {
            mAdapter.removeAt(MAX_IMAGE_NUM, true);
        } else {
            if (!mAdapter.hasTypeData(AddPictureTypeProcessor.LAYOUT_ID)) {
                mAdapter.addData(AddPictureTypeProcessor.LAYOUT_ID, Unit.INSTANCE, mPictureData.size(), true);
            }
        }
    }

    public static final int REQUEST_CODE_CHOOSE = 11;
    /**
     * Permission request code; onPermissionsGranted compares against the same value 0x21.
     */
    public static final int REQUEST_PHOTO = 0x21;
    private final String[] needShootPermissionPerms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Prefix of media-store image Uris returned by the picker; save resolves these through
     * Utils.getExternalUriToFile.
     */
    public static final String URI_TYPE_EXTERNAL = "content://media/external/images/media";

    /**
     * Lets the user pick only the remaining slots; for example 6 pictures leaves maxSelectable 3.
     * Camera capture is stored through the same fileprovider authority as URI_TYPE_FILE_PROVIDER,
     * which is how save recognizes captured photos.
     */
    private void openImageSelector() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.welrevel.znzi.fileprovider"))
                .maxSelectable(MAX_IMAGE_NUM - mPictureData.size())
                .gridExpectedSize(this.getResources().getDimensionPixelSize(R.dimen.size200))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 0x21) {
            openImageSelector();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // After a denial only a toast is shown and the picker stays closed; the user can tap the
        // tile again.
        ToastUtils.showShort(this, R.string.permissions_error_hint);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new Uris are inserted at the old mPictureData.size(), which is before the add tile,
        // and only then appended to the list. Reversing the order would put them after the tile.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> list = Matisse.obtainResult(data);
            mAdapter.addListData(PictureTypeProcessor.LAYOUT_ID, list, mPictureData.size(), true);
            mPictureData.addAll(list);
            onPictureSizeChange();
        }
    }

    /**
     * 发送通知，刷新历史档案
     */
    void onRecordItemChange() {
        EventBus.getDefault().post(new RefreshEventBean("event_archives_history", true));
    }

    /**
     * Draws one picture cell from a Uri with Glide; delete and tap go to the activity's listener,
     * which keeps mPictureData in step.
     */
    public static class PictureTypeProcessor extends TypeProcessor<Uri, PictureTypeProcessor.PictureViewHolder> {

        public static int LAYOUT_ID = R.layout.select_image_item;
        private final OnControlListener mListener;

        /**
         * True in view mode, where the delete icon is hidden but keeps its space.
         */
        boolean isOnlyShow;

        public PictureTypeProcessor(OnControlListener listener, boolean isOnlyShow) {
            mListener = listener;
            this.isOnlyShow = isOnlyShow;
        }

        @Override
        public int getLayoutId() {
            return LAYOUT_ID;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(View itemView) {
            return new PictureViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(Uri data, PictureViewHolder holder) {
            Glide.with(holder.ivImage).load(data).into(holder.ivImage);
            holder.ivDelete.setVisibility(isOnlyShow ? View.INVISIBLE : View.VISIBLE);//view保留本身所占空间但也不回去处理点击事件
        }

        @Override
        public void setCanEditable(boolean canEditable) {
            isOnlyShow = canEditable;
        }

        /**
         * Click listeners are set once per holder and look up the item by adapter position when
         * clicked, so a recycled holder reports the Uri it currently shows.
         */
        class PictureViewHolder extends RecyclerView.ViewHolder {
            private final ImageView ivImage;
            private final ImageView ivDelete;

            PictureViewHolder(@NonNull View itemView) {
                super(itemView);
                ivImage = itemView.findViewById(R.id.iv_image);
                ivDelete = itemView.findViewById(R.id.iv_delete);
                ivDelete.setOnClickListener((view) -> mListener.onDelete(getDataByAdapterPosition(getAdapterPosition())));
                ivImage.setOnClickListener(view -> mListener.onClickImage(getDataByAdapterPosition(getAdapterPosition())));
            }
        }

        public interface OnControlListener {
            void onDelete(Uri data);

            void onClickImage(Uri data);
        }
    }

    /**
     * Draws the add tile; its data is the Unit placeholder, because the tile only triggers onAdd
     * when clicked.
     */
    public static class AddPictureTypeProcessor extends TypeProcessor<Unit, AddPictureTypeProcessor.AddPictureViewHolder> {
        public static int LAYOUT_ID = R.layout.recycleview_item_add_health_picture;
        private final OnAddImageListener mListener;

        public AddPictureTypeProcessor(OnAddImageListener listener) {
            mListener = listener;
        }

        @Override
        public int getLayoutId() {
            return LAYOUT_ID;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(View itemView) {
            return new AddPictureViewHolder(itemView);
        }

        /**
         * The tile's look is fixed by its layout, so there is nothing to bind.
         */
        @Override
        public void onBindViewHolder(Unit data, AddPictureViewHolder holder) {
        }

        @Override
        public void setCanEditable(boolean canEditable) {

        }

        class AddPictureViewHolder extends RecyclerView.ViewHolder {
            AddPictureViewHolder(@NonNull View itemView) {
                super(itemView);
                // The whole cell, not just an icon, is the click target for adding pictures.
                itemView.setOnClickListener(view -> mListener.onAdd());
            }
        }

        public interface OnAddImageListener {
            void onAdd();
        }
    }
}
