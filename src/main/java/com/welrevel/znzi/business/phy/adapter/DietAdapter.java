/*
 * Shows foods, each with a rounded cover image, a name and a calories-per-weight line, or one
 * empty-state row when the list has no items. The list passed in is the one the adapter edits, so
 * updateList and removeItem change the caller's list too. A tap on a row reaches the listener's
 * onItemClick. On the custom tab a row can also be swiped open to show a delete button, which
 * calls onChildClick.
 */
package com.welrevel.znzi.business.phy.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.tsy.sdk.myutil.DeviceUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.business.phy.bean.DietDataBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.OnListItemClickListener;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.transformation.RoundedCornersTransformation;

import java.util.List;

public class DietAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<DietDataBean> list;
    private OnListItemClickListener<DietDataBean> onItemClick;
    private RequestOptions options;
    private String tabType;

    public DietAdapter(Context context, String tabType, List<DietDataBean> list, OnListItemClickListener<DietDataBean> listener) {
        this.context = context;
        this.tabType = tabType;
        this.list = list;
        this.onItemClick = listener;
        // The corner radius is 6 dp converted to pixels, so it is 18 px at density 3.
        int strokeWidth = 6;
        RoundedCornersTransformation roundedCornersTransformation =
                new RoundedCornersTransformation(DeviceUtils.dip2px(GlobalApp.getContext(), strokeWidth));
        options = RequestOptions.bitmapTransform(roundedCornersTransformation)
                .placeholder(R.mipmap.icon_custom_food_default)
                .error(R.mipmap.icon_custom_food_default);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflate = LayoutInflater.from(context);
        // getItemViewType returns EmptyViewHolder.TYPE only when the list is empty.
        if (i == EmptyViewHolder.TYPE) {
            View emptyView = inflate.inflate(R.layout.layout_empt_view, viewGroup, false);
            return new EmptyViewHolder(emptyView);
        } else {
            View view = inflate.inflate(R.layout.item_diet, viewGroup, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Branches on the holder class rather than the position, so the empty row never reads
        // list.get.
        if (holder instanceof MyViewHolder) {
            convert((MyViewHolder) holder, list.get(i), i);
        }
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).convert();
        }
    }

    private void convert(MyViewHolder holder, DietDataBean data, int i) {
        holder.rlRely.setOnClickListener(v -> {
            // Repeated quick taps are dropped by AntiDoubleUtils.isInvalidClick.
            if (AntiDoubleUtils.isInvalidClick(v)) return;
            if (onItemClick != null) {
                // The position is read at click time, not the bound index i, because positions can
                // shift after rows are removed.
                onItemClick.onItemClick(data, holder.getAdapterPosition());
            }
        });
        // Swipe and delete apply only when tabType is exactly "custom"; otherwise swipe is turned
        // off.
        if ("custom".equals(tabType)) {
            holder.swipeMenuLayout.setSwipeEnable(true);
            holder.btnDelete.setOnClickListener(view -> {
                if (onItemClick != null) {
                    onItemClick.onChildClick(data, holder.getAdapterPosition(),
                            holder.btnDelete);
                }
            });
        } else {
            holder.swipeMenuLayout.setSwipeEnable(false);

        }
        Glide.with(context)
                .load(BaseUrl.imgBaseUrl + data.getImgUrl())
                .apply(options)
                .into(holder.ivCover);
        String foodName = data.getFoodName();
        holder.tvTitle.setText(StringUtils.isEmpty(foodName) ? "" : foodName);
        String calories = data.getCalory();
        String weight = data.getWeight();
        String isCustom = data.getIsCustom();
        // An empty isCustom counts as "0"; only "1" uses the item's own unit name, and any other
        // value maps the liquid flag through Utils.getFoodUnit.
        isCustom = StringUtils.isEmpty(isCustom) ? "0" : isCustom;
        // tvContent is filled only when both calories and weight are present; otherwise it is
        // cleared.
        if (!StringUtils.isEmpty(calories) && !StringUtils.isEmpty(weight)) {
            holder.tvContent.setText(formatCalories(calories, weight,
                    "1".equals(isCustom) ? data.getUnitName() : Utils.getFoodUnit(data.getLiquid())));
        } else {
            holder.tvContent.setText("");
        }
    }

    /**
     * Builds the calories in a highlight color, then the R.string.qianka text, a slash, the weight
     * and the unit. Calories 120, weight 100 and unit g give 120, the string, then /100g. Values
     * are HTML-encoded so < or & show as text.
     */
    private Spanned formatCalories(String calories, String weight, String unitName) {
        StringBuilder sb = new StringBuilder();
        String content1 = sb.append("<font color='#ec7872'>").append(TextUtils.htmlEncode(calories)).append("</font>")
                .append(GlobalApp.getContext().getString(R.string.qianka)).append("/")
                .append(TextUtils.htmlEncode(weight)).append(unitName == null ? null : TextUtils.htmlEncode(unitName))
                .toString();

        return Html.fromHtml(content1);
    }

    @Override
    public int getItemViewType(int position) {
        // The empty row's type only has to differ from 0, which super returns for every data row.
        if (list.size() == 0) {
            return EmptyViewHolder.TYPE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Reports one item when empty so the empty-state row is shown.
        if (list.size() == 0) {
            return 1;
        } else {
            return list.size();
        }
    }

    /**
     * Replaces the shared list's contents; null leaves it empty, which switches to the empty row.
     */
    public void updateList(List<DietDataBean> dataBeans) {
        list.clear();
        if (dataBeans != null) {
            this.list.addAll(dataBeans);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the end and passes position and position1 to notifyItemRangeChanged as start
     * index and item count; null input notifies nothing.
     */
    public void addListBean(List<DietDataBean> dataBeans, int position, int position1) {
        if (dataBeans != null) {
            list.addAll(dataBeans);
            notifyItemRangeChanged(position, position1);
        }
    }

    /**
     * Out-of-range positions return false and change nothing. Removing the last item needs a full
     * refresh, because the count stays at 1 for the empty row. Otherwise, with three items,
     * removing index 1 notifies a removal at 1, then a change over rows 0 to 1.
     */
    public boolean removeItem(int position) {
        if (position < list.size() && position >= 0) {
            list.remove(position);
            if (list.isEmpty()) {
                notifyDataSetChanged();
                return true;
            }
            notifyItemRemoved(position);
            notifyItemRangeChanged(0, list.size());
            return true;
        }
        return false;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivCover)
        ImageView ivCover;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.swipeMenuLayout)
        SwipeMenuLayout swipeMenuLayout;
        @BindView(R.id.btnDelete)
        Button btnDelete;
        @BindView(R.id.rlRely)
        RelativeLayout rlRely;

        MyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through
            // DietAdapter$MyViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public static final int TYPE = 8217;
        @BindView(R.id.iv_empty)
        ImageView ivEmpty;
        @BindView(R.id.empty_tip_tv)
        TextView tvEmpty;

        EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets the empty icon and the no-data text on each bind.
         */
        void convert() {
            ivEmpty.setImageResource(R.drawable.icon_no_device_new);
            tvEmpty.setText(GlobalApp.getContext().getString(R.string.current_no_data));
        }
    }
}
