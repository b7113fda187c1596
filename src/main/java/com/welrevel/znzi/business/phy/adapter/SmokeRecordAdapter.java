/*
 * Lists smoke records, each with its measuring time and a value followed by the zhi string, for
 * selection and removal in an EditAdapter. Only one row layout is given to the base adapter, no
 * empty holder is created, and every position reports view type 0. getItemCount reads the list
 * passed to the constructor. getRemoveSelectItem joins the ids of the selected records.
 */
package com.welrevel.znzi.business.phy.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tsy.sdk.myutil.ListUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.phy.bean.SmokeRecord;
import com.welrevel.znzi.utils.SpanUtils;
import com.welrevel.znzi.widget.bean.ISelected;
import com.welrevel.znzi.widget.editadapter.adapter.EditAdapter;
import com.welrevel.znzi.widget.editadapter.viewholder.BaseEditViewHolder;

import java.util.List;

public class SmokeRecordAdapter extends EditAdapter<SmokeRecord> {
    /**
     * Same list reference passed to the constructor; the row count follows whatever this list
     * holds when it is asked.
     */
    private List<SmokeRecord> mData;

    public SmokeRecordAdapter(List<SmokeRecord> data) {
        super(data, R.layout.recycleview_item_smoke_record);
        mData = data;
    }

    @Override
    protected void convert(SmokeRecord bean, BaseEditViewHolder viewHolder) {
        if (viewHolder instanceof InnerViewHolder) {
            InnerViewHolder holder = (InnerViewHolder) viewHolder;
            holder.tvDate.setText(bean.getMeasuringTime());
            Resources resources = holder.tvDate.getContext().getResources();
            // The value and the zhi string are appended as two parts. The first is styled at
            // size18 in COLOR_333333 and the second at size10 in COLOR_666666, and create() writes
            // the result into tvValue.
            SpanUtils.with(holder.tvValue)
                    .append(bean.getVal1())
                    .setFontSize(resources.getDimensionPixelSize(R.dimen.size18))
                    .setForegroundColor(resources.getColor(R.color.COLOR_333333))
                    .append(resources.getString(R.string.zhi))
                    .setFontSize(resources.getDimensionPixelSize(R.dimen.size10))
                    .setForegroundColor(resources.getColor(R.color.COLOR_666666))
                    .create();
        }
    }

    /**
     * 字符串转int
     */
    private int getIntValue(String parameterValue) {
        // Parses a decimal integer and returns 1 when parsing fails. For example, "12" gives 12,
        // while "abc" or null give 1.
        int value = 1;
        try {
            value = Integer.parseInt(parameterValue);
        } catch (Throwable e) {
        }
        return value;
    }


    @Override
    protected BaseEditViewHolder createEmptyViewHolder(View view) {
        // The constructor passes no empty layout, and this returns no empty holder.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, 0.
        return 0;
    }

    @Override
    protected BaseEditViewHolder createViewHolder(View view) {
        return new InnerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public String getRemoveSelectItem() {
        // Builds the ids of the selected SmokeRecord items as "id," pieces. For example, ids 3 and
        // 5 give "3,5,". A selection with no SmokeRecord gives "", and nothing selected returns
        // null.
        List<ISelected> selectedList = getSelectedList();
        if (!ListUtils.isEmpty(selectedList)) {
            StringBuilder builder = new StringBuilder();
            for (ISelected item : selectedList) {
                if (item instanceof SmokeRecord) {
                    builder.append(((SmokeRecord) item).getId()).append(",");
                }
            }
            return builder.toString();
        }
        return null;
    }

    @Override
    protected int getTouchMode() {
        return 1638;
    }

    /**
     * Views are found directly by id, without ButterKnife; a field is null if the row layout lacks
     * that id.
     */
    static class InnerViewHolder extends BaseEditViewHolder {
        TextView tvValue;
        TextView tvDate;
        CheckBox checkBox;

        InnerViewHolder(View itemView) {
            super(itemView);
            tvValue = itemView.findViewById(R.id.tvValue);
            tvDate = itemView.findViewById(R.id.tvDate);
            checkBox = itemView.findViewById(R.id.checkBox);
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
}
