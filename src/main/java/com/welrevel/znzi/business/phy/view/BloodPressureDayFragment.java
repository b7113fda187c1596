/*
 * Shows one day of blood pressure records for the signed-in user as a summary header, an editable
 * list and a bar chart. requestData posts the user id, type "2" and a yyyyMMdd date, stores that
 * date in curDate, and hands the response to processResponse. processResponse fills the header
 * through setHeaderInfo, the list adapter, and the chart through parseBarChartData. Date arrows,
 * the date dialog, results from the input pages and event bus refreshes all reload through
 * requestData. Deleting goes from the selection, through a confirm dialog and a delete request,
 * then reloads curDate. The view's lifetime frames the event bus registration and the non-null
 * mActivity that every network callback checks.
 */
package com.welrevel.znzi.business.phy.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.Home.New.TakePhotoRangeActivity;
import com.welrevel.znzi.business.phy.Widget.MulLineChooseView;
import com.welrevel.znzi.business.phy.adapter.PhyBloodHeartDayAdapter;
import com.welrevel.znzi.business.phy.bean.BloodDayBean;
import com.welrevel.znzi.business.phy.bean.BloodPressureMulBean;
import com.welrevel.znzi.business.phy.bean.BloodSourceDayBean;
import com.welrevel.znzi.business.phy.other.PhyDataParser;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.OnItemClick;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.chartUtils.CharUtil;
import com.welrevel.znzi.utils.chartUtils.view.BloodPressureBarChart;
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration;
import com.welrevel.znzi.widget.BirthdaySelectDialog;
import com.welrevel.znzi.widget.CommonAlertDialog;
import com.welrevel.znzi.widget.editadapter.inter.IEditSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class BloodPressureDayFragment extends Fragment implements EasyPermissions.PermissionCallbacks {
    private static final String TAG = "BlooadPressureDayFragme";

    /**
     * These three values match the literal marker positions setHeaderInfo gives mulView: 45 for
     * status "1", 97 for status "2" and 92 for any other status.
     */
    public static final float VALUE_LOW = 45;       //低
    public static final float VALUE_NORMAL = 92;    //正常
    public static final float VALUE_HIGH = 97;      //高

    /**
     * Both the manual input page and the Bluetooth page are started with this one code, so
     * onActivityResult handles their results the same way.
     */
    private static final int CODE_INPUT_BLOOD_PRESSURE = 1010;

    /**
     * Filled from the arguments in onCreateView. An empty newsLable hides the news card in
     * initData, and the three values go to the child news fragment otherwise.
     */
    private String newsLable = "";
    private String newsNum = "";
    private String newsTitle = "";
    /**
     * Only the two-argument newInstance sets this, and it is kept in the field rather than the
     * arguments Bundle. When it is non-empty, opening the input, Bluetooth or camera page also
     * finishes the host activity.
     */
    private String actionType = "";

    /**
     * Passes the Bundle straight through as fragment arguments, so actionType stays empty.
     */
    public static BloodPressureDayFragment newInstance(Bundle b) {
        BloodPressureDayFragment bloodPressureDayFragment = new BloodPressureDayFragment();
        bloodPressureDayFragment.setArguments(b);
        return bloodPressureDayFragment;
    }

    /**
     * Same as the one-argument form, but also sets actionType, which makes the launch paths finish
     * the host activity.
     */
    public static BloodPressureDayFragment newInstance(Bundle b, String actionType) {
        BloodPressureDayFragment bloodPressureDayFragment = new BloodPressureDayFragment();
        bloodPressureDayFragment.setArguments(b);
        bloodPressureDayFragment.actionType = actionType;
        return bloodPressureDayFragment;
    }

    /**
     * Read once per view creation and sent with every fetch and delete request.
     */
    private String mUserId;

    @BindView(R.id.tvNum)
    TextView tvNum;//水平

    @BindView(R.id.mulView)
    MulLineChooseView mulView;

    @BindView(R.id.tvValueDes)
    TextView tvValueDes;//水平描述

    @BindView(R.id.tvValueDes2)
    TextView tvValueDes2;//水平描述2

    @BindView(R.id.ivEnter)
    ImageView ivEnter;//输入按钮

    @BindView(R.id.ivDevice)
    ImageView ivDevice;//设备按钮

    @BindView(R.id.llInputEditBar)
    LinearLayout llInputEditBar;

    @BindView(R.id.rlDelBar)
    RelativeLayout rlDelBar;

    @BindView(R.id.ivDel)
    ImageView ivDel;
    @BindView(R.id.btnDel)
    Button btnDel;

    @BindView(R.id.barChartChart)
    BloodPressureBarChart barChartChart;

    @BindView(R.id.tagRelay)
    RelativeLayout tagRelay;

    @BindView(R.id.rvList)
    RecyclerView rvList;

    @BindView(R.id.btnCancel)
    Button btnCancel;

    @BindView(R.id.ivCamera)
    ImageView ivCamera;

    @BindView(R.id.llDate)
    LinearLayout llDate;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivChangeLeft)
    ImageView ivChangeLeft;
    @BindView(R.id.ivChangeRight)
    ImageView ivChangeRight;

    @BindView(R.id.cvDiet)
    CardView cvDiet;

    @BindView(R.id.cvHeader)
    CardView cvHeader;

    @BindView(R.id.cvBody)
    CardView cvBody;

    @BindView(R.id.fragmentCard)
    CardView fragmentCard;

    /**
     * Released in onDestroyView together with the event bus registration.
     */
    Unbinder unbinder;

    @BindView(R.id.checkBox)
    CheckBox checkBox;

    private CommonAlertDialog confirmDeletionDialog;

    /**
     * The list given to the adapter at construction. The fragment never refills it itself; it
     * reads its size and first element for the select-all state, the header after a delete, and
     * the "num" extra, so those reads rely on the adapter keeping it current.
     */
    private List<BloodDayBean> bloodDayBeans = new ArrayList<>();

    private PhyBloodHeartDayAdapter bloodDayAdapter;

    private BaseActivity mActivity;

    /**
     * yyyyMMdd key of the day on screen. Only requestData assigns it, before the response arrives.
     */
    private String curDate;

    private BirthdaySelectDialog birthdaySelectDialog;

    /**
     * yyyyMMdd in the default locale, the same pattern string passed to every Utils date helper
     * here.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cast requires the host to be a BaseActivity; any other host throws a
        // ClassCastException. The loading, permission and dialog helpers all come from that class.
        mActivity = (BaseActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_phy_blood_sugar_day, container, false);

        mUserId = GlobalApp.getInstance().getUserid();

        unbinder = ButterKnife.bind(this, view);

        // Paired with the unregister in onDestroyView, so each created view has exactly one
        // registration; EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);

        // Arguments are read before initView because initData checks newsLable to decide whether
        // to show the news card.
        Bundle bundle = getArguments();
        if (bundle != null) {
            newsLable = bundle.getString(Content.type);
            newsNum = bundle.getString("newsNum");
            newsTitle = bundle.getString("newsTitle");
        }

        initView();

        return view;
    }

    private void initView() {

        // Labels and colors are in the same low, normal, high order as the three breakpoints
        // passed to mulView below.
        String[] desc = {
                getString(R.string.too_low),
                getString(R.string.normal),
                getString(R.string.too_high)
        };

        int[] color = {
                Color.parseColor("#51b2ff"),
                Color.parseColor("#9fd044"),
                Color.parseColor("#ff9441")
        };

        mulView.clearData();
        mulView.addDataArray(new float[]{90, 95, 100}, color, desc);
        mulView.setIsDrawLineValues(false);

        // Built before setListeners, which attaches its selection and empty-item listeners to this
        // adapter.
        bloodDayAdapter = new PhyBloodHeartDayAdapter(bloodDayBeans);

        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.addItemDecoration(new LineItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen
                .size20)));
        rvList.setNestedScrollingEnabled(false);
        rvList.setAdapter(bloodDayAdapter);

        CharUtil.initConfigBloodPressureStyleChart(barChartChart);

        setListeners();

        // Runs last because requestData needs the adapter, the chart and the bound views to exist
        // already.
        initData();
    }

    private void setListeners() {

        checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
            //点击才回调,代码设置触发不回调
            if (!compoundButton.isPressed()) {
                return;
            }
            // Checking while not everything is selected selects all. Every other change,
            // unchecking or checking while all are already selected, clears the selection.
            if (b && !bloodDayAdapter.isSelectedAllItem()) {
                //全选
                bloodDayAdapter.selectedAllItem();
            } else {
                //反选
                bloodDayAdapter.unSelectedAllItem();
            }
        });

        bloodDayAdapter.setEditSelectedListener(new IEditSelectedListener() {
            @Override
            public void onSelectedItemCount(int count) {
                // The box is ticked only when at least one item exists and all are selected. For
                // example, 3 of 3 ticks it, 2 of 3 clears it, and 0 of 0 clears it.
                if (count > 0 && count == bloodDayBeans.size()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }

            @Override
            public void onLongClickEnterEditMode() {
                enterEditMode();
            }
        });

        // The trash icon and the cancel button share editList, which switches between show and
        // edit mode.
        ivDel.setOnClickListener(view -> {
            //删除
            editList();
        });

        btnCancel.setOnClickListener(view -> {
            editList();
        });

        ivEnter.setOnClickListener(view -> {
            // Repeat taps on the same view are dropped before anything is opened.
            if (AntiDoubleUtils.isInvalidClick(view)) return;
            //进入新增入口
            jumpInputDataPage();
        });

        // The device button is forced visible whatever the layout declares.
        ivDevice.setVisibility(View.VISIBLE);
        ivDevice.setOnClickListener(view -> {
            if (AntiDoubleUtils.isInvalidClick(view)) return;
            //进入新增入口
            jumpBluetoothBloodPressurePage();
        });

        bloodDayAdapter.setOnEmptyItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Positions of the empty-state entries: 0 opens manual input, 1 the Bluetooth
                // page, 2 the camera page. Any other position does nothing.
                if (position == 0) {
                    jumpInputDataPage();
                } else if (position == 1) {
                    jumpBluetoothBloodPressurePage();
                } else if (position == 2) {
                    // 相机权限+存储权限
                    String[] needShootPermissionPerms = {
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };

                    // Both permissions must already be held to open the camera page directly.
                    // Otherwise the rationale dialog appears first, and confirming it requests
                    // them with code 0, which leads to onPermissionsGranted or
                    // onPermissionsDenied. Unlike ivCamera, this path never finishes the host
                    // activity.
                    if (!EasyPermissions.hasPermissions(getActivity(), needShootPermissionPerms)) {
                        //没权限
                        mActivity.showPermissionsTipDialog(
                                "权限申请提示", "请授权我们访问您的相机和存储权限，以便我们可以使用该功能读取相册图片或拍照用于更换头像、发布动态、监测血压以及上传照片等。拒绝或取消授权不影响使用其他服务。",
                                new CommonAlertDialog.MakeSureClickListener() {

                                    @Override
                                    public void SureClick() {
                                        EasyPermissions.requestPermissions(BloodPressureDayFragment.this,
                                                getResources().getString(R.string.CameraTip),
                                                0,
                                                needShootPermissionPerms);
                                    }

                                    @Override
                                    public void CancelClick() {

                                    }
                                });
                    } else {
                        Intent intent = new Intent(getActivity(), TakePhotoRangeActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

        ivCamera.setOnClickListener(view -> {
            if (AntiDoubleUtils.isInvalidClick(view)) return;
            // 相机权限+存储权限
            String[] needShootPermissionPerms = {
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

            // Same permission flow as the empty-state camera entry, with a different rationale
            // string. Only the direct launch here finishes the host when actionType is set; the
            // launch in onPermissionsGranted does not.
            if (!EasyPermissions.hasPermissions(getActivity(), needShootPermissionPerms)) {
                //没权限
                mActivity.showPermissionsTipDialog(
                        "权限申请提示", "请授权我们访问您的相机和存储权限，以便我们可以使用该功能读取相册图片或拍照用于更换头像、发布动态、监测血压以及上传照片等。拒绝或取消授权不影响使用其他服务。",
                        new CommonAlertDialog.MakeSureClickListener() {

                            @Override
                            public void SureClick() {
                                EasyPermissions.requestPermissions(BloodPressureDayFragment.this,
                                        getResources().getString(R.string.permissions_camera_hint),
                                        0,
                                        needShootPermissionPerms);
                            }

                            @Override
                            public void CancelClick() {

                            }
                        });
            } else {
                startActivity(new Intent(getActivity(), TakePhotoRangeActivity.class));
                if (!TextUtils.isEmpty(actionType)) {
                    getActivity().finish();
                }
            }
        });

        tvTime.setOnClickListener(view -> {
            //选择时间
            showDateSelectDialog();
        });

        // changeDate takes 0 for the previous day and 1 for the next day.
        ivChangeLeft.setOnClickListener(view -> {
            //前一天
            changeDate(0);
        });

        ivChangeRight.setOnClickListener(view -> {
            //后一天
            changeDate(1);
        });

        btnDel.setOnClickListener(view -> {
            //删除当前选中的Item
            removeItem();
        });
    }

    /**
     * 删除Item
     */
    private void removeItem() {
        // Tapping delete with nothing selected does nothing, so the confirm dialog never shows a
        // count of zero.
        if (bloodDayAdapter != null) {
            int selectedItemCount = bloodDayAdapter.getSelectedItemCount();
            if (selectedItemCount == 0) {
                return;
            }
            showConfirmDeletionDialog();
        }
    }

    private void showConfirmDeletionDialog() {
        // The dialog is built once and reused. Its confirm handler reads the adapter's selection
        // when it is tapped, while the text is rebuilt with the current count before each show.
        if (confirmDeletionDialog == null) {
            confirmDeletionDialog = new CommonAlertDialog(mActivity);
            confirmDeletionDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    requestRemoveItem(bloodDayAdapter.getRemoveSelectItem());
                }

                @Override
                public void CancelClick() {

                }
            });
        }
        confirmDeletionDialog.setContent(String.format(Locale.getDefault(),
                getString(R.string.delete_data_comfirm), bloodDayAdapter.getSelectedItemCount()));
        confirmDeletionDialog.show();
    }

    /**
     * 请求删除当前选中的Item
     */
    private void requestRemoveItem(String selectItem) {

        // An empty selection string returns before the loading indicator is shown, so there is
        // nothing to dismiss.
        if (StringUtils.isEmpty(selectItem)) {
            return;
        }

        // The local copy lets the callbacks dismiss loading even after onDestroyView has set
        // mActivity to null. The null check that follows then skips any UI work.
        final BaseActivity activity = mActivity;
        activity.showLoding();

        HashMap<String, String> parm = new HashMap<>();
        parm.put(Content.userId, mUserId);
        // Same record kind as the type "2" used when fetching the day list.
        parm.put("genre", "2");
        parm.put("recordId", selectItem);

        MyOkHttp.get().postJsonD(BaseUrl.deleteBloodByUserId,
                parm, new MyJsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject json) {
                        activity.dismissLoding();
                        if (mActivity == null) return;
                        try {
                            // A code of 0 means success. Any other code, or a missing or
                            // non-numeric code (getInt throws JSONException), shows the failure
                            // toast.
                            if (json.getInt("code") == 0) {
                                removeItemSuccess();
                            } else {
                                removeFailure();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            removeFailure();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String error) {
                        activity.dismissLoding();
                        if (mActivity == null) return;
                        removeFailure();
                    }
                });

    }

    /**
     * Removes the selection locally and redraws the header from what remains right away. The
     * reload started by removeChartData then replaces the list, chart and header when its response
     * arrives.
     */
    private void removeItemSuccess() {
        ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_success_hint));

        removeChartData();

        bloodDayAdapter.removeSelectedItem();
        //删除Item后回到查看模式
        enterShowMode();

        //刷新【生理今日数据】
        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));

        BloodDayBean mainData = null;
        if (!ListUtils.isEmpty(bloodDayBeans)) {
            mainData = bloodDayBeans.get(0);
        }

        setHeaderInfo(mainData);
    }

    /**
     * Deletion refreshes the chart by fetching curDate again, which also rebuilds the list and
     * header.
     */
    private void removeChartData() {

        requestData(curDate);
    }

    private void removeFailure() {
        ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_failure_hint));
    }

    private void changeDate(int action) {
        // Leaves edit mode first, so no selection or delete bar carries over to the next day's
        // list.
        enterShowMode();
        if (action == 0) {
            //减
            String preDay = Utils.getPreDay(curDate, "yyyyMMdd");
            //重新拉取数据
            requestData(preDay);
        } else if (action == 1) {
            //加
            String nextDay = Utils.getNextDay(curDate, "yyyyMMdd");
            //和系统时间比较
            //在系统时间之前
            boolean compareDate = Utils.compareDate(Utils.getNowDate("yyyyMMdd"),
                    nextDay, "yyyyMMdd");
            // Moving back has no limit. Moving forward fetches only when compareDate accepts today
            // against the next day; otherwise a toast appears and curDate stays as it is.
            if (compareDate) {
                //重新拉取数据
                requestData(nextDay);
            } else {
                ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
            }
        }
    }

    private void showDateSelectDialog() {
        // Each open builds a fresh dialog from curDate's year, month and day, so it always starts
        // on the day being shown.
        if (birthdaySelectDialog != null) {
            birthdaySelectDialog = null;
        }

        int curYear = Utils.toInt(Utils.getYearForDate(curDate, "yyyyMMdd"));
        int curMonth = Utils.toInt(Utils.getMonthForDate(curDate, "yyyyMMdd"));
        int curDay = Utils.toInt(Utils.getDayForDate(curDate, "yyyyMMdd"));

        birthdaySelectDialog = new BirthdaySelectDialog(mActivity,
                curYear, curMonth, curDay);

        birthdaySelectDialog.setOnBirthdayConfirmListener((year, month, day) -> {
            // The padded year, month and day strings are joined and become curDate through
            // requestData. They must therefore form the same yyyyMMdd key the rest of the fragment
            // parses.
            String selectDate = Utils.processDialogCallbackDate(year) + Utils.processDialogCallbackDate(month)
                    + Utils.processDialogCallbackDate(day);

            //重新拉取数据
            requestData(selectDate);
        });

        birthdaySelectDialog.show();
    }

    private void jumpInputDataPage() {
        // Nothing happens once the view is destroyed and mActivity is null. The page gets curDate
        // and, when records exist, the first record's num.
        if (mActivity != null) {
            Intent i = new Intent(getActivity(), InputBloodPressureActivity.class);
            i.putExtra("date", curDate);
            if (!ListUtils.isEmpty(bloodDayBeans)) {
                i.putExtra("num", bloodDayBeans.get(0).getNum());
            }
            //跳转新增(血压)页面
            startActivityForResult(i, CODE_INPUT_BLOOD_PRESSURE);
            // With actionType set, the host is finished right after the launch.
            if (!TextUtils.isEmpty(actionType)) {
                getActivity().finish();
            }
        }
    }

    private void jumpBluetoothBloodPressurePage() {
        if (mActivity != null) {
            // Same extras and request code as the manual input page, so onActivityResult treats a
            // Bluetooth measurement the same way.
            Intent i = new Intent(getActivity(), BluetoothBloodPressureActivity.class);
            i.putExtra("date", curDate);
            if (!ListUtils.isEmpty(bloodDayBeans)) {
                i.putExtra("num", bloodDayBeans.get(0).getNum());
            }
            //跳转蓝牙测量(血压)页面
            startActivityForResult(i, CODE_INPUT_BLOOD_PRESSURE);
            if (!TextUtils.isEmpty(actionType)) {
                getActivity().finish();
            }
        }
    }

    //在查看模式和编辑模式之间切换
    private void editList() {
        // An empty list shows a toast and never enters edit mode. The long-click path calls
        // enterEditMode directly, without this check.
        if (ListUtils.isEmpty(bloodDayBeans)) {
            //没有数据
            ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_no_data_hint));
            return;
        }

        int pattern = bloodDayAdapter.getCurMode();
        Log.d("BloodList", "当前模式: " + pattern);
        // 258 is the adapter's edit mode and 257 its show mode. Any other value leaves the mode
        // unchanged.
        if (pattern == 258) {
            //当前为编辑模式
            enterShowMode();
        } else if (pattern == 257) {
            //当前为查看模式
            enterEditMode();
        }
    }

    //进入查看模式
    private void enterShowMode() {
        // Clearing the box in code is ignored by its listener because the box is not pressed.
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
        }

        //切换为查看模式
        bloodDayAdapter.changeMode(257);

        // The add bar returns only when the adapter still holds items; after the last record is
        // deleted it stays hidden.
        if (bloodDayAdapter.getListSize() != 0) {
            //显示添加图标
            llInputEditBar.setVisibility(View.VISIBLE);
        } else {
            llInputEditBar.setVisibility(View.GONE);
        }
        //隐藏删除功能栏
        rlDelBar.setVisibility(View.GONE);
    }

    //进入编辑模式
    private void enterEditMode() {
        // Hides the add bar and shows the delete bar; the two bars are never visible at the same
        // time.
        bloodDayAdapter.changeMode(258);
        //隐藏添加图标
        llInputEditBar.setVisibility(View.GONE);
        //显示删除功能栏
        rlDelBar.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // Shows today in yyyy.MM.dd at once. setHeaderInfo later replaces this text using
        // date_formata1 when the first response succeeds.
        String format = simpleDateFormat.format(new Date());
        tvTime.setText(Utils.customFormatDate(format, "yyyyMMdd", "yyyy.MM.dd"));

        //获取今天的血压
        requestData(simpleDateFormat.format(new Date()));

        if (StringUtils.isEmpty(newsLable)) {
            // INVISIBLE keeps the card's space in the layout, unlike GONE.
            fragmentCard.setVisibility(View.INVISIBLE);
        } else {
            fragmentCard.setVisibility(View.VISIBLE);

            // The news part is a child fragment declared in this layout. It is asked to load only
            // when it is found.
            PhyNewsPartFragment phyNewsPartFragment = (PhyNewsPartFragment) getChildFragmentManager().findFragmentById(R
                    .id.newFragmentPart);
            if (phyNewsPartFragment != null) {
                phyNewsPartFragment.requestData(newsNum, newsLable, newsTitle);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying a non-empty "date" reloads, and that date becomes curDate.
        // The page then shows the day the new record was saved on.
        if (requestCode == CODE_INPUT_BLOOD_PRESSURE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String date = data.getStringExtra("date");

                    if (!TextUtils.isEmpty(date)) {
                        requestData(date);
                    }
                }
            }
        }
    }

    /**
     * curDate is set before the request, so a failed load still moves later arrow navigation to
     * this day. tvTime changes only when a successful response reaches setHeaderInfo. Must run
     * only while the view exists, because showLoding dereferences mActivity.
     */
    private void requestData(String date) {
        //通过userId和date获取血压数据
        curDate = date;
        //新增备注是否显示
        bloodDayAdapter.setShowFastNote(Utils.getNowDate("yyyyMMdd").equals(curDate));
        Log.e("curDate", curDate);
        final BaseActivity activity = mActivity;
        activity.showLoding();

        HashMap<String, String> parm = new HashMap<>();
        parm.put(Content.userId, mUserId);
        parm.put(Content.type, "2");
        parm.put(Content.date, date);
        // Page 1 with Integer.MAX_VALUE as the page size asks for all of the day's records in a
        // single response.
        parm.put("page", "1");
        parm.put("num", String.valueOf(Integer.MAX_VALUE));//默认Int

        MyOkHttp.get()
                .postJsonD(BaseUrl.getBloodGlucoseByDayList, parm, new MyGsonResponseHandler<BloodSourceDayBean>() {

                    @Override
                    public void onFailure(int statusCode, String error) {
                        // mActivity is set to null in onDestroyView, so a response that arrives
                        // after the view is gone only closes the loading.
                        activity.dismissLoding();
                        if (mActivity != null) {
                            ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, BloodSourceDayBean bean) {
                        // Loading is dismissed through the captured activity first; the response
                        // is applied only while the view is alive.
                        activity.dismissLoding();
                        if (mActivity != null) {
                            processResponse(bean);
                        }
                    }
                });
    }

    //解析血压数据
    private void processResponse(BloodSourceDayBean bloodDayBean) {

        // A null body is ignored silently. A non-"0" code shows the server's message and leaves
        // the current screen untouched.
        if (bloodDayBean != null) {
            if (("0").equals(bloodDayBean.getCode())) {
                //解析
                List<BloodSourceDayBean.DataBean> bloodSourceDayBeans = bloodDayBean.getData();

                if (!ListUtils.isEmpty(bloodSourceDayBeans)) {

                    // This local list shadows the field. It is converted with the same "2" type
                    // and handed to the adapter through updateList.
                    List<BloodDayBean> bloodDayBeans = PhyDataParser.getInstance().processBloodDayBean(bloodSourceDayBeans, "2");

                    //统计
                    BloodDayBean mainData = bloodDayBeans.get(0);

                    setHeaderInfo(mainData);

                    //列表
                    bloodDayAdapter.updateList(bloodDayBeans);

                    //绘制曲线
                    parseBarChartData(bloodDayBean.getData());

                    llInputEditBar.setVisibility(View.VISIBLE);
                } else {

                    // With no records, the add bar, chart and legend are hidden, the list is
                    // cleared and the header card is hidden.
                    llInputEditBar.setVisibility(View.GONE);
                    //无数据
                    bloodDayAdapter.clearAllValues();

                    barChartChart.setVisibility(View.GONE);
                    tagRelay.setVisibility(View.GONE);

                    setHeaderInfo(null);
                }
            } else {
                ToastUtils.showShort(GlobalApp.getContext(), bloodDayBean.getMsg());
            }
        }

    }

    private void parseBarChartData(List<BloodSourceDayBean.DataBean> result) {
        // Fewer than three records hide the chart and its legend. For example, two readings show
        // only the list.
        if (result.size() < 3) {
            //数据不足，不显示图表
            barChartChart.setVisibility(View.GONE);
            tagRelay.setVisibility(View.GONE);
        } else {
            barChartChart.setVisibility(View.VISIBLE);
            barChartChart.clear();
            List<BloodPressureMulBean.DataBean.ListBean> beanList = new ArrayList<>();
            // i runs from 1 to size and reads index size - i, so the chart gets the records in
            // reverse server order. For example, size 3 reads indexes 2, 1, 0. Each point carries
            // time, high, low, and val2 as its color type.
            for (int i = 1; i <= result.size(); i++) {
                BloodPressureMulBean.DataBean.ListBean bean = new BloodPressureMulBean.DataBean.ListBean();
                bean.setDate(result.get(result.size() - i).getCreateTime());
                bean.setHigh(result.get(result.size() - i).getBloodPressureHigh());
                bean.setLow(result.get(result.size() - i).getBloodPressureLow());
                bean.setColorType(result.get(result.size() - i).getVal2());
                beanList.add(bean);
            }
            CharUtil.showBloodPressureData(mActivity, barChartChart, beanList, "hour");
        }
    }

    private void setHeaderInfo(BloodDayBean mainData) {

        // The date label is refreshed on every header update, including the empty case, using
        // date_formata1.
        if (!StringUtils.isEmpty(curDate)) {
            tvTime.setText(Utils.customFormatDate(curDate, "yyyyMMdd",
                    getString(R.string.date_formata1)));
        }

        if (mainData != null) {
            cvHeader.setVisibility(View.VISIBLE);
            String num = mainData.getNum();
            tvNum.setText(StringUtils.isEmpty(num).booleanValue() ?
                    getText(R.string.null_text) : num);

            float mulIndex = -1;
            String status = mainData.getStatus();
            // status must be non-null, since equals is called on it. For example, "2" places the
            // marker at 97, "1" at 45, and anything else at 92.
            if (status.equals("1")) {
                mulIndex = 45;
            } else if (status.equals("2")) {
                mulIndex = 97;
            } else {
                mulIndex = 92;
            }

            mulView.setCurrentValue(mulIndex);

            String unit = mainData.getUnit();
            tvValueDes.setText(StringUtils.isEmpty(unit).booleanValue() ?
                    getText(R.string.null_text) : unit);

            // The raw status text goes through formatBloodPressureDayStatus; empty shows the null
            // placeholder.
            tvValueDes2.setText(!StringUtils.isEmpty(mainData.getOriStatus()).booleanValue() ?
                    Utils.formatBloodPressureDayStatus(mainData.getOriStatus()) :
                    getText(R.string.null_text));
        } else {
            // -1 is passed to mulView as the no-reading value when there is no record.
            cvHeader.setVisibility(View.GONE);
            tvNum.setText(getText(R.string.null_text));
            tvValueDes.setText(getText(R.string.null_text));
            tvValueDes2.setText(getText(R.string.null_text));
            mulView.setCurrentValue(-1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions turns the platform result into calls to onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Request code 0 is the only one used here, and a grant always opens the camera page
        // without finishing the host.
        startActivity(new Intent(getActivity(), TakePhotoRangeActivity.class));
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showShort(getActivity(), getString(R.string.permissions_error_hint));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding, unregistering and clearing mActivity together make late network callbacks
        // skip their UI work.
        unbinder.unbind();

        /* 反注册事件总线 */
        EventBus.getDefault().unregister(this);
        mActivity = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEventBean refreshEventBean) {
        // Only the "self_enent_type" and "blood_pressure_input_callback" types with isRefresh true
        // reload, and it runs on the main thread. A non-empty carryData names the day to load;
        // otherwise curDate is fetched again. For example, an input callback with empty carryData
        // just reloads the day on screen.
        if (refreshEventBean == null) {
            return;
        }

        String type = refreshEventBean.getType();
        if (StringUtils.isEmpty(type)) {
            return;
        }

        if (!"self_enent_type".equals(type)
                && !"blood_pressure_input_callback".equals(type)) {
            return;
        }

        boolean isRefresh = refreshEventBean.isRefresh();
        if (!isRefresh) {
            return;
        }

        String carryData = refreshEventBean.getCarryData();
        String refreshDate = StringUtils.isEmpty(carryData).booleanValue() ?
                curDate : carryData;
        requestData(refreshDate);
    }
}
