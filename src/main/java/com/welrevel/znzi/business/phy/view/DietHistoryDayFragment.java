/*
 * Shows one day's diet and exercise summary for the current user and lets the user move between
 * days, edit or delete records, and add new ones. requestData stores the chosen day in curDate,
 * fetches that day's summary, and processResponse fills the target, eaten, burned and remaining
 * figures, the progress circle, the weight panel, and the two lists behind the diet and sport
 * tabs. Editing, deleting and "set today to zero" each call the server and then run
 * requestData(curDate) again, so the screen always reloads the same day. EventBus events either
 * reload at once or set a flag that onResume acts on. mActivity is set when the view is created
 * and cleared when it is destroyed, and every network callback checks it before touching the UI.
 */
package com.welrevel.znzi.business.phy.view;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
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
import com.welrevel.znzi.business.Behavior.view.meals.weiget.Meal2View;
import com.welrevel.znzi.business.Behavior.view.weightloss.SettingWeightGoalsActivity;
import com.welrevel.znzi.business.Home.adapter.SportRecordAdapter2;
import com.welrevel.znzi.business.Home.other.TabLayoutHelper;
import com.welrevel.znzi.business.Home.widget.CircleProgressView;
import com.welrevel.znzi.business.phy.Widget.InputDietDialog;
import com.welrevel.znzi.business.phy.Widget.OnInputDietResultListener;
import com.welrevel.znzi.business.phy.adapter.DistHistoryAdapter;
import com.welrevel.znzi.business.phy.bean.DietDataBean;
import com.welrevel.znzi.business.phy.bean.DietDayBean;
import com.welrevel.znzi.business.phy.bean.DietRecordBean;
import com.welrevel.znzi.business.phy.bean.GeneralSportDataBean;
import com.welrevel.znzi.business.phy.bean.RecordListBean;
import com.welrevel.znzi.business.phy.other.LazyLoadFragment;
import com.welrevel.znzi.business.phy.view.sport.SportCommon;
import com.welrevel.znzi.business.phy.view.sport.SportInputActivity;
import com.welrevel.znzi.business.reports.view.PhotoViewActivity;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.SortUtils;
import com.welrevel.znzi.utils.SpanUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration;
import com.welrevel.znzi.widget.BirthdaySelectDialog;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for both list adapters and as the result listener of the edit dialog,
 * so each callback below must tell the diet list and the sport list apart.
 */
public class DietHistoryDayFragment extends LazyLoadFragment implements
        OnItemClickListener,
        OnItemChildClickListener, OnInputDietResultListener {
    /**
     * Used only for the log line written when a delete is confirmed.
     */
    private static final String TAG = "DietHistoryDayFragment";
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.ivChangeLeft)
    ImageView ivChangeLeft;
    @BindView(R.id.ivChangeRight)
    ImageView ivChangeRight;
    @BindView(R.id.tvSetPlan1)
    TextView tvSetPlan1;

    Unbinder unbinder;
    @BindView(R.id.tvSetPlan)
    TextView tvSetPlan;
    @BindView(R.id.tvCurrentWeight)
    TextView tvCurrentWeight;
    @BindView(R.id.tvDstWeight)
    TextView tvDstWeight;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.fragmentCard)
    CardView fragmentCard;
    @BindView(R.id.tvSetTodayIsZero)
    TextView tvSetTodayIsZero;
    @BindView(R.id.tvLaveDec)
    TextView tvLaveDec;
    @BindView(R.id.llTemp1)
    LinearLayout llTemp1;
    @BindView(R.id.mealView1)
    Meal2View mealView1;
    @BindView(R.id.mealView2)
    Meal2View mealView2;

    @BindView(R.id.ivSport)
    ImageView ivSport;
    @BindView(R.id.tvDstNumber)
    TextView tvDstNumber;
    @BindView(R.id.tvDstDec)
    TextView tvDstDec;
    @BindView(R.id.tvAlreadySheRu)
    TextView tvAlreadySheRu;
    @BindView(R.id.tvLaveNumber)
    TextView tvLaveNumber;
    @BindView(R.id.tvAlreadyXiaoHap)
    TextView tvAlreadyXiaoHap;
    @BindView(R.id.ccpView)
    CircleProgressView ccpView;
    @BindView(R.id.ccBottom)
    CardView ccBottom;
    @BindView(R.id.llAlreadySetDstDes)
    LinearLayout llAlreadySetDstDes;
    @BindView(R.id.tvAlreadySetDstDes)
    TextView tvAlreadySetDstDes;

    /**
     * Read once when the fragment is built and used only by requestData; the edit and zero-setting
     * requests read the user id from GlobalApp again each time.
     */
    private String mUserId = GlobalApp.getInstance().getUserid();
    /**
     * Set in onCreateView and set to null in onDestroyView; network callbacks test it to decide
     * whether the UI still exists.
     */
    private BaseActivity mActivity;

    /**
     * Created in initViews; its tab-change callback ignores the tab index it is given and just
     * calls changeAdapter.
     */
    private TabLayoutHelper tabLayoutHelper;

    /**
     * The adapter wraps this same list instance, so clearing it and calling addAll in
     * processResponse changes what the adapter shows; DietItemDecoration also indexes it by
     * adapter position.
     */
    private List<RecordListBean> mDataList = new ArrayList<>();
    private DistHistoryAdapter mAdapter = new DistHistoryAdapter(mDataList);

    /**
     * Backing list for the sport tab, filled from the response's sport list in the order received.
     */
    private List<GeneralSportDataBean> mConsumeData = new ArrayList<>();
    private SportRecordAdapter2 mConsumeAdapter = new SportRecordAdapter2(mConsumeData);

    /**
     * Day shown, as yyyyMMdd. requestData sets it before the request is sent, so refreshes after
     * edits, deletes and day changes all reuse it even when the last load failed.
     */
    private String curDate;
    /**
     * Set by onRefresh for diet or sport input events and consumed once in onResume, together with
     * callbackDate.
     */
    private boolean isCallbackRefresh = false;
    private BirthdaySelectDialog birthdaySelectDialog;
    /**
     * Produces today's yyyyMMdd string for the first load and for the weight-edit refresh when no
     * day is chosen yet.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    private String callbackDate;

    /**
     * Maps the record exerciseType codes "1" to "4" to meal names; DietItemDecoration uses it to
     * draw section titles.
     */
    private Map<String, String> foodTypeToDes = new HashMap<>();
    private String newsLable = "";
    private String newsNum = "";
    private String newsTitle = "";
    private CommonAlertDialog confirmDeletionDialog;
    private InputDietDialog inputDietDialog;

    /**
     * Colour and size together give the muted style used wherever a weight value is not available.
     */
    private int NO_DATA_TEXT_COLOR = Color.parseColor("#333333");

    private int NO_DATA_TEXT_SIZE = GlobalApp.getContext().getResources().getDimensionPixelSize(R.dimen.size12);
    private CommonAlertDialog confirmResetDietZeroDialog;

    /**
     * Holds the id chosen for deletion between onDelete and the confirm click, because the confirm
     * dialog's listener is created only once and reads the id when clicked.
     */
    public void setCurRecordId(String curRecordId) {
        this.curRecordId = curRecordId;
    }

    public String getCurRecordId() {
        return curRecordId;
    }

    private String curRecordId;

    /**
     * The arguments may carry Content.type, "newsNum" and "newsTitle", which onCreateView copies
     * into fields.
     */
    public static DietHistoryDayFragment newInstance(Bundle args) {
        DietHistoryDayFragment fragment = new DietHistoryDayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mActivity must be set before any request, since every request calls showLoding on it.
        super.onCreateView(inflater, container, savedInstanceState);
        mActivity = (BaseActivity) getActivity();

        // The meal-name map is rebuilt each time the view is created, using getString, which needs
        // the fragment to be attached.
        foodTypeToDes.clear();
        foodTypeToDes.put("1", getString(R.string.zaocan));
        foodTypeToDes.put("2", getString(R.string.wucan));
        foodTypeToDes.put("3", getString(R.string.wancan));
        foodTypeToDes.put("4", getString(R.string.jiacan));
        View view = inflater.inflate(R.layout.fragment_diet_history_day, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView. EventBus throws if the same subscriber is
        // registered twice, so each view creation must be matched by a destroy.
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            newsLable = bundle.getString(Content.type);
            newsNum = bundle.getString("newsNum");
            newsTitle = bundle.getString("newsTitle");
        }
        return view;
    }


    /**
     * Loads today's data and hides fragmentCard; it runs after initViews, which the bound views
     * and tab helper need.
     */
    private void initData() {

        requestData(simpleDateFormat.format(new Date()));
        fragmentCard.setVisibility(View.INVISIBLE);
    }

    /**
     * An empty or null message falls back to the generic network error hint.
     */
    private void toast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(mActivity, msg);
        } else {
            ToastUtils.showShort(mActivity, getString(R.string.network_error_hint));
        }
    }

    /**
     * Decides which list was clicked by comparing adapter identity. On a diet row the image opens
     * a full-screen viewer with the image base URL prefixed, and the delete icon on either list
     * goes through onDelete. Rows whose recordId is empty are ignored.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (adapter == mAdapter) {
            if (id == R.id.ivFoodImg) {
                String imgUrl = mDataList.get(position).getImgUrl();
                if (!StringUtils.isEmpty(imgUrl)) {
                    Intent intent = new Intent(mActivity, PhotoViewActivity.class);
                    intent.putExtra("url", BaseUrl.imgBaseUrl + imgUrl);
                    startActivity( intent);
                }
            } else if (id == R.id.ivDel) {
                String recordId = mDataList.get(position).getRecordId();
                if (!StringUtils.isEmpty(recordId)) {
                    onDelete(recordId);
                }
            }
        } else if (adapter == mConsumeAdapter) {
            if (id == R.id.ivDel) {
                String recordId = mConsumeData.get(position).getRecordId();
                if (!StringUtils.isEmpty(recordId)) {
                    onDelete(recordId);
                }
            }
        }
    }

    /**
     * Only mAdapter registers this listener (see initViews), so position always indexes mDataList.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RecordListBean data = mDataList.get(position);
        getRecordDetail(data.getRecordId(), data.getExerciseType());
    }

    /**
     * Fetches the full record by id and opens the edit dialog with it. The row's exerciseType is
     * passed along as the dialog's input type. A non-"0" code shows the generic HTTP failure text.
     */
    private void getRecordDetail(String recordId, String exerciseType) {
        // Kept in a local so the loading indicator can still be closed after onDestroyView has set
        // mActivity to null.
        final BaseActivity activity = mActivity;
        activity.showLoding();
        HashMap<String, String> params = new HashMap<>();
        params.put("recordId", recordId);
        MyOkHttp.get().postJsonD(BaseUrl.getUserRecordById, params, new MyGsonResponseHandler<DietRecordBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                activity.dismissLoding();
                if (mActivity == null) return;
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, DietRecordBean response) {
                activity.dismissLoding();
                if (mActivity == null) return;
                if ("0".equals(response.getCode())) {
                    showInputDialog(response.getData(), exerciseType);
                } else {
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.http_failure_txt);
                }
            }
        });
    }

    /**
     * The dialog is built once with this fragment as listener and open type 2. Later calls reuse
     * it, replacing only the food bean and input type before showing it again.
     */
    private void showInputDialog(DietDataBean foodBean, String inputType) {
        if (inputDietDialog == null) {
            inputDietDialog = InputDietDialog.newInstance()
                    .setListener(this)
                    .setOpenType(2);
        }
        inputDietDialog
                .setFoodBean(foodBean)
                .setInputType(inputType)
                .show(getChildFragmentManager(), "DietHistoryDayFragmentDialog");
    }

    /**
     * 饮食结果
     */
    @Override
    public void onResult(String amount, DietDataBean foodBean, String unitId, String inputType, Uri imgViewUri,String positionPath) {
        // Called by the edit dialog with the new amount, unit, optional image and positionPath,
        // which are forwarded unchanged to the upload.
        saveEditRecord(amount, foodBean, unitId, inputType, imgViewUri,positionPath);
    }

    /**
     * Sends an edit of an existing record as a multipart upload. It only proceeds when the food
     * bean carries a recordId; otherwise it closes the loading and shows the unknown-error hint.
     * On code 0 it posts the home refresh event, reloads curDate and shows the edit-success hint.
     */
    private void saveEditRecord(String foodNum, DietDataBean foodBean, String unitId, String inputType, Uri imgUri,String positionPath) {
        final BaseActivity activity = mActivity;
        activity.showLoding();
        HashMap<String, File[]> fileMap = new HashMap<>();
        if (imgUri != null) {
            String fUri = imgUri.toString();
            File imgFile;
            // URIs from the app's own file provider path are converted to a path directly, and any
            // other URI goes through getExternalUriToFile. If that returns null, the upload is
            // sent without an image.
            if (fUri.contains("content://com.welrevel.znzi.fileprovider/my_images")) {
                imgFile = new File(Utils.getFileProviderUriToPath(Uri.parse(fUri), mActivity));
            } else {
                imgFile = Utils.getExternalUriToFile(Uri.parse(fUri), mActivity);
            }
            if (imgFile != null) {
                fileMap.put("img", new File[]{imgFile});
            }
        }

        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, GlobalApp.getInstance().getUserid());
        // The same type "6" is sent by handleSetTodayIsZero.
        params.put(Content.type, "6");
        // An empty input type is sent as "1".
        params.put("exerciseType", StringUtils.isEmpty(inputType) ? "1" : inputType);
        params.put("foodId", foodBean.getFoodId());
        params.put("unitsId", unitId);
        params.put("foodAmount", foodNum);
        String recordId = foodBean.getRecordId();
        if (!StringUtils.isEmpty(recordId)) {
            params.put("recordId", recordId);
            // positionPath is only sent when it is non-empty, so an edit without it leaves that
            // field out of the form.
            if (!StringUtils.isEmpty(positionPath))
                params.put("positionPath", positionPath);

            MyOkHttp.get().uploadZNZi(mActivity, BaseUrl.insertUserRecord, "", "", "", "", "", params, fileMap, new MyJsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    activity.dismissLoding();
                    if (mActivity == null) return;
                    try {
                        // Any code other than 0 shows the edit-failure hint. A missing "code"
                        // throws JSONException, which is only printed, because loading was already
                        // closed above.
                        if ((response.getInt("code") == 0)) {
                            EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                            requestData(curDate);
                            ToastUtils.showShort(GlobalApp.getContext(), R.string.edit_success_hint);

                        } else {
                            ToastUtils.showShort(GlobalApp.getContext(), R.string.edit_failure_hint);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    activity.dismissLoding();
                    if (mActivity == null) return;
                    ToastUtils.showShort(GlobalApp.getContext(), error_msg);
                }
            });
        } else {
            // This path uses mActivity directly, since no request was sent and the view is still
            // present.
            mActivity.dismissLoding();
            ToastUtils.showShort(GlobalApp.getContext(), R.string.unknown_error_text);
        }
    }

    /**
     * Used both as the dialog listener callback and by the delete icons in both lists. It stores
     * the id and then asks for confirmation.
     */
    @Override
    public void onDelete(String recordId) {

        setCurRecordId(recordId);
        showConfirmDeleteDialog();
    }

    /**
     * 显示删除确认弹窗
     */
    private void showConfirmDeleteDialog() {
        // The dialog and its text, formatted with a count of 1, are created once. SureClick reads
        // getCurRecordId when clicked, so a reused dialog deletes the most recently chosen record.
        if (confirmDeletionDialog == null) {
            confirmDeletionDialog = new CommonAlertDialog(mActivity);
            confirmDeletionDialog.setContent(String.format(Locale.getDefault(), getString(R.string.delete_data_comfirm), 1));
            confirmDeletionDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    Log.d(TAG, "Delete Record Id -> " + getCurRecordId());
                    requestDeleteRecord(getCurRecordId());
                }

                @Override
                public void CancelClick() {

                }
            });
        }
        confirmDeletionDialog.show();
    }

    /**
     * Deletes by id, sending the id under the Content.id key. On code 0 it does not close the
     * loading here: removeItemSuccess starts requestData, which shows loading again and closes it
     * in its own callback. Failures close the loading and show the delete-failure hint.
     */
    private void requestDeleteRecord(String recordId) {
        final BaseActivity activity = mActivity;
        activity.showLoding();
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.id, recordId);
        MyOkHttp.get().postJsonD(BaseUrl.deleteUserRecord, params, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // After the view is gone only the loading is closed; no toast or reload is
                // attempted.
                if (mActivity == null) {
                    activity.dismissLoding();
                    return;
                }
                try {
                    if ((response.getInt("code") == 0)) {
                        removeItemSuccess();
                    } else {
                        removeFailure();
                        mActivity.dismissLoding();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mActivity.dismissLoding();
                    removeFailure();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                activity.dismissLoding();
                if (mActivity == null) return;
                removeFailure();
            }
        });
    }

    /**
     * Reloading the whole day refreshes both lists as well as the eaten and burned totals after
     * the record is removed.
     */
    private void removeItemSuccess() {
        ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_success_hint));
        requestData(curDate);
    }

    private void removeFailure() {
        ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_failure_hint));
    }

    /**
     * Wires the tab helper, progress circle, list, navigation and plan buttons, then shows
     * placeholders through setNoData before tabLayoutHelper.create. Real values arrive later from
     * requestData.
     */
    private void initViews() {
        // changeAdapter reads the selected tab from tabLayout itself, so the integer passed in is
        // not needed.
        tabLayoutHelper = new TabLayoutHelper(tabLayout, integer -> {
            changeAdapter();
            return Unit.INSTANCE;
        });
        ccpView.setCircleWidth(getResources().getDimension(R.dimen.size9));
        ccpView.setAnimatorDuration(500L);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView1.setLayoutManager(layoutManager);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        // Each adapter gets its own empty view from getEmptyView, because a single View instance
        // cannot have two parents.
        mAdapter.setEmptyView(getEmptyView());

        mConsumeAdapter.setOnItemChildClickListener(this);
        mConsumeAdapter.setEmptyView(getEmptyView());

        // Adding exercise needs a known day; without curDate only the unknown-error hint is shown.
        ivSport.setOnClickListener(view -> {
            if (!StringUtils.isEmpty(curDate)) {
                Intent intent = new Intent(getActivity(), SportInputActivity.class);
                intent.putExtra(Content.date, curDate);
                startActivity(intent);
            } else {
                ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.unknown_error_text));
            }
        });

        tvTime.setOnClickListener(view -> {
            showDateSelectDialog();
        });

        // changeDate(0) goes to the previous day and changeDate(1) to the next day.
        ivChangeLeft.setOnClickListener(view -> {
            changeDate(0);
        });

        ivChangeRight.setOnClickListener(view -> {
            changeDate(1);
        });
        // This yyyy.MM.dd label is replaced as soon as initData calls requestData, which formats
        // the date with R.string.date_formata1.
        tvTime.setText(Utils.customFormatDate(simpleDateFormat.format(new Date()), "yyyyMMdd", "yyyy.MM.dd"));

        tvSetPlan.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), SettingWeightGoalsActivity.class);
            startActivity(intent);
        });

        // When diet records exist, a confirmation dialog warns that they will be cleared before
        // zero is set; with an empty list the request is sent at once.
        tvSetTodayIsZero.setOnClickListener(view -> {
            if (!ListUtils.isEmpty(mDataList)) {
                showConfirmDietZeroDialog();
            } else {
                handleSetTodayIsZero();
            }
        });

        setNoData();
        tabLayoutHelper.create();
    }

    /**
     * The dialog is created on first use and reused; confirming runs handleSetTodayIsZero.
     */
    private void showConfirmDietZeroDialog() {
        if (confirmResetDietZeroDialog == null) {
            confirmResetDietZeroDialog = new CommonAlertDialog(mActivity);
            confirmResetDietZeroDialog.setContent("当前存在饮食记录，继续操作将清空饮食记录！");
            confirmResetDietZeroDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    handleSetTodayIsZero();
                }

                @Override
                public void CancelClick() {

                }
            });
        }
        confirmResetDietZeroDialog.show();
    }

    /**
     * Records a zero intake for curDate by uploading a diet entry with empty foodId and unitsId,
     * foodAmount "0" and measuringTime curDate, with no files. On code 0 it reloads the day and
     * posts the home refresh event.
     */
    private void handleSetTodayIsZero() {
        final BaseActivity activity = mActivity;
        activity.showLoding();
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, GlobalApp.getInstance().getUserid());
        params.put(Content.type, "6");
        params.put("exerciseType", "1");
        params.put("foodId", "");
        params.put("unitsId", "");
        params.put("foodAmount", "0");
        params.put("measuringTime", curDate);

        MyOkHttp.get().uploadZNZi(mActivity, BaseUrl.insertUserRecord, "", "", "", "", "", params, null, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                activity.dismissLoding();
                if (mActivity == null) return;
                try {
                    if ((response.getInt("code") == 0)) {
                        requestData(curDate);
                        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.edit_success_hint);
                    } else {
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.edit_failure_hint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                activity.dismissLoding();
                if (mActivity == null) return;
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }
        });
    }

    /**
     * Inflates a new empty view on each call, showing the no-data icon and text.
     */
    private View getEmptyView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.recycleview_empty_view_for_big, null);
        ImageView iv = view.findViewById(R.id.iv_empty);
        iv.setImageResource(R.drawable.icon_no_device_new);
        TextView tip = view.findViewById(R.id.empty_tip_tv);
        tip.setText(R.string.current_no_data);

        return view;
    }

    /**
     * Any parse failure, including a null string, returns 0.
     */
    private float getFloatFromString(String str) {
        try {
            return Float.parseFloat(str);
        } catch (Exception e) {
            return 0f;
        }
    }

    /**
     * Type 0 loads the previous day with no lower bound. Type 1 loads the next day only when
     * Utils.compareDate(today, next) is true; otherwise it shows the hint that the current date is
     * the newest. Any other type does nothing.
     */
    private void changeDate(int type) {
        if (type == 0) {
            String yesterday = Utils.getPreDay(curDate, "yyyyMMdd");
            requestData(yesterday);
        } else if (type == 1) {
            String tomorrow = Utils.getNextDay(curDate, "yyyyMMdd");
            // This local shadows the field and holds today's date. The field was still used on the
            // line above to work out the next day.
            String curDate = Utils.getNowDate("yyyyMMdd");
            if (!Utils.compareDate(curDate, tomorrow, "yyyyMMdd")) {
                ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                return;
            }
            requestData(tomorrow);
        }
    }

    /**
     * A new picker is built each time, preset to the year, month and day parsed from curDate. Its
     * result parts are each passed through processDialogCallbackDate and joined in year, month,
     * day order to form the yyyyMMdd string that requestData expects.
     */
    private void showDateSelectDialog() {
        if (birthdaySelectDialog != null) {
            birthdaySelectDialog = null;
        }
        birthdaySelectDialog = new BirthdaySelectDialog(mActivity, Utils.toInt(Utils.getYearForDate(curDate, "yyyyMMdd")), Utils.toInt(Utils.getMonthForDate(curDate, "yyyyMMdd")), Utils.toInt(Utils.getDayForDate(curDate, "yyyyMMdd")));

        birthdaySelectDialog.setOnBirthdayConfirmListener((year, month, day) -> {
            String monthStr = Utils.processDialogCallbackDate(month);
            String dayStr = Utils.processDialogCallbackDate(day);
            String yearStr = Utils.processDialogCallbackDate(year);
            String date = yearStr + monthStr + dayStr;
            requestData(date);
        });
        birthdaySelectDialog.show();
    }

    /**
     * Updates curDate and the date label before sending, so both show the requested day even if
     * the load fails. A "0" code goes to processResponse; an empty code, any other code, or a
     * network failure goes to onLoadDataFail.
     */
    private void requestData(String date) {
        curDate = date;
        tvTime.setText(Utils.customFormatDate(date, "yyyyMMdd", getString(R.string.date_formata1)));

        final BaseActivity activity = mActivity;
        activity.showLoding();
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, mUserId);
        params.put("date", date);

        MyOkHttp.get().postJsonD(BaseUrl.getDietDayByUserId, params, new MyGsonResponseHandler<DietDayBean>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // mActivity becomes null in onDestroyView. A response that arrives after the view
                // is gone only closes the loading.
                activity.dismissLoding();
                if (mActivity != null) {
                    onLoadDataFail();
                }
            }

            @Override
            public void onSuccess(int statusCode, DietDayBean response) {
                activity.dismissLoding();
                if (mActivity != null) {
                    String code = response.getCode();
                    // An empty code is treated as a failure and also keeps code.equals from
                    // running on null.
                    if (TextUtils.isEmpty(code)) {
                        onLoadDataFail();
                    } else if (code.equals("0")) {
                        processResponse(response);
                    } else {
                        onLoadDataFail();
                    }
                }
            }
        });
    }

    /**
     * Detaches the adapter and removes every item decoration, then attaches the list for the
     * selected tab: tab 0 shows the diet list with meal headers, and tab 1 shows the sport list
     * with plain dividers. Any other position leaves the list without an adapter.
     */
    private void changeAdapter() {
        recyclerView1.setAdapter(null);
        int count = recyclerView1.getItemDecorationCount();
        // Removing from the last index down keeps the indexes still to be removed valid; with 2
        // decorations it removes index 1 and then index 0.
        for (int i = count; i > 0; i--) {
            recyclerView1.removeItemDecorationAt(i - 1);
        }
        int position = tabLayout.getSelectedTabPosition();
        if (position == 0) {
            recyclerView1.setAdapter(mAdapter);
            // DietItemDecoration looks up mDataList by adapter position, so it is added only when
            // there are records.
            if (!mDataList.isEmpty())
                recyclerView1.addItemDecoration(new DietItemDecoration());
        } else if (position == 1) {
            recyclerView1.addItemDecoration(new LineItemDecoration(getContext(), LinearLayoutManager.VERTICAL, 0, false));
            recyclerView1.setAdapter(mConsumeAdapter);
        }
    }

    /**
     * A null data block counts as a failure. Otherwise the target row appears only when
     * targetValue is non-empty, and a remaining value of "0" shows the goal-complete text. The
     * burned total comes from SportCommon.getCaloriesTotal over the sport list.
     */
    private void processResponse(DietDayBean response) {

        DietDayBean.DataBean data = response.getData();
        if (data == null) {
            onLoadDataFail();
        } else {
            //饮食相关
            String targetValue = data.getTargetValue();
            String remaining = data.getRemaining();
            if (!TextUtils.isEmpty(targetValue)) {
                tvDstNumber.setText(data.getTargetValue());
                llTemp1.setVisibility(View.VISIBLE);
                tvDstDec.setVisibility(View.VISIBLE);
                if (remaining.equals("0")) {
                    tvDstDec.setText(getString(R.string.dst_already_complete));
                } else {
                    tvDstDec.setText(String.format(getString(R.string.diet_day_hint_1), remaining));
                }
            } else {
                llTemp1.setVisibility(View.GONE);
                tvDstDec.setVisibility(View.GONE);
            }
            tvAlreadySheRu.setText(data.getEat());

            int totalCalories = SportCommon.getCaloriesTotal(data.getSportList());
            tvAlreadyXiaoHap.setText("" + totalCalories);
            tvLaveNumber.setText(remaining);
            tvLaveDec.setText(String.format(getString(R.string.diet_day_hint_2), data.getSuggest()));
            ccpView.setSumValue(getFloatValue(data.getSuggest()));
            // The circle's total is the suggested intake and its fill is suggested minus
            // remaining. For example, suggest "1800" and remaining "600" give 1200 of 1800; text
            // that cannot be parsed counts as 0.
            ccpView.setCurrentValue(getFloatValue(data.getSuggest()) - getFloatValue(remaining), true);

            mDataList.clear();
            List<RecordListBean> dataList = data.getRecordList();
            if (!ListUtils.isEmpty(dataList)) {
                // Diet records are shown in the order returned by SortUtils, which
                // DietItemDecoration depends on to group rows of the same exerciseType.
                List<RecordListBean> newList = SortUtils.INSTANCE.sortDietRecordList(dataList);

                mDataList.addAll(newList);
            }
            mConsumeData.clear();
            List<GeneralSportDataBean> consumeList = data.getSportList();
            if (!ListUtils.isEmpty(consumeList)) {
                mConsumeData.addAll(consumeList);
            }

            // When both lists are empty the bottom card is hidden and changeAdapter is skipped, so
            // the list keeps whichever adapter it had.
            if (mDataList.isEmpty() && mConsumeData.isEmpty()) {
                ccBottom.setVisibility(View.GONE);
            } else {
                ccBottom.setVisibility(View.VISIBLE);
                tabLayoutHelper.setValues(data.getEat(), totalCalories + "");
                changeAdapter();
            }


            //体重相关
            setWeightValue(tvCurrentWeight, data.getUserWeight());
            // The target weight shows the same targetValue field used for tvDstNumber above.
            setWeightValue(tvDstWeight, data.getTargetValue());
            if (TextUtils.isEmpty(data.getTargetValue())) {
                tvSetPlan1.setVisibility(View.VISIBLE);
                llAlreadySetDstDes.setVisibility(View.GONE);
                // Without a target, the set-plan link is shown and leads to the goal settings
                // screen; the listener is set again on every such response.
                tvSetPlan1.setOnClickListener(view -> {
                    Intent intent = new Intent(getActivity(), SettingWeightGoalsActivity.class);
                    startActivity(intent);
                });
            } else {
                tvSetPlan1.setVisibility(View.GONE);
                String remainingDay = data.getRemainingDay();
                if (TextUtils.isEmpty(remainingDay)) {
                    llAlreadySetDstDes.setVisibility(View.GONE);
                } else {
                    llAlreadySetDstDes.setVisibility(View.VISIBLE);
                    // Shows how many days remain until the goal date, and only when remainingDay
                    // is non-empty.
                    tvAlreadySetDstDes.setText("距目标日还有" + remainingDay + "天");
                }
            }
        }

    }

    /**
     * Resets the figures and weights to placeholder text and hides the bottom card, the plan link
     * and the remaining-days row. It does not clear mDataList or mConsumeData.
     */
    private void setNoData() {
        tvDstNumber.setText(getString(R.string.no_data_food));
        tvDstDec.setText(String.format(getString(R.string.diet_day_hint_1), getString(R.string.no_data_food)));
        tvAlreadySheRu.setText(getString(R.string.no_data_food));
        tvLaveNumber.setText(getString(R.string.no_data_food));
        tvLaveDec.setText(getString(R.string.no_data_food));
        tvAlreadyXiaoHap.setText(getString(R.string.no_data_food));

        // Passes -1 with no animation as the circle's no-data value.
        ccpView.setCurrentValue(-1, false);
        ccBottom.setVisibility(View.GONE);
        mealView1.setColor(Color.parseColor("#279BE7"));
        mealView2.setColor(Color.parseColor("#14C538"));


        String des = getString(R.string.hint_not_available);
        SpanUtils.with(tvCurrentWeight).append(des).setFontSize(NO_DATA_TEXT_SIZE).setForegroundColor(NO_DATA_TEXT_COLOR).create();
        SpanUtils.with(tvDstWeight).append(des).setFontSize(NO_DATA_TEXT_SIZE).setForegroundColor(NO_DATA_TEXT_COLOR).create();
        llAlreadySetDstDes.setVisibility(View.GONE);
        tvSetPlan1.setVisibility(View.GONE);
    }

    /**
     * An empty value shows the muted "not available" text. Otherwise the number is drawn large in
     * dark grey, followed by a smaller, lighter kg unit.
     */
    private void setWeightValue(TextView textView, String value) {
        String des = getString(R.string.hint_not_available);
        if (TextUtils.isEmpty(value)) {
            SpanUtils.with(textView).append(des).setFontSize(NO_DATA_TEXT_SIZE).setForegroundColor(NO_DATA_TEXT_COLOR).create();
        } else {
            SpanUtils.with(textView).append(value).setFontSize(getResources().getDimensionPixelSize(R.dimen.size18))
                    .setForegroundColor(getResources().getColor(R.color.COLOR_333333))
                    .append(getString(R.string.kg_unit)).setFontSize(getResources().getDimensionPixelSize(R.dimen.size10))
                    .setForegroundColor(getResources().getColor(R.color.COLOR_666666)).create();
        }
    }

    /**
     * Used for the circle values; non-numeric, empty or null text becomes 0.
     */
    private float getFloatValue(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Shows the load-error toast and replaces every figure with placeholders.
     */
    private void onLoadDataFail() {
        ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
        setNoData();
    }

    /**
     * Each meal button opens the diet input screen with its input type code and, when set, the day
     * being viewed.
     */
    @OnClick({R.id.ivBreakfast, R.id.ivSnack1, R.id.ivSnack2, R.id.ivLunch})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString(Content.inputType, getInputType(view.getId()));
        if (!StringUtils.isEmpty(curDate))
            bundle.putString(Content.date, curDate);
        IntentUtils.getDefault().startActivity(this, InputDietActivity.class, bundle);

    }

    /**
     * Returns "1" for ivBreakfast, "2" for ivSnack1, "3" for ivSnack2 and "4" for ivLunch, the
     * same codes that key foodTypeToDes. Any other id gives null.
     */
    private String getInputType(int viewId) {
        String inputType = null;
        switch (viewId) {
            case R.id.ivBreakfast://早餐
                inputType = "1";
                break;
            case R.id.ivSnack1:
                inputType = "2";
                break;
            case R.id.ivSnack2:
                inputType = "3";
                break;
            case R.id.ivLunch:
                inputType = "4";
                break;
        }
        return inputType;
    }

    /**
     * Diet or sport input events with refresh set only record the carried date; the reload waits
     * for onResume. A weight-edit event reloads at once, using curDate or, if none is set yet,
     * today.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEventBean bean) {
        if (bean != null) {
            if (!StringUtils.isEmpty(bean.getType()) && ("diet_input_callback".equals(bean.getType()) || "sport_input_callback".equals(bean.getType())) && bean.isRefresh()) {

                // The carried date becomes the day to reload; when it is empty, onResume falls
                // back to curDate.
                callbackDate = bean.getCarryData();
                isCallbackRefresh = true;
            }
            if (bean.isRefresh()) {
                if (bean.getType().equals("event_edit_weight")) {
                    requestData(TextUtils.isEmpty(curDate) ? simpleDateFormat.format(new Date()) : curDate);
                }
            }


        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after one reload, so later resumes without a new event do not
        // reload.
        if (isCallbackRefresh) {
            requestData(StringUtils.isEmpty(callbackDate) ? curDate : callbackDate);
            isCallbackRefresh = false;
        }
    }

    /**
     * Setting mActivity to null makes requests still in flight skip UI work. The EventBus
     * unregister matches the register in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mActivity = null;
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * initViews must run before initData, because requestData writes to the bound views and
     * processResponse uses tabLayoutHelper, which initViews creates.
     */
    @Override
    protected void onFirstLoadData() {
        initViews();
        initData();
    }

    @Override
    protected void onViewUnVisible() {
    }

    @Override
    protected void onViewVisible() {
    }


    /**
     * Groups diet rows by exerciseType. getItemOffsets leaves a tall gap above the first row of
     * each group and a shorter gap above every other row, plus a short gap below every row. onDraw
     * writes the meal name in each tall gap and draws a divider line under each row that is
     * followed by a row of the same group.
     */
    class DietItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * 分割线高度
         */
        private final int bottomHeight = (int) GlobalApp.getContext().getResources().getDimension(R.dimen.size15);
        /**
         * 画笔线宽
         */
        private final float bottomLineWidth = GlobalApp.getContext().getResources().getDimension(R.dimen.size1);
        /**
         * Divider colour; the title colour below is separate, and each draw sets its own colour on
         * the shared paint.
         */
        private final int bottomLineColor = Color.parseColor("#f3f3f3");
        private final int topHeight = (int) GlobalApp.getContext().getResources().getDimension(R.dimen.size40);
        private final int topTextColor = Color.parseColor("#333333");
        /**
         * One paint is shared by titles and lines, so colour and stroke width are set again before
         * each draw.
         */
        private Paint paint;

        DietItemDecoration() {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(GlobalApp.getContext().getResources().getDimension(R.dimen.size16));
            //实心填充
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // Used for the section titles; the fill-and-stroke style set above also affects the
            // divider lines.
            paint.setFakeBoldText(true);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Only the children currently attached to the list are drawn.
            final int childCount = parent.getChildCount();
            if (childCount <= 0) {
                return;
            }
            final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                final int topDecorationHeight = layoutManager.getTopDecorationHeight(child);
                final int bottomDecorationHeight = layoutManager.getBottomDecorationHeight(child);

                createDrawBottomLine(child, c, bottomDecorationHeight);
                createDrawTitle(child, c, topDecorationHeight);

            }
        }

        /**
         * The adapter position is used directly as an index into mDataList.
         */
        int getAdapterPosition(View itemView) {
            final RecyclerView.LayoutParams layoutParams =
                    (RecyclerView.LayoutParams) itemView.getLayoutParams();
            return layoutParams.getViewAdapterPosition();

        }

        /**
         * Position 0 always starts a section; any other position starts one when its exerciseType
         * differs from the row before. For types "1", "1", "2", positions 0 and 2 start sections.
         */
        boolean isNewTitle(int position) {
            if (position == 0) {
                return true;
            }
            String cur = mDataList.get(position).getExerciseType();
            String pre = mDataList.get(position - 1).getExerciseType();
            return !cur.equals(pre);
        }

        void createDrawTitle(View child, Canvas c, int topDecorationHeight) {
            int position = getAdapterPosition(child);
            // A top offset equal to topHeight means getItemOffsets marked this row as the first of
            // a section.
            if (topDecorationHeight == topHeight) {
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                // Centres the text vertically in the gap above the child. For font metrics top -20
                // and bottom 5, the baseline sits 12.5 - 5 = 7.5 pixels below the middle of that
                // gap.
                final float baseLineY = child.getTop() - topDecorationHeight / 2f + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

                //标题文字
                paint.setColor(topTextColor);
                // Resets the stroke width left over from drawing divider lines.
                paint.setStrokeWidth(0);
                String flag = mDataList.get(position).getExerciseType();
                // Codes missing from foodTypeToDes leave the header gap empty.
                if (!TextUtils.isEmpty(flag) && foodTypeToDes.containsKey(flag)) {
                    String des = foodTypeToDes.get(flag);
                    if (des != null)
                        c.drawText(des, 0, baseLineY, paint);

                }
            }

        }

        void createDrawBottomLine(View child, Canvas c, int decorationHeight) {
            int position = getAdapterPosition(child);
            // No line is drawn after the last row or after the last row of a section. The || skips
            // isNewTitle when position + 1 would run past the list.
            if (position == mDataList.size() - 1 || isNewTitle(position + 1)) {
                return;
            }
            paint.setColor(bottomLineColor);
            paint.setStrokeWidth(bottomLineWidth);
            // The line sits at the bottom of this row's lower gap, half its width above the edge;
            // with a 15 px gap and a 1 px width that is 14.5 px below the child.
            c.drawLine(0, child.getBottom() + decorationHeight - bottomLineWidth / 2f, child.getRight(), child.getBottom() + decorationHeight - bottomLineWidth / 2f, paint);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // While no children are attached, no offsets are added at all.
            if (parent.getChildCount() <= 0) {
                return;
            }
            int p = getAdapterPosition(view);

            if (isNewTitle(p)) {
                outRect.top = topHeight;
            } else {
                outRect.top = bottomHeight;
            }
            // Every row gets the same bottom gap, which is where createDrawBottomLine draws its
            // line.
            outRect.bottom = bottomHeight;

        }
    }

}
