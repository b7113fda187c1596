/*
 * Loads and shows one day's records for a chosen date and lets the user switch tabs, pick dates
 * and delete rows. requestData posts the user, the date and type "18" to the list endpoint, and
 * processResponse runs the reply through PhyDataParser, puts the first parsed entry in the header
 * card and hands the whole list to PhyXuezhiAdapter. Four header tabs set currentIndex, which
 * picks the slash-separated slot of that entry's num and status strings that the header and the
 * MulLineChooseView marker show. The list toggles between show mode 257 and edit mode 258, and
 * deletions go through a confirm dialog and a second endpoint. Date arrows, the date picker and an
 * EventBus refresh event all lead back into requestData; setListener uses the adapter built in
 * initView, and initRv reads the list created in initData, so the base class must call these hooks
 * in that order.
 */
package com.welrevel.znzi.business.phy.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.welrevel.znzi.business.phy.Widget.MulLineChooseView;
import com.welrevel.znzi.business.phy.adapter.PhyXuezhiAdapter;
import com.welrevel.znzi.business.phy.bean.BloodDayBean;
import com.welrevel.znzi.business.phy.bean.BloodSourceDayBean;
import com.welrevel.znzi.business.phy.other.PhyDataParser;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.OnItemClick;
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

public class PhyXuezhiDayFragment extends BaseFragment {

    //region View
    @BindView(R.id.rlDelBar)
    RelativeLayout rlDelBar;
    @BindView(R.id.btnDel)
    Button btnDel;
    @BindView(R.id.checkAll)
    CheckBox checkAll;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.cvHeader)
    LinearLayout cvHeader;
    @BindView(R.id.tvFirstBtn)
    TextView tvFirstBtn;
    @BindView(R.id.tvSecondBtn)
    TextView tvSecondBtn;
    @BindView(R.id.tvThirdBtn)
    TextView tvThirdBtn;
    @BindView(R.id.tvForthBtn)
    TextView tvForthBtn;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.mulView)
    MulLineChooseView mulView;
    @BindView(R.id.tvValueDes)
    TextView tvValueDes;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvValueDes2)
    TextView tvValueDes2;
    @BindView(R.id.ivDel)
    ImageView ivDel;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.ivEnter)
    ImageView ivEnter;
    @BindView(R.id.llInputEditBar)
    LinearLayout llInputEditBar;
    //endregion

    //region data
    private BloodDayBean bloodDayBean;
    /**
     * Assigned only in initRv, so it stays null until initView has run; setListener, requestData
     * and the edit methods all dereference it.
     */
    private PhyXuezhiAdapter xuezhiAdapter;
    /*数值、颜色等代表的意义*/
    private String[] highMsgs = null;
    /**
     * Band captions used only when the fourth tab (index 3) is active; every other tab uses
     * highMsgs.
     */
    private String[] lowMsgs = null;
    /**
     * Passed to the adapter constructor in initRv. The emptiness checks in editList,
     * removeItemSuccess and the two jump methods read this list, not the list that processResponse
     * passes to updateList.
     */
    private List<BloodDayBean> bloodDayBeans;
    /**
     * Every date kept in curDate or sent to the server uses this compact year-month-day pattern.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    private String userId;
    /**
     * These keep their empty defaults only when no arguments bundle is set; with a bundle,
     * onCreateView overwrites all three, and Bundle.getString returns null for a missing key.
     */
    private String newsLable = "", newsNum = "", newsTitle = "";
    /**
     * Selected header tab, 0 to 3. It indexes the arrays split from num and status in
     * setHeaderInfo, and it is not reset when the date changes.
     */
    private int currentIndex = 0;
    private CommonAlertDialog confirmDeletionDialog;
    //endregion

    //region 类型
    private final int[] colors = new int[]{
            Color.parseColor("#9fd044"),
            Color.parseColor("#ff9441"),
            Color.parseColor("#F44236")
    };

    /**
     * Band bounds passed with colors and captions to the chart; setHeaderInfo places the marker at
     * 0.5, 1.5 or 2.5, half a unit below each bound.
     */
    private final float[] values = new float[]{
            1,
            2,
            3
    };
    //endregion
    private BirthdaySelectDialog birthdaySelectDialog;
    @BindView(R.id.fragmentCard)
    androidx.cardview.widget.CardView fragmentCard;
    /**
     * Set at the start of each requestData call, before any reply arrives, so it holds the last
     * requested date even when that request fails.
     */
    private String curDate;
    private static final int CODE_INPUT_OXIMETER = 1040;



    @BindView(R.id.cvBody)
    androidx.cardview.widget.CardView cvBody;
    @BindView(R.id.cvDiet)
    androidx.cardview.widget.CardView cvDiet;
    @BindView(R.id.ivCamera)
    ImageView ivCamera;
    @BindView(R.id.ivChangeLeft)
    ImageView ivChangeLeft;
    @BindView(R.id.ivChangeRight)
    ImageView ivChangeRight;

    /**
     * Non-null only while views are bound; network callbacks test it to skip UI work after
     * onDestroyView has cleared it.
     */
    private Unbinder bind;
    /**
     * The bundle is read in onCreateView under Content.type, "newsNum" and "newsTitle".
     */
    public static PhyXuezhiDayFragment newInstance(Bundle bundle) {
        PhyXuezhiDayFragment fragment = new PhyXuezhiDayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_phy_xuezhi_day, container, false);
        bind = ButterKnife.bind(this, mRootView);
        // Registration happens here and unregistration in onDestroyView, so each view instance
        // registers once; EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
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
        checkAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // setChecked calls made in code, as in onSelectedItemCount and enterShowMode, do not
            // press the view, so this guard keeps those syncs from selecting or clearing every
            // row.
            if (!buttonView.isPressed()) return;
            // If the box turns on while every row is already selected, the else branch runs and
            // clears the selection.
            if (isChecked && !xuezhiAdapter.isSelectedAllItem()) {
                xuezhiAdapter.selectedAllItem();
            } else {
                xuezhiAdapter.unSelectedAllItem();
            }
        });


        xuezhiAdapter.setEditSelectedListener(new IEditSelectedListener() {
            @Override
            public void onSelectedItemCount(int selectedCount) {
                // The box shows checked only when the selected count equals the size of
                // bloodDayBeans, such as 3 of 3; 2 of 3 or 0 leaves it unchecked.
                if (selectedCount <= 0) {
                    checkAll.setChecked(false);
                } else if (selectedCount == bloodDayBeans.size()) {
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

        xuezhiAdapter.setOnEmptyItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Only positions 0 and 3 of the empty-state item act; any other position is
                // ignored.
                switch (position){
                    case 0:
                        jumpInputDataPage();
                        break;
                    case 3:
                        jumpBluetoothOxiDataPage();
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Read once here and reused by every list and delete request.
        userId = GlobalApp.getInstance().getUserid();
        bloodDayBeans = new ArrayList<>();
        ivCamera.setVisibility(View.GONE);
        highMsgs = new String[]{
                getString(R.string.sleep_in_length_status_type_01_title),
                getString(R.string.pressure_legend_03),
                getString(R.string.too_high)
        };
        lowMsgs = new String[]{
                getString(R.string.sleep_in_length_status_type_01_title),
                getString(R.string.pressure_legend_02),
                getString(R.string.too_low)
        };

        // Index 0 matches the initial currentIndex, so the bands agree with the first tab
        // highlighted after data loads.
        initMultiView(0);

        // The news card is shown only when a label came in the arguments; the child fragment is
        // looked up by its layout id and asked for its content.
        if (StringUtils.isEmpty(newsLable)) {
            fragmentCard.setVisibility(View.INVISIBLE);
        } else {
            fragmentCard.setVisibility(View.VISIBLE);

            PhyNewsPartFragment newsPartFragment =
                    (PhyNewsPartFragment) getChildFragmentManager().findFragmentById(R.id.newFragmentPart);
            if (newsPartFragment != null) {
                newsPartFragment.requestData(newsNum, newsLable, newsTitle);
            }
        }
    }

    /**
     * Rebuilds the chart bands for the given tab and moves the marker to -1, so setHeaderInfo must
     * be called after it to put the marker back.
     */
    private void initMultiView(int index) {
        mulView.clearData();
        if (index == 3) {
            mulView.addDataArray(values, colors, lowMsgs);
        } else {
            mulView.addDataArray(values, colors, highMsgs);
        }
        mulView.setIsDrawLineValues(false);
        mulView.setCurrentValue(-1);
    }


    @Override
    protected void initView() {
        super.initView();
        initRv();
        // This local shadows the field; the field curDate stays unset until loadData calls
        // requestData. The string is reformatted from the compact pattern to a dotted one for
        // display.
        String curDate = Utils.customFormatDate(simpleDateFormat.format(new Date()), "yyyyMMdd", "yyyy.MM.dd");
        tvTime.setText(curDate);
    }

    @Override
    protected void loadData() {
        super.loadData();
        requestData(simpleDateFormat.format(new Date()));
    }

    private void requestData(String curDate) {
        this.curDate = curDate;
        // The quick-note entry is shown only when the requested date equals today in the same
        // pattern.
        xuezhiAdapter.setShowFastNote(Utils.getNowDate("yyyyMMdd").equals(this.curDate));
        Log.e("curDate", this.curDate);
        // Loading stays visible until one of the callbacks dismisses it, which they do even when
        // the view is already gone.
        mActivity.showLoding();
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        params.put(Content.dateType, "day");
        params.put(Content.type, "18");
        params.put("startDate", curDate);
        params.put("page", "1");
        params.put("genre", "18");
        // Passing Integer.MAX_VALUE as the page size with page 1 asks for every record of the day
        // in one reply.
        params.put("num", String.valueOf(Integer.MAX_VALUE));

        MyOkHttp.get().postJsonD(BaseUrl.getXuezhiAndNiaosuanList, params, new MyGsonResponseHandler<BloodSourceDayBean>() {
            @Override
            public void onSuccess(int statusCode, BloodSourceDayBean response) {
                mActivity.dismissLoding();
                // A null bind means the view was destroyed while the request was running, so the
                // reply is dropped.
                if(bind == null){
                    return;
                }
                processResponse(response);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                mActivity.dismissLoding();
                if(bind == null){
                    return;
                }
                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
            }
        });
    }

    /**
     * A null response does nothing. A code other than "0" only shows the server message and leaves
     * the screen as it was. An empty data list hides the input bar and clears both the adapter and
     * the header.
     */
    private void processResponse(BloodSourceDayBean response) {
        if (response != null) {
            if ("0".equals(response.getCode())) {
                List<BloodSourceDayBean.DataBean> listDay = response.getData();
                if (!ListUtils.isEmpty(listDay)) {
                    List<BloodDayBean> dayBeanList = PhyDataParser.getInstance().processBloodDayBean(listDay, "18");
                    // Only the first parsed entry feeds the header, and the tab highlight is
                    // reapplied because currentIndex carries over from the previous date.
                    bloodDayBean = dayBeanList.get(0);
                    initHeaderTopBtn(currentIndex);
                    setHeaderInfo(dayBeanList.get(0));
                    xuezhiAdapter.updateList(dayBeanList);
                    llInputEditBar.setVisibility(View.VISIBLE);
                } else {
                    llInputEditBar.setVisibility(View.GONE);
                    xuezhiAdapter.clearAllValues();
                    bloodDayBean = null;
                    setHeaderInfo(null);
                }
            } else {
                ToastUtils.showShort(GlobalApp.getContext(), response.getMsg());
            }
        }
    }

    /**
     * An empty id returns before the loading indicator appears. The id comes from the adapter's
     * selection when the confirm dialog is accepted.
     */
    private void requestRemoveItem(String recordId) {
        if (StringUtils.isEmpty(recordId)) {
            return;
        }
        mActivity.showLoding();
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        params.put("genre", "18");
        params.put("recordId", recordId);
        MyOkHttp.get().postJsonD(BaseUrl.deleteBloodByUserId, params, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                mActivity.dismissLoding();
                if(bind == null){
                    return;
                }
                try {
                    // Only code 0 counts as success; a reply without an integer code throws
                    // JSONException and is reported as a failed delete.
                    int code = response.getInt("code");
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
            public void onFailure(int statusCode, String error_msg) {
                mActivity.dismissLoding();
                removeFailure();
            }
        });
    }

    /**
     * Selected rows are removed and the list returns to show mode before the header is rebuilt.
     * The posted event type differs from the one onRefresh accepts, so this fragment does not
     * reload itself from it.
     */
    private void removeItemSuccess() {
        ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_success_hint));
        xuezhiAdapter.removeSelectedItem();
        enterShowMode();
        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
        bloodDayBean = !ListUtils.isEmpty(bloodDayBeans) ? bloodDayBeans.get(0) : null;
        setHeaderInfo(bloodDayBean);
    }

    private void removeFailure() {
        ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_failure_hint));
    }

    /**
     * num and status hold one slash-separated slot per tab. For example, status "1/2/3/1" with
     * currentIndex 2 gives "3" and a marker at 2.5, and num "5.2/1.7/3.1/1.2" with currentIndex 1
     * shows "1.7". A null entry hides the header card and resets the marker to -1.
     */
    private void setHeaderInfo(BloodDayBean dayBean) {
        // The date label is refreshed from curDate in the R.string.date_formata1 format on every
        // call, even when the entry is null.
        if (!StringUtils.isEmpty(curDate)) {
            tvTime.setText(Utils.customFormatDate(curDate, "yyyyMMdd", getString(R.string.date_formata1)));
        }
        if (dayBean != null) {
            cvHeader.setVisibility(View.VISIBLE);
            String sourceNum = dayBean.getNum();
            String[] arrayNum = sourceNum.split("/");
            tvNum.setText(!StringUtils.isEmpty(sourceNum) ? arrayNum[currentIndex] : getText(R.string.null_text));
            String sourceUnit = dayBean.getUnit();
            tvValueDes.setText(StringUtils.isEmpty(sourceUnit) ? getText(R.string.null_text) : sourceUnit);
            String status = dayBean.getStatus();
            String[] arrayStatus = status.split("/");
            tvValueDes2.setText(!StringUtils.isEmpty(arrayStatus[currentIndex]) ? Utils.formatBloodDayStatus(arrayStatus[currentIndex],
                    "18", currentIndex) : getText(R.string.null_text));
            // A status slot other than "1", "2" or "3" leaves the marker where initMultiView or an
            // earlier call put it.
            if (arrayStatus[currentIndex].equals("1")) {
                mulView.setCurrentValue(0.5f);
            } else if (arrayStatus[currentIndex].equals("2")) {
                mulView.setCurrentValue(1.5f);
            } else if (arrayStatus[currentIndex].equals("3")) {
                mulView.setCurrentValue(2.5f);
            }
        } else {
            cvHeader.setVisibility(View.GONE);
            tvNum.setText(getText(R.string.null_text));
            tvValueDes.setText(getText(R.string.null_text));
            tvValueDes2.setText(getText(R.string.null_text));
            mulView.setCurrentValue(-1);
        }

    }

    /**
     * All four tabs are first reset to the plain background and dark text, then only the one
     * matching index is highlighted; an index outside 0 to 3 leaves none highlighted.
     */
    private void initHeaderTopBtn(int index) {
        tvFirstBtn.setBackgroundResource(R.drawable.icon_xuezhi_bg1);
        tvFirstBtn.setTextColor(getResources().getColor(R.color.COLOR_333333));
        tvSecondBtn.setBackgroundResource(R.drawable.icon_xuezhi_bg1);
        tvSecondBtn.setTextColor(getResources().getColor(R.color.COLOR_333333));
        tvThirdBtn.setBackgroundResource(R.drawable.icon_xuezhi_bg1);
        tvThirdBtn.setTextColor(getResources().getColor(R.color.COLOR_333333));
        tvForthBtn.setBackgroundResource(R.drawable.icon_xuezhi_bg1);
        tvForthBtn.setTextColor(getResources().getColor(R.color.COLOR_333333));
        switch (index) {
            case 0:
                tvFirstBtn.setBackgroundResource(R.drawable.icon_xuezhi_bg);
                tvFirstBtn.setTextColor(getResources().getColor(R.color.colorMain));
                break;
            case 1:
                tvSecondBtn.setBackgroundResource(R.drawable.icon_xuezhi_bg);
                tvSecondBtn.setTextColor(getResources().getColor(R.color.colorMain));
                break;
            case 2:
                tvThirdBtn.setBackgroundResource(R.drawable.icon_xuezhi_bg);
                tvThirdBtn.setTextColor(getResources().getColor(R.color.colorMain));
                break;
            case 3:
                tvForthBtn.setBackgroundResource(R.drawable.icon_xuezhi_bg);
                tvForthBtn.setTextColor(getResources().getColor(R.color.colorMain));
                break;
        }
    }

    /**
     * Nested scrolling is turned off so the list scrolls with its parent, and the divider inset is
     * R.dimen.size20.
     */
    private void initRv() {
        xuezhiAdapter = new PhyXuezhiAdapter(bloodDayBeans, 18);
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        rvList.addItemDecoration(new LineItemDecoration(mActivity, 1,
                getResources().getDimensionPixelSize(R.dimen.size20)));
        rvList.setNestedScrollingEnabled(false);
        rvList.setAdapter(xuezhiAdapter);
    }

    /**
     * Both the cancel button and the trash icon call this, so it toggles between the two modes.
     * With an empty list it shows a hint and leaves the mode unchanged.
     */
    private void editList() {
        if (ListUtils.isEmpty(bloodDayBeans)) {
            ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_no_data_hint));
            return;
        }

        int curMode = xuezhiAdapter.getCurMode();
        Log.d("BloodList", "当前模式: "+curMode);
        // 257: show mode, 258: edit mode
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
     * Unchecking the box here does not press the view, so the select-all listener ignores it. The
     * input bar comes back only when the adapter still has rows.
     */
    private void enterShowMode() {
        if (checkAll.isChecked()) {
            checkAll.setChecked(false);
        }
        xuezhiAdapter.changeMode(257);
        if (xuezhiAdapter.getListSize() != 0) {
            llInputEditBar.setVisibility(View.VISIBLE);
        } else {
            llInputEditBar.setVisibility(View.GONE);
        }
        rlDelBar.setVisibility(View.GONE);
    }

    private void enterEditMode() {
        xuezhiAdapter.changeMode(258);
        llInputEditBar.setVisibility(View.GONE);
        rlDelBar.setVisibility(View.VISIBLE);
    }

    /**
     * Zero selected rows does nothing; otherwise the user must confirm before any request is sent.
     */
    private void removeItem() {
        if (xuezhiAdapter != null) {
            if (xuezhiAdapter.getSelectedItemCount() == 0) return;
            showConfirmDeletionDialog();
        }
    }

    /**
     * The dialog is built once and reused. Its confirm callback reads the adapter's selection when
     * pressed, and the message is re-formatted with the current selected count on each show.
     */
    private void showConfirmDeletionDialog() {
        if (confirmDeletionDialog == null) {
            confirmDeletionDialog = new CommonAlertDialog(mActivity);
            confirmDeletionDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    requestRemoveItem(xuezhiAdapter.getRemoveSelectItem());
                }

                @Override
                public void CancelClick() {

                }
            });
        }
        confirmDeletionDialog.setContent(String.format(Locale.getDefault(), getString(R.string.delete_data_comfirm),
                xuezhiAdapter.getSelectedItemCount()));
        confirmDeletionDialog.show();
    }

    //监听自定义事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEventBean eventBean) {
        // Only the "xuezhi_input_callback" type with the refresh flag reloads; it uses the event's
        // carried date when present, otherwise the date on screen. Delivery is on the main thread.
        if (eventBean != null && !StringUtils.isEmpty(eventBean.getType())) {
            String type = eventBean.getType();
            if ("xuezhi_input_callback".equals(type) && eventBean.isRefresh()) {
                String carryData = eventBean.getCarryData();
                requestData(StringUtils.isEmpty(carryData) ? curDate : carryData);
            }
        }
    }

    @OnClick({R.id.ivEnter,
            R.id.ivCamera,
            R.id.ivChangeLeft, R.id.ivChangeRight,
            R.id.btnCancel, R.id.ivDel, R.id.btnDel, R.id.tvTime,
            R.id.tvFirstBtn, R.id.tvSecondBtn, R.id.tvThirdBtn, R.id.tvForthBtn})
    public void onClick(View v) {
        // Repeated taps that AntiDoubleUtils rejects are dropped before any branch runs.
        if (AntiDoubleUtils.isInvalidClick(v)) return;
        switch (v.getId()) {
            case R.id.btnCancel:
            case R.id.ivDel:
                editList();
                break;
            case R.id.btnDel:
                removeItem();
                break;
            case R.id.tvTime://改变日期
                showDateSelectDialog();
                break;
            // Each tab stores its index, restyles the tabs, reloads the bands (captions from
            // lowMsgs for the fourth tab), then calls setHeaderInfo, because initMultiView has
            // just moved the marker to -1.
            case R.id.tvFirstBtn:
                currentIndex = 0;
                initHeaderTopBtn(currentIndex);
                initMultiView(currentIndex);
                setHeaderInfo(bloodDayBean);
                break;
            case R.id.tvSecondBtn:
                currentIndex = 1;
                initHeaderTopBtn(currentIndex);
                initMultiView(currentIndex);
                setHeaderInfo(bloodDayBean);
                break;
            case R.id.tvThirdBtn:
                currentIndex = 2;
                initHeaderTopBtn(currentIndex);
                initMultiView(currentIndex);
                setHeaderInfo(bloodDayBean);
                break;
            case R.id.tvForthBtn:
                currentIndex = 3;
                initHeaderTopBtn(currentIndex);
                initMultiView(currentIndex);
                setHeaderInfo(bloodDayBean);
                break;
            case R.id.ivEnter:
                jumpInputDataPage();
                break;
            // 0 steps back one day and 1 steps forward one day.
            case R.id.ivChangeLeft:
                changeDate(0);
                break;
            case R.id.ivChangeRight:
                changeDate(1);
                break;

        }
    }

    private void showDateSelectDialog() {
        if (birthdaySelectDialog != null) {
            birthdaySelectDialog = null;
        }
        // A fresh dialog is built on each open, starting at the year, month and day parsed from
        // curDate; the confirm callback joins the three processed parts into the date string it
        // passes to requestData.
        birthdaySelectDialog = new BirthdaySelectDialog(mActivity,
                Utils.toInt(Utils.getYearForDate(curDate, "yyyyMMdd")),
                Utils.toInt(Utils.getMonthForDate(curDate, "yyyyMMdd")),
                Utils.toInt(Utils.getDayForDate(curDate, "yyyyMMdd")));
        birthdaySelectDialog.setOnBirthdayConfirmListener((year, month, day) -> {
            String date = Utils.processDialogCallbackDate(year)
                    + Utils.processDialogCallbackDate(month)
                    + Utils.processDialogCallbackDate(day);
            requestData(date);
        });
        birthdaySelectDialog.show();
    }

    /*跳转录入血脂*/
    private void jumpInputDataPage() {
        // The first row's num is passed only when the list has rows; the current date is always
        // passed.
        Bundle mBundle = new Bundle();
        if (!ListUtils.isEmpty(bloodDayBeans)) {
            mBundle.putString("num", bloodDayBeans.get(0).getNum());
        }
        mBundle.putString(Content.date, curDate);
        IntentUtils.getDefault().startActivity(mActivity, InputXuezhiActivity.class, mBundle);
    }

    /*跳转血氧仪数据录入*/
    private void jumpBluetoothOxiDataPage() {
        // Nothing starts while the fragment has no activity; the result returns under
        // CODE_INPUT_OXIMETER.
        if(getActivity() != null){
            Intent intent = new Intent(getActivity(), BluetoothOximeterActivity.class);
            intent.putExtra("date", curDate);
            if (!ListUtils.isEmpty(bloodDayBeans)) {
                intent.putExtra("num", bloodDayBeans.get(0).getNum());
            }
            startActivityForResult(intent, CODE_INPUT_OXIMETER);
        }

    }

    /*前后切换日期*/
    private void changeDate(int type) {
        // Edit mode is left first, so any selection is dropped before the date changes. A forward
        // step requests the next day only when Utils.compareDate(today, nextDay) returns true;
        // otherwise it shows a hint and sends no request.
        enterShowMode();
        if (type == 0) {
            requestData(Utils.getPreDay(curDate, "yyyyMMdd"));
        } else if (type == 1) {
            String nextDay = Utils.getNextDay(curDate, "yyyyMMdd");
            String curDay = Utils.getNowDate("yyyyMMdd");
            boolean isBigCurDate = Utils.compareDate(curDay, nextDay, "yyyyMMdd");
            if (!isBigCurDate) {
                ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                return;
            }
            requestData(nextDay);
        }
    }

    @Override
    public void onDestroyView() {
        // bind is cleared before super runs, so callbacks that arrive after this point see null
        // and skip their view updates.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
