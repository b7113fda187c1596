/*
 * Shows the user's ongoing plans in a RecyclerView, collapsed at first to the first three, with
 * the full set kept aside so the list can expand and collapse. list holds the rows on screen and
 * copyList the full set: updateList refills both, while updateAllList changes only the visible
 * rows. An empty list shows one placeholder row of view type 8217 instead. Each plan row loads a
 * rounded cover with Glide, fills its texts and progress bar, and sends taps to the listener
 * unless touch was turned off with setTouch.
 */
package com.welrevel.znzi.business.Behavior.listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.business.Behavior.bean.OnGoingPlansBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.OnListItemClickListener;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.PlanProcessView;
import com.welrevel.znzi.view.transformation.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

/**
 * 进行中的方案列表adapter
 */
public class ProcessPlanAdapterOld extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Rows currently displayed. Always the adapter's own list, never the one passed in.
     */
    private List<OnGoingPlansBean> list;
    /**
     * The full set from the constructor or the last updateList; showInitItem and showAllItem
     * rebuild list from it. updateAllList leaves it alone, so a later expand or collapse returns
     * to this older set.
     */
    private List<OnGoingPlansBean> copyList;
    private OnListItemClickListener<OnGoingPlansBean> onItemClick;
    /**
     * Read when a row is tapped, so setTouch also affects rows already bound, with no rebind.
     */
    private boolean isTouch = true;



    public ProcessPlanAdapterOld(Context context, List<OnGoingPlansBean> list
            , OnListItemClickListener<OnGoingPlansBean> onItemClick) {
        this.context = context;
        // Must not be null: the copies below throw on null.
        this.list = new ArrayList<>(getInitList(list));
        copyList = new ArrayList<>();
        // copyList takes every element of the argument, not only the first three; e.g. five plans
        // give list 3 rows and copyList 5.
        copyList.addAll(list);
        this.onItemClick = onItemClick;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 8217 comes only from getItemViewType when list is empty; every other type gets a
        // plan row.
        LayoutInflater inflater = LayoutInflater.from(context);
        //空视图类型
        if (viewType == 8217) {
            return new ProcessPlanAdapterOld.EmptyViewHolder(inflater.inflate(R.layout.layout_empt_view, parent, false));
        } else {
            return new ProcessPlanAdapterOld.ProcessPlanViewHolder( inflater.inflate(R.layout.item_process_plan, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProcessPlanAdapterOld.ProcessPlanViewHolder) {
            ((ProcessPlanAdapterOld.ProcessPlanViewHolder) holder).convert(position);
        }
        if (holder instanceof ProcessPlanAdapterOld.EmptyViewHolder) {
            ((ProcessPlanAdapterOld.EmptyViewHolder) holder).convert();
        }
    }

    public void setTouch(boolean touch) {
        isTouch = touch;
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list, position 0 is the placeholder, which matches the count of 1 below;
        // otherwise the base class's default type applies.
        if (list.size() == 0) {
            return 8217;
        }else{
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        if (list.size()==0){
            // One row is reported for the placeholder, so an empty list still draws something.
            return 1;
        }else{
            return list.size();
        }
    }

    /**
     * 更新列表中的所有项，不区分copyList
     *
     * @param list
     */
    public void updateAllList(List<OnGoingPlansBean> list) {
        // Only the visible rows change, and copyList keeps its old contents. The argument's
        // elements are copied in, so later changes to that list object do not reach the adapter. A
        // null argument leaves the list empty and shows the placeholder.
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 更新列表
     *
     * @param list
     */
    public void updateList(List<OnGoingPlansBean> list) {
        this.list.clear();
        copyList.clear();
        if (list != null) {
            // Visible rows are trimmed to the first three while copyList keeps all of them, which
            // puts the adapter back in its collapsed state.
            this.list.addAll(getInitList(list));
            copyList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 在最开始展示的时候最多有3项
     *
     * @param list
     */
    private List<OnGoingPlansBean> getInitList(List<OnGoingPlansBean> list) {
        // Returns the argument itself when it has three or fewer items, otherwise a new list of
        // its first three. Callers copy the result, so the adapter never keeps the returned
        // reference.
        if (ListUtils.isEmpty(list))
            return list;
        int maxLength = 3;
        if (maxLength >= list.size()) {
            return list;
        } else {
            List<OnGoingPlansBean> list1 = new ArrayList<>();
            for (int i = 0; i < maxLength; i++) {
                list1.add(list.get(i));
            }
            return list1;
        }
    }

    /**
     * 只显示3项
     */
    public void showInitItem() {
        if (ListUtils.isEmpty(copyList))
            return;
        // At most three rows come from copyList; with two plans, maxLength is 2.
        int maxLength = Math.min(3, copyList.size());
        List<OnGoingPlansBean> list = new ArrayList<>();
        for (int i = 0; i < maxLength; i++) {
            list.add(copyList.get(i));
        }
        int size = this.list.size();
        this.list.clear();
        this.list.addAll(list);
        // Removal is reported from the new end; e.g. collapsing from 7 rows to 3 removes 4 rows
        // starting at position 3.
        notifyItemRangeRemoved(this.list.size(), size - this.list.size());
    }

    /**
     * 显示全部
     */
    public void showAllItem() {
        if (ListUtils.isEmpty(copyList))
            return;
        // The old visible size is taken before clearing; e.g. 3 rows shown out of 7 reports 4 rows
        // inserted at position 3.
        int size = list.size();
        list.clear();
        list.addAll(copyList);
        notifyItemRangeInserted(size, copyList.size() - size);
    }

    class ProcessPlanViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_plan_cover)
        ImageView ivPlanCover;
        @BindView(R.id.tv_plan_title)
        TextView tvPlanTitle;
        @BindView(R.id.tvPlanCycle)
        TextView tvPlanCycle;
        @BindView(R.id.planProcessView)
        PlanProcessView planProcessView;
        @BindView(R.id.tvPlanProcessValue)
        TextView tvPlanProcessValue;
        @BindView(R.id.tvPlanEffect)
        TextView tvPlanEffect;

        @BindDimen(R.dimen.size4)
        int coverRadius;

        /**
         * Built once per holder from coverRadius and reused for every cover this holder loads.
         */
        private RoundedCornersTransformation roundedCorners;

        ProcessPlanViewHolder(View itemView) {
            super(itemView);
            // Must come first: it fills the view fields and coverRadius, which the transform and
            // the listener below use.
            ButterKnife.bind(this, itemView);

            //封面圆角
            roundedCorners = new RoundedCornersTransformation(coverRadius);

            //进度设置
            planProcessView.setOnProcessListener(new PlanProcessView.OnProcessListener() {
                @Override
                public void onCurProcessValue(int curProcessValue, int max) {
                    // Keeps the value text beside the bar in step with the progress the view
                    // reports.
                    tvPlanProcessValue.setText(Utils.formatProcessTitleValue(curProcessValue, max));
                }

                @Override
                public void OnShowToastProcessValue(int curProcessValue, int max) {
                    // The format receives current value and max as strings, in that order.
                    String formatPlanStr8 = GlobalApp.getContext().getResources().getString(R.string.format_plan_str_08);
                    ToastUtils.showShort(GlobalApp.getContext(), String.format(formatPlanStr8, String.valueOf(curProcessValue), String.valueOf(max)));
                }
            });

        }

        void convert(int position) {
            // The row reads its plan by adapter position at bind time, and the click listener
            // below reuses the same position.
            OnGoingPlansBean entity = list.get(position);
            RequestOptions options = RequestOptions.bitmapTransform(roundedCorners)
                    .placeholder(R.drawable.plan_default_cover)
                    .error(R.drawable.plan_default_cover);
            // The cover URL is the image base URL followed by the plan's icon path. The default
            // cover shows while the image loads and if loading fails.
            Glide.with(itemView)
                    .load(BaseUrl.imgBaseUrl + entity.getIconUrl())
                    .apply(options)
                    .into(ivPlanCover);
            String planName = entity.getPlanName();
            // An empty name shows the null_text placeholder, while empty cycle and effect texts
            // below are left blank.
            tvPlanTitle.setText(StringUtils.isEmpty(planName) ? context.getString(R.string.null_text) : planName);
            //方案周期
            String planExecuteDesc = entity.getPlanExecuteDesc();
            tvPlanCycle.setText(StringUtils.isEmpty(planExecuteDesc) ? "" : planExecuteDesc);
            //方案效果
            String simpleDesc = entity.getSimpleDesc();
            tvPlanEffect.setText(StringUtils.isEmpty(simpleDesc) ? "" : simpleDesc);
            //进度
            String guardPlanConductDay = entity.getConductDay();
            String planCycle = entity.getPlanCycle();
            // Conducted days and plan cycle arrive as strings and are converted to ints for the
            // current value and the max.
            planProcessView.setProcessValue(Utils.toInt(guardPlanConductDay), Utils.toInt(planCycle));
            // Each bind sets a new listener in place of the old one, so a recycled row fires for
            // its current position.
            itemView.setOnClickListener(v -> {
                if (AntiDoubleUtils.isInvalidClick(v))
                    return;
                // Nothing happens when no listener was passed or touch has been turned off.
                if (onItemClick != null && isTouch) {
                    onItemClick.onItemClick(list.get(position), position);
                }
            });
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_empty)
        ImageView ivEmpty;
        @BindView(R.id.empty_tip_tv)
        TextView tvEmpty;

        EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        void convert() {
            ivEmpty.setImageResource(R.drawable.icon_no_device_new);
            // The tip text is read through the application context, not the adapter's context.
            tvEmpty.setText(GlobalApp.getContext().getResources().getString(R.string.format_plan_str_09));
        }
    }
}
