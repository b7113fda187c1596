/*
 * Shows a bottom-sheet dialog where the user enters an amount of one food in a chosen unit. It
 * shows the resulting weight and calories as the user types, and can attach a photo and a location
 * before handing the result, or a delete request, to a listener. Callers set the food bean, input
 * type, open type and listener through the chained setters before the view is created, because
 * onCreateView reads them to fill the header, the unit tabs and, in edit mode, the earlier amount
 * and unit. Each key press on the number keyboard and each tab change runs processCalories, which
 * refreshes singleWeight; ok() formats that value and reports it. The photo path runs through
 * EasyPermissions and the camera, and the location path runs through PermissionX, LocationTracker,
 * reverse geocoding and a result dialog.
 */
package com.welrevel.znzi.business.phy.Widget;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.tsy.sdk.myutil.DeviceUtils;
import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.business.Interpret.New.custom.Glide4Engine;
import com.welrevel.znzi.business.phy.bean.DietDataBean;
import com.welrevel.znzi.business.phy.bean.DietUnitBean;
import com.welrevel.znzi.business.reports.bean.Address;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.ktx.CommonUtil;
import com.welrevel.znzi.utils.ktx.ResourceCompat;
import com.welrevel.znzi.utils.location.ILocationTrackerListener;
import com.welrevel.znzi.utils.location.IReverseGeocoderListener;
import com.welrevel.znzi.utils.location.LocationTracker;
import com.welrevel.znzi.utils.location.LocationUtils;
import com.welrevel.znzi.utils.location.TrackerOptions;
import com.welrevel.znzi.view.SimpleTabSelectedListener;
import com.welrevel.znzi.view.transformation.RoundedCornersTransformation;
import com.welrevel.znzi.widget.CommonAlertDialog;
import com.welrevel.znzi.widget.keyboard.KeyboardHelper;
import com.welrevel.znzi.widget.keyboard.NumberKeyboardView;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description:录入饮食dialog
 */
public class InputDietDialog extends BottomSheetDialogFragment implements EasyPermissions.PermissionCallbacks {
    private final static String TAG = "InputDietDialog";
    private View view;
    private Unbinder bind;
    @BindView(R.id.ivBadge)
    ImageView ivBadge;//角标
    @BindView(R.id.ivPic)
    ImageView ivPic;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.etWeight)
    EditText etWeight;
    @BindView(R.id.numberKeyboard)
    NumberKeyboardView numberKeyboard;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.tvCalCalories)
    TextView tvCalCalories;//热量
    @BindView(R.id.tvCalWeight)
    TextView tvCalWeight;//克重
    @BindView(R.id.tvDialogTitle)
    TextView tvDialogTitle;
    @BindView(R.id.llLocationRely)
    LinearLayout llLocationRely;
    @BindView(R.id.tvLocationResult)
    TextView tvLocationResult;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.llDeleteRely)
    LinearLayout llDeleteRely;
    private KeyboardHelper helper = new KeyboardHelper();//按键处理
    private String inputContent;//输入内容
    /**
     * Set in onAttach by casting the host, so this dialog must be attached to a BaseActivity or
     * the cast throws.
     */
    private BaseActivity context;
    /**
     * Two fixed decimals, used both for the on-screen numbers and for the weight string passed to
     * onResult.
     */
    private DecimalFormat format = new DecimalFormat("0.00");
    private String unitWeight;//单位对应的克重 与上面的输入结合 得出当前重量  然后得出总热量卡路里
    private RequestOptions options;
    /**
     * Set by either the gallery pick or the camera result, and reported by ok(), so the last image
     * chosen wins.
     */
    private Uri selectedImgUri;//选择的图片地址
    private Uri captureImgUri;//相机输出的图片地址
    /**
     * Read once in onCreateView, so a bean set after the view exists is not shown.
     */
    private DietDataBean foodBean;//从外面传递过来的食物数据
    private String foodUnitId;//最终需要的单位id

    /**
     * Filled only by the location result dialog's callback, and otherwise stays null when passed
     * to onResult.
     */
    private String addressInfoResult;//地址信息

    private OnInputDietResultListener listener;
    /**
     * Holds "1" for custom food; any missing value is normalized to "0" in initFoodInfo.
     */
    private String isCustom;//是否为自定义食物

    /**
     * Reference weight and calories from the food bean; processCalories falls back to 100 for
     * either when it is empty.
     */
    private String weight;//默认的克重
    private String calories;//默认的卡路里热量

    public InputDietDialog setListener(OnInputDietResultListener listener) {
        this.listener = listener;
        return this;
    }

    public InputDietDialog setFoodBean(DietDataBean foodBean) {
        this.foodBean = foodBean;
        return this;
    }

    private String curUnitName;//当前单位的名字
    private String inputType;//记录 当前是早中晚加餐还是 运动
    private static final int CODE_REQUEST_PERMISSION = 10001;//存储 调用相机 权限
    private String[] needShootPermissionPerms = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public InputDietDialog setInputType(String inputType) {
        this.inputType = inputType;
        return this;
    }

    private static final int CODE_IMG_SELECT = 10002;//从相册中选择
    private static final int CODE_IMG_SHOOT = 10003;//调用相机

    private static final int RESULT_OK = -1;//成功的结果码

    public static final int OPEN_TYPE_ADD = 1;//表示单纯的添加情况
    public static final int OPEN_TYPE_EDIT = 2;//表示编辑情况

    /**
     * Must be set before onCreateView, since initDialog and initUnitSelected branch on it while
     * building the view.
     */
    private int openType = OPEN_TYPE_ADD;//默认 添加类型 如果是编辑 则为 编辑类型

    public InputDietDialog setOpenType(int openType) {
        this.openType = openType;
        return this;
    }

    public static InputDietDialog newInstance() {
        Bundle args = new Bundle();
        InputDietDialog fragment = new InputDietDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException if the host is not a BaseActivity.
        this.context = (BaseActivity) context;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (view == null) {
            return;
        }
        // The sheet's container is the parent of the inflated view, so view must already be
        // created; the early return covers a missing view.
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) view.getParent());
        // A spec of 0 is MeasureSpec.UNSPECIFIED, so the measured height is the content's natural
        // height, and using it as the peek height opens the sheet at full content height.
        view.measure(0, 0);
        behavior.setPeekHeight(view.getMeasuredHeight());// 初始高度

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;// 方向
        ((View) view.getParent()).setLayoutParams(params);

        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // Removes the window's default decor padding so the sheet reaches the screen edges, and
        // the transparent background lets the layout's own shape show.
        window.getDecorView().setPadding(0, 0, 0, 0);// 不设置回距离屏幕边缘有空隙
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_input_deit, container, false);
        // Turns off saved instance state for the root view.
        view.setSaveEnabled(false);
        bind = ButterKnife.bind(this, view);

        // Built before initFoodInfo because that method applies these options when loading the
        // cover image.
        options = RequestOptions.bitmapTransform(
                new RoundedCornersTransformation(
                        DeviceUtils.dip2px(GlobalApp.getContext(), 6)
                )).placeholder(R.mipmap.icon_custom_food_default).error(R.mipmap.icon_custom_food_default);

        initFoodInfo();
        initView();
        return view;
    }

    private void initView() {
        initDialog(openType);
        // Blocks the system soft keyboard on the weight field so that only the in-layout
        // NumberKeyboardView edits it; every change is stored in inputContent and recalculated
        // against the current unit.
        helper.banSystemKeyboard(getActivity(), etWeight);
        helper.bind(etWeight, numberKeyboard, input -> {
            inputContent = input;
            processCalories(input, unitWeight);
        });
    }

    private void initDialog(int openType) {
        // The title depends on both inputType and openType; edit mode shows the delete row and
        // hides location, and add mode does the reverse.
        tvDialogTitle.setText(Utils.getDietPageTitle(inputType, openType));
        if (openType == OPEN_TYPE_EDIT) {
            llDeleteRely.setVisibility(View.VISIBLE);
            llLocationRely.setVisibility(View.GONE);
        } else {
            llDeleteRely.setVisibility(View.GONE);
            llLocationRely.setVisibility(View.VISIBLE);
        }
    }

    private void initFoodInfo() {
        if (foodBean == null) {
            return;
        }
        isCustom = foodBean.getIsCustom();
        if (StringUtils.isEmpty(isCustom)) {
            isCustom = "0";
        }
        // The cover is loaded from the image base URL plus the bean's relative path, with the
        // rounded-corner options and a placeholder on error.
        Glide.with(this).load(BaseUrl.imgBaseUrl + foodBean.getImgUrl()).apply(options).into(ivCover);
        String foodName = foodBean.getFoodName();
        tvTitle.setText(StringUtils.isEmpty(foodName) ? "-" : foodName);

        calories = foodBean.getCalory();
        weight = foodBean.getWeight();
        if (!StringUtils.isEmpty(calories) && !StringUtils.isEmpty(weight)) {
            // Header example: calories "52", weight "100", non-custom gives the highlighted 52,
            // the kilocalorie label, then "/100" followed by the unit from Utils.getFoodUnit;
            // custom food uses the bean's own unit name instead.
            tvContent.setText(formatCalories01(calories, weight,
                    isCustom.equals("1") ? foodBean.getUnitName() : Utils.getFoodUnit(foodBean.getLiquid())
            ));
        }

        List<DietUnitBean> list = foodBean.getList();
        // With no units the method stops here, so in edit mode the earlier amount is not restored
        // and no unit is selected.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        if (openType == OPEN_TYPE_EDIT) {
            // Runs before initUnitSelected so that the first processCalories call already sees the
            // restored amount.
            initRecordNum();
        }
        initUnitSelected(list);
    }

    private void initRecordNum() {
        Log.d(TAG, "历史输入的值为: " + foodBean.getWeightUnit());
        String weightUnit = foodBean.getWeightUnit();
        if (!StringUtils.isEmpty(weightUnit)) {
            // Setting the text does not go through the keyboard callback, so inputContent is
            // assigned directly as well.
            etWeight.setText(weightUnit);
            inputContent = weightUnit;
        }
    }

    private void initUnitSelected(List<DietUnitBean> list) {
        if (ListUtils.isEmpty(list)) {
            tabLayout.removeAllTabs();
            return;
        }
        // Adding the first tab to an empty TabLayout selects it automatically, which is why the
        // listener is attached only after all tabs exist and the initial unit is applied by a
        // direct call.
        tabLayout.removeAllTabs();
        int needSelectedPosition = -1;
        for (int i = 0; i < list.size(); i++) {
            DietUnitBean dietUnitBean = list.get(i);
            tabLayout.addTab(tabLayout.newTab().setText(dietUnitBean.getUnitName()));

            // In edit mode the tab whose unitsId matches the record's unitsId is chosen; if
            // several match, the last one wins.
            if (openType == OPEN_TYPE_EDIT) {
                String calUnitsId = dietUnitBean.getUnitsId();
                String ctUnitsId = foodBean.getUnitsId();
                if (calUnitsId != null && calUnitsId.equals(ctUnitsId)) {
                    Log.d(TAG, "找到历史选择单位所在位置: " + i);
                    needSelectedPosition = i;
                }
            }
        }

        // With no match, or in add mode, the first unit is applied.
        if (openType == OPEN_TYPE_EDIT && needSelectedPosition != -1) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(needSelectedPosition);
            if (tabAt != null) {
                tabAt.select();
                DietUnitBean dietUnitBean = list.get(needSelectedPosition);
                processSelectedUnit(dietUnitBean);
            }
        } else {
            DietUnitBean dietUnitBean = list.get(0);//默认选择第一个
            processSelectedUnit(dietUnitBean);
        }

        tabLayout.addOnTabSelectedListener(new SimpleTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions line up with list indexes because the tabs were added in list
                // order.
                DietUnitBean dietUnitBean = list.get(tab.getPosition());
                processSelectedUnit(dietUnitBean);
            }
        });
    }

    private void processSelectedUnit(DietUnitBean dietUnitBean) {
        // Order matters: updateUnitInfo sets unitWeight and curUnitName before the label and the
        // calculation read them.
        updateUnitInfo(dietUnitBean);
        setInputUnit();
        processCalories(inputContent, unitWeight);
    }

    private void updateUnitInfo(DietUnitBean dietUnitBean) {
        if (dietUnitBean == null) {
            return;
        }
        // Missing weight, id or name become empty strings, so an empty unitWeight later makes
        // processCalories show the "no unit" toast and ok() skip the listener.
        String weight = dietUnitBean.getWeight();
        if (StringUtils.isEmpty(weight)) {
            weight = "";
        }
        unitWeight = weight;
        String unitsId = dietUnitBean.getUnitsId();
        if (StringUtils.isEmpty(unitsId)) {
            unitsId = "";
        }
        foodUnitId = unitsId;
        String unitName = dietUnitBean.getUnitName();
        if (StringUtils.isEmpty(unitName)) {
            unitName = "";
        }
        curUnitName = unitName;
    }

    private void setInputUnit() {
        tvUnit.setText(String.format("/%s", curUnitName));
    }

    private float singleWeight;//最终的 克重  需要把各个单位转为 克 来算

    private void processCalories(String inputValue, String unitWeight) {
        // Without a unit weight nothing is computed and the previous totals stay on screen.
        if (StringUtils.isEmpty(unitWeight)) {
            ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.not_choose_danwei));
            return;
        }
        // An empty input clears both result labels and leaves singleWeight at its last value.
        if (StringUtils.isEmpty(inputValue)) {
            tvCalCalories.setText("");
            tvCalWeight.setText("");
            return;
        }
        float inputF = Float.parseFloat(inputValue);
        float unitF = Float.parseFloat(unitWeight);
        //默认的热量和克重
        float calPerHundred = StringUtils.isEmpty(calories) ? 100f : Float.parseFloat(calories);//卡路里
        float calWeight = StringUtils.isEmpty(weight) ? 100f : Float.parseFloat(weight);//克

        // Custom food ignores the unit weight and treats the input as the amount directly; for
        // example, input 2 with calories "300" and weight "1" gives 2 / 1 * 300 = 600.00.
        if ("1".equals(isCustom)) {//是自定义
            singleWeight = inputF;
            tvCalWeight.setVisibility(View.GONE);
        } else {
            // Example: input 2 of a unit weighing 50 gives 100; with calories "52" per weight
            // "100", the total is 100 / 100 * 52 = 52.00.
            singleWeight = inputF * unitF;//单位乘以输入 得到总克数
            tvCalWeight.setVisibility(View.VISIBLE);
            tvCalWeight.setText(formatWeight(format.format(singleWeight),
                    Utils.getFoodUnit(foodBean.getLiquid())
            ));
        }
        tvCalCalories.setText(formatCalories02(
                        format.format((singleWeight / calWeight) * calPerHundred)
                )
        );
    }

    /**
     * Builds the header text: value1 highlighted in a fixed font color, then the kilocalorie
     * label, a slash, value2 and value3 joined with no space.
     */
    private Spanned formatCalories01(String value1, String value2, String value3) {
        return Html.fromHtml(
                "<font color='#ec7872'>" + value1 + "</font>"
                        + getString(R.string.qianka)
                        + "/" + value2 + value3
        );
    }

    private Spanned formatCalories02(String value1) {
        return Html.fromHtml(
                "<font color='#ec7872'>" + value1 + "</font>"
                        + getString(R.string.qianka)
        );
    }

    private Spanned formatWeight(String value1, String value2) {
        return Html.fromHtml(
                "<font color='#ec7872'>" + value1 + "</font>"
                        + value2
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Gives focus to the weight field each time the dialog resumes, since the system keyboard
        // is blocked and the number keyboard edits this field.
        etWeight.requestFocus();
    }

    @OnClick({R.id.ivPic})
    public void selectFoodImg() {
        // Both camera and storage permissions are needed; if any is missing, an explanation dialog
        // is shown first, and the system request runs only when the user confirms, while cancel
        // does nothing.
        if (EasyPermissions.hasPermissions(context, needShootPermissionPerms)) {
            capturePhoto();
        } else {
            context.showPermissionsTipDialog("权限申请提示", "示例应用需要申请摄像机和内存读写权限，以便您能通过拍照或者选取相册图片上传您的饮食照片、运动照片等。拒绝或取消授权不影响使用其他服务。", new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    // The result comes back through onRequestPermissionsResult, which
                    // EasyPermissions routes to onPermissionsGranted or onPermissionsDenied.
                    EasyPermissions.requestPermissions(InputDietDialog.this, getResources().getString(R.string.permissions_storage_hint),
                            CODE_REQUEST_PERMISSION, needShootPermissionPerms);
                }

                @Override
                public void CancelClick() {

                }
            });
        }
    }

    private void openImgSelect() {
        Matisse.from(this)
                .choose(MimeType.ofImage())//只显示图片
                .countable(true)//有序选择图片
                .capture(true)//使用相机
                .captureStrategy(new CaptureStrategy(true, "com.welrevel.znzi.fileprovider"))//存储到哪里
                .maxSelectable(1)//最大选择数量为1
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.size200))//图片显示表格的大小
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//图像选择和预览活动所需的方向
                .thumbnailScale(0.85f)//缩放比例
                .imageEngine(new Glide4Engine())//使用的图片加载引擎
                .forResult(CODE_IMG_SELECT);//返回码
    }

    public void capturePhoto() {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle the capture intent, nothing happens and no Uri is stored.
        if (capture.resolveActivity(context.getPackageManager()) != null) {
            File file = createImageFile();
            //Android7.0以上要通过FileProvider将File转化为Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                captureImgUri = FileProvider.getUriForFile(context, "com.welrevel.znzi.fileprovider", file);
            } else {
                captureImgUri = Uri.fromFile(file);
            }
            //将用于输出的文件Uri传递给相机
            capture.putExtra(MediaStore.EXTRA_OUTPUT, captureImgUri);
            startActivityForResult(capture, CODE_IMG_SHOOT);
        }
    }

    private File createImageFile() {
        // Names the file from the current time to the second, such as a "yyyyMMdd-HHmmss" stamp
        // plus ".jpg", so two shots in the same second share one name.
        String timestamp = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = timestamp + ".jpg";
        File storageDir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES);
        return new File(storageDir, imageFileName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A gallery pick must return exactly one Uri; it is shown on the cover without the rounded
        // options.
        if (requestCode == CODE_IMG_SELECT && resultCode == RESULT_OK) {
            List<Uri> uris = Matisse.obtainResult(data);
            if (ListUtils.isEmpty(uris) || uris.size() != 1) {
                return;
            }
            selectedImgUri = uris.get(0);

            Glide.with(this).load(selectedImgUri).into(ivCover);
        }

        if (requestCode == CODE_IMG_SHOOT && resultCode == RESULT_OK) {
            try {
                // A camera result is shown on the upload thumbnail with the rounded options, and
                // the badge marks that a photo is attached.
                if (captureImgUri != null) {
                    selectedImgUri = captureImgUri;
                    Glide.with(this).load(selectedImgUri).apply(options).into(ivPic);
                    showBadge(true);
                } else {
                    showBadge(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showBadge(boolean needShow) {
        if (needShow) {
            ivBadge.setVisibility(View.VISIBLE);
        } else {
            // Hiding the badge also puts back the upload placeholder icon.
            ivBadge.setVisibility(View.GONE);
            ivPic.setImageResource(R.mipmap.icon_upload_food_img);
        }
    }

    @OnClick(R.id.ivDelete)
    public void deleteItem() {
        if (listener == null) {
            return;
        }
        // foodBean must be set here; without a listener or a record id the dialog stays open and
        // nothing is reported.
        String recordId = foodBean.getRecordId();
        if (StringUtils.isEmpty(recordId)) {
            return;
        }
        listener.onDelete(recordId);
        dismiss();
    }

    @OnClick(R.id.cancel)
    public void cancel() {
        dismiss();
    }

    @OnClick(R.id.ok)
    public void ok() {
        // Checks run in order: empty input first, then a zero amount, each stopping with a toast
        // while the dialog stays open.
        if (StringUtils.isEmpty(inputContent)) {
            ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.please_input_content_hint));
            return;
        }

        if (Float.parseFloat(inputContent) == 0) {
            ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.not_is_zero));
            return;
        }

        // Past validation, the dialog always closes, but the listener is called only when a
        // listener, food bean, unit weight and unit id are all present; for custom food the
        // reported weight is the raw input.
        if (listener != null && foodBean != null && !StringUtils.isEmpty(unitWeight) &&
                !StringUtils.isEmpty(foodUnitId)) {
            listener.onResult(format.format(singleWeight), foodBean, foodUnitId, inputType, selectedImgUri, addressInfoResult);
        }
        dismiss();
    }

    private void restoreVar() {
        // Cleared when the view is destroyed so that a recreated view starts without stale input,
        // unit or image; foodUnitId and singleWeight keep their values.
        inputContent = "";
        unitWeight = "";
        selectedImgUri = null;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Runs pending transactions first so that isAdded reflects any earlier show(), which
            // avoids adding the fragment twice; exceptions are only printed.
            manager.executePendingTransactions();
            if (!this.isAdded()) {
                super.show(manager, tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        restoreVar();
        // The keyboard helper is released before ButterKnife clears the bound views.
        helper.unBind();
        bind.unbind();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Capture starts only when the granted list is as long as the requested list, meaning
        // camera and storage were both granted; a partial grant shows a hint to go to settings.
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

    private String[] needLocationPermissionPerms = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    @OnClick(R.id.llLocationRely)
    public void requestPermissionBeforeLocationTracker() {
        // PermissionX first shows a reason dialog for denied permissions; a permanent denial skips
        // tracking and opens the result dialog with "permissionDenied"; only a full grant starts
        // the tracker.
        PermissionX.init(getActivity())
                .permissions(needLocationPermissionPerms)
                .onExplainRequestReason((ExplainScope scope, List<String> deniedList) -> {
                    scope.showRequestReasonDialog(deniedList, getResources().getString(R.string.permissions_hint),
                            getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                })
                .onForwardToSettings((ForwardScope scope, List<String> deniedList) -> {
                    //被永久禁止
                    showLocationResultDialog("permissionDenied");
                }).request((boolean AllGranted, List<String> grantedList, List<String> deniedList) -> {
            if (AllGranted) {
                startLocationTracker();
            } else {
                ToastUtils.showLong(GlobalApp.getContext(), R.string.permissions_error_hint);
            }
        });
    }

    /**
     * Uses GPS, network and passive providers with no minimum time or distance, and gives up after
     * 3000 ms.
     */
    private TrackerOptions trackerOptions = new TrackerOptions()
            .setMakeGPS(true)
            .setMakeNetwork(true)
            .setMakePassive(true)
            .setMinTime(0)
            .setMinDistance(0)
            .setTimeOut(3 * 1000);//定位参数
    private LocationTracker locationTracker = null;

    //开始定位
    private void startLocationTracker() {
        CommonUtil.showToast("正在定位中...");
        context.startLoading("正在定位中...");
        // The tracker is created once and reused on later taps, keeping the first listener, which
        // always clears the loading state before handling the outcome.
        if (locationTracker == null) {
            locationTracker = new LocationTracker(context, trackerOptions, new ILocationTrackerListener() {

                @Override
                public void onFindLocation(Location location) {
                    context.stopLoading();
                    handleTrackerResult(location);
                }

                @Override
                public void onTimeOut() {
                    context.stopLoading();
                    handleTrackerResult(null, "timeOut");
                }

                @Override
                public void onError() {
                    context.stopLoading();
                    handleTrackerResult(null, "error");
                }

                @Override
                public void notOpenLocationSwitch() {
                    // When device location is off, the user is sent to the system location
                    // settings and no result dialog is shown.
                    context.stopLoading();
                    CommonUtil.showToast(ResourceCompat.getString(R.string.open_location_permissions_title_hint));
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            });
        }
        locationTracker.startTracker();
    }

    private void handleTrackerResult(Location location) {
        handleTrackerResult(location, "");
    }

    private void handleTrackerResult(Location location, String error) {
        // A fix is reverse-geocoded to city and district; a null address or a geocoder error both
        // show the "error" result, and a missing fix passes the tracker's code ("timeOut" or
        // "error").
        if (location != null) {//有定位
            LocationUtils.parserAddress(context, location, new IReverseGeocoderListener() {
                @Override
                public void onResult(Address result) {
                    if (result != null) {
                        String locality = result.getLocality();//城市
                        String subLocality = result.getSubLocality();//区
                        showLocationResultDialog(locality, subLocality);
                    } else {
                        showLocationResultDialog("error");
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    //显示error界面
                    showLocationResultDialog("error");
                }
            });
        } else {//没有定位 显示失败界面
            showLocationResultDialog(error);
        }
    }

    private void showLocationResultDialog(String locality, String subLocality) {
        showLocationResultDialog(locality, subLocality, "");
    }

    private void showLocationResultDialog(String errorType) {
        showLocationResultDialog("", "", errorType);
    }

    private void showLocationResultDialog(String locality, String subLocality, String errorType) {
        LocationTrackerResultDialog dialog = new LocationTrackerResultDialog(context);
        // Location info is shown only when both city and district are present; otherwise a missing
        // code defaults to "error", so a city without a district shows the failure state.
        if (!StringUtils.isEmpty(locality) && !StringUtils.isEmpty(subLocality)) {
            dialog.setLocationInfo(locality, subLocality);
        } else {
            if (StringUtils.isEmpty(errorType)) {
                errorType = "error";
            }
        }

        if (!StringUtils.isEmpty(errorType)) {
            dialog.setFailedCode(errorType);
        }

        // The text the user confirms in the result dialog is kept for ok() and shown on the
        // location row.
        dialog.setLocationResultListener(result -> {
            addressInfoResult = result;
            tvLocationResult.setText(result);
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The tracker exists only if location was started, so it is stopped only in that case.
        if (locationTracker != null) {
            locationTracker.stopTracker();
        }
    }
}
