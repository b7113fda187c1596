/*
 * Shows before-sleep status tags as an icon and a description per item, in the small or the
 * regular row layout chosen by isSmall. The icon comes from imgId 201 to 208, and the item's
 * selected flag "1" picks the selected image over the normal one. A tap forwards the row position
 * to the listener only when isClick is "0"; the caller updates the item and notifies the adapter.
 * A position-keyed checked map is also kept, but binding reads each item's own selected field.
 */
package com.welrevel.znzi.business.remark.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.remark.bean.MonitorImgBean;

import java.util.List;

/**
 * 记录：睡前身体状况标签适配器
 *
 */

public class BeforeSleepStatusAdapter extends RecyclerView.Adapter {

    /**
     * Rows are inflated from the parent's context, not this one.
     */
    private Context mContext;

    private List<MonitorImgBean> mDatas;

    /**
     * Primitive flag; the three-argument constructor leaves it false, which gives the regular
     * layout.
     */
    private boolean isSmall=false;

    /**
     * Taps are reported only when this equals "0"; null or any other value makes the list
     * display-only.
     */
    private String isClick;

    /**
     * Null until setmListener is called, so it must be set before a tap while isClick is "0".
     */
    BeforSleepStatusSelectListener mListener;

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface BeforSleepStatusSelectListener {
        void selectStatus(int position);
    }


    public BeforeSleepStatusAdapter(Context mContext, List<MonitorImgBean> datas, String isClick) {
        this.mContext = mContext;
        this.mDatas = datas;
        this.isClick = isClick;
    }

    public BeforeSleepStatusAdapter(Context mContext, List<MonitorImgBean> datas, boolean isSmall, String isClick) {
        this.mContext = mContext;
        this.mDatas = datas;
        this.isSmall = isSmall;
        this.isClick = isClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if(isSmall){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_living_status_select_small_list, parent, false);
        }else{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_living_status_select_list, parent, false);
        }
        StatusSelectViewHolder holder = new StatusSelectViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //绑定数据
        ((StatusSelectViewHolder) holder).tvStatusDes.setText(mDatas.get(position).getImgDesc());
        // The switch throws on a null imgId. Ids outside 201 to 208 set no image, so a recycled
        // holder keeps the icon it showed before.
        switch (mDatas.get(position).getImgId()){
            case "201":
                // Only the string "1" counts as selected; null or any other value shows the normal
                // icon.
                if("1".equals(mDatas.get(position).getSelected())){
                    ((StatusSelectViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_201_selected);
                }else{
                    ((StatusSelectViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_201_normal);
                }
                break;
            case "202":
                if("1".equals(mDatas.get(position).getSelected())){
                    ((StatusSelectViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_202_selected);
                }else{
                    ((StatusSelectViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_202_normal);
                }
                break;
            case "203":
                if("1".equals(mDatas.get(position).getSelected())){
                    ((StatusSelectViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_203_selected);
                }else{
                    ((StatusSelectViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_203_normal);
                }
                break;
            case "204":
                if("1".equals(mDatas.get(position).getSelected())){
                    ((StatusSelectViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_204_selected);
                }else{
                    ((StatusSelectViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_204_normal);
                }
                break;
            case "205":
                if("1".equals(mDatas.get(position).getSelected())){
                    ((StatusSelectViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_205_selected);
                }else{
                    ((StatusSelectViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_205_normal);
                }
                break;
            case "206":
                if("1".equals(mDatas.get(position).getSelected())){
                    ((StatusSelectViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_206_selected);
                }else{
                    ((StatusSelectViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_206_normal);
                }
                break;
            case "207":
                if("1".equals(mDatas.get(position).getSelected())){
                    ((StatusSelectViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_207_selected);
                }else{
                    ((StatusSelectViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_207_normal);
                }
                break;
            case "208":
                if("1".equals(mDatas.get(position).getSelected())){
                    ((StatusSelectViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_208_selected);
                }else{
                    ((StatusSelectViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_208_normal);
                }
                break;
        }

        ((StatusSelectViewHolder) holder).llStatusSel.setOnClickListener(view -> {
            // The lambda uses the position captured at bind, so the caller must notify the adapter
            // after changing the list for taps to report current indexes.
            if("0".equals(isClick)) {
                mListener.selectStatus(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The data list must be non-null, because its size is read on every layout pass.
        return mDatas.size();
    }

    /**
     * Maps row position to a checked flag, separate from the items' selected fields.
     */
    SparseBooleanArray mSelectedPositions =new SparseBooleanArray();

    /**
     * Stores the flag by position, so the entry stays with the position if items move.
     */
    private void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
    }

    private boolean isItemChecked(int position) {
        // Returns false for a position that was never stored.
        return mSelectedPositions.get(position);
    }

    //自定义viewholder
    class StatusSelectViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llStatusSel;
        private ImageView ivStatus;
        private TextView tvStatusDes;

        public StatusSelectViewHolder(View view) {
            super(view);
            // Looks the three views up once per inflated row so that binds don't search the
            // hierarchy again.
            llStatusSel=view.findViewById(R.id.llStatusSel);
            ivStatus = view.findViewById(R.id.ivStatus);
            tvStatusDes = view.findViewById(R.id.tvStatusDes);
        }
    }

    public BeforSleepStatusSelectListener getmListener() {
        return mListener;
    }

    public void setmListener(BeforSleepStatusSelectListener mListener) {
        this.mListener = mListener;
    }


}
