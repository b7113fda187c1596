/*
 * Shows one day of smoking data and lets the user edit it. The day's target, smoked count,
 * abstinence status and record list are fetched from the server and drawn into a progress ring,
 * labels, an action button and a record list. Views are bound and the fragment joins EventBus in
 * onCreateView. The lazy-load base then calls onFirstLoadData, which wires every listener and
 * loads today. Each successful write (logging cigarettes, setting a target, declaring a smoke-free
 * day, deleting records) reloads curDate through requestData and, for most writes, posts a
 * RefreshEventBean for other screens. After onDestroyView the null unbinder tells late network
 * callbacks to skip UI work.
 */
package com.welrevel.znzi.business.phy.view;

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
import android.widget.FrameLayout;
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
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.Home.widget.CircleProgressView;
import com.welrevel.znzi.business.phy.adapter.SmokeRecordAdapter;
import com.welrevel.znzi.business.phy.bean.SmokeRecord;
import com.welrevel.znzi.business.phy.other.LazyLoadFragment;
import com.welrevel.znzi.utils.AntiDoubleUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SmokingDayFragment extends LazyLoadFragment {

    /**
     * A String event equal to this value makes onRefresh reload the day currently shown.
     */
    public static final String MESSAGE_REFRESH = "message_refresh";

    @BindView(R.id.llDate)
    LinearLayout llDate;

    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.ivChangeLeft)
    ImageView ivChangeLeft;
    @BindView(R.id.ivChangeRight)
    ImageView ivChangeRight;

    @BindView(R.id.llDst)
    LinearLayout llDst;

    @BindView(R.id.fragmentCard)
    CardView fragmentCard;

    @BindView(R.id.ccpView)
    CircleProgressView ccpView;
    @BindView(R.id.tvDstNumber)
    TextView tvDstNumber;
    @BindView(R.id.tvDstDec)
    TextView tvDstDec;
    @BindView(R.id.tvYanZhongDes)
    TextView tvYanZhongDes;

    @BindView(R.id.tvSetPlan)
    TextView tvSetPlan;
    @BindView(R.id.tvAlreadUse)
    TextView tvAlreadUse;

    @BindView(R.id.ivCamera)
    ImageView ivCamera;
    @BindView(R.id.cvHeader)
    CardView cvHeader;
    @BindView(R.id.llOneSmoke)
    FrameLayout llOneSmoke;
    @BindView(R.id.llTwoSmoke)
    FrameLayout llTwoSmoke;
    @BindView(R.id.llThreeSmoke)
    FrameLayout llThreeSmoke;
    @BindView(R.id.tvSetTodayIsZero)
    TextView tvSetTodayIsZero;

    @BindView(R.id.cvRecords)
    CardView cvRecords;
    @BindView(R.id.llInputEditBar)
    LinearLayout llInputEditBar;
    @BindView(R.id.rvRecords)
    RecyclerView rvRecords;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.ivEnter)
    ImageView ivEnter;
    @BindView(R.id.ivDel)
    ImageView ivDel;
    @BindView(R.id.rlDelBar)
    RelativeLayout rlDelBar;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnDel)
    Button btnDel;

    Unbinder unbinder;

    private BaseActivity mActivity;

    /**
     * Read once when the fragment is created and used by requestData and requestRemoveItem; the
     * other requests read GlobalApp's user id at call time instead.
     */
    String userId = GlobalApp.getInstance().getUserid();

    /**
     * curDate is always kept in this yyyyMMdd form, and every Utils date helper here is given the
     * same pattern.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    /**
     * Appended to curDate to build measuringTime: eight date digits from the shown day followed by
     * six time-of-day digits from the clock at the moment of saving.
     */
    private SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HHmmss", Locale.getDefault());
    /**
     * These three are filled from the fragment arguments in onCreateView.
     */
    private String newsLable = "";
    private String newsNum = "";
    private String newsTitle = "";

    /**
     * The day being displayed; it is assigned only in requestData, and every write and reload uses
     * it.
     */
    private String curDate;

    /**
     * Set from the server's btnStatus in requestData; changeBtnState and the smoke-free button's
     * click handler read it.
     */
    private boolean mIsDisabledSmoking = false;
    /**
     * Count shown on the button while abstinence is active, taken from smokingDay when btnStatus
     * is "0".
     */
    private String disabledDays;

    private Gson gson = new Gson();
    /**
     * The adapter holds this same list object, so parseList clears and refills it in place rather
     * than replacing it; a new list would leave the adapter showing stale rows.
     */
    private List<SmokeRecord> mRecordsData = new ArrayList<>();
    private SmokeRecordAdapter mRecordAdapter = new SmokeRecordAdapter(mRecordsData);
    /**
     * Built on first use by showConfirmDeletionDialog and reused after that; only its content text
     * is set again on each show.
     */
    private CommonAlertDialog confirmDeletionDialog;

    /**
     * Arguments may carry Content.type, newsNum and newsTitle, which onCreateView reads.
     */
    public static SmokingDayFragment newInstance(Bundle bundle) {
        SmokingDayFragment fragment = new SmokingDayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Cached for dialogs and the loading spinner; onDestroyView clears it again.
        mActivity = (BaseActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_smoking, container, false);
        unbinder = ButterKnife.bind(this, view);
        //注册Eventbug订阅者
        EventBus.getDefault().register(this);

        // A missing bundle leaves the three news fields as empty strings.
        Bundle bundle = getArguments();
        if (bundle != null) {
            newsLable = bundle.getString(Content.type);
            newsNum = bundle.getString("newsNum");
            newsTitle = bundle.getString("newsTitle");
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Callbacks check for a null unbinder to skip work after the view is gone
        unbinder = null;
        // Every callback checks the unbinder before it touches mActivity, so any new request
        // handler here needs the same guard.
        mActivity = null;
        //注册Eventbug订阅者解绑
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收刷新消息，刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(String message) {
        // Reloads whatever day is currently shown, so an external refresh never moves the date.
        if (message.equals(MESSAGE_REFRESH)) {
            requestData(curDate);
        }
    }

    /**
     * Listeners and the adapter are set up before the first request goes out, so they are in place
     * when its response lands.
     */
    @Override
    protected void onFirstLoadData() {
        initViews();
        initData();
    }

    private void initViews() {
        ivCamera.setVisibility(View.GONE);
        // Colours the ring's progress arc, and the next line sets its stroke width from a
        // dimension resource.
        ccpView.mProgressColor = Color.parseColor("#db4536");
        ccpView.setCircleWidth(mActivity.getResources().getDimension(R.dimen.size9));

        // Shows today's date right away; a successful response rewrites it using the date_formata1
        // pattern.
        tvTime.setText(Utils.customFormatDate(simpleDateFormat.format(new Date()), "yyyyMMdd", "yyyy.MM.dd"));

        // 0 steps back one day and 1 steps forward; changeDate ignores any other value.
        ivChangeLeft.setOnClickListener(view -> changeDate(0));
        ivChangeRight.setOnClickListener(view -> changeDate(1));

        //点击输入按钮
        ivEnter.setOnClickListener(view -> {
            // Ignores rapid repeat taps so the input screen is not opened twice.
            if (AntiDoubleUtils.isInvalidClick(ivEnter)) {
                return;
            }
            Intent intent = new Intent(mActivity, InputSmokeActivity.class);
            // The input screen is given the displayed day, so entries made there belong to that
            // day rather than to today.
            intent.putExtra("date", curDate);
            startActivity(intent);
        });

        tvSetPlan.setOnClickListener(view -> {

            InputDialog dialog = new InputDialog(mActivity, getString(R.string.smoke_hint1));
            dialog.setOnOkListener(msg -> {

                // Validation: empty input shows a toast; zero shows a different toast; non-numeric
                // text such as "abc" makes parseInt throw and returns silently. In all three cases
                // the dialog stays open. Input such as "5" passes and is sent as targetCigarette
                // "5".
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showShort(mActivity, getString(R.string.not_is_null));
                    return;
                }
                int number;
                try {
                    number = Integer.parseInt(msg);
                    if (number == 0) {
                        ToastUtils.showShort(mActivity, getString(R.string.not_is_zero));
                        return;
                    }
                } catch (Throwable e) {
                    return;
                }

                dialog.dismiss();

                // Captured locally so every callback can still hide the spinner after
                // onDestroyView has set mActivity to null.
                final BaseActivity activity = mActivity;
                activity.showLoding();
                HashMap<String, String> map = new HashMap<>();
                map.put(Content.userId, GlobalApp.getInstance().getUserid());
                map.put("targetCigarette", number + "");

                MyOkHttp.get().postJsonD(BaseUrl.updateUserInfoTally, map, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        // The view is gone, so only the spinner is hidden and the response is
                        // dropped.
                        if (unbinder == null) {
                            activity.dismissLoding();
                            return;
                        }
                        if (statusCode == 200) {
                            try {
                                String code = response.getString("code");
                                if (TextUtils.isEmpty(code)) {
                                    mActivity.dismissLoding();
                                } else if (code.equals("0")) {
                                    requestData(curDate);
                                } else {
                                    mActivity.dismissLoding();
                                    ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mActivity.dismissLoding();
                                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                            }
                        } else {
                            mActivity.dismissLoding();
                            ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        activity.dismissLoding();
                        if (unbinder == null) return;
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                    }

                    // A login redirect only hides the spinner and shows no toast.
                    @Override
                    public void onGoLogin(int statusCode, String error_msg) {
                        activity.dismissLoding();
                        if (unbinder == null) return;
                    }

                    @Override
                    public void netError() {
                        activity.dismissLoding();
                        if (unbinder == null) return;
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                    }
                });

            });
            dialog.show();
        });

        // All three quick-entry tiles share onSelect, which works out the count from which tile
        // was tapped.
        llOneSmoke.setOnClickListener(this::onSelect);
        llTwoSmoke.setOnClickListener(this::onSelect);
        llThreeSmoke.setOnClickListener(this::onSelect);

        tvSetTodayIsZero.setOnClickListener(view -> {
            // Once abstinence is active the button only displays the day count, and taps do
            // nothing.
            if (mIsDisabledSmoking) return;

            CommonAlertDialog dialog = new CommonAlertDialog(mActivity);
            dialog.setTitleHide();
            dialog.setContent(getString(R.string.disabled_smoking_hint1));
            dialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {

                @Override
                public void SureClick() {
                    // A confirmed dialog records a zero-cigarette entry and then switches the
                    // smoking status, as chained in changeDisabledSmokingState.
                    changeDisabledSmokingState();
                }

                @Override
                public void CancelClick() {
                }
            });
            dialog.show();
        });

        // Record list: vertical layout with a custom divider drawable, backed by mRecordAdapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRecords.setLayoutManager(layoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.shape_recycleview_list_divider));
        divider.setOrientation(DividerItemDecoration.VERTICAL);
        rvRecords.addItemDecoration(divider);
        rvRecords.setAdapter(mRecordAdapter);
        // The isPressed check lets only a real user tap through, so setChecked calls from
        // onSelectedItemCount and enterShowMode cannot loop back into select-all. Checking the box
        // when every item is already selected falls to the else branch and clears the selection.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) return;
            if (isChecked && !mRecordAdapter.isSelectedAllItem()) {
                mRecordAdapter.selectedAllItem();
            } else {
                mRecordAdapter.unSelectedAllItem();
            }
        });

        mRecordAdapter.setEditSelectedListener(new IEditSelectedListener() {
            @Override
            public void onSelectedItemCount(int selectedItemCount) {
                // The count must be above zero as well, so that an empty list with nothing
                // selected does not tick the select-all box.
                if (selectedItemCount > 0 && selectedItemCount == mRecordsData.size()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }

            @Override
            public void onLongClickEnterEditMode() {
                // A long press on a row switches straight into edit mode without going through
                // editList.
                enterEditMode();
            }
        });
        // The delete icon and the cancel button both call editList, which flips between show mode
        // and edit mode.
        ivDel.setOnClickListener(view -> {
            editList();
        });
        btnCancel.setOnClickListener(view -> {
            editList();
        });
        btnDel.setOnClickListener(view -> {
            removeItem();
        });
        // Hides the records card at start-up, because the list is still empty here.
        onRecordSizeChange();
    }

    /**
     * Nothing happens when no item is selected, so the confirmation dialog never offers to delete
     * zero records.
     */
    private void removeItem() {
        if (mRecordAdapter == null) return;
        if (mRecordAdapter.getSelectedItemCount() == 0) return;
        showConfirmDeletionDialog();
    }

    /**
     * 展示确认弹窗
     */
    private void showConfirmDeletionDialog() {
        // The confirm action asks the adapter for the selected ids at the moment of confirming,
        // not when the dialog was built, so later selection changes are respected.
        if (confirmDeletionDialog == null) {
            confirmDeletionDialog = new CommonAlertDialog(mActivity);
            confirmDeletionDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    requestRemoveItem(mRecordAdapter.getRemoveSelectItem());
                }

                @Override
                public void CancelClick() {

                }
            });
        }
        // The current selected count is inserted into the confirmation text each time the dialog
        // is shown.
        confirmDeletionDialog.setContent(String.format(Locale.getDefault(), getString(R.string.delete_data_comfirm), mRecordAdapter.getSelectedItemCount()));
        confirmDeletionDialog.show();
    }

    /**
     * removeItemId is the adapter's combined id string for the selected rows, sent as recordId; an
     * empty string returns before any request is made or any spinner is shown.
     */
    private void requestRemoveItem(String removeItemId) {
        if (StringUtils.isEmpty(removeItemId)) {
            return;
        }
        final BaseActivity activity = mActivity;
        activity.showLoding();
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        params.put("recordId", removeItemId);
        MyOkHttp.get().postJsonD(BaseUrl.deleteUserRecordByList, params, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Unlike the other handlers, the spinner is hidden before the alive check, so it
                // is hidden on every path.
                activity.dismissLoding();
                if (unbinder == null) return;
                try {
                    // This endpoint's code is read as an int, so a non-numeric code raises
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
                activity.dismissLoding();
                if (unbinder == null) return;
                removeFailure();
            }
        });
    }

    /**
     * Rows are removed from the list locally first so the screen updates at once, then edit mode
     * is closed and other screens are told to refresh. Finally the day is reloaded, and parseList
     * replaces the list with the server's copy.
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
     * With no records there is nothing to edit, so only a hint toast is shown. Otherwise mode 257
     * (show) moves to edit and 258 (edit) moves back to show; any other mode value is left alone.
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

    private void enterShowMode() {
        // Unticks select-all when leaving edit mode; because this is not a user press, the
        // checkbox listener does not clear the adapter's selection here.
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
        }
        // 257 is the show-mode value that editList tests for. Show mode brings back the input bar
        // and hides the delete bar, and edit mode does the reverse.
        mRecordAdapter.changeMode(257);
        llInputEditBar.setVisibility(View.VISIBLE);
        rlDelBar.setVisibility(View.GONE);
    }

    private void enterEditMode() {
        mRecordAdapter.changeMode(258);
        llInputEditBar.setVisibility(View.GONE);
        rlDelBar.setVisibility(View.VISIBLE);
    }

    /**
     * Two requests run in a chain. First a type "9" record with val1 "0" is stored for curDate.
     * Only when that returns code "0" is smokingStatus "0" sent to updateUserInfoTally. The
     * spinner stays up across both and is hidden in the second request's callbacks. If the first
     * request fails, the status update is never sent.
     */
    private void changeDisabledSmokingState() {
        final BaseActivity activity = mActivity;
        activity.showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        map.put("type", "9");
        map.put("measuringTime", curDate + simpleDateFormat2.format(new Date()));
        map.put("val1", 0 + "");

        MyOkHttp.get().postJsonD(BaseUrl.insertUserRecord, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (unbinder == null) {
                    activity.dismissLoding();
                    return;
                }
                try {
                    String code = response.getString("code");
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                        mActivity.dismissLoding();
                    } else if (code.equals("0")) {
                        // A separate map is built for the second request, so the record fields are
                        // not sent along with the status change.
                        HashMap<String, String> _map = new HashMap<>();
                        _map.put(Content.userId, GlobalApp.getInstance().getUserid());
                        _map.put("smokingStatus", "0");
                        MyOkHttp.get().postJsonD(BaseUrl.updateUserInfoTally, _map, new JsonResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, JSONObject response) {
                                // The spinner is hidden first on every path of the second request,
                                // before the alive check.
                                activity.dismissLoding();
                                if (unbinder == null) return;
                                if (statusCode == 200) {
                                    try {
                                        String code = response.getString("code");
                                        // An empty code is ignored with no toast; the spinner has
                                        // already been hidden above.
                                        if (TextUtils.isEmpty(code)) {
                                        } else if (code.equals("0")) {
                                            EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                                            requestData(curDate);
                                        } else {
                                            ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                                    }
                                } else {
                                    ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String error_msg) {
                                activity.dismissLoding();
                                if (unbinder == null) return;
                                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                            }

                            @Override
                            public void onGoLogin(int statusCode, String error_msg) {
                                activity.dismissLoding();
                                if (unbinder == null) return;
                            }

                            @Override
                            public void netError() {
                                activity.dismissLoding();
                                if (unbinder == null) return;
                                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                            }
                        });
                    } else {
                        mActivity.dismissLoding();
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                    mActivity.dismissLoding();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                activity.dismissLoding();
                if (unbinder == null) return;
                // The server's error text is shown as-is, where the other handlers show the
                // generic load-error string.
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void netError() {
                activity.dismissLoding();
                if (unbinder == null) return;
                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
            }

            @Override
            public void onGoLogin(int statusCode, String error_msg) {

            }
        });
    }

    /**
     * Turns response text into a float for the progress ring; any value that does not parse,
     * including null, becomes 0. For example "12" gives 12.0 and "abc" gives 0.
     */
    float getFloatValue(String str) {
        try {
            return Float.parseFloat(str);
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * The three tiles act like radio buttons: all are cleared and only the tapped one stays
     * selected. Tapping one saves straight away with "1", "2" or "3", and the third tile covers
     * three or more.
     */
    private void onSelect(View view) {
        llOneSmoke.setSelected(false);
        llTwoSmoke.setSelected(false);
        llThreeSmoke.setSelected(false);
        view.setSelected(true);
        String num;
        if (view == llOneSmoke) {
            //一根烟
            num = "1";
        } else if (view == llTwoSmoke) {
            //两根烟
            num = "2";
        } else {
            //三根及以上
            num = "3";
        }
        saveData(num);
    }

    /**
     * Saves a type "9" record with the chosen count as val1 against the displayed day, the same
     * record type the smoke-free path uses with val1 "0". On code "0" the reload hides the
     * spinner; error paths hide it directly.
     */
    private void saveData(String value) {
        final BaseActivity activity = mActivity;
        activity.showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        map.put("type", "9");
        map.put("measuringTime", curDate + simpleDateFormat2.format(new Date()));
        map.put("val1", value);

        MyOkHttp.get().postJsonD(BaseUrl.insertUserRecord, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (unbinder == null) {
                    activity.dismissLoding();
                    return;
                }
                try {
                    String code = response.getString("code");
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                        mActivity.dismissLoding();
                    } else if (code.equals("0")) {
                        ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.save_data_success_title));
                        requestData(curDate);
                        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                    } else {
                        mActivity.dismissLoding();
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                    mActivity.dismissLoding();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                activity.dismissLoding();
                if (unbinder == null) return;
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void netError() {
                activity.dismissLoding();
                if (unbinder == null) return;
                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
            }

            @Override
            public void onGoLogin(int statusCode, String error_msg) {

            }
        });
    }

    /**
     * Always loads today's date first; fragmentCard is made invisible, keeping its layout space.
     */
    private void initData() {
        requestData(simpleDateFormat.format(new Date()));
        fragmentCard.setVisibility(View.INVISIBLE);
    }

    /**
     * Stepping back is never blocked. Stepping forward sends a request only when Utils.compareDate
     * accepts today against the next day; otherwise a hint toast is shown and curDate stays as it
     * is.
     */
    private void changeDate(int deriction) {
        if (deriction == 0) {
            String lastDay = Utils.getPreDay(curDate, "yyyyMMdd");
            requestData(lastDay);
        } else if (deriction == 1) {
            String nextday = Utils.getNextDay(curDate, "yyyyMMdd");
            //比较nowDate和nextday
            boolean compareNow = Utils.compareDate(Utils.getNowDate("yyyyMMdd"), nextday, "yyyyMMdd");
            if (!compareNow) {
                ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                return;
            }
            requestData(nextday);
        }
    }

    private void requestData(String dateStr) {
        // curDate is set before the request is sent, so it holds the requested day even when the
        // request fails and the screen still shows the previous day's values.
        curDate = dateStr;
        Log.e("curDate", dateStr);
        final BaseActivity activity = mActivity;
        activity.showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put(Content.date, dateStr);

        MyOkHttp.get().postJsonD(BaseUrl.getDrinkCigaretteByDayList, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                activity.dismissLoding();
                if (unbinder == null) return;
                try {
                    String code = response.getString("code");
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                    } else if (code.equals("0")) {
                        // cup is the daily target. When it is present the target labels are shown
                        // and the ring runs from 0 to cup, filled to amount; for example cup "10"
                        // and amount "4" fills the ring 4 out of 10. When cup is empty the target
                        // labels are hidden and the ring is left unchanged.
                        String cup = response.getString("cup");
                        if (!TextUtils.isEmpty(cup)) {
                            llDst.setVisibility(View.VISIBLE);
                            tvDstDec.setVisibility(View.VISIBLE);
                            tvDstNumber.setText(cup);

                            String amount = response.getString("amount");
                            if (!TextUtils.isEmpty(amount)) {
                                tvAlreadUse.setText(amount);
                                ccpView.setSumValue(getFloatValue(cup));
                                ccpView.setCurrentValue(getFloatValue(amount), true);
                            }
                        } else {
                            llDst.setVisibility(View.GONE);
                            tvDstDec.setVisibility(View.GONE);

                            String amount = response.getString("amount");
                            if (!TextUtils.isEmpty(amount)) {
                                tvAlreadUse.setText(amount);
                            }
                        }
                        // The date label changes only on success, so it always matches the data on
                        // screen.
                        tvTime.setText(Utils.customFormatDate(curDate, "yyyyMMdd",getString(R.string.date_formata1)));

                        // "1" clears the abstinence flag and "0" sets it and reads smokingDay. An
                        // empty or any other value keeps the flag from the last response.
                        String btnStatus = response.getString("btnStatus");
                        if (!TextUtils.isEmpty(btnStatus)) {
                            //0-禁烟(防止为空) 1-可以禁烟,返回0时候需要判断状态
                            if (btnStatus.equals("1")) {
                                mIsDisabledSmoking = false;
                            } else if (btnStatus.equals("0")) {
                                mIsDisabledSmoking = true;
                                disabledDays = response.getString("smokingDay");
                            }
                        }
                        changeBtnState();

                        // A missing list key or malformed JSON throws here, and the catch below
                        // turns it into a load-error toast. In that case the day's labels above
                        // have already been updated.
                        String listJson = response.getString("list");
                        List<SmokeRecord> records = gson.fromJson(listJson, new TypeToken<List<SmokeRecord>>() {
                        }.getType());
                        parseList(records);
                    } else {
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                activity.dismissLoding();
                if (unbinder == null) return;
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void netError() {
                activity.dismissLoding();
                if (unbinder == null) return;
                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
            }

            @Override
            public void onGoLogin(int statusCode, String error_msg) {

            }
        });
    }

    /**
     * A null or empty list empties the shown records. The card visibility is updated before the
     * adapter is notified.
     */
    private void parseList(List<SmokeRecord> records) {
        mRecordsData.clear();
        if (records != null && !records.isEmpty()) {
            mRecordsData.addAll(records);
        }
        onRecordSizeChange();
        mRecordAdapter.notifyDataSetChanged();
    }

    private void onRecordSizeChange() {
        // The records card is hidden while the list is empty; visibility is only set when it
        // actually changes.
        int visibility = mRecordsData.isEmpty() ? View.GONE : View.VISIBLE;
        if (cvRecords.getVisibility() != visibility) {
            cvRecords.setVisibility(visibility);
        }
    }

    /**
     * While abstinence is active the button shows the day count on the abstinence background.
     * Otherwise it appears only when the shown day is today, offering to mark it smoke-free; on
     * any other day it is hidden. A null day count is shown as an empty string.
     */
    private void changeBtnState() {
        if (mIsDisabledSmoking) {
            tvSetTodayIsZero.setVisibility(View.VISIBLE);
            tvSetTodayIsZero.setBackgroundResource(R.drawable.shape_disabled_smoking);
            tvSetTodayIsZero.setText(String.format(getString(R.string.disabled_days), disabledDays == null ? "" : disabledDays));
        } else {
            String strTime = simpleDateFormat.format(new Date());
            if (strTime.equals(curDate)) {
                tvSetTodayIsZero.setVisibility(View.VISIBLE);
                tvSetTodayIsZero.setBackgroundResource(R.drawable.shape_corner_blue);
                tvSetTodayIsZero.setText(getString(R.string.i_not_smoke));
            } else {
                tvSetTodayIsZero.setVisibility(View.GONE);
            }
        }
    }

    /**
     * No work is done when visibility changes; data loads only in onFirstLoadData and through
     * later explicit reloads.
     */
    @Override
    protected void onViewUnVisible() {

    }

    @Override
    protected void onViewVisible() {

    }
}
