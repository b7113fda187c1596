/*
 * Binds a list of MonitorImgBean items to rows that each show a status icon and a description,
 * choosing a selected or normal icon per item. An item is drawn selected when its selected flag is
 * "1" or its position equals clickPos, which the owner sets through setClickPos. A tap on a row
 * only passes that row's position to the StatusSelectListner registered with setmListener. The
 * adapter changes no data itself, so the listener must update the flags and clickPos and call a
 * notify method before the highlight moves. The list is held by reference, so the owner's edits to
 * it appear after the next notify.
 */
package com.welrevel.znzi.business.remark.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.remark.bean.MonitorImgBean;

import java.util.List;

/**
 * 状态选择列表 Adapter
 */
public class StatusSelectListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<MonitorImgBean> mDatas;
    private StatusSelectListner mListener;
    /**
     * -1 means no row has been tapped, and because positions start at 0 it never equals a bound
     * position.
     */
    private int clickPos = -1;

    public StatusSelectListAdapter(Context context ,List<MonitorImgBean> datas){
        mContext = context;
        mDatas = datas;
    }

    /**
     * Receives the adapter position of the tapped row as it was when that row was last bound.
     */
    public interface StatusSelectListner{
        void selectStatus(int position);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but not attached, because
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_living_status_select_list,parent,false);
        return new StatusSelectViewHolder(view);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StatusSelectViewHolder selectViewHolder = (StatusSelectViewHolder) holder;
        // A row is highlighted if either source marks it. The owner may keep the flags and
        // clickPos in step or set only one of them.
        boolean isClicked = getClickPos() == position;

        // Each image id from "101" to "108" has its own pair of selected and normal drawables, and
        // every branch uses the same test. Example: an item at position 3 with id "103" and
        // selected "0", while clickPos is 3, gets icon_status_103_selected.
        switch (mDatas.get(position).getImgId()) {
            case "101":
                if ("1".equals(mDatas.get(position).getSelected()) || isClicked)
                    selectViewHolder.ivStatus.setImageResource(R.mipmap.icon_status_101_selected);
                else
                    selectViewHolder.ivStatus.setImageResource(R.mipmap.icon_status_101_normal);
                break;
            case "102":
                if ("1".equals(mDatas.get(position).getSelected()) || isClicked)
                    selectViewHolder.ivStatus.setImageResource(R.mipmap.icon_status_102_selected);
                else
                    selectViewHolder.ivStatus.setImageResource(R.mipmap.icon_status_102_normal);
                break;
            case "103":
                if ("1".equals(mDatas.get(position).getSelected()) || isClicked)
                    selectViewHolder.ivStatus.setImageResource(R.mipmap.icon_status_103_selected);
                else
                    selectViewHolder.ivStatus.setImageResource(R.mipmap.icon_status_103_normal);
                break;
            case "104":
                if ("1".equals(mDatas.get(position).getSelected()) || isClicked)
                    selectViewHolder.ivStatus.setImageResource(R.mipmap.icon_status_104_selected);
                else
                    selectViewHolder.ivStatus.setImageResource(R.mipmap.icon_status_104_normal);
                break;
            case "105":
                if ("1".equals(mDatas.get(position).getSelected()) || isClicked)
                    selectViewHolder.ivStatus.setImageResource(R.mipmap.icon_status_105_selected);
                else
                    selectViewHolder.ivStatus.setImageResource(R.mipmap.icon_status_105_normal);
                break;
            case "106":
                if ("1".equals(mDatas.get(position).getSelected()) || isClicked)
                    selectViewHolder.ivStatus.setImageResource(R.mipmap.icon_status_106_selected);
                else
                    selectViewHolder.ivStatus.setImageResource(R.mipmap.icon_status_106_normal);
                break;
            case "107":
                if ("1".equals(mDatas.get(position).getSelected()) || isClicked)
                    selectViewHolder.ivStatus.setImageResource(R.mipmap.icon_status_107_selected);
                else
                    selectViewHolder.ivStatus.setImageResource(R.mipmap.icon_status_107_normal);
                break;
            case "108":
                if ("1".equals(mDatas.get(position).getSelected()) || isClicked)
                    selectViewHolder.ivStatus.setImageResource(R.mipmap.icon_status_108_selected);
                else
                    selectViewHolder.ivStatus.setImageResource(R.mipmap.icon_status_108_normal);
                break;
        }

        selectViewHolder.tvStatusDes.setText(mDatas.get(position).getImgDesc());

        // A new listener is set on every bind, so the captured position is the one from this bind.
        // setmListener must be called before the first tap.
        selectViewHolder.llStatusSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.selectStatus(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so items the owner adds or removes count once it notifies.
        return mDatas.size();
    }

    /**
     * Looks up the row's container, icon and description views once per inflated row so binds can
     * reuse them.
     */
    class StatusSelectViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout llStatusSel;
        private ImageView ivStatus;
        private TextView tvStatusDes;
        @SuppressLint("WrongViewCast")
        public StatusSelectViewHolder(@NonNull View itemView) {
            super(itemView);
            llStatusSel = itemView.findViewById(R.id.llStatusSel);
            ivStatus = itemView.findViewById(R.id.ivStatus);
            tvStatusDes=itemView.findViewById(R.id.tvStatusDes);
        }
    }

    public int getClickPos() {
        return clickPos;
    }

    /**
     * Only stores the value. The caller must call a notify method to redraw the rows.
     */
    public void setClickPos(int clickPos) {
        this.clickPos = clickPos;
    }

    /**
     * Replaces any earlier listener. Only one listener is kept.
     */
    public void setmListener(StatusSelectListner listner){
        mListener = listner;
    }
}
