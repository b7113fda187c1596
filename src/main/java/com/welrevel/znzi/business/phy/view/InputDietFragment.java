/*
 * Shows one tab of the food list used for diet entry, paged from getFoodFindList through the base
 * class's refresh layout. Tapping a food opens InputDietDialog, and its result is uploaded to
 * insertUserRecord with an optional photo, after which EventBus refresh events are posted. The
 * "custom" tab shows the add-custom-food row, deletes rows through the adapter's child click,
 * loads everything as one page, and refreshes itself on resume after an "event_custom_food" event.
 * The bind field is non-null only while the view exists, and network callbacks check it before
 * touching views.
 */
package com.welrevel.znzi.business.phy.view;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.base.PaginationFragment;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.phy.Widget.InputDietDialog;
import com.welrevel.znzi.business.phy.Widget.OnInputDietResultListener;
import com.welrevel.znzi.business.phy.adapter.DietAdapter;
import com.welrevel.znzi.business.phy.bean.DietBean;
import com.welrevel.znzi.business.phy.bean.DietDataBean;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.OnListItemClickListener;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.IPaginationLoadListener;
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择饮食主页对应的详情页面
 * InputDietFragment
 */
public class InputDietFragment extends PaginationFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.rlCustomFoodRely)
    RelativeLayout rlCustomFoodRely;

    private Unbinder bind;
    /**
     * Handed to DietAdapter at creation; processResponse uses its size as the loaded count, which
     * is only correct if the adapter changes this same list.
     */
    private List<DietDataBean> list;
    private DietAdapter dietAdapter;

    /**
     * 标识符，用来判断是哪种类型输入页面
     */
    private String tabType;
    /**
     * 录入类型，传给录入框
     */
    private String inputType;
    /**
     * Day the entry is recorded for, in yyyyMMdd form; it defaults to today and becomes the prefix
     * of measuringTime.
     */
    private String curDate;
    /**
     * Passed straight through to the save request. Defaults to "1" when the caller gives none.
     */
    private String isPlan;

    /**
     * Created lazily on the first tap and then reused; its listener and inputType are set only at
     * that first creation.
     */
    private InputDietDialog inputDietDialog;
    /**
     * Set by the EventBus handler and consumed in onResume, so the reload waits until the fragment
     * is visible again.
     */
    private boolean isCallbackRefresh = false;

    private CommonAlertDialog confirmDeletionDialog;

    public static InputDietFragment newInstance(String tabType, String inputType,
                                                String curDate, String isPlan) {
        Bundle args = new Bundle();
        args.putString(Content.type, tabType);
        args.putString(Content.inputType, inputType);
        args.putString(Content.date, curDate);
        // This literal key must match the one read back in onCreateView.
        args.putString("isPlan",isPlan);

        InputDietFragment fragment = new InputDietFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_input_diet, container, false);
        // The returned Unbinder doubles as the "view is alive" flag that the network callbacks
        // test.
        bind = ButterKnife.bind(this, mRootView);

        Bundle arguments = getArguments();
        if (arguments != null) {
            tabType = arguments.getString(Content.type);
            inputType = arguments.getString(Content.inputType);
            curDate = arguments.getString(Content.date);
            isPlan = arguments.getString("isPlan");
        }

        // 如果没有传递过来值，默认给今天的时间
        if (StringUtils.isEmpty(curDate)) {
            curDate = Utils.getNowDate("yyyyMMdd");
        }

        // isPlan 默认为 1
        if (StringUtils.isEmpty(isPlan)) {
            isPlan = "1";
        }

        // Paired with the unregister call in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);

        return mRootView;
    }

    @Override
    protected void initData() {
        super.initData();

        // initRv passes this list to the adapter, so it must be non-null by the time initView
        // runs.
        list = new ArrayList<>();
    }

    @Override
    protected void initView() {
        super.initView();

        rlCustomFoodRely.setVisibility("custom".equals(tabType) ? View.VISIBLE : View.GONE);
        initRv();
        initSmartRefresh();
    }

    private void initSmartRefresh() {
        // Pull-to-refresh and load-more both go through requestData with the base class's start
        // index; processResponse treats 1 as the first page.
        bindSmartRefreshLayout(refreshLayout, new IPaginationLoadListener() {
            @Override
            public void onRefresh(int startIndex) {
                requestData(startIndex);
            }

            @Override
            public void onLoadMore(int startIndex) {
                requestData(startIndex);
            }
        });
    }

    private void initRv() {
        // A row tap always opens the entry dialog. The child click deletes only on the custom tab
        // and is ignored elsewhere.
        dietAdapter = new DietAdapter(mActivity, tabType, list, new OnListItemClickListener<DietDataBean>() {
            // 单击条目
            @Override
            public void onItemClick(DietDataBean bean, int pos) {
                showInputDialog(bean);
            }

            // 删除条目
            @Override
            public void onChildClick(DietDataBean bean, int pos, View view) {
                if ("custom".equals(tabType)) {
                    deleteCustomFood(bean, pos);
                }
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        rvList.addItemDecoration(new LineItemDecoration(mActivity, LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.size20)));
        rvList.setAdapter(dietAdapter);
    }

    /**
     * 删除自定义食物
     */
    private void deleteCustomFood(DietDataBean bean, int pos) {
        String foodId = bean.getFoodId();
        // A row without a food id is skipped silently, before any loading indicator is shown.
        if (StringUtils.isEmpty(foodId)) return;

        mActivity.showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.id, foodId);
        MyOkHttp.get().postJsonD(BaseUrl.deleteHealthFood, map, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                mActivity.dismissLoding();
                // The loading indicator is dismissed first, so it never stays up even when the
                // view is already gone.
                if (bind == null) return;
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        // Removes the row at the position captured when it was clicked, and only
                        // after the server reports code 0.
                        dietAdapter.removeItem(pos);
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
                if (bind == null) return;
                removeFailure();
            }
        });
    }

    private void removeItemSuccess() {
        ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_success_hint));
    }

    private void removeFailure() {
        ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_failure_hint));
    }


    /**
     * 显示录入框，方便录入
     */
    private void showInputDialog(DietDataBean bean) {
        if (inputDietDialog == null) {
            inputDietDialog = InputDietDialog.newInstance()
                    .setListener(new OnInputDietResultListener() {
                        @Override
                        public void onResult(String currentDiet, DietDataBean bean, String unitsId, String weight, Uri imgUri, String positionPath) {
                            if (bean != null) {
                                saveData(currentDiet, bean, unitsId, weight, imgUri, positionPath);
                            }
                        }
                    })
                    .setInputType(inputType);
        }
        // The food bean is replaced on every tap, so the reused dialog always shows the row that
        // was just tapped.
        inputDietDialog.setFoodBean(bean)
                .show(mActivity.getSupportFragmentManager(), "edit_dialog");
    }


    /**
     * 获得当前时间（年月日时分秒），保存数据用到
     */
    private String getSaveDate() {
        // Joins the selected day with the current time of day, so an entry for another day keeps
        // that day but takes the clock time of the save.
        String day = curDate;
        String hour = Utils.getNowHour();
        String minute = Utils.getNowMinute();
        String second = Utils.getNowSecond();
        return day + hour + minute + second;
    }

    /**
     * 点击确定之后保存录入信息
     *
     * @param currentDiet  当前饮食量
     * @param unitsId      单位类型
     */
    private void saveData(String currentDiet, DietDataBean bean, String unitsId, String weight, Uri imgUri, String positionPath) {
        mActivity.showLoding();

        HashMap<String, File[]> fileMap = new HashMap<>();
        if (imgUri != null) {
            String fullPath = imgUri.toString();
            File file;
            // URIs from the app's own file provider path are resolved to a path directly; all
            // others go through the external URI helper. A null file means no "img" part is sent.
            if (fullPath.contains("content://com.welrevel.znzi.fileprovider/my_images")) {
                file = new File(Utils.getFileProviderUriToPath(Uri.parse(fullPath), mActivity));
            } else {
                file = Utils.getExternalUriToFile(Uri.parse(fullPath), mActivity);
            }
            if (file != null) {
                fileMap.put("img", new File[]{file});
            }
        }

        HashMap<String, String> map = new HashMap<>();

        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        String typeNum = "6";
        map.put(Content.type, typeNum);
        // The dialog's weight value is sent as exerciseType, falling back to "1" when it is empty.
        map.put("exerciseType", StringUtils.isEmpty(weight) ? "1" : weight);
        map.put("foodId", bean.getFoodId());
        map.put("unitsId", unitsId);
        map.put("foodAmount", currentDiet);
        map.put("measuringTime", getSaveDate());
        map.put("isPlan", isPlan);

        if (!StringUtils.isEmpty(positionPath)) {
            map.put("positionPath", positionPath);
        }

        MyOkHttp.get().uploadZNZi(mActivity, BaseUrl.insertUserRecord,
                "", "", "",
                "", "",
                map, fileMap, new MyJsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        mActivity.dismissLoding();
                        // Only the activity and the application context are used here, not the
                        // fragment's views. A body without "code" is just logged, and the loading
                        // indicator is already dismissed.
                        try {
                            int code = response.getInt("code");
                            // On success, the diet screen gets an event carrying curDate and the
                            // home page gets its own refresh event.
                            if (code == 0) {
                                String callbackType = "diet_input_callback";
                                EventBus.getDefault().post(new RefreshEventBean(callbackType, true, curDate));
                                // 回调刷新首页 部件显示
                                EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                                ToastUtils.showShort(GlobalApp.getContext(), R.string.save_data_success_title);
                            } else {
                                ToastUtils.showShort(GlobalApp.getContext(), R.string.save_data_failure_title);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        mActivity.dismissLoding();
                        // Shows the error message exactly as the HTTP layer reports it.
                        ToastUtils.showShort(GlobalApp.getContext(), error_msg);
                    }
                });
    }


    private void requestData(int startIndex) {
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        // 自定义食物，最多只能显示 Integer.MAX_VALUE 条数据
        map.put("num", "custom".equals(tabType) ? String.valueOf(Integer.MAX_VALUE) : "10");
        map.put("page", String.valueOf(startIndex));
        map.put(Content.type, tabType);

        MyOkHttp.get().postJsonD(BaseUrl.getFoodFindList, map, new MyGsonResponseHandler<DietBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (bind == null) return;
                loadFailure();
                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
            }

            @Override
            public void onSuccess(int statusCode, DietBean response) {
                if (bind == null) return;
                // The base class is told that loading finished before the data is applied, even if
                // the response turns out null or has an error code.
                loadSuccess();
                processResponse(response, startIndex);
            }
        });
    }

    /**
     * 处理接口返回数据
     */
    private void processResponse(DietBean response, int startIndex) {
        if (response != null) {
            String code = response.getCode();
            if ("0".equals(code)) {
                List<DietDataBean> data = response.getData();
                if (!ListUtils.isEmpty(data)) {
                    // Start index 1 replaces the list. Any other index appends at the current end;
                    // for example, 10 loaded plus 10 new rows are inserted from position 10.
                    if (1 == startIndex) {
                        // 下拉刷新
                        dietAdapter.updateList(data);
                    } else {
                        // 上拉加载
                        int startPos = list.size();
                        int size = data.size();
                        dietAdapter.addListBean(data, startPos, size);
                    }
                }
                // Runs even when the page is empty, so the base class can compare the loaded count
                // with the server's total count.
                checkItemLoadAll(list.size(), response.getCount());
            } else {
                ToastUtils.showShort(GlobalApp.getContext(), response.getMsg());
            }
        }
    }


    /**
     * Delivered on the main thread; it only sets a flag, and the reload itself happens in
     * onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEventBean msg) {
        if (msg != null) {
            String type = msg.getType();
            if (!StringUtils.isEmpty(type)) {
                if ("event_custom_food".equals(type)) {
                    if (msg.isRefresh()) {
                        isCallbackRefresh = true;
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isCallbackRefresh) {
            // The flag is cleared only on the custom tab; on other tabs it stays set but has no
            // effect.
            if ("custom".equals(tabType)) {
                refreshLayout.autoRefresh();
                isCallbackRefresh = false;
            }
        }
    }

    /**
     * 添加自定义食物
     */
    @OnClick(R.id.rlCustomFoodRely)
    public void jumpCustomFoodPage() {
        IntentUtils.getDefault().startActivity(this, CustomFoodActivity.class);
    }

    /**
     * 取消滑动删除菜单布局
     */
    @OnTouch(R.id.rvList)
    public boolean cancelSwipeMenuLayout(View view, MotionEvent event) {
        // When a finger lifts anywhere in the list, any open swipe menu is closed. Returning false
        // lets the list still scroll and handle item clicks.
        if ("custom".equals(tabType) && event.getAction() == MotionEvent.ACTION_UP) {
            SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
            if (viewCache != null) viewCache.smoothClose();
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the view fields and listeners. Nulling bind makes late network
        // callbacks return early.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }

        // Unregistered before the view is torn down, so no refresh event reaches a fragment
        // without views.
        EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }
}
