/*
 * Shows recommended plans in a RecyclerView, with a single placeholder row of view type 8217 when
 * the list is empty. The adapter keeps the list it is given and edits it in place: updateList
 * replaces the contents and addListBean appends a batch. Each row shows cover, title, effect,
 * cycle, the friend the plan suits and its completion count. A tap passes the plan id to
 * CheckPlanStateJumpUtils, which is built on the activity.
 */
package com.welrevel.znzi.business.Behavior.listadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.welrevel.znzi.utils.OnListItemClickListener;

import java.util.List;

public class RecommendPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private BaseActivity context;
    /**
     * The caller's own list object: updateList and addListBean change it in place, so the caller
     * sees the same changes. It must not be null, since getItemCount reads its size.
     */
    private List<RecommendedPlanBean> list;

    public RecommendPlanAdapter(BaseActivity context,
                                List<RecommendedPlanBean> list,
                                OnListItemClickListener<RecommendedPlanBean> onItemClick) {
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 8217 comes only from getItemViewType when the list is empty.
        LayoutInflater inflater = LayoutInflater.from(context);
        //空视图类型
        if (viewType == 8217) {
            return new RecommendPlanAdapter.EmptyViewHolder(inflater.inflate(R.layout.layout_empt_view, parent, false));
        } else {
            return new RecommendPlanAdapter.RecommendPlanViewHolder( inflater.inflate(R.layout.item_recommend_plan, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecommendPlanAdapter.RecommendPlanViewHolder) {
            ((RecommendPlanAdapter.RecommendPlanViewHolder) holder).convert(position);
        }
        if (holder instanceof RecommendPlanAdapter.EmptyViewHolder) {
            ((RecommendPlanAdapter.EmptyViewHolder) holder).convert();
        }
    }


    /**
     * 更新列表
     *
     * @param list
     */
    public void updateList(List<RecommendedPlanBean> list) {
        // Clearing and refilling act on the list passed to the constructor; a null argument leaves
        // it empty and shows the placeholder.
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }


    /**
     * 添加列表
     *
     * @param beanList
     */
    public void addListBean(List<RecommendedPlanBean> beanList, int start, int itemCount) {
        // Appends to the end of the list; a null beanList does nothing. start and itemCount come
        // straight from the caller and are not checked against beanList. On an empty list the
        // placeholder row is replaced, so the whole list is redrawn.
        if (beanList != null) {
            boolean placeholderShown = list.isEmpty();
            list.addAll(beanList);
            if (placeholderShown) {
                notifyDataSetChanged();
            } else {
                // New rows start at the old size, so this notice matches only when start equals
                // that size and itemCount equals beanList's size; e.g. 10 rows plus a batch of 10
                // means start 10 and count 10.
                notifyItemRangeInserted(start, itemCount);
            }
        }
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

    class RecommendPlanViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_plan_cover)
        ImageView ivPlanCover;
        @BindView(R.id.tv_plan_title)
        TextView tvPlanTitle;
        @BindView(R.id.tvPlanCycle)
        TextView tvPlanCycle;
        @BindView(R.id.tvCompletePerNum)
        TextView tvCompletePerNum;
        @BindView(R.id.tvPlanEffect)
        TextView tvPlanEffect;
        @BindView(R.id.tvPlanFriendPart)
        TextView tvPlanFriendPart;


        RecommendPlanViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void convert(int position) {
            RecommendedPlanBean entity = list.get(position);
            // Covers here get only placeholder and error images, with no corner transform. The
            // Glide request is tied to the activity rather than the row.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.plan_default_cover)
                    .error(R.drawable.plan_default_cover);

            //封面
            Glide.with(context)
                    .load(BaseUrl.imgBaseUrl + entity.getCoverImgUrl())
                    .apply(options)
                    .into(ivPlanCover);

            //标题
            String planName = entity.getPlanName();
            tvPlanTitle.setText(StringUtils.isEmpty(planName) ? context.getString(R.string.null_text) : planName);

            //方案效果
            String simpleDesc = entity.getSimpleDesc();
            // An empty title and an empty effect fall back to different placeholders, null_text
            // and null_text_long.
            tvPlanEffect.setText(StringUtils.isEmpty(simpleDesc) ? context.getString(R.string.null_text_long) : simpleDesc);

            //方案周期
            String planCycle = entity.getPlanCycle();
            String planExecuteDesc = entity.getPlanExecuteDesc();
            // The cycle text joins the formatted day count and the execution description, each
            // only if present. If both are empty, the long placeholder is shown.
            StringBuilder stringBuilder = new StringBuilder();
            if (!StringUtils.isEmpty(planCycle))
                stringBuilder.append(String.format(context.getResources().getString(R.string.day_unit_format),planCycle));
            if (!StringUtils.isEmpty(planExecuteDesc))
                stringBuilder.append(planExecuteDesc);
            tvPlanCycle.setText(StringUtils.isEmpty(stringBuilder.toString()) ? context.getString(R.string.null_text_long) : stringBuilder.toString());


            //方案适用友人
            String friendName = entity.getFriendName();
            // With no friend name the line is left blank instead of formatting an empty name.
            tvPlanFriendPart.setText(StringUtils.isEmpty(friendName) ? ""
                    : String.format(context.getResources().getString(R.string.format_plan_str_01), friendName));


            //方案完成次数
            String completeNum = entity.getCompleteNum();

            String formatStr = context.getResources().getString(R.string.format_plan_str_02);
            // A missing count is shown as 0 inside format_plan_str_02.
            tvCompletePerNum.setText(String.format(formatStr, StringUtils.isEmpty(completeNum) ? "0" : completeNum));

            //点击事件
            itemView.setOnClickListener(v -> {
                if (AntiDoubleUtils.isInvalidClick(v))
                    return;
                // The plan is looked up again by the bound position when tapped, after double taps
                // are filtered out, and its id goes to a new CheckPlanStateJumpUtils.
                new CheckPlanStateJumpUtils(context).checkStateJump(list.get(position).getId());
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
            // The empty-state text here is activity_hint_02, unlike the ongoing-plan list's
            // format_plan_str_09.
            tvEmpty.setText(GlobalApp.getContext().getResources().getString(R.string.activity_hint_02));
        }
    }
}
