/*
 * Shows TimeSelectBean entries as rows with a title and separate hour and minute texts, and lets
 * the user change a row's time through a TimePickerDialog. The dialog opens at the values the
 * row's TextViews show and writes its choice straight back into those TextViews. The chosen time
 * is therefore held only in the views, and a later bind sets them again from the bean's getTime().
 * Each holder creates its dialog on first use and reuses it.
 */
package com.welrevel.znzi.business.Behavior.listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Behavior.bean.TimeSelectBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.widget.TimePickerDialog;

import java.util.List;

public class TimeSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<TimeSelectBean> list;

    public TimeSelectAdapter(Context context, List<TimeSelectBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new TimeSelectViewHolder(inflater.inflate(R.layout.layout_time_select_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TimeSelectViewHolder) {
            TimeSelectViewHolder timeSelectViewHolder = (TimeSelectViewHolder) holder;
            timeSelectViewHolder.convert(position);
        }
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * The list from the constructor is cleared and refilled in place, so the caller's list changes
     * too. A null argument leaves it empty. This call needs that list to be non-null and
     * modifiable, even though getItemCount accepts null.
     */
    public void updateList(List<TimeSelectBean> l) {
        list.clear();
        if (l != null) {
            list.addAll(l);
        }
        notifyDataSetChanged();
    }

    class TimeSelectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTimeSelectTitle)
        TextView tvTimeSelectTitle;
        @BindView(R.id.tvHour)
        TextView tvHour;
        @BindView(R.id.tvMinute)
        TextView tvMinute;

        private TimePickerDialog timePickerDialog;

        TimeSelectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * This runs on every bind, so the row's click listener is replaced each time.
         */
        void convert(int position) {

            TimeSelectBean timeSelectBean = list.get(position);
            tvTimeSelectTitle.setText(timeSelectBean.getDesc());
            String timeStr = timeSelectBean.getTime();
            // When the time is empty, the hour and minute texts are cleared in this call.
            if (!StringUtils.isEmpty(timeStr)) {
                tvHour.setText(Utils.subHour(timeStr));
                tvMinute.setText(Utils.subMinute(timeStr));
            } else {
                // Clearing both texts matters because a recycled holder would otherwise keep the
                // previous row's time.
                tvHour.setText("");
                tvMinute.setText("");
            }

            itemView.setOnClickListener(v -> {
                /*防止多次点击*/
                if (AntiDoubleUtils.isInvalidClick(v)){
                    return;
                }

                showSelectTimeDialog();
            });
        }

        private void showSelectTimeDialog() {
            String hour = tvHour.getText().toString();
            String minute = tvMinute.getText().toString();
            // Empty texts fall back to 0, so a row with no time opens the picker at hour 0, minute
            // 0.
            int hourInt = StringUtils.isEmpty(hour) ? 0 : Utils.toInt(hour);
            int minuteInt = StringUtils.isEmpty(minute) ? 0 : Utils.toInt(minute);
            // The dialog is built on the first tap with the adapter's context. Later taps only
            // move it to the row's current hour and minute.
            if (timePickerDialog == null) {
                timePickerDialog = new TimePickerDialog(context, hourInt, minuteInt);
            } else {
                timePickerDialog.updateHourMinute(hourInt, minuteInt);
            }
            // The listener is set again before each show and writes the picked values into this
            // holder's TextViews.
            timePickerDialog.setTimeChangeListener((hour1, minute1) -> {
                tvHour.setText(hour1);
                tvMinute.setText(minute1);
            });

            timePickerDialog.show();
        }
    }
}
