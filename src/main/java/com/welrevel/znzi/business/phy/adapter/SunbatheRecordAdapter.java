/*
 * Lists sunbathing records in an EditAdapter, with rows that can be selected for removal. Each row
 * shows val1 followed by the minute unit string, and the measure time below it. Empty values leave
 * the text blank. There is no empty holder, every position has view type 0, and the row count
 * comes from the base list. getRemoveSelectItem joins the selected record ids with commas.
 */
package com.welrevel.znzi.business.phy.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.phy.bean.SunbatheRecordBean;
import com.welrevel.znzi.widget.bean.ISelected;
import com.welrevel.znzi.widget.editadapter.adapter.EditAdapter;
import com.welrevel.znzi.widget.editadapter.viewholder.BaseEditViewHolder;

import java.util.List;

/**
 * 晒太阳记录
 */
public class SunbatheRecordAdapter extends EditAdapter<SunbatheRecordBean> {

    public SunbatheRecordAdapter(List<SunbatheRecordBean> list) {
        super(list, R.layout.item_sunbathe_record);
    }

    @Override
    protected void convert(SunbatheRecordBean bean, BaseEditViewHolder viewHolder) {
        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder holder = (MyViewHolder) viewHolder;
            String value = bean.getVal1();
            // A value such as "30" is shown as "30" followed by minute_unit_text, while an empty
            // or null value shows nothing.
            holder.tvValue.setText(!StringUtils.isEmpty(value) ? value + holder.itemView.getResources().getString(R.string.minute_unit_text) : "");
            String date = bean.getMeasureTime();
            // An empty or null date shows a blank string instead of a placeholder.
            holder.tvDate.setText(!StringUtils.isEmpty(date) ? date : "");
        }
    }

    /**
     * Views are found by id, so any view missing from item_sunbathe_record stays null.
     */
    static class MyViewHolder extends BaseEditViewHolder {
        TextView tvValue;
        TextView tvDate;
        CheckBox checkBox;

        MyViewHolder(View view) {
            super(view);
            tvValue = view.findViewById(R.id.tvValue);
            tvDate = view.findViewById(R.id.tvDate);
            checkBox = view.findViewById(R.id.checkBox);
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

    @Override
    protected BaseEditViewHolder createViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    protected BaseEditViewHolder createEmptyViewHolder(View view) {
        // No empty layout is passed to the base adapter, and no empty holder is returned.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // The count follows the base adapter's list, so adding or removing items there changes
        // what is shown after a refresh.
        return getList().size();
    }

    @Override
    public String getRemoveSelectItem() {
        List<ISelected> selectedList = getSelectedList();
        if (!ListUtils.isEmpty(selectedList)) {
            StringBuilder builder = new StringBuilder();
            for (ISelected item : selectedList) {
                if (item instanceof SunbatheRecordBean) {
                    builder.append(((SunbatheRecordBean) item).getId()).append(",");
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
}
