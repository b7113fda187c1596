/*
 * Shows daily blood lipid records in an editable, selectable list, with a separate empty view.
 * Each BloodDayBean carries '/'-separated value and status strings, and convert splits them into
 * four rows. Every row gets a fixed label, a value, the shared unit and a status icon, and the
 * record's date is shown once. When the list is empty, the empty row shows a hint chosen by
 * bloodType and a quick-record button that reports to onEmptyClick. Selected records can be turned
 * into a comma-joined id string for removal.
 */
package com.welrevel.znzi.business.phy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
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

import java.util.List;

/**
 * description 血脂
 */
public class PhyXuezhiAdapter extends EditAdapter<BloodDayBean> {

    private boolean isShowFastNote = true;
    /**
     * Type code that picks the empty-view hint; it is set by the constructor or by setBloodType
     * and read each time the empty row is bound.
     */
    private int bloodType;
    /**
     * Listener for the empty view's quick-record button; it may stay null, and the click handler
     * checks for that.
     */
    private OnItemClick onEmptyClick;

    /**
     * 获取类型
     */
    public int getBloodType() {
        return bloodType;
    }

    /**
     * 设置数据类型
     */
    public void setBloodType(int mFlag) {
        this.bloodType = mFlag;
    }

    public PhyXuezhiAdapter(List<BloodDayBean> dataList,int type) {
        // Gives EditAdapter both the record row layout and the empty layout, so the empty row can
        // be built through createEmptyViewHolder.
        super(dataList, R.layout.item_phy_xuezhi_day, R.layout.layout_phy_empty_view);
        this.bloodType = type;
    }

    public boolean isShowFastNote() {
        return isShowFastNote;
    }

    public void setShowFastNote(boolean showFastNote) {
        isShowFastNote = showFastNote;
    }


    /**
     * 空页面点击监听
     */
    public void setOnEmptyItemClick(OnItemClick onEmptyClick) {
        this.onEmptyClick = onEmptyClick;
    }

    @Override
    protected void convert(BloodDayBean bean, BaseEditViewHolder viewHolder) {
        // The base adapter passes either a record holder or an empty holder, and each instanceof
        // branch handles one kind.
        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder holder = (MyViewHolder) viewHolder;
            // getNum() and getStatus() are split without a null check, so both must be non-null
            // for a record row.
            Context mContext = holder.itemView.getContext();
            // num holds four '/'-separated values, and split drops trailing empty parts.
            // "5.2/1.7/3.1/1.4" fills all four rows, while "5.2/1.7//" yields only two parts and
            // the missing ones show the null text.
            String[] numArray = bean.getNum().split("/");
            //类型
            holder.tvFirstName.setText(mContext.getString(R.string.cholesterol));
            holder.tvSecondName.setText(mContext.getString(R.string.triglycerides));
            holder.tvThirdName.setText(mContext.getString(R.string.lowLipoprotein));
            holder.tvForthName.setText(mContext.getString(R.string.HLipoprotein));
            //数据
            holder.tvFirstNum.setText(!StringUtils.isEmpty(partAt(numArray, 0)) ? partAt(numArray, 0) : (CharSequence) mContext.getText(R.string.null_text));
            // partAt keeps indexes 0 to 3 in range even when num has fewer parts; the empty string
            // it returns fails the isEmpty test, so null_text is shown.
            holder.tvSecondNum.setText(!StringUtils.isEmpty(partAt(numArray, 1)) ? partAt(numArray, 1) : (CharSequence) mContext.getText(R.string.null_text));
            holder.tvThirdNum.setText(!StringUtils.isEmpty(partAt(numArray, 2)) ? partAt(numArray, 2) : (CharSequence) mContext.getText(R.string.null_text));
            holder.tvForthNum.setText(!StringUtils.isEmpty(partAt(numArray, 3)) ? partAt(numArray, 3) : (CharSequence) mContext.getText(R.string.null_text));
            //单位
            String mUnit = bean.getUnit();
            // One unit string from the bean is shown on all four rows, with null_text on all four
            // when it is empty.
            holder.tvFirstUnit.setText(!StringUtils.isEmpty(mUnit) ? mUnit : (CharSequence) mContext.getText(R.string.null_text));
            holder.tvSecondUnit.setText(!StringUtils.isEmpty(mUnit) ? mUnit : (CharSequence) mContext.getText(R.string.null_text));
            holder.tvThirdUnit.setText(!StringUtils.isEmpty(mUnit) ? mUnit : (CharSequence) mContext.getText(R.string.null_text));
            holder.tvForthUnit.setText(!StringUtils.isEmpty(mUnit) ? mUnit : (CharSequence) mContext.getText(R.string.null_text));
            //时间
            String mDate = bean.getDate();
            // The date falls back to null_text in the same way as the values.
            holder.tvDate.setText(!StringUtils.isEmpty(mDate) ? mDate : mContext.getText(R.string.null_text));
            //状态
            String[] statusArray = bean.getStatus().split("/");
            // Missing status parts become "" and match no case below, so that row keeps the
            // cleared icon.
            String mStatus1 = partAt(statusArray, 0);
            String mStatus2 = partAt(statusArray, 1);
            String mStatus3 = partAt(statusArray, 2);
            String mStatus4 = partAt(statusArray, 3);

            // Codes other than "1", "2" and "3" set no image, so the icons are cleared first and
            // a reused row does not keep the icon it showed before.
            holder.ivFirstStatus.setImageDrawable(null);
            holder.ivSecondStatus.setImageDrawable(null);
            holder.ivThirdStatus.setImageDrawable(null);
            holder.ivForthStatus.setImageDrawable(null);
            // Status parts are compared as exact strings, so "01" or " 1" match no case and leave
            // the icon empty.
            switch (mStatus1) {
                case "1":
                    holder.ivFirstStatus.setImageResource(R.drawable.icon_phy_normal);
                    //正常
                    break;
                case "2":
                    holder.ivFirstStatus.setImageResource(R.drawable.icon_higher);
                    //偏高
                    break;
                case "3":
                    holder.ivFirstStatus.setImageResource(R.drawable.icon_too_higher);
                    //过高
                    break;
            }
            switch (mStatus2) {
                case "1":
                    holder.ivSecondStatus.setImageResource(R.drawable.icon_phy_normal);
                    //正常
                    break;
                case "2":
                    holder.ivSecondStatus.setImageResource(R.drawable.icon_higher);
                    //偏高
                    break;
                case "3":
                    holder.ivSecondStatus.setImageResource(R.drawable.icon_too_higher);
                    //过高
                    break;
            }
            switch (mStatus3) {
                case "1":
                    holder.ivThirdStatus.setImageResource(R.drawable.icon_phy_normal);
                    //正常
                    break;
                case "2":
                    holder.ivThirdStatus.setImageResource(R.drawable.icon_higher);
                    //偏高
                    break;
                case "3":
                    holder.ivThirdStatus.setImageResource(R.drawable.icon_too_higher);
                    //过高
                    break;
            }
            // The fourth row maps "2" and "3" to the lower icons, unlike the first three rows,
            // which use the higher icons.
            switch (mStatus4) {
                case "1":
                    holder.ivForthStatus.setImageResource(R.drawable.icon_phy_normal);
                    //正常
                    break;
                case "2":
                    holder.ivForthStatus.setImageResource(R.drawable.icon_lower);
                    //偏低
                    break;
                case "3":
                    holder.ivForthStatus.setImageResource(R.drawable.icon_too_lower);
                    //过低
                    break;
            }


        }
        if (viewHolder instanceof EmptyViewHolder) {
            EmptyViewHolder holder = (EmptyViewHolder) viewHolder;
            // The hint text comes from bloodType; for an unknown code getBloodEmptyContent returns
            // "" and the tip is blank.
            holder.setText(R.id.empty_tip_tv, getBloodEmptyContent(bloodType));
            //快速记录控制
            holder.setClick(R.id.empty_quick_note_img, v -> {
                // Clicks that isInvalidClick rejects are dropped before the listener is reached.
                if (AntiDoubleUtils.isInvalidClick(v)) {
                    return;
                }
                if (onEmptyClick != null) {
                    // The empty view has no item position, so 0 is always passed.
                    onEmptyClick.onItemClick(0);
                }
            });
        }
    }

    /**
     * 按类型获取空白页提示
     */
    private String getBloodEmptyContent(int mPhyType) {
        // Maps each listed type code to a hint string through the application context. Codes not
        // listed, such as 0, return an empty string.
        switch (mPhyType) {
            case 1:
                return GlobalApp.getContext().getString(R.string.xuetang_hint);
            case 2:
                return GlobalApp.getContext().getString(R.string.xueya_hint);
            case 3:
                return GlobalApp.getContext().getString(R.string.xueyang_hint);
            case 4:
                return GlobalApp.getContext().getString(R.string.tizhong_hint);
            case 19:
                return GlobalApp.getContext().getString(R.string.niaosuan_hint);
            case 13:
                return GlobalApp.getContext().getString(R.string.guanxi_hint);
            case 11:
                return GlobalApp.getContext().getString(R.string.tiwen_hint);
            case 18:
                return GlobalApp.getContext().getString(R.string.xuezhi_hint);
            default:
                return "";
        }
    }

    /**
     * Returns the part at the index, or an empty string when the array is shorter.
     */
    private static String partAt(String[] parts, int index) {
        return index < parts.length ? parts[index] : "";
    }

    /**
     * Row holder whose fields are filled by ButterKnife.bind through the generated binding class.
     * For that reason the fields must stay non-private.
     */
    static class MyViewHolder extends BaseEditViewHolder {

        @BindView(R.id.tvFirstName)
        TextView tvFirstName;
        @BindView(R.id.tvSecondName)
        TextView tvSecondName;
        @BindView(R.id.tvThirdName)
        TextView tvThirdName;
        @BindView(R.id.tvForthName)
        TextView tvForthName;
        @BindView(R.id.tvFirstNum)
        TextView tvFirstNum;
        @BindView(R.id.tvFirstUnit)
        TextView tvFirstUnit;
        @BindView(R.id.ivFirstStatus)
        ImageView ivFirstStatus;
        @BindView(R.id.tvSecondNum)
        TextView tvSecondNum;
        @BindView(R.id.tvSecondUnit)
        TextView tvSecondUnit;
        @BindView(R.id.ivSecondStatus)
        ImageView ivSecondStatus;
        @BindView(R.id.tvThirdNum)
        TextView tvThirdNum;
        @BindView(R.id.tvThirdUnit)
        TextView tvThirdUnit;
        @BindView(R.id.ivThirdStatus)
        ImageView ivThirdStatus;
        @BindView(R.id.tvForthNum)
        TextView tvForthNum;
        @BindView(R.id.tvForthUnit)
        TextView tvForthUnit;
        @BindView(R.id.ivForthStatus)
        ImageView ivForthStatus;
        @BindView(R.id.checkBox)
        CheckBox checkBox;
        @BindView(R.id.tvDate)
        TextView tvDate;

        MyViewHolder(View itemView) {
            super(itemView);
            // Binding needs all eighteen ids to be present in itemView.
            ButterKnife.bind(this, itemView);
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
        return new EmptyViewHolder(view);
    }

    @Override
    public String getRemoveSelectItem() {
        List<ISelected> selectedList = getSelectedList();
        if (!ListUtils.isEmpty(selectedList)) {
            StringBuilder builder = new StringBuilder();
            for (ISelected item : selectedList) {
                if (item instanceof BloodDayBean) {
                    builder.append(((BloodDayBean) item).getItemId()).append(",");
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
