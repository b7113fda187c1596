/*
 * Shows each TabEditBean as a title with a checkbox and tracks which items are checked. It keeps a
 * separate selection list, seeded in the constructor from the items already flagged as selected.
 * Each row tap updates that list together with the item's selected flag and sort value.
 */
package com.welrevel.znzi.widget.tabdialog.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.widget.tabdialog.bean.TabEditBean;

import java.util.ArrayList;
import java.util.List;

public class TabEditAdapter extends BaseQuickAdapter<TabEditBean, TabEditAdapter.MyViewHolder> {
    /**
     * Checked items in the order they were checked, with no duplicates by equals.
     */
    private List<TabEditBean> selectedItems;

    public TabEditAdapter(List<TabEditBean> list) {
        super(R.layout.item_tab_edit, list);
        initSelected(list);
    }

    private void initSelected(List<TabEditBean> list) {
        selectedItems = new ArrayList<>();
        if (ListUtils.isEmpty(list)) {
            return;
        }
        int i = 0;
        // i counts every item, so a pre-selected item's sort value is its index in the full list.
        // In [A selected, B, C selected], A gets 0 and C gets 2.
        for (TabEditBean bean : list) {
            if(bean.isSelected() && !selectedItems.contains(bean)){
                bean.setSort(i);
                selectedItems.add(bean);
            }
            i++;
        }
    }

    @Override
    protected void convert(MyViewHolder holder, TabEditBean item) {
        holder.tvTitle.setText(StringUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        // The checkbox ignores touches. Taps land on the row listener instead, which keeps the
        // checkbox and the data in step.
        holder.checkBox.setClickable(false);
        holder.checkBox.setChecked(item.isSelected());
        holder.itemView.setOnClickListener(v -> {
            boolean newState = !item.isSelected();
            // The new state is read when the row is tapped. The layout position gives the row's
            // current place in the list.
            holder.checkBox.setChecked(newState);
            // 更新数据
            processChecked(item,holder.getLayoutPosition(), newState);
        });
    }

    private void processChecked(TabEditBean item,int position,boolean isChecked) {
        if (isChecked) {
            item.setSelected(true);
            // Re-checking an item that is already in the list keeps its earlier sort value.
            if (!selectedItems.contains(item)) {
                item.setSort(position);
                selectedItems.add(item);
            }
        } else {
            item.setSelected(false);
            selectedItems.remove(item);
        }
    }

    public List<TabEditBean> getSelectedItems() {
        return selectedItems;
    }

    static class MyViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.checkbox)
        CheckBox checkBox;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
