/*
 * Shows after-sleep status tags, each an icon over a description, and inflates the small or the
 * regular row layout according to isSmall. The icon follows the item's imgId (301 to 306) and its
 * selected flag: "1" picks the selected image and anything else picks the normal one. A tap only
 * reports the row position to the listener, and only when isClick is "0". The adapter never
 * changes the selection itself, so the caller must update the item and notify the adapter to
 * redraw.
 */
package com.welrevel.znzi.business.remark.adapter;

import android.content.Context;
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
 * 记录：睡后身体状况标签适配器
 *
 */

public class AfterSleepStatusAdapter extends RecyclerView.Adapter {

    /**
     * Rows are inflated from the parent's context, not this one.
     */
    private Context mContext;

    private List<MonitorImgBean> mDatas;

    /**
     * Boxed and unboxed in onCreateViewHolder, so the four-argument constructor must not receive
     * null; the three-argument constructor leaves it false.
     */
    private Boolean isSmall=false;

    /**
     * Only the string "0" makes rows tappable; any other value, null included, leaves the list
     * display-only.
     */
    private String isClick;

    /**
     * Stays null until setmListener is called.
     */
    AfterSleepStatusSelectListener mListener;

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface AfterSleepStatusSelectListener {
        void selectStatus(int position);
    }

    public AfterSleepStatusAdapter(Context mContext, List<MonitorImgBean> datas, Boolean isSmall, String isClick) {
        this.mContext = mContext;
        this.mDatas = datas;
        this.isSmall = isSmall;
        this.isClick = isClick;
    }

    /**
     * Uses the regular row layout, because isSmall keeps its false default.
     */
    public AfterSleepStatusAdapter(Context mContext, List<MonitorImgBean> datas, String isClick) {
        this.mContext = mContext;
        this.mDatas = datas;
        this.isClick = isClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if(isSmall){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_living_status_select_small_list, parent, false);
        }
        else{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_living_status_select_list, parent, false);
        }
        StatusSelectViewHolder holder = new StatusSelectViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //绑定数据
        ((StatusSelectViewHolder) holder).tvStatusDes.setText(mDatas.get(position).getImgDesc());
        // A null imgId makes this switch throw. An id outside 301 to 306 sets no image, so a
        // recycled holder keeps the icon of the row it showed before.
        switch (mDatas.get(position).getImgId()){
            case "301":
                if("1".equals(mDatas.get(position).getSelected())){
                    ((StatusSelectViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_301_selected);
                }else{
                    ((StatusSelectViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_301_normal);
                }
                break;
            case "302":
                if("1".equals(mDatas.get(position).getSelected())){
                    ((StatusSelectViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_302_selected);
                }else{
                    ((StatusSelectViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_302_normal);
                }
                break;
            case "303":
                if("1".equals(mDatas.get(position).getSelected())){
                    ((StatusSelectViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_303_selected);
                }else{
                    ((StatusSelectViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_303_normal);
                }
                break;
            case "304":
                if("1".equals(mDatas.get(position).getSelected())){
                    ((StatusSelectViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_304_selected);
                }else{
                    ((StatusSelectViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_304_normal);
                }
                break;
            case "305":
                if("1".equals(mDatas.get(position).getSelected())){
                    ((StatusSelectViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_305_selected);
                }else{
                    ((StatusSelectViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_305_normal);
                }
                break;
            case "306":
                if("1".equals(mDatas.get(position).getSelected())){
                    ((StatusSelectViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_306_selected);
                }else{
                    ((StatusSelectViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_306_normal);
                }
                break;
        }

        ((StatusSelectViewHolder) holder).llStatusSel.setOnClickListener(view -> {
            if("0".equals(isClick)) {
                // The position is the one captured at bind time, and setmListener must have been
                // called before a tap while isClick is "0".
                mListener.selectStatus(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The data list must be non-null, because its size is read on every layout pass.
        return mDatas.size();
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

    public AfterSleepStatusSelectListener getmListener() {
        return mListener;
    }

    public void setmListener(AfterSleepStatusSelectListener mListener) {
        this.mListener = mListener;
    }


}
