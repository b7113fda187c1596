/*
 * Screen for recording one blood sugar reading. A linear ruler picks a value from 0.0 to 25.0 in
 * 0.1 steps, a dialog picks the measurement date and time, and a four-column grid picks the
 * measurement period loaded from the server. initData seeds the ruler and date from the launching
 * intent, builds the grid and requests the period list, and the reply preselects one entry. Ruler
 * changes flow through MyFloatDataProvider into the shared data field. Save posts value, period
 * and timestamp to the server, and on success broadcasts two refresh events over EventBus and
 * closes.
 */
package com.welrevel.znzi.business.phy.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.DeviceUtils;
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
import com.welrevel.znzi.business.Mine.adapter.InputTimeAdapter;
import com.welrevel.znzi.business.Mine.bean.BloodDetailsListBean;
import com.welrevel.znzi.business.pay.adapter.GridSpacingItemDecoration;
import com.welrevel.znzi.layoutManager.MyGridLayoutManager;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.widget.DateTimeSelectDialog;

import fy.library.views.linearrulerview.FloatDataProvider;
import fy.library.views.linearrulerview.LinearRulerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class InputBloodSugarActivity extends BaseActivity {

    /**
     * Columns in the period grid, used by both the layout manager and the spacing decoration so
     * the two stay in step.
     */
    private static final int SPAN_COUNT = 4;
    /**
     * Highest loop index in providerFloatData; with steps of 0.1 it yields 251 ruler points, 0.0
     * through 25.0.
     */
    private static final int RULER_MAX_VALUE = 250;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rl_time_rely)
    RelativeLayout rlTimeRely;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.tv_xt_data)
    TextView tvXTData;
    @BindView(R.id.ruler)
    LinearRulerView ruler;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    // 当前选中的数值
    float data;
    /**
     * Raw extras from the launching intent: intentData, under the key "num", is the preset ruler
     * value and intentDate is a yyyyMMdd day; either may be null.
     */
    private String intentData, intentDate;
    /**
     * Current measurement date and time as strings from Utils or the dialog; getSelectDate and
     * getSelectDateSimple concatenate them, so their padding decides the timestamp format.
     */
    private String year, month, day, hour, minute;
    /**
     * Built lazily on the first time-row click and reused afterwards.
     */
    private DateTimeSelectDialog dateTimeSelectDialog;
    private InputTimeAdapter adapter;
    private Unbinder mUnbinder;
    // 状态
    private List<BloodDetailsListBean.BloodListBean> mTimeStatus;
    /**
     * Period chosen in the grid, null until the server reply or a tap sets it; its value and label
     * are sent with the reading.
     */
    private BloodDetailsListBean.BloodListBean bloodListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_blood_sugar);
        // Views are looked up in the layout that was just set, so binding must come after
        // setContentView; the Unbinder is kept for onDestroy.
        mUnbinder = ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses the toolbar as the title bar for the immersive status bar set up in BaseActivity.
        mImmersionBar
                .titleBar(toolbar)
                .init();
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle intentBundle = IntentUtils.getDefault().getIntentBundle(this);
        if (intentBundle != null) {
            intentData = intentBundle.getString("num");
            intentDate = intentBundle.getString(Content.date);
        }

        // Installs the 0.0 to 25.0 point list and the change callback that keeps data and the
        // large label in sync.
        ruler.setData(new MyFloatDataProvider());
        // 判断大于25 或者小于0
        if (StringUtils.isEmpty(intentData)) {
            ruler.setCurrentValue(5.5f);
        } else {
            if (Float.parseFloat(intentData) > 25 || Float.parseFloat(intentData) < 0) {
                this.finish();
                return;
            }
            ruler.setCurrentValue(Float.parseFloat(intentData));
        }
        // With an intent day, the date comes from it but hour and minute come from the clock;
        // otherwise every field is the current time.
        if (!StringUtils.isEmpty(intentDate)) {
            updateDateTime(Utils.getYearForDate(intentDate, "yyyyMMdd"), Utils.getMonthForDate(intentDate, "yyyyMMdd"), Utils.getDayForDate(intentDate, "yyyyMMdd"), Utils.getNowHour(), Utils.getNowMinute());
        } else {
            updateDateTime(Utils.getNowYear(), Utils.getNowMonth(), Utils.getNowDay(), Utils.getNowHour(), Utils.getNowMinute());
        }

        // Empty until the reply to getTimeStatus fills it; the adapter and the click listener both
        // index into this same list.
        mTimeStatus = new ArrayList<>();
        adapter = new InputTimeAdapter(this, mTimeStatus);
        MyGridLayoutManager manager = new MyGridLayoutManager(mContext, SPAN_COUNT);
        manager.setScrollEnabled(false);

        // A tap moves the highlight to pos, redraws every cell and records that period as the one
        // to save; the selection is read from mTimeStatus at pos.
        adapter.setListener((pos, bloodDetailsListBean) -> {
            adapter.setClickPos(pos);
            adapter.notifyDataSetChanged();
            bloodListBean = mTimeStatus.get(pos);
        });

        // Spacing of 17dp, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(
                SPAN_COUNT, DeviceUtils.dip2px(mContext, 17), false));

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Started last so the adapter and the list exist before the asynchronous reply writes to
        // them.
        getTimeStatus();
    }

    /**
     * Stores the chosen date and time and shows them as year/month/day and hour:minute. It also
     * serves as the dialog's selection callback, so its parameter order must match that listener.
     */
    private void updateDateTime(String years, String months, String day, String hour, String minute) {
        this.year = years;
        this.month = months;
        this.day = day;
        this.hour = hour;
        this.minute = minute;

        tvDate.setText(String.format("%1$s/%2$s/%3$s", years, months, day));
        tvTime.setText(String.format("%1$s:%2$s", hour, minute));
    }

    /**
     * Concatenates the fields with no separators and appends the current clock second, since no
     * second is ever chosen.
     */
    private String getSelectDate() {
        return year + month + day + hour + minute + Utils.getNowSecond();
    }
    /**
     * Day-only key carried by the blood_sugar_input_callback event.
     */
    private String getSelectDateSimple() {
        return year + month + day;
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText(R.string.blood_sugar_input_title);
    }

    /**
     * Only the ids listed here get click listeners from the binding.
     */
    @OnClick({R.id.back, R.id.btn_save, R.id.rl_time_rely})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.rlTimeRely: // the 记录时间 row (the binding wires rlTimeRely, not rl_time_rely)
            case R.id.rl_time_rely:
                showSelectTimeDialog();
                break;
            case R.id.btn_save:
                // Saving needs a period: until the list arrives, or if it failed to load, the user
                // gets a hint and nothing is sent.
                if (bloodListBean == null || mTimeStatus.size() <= 0) {
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.blood_sugar_not_load_status_list_hint);
                    return;
                }
                saveBloodValue();    // 保存血糖值
                break;
        }
    }

    private void showSelectTimeDialog() {
        // Created with whatever date and time are current at the first click; later clicks reopen
        // the same dialog.
        if (dateTimeSelectDialog == null) {
            dateTimeSelectDialog = new DateTimeSelectDialog(this, Utils.toInt(year), Utils.toInt(month), Utils.toInt(day), Utils.toInt(hour), Utils.toInt(minute));
            dateTimeSelectDialog.setOnSelectedDateListener(this::updateDateTime);
        }
        dateTimeSelectDialog.show();
    }

    private void getTimeStatus() {
        // User id read from the local ACache store.
        String asString = ACache.get(this).getAsString(Content.userId);

        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, asString);
        map.put("genre", "1");
        MyOkHttp.get().getJson(BaseUrl.getBloodByUserId, map, "", new MyGsonResponseHandler<BloodDetailsListBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, BloodDetailsListBean response) {
                // Only a code of "0" is applied; any other reply leaves the grid as it was.
                if ("0".equals(response.getCode())) {
                    // Cleared and refilled in place rather than replaced, because the adapter and
                    // the click listener were given this instance.
                    mTimeStatus.clear();
                    mTimeStatus.addAll(response.getBloodList());
                    // bloodPresent is 1-based, so "3" selects index 2; that entry becomes both the
                    // highlighted cell and the default period to save.
                    int pos = Integer.parseInt(response.getBloodPresent()) - 1;
                    bloodListBean = mTimeStatus.get(pos);
                    adapter.setClickPos(pos);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void saveBloodValue() {
        // A ruler reading of exactly 0.0 counts as no value entered, as does data before the ruler
        // has reported any change.
        if (data == 0) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.blood_sugar_input_hint_01);
            return;
        } else if (bloodListBean == null && mTimeStatus.size() == 0) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.blood_sugar_input_hint_02);
            return;
        }

        // Both callbacks below dismiss the loading indicator first, so every response path clears
        // it.
        showLoding();
        String asString = ACache.get(this).getAsString(Content.userId);

        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, asString);
        map.put("genre", "1");
        // Sent as the float's string form, for example 6.2f becomes "6.2".
        map.put("bloodSugar", String.valueOf(data));
        map.put("bloodSugarId", bloodListBean.getValue());
        map.put("bloodSugarRemark", bloodListBean.getLabel());
        // The timestamp is built when the request is sent, so its seconds part is the clock second
        // at that moment.
        map.put("measureTime", getSelectDate());
        MyOkHttp.get().postJsonD(BaseUrl.addBloodDetails, map, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dismissLoding();
                try {
                    // Only code 0 counts as saved: a toast, a refresh event carrying the day key,
                    // a second home refresh event, then the screen closes. A reply without an int
                    // code lands in the catch, and the screen stays open with no toast.
                    if (response.getInt("code") == 0) {
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.save_data_success_title);
                        EventBus.getDefault().post(new RefreshEventBean("blood_sugar_input_callback", true, getSelectDateSimple()));
                        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                        finish();
                    } else {
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.save_data_failure_title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields and click listeners set by ButterKnife.bind in onCreate.
        mUnbinder.unbind();
    }

    /**
     * 指定数值范围及与像素对应的数值
     */
    private class MyFloatDataProvider extends FloatDataProvider {

        /**
         * Called by the ruler as the value changes; the value is kept in data for saving and
         * echoed in the large centre label.
         */
        @Override
        public void onValueChange(float value) {
            data = value;
            // 此处用来设定中间大字显示值
            tvXTData.setText(String.valueOf(value));
        }

        @Override
        public List<Float> providerFloatData() {
            List<Float> floats = new ArrayList<>();
            float value = 0;
            // 这里可以指定数值范围
            for (int i = 0; i <= RULER_MAX_VALUE; i++) {
                floats.add(value);
                //增量为0.1,根据需要指定
                value = (i + 1) / 10f;
            }
            return floats;
        }
    }

}
