/*
 * Lets the user create or edit a custom health action and saves it into one JSON array string kept
 * in SharedPreferences under "customBubbles". Each entry holds actionName, actionType, startDate,
 * endDate and a showTime list of {times, status} objects. The intent's "type" extra picks add or
 * edit mode, and its "data" extra, a JSON array whose first element is the action being edited,
 * pre-fills the form. On confirm the stored array is read into a map keyed "name-type" and checked
 * for a duplicate key, then rewritten; an edit replaces the old entry and keeps the statuses of
 * slots still selected.
 */
package com.welrevel.znzi.business.Home.New;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.utils.SharedPreferencesUtils;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;
import com.welrevel.znzi.widget.BirthdaySelectDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomEditBubblesActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;

    /**
     * The checked child's text becomes actionType through the listener set in setListener, so the
     * saved type is always a button label and never an id.
     */
    @BindView(R.id.radioGroupPlan)
    RadioGroup radioGroupPlan;
    @BindView(R.id.btnConfirm)
    TextView btnConfirm;
    @BindView(R.id.et_input)
    EditText etInput;


    // CheckBox
    @BindView(R.id.check_morning)
    CheckBox checkMorning;
    @BindView(R.id.check_forenoon)
    CheckBox checkForenoon;
    @BindView(R.id.check_noon)
    CheckBox checkNoon;
    @BindView(R.id.check_afternoon)
    CheckBox checkAfternoon;
    @BindView(R.id.check_evening)
    CheckBox checkEvening;
    @BindView(R.id.check_night)
    CheckBox checkNight;
    @BindView(R.id.check_late_night)
    CheckBox checkLateNight;

    // RadioButton
    @BindView(R.id.radio_exercise)
    RadioButton radioExercise;
    @BindView(R.id.radio_diet)
    RadioButton radioDiet;
    @BindView(R.id.radio_drink_water)
    RadioButton radioWater;
    @BindView(R.id.radio_other)
    RadioButton radioOther;
    @BindView(R.id.rlStartDate)
    RelativeLayout rlStartDate;
    @BindView(R.id.rlEndDate)
    RelativeLayout rlEndDate;
    @BindView(R.id.tvStartDate)
    TextView tvStartDate;
    @BindView(R.id.tvEndDate)
    TextView tvEndDate;


    // 页面类型 : add - 添加个性化行动  update - 编辑个性化行动
    private String pagesType = "";
    //行动类型
    private String actionType = "其他";
    //初始化数据
    private String jsonArrayData = "";
    //回填数据的行动名称
    private String saveActionName = "";
    //回填数据的行动类型
    private String saveActionType = "";
    //当前时间
    private String nowData = "";
    /**
     * Both hold yyyy-MM-dd strings and are written as they are into the saved entry. They start as
     * today, are overwritten from the edited entry, and change afterwards only when the date
     * dialog accepts a pick.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Log tag for the parsed and saved JSON dumps written by this screen.
     */
    private final String TAG = "CustomEditBubblesActivity";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_bubbles);
        ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initData() {
        super.initData();
        // Today's date in yyyy-MM-dd seeds both range ends, so a new action defaults to a one-day
        // range; in edit mode parseSharedPreferenceAction overwrites these from the stored entry.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        nowData = simpleDateFormat.format(new Date());
        startDate=nowData;
        endDate=nowData;
        tvStartDate.setText(nowData);
        tvEndDate.setText(nowData);

        // Either extra may be null. A null type shows the edit title, and a null data string makes
        // parseSharedPreferenceAction return early, since TextUtils.isEmpty treats null as empty.
        pagesType = getIntent().getStringExtra("type"); // 获取类型
        jsonArrayData = getIntent().getStringExtra("data"); // 获取数据

    }

    @Override
    protected void initView() {
        super.initView();
        //设置页面类型
        centerText.setText("add".equals(pagesType) ? "添加个性化行动" : "编辑个性化行动");
        // Reads pagesType and jsonArrayData, so initData must already have run when initView is
        // called.
        parseSharedPreferenceAction();
    }

    @Override
    protected void setListener() {
        super.setListener();
        back.setOnClickListener(v -> finish());

        // 设置 RadioGroup 监听
        radioGroupPlan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton selectedRadio = group.findViewById(checkedId);
                if (selectedRadio != null) {
                    // A selection with no matching view leaves the previous actionType, which
                    // starts as "其他" so an untouched group still saves a type.
                    actionType = selectedRadio.getText().toString();  // 获取选中的文本
                }
            }
        });
        btnConfirm.setOnClickListener(v -> {
            // Read fresh on every click so the duplicate check and the rewrite both see the latest
            // stored list.
            String getAllDataBubbles = SharedPreferencesUtils.getSharePreference(CustomEditBubblesActivity.this).getString("customBubbles", "");
            Map<String, JSONObject> saveActionMap = loadStoredActions(getAllDataBubbles);
            // 获取用户输入的 actionName 和选中的时间段
            JSONArray currentShowTimeArray = getSelectedTimesAsArray();
            String actionName = etInput.getText().toString().trim();
            if (TextUtils.isEmpty(actionName)) {
                Toast.makeText(this, "请填写您的健康行动", Toast.LENGTH_SHORT).show();
                return;
            }

            // The name check runs first, so an empty name wins the toast even when no slot is
            // selected either.
            if (currentShowTimeArray.length() < 1) {
                Toast.makeText(this, "请选择至少一个时间段", Toast.LENGTH_SHORT).show();
                return;
            }


            // If name and type are unchanged the key is the entry's own key and would always match
            // itself, so only a changed key is checked against the stored map.
            if ("update".equals(pagesType)) {
                // 如果用户修改了名称或类型，且新的键已经存在（说明有重复的计划），提示用户
                if ((!actionName.equals(saveActionName) || !actionType.equals(saveActionType))) {
                    if (saveActionMap.containsKey(actionName + "-" + actionType)) {

                        Toast.makeText(this, "已添加相同名称计划的行动,请重新编辑", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            } else {
                // 新增时键必须唯一
                if (saveActionMap.containsKey(actionName + "-" + actionType)) {
                    Toast.makeText(this, "已添加相同名称计划的行动,请重新编辑", Toast.LENGTH_SHORT).show();
                    return;
                }
            }


            JSONArray regionUserList = null;
            try {
                JSONObject userJson = new JSONObject();
                userJson.put("actionName", actionName);
                userJson.put("actionType", actionType);
                userJson.put("startDate", startDate);
                userJson.put("endDate", endDate);

                // Add mode re-parses the raw stored string and appends, so existing entries keep
                // their order and entries that share a key are not merged.
                if ("add".equals(pagesType)) {
                    // 获取缓存的数据
                    if (TextUtils.isEmpty(getAllDataBubbles)) {
                        regionUserList = new JSONArray();
                    } else {
                        regionUserList = new JSONArray(getAllDataBubbles);
                    }
                    userJson.put("showTime", currentShowTimeArray);
                    regionUserList.put(userJson); // 添加新行动对象
                } else {
                    // When the original key is still stored, it is removed, the new key added, and
                    // the whole array rebuilt from map values. HashMap iteration order means the
                    // saved order can differ from before, and stored entries sharing a key
                    // collapse to the last one parsed.
                    if (saveActionMap.containsKey(saveActionName + "-" + saveActionType)) {
                        regionUserList = new JSONArray();
                        // Statuses are carried from the old entry for slots still ticked; ticked
                        // slots new to this edit get "未完成" and unticked ones are dropped.
                        JSONArray getTimeData = mergeShowTimeData(saveActionMap.get(saveActionName + "-" + saveActionType), getSelectedTimesAsString());
                        userJson.put("showTime", getTimeData);
                        Log.i(TAG, "合并的 times：" + getTimeData.toString());

                        saveActionMap.remove(saveActionName + "-" + saveActionType);
                        saveActionMap.put(actionName + "-" + actionType, userJson);
                        // 组装
                        for (JSONObject action : saveActionMap.values()) {
                            regionUserList.put(action);
                        }


                    } else {
                        // 缓存中无原行动时按新增保存
                        regionUserList = TextUtils.isEmpty(getAllDataBubbles) ? new JSONArray() : new JSONArray(getAllDataBubbles);
                        userJson.put("showTime", currentShowTimeArray);
                        regionUserList.put(userJson);
                    }
                }


                ToastUtils.showShort(this, "添加成功!");
                Log.i(TAG, "保存的数据：" + regionUserList.toString());
                // Reached only after every JSON step succeeded, so a JSONException leaves the
                // stored string untouched.
                SharedPreferencesUtils.getSharePreference(CustomEditBubblesActivity.this).edit().putString("customBubbles", regionUserList.toString()).apply();
                finish();
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }


        });
        // "0" edits the start date and "1" the end date; showSelectTimeDialog compares against
        // these strings.
        rlStartDate.setOnClickListener(v -> showSelectTimeDialog("0"));
        rlEndDate.setOnClickListener(v -> showSelectTimeDialog("1"));
    }

    //初始化入参
    private void parseSharedPreferenceAction() {
        if (TextUtils.isEmpty(jsonArrayData)) return;
        try {
            JSONArray actionsArray = new JSONArray(jsonArrayData);
            // Only index 0 is read; an empty array makes getJSONObject throw, which becomes a
            // RuntimeException and stops the screen.
            JSONObject actionContent = actionsArray.getJSONObject(0);
            // 从解析后的 JSON 对象中获取 actionName、actionType 和 showTime
            Log.i(TAG,"解析当前数据 actionContent："+actionContent);
            // optString yields "" for a missing key, so an entry without name or type gives
            // saveActionName-saveActionType the key "-".
            saveActionName = actionContent.optString("actionName");
            saveActionType = actionContent.optString("actionType");
            startDate = actionContent.optString("startDate");
            endDate = actionContent.optString("endDate");
            Log.i(TAG,"解析当前数据 startDate："+actionContent.optString("startDate")+"===endDate"+ actionContent.optString("endDate"));

            // A missing date leaves the label at today while the field itself becomes empty, and
            // the date dialog then applies no range check against that end.
            if(!TextUtils.isEmpty(startDate))
                tvStartDate.setText(startDate);
            if(!TextUtils.isEmpty(endDate))
                tvEndDate.setText(endDate);

            JSONArray showTimeArray = actionContent.optJSONArray("showTime");
            Log.i(TAG,"解析当前数据 showTime："+showTimeArray);
            if (showTimeArray != null && showTimeArray.length() > 0) {
                for (int i = 0; i < showTimeArray.length(); i++) {
                    JSONObject timeObject = showTimeArray.getJSONObject(i);
                    Log.i(TAG,"解析当前数据 timeObject："+timeObject.optString("times"));

                    // Each stored slot label ticks its matching checkbox; labels outside the seven
                    // fixed texts are ignored.
                    String time = timeObject.optString("times");
                    switch (time) {
                        case "早晨":
                            checkMorning.setChecked(true);
                            break;
                        case "上午":
                            checkForenoon.setChecked(true);
                            break;
                        case "中午":
                            checkNoon.setChecked(true);
                            break;
                        case "下午":
                            checkAfternoon.setChecked(true);
                            break;
                        case "傍晚":
                            checkEvening.setChecked(true);
                            break;
                        case "晚上":
                            checkNight.setChecked(true);
                            break;
                        case "夜间":
                            checkLateNight.setChecked(true);
                            break;
                    }
                }
            }
            // 显示在编辑框和选择框中
            etInput.setText(saveActionName);

            // An empty stored type keeps the default "其他", which the switch maps to radioOther
            // like any unknown type.
            if (!TextUtils.isEmpty(saveActionType)) actionType = saveActionType;
            switch (actionType) {
                case "运动":
                    radioExercise.setChecked(true);
                    break;
                case "饮食":
                    radioDiet.setChecked(true);
                    break;
                case "喝水":
                    radioWater.setChecked(true);
                    break;
                default:
                    radioOther.setChecked(true);
                    break;
            }


        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    // 定义 getter 方法来获取选中的多选项
    private List<String> getSelectedTimesAsString() {
        // Fixed label texts in checkbox order; used only in edit mode as the list of slots to
        // merge with old statuses.
        List<String> showTimeArray = new ArrayList<>();
        if (checkMorning.isChecked()) showTimeArray.add("早晨");
        if (checkForenoon.isChecked()) showTimeArray.add("上午");
        if (checkNoon.isChecked()) showTimeArray.add("中午");
        if (checkAfternoon.isChecked()) showTimeArray.add("下午");
        if (checkEvening.isChecked()) showTimeArray.add("傍晚");
        if (checkNight.isChecked()) showTimeArray.add("晚上");
        if (checkLateNight.isChecked()) showTimeArray.add("夜间");
        return showTimeArray;
    }

    // 定义 getter 方法来获取选中的多选项
    private JSONArray getSelectedTimesAsArray() {
        // Builds new {times, status} objects from each ticked checkbox's displayed text, all with
        // status "未完成"; used for the empty-selection check and for new entries.
        JSONArray showTimeArray = new JSONArray();
        if (checkMorning.isChecked()) {
            try {
                JSONObject regionJson = new JSONObject();
                regionJson.put("times", checkMorning.getText().toString());
                regionJson.put("status", "未完成");
                showTimeArray.put(regionJson);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        if (checkForenoon.isChecked()) {
            try {
                JSONObject regionJson = new JSONObject();
                regionJson.put("times", checkForenoon.getText().toString());
                regionJson.put("status", "未完成");
                showTimeArray.put(regionJson);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        if (checkNoon.isChecked()) {
            try {
                JSONObject regionJson = new JSONObject();
                regionJson.put("times", checkNoon.getText().toString());
                regionJson.put("status", "未完成");
                showTimeArray.put(regionJson);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        if (checkAfternoon.isChecked()) {
            try {
                JSONObject regionJson = new JSONObject();
                regionJson.put("times", checkAfternoon.getText().toString());
                regionJson.put("status", "未完成");
                showTimeArray.put(regionJson);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        if (checkEvening.isChecked()) {
            try {
                JSONObject regionJson = new JSONObject();
                regionJson.put("times", checkEvening.getText().toString());
                regionJson.put("status", "未完成");
                showTimeArray.put(regionJson);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        if (checkNight.isChecked()) {
            try {
                JSONObject regionJson = new JSONObject();
                regionJson.put("times", checkNight.getText().toString());
                regionJson.put("status", "未完成");
                showTimeArray.put(regionJson);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        if (checkLateNight.isChecked()) {
            try {
                JSONObject regionJson = new JSONObject();
                regionJson.put("times", checkLateNight.getText().toString());
                regionJson.put("status", "未完成");
                showTimeArray.put(regionJson);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        return showTimeArray;
    }


    /**
     * Created on first use and then reused for both start and end picks.
     */
    private BirthdaySelectDialog birthdaySelectDialog;

    /**
     * 开始和结束 时间选择
     *
     * @param dateType 0：开始时间 1:结束时间
     */
    private void showSelectTimeDialog(String dateType) {
        // Only the first opening seeds the dialog, from startDate for "0" or endDate for "1",
        // falling back to today. That seed also replaces nowData, so later openings reuse the
        // first position.
        if (birthdaySelectDialog == null) {
            Pattern pattern = Pattern.compile("^\\d{4}(-\\d{2}){2}$");
            if ("0".equals(dateType)) {
                nowData = TextUtils.isEmpty(startDate) ? nowData : startDate;
            }
            if ("1".equals(dateType)) {
                nowData = TextUtils.isEmpty(endDate) ? nowData : endDate;
            }

            // A seed such as "2024-03-05" splits into 2024, 3 and 5 for the dialog; any other
            // shape opens the dialog at its own default.
            if (pattern.matcher(nowData).find()) {
                String[] split = nowData.split("-");
                birthdaySelectDialog = new BirthdaySelectDialog(this, Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
            } else {
                birthdaySelectDialog = new BirthdaySelectDialog(this);
            }
            // Caps the latest date the dialog lets the user reach, given in yyyyMMdd form.
            birthdaySelectDialog.setEndDate("20350101");
        }
        // Re-registered on every call, so the reused dialog reports to the dateType of the current
        // tap.
        birthdaySelectDialog.setOnBirthdayConfirmListener((year, month, day) -> {
            // Each callback value loses its final character before use; a trimmed month "3" pads
            // to "03", so the field stores "2024-03-05" and the label gets "20240305" for
            // formatting.
            String setYear = year.substring(0, year.length() - 1);
            String setMonth = formatSingleDigit(month.substring(0, month.length() - 1));
            String setDay = formatSingleDigit(day.substring(0, day.length() - 1));
            String formatDate = String.format("%s-%s-%s", setYear, setMonth, setDay);
            if ("0".equals(dateType)) {
                if(TextUtils.isEmpty(endDate)){
                    tvStartDate.setText(DateSwitchUtils.getStandardDateByLong(this, setYear + setMonth + setDay, DateSwitchType.LONG));
                    startDate = formatDate;
                }else{
                    // A new start is kept only when compareDates(newStart, endDate) is true;
                    // otherwise a toast shows and the old start stays.
                    if(DateSwitchUtils.compareDates(formatDate,endDate)){
                        tvStartDate.setText(DateSwitchUtils.getStandardDateByLong(this, setYear + setMonth + setDay, DateSwitchType.LONG));
                        startDate = formatDate;
                    }else{
                        ToastUtils.showShort(this,"请选择正确格式日期");
                    }
                }
            }else{
                if(TextUtils.isEmpty(startDate)){
                    tvEndDate.setText(DateSwitchUtils.getStandardDateByLong(this, setYear + setMonth + setDay, DateSwitchType.LONG));
                    endDate = formatDate;
                }else{
                    // Same rule from the other side: the end is kept only when
                    // compareDates(startDate, newEnd) is true, with no check when no start is set.
                    if(DateSwitchUtils.compareDates(startDate,formatDate)){
                        tvEndDate.setText(DateSwitchUtils.getStandardDateByLong(this, setYear + setMonth + setDay, DateSwitchType.LONG));
                        endDate = formatDate;
                    }else{
                        ToastUtils.showShort(this,"请选择正确格式日期");
                    }
                }
            }

        });
        birthdaySelectDialog.show();
    }

    //月或日补全
    private String formatSingleDigit(String value) {
        // Pads only single characters, so "7" becomes "07" and "12" is returned unchanged.
        return value.length() == 1 ? "0" + value : value;
    }

    /**
     * 合并 times，保留旧的 status，并更新新的 times
     *
     * @param oldData    旧数据
     * @param newTimes   新的 times（仅时间段）
     * @return 合并后的 showTime 数据
     */
    private JSONArray mergeShowTimeData(JSONObject oldData, List<String> newTimes) throws JSONException {
        // Example: old showTime [{早晨, S}] and new times [早晨, 中午] give [{早晨, S}, {中午, 未完成}], and
        // old slots missing from newTimes are dropped.
        JSONArray mergedArray = new JSONArray();
        Map<String, String> statusMap = new HashMap<>();

        // 读取旧的 `status`
        if (oldData != null) {
            JSONArray oldShowTimeArray = oldData.optJSONArray("showTime");
            if (oldShowTimeArray != null) {
                for (int j = 0; j < oldShowTimeArray.length(); j++) {
                    JSONObject showTimeObject = oldShowTimeArray.getJSONObject(j);
                    // getString throws if an old slot lacks times or status; the exception reaches
                    // the confirm handler and becomes a RuntimeException.
                    statusMap.put(showTimeObject.getString("times"), showTimeObject.getString("status"));
                }
            }
        }

        // 遍历新的 `times`，保留旧的 `status`
        for (String timeStr : newTimes) {
            JSONObject timeObject = new JSONObject();
            timeObject.put("times", timeStr);
            timeObject.put("status", statusMap.containsKey(timeStr) ? statusMap.get(timeStr) : "未完成"); // 旧状态或默认"未完成"
            mergedArray.put(timeObject);
        }

        return mergedArray;
    }

    private void showDeleteDialog(int position) {
    }

    /**
     * 将字符串转换为 Map
     *
     * @param json JSON 字符串
     * @return Map<String, JSONObject>
     */
    private Map<String, JSONObject> loadStoredActions(String json) {
        // A malformed array is only logged: the map then holds whatever entries were read before
        // the failure, possibly none. Entries sharing a name-type key keep the later one.
        Map<String, JSONObject> actionMap = new HashMap<>();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    // 用 actionName 和 actionType 作为唯一标识符
                    String uniqueKey = obj.optString("actionName", "") + "-" + obj.optString("actionType", "");
                    actionMap.put(uniqueKey, obj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return actionMap;
    }

}
