/*
 * Shows one day's sunbathe records from the server and lets the user add a fixed value, mark the
 * day as zero, move between days and delete several records at once. Every read goes through
 * requestData, which posts the user id and a yyyyMMdd date. Only a response with code "0" commits
 * that date to curDate, refreshes the header and replaces the contents of recordBeans, a list the
 * adapter shares. Writes (saveData, deletes) reload the day and/or post a RefreshEventBean of type
 * "home_live_part_callback". This fragment also subscribes to that event, so it reloads on its own
 * posts as well. Views must be bound in onCreateView before initViews and initDatas run, and the
 * EventBus registration made there is undone in onDestroyView.
 */
package com.welrevel.znzi.business.phy.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.phy.adapter.SunbatheRecordAdapter;
import com.welrevel.znzi.business.phy.bean.SunbatheRecordBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.widget.BirthdaySelectDialog;
import com.welrevel.znzi.widget.CommonAlertDialog;
import com.welrevel.znzi.widget.bean.ISelected;
import com.welrevel.znzi.widget.editadapter.inter.IEditSelectedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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
 * The adapter works in two modes: 257 shows the list with the input bar, and 258 enables selection
 * with the delete bar.
 */
public class RecordSunbatheDayFragment extends BaseFragment {

    private Unbinder bind;
    /**
     * Filled from the fragment arguments in initDatas and passed to the child news fragment; an
     * empty label hides the news card.
     */
    private String newsLable = "";
    private String newsNum = "";
    private String newsTitle = "";
    @BindView(R.id.cvHeader)
    CardView cvHeader;
    @BindView(R.id.cvRecords)
    CardView cvRecords;
    @BindView(R.id.llTodayData)
    LinearLayout llTodayData;
    @BindView(R.id.llInputEditBar)
    LinearLayout llInputEditBar;
    @BindView(R.id.ivCamera)
    ImageView ivCamera;
    @BindView(R.id.fragmentCard)
    CardView fragmentCard;
    @BindView(R.id.llOneSmoke)
    FrameLayout llOneSmoke;
    @BindView(R.id.llTwoSmoke)
    FrameLayout llTwoSmoke;
    @BindView(R.id.llThreeSmoke)
    FrameLayout llThreeSmoke;
    /**
     * Set only in initDatas; when it is empty, initDatas returns early and curDate stays null.
     */
    private String userId;
    /**
     * Day in yyyyMMdd form; changed only when a requestData response succeeds, so a failed request
     * keeps the previous day.
     */
    private String curDate;
    private BirthdaySelectDialog birthdaySelectDialog;
    @BindView(R.id.tvValue)
    TextView tvValue;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.llDate)
    LinearLayout llDate;
    @BindView(R.id.ivChangeLeft)
    ImageView ivChangeLeft;
    @BindView(R.id.ivChangeRight)
    ImageView ivChangeRight;
    @BindView(R.id.rvRecords)
    RecyclerView rvRecords;
    @BindView(R.id.ivEnter)
    ImageView ivEnter;
    @BindView(R.id.rlDelBar)
    RelativeLayout rlDelBar;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.ivDel)
    ImageView ivDel;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnDel)
    Button btnDel;
    @BindView(R.id.tvSetTodayIsZero)
    TextView tvSetTodayIsZero;
    private Gson mGson;
    /**
     * The same instance is handed to the adapter in the constructor, so it must be changed in
     * place (clear/addAll) and never reassigned.
     */
    private List<SunbatheRecordBean> recordBeans;
    private SunbatheRecordAdapter sunbatheRecordAdapter;
    private boolean isCallbackRefresh;
    private CommonAlertDialog confirmDeletionDialog;
    private SimpleDateFormat mDayTimeFormat;
    /**
     * Supplies the HHmmss part appended to curDate in saveData, e.g. curDate plus "093005" gives a
     * 14-digit measure time.
     */
    private SimpleDateFormat format2 = new SimpleDateFormat("HHmmss");
    private SimpleDateFormat mRequestTimeFormat;
    /**
     * Parses the measureTime the server returns for records, which differs from the yyyyMMdd form
     * used in requests.
     */
    private SimpleDateFormat mReturnDataDateFormat;
    private CommonAlertDialog confirmResetDietZeroDialog;

    /**
     * Builds the formats and the adapter per instance, so the adapter already exists when
     * initViews attaches it to the RecyclerView.
     */
    public RecordSunbatheDayFragment() {
        mGson = new Gson();
        recordBeans = new ArrayList<>();
        sunbatheRecordAdapter = new SunbatheRecordAdapter(recordBeans);
        mDayTimeFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        mRequestTimeFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        mReturnDataDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
    }

    /**
     * The bundle may carry Content.type, "newsNum" and "newsTitle", which initDatas reads.
     */
    public static RecordSunbatheDayFragment newInstance(Bundle bundle) {
        RecordSunbatheDayFragment fragment = new RecordSunbatheDayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_record_sunbathe_day, container, false);
        // ButterKnife must bind before initViews, because initViews uses the annotated views
        // straight away.
        bind = ButterKnife.bind(this, mRootView);
        EventBus.getDefault().register(this);
        initViews();
        initDatas();
        return mRootView;
    }

    /**
     * Only reacts to type "home_live_part_callback" with the refresh flag set, and reloads
     * whatever day is on screen; other events and null beans are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEventBean bean) {
        if (bean != null) {
            String type = bean.getType();
            if (!StringUtils.isEmpty(type) && "home_live_part_callback".equals(type) && bean.isRefresh()) {
                requestData(curDate);
            }
        }
    }

    /**
     * Defaults to today and writes the header text before the request, so the date shows even if
     * loading fails.
     */
    private void initDatas() {
        userId = GlobalApp.getInstance().getUserid();
        if (StringUtils.isEmpty(userId)) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            newsLable = arguments.getString(Content.type);
            newsNum = arguments.getString("newsNum");
            newsTitle = arguments.getString("newsTitle");
        }
        curDate = mRequestTimeFormat.format(new Date());
        tvTime.setText(Utils.customFormatDate(curDate, "yyyyMMdd", getString(R.string.date_formata1)));
        requestData(curDate);
        if (StringUtils.isEmpty(newsLable)) {
            fragmentCard.setVisibility(View.INVISIBLE);
        } else {
            fragmentCard.setVisibility(View.VISIBLE);
            // The child is looked up by its container id in this layout; if none is found, no news
            // request is made.
            PhyNewsPartFragment newsPartFragment = (PhyNewsPartFragment) getChildFragmentManager().findFragmentById(R.id.newFragmentPart);
            if (newsPartFragment != null) {
                newsPartFragment.requestData(newsNum, newsLable, newsTitle);
            }
        }
    }

    /**
     * Wires every control. The three choice frames, the date arrows, the edit buttons and the zero
     * button all lead to requestData, saveData or a delete request.
     */
    private void initViews() {
        ivCamera.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRecords.setLayoutManager(manager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        Drawable divider = getResources().getDrawable(R.drawable.shape_recycleview_list_divider);
        dividerItemDecoration.setDrawable(divider);
        dividerItemDecoration.setOrientation(DividerItemDecoration.VERTICAL);
        rvRecords.addItemDecoration(dividerItemDecoration);
        rvRecords.setAdapter(sunbatheRecordAdapter);
        // All three frames share onSelect, which tells them apart by identity.
        llOneSmoke.setOnClickListener(this::onSelect);
        llTwoSmoke.setOnClickListener(this::onSelect);
        llThreeSmoke.setOnClickListener(this::onSelect);
        tvTime.setOnClickListener(v -> showDateSelectDialog());
        // changeDate takes 0 for the previous day and 1 for the next day.
        ivChangeLeft.setOnClickListener(v -> changeDate(0));
        ivChangeRight.setOnClickListener(v -> changeDate(1));
        ivEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AntiDoubleUtils filters rapid repeat clicks, so the input screen opens once.
                if (!AntiDoubleUtils.isInvalidClick(v)) {
                    startActivity(new Intent(getActivity(), InputSunbatheActivity.class));
                }
            }
        });
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Programmatic setChecked calls (from onSelectedItemCount and enterShowMode) also fire
            // this listener. Checking isPressed limits selection changes to real taps and avoids a
            // feedback loop with the adapter.
            if (!buttonView.isPressed()) {
                return;
            }
            // A tap that checks the box selects everything unless all items are already selected.
            // In every other case (unchecking, or checking when all are selected) everything is
            // unselected.
            if (isChecked && !sunbatheRecordAdapter.isSelectedAllItem()) {
                sunbatheRecordAdapter.selectedAllItem();
            } else {
                sunbatheRecordAdapter.unSelectedAllItem();
            }
        });
        sunbatheRecordAdapter.setEditSelectedListener(new IEditSelectedListener() {

            @Override
            public void onSelectedItemCount(int count) {
                // The box is checked only when at least one item is selected and all items are
                // selected; with an empty list the count is 0 and the box stays unchecked.
                if (count > 0 && count == recordBeans.size()) {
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

        // Both controls call editList, which toggles between the two modes.
        ivDel.setOnClickListener(v -> editList());
        btnCancel.setOnClickListener(v -> editList());
        btnDel.setOnClickListener(v -> removeItem());
        // Records zero for the shown day. With no records loaded it saves "0" directly. Otherwise
        // it collects the records measured on curDate. If there are none, it saves "0"; if there
        // are some, it asks for confirmation, deletes them and then saves "0".
        tvSetTodayIsZero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!recordBeans.isEmpty()) {
                    List<SunbatheRecordBean> deleteBeans = new ArrayList<>();
                    Calendar now = Calendar.getInstance();
                    // If curDate is null, now keeps the current time, so the comparison uses
                    // today.
                    if (curDate != null) {
                        try {
                            now.setTime(mRequestTimeFormat.parse(curDate));
                        } catch (ParseException e) {
                            e.printStackTrace();
                            ToastUtils.showLong(getContext(), getString(R.string.state_load_error));
                            return;
                        }
                    }
                    // Records with an empty measureTime are skipped. A single unparsable one
                    // aborts the whole action with an error toast, and nothing is saved.
                    for (SunbatheRecordBean recordBean : recordBeans) {
                        if (!TextUtils.isEmpty(recordBean.getMeasureTime())) {
                            try {
                                Calendar tment = Calendar.getInstance();
                                Date parse = mReturnDataDateFormat.parse(recordBean.getMeasureTime());
                                tment.setTime(parse);
                                // Comparing YEAR and DAY_OF_YEAR matches any time on the same
                                // calendar day and ignores hours and minutes.
                                if (tment.get(Calendar.YEAR) == now.get(Calendar.YEAR) && tment.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
                                    deleteBeans.add(recordBean);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showLong(getContext(), getString(R.string.state_load_error));
                                return;
                            }
                        }
                    }
                    if (deleteBeans.isEmpty()) {
                        saveData("0");
                    } else {
                        // The dialog and its texts are created once. The listener is replaced on
                        // every click so that it captures this click's deleteBeans.
                        if (confirmResetDietZeroDialog == null) {
                            confirmResetDietZeroDialog = new CommonAlertDialog(mActivity);
                            confirmResetDietZeroDialog.setContent("您今天已经记录了日晒的时间" + "\n" + "确认后会让您今天日晒记录清除");
                            confirmResetDietZeroDialog.setOk("确认没晒太阳");
                            confirmResetDietZeroDialog.setCancel("手滑点错了");
                        }
                        confirmResetDietZeroDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                            @Override
                            public void SureClick() {
                                // Ids are joined with a trailing comma, e.g. records "7" and "9"
                                // give "7,9,".
                                StringBuilder sb = new StringBuilder();
                                for (ISelected select : deleteBeans) {
                                    if (select instanceof SunbatheRecordBean) {
                                        String id = ((SunbatheRecordBean) select).getId();
                                        sb.append(id).append(",");
                                    }
                                }
                                String ids = sb.toString();
                                mActivity.showLoding();
                                HashMap<String, String> map = new HashMap<>();
                                map.put(Content.userId, userId);
                                map.put("genre", "12");
                                map.put("recordId", ids);
                                MyOkHttp.get().postJsonD(BaseUrl.deleteBloodByUserId, map, new MyJsonResponseHandler() {
                                    @Override
                                    public void onSuccess(int statusCode, JSONObject response) {
                                        mActivity.dismissLoding();
                                        try {
                                            int code = response.getInt("code");
                                            if (code == 0) {
                                                // Zero is saved only after the deletion succeeds;
                                                // saveData then reloads the day and posts the
                                                // refresh event.
                                                saveData("0");
                                            } else {
                                                ToastUtils.showLong(getContext(), getString(R.string.state_load_error));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            ToastUtils.showLong(getContext(), getString(R.string.state_load_error));
                                        }
                                    }

                                    @Override
                                    public void onFailure(int statusCode, String error_msg) {
                                        mActivity.dismissLoding();
                                        ToastUtils.showLong(getContext(), error_msg);

                                    }
                                });
                            }

                            @Override
                            public void CancelClick() {

                            }
                        });
                        confirmResetDietZeroDialog.show();
                    }
                } else {
                    saveData("0");
                }
            }
        });
    }

    /**
     * Unchecking first resets select-all. The checkbox listener ignores this call because the
     * button is not pressed.
     */
    private void enterShowMode() {
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
        }
        // 257: show mode
        sunbatheRecordAdapter.changeMode(257);
        llInputEditBar.setVisibility(View.VISIBLE);
        rlDelBar.setVisibility(View.GONE);
    }

    private void enterEditMode() {
        // 258: edit mode
        sunbatheRecordAdapter.changeMode(258);
        llInputEditBar.setVisibility(View.GONE);
        rlDelBar.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when no item is selected, so the dialog never asks to delete zero records.
     */
    private void removeItem() {
        if (sunbatheRecordAdapter != null) {
            int selectedItemCount = sunbatheRecordAdapter.getSelectedItemCount();
            if (selectedItemCount == 0) {
                return;
            }
            showConfirmDeletionDialog();
        }
    }

    private void showConfirmDeletionDialog() {
        // The dialog and its listener are created once. The listener reads the adapter's selection
        // when confirm is clicked, not when the dialog is built.
        if (confirmDeletionDialog == null) {
            confirmDeletionDialog = new CommonAlertDialog(mActivity);
            confirmDeletionDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    String removeSelectItem = sunbatheRecordAdapter.getRemoveSelectItem();
                    requestRemoveItem(removeSelectItem);
                }

                @Override
                public void CancelClick() {

                }
            });
        }
        // The text is rebuilt on every show, so the count it shows matches the current selection.
        confirmDeletionDialog.setContent(String.format(Locale.getDefault(), getString(R.string.delete_data_comfirm), sunbatheRecordAdapter.getSelectedItemCount()));
        confirmDeletionDialog.show();
    }

    /**
     * An empty id string sends no request. The endpoint and "genre" value are the same as in the
     * zero-day deletion.
     */
    private void requestRemoveItem(String removeSelectItem) {
        if (StringUtils.isEmpty(removeSelectItem)) {
            return;
        }
        mActivity.showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put("genre", "12");
        map.put("recordId", removeSelectItem);
        MyOkHttp.get().postJsonD(BaseUrl.deleteBloodByUserId, map, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Loading is dismissed first in every outcome. A non-zero code, a missing "code"
                // field and a network failure all show the same failure toast.
                mActivity.dismissLoding();
                try {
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

    private void removeFailure() {
        ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_failure_hint));
    }

    /**
     * The adapter drops the selected beans from the shared list. The fragment then returns to show
     * mode and posts the refresh event, which also triggers this fragment's own reload. Finally it
     * hides the records card if the list is now empty.
     */
    private void removeItemSuccess() {
        ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_success_hint));
        sunbatheRecordAdapter.removeSelectedItem();
        enterShowMode();
        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
        onRecordSizeChange();
    }

    /**
     * Toggles between the modes. An empty list shows a hint and stays in the current mode, and an
     * unknown mode value is left unchanged.
     */
    private void editList() {
        boolean empty = ListUtils.isEmpty(recordBeans);
        if (empty) {
            ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_no_data_hint));
            return;
        }
        int curMode = sunbatheRecordAdapter.getCurMode();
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
     * A new dialog is built on each open, preset to curDate's year, month and day.
     */
    private void showDateSelectDialog() {
        if (birthdaySelectDialog != null) {
            birthdaySelectDialog = null;
        }
        birthdaySelectDialog = new BirthdaySelectDialog(mActivity, Utils.toInt(Utils.getYearForDate(curDate, "yyyyMMdd")), Utils.toInt(Utils.getMonthForDate(curDate, "yyyyMMdd")), Utils.toInt(Utils.getDayForDate(curDate, "yyyyMMdd")));
        birthdaySelectDialog.setOnBirthdayConfirmListener((String year, String month, String day) -> {
            // Each part is passed through Utils.processDialogCallbackDate before being joined into
            // a yyyyMMdd string for the request. The chosen date becomes curDate only if the
            // server accepts it.
            String processYear = Utils.processDialogCallbackDate(year);
            String processMonth = Utils.processDialogCallbackDate(month);
            String processDay = Utils.processDialogCallbackDate(day);
            String selectDate = processYear + processMonth + processDay;
            requestData(selectDate);
        });
        birthdaySelectDialog.show();
    }

    /**
     * Shows loading, then fetches one day's records. A null response only dismisses loading. A
     * non-"0" code, or a missing "code", "amount" or "list" field (getString throws and the catch
     * handles it), ends in an error toast without changing the shown day.
     */
    private void requestData(String date) {
        mActivity.showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        map.put("date", date);
        MyOkHttp.get().postJsonD(BaseUrl.getSunByDayList, map, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                FragmentActivity activity = getActivity();
                // The callback may arrive after the fragment has been detached; in that case
                // nothing is touched.
                if (activity == null) {
                    return;
                }
                ((BaseActivity) activity).dismissLoding();
                if (response != null) {
                    try {
                        String code = response.getString("code");
                        if (code.equals("0")) {
                            // The requested date is committed only here, so arrows and the picker
                            // change the shown day only on success.
                            curDate = date;
                            tvTime.setText(Utils.customFormatDate(curDate, "yyyyMMdd", getString(R.string.date_formata1)));
                            //body中的各项值
                            String amount = response.getString("amount");
                            // An empty amount leaves the previous value in tvValue.
                            if (!TextUtils.isEmpty(amount)) {
                                tvValue.setText(amount);
                            }
                            String list = response.getString("list");
                            // An empty list string clears the displayed records.
                            if (TextUtils.isEmpty(list)) {
                                initRecordRecycleView(null);
                            } else {
                                List<SunbatheRecordBean> sunbatheRecordBeans = mGson.fromJson(list, new TypeToken<List<SunbatheRecordBean>>() {
                                }.getType());
                                initRecordRecycleView(sunbatheRecordBeans);
                            }
                        } else {
                            onLoadError(getString(R.string.state_load_error));
                        }
                    } catch (Throwable throwable) {
                        onLoadError(getString(R.string.state_load_error));
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                onLoadError(error_msg);
            }
        });
    }

    /**
     * Clears and refills the shared list in place so the adapter sees the change; a null or empty
     * input leaves the list empty.
     */
    private void initRecordRecycleView(List<SunbatheRecordBean> sunbatheRecordBeans) {
        recordBeans.clear();
        if (!ListUtils.isEmpty(sunbatheRecordBeans)) {
            recordBeans.addAll(sunbatheRecordBeans);
        }
        sunbatheRecordAdapter.notifyDataSetChanged();
        onRecordSizeChange();
    }

    private void onRecordSizeChange() {
        // The records card is hidden whenever there are no records; visibility is only set when it
        // differs.
        int visibility = recordBeans.isEmpty() ? View.GONE : View.VISIBLE;
        if (cvRecords.getVisibility() != visibility) {
            cvRecords.setVisibility(visibility);
        }
    }

    /**
     * Skipped when the fragment is detached; otherwise it dismisses loading and shows the message.
     */
    private void onLoadError(String error) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ((BaseActivity) activity).dismissLoding();
        ToastUtils.showLong(activity, error);
    }

    /**
     * Computes the target day from curDate. Going back has no lower bound. Going forward asks
     * Utils.compareDate about today and the next day, and when it returns false it shows a hint
     * and sends no request.
     */
    private void changeDate(int type) {
        if (type == 0) {
            String preDay = Utils.getPreDay(curDate, "yyyyMMdd");
            requestData(preDay);
        } else if (type == 1) {
            String nextDayDate = Utils.getNextDay(curDate, "yyyyMMdd");
            String nowDate = Utils.getNowDate("yyyyMMdd");
            boolean compare = Utils.compareDate(nowDate, nextDayDate, "yyyyMMdd");
            if (!compare) {
                ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                return;
            }
            requestData(nextDayDate);
        }
    }

    /**
     * Keeps exactly one of the three frames highlighted. The tapped view is mapped to the value
     * sent: the first frame "5", the second "10", any other "15".
     */
    private void onSelect(View view) {
        llOneSmoke.setSelected(false);
        llTwoSmoke.setSelected(false);
        llThreeSmoke.setSelected(false);
        view.setSelected(true);
        String value = view == llOneSmoke ? "5" : (view == llTwoSmoke ? "10" : "15");
        saveData(value);
    }

    /**
     * Saves one record for the shown day. measureTime is curDate followed by the current clock
     * time, so entries made for a past day carry today's time of day.
     */
    private void saveData(String timeValue) {
        mActivity.showLoding();
        HashMap<String, String> map = new HashMap<>();
        String userid = GlobalApp.getInstance().getUserid();
        map.put(Content.userId, userid);
        String measureTime = curDate + format2.format(new Date());
        map.put("measureTime", measureTime);
        map.put("val1", timeValue);
        map.put("genre", "12");
        MyOkHttp.get().postJsonD(BaseUrl.addBloodDetails, map, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                ((BaseActivity) activity).dismissLoding();
                try {
                    String code = response.getString("code");
                    // On code "0" it reloads the day and notifies listeners; any other code
                    // dismisses loading silently.
                    if (!TextUtils.isEmpty(code) && code.equals("0")) {
                        requestData(curDate);
                        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A network failure dismisses loading and shows the error message.
            @Override
            public void onFailure(int statusCode, String error_msg) {
                onLoadError(error_msg);
            }
        });

    }

    /**
     * Releases the ButterKnife bindings and unregisters from EventBus. This matches the
     * registration in onCreateView, so each created view registers once.
     */
    @Override
    public void onDestroyView() {
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
