/*
 * Binds alcohol-drinking records into an editable EditAdapter list, where each row's checkbox
 * serves as the selection control and as the hide view. Each row shows the time, an optional photo
 * that opens full screen, a drink-type label, and a value line built with SpanUtils. The value
 * line holds the raw millilitre amount, prefixed by a count of serving units when the amount
 * reaches one unit. getRemoveSelectItem turns the base adapter's selected items into an id string.
 */
package com.welrevel.znzi.business.phy.adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tsy.sdk.myutil.DeviceUtils;
import com.tsy.sdk.myutil.ListUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.business.phy.bean.DrinkRecordBean;
import com.welrevel.znzi.business.reports.view.PhotoViewActivity;
import com.welrevel.znzi.utils.SpanUtils;
import com.welrevel.znzi.view.transformation.RoundedCornersTransformation;
import com.welrevel.znzi.widget.bean.ISelected;
import com.welrevel.znzi.widget.editadapter.adapter.EditAdapter;
import com.welrevel.znzi.widget.editadapter.viewholder.BaseEditViewHolder;

import java.util.List;

public class DrinkRecordAdapter extends EditAdapter<DrinkRecordBean.ListBean> {
    /**
     * This is the same list passed to the base constructor; getItemCount and the photo click both
     * index it by adapter position, so its positions must match the rows.
     */
    private List<DrinkRecordBean.ListBean> mData;
    private final RequestOptions options;

    public DrinkRecordAdapter(List<DrinkRecordBean.ListBean> data) {
        super(data, R.layout.recycleview_item_drink_record);
        mData = data;
        options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(DeviceUtils.dip2px(GlobalApp.getContext(), 6)))
                .placeholder(R.mipmap.icon_custom_food_default)
                .error(R.mipmap.icon_custom_food_default);
    }

    @Override
    protected void convert(DrinkRecordBean.ListBean data, BaseEditViewHolder holder) {
        // Only InnerViewHolder rows are bound, and createViewHolder always returns one.
        if (holder instanceof InnerViewHolder) {
            InnerViewHolder innerViewHolder = (InnerViewHolder) holder;
            innerViewHolder.tvDate.setText(data.getMeasuringTime());

            // The icon is hidden when there is no photo, so a recycled row does not keep the
            // previous record's image.
            if (TextUtils.isEmpty(data.getImgUrlUserFood())) {
                innerViewHolder.ivIcon.setVisibility(View.GONE);
            } else {
                innerViewHolder.ivIcon.setVisibility(View.VISIBLE);
                Glide.with(innerViewHolder.ivIcon).load(BaseUrl.imgBaseUrl + data.getImgUrlUserFood())
                        .apply(options)
                        .into(innerViewHolder.ivIcon);
            }

            // A null type is mapped to the default branch, since a switch on a null String throws
            // NullPointerException.
            String type = data.getExerciseType();
            if (type == null) {
                type = "";
            }
            //饮酒类型1红酒，2白酒，其他为啤酒
            SpanUtils spanUtils = SpanUtils.with(innerViewHolder.tvValue);
            Resources resources = innerViewHolder.itemView.getContext().getResources();
            String free;
            // Parsed only to choose whether a unit prefix is shown; the raw val1 text is still
            // displayed below. Unparsable text yields 1.
            int val = getIntValue(data.getVal1());
            int maxVal;//单位毫升
            // Types "1" and "2" use a 50 ml unit labelled with R.string.liang; any other type uses
            // 500 ml labelled with R.string.ping. The label is kept in free.
            switch (type) {
                case "1":
                    maxVal = 50;
                    innerViewHolder.tvType.setText(innerViewHolder.tvType.getContext().getString(R.string.hongjiu));
                    free = innerViewHolder.tvType.getContext().getString(R.string.liang);
                    break;
                case "2":
                    maxVal = 50;
                    innerViewHolder.tvType.setText(innerViewHolder.tvType.getContext().getString(R.string.baijiu));
                    free = innerViewHolder.tvType.getContext().getString(R.string.liang);
                    break;
                default:
                    maxVal = 500;
                    innerViewHolder.tvType.setText(innerViewHolder.tvType.getContext().getString(R.string.pijiu));
                    free = innerViewHolder.tvType.getContext().getString(R.string.ping);
                    break;
            }
            // The unit count is added, with one decimal, only when at least one whole unit was
            // drunk. E.g. type "1" with 125 ml gives "2.5" plus the liang text and two spaces.
            // Type "3" with 250 ml is below 500, so no prefix is added.
            if (val >= maxVal) {
                spanUtils.append(String.format("%.1f", ((float) val) / maxVal))
                        .setFontSize(resources.getDimensionPixelSize(R.dimen.size18))
                        .setForegroundColor(resources.getColor(R.color.COLOR_333333))
                        .append(free)
                        .setFontSize(resources.getDimensionPixelSize(R.dimen.size10))
                        .setForegroundColor(resources.getColor(R.color.COLOR_666666))
                        .append("  ");
            }

            // Always appended: the raw val1 text in large dark type, then the haosheng1 text in
            // small grey type. create() applies the whole span to tvValue.
            spanUtils.append(data.getVal1()).setFontSize(resources.getDimensionPixelSize(R.dimen.size18))
                    .setForegroundColor(resources.getColor(R.color.COLOR_333333))
                    .append(resources.getString(R.string.haosheng1))
                    .setFontSize(resources.getDimensionPixelSize(R.dimen.size10))
                    .setForegroundColor(resources.getColor(R.color.COLOR_666666))
                    .create();
        }
    }

    @Override
    protected BaseEditViewHolder createViewHolder(View view) {
        return new InnerViewHolder(view);
    }

    @Override
    protected BaseEditViewHolder createEmptyViewHolder(View emptyView) {
        return null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Builds a comma-separated id string with a trailing comma, e.g. ids 3 and 7 give "3,7,".
     * Selected entries of other types are skipped, and null is returned when nothing is selected.
     */
    @Override
    public String getRemoveSelectItem() {
        List<ISelected> selectedList = getSelectedList();
        if (!ListUtils.isEmpty(selectedList)) {
            StringBuilder ids = new StringBuilder();
            for (ISelected selected : selectedList) {
                if (selected instanceof DrinkRecordBean.ListBean) {
                    ids.append(((DrinkRecordBean.ListBean) selected).getId()).append(",");
                }
            }
            return ids.toString();
        }
        return null;
    }

    @Override
    protected int getTouchMode() {
        return 1638;
    }

    /**
     * Every row uses the same single view type.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    class InnerViewHolder extends BaseEditViewHolder {
        TextView tvValue;
        TextView tvDate;
        TextView tvType;
        CheckBox checkBox;
        ImageView ivIcon;

        InnerViewHolder(View itemView) {
            super(itemView);
            tvValue = itemView.findViewById(R.id.tvValue);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvType = itemView.findViewById(R.id.tvType);
            checkBox = itemView.findViewById(R.id.checker);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is -1 while the holder has no bound position, so the
                    // guard keeps that value from indexing mData.
                    int position = getAdapterPosition();
                    if (position > -1) {
                        String url = mData.get(position).getImgUrlUserFood();
                        if (!TextUtils.isEmpty(url)) {
                            Intent intent = new Intent(ivIcon.getContext(), PhotoViewActivity.class);
                            intent.putExtra("url", BaseUrl.imgBaseUrl + url);
                            ivIcon.getContext().startActivity(intent);
                        }
                    }

                }
            });
        }

        @Override
        public CheckBox getCheckBox() {
            return checkBox;
        }

        @Override
        public View getHideView() {
            return checkBox;
        }
    }

    /**
     * Returns the parsed integer, or 1 when val is null or not a plain integer, because any
     * exception from parseInt is swallowed.
     */
    private int getIntValue(String val) {
        int intValue = 1;
        try {
            intValue = Integer.parseInt(val);
        } catch (Throwable throwable) {

        }
        return intValue;
    }
}
