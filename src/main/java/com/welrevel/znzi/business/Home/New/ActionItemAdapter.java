/*
 * Renders a list of action items as bubble cards in a RecyclerView and sends row clicks back to
 * the owner. setActionItems swaps in a new list and redraws every row. onBindViewHolder fills each
 * card with the name, the type, the date range or a placeholder, the chosen time-of-day labels and
 * the execution count. It then sets a status from the date range and the current time period.
 * ActionItem keeps seven time-of-day flags, and getSelectedTimes turns them into labels that both
 * the times line and the status check use.
 */
package com.welrevel.znzi.business.Home.New;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row's delete, update and whole-card clicks are passed to the single listener given to the
 * constructor, together with the row position.
 */
public class ActionItemAdapter extends RecyclerView.Adapter<ActionItemAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 until setActionItems is called. The list is held by
     * reference, so edits the caller makes later only appear after another notify call.
     */
    private List<ActionItem> actionItems;
    private OnItemClickListener listener;

    public ActionItemAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.actionItems = new ArrayList<>();

        this.listener = listener;
    }

    /**
     * The list object passed in is stored as is. notifyDataSetChanged rebinds every row, and a
     * null list would make getItemCount throw.
     */
    public void setActionItems(List<ActionItem> actionItems) {
        this.actionItems = actionItems;
        notifyDataSetChanged(); // 通知适配器数据已更新
    }

    /**
     * Returns the adapter's live list, not a copy.
     */
    public List<ActionItem> getActionItems() {
        return actionItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attach set to false gives the card the parent's layout
        // params; RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_custom_bubbles, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ActionItem actionItem = actionItems.get(position);
        holder.tvTitle.setText(actionItem.getActionName());
        holder.tvType.setText(actionItem.getActionType());
        // The range shows only when both ends are non-empty. Start A and end B give "A到B"; if
        // either is null or empty, the placeholder text is shown.
        if (!TextUtils.isEmpty(actionItem.getStartDate()) && !TextUtils.isEmpty(actionItem.getEndDate())) {
            holder.tvDate.setText(actionItem.getStartDate() + "到" + actionItem.getEndDate());
        } else {
            holder.tvDate.setText("未设置生效日期");
        }
        // Shows an empty string when no time flag is set.
        holder.tvTimes.setText(ActionItemAdapter.listToString(actionItem.getSelectedTimes()));
        // A null or empty count is shown as 0, e.g. "执行次数：0次".
        holder.tvExecute.setText("执行次数：" + (TextUtils.isEmpty(actionItem.getExcuteNum()) ? "0" : actionItem.getExcuteNum()) + "次");
        // 只有在日期范围内才允许生效
        if (DateSwitchUtils.isDateInRange(actionItem.startDate, actionItem.endDate)) {
            // 检查当前时间段是否在用户选择的时间段内
            String currentTimePeriod = DateSwitchUtils.getCurrentTimePeriod();
            // Exact string match between the current period label and the selected labels. An item
            // with no flags set therefore never shows as active.
            if (actionItem.getSelectedTimes().contains(currentTimePeriod)) {
                holder.tvStatus.setText("生效中");
                holder.tvStatus.setTextColor(context.getColor(R.color.colorMain));
            } else {
                holder.tvStatus.setText("未生效");
                holder.tvStatus.setTextColor(context.getColor(R.color.rry_edittext_hint));
            }

        } else {
            // Outside the date range the status reads expired, whatever periods are selected.
            holder.tvStatus.setText("已过期");
        }

    }

    @Override
    public int getItemCount() {
        return actionItems.size();
    }

    /**
     * Hides the soft keyboard attached to the given view's window, and does nothing if the input
     * service is unavailable.
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Looks up the card's views once per holder and wires its click listeners to the adapter's
     * listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvType;
        private TextView tvDate;
        private TextView tvTimes;
        private TextView tvDelete;
        private TextView btnUpdate;
        private TextView tvStatus;

        private TextView tvExecute;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvType = itemView.findViewById(R.id.tvType);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvTimes = itemView.findViewById(R.id.tvTimes);
            tvDelete = itemView.findViewById(R.id.tvDelete);
            btnUpdate = itemView.findViewById(R.id.btnUpdate);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvExecute = itemView.findViewById(R.id.tvExecute);

            // The position is read at click time so it reflects moves since binding. RecyclerView
            // can report NO_POSITION (-1) for a row being removed, so listeners must allow for
            // that.
            itemView.setOnClickListener(v -> listener.onItemClick(getAdapterPosition()));
            tvDelete.setOnClickListener(v -> listener.onDeleteClick(getAdapterPosition()));
            // The update button reports through onConfirm, not through a separately named
            // callback.
            btnUpdate.setOnClickListener(v -> listener.onConfirm(getAdapterPosition()));
        }
    }

    /**
     * Every callback receives the adapter position of the row that was clicked.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onConfirm(int position);

        void onDeleteClick(int position);
    }

    /**
     * Plain data holder. Dates, times, excuteNum and isEdit stay null or false until their setters
     * are called, because neither constructor sets them.
     */
    public static class ActionItem {
        private String actionName;
        private String actionType;
        private String times;
        private String startDate;
        private String endDate;
        private String excuteNum;

        private boolean isEdit;

        /**
         * Each flag adds one label in getSelectedTimes, in this declaration order.
         */
        private boolean morning;   // 早晨
        private boolean forenoon;  // 上午
        private boolean noon;      // 中午
        private boolean afternoon; // 下午
        private boolean evening;   // 傍晚
        private boolean night;     // 晚上
        private boolean lateNight; // 夜间

        private List<ShowTime> showTime;

        /**
         * Leaves all seven flags false, so getSelectedTimes is empty and the card shows no times
         * and never reports as active.
         */
        public ActionItem(String actionName, String actionType, List<ShowTime> showTime) {
            this.actionName = actionName;
            this.actionType = actionType;
            this.showTime = showTime;
        }

        /**
         * Leaves showTime null.
         */
        public ActionItem(String actionName, String actionType, boolean morning, boolean forenoon,
                          boolean noon, boolean afternoon, boolean evening,
                          boolean night, boolean lateNight) {
            this.actionName = actionName;
            this.actionType = actionType;
            this.morning = morning;
            this.forenoon = forenoon;
            this.noon = noon;
            this.afternoon = afternoon;
            this.evening = evening;
            this.night = night;
            this.lateNight = lateNight;
        }

        public String getActionName() {
            return actionName;
        }

        public void setActionName(String actionName) {
            this.actionName = actionName;
        }

        public String getActionType() {
            return actionType;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public List<ShowTime> getShowTime() {
            return showTime;
        }

        public void setShowTime(List<ShowTime> showTime) {
            this.showTime = showTime;
        }

        public boolean isMorning() {
            return morning;
        }

        public void setMorning(boolean morning) {
            this.morning = morning;
        }

        public boolean isForenoon() {
            return forenoon;
        }

        public void setForenoon(boolean forenoon) {
            this.forenoon = forenoon;
        }

        public boolean isNoon() {
            return noon;
        }

        public void setNoon(boolean noon) {
            this.noon = noon;
        }

        public boolean isAfternoon() {
            return afternoon;
        }

        public void setAfternoon(boolean afternoon) {
            this.afternoon = afternoon;
        }

        public boolean isEvening() {
            return evening;
        }

        public void setEvening(boolean evening) {
            this.evening = evening;
        }

        public boolean isNight() {
            return night;
        }

        public void setNight(boolean night) {
            this.night = night;
        }

        public boolean isLateNight() {
            return lateNight;
        }

        public void setLateNight(boolean lateNight) {
            this.lateNight = lateNight;
        }

        public boolean isEdit() {
            return isEdit;
        }

        public void setEdit(boolean edit) {
            isEdit = edit;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getExcuteNum() {
            return excuteNum;
        }

        public void setExcuteNum(String excuteNum) {
            this.excuteNum = excuteNum;
        }

        /**
         * Pairs a times string with a status string, both stored as given.
         */
        public static class ShowTime {
            private String times;
            private String status;

            public ShowTime(String times, String status) {
                this.times = times;
                this.status = status;
            }

            public String getTimes() {
                return times;
            }

            public void setTimes(String times) {
                this.times = times;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }

        /**
         * Builds a fresh list on each call, in fixed order from morning to late night. For
         * example, morning and night set give ["早晨", "晚上"].
         */
        public List<String> getSelectedTimes() {
            List<String> selectedTimes = new ArrayList<>();
            if (morning) selectedTimes.add("早晨");
            if (forenoon) selectedTimes.add("上午");
            if (noon) selectedTimes.add("中午");
            if (afternoon) selectedTimes.add("下午");
            if (evening) selectedTimes.add("傍晚");
            if (night) selectedTimes.add("晚上");
            if (lateNight) selectedTimes.add("夜间");
            return selectedTimes;
        }
    }

    /**
     * Joins labels with a full-width comma and no trailing separator, so ["上午", "下午"] becomes
     * "上午，下午". A null or empty list gives "".
     */
    public static String listToString(List<String> timesList) {
        if (timesList == null || timesList.isEmpty()) {
            return ""; // 列表为空，返回空字符串
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < timesList.size(); i++) {
            sb.append(timesList.get(i));
            // The separator goes only between elements, so a single-element list gives just that
            // element.
            if (i < timesList.size() - 1) { // 如果不是最后一个元素
                sb.append("，"); // 添加逗号
            }
        }
        return sb.toString();
    }


}
