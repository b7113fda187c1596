/*
 * Collects the pictures of a check report (at most nine) and one typed question per picture, then
 * opens the doctor selection screen with them. initData reads the stored user id and any doctor
 * passed in through the Intent, and sets up the picture list and a fixed three-item service grid.
 * Pictures come from the Matisse picker, which opens only once camera and storage permissions are
 * held, and return through onActivityResult into SelectImageAdapter. The questionEdit list and the
 * adapter's item count together decide whether more question boxes may be added and whether the
 * user may continue. When a doctor was passed in, a doctor permission check must pass before the
 * pictures, the questions joined with "#split#" and the other fixed values are sent on in a
 * Bundle.
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myutil.DeviceUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Interpret.New.adapter.SelectImageAdapter;
import com.welrevel.znzi.business.Interpret.New.custom.Glide4Engine;
import com.welrevel.znzi.business.Interpret.New.help.CheckDoctorPermissionHelp;
import com.welrevel.znzi.business.Interpret.New.help.OnCheckDoctorPermissionListener;
import com.welrevel.znzi.business.pay.adapter.GridSpacingItemDecoration;
import com.welrevel.znzi.business.pay.adapter.ServiceExplainAdapter;
import com.welrevel.znzi.business.pay.bean.ServiceExplainBean;
import com.welrevel.znzi.business.reports.view.PhotoViewActivity;
import com.welrevel.znzi.layoutManager.MyGridLayoutManager;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.CustomTextWatcher;
import com.welrevel.znzi.utils.KeyboardVisibilityObserver;
import com.welrevel.znzi.utils.SoftBoardScrollViewUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.ktx.CommonUtil;
import com.welrevel.znzi.utils.ktx.ResourceCompat;
import com.welrevel.znzi.utils.language.LanguageUtil;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class InterpretCheckReportDescribeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Request code given to Matisse.forResult; onActivityResult only accepts picker results that
     * carry it.
     */
    private static final int REQUEST_CODE_CHOOSE = 11;
    /**
     * Upper limit on pictures; openImageSelector lets the picker choose only the remaining slots,
     * so with 4 already chosen it allows 5.
     */
    private static final int MAX_IMAGE_NUM = 9;
    /**
     * Request code for the camera and storage request; onPermissionsGranted shows its hint only
     * for this code.
     */
    private static final int REQUEST_PHOTO = 0x21;

    @BindView(R.id.rv_service)
    RecyclerView rvService;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_select_doctor)
    Button btnSelectDoctor;
    @BindView(R.id.ll_edit_main_rely)
    LinearLayout llEditMainRely;
    @BindView(R.id.btn_add_view)
    Button btnAddView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_select_image)
    LinearLayout llSelectImage;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.tv_show_case)
    TextView tvShowCase;

    private List<ServiceExplainBean> consultancyServicesExplainList;
    private LinkedList<ImageView> imageViews = new LinkedList<>();
    private String userId;
    private Unbinder unbinder;
    /**
     * One EditText per question box, kept in the order the boxes were added; getAllEditTextContent
     * reads them in this order and changeAddViewBtn compares the size with the picture count.
     */
    private List<EditText> questionEdit;
    /**
     * Number of non-empty questions found by getAllEditTextContent; that method only increments
     * it, so handleSelectResultNext sets it back to zero after each use.
     */
    private int contentCount;
    /**
     * Latest picker result; it is replaced on each successful pick and handed to the adapter.
     */
    private List<Uri> mSelected;
    private SelectImageAdapter adapter;
    /**
     * Both permissions must be held before the picker opens, because the picker is also allowed to
     * take photos with the camera.
     */
    private String[] needShootPermissionPerms = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};


    // 传递进来的数据
    private String advanceSelectDoctorId;
    private String advanceSelectDoctorName;
    private String advanceSelectDoctorStartTime;
    private String advanceSelectDoctorEndTime;
    /**
     * Set only when both the doctor id and the doctor name extras are non-empty; it changes the
     * button label and makes the main button run the doctor permission check first.
     */
    private boolean isAdvanceSelectDoctor = false;
    /**
     * Final and created with the activity, so the null test in checkDoctorPermission always
     * passes.
     */
    private final CheckDoctorPermissionHelp mCheckDoctorPermissionHelp = new CheckDoctorPermissionHelp();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interpret_check_report_describe);
        // Registered here and unregistered in onDestroy; the keyboard subscriber at the end of the
        // class receives events only between these two calls.
        EventBus.getDefault().register(this);
        SoftBoardScrollViewUtils.assistActivity(this);

        // ButterKnife binding must follow setContentView, because it looks the views up in the
        // inflated layout.
        unbinder = ButterKnife.bind(this);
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
        centerText.setText(R.string.interpret_check_report_title);
        // An empty stored user id shows the invalid request toast and closes the screen.
        userId = ACache.get(this).getAsString(Content.userId);
        if (StringUtils.isEmpty(userId)) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.invalid_request_hint);
            InterpretCheckReportDescribeActivity.this.finish();
        }

        Intent intent = getIntent();
        if (intent != null) {
            advanceSelectDoctorId = intent.getStringExtra(Content.doctorId);
            advanceSelectDoctorName = intent.getStringExtra(Content.doctorName);
            advanceSelectDoctorStartTime = intent.getStringExtra(Content.startTime);
            advanceSelectDoctorEndTime = intent.getStringExtra(Content.endTime);

            // A doctor counts as chosen in advance only when both the id and the name are present;
            // an id alone is ignored.
            if (!StringUtils.isEmpty(advanceSelectDoctorId) && !StringUtils.isEmpty(advanceSelectDoctorName)) {
                CommonUtil.quickLog("提前选择了医生，ID：" + advanceSelectDoctorId + " , 姓名：" + advanceSelectDoctorName);
                isAdvanceSelectDoctor = true;
            }

            if (isAdvanceSelectDoctor) {
                btnSelectDoctor.setText(ResourceCompat.getString(R.string.continue_wait_pay_order_hint));
            } else {
                btnSelectDoctor.setText(ResourceCompat.getString(R.string.hint_go_select_doctor));
            }

            // Both lists are created before initPhotoSelect, because the adapter is built around
            // mSelected.
            questionEdit = new ArrayList<>();
            mSelected = new ArrayList<>();
            initPhotoSelect();
            //   增加服务说明
            consultancyServicesExplainList = new ArrayList<>();
            // Three fixed entries, matching the three columns of the grid built in
            // initServiceIntroduction.
            consultancyServicesExplainList.add(new ServiceExplainBean(R.mipmap.icon_vip_pic_v15, getResources().getString(R.string.consultancy_services_explain_item_01_title)));
            consultancyServicesExplainList.add(new ServiceExplainBean(R.mipmap.icon_vip_pic_v21, "1对1健康服务"));
            consultancyServicesExplainList.add(new ServiceExplainBean(R.mipmap.icon_vip_pic_v16, "全方位数据分析"));
            initServiceIntroduction();
        } else {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.invalid_request_hint);
            InterpretCheckReportDescribeActivity.this.finish();
        }
    }

    private void initPhotoSelect() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        adapter = new SelectImageAdapter(this, mSelected);
        // show opens the tapped picture full-screen by passing its URI as a string; delete removes
        // it from the adapter and then refreshes which views are visible.
        adapter.setOnDeleteClickListener(new SelectImageAdapter.OnSelectImageListener() {
            @Override
            public void show(int index) {
                Intent intent = new Intent(InterpretCheckReportDescribeActivity.this, PhotoViewActivity.class);
                intent.putExtra("uri", adapter.getUriAllList().get(index).toString());
                startActivity(intent);
            }

            @Override
            public void delete(int position) {
                adapter.deleteItem(position);
                checkVisibility();
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initServiceIntroduction() {
        // Three columns with their own scrolling turned off; the 20 dp gap is converted to pixels
        // for the item decoration.
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(this, 3);
        gridLayoutManager.setScrollEnabled(false);
        int spacingInPixels = DeviceUtils.dip2px(mContext, 20);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, spacingInPixels, false);
        rvService.setLayoutManager(gridLayoutManager);
        rvService.addItemDecoration(itemDecoration);
        ServiceExplainAdapter quantifyServiceAdapter = new ServiceExplainAdapter(this, consultancyServicesExplainList);
        rvService.setAdapter(quantifyServiceAdapter);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @OnClick({R.id.back, R.id.ll_select_image, R.id.btn_add_view, R.id.btn_select_doctor, R.id.tv_show_case})
    public void onClick(View view) {
        // Repeated taps are filtered out before any branch below runs.
        if (AntiDoubleUtils.isInvalidClick(view)) {  // 双击屏蔽
            return;
        }

        switch (view.getId()) {
            case R.id.back:
                InterpretCheckReportDescribeActivity.this.finish();
                break;
            case R.id.btn_add_view:   //增加输入描述
                addEditView();
                break;
            case R.id.btn_select_doctor:  //  点击选择医生
                // With a doctor passed in, the permission check must pass first and then calls
                // handleSelectResultNext itself; otherwise validation runs straight away.
                if (isAdvanceSelectDoctor) {
                    checkDoctorPermission();
                } else {
                    handleSelectResultNext();
                }
                break;
            case R.id.ll_select_image:   //  图片选择
                if (EasyPermissions.hasPermissions(InterpretCheckReportDescribeActivity.this, needShootPermissionPerms)) { //检查权限
                    openImageSelector();
                } else {
                    // Without both permissions, a tip dialog explains the request first and
                    // nothing is asked of the system until the user confirms.
                    showPermissionsTipDialog("权限申请提示",
                            "请授权我们访问您的相机权限，"
                                    + "以便我们可以使用该功能读取相册图片或拍照"
                                    + "用于更换头像、发布动态、监测血压以及上传照片等。"
                                    + "拒绝或取消授权不影响使用其他服务。", new CommonAlertDialog.MakeSureClickListener() {
                                @Override
                                public void SureClick() {
                                    // The answer comes back through onRequestPermissionsResult; a
                                    // grant only shows a hint, so the user taps again to open the
                                    // picker.
                                    EasyPermissions.requestPermissions(InterpretCheckReportDescribeActivity.this, getResources().getString(R.string.CameraTip),
                                            REQUEST_PHOTO, needShootPermissionPerms);
                                }

                                @Override
                                public void CancelClick() {
                                }
                            });
                }
                break;
            case R.id.tv_show_case:  // 展示问题描述案例dialog
                showCaseDialog();
                break;
        }
    }

    /**
     * 校验医生权限
     */
    private void checkDoctorPermission() {
        if (null != mCheckDoctorPermissionHelp) {
            // Passes the report type from Utils.getReportType, the doctor id and the time window
            // from the Intent; validPassed continues to validation, and selectOther closes this
            // screen.
            mCheckDoctorPermissionHelp.checkPermission(InterpretCheckReportDescribeActivity.this,
                    Utils.getReportType("3", ""), advanceSelectDoctorId,
                    advanceSelectDoctorStartTime, advanceSelectDoctorEndTime,
                    new OnCheckDoctorPermissionListener() {
                        @Override
                        public void showLoading() {
                            InterpretCheckReportDescribeActivity.this.showLoding();
                        }

                        @Override
                        public void dismissLoading() {
                            InterpretCheckReportDescribeActivity.this.dismissLoding();
                        }

                        @Override
                        public void validPassed() {
                            CommonUtil.quickLog("医生权限校验通过");
                            handleSelectResultNext();
                        }

                        @Override
                        public void selectOther() {
                            InterpretCheckReportDescribeActivity.this.finish();
                        }
                    });
        }
    }

    private void handleSelectResultNext() {
        // At least one picture is needed; with none, the user gets a toast and nothing is sent.
        if (adapter.getItemCount() == 0) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.check_report_pic_minimum_one_hint);
            return;
        }
        String content = getAllEditTextContent();//  获取所有问题描述
        // Questions may not outnumber pictures: with 2 pictures and 3 filled boxes, contentCount
        // is 3 and the toast is shown instead of navigating.
        if (contentCount > adapter.getItemCount()) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.check_report_question_num_not_pic_num_hint);
        } else {
            selectDoctor(content);
        }
        // Reset on both paths, so the next tap counts the boxes afresh instead of adding to this
        // count.
        contentCount = 0;
    }

    /**
     * 显示问题描述案例Dialog
     */
    private void showCaseDialog() {
        // Builds the case page URL as explainCases followed by "?type=material&language=" and the
        // current language result.
        String language = "&language=" + LanguageUtil.getLanguageResult();
        String url = BaseUrl.explainCases + "?type=material" + language;
        InterpretShowCaseDialog mDialogActivity = new InterpretShowCaseDialog(mContext);
        mDialogActivity.setWebViewData(url);
        mDialogActivity.show();
    }

    /**
     * 获取所有的描述信息，并拼接
     */
    private String getAllEditTextContent() {
        // Boxes that are blank after trimming are skipped together with their separator, and the
        // others are appended untrimmed; boxes "a", "" and "b" give "a#split#b".
        StringBuilder contentSB = new StringBuilder();
        for (int i = 0; i < questionEdit.size(); i++) {
            if (!StringUtils.isEmpty(questionEdit.get(i).getText().toString().trim())) {
                contentCount++;
                contentSB.append(questionEdit.get(i).getText().toString());
                if (i != questionEdit.size() - 1) {
                    contentSB.append("#split#");
                }
            }
        }
        return contentSB.toString();
    }

    private void selectDoctor(String name) {
        // The URIs are turned into strings because the Bundle carries a string list; a null list
        // sends an empty one.
        List<Uri> contents = adapter.getUriAllList();
        ArrayList<String> list = new ArrayList<>();
        if (contents != null) {
            for (int i = 0; i < contents.size(); i++) {
                list.add(contents.get(i).toString());
            }

        }
        Intent i = new Intent(InterpretCheckReportDescribeActivity.this, InterpretSelectDoctorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(Content.userId, userId);
        bundle.putStringArrayList("uriList", list);
        // The package id, save type and order type are fixed strings passed on unchanged.
        bundle.putString(Content.packageId, "13001");
        bundle.putString(Content.questions, (name == null ? "" : name));
        bundle.putString(Content.saveType, "1");
        bundle.putString(Content.orderType, "3");
        // getStringExtra returns null for a missing extra, so the doctor id and name are null when
        // no doctor was passed in.
        bundle.putString(Content.doctorId, advanceSelectDoctorId);
        bundle.putString(Content.doctorName, advanceSelectDoctorName);

        // Every value travels inside one Bundle stored under the key "bundle", so the next screen
        // must read it from there.
        i.putExtra("bundle", bundle);
        startActivity(i);
    }

    /**
     * 打开相册选择器
     */
    private void openImageSelector() {
        // Images only, with numbered selection and in-picker camera capture; captured files are
        // shared through the app's FileProvider authority given to CaptureStrategy.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.welrevel.znzi.fileprovider"))
                .maxSelectable(MAX_IMAGE_NUM - adapter.getItemCount())
                .gridExpectedSize(
                        getResources().getDimensionPixelSize(R.dimen.size200))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .forResult(REQUEST_CODE_CHOOSE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to EasyPermissions is what makes it call onPermissionsGranted or
        // onPermissionsDenied below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == REQUEST_PHOTO) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.permissions_please_select_pic_hint);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Shown for any denied request, whatever its request code.
        ToastUtils.showShort(this, R.string.permissions_error_hint);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes leave the pictures unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            mSelected = Matisse.obtainResult(data);
            adapter.setUris(mSelected);
            checkVisibility();
        }
    }


    /**
     * 新增描述信息编辑框
     */
    private void addEditView() {
        // Blocks adding when boxes already outnumber pictures; when the counts are equal,
        // changeAddViewBtn has already hidden the add button.
        if (questionEdit.size() > adapter.getItemCount()) { // 问题数量多于图片数量
            ToastUtils.showLong(GlobalApp.getContext(), R.string.check_report_question_num_not_pic_num_not_add_hint);
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.item_edit_view, llEditMainRely, false);
        ImageView ivRemove = view.findViewById(R.id.ivRemove);
        EditText editText = view.findViewById(R.id.etProblemContent);
        ImageView iv_delete = view.findViewById(R.id.iv_delete);
        // The watcher is given the clear icon along with the text field.
        editText.addTextChangedListener(new CustomTextWatcher(editText, iv_delete));
        questionEdit.add(editText);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
        // An empty box is removed at once, a filled one only after the delete dialog is confirmed;
        // both paths remove the view and the list entry together, so questionEdit always matches
        // the visible boxes.
        ivRemove.setOnClickListener(v -> {
            if (StringUtils.isEmpty(editText.getText().toString().trim())) {
                llEditMainRely.removeView(view);
                questionEdit.remove(editText);
                changeAddViewBtn();
            } else {
                final CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext);
                commonAlertDialog.setCancel(getResources().getString(R.string.hint_cancel));
                commonAlertDialog.setOk(getResources().getString(R.string.hint_delete));
                commonAlertDialog.setContent(getResources().getString(R.string.delete_question_hint));
                commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                    @Override
                    public void SureClick() {
                        llEditMainRely.removeView(view);
                        questionEdit.remove(editText);
                        changeAddViewBtn();
                    }

                    @Override
                    public void CancelClick() {
                    }
                });
                commonAlertDialog.show();
            }
        });
        llEditMainRely.addView(view);
        // Runs after the new box is counted, so the add button hides as soon as boxes equal
        // pictures.
        changeAddViewBtn();
    }

    /**
     * Three states by picture count: none shows only the picker entry and hides the add button; 1
     * to 8 show the list and the picker entry and let changeAddViewBtn decide on the add button; 9
     * or more hide the picker entry and make the add button visible. The literal 9 has the same
     * value as MAX_IMAGE_NUM.
     */
    public void checkVisibility() {
        if (adapter.getItemCount() <= 0) {
            btnAddView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            llSelectImage.setVisibility(View.VISIBLE);
        } else if (adapter.getItemCount() > 0 && adapter.getItemCount() < 9) {
            changeAddViewBtn();
            recyclerView.setVisibility(View.VISIBLE);
            llSelectImage.setVisibility(View.VISIBLE);
        } else {
            btnAddView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            llSelectImage.setVisibility(View.GONE);
        }
    }

    /**
     * The add button is visible only while boxes are fewer than pictures: with 3 pictures, 2 boxes
     * show it and 3 or more hide it.
     */
    private void changeAddViewBtn() {
        if (adapter.getItemCount() == questionEdit.size()) {
            btnAddView.setVisibility(View.GONE);
        } else if (adapter.getItemCount() < questionEdit.size()) {
            btnAddView.setVisibility(View.GONE);
        } else {
            btnAddView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 键盘监听事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeyboardVisibilityObserver.KeyboardVisibleEvent keyboardVisibleEvent) {
        // Each keyboard event is logged, and the doctor button is hidden while the keyboard is up
        // and shown again once it closes.
        Log.e("KeyboardEvent", String.valueOf(keyboardVisibleEvent.isVisible));
        btnSelectDoctor.setVisibility(keyboardVisibleEvent.isVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in onCreate and releases the ButterKnife view
        // bindings.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
