/*
 * Shows health status labels as text-only chips in a single row layout. The text view's selected
 * state follows the item's selected flag "1". A tap reports the row position to the listener only
 * when isClick is "0", and updating the item is left to the caller.
 */
package com.welrevel.znzi.business.remark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.remark.bean.MonitorImgBean;

import java.util.List;

/**
 * 记录：身体状况标签适配器
 *
 */

public class HealthStatusAdapter extends RecyclerView.Adapter {

    private Context mContext;

    private List<MonitorImgBean> mDatas;

    private Boolean isSmall=false;

    private String isClick;

    /**
     * Null until setmListener is called.
     */
    AfterSleepStatusSelectListener mListener;

    /**
     * Nested in this adapter, so it is a separate type from the same-named listener in
     * AfterSleepStatusAdapter; callers must implement this one.
     */
    public interface AfterSleepStatusSelectListener {
        void selectStatus(int position);
    }

    public HealthStatusAdapter(Context mContext, List<MonitorImgBean> datas, String isClick) {
        this.mContext = mContext;
        this.mDatas = datas;
        this.isClick = isClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_health_label_check, parent, false);
        StatusSelectViewHolder holder = new StatusSelectViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //绑定数据
        ((StatusSelectViewHolder) holder).tvContent.setText(mDatas.get(position).getImgDesc());
        switch (mDatas.get(position).getImgId()){
            case "401":
                break;
        }
        // Both branches set the state explicitly, which clears a selected state that a recycled
        // view may carry from another row.
        if("1".equals(mDatas.get(position).getSelected())){
            ((StatusSelectViewHolder) holder).tvContent.setSelected(true);
        }else{
            ((StatusSelectViewHolder) holder).tvContent.setSelected(false);
        }
        ((StatusSelectViewHolder) holder).tvContent.setOnClickListener(view -> {
            // Uses the bind-time position and requires a listener to have been set.
            if("0".equals(isClick)) {
                mListener.selectStatus(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        // The data list must be non-null.
        return mDatas.size();
    }

    //自定义viewholder
    class StatusSelectViewHolder extends RecyclerView.ViewHolder {

        private TextView tvContent;

        public StatusSelectViewHolder(View view) {
            super(view);
            tvContent=view.findViewById(R.id.tvContent);
        }
    }

    public AfterSleepStatusSelectListener getmListener() {
        return mListener;
    }

    public void setmListener(AfterSleepStatusSelectListener mListener) {
        this.mListener = mListener;
    }


}
