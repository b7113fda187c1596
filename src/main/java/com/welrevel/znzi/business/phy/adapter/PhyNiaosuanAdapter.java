/*
 * Binds BloodDayBean records into an editable list whose row look depends on an integer type code
 * held by the adapter. convert runs for each row holder and for the empty-state holder. For rows
 * it fills number, unit and date, then picks a status icon from a type-specific table or a shared
 * one; only type 2 may show a second value row. For the empty state it sets a per-type hint,
 * reveals device buttons for some types, and forwards button taps as codes to a listener.
 * getRemoveSelectItem turns the base class's selected items into a comma-separated id string.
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

public class PhyNiaosuanAdapter extends EditAdapter<BloodDayBean> {

    /**
     * Type code read on every bind; it picks the unit rule, the status-icon table, whether a
     * second row may show, and the empty-state hint and buttons.
     */
    private int bloodType;


    public int getBloodType() {
        return bloodType;
    }

    /**
     * Only stores the code; convert picks it up on the next bind of each holder.
     */
    public void setBloodType(int bloodType) {
        this.bloodType = bloodType;
    }

    /**
     * The base adapter gets both the row layout and the empty-state layout; createViewHolder and
     * createEmptyViewHolder supply the matching holder for each.
     */
    public PhyNiaosuanAdapter(List<BloodDayBean> data, int bloodType) {
        super(data,R.layout.item_phy_niaosuan_day,R.layout.layout_phy_empty_view);
        this.bloodType = bloodType;
    }


    private boolean isShowFastNote = true;
    public boolean isShowFastNote() {
        return isShowFastNote;
    }

    public void setShowFastNote(boolean showFastNote) {
        isShowFastNote = showFastNote;
    }


    /**
     * Receives 0 from the measure button and 1, 4 or 3 from the device buttons of the empty view;
     * if it stays null, taps do nothing.
     */
    private OnItemClick onEmptyClick;
    public void setOnEmptyItemClick(OnItemClick onEmptyClick) {
        this.onEmptyClick = onEmptyClick;
    }


    @Override
    protected void convert(BloodDayBean item, BaseEditViewHolder helper) {
        if (helper instanceof MyViewHolder){
            MyViewHolder holder = (MyViewHolder) helper;
            // Hide the second row first: the type-specific blocks below return early, so this
            // reset is what keeps it hidden for them.
            holder.llOptional.setVisibility(View.GONE);

            Context context = holder.itemView.getContext();

            String num = item.getNum();
            // The number string is parsed as a double and truncated toward zero, so "98.6" shows
            // 98 and "-1.5" shows -1; a non-numeric string throws NumberFormatException, while an
            // empty one shows the placeholder text.
            holder.tvNum.setText(StringUtils.isEmpty(num)?context.getText(R.string.null_text):(Double.valueOf(num).intValue()+""));

            String unit = item.getUnit();
            // Type 13 shows a blank unit instead of the placeholder used for every other type.
            if (bloodType==13){
                holder.tvUnit.setText(StringUtils.isEmpty(unit)?"":unit);
            }else {
                holder.tvUnit.setText(StringUtils.isEmpty(unit)?context.getText(R.string.null_text):unit);
            }

            String date = item.getDate();
            holder.tvDate.setText(StringUtils.isEmpty(date)?context.getText(R.string.null_text):date);

            // Each type-specific block maps its own status codes and then returns, skipping the
            // generic mapping and the second row. A missing status switches as "" and so matches
            // no code.
            String status = item.getStatus() == null ? "" : item.getStatus();
            if(bloodType==11){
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

            if(bloodType==15){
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

            if(bloodType==14){
                switch (status){
                    case "0":
                        holder.ivStatus.setImageResource(bloodType==3?R.drawable.icon_phy_low_oxygen:R.drawable.icon_phy_low);
                        break;
                    case "1":
                        holder.ivStatus.setImageResource(R.drawable.icon_phy_normal);
                        break;
                    case "2":
                        holder.ivStatus.setImageResource(bloodType==3?R.drawable.icon_phy_high_oxygen:R.drawable.icon_phy_high);
                        break;
                }
                return;
            }


            if(bloodType==13){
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

            if(bloodType==4){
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


            if(bloodType==19){
                switch (status){
                    case "1":
                        holder.ivStatus.setImageResource(R.drawable.icon_phy_normal);
                        break;
                    case "2":
                        holder.ivStatus.setImageResource(R.drawable.icon_higher);
                        break;
                    case "3":
                        holder.ivStatus.setImageResource(R.drawable.icon_too_higher);
                        break;
                }
                return;
            }



            // Types without a block above fall through to here, including 2 and 3; only type 3
            // swaps in the oxygen icons, so status "2" gives icon_phy_high_oxygen for type 3 but
            // icon_phy_high for type 2. A status outside "1" to "3" sets no image at all.
            switch (status){
                case "1"://偏低
                    holder.ivStatus.setImageResource(bloodType==3?R.drawable.icon_phy_low_oxygen:R.drawable.icon_phy_low);
                    break;
                case "2"://偏高
                    holder.ivStatus.setImageResource(bloodType==3?R.drawable.icon_phy_high_oxygen:R.drawable.icon_phy_high);
                    break;
                case "3"://正常
                    holder.ivStatus.setImageResource(R.drawable.icon_phy_normal);
                    break;
            }

            //	血压
            if (bloodType==2){
                String num2 = item.getNum2();
                // The second row shows only when num2, unit2 and status2 are all non-empty, with
                // TextUtils.isEmpty treating null as empty. num2 is shown as given, without the
                // truncation applied to num, and status2 uses codes 0 to 2 rather than the 1 to 3
                // of the first status.
                if (!TextUtils.isEmpty(num2)&&!TextUtils.isEmpty(item.getUnit2())&&!TextUtils.isEmpty(item.getStatus2())){
                    holder.llOptional.setVisibility(View.VISIBLE);

                    holder.tvNum2.setText(num2);
                    holder.tvUnit2.setText(item.getUnit2());

                    if (!TextUtils.isEmpty(item.getStatus2())){
                        //结果状态0： 舒张压偏低 1:舒张压偏高 2：舒张压正常
                        switch (item.getStatus2()){
                            case "0":
                                holder.ivStatus2.setImageResource(bloodType==3?R.drawable.icon_phy_low_oxygen:R.drawable.icon_phy_low);
                                break;
                            case "1":
                                holder.ivStatus2.setImageResource(bloodType==3?R.drawable.icon_phy_high_oxygen:R.drawable.icon_phy_high);
                                break;
                            case "2":
                                holder.ivStatus2.setImageResource(R.drawable.icon_phy_normal);
                                break;
                        }
                    }
                }else {
                    holder.llOptional.setVisibility(View.GONE);
                }
            }else {
                holder.llOptional.setVisibility(View.GONE);
            }
        }

        // For the empty-state holder the item is not read; only the adapter's type code decides
        // the hint and which device buttons appear.
        if (helper instanceof EmptyViewHolder) {
            EmptyViewHolder evh = (EmptyViewHolder) helper;
            evh.setText(R.id.empty_tip_tv, getBloodEmptyContent(bloodType));
            // Types 1, 4 and 3 each reveal one device button, and the code each button later sends
            // (1, 4, 3) matches its type.
            if(bloodType==1){
                evh.setVisibility(R.id.btnGlucoseDevice,View.VISIBLE);
            }
            if(bloodType==4){
                evh.setVisibility(R.id.btnWeightDevice,View.VISIBLE);
            }
            if(bloodType==3){
                evh.setVisibility(R.id.btnOximeterDevice,View.VISIBLE);
            }
            // Listeners are set on every bind; each first lets AntiDoubleUtils.isInvalidClick drop
            // the tap, then checks onEmptyClick for null, since no listener may have been
            // registered. The measure button sends 0.
            evh.setClick(R.id.btnMeasure, v -> {
                if (AntiDoubleUtils.isInvalidClick(v)) return;
                if (onEmptyClick!=null){
                    onEmptyClick.onItemClick(0);
                }
            });


            evh.setClick(R.id.btnGlucoseDevice, v -> {
                if (AntiDoubleUtils.isInvalidClick(v)) return;
                if (onEmptyClick!=null){
                    onEmptyClick.onItemClick(1);
                }
            });
            evh.setClick(R.id.btnWeightDevice, v -> {
                if (AntiDoubleUtils.isInvalidClick(v)) return;
                if (onEmptyClick!=null){
                    onEmptyClick.onItemClick(4);
                }
            });
            evh.setClick(R.id.btnOximeterDevice, v -> {
                if (AntiDoubleUtils.isInvalidClick(v)) return;
                if (onEmptyClick!=null){
                    onEmptyClick.onItemClick(3);
                }
            });

        }
    }

    /**
     * 设置空布局页面提示文字
     */
    private String getBloodEmptyContent(int thisBStype) {
        // Types 1, 2, 3, 4, 11, 13, 18 and 19 have a hint, with 18 and 19 sharing one string; any
        // other code, such as 14 or 15, returns the initial value. Strings come from the
        // application context, not the row's.
        String bloodEmptyTip = "";
        switch (thisBStype) {
            case 1:
                bloodEmptyTip = GlobalApp.getContext().getString(R.string.xuetang_hint);
                break;
            case 3:
                bloodEmptyTip = GlobalApp.getContext().getString(R.string.xueyang_hint);
                break;
            case 2:
                bloodEmptyTip = GlobalApp.getContext().getString(R.string.xueya_hint);
                break;
            case 4:
                bloodEmptyTip = GlobalApp.getContext().getString(R.string.tizhong_hint);
                break;
            case 11:
                bloodEmptyTip = GlobalApp.getContext().getString(R.string.tiwen_hint);
                break;
            case 13:
                bloodEmptyTip = GlobalApp.getContext().getString(R.string.guanxi_hint);
                break;
            case 18:
                bloodEmptyTip = GlobalApp.getContext().getString(R.string.niaosuan_hint);
                break;
            case 19:
                bloodEmptyTip = GlobalApp.getContext().getString(R.string.niaosuan_hint);
                break;
        }
        return bloodEmptyTip;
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
        // Builds a comma-joined id list with a trailing comma, so selected ids 5 and 9 give
        // "5,9,". Entries that are not BloodDayBean are skipped, a selection holding none of them
        // returns an empty string, and an empty selection returns null.
        List<ISelected> selectedDataList = getSelectedList();
        if (!ListUtils.isEmpty(selectedDataList)){
            StringBuilder sb = new StringBuilder();
            for (ISelected selected:selectedDataList){
                if (selected instanceof BloodDayBean){
                    BloodDayBean item = (BloodDayBean) selected;
                    sb.append(item.getItemId()).append(",");
                }
            }
            return sb.toString();
        }
        return null;
    }

    @Override
    protected int getTouchMode() {
        // Fixed touch-mode value handed to EditAdapter; it is the same for every type code.
        return 1638;
    }

    /**
     * Row holder whose fields Butter Knife fills from the item layout; the last three views belong
     * to the second row, which convert shows only for type 2.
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

        //可选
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
            // ButterKnife.bind finds the generated PhyNiaosuanAdapter$MyViewHolder_ViewBinding for
            // this class, which fills every @BindView field and fails if any id is missing from
            // itemView.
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
}
