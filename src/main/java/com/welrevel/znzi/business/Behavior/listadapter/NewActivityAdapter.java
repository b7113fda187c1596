/*
 * Lists recent activities with a cover image, text fields and an applicant count. When the list is
 * empty, a single placeholder row takes its place. getItemCount and getItemViewType both check
 * whether the list is empty, so an empty list yields one row of the empty type; otherwise each
 * position maps to one activity. updateList replaces the contents in place and notifies. Row taps
 * pass through a double-click guard before they reach the listener.
 */
package com.welrevel.znzi.business.Behavior.listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.business.Behavior.bean.LatestActivityBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.OnListItemClickListener;

import java.util.List;

public class NewActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Its only job is to differ from the default type 0 returned by the base adapter, which keeps
     * the placeholder row apart from real rows.
     */
    private static final int ITEM_TYPE_EMPTY = 8217;
    private Context context;
    /**
     * This is the caller's own list, and updateList changes it in place, so the caller's reference
     * sees the same contents.
     */
    private List<LatestActivityBean> list;
    private OnListItemClickListener<LatestActivityBean> onItemClick;
    
    public NewActivityAdapter(Context context, List<LatestActivityBean> list, OnListItemClickListener<LatestActivityBean> onItemClick) {
        this.context = context;
        this.list = list;
        this.onItemClick = onItemClick;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == ITEM_TYPE_EMPTY) {
            return new EmptyViewHolder(inflater.inflate(R.layout.layout_empt_view, parent, false));
        }
        return new NewActivityViewHolder(inflater.inflate(R.layout.item_new_activity, parent, false));
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewActivityViewHolder) {
            ((NewActivityViewHolder) holder).convert(position);
        }
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).convert();
        }
    }
    
    @Override
    public int getItemCount() {
        // An empty list still reports one row so the placeholder can show. For example, zero
        // entries give a count of 1 and three entries give 3.
        if (list.size() == 0) {
            return 1;
        } else {
            return list.size();
        }
    }
    
    public void updateList(List<LatestActivityBean> list2Refresh) {
        // The list is cleared first, so a null argument leaves it empty and the placeholder
        // appears after the notify.
        list.clear();
        if (list2Refresh != null) {
            list.addAll(list2Refresh);
        }
        notifyDataSetChanged();
    }
    
    @Override
    public int getItemViewType(int position) {
        //如果当前集合数量为0则表示空状态
        if (list.size() == 0) {
            return ITEM_TYPE_EMPTY;
        } else {
            // Real rows use the base type, which is 0.
            return super.getItemViewType(position);
        }
    }
    
    class NewActivityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivActCover)
        ImageView ivActCover;
        @BindView(R.id.tvActName)
        TextView tvActName;
        @BindView(R.id.tvActSimpleDes)
        TextView tvActSimpleDes;
        @BindView(R.id.tvActDate)
        TextView tvActDate;
        @BindView(R.id.tvApplyPerNum)
        TextView tvApplyPerNum;
        
        NewActivityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        
        void convert(int position) {
            LatestActivityBean item = list.get(position);
            // The cover URL is the image base URL joined with the item's icon path. The default
            // cover shows both while loading and when loading fails.
            Glide.with(context).load(BaseUrl.imgBaseUrl + item.getIconUrl()).apply(new RequestOptions().placeholder(R.drawable.plan_default_cover).error(R.drawable.plan_default_cover)).into(ivActCover);
            String actName = item.getActivityName();
            // Empty names, descriptions and date ranges get placeholder strings. An empty
            // applicant count is shown as "0" inside the format string.
            tvActName.setText(StringUtils.isEmpty(actName) ? context.getString(R.string.null_text) : actName);
            String actSimpleDesc = item.getActivitySimpleDesc();
            tvActSimpleDes.setText(StringUtils.isEmpty(actSimpleDesc) ? context.getString(R.string.null_text_long) : actSimpleDesc);
            String dateRange = item.getDateRange();
            tvActDate.setText(StringUtils.isEmpty(dateRange) ? context.getString(R.string.null_text_long) : dateRange);
            String applyNum = item.getApplicantsCount();
            tvApplyPerNum.setText(String.format(context.getResources().getString(R.string.format_activity_str_01), StringUtils.isEmpty(applyNum) ? "0" : applyNum));
            // Each bind installs a new listener in place of the old one. AntiDoubleUtils drops
            // rapid repeat taps before the listener receives the item and the bound position.
            itemView.setOnClickListener(view -> {
                if (AntiDoubleUtils.isInvalidClick(view)) {
                    return;
                }
                if (onItemClick != null) {
                    onItemClick.onItemClick(list.get(position), position);
                }
            });
        }
    }
    
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_empty)
        ImageView ivEmpty;
        @BindView(R.id.empty_tip_tv)
        TextView tvEmpty;

        EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void convert() {
            // The empty row always shows the same fixed image and message.
            ivEmpty.setImageResource(R.drawable.icon_no_device_new);
            tvEmpty.setText(GlobalApp.getContext().getResources().getString(R.string.format_activity_str_02));
        }
    }
}
