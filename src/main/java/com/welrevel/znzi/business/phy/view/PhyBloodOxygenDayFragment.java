/*
 * Shows one day of blood-oxygen readings for the user id held by GlobalApp: a header card places
 * the first reading on a colored range bar, and a list can switch into a multi-select delete mode.
 * requestData stores the day in curDate and fetches its records, then processResponse fills the
 * adapter and the header. The day arrows, the date dialog and EventBus refresh events all re-enter
 * through requestData. Deletion goes from edit mode through a confirmation dialog to
 * requestRemoveItem and then back to show mode.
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
import com.welrevel.znzi.business.phy.Widget.MulLineChooseView;
import com.welrevel.znzi.business.phy.adapter.PhyBloodDayAdapter;
import com.welrevel.znzi.business.phy.bean.BloodDayBean;
import com.welrevel.znzi.business.phy.bean.BloodSourceDayBean;
import com.welrevel.znzi.business.phy.other.PhyDataParser;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.OnItemClick;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.language.LanguageUtil;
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

/**
 * 血氧天模块
 */
public class PhyBloodOxygenDayFragment extends BaseFragment {
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.ivCamera)
    ImageView ivCamera;
    @BindView(R.id.checkAll)
    CheckBox checkAll;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnDel)
    Button btnDel;
    @BindView(R.id.cvHeader)
    CardView cvHeader;
    @BindView(R.id.cvBody)
    CardView cvBody;
    @BindView(R.id.cvDiet)
    CardView cvDiet;
    @BindView(R.id.fragmentCard)
    CardView fragmentCard;

    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvValueDes)
    TextView tvValueDes;
    @BindView(R.id.tvValueDes2)
    TextView tvValueDes2;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivEnter)
    ImageView ivEnter;
    @BindView(R.id.ivChangeLeft)
    ImageView ivChangeLeft;
    @BindView(R.id.ivChangeRight)
    ImageView ivChangeRight;
    @BindView(R.id.ivOximeterDevice)
    ImageView ivOximeterDevice;
    @BindView(R.id.ivDel)
    ImageView ivDel;
    @BindView(R.id.mulView)
    MulLineChooseView mulView;
    @BindView(R.id.llInputEditBar)
    LinearLayout llInputEditBar;
    @BindView(R.id.rlDelBar)
    RelativeLayout rlDelBar;

    /**
     * This list object is passed to the adapter in initRv. It is read by the select-all check, the
     * header refresh after a delete, and both jump methods, which take the first item's num.
     */
    private List<BloodDayBean> bloodDayBeans;
    /**
     * Created in initRv. setListener, requestData and the mode methods all dereference it, so
     * initView must have run before them.
     */
    private PhyBloodDayAdapter bloodDayAdapter;

    /**
     * Non-null while the view is bound. Network callbacks compare it to null to skip view updates
     * after onDestroyView.
     */
    private Unbinder bind;

    private String userId;
    /**
     * The day currently shown, in yyyyMMdd form. The arrows, the date dialog, the refresh fallback
     * and the jump extras all start from it.
     */
    private String curDate;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    private BirthdaySelectDialog birthdaySelectDialog;
    private CommonAlertDialog confirmDeletionDialog;
    /**
     * Filled from the arguments in onCreateView. When the label is empty, initData keeps the news
     * card hidden.
     */
    private String newsLable = "";
    private String newsNum = "";
    private String newsTitle = "";

    private static final int CODE_INPUT_OXIMETER = 1040; //蓝牙血氧页面请求码

    public static PhyBloodOxygenDayFragment newInstance(Bundle bundle){
        PhyBloodOxygenDayFragment fragment = new PhyBloodOxygenDayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_phy_blood_sugar_day,container,false);
        bind = ButterKnife.bind(this, mRootView);
        // Registered here and unregistered in onDestroyView, so refresh events are handled only
        // while a view exists.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if(bundle!=null){
            newsLable = bundle.getString(Content.type);
            newsNum = bundle.getString("newsNum");
            newsTitle = bundle.getString("newsTitle");
        }
        return mRootView;
    }

    @Override
    protected void setListener() {
        super.setListener();

        ivOximeterDevice.setVisibility(View.VISIBLE);

        // The isPressed guard ignores setChecked calls made from code, such as those in
        // onSelectedItemCount and enterShowMode, so they never loop back into the adapter. A tap
        // that checks the box selects every item unless all are already selected; any other tap
        // clears the selection.
        checkAll.setOnCheckedChangeListener((compoundButton, b) -> {
            if(!compoundButton.isPressed()){
                return;
            }
            if(b && !bloodDayAdapter.isSelectedAllItem()){
                bloodDayAdapter.selectedAllItem();
            }else {
                bloodDayAdapter.unSelectedAllItem();
            }
        });

        bloodDayAdapter.setEditSelectedListener(new IEditSelectedListener() {
            @Override
            public void onSelectedItemCount(int count) {
                // Keeps the select-all box in step with manual picks. With 3 records, picking all
                // 3 checks it, while 2 of 3 or 0 unchecks it.
                if(count > 0 && count == bloodDayBeans.size()){
                    checkAll.setChecked(true);
                }else {
                    checkAll.setChecked(false);
                }
            }

            @Override
            public void onLongClickEnterEditMode() {
                Log.d("editAdapter", "进入编辑模式");
                // A long press goes straight to edit mode and skips the empty-list check that
                // editList makes.
                enterEditMode();
            }
        });

        bloodDayAdapter.setOnEmptyItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int pos) {
                // Empty-state position 0 opens manual input and position 3 opens the Bluetooth
                // oximeter page; any other position does nothing.
                switch (pos){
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
        userId = GlobalApp.getInstance().getUserid();
        bloodDayBeans = new ArrayList<>();

        initMultiView();

        // With no label the news card is made INVISIBLE rather than GONE, so it still takes up its
        // space.
        if(StringUtils.isEmpty(newsLable)){
            fragmentCard.setVisibility(View.INVISIBLE);
        }else {
            fragmentCard.setVisibility(View.VISIBLE);
            //刷新子fragment数据
            PhyNewsPartFragment fragment = (PhyNewsPartFragment) getChildFragmentManager().findFragmentById(R.id.newFragmentPart);
            // If no child sits in newFragmentPart, no news request is made.
            if(fragment!=null){
                fragment.requestData(newsNum,newsLable,newsTitle);
            }
        }
    }


    private void initMultiView() {
        ivCamera.setVisibility(View.GONE);
        //设值测量范围
        float[] floats = {90F,94F,100F};
        // Colors and titles pair with the thresholds by index: 90 goes with red and the first
        // title, 94 with orange, and 100 with green.
        int[] colors = {Color.parseColor("#F44236"),Color.parseColor("#ff9441"),Color.parseColor("#9fd044")};
        String[] titles = {getString(R.string.diyang_xuezheng_weixian), getString(R.string.o2_lower), getString(R.string.normal)};

        mulView.clearData();
        if (LanguageUtil.getLanguageResult().equals("en")) {
            mulView.setTextSize(getResources().getDimension(R.dimen.size8));
        }
        mulView.addDataArray(floats, colors,titles);
        mulView.setIsDrawLineValues(false);
        // This fragment also passes -1 from setHeaderInfo when there is no reading, so the bar
        // starts in that same state.
        mulView.setCurrentValue(-1);
    }

    @Override
    protected void initView() {
        super.initView();
        initRv();
        // Shows today as yyyy.MM.dd before any data arrives; setHeaderInfo later rewrites it using
        // the date_formata1 pattern.
        tvTime.setText(Utils.customFormatDate(simpleDateFormat.format(new Date()),"yyyyMMdd","yyyy.MM.dd"));
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The first load is today; other days arrive through requestData from the arrows, the
        // dialog or events.
        requestData(simpleDateFormat.format(new Date()));
    }


    private void requestData(String date){
        // curDate changes before the request is sent, so it names the new day even if the request
        // fails.
        curDate = date;
        // The fast note is shown only when the requested day equals today in yyyyMMdd form.
        bloodDayAdapter.setShowFastNote(Utils.getNowDate("yyyyMMdd").equals(curDate));

        Log.e("curDate", curDate);
        mActivity.showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put(Content.type, "3");
        map.put(Content.date, date);
        // Page 1 with a page size of Integer.MAX_VALUE asks for the whole day in a single page.
        map.put("page", "1");
        map.put("num", String.valueOf(Integer.MAX_VALUE));

        MyOkHttp.get().postJsonD(BaseUrl.getBloodGlucoseByDayList, map, new MyGsonResponseHandler<BloodSourceDayBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The loading indicator is dismissed before the bind check so it never stays up
                // after the view is gone.
                mActivity.dismissLoding();
                if (bind == null) {
                    return;
                }
                ToastUtils.showShort(GlobalApp.getContext(),R.string.state_load_error);
            }

            @Override
            public void onSuccess(int statusCode, BloodSourceDayBean response) {
                mActivity.dismissLoding();
                if (bind == null) {
                    return;
                }
                processResponse(response);
            }
        });
    }


    private void processResponse(BloodSourceDayBean response){
        if(response==null){
            return;
        }
        // Only a code of "0" is handled as data. Any other code shows the server's message and
        // leaves the list and header unchanged.
        if("0".equals(response.getCode())){
            List<BloodSourceDayBean.DataBean> data = response.getData();
            if(!ListUtils.isEmpty(data)){
                //构建DayBean回显列表
                List<BloodDayBean> bloodDayBeans = PhyDataParser.getInstance().processBloodDayBean(data, "3");
                // The header takes its values from the first element of the parsed list.
                setHeaderInfo(bloodDayBeans.get(0));
                bloodDayAdapter.updateList(bloodDayBeans);
                llInputEditBar.setVisibility(View.VISIBLE);
            }else {
                // An empty day hides the input bar, empties the adapter and resets the header
                // through its null branch.
                llInputEditBar.setVisibility(View.GONE);
                bloodDayAdapter.clearAllValues();
                setHeaderInfo(null);
            }
        }else {
            ToastUtils.showShort(GlobalApp.getContext(),response.getMsg());
        }
    }

    //请求删除选中记录
    private void requestRemoveItem(String recordIds){
        // An empty id string sends no request and does not show the loading indicator.
        if(StringUtils.isEmpty(recordIds)){
            return;
        }
        mActivity.showLoding();

        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put("genre", "3");
        map.put("recordId", recordIds);

        MyOkHttp.get().postJsonD(BaseUrl.deleteBloodByUserId, map, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                mActivity.dismissLoding();
                if (bind == null) {
                    return;
                }
                try {
                    // Only a numeric code of 0 counts as removed. A missing or non-numeric code
                    // lands in the catch and is reported as a failure.
                    if(response.getInt("code")==0){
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
            public void onFailure(int statusCode, String error_msg) {
                mActivity.dismissLoding();
                removeFailure();
            }
        });
    }


    private void removeItemSuccess(){
        ToastUtils.showShort(GlobalApp.getContext(),getString(R.string.delete_success_hint));
        // Selected rows are removed locally rather than by reloading the day, and then the list
        // returns to show mode.
        bloodDayAdapter.removeSelectedItem();
        enterShowMode();
        // Posts a refresh of type home_live_part_callback so its subscribers can reload.
        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback",true));
        //刷新头部
        setHeaderInfo(ListUtils.isEmpty(bloodDayBeans)?null:bloodDayBeans.get(0));
    }

    private void removeFailure(){
        ToastUtils.showShort(GlobalApp.getContext(),getString(R.string.delete_failure_hint));
    }

    //构建头部信息
    private void setHeaderInfo(BloodDayBean bloodDayBean){

        if(!StringUtils.isEmpty(curDate)){
            tvTime.setText(Utils.customFormatDate(curDate,"yyyyMMdd",getString(R.string.date_formata1)));
        }

        if(bloodDayBean!=null){
            cvHeader.setVisibility(View.VISIBLE);
            String num = bloodDayBean.getNum();
            tvNum.setText(StringUtils.isEmpty(num)?getText(R.string.null_text):num);

            // A non-empty num must parse as a float: "97" puts 97.0 on the range bar, and an empty
            // num passes -1.
            float value = StringUtils.isEmpty(num) ? -1 : Float.parseFloat(num);
            mulView.setCurrentValue(value);

            String unit = bloodDayBean.getUnit();
            tvValueDes.setText(StringUtils.isEmpty(unit)?getText(R.string.null_text):unit);

            String status = bloodDayBean.getStatus();
            // The status is formatted with the same "3" type that this fragment sends in its
            // requests.
            tvValueDes2.setText(StringUtils.isEmpty(status)?getText(R.string.null_text):Utils.formatBloodDayStatus(status, "3"));
        }else {
            // Without a reading the header card is hidden and its texts are reset, so old values
            // don't show if it reappears.
            cvHeader.setVisibility(View.GONE);
            tvNum.setText(getText(R.string.null_text));
            tvValueDes.setText(getText(R.string.null_text));
            tvValueDes2.setText(getText(R.string.null_text));
            mulView.setCurrentValue(-1);
        }
    }


    private void initRv(){
        // The adapter receives the field's list object and type 3.
        bloodDayAdapter = new PhyBloodDayAdapter(bloodDayBeans,3);
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        rvList.addItemDecoration(new LineItemDecoration(mActivity,
                1,
                getResources().getDimensionPixelSize(R.dimen.size20)));
        rvList.setNestedScrollingEnabled(false);
        rvList.setAdapter(bloodDayAdapter);
    }

    private void editList(){
        // With no records there is nothing to edit, so a hint is shown and the mode stays as it
        // is.
        if(ListUtils.isEmpty(bloodDayBeans)){
            ToastUtils.showShort(GlobalApp.getContext(),getString(R.string.delete_no_data_hint));
            return;
        }
        // Each call flips the mode, so the same buttons both open and cancel editing.
        int curMode = bloodDayAdapter.getCurMode();
        Log.d("BloodList", "当前模式: " + curMode);

        // 257 为展示模式，258 为编辑模式
        switch (curMode){
            case 257:
                enterEditMode();
                break;
            case 258:
                enterShowMode();
                break;
        }
    }

    private void enterShowMode(){
        // Unchecking from code passes the isPressed guard and leaves the adapter's selection
        // alone.
        if(checkAll.isChecked()){
            checkAll.setChecked(false);
        }
        bloodDayAdapter.changeMode(257);
        // The input bar comes back only while the adapter still holds rows; after every record is
        // deleted, it stays hidden.
        if(bloodDayAdapter.getListSize()!=0) {
            llInputEditBar.setVisibility(View.VISIBLE);
        }else {
            llInputEditBar.setVisibility(View.GONE);
        }
        rlDelBar.setVisibility(View.GONE);
    }
    
    private void enterEditMode(){
        // Edit mode swaps the input bar for the delete bar.
        bloodDayAdapter.changeMode(258);
        llInputEditBar.setVisibility(View.GONE);
        rlDelBar.setVisibility(View.VISIBLE);
    }

    private void removeItem(){
        if(bloodDayAdapter==null){
            return;
        }
        int selectedItemCount = bloodDayAdapter.getSelectedItemCount();
        // With nothing selected the delete button does nothing and no dialog opens.
        if(selectedItemCount==0){
            return;
        }
        showConfirmDeletionDialog();
    }

    private void showConfirmDeletionDialog() {
        // The dialog and its listener are built once. SureClick reads the adapter's selection at
        // the moment it is pressed, so later selections are the ones sent.
        if(confirmDeletionDialog==null){
            confirmDeletionDialog = new CommonAlertDialog(mActivity);
            confirmDeletionDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    requestRemoveItem(bloodDayAdapter.getRemoveSelectItem());
                }
                @Override
                public void CancelClick() { }
            });
        }
        // The message is formatted again on every show with the current count, so 2 selected items
        // fill the placeholder with 2.
        confirmDeletionDialog.setContent(String.format(Locale.getDefault(), getString(R.string.delete_data_comfirm),bloodDayAdapter.getSelectedItemCount()));
        confirmDeletionDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEventBean eventBean) {
        if(eventBean==null){
            return;
        }
        String type = eventBean.getType();
        if(StringUtils.isEmpty(type)){
            return;
        }
        // Only input-page callbacks cause a reload: a carried date reloads that day, otherwise
        // curDate is reloaded.
        switch (type){
            case "blood_oxygen_input_callback":
                if(eventBean.isRefresh()){
                    String carryData = eventBean.getCarryData();
                    requestData(StringUtils.isEmpty(carryData)?curDate:carryData);
                }
                break;
        }
    }

    @OnClick(value = {R.id.ivChangeLeft, R.id.ivChangeRight, R.id.ivEnter, R.id.ivCamera,
            R.id.btnCancel, R.id.btnDel,R.id.ivDel,R.id.tvTime,R.id.ivOximeterDevice})
    public void onClick(View view){
        // Clicks that AntiDoubleUtils rejects are dropped before any action runs.
        if(AntiDoubleUtils.isInvalidClick(view)){
            return;
        }
        switch (view.getId()){
            case R.id.ivChangeLeft:
                // changeDate reads 0 as the previous day and 1 as the next day.
                changeDate(0);
                break;
            case R.id.ivChangeRight:
                changeDate(1);
                break;
            case R.id.ivEnter:
                jumpInputDataPage();
                break;
            case R.id.btnCancel:
            // Cancel and the delete icon share editList, which flips the mode.
            case R.id.ivDel:
                editList();
                break;
            case R.id.btnDel:
                removeItem();
                break;
            case R.id.tvTime:
                showDateSelectDialog();
                break;
            case R.id.ivOximeterDevice:
                jumpBluetoothOxiDataPage();
                break;
        }
    }

    private void showDateSelectDialog() {
        // A new dialog is built on each open so that it starts at curDate's year, month and day.
        if(birthdaySelectDialog!=null){
            birthdaySelectDialog = null;
        }
        birthdaySelectDialog = new BirthdaySelectDialog(mActivity,
                Utils.toInt(Utils.getYearForDate(curDate,"yyyyMMdd")),
                Utils.toInt(Utils.getMonthForDate(curDate,"yyyyMMdd")),
                Utils.toInt(Utils.getDayForDate(curDate,"yyyyMMdd"))
        );
        birthdaySelectDialog.setOnBirthdayConfirmListener((year, month, day) -> {
            // The three parts are joined in year, month, day order to give the yyyyMMdd string
            // that requestData takes.
            String resultDate = Utils.processDialogCallbackDate(year) + Utils.processDialogCallbackDate(month) + Utils.processDialogCallbackDate(day);
            requestData(resultDate);
        });
        birthdaySelectDialog.show();
    }

    //跳转到输入页面
    private void jumpInputDataPage(){
        Bundle bundle = new Bundle();
        // The first record's num is added when there is one; curDate is added in every case.
        if(!ListUtils.isEmpty(bloodDayBeans)){
            bundle.putString("num",bloodDayBeans.get(0).getNum());
        }
        bundle.putString(Content.date,curDate);
        IntentUtils.getDefault().startActivity(mActivity, InputBloodOxygenActivity.class, bundle);
    }

    //跳转蓝牙血氧
    private void jumpBluetoothOxiDataPage() {
        // With no attached activity no intent can be built, so nothing happens.
        if(getActivity()==null){
            return;
        }
        Intent intent = new Intent(getActivity(), BluetoothOximeterActivity.class);
        intent.putExtra("date",curDate);
        if(!ListUtils.isEmpty(bloodDayBeans)){
            intent.putExtra("num",bloodDayBeans.get(0).getNum());
        }
        startActivityForResult(intent,CODE_INPUT_OXIMETER);
    }

    //更改日期
    private void changeDate(int type){
        // Leaving edit mode first stops selections from carrying over into another day's list.
        enterShowMode();
        if(type==0){
            //获取上一天时间
            String preDay = Utils.getPreDay(curDate, "yyyyMMdd");
            requestData(preDay);
        }else if(type==1){
            //获取后一天时间
            String nextDay = Utils.getNextDay(curDate, "yyyyMMdd");
            //判断当前日期与下一天的时间
            boolean compareDate = Utils.compareDate(Utils.getNowDate("yyyyMMdd"), nextDay, "yyyyMMdd");
            // When compareDate returns false, only the hint is shown and curDate stays unchanged
            // because requestData is not reached.
            if(!compareDate){
                ToastUtils.showShort(mActivity,getString(R.string.current_date_is_new_title_hint));
                return;
            }
            requestData(nextDay);
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding and nulling bind lets pending network callbacks see null and skip view work.
        if(bind!=null){
            bind.unbind();
            bind = null;
        }
        super.onDestroyView();
        // This matches the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
