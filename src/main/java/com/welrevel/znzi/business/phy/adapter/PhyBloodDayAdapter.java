/*
 * Drives a selectable list of daily measurement records whose display depends on an integer
 * bloodType. convert fills either a record row or the empty-state view. A record shows its value,
 * unit and date, using a placeholder text where these are empty, plus a status icon from a code
 * table picked by type, and for type 2 a second value row. The empty view gets a type-specific
 * hint and a device button for types 1, 4 and 3, and forwards button taps to onEmptyClick as
 * codes. bloodType is read at bind time, so setBloodType affects rows bound after the change.
 */
package com.welrevel.znzi.business.phy.adapter;

import android.content.Context;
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

import java.util.List;

public class PhyBloodDayAdapter extends EditAdapter<BloodDayBean>{
    /**
     * Receives the empty-view button codes: btnHistory sends 0, btnGlucoseDevice 1,
     * btnWeightDevice 4 and btnOximeterDevice 3. It may stay null, in which case taps do nothing.
     */
    private OnItemClick onEmptyClick;
    private boolean isShowFastNote;
    /**
     * Type code that selects the hint text, the status icon table and the second value row; the
     * codes handled are 1, 2, 3, 4, 11, 13, 14 and 15, and any other code falls to the default
     * table.
     */
    private int bloodType;

    public int getBloodType() {
        return bloodType;
    }

    public void setBloodType(int bloodType) {
        this.bloodType = bloodType;
    }

    /**
     * Passes the row layout and the empty-view layout to EditAdapter; the fast-note flag starts
     * true.
     */
    public PhyBloodDayAdapter(List<BloodDayBean> data, int bloodType) {
        super(data, R.layout.item_phy_blood_day, R.layout.layout_phy_empty_view);
        isShowFastNote = true;
        this.bloodType=bloodType;
    }

    public boolean isShowFastNote() {
        return isShowFastNote;
    }

    public void setShowFastNote(boolean showFastNote) {
        isShowFastNote = showFastNote;
    }

    public void setOnEmptyItemClick(OnItemClick onEmptyClick) {
        this.onEmptyClick = onEmptyClick;
    }




    @Override
    protected void convert(BloodDayBean item, BaseEditViewHolder helper) {
        // Early returns in this branch leave convert entirely, so they also skip the empty-view
        // check below.
        if (helper instanceof MyViewHolder) {
            MyViewHolder holder = (MyViewHolder) helper;
            // Hidden first so that a recycled row which showed a second value does not keep it
            // when this type returns before the type 2 handling.
            holder.llOptional.setVisibility(View.GONE);
            Context mContext = holder.itemView.getContext();
            String num = item.getNum();
            // An empty value shows the null_text resource instead of a blank.
            holder.tvNum.setText(StringUtils.isEmpty(num)?mContext.getText(R.string.null_text):num);
            String unit = item.getUnit();
            // Type 13 shows a blank unit when none is given, while every other type shows the
            // null_text placeholder.
            if(bloodType==13){
                holder.tvUnit.setText(StringUtils.isEmpty(unit)?"":unit);
            }else {
                holder.tvUnit.setText(StringUtils.isEmpty(unit)?mContext.getText(R.string.null_text):unit);
            }
            String date = item.getDate();
            holder.tvDate.setText(StringUtils.isEmpty(date)?mContext.getText(R.string.null_text):date);
            // Each type branch below sets the icon and returns, so types 11, 15, 14, 13 and 4 keep
            // the second-value row hidden. An unmatched status code leaves ivStatus with whatever
            // image it already had, which can come from a recycled row. A missing status switches
            // as "" and so matches no code.
            String status = item.getStatus() == null ? "" : item.getStatus();
            // Type 11 uses codes 1 to 5; code 2 gets the normal icon and the others map to their
            // own drawables.
            if (bloodType==11){
                switch (status){
                    case "1":
                        holder.ivStatus.setImageResource(R.drawable.piandi);
                        break;
                    case "2":
                        holder.ivStatus.setImageResource(R.drawable.icon_phy_normal);
                        break;
                    case "3":
                        holder.ivStatus.setImageResource(R.drawable.dire);
                        break;
                    case "4":
                        holder.ivStatus.setImageResource(R.drawable.middlere);
                        break;
                    case "5":
                        holder.ivStatus.setImageResource(R.drawable.gaore);
                        break;
                }
                return;
            }
            // Type 15 codes 0 to 4 each pick their own presure drawable.
            if (bloodType==15){
                switch (status){
                    case "0":
                        holder.ivStatus.setImageResource(R.drawable.presure0);
                        break;
                    case "1":
                        holder.ivStatus.setImageResource(R.drawable.presure1);
                        break;
                    case "2":
                        holder.ivStatus.setImageResource(R.drawable.presure2);
                        break;
                    case "3":
                        holder.ivStatus.setImageResource(R.drawable.presure3);
                        break;
                    case "4":
                        holder.ivStatus.setImageResource(R.drawable.presure4);
                        break;
                }
                return;
            }

            // Type 14 reads 0 as low, 1 as normal and 2 as high.
            if (bloodType==14){
                switch (status){
                    case "0":
                        holder.ivStatus.setImageResource(bloodType==3? R.drawable.icon_phy_low_oxygen:R.drawable.icon_phy_low);
                        break;
                    case "1":
                        holder.ivStatus.setImageResource(R.drawable.icon_phy_normal);
                        break;
                    case "2":
                        holder.ivStatus.setImageResource(bloodType==3? R.drawable.icon_phy_high_oxygen:R.drawable.icon_phy_high);
                        break;

                }
                return;
            }
            // Type 13 codes 0 to 3 pick one of four relative_ drawables.
            if (bloodType==13){
                switch (status){
                    case "0":
                        holder.ivStatus.setImageResource(R.drawable.relative_happy);
                        break;
                    case "1":
                        holder.ivStatus.setImageResource(R.drawable.relative_notwending);
                        break;
                    case "2":
                        holder.ivStatus.setImageResource(R.drawable.relative_youlue);
                        break;
                    case "3":
                        holder.ivStatus.setImageResource(R.drawable.relative_bengkui);
                        break;
                }
                return;
            }
            // Type 4 maps code 3 to weight_status_04 and code 4 to weight_status_03, crossed
            // relative to their numbering.
            if (bloodType==4){
                switch (status){
                    case "1":
                        holder.ivStatus.setImageResource(R.drawable.weight_status_01);
                        break;
                    case "2":
                        holder.ivStatus.setImageResource(R.drawable.weight_status_02);
                        break;
                    case "3":
                        holder.ivStatus.setImageResource(R.drawable.weight_status_04);
                        break;
                    case "4":
                        holder.ivStatus.setImageResource(R.drawable.weight_status_03);
                        break;
                }
                return;
            }
            // Default table for types not matched above: 1 is low, 2 is high and 3 is normal, with
            // the oxygen low and high icons when bloodType is 3. For example, a type 3 record with
            // status "2" gets icon_phy_high_oxygen.
            switch (status) {
                case "1":
                    holder.ivStatus.setImageResource(bloodType == 3 ? R.drawable.icon_phy_low_oxygen : R.drawable.icon_phy_low);
                    break;
                case "2"  :
                    holder.ivStatus.setImageResource(bloodType == 3 ? R.drawable.icon_phy_high_oxygen : R.drawable.icon_phy_high);
                    break;
                case "3"  :
                    holder.ivStatus.setImageResource(R.drawable.icon_phy_normal);
                    break;
            }
            // Only type 2 has a second value row, and it is shown only when num2, unit2 and
            // status2 are all non-empty; otherwise it stays hidden.
            if (bloodType == 2) {
                String num2 = item.getNum2();
                if (TextUtils.isEmpty(num2) || TextUtils.isEmpty(item.getUnit2())||TextUtils.isEmpty(item.getStatus2())) {
                    holder.llOptional.setVisibility(View.GONE);
                } else {
                    holder.llOptional.setVisibility(View.VISIBLE);
                    holder.tvNum2.setText(num2);
                    holder.tvUnit2.setText(item.getUnit2());
                    if (TextUtils.isEmpty(item.getStatus2()))return;
                    // The second status uses a different code table from the first: 0 is low, 1 is
                    // high and 2 is normal. A type 2 record with status "3" and status2 "2"
                    // therefore shows the normal icon on both rows.
                    switch (item.getStatus2()) {
                        case "0":
                            holder.ivStatus2.setImageResource(bloodType == 3 ? R.drawable.icon_phy_low_oxygen : R.drawable.icon_phy_low);
                            break;
                        case "1":
                            holder.ivStatus2.setImageResource(bloodType == 3 ? R.drawable.icon_phy_high_oxygen : R.drawable.icon_phy_high);
                            break;
                        case "2":
                            holder.ivStatus2.setImageResource(R.drawable.icon_phy_normal);
                            break;
                    }
                }
            } else{
                holder.llOptional.setVisibility(View.GONE);
            }
        }
        if (helper instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) helper;
            // The hint text comes from getBloodEmptyContent, so a type without a hint, such as 14
            // or 15, leaves the tip empty.
            emptyViewHolder.setText(R.id.empty_tip_tv,getBloodEmptyContent(bloodType));
            // Device buttons are only ever made visible here, never hidden, so their starting
            // visibility comes from the empty-view layout; this code shows at most one of them.
            if(bloodType == 1){
                emptyViewHolder.setVisibility(R.id.btnGlucoseDevice,View.VISIBLE);
            }
            else if(bloodType == 4){
                emptyViewHolder.setVisibility(R.id.btnWeightDevice,View.VISIBLE);
            }
            else if(bloodType == 3){
                emptyViewHolder.setVisibility(R.id.btnOximeterDevice,View.VISIBLE);
            }
            // Listeners are set on all four buttons whatever their visibility. Each one drops
            // clicks rejected by AntiDoubleUtils and sends its code only when onEmptyClick is set.
            emptyViewHolder.setClick(R.id.btnHistory, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AntiDoubleUtils.isInvalidClick(v)) {
                        return;
                    }
                    if(onEmptyClick!=null){
                        onEmptyClick.onItemClick(0);
                    }
                }
            });

            emptyViewHolder.setClick(R.id.btnGlucoseDevice, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AntiDoubleUtils.isInvalidClick(v)) {
                        return;
                    }
                    if(onEmptyClick!=null){
                        onEmptyClick.onItemClick(1);
                    }
                }
            });

            emptyViewHolder.setClick(R.id.btnWeightDevice, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AntiDoubleUtils.isInvalidClick(v)) {
                        return;
                    }
                    if(onEmptyClick!=null){
                        onEmptyClick.onItemClick(4);
                    }
                }
            });

            emptyViewHolder.setClick(R.id.btnOximeterDevice, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AntiDoubleUtils.isInvalidClick(v)) {
                        return;
                    }
                    if(onEmptyClick!=null){
                        onEmptyClick.onItemClick(3);
                    }
                }
            });
        }


    }


    /**
     * 获取空页面提示语
     */
    private String getBloodEmptyContent(int bloodType) {
        // Types 14 and 15 and any unknown code fall through to an empty string. The strings come
        // from the GlobalApp context rather than from a view's context.
        switch (bloodType) {
            case 2:
                return GlobalApp.getContext().getString(R.string.xueya_hint);
            case 1:
                return GlobalApp.getContext().getString(R.string.xuetang_hint);
            case 3:
                return GlobalApp.getContext().getString(R.string.xueyang_hint);
            case 11:
                return GlobalApp.getContext().getString(R.string.tiwen_hint);
            case 13:
                return GlobalApp.getContext().getString(R.string.guanxi_hint);
            case 4:
                return GlobalApp.getContext().getString(R.string.tizhong_hint);
        }
        return "";
    }
    /**
     * Record rows use MyViewHolder, whose fields are filled by its own constructor.
     */
    @Override
    protected BaseEditViewHolder createViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    protected BaseEditViewHolder createEmptyViewHolder(View view) {
        return new EmptyViewHolder(view);
    }

    @Override
    protected int getTouchMode() {
        return 1638;
    }

    /**
     * Holder for a record row; the single checkbox serves EditAdapter both as the selection box
     * and as the view returned by getHideView.
     */
    static class MyViewHolder extends BaseEditViewHolder {
        @BindView(R.id.checkBox)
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
        @BindView(R.id.tvUnit2)
        TextView tvUnit2;
        @BindView(R.id.ivStatus2)
        ImageView ivStatus2;

        MyViewHolder(View itemView) {
            super(itemView);
            // Binding here, in the constructor, is what fills the fields that convert reads;
            // without it they would stay null.
            ButterKnife.bind(this,itemView);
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
    public String getRemoveSelectItem() {
        List<ISelected> selectedList = getSelectedList();
        if (!ListUtils.isEmpty(selectedList)) {
            StringBuilder sb = new StringBuilder();
            for (ISelected bean : selectedList) {
                if (bean instanceof BloodDayBean) {
                    BloodDayBean bloodDayBean = (BloodDayBean) bean;
                    sb.append(bloodDayBean.getItemId()).append(",");
                }
            }
            return sb.toString();
        }
        return null;
    }
}
