/*
 * Shows completed plans, or a single placeholder row when there are none. getItemCount and
 * getItemViewType both check the list size: an empty list yields one item of type 8217, which
 * onCreateViewHolder inflates as the empty view. Otherwise each position becomes a plan card
 * filled from its RecommendedPlanBean, and the join button hands the plan id to
 * CheckPlanStateJumpUtils. updateList refills the same list object that the caller passed in.
 */
package com.welrevel.znzi.business.Behavior.listadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.business.Behavior.bean.RecommendedPlanBean;
import com.welrevel.znzi.business.Behavior.other.CheckPlanStateJumpUtils;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;

import java.util.List;

/**
 * describe: 已完成计划列表适配器
 */
public class CompletedPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflation, string resources, Glide, and the plan-state jump started from the join
     * button.
     */
    private BaseActivity context;
    /**
     * Not copied: updateList clears and refills this exact instance, so the list passed to the
     * constructor changes too.
     */
    private List<RecommendedPlanBean> list;
    public CompletedPlanAdapter(BaseActivity context, List<RecommendedPlanBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // 8217: 空列表占位视图类型
        if (viewType == 8217) {
            return new EmptyViewHolder(mInflater.inflate(R.layout.layout_empt_view, parent, false));
        }
        return new CompletedPlanViewHolder(mInflater.inflate(R.layout.item_completed_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both checks run, but a holder matches at most one type.
        if (holder instanceof CompletedPlanViewHolder) {
            CompletedPlanViewHolder hd = (CompletedPlanViewHolder) holder;
            hd.convert(position);
        }
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).convert();
        }
    }

    /**
     * A null or empty argument leaves the list empty, which switches the adapter to its single
     * placeholder row.
     */
    public void updateList(List<RecommendedPlanBean> beans) {
        list.clear();
        if (beans != null && beans.size() > 0) {
            list.addAll(beans);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the placeholder type while the list is empty; otherwise the default
        // type, 0, is returned.
        if (list.size() == 0) {
            return 8217;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Returning 1 for an empty list makes room for the placeholder row; position 0 then must
        // not be read from the list.
        if (list.size() == 0) {
            return 1;
        } else {
            return list.size();
        }
    }

    /**
     * Static because it needs nothing from the adapter; its views are fixed resources.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_empty)
        ImageView ivEmpty;
        @BindView(R.id.empty_tip_tv)
        TextView tvEmpty;
        EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        void convert() {
            ivEmpty.setImageResource(R.drawable.icon_no_device_new);
            tvEmpty.setText(GlobalApp.getContext().getResources().getString(R.string.format_plan_str_04));
        }
    }

    /**
     * Inner, not static, because convert reads the adapter's list and context.
     */
    class CompletedPlanViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvPlanTitle)
        TextView tvPlanTitle;
        @BindView(R.id.tvPlanEffect)
        TextView tvPlanEffect;
        @BindView(R.id.tvPlanCycle)
        TextView tvPlanCycle;
        @BindView(R.id.tvPlanFriendPart)
        TextView tvPlanFriendPart;
        @BindView(R.id.tvCompletePerNum)
        TextView tvCompletePerNum;
        @BindView(R.id.tvPlanCompleteTime)
        TextView tvPlanCompleteTime;
        @BindView(R.id.ivPlanCover)
        ImageView ivPlanCover;
        @BindView(R.id.btnJoin)
        Button btnJoin;

        CompletedPlanViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void convert(int position) {
            // Only reached when the list is non-empty, since an empty list produces the
            // placeholder type instead.
            RecommendedPlanBean bean = list.get(position);
            Glide.with(context)
                    .load(BaseUrl.imgBaseUrl + bean.getCoverImgUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.plan_default_cover).error(R.drawable.plan_default_cover))
                    .into(ivPlanCover);
            String planName = bean.getPlanName();
            tvPlanTitle.setText(StringUtils.isEmpty(planName) ? context.getString(R.string.null_text) : planName);
            String desc = bean.getSimpleDesc();
            tvPlanEffect.setText(StringUtils.isEmpty(desc) ? context.getString(R.string.null_text_long) : desc);
            String cycle = bean.getPlanCycle();
            String executeDesc = bean.getPlanExecuteDesc();
            // Builds the cycle text from two optional parts. With cycle "21" and executeDesc "X",
            // the day_unit_format string is filled with "21" and "X" is appended; with neither
            // part present, the null_text_long string is shown instead.
            StringBuilder sb = new StringBuilder();
            if (!StringUtils.isEmpty(cycle)) {
                String str = String.format(context.getResources().getString(R.string.day_unit_format), cycle);
                sb.append(str);
            }
            if (!StringUtils.isEmpty(executeDesc)) {
                sb.append(executeDesc);
            }
            tvPlanCycle.setText(!StringUtils.isEmpty(sb.toString()) ? sb.toString() : context.getResources().getString(R.string.null_text_long));
            String friendName = bean.getFriendName();
            // An empty friend name clears the text rather than leaving a recycled row's old value.
            tvPlanFriendPart.setText(!StringUtils.isEmpty(friendName) ? String.format(context.getResources().getString(R.string.format_plan_str_01), friendName) : "");
            String completeNum = bean.getCompleteNum();
            // A missing completion count is shown as "0".
            tvCompletePerNum.setText(String.format(context.getResources().getString(R.string.format_plan_str_02), StringUtils.isEmpty(completeNum) ? "0" : completeNum));
            String completeTime = bean.getPlanEndTime();
            // The end time is passed as a string to DateSwitchUtils in LONG form; without a time
            // the field is cleared.
            tvPlanCompleteTime.setText(!StringUtils.isEmpty(completeTime) ? String.format(context.getResources().getString(R.string.format_plan_str_03),
                    DateSwitchUtils.getStandardDateByLong(context, completeTime, DateSwitchType.LONG)) : "");
            btnJoin.setOnClickListener(view -> {
                // Repeated taps on the same view are ignored by the AntiDoubleUtils check.
                if (AntiDoubleUtils.isInvalidClick(view)) return;
                // The position captured at bind time is used, so the tap reads whatever entry sits
                // at that index in the list at click time.
                new CheckPlanStateJumpUtils(context)
                        .checkStateJump(list.get(position).getPlanMainId());
            });
        }
    }

}
