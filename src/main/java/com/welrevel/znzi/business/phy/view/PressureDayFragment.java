/*
 * Shows one day of records of a single record type for the logged-in user. The header and chart
 * marker reflect the first parsed record, a list holds all of them, and an optional news card sits
 * below. Every way of picking a day (arrow buttons, the date picker, an activity result, an
 * event-bus refresh or the initial load) ends in requestData, which stores curDate and posts to
 * the server. The reply goes through processResponse to the adapter and setHeaderInfo. The list
 * switches between a show mode and an edit mode, in which selected records are deleted after a
 * confirmation dialog and a server call. mActivity is set in onCreateView and cleared in
 * onDestroyView, and the network callbacks check it before touching any view.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.welrevel.znzi.business.phy.Widget.MulLineChooseView;
import com.welrevel.znzi.business.phy.adapter.PhyBloodDayAdapter;
import com.welrevel.znzi.business.phy.bean.BloodDayBean;
import com.welrevel.znzi.business.phy.bean.BloodSourceDayBean;
import com.welrevel.znzi.business.phy.other.PhyDataParser;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the EasyPermissions callback target so that the camera permission request started from
 * ivCamera reports back through onPermissionsGranted or onPermissionsDenied.
 */
public class PressureDayFragment extends Fragment implements EasyPermissions.PermissionCallbacks {
    private static final String TAG = "BlooadPressureDayFragme";
    /**
     * onActivityResult compares the request code against this value before it reloads the day
     * named in the result.
     */
    private static final int CODE_INPUT_BLOOD_PRESSURE = 1010;
    @BindView(R.id.mulView)
    MulLineChooseView mulView;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.cvBody)
    CardView cvBody;
    @BindView(R.id.cvHeader)
    CardView cvHeader;
    @BindView(R.id.rvDietRecordList)
    RecyclerView rvDietRecordList;
    @BindView(R.id.cvDiet)
    CardView cvDiet;
    @BindView(R.id.ivChangeLeft)
    ImageView ivChangeLeft;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivChangeRight)
    ImageView ivChangeRight;
    @BindView(R.id.llDate)
    LinearLayout llDate;
    @BindView(R.id.ivCamera)
    ImageView ivCamera;
    @BindView(R.id.ivEnter)
    ImageView ivEnter;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.ivDel)
    ImageView ivDel;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvValueDes)
    TextView tvValueDes;
    @BindView(R.id.tvValueDes2)
    TextView tvValueDes2;
    @BindView(R.id.fragmentCard)
    CardView fragmentCard;
    @BindView(R.id.btnDel)
    Button btnDel;
    @BindView(R.id.rlDelBar)
    RelativeLayout rlDelBar;
    @BindView(R.id.llInputEditBar)
    LinearLayout llInputEditBar;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlDietTitle)
    RelativeLayout rlDietTitle;
    Unbinder unbinder;
    /**
     * 正常
     */
    public static final float VALUE_NORMAL = 15;
    /***
     * 偏低
     */
    public static final float VALUE_SMALL = 5;
    /***
     * 偏高
     */
    public static final float VALUE_HIGH = 35;
    /**
     * 过高
     */
    public static final float VALUE_BIG = 45;
    /**
     * 警戒
     */
    public static final float VALUE_LOWER_HIGH = 25;

    /**
     * Five colors indexed in the same order as the state labels in initView and the status cases
     * "0" to "4" in setHeaderInfo, so one index gives both the chart band and the status text
     * color.
     */
    static int[] colors = {Color.parseColor("#51b2ff"), Color.parseColor("#9fd044"), Color.parseColor("#ff9441"), Color.parseColor("#a64eaf"), Color.parseColor("#f44236")};
    private PhyBloodDayAdapter bloodDayAdapter;
    /**
     * The list instance handed to the adapter at construction; onSelectedItemCount and editList
     * read its size and emptiness.
     */
    private List<BloodDayBean> bloodDayBeans = new ArrayList<>();
    /**
     * Every date string kept in curDate or sent to the server uses this pattern, and the Utils
     * date helpers are called with the same pattern.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    private BirthdaySelectDialog birthdaySelectDialog;
    private CommonAlertDialog confirmDeletionDialog;
    private BaseActivity mActivity;
    /**
     * The three news values default to empty and are overwritten from the arguments bundle;
     * getString may return null, which StringUtils.isEmpty in initData treats as no news.
     */
    private String newsLable = "";
    private String newsNum = "";
    private String newsTitle = "";
    /**
     * The day last requested, set before the request is sent. It is the base for the arrow
     * buttons, the picker's initial day and the event-bus fallback, even when that request fails.
     */
    private String curDate;
    private String mUserId;

    public PressureDayFragment() {
    }

    /**
     * Callers pass the bundle that onCreateView reads for the type key, "newsNum" and "newsTitle".
     */
    public static PressureDayFragment newInstance(Bundle bundle) {
        PressureDayFragment fragment = new PressureDayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host must be a BaseActivity, because this cast fails otherwise and the loading
        // dialog calls depend on it.
        mActivity = (BaseActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_phy_blood_sugar_day, container, false);
        mUserId = GlobalApp.getInstance().getUserid();
        unbinder = ButterKnife.bind(this, view);
        // Registration here is matched by the unregister in onDestroyView, so onRefresh only
        // receives events while the view exists.
        EventBus.getDefault().register(this);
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
        ivCamera.setVisibility(View.GONE);
        String[] mXValueDescription = new String[]{getResources().getString(R.string.pressure_state_03),
                getResources().getString(R.string.normal),
                getResources().getString(R.string.pressure_state_04),
                getResources().getString(R.string.pressure_state_02),
                getResources().getString(R.string.pressure_state_01)};

        // Band boundaries for the chart; the VALUE_* constants fall between them, e.g.
        // VALUE_NORMAL 15 lies between 10 and 20, the second band, whose label is "normal" and
        // color colors[1].
        float[] vlaues = {10, 20, 30, 40, 50};
        mulView.clearData();
        mulView.addDataArray(vlaues, colors, mXValueDescription);
        mulView.setIsDrawLineValues(false);


        // The 15 is the same record type value sent as type and genre in both server requests.
        bloodDayAdapter = new PhyBloodDayAdapter(bloodDayBeans, 15);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.addItemDecoration(new LineItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.size20)));
        rvList.setNestedScrollingEnabled(false);
        rvList.setAdapter(bloodDayAdapter);

        setListeners();
        initData();

    }

    private void setListeners() {
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // setChecked calls from onSelectedItemCount and enterShowMode also fire this listener;
            // only a user press passes this check, so code-driven changes cannot select or clear
            // every item in a loop.
            if (!buttonView.isPressed()) {
                return;
            }
            // A checked box selects everything unless all items are already selected. Any other
            // case, including unchecking, clears the selection.
            if (isChecked && !bloodDayAdapter.isSelectedAllItem()) {
                bloodDayAdapter.selectedAllItem();
            } else {
                bloodDayAdapter.unSelectedAllItem();
            }
        });
        bloodDayAdapter.setEditSelectedListener(new IEditSelectedListener() {
            @Override
            public void onSelectedItemCount(int selectedCount) {
                // The box is ticked only when at least one item exists and every item is selected,
                // so an empty list always leaves it unticked.
                if (selectedCount > 0 && selectedCount == bloodDayBeans.size()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }

            @Override
            public void onLongClickEnterEditMode() {
                // A long press on a row enters edit mode in the same way as the delete icon.
                enterEditMode();
            }
        });
        ivDel.setOnClickListener(v -> editList());
        btnCancel.setOnClickListener(v -> editList());
        ivEnter.setOnClickListener(v -> {
            // Repeated taps on ivEnter are filtered by AntiDoubleUtils before the input page is
            // opened.
            if (AntiDoubleUtils.isInvalidClick(ivEnter)) {
                return;
            }
            jumpInputDataPage();
        });
        ivEnter.setVisibility(View.GONE);
        ivCamera.setOnClickListener(v -> {
            // Both camera and storage permissions must be held; otherwise EasyPermissions asks for
            // them with request code 0 and the result arrives in onPermissionsGranted or
            // onPermissionsDenied.
            String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (!EasyPermissions.hasPermissions(getActivity(), perms)) {
                EasyPermissions.requestPermissions(PressureDayFragment.this, getResources().getString(R.string.CameraTip), 0, perms);
            } else {
                startActivity(new Intent(getActivity(), HealthTestPressureActivity.class));
            }
        });
        tvTime.setOnClickListener(v -> showDateSelectDialog());
        // 0 steps back one day and 1 steps forward, as handled in changeDate.
        ivChangeLeft.setOnClickListener(v -> changeDate(0));
        ivChangeRight.setOnClickListener(v -> changeDate(1));
        btnDel.setOnClickListener(v -> removeItem());
    }

    private void removeItem() {
        if (bloodDayAdapter != null) {
            int selectedItemCount = bloodDayAdapter.getSelectedItemCount();
            // With nothing selected the delete button does nothing, so no empty confirmation
            // dialog appears.
            if (selectedItemCount == 0) {
                return;
            }
            showConfirmDeletionDialog();
        }
    }

    private void showConfirmDeletionDialog() {
        // The dialog and its listener are built once. The listener asks the adapter for the
        // selected ids only when the user confirms, so it always uses the selection current at
        // that moment.
        if (confirmDeletionDialog == null) {
            confirmDeletionDialog = new CommonAlertDialog(mActivity);
            confirmDeletionDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    String removeSelectItem = bloodDayAdapter.getRemoveSelectItem();
                    requestRemoveItem(removeSelectItem);
                }

                @Override
                public void CancelClick() {
                }
            });
        }
        int selectedItemCount = bloodDayAdapter.getSelectedItemCount();
        // The message is rebuilt on every show, because the selected count can differ between
        // calls.
        confirmDeletionDialog.setContent(String.format(Locale.getDefault(), getString(R.string.delete_data_comfirm), selectedItemCount));
        confirmDeletionDialog.show();
    }

    /**
     * 删除上传服务器
     *
     * @param removeSelectItem 要删除的id
     */
    private void requestRemoveItem(String removeSelectItem) {
        // An empty id string returns before the loading dialog is shown, so no loading dialog is
        // left open.
        if (StringUtils.isEmpty(removeSelectItem)) {
            return;
        }
        // The activity is captured locally so the loading dialog can still be dismissed after
        // onDestroyView has cleared mActivity.
        final BaseActivity activity = mActivity;
        activity.showLoding();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(Content.userId, mUserId);
        paramsMap.put("genre", "15");
        paramsMap.put("recordId", removeSelectItem);

        MyOkHttp.get().postJsonD(BaseUrl.deleteBloodByUserId, paramsMap, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                activity.dismissLoding();
                if (mActivity == null) {
                    return;
                }
                try {
                    // Only a numeric code of 0 counts as success. Any other code, or a reply
                    // without a readable code, shows the failure toast.
                    if (response.getInt("code") == 0) {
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
            public void onFailure(int statusCode, String error_msg) {
                activity.dismissLoding();
                if (mActivity == null) {
                    return;
                }
                removeFailure();
            }
        });
    }

    private void removeItemSuccess() {
        ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_success_hint));
        // Order matters: the adapter drops the selected rows first, then the list returns to show
        // mode, which also unticks the select-all box, and only then is the header rebuilt.
        bloodDayAdapter.removeSelectedItem();
        enterShowMode();
        // This event type differs from the "self_enent_type" that onRefresh handles, so posting it
        // does not make this fragment reload itself.
        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
        BloodDayBean dayBean = null;
        // The header takes the first entry of bloodDayBeans, or null when that list is empty,
        // which hides the header.
        if (!ListUtils.isEmpty(bloodDayBeans)) {
            dayBean = bloodDayBeans.get(0);
        }
        setHeaderInfo(dayBean);
    }

    private void removeFailure() {
        ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_failure_hint));
    }

    /**
     * 切换日期
     *
     * @param type 0-->前一天；1-->后一天
     */
    private void changeDate(int type) {
        // Leaving edit mode first drops any selection before the rows are replaced by another
        // day's data.
        enterShowMode();
        if (type == 0) {
            String preDay = Utils.getPreDay(curDate, "yyyyMMdd");
            requestData(preDay);
        } else if (type == 1) {
            String nextDay = Utils.getNextDay(curDate, "yyyyMMdd");
            // The next day is requested only when Utils.compareDate, given today and then the next
            // day, returns true. Otherwise a hint says the current date is already the latest and
            // curDate stays unchanged.
            if (Utils.compareDate(Utils.getNowDate("yyyyMMdd"), nextDay, "yyyyMMdd")) {
                requestData(nextDay);
            } else {
                ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
            }
        }
    }

    /**
     * 显示日期选择对话框
     */
    private void showDateSelectDialog() {
        if (birthdaySelectDialog != null) {
            birthdaySelectDialog = null;
        }
        // The picker opens on the year, month and day split out of curDate.
        birthdaySelectDialog = new BirthdaySelectDialog(mActivity, Utils.toInt(Utils.getYearForDate(curDate, "yyyyMMdd")), Utils.toInt(Utils.getMonthForDate(curDate, "yyyyMMdd")), Utils.toInt(Utils.getDayForDate(curDate, "yyyyMMdd")));
        birthdaySelectDialog.setOnBirthdayConfirmListener((year, month, day) -> {
            // Each part goes through processDialogCallbackDate and the parts are joined year,
            // month, day, matching the yyyyMMdd pattern that requestData expects.
            String time = Utils.processDialogCallbackDate(year) + Utils.processDialogCallbackDate(month) + Utils.processDialogCallbackDate(day);
            requestData(time);// 查询所选日数据
        });
        birthdaySelectDialog.show();
    }

    /**
     * 切换列表编辑模式
     */
    private void editList() {
        // With no rows, neither mode can be entered and a hint is shown instead.
        if (ListUtils.isEmpty(bloodDayBeans)) {
            ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_no_data_hint));
            return;
        }
        int curMode = bloodDayAdapter.getCurMode();
        Log.d("BloodList", "当前模式: " + curMode);
        // 257 is the mode enterShowMode sets and 258 the one enterEditMode sets, so each press
        // switches to the other mode; any other value is ignored.
        switch (curMode) {
            case 257:
                enterEditMode();
                break;
            case 258:
                enterShowMode();
                break;
            default:
                break;
        }
    }

    private void enterShowMode() {
        // Unticking here is not a user press, so the checkbox listener returns early and does not
        // call the adapter.
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
        }
        bloodDayAdapter.changeMode(257);
        // Show mode shows the input bar and hides the delete bar; enterEditMode does the reverse.
        llInputEditBar.setVisibility(View.VISIBLE);
        rlDelBar.setVisibility(View.GONE);
    }

    private void enterEditMode() {
        bloodDayAdapter.changeMode(258);
        llInputEditBar.setVisibility(View.GONE);
        rlDelBar.setVisibility(View.VISIBLE);
    }

    private void initData() {
        String now = simpleDateFormat.format(new Date());
        // Until the first reply arrives, the date shows in dotted form; setHeaderInfo later
        // rewrites it with the date_formata1 pattern.
        tvTime.setText(Utils.customFormatDate(now, "yyyyMMdd", "yyyy.MM.dd"));
        requestData(simpleDateFormat.format(new Date()));
        // 如果没有对应的新闻信息  不展示这一块儿
        if (StringUtils.isEmpty(newsLable)) {
            // INVISIBLE rather than GONE keeps the card's space in the layout.
            fragmentCard.setVisibility(View.INVISIBLE);
        } else {
            fragmentCard.setVisibility(View.VISIBLE);
            // The news part is a child fragment found by id; when it is not found, the card stays
            // visible but nothing is requested.
            PhyNewsPartFragment fragmentById = (PhyNewsPartFragment) getChildFragmentManager().findFragmentById(R.id.newFragmentPart);
            if (fragmentById != null) {
                fragmentById.requestData(newsNum, newsLable, newsTitle);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_INPUT_BLOOD_PRESSURE && resultCode == Activity.RESULT_OK && data != null) {
            String date = data.getStringExtra("date");
            // The day comes from the result's "date" extra, and an empty value leaves the shown
            // day unchanged.
            if (!TextUtils.isEmpty(date)) {
                requestData(date);
            }
        }
    }

    /**
     * 获取当前日期的所有数据
     *
     * @param date
     */
    private void requestData(String date) {
        this.curDate = date;
        // The adapter's fast-note display is switched on only when the requested day equals
        // today's date in yyyyMMdd form.
        bloodDayAdapter.setShowFastNote(Utils.getNowDate("yyyyMMdd").equals(curDate));
        Log.e("curDate", curDate);
        final BaseActivity activity = mActivity;
        activity.showLoding();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(Content.userId, mUserId);
        paramsMap.put(Content.type, "15");
        paramsMap.put(Content.date, date);
        // Page 1 with a page size of Integer.MAX_VALUE asks for all of the day's records in a
        // single reply.
        paramsMap.put("page", "1");
        paramsMap.put("num", String.valueOf(Integer.MAX_VALUE));
        MyOkHttp.get().postJsonD(BaseUrl.getBloodGlucoseByDayList, paramsMap, new MyGsonResponseHandler<BloodSourceDayBean>() {
            @Override
            public void onSuccess(int statusCode, BloodSourceDayBean response) {
                // mActivity is cleared in onDestroyView, so a reply that arrives after the view is
                // gone only closes the loading.
                activity.dismissLoding();
                if (mActivity != null) {
                    processResponse(response);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                activity.dismissLoding();
                if (mActivity != null) {
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                }
            }
        });
    }

    private void processResponse(BloodSourceDayBean response) {
        if (response == null) {
            return;
        }
        // Here the success code is compared as the string "0", unlike the integer check in
        // requestRemoveItem. A non-zero code shows the server's message and leaves the list and
        // header as they were.
        if ("0".equals(response.getCode())) {
            List<BloodSourceDayBean.DataBean> data = response.getData();
            if (!ListUtils.isEmpty(data)) {
                // The raw records are converted into list rows for the same record type, and the
                // first converted row becomes the header.
                List<BloodDayBean> changedList = PhyDataParser.getInstance().processBloodDayBean(data, "15");
                setHeaderInfo(changedList.get(0));
                bloodDayAdapter.updateList(changedList);
            } else {
                // An empty day clears the rows and hides the header instead of keeping the
                // previous day's values.
                bloodDayAdapter.clearAllValues();
                setHeaderInfo(null);
            }
        } else {
            ToastUtils.showShort(GlobalApp.getContext(), response.getMsg());
        }
    }

    /**
     * 设置头部信息
     *
     * @param dayBean
     */
    private void setHeaderInfo(BloodDayBean dayBean) {
        // The date text is refreshed from curDate here so that it always matches the day actually
        // loaded.
        if (!StringUtils.isEmpty(curDate)) {
            tvTime.setText(Utils.customFormatDate(curDate, "yyyyMMdd", getString(R.string.date_formata1)));
        }
        if (dayBean != null) {
            cvHeader.setVisibility(View.VISIBLE);
            String num = dayBean.getNum();
            tvNum.setText(StringUtils.isEmpty(num) ? getText(R.string.null_text) : num);

            float v = 0;
            // Statuses "0" to "4" map to the same index in colors and in the label array used in
            // initView. Any other status leaves the marker at 0 and keeps the old status text.
            switch (dayBean.getStatus()) {
                case "0": // 偏低
                    v = VALUE_SMALL;
                    tvValueDes2.setText(getResources().getString(R.string.pressure_state_03));
                    tvValueDes2.setTextColor(colors[0]);
                    break;
                case "1": // 正常
                    v = VALUE_NORMAL;
                    tvValueDes2.setText(getResources().getString(R.string.normal));
                    tvValueDes2.setTextColor(colors[1]);
                    break;
                case "2": // 警戒
                    v = VALUE_LOWER_HIGH;
                    tvValueDes2.setText(getResources().getString(R.string.pressure_state_04));
                    tvValueDes2.setTextColor(colors[2]);
                    break;
                case "3": // 偏高
                    v = VALUE_HIGH;
                    tvValueDes2.setText(getResources().getString(R.string.pressure_state_02));
                    tvValueDes2.setTextColor(colors[3]);
                    break;
                case "4": // 过高
                    v = VALUE_BIG;
                    tvValueDes2.setText(getResources().getString(R.string.pressure_state_01));
                    tvValueDes2.setTextColor(colors[4]);
                    break;
            }
            // Example: status "2" gives VALUE_LOWER_HIGH, 25, which lies between 20 and 30, the
            // third band, drawn in colors[2].
            mulView.setCurrentValue(v);

            String unit = dayBean.getUnit();
            tvValueDes.setText(StringUtils.isEmpty(unit) ? getText(R.string.null_text) : unit);
        } else {
            // With no record the header card is hidden and every header text is reset to the
            // placeholder.
            cvHeader.setVisibility(View.GONE);
            CharSequence textHint = getText(R.string.null_text);
            tvNum.setText(textHint);
            tvValueDes.setText(textHint);
            tvValueDes2.setText(textHint);
            // The marker is set to -1, which lies below every band value in initView.
            mulView.setCurrentValue(-1);
        }
    }

    private void jumpInputDataPage() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The test activity opens for any granted request code, which matches the single request
        // made from ivCamera.
        Intent intent = new Intent(getActivity(), HealthTestPressureActivity.class);
        startActivity(intent);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        ToastUtils.showShort(getActivity(), getString(R.string.permissions_error_hint));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEventBean refreshEventBean) {
        if (refreshEventBean != null) {
            String type = refreshEventBean.getType();
            // Only events of type "self_enent_type" with the refresh flag set reload data. The
            // event may carry a yyyyMMdd day; without one, the current day is reloaded.
            if (!StringUtils.isEmpty(type) && "self_enent_type".equals(type)) {
                if (refreshEventBean.isRefresh()) {
                    String carryData = refreshEventBean.getCarryData();
                    if (StringUtils.isEmpty(carryData)) {
                        carryData = curDate;
                    }
                    requestData(carryData);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound and the event bus is unregistered before mActivity is cleared. Pending
        // network callbacks then see null and skip all view work, only closing the loading dialog.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        mActivity = null;
    }
}
