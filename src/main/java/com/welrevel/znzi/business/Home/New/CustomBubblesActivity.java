/*
 * Lists user-defined actions stored as a JSON array string under the shared-preferences key
 * customBubbles, and lets the user add, edit or delete them. onResume rebuilds actionItems from
 * that string each time, so any change written to the key while the screen was away shows on
 * return. Adding opens the editor with type add. Confirming an item serialises it into a
 * one-element array passed as data with type update. Deleting asks first, rewrites storage without
 * the item's name-type key and removes the row. Adapter callback positions are used directly as
 * indexes into actionItems.
 */
package com.welrevel.znzi.business.Home.New;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.business.Home.New.ActionItemAdapter.ActionItem;
import com.welrevel.znzi.business.Home.dialog.ConfrimTipDialog;
import com.welrevel.znzi.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomBubblesActivity extends BaseActivity implements ActionItemAdapter.OnItemClickListener {

    private final String TAG = CustomBubblesActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvConfrim)
    TextView tvConfrim;

    /**
     * Rebuilt on every onResume and indexed by the adapter's positions, so it must stay in the
     * same order as the rows shown.
     */
    private List<ActionItem> actionItems;
    private ActionItemAdapter actionItemAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_bubbles);
        ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void setListener() {
        super.setListener();
        back.setOnClickListener(view -> finish());
        // The toolbar's right text doubles as the add button, and the editor learns it is a new
        // entry from the type extra.
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("新增");
        rightText.setOnClickListener(view -> {
            startActivity(new Intent(CustomBubblesActivity.this, CustomEditBubblesActivity.class).putExtra("type", "add"));
        });
    }

    @Override
    protected void initData() {
        super.initData();
        actionItems = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading here rather than in onCreate keeps the list in line with storage after
        // returning from the editor or any other screen.
        ParseLocalDataToBubbles();
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText("个性化行动");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        actionItemAdapter = new ActionItemAdapter(this, this);
        recyclerView.setAdapter(actionItemAdapter);
    }


    /**
     * Parses the customBubbles string into ActionItem objects. Each array element supplies name,
     * type, seven time-of-day flags, its showTime list, start and end dates and excuteNum. An
     * empty or absent value leaves actionItems empty, and malformed JSON is rethrown as a
     * RuntimeException.
     */
    private void ParseLocalDataToBubbles() {
        if (actionItems != null) {
            actionItems.clear();
        }
        String loaclBubbles = SharedPreferencesUtils.getSharePreference(this).getString("customBubbles", "");
        Log.i(TAG, "获取本地存储 loaclBubbles：" + loaclBubbles);
        if (!TextUtils.isEmpty(loaclBubbles)) {
            try {
                JSONArray jsonArray = new JSONArray(loaclBubbles);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject actionObject = jsonArray.getJSONObject(i);
                    List<ActionItem.ShowTime> times = new ArrayList<>();
                    JSONArray showTimeArray = actionObject.optJSONArray("showTime");
                    for (int j = 0; j < showTimeArray.length(); j++) {
                        JSONObject timeObject = showTimeArray.getJSONObject(j);
                        // Unlike the flag checks, these reads use getString, so an entry missing
                        // times or status throws JSONException.
                        times.add(new ActionItem.ShowTime(timeObject.getString("times"), timeObject.getString("status")));
                    }
                    // 创建 ActionItem 对象
                    ActionItem actionItem = new ActionItem(
                            actionObject.optString("actionName", ""),
                            actionObject.optString("actionType", ""),
                            isTimeFlagSet(actionObject, "早晨"),
                            isTimeFlagSet(actionObject, "上午"),
                            isTimeFlagSet(actionObject, "中午"),
                            isTimeFlagSet(actionObject, "下午"),
                            isTimeFlagSet(actionObject, "傍晚"),
                            isTimeFlagSet(actionObject, "晚上"),
                            isTimeFlagSet(actionObject, "夜间")
                    );
                    actionItem.setShowTime(times);



                    // 设置其他属性
                    actionItem.setStartDate(actionObject.optString("startDate"));
                    actionItem.setEndDate(actionObject.optString("endDate"));
                    actionItem.setExcuteNum(actionObject.optString("excuteNum"));

                    actionItems.add(actionItem);
                    // The adapter is handed the list after each element is added, so it holds the
                    // full list once the loop ends.
                    actionItemAdapter.setActionItems(actionItems);
                }

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Reports whether any showTime entry has a times value equal to timeFlag, rescanning the array
     * for each flag. For example, a showTime with one entry whose times is 上午 yields true only for
     * the 上午 call and false for the other six labels. A missing showTime array gives false.
     */
    private boolean isTimeFlagSet(JSONObject jsonObject, String timeFlag) {
        JSONArray showTimeArray = jsonObject.optJSONArray("showTime");
        if (showTimeArray != null) {
            for (int j = 0; j < showTimeArray.length(); j++) {
                try {
                    JSONObject timeObject = showTimeArray.getJSONObject(j);
                    if (timeObject.getString("times").equals(timeFlag)) {
                        return true; // 如果找到匹配的 timeFlag，返回 true
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return false; // 如果没有匹配的 timeFlag，返回 false
    }

    /**
     * Row taps are ignored; editing goes through onConfirm and removal through onDeleteClick.
     */
    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onDeleteClick(int position) {
        showDeleteDialog(position);
    }



    /**
     * Rebuilds the item in the same JSON shape the list is loaded from, plus selectTimes, and
     * wraps it in an array so the editor receives the stored format with a single element.
     */
    @Override
    public void onConfirm(int position) {
        ActionItem actionItem = actionItems.get(position);
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        JSONArray showTimeArray = new JSONArray();
        try {
            jsonObject.put("actionName", actionItem.getActionName());
            jsonObject.put("actionType", actionItem.getActionType());
            jsonObject.put("startDate", actionItem.getStartDate());
            jsonObject.put("endDate", actionItem.getEndDate());
            for (int i = 0; i < actionItem.getShowTime().size(); i++) {
                JSONObject showTimeObject = new JSONObject();
                showTimeObject.put("times", actionItem.getShowTime().get(i).getTimes());
                showTimeObject.put("status", actionItem.getShowTime().get(i).getStatus());
                showTimeArray.put(showTimeObject);
            }
            jsonObject.put("showTime", showTimeArray);
            jsonObject.put("selectTimes", actionItem.getSelectedTimes());
            jsonArray.put(jsonObject);
            Log.i(TAG, "showTime:" + showTimeArray);
            Log.i(TAG, "jsonArray:" + jsonArray.toString());
            // 跳转到编辑页面
            startActivity(new Intent(CustomBubblesActivity.this, CustomEditBubblesActivity.class)
                    .putExtra("type", "update").putExtra("data", jsonArray.toString()));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    //    删除行动
    private void showDeleteDialog(int position) {
        // Deletion runs only from the confirm callback; the cancel callback does nothing.
        ConfrimTipDialog.OnConfirmClickListener onConfirmClickListener = () -> {
            deleteActions(position);
        };
        new ConfrimTipDialog(CustomBubblesActivity.this)
                .withTitle("提示")
                .withMessage("是否删除行动计划？").
                withOnConfirmClickListener("确认", onConfirmClickListener)
                .withOnCancelClickListener("取消", () -> {
                }).withShown();
    }

    /**
     * Removes the entry from storage by its actionName-actionType key, not by position. For
     * example, an item named Read with type Study becomes key Read-Study, and every stored element
     * with that pair is dropped. The rest are written back in HashMap iteration order, so the
     * saved order can differ from the previous one.
     */
    private void deleteActions(int position) {
        JSONArray jsonArray = new JSONArray();
        ActionItem actionItem = actionItems.get(position);
        Log.i(TAG, "删除所选:" + actionItem.getActionName() + "-" + actionItem.getActionType());
        // 1. 从存储中加载已有的 actions
        String storedActions = SharedPreferencesUtils.getSharePreference(this).getString("customBubbles", "");
        Map<String, JSONObject> actionMap = loadStoredActions(storedActions);
        actionMap.remove(actionItem.getActionName() + "-" + actionItem.getActionType());
        for (JSONObject action : actionMap.values()) {
            jsonArray.put(action);
        }
        // 3. 保存更新后的完整 actions 数据
        SharedPreferencesUtils.getSharePreference(this).edit().putString("customBubbles", jsonArray.toString()).apply();
        actionItems.remove(position);
        actionItemAdapter.notifyItemRemoved(position);
        // apply saves to disk asynchronously, but the in-memory preferences already hold the new
        // string, so this read shows the updated value.
        Log.i(TAG, "剩余 :" + SharedPreferencesUtils.getSharePreference(this).getString("customBubbles", ""));
    }

    /**
     * Keys each stored element by actionName-actionType, with missing fields read as empty
     * strings, so elements sharing a key collapse to the last one read. Malformed JSON is only
     * printed, and the map returns whatever was read before the error, possibly nothing.
     */
    private Map<String, JSONObject> loadStoredActions(String storedActions) {
        Map<String, JSONObject> actionMap = new HashMap<>();
        if (!TextUtils.isEmpty(storedActions)) {
            try {
                JSONArray jsonArray = new JSONArray(storedActions);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject action = jsonArray.getJSONObject(i);
                    String actionName = action.optString("actionName", "");
                    String actionType = action.optString("actionType", "");
                    // 使用 actionName + actionType 作为键
                    String key = actionName + "-" + actionType;
                    actionMap.put(key, action);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return actionMap;
    }
}
