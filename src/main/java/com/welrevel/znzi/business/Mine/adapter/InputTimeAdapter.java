/*
 * Shows time-period labels from BloodListBean items as selectable chips. The chip whose position
 * equals clickPos gets the selected background with white text; the others get the second
 * background with grey text. A tap only forwards the position and item to
 * OnItemClickListener.selectTime. The adapter never changes clickPos itself, so the owner calls
 * setClickPos and refreshes the list to move the highlight. clickPos starts at 0, so the first
 * chip is highlighted until it is set.
 */
package com.welrevel.znzi.business.Mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Mine.bean.BloodDetailsListBean;

import java.util.List;

public class InputTimeAdapter extends RecyclerView.Adapter<InputTimeAdapter.ViewHolder> {
    private Context mContext;
    private List<BloodDetailsListBean.BloodListBean> mTimeStatus;
    private OnItemClickListener listener;
    /**
     * 选中时间段原始数据角标
     */
    private int clickPos;


    public InputTimeAdapter(Context context, List<BloodDetailsListBean.BloodListBean> time_status) {
        mContext = context;
        mTimeStatus = time_status;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View item = inflater.inflate(R.layout.item_xt_time_status, parent, false);
        ViewHolder viewHolder = new ViewHolder(item);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_time_status.setText(mTimeStatus.get(position).getLabel());
        // Both branches set the background and the text colour, so a recycled holder never keeps
        // the previous chip's look.
        if (position == getClickPos()) {
            holder.llRelyMain.setBackgroundResource(R.drawable.shape_pay_service_btn_bg);
            holder.tv_time_status.setTextColor(mContext.getResources().getColor(R.color.COLOR_FFFFFF));
        } else {
            holder.llRelyMain.setBackgroundResource(R.drawable.shape_pay_vip_btn_bg);
            holder.tv_time_status.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
        }
        // The listener must be set through setListener before a chip is tapped. The lambda uses
        // the position and item from bind time.
        holder.llRelyMain.setOnClickListener(view -> {
            listener.selectTime(position, mTimeStatus.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return mTimeStatus.size();
    }

    public int getClickPos() {
        return clickPos;
    }

    public void setClickPos(int clickPos) {
        this.clickPos = clickPos;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_time_status;
        private final LinearLayout llRelyMain;

        public ViewHolder(View view) {
            super(view);
            llRelyMain = view.findViewById(R.id.ll_rely_main);
            tv_time_status = (TextView) view.findViewById(R.id.tv_time_status);
        }
    }

    /**
     * Gets the tapped position together with its item, so the owner can both store the selection
     * and read the label data.
     */
    public interface OnItemClickListener {
        void selectTime(int position, BloodDetailsListBean.BloodListBean data);
    }


}
