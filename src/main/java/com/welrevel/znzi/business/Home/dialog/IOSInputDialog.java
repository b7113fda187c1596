/*
 * Wraps a plain Dialog with a text input and an optional tools section for choosing a plan (radio
 * group) and time-of-day slots (check boxes). The constructor inflates and wires every view at
 * once, so all setters act on the views immediately. In plain mode Confirm passes the trimmed
 * input to the listener and closes. In tools mode, enabled through setToolsVisible(1, ...),
 * Confirm runs handleSelection, which validates the input against the action JSON and, when
 * accepted, saves content, plan and times under the bubble* preference keys. loadSavedData reads
 * those keys back to restore the selections, and Cancel in tools mode clears them.
 */
package com.welrevel.znzi.business.Home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.SharedPreferencesUtils;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IOSInputDialog {

    private Dialog dialog;
    private View inflate;
    private TextView tvTitle;
    private TextView tvMessage;
    private EditText etInput;
    private TextView tvCancel;
    private TextView tvConfirm;

    private RadioButton radioExercise,radioDiet,radioWater;

    private RadioGroup radioGroupPlan;
    private ImageView ivClose;
    /**
     * Tools mode is on only when this equals 1; any other value behaves as plain input mode,
     * because every check compares against 1.
     */
    private int isVisibleTools=0;
    private Context context;

    /**
     * Array handed in by setToolsVisible; it stays null until that call.
     */
    private JSONArray actionJsonArrayComplete;

    /**
     * JSON array text handed in by setToolsVisible; while it is empty, isGeneratedByAI returns
     * false without parsing.
     */
    private String actionJson="";

    private LinearLayout llTools;
    /**
     * All views exist once the constructor returns, so setters may be chained right after it.
     */
    public IOSInputDialog(Context context) {
        this.context = context;
        initDialog();
    }

    /**
     * Seven time-slot boxes; their display texts are what getSelectedTimesAsString joins and
     * loadSavedData matches.
     */
    private CheckBox checkEvening,checkMorning,checkAfternoon,checkForenoon,checkNoon,checkNight,checkLateNight;


    // 初始化dialog
    private void initDialog() {
        // 创建dialog
        dialog = new Dialog(context);
        // 加载xml布局为view
        inflate = LayoutInflater.from(context).inflate(R.layout.layout_input_dialog, null);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // 设置窗口参数
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Dialog width is 80% of the screen width, e.g. a 1080 px wide display gives 864 px.
            int screenWidth = getAppScreenWidth();
            lp.width = (int) (screenWidth * 0.8);
            dialogWindow.setAttributes(lp);
            // The transparent window background leaves only the inflated layout's own background
            // visible.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // 查找控件
        tvTitle = inflate.findViewById(R.id.tv_title);
        tvMessage = inflate.findViewById(R.id.tv_message);
        etInput = inflate.findViewById(R.id.et_input);
        tvCancel = inflate.findViewById(R.id.tv_cancel);
        tvConfirm = inflate.findViewById(R.id.tv_confirm);
        ivClose = inflate.findViewById(R.id.iv_close);
        llTools = inflate.findViewById(R.id.llTools);
        radioExercise = inflate.findViewById(R.id.radio_exercise);

        radioDiet = inflate.findViewById(R.id.radio_diet);
        radioWater = inflate.findViewById(R.id.radio_drink_water);
        // radioOther is declared further down; it starts checked so a plan is selected before any
        // saved state is restored.
        radioOther = inflate.findViewById(R.id.radio_other);
        radioOther.setChecked(true);

        radioGroupPlan = inflate.findViewById(R.id.radioGroupPlan);

        checkMorning = inflate.findViewById(R.id.check_morning); // 早晨
        checkForenoon = inflate.findViewById(R.id.check_forenoon); // 上午
        checkNoon = inflate.findViewById(R.id.check_noon); // 中午
        checkAfternoon = inflate.findViewById(R.id.check_afternoon); // 下午
        checkEvening = inflate.findViewById(R.id.check_evening); // 傍晚
        checkNight = inflate.findViewById(R.id.check_night); // 晚上
        checkLateNight = inflate.findViewById(R.id.check_late_night); // 夜间

        // The close icon dismisses without calling the listener and without clearing the saved
        // bubble values, unlike Cancel.
        ivClose.setOnClickListener(v -> {
            dismiss();
        });
        // 取消
        tvCancel.setOnClickListener(v -> {
            // Cancel in tools mode wipes the three saved values, so the next loadSavedData finds
            // empty strings and falls back to radioOther with no slots checked.
            if (isVisibleTools == 1) {
                SharedPreferencesUtils.getSharePreference(context)
                        .edit()
                        .putString("bubbleContent", "")
                        .apply();
                SharedPreferencesUtils.getSharePreference(context)
                        .edit()
                        .putString("bubblePlan", "")
                        .apply();
                SharedPreferencesUtils.getSharePreference(context)
                        .edit()
                        .putString("bubbleShowTime", "")
                        .apply();
            }
            // The listener receives the trimmed text even on cancel.
            if (listener != null) {
                listener.onCancel(etInput.getText().toString().trim());
            }
            dismiss();
        });
        // 确认
        tvConfirm.setOnClickListener(v -> {
            // Without a listener, Confirm does nothing and the dialog stays open.
            if (listener != null) {
                // In tools mode handleSelection decides whether to dismiss; a failed check leaves
                // the dialog open with a toast.
                if (isVisibleTools == 1) {
                    handleSelection(inflate);
                } else {
                    listener.onConfirm(etInput.getText().toString().trim());
                    dismiss();
                }
            }
        });
    }

    /**
     * Restores the plan and slot choices saved by handleSelection, and runs on every
     * setToolsVisible call. resetCheckBox goes first so slots checked in an earlier call don't
     * linger when the saved list is shorter.
     */
    private void loadSavedData() {
        // 清除所有选中状态
        resetCheckBox();
        // 从 SharedPreferences 中读取保存的数据
        String savedPlan = SharedPreferencesUtils.getSharePreference(context)
                .getString("bubblePlan", "");
        Log.i("IOSInputDialog", "savedPlan:" + savedPlan);

        String savedTimes = SharedPreferencesUtils.getSharePreference(context)
                .getString("bubbleShowTime", "");
        Log.i("IOSInputDialog", "savedTimes:" + savedTimes);
        // 根据保存的 plan 设置选中的 RadioButton
        switch (savedPlan) {
            // These labels must equal the radio buttons' display texts, since getSelectedPlan
            // saves the checked button's text. Any other value, including the empty default,
            // selects radioOther.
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

        // 根据保存的 times 设置选中的 CheckBoxes
        if (!savedTimes.isEmpty()) {
            // Splitting on commas mirrors the join in getSelectedTimesAsString; e.g. a saved
            // morning and noon pair checks just those two boxes.
            String[] timesArray = savedTimes.split(",");
            for (String time : timesArray) {
                // Pieces that match no slot label are ignored.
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
    }

    /**
     * Also clears the radio group, so no plan is selected until loadSavedData picks one.
     */
    private void resetCheckBox() {
        radioGroupPlan.clearCheck();
        checkMorning.setChecked(false);
        checkForenoon.setChecked(false);
        checkNoon.setChecked(false);
        checkNight.setChecked(false);
        checkEvening.setChecked(false);
        checkAfternoon.setChecked(false);
        checkLateNight.setChecked(false);
    }

    private boolean isDuplicateAction(String plan, String actionName, String actionTime) {
        try {
            if (actionJsonArrayComplete.length() > 0 && actionJsonArrayComplete != null) {
                JSONObject lastElement = actionJsonArrayComplete.getJSONObject(actionJsonArrayComplete.length() - 1);
                if (lastElement.has("行动目标执行情况")) {
                    JSONArray sx = lastElement.getJSONArray("行动目标执行情况");
                    for (int i = 0; i < sx.length(); i++) {
                        JSONObject sxItem = new JSONObject(sx.getString(i));
                        if ((plan + "-" + actionName).equals(sxItem.getString("行动名称"))) {
                            if (actionTime.equals(SharedPreferencesUtils.getSharePreference(context)
                                    .getString("bubbleShowTime", ""))) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                    }
                    return false;
                }
            }
            return false;
        } catch (JSONException e) {
            Log.e("IOSInputDialog", "Error parsing JSON", e);
            Toast.makeText(context, "发生错误，请稍后重试", Toast.LENGTH_SHORT).show();
            return true;
        }
    }

    /**
     * Looks for the first action whose 目标类型 equals the plan and whose 量化指标 equals the typed name.
     * Only that first match decides the result, and no later entries are examined.
     */
    private boolean isGeneratedByAI(String plan, String actionName, String actionTime) {
        if (TextUtils.isEmpty(actionJson)) {
            return false;
        }
        try {
            JSONArray jsonArray = new JSONArray(actionJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject action = jsonArray.getJSONObject(i);
                String targetType = action.optString("目标类型");
                String quantifiedIndicator = action.optString("量化指标", "");
                if (quantifiedIndicator.equals(actionName) && targetType.equals(plan)) {
                    // This is a substring test on the comma-joined times, so the current period
                    // matches if it appears anywhere in that string.
                    if (actionTime.contains(DateSwitchUtils.getCurrentTimePeriod())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        } catch (JSONException e) {
            // A parse failure returns true, which makes handleSelection refuse the save after the
            // toast.
            Log.e("IOSInputDialog", "Error parsing action JSON", e);
            Toast.makeText(context, "发生错误，请稍后重试", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Checks run in a fixed order: empty name, then a match against the action JSON, then no slot
     * chosen. Each failure shows a toast and returns, leaving the dialog open with nothing saved.
     */
    private void handleSelection(View dialogView) {
        String plan = getSelectedPlan(dialogView);
        String times = getSelectedTimesAsString();
        String actionName = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(actionName)) {
            Toast.makeText(context, "请填写您的健康行动", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isGeneratedByAI(plan, actionName, times)) {
            Toast.makeText(context, "AI教练已为您生成行动目标，请勿重复填写...", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(times)) {
            Toast.makeText(context, "请选择至少一个时间段", Toast.LENGTH_SHORT).show();
            return;
        }
        // apply updates the in-memory preferences at once, so a later loadSavedData sees these
        // values before they reach disk.
        SharedPreferencesUtils.getSharePreference(context)
                .edit()
                .putString("bubbleContent", etInput.getText().toString().trim())
                .apply();
        SharedPreferencesUtils.getSharePreference(context)
                .edit()
                .putString("bubblePlan", plan)
                .apply();
        SharedPreferencesUtils.getSharePreference(context)
                .edit()
                .putString("bubbleShowTime", times)
                .apply();
        // The listener is non-null here, because the Confirm handler calls this method only after
        // checking it.
        listener.onConfirm(etInput.getText().toString().trim());
        dismiss();
    }

    /**
     * Returns the checked button's text, or an empty string when none is checked (e.g. right after
     * clearCheck).
     */
    private String getSelectedPlan(View dialogView) {
        int selectedId = radioGroupPlan.getCheckedRadioButtonId();
        // RadioGroup reports -1 when no button is checked.
        if (selectedId != -1) {
            RadioButton radioButton = dialogView.findViewById(selectedId);
            return radioButton.getText().toString();
        }
        return "";
    }

    /**
     * Labels are appended in a fixed order, morning through late night, whatever order the user
     * ticked them. E.g. with only the noon and night boxes ticked, the result is those two texts
     * joined by one comma.
     */
    private String getSelectedTimesAsString() {
        StringBuilder selectedTimes = new StringBuilder();
        if (checkMorning.isChecked()) {
            selectedTimes.append(checkMorning.getText().toString()).append(",");
        }
        if (checkForenoon.isChecked()) {
            selectedTimes.append(checkForenoon.getText().toString()).append(",");
        }
        if (checkNoon.isChecked()) {
            selectedTimes.append(checkNoon.getText().toString()).append(",");
        }
        if (checkAfternoon.isChecked()) {
            selectedTimes.append(checkAfternoon.getText().toString()).append(",");
        }
        if (checkEvening.isChecked()) {
            selectedTimes.append(checkEvening.getText().toString()).append(",");
        }
        if (checkNight.isChecked()) {
            selectedTimes.append(checkNight.getText().toString()).append(",");
        }
        if (checkLateNight.isChecked()) {
            selectedTimes.append(checkLateNight.getText().toString()).append(",");
        }
        // Drops the single trailing comma; the length check keeps an empty builder from being
        // indexed.
        if (selectedTimes.length() > 0 && selectedTimes.lastIndexOf(",") == selectedTimes.length() - 1) {
            selectedTimes.deleteCharAt(selectedTimes.length() - 1);
        }

        return selectedTimes.toString();
    }


    /**
     * Default plan choice used by the constructor and by loadSavedData's fallback.
     */
    private RadioButton radioOther;

    // 设置标题
    public IOSInputDialog setTitle(String title) {
        // Takes effect at once, because the views already exist from the constructor.
        tvTitle.setText(title);
        return this;
    }


    // 设置消息
    public IOSInputDialog setMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    // 设置取消文本
    public IOSInputDialog setCancle(String cancle) {
        tvCancel.setText(cancle);
        return this;
    }

    // 设置输入框文本
    public IOSInputDialog setHint(String hint) {
        // Fills the field with real text rather than a hint, so onConfirm returns it unless
        // edited. The cursor moves to the end, and hint must be non-null because its length is
        // read.
        etInput.setText(hint);
        etInput.setSelection(hint.length());
        etInput.setFocusable(true);
        return this;
    }

    // 设置输入类型
    public IOSInputDialog setInputType(int inputType) {
        etInput.setInputType(inputType);
        return this;
    }


    // 设置是否可取消
    public IOSInputDialog setCancelable(boolean cancelable) {
        // A back-key close goes through the wrapped dialog directly, so neither listener method
        // runs.
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * Disabling blocks typing but not the buttons.
     */
    public IOSInputDialog setEditable(boolean enabled) {
        etInput.setEnabled(enabled);
        return this;
    }

    // 设置按钮点击事件监听器
    public IOSInputDialog setOnInputDialogClickListener(OnInputDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    // 显示dialog
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    // 关闭dialog
    public void dismiss() {
        // The keyboard is hidden first, while the input still belongs to a showing window.
        if (dialog != null) {
            hideSoftInput();
            dialog.dismiss();
        }
    }

    // 按钮点击事件监听器接口
    public interface OnInputDialogClickListener {
        void onConfirm(String input);

        void onCancel(String input);
    }

    private OnInputDialogClickListener listener;

    public void hideSoftInput() {
        if (etInput != null && context != null) {
            // A flag of 0 hides the keyboard without extra conditions.
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        }
    }

    // 获取屏幕宽度
    private static int getAppScreenWidth() {
        // Falls back to -1 when no window manager is available; the size is read from the default
        // display in pixels.
        int screenWidth = -1;
        WindowManager windowManager = (WindowManager) GlobalApp.getInstanceContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Point point = new Point();
            windowManager.getDefaultDisplay().getSize(point);
            screenWidth = point.x;
        }
        return screenWidth;
    }

    /**
     * A visible value of 1 turns on tools mode and shows the tools row. The two JSON values are
     * stored for later checks, and loadSavedData then restores the last saved plan and slots.
     */
    public IOSInputDialog setToolsVisible(int visible, String actionJson, JSONArray jsonArray) {
        isVisibleTools = visible;
        llTools.setVisibility(visible == 1 ? View.VISIBLE : View.GONE);
        this.actionJson = actionJson;
        actionJsonArrayComplete = jsonArray;
        loadSavedData(); // 加载保存的数据
        return this;
    }
}
