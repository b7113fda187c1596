/*
 * Shows one day of drink records: totals for three drink categories, a list of that day's entries,
 * and controls to move between days, quick-add an entry, mark the day as zero, or delete selected
 * entries. Each change is a server call (insertUserRecord, deleteUserRecordByList); after a save
 * or delete succeeds, requestData reloads the day from getLiqueurCigaretteByDayList and redraws
 * the totals and list. curDate holds the shown day and is read by saves, navigation and refreshes.
 * mRecordsData is the same list object the adapter renders. unbinder doubles as a flag that the
 * view still exists, so network callbacks check it before touching views. onCreateView binds and
 * registers on EventBus, onFirstLoadData builds the UI and loads today, and onDestroyView undoes
 * the binding and registration.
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
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.phy.adapter.DrinkRecordAdapter;
import com.welrevel.znzi.business.phy.bean.DrinkRecordBean;
import com.welrevel.znzi.business.phy.other.LazyLoadFragment;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.language.LanguageUtil;
import com.welrevel.znzi.view.ScrollTextView;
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
 * Reacts to a code-1 DrinkMessage on the EventBus by reloading the shown day; the adapter's show
 * and edit modes swap the input bar for the delete bar.
 */
public class DrinkDayFragment extends LazyLoadFragment {
    @BindView(R.id.ivChangeLeft)
    ImageView ivChangeLeft;
    @BindView(R.id.tvDstNumber)
    TextView tvDstNumber;
    @BindView(R.id.tvDstDec)
    TextView tvDstDec;
    @BindView(R.id.ivChangeRight)
    ImageView ivChangeRight;
    @BindView(R.id.llDst)
    LinearLayout llDst;
    @BindView(R.id.tvPiJiu1)
    TextView tvPiJiu1;
    @BindView(R.id.tvPiJiu2)
    TextView tvPiJiu2;
    @BindView(R.id.llPiJiu)
    FrameLayout llPiJiu;
    @BindView(R.id.tvPiJiuDes)
    TextView tvPiJiuDes;
    @BindView(R.id.tvBaiJiu1)
    TextView tvBaiJiu1;
    @BindView(R.id.tvBaiJiu2)
    TextView tvBaiJiu2;
    @BindView(R.id.llBaiJiu)
    FrameLayout llBaiJiu;
    @BindView(R.id.tvBaiJiuDes)
    TextView tvBaiJiuDes;
    @BindView(R.id.tvHongJiu1)
    TextView tvHongJiu1;
    @BindView(R.id.tvHongJiu2)
    TextView tvHongJiu2;
    @BindView(R.id.llHongJiu)
    FrameLayout llHongJiu;
    @BindView(R.id.tvHongJiuDes)
    TextView tvHongJiuDes;
    @BindView(R.id.ivEnter)
    ImageView ivEnter;
    @BindView(R.id.tvSetPlan)
    TextView tvSetPlan;
    @BindView(R.id.tvSetTodayIsZero)
    TextView tvSetTodayIsZero;
    @BindView(R.id.fragmentCard)
    CardView fragmentCard;

    @BindView(R.id.cvHeader)
    CardView cvHeader;
    @BindView(R.id.cvRecords)
    CardView cvRecords;
    @BindView(R.id.rvRecords)
    RecyclerView rvRecords;
    //输入编辑栏
    @BindView(R.id.llInputEditBar)
    LinearLayout llInputEditBar;
    @BindView(R.id.ivDel)
    ImageView ivDel;
    @BindView(R.id.ivCamera)
    ImageView ivCamera;
    //编辑模式
    @BindView(R.id.rlDelBar)
    RelativeLayout rlDelBar;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnDel)
    Button btnDel;


    @BindView(R.id.tvHongJiuValue)
    TextView tvHongJiuValue;
    @BindView(R.id.tvPiJiuValue)
    ScrollTextView tvPiJiuValue;
    @BindView(R.id.tvBaiJiuValue)
    TextView tvBaiJiuValue;
    @BindView(R.id.llDate)
    LinearLayout llDate;
    /**
     * Set in onCreateView and nulled in onDestroyView; every network callback returns early when
     * it is null, so a late reply never touches unbound views.
     */
    Unbinder unbinder;
    @BindView(R.id.tvTime)
    TextView tvTime;
    /**
     * Shown day as yyyyMMdd; requestData assigns it, so it is null until the first request starts.
     */
    private String curDate;
    /**
     * Read once when the fragment object is constructed, not on each request.
     */
    String userId = GlobalApp.getInstance().getUserid();
    private BaseActivity mActivity;

    /**
     * Wraps the given bundle as arguments; onCreateView reads the type key, "newsNum" and
     * "newsTitle" from it.
     */
    public static DrinkDayFragment newInstance(Bundle bundle) {
        DrinkDayFragment fragment = new DrinkDayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration here is paired with the unregister in onDestroyView, so a recreated view
        // can register again without EventBus rejecting a second registration.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_drink_day, container, false);
        unbinder = ButterKnife.bind(this, view);
        mActivity = (BaseActivity) getActivity();
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A bundle without these keys returns null, which replaces the empty-string defaults
            // on the fields below.
            newsLable = arguments.getString(Content.type);
            newsNum = arguments.getString("newsNum");
            newsTitle = arguments.getString("newsTitle");
        }
        return view;
    }

    @Override
    protected void onFirstLoadData() {
        // initViews runs first so the listeners, adapter and list visibility exist before
        // initData's request can reply.
        initViews();
        initData();
    }

    /**
     * Builds the yyyyMMdd day strings used for curDate and for the server's date parameter.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    /**
     * Supplies the current clock time as HHmmss, which saveData appends to curDate to form
     * measuringTime.
     */
    private SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HHmmss", Locale.getDefault());

    private String newsLable = "";
    private String newsNum = "";
    private String newsTitle = "";


    private void initData() {
        // Loads today; requestData sets curDate, so this must run before any click that reads it.
        requestData(simpleDateFormat.format(new Date()));

        fragmentCard.setVisibility(View.INVISIBLE);
    }

    private void initViews() {
        ivCamera.setVisibility(View.GONE);
        // Shows today immediately; a successful requestData later replaces this with the localized
        // date_formata1 pattern.
        tvTime.setText(Utils.customFormatDate(simpleDateFormat.format(new Date()), "yyyyMMdd", "yyyy.MM.dd"));
        ivChangeLeft.setOnClickListener(view -> {
            // 0 moves one day back and 1 moves one day forward.
            changeDate(0);
        });

        ivChangeRight.setOnClickListener(view -> {
            changeDate(1);
        });

        // Beer starts selected, so its two size buttons work before any category tap.
        setBigSelect(llPiJiu);
        llPiJiu.setOnClickListener(this::setBigSelect);

        llBaiJiu.setOnClickListener(this::setBigSelect);

        llHongJiu.setOnClickListener(this::setBigSelect);

        tvPiJiu1.setOnClickListener(this::setSmallSelect);
        tvPiJiu2.setOnClickListener(this::setSmallSelect);
        tvBaiJiu1.setOnClickListener(this::setSmallSelect);
        tvBaiJiu2.setOnClickListener(this::setSmallSelect);
        tvHongJiu1.setOnClickListener(this::setSmallSelect);
        tvHongJiu2.setOnClickListener(this::setSmallSelect);
        // The input screen receives the shown day, not always today, as its "date" extra.
        ivEnter.setOnClickListener(view -> {
            // AntiDoubleUtils filters rapid repeat taps so only one input screen opens.
            if (AntiDoubleUtils.isInvalidClick(ivEnter)) return;
            Intent intent = new Intent(mActivity, InputDrinkActivity.class);
            intent.putExtra("date", curDate);
            startActivity(intent);
        });

        tvSetTodayIsZero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no records there is nothing to overwrite, so the zero entry is saved
                // without asking.
                if (mRecordsData.isEmpty()) {
                    setTodayNotDrink();
                } else {
                    CommonAlertDialog dialog1 = new CommonAlertDialog(mActivity);
                    dialog1.setTitle("提示");
                    dialog1.setOk("确认");
                    dialog1.setContent("您已经记录了今日的饮酒量，确认后会清除您今天的饮酒数据");
                    dialog1.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                        @Override
                        public void SureClick() {
                            setTodayNotDrink();
                        }

                        @Override
                        public void CancelClick() {

                        }
                    });
                    dialog1.show();
                }

            }
        });

        //list
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRecords.setLayoutManager(manager);
        DividerItemDecoration decoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        // Replaces the divider's default drawable with the app's own list divider shape.
        decoration.setDrawable(getResources().getDrawable(R.drawable.shape_recycleview_list_divider));
        decoration.setOrientation(DividerItemDecoration.VERTICAL);
        rvRecords.addItemDecoration(decoration);

        // The adapter was built over mRecordsData, so later in-place changes to that list show
        // after a notify call.
        rvRecords.setAdapter(mRecordAdapter);

        //根据checkBox状态决定全选还是取消全选
        checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
            // Only real touches count; setChecked calls from onSelectedItemCount and enterShowMode
            // would otherwise select or clear every item again.
            if (!compoundButton.isPressed()) return;
            // Checking while some items are unselected selects all; unchecking, or checking when
            // all are already selected, clears every selection.
            if (b && !mRecordAdapter.isSelectedAllItem()) {
                mRecordAdapter.selectedAllItem();
            } else {
                mRecordAdapter.unSelectedAllItem();
            }
        });
        //设置Item点击选中状态监听
        mRecordAdapter.setEditSelectedListener(new IEditSelectedListener() {
            @Override
            public void onSelectedItemCount(int selectedItemCount) {
                int itemCount = selectedItemCount;
                // The box is ticked only when the selection covers the whole list; an empty list
                // with zero selected leaves it unticked.
                if (itemCount > 0 && itemCount == mRecordsData.size()) {
                    if (!checkBox.isChecked()) {
                        checkBox.setChecked(true);
                    }
                } else {
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                    }
                }
            }

            @Override
            public void onLongClickEnterEditMode() {
                // A long press on a row switches the screen to edit mode, the same as tapping the
                // delete icon.
                enterEditMode();
            }
        });
        // The delete icon and the Cancel button both toggle between show and edit mode through
        // editList.
        ivDel.setOnClickListener(view -> editList());
        btnCancel.setOnClickListener(view -> editList());
        btnDel.setOnClickListener(view -> removeItem());
        //检测记录列表是否为空, 决定是否显示
        onRecordSizeChange();
    }

    /**
     * With nothing selected, tapping delete does nothing; otherwise the user must confirm first.
     */
    private void removeItem() {
        if (mRecordAdapter != null) {
            int selectedItemCount = mRecordAdapter.getSelectedItemCount();
            if (selectedItemCount == 0) {
                return;
            }
            showConfirmDeletionDialog();
        }
    }

    /**
     * Created lazily on first use and then reused, so only one listener is ever attached.
     */
    private CommonAlertDialog confirmDeletionDialog;

    private void showConfirmDeletionDialog() {
        if (confirmDeletionDialog == null) {
            confirmDeletionDialog = new CommonAlertDialog(mActivity);
            confirmDeletionDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    // The adapter gives the selected record ids as one string, which becomes the
                    // "recordId" parameter.
                    String removeSelectItem = mRecordAdapter.getRemoveSelectItem();

                    requestRemoveItem(removeSelectItem);
                }

                @Override
                public void CancelClick() {
                }
            });
        }
        // The count is read each time the dialog opens, so the message matches the current
        // selection even though the dialog is reused.
        String confirmDeletionMsg = String.format(Locale.getDefault(), getString(R.string.delete_data_comfirm), mRecordAdapter.getSelectedItemCount());
        confirmDeletionDialog.setContent(confirmDeletionMsg);
        confirmDeletionDialog.show();
    }

    /**
     * 请求移除数据
     */
    private void requestRemoveItem(String removeIds) {
        // An empty id string returns before the loading indicator appears, so nothing is left to
        // dismiss.
        if (StringUtils.isEmpty(removeIds)) return;
        // Captured in a local because onDestroyView nulls mActivity, and the callback must still
        // close the loading it opened.
        final BaseActivity activity = mActivity;
        activity.showLoding();
        HashMap<String, String> param = new HashMap<>();
        param.put(Content.userId, userId);
        param.put("recordId", removeIds);
        MyOkHttp.get().postJsonD(BaseUrl.deleteUserRecordByList, param, new MyJsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                activity.dismissLoding();
                if (null == unbinder) {
                    return;
                }
                try {
                    int code = response.getInt("code");
                    // Any code other than 0, or a reply without an int "code", shows the
                    // delete-failed toast.
                    if (code == 0) {
                        //移除成功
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
                if (null == unbinder) {
                    return;
                }
                removeFailure();
            }
        });
    }

    /**
     * Removes the rows locally, leaves edit mode and hides an emptied list right away, then
     * reloads the day so the totals match the server.
     */
    private void removeItemSuccess() {
        //移除成功
        ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_success_hint));
        //移除选中的数据
        mRecordAdapter.removeSelectedItem();
        //退出编辑
        enterShowMode();
        //通知刷新
        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
        //检测记录列表是否为空, 决定是否显示
        onRecordSizeChange();
        requestData(curDate);
    }

    /**
     * Hides the records card when the list is empty and shows it otherwise, changing visibility
     * only when it differs.
     */
    private void onRecordSizeChange() {
        //检测记录列表是否为空, 决定是否显示
        int cvRecordsMode = View.VISIBLE;
        if (mRecordsData.isEmpty()) {
            cvRecordsMode = View.GONE;
        }
        if (cvRecords.getVisibility() != cvRecordsMode) {
            //隐藏记录容器
            cvRecords.setVisibility(cvRecordsMode);
        }
    }

    private void removeFailure() {
        ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_failure_hint));
    }

    /**
     * An empty list cannot enter edit mode; a toast explains this and the mode stays as it is.
     */
    private void editList() {
        if (ListUtils.isEmpty(mRecordsData)) {
            ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_no_data_hint));
            return;
        }

        int curMode = mRecordAdapter.getCurMode();
        Log.d("BloodList", "当前模式: " + curMode);
        switch (curMode) {
            //显示模式
            case 257:
                enterEditMode();
                break;
            //编辑模式
            case 258:
                enterShowMode();
                break;
        }
    }

    private void enterShowMode() {
        //重置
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
        //切换编辑模式
        mRecordAdapter.changeMode(258);
        llInputEditBar.setVisibility(View.GONE);
        rlDelBar.setVisibility(View.VISIBLE);
    }

    /**
     * Saves a value-0 entry of exerciseType "1" for the shown day.
     */
    private void setTodayNotDrink() {
        //如果是编辑模式先退出编辑模式
        if (rlDelBar.getVisibility() == View.VISIBLE) {
            // In edit mode, Cancel runs editList, which returns the adapter to show mode before
            // the save starts.
            btnCancel.performClick();
        }
        saveData(0, "1");
    }


    /**
     * Going back has no lower limit; going forward is allowed only when Utils.compareDate of today
     * against the next day returns true, otherwise a toast is shown and no request is made.
     */
    private void changeDate(int direct) {
        if (direct == 0) {
            requestData(Utils.getPreDay(curDate, "yyyyMMdd"));
        } else if (direct == 1) {
            String nextDay = Utils.getNextDay(curDate, "yyyyMMdd");
            boolean compareDate = Utils.compareDate(Utils.getNowDate("yyyyMMdd"), nextDay, "yyyyMMdd");
            if (!compareDate) {
                ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                return;
            }
            requestData(nextDay);
        }
    }

    /**
     * 大类选择
     */
    private void setBigSelect(View view) {
        // Clearing all three and then selecting the tapped one keeps exactly one category
        // selected.
        llPiJiu.setSelected(false);
        llBaiJiu.setSelected(false);
        llHongJiu.setSelected(false);
        view.setSelected(true);
    }

    /**
     * 小类选择
     */
    private void setSmallSelect(View view) {
        // The -1 default means a view outside the six size buttons only moves the selection and
        // saves nothing.
        int num = -1;
        String type = null;
        if (view == tvPiJiu1 || view == tvPiJiu2) {
            // A size button acts only when its own category is selected; otherwise the tap is
            // ignored and no selection changes.
            if (!llPiJiu.isSelected()) {
                return;
            }
            // For example, tapping tvPiJiu2 while beer is selected gives num 500 and type "3", so
            // saveData(500, "3") is sent.
            num = view == tvPiJiu1 ? 330 : 500;
            type = "3";
        } else if (view == tvBaiJiu1 || view == tvBaiJiu2) {
            if (!llBaiJiu.isSelected()) {
                return;
            }
            num = view == tvBaiJiu1 ? 50 : 100;
            type = "2";
        } else if (view == tvHongJiu1 || view == tvHongJiu2) {
            if (!llHongJiu.isSelected()) {
                return;
            }
            num = view == tvHongJiu1 ? 50 : 100;
            type = "1";
        }
        // All six size buttons are cleared before the tapped one is marked, so only one size shows
        // as selected across categories.
        tvPiJiu1.setSelected(false);
        tvPiJiu2.setSelected(false);
        tvBaiJiu1.setSelected(false);
        tvBaiJiu2.setSelected(false);
        tvHongJiu1.setSelected(false);
        tvHongJiu2.setSelected(false);
        view.setSelected(true);

        if (num > 0) {
            //大于0保存
            saveData(num, type);
        }

    }


    /**
     * num goes out as val1 and type as exerciseType; "type" is always "10" for these records.
     */
    private void saveData(int num, String type) {
        final BaseActivity activity = mActivity;
        activity.showLoding();
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        params.put("type", "10");
        params.put("exerciseType", type);
        // The shown day followed by the current time, fourteen digits; a save on a past day gets
        // today's clock time.
        params.put("measuringTime", curDate + simpleDateFormat2.format(new Date()));
        params.put("val1", num + "");
        MyOkHttp.get().postJsonD(BaseUrl.insertUserRecord, params,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        // On success this callback leaves the loading indicator up, because
                        // requestData shows it again and its own callback dismisses it; only the
                        // error paths and a reply after the view is gone dismiss it here.
                        if (null == unbinder) {
                            activity.dismissLoding();
                            return;
                        }
                        try {
                            // An empty code or any value other than "0" shows the load-error toast
                            // and dismisses the loading.
                            String code = response.getString("code");
                            if (TextUtils.isEmpty(code)) {
                                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                                mActivity.dismissLoding();
                                return;
                            }
                            if (code.equals("0")) {
                                //保存成功
                                requestData(curDate);
                                //通知刷新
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
                        if (null == unbinder) {
                            return;
                        }
                        ToastUtils.showShort(GlobalApp.getContext(), error_msg);
                    }

                    @Override
                    public void onGoLogin(int statusCode, String error_msg) {

                    }

                    @Override
                    public void netError() {
                        activity.dismissLoding();
                        if (null == unbinder) {
                            return;
                        }
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                    }
                });
    }

    /**
     * 请求数据
     */
    private void requestData(String date) {
        // Set before the request is sent, so saves and navigation work from this day while it
        // loads.
        curDate = date;
        Log.e("curDate", curDate);
        final BaseActivity activity = mActivity;
        // One loading indicator per request; both onSuccess and onFailure dismiss it before any
        // other check.
        activity.showLoding();
        HashMap<String, String> param = new HashMap<>();
        param.put(Content.userId, userId);
        param.put(Content.date, date);

        MyOkHttp.get().postJsonD(BaseUrl.getLiqueurCigaretteByDayList, param, new MyGsonResponseHandler<DrinkRecordBean>() {
            @Override
            public void onSuccess(int statusCode, DrinkRecordBean response) {
                // A null unbinder means onDestroyView has run and mActivity is null, so late
                // responses only close the loading and return before touching any view.
                activity.dismissLoding();
                if (null == unbinder) {
                    return;
                }
                if (response != null) {
                    // A null response or any code other than "0" leaves the totals and list
                    // unchanged.
                    if (response.getCode() != null && response.getCode().equals("0")) {
                        //请求成功
                        tvHongJiuValue.setText(LanguageUtil.getLiangUI(response.getRedWine()));
                        // The beer field is parsed and multiplied by 50, then shown with no
                        // decimals; for example "2" becomes "100", and null or unparseable text
                        // shows "0".
                        tvPiJiuValue.setText(String.format("%.0f", getFloatFromString(response.getBeer()) * 50));
                        tvBaiJiuValue.setText(LanguageUtil.getLiangUI(response.getLiquor()));
                        // The date label changes only after a successful load, using the localized
                        // date_formata1 pattern.
                        tvTime.setText(Utils.customFormatDate(curDate, "yyyyMMdd", getString(R.string.date_formata1)));

                        parseList(response.getList());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                activity.dismissLoding();
                if (null == unbinder) {
                    return;
                }
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }
        });
    }

    /**
     * Shared with the adapter and never reassigned, so parseList must refill it in place.
     */
    private List<DrinkRecordBean.ListBean> mRecordsData = new ArrayList<>();
    private DrinkRecordAdapter mRecordAdapter = new DrinkRecordAdapter(mRecordsData);


    /**
     * Replaces the whole list with the server's entries; null or empty data leaves it empty and
     * hides the records card.
     */
    private void parseList(List<DrinkRecordBean.ListBean> data) {
        //请求成功解析数据
        mRecordsData.clear();
        if (data != null && !data.isEmpty()) {
            mRecordsData.addAll(data);
        }
        //检测记录列表是否为空, 决定是否显示
        onRecordSizeChange();
        mRecordAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onViewVisible() {

    }

    @Override
    protected void onViewUnVisible() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mActivity = null;
        unbinder.unbind();
        unbinder = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the reload can touch views directly; codes other than 1 are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(DrinkMessage refreshEventBean) {
        if (refreshEventBean.code == 1) {
            requestData(curDate);
        }
    }

    /**
     * The event type onRefresh subscribes to; its constructor is package-private, so only classes
     * in this package can create one.
     */
    public static class DrinkMessage {
        public int code;

        DrinkMessage(int code) {
            this.code = code;
        }
    }

    /**
     * Returns 0 for null or unparseable text because every Throwable from parsing is caught; "2.5"
     * gives 2.5.
     */
    public float getFloatFromString(String string) {
        float f = 0;
        try {
            f = Float.parseFloat(string);
        } catch (Throwable e) {

        }
        return f;
    }
}
