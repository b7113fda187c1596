/*
 * Renders a list of daily blood-pressure readings, each with an optional second value under
 * heartTitle, in an EditAdapter that supports selecting rows, and fills an empty-state view with
 * three action buttons. convert fills either a MyViewHolder from a BloodDayBean or the
 * EmptyViewHolder. For data rows it picks status and data-source icons from string codes on the
 * bean. The empty-state buttons report 0, 1 or 2 to the listener set through setOnEmptyItemClick.
 * getRemoveSelectItem and getRemovePos turn the selected beans into an id string and into mirrored
 * position indexes.
 */
package com.welrevel.znzi.business.phy.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.phy.bean.BloodDayBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.OnItemClick;
import com.welrevel.znzi.widget.bean.ISelected;
import com.welrevel.znzi.widget.editadapter.adapter.EditAdapter;
import com.welrevel.znzi.widget.editadapter.viewholder.BaseEditViewHolder;
import com.welrevel.znzi.widget.editadapter.viewholder.EmptyViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 血压/心率 天视图
 */
public class PhyBloodHeartDayAdapter extends EditAdapter<BloodDayBean> {
    /**
     * Receives empty-state button clicks. It may stay null, in which case those clicks do nothing
     * beyond the debounce check.
     */
    private OnItemClick onEmptyClick;
    private boolean isShowFastNote = true;

    public boolean isShowFastNote() {
        return isShowFastNote;
    }

    public void setShowFastNote(boolean showFastNote) {
        isShowFastNote = showFastNote;
    }

    public PhyBloodHeartDayAdapter(List<BloodDayBean> mData) {
        // Passes the row layout and the empty-state layout up to EditAdapter.
        super(mData, R.layout.item_phy_blood_heart_day, R.layout.layout_phy_empty_view);
    }

    public void setOnEmptyItemClick(OnItemClick onEmptyClick) {
        this.onEmptyClick = onEmptyClick;
    }

    @Override
    protected void convert(BloodDayBean item, BaseEditViewHolder holder) {
        // holder is tested by type rather than with an else, since either a data row or the empty
        // view can arrive here.
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;

            // Both optional views are hidden first, so a recycled row that earlier showed a second
            // value does not keep showing it. They become visible again below only when all three
            // second-value fields are present.
            viewHolder.llOptional.setVisibility(View.GONE);
            viewHolder.heartTitle.setVisibility(View.GONE);

            Context context = viewHolder.itemView.getContext();
            String num = item.getNum();
            // A missing number, unit or date shows the null_text string rather than leaving the
            // TextView empty.
            viewHolder.tvNum.setText(StringUtils.isEmpty(num) ? context.getText(R.string.null_text) : num);
            String unit = item.getUnit();
            String date = item.getDate();
            viewHolder.tvUnit.setText(StringUtils.isEmpty(unit) ? context.getText(R.string.null_text) : unit);
            viewHolder.tvDate.setText(StringUtils.isEmpty(date) ? context.getText(R.string.null_text) : date);

            String isTaking = item.getIsTaking();
            String label = context.getResources().getString(R.string.xueya);

            // Only the exact string "1" appends the fixed note to the xueya label. Null or any
            // other value leaves the label unchanged. Calling equals on the constant keeps a null
            // isTaking from throwing.
            if ("1".equals(isTaking)) {
                label += "（已服用降压药）";
            }

            viewHolder.tvBloodPressureTitle.setText(label);

            String status = item.getStatus();
            // A null status is switched as an empty string, because switching on a null String
            // throws NullPointerException. The codes here are 1 low, 2 high and 3 normal. Any
            // other value leaves ivStatus with whatever image it already had.
            switch (status == null ? "" : status) {
                case "1":
                    viewHolder.ivStatus.setImageResource(R.drawable.icon_phy_low);
                    break;
                case "2":
                    viewHolder.ivStatus.setImageResource(R.drawable.icon_phy_high);
                    break;
                case "3":
                    viewHolder.ivStatus.setImageResource(R.drawable.icon_phy_normal);
                    break;
            }

            String num2 = item.getNum2();
            // The second block needs num2, unit2 and status2 all non-empty. If any one is missing,
            // the whole block stays hidden.
            if (!TextUtils.isEmpty(num2) && !TextUtils.isEmpty(item.getUnit2()) && !TextUtils.isEmpty(item.getStatus2())) {
                viewHolder.llOptional.setVisibility(View.VISIBLE);
                viewHolder.heartTitle.setVisibility(View.VISIBLE);

                viewHolder.tvNum2.setText(num2);
                viewHolder.tvUnit2.setText(item.getUnit2());

                if (TextUtils.isEmpty(item.getStatus2())) {
                    return;
                }

                String status2 = item.getStatus2();
                // status2 uses a different code set from status: 0 low, 1 high, 2 normal. Other
                // values leave ivStatus2 with its current image.
                switch (status2) {
                    case "0":
                        viewHolder.ivStatus2.setImageResource(R.drawable.icon_phy_low);
                        break;
                    case "1":
                        viewHolder.ivStatus2.setImageResource(R.drawable.icon_phy_high);
                        break;
                    case "2":
                        viewHolder.ivStatus2.setImageResource(R.drawable.icon_phy_normal);
                        break;
                }
            } else {
                viewHolder.llOptional.setVisibility(View.GONE);
                viewHolder.heartTitle.setVisibility(View.GONE);
            }

            viewHolder.tvDataSource.setVisibility(View.VISIBLE);
            // These defaults stay when val2 matches no case below, which gives the same pair as
            // case "2".
            Drawable drawableLeft = context.getResources().getDrawable(R.mipmap.icon_data_source_01);
            Drawable drawableRight = context.getResources().getDrawable(R.mipmap.icon_data_source_right_01);


            String val2 = item.getVal2();
            // An empty val2 is treated as "1". So a bean with no source code shows
            // icon_data_source_03 together with icon_sphygmomanometer_small.
            if (StringUtils.isEmpty(val2)) {
                val2 = "1";
            }

            switch (val2) {
                case "0":
                    drawableLeft = context.getResources().getDrawable(R.mipmap.icon_data_source_02);
                    drawableRight = context.getResources().getDrawable(R.mipmap.icon_sphygmomanometer_small);
                    break;
                case "1":
                    drawableLeft = context.getResources().getDrawable(R.mipmap.icon_data_source_03);
                    drawableRight = context.getResources().getDrawable(R.mipmap.icon_sphygmomanometer_small);
                    break;
                case "2":
                    drawableLeft = context.getResources().getDrawable(R.mipmap.icon_data_source_01);
                    drawableRight = context.getResources().getDrawable(R.mipmap.icon_data_source_right_01);
                    break;
                case "4":
                    drawableLeft = context.getResources().getDrawable(R.mipmap.icon_data_source_03);
                    drawableRight = context.getResources().getDrawable(R.mipmap.icon_sphygmomanometer_small);
                    break;
                case "5"://蓝牙直连
                    drawableLeft = context.getResources().getDrawable(R.mipmap.icon_data_source_03);
                    drawableRight = context.getResources().getDrawable(R.mipmap.icon_data_source_right_bluetooth);
                    break;
            }

            // With null top and bottom, only the left and right icons are drawn, each sized to its
            // own intrinsic bounds.
            viewHolder.tvDataSource.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, drawableRight, null);
            viewHolder.tvDataSource.setText(R.string.data_source_title);

        }

        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
            viewHolder.setText(R.id.empty_tip_tv, getBloodEmptyContent());
            viewHolder.setVisibility(R.id.imgScan, View.VISIBLE);
            viewHolder.setVisibility(R.id.btnDevice, View.VISIBLE);
            viewHolder.setVisibility(R.id.btnPhoto, View.VISIBLE);
            // Each button first returns early on a click that AntiDoubleUtils reports as invalid.
            // Otherwise it passes its index to onEmptyClick: 0 for imgScan, 1 for btnDevice, 2 for
            // btnPhoto. The field is read at click time, so a listener set after binding is still
            // used.
            viewHolder.setClick(R.id.imgScan, v -> {
                if (AntiDoubleUtils.isInvalidClick(v)) {
                    return;
                }
                if (onEmptyClick != null) onEmptyClick.onItemClick(0);
            });
            viewHolder.setClick(R.id.btnDevice, v -> {
                if (AntiDoubleUtils.isInvalidClick(v)) {
                    return;
                }
                if (onEmptyClick != null) onEmptyClick.onItemClick(1);
            });
            viewHolder.setClick(R.id.btnPhoto, v -> {
                if (AntiDoubleUtils.isInvalidClick(v)) {
                    return;
                }
                if (onEmptyClick != null) onEmptyClick.onItemClick(2);
            });
        }
    }

    private String getBloodEmptyContent() {
        // Reads the hint through the GlobalApp context, so it needs no holder or view context.
        return GlobalApp.getContext().getString(R.string.xueya_hint);
    }


    @Override
    protected BaseEditViewHolder createViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    protected BaseEditViewHolder createEmptyViewHolder(View view) {
        return new EmptyViewHolder(view);
    }

    @Override
    public String getRemoveSelectItem() {
        // Builds a comma-terminated id list. For example, selected items with ids 5 and 9 give
        // "5,9,". Returns null when nothing is selected, and an empty string when the selection
        // contains no BloodDayBean.
        List<ISelected> selectedList = getSelectedList();
        if (!ListUtils.isEmpty(selectedList)) {
            StringBuilder itemIds = new StringBuilder();
            for (ISelected item : selectedList) {
                if (item instanceof BloodDayBean) {
                    itemIds.append(((BloodDayBean) item).getItemId()).append(",");
                }
            }
            return itemIds.toString();
        }
        return null;
    }

    public List<Integer> getRemovePos() {
        List<BloodDayBean> allDatas = getList();
        List<Integer> posList = new ArrayList<>();
        // Walks the list with a 1-based i and records size - i, which mirrors each index. For 4
        // items with indexes 0 and 2 selected, i is 1 and 3, giving [3, 1]. Positions therefore
        // come out in descending order.
        for (int i = 1; i <= allDatas.size(); i++) {
            if (allDatas.get(i - 1).isSelected()) {
                posList.add(allDatas.size() - i);
            }
        }
        return posList;
    }

    @Override
    protected int getTouchMode() {
        // touch mode flags interpreted by EditAdapter
        return 1638;
    }

    /**
     * Row holder whose annotated fields ButterKnife.bind fills from the matching ids in the row
     * layout.
     */
    static class MyViewHolder extends BaseEditViewHolder {
        @BindView(R.id.checkbox)
        CheckBox checkBox;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.tvUnit)
        TextView tvUnit;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.llOptional)
        LinearLayout llOptional;
        @BindView(R.id.tvNum2)
        TextView tvNum2;
        @BindView(R.id.heartTitle)
        TextView heartTitle;
        @BindView(R.id.tvUnit2)
        TextView tvUnit2;
        @BindView(R.id.ivStatus2)
        ImageView ivStatus2;
        @BindView(R.id.tvDataSource)
        TextView tvDataSource;
        @BindView(R.id.tvBloodPressureTitle)
        TextView tvBloodPressureTitle;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public CheckBox getCheckBox() {
            return checkBox;
        }

        /**
         * Returns the same checkbox that getCheckBox returns.
         */
        @Override
        public View getHideView() {
            return checkBox;
        }
    }
}
