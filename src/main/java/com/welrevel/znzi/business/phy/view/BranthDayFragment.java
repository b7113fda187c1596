/*
 * Shows one day of records of the kind selected by TYPE, with a header for the latest reading and
 * a list that can switch between browse and edit modes. Every path that loads data ends in
 * requestData. That includes first display, the previous or next arrows, the date dialog, a
 * returned activity result and an EventBus refresh. requestData stores curDate, and the date
 * arrows, the dialog's starting date and the header text all read it. In edit mode the user
 * selects rows, confirms in a dialog, and requestRemoveItem posts the selected ids. A successful
 * delete removes the rows locally, returns to browse mode and broadcasts a refresh event.
 * onDestroyView unbinds the views and sets mActivity to null, and every network callback checks
 * mActivity before touching the UI.
 */
package com.welrevel.znzi.business.phy.view;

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
import androidx.recyclerview.widget.DividerItemDecoration;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class BranthDayFragment extends Fragment implements EasyPermissions.PermissionCallbacks {

    public BranthDayFragment() {
    }

    private static final String TAG = "BlooadPressureDayFragme";
    Unbinder unbinder;

    @BindView(R.id.tvValueDes)
    TextView tvValueDes;
    @BindView(R.id.tvValueDes2)
    TextView tvValueDes2;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.mulView)
    MulLineChooseView mulView;
    @BindView(R.id.cvBody)
    CardView cvBody;
    @BindView(R.id.cvDiet)
    CardView cvDiet;
    @BindView(R.id.llInputEditBar)
    LinearLayout llInputEditBar;
    @BindView(R.id.rlDelBar)
    RelativeLayout rlDelBar;
    @BindView(R.id.ivDel)
    ImageView ivDel;
    @BindView(R.id.ivEnter)
    ImageView ivEnter;

    @BindView(R.id.ivCamera)
    ImageView ivCamera;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.rvDietRecordList)
    RecyclerView rvDietRecordList;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.btnDel)
    Button btnDel;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.cvHeader)
    CardView cvHeader;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.fragmentCard)
    CardView fragmentCard;
    @BindView(R.id.ivChangeLeft)
    ImageView ivChangeLeft;
    @BindView(R.id.ivChangeRight)
    ImageView ivChangeRight;
    @BindView(R.id.rlDietTitle)
    RelativeLayout rlDietTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llDate)
    LinearLayout llDate;

    /**
     * Produces the yyyyMMdd keys used for curDate and for the day arithmetic in the Utils calls
     * below.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    private String mUserId;
    private String curDate;
    /**
     * Set in onCreateView and cleared in onDestroyView; response callbacks treat a null value as
     * "view is gone".
     */
    private BaseActivity mActivity;

    private List<BloodDayBean> bloodDayBeans = new ArrayList<>();
    private PhyBloodDayAdapter bloodDayAdapter;
    private CommonAlertDialog confirmDeletionDialog;
    private BirthdaySelectDialog birthdaySelectDialog;

    private String newsLable="";
    private String newsNum="";
    private String newsTitle="";

    /**
     * Indexed in step with the three titles given to mulView and with the status codes "0", "1"
     * and "2" in setHeaderInfo.
     */
    private static final int[] colors = new int[]{
            Color.parseColor("#51b2ff"),
            Color.parseColor("#9fd044"),
            Color.parseColor("#ff9441")};

    /**
     * Sent to the server as genre on delete and as type on load, and passed to the adapter and the
     * parser so they handle the same record kind.
     */
    private static int TYPE = 14;
    /**
     * Request code that onActivityResult matches before reloading the returned date.
     */
    private static final int CODE_INPUT_BLOOD_PRESSURE = 1010;

    public static BranthDayFragment newInstance(Bundle bundle) {
        BranthDayFragment fragment = new BranthDayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the host to be a BaseActivity; its showLoding/dismissLoding calls wrap
        // every request.
        mActivity = (BaseActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_phy_blood_sugar_day, container, false);
        mUserId = GlobalApp.getInstance().getUserid();
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so onRefresh only runs while the view
        // exists.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The three values are blank by default; initData treats an empty newsLable as "no
            // news card".
            newsLable=arguments.getString(Content.type);
            newsNum=arguments.getString("newsNum");
            newsTitle=arguments.getString("newsTitle");
        }
        initView();
        return view;
    }

    private void initView() {
        ivCamera.setVisibility(View.GONE);
        String[] title = {
                getString(R.string.breath_low),
                getString(R.string.normal),
                getString(R.string.breath_higher)};
        // Three segment values drawn in the colors and titles at the same index.
        float[] value = new float[]{12f, 20f, 50f};
        mulView.clearData();
        mulView.addDataArray(value, colors, title);
        mulView.setIsDrawLineValues(false);
        // The adapter is created with the field list bloodDayBeans; the header after a delete
        // reads the first element of that list.
        bloodDayAdapter = new PhyBloodDayAdapter(bloodDayBeans,TYPE);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.addItemDecoration(new LineItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL, getResources().getDimensionPixelSize(R.dimen.size20)));
        rvList.setNestedScrollingEnabled(false);
        rvList.setAdapter(bloodDayAdapter);
        setListeners();
        initData();
    }


    private void setListeners() {

        // Programmatic setChecked calls come from onSelectedItemCount and enterShowMode; the
        // isPressed check keeps those from re-triggering select-all or unselect-all, which would
        // feed back into the count callback.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 不是用户主动点击（由代码设置）时直接返回
            if (!buttonView.isPressed()) {
                return;
            }

            if (isChecked && !bloodDayAdapter.isSelectedAllItem()) {
                // 如果选中，且当前没有全选，则全选
                bloodDayAdapter.selectedAllItem();
            } else {
                // 如果取消选择 或者 已全选，则取消全选
                bloodDayAdapter.unSelectedAllItem();
            }
        });

        bloodDayAdapter.setEditSelectedListener(new IEditSelectedListener() {
            @Override
            public void onSelectedItemCount(int count) {
                // The box is ticked only when every row is selected; with an empty list the count
                // is 0, so it stays unticked.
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


        // The delete icon and the cancel button both toggle the mode through editList.
        ivDel.setOnClickListener(v -> editList());

        btnCancel.setOnClickListener(v -> editList());

        ivEnter.setOnClickListener(v -> {
            if (!AntiDoubleUtils.isInvalidClick(v)) {
                jumpInputDataPage();
            }
        });

        ivEnter.setVisibility(View.GONE);

        tvTime.setOnClickListener(v -> showDateSelectDialog());

        // 0 steps back a day and 1 steps forward; the arrows first return to browse mode so a
        // selection from the old day is not carried over.
        ivChangeLeft.setOnClickListener(v -> changeDate(0));

        ivChangeRight.setOnClickListener(v -> changeDate(1));

        btnDel.setOnClickListener(v -> removeItem());

    }

    private void removeItem() {
        if (bloodDayAdapter != null) {
            // Does nothing when no row is selected, so the confirmation dialog never asks about
            // zero items.
            if (bloodDayAdapter.getSelectedItemCount() == 0) {
                return;
            }
            showConfirmDeletionDialog();
        }
    }

    /**
     * 显示删除确认dialog
     */
    private void showConfirmDeletionDialog() {
        // The dialog and its listener are created once and reused. Only the message is rebuilt
        // each time, so the count shown matches the current selection.
        if (confirmDeletionDialog == null) {
            confirmDeletionDialog = new CommonAlertDialog(mActivity);
            confirmDeletionDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    // The adapter supplies the selected record ids as a single string; an empty
                    // result makes requestRemoveItem return without a request.
                    requestRemoveItem(bloodDayAdapter.getRemoveSelectItem());
                }

                @Override
                public void CancelClick() {

                }
            });
        }

        String deleteConfirmStr = String.format(Locale.getDefault(),
                getString(R.string.delete_data_comfirm),
                bloodDayAdapter.getSelectedItemCount());
        confirmDeletionDialog.setContent(deleteConfirmStr);
        confirmDeletionDialog.show();
    }

    /**
     * 移除选择的item
     */
    private void requestRemoveItem(String id) {
        if (StringUtils.isEmpty(id)){
            return;
        }
        // The activity is captured locally so the loading indicator can still be dismissed after
        // onDestroyView has set mActivity to null.
        final BaseActivity activity = mActivity;
        activity.showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, mUserId);
        map.put("genre", "" + TYPE);
        map.put("recordId", id);

        MyOkHttp.get().postJsonD(BaseUrl.deleteBloodByUserId, map, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject json) {
                activity.dismissLoding();
                if (mActivity == null) {
                    return;
                }
                try {
                    // Only code 0 counts as success; any other code, or a missing or non-integer
                    // code that throws JSONException, shows the failure toast and keeps the rows.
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
            public void onFailure(int statusCode, String error_msg) {
                activity.dismissLoding();
                if (mActivity == null) {
                    return;
                }
                removeFailure();
            }
        });
    }

    /**
     * 成功删除
     * 切换成浏览模式并刷新
     */
    private void removeItemSuccess() {
        ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_success_hint));
        // Rows are removed locally instead of reloading the day. The refresh event tells the
        // listener of "home_live_part_callback" that data changed, and the header is rebuilt from
        // the first remaining record, or cleared if none remain.
        bloodDayAdapter.removeSelectedItem();
        enterShowMode();
        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback",true));
        setHeaderInfo(bloodDayBeans.isEmpty() ? null : bloodDayBeans.get(0));
    }

    private void removeFailure() {
        ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_failure_hint));
    }

    /**
     * 改变日期
     */
    private void changeDate(int type) {
        enterShowMode();
        if (type == 0) {
            // Both day helpers take and return yyyyMMdd strings derived from curDate, so curDate
            // must already be set by an earlier requestData.
            String preDay = Utils.getPreDay(curDate, "yyyyMMdd");
            requestData(preDay);
        } else if (type == 1) {
            String nextDay = Utils.getNextDay(curDate, "yyyyMMdd");
            // Stepping forward is refused with a toast, and no request is made, whenever
            // compareDate between today and the next day returns false.
            if (!Utils.compareDate(Utils.getNowDate("yyyyMMdd"), nextDay, "yyyyMMdd")) {
                ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                return;
            }
            requestData(nextDay);
        }
    }

    /**
     * 显示日期选择器
     */
    private void showDateSelectDialog() {
        if (birthdaySelectDialog != null) {
            birthdaySelectDialog = null;
        }
        // A new dialog is built each time so it opens on curDate's year, month and day rather than
        // on the last choice.
        birthdaySelectDialog = new BirthdaySelectDialog(mActivity,
                Utils.toInt(Utils.getYearForDate(curDate, "yyyyMMdd")),
                Utils.toInt(Utils.getMonthForDate(curDate, "yyyyMMdd")),
                Utils.toInt(Utils.getDayForDate(curDate, "yyyyMMdd")));
        // The picked parts are each run through processDialogCallbackDate and concatenated to form
        // the yyyyMMdd key that requestData expects.
        birthdaySelectDialog.setOnBirthdayConfirmListener((year, month, day) -> requestData(Utils.processDialogCallbackDate(year) +
                Utils.processDialogCallbackDate(month) +
                Utils.processDialogCallbackDate(day)));

        birthdaySelectDialog.show();
    }

    /**
     * 编辑状态切换
     */
    private void editList() {
        // With no records there is nothing to select, so the mode does not change and a toast
        // explains why.
        if (ListUtils.isEmpty(bloodDayBeans)) {
            ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_no_data_hint));
            return;
        }
        int curMode = bloodDayAdapter.getCurMode();
        Log.d("BloodList", "当前模式: " + curMode);
        // 257 is the mode enterShowMode sets and 258 is the mode enterEditMode sets, so this
        // switch flips between them; any other mode value is left untouched.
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

    /**
     * 正常浏览模式
     */
    private void enterShowMode() {
        // Unticking before the mode change keeps the select-all box from showing as ticked in
        // browse mode; the isPressed guard stops this from changing the selection.
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
        }
        // Browse mode shows the input bar and hides the delete bar; enterEditMode does the
        // reverse.
        bloodDayAdapter.changeMode(257);
        llInputEditBar.setVisibility(View.VISIBLE);
        rlDelBar.setVisibility(View.GONE);
    }

    /**
     * 编辑模式
     */
    private void enterEditMode() {
        bloodDayAdapter.changeMode(258);
        llInputEditBar.setVisibility(View.GONE);
        rlDelBar.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // The label shows today as yyyy.MM.dd until the first response arrives; setHeaderInfo then
        // reformats curDate with R.string.date_formata1.
        tvTime.setText(Utils.customFormatDate(simpleDateFormat.format(new Date()),"yyyyMMdd","yyyy.MM.dd"));
        requestData(simpleDateFormat.format(new Date()));

        // The news card is hidden when no label was passed. Otherwise the child fragment hosted at
        // newFragmentPart is asked to load using the three argument values.
        if (StringUtils.isEmpty(newsLable)){
            fragmentCard.setVisibility(View.INVISIBLE);
        }else {
            fragmentCard.setVisibility(View.VISIBLE);
            PhyNewsPartFragment newsPartFragment= (PhyNewsPartFragment) getChildFragmentManager().findFragmentById(R.id.newFragmentPart);
            if (newsPartFragment!=null){
                newsPartFragment.requestData(newsNum,newsLable,newsTitle);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for this request code, a RESULT_OK result, non-null data and a non-empty
        // "date" extra; anything else keeps the current day.
        if (requestCode == CODE_INPUT_BLOOD_PRESSURE && resultCode == Activity.RESULT_OK && data != null) {
            String stringExtra = data.getStringExtra("date");
            if (!TextUtils.isEmpty(stringExtra)) {
                requestData(stringExtra);
            }
        }
    }

    private void jumpInputDataPage() {
    }

    /**
     * 请求数据
     */
    private void requestData(final String curDate) {
        // curDate is updated before the request is sent, so the arrows and the dialog use the new
        // day even while the response is pending or if it fails.
        this.curDate = curDate;
        // The adapter is told whether the requested day is today, by comparing yyyyMMdd strings.
        bloodDayAdapter.setShowFastNote(Utils.getNowDate("yyyyMMdd").equals(this.curDate));
        Log.e("curDate",this.curDate);
        final BaseActivity activity = mActivity;
        activity.showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, mUserId);
        map.put(Content.type, "" + TYPE);
        map.put(Content.date, curDate);
        map.put("page", "1");
        // Asks for page 1 with the largest int as the page size, so the client makes a single
        // request for the whole day.
        map.put("num", String.valueOf(Integer.MAX_VALUE));
        MyOkHttp.get().postJsonD(BaseUrl.getBloodGlucoseByDayList, map, new MyGsonResponseHandler<BloodSourceDayBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // onDestroyView nulls mActivity, so a response arriving after the view is gone
                // only closes the loading instead of touching released views.
                activity.dismissLoding();
                if (mActivity != null) {
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                }
            }

            @Override
            public void onSuccess(int statusCode, BloodSourceDayBean response) {
                activity.dismissLoding();
                if (mActivity != null) {
                    processResponse(response);
                }
            }
        });
    }

    private void processResponse(BloodSourceDayBean response) {
        if (response != null) {
            if ("0".equals(response.getCode())) {
                // Raw list from the server; the parser turns it into BloodDayBean rows for this
                // TYPE.
                List data = response.getData();
                if (!ListUtils.isEmpty(data)) {
                    List<BloodDayBean> bloodDayBeans = PhyDataParser.getInstance().processBloodDayBean(data,""+TYPE);
                    // The first parsed row drives the header; the code assumes a non-empty input
                    // list yields at least one row.
                    BloodDayBean bloodDayBean = bloodDayBeans.get(0);
                    setHeaderInfo(bloodDayBean);
                    bloodDayAdapter.updateList(bloodDayBeans);
                } else {
                    // An empty day clears the list and resets the header instead of leaving the
                    // previous day's rows.
                    bloodDayAdapter.clearAllValues();
                    setHeaderInfo(null);
                }
            } else {
                // A null response is ignored, and a non-"0" code shows the server's message
                // without touching the current list.
                ToastUtils.showShort(GlobalApp.getContext(), response.getMsg());
            }
        }
    }

    /**
     * 设置界面展示
     */
    private void setHeaderInfo(BloodDayBean bloodDayBean) {
        // curDate is yyyyMMdd, and the label shows it in the R.string.date_formata1 format.
        if (!StringUtils.isEmpty(curDate)) {
            tvTime.setText(Utils.customFormatDate(curDate, "yyyyMMdd",getString(R.string.date_formata1)));
        }
        if (bloodDayBean != null) {
            cvHeader.setVisibility(View.VISIBLE);
            String value = bloodDayBean.getNum();
            tvNum.setText(StringUtils.isEmpty(value) ? getText(R.string.null_text) : value);
            // Status "0", "1" and "2" select index 0, 1 and 2 of the labels and colors; any other
            // status leaves tvValueDes2 showing its previous text and color.
            switch (bloodDayBean.getStatus()) {
                case "0":
                    tvValueDes2.setText(getString(R.string.breath_low));
                    tvValueDes2.setTextColor(colors[0]);
                    break;
                case "1":
                    tvValueDes2.setText(getString(R.string.normal));
                    tvValueDes2.setTextColor(colors[1]);
                    break;
                case "2":
                    tvValueDes2.setText(getString(R.string.breath_higher));
                    tvValueDes2.setTextColor(colors[2]);
                    break;
            }
            mulView.setCurrentValue(bloodDayBean.getNum());
            String unit = bloodDayBean.getUnit();
            tvValueDes.setText(StringUtils.isEmpty(unit)?getText(R.string.null_text):unit);
        } else {
            // With no record the header card is hidden, the text fields show the placeholder, and
            // mulView gets -1 as its current value.
            cvHeader.setVisibility(View.GONE);
            tvNum.setText(getText(R.string.null_text));
            tvValueDes.setText(getText(R.string.null_text));
            tvValueDes2.setText(getText(R.string.null_text));
            mulView.setCurrentValue(-1.0F);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        startActivity(new Intent(getActivity(),HealthTestBreathActivity.class));

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showShort(getActivity(),getString(R.string.permissions_error_hint));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEventBean refreshEventBean) {
        if (refreshEventBean != null) {
            String type = refreshEventBean.getType();
            if (StringUtils.isEmpty(type))
                return;
            // Only events of type "self_enent_type" with the refresh flag set reload. They load
            // the event's carried date when it is non-empty, otherwise the current day.
            if ("self_enent_type".equals(type)) {
                boolean isRefresh = refreshEventBean.isRefresh();
                if (isRefresh) {
                    String carryData = refreshEventBean.getCarryData();
                    requestData(StringUtils.isEmpty(carryData)?curDate:carryData);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding first releases the views, and unregistering stops onRefresh. Nulling mActivity
        // last makes pending network callbacks skip all UI work.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        mActivity=null;
    }
}
