/*
 * Shows one day's records of type 13 for the signed-in user: a header card with the first record's
 * number and a status marker on a MulLineChooseView, and a list driven by PhyBloodDayAdapter. The
 * first load, the day arrows, the date dialog and the refresh in onResume all go through
 * requestData, which stores curDate, posts the user id, type and date, and hands a good response
 * to processResponse to fill the adapter and header. The delete icon or a long press toggles the
 * adapter between modes 257 and 258 through enterShowMode and enterEditMode, which also swap the
 * record bar and the delete bar. Deleting asks for confirmation, posts the selected ids, and on
 * success removes them from the list and posts a refresh event for the home screen. mActivity is
 * cleared in onDestroyView, and network callbacks check it before touching views.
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

/**
 * 按日查看的状态记录
 */
public class RecordRelationDayFragment extends Fragment {

    /**
     * Record type sent as "type" when loading and as "genre" when deleting, and also passed to the
     * adapter and the parser; it is public, static and not final, so changing it affects every
     * instance.
     */
    public static int TYPE = 13;
    /**
     * Host cast in onCreateView and used for the loading indicator and dialogs; it becomes null in
     * onDestroyView, which is the signal network callbacks use to skip view updates.
     */
    private BaseActivity mActivity;

    @BindView(R.id.ivChangeLeft)
    ImageView ivChangeLeft;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivChangeRight)
    ImageView ivChangeRight;
    @BindView(R.id.llDate)
    LinearLayout llDate;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvValueDes)
    TextView tvValueDes;
    @BindView(R.id.mulView)
    MulLineChooseView mulView;
    @BindView(R.id.cvHeader)
    CardView cvHeader;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.cvEmptyView)
    CardView cvEmptyView;

    @BindView(R.id.ivDel)
    ImageView ivDel;
    @BindView(R.id.llInputEditBar)
    LinearLayout llInputEditBar;
    @BindView(R.id.ivRecord)
    ImageView ivRecord;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnDel)
    Button btnDel;
    @BindView(R.id.rlDelBar)
    RelativeLayout rlDelBar;
    @BindView(R.id.fragmentCard)
    CardView fragmentCard;

    /**
     * Returned by ButterKnife.bind; unbinding in onDestroyView sets every bound view field back to
     * null.
     */
    Unbinder unbinder;
    /**
     * Read once when the view is created and sent as the user id with every load and delete
     * request.
     */
    private String mUserId;

    private static final int CODE_INPUT_BLOOD_PRESSURE = 1010;//录入血压

    //人的总状态,
    private static final float VALUE_BENGKUI = 5;//崩溃
    /**
     * Marker positions for mulView.setCurrentValue; each is 5 below one of the values 10, 20, 30,
     * 40 given to mulView in initView, for example status "0" gives 35.
     */
    private static final float VALUE_YOULUE = 15;//忧虑
    private static final float VALUE_NOTWENDING = 25;//难定的
    private static final float VALUE_HAPPY = 35;//开心

    /**
     * Index i goes with the i-th hint string in initView and is reused as the header text color,
     * with status "3" taking index 0 and status "0" taking index 3.
     */
    private static final int[] colors = {
            Color.parseColor("#f44236"),
            Color.parseColor("#a64eaf"),
            Color.parseColor("#ff9441"),
            Color.parseColor("#51b2ff")
    };

    private PhyBloodDayAdapter bloodDayAdapter;
    /**
     * Handed to the adapter at construction; the fragment never adds to it itself, so its size
     * check in onSelectedItemCount, its emptiness check in editList and its first element after a
     * deletion reflect only what the adapter writes into this instance.
     */
    private List<BloodDayBean> bloodDayBeans = new ArrayList<>();
    private BirthdaySelectDialog birthdaySelectDialog;
    private CommonAlertDialog confirmDeletionDialog;//删除弹窗;
    private String newsLable = "";
    private String newsNum = "";
    private String newsTitle = "";
    /**
     * Set by onRefresh and used once in onResume, so a reload after an input screen happens when
     * this fragment becomes visible again.
     */
    private Boolean isCallbackRefresh = false;

    /**
     * The arguments may carry the Content.type, "newsNum" and "newsTitle" strings that
     * onCreateView reads.
     */
    public static RecordRelationDayFragment newInstance(Bundle args) {
        RecordRelationDayFragment fragment = new RecordRelationDayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host must be a BaseActivity; any other activity makes this cast throw
        // ClassCastException.
        mActivity = (BaseActivity)getActivity();
        View root = inflater.inflate(R.layout.fragment_record_relation_day, container, false);
        mUserId = GlobalApp.getInstance().getUserid();
        // Binding must come before initView, which uses the bound views at once.
        unbinder = ButterKnife.bind(this, root);
        // Registration lasts until onDestroyView, so refresh events are received only while the
        // view exists.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            newsLable = bundle.getString(Content.type);
            newsNum = bundle.getString("newsNum");
            newsTitle = bundle.getString("newsTitle");
        }
        initView();
        return root;
    }

    void initView() {
        // Labels, values and colors go to mulView as parallel arrays of four, where index i of
        // each array belongs together.
        String[] str = new String[]{
                getString(R.string.relative_state_hint_1),
                getString(R.string.relative_state_hint_2),
                getString(R.string.relative_state_hint_3),
                getString(R.string.relative_state_hint_4)};
        float[] title = new float[]{10, 20, 30, 40};
        mulView.clearData();
        mulView.addDataArray(title, colors, str);
        mulView.setIsDrawLineValues(false);

        // The adapter must exist before setListeners, which registers callbacks on it.
        bloodDayAdapter = new PhyBloodDayAdapter(bloodDayBeans, TYPE);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.addItemDecoration(
                new LineItemDecoration(getActivity(),
                        1,
                        getResources().getDimensionPixelSize(R.dimen.size20)));
        rvList.setNestedScrollingEnabled(false);
        rvList.setAdapter(bloodDayAdapter);
        setListeners();
        initData();
    }

    private void setListeners() {
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // setChecked calls from onSelectedItemCount and enterShowMode also fire this listener;
            // dropping changes the user did not press stops them from selecting or clearing every
            // item.
            if (!buttonView.isPressed()) {
                return;
            }
            // Unchecking always clears the selection, and checking while every item is already
            // selected also clears it.
            if (isChecked && !bloodDayAdapter.isSelectedAllItem()) {
                bloodDayAdapter.selectedAllItem();
            } else {
                bloodDayAdapter.unSelectedAllItem();
            }
        });

        bloodDayAdapter.setEditSelectedListener(new IEditSelectedListener() {
            @Override
            public void onSelectedItemCount(int selectedCount) {
                // The count must be above zero, so an empty list with no selection leaves the box
                // unchecked.
                if (selectedCount > 0 && selectedCount == bloodDayBeans.size()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }

            @Override
            public void onLongClickEnterEditMode() {
                //将adapter和当前界面的状态同步
                enterEditMode();
            }
        });
        // Both ivDel and btnCancel call the toggle in editList; Cancel leaves edit mode because
        // the adapter is in mode 258 whenever the delete bar is shown.
        ivDel.setOnClickListener(v -> editList());//切换列表编辑模式

        btnCancel.setOnClickListener(v -> editList());//退出编辑模式

        // Tapping the adapter's empty-state item opens the same input screen as ivRecord.
        bloodDayAdapter.setOnEmptyItemClick(v -> jumpHealthSelfTestActivity());

        tvTime.setOnClickListener(v -> showDateSelectDialog());

        // changeDate treats 0 as the previous day and 1 as the next day.
        ivChangeLeft.setOnClickListener(v -> {
            changeDate(0);
        });
        ivChangeRight.setOnClickListener(v -> {
            changeDate(1);
        });

        //删除选中的数据
        btnDel.setOnClickListener(v -> removeItem());
        ivRecord.setOnClickListener(v -> startActivity(new Intent(getActivity(), RecordRelationActivity.class)));
    }

    //点击删除按钮时确认删除选中数据
    private void removeItem() {
        // The dialog is shown only when at least one item is selected; otherwise the tap does
        // nothing.
        if (bloodDayAdapter == null) {
            return;
        }
        if (bloodDayAdapter.getSelectedItemCount() == 0) {
            return;
        }
        //提示确认删除
        showConfirmDeletionDialog();
    }

    /**
     * 弹出删除提示框
     */
    private void showConfirmDeletionDialog() {
        // The dialog is built once and reused; its confirm handler reads the adapter's selection
        // at the moment of the click, not when the dialog was built.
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
        // The message is refreshed on each showing with the current count, so with 3 items
        // selected the format string receives 3.
        confirmDeletionDialog.setContent(String.format(Locale.getDefault(),
                getString(R.string.delete_data_comfirm), bloodDayAdapter.getSelectedItemCount()));
        confirmDeletionDialog.show();
    }


    /**
     * recordIds is the adapter's text of selected ids; an empty or null value sends nothing,
     * otherwise the request carries the user id, TYPE as "genre" and the ids as "recordId".
     */
    private void requestRemoveItem(String recordIds) {
        if (StringUtils.isEmpty(recordIds)) {
            return;
        }
        // Kept in a local variable so dismissLoding still reaches the host after mActivity has
        // been set to null.
        final BaseActivity activity = mActivity;
        activity.showLoding();
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, mUserId);
        params.put("genre", TYPE + "");
        params.put("recordId", recordIds);

        MyOkHttp.get().postJsonD(BaseUrl.deleteBloodByUserId, params, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                activity.dismissLoding();
                if (mActivity == null) {
                    return;
                }
                try {
                    // Only code 0 counts as success; any other code or an unreadable body shows
                    // the failure toast and leaves the selection and edit mode as they were.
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
                activity.dismissLoding();
                if (mActivity == null) {
                    return;
                }
                removeFailure();
            }
        });
    }

    /**
     * Order matters: the adapter removes the items first, show mode then resets the checkbox and
     * bars, and the header is rebuilt last from what remains.
     */
    private void removeItemSuccess() {
        ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_success_hint));
        bloodDayAdapter.removeSelectedItem();
        enterShowMode();
        //同步体征首页对应数据
        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
        // The header shows the first remaining record, or is hidden when the list is now empty.
        setHeaderInfo(!ListUtils.isEmpty(bloodDayBeans) ? bloodDayBeans.get(0) : null);
    }

    private void removeFailure() {
        ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_failure_hint));
    }

    //格式 yyyyMMdd
    private String curDate;
    /**
     * Every date string here, including curDate, uses this yyyyMMdd pattern, and toPattern passes
     * the same pattern to each Utils date helper.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    /**
     * Leaves edit mode before any date change. The previous day is always requested, but the next
     * day is requested only when compareDate accepts it against today; otherwise a toast explains
     * that the current date is the latest.
     */
    private void changeDate(int flag) {
        enterShowMode();
        if (flag == 0) {//变更至前一天
            String preDay = Utils.getPreDay(curDate, simpleDateFormat.toPattern());
            requestData(preDay);
        } else if (flag == 1) {//变更至后一天
            String nextDay = Utils.getNextDay(curDate, simpleDateFormat.toPattern());
            //先获取当前的日期,超出范围,弹toast
            if (Utils.compareDate(Utils.getNowDate(simpleDateFormat.toPattern()), nextDay, simpleDateFormat.toPattern())) {
                requestData(nextDay);
            } else {//提示超出当前日期
                ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
            }
        }
    }

    /**
     * A new dialog is built on each open so it starts at the year, month and day of curDate, which
     * initData has already set by the time tvTime can be tapped.
     */
    private void showDateSelectDialog() {
        if (birthdaySelectDialog != null) {
            birthdaySelectDialog = null;
        }
        birthdaySelectDialog = new BirthdaySelectDialog(mActivity, Utils.toInt(Utils.getYearForDate(curDate, simpleDateFormat.toPattern())),
                Utils.toInt(Utils.getMonthForDate(curDate, simpleDateFormat.toPattern())),
                Utils.toInt(Utils.getDayForDate(curDate, simpleDateFormat.toPattern())));
        birthdaySelectDialog.setOnBirthdayConfirmListener((year, monthOfYear, dayOfMonth) -> {
            // The three processed parts are joined in year, month, day order to form the date
            // string that requestData stores as curDate.
            String birthdayStr = Utils.processDialogCallbackDate(year) +
                    Utils.processDialogCallbackDate(monthOfYear) +
                    Utils.processDialogCallbackDate(dayOfMonth);
            requestData(birthdayStr);
        });
        birthdaySelectDialog.show();
    }

    /**
     * With an empty list it only shows a toast; otherwise it toggles on the adapter's mode, and
     * any mode other than 257 or 258 is ignored.
     */
    private void editList() {
        if (ListUtils.isEmpty(bloodDayBeans)) {
            ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_no_data_hint));
            return;
        }
        int curMode = bloodDayAdapter.getCurMode();
        Log.d("BloodList", "当前模式: " + curMode);
        //区分以下两种情况:1.当前是编辑状态,则退出;2.当前为展示模式,进入编辑模式
        switch (curMode) {
            case 257://展示模式
                enterEditMode();
                break;
            case 258://编辑模式
                enterShowMode();
                break;
            default:
                break;
        }
    }

    //进入展示模式
    private void enterShowMode() {
        // Unchecking here fires the checkbox listener, which returns early because the box was not
        // pressed.
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
        }
        // When changeDate calls this, requestData runs next, and handleInputButton then sets
        // ivRecord for the new date.
        bloodDayAdapter.changeMode(257);
        llInputEditBar.setVisibility(View.VISIBLE);
        ivRecord.setVisibility(View.VISIBLE);
        rlDelBar.setVisibility(View.GONE);
    }

    //进入编辑模式
    private void enterEditMode() {
        // Also reached from the adapter's long-press callback, which keeps the fragment's bars
        // matched to the adapter's mode.
        bloodDayAdapter.changeMode(258);
        llInputEditBar.setVisibility(View.GONE);
        ivRecord.setVisibility(View.GONE);
        rlDelBar.setVisibility(View.VISIBLE);
    }

    /**
     * tvTime first shows today as yyyy.MM.dd; setHeaderInfo rewrites it in the date_formata1
     * format once the response arrives. INVISIBLE hides fragmentCard but keeps its space in the
     * layout.
     */
    private void initData() {
        tvTime.setText(Utils.customFormatDate(simpleDateFormat.format(new Date()),
                "yyyyMMdd",
                "yyyy.MM.dd"));
        requestData(simpleDateFormat.format(new Date()));
        fragmentCard.setVisibility(View.INVISIBLE);
    }

    /**
     * 请求指定日期的逐日数据
     *
     * @param tempDate yyyyMMdd
     */
    private void requestData(String tempDate) {
        // Uses the argument rather than curDate, which is updated on the next line.
        handleInputButton(tempDate);
        // curDate takes the requested date before the reply arrives, so after a failed load the
        // arrows still step from the day that was asked for.
        curDate = tempDate;
        // The adapter is told to show its fast-note item only when the requested day is today.
        if (Utils.getNowDate(simpleDateFormat.toPattern()).equals(curDate)) {
            bloodDayAdapter.setShowFastNote(true);
        } else {
            bloodDayAdapter.setShowFastNote(false);
        }
        Log.e("curDate", curDate);
        final BaseActivity activity = mActivity;
        activity.showLoding();
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, mUserId);
        params.put(Content.type, TYPE + "");
        params.put(Content.date, tempDate);
        // Page 1 with a page size of Integer.MAX_VALUE asks for all of the day's records in one
        // response.
        params.put("page", "1");
        params.put("version", "2");
        params.put("num", String.valueOf(Integer.MAX_VALUE));
        MyOkHttp.get().postJsonD(BaseUrl.getBloodGlucoseByDayList, params, new MyGsonResponseHandler<BloodSourceDayBean>() {
            @Override
            public void onSuccess(int statusCode, BloodSourceDayBean response) {
                // mActivity is null after onDestroyView, so late responses only close the loading.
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

    //只有当天才显示录入按钮
    private void handleInputButton(String tempDate) {
        String nowDate = Utils.getNowDate(simpleDateFormat.toPattern());
        // An empty date or any day other than today hides the record button.
        if (StringUtils.isEmpty(tempDate) || !tempDate.equals(nowDate)) {
            ivRecord.setVisibility(View.GONE);
        } else {
            ivRecord.setVisibility(View.VISIBLE);
        }
    }

    private void processResponse(BloodSourceDayBean response) {
        if (response == null) {
            return;
        }
        // On code "0" the data is converted by PhyDataParser using TYPE, and the header shows the
        // first converted record; any other code shows the server's message and leaves the list as
        // it was.
        if ("0".equals(response.getCode())) {
            List<BloodSourceDayBean.DataBean> dataBean = response.getData();
            if (!ListUtils.isEmpty(dataBean)) {
                List<BloodDayBean> dataList = PhyDataParser.getInstance().processBloodDayBean(dataBean, String.valueOf(TYPE));
                setHeaderInfo(dataList.get(0));//设置头部数据
                bloodDayAdapter.updateList(dataList);
            } else {//无数据时清空列表并隐藏头部
                bloodDayAdapter.clearAllValues();
                setHeaderInfo(null);
            }
        } else {
            ToastUtils.showShort(GlobalApp.getContext(), response.getMsg());
        }
    }

    //头部cardview数据变更
    private void setHeaderInfo(BloodDayBean bloodDayBean) {
        // The date label is rewritten from curDate on every header update, including when the
        // header is hidden.
        if (!StringUtils.isEmpty(curDate)) {
            tvTime.setText(Utils.customFormatDate(curDate,
                    "yyyyMMdd",
                    getString(R.string.date_formata1)));
        }
        if (bloodDayBean != null) {
            cvHeader.setVisibility(View.VISIBLE);
            String temp = bloodDayBean.getNum();
            // An empty number falls back to the null_text string.
            tvNum.setText(StringUtils.isEmpty(temp) ? getText(R.string.null_text) : temp);
            temp = bloodDayBean.getStatus();//状态
            float curState = 0;
            // "0" gives 35 with hint_11 and colors[3], "1" gives 25 with colors[2], "2" gives 15
            // with colors[1], and "3" gives 5 with hint_1 and colors[0]; any other status leaves
            // the marker at 0 and the text and color unchanged.
            switch (temp) {//根据status动态设置头部的数据
                case "0"://开心 不紧张
                    curState = VALUE_HAPPY;
                    tvValueDes.setText(getString(R.string.relative_state_hint_11));
                    tvValueDes.setTextColor(colors[3]);
                    break;
                case "1"://不安 不确定
                    curState = VALUE_NOTWENDING;
                    tvValueDes.setText(getString(R.string.relative_state_hint_12));
                    tvValueDes.setTextColor(colors[2]);
                    break;
                case "2"://忧虑 神经质
                    curState = VALUE_YOULUE;
                    tvValueDes.setText(getString(R.string.relative_state_hint_13));
                    tvValueDes.setTextColor(colors[1]);
                    break;
                case "3"://崩溃 不能控制
                    curState = VALUE_BENGKUI;
                    tvValueDes.setText(getString(R.string.relative_state_hint_1));
                    tvValueDes.setTextColor(colors[0]);
                    break;
            }
            mulView.setCurrentValue(curState);
            temp = bloodDayBean.getUnit();//单位
        } else {//隐藏cardview
            // With no record the card is hidden, both texts are reset and the marker is set to -1.
            cvHeader.setVisibility(View.GONE);
            tvNum.setText(getText(R.string.null_text));
            tvValueDes.setText(getText(R.string.null_text));
            mulView.setCurrentValue(-1);
        }
    }


    /**
     * 录入状态后返回修改数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEventBean data) {
        // Only a "relation_input_callback" event whose refresh flag is true sets
        // isCallbackRefresh; the reload itself waits for onResume.
        if (data != null) {
            String flag = data.getType();
            if (StringUtils.isEmpty(flag)) {
                return;
            }
            if ("relation_input_callback".equals(flag)) {
                if (data.isRefresh()) {
                    isCallbackRefresh = true;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isCallbackRefresh) {
            // The reload always requests today, whichever day was on screen, and the flag is
            // cleared so it runs once per event.
            requestData(Utils.getNowDate(simpleDateFormat.toPattern()));
            isCallbackRefresh = false;
        }
    }

    private void jumpInputDataPage() {
    }

    /**
     * Opens RecordRelationActivity, the same screen as the record button.
     */
    public void jumpHealthSelfTestActivity() {
        Intent intent = new Intent(getActivity(), RecordRelationActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // After unbinding the views are null, unregistering stops further events, and clearing
        // mActivity makes pending network callbacks skip their view updates.
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        mActivity = null;
    }
}
