/*
 * Shows one day of the user's water intake. It fetches that day's totals and records from the
 * server, draws progress toward the goal, and lets the user add a cup, reset the day, move between
 * days, change the goal or cup size, and delete records. Each change is posted to the server, and
 * on success requestData(curDate) runs again, so the screen is redrawn from server data rather
 * than patched locally. curDate is the shared state that names the day on show: requestData sets
 * it, and saves, deletions and day navigation all read it. Records live in mRecordsData, which the
 * adapter shows in either a display mode or a selection mode; selection mode swaps the input bar
 * for a delete bar.
 */
package com.welrevel.znzi.business.phy.view;

import android.content.Intent;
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.Home.dialog.SetDrinkDstValueDialog;
import com.welrevel.znzi.business.Home.widget.CircleProgressView;
import com.welrevel.znzi.business.phy.adapter.DrinkWaterRecordAdapter;
import com.welrevel.znzi.business.phy.bean.DrinkWaterRecordBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.widget.CommonAlertDialog;
import com.welrevel.znzi.widget.InputDialog;
import com.welrevel.znzi.widget.editadapter.inter.IEditSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ButterKnife binds the views in onCreateView and releases them in onDestroyView, and the network
 * callbacks check bind for null before touching any view.
 */
public class PhyDrinkDayFragment extends BaseFragment {
    @BindView(R.id.fragmentCard)
    CardView fragmentCard;
    @BindView(R.id.tvSetPlan)
    TextView tvSetPlan;
    @BindView(R.id.ccTodayStep)
    CircleProgressView ccTodayStep;
    @BindView(R.id.tvDstNumber)
    TextView tvDstNumber;
    @BindView(R.id.tvDstDec)
    TextView tvDstDec;
    @BindView(R.id.lableTv02)
    TextView lableTv02;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.waterCountTv)
    TextView waterCountTv;
    @BindView(R.id.oneCupWaterTv)
    TextView oneCupWaterTv;
    @BindView(R.id.cupWaterSetTv)
    TextView cupWaterSetTv;
    @BindView(R.id.amountTv)
    TextView amountTv;
    @BindView(R.id.upCountTv)
    TextView upCountTv;
    @BindView(R.id.lableTv01)
    TextView lableTv01;
    @BindView(R.id.oneNormalCupWaterTv)
    TextView oneNormalCupWaterTv;

    @BindView(R.id.cvRecords)
    CardView cvRecords;
    @BindView(R.id.rvRecords)
    RecyclerView rvRecords;

    @BindView(R.id.tvSetTodayIsZero)
    TextView tvSetTodayIsZero;

    @BindView(R.id.ivEnter)
    ImageView ivEnter;

    @BindView(R.id.smallCupLay)
    RelativeLayout smallCupLay;
    @BindView(R.id.normalCupLay)
    RelativeLayout normalCupLay;
    @BindView(R.id.bigCupLay)
    RelativeLayout bigCupLay;

    @BindView(R.id.oneBigCupWaterTv)
    TextView oneBigCupWaterTv;
    @BindView(R.id.ivChangeLeft)
    ImageView ivChangeLeft;
    @BindView(R.id.ivChangeRight)
    ImageView ivChangeRight;

    @BindView(R.id.lableLay01)
    LinearLayout lableLay01;
    @BindView(R.id.lay02)
    LinearLayout lay02;
    @BindView(R.id.lay03)
    LinearLayout lay03;
    @BindView(R.id.lay04)
    LinearLayout lay04;
    @BindView(R.id.layout01)
    LinearLayout layout01;
    @BindView(R.id.ivCamera)
    ImageView ivCamera;
    @BindView(R.id.llDate)
    LinearLayout llDate;

    private Unbinder bind;
    /**
     * Passed when opening InputDrinkWaterActivity; onActivityResult reloads for any returned
     * Intent without comparing request codes.
     */
    private int REQUEST_CODE = 1;

    /**
     * Produces the eight-digit yyyyMMdd day keys used for curDate, todayStr and the date sent to
     * the server.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    /**
     * Time of day that saveBloodValue appends to curDate, giving a 14-digit yyyyMMddHHmmss
     * measureTime.
     */
    private SimpleDateFormat simpleDateFormat02 = new SimpleDateFormat("HHmmss", Locale.getDefault());//时分秒
    /**
     * Holds the default of 1500 until a server response carries a parsable waterTarget; the goal
     * dialog receives it, and setTodayAim gives it to the ring as its sum.
     */
    private int todayAim = 1500;
    /**
     * Computed in showData as todayAim minus todayAmount; it goes negative once intake passes the
     * goal.
     */
    private int todaySurplus = 0;
    private int todayAmount = 0;

    /**
     * Replaced by the server's cupAmount when it parses. Small, normal and big cups save 1x, 2x
     * and 3x this value, so the default gives 225, 450 and 675.
     */
    private int cupAmount = 225;//单杯的容量
    /**
     * Filled from the arguments in onCreateView; an empty newsLable keeps the news card invisible
     * in initData.
     */
    private String newsLable = "";
    private String newsNum = "";
    private String newsTitle = "";

    public static PhyDrinkDayFragment newInstance(Bundle bundle) {
        PhyDrinkDayFragment Fragment = new PhyDrinkDayFragment();
        Fragment.setArguments(bundle);
        return Fragment;
    }

    private String userId;

    private DrinkWaterRecordAdapter mRecordAdapter;
    private Gson mGson = new Gson();

    /**
     * The list and adapter are built here, before any view exists, so setListener and initView can
     * attach listeners and the adapter. mRecordsData is the list handed to the adapter, and later
     * code clears and refills it, then calls notifyDataSetChanged.
     */
    public PhyDrinkDayFragment() {
        mRecordsData = new ArrayList<>();
        mRecordAdapter = new DrinkWaterRecordAdapter(mRecordsData);
    }

    @BindView(R.id.btnDel)
    Button btnDel;
    @BindView(R.id.llInputEditBar)
    LinearLayout llInputEditBar;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.rlDelBar)
    RelativeLayout rlDelBar;
    @BindView(R.id.ivDel)
    ImageView ivDel;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    /**
     * Created on first use and reused afterwards; only its content text is refreshed on each show.
     */
    private CommonAlertDialog confirmDeletionDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_phy_drink_day, container, false);
        bind = ButterKnife.bind(this, mRootView);
        // The news values read here are what initData uses to choose whether the news card and
        // child fragment are shown.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            newsLable = bundle.getString(Content.type);
            newsNum = bundle.getString("newsNum");
            newsTitle = bundle.getString("newsTitle");
        }
        return mRootView;
    }

    @Override
    protected void setListener() {
        super.setListener();

        // Resets the day in curDate by saving a value of "0". The confirmation dialog appears only
        // when records already exist; both paths save 0 and clear all three cup highlights.
        tvSetTodayIsZero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mRecordsData.isEmpty()) {
                    CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mActivity);
                    commonAlertDialog.setTitle("提示");
                    commonAlertDialog.setOk("确认");
                    commonAlertDialog.setContent("您已经记录了今日的饮水量，确认后会清除您今天的饮水数据");
                    commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                        @Override
                        public void SureClick() {
                            saveBloodValue("0");
                            smallCupLay.setBackground(mActivity.getResources().getDrawable(R.drawable.service_type_bg_unselected));
                            normalCupLay.setBackground(mActivity.getResources().getDrawable(R.drawable.service_type_bg_unselected));
                            bigCupLay.setBackground(mActivity.getResources().getDrawable(R.drawable.service_type_bg_unselected));
                        }

                        @Override
                        public void CancelClick() {
                        }
                    });
                    commonAlertDialog.show();
                } else {
                    saveBloodValue("0");
                    smallCupLay.setBackground(mActivity.getResources().getDrawable(R.drawable.service_type_bg_unselected));
                    normalCupLay.setBackground(mActivity.getResources().getDrawable(R.drawable.service_type_bg_unselected));
                    bigCupLay.setBackground(mActivity.getResources().getDrawable(R.drawable.service_type_bg_unselected));
                }
            }
        });

        // The isPressed check ignores setChecked calls made in code, such as from
        // onSelectedItemCount or enterShowMode. Without it those calls would select or unselect
        // every row again.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            // Checked while not everything is selected means select all; unchecked, or checked
            // when all rows are already selected, means unselect all.
            if (isChecked && !mRecordAdapter.isSelectedAllItem()) {
                mRecordAdapter.selectedAllItem();
            } else {
                mRecordAdapter.unSelectedAllItem();
            }
        });
        mRecordAdapter.setEditSelectedListener(new IEditSelectedListener() {
            @Override
            public void onSelectedItemCount(int count) {
                //当前选择数量大于0并且等于总数量
                if (count > 0 && (count == mRecordsData.size())) {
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
        // ivDel and btnCancel both call editList, which toggles between the two modes.
        ivDel.setOnClickListener(v -> editList());
        btnCancel.setOnClickListener(v -> editList());
        btnDel.setOnClickListener(v -> removeItem());

    }

    /**
     * Does nothing when no rows are selected, so the confirmation dialog opens only with something
     * to delete.
     */
    private void removeItem() {
        if (mRecordAdapter != null) {
            //未选择删除项，则不弹出确认删除框
            if (mRecordAdapter.getSelectedItemCount() == 0) {
                return;
            }
            showConfirmDeletionDialog();
        }
    }

    private void showConfirmDeletionDialog() {
        if (confirmDeletionDialog == null) {
            confirmDeletionDialog = new CommonAlertDialog(mActivity);
            confirmDeletionDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    // Reads the selection when the user confirms, not when the dialog was built,
                    // so a reused dialog acts on the current selection.
                    requestRemoveItem(mRecordAdapter.getRemoveSelectItem());
                }

                @Override
                public void CancelClick() {
                }
            });
        }
        // The number of selected rows is formatted into the delete confirmation string.
        confirmDeletionDialog.setContent(String.format(Locale.getDefault(), getString(R.string.delete_data_comfirm), mRecordAdapter.getSelectedItemCount()));
        confirmDeletionDialog.show();
    }

    /**
     * Posts genre "5" with the userId and recordId to the delete endpoint and returns at once on
     * an empty recordId. Both callbacks hide the loading indicator first. A code of 0 counts as
     * success; any other code, a JSON error or a network failure shows the failure toast.
     */
    private void requestRemoveItem(String recordId) {
        if (StringUtils.isEmpty(recordId)) return;

        mActivity.showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put("genre", "5");
        map.put("recordId", recordId);
        MyOkHttp.get().postJsonD(BaseUrl.deleteBloodByUserId, map, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) {
                mActivity.dismissLoding();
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
                removeFailure();
            }
        });
    }

    /**
     * Order matters: the selected rows are dropped locally, show mode is restored (which clears
     * the checkbox), other screens are notified through EventBus, and the card visibility is
     * updated. Last, the day is reloaded from the server so the totals match.
     */
    private void removeItemSuccess() {
        ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_success_hint));
        mRecordAdapter.removeSelectedItem();

        enterShowMode();

        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
        onRecordSizeChange();
        requestData(curDate);
    }

    private void removeFailure() {
        ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_failure_hint));
    }

    /**
     * With no records, a hint is shown and the mode stays as it is. The adapter's mode 257 (set by
     * enterShowMode) leads to edit mode, 258 (set by enterEditMode) leads back to show mode, and
     * any other value is ignored.
     */
    private void editList() {
        if (ListUtils.isEmpty(mRecordsData)) {
            ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_no_data_hint));
            return;
        }
        int curMode = mRecordAdapter.getCurMode();
        Log.d("BloodList", "当前模式: " + curMode);
        switch (curMode) {
            case 257:
                enterEditMode();
                break;
            case 258:
                enterShowMode();
                break;

        }
    }

    /**
     * 进入显示模式
     */
    private void enterShowMode() {
        // This setChecked is not a press, so the checkbox listener returns early and leaves the
        // adapter's selection alone.
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
        }
        mRecordAdapter.changeMode(257);

        llInputEditBar.setVisibility(View.VISIBLE);
        rlDelBar.setVisibility(View.GONE);
    }

    /**
     * 进入编辑模式
     */
    private void enterEditMode() {
        mRecordAdapter.changeMode(258);
        llInputEditBar.setVisibility(View.GONE);
        rlDelBar.setVisibility(View.VISIBLE);
    }


    @Override
    protected void initData() {
        // userId is taken here and later used by requestData and requestRemoveItem. The default
        // goal is given to the ring so it has a sum before the first response arrives.
        super.initData();
        userId = GlobalApp.getInstance().getUserid();
        setTodayAim(todayAim);
        if (StringUtils.isEmpty(newsLable)) {
            fragmentCard.setVisibility(View.INVISIBLE);
        } else {
            fragmentCard.setVisibility(View.VISIBLE);
            // The news part is a child fragment looked up by id; if it isn't found, nothing is
            // requested.
            PhyNewsPartFragment newFragment = (PhyNewsPartFragment) getChildFragmentManager().findFragmentById(R.id.newFragmentPart);
            if (newFragment != null) {
                newFragment.requestData(newsNum, newsLable, newsTitle);
            }
        }
    }

    /**
     * Keeps the field and the ring's sum value in step; requestData calls it after parsing each
     * server goal.
     */
    public void setTodayAim(int todayAim) {
        this.todayAim = todayAim;
        ccTodayStep.setSumValue(todayAim);
    }

    @Override
    protected void initView() {
        super.initView();
        ivCamera.setVisibility(View.GONE);
        ccTodayStep.setCircleWidth(getResources().getDimension(R.dimen.size10));
        // todayStr is taken once when the view is built; showData compares curDate with it to pick
        // wording for today or for a past day.
        tvTime.setText(Utils.customFormatDate(simpleDateFormat.format(new Date()), "yyyyMMdd", "yyyy.MM.dd"));
        todayStr = simpleDateFormat.format(new Date());
        //设置每日目标
        tvSetPlan.setOnClickListener(v -> {
            // The dialog returns the value as a String, so it is compared with todayAim as text:
            // with todayAim 1500, a value of "1500" sends no request. The lambda returns
            // Unit.INSTANCE because the dialog expects a Kotlin function.
            SetDrinkDstValueDialog dialog = new SetDrinkDstValueDialog(mActivity, todayAim, value -> {
                if (value.equals(todayAim + "")) {
                    //和原有目标一致则不做处理
                } else {
                    mActivity.showLoding();
                    HashMap<String, String> map = new HashMap<>();
                    map.put(Content.userId, GlobalApp.getInstance().getUserid());
                    map.put("amount", value);
                    // Same endpoint as the cup size update in showSetDialog; type "1" is added
                    // here, while that request sends no type.
                    map.put(Content.type, "1");
                    MyOkHttp.get().postJsonD(BaseUrl.updateUserInfoCupAmount, map,

                            new JsonResponseHandler() {

                                @Override
                                public void onSuccess(int statusCode, JSONObject response) {
                                    // A non-200 status hides the loading indicator and shows the
                                    // status number as a toast.
                                    if (statusCode != 200) {
                                        mActivity.dismissLoding();
                                        toast("" + statusCode);
                                        return;
                                    }
                                    try {
                                        String code = response.getString("code");
                                        if (!TextUtils.isEmpty(code)) {
                                            // Loading is not hidden on success, because
                                            // requestData shows it again and its own callback
                                            // hides it.
                                            if (code.equals("0")) {
                                                EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                                                requestData(curDate);
                                            } else {
                                                mActivity.dismissLoding();
                                                toast(code);
                                            }
                                        } else {
                                            mActivity.dismissLoding();
                                        }
                                    } catch (JSONException e) {
                                        mActivity.dismissLoding();
                                        e.printStackTrace();
                                        toast(e.getMessage());
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, String error_msg) {
                                    mActivity.dismissLoding();
                                    toast(error_msg);
                                }

                                @Override
                                public void onGoLogin(int code, String json) {
                                    mActivity.dismissLoding();
                                }

                                @Override
                                public void netError() {
                                    mActivity.dismissLoding();
                                }
                            });
                }
                return Unit.INSTANCE;
            });
            dialog.show();
        });
        // The adapter starts with the default cup size; requestData passes the server value after
        // each response.
        mRecordAdapter.setCupMls(cupAmount);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRecords.setLayoutManager(layoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.shape_recycleview_list_divider));
        divider.setOrientation(DividerItemDecoration.VERTICAL);
        rvRecords.addItemDecoration(divider);
        rvRecords.setAdapter(mRecordAdapter);
    }


    @OnClick({R.id.ivEnter, 2131362132, R.id.ivChangeLeft, R.id.ivChangeRight, R.id.smallCupLay, R.id.normalCupLay, R.id.bigCupLay, R.id.cupWaterSetTv})
    public void onClick(final View v) {
        if (AntiDoubleUtils.isInvalidClick(v)) return;
        switch (v.getId()) {
            case R.id.smallCupLay:
                //小杯
                saveBloodValue(String.valueOf(cupAmount));

                // The highlight marks the last cup size tapped. Resetting the day and both
                // day-change arrows clear it.
                smallCupLay.setBackground(mActivity.getResources().getDrawable(R.drawable.service_type_bg_selected));
                normalCupLay.setBackground(mActivity.getResources().getDrawable(R.drawable.service_type_bg_unselected));
                bigCupLay.setBackground(mActivity.getResources().getDrawable(R.drawable.service_type_bg_unselected));
                break;
            case R.id.bigCupLay:
                //大杯
                saveBloodValue(String.valueOf(cupAmount * 3));

                smallCupLay.setBackground(mActivity.getResources().getDrawable(R.drawable.service_type_bg_unselected));
                normalCupLay.setBackground(mActivity.getResources().getDrawable(R.drawable.service_type_bg_unselected));
                bigCupLay.setBackground(mActivity.getResources().getDrawable(R.drawable.service_type_bg_selected));
                break;
            case R.id.normalCupLay:
                //普通杯
                saveBloodValue(String.valueOf(cupAmount * 2));

                smallCupLay.setBackground(mActivity.getResources().getDrawable(R.drawable.service_type_bg_unselected));
                normalCupLay.setBackground(mActivity.getResources().getDrawable(R.drawable.service_type_bg_selected));
                bigCupLay.setBackground(mActivity.getResources().getDrawable(R.drawable.service_type_bg_unselected));
                break;
            case R.id.ivChangeLeft:
                //前一天
                changeDate(0);

                smallCupLay.setBackground(mActivity.getResources().getDrawable(R.drawable.service_type_bg_unselected));
                normalCupLay.setBackground(mActivity.getResources().getDrawable(R.drawable.service_type_bg_unselected));
                bigCupLay.setBackground(mActivity.getResources().getDrawable(R.drawable.service_type_bg_unselected));
                break;
            case R.id.ivChangeRight:
                //后一天
                changeDate(1);

                smallCupLay.setBackground(mActivity.getResources().getDrawable(R.drawable.service_type_bg_unselected));
                normalCupLay.setBackground(mActivity.getResources().getDrawable(R.drawable.service_type_bg_unselected));
                bigCupLay.setBackground(mActivity.getResources().getDrawable(R.drawable.service_type_bg_unselected));
                break;
            case R.id.cupWaterSetTv:
                //一杯容量设置
                showSetDialog();
                break;
            case R.id.ivEnter:
                // Sends the current cup size and day to InputDrinkWaterActivity; its result comes
                // back through onActivityResult.
                Bundle bundle = new Bundle();
                bundle.putInt("amountCup", cupAmount);
                bundle.putString("date", curDate);
                IntentUtils.getDefault().startActivity(this, InputDrinkWaterActivity.class, bundle, REQUEST_CODE);
                break;

        }
    }

    /**
     * Empty input is ignored and zero shows a hint; both keep the dialog open. Text that does not
     * parse as an int closes the dialog and sends nothing. Any other integer is parsed again and
     * sent as amount, so "0300" is sent as "300".
     */
    private void showSetDialog() {
        InputDialog dialog = new InputDialog(mActivity, getString(R.string.input_drink_water_hint1));
        dialog.setOnOkListener(value -> {
            if (TextUtils.isEmpty(value)) return;
            try {
                int val = Integer.parseInt(value);
                if (val == 0) {
                    ToastUtils.showShort(mActivity, getString(R.string.input_drink_water_hint2));
                    return;
                }
            } catch (Throwable throwable) {
                dialog.dismiss();
                return;
            }
            dialog.dismiss();
            mActivity.showLoding();
            HashMap<String, String> map = new HashMap<>();
            map.put(Content.userId, GlobalApp.getInstance().getUserid());
            map.put("amount", Integer.parseInt(value) + "");
            MyOkHttp.get().postJsonD(BaseUrl.updateUserInfoCupAmount, map,

                    new JsonResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                            // Loading is hidden first; on a code of "0" requestData shows it again
                            // while reloading.
                            mActivity.dismissLoding();
                            if (statusCode != 200) {
                                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                                return;
                            }
                            try {
                                String code = response.getString("code");
                                // An empty code causes neither a toast nor a reload.
                                if (!TextUtils.isEmpty(code)) {
                                    if (code.equals("0")) {
                                        requestData(curDate);
                                    } else {
                                        ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String error_msg) {
                            mActivity.dismissLoding();
                            ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                        }

                        @Override
                        public void onGoLogin(int code, String json) {
                            mActivity.dismissLoding();
                        }

                        @Override
                        public void netError() {
                            mActivity.dismissLoding();
                            ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                        }
                    });
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent triggers a reload. A non-empty date in its bundle switches the day
        // on show; otherwise curDate is reloaded as it is.
        if (data != null) {
            Bundle bundle1 = data.getBundleExtra(Content.bundle);
            String date = bundle1.getString("date");
            if (!StringUtils.isEmpty(date)) {
                curDate = date;
            }
            requestData(curDate);
        }
    }

    @Override
    public void onDestroyView() {
        // Setting bind to null is what the callbacks in requestData check before touching the
        // released views.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Starts at today's key whatever curDate held before.
        requestData(simpleDateFormat.format(new Date()));
    }

    /**
     * Null until the first requestData. It is set at the start of each request, so later saves and
     * deletions target the requested day even if that request fails.
     */
    private String curDate;

    /**
     * 0-前一天 1-后一天
     */
    private void changeDate(int flag) {
        // Flag 0 loads the previous day. Flag 1 loads the next day only when
        // Utils.compareDate(today, nextDay) returns true; otherwise a latest-date hint is shown.
        // Any other flag does nothing.
        if (flag == 0) {
            //前一天
            requestData(Utils.getPreDay(curDate, "yyyyMMdd"));
        } else if (flag == 1) {
            String nextDay = Utils.getNextDay(curDate, "yyyyMMdd");
            if (!Utils.compareDate(Utils.getNowDate("yyyyMMdd"), nextDay, "yyyyMMdd")) {
                ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                return;
            }
            //后一天
            requestData(nextDay);
        }
    }

    /**
     * Every response field is read with getString, so one missing key throws JSONException.
     * Parsing then jumps to the error toast, skipping the totals and the record list. Goal and cup
     * size are applied even when the code is not "0".
     */
    private void requestData(String date) {
        curDate = date;
        mActivity.showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put(Content.date, date);
        MyOkHttp.get().postJsonD(BaseUrl.getDrinkWaterByDayList, map, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) {
                mActivity.dismissLoding();
                // Loading is hidden before this check, so it does not stay visible when the view
                // has already been released.
                if (bind == null) return;
                // Rows are cleared before parsing; a later failure leaves the list empty instead
                // of showing the previous day's rows.
                mRecordsData.clear();
                mRecordAdapter.notifyDataSetChanged();
                try {
                    String resultCode = jsonObject.getString("code");
                    String waterCount = jsonObject.getString("cup");
                    String todayAmount = jsonObject.getString("amount");
                    String amountCup = jsonObject.getString("cupAmount");
                    String surplus = jsonObject.getString("cupCount");
                    String todayAim = jsonObject.getString("waterTarget");

                    try {
                        // A missing or non-numeric goal keeps the previous todayAim, which
                        // setTodayAim then reapplies.
                        PhyDrinkDayFragment.this.todayAim = Integer.parseInt(todayAim);
                    } catch (Throwable e) {
                    }
                    setTodayAim(PhyDrinkDayFragment.this.todayAim);
                    loge("今日目标为:" + PhyDrinkDayFragment.this.todayAim);

                    try {
                        cupAmount = Integer.parseInt(amountCup);
                    } catch (NumberFormatException e) {
                    }
                    mRecordAdapter.setCupMls(cupAmount);
                    loge("单杯的容量:" + cupAmount);

                    // The summary is drawn only when code is "0" and both cup and amount are
                    // non-empty; cupCount is not checked.
                    if (!StringUtils.isEmpty(resultCode) && resultCode.equals("0") && !StringUtils.isEmpty(waterCount) && !StringUtils.isEmpty(todayAmount)) {
                        showData(waterCount, todayAmount, amountCup, surplus);
                    } else {
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                    }

                    // data is JSON array text that Gson turns into records; an empty string clears
                    // the list.
                    String data = jsonObject.getString("data");
                    if (TextUtils.isEmpty(data)) {
                        initRecordRecycleView(null);
                    } else {
                        List<DrinkWaterRecordBean> records = mGson.fromJson(data, new TypeToken<List<DrinkWaterRecordBean>>() {
                        }.getType());
                        initRecordRecycleView(records);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                mActivity.dismissLoding();
                if (bind == null) return;
                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                mRecordsData.clear();
                mRecordAdapter.notifyDataSetChanged();
            }
        });
    }

    private List<DrinkWaterRecordBean> mRecordsData;

    /**
     * Records are appended rather than replacing the list, so callers must clear mRecordsData
     * first, as requestData does.
     */
    private void initRecordRecycleView(List<DrinkWaterRecordBean> records) {
        if ((records == null) || records.isEmpty()) {
            mRecordsData.clear();
        } else {
            mRecordsData.addAll(records);
        }
        mRecordAdapter.notifyDataSetChanged();
        onRecordSizeChange();
    }

    private void onRecordSizeChange() {
        // The records card is hidden when there are no rows, and its visibility is set only when
        // it actually changes.
        int targetVisibility = mRecordsData.isEmpty() ? View.GONE : View.VISIBLE;
        if (cvRecords.getVisibility() != targetVisibility) {
            cvRecords.setVisibility(targetVisibility);
        }
    }

    /**
     * Worked case: with a goal of 1500 and an amount of "900", todaySurplus is 600. For today that
     * shows hint_02 with "600"; for a past day it shows hint_05 with "600". An amount of "1600"
     * gives -100, which selects hint_03 for today or hint_04 for a past day.
     */
    private void showData(String waterCount, String todayAmount, String amountCup, String surplus) {
        tvTime.setText(Utils.customFormatDate(curDate, "yyyyMMdd", getString(R.string.date_formata1)));
        waterCountTv.setText(waterCount);//本日喝水总数  cup

        this.todayAmount = Integer.parseInt(todayAmount);//今日已喝  amount
        loge("今日已喝" + this.todayAmount);
        amountTv.setText(todayAmount);
        // The raw amountCup string is shown, not the parsed cupAmount field.
        oneCupWaterTv.setText(amountCup + getString(R.string.haosheng1));

        //今日还差
        todaySurplus = this.todayAim - this.todayAmount;
        loge("今日还差" + this.todaySurplus);

        // The number shown is the server's cupCount, not the computed todaySurplus.
        tvDstNumber.setText(surplus);
        if (todayStr.equals(curDate)) {
            //当天
            lableTv02.setText(mActivity.getResources().getString(R.string.drink_water_hint_06));
            if ((todaySurplus) <= 0) {
                tvDstDec.setText(mActivity.getResources().getString(R.string.drink_water_hint_03));
            } else {
                tvDstDec.setText(String.format(GlobalApp.getContext().getResources().getString(R.string.drink_water_hint_02), todaySurplus + ""));
            }
        } else {
            //非同一天
            lableTv02.setText(mActivity.getResources().getString(R.string.drink_water_hint_07));
            if (Integer.parseInt(todayAmount) >= this.todayAim) {
                tvDstDec.setText(mActivity.getResources().getString(R.string.drink_water_hint_04));
            } else {
                tvDstDec.setText(String.format(GlobalApp.getContext().getResources().getString(R.string.drink_water_hint_05), todaySurplus + ""));
            }
        }
        // The ring's current value is the day's amount; with the sum set by setTodayAim, 900 of
        // 1500 is drawn against that goal.
        ccTodayStep.setCurrentValue(Float.parseFloat(todayAmount), true);
    }

    private String todayStr;

    /**
     * Records a drink of mlValue millilitres for curDate under genre "5", the same genre the
     * delete request uses. The user id here is read from ACache rather than the userId field, and
     * the request goes out through getJson. On success, loading stays visible while requestData
     * reloads; a failure shows the server's message.
     */
    private void saveBloodValue(final String mlValue) {
        mActivity.showLoding();
        ACache aCache = ACache.get(mActivity);
        String userid = aCache.getAsString(Content.userId);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(Content.userId, userid);
        map.put("genre", "5");
        map.put("val1", mlValue);
        // A past day gets the current clock time: curDate followed by HHmmss.
        String formatTime = curDate + simpleDateFormat02.format(new Date());
        map.put("measureTime", formatTime);
        Log.i("saveBloodValue", formatTime);
        MyOkHttp.get().getJson(BaseUrl.addBloodDetails, map, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) {
                try {
                    int resultCode = jsonObject.getInt("code");
                    if (resultCode == 0) {
                        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.edit_success_hint);
                        requestData(curDate);
                    } else {
                        mActivity.dismissLoding();
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.edit_failure_hint);
                    }
                } catch (JSONException e) {
                    mActivity.dismissLoding();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, String s) {
                mActivity.dismissLoding();
                ToastUtils.showShort(GlobalApp.getContext(), s);
            }
        });
    }

    /**
     * Returns 0.0f for null or unparsable text, because Exception catches both
     * NullPointerException and NumberFormatException.
     */
    private float getFloatFromString(String bloodSugar) {
        try {
            return Float.parseFloat(bloodSugar);
        } catch (Exception e) {
        }
        return 0.0f;
    }

    private void toast(String str) {
        // Toasts use the host activity as context, unlike the GlobalApp context used elsewhere.
        ToastUtils.showShort(mActivity, str);
    }

    private void loge(String str) {
        // Logs at error level under the tag "======".
        android.util.Log.e("======", str);
    }
}
