/*
 * Shows one day of body-weight records and lets the user browse days, add weights by hand or from
 * a Bluetooth scale, and delete records. setListener builds the list adapter and loads today;
 * every day change goes through getData, which stores the day in curDate, posts it to the server
 * and hands the parsed WeightBean to convertData. convertData fills the header card (weight, BMI
 * band, distance to goal) and the record list, and moves curDate to the day of the first record.
 * When a day has no records, a second request fetches the user's weight history so the input pages
 * can be pre-filled. The list switches between show and edit modes; edit mode swaps the input bar
 * for a delete bar, and a confirmed delete posts the selected ids and refreshes other screens
 * through EventBus.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;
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
import com.welrevel.znzi.business.Behavior.view.weightloss.SettingWeightGoalsActivity;
import com.welrevel.znzi.business.phy.Widget.MulLineChooseView;
import com.welrevel.znzi.business.phy.adapter.PhyBloodDayAdapter;
import com.welrevel.znzi.business.phy.bean.BloodDayBean;
import com.welrevel.znzi.business.phy.bean.WeightBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.OnItemClick;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration;
import com.welrevel.znzi.widget.BirthdaySelectDialog;
import com.welrevel.znzi.widget.CommonAlertDialog;
import com.welrevel.znzi.widget.editadapter.inter.IEditSelectedListener;

import java.text.ParsePosition;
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

public class RecordWeightDayFragment extends BaseFragment {

    /**
     * Request code shared by the manual-input and Bluetooth pages; onActivityResult reloads the
     * current day only for this code with RESULT_OK.
     */
    public static final int CODE_INPUT_WEIGHT = 1001;
    private Unbinder bind;

    @BindView(R.id.ivChangeLeft)
    ImageView ivChangeLeft;

    @BindView(R.id.ivChangeRight)
    ImageView ivChangeRight;

    @BindView(R.id.tvSetPlan)
    TextView tvSetPlan;

    @BindView(R.id.cvHeader)
    CardView cvHeader;

    @BindView(R.id.cvBody)
    CardView cvBody;

    @BindView(R.id.tvBodyWeightKg)
    TextView tvBodyWeightKg;

    @BindView(R.id.mulView)
    MulLineChooseView mulView;

    @BindView(R.id.tvBmiDec)
    TextView tvBmiDec;

    @BindView(R.id.tvDstKgValue)
    TextView tvDstKgValue;

    @BindView(R.id.tvDstDec)
    TextView tvDstDec;

    @BindView(R.id.tvDstValueInfo)
    TextView tvDstValueInfo;

    @BindView(R.id.tvDstHint1)
    TextView tvDstHint1;

    @BindView(R.id.llTemp1)
    LinearLayout llTemp1;

    @BindView(R.id.llTemp2)
    LinearLayout llTemp2;

    @BindView(R.id.ivEnter)
    ImageView ivEnter;

    @BindView(R.id.ivWeightDevice)
    ImageView ivWeightDevice;

    @BindView(R.id.llInputEditBar)
    LinearLayout llInputEditBar;

    @BindView(R.id.rlDelBar)
    RelativeLayout rlDelBar;

    @BindView(R.id.btnCancel)
    Button btnCancel;

    @BindView(R.id.ivDel)
    ImageView ivDel;

    @BindView(R.id.checkAll)
    CheckBox checkAll;

    @BindView(R.id.btnDel)
    Button btnDel;

    @BindView(R.id.rvList)
    RecyclerView rvList;

    @BindView(R.id.ivCamera)
    ImageView ivCamera;

    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.tvBmiValue)
    TextView tvBmiValue;

    @BindView(R.id.fragmentCard)
    CardView fragmentCard;

    /**
     * News card arguments copied from the fragment Bundle in onCreateView; an empty label keeps
     * the news card hidden in initView.
     */
    private String newsLable = "";
    private String newsNum = "";
    private String newsTitle = "";

    private PhyBloodDayAdapter bloodDayAdapter;
    private List<BloodDayBean> bloodDayBeans = new ArrayList<>();
    /**
     * Day currently shown, as yyyyMMdd; set by getData before each request and overwritten by
     * convertData from the first record's measure time.
     */
    private String curDate;
    /**
     * Weight value taken from the last entry of the history request, used only as a fallback
     * default weight when the shown day has no records.
     */
    private String lastTiZhong;
    /**
     * Data of the most recent successful day response; convertData reads it, and the jump methods
     * take its first record's weight as the default input.
     */
    private WeightBean.DataBean mData;
    /**
     * Display format for tvTime, built from a string resource in initView; convertData must not
     * run before initView has created it.
     */
    private SimpleDateFormat mDateFormat;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    public static RecordWeightDayFragment newInstance(Bundle bundle) {
        RecordWeightDayFragment fragment = new RecordWeightDayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Registers with EventBus here, paired with the unregister in onDestroyView, so onRefresh only
     * receives events while a view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_record_weight_day, container, false);
        bind = ButterKnife.bind(this, mRootView);
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments != null){
            newsLable = arguments.getString(Content.type);
            newsNum = arguments.getString("newsNum");
            newsTitle = arguments.getString("newsTitle");
        }
        return mRootView;
    }

    /**
     * Setting bind to null matters: the network callbacks check bind == null to skip UI work after
     * the view is gone.
     */
    @Override
    public void onDestroyView() {
        if (bind != null){
            bind.unbind();
            bind = null;
        }
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Created here rather than at field declaration because getString needs the fragment to be
        // attached.
        mDateFormat = new SimpleDateFormat(getString(R.string.date_formata1), Locale.getDefault());
        ivCamera.setVisibility(View.GONE);
        // BMI band limits for mulView, paired index by index with the colours and labels below;
        // convertData picks the label text with the same colours but uses 24 and 28 as its middle
        // limits.
        float[] vaulueArray = {18.5f, 23.9f, 27.9f, 100f};
        int[] colorArray = {
                Color.parseColor("#51b2ff"),
                Color.parseColor("#9fd044"),
                Color.parseColor("#ff9441"),
                Color.parseColor("#f44236"),
        };
        String[] textArray = {
                getResources().getString(R.string.body_weight_thin),
                getResources().getString(R.string.body_weight_standard),
                getResources().getString(R.string.body_weight_favor),
                getResources().getString(R.string.body_weight_obesity),
        };
        mulView.clearData();
        mulView.addDataArray(vaulueArray, colorArray, textArray);
        // Goal views stay hidden until convertData finds a non-zero target, and the header card
        // stays hidden until a day with records arrives.
        setShowOrHideTodayDst(false);
        setOnListIsNull(true);
        if (!StringUtils.isEmpty(newsLable)){
            fragmentCard.setVisibility(View.VISIBLE);
            // The news part is a child fragment declared in the layout; it is asked for its data
            // only when a news label was passed in.
            PhyNewsPartFragment phyNewsPartFragment = (PhyNewsPartFragment) getChildFragmentManager().findFragmentById(R.id.newFragmentPart);
            if (phyNewsPartFragment != null)
                phyNewsPartFragment.requestData(newsNum,newsLable,newsTitle);
        }else {
            fragmentCard.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void setListener() {
        super.setListener();
        // Registers every click and adapter listener, then loads today; the adapter has to be
        // built here before that first getData, since getData calls setShowFastNote on it.
        ivWeightDevice.setVisibility(View.VISIBLE);

        //全选
        checkAll.setOnCheckedChangeListener((buttonView, isChecked) -> {

            // setChecked calls made in code (from onSelectedItemCount and enterShowMode) also fire
            // this listener; only a real press gets past this check, which stops selection changes
            // from feeding back into the adapter.
            if (!buttonView.isPressed()){
                return;
            }

            // A pressed check when every item is already selected clears the selection instead, so
            // the box acts as a toggle.
            if (isChecked){
                if (!bloodDayAdapter.isSelectedAllItem()){
                    bloodDayAdapter.selectedAllItem();
                }else {
                    bloodDayAdapter.unSelectedAllItem();
                }
            }else {
                bloodDayAdapter.unSelectedAllItem();

            }
        });

        ivChangeLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 moves to the previous day and 1 to the next day; see changeDate.
                changeDate(0);
            }
        });

        ivChangeRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeDate(1);
            }
        });

        // The adapter shares the bloodDayBeans list with this fragment, so editList and
        // onSelectedItemCount see the adapter's current contents through that field.
        bloodDayAdapter = new PhyBloodDayAdapter(bloodDayBeans, 4);
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        rvList.addItemDecoration(new LineItemDecoration(mActivity, LinearLayout.VERTICAL, getResources().getDimensionPixelSize(R.dimen.size20)));
        rvList.setNestedScrollingEnabled(false);
        rvList.setAdapter(bloodDayAdapter);

        bloodDayAdapter.setEditSelectedListener(new IEditSelectedListener() {
            @Override
            public void onSelectedItemCount(int count) {
                // The box is ticked only when the selection covers a non-empty list; with zero
                // items, count 0 fails the first test and the box stays clear.
                if (count > 0 && count == bloodDayBeans.size()){

                    checkAll.setChecked(true);
                }else {
                    checkAll.setChecked(false);
                }
            }

            @Override
            public void onLongClickEnterEditMode() {
                Log.d("editAdapter","进入编辑模式");
                enterEditMode();
            }


        });
        bloodDayAdapter.setOnEmptyItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // The empty-state item reports a position: 0 opens manual input and 4 opens the
                // Bluetooth page; other positions do nothing.
                switch (position){
                    case 0:{
                        jumpInputDataPage();
                        break;
                    }
                    case 4:{
                        //蓝牙
                        jumpBluetoothWeightDataPage();
                        break;
                    }
                }
            }
        });

        tvSetPlan.setOnClickListener(v -> startActivity(new Intent(getActivity(), SettingWeightGoalsActivity.class)));

        ivEnter.setOnClickListener((view)->{
            // AntiDoubleUtils filters rapid repeated taps on the view, so one tap opens one input
            // page.
            if (!AntiDoubleUtils.isInvalidClick(ivEnter)){
                jumpInputDataPage();
            }
        });

        ivWeightDevice.setOnClickListener((view)->{
            if (!AntiDoubleUtils.isInvalidClick(ivWeightDevice)){
                jumpBluetoothWeightDataPage();
            }
        });

        // The trash icon and Cancel both call editList, which flips between show and edit mode.
        ivDel.setOnClickListener((view)->editList());
        btnCancel.setOnClickListener((view)->editList());
        btnDel.setOnClickListener((view)->removeItem());

        tvTime.setOnClickListener((view)->showDateSelectDialog());
        // First load uses today's date in the yyyyMMdd format the server and curDate expect.
        getData(simpleDateFormat.format(new Date()));
    }

    /**
     * Reloads the shown day (or today if none is set yet) when another screen posts an edit-weight
     * refresh event; runs on the main thread so it can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEventBean bean) {
        if (bean.isRefresh() && bean.getType().equals("event_edit_weight")) {
            getData(TextUtils.isEmpty(curDate)?simpleDateFormat.format(new Date()):curDate);
        }
    }
    private BirthdaySelectDialog birthdaySelectDialog;
    /**
     * The dialog opens on curDate's year, month and day; the confirmed values are joined into one
     * date string and loaded through getData.
     */
    private void showDateSelectDialog() {
        if(birthdaySelectDialog!=null){
            birthdaySelectDialog=null;
        }
        birthdaySelectDialog=new BirthdaySelectDialog(mActivity, Utils.toInt(Utils.getYearForDate(curDate,"yyyyMMdd")),Utils.toInt(Utils.getMonthForDate(curDate,"yyyyMMdd")),Utils.toInt(Utils.getDayForDate(curDate,"yyyyMMdd")));
        birthdaySelectDialog.setOnBirthdayConfirmListener((year,month,day)->{
            getData(Utils.processDialogCallbackDate(year)+Utils.processDialogCallbackDate(month)+Utils.processDialogCallbackDate(day));
        });
        birthdaySelectDialog.show();
    }

    private CommonAlertDialog confirmDeletionDialog;
    /**
     * Does nothing with an empty selection; otherwise asks for confirmation, and the actual
     * request is made only from the dialog's confirm button.
     */
    private void removeItem() {
        if (bloodDayAdapter != null){
            if (bloodDayAdapter.getSelectedItemCount() == 0) return;

            showConfirmDeletionDialog();
        }
    }

    private void showConfirmDeletionDialog(){
        // The dialog and its listener are created once; the confirm handler reads the adapter's
        // selection when pressed, and the count text is refreshed before every show.
        if (confirmDeletionDialog == null){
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
        confirmDeletionDialog.setContent(String.format(Locale.getDefault(),getString(R.string.delete_data_comfirm), bloodDayAdapter.getSelectedItemCount()));
        confirmDeletionDialog.show();
    }


    /**
     * Sends the selected record ids to the delete endpoint; the loading indicator is dismissed on
     * every path, and UI updates are skipped once bind is null.
     */
    private void requestRemoveItem(String ids){
        if (StringUtils.isEmpty(ids)) return;

        mActivity.showLoding();

        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, GlobalApp.getInstance().getUserid());
        params.put("genre", 4+"");
        params.put("recordId", ids);

        MyOkHttp.get().postJsonD(BaseUrl.deleteBloodByUserId, params, new MyJsonResponseHandler() {

            @Override
            public void onSuccess(int i, JSONObject jsonObject) {
                mActivity.dismissLoding();
                if (bind == null) return;
                try {
                    // Only code 0 counts as success; any other code, or a body without a code,
                    // shows the failure toast.
                    int code = jsonObject.getInt("code");
                    if (code == 0){
                        removeItemSuccess();
                    }else {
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
                if (bind != null) removeFailure();
            }
        });
    }

    private void removeFailure() {
        ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_failure_hint));
    }

    /**
     * Removes the rows locally instead of reloading the day, returns to show mode, and tells
     * listeners of the event type home_live_part_callback to refresh; an emptied list also hides
     * the header card.
     */
    private void removeItemSuccess() {
        ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_success_hint));

        bloodDayAdapter.removeSelectedItem();

        enterShowMode();

        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));

        if (bloodDayAdapter.getListSize() == 0){
            setOnListIsNull(true);
        }
    }

    private void editList() {

        // With no records there is nothing to edit, so the mode stays unchanged and only a hint is
        // shown.
        if (ListUtils.isEmpty(bloodDayBeans)){
            ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_no_data_hint));
            return;
        }

        int curMode = bloodDayAdapter.getCurMode();
        Log.d("BloodList","当前模式: "+curMode);
        // 257: show mode, 258: edit mode
        switch (curMode){
            case 257:{
                enterEditMode();
                break;
            }
            case 258:{
                enterShowMode();
                break;
            }
        }
    }


    /**
     * Pre-fills the input page with the first record of the shown day, or, when the day is empty,
     * the last history weight; with neither, no default extra is sent. Example: a first record
     * value of "62.5" sends 62.5f.
     */
    private void jumpInputDataPage(){
        Intent intent = new Intent(mActivity, InputBodyWeightActivity.class);
        if (mData != null && !mData.getList().isEmpty()) {
            intent.putExtra("defaultBodyWeight", getFloatFromString(mData.getList().get(0).getVal1()));
        } else if (lastTiZhong != null){
            intent.putExtra("defaultBodyWeight",getFloatFromString(lastTiZhong));
        }
        intent.putExtra("date",curDate);
        startActivityForResult(intent, CODE_INPUT_WEIGHT);
    }
    /**
     * Same defaults as jumpInputDataPage, but for the Bluetooth scale page; skipped when the
     * fragment is detached.
     */
    private void jumpBluetoothWeightDataPage(){
        if (getActivity() != null){
            Intent intent = new Intent(getActivity(), BluetoothWeightActivity.class);
            intent.putExtra("date",curDate);
            if (mData != null && !mData.getList().isEmpty()) {
                intent.putExtra("defaultBodyWeight", getFloatFromString(mData.getList().get(0).getVal1()));
            } else if (lastTiZhong != null){
                intent.putExtra("defaultBodyWeight",getFloatFromString(lastTiZhong));
            }
            startActivityForResult(intent, CODE_INPUT_WEIGHT);
        }


    }

    /**
     * Edit mode hides the input bar and shows the delete bar; the adapter switch is what shows the
     * selection state on rows.
     */
    private void enterEditMode() {
        bloodDayAdapter.changeMode(258);

        llInputEditBar.setVisibility(View.GONE);
        rlDelBar.setVisibility(View.VISIBLE);
    }

    /**
     * Always leaves edit mode first so a selection never carries over to another day. Moving
     * forward is refused with a toast when the next day is later than today according to
     * Utils.compareDate.
     */
    private void changeDate(int cmd){
        enterShowMode();
        if(cmd ==0) {
            getData(Utils.getPreDay(curDate,"yyyyMMdd"));
        }else if(cmd ==1){
            String nextDay = Utils.getNextDay(curDate,"yyyyMMdd");
            boolean compareDate = Utils.compareDate(Utils.getNowDate("yyyyMMdd"),nextDay,"yyyyMMdd");
            if(!compareDate){
                ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                return;
            }
            getData(nextDay);
        }
    }

    /**
     * Clearing checkAll here is a programmatic change, so the pressed check in its listener
     * ignores it. The input bar is shown only when rows remain.
     */
    private void enterShowMode() {
        if (checkAll.isChecked()){
            checkAll.setChecked(false);
        }
        bloodDayAdapter.changeMode(257);

        if (bloodDayAdapter.getListSize() != 0){
            llInputEditBar.setVisibility(View.VISIBLE);
        }else {
            llInputEditBar.setVisibility(View.GONE);
        }
        rlDelBar.setVisibility(View.GONE);
    }

    private void setShowOrHideTodayDst(boolean isShow){
        // INVISIBLE rather than GONE, so the goal views keep their space in the layout while
        // hidden.
        int visibility = isShow ? View.VISIBLE : View.INVISIBLE;
        tvDstKgValue.setVisibility(visibility);
        tvDstDec.setVisibility(visibility);
        tvDstValueInfo.setVisibility(visibility);
        tvDstHint1.setVisibility(visibility);
    }

    private void toast(String msg) {
        ToastUtils.showShort(mActivity, msg);
    }

    /**
     * curDate is set before the request, so a failed load still leaves the chosen day as current.
     * The fast note flag is on only when the requested day equals today's yyyyMMdd string.
     */
    private void getData(String dateStr) {
        curDate = dateStr;
        Log.i("RecordWeight","dateStr:"+dateStr);
        boolean showFastNote = Utils.getNowDate("yyyyMMdd").equals(curDate);
        bloodDayAdapter.setShowFastNote(showFastNote);
        mActivity.showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        map.put("date", curDate);
        MyOkHttp.get().postJsonD(BaseUrl.getDayBodyWeight, map, new GsonResponseHandler<WeightBean>() {
            @Override
            public void onFailure(int i, String s) {
                toast(s);

                mActivity.dismissLoding();
            }

            @Override
            public void onGoLogin(int i, String s) {

                mActivity.dismissLoding();
            }

            @Override
            public void netError() {
                toast("netError");
                mActivity.dismissLoding();
            }

            @Override
            public void onSuccess(int i, WeightBean weightBean) {

                mActivity.dismissLoding();
                // The loading indicator is always dismissed, but the response is dropped if the
                // view was destroyed meanwhile.
                if (bind == null) return;

                // A 200 status with code "0" is applied; a non-empty other code is shown as a
                // toast, an empty code is ignored silently, and any other status shows the status
                // number.
                if (i == 200) {
                    String code = weightBean.getCode();
                    if (!TextUtils.isEmpty(code)) {
                        if (code.equals("0")) {
                            mData = weightBean.getData();
                            convertData();
                        } else {
                            toast(code);
                        }
                    }
                } else {
                    toast("" + i);
                }
            }
        });
    }

    private void convertData(){
        // Goal distance is the target minus the first record's weight: a target "60" with a first
        // value "62.5" gives -2.5, formatted into dst_hint; an exact match shows the completed
        // text. A target that parses to 0 (empty, bad or zero) keeps the goal views as they were.
        List<WeightBean.DataBean.ListBean> list = mData.getList();

        String targetValue = mData.getTargetValue();
        if (!TextUtils.isEmpty(targetValue)){
            float targetVal = getFloatFromString(targetValue);
            if (targetVal != 0){
                setShowOrHideTodayDst(true);

                tvDstKgValue.setText(targetValue);

                if (!list.isEmpty()){
                    targetVal -= getFloatFromString(list.get(0).getVal1());
                }
                if (targetVal == 0){
                    tvDstValueInfo.setText(getString(R.string.dst_already_complete));
                }else {
                    tvDstValueInfo.setText(String.format(getResources().getString(R.string.dst_hint), targetVal));
                }

            }
        }

        // An empty day resets weight and BMI to 0, clears the list, shows the requested date, and
        // starts the history request that fills lastTiZhong.
        if (list.isEmpty()){
            setOnListIsNull(true);
            tvBodyWeightKg.setText("0");//体重
            tvBmiValue.setText("0"); //Bmi

            bloodDayAdapter.updateList(null);
            tvTime.setText(mDateFormat.format(strToDateLong1(curDate)));
            getLastTiZhong();
            llInputEditBar.setVisibility(View.GONE);
        }else {
            llInputEditBar.setVisibility(View.VISIBLE);
            setOnListIsNull(false);
            WeightBean.DataBean.ListBean firstListBean = list.get(0);
            // 体重
            tvBodyWeightKg.setText(String.format("%.1f", getFloatFromString(firstListBean.getVal1())));
            //体重Bmi
            tvBmiValue.setText(firstListBean.getVal2()); //Bmi

            // BMI text is shown as sent, while the band uses the parsed float: 23.95 is below 24
            // and counts as standard, 24.0 falls into the next band, and an unparsable value
            // becomes 0 and counts as thin.
            float bmi = getFloatFromString(firstListBean.getVal2());
            mulView.setCurrentValue(bmi);
            if (bmi < 18.5f){
                tvBmiDec.setTextColor(Color.parseColor("#51b2ff"));
                tvBmiDec.setText(getResources().getString(R.string.body_weight_thin));
            }else if (bmi < 24){
                tvBmiDec.setTextColor(Color.parseColor("#9fd044"));
                tvBmiDec.setText(getResources().getString(R.string.body_weight_standard));
            }else if (bmi < 28){
                tvBmiDec.setTextColor(Color.parseColor("#ff9441"));
                tvBmiDec.setText(getResources().getString(R.string.body_weight_favor));
            }else {
                tvBmiDec.setTextColor(Color.parseColor("#f44236"));
                tvBmiDec.setText(getResources().getString(R.string.body_weight_obesity));
            }

            // curDate follows the first record's measure time (or now if it cannot be parsed), so
            // the shown date and later previous/next steps start from that record's day.
            Date date = SetBodyWeightActivity.strToDateLong2(firstListBean.getMeasureTime());
            if (date == null){
                date = new Date();
            }
            curDate = simpleDateFormat.format(date);
            tvTime.setText(mDateFormat.format(date));
            List<BloodDayBean> bloodDays = parse(list);
            bloodDayAdapter.updateList(bloodDays);
        }
    }

    /**
     * Runs the history request without a date; only its lastTiZhong result is used.
     */
    private void getLastTiZhong(){
        getData();
    }

    /**
     * Fetches the user's weight history without a date and keeps the val1 of its last entry in
     * lastTiZhong; a null or empty list leaves the previous value. Unlike the day request, it does
     * not check bind.
     */
    private void getData() {
        mActivity.showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        MyOkHttp.get().postJsonD(BaseUrl.getWeightInfo, map, new GsonResponseHandler<WeightBean>() {

            @Override
            public void onFailure(int i, String s) {
                toast(s);
                mActivity.dismissLoding();
            }

            @Override
            public void onGoLogin(int i, String s) {
                mActivity.dismissLoding();
            }

            @Override
            public void netError() {
                toast("netError");
                mActivity.dismissLoding();

            }

            @Override
            public void onSuccess(int i, WeightBean weightBean) {

                mActivity.dismissLoding();
                if (i == 200) {
                    String code = weightBean.getCode();
                    if (!TextUtils.isEmpty(code)) {
                        if (code.equals("0")) {
                            WeightBean.DataBean data = weightBean.getData();
                            List<WeightBean.DataBean.ListBean> list = data.getList();
                            if (list != null && !list.isEmpty()){
                                lastTiZhong = list.get(list.size() - 1).getVal1();
                            }
                        } else {
                            toast(code);
                        }
                    }
                } else {
                    toast("" + i);
                }
            }
        });
    }

    /**
     * Parses a yyyyMMdd string with a ParsePosition, which makes SimpleDateFormat return null
     * instead of throwing when the text does not match.
     */
    public static Date strToDateLong1(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(strDate, pos);
    }

    /**
     * Maps each weight record to a BloodDayBean with the record id, val1 as the value, unit,
     * description and measure time, plus an empty last field.
     */
    private List<BloodDayBean> parse(List<WeightBean.DataBean.ListBean> list) {
        List<BloodDayBean> bloodDays = new ArrayList<>();
        for (WeightBean.DataBean.ListBean bean : list) {
            bloodDays.add(new BloodDayBean(bean.getId(), bean.getVal1(), bean.getUnit(), bean.getDescribe(), bean.getMeasureTime(),""));
        }
        return bloodDays;
    }

    /**
     * Any parse failure, including a null string, yields 0; callers treat 0 as "no value", for
     * example convertData skips the goal views when the target parses to 0.
     */
    private float getFloatFromString(String strVal) {
        float value = 0;
        try {
            value = Float.parseFloat(strVal);
        } catch (Exception e) {

        }
        return value;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from either input page reloads the day that was shown when the
        // page was opened.
        if (requestCode == CODE_INPUT_WEIGHT){
            if (resultCode == Activity.RESULT_OK){
                getData(curDate);
            }
        }
    }

    /**
     * The header card (weight, BMI, goal) is removed from layout entirely while the day has no
     * records.
     */
    private void setOnListIsNull(boolean isNull){
        cvHeader.setVisibility(isNull ? View.GONE : View.VISIBLE);
    }
}
