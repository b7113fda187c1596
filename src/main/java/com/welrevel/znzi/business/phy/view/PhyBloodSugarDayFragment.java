/*
 * Shows one day of the user's blood glucose readings, alongside that day's diet records and the
 * previous day's dinner records. Every way of changing the day ends in requestData: the arrows,
 * the date dialog, the Bluetooth page's result and the refresh event. requestData stores the day
 * in curDate and sends three independent requests, and each callback drops its response if curDate
 * has moved on. The first glucose reading fills the header card and the range bar. Edit mode swaps
 * the input bar for a delete bar, and deleting goes through a confirm dialog and a server call
 * before the local list changes.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.Behavior.view.weightloss.DietInputType;
import com.welrevel.znzi.business.phy.Widget.MulLineChooseView;
import com.welrevel.znzi.business.phy.adapter.DistHistoryAdapter;
import com.welrevel.znzi.business.phy.adapter.PhyBloodDayAdapter;
import com.welrevel.znzi.business.phy.bean.BloodDayBean;
import com.welrevel.znzi.business.phy.bean.BloodSourceDayBean;
import com.welrevel.znzi.business.phy.bean.DietDayBean;
import com.welrevel.znzi.business.phy.bean.RecordListBean;
import com.welrevel.znzi.business.phy.other.PhyDataParser;
import com.welrevel.znzi.business.reports.view.PhotoViewActivity;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.OnItemClick;
import com.welrevel.znzi.utils.SortUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.ktx.CommonUtil;
import com.welrevel.znzi.view.itemDecoration.DietItemDecoration;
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

public class PhyBloodSugarDayFragment extends BaseFragment {

    /**
     * Set to null in onDestroyView; network callbacks test it so they stop before touching views
     * that no longer exist.
     */
    private Unbinder bind;
    @BindView(R.id.cvHeader)
    CardView cvHeader;
    @BindView(R.id.ivChangeLeft)
    ImageView ivChangeLeft;
    @BindView(R.id.ivChangeRight)
    ImageView ivChangeRight;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.mulView)
    MulLineChooseView mulView;
    @BindView(R.id.tvValueDes)
    TextView tvValueDes;
    @BindView(R.id.tvValueDes2)
    TextView tvValueDes2;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.llInputEditBar)
    LinearLayout llInputEditBar;
    @BindView(R.id.checkAll)
    CheckBox checkAll;
    @BindView(R.id.btnDel)
    Button btnDel;
    @BindView(R.id.ivDel)
    ImageView ivDel;
    @BindView(R.id.rlDelBar)
    RelativeLayout rlDelBar;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.ivCamera)
    ImageView ivCamera;
    @BindView(R.id.ivEnter)
    ImageView ivEnter;
    @BindView(R.id.fragmentCard)
    CardView fragmentCard;
    @BindView(R.id.ivGlucoseDevice)
    ImageView ivGlucoseDevice;
    private BirthdaySelectDialog birthdaySelectDialog;
    private PhyBloodDayAdapter bloodDayAdapter;
    /**
     * The same instance is handed to the adapter in initRv. The fragment reads its first element
     * for the header and the input pages, and compares its size with the selected count for the
     * check-all box.
     */
    private List<BloodDayBean> bloodDayBeans;
    private String userId;
    private CommonAlertDialog confirmDeletionDialog;
    @BindView(R.id.rvLastNightDietRecordList)
    RecyclerView rvLastNightDietRecordList;
    @BindView(R.id.rlLastNight)
    RelativeLayout rlLastNight;
    @BindView(R.id.rvDietRecordList)
    RecyclerView rvDietRecordList;
    @BindView(R.id.cvDiet)
    CardView cvDiet;
    @BindView(R.id.cvBody)
    CardView cvBody;

    /**
     * Three thresholds, matched index for index with colors and msgs. initMultiView uses this set
     * by default, and setHeaderInfo uses it when sugarMarkerType is "2".
     */
    private final float[] afterRange = new float[]{6.7f, 9.4f, 25f};// 餐后血糖范围
    /**
     * Used by setHeaderInfo when the first reading's sugarMarkerType is "1".
     */
    private final float[] beforeRange = new float[]{3.9f, 6.1f, 25f};// 餐前血糖范围
    private final int[] colors = new int[]{
            Color.parseColor("#51b2ff")
            , Color.parseColor("#9fd044")
            , Color.parseColor("#ff9441")};

    /**
     * Built in onCreateView because it needs resources; initMultiView reads it, so the view must
     * be created before initData runs.
     */
    private String[] msgs;

    /**
     * Request code for the Bluetooth page only; onActivityResult reloads the day that page
     * returns.
     */
    private static final int CODE_INPUT_GLUCOSE = 1020;

    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    /**
     * The day most recently asked for, in yyyyMMdd. requestData sets it before any request goes
     * out, and each callback compares its own day with it to drop stale responses.
     */
    private String curDate;
    /**
     * Owned by recordAdapter and changed only in place (clear, then addAll, then
     * notifyDataSetChanged), so the adapter and its item decoration keep seeing the same list.
     */
    private final List<RecordListBean> recordListBeans = new ArrayList<>();
    private final DistHistoryAdapter recordAdapter = new DistHistoryAdapter(recordListBeans);

    /**
     * The previous day's dinner entries, managed the same way as recordListBeans.
     */
    private final List<RecordListBean> recordListBeansLastNight = new ArrayList<>();
    private final DistHistoryAdapter recordAdapterLastNight = new DistHistoryAdapter(recordListBeansLastNight);

    /**
     * Maps meal codes "1" to "4" to localized meal names.
     */
    private final Map<String, String> foodTypeToDes = new HashMap<>();

    /**
     * News card inputs read from the arguments; an empty label keeps the card hidden in initData.
     */
    private String newsLable = "";
    private String newsNum = "";
    private String newsTitle = "";

    public static PhyBloodSugarDayFragment newInstance(Bundle bundle) {
        PhyBloodSugarDayFragment fragment = new PhyBloodSugarDayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding here sets bind, which the async callbacks later test.
        mRootView = inflater.inflate(R.layout.fragment_phy_blood_sugar_day, container, false);
        bind = ButterKnife.bind(this, mRootView);
        msgs = new String[]{getString(R.string.piandi), getString(R.string.normal), getString(R.string.piangao)};
        foodTypeToDes.clear();
        foodTypeToDes.put("1", getString(R.string.zaocan));
        foodTypeToDes.put("2", getString(R.string.wucan));
        foodTypeToDes.put("3", getString(R.string.wancan));
        foodTypeToDes.put("4", getString(R.string.jiacan));

        Bundle arguments = getArguments();
        if (arguments != null) {
            newsLable = arguments.getString(Content.type);
            newsNum = arguments.getString("newsNum");
            newsTitle = arguments.getString("newsTitle");
        }

        // Paired with the unregister in onDestroyView, so onRefresh only receives events while the
        // view exists.
        EventBus.getDefault().register(this);
        return mRootView;
    }

    @Override
    protected void setListener() {
        // Uses bloodDayAdapter, which initRv creates, so initView must already have run.
        super.setListener();
        ivGlucoseDevice.setVisibility(View.VISIBLE);
        checkAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only real taps pass. onSelectedItemCount and enterShowMode call setChecked
            // themselves, and without this guard those calls would select or clear every item
            // again. For example, picking the last unselected item sets the box to checked, and
            // this listener then ignores that change.
            if (!buttonView.isPressed()) return;
            // A tap that checks the box while not everything is selected selects all. Any other
            // tap, including unchecking, clears the selection.
            if (isChecked && !bloodDayAdapter.isSelectedAllItem()) {
                bloodDayAdapter.selectedAllItem();
            } else {
                bloodDayAdapter.unSelectedAllItem();
            }
        });

        // 单位血糖列表编辑器
        bloodDayAdapter.setEditSelectedListener(new IEditSelectedListener() {
            @Override
            public void onSelectedItemCount(int selectedItemCount) {
                // The count > 0 test stops an empty list (0 == 0) from ticking the box. With 3
                // readings, 3 selected checks it and 2 selected unchecks it.
                if (selectedItemCount > 0 && selectedItemCount == bloodDayBeans.size()) {
                    checkAll.setChecked(true);
                } else {
                    checkAll.setChecked(false);
                }
            }

            @Override
            public void onLongClickEnterEditMode() {
                Log.d("editAdapter", "进入编辑模式");
                enterEditMode();
            }
        });

        bloodDayAdapter.setOnEmptyItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Position 0 and position 1 of the empty view's choices lead to the manual page
                // and the Bluetooth page.
                if (position == 0) {// 手动输入
                    jumpInputDataPage();
                } else if (position == 1) {// 蓝牙血糖仪输入
                    jumpBluetoothGlucoseDataPage();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        userId = GlobalApp.getInstance().getUserid();
        // Must exist before initRv hands it to the adapter.
        bloodDayBeans = new ArrayList<>();
        initMultiView();

        if (StringUtils.isEmpty(newsLable)) {
            // INVISIBLE keeps the card's layout space, whereas GONE would remove it.
            fragmentCard.setVisibility(View.INVISIBLE);
        } else {
            fragmentCard.setVisibility(View.VISIBLE);
            // The news part is a child fragment declared in this layout; it is only asked for data
            // when it is found.
            PhyNewsPartFragment fragment = (PhyNewsPartFragment) getChildFragmentManager().findFragmentById(R.id.newFragmentPart);
            if (fragment != null) {
                fragment.requestData(newsNum, newsLable, newsTitle);
            }
        }
    }

    private void initMultiView() {
        mulView.clearData();
        mulView.addDataArray(afterRange, colors, msgs);
        mulView.setIsDrawLineValues(false);
        // -1 is the value used throughout for "no reading".
        mulView.setCurrentValue(-1F);
    }

    @Override
    protected void initView() {
        super.initView();
        ivCamera.setVisibility(View.GONE);
        initRv();
        initDietRecyclerView(rvLastNightDietRecordList, recordAdapterLastNight, recordListBeansLastNight);
        initDietRecyclerView(rvDietRecordList, recordAdapter, recordListBeans);
        // Shows today until setHeaderInfo replaces it with curDate in the R.string.date_formata1
        // pattern.
        tvTime.setText(Utils.customFormatDate(simpleDateFormat.format(new Date()), "yyyyMMdd", "yyyy.MM.dd"));
    }

    /**
     * Shared setup for both diet lists. Tapping a child view of an item opens its image in
     * PhotoViewActivity, using imgBaseUrl plus the item's relative path. Items without an image do
     * nothing.
     */
    private void initDietRecyclerView(@NonNull RecyclerView rv, @NonNull DistHistoryAdapter adapter, @NonNull List<RecordListBean> data) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(layoutManager);
        rv.setNestedScrollingEnabled(false);
        // The decoration gets the same list the adapter shows, so it follows the in-place updates.
        rv.addItemDecoration(new DietItemDecoration(data, false, 0, 0));
        rv.setAdapter(adapter);
        adapter.setShowDel(false);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // position indexes the list that was passed in, which is the one this adapter
            // displays.
            String imgUrl = data.get(position).getImgUrl();
            if (!StringUtils.isEmpty(imgUrl)) {
                Intent intent = new Intent(mActivity, PhotoViewActivity.class);
                intent.putExtra("url", BaseUrl.imgBaseUrl + imgUrl);
                startActivity(intent);
            }
        });
        adapter.setEmptyView(R.layout.layout_diet_empty);
    }

    /**
     * Does the same setup as initDietRecyclerView for the same-day list, but sets no empty view.
     */
    private void initDietRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvDietRecordList.setLayoutManager(layoutManager);
        rvDietRecordList.setNestedScrollingEnabled(false);
        rvDietRecordList.addItemDecoration(new DietItemDecoration(recordListBeans, false, 0, 0));
        rvDietRecordList.setAdapter(recordAdapter);
        recordAdapter.setShowDel(false);
        recordAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            String imgUrl = recordListBeans.get(position).getImgUrl();
            if (!StringUtils.isEmpty(imgUrl)) {
                Intent intent = new Intent(mActivity, PhotoViewActivity.class);
                intent.putExtra("url", BaseUrl.imgBaseUrl + imgUrl);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The first load always shows today.
        requestData(simpleDateFormat.format(new Date()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Bluetooth page is started with a request code. An OK result without a "date"
        // extra changes nothing.
        if (requestCode == CODE_INPUT_GLUCOSE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String date = data.getStringExtra("date");
                if (!TextUtils.isEmpty(date)) requestData(date);
            }
        }
    }

    private void requestData(String date) {
        curDate = date;
        // Asks for the day before date; that response is later filtered to dinner entries.
        requestLastNightDietRecordData(Utils.getLastDateForStr(date));
        requestDietRecordData(date);
        // The fast note is shown only when the displayed day is today.
        bloodDayAdapter.setShowFastNote(Utils.getNowDate("yyyyMMdd").equals(curDate));
        Log.e("curDate", curDate);
        mActivity.showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put(Content.type, "1");
        map.put(Content.date, date);
        map.put("page", "1");
        // Asks for every reading of the day in one page.
        map.put("num", String.valueOf(Integer.MAX_VALUE));
        MyOkHttp.get().postJsonD(BaseUrl.getBloodGlucoseByDayList, map, new MyGsonResponseHandler<BloodSourceDayBean>() {

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // The loader is dismissed before the bind check, so it closes even if the
                        // view is gone.
                        mActivity.dismissLoding();
                        if (bind == null) return;
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                    }

                    @Override
                    public void onSuccess(int code, BloodSourceDayBean response) {
                        mActivity.dismissLoding();
                        if (bind == null) return;
                        // Drops stale replies. If the user moves from day A to day B before A's
                        // reply arrives, curDate is B, and A's data is discarded.
                        if (!date.equals(curDate)) return;
                        processResponse(response);
                    }
                });
    }

    /**
     * A null response is ignored. Code "0" with readings replaces the list and shows the first
     * reading in the header. Code "0" with no readings clears the list and the header and hides
     * the input bar. Any other code shows the server's message and leaves the list unchanged.
     */
    private void processResponse(@Nullable BloodSourceDayBean bloodSourceBean) {
        if (bloodSourceBean != null) {
            if ("0".equals(bloodSourceBean.getCode())) {
                List<BloodSourceDayBean.DataBean> dataResponseList = bloodSourceBean.getData();
                if (!ListUtils.isEmpty(dataResponseList)) {
                    // The list order comes from PhyDataParser; whatever it places first becomes
                    // the header reading.
                    List<BloodDayBean> dataBeans = PhyDataParser.getInstance().processBloodDayBean(dataResponseList, "1");
                    setHeaderInfo(dataBeans.get(0));
                    bloodDayAdapter.updateList(dataBeans);
                    llInputEditBar.setVisibility(View.VISIBLE);
                } else {
                    llInputEditBar.setVisibility(View.GONE);
                    bloodDayAdapter.clearAllValues();
                    setHeaderInfo(null);
                }
            } else {
                ToastUtils.showShort(GlobalApp.getContext(), bloodSourceBean.getMsg());
            }
        }
    }

    /**
     * 删除集合中已经选中的单位血糖数据
     */
    private void requestRemoveItem(String recordId) {
        // recordId comes from the adapter's current selection; an empty id sends nothing. Only
        // code 0 counts as success. Any other code, bad JSON or a transport failure shows the
        // failure toast and leaves the list and edit mode unchanged.
        if (StringUtils.isEmpty(recordId)) return;
        mActivity.showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put("genre", "1");
        map.put("recordId", recordId);
        MyOkHttp.get().postJsonD(BaseUrl.deleteBloodByUserId, map, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) {
                mActivity.dismissLoding();
                if (bind == null) return;

                try {
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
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
            public void onFailure(int i, String s) {
                mActivity.dismissLoding();
                if (bind == null) return;
                removeFailure();
            }
        });
    }

    /**
     * 删除集合中已经选中的单位血糖数据，成功
     */
    private void removeItemSuccess() {
        // Runs only after the server confirms. The selected items are removed locally first, so
        // enterShowMode sees the new size and hides the input bar if nothing is left.
        ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_success_hint));
        bloodDayAdapter.removeSelectedItem();
        enterShowMode();// 进入展示模式
        // 发送EventBus事件给首页
        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback",true));
        // The header is rebuilt from what is now first in bloodDayBeans, or cleared when the list
        // is empty.
        setHeaderInfo(!ListUtils.isEmpty(bloodDayBeans) ? bloodDayBeans.get(0) : null);
    }

    /**
     * 删除集合中已经选中的单位血糖数据，失败
     */
    private void removeFailure() {
        // The selection and edit mode stay as they are, so the user can confirm again.
        ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_failure_hint));
    }

    /**
     * With a reading of num "7.2" and marker "1", the bar gets the before-meal bands with 7.2
     * placed on it. An empty marker keeps the bands already drawn. num must be empty or numeric
     * text, since it is parsed with Float.parseFloat.
     */
    private void setHeaderInfo(@Nullable BloodDayBean bloodDayBean) {
        if (!StringUtils.isEmpty(curDate))
            tvTime.setText(Utils.customFormatDate(curDate, "yyyyMMdd", getString(R.string.date_formata1)));
        if (bloodDayBean != null) {
            cvHeader.setVisibility(View.VISIBLE);
            String num = bloodDayBean.getNum();
            tvNum.setText(StringUtils.isEmpty(num) ? getText(R.string.null_text) : num);
            String sugarMarkerType = bloodDayBean.getSugarMarkerType();
            if (!StringUtils.isEmpty(sugarMarkerType)) {
                mulView.clearData();
                // The bands are cleared first, so only the chosen range is drawn.
                if ("1".equals(sugarMarkerType)) {
                    mulView.addDataArray(beforeRange, colors, msgs);
                } else if ("2".equals(sugarMarkerType)) {
                    mulView.addDataArray(afterRange, colors, msgs);
                }
            }
            mulView.setCurrentValue(StringUtils.isEmpty(num) ? -1F : Float.parseFloat(num));
            String unit = bloodDayBean.getUnit();
            tvValueDes.setText(StringUtils.isEmpty(unit) ? getText(R.string.null_text) : unit);
            String status = bloodDayBean.getStatus();
            tvValueDes2.setText(!StringUtils.isEmpty(status) ? Utils.formatBloodDayStatus(status, "1") : getText(R.string.null_text));
        } else {
            // With no reading, the card is hidden and every field is reset to the placeholder
            // text.
            cvHeader.setVisibility(View.GONE);
            tvNum.setText(getText(R.string.null_text));
            tvValueDes.setText(getText(R.string.null_text));
            tvValueDes2.setText(getText(R.string.null_text));
            mulView.setCurrentValue(-1F);
        }
    }

    private void initRv() {
        // Reads bloodDayBeans, so initData must have created it first.
        bloodDayAdapter = new PhyBloodDayAdapter(bloodDayBeans, 1);
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        rvList.addItemDecoration(new LineItemDecoration(mActivity, 1, getResources().getDimensionPixelSize(R.dimen.size20)));
        rvList.setNestedScrollingEnabled(false);
        rvList.setAdapter(bloodDayAdapter);
    }

    @OnClick({R.id.btnCancel/*取消*/, R.id.ivDel, R.id.btnDel, R.id.ivChangeLeft, R.id.ivChangeRight, R.id.ivEnter, R.id.ivGlucoseDevice, R.id.tvTime, R.id.ivCamera})
    public void onClick(View v) {
        // Repeated fast clicks on the same view are dropped before any action runs.
        if (AntiDoubleUtils.isInvalidClick(v)) return;
        switch (v.getId()) {
            // Cancel and the delete icon share one toggle, so Cancel leaves edit mode and the icon
            // enters it.
            case R.id.btnCancel://取消
            case R.id.ivDel:// 进入编辑模式
                editList();
                break;
            case R.id.btnDel:// 删除数据
                removeItem();
                break;
            case R.id.ivChangeLeft:// 前一天
                changeDate(0);
                break;
            case R.id.ivChangeRight:// 后一天
                changeDate(1);
                break;
            case R.id.ivEnter:// 手动填写
                jumpInputDataPage();
                break;
            case R.id.ivGlucoseDevice:// 蓝牙血糖仪
                jumpBluetoothGlucoseDataPage();
                break;
            case R.id.tvTime:// 日期选择器
                showDateSelectDialog();
                break;
        }
    }

    private void showDateSelectDialog() {
        if (birthdaySelectDialog != null) birthdaySelectDialog = null;
        // A new dialog is built each time, opened on curDate's year, month and day.
        birthdaySelectDialog = new BirthdaySelectDialog(mActivity
                , Utils.toInt(Utils.getYearForDate(curDate, "yyyyMMdd"))
                , Utils.toInt(Utils.getMonthForDate(curDate, "yyyyMMdd"))
                , Utils.toInt(Utils.getDayForDate(curDate, "yyyyMMdd")));
        birthdaySelectDialog.setOnBirthdayConfirmListener((year, month, day) -> {
            // Each part goes through processDialogCallbackDate before the three are joined into
            // the yyyyMMdd day that requestData expects.
            String date = Utils.processDialogCallbackDate(year)
                    + Utils.processDialogCallbackDate(month)
                    + Utils.processDialogCallbackDate(day);// yyyyMMdd
            requestData(date);
        });
        birthdaySelectDialog.show();
    }

    /**
     * The manual page gets the first reading's num and curDate. It is started without a request
     * code, so onActivityResult never fires for it, and reloading after input is left to
     * onRefresh.
     */
    private void jumpInputDataPage() {
        Bundle bundle = new Bundle();
        if (!ListUtils.isEmpty(bloodDayBeans)) {
            BloodDayBean bloodDayBean = bloodDayBeans.get(0);
            bundle.putString("num", bloodDayBean.getNum());
        }
        bundle.putString(Content.date, curDate);
        IntentUtils.getDefault().startActivity(mActivity, InputBloodSugarActivity.class, bundle);
    }

    /**
     * This page is started for a result, and onActivityResult reloads the day it returns.
     */
    private void jumpBluetoothGlucoseDataPage() {
        if (null != getActivity()) {
            Intent intent = new Intent(getActivity(), BluetoothGlucoseActivity.class);
            intent.putExtra("date", curDate);
            if (!ListUtils.isEmpty(bloodDayBeans)) {
                BloodDayBean bloodDayBean = bloodDayBeans.get(0);
                intent.putExtra("num", bloodDayBean.getNum());
            }
            startActivityForResult(intent, CODE_INPUT_GLUCOSE);
        }
    }

    private void changeDate(int type) {
        // Leaves edit mode first, so selections made on the old day don't carry over to the new
        // list.
        enterShowMode();
        if (type == 0) {//前一天
            requestData(Utils.getPreDay(curDate, "yyyyMMdd"));
        } else if (type == 1) {//后一天
            String nextDay = Utils.getNextDay(curDate, "yyyyMMdd");
            // When compareDate(today, nextDay) is false, the move is refused with a toast and no
            // request is sent.
            if (!Utils.compareDate(Utils.getNowDate("yyyyMMdd"), nextDay, "yyyyMMdd")) {
                ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                return;
            }
            requestData(nextDay);
        }
    }

    /**
     * 编辑单位血糖列表 实现进入编辑模式与进入展示模式的切换
     */
    private void editList() {
        // Toggling needs at least one reading; an empty list only shows a hint.
        if (ListUtils.isEmpty(bloodDayBeans)) {
            ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_no_data_hint));
            return;
        }
        // The adapter uses 257 for show mode and 258 for edit mode; any other value leaves things
        // as they are.
        int curMode = bloodDayAdapter.getCurMode();
        Log.d("BloodList", "当前模式: " + curMode);
        switch (curMode) {
            case 257:// 展示模式
                enterEditMode();
                break;

            case 258:// 编辑模式
                enterShowMode();
                break;
        }
    }

    /**
     * 进入展示模式
     */
    private void enterShowMode() {
        // Unchecking here doesn't clear the selection itself, because the check-all listener
        // ignores changes that are not taps.
        if (checkAll.isChecked()) checkAll.setChecked(false);
        bloodDayAdapter.changeMode(257);
        // The input bar is shown only when there is something to edit.
        if (bloodDayAdapter.getListSize() != 0) {// 集合存在数据的显示 否则不显示
            llInputEditBar.setVisibility(View.VISIBLE);
        } else {
            llInputEditBar.setVisibility(View.GONE);
        }
        rlDelBar.setVisibility(View.GONE);
    }

    /**
     * 进入编辑模式
     */
    private void enterEditMode() {
        // Entered by the delete icon or by a long press on an item; the delete bar takes the input
        // bar's place.
        bloodDayAdapter.changeMode(258);
        llInputEditBar.setVisibility(View.GONE);
        rlDelBar.setVisibility(View.VISIBLE);
    }

    /**
     * 删除已经勾选好的单位血糖数据
     */
    private void removeItem() {
        // With nothing selected, tapping delete does nothing.
        if (bloodDayAdapter != null && bloodDayAdapter.getSelectedItemCount() != 0) {
            showConfirmDeletionDialog();
        }
    }

    private void showConfirmDeletionDialog() {
        // The dialog is built once. SureClick asks the adapter for its selection at confirm time,
        // so it always deletes what is selected when the user confirms.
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
        // The text is rebuilt on every show, so the count shown matches the current selection.
        confirmDeletionDialog.setContent(String.format(Locale.getDefault()
                , getString(R.string.delete_data_comfirm)
                , bloodDayAdapter.getSelectedItemCount()));
        confirmDeletionDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEventBean bean) {
        if (bean != null) {
            String type = bean.getType();
            // Reacts only to the input callback type with refresh set. It reloads the day carried
            // in the event, or curDate if the event carries none.
            if (!StringUtils.isEmpty(type) && "blood_sugar_input_callback".equals(type) && bean.isRefresh()) {
                String carryData = bean.getCarryData();
                requestData(StringUtils.isEmpty(carryData) ? curDate : carryData);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // bind is set to null before the view goes away, so late network callbacks see null and
        // skip their UI work.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取昨晚饮食记录数据
     *
     * @param date yyyyMMdd:日期
     */
    private void requestLastNightDietRecordData(String date) {
        // date is the day before curDate. The same endpoint as the same-day list is used, and only
        // dinner entries are kept.
        CommonUtil.quickLog("获取昨晚饮食记录：" + date);
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put("date", date);
        MyOkHttp.get().postJsonD(BaseUrl.getDietDayByUserId, map, new MyGsonResponseHandler<DietDayBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                onLoadDataFailLastNight();
            }

            @Override
            public void onSuccess(int code, DietDayBean response) {
                // The reply is dropped unless date is still the day before the current curDate,
                // which matters when several days are browsed quickly.
                if (!date.equals(Utils.getLastDateForStr(curDate))) return;
                if ("0".equals(response.getCode())) {
                    processDietRecordResponseLastNight(response);
                } else {
                    onLoadDataFailLastNight();
                }
            }
        });
    }

    private void processDietRecordResponseLastNight(DietDayBean dietDayBean) {
        DietDayBean.DataBean data = dietDayBean.getData();
        // Missing data clears the list, the same as a failed request.
        if (data == null) {
            onLoadDataFailLastNight();
        } else {
            // The list is cleared before refilling, so a day without dinner entries shows the
            // empty view and not the previous day's entries.
            recordListBeansLastNight.clear();
            List<RecordListBean> recordList = SortUtils.INSTANCE.filterDietRecordData(data.getRecordList(), DietInputType.Dinner);
            if (!ListUtils.isEmpty(recordList)) {
                List<RecordListBean> beans = SortUtils.INSTANCE.sortDietRecordList(recordList);
                recordListBeansLastNight.addAll(beans);
            }
            recordAdapterLastNight.notifyDataSetChanged();
        }
    }

    private void onLoadDataFailLastNight() {
        // The old entries are cleared on failure, so they are not shown under a new day.
        recordListBeansLastNight.clear();
        recordAdapterLastNight.notifyDataSetChanged();
    }

    /**
     * 获取饮食记录数据
     *
     * @param date yyyyMMdd:日期
     */
    private void requestDietRecordData(String date) {
        // Loads every diet entry of date, unfiltered, for the lower list.
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put("date", date);
        MyOkHttp.get().postJsonD(BaseUrl.getDietDayByUserId, map, new MyGsonResponseHandler<DietDayBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                onLoadDataFail();
            }

            @Override
            public void onSuccess(int code, DietDayBean response) {
                // Replies for any day other than curDate are ignored.
                if (!date.equals(curDate)) return;
                if ("0".equals(response.getCode())) {
                    processDietRecordResponse(response);
                } else {
                    onLoadDataFail();
                }
            }
        });
    }

    /**
     * The entries are sorted by SortUtils and replace the list in place, then the adapter is
     * notified.
     */
    private void processDietRecordResponse(DietDayBean dietDayBean) {
        DietDayBean.DataBean data = dietDayBean.getData();
        if (data == null) {
            onLoadDataFail();
        } else {
            recordListBeans.clear();
            List<RecordListBean> recordList = data.getRecordList();
            if (!ListUtils.isEmpty(recordList)) {
                List<RecordListBean> beans = SortUtils.INSTANCE.sortDietRecordList(recordList);
                recordListBeans.addAll(beans);
            }
            recordAdapter.notifyDataSetChanged();
        }
    }

    private void onLoadDataFail() {
        // Clearing on failure shows the empty view in place of the previous day's records.
        recordListBeans.clear();
        recordAdapter.notifyDataSetChanged();
    }
}
