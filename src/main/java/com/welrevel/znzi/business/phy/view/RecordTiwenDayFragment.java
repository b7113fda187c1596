/*
 * Shows one user's body temperature records as a paged list, with a header card that displays the
 * first listed record's time, value, status text and position on a five-band scale. setListener
 * builds the adapter and requests the first page. Later pages come from the refresh layout's
 * automatic load-more, each asking the server for up to 20 rows starting at the adapter's current
 * size. When the input activity returns OK, only one row is fetched from offset 0 and put at the
 * head of the list. The delete icon or a long press switches the adapter into a selection mode;
 * confirmed deletions go to the server first and are removed locally only on success.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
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
import com.welrevel.znzi.business.phy.Widget.MulLineChooseView;
import com.welrevel.znzi.business.phy.adapter.PhyBloodDayAdapter;
import com.welrevel.znzi.business.phy.bean.BloodDayBean;
import com.welrevel.znzi.business.phy.bean.BloodSourceDayBean;
import com.welrevel.znzi.business.phy.bean.WeightBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.language.LanguageUtil;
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
import org.json.JSONException;
import org.json.JSONObject;

public class RecordTiwenDayFragment extends BaseFragment {
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvBodyTiwenValue)
    TextView tvBodyTiwenValue;
    @BindView(R.id.tvTiwenDec)
    TextView tvTiwenDec;
    @BindView(R.id.llTemp1)
    LinearLayout llTemp1;
    @BindView(R.id.mulView)
    MulLineChooseView mulView;
    @BindView(R.id.cvHeader)
    CardView cvHeader;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.cvBody)
    CardView cvBody;
    @BindView(R.id.ivEnter)
    ImageView ivEnter;
    @BindView(R.id.iv_empty_note_add)
    ImageView ivCamera;
    @BindView(R.id.ivDel)
    ImageView ivDel;
    @BindView(R.id.llInputEditBar)
    LinearLayout llInputEditBar;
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
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Non-null only while the views are bound. onDestroyView sets it back to null, and the request
     * callbacks check that before touching any bound view.
     */
    private Unbinder bind;

    /**
     * Replaced by every successful list request, so it holds only the latest page or single row
     * that convertData is about to merge, never the full history.
     */
    private List<BloodSourceDayBean.DataBean> mData;    // 从服务器获得的数据

    /**
     * Rows shown by the adapter, handed to it in setListener. convertData edits this list in place
     * and then sends the matching notify call, and the header reads element 0.
     */
    private List<BloodDayBean> bloodDayBeans = new ArrayList<>();
    private PhyBloodDayAdapter bloodDayAdapter;
    /**
     * Display format taken from a string resource in initView. setHeadData formats record times
     * with the same resource, so header dates keep one pattern.
     */
    private SimpleDateFormat mDateFormat;
    /**
     * Page size for load-more requests. A page with fewer rows than this tells the refresh layout
     * there is no more data.
     */
    private static final int ITEMS_ONE_REQUEST = 20;

    private BirthdaySelectDialog birthdaySelectDialog;

    /**
     * Request code for InputBodyTiwenActivity, matched together with RESULT_OK in onActivityResult
     * before a reload is scheduled.
     */
    public static final int CODE_INPUT_WEIGHT = 0x3E9;
    private CommonAlertDialog confirmDeletionDialog;
    /**
     * Date string (yyyyMMdd) of the last list request. onActivityResult reuses it so the
     * single-row fetch asks for the same day.
     */
    private String curDate;

    /**
     * Read from the arguments under Content.type. If it stays empty, initView turns off the
     * scale's line values.
     */
    private String newsLable = "";
    private String newsNum = "";
    private String newsTitle = "";

    /**
     * Request-side date format. getData compares the requested date with
     * Utils.getNowDate("yyyyMMdd"), so both must use the same pattern.
     */
    private SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    /**
     * The bundle becomes the fragment's arguments, read in onCreateView under Content.type,
     * "newsNum" and "newsTitle".
     */
    public static RecordTiwenDayFragment newInstance(Bundle bundle) {
        RecordTiwenDayFragment recordTiwenDayFragment = new RecordTiwenDayFragment();
        recordTiwenDayFragment.setArguments(bundle);
        return recordTiwenDayFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_record_tiwen_day, container, false);
        bind = ButterKnife.bind(this, mRootView);

        // Without arguments the three fields keep their empty-string defaults. With arguments, a
        // missing key sets the field to null, since Bundle.getString returns null then.
        Bundle bundle = getArguments();
        if (bundle != null) {
            newsLable = bundle.getString(Content.type);
            newsNum = bundle.getString("newsNum");
            newsTitle = bundle.getString("newsTitle");
        }
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears every bound view field. bind is nulled so that late network callbacks
        // see the views are gone and skip their view updates.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void initView() {
        super.initView();
        // The header date starts as today in this format until setHeadData shows a record's time.
        mDateFormat = new SimpleDateFormat(getString(R.string.date_formata1), Locale.getDefault());
        ((TextView) getView().findViewById(R.id.empty_tip_tv)).setText(getString(R.string.tiwen_hint));
        // The empty-state add control opens the same input page as the enter icon.
        getView().findViewById(R.id.empty_note_camera).setOnClickListener(view -> jumpInputDataPage());
        refreshLayout.setEnableLoadMore(true);    // 启用加载
        refreshLayout.setEnableAutoLoadMore(true); // 自动加载
        refreshLayout.setEnableRefresh(false);  // 禁用下拉刷新
        ivCamera.setVisibility(View.GONE);
        tvDate.setText(mDateFormat.format(new Date()));

        // The three arrays are matched by index, so values[i] goes with colors[i] and texts[i] and
        // all three must keep the same length and order. setHeadData repeats the same five colors
        // for the status text.
        float[] values = new float[]{36.1f, 37.3f, 38.1f, 39.1f, 60f};
        int[] colors = new int[]{Color.parseColor("#51b2ff"), Color.parseColor("#9fd044"), Color.parseColor("#ff9441"), Color.parseColor("#f44236"), Color.parseColor("#a72424")};
        String[] texts = new String[]{getString(R.string.piandi), getString(R.string.normal), getString(R.string.dire), getString(R.string.zhongre), getString(R.string.gaore)};

        // English labels get the smaller size6 dimension on the scale.
        if (LanguageUtil.getLanguageResult().equals("en")) {
            mulView.setTextSize(getResources().getDimension(R.dimen.size6));
        }

        mulView.clearData();
        mulView.addDataArray(values, colors, texts);
        // The header card stays hidden until setHeadData shows the first record.
        setOnListIsNull(true);

        if (StringUtils.isEmpty(newsLable)){
            mulView.setIsDrawLineValues(false);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();

        // Each load-more asks for today's date with addOne false, so the start offset is the
        // adapter's current size.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> getData(simpleDateFormat.format(new Date()), false));

        checkBox.setOnCheckedChangeListener((button, checked) -> {
            // Only a user's press acts here. setChecked calls from onSelectedItemCount and
            // enterShowMode also fire this listener but are not pressed, so they cannot select or
            // clear every row by themselves.
            if (!button.isPressed())
                return;
            // Checking selects all rows unless all are already selected. Unchecking, or checking
            // when every row is already selected, clears the selection.
            if (checked && !bloodDayAdapter.isSelectedAllItem()) {
                bloodDayAdapter.selectedAllItem();
            } else {
                bloodDayAdapter.unSelectedAllItem();
            }
        });


        // The adapter must exist before getData at the end of this method, because getData reads
        // its size and sets its fast-note flag.
        bloodDayAdapter = new PhyBloodDayAdapter(bloodDayBeans, 11);
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        rvList.addItemDecoration(new LineItemDecoration(mActivity, 1, getResources().getDimensionPixelSize(R.dimen.size20)));
        rvList.setNestedScrollingEnabled(false);
        rvList.setAdapter(bloodDayAdapter);
        bloodDayAdapter.setEditSelectedListener(new IEditSelectedListener() {
            @Override
            public void onSelectedItemCount(int selectedItemCount) {
                // The box shows checked only when at least one row exists and every row is
                // selected. With no rows, a count of 0 leaves it unchecked.
                if (selectedItemCount > 0 && selectedItemCount == bloodDayBeans.size()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }

            @Override
            public void onLongClickEnterEditMode() {
                Log.d("editAdapter", "进入编辑模式");
                enterEditMode();
            }
        });

        // Toggles between edit and show mode, or shows a toast when there are no rows.
        ivDel.setOnClickListener(v -> {

            editList();
        });
        bloodDayAdapter.setOnEmptyItemClick(position -> {
            jumpInputDataPage();
        });

        ivEnter.setOnClickListener(v -> {
            // AntiDoubleUtils filters out a repeated tap on the same view, so one tap opens the
            // input page once.
            if (!AntiDoubleUtils.isInvalidClick(ivEnter)) {
                jumpInputDataPage();
            }
        });
        btnCancel.setOnClickListener(v -> enterShowMode());
        btnDel.setOnClickListener(v -> removeItem());
        // First page for today, starting at the offset the adapter reports before any rows arrive.
        getData(simpleDateFormat.format(new Date()),false);
    }

    private void jumpInputDataPage() {
        Intent intent = new Intent(getActivity(), InputBodyTiwenActivity.class);
        // The result comes back to onActivityResult under CODE_INPUT_WEIGHT.
        startActivityForResult(intent, CODE_INPUT_WEIGHT);
    }

    private void removeItem() {
        if (bloodDayAdapter != null) {
            int selectedItemCount = bloodDayAdapter.getSelectedItemCount();
            // With nothing selected, no dialog is shown.
            if (selectedItemCount == 0) return;
            showConfirmDeletionDialog();
        }
    }

    private void showConfirmDeletionDialog() {
        // The dialog is built once and reused. Its sure action reads the adapter's selection at
        // click time, so it deletes whatever is selected when the user confirms.
        if (confirmDeletionDialog == null) {
            confirmDeletionDialog = new CommonAlertDialog(mActivity);
            confirmDeletionDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    String removeSelectItem = bloodDayAdapter.getRemoveSelectItem();
                    requestRemoveItem(removeSelectItem);
                }

                @Override
                public void CancelClick() {
                }
            });
        }
        // The message is re-formatted on every show with the current selected count.
        confirmDeletionDialog.setContent(String.format(Locale.getDefault(), getString(R.string.delete_data_comfirm), bloodDayAdapter.getSelectedItemCount()));
        confirmDeletionDialog.show();
    }

    private void requestRemoveItem(String item) {
        // An empty id string sends no request and leaves the loading indicator untouched.
        if (com.tsy.sdk.myutil.StringUtils.isEmpty(item)) {
            return;
        }
        mActivity.showLoding();
        HashMap<String, String> param = new HashMap<>();
        param.put(Content.userId, GlobalApp.getInstance().getUserid());
        param.put("genre", "11");
        param.put("recordId", item);
        MyOkHttp.get().postJsonD(BaseUrl.deleteBloodByUserId, param, new MyJsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                mActivity.dismissLoding();
                try {
                    // A missing or non-integer "code" throws JSONException and is reported as a
                    // failure, like any non-zero code.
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

    private void removeItemSuccess() {
        ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_success_hint));
        // Rows are removed before the header update so the header reads the new first row. The
        // mode switch also clears the select-all box.
        bloodDayAdapter.removeSelectedItem();
        enterShowMode();
        if (!bloodDayBeans.isEmpty()) {
            BloodDayBean bloodDayBean = bloodDayBeans.get(0);
            setHeadData(bloodDayBean);
        }
        // Posts a RefreshEventBean with the "home_live_part_callback" key so other subscribers
        // know the data changed.
        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
        // When the last rows were deleted, the header card is hidden, and onDataSizeChange then
        // hides the body card too.
        if (bloodDayAdapter.getListSize() == 0) {
            setOnListIsNull(true);
        }
        onDataSizeChange();
    }

    private void editList() {
        if (ListUtils.isEmpty(bloodDayBeans)) {
            ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_no_data_hint));
            return;
        }
        int curMode = bloodDayAdapter.getCurMode();
        Log.d("BloodList", "当前模式: " + curMode);
        // The two cases are the modes set by enterShowMode (257) and enterEditMode (258), so each
        // press flips the mode. Any other value does nothing.
        switch (curMode) {
            case 257:
                enterEditMode();
                break;
            case 258:
                enterShowMode();
                break;
        }
    }

    private void enterEditMode() {
        // In edit mode the input bar is swapped for the delete bar.
        bloodDayAdapter.changeMode(258);
        llInputEditBar.setVisibility(View.GONE);
        rlDelBar.setVisibility(View.VISIBLE);
    }

    private void enterShowMode() {
        // Unchecking here fires the checkbox listener, but the listener ignores it because the box
        // is not pressed.
        if (checkBox.isChecked())
            checkBox.setChecked(false);
        bloodDayAdapter.changeMode(257);
        llInputEditBar.setVisibility(View.VISIBLE);
        rlDelBar.setVisibility(View.GONE);
    }

    private void toast(String s) {
        ToastUtils.showShort(mActivity, s);
    }

    /**
     * The body card shows only while the adapter has rows.
     */
    private void onDataSizeChange() {
        if (bloodDayAdapter.getListSize() > 0)
            cvBody.setVisibility(View.VISIBLE);
        else
            cvBody.setVisibility(View.GONE);
    }

    /**
     * Requests temperature rows for currentDate. With addOne it asks for one row from offset 0;
     * otherwise it asks for a page of ITEMS_ONE_REQUEST rows from the current size. A successful
     * reply is passed to convertData.
     */
    private void getData(String currentDate,final boolean addOne){
        curDate = currentDate;
        String strCurrentTime = Utils.getNowDate("yyyyMMdd");
        // The adapter's fast-note flag is on only when the requested day is today.
        bloodDayAdapter.setShowFastNote(strCurrentTime.equals(curDate));

        mActivity.showLoding();
        HashMap<String ,String> map=new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        map.put("date",curDate);
        map.put("type","11");
        if (addOne){
            //请求一条添加
            map.put("startCount","0");
            map.put("currentCount","1");
        }else {
            //分页请求
            map.put("startCount",""+bloodDayAdapter.getListSize());
            map.put("currentCount",""+ITEMS_ONE_REQUEST);
        }
        MyOkHttp.get().postJsonD(BaseUrl.bodyTemperatureByDayList, map, new GsonResponseHandler<BloodSourceDayBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                toast(error_msg);
                mActivity.dismissLoding();
                // Only paging requests started a load-more animation, so only they finish it. The
                // bind check avoids touching refreshLayout after the view is destroyed.
                if (!addOne && bind != null)
                    refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onGoLogin(int code, String error_msg) {
                // A login-required response only removes the loading indicator.
                mActivity.dismissLoding();
            }

            @Override
            public void netError() {
                toast("netError");
                mActivity.dismissLoding();
                if (!addOne && bind != null)
                    refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onSuccess(int statusCode, BloodSourceDayBean bloodDayBean) {
                mActivity.dismissLoding();
                // Views are unbound once the view is destroyed.
                if (bind == null)
                    return;
                // An HTTP status other than 200, an empty code, or a code other than "0" ends a
                // paging request as failed and adds nothing to the list.
                if (statusCode==200){
                    String code = bloodDayBean.getCode();
                    if (TextUtils.isEmpty(code)){
                        if (!addOne)
                            refreshLayout.finishLoadMore(false);
                        return;
                    }
                    if (code.equals("0")){
                        mData = bloodDayBean.getData();
                        if (!addOne) {
                            // Example: a page of 7 rows is fewer than 20, so load-more is marked
                            // finished with no more data, while a page of 20 allows another load.
                            if (mData.size()<ITEMS_ONE_REQUEST)
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            else
                                refreshLayout.finishLoadMore(true);
                        }
                        convertData(addOne);
                    }else {
                        toast(code);
                        if (!addOne)
                            refreshLayout.finishLoadMore(false);
                    }
                }else {
                    if (!addOne)
                        refreshLayout.finishLoadMore(false);
                    toast(""+statusCode);
                }
            }
        });
    }

    private void convertData(boolean addOne){
        // With nothing fetched and nothing shown, the header stays hidden and the adapter's values
        // are cleared.
        if (mData.isEmpty() && bloodDayBeans.isEmpty()){
            setOnListIsNull(true);
            bloodDayAdapter.clearAllValues();
            return;
        }
            // From the empty row (one item) to records, the whole list changes.
            boolean wasEmpty = bloodDayBeans.isEmpty();
            if (addOne) {
                // Only the first returned row is used. It is put at index 0 and becomes the
                // header.
                BloodSourceDayBean.DataBean dataBean = mData.get(0);
                BloodDayBean bloodDayBean = new BloodDayBean(dataBean.getId(), dataBean.getVal1(), dataBean.getUnit(),
                        dataBean.getDescribe(), dataBean.getMeasureTime(), "");
                bloodDayBeans.add(0, bloodDayBean);
                if (wasEmpty) bloodDayAdapter.notifyDataSetChanged(); else bloodDayAdapter.notifyItemInserted(0);
                setHeadData(bloodDayBeans.get(0));
            } else {
                List<BloodDayBean> parse = new ArrayList<>();
                for (BloodSourceDayBean.DataBean dataBean : mData ){
                    parse.add(new BloodDayBean(dataBean.getId(),dataBean.getVal1(),dataBean.getUnit(),dataBean.getDescribe(),dataBean.getMeasureTime(),""));
                }
                // Example: with 20 rows shown and 7 fetched, the new rows land at positions 20 to
                // 26 and notifyItemRangeInserted(20, 7) is sent.
                int startPosition = bloodDayBeans.size();
                bloodDayBeans.addAll(parse);
                if (wasEmpty) bloodDayAdapter.notifyDataSetChanged(); else bloodDayAdapter.notifyItemRangeInserted(startPosition, parse.size());
                // The header always shows element 0, so appending a page refreshes it with the
                // same first row.
                setHeadData(bloodDayBeans.get(0));
            }

        onDataSizeChange();
    }

    private void setHeadData(BloodDayBean bloodDayBean) {
        // The record time, stored as yyyyMMddHHmmss, is reformatted with the display pattern.
        tvDate.setText(Utils.customFormatDate(bloodDayBean.getDate(), "yyyyMMddHHmmss", getString(R.string.date_formata1)));
        tvBodyTiwenValue.setText(bloodDayBean.getNum());
        setOnListIsNull(false);

        int[] colorArray = new int[]{Color.parseColor("#51b2ff"), Color.parseColor("#9fd044"), Color.parseColor("#ff9441"), Color.parseColor("#f44236"), Color.parseColor("#a72424")};
        // Status codes "1" to "5" select the text and the color at index 0 to 4. Any other status
        // leaves the previous text and color in place.
        switch (bloodDayBean.getStatus()) {
            //体温 1.偏低   2.正常   3.低热  4.中度发热  5.高热
            case "1":
                tvTiwenDec.setText(getString(R.string.piandi));
                tvTiwenDec.setTextColor(colorArray[0]);
                break;
            case "2":
                tvTiwenDec.setText(getString(R.string.normal));
                tvTiwenDec.setTextColor(colorArray[1]);
                break;
            case "3":
                tvTiwenDec.setText(getString(R.string.dire));
                tvTiwenDec.setTextColor(colorArray[2]);
                break;
            case "4":
                tvTiwenDec.setText(getString(R.string.zhongdufare));
                tvTiwenDec.setTextColor(colorArray[3]);
                break;
            case "5":
                tvTiwenDec.setText(getString(R.string.gaore));
                tvTiwenDec.setTextColor(colorArray[4]);
                break;
        }

        // A value that does not parse as a float puts the scale marker at 0.
        float currentValue = getFloatFromString(bloodDayBean.getNum());
        mulView.setCurrentValue(currentValue);
    }

    /**
     * Parses a yyyyMMdd string. Because it uses a ParsePosition, SimpleDateFormat returns null
     * instead of throwing when the text does not match.
     */
    public static Date strToDateLong1(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(strDate, pos);
    }

    /**
     * Converts weight-list rows into temperature rows and remaps describe: "1" stays "1", "2"
     * becomes "3", and anything else becomes "2".
     */
    private List<BloodDayBean> parse(List<WeightBean.DataBean.ListBean> list) {
        ArrayList<BloodDayBean> bloodDayBeans = new ArrayList<>();
        for (WeightBean.DataBean.ListBean listBean : list) {
            String describe;
            String test = listBean.getDescribe();
            switch (test) {
                case "1":
                    describe = "1";
                    break;
                case "2":
                    describe = "3";
                    break;
                default:
                    describe = "2";
                    break;
            }

            bloodDayBeans.add(new BloodDayBean(listBean.getId(), listBean.getVal1(), listBean.getUnit(), describe,
                    listBean.getMeasureTime(), ""));
        }
        return bloodDayBeans;
    }

    /**
     * Example: "36.8" gives 36.8f, while null or "--" lands in the catch and gives 0.
     */
    private float getFloatFromString(String num) {
        float i = 0;
        try {
            i = Float.parseFloat(num);
        } catch (Exception e) {
            i = 0;
        }
        return i;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for this request code with RESULT_OK reloads, so cancelled input changes
        // nothing.
        if (requestCode == CODE_INPUT_WEIGHT && resultCode == Activity.RESULT_OK) {
            // Posting on cvHeader runs the fetch on the UI thread after 300 ms. addOne true
            // fetches one row for curDate and prepends it.
            cvHeader.postDelayed(() -> {
                // 录入完毕体温数据返回，需要隔段时间再重新获取新的服务器数据
                getData(curDate,true);
            }, 300);
        }
    }

    /**
     * true hides the header card; false shows it.
     */
    private void setOnListIsNull(boolean onList) {
        int visibility = onList ? View.GONE : View.VISIBLE;
        cvHeader.setVisibility(visibility);
    }

}
