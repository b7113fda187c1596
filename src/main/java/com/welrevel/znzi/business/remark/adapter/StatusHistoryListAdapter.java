/*
 * Lists past status records. Each row shows the record's time point, passed through
 * Utils.MMddHHMMSSformatFromYYYYMMDDHHMMSS, and its remark behind the "备注：" prefix when one
 * exists. It also shows the icon and label of the first selected status image in the record, using
 * ids 101 to 108. The rows have no click handling, so the list is read-only.
 */
package com.welrevel.znzi.business.remark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.remark.bean.MonitorImgBean;
import com.welrevel.znzi.business.remark.bean.UserMonitorBean;
import com.welrevel.znzi.utils.Utils;

import java.util.List;

/**
 * 记录：状态记录历史
 *
 */

public class StatusHistoryListAdapter extends RecyclerView.Adapter {

    private Context mContext;

    /**
     * One entry per record, each with a time point, an optional remark and its list of status
     * images.
     */
    private List<UserMonitorBean> mDatas;

    public StatusHistoryListAdapter(Context mContext, List<UserMonitorBean> datas) {
        this.mContext = mContext;
        this.mDatas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note_list, parent, false);
        StatusHistoryViewHolder holder = new StatusHistoryViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //绑定数据
        ((StatusHistoryViewHolder) holder).timeTv.setText(Utils.MMddHHMMSSformatFromYYYYMMDDHHMMSS(mDatas.get(position).getTimePoint()));
        // An empty remark hides the line instead of showing the prefix alone; the VISIBLE in the
        // other branch undoes a hide left by a recycled row.
        if(StringUtils.isEmpty(mDatas.get(position).getMessage())){
            ((StatusHistoryViewHolder) holder).contentTv.setVisibility(View.GONE);
        }else{
            ((StatusHistoryViewHolder) holder).contentTv.setVisibility(View.VISIBLE);
            ((StatusHistoryViewHolder) holder).contentTv.setText("备注："+mDatas.get(position).getMessage());
        }

        // Shows only the first selected image. For flags [0, 1, 1], the first pass hides the
        // views, the second shows its item and breaks, and the third is never read. With no
        // selected image the last pass leaves both views hidden. An empty list changes neither
        // view, so a recycled row keeps its old visibility. The list must not be null.
        for (MonitorImgBean bean : mDatas.get(position).getMonitorImgList()) {
            if("1".equals(bean.getSelected())){
                ((StatusHistoryViewHolder) holder).ivStatus.setVisibility(View.VISIBLE);
                ((StatusHistoryViewHolder) holder).tvStatus.setVisibility(View.VISIBLE);
                ((StatusHistoryViewHolder) holder).tvStatus.setText(bean.getImgDesc());
                // An id outside 101 to 108 still updates the label but keeps whatever icon the
                // view last had; a null id makes the switch throw.
                switch (bean.getImgId()){
                case "101":
                    ((StatusHistoryViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_101_selected);
                    break;
                case "102":
                    ((StatusHistoryViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_102_selected);
                    break;
                case "103":
                    ((StatusHistoryViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_103_selected);
                    break;
                case "104":
                    ((StatusHistoryViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_104_selected);
                    break;
                case "105":
                    ((StatusHistoryViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_105_selected);
                    break;
                case "106":
                    ((StatusHistoryViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_106_selected);
                    break;
                case "107":
                    ((StatusHistoryViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_107_selected);
                    break;
                case "108":
                    ((StatusHistoryViewHolder) holder).ivStatus.setImageResource(R.mipmap.icon_status_108_selected);
                    break;
                }
                break;
            }else{
                ((StatusHistoryViewHolder) holder).ivStatus.setVisibility(View.GONE);
                ((StatusHistoryViewHolder) holder).tvStatus.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class StatusHistoryViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivStatus;
        private TextView tvStatus,contentTv,timeTv;

        public StatusHistoryViewHolder(View view) {
            super(view);
            // Caches the time, remark, status icon and status label views of one history row.
            timeTv=view.findViewById(R.id.timeTv);
            contentTv=view.findViewById(R.id.contentTv);
            ivStatus = view.findViewById(R.id.ivStatus);
            tvStatus = view.findViewById(R.id.tvStatus);
        }
    }

}
