/*
 * Binds a list of RecommendedPlanBean items into RecyclerView rows that show a cover image, the
 * plan name and a short summary line. A tapped row's bean is passed to the listener given to the
 * constructor. The adapter keeps the caller's list by reference and has no update method, so a
 * caller that changes the list must also notify the adapter. Clicks are wired once per holder in
 * its constructor and resolve the row at tap time, so a recycled holder reports the bean it
 * currently shows.
 */
package com.welrevel.znzi.business.Behavior.listadapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.business.Behavior.bean.RecommendedPlanBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;

import java.util.List;

/**
 * 搜索方案结果适配器
 *
 */
public class SearchPlanAdapter extends RecyclerView.Adapter<SearchPlanAdapter.SearchPlanViewHolder>{
    private List<RecommendedPlanBean> mData;
    private BaseActivity mContext;

    private OnControllListener onControllListener;

    //加载图片等
    private RequestOptions options = new RequestOptions()
            //设置加载中图片
            .placeholder(R.drawable.plan_default_cover)
            //设置失败图片
            .error(R.drawable.plan_default_cover);

    public SearchPlanAdapter(BaseActivity context, List<RecommendedPlanBean> news, OnControllListener onControllListener) {
        this.mContext = context;
        this.mData = news;
        this.onControllListener = onControllListener;
    }

    @Override
    public SearchPlanAdapter.SearchPlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchPlanAdapter.SearchPlanViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycleview_item_search_plan,parent,false));
    }

    @Override
    public void onBindViewHolder( final SearchPlanAdapter.SearchPlanViewHolder holder, final int position) {
        // The image address is BaseUrl.imgBaseUrl followed by the bean's icon path, and the shared
        // options show the default cover both while loading and on failure.
        Glide.with(holder.itemView.getContext())
                .load(BaseUrl.imgBaseUrl+mData.get(position).getIconUrl())
                .apply(options)
                .into(holder.ivPlanIcon);
        holder.tvTitle.setText(mData.get(position).getPlanName());

        // The summary joins two optional parts. With desc "Morning run" and cycle "21" it reads
        // "Morning run 21天". With only the desc, trim() drops the trailing space, and with neither
        // part the text is empty.
        StringBuilder stringBuffer = new StringBuilder();
        String planExecuteDesc = mData.get(position).getPlanExecuteDesc();
        if (!TextUtils.isEmpty(planExecuteDesc)) {
            stringBuffer.append(planExecuteDesc).append(" ");
        }

        String planCycle = mData.get(position).getPlanCycle();
        if (!TextUtils.isEmpty(planCycle)) {
            stringBuffer.append(planCycle).append("天");
        }

        holder.tvMessage.setText(stringBuffer.toString().trim());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    class SearchPlanViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPlanIcon;
        private TextView tvTitle;
        private TextView tvMessage;
        SearchPlanViewHolder(View itemView) {
            super(itemView);
            ivPlanIcon = itemView.findViewById(R.id.ivPlanIcon);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvMessage = itemView.findViewById(R.id.tvMessage);
            itemView.setOnClickListener(v -> {
                /*防止多次点击*/
                if (AntiDoubleUtils.isInvalidClick(v)){
                    return;
                }

                // With no listener, a tap that passes the double-click filter does nothing.
                if (onControllListener != null) {
                    // The position is read when the tap happens, because this listener is set once
                    // per holder while the holder is rebound to other rows.
                    onControllListener.onChoosePlan(mData.get(getAdapterPosition()));
                }
            });

        }
    }

    /**
     * The listener receives the bean of the tapped row.
     */
    public interface OnControllListener {
        void onChoosePlan(RecommendedPlanBean bean);
    }
}
