/*
 * Binds water-intake records into an editable EditAdapter list, each row showing the measure time
 * and an amount line. The amount line shows the raw millilitres and, when the amount reaches one
 * cup, a cup count before them. The cup size is set through setCupMls and is shared by all rows.
 * getRemoveSelectItem turns the selected records into an id string.
 */
package com.welrevel.znzi.business.phy.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tsy.sdk.myutil.ListUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.phy.bean.DrinkWaterRecordBean;
import com.welrevel.znzi.utils.SpanUtils;
import com.welrevel.znzi.widget.bean.ISelected;
import com.welrevel.znzi.widget.editadapter.adapter.EditAdapter;
import com.welrevel.znzi.widget.editadapter.viewholder.BaseEditViewHolder;

import java.util.List;

public class DrinkWaterRecordAdapter extends EditAdapter<DrinkWaterRecordBean> {
    private List<DrinkWaterRecordBean> mData;
    /**
     * Cup size in millilitres, used as the divisor for every row; it stays 1 until setCupMls is
     * called.
     */
    private int cupMls = 1;//单位毫升

    public DrinkWaterRecordAdapter(List<DrinkWaterRecordBean> data) {
        super(data, R.layout.recycleview_item_drink_water_record);
        mData = data;
    }

    public int getCupMls() {
        return cupMls;
    }

    public void setCupMls(int cupMls) {
        this.cupMls = cupMls;
        // All rows are rebound because each row's cup count depends on this value.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(DrinkWaterRecordBean data, BaseEditViewHolder holder) {
        if (holder instanceof InnerViewHolder) {
            InnerViewHolder innerViewHolder = (InnerViewHolder) holder;
            innerViewHolder.tvDate.setText(data.getMeasureTime());

            SpanUtils spanUtils = SpanUtils.with(innerViewHolder.tvValue);
            Resources resources = innerViewHolder.itemView.getContext().getResources();
            int val = getIntValue(data.getVal1());
            int maxVal = cupMls;//单位毫升
            String free = resources.getString(R.string.bei);
            // E.g. with a 200 ml cup and val1 "600", the line starts with "3.0", the R.string.bei
            // text and two spaces, then shows "600" and the haosheng1 text. At 150 ml the amount
            // is below one cup, so only "150" is shown. Unparsable val1 gives val 1, which passes
            // this check only when the cup size is 1.
            if (val >= maxVal) {
                spanUtils.append(String.format("%.1f", ((float) val) / maxVal))
                        .setFontSize(resources.getDimensionPixelSize(R.dimen.size18))
                        .setForegroundColor(resources.getColor(R.color.COLOR_333333))
                        .append(free)
                        .setFontSize(resources.getDimensionPixelSize(R.dimen.size10))
                        .setForegroundColor(resources.getColor(R.color.COLOR_666666))
                        .append("  ");
            }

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
        // Counts the list given to the constructor.
        return mData.size();
    }

    @Override
    protected int getTouchMode() {
        return 1638;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Returns the selected records' ids joined by commas, ending with a comma, e.g. "5,9,".
     * Returns null when nothing is selected.
     */
    @Override
    public String getRemoveSelectItem() {
        List<ISelected> selectedList = getSelectedList();
        if (!ListUtils.isEmpty(selectedList)) {
            StringBuilder ids = new StringBuilder();
            for (ISelected selected : selectedList) {
                if (selected instanceof DrinkWaterRecordBean) {
                    ids.append(((DrinkWaterRecordBean) selected).getId()).append(",");
                }
            }
            return ids.toString();
        }
        return null;
    }

    /**
     * The same checkbox is returned as the selection checkbox and as the hide view.
     */
    static class InnerViewHolder extends BaseEditViewHolder {
        TextView tvValue;
        TextView tvDate;
        CheckBox checkBox;

        InnerViewHolder(View itemView) {
            super(itemView);
            tvValue = itemView.findViewById(R.id.tvValue);
            tvDate = itemView.findViewById(R.id.tvDate);
            checkBox = itemView.findViewById(R.id.checker);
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
     * Falls back to 1 on any parse failure, including a null val.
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
