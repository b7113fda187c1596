/*
 * Shows a user's ongoing plans in a RecyclerView. Each plan gets one of four row layouts, chosen
 * by its item type string; an empty list shows a single placeholder row instead. Two lists are
 * kept: list holds the rows on screen, and copyList holds every plan. This lets the view collapse
 * to the first three plans or expand to all of them using range notifications. Creation and
 * binding dispatch on view type and holder class. Each holder's convert fills its views from list
 * and sets a row click that opens the plan through CheckPlanStateJumpUtils. The click is skipped
 * when isTouch is false or when it is a repeated click.
 */
package com.welrevel.znzi.business.Behavior.listadapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.business.Behavior.bean.OnGoingPlansBean;
import com.welrevel.znzi.business.Behavior.bean.PlanDetails1Bean;
import com.welrevel.znzi.business.Behavior.other.CheckPlanStateJumpUtils;
import com.welrevel.znzi.business.Behavior.other.ItemMarginDecoration;
import com.welrevel.znzi.business.Home.adapter.SportRecordAdapter2;
import com.welrevel.znzi.business.phy.adapter.DistHistoryAdapter;
import com.welrevel.znzi.business.phy.bean.GeneralSportDataBean;
import com.welrevel.znzi.business.phy.bean.RecordListBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration;
import com.welrevel.znzi.view.transformation.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProcessPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the view types returned by getItemViewType. The placeholder uses 8217, which is
     * none of these four values.
     */
    public static int TYPE_SCROLL = 1;
    public static int TYPE_SPORT_FOOD = 2;
    public static int TYPE_FOOD = 3;
    public static int TYPE_COMMON = 4;

    /**
     * These are the rows on screen. After construction or updateList this is at most the first
     * three plans; showAllItem and updateAllList can make it longer.
     */
    private List<OnGoingPlansBean> list;
    /**
     * Holds every plan last given to the constructor or updateList; showAllItem and showInitItem
     * rebuild list from it.
     */
    private List<OnGoingPlansBean> copyList;
    /**
     * When false, row clicks in every plan holder return before navigating.
     */
    private boolean isTouch = true;
    private BaseActivity context;

    /**
     * list is trimmed to at most three plans, while copyList gets all of them. With three or fewer
     * plans, getInitList returns the argument itself, so list is then the caller's own list
     * object.
     */
    public ProcessPlanAdapter(BaseActivity context, List<OnGoingPlansBean> list) {
        this.context = context;
        this.list = getInitList(list);
        copyList = new ArrayList<>();
        copyList.addAll(list);
    }

    public enum ProcessPlanType {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Layouts are inflated with the parent for layout params but not attached (false), because
        // RecyclerView adds the row itself.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // 8217: empty list placeholder
        if (viewType == 8217) {
            return new EmptyViewHolder(layoutInflater.inflate(R.layout.layout_empt_view, parent, false));
        }
        // Any view type other than the placeholder and 1 to 3 falls to the play layout, which
        // covers TYPE_COMMON.
        if (viewType == TYPE_SCROLL) {
            return new ProcessPlanViewScrollHolder(layoutInflater.inflate(R.layout.item_process_plan_scroll, parent, false));
        } else if (viewType == TYPE_SPORT_FOOD) {
            return new ProcessPlanViewSportAndFoodHolder(layoutInflater.inflate(R.layout.item_process_plan_lose, parent, false));
        } else if (viewType == TYPE_FOOD) {
            return new ProcessPlanViewFoodHolder(layoutInflater.inflate(R.layout.item_process_plan_food, parent, false));
        } else {
            return new ProcessPlanViewHolder(layoutInflater.inflate(R.layout.item_process_plan_play, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, and ProcessPlanViewHolder is the final fallback. A holder
        // that matches none of the other four checks is therefore cast to it.
        if (holder instanceof ProcessPlanViewFoodHolder) {
            ((ProcessPlanViewFoodHolder) holder).convert(position);
        } else if (holder instanceof ProcessPlanViewScrollHolder) {
            ((ProcessPlanViewScrollHolder) holder).convert(position);
        } else if (holder instanceof ProcessPlanViewSportAndFoodHolder) {
            ((ProcessPlanViewSportAndFoodHolder) holder).convert(position);
        } else if(holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).convert();
        }  else {
            ((ProcessPlanViewHolder) holder).convert(position);
        }
    }

    public void setTouch(boolean touch) {
        isTouch = touch;
    }

    /**
     * Maps item type strings to layouts: "0" gives scroll, "3" gives sport and food, "2" gives
     * food, and anything else, such as "1", gives common. getItemType must not be null, since
     * equals is called on it. When list is empty, the single row reported by getItemCount gets the
     * placeholder type.
     */
    @Override
    public int getItemViewType(int position) {
        if (list.size() == 0) {
            return 8217;
        }
        if (list.get(position).getItemType().equals("0")) {
            return TYPE_SCROLL;
        } else if (list.get(position).getItemType().equals("3")) {
            return TYPE_SPORT_FOOD;
        } else if (list.get(position).getItemType().equals("2")) {
            return TYPE_FOOD;
        } else {
            return TYPE_COMMON;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, so the placeholder is drawn instead of a blank
        // list.
        return list.size() == 0 ? 1 : list.size();
    }

    /**
     * Replaces the shown rows with every entry of the argument, without trimming to three and
     * without touching copyList. A null argument leaves list empty, so the placeholder appears.
     */
    public void updateAllList(List<OnGoingPlansBean> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Resets both lists. The shown list gets the first three plans, copyList gets all of them, and
     * a later showAllItem can then expand. Null empties both lists.
     */
    public void updateList(List<OnGoingPlansBean> list) {
        this.list.clear();
        copyList.clear();
        if (list != null) {
            this.list.addAll(getInitList(list));
            copyList.addAll(list);
        }
        notifyDataSetChanged();
    }


    /**
     * Example: five plans give a new list holding indices 0 to 2. Two plans give back the same
     * object unchanged. A null or empty input is returned as is.
     */
    private List<OnGoingPlansBean> getInitList(List<OnGoingPlansBean> list) {
        List<OnGoingPlansBean> initList;
        if (!ListUtils.isEmpty(list)) {
            if (3 >= list.size()) {
                return list;
            }

            initList = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                initList.add(list.get(i));
            }
        } else {
            initList = list;
        }
        return initList;

    }

    /**
     * Collapses back to the first three plans of copyList and reports the trailing rows as
     * removed. It reads indices 0 to 2 directly, so copyList must hold at least three plans.
     */
    public void showInitItem() {
        if (!ListUtils.isEmpty(copyList)) {
            List<OnGoingPlansBean> firstPlans = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                firstPlans.add(copyList.get(i));
            }

            int size = list.size();
            list.clear();
            list.addAll(firstPlans);
            // Example: with 5 rows shown, size is 5, list becomes 3, and the call is
            // notifyItemRangeRemoved(3, 2). If only 3 rows were shown, the count is 0.
            notifyItemRangeRemoved(list.size(), size - list.size());
        }
    }

    /**
     * Shows every entry of copyList. Rows from the old size onward are then notified as inserted.
     */
    public void showAllItem() {
        if (!ListUtils.isEmpty(copyList)) {
            int size = list.size();
            list.clear();
            list.addAll(copyList);
            // Example: with 3 shown and 5 in copyList, the call is notifyItemRangeInserted(3, 2).
            // The earlier rows keep their bound views.
            notifyItemRangeInserted(size, copyList.size() - size);
        }
    }

    /**
     * Builds a fresh "no data" view on each call, inflated with no parent. Each nested adapter
     * needs its own instance, because an Android view can have only one parent.
     */
    private View getEmptyView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_empty_rec_plan_view, null);
        TextView viewById = view.findViewById(R.id.contentTv);
        viewById.setText(R.string.current_no_data);
        return view;
    }

    /**
     * Row with a horizontal strip of the plan's items. One HScrollListAdapter per holder is reused
     * across binds, with itemList as its backing list.
     */
    class ProcessPlanViewScrollHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvPlanTitle)
        TextView tvPlanTitle;
        @BindView(R.id.tvPlanCycle)
        TextView tvPlanCycle;
        @BindView(R.id.tvPlanProcessValue)
        TextView tvPlanProcessValue;
        @BindView(R.id.listContent)
        RecyclerView listContent;
        HScrollListAdapter hScrollListAapter;
        List<OnGoingPlansBean.ItemListBean> itemList = new ArrayList<>();
        private RoundedCornersTransformation roundedCorners;

        ProcessPlanViewScrollHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The adapter is created once around itemList. convert then refills that same list and
            // notifies, instead of creating a new adapter on each bind.
            hScrollListAapter = new HScrollListAdapter(R.layout.item_process_plan_type01, itemList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            listContent.setLayoutManager(linearLayoutManager);
        }

        void convert(int posi) {
            OnGoingPlansBean bean = list.get(posi);
            itemList.clear();
            if (list.get(posi).getItemList() != null) {
                itemList.addAll(list.get(posi).getItemList());
            }

            String planName = bean.getPlanName();
            // A null or empty plan name shows the null_text string instead.
            tvPlanTitle.setText(StringUtils.isEmpty(planName) ? context.getString(R.string.null_text) : planName);
            String accomplishCount = bean.getAccomplishCount();
            // The completed count is shown only when it is non-empty and not "0". For example, "5"
            // gives "（已完成5次）"; otherwise the text is cleared, so a recycled row keeps no old
            // count.
            if (!StringUtils.isEmpty(accomplishCount) && !accomplishCount.equals("0")) {
                tvPlanCycle.setText("（" + "已完成" + accomplishCount + "次）");
            } else {
                tvPlanCycle.setText("");
            }

            // 列表
            listContent.setAdapter(hScrollListAapter);
            hScrollListAapter.notifyDataSetChanged();
            String conductDay = bean.getConductDay();
            String planCycle = bean.getPlanCycle();
            // conductDay and planCycle are turned into ints and passed to
            // Utils.formatProcessTitleValue. The result is wrapped as "第…天".
            tvPlanProcessValue.setText("第" + Utils.formatProcessTitleValue(Utils.toInt(conductDay), Utils.toInt(planCycle)) + "天");

            // posi is captured at bind time, so the click reads the plan at that index of list.
            // The repeat-click filter runs before the isTouch check.
            itemView.setOnClickListener(v->{
                if(AntiDoubleUtils.isInvalidClick(v)){
                    return;
                }
                if (!isTouch) {
                    return;
                }
                new CheckPlanStateJumpUtils(context).checkStateJump(list.get(posi).getPlanMainId());
            });
            // Taps on the inner horizontal items are forwarded to the row, so they pass the same
            // guards and open the same plan.
            hScrollListAapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    itemView.performClick();
                }
            });
        }
    }

    /**
     * Row with two nested vertical lists. listFood shows mDataList through DistHistoryAdapter, and
     * listSport shows mConsumeData through SportRecordAdapter2. Both lists have their own empty
     * view and hide the delete control.
     */
    class ProcessPlanViewSportAndFoodHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvPlanTitle)
        TextView tvPlanTitle;
        @BindView(R.id.tvPlanCycle)
        TextView tvPlanCycle;
        @BindView(R.id.tvPlanProcessValue)
        TextView tvPlanProcessValue;
        @BindView(R.id.sportQK)
        TextView sportQK;
        @BindView(R.id.sportTitle)
        RelativeLayout sportTitle;
        @BindView(R.id.listSport)
        RecyclerView listSport;
        @BindView(R.id.foodQK)
        TextView foodQK;
        @BindView(R.id.foodTitle)
        RelativeLayout foodTitle;
        @BindView(R.id.listFood)
        RecyclerView listFood;
        @BindView(R.id.rlService)
        LinearLayout rlService;
        private RoundedCornersTransformation roundedCorners;
        private List<RecordListBean> mDataList = new ArrayList<>();
        /**
         * mDataList is also read by DietItemDecoration for grouping and headings, so it has to
         * remain this adapter's backing list.
         */
        private DistHistoryAdapter mAdapter = new DistHistoryAdapter(mDataList);

        private List<GeneralSportDataBean> mConsumeData = new ArrayList<>();
        private SportRecordAdapter2 mConsumeAdapter = new SportRecordAdapter2(mConsumeData);

        /**
         * Maps exercise type codes "1" to "4" to meal heading strings. Rows with any other code
         * get spacing but no heading text.
         */
        private Map<String, String> foodTypeToDes = new HashMap<>();


        ProcessPlanViewSportAndFoodHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            listSport.setLayoutManager(linearLayoutManager);

            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
            linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
            listFood.setLayoutManager(linearLayoutManager1);
            // Each nested adapter gets its own empty view, because getEmptyView inflates a new one
            // on each call.
            mAdapter.setEmptyView(getEmptyView());
            mAdapter.setShowDel(false);
            mConsumeAdapter.setEmptyView(getEmptyView());
            mConsumeAdapter.setShowDel(false);
            listFood.setAdapter(mAdapter);
            // The grouped meal decoration goes only on the food list; the sport list gets plain
            // line dividers.
            listFood.addItemDecoration(new DietItemDecoration());
            listSport.addItemDecoration(new LineItemDecoration(context, 1, 0, false));
            listSport.setAdapter(mConsumeAdapter);
            foodTypeToDes.clear();
            foodTypeToDes.put("1", context.getString(R.string.zaocan));
            foodTypeToDes.put("2", context.getString(R.string.wucan));
            foodTypeToDes.put("3", context.getString(R.string.wancan));
            foodTypeToDes.put("4", context.getString(R.string.jiacan));

        }

        /**
         * When getLoseWeight is null, the nested lists and calorie texts are not touched.
         * conductDay and planCycle then stay "", and the progress label is built from
         * Utils.toInt("").
         */
        void convert(int position) {
            OnGoingPlansBean bean = list.get(position);
            String conductDay = "";
            String planCycle = "";
            if (bean.getLoseWeight() != null) {
                mDataList.clear();
                mDataList.addAll(bean.getLoseWeight().getFoodList());
                mConsumeData.clear();
                mConsumeData.addAll(bean.getLoseWeight().getSportList());
                mConsumeAdapter.notifyDataSetChanged();
                mAdapter.notifyDataSetChanged();
                // Each calorie value is followed by the qianka unit string.
                sportQK.setText(bean.getLoseWeight().getSportConsume() + context.getResources().getString(R.string.qianka));
                foodQK.setText(bean.getLoseWeight().getEat() + context.getResources().getString(R.string.qianka));
                conductDay = bean.getConductDay();
                planCycle = bean.getPlanCycle();
            }


            String planName = bean.getPlanName();
            tvPlanTitle.setText(StringUtils.isEmpty(planName) ? context.getString(R.string.null_text) : planName);
            String accomplishCount = bean.getAccomplishCount();
            if (!StringUtils.isEmpty(accomplishCount) && !accomplishCount.equals("0")) {
                tvPlanCycle.setText("（" + "已完成" + accomplishCount + "次）");
            } else {
                tvPlanCycle.setText("");
            }
            tvPlanProcessValue.setText("第" + Utils.formatProcessTitleValue(Utils.toInt(conductDay), Utils.toInt(planCycle)) + "天");

            // position is captured at bind time. The repeat-click and isTouch guards match the
            // other holders.
            itemView.setOnClickListener(v -> {
                if(AntiDoubleUtils.isInvalidClick(v)){
                    return;
                }
                if (!isTouch) {
                    return;
                }
                new CheckPlanStateJumpUtils(context).checkStateJump(list.get(position).getPlanMainId());
            });


        }


        /**
         * Groups the rows of mDataList by exerciseType. The first row of each group gets a taller
         * top gap, and that row's meal heading is drawn inside the gap. Rows inside the same group
         * are separated by a thin #f3f3f3 line.
         */
        class DietItemDecoration extends RecyclerView.ItemDecoration {
            //设置下划线
            private final float bottomLineWidth = GlobalApp.getContext().getResources().getDimension(R.dimen.size1);
            private final int bottomLineColor = Color.parseColor("#f3f3f3");
            private final int bottomHeight = (int) GlobalApp.getContext().getResources().getDimension(R.dimen.size15);
            //设置头部分组头部分隔线，保证bottomHeight不变，topHeight >= bottomHeight
            private final int topHeight = (int) GlobalApp.getContext().getResources().getDimension(R.dimen.size40);
            //标题文字相关
            private final int topTextColor = Color.parseColor("#333333");
            //Draw涉及的画笔
            private Paint paint;

            DietItemDecoration() {
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setTextSize(GlobalApp.getContext().getResources().getDimension(R.dimen.size16));
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setFakeBoldText(true);
            }

            @Override
            public void onDraw(Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int childCount = parent.getChildCount();
                // Nothing is laid out yet, or only the empty view shows, so there is nothing to
                // draw.
                if (childCount <= 0 || mDataList.isEmpty()) return;
                int top, bottom;
                RecyclerView.LayoutManager manager = parent.getLayoutManager();
                if (null == manager) return;
                for (int i = 0; i < childCount; i++) {
                    View view = parent.getChildAt(i);
                    // These are the offsets set by getItemOffsets, read back from the layout
                    // manager for this child.
                    top = manager.getTopDecorationHeight(view);
                    bottom = manager.getBottomDecorationHeight(view);
                    int adapterPosition = getAdapterPosition(view);
                    //同组内条目之间的分割线
                    if (adapterPosition != mDataList.size() - 1 && !isNewTitle(adapterPosition + 1)) {
                        paint.setColor(bottomLineColor);
                        paint.setStrokeWidth(bottomLineWidth);
                        // The line's y is the view bottom plus the bottom gap, minus half the
                        // stroke, so the stroke ends at the lower edge of the gap. Example: view
                        // bottom 100, gap 15, width 2 gives y = 114.
                        c.drawLine(0, view.getBottom() + bottom - bottomLineWidth / 2, view.getRight(), view.getBottom() + bottom - bottomLineWidth / 2, paint);
                    }
                    // A top gap equal to topHeight marks a group's first row, as chosen by
                    // isNewTitle in getItemOffsets. This relies on topHeight differing from
                    // bottomHeight.
                    if (top == topHeight) {
                        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                        // The heading is vertically centred in the gap above the view. Example:
                        // top 40, font height 20 and font bottom 4 give baseY = view top - 20 + 10
                        // - 4, which is view top - 14.
                        float baseY = view.getTop() - top / 2f + (fontMetrics.bottom - fontMetrics.top) / 2f - fontMetrics.bottom;
                        paint.setColor(topTextColor);
                        paint.setStrokeWidth(0);

                        //左边文字
                        String exerciseType = mDataList.get(adapterPosition).getExerciseType();
                        // A heading is drawn only when the row's type has an entry in
                        // foodTypeToDes.
                        if (!TextUtils.isEmpty(exerciseType) && foodTypeToDes.containsKey(exerciseType)) {
                            String content = foodTypeToDes.get(exerciseType);
                            if (content != null) {
                                c.drawText(content, 0, baseY, paint);
                            }
                        }
                    }
                }
            }

            /**
             * The first row of each group gets topHeight above it; the others get bottomHeight.
             * Every row gets bottomHeight below. The empty view gets no gap.
             */
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int childCount = parent.getChildCount();
                if (childCount <= 0 || mDataList.isEmpty()) return;
                int position = getAdapterPosition(view);
                if (isNewTitle(position)) {
                    outRect.top = topHeight;
                } else {
                    outRect.top = bottomHeight;
                }
                outRect.bottom = bottomHeight;
            }

            /**
             * Reads the adapter position recorded in the child's RecyclerView layout params.
             */
            int getAdapterPosition(View view) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutParams.getViewAdapterPosition();
            }

            //判断是否是新标题
            boolean isNewTitle(int position) {
                // Position 0 always starts a group. Every later row starts one when its
                // exerciseType differs from the previous row's. Example: types "1", "1", "2" start
                // groups at positions 0 and 2.
                if (position == 0) return true;
                return !mDataList.get(position).getExerciseType()
                        .equals(mDataList.get(position - 1).getExerciseType());
            }
        }
    }

    /**
     * Row with a rounded cover image and a play button label, both taken from the plan's first
     * item.
     */
    class ProcessPlanViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvPlanTitle)
        TextView tvPlanTitle;
        @BindView(R.id.tvPlanCycle)
        TextView tvPlanCycle;
        @BindView(R.id.tvPlanProcessValue)
        TextView tvPlanProcessValue;
        @BindView(R.id.bigPic)
        ImageView bigPic;
        @BindView(R.id.ivPlay)
        ImageView ivPlay;
        @BindView(R.id.tvPlay)
        TextView tvPlay;
        private RoundedCornersTransformation roundedCorners;
        /**
         * Filled by the binding class during ButterKnife.bind. That is why roundedCorners is built
         * only after the bind call in the constructor.
         */
        @BindDimen(R.dimen.size4)
        int coverRadius;

        ProcessPlanViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            roundedCorners = new RoundedCornersTransformation((coverRadius));
        }

        void convert(int posi) {
            OnGoingPlansBean bean = list.get(posi);
            // Cover and button both come from item 0. A plan without items gets the default cover
            // and no button text.
            boolean hasItems = bean.getItemList() != null && bean.getItemList().size() > 0;
            // The cover URL is BaseUrl.imgBaseUrl followed by the first item's img. The
            // transformation rounds the corners by coverRadius pixels.
            Glide.with(itemView)
                    .load(hasItems ? BaseUrl.imgBaseUrl + bean.getItemList().get(0).getImg() : null)
                    .apply(RequestOptions.bitmapTransform(roundedCorners).placeholder(R.drawable.plan_default_cover)
                            .error(R.drawable.plan_default_cover))
                    .into(bigPic);

            String planName = bean.getPlanName();
            tvPlanTitle.setText(StringUtils.isEmpty(planName) ? context.getString(R.string.null_text) : planName);
            String accomplishCount = bean.getAccomplishCount();
            if (!StringUtils.isEmpty(accomplishCount) && !accomplishCount.equals("0")) {
                tvPlanCycle.setText("（" + "已完成" + accomplishCount + "次）");
            } else {
                tvPlanCycle.setText("");
            }

            tvPlay.setText(hasItems ? bean.getItemList().get(0).getDoneButton() : "");
            String conductDay = bean.getConductDay();
            String planCycle = bean.getPlanCycle();
            tvPlanProcessValue.setText("第" + Utils.formatProcessTitleValue(Utils.toInt(conductDay), Utils.toInt(planCycle)) + "天");

            itemView.setOnClickListener(v->{
                if(AntiDoubleUtils.isInvalidClick(v)){
                    return;
                }
                if (!isTouch) {
                    return;
                }
                new CheckPlanStateJumpUtils(context).checkStateJump(list.get(posi).getPlanMainId());
            });
        }
    }

    /**
     * Row with a horizontal list of today's meal cards. Unlike the other holders, its row click is
     * set once in the constructor and resolves the position only when tapped.
     */
    class ProcessPlanViewFoodHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvPlanTitle)
        TextView tvPlanTitle;
        @BindView(R.id.tvPlanCycle)
        TextView tvPlanCycle;
        @BindView(R.id.tvPlanProcessValue)
        TextView tvPlanProcessValue;
        /**
         * This is the backing list of foodListAdapter, and convert refills it in place.
         */
        List<PlanDetails1Bean.TodayItems> mealDada = new ArrayList<>();

        @BindView(R.id.rv)
        RecyclerView rv;
        private FoodListAdapter foodListAdapter = new FoodListAdapter(mealDada);

        ProcessPlanViewFoodHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            foodListAdapter.setEmptyView(getEmptyView());
            // Cards in the horizontal list are spaced by the size10 dimension.
            rv.addItemDecoration(new ItemMarginDecoration(view.getContext().getResources().getDimensionPixelOffset(R.dimen.size10), RecyclerView.HORIZONTAL));
            rv.setLayoutManager(layoutManager);
            rv.setAdapter(foodListAdapter);
            view.setOnClickListener(v -> {
                if(AntiDoubleUtils.isInvalidClick(v)){
                    return;
                }
                // The position is read at click time, so it stays correct after inserts or
                // removals that do not rebind the row. A value of -1 (no position) is skipped
                // below.
                int bindingAdapterPosition = getAdapterPosition();
                if (!isTouch) {
                    return;
                }
                if (bindingAdapterPosition > -1) {
                    new CheckPlanStateJumpUtils(context).checkStateJump(list.get(bindingAdapterPosition).getPlanMainId());
                }
            });
            // Taps on a meal card are forwarded to the row click, so they pass the same guards.
            foodListAdapter.setOnItemClickListener((adapter, view12, position) -> view.performClick());
        }

        void convert(int position) {
            OnGoingPlansBean bean = list.get(position);
            List<OnGoingPlansBean.ItemListBean> itemList = bean.getItemList();
            mealDada.clear();
            // Only the first item's todayItems are shown. A missing or empty list leaves mealDada
            // empty, so the empty view appears.
            if (itemList != null && !itemList.isEmpty()) {
                List<PlanDetails1Bean.TodayItems> todayItems = itemList.get(0).getTodayItems();
                if (todayItems != null && !todayItems.isEmpty()) {
                    mealDada.addAll(todayItems);
                }
            }
            foodListAdapter.notifyDataSetChanged();
            tvPlanTitle.setText(bean.getPlanName());
            String conductDay = bean.getConductDay();
            String accomplishCount = bean.getAccomplishCount();
            if (!StringUtils.isEmpty(accomplishCount) && !accomplishCount.equals("0")) {
                tvPlanCycle.setText("（" + "已完成" + accomplishCount + "次）");
            } else {
                tvPlanCycle.setText("");
            }
            String planCycle = bean.getPlanCycle();
            tvPlanProcessValue.setText("第" + Utils.formatProcessTitleValue(Utils.toInt(conductDay), Utils.toInt(planCycle)) + "天");
        }
    }

    /**
     * Static because it uses no adapter state. It always shows a fixed icon and a fixed tip string
     * read through the application context.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_empty)
        ImageView ivEmpty;
        @BindView(R.id.empty_tip_tv)
        TextView tvEmpty;

        EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void convert() {
            ivEmpty.setImageResource(R.drawable.icon_no_device_new);
            tvEmpty.setText(GlobalApp.getContext().getResources().getString(R.string.format_plan_str_09));
        }
    }
}
