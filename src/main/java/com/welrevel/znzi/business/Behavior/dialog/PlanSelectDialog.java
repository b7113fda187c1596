/*
 * Modal dialog that lists alternative meals and lets the user pick one. Tapping a row marks it
 * selected in the shared itemList, clears all other rows, and refreshes the adapter. Confirm
 * closes the dialog and passes each selected row's index to the listener; cancel closes it and
 * calls CancelClick. Views are looked up in the constructor, so the setters may be called any time
 * after construction, and setData replaces the list contents in place.
 */
package com.welrevel.znzi.business.Behavior.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Behavior.bean.PlanDetailBean;
import com.welrevel.znzi.business.Behavior.listadapter.PlanFoodSelectListAapter;
import com.welrevel.znzi.widget.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class PlanSelectDialog extends BaseDialog {
    private LinearLayout ll_dialog_title;//标题父控件
    private TextView txv_dialog_title;//标题
    private TextView ok;//确定
    private TextView cancel;//取消
    private TextView txv_content;//内容
    private RecyclerView list;//列表
    private MakeSureClickListener inputClickListener;
    /**
     * The adapter was built on this same list instance, so it must be changed with clear/addAll,
     * never reassigned, or the adapter would keep showing the old list.
     */
    List<PlanDetailBean.PlanBean.ReferralBean.OtherReferralMealListBean> itemList=new ArrayList<>();
    PlanFoodSelectListAapter planFoodSelectListAapter;
    @SuppressLint("UseCompatLoadingForDrawables")
    public PlanSelectDialog(Context context) {
        super(context);


        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        planFoodSelectListAapter=new PlanFoodSelectListAapter(R.layout.item_food_plan_select_list,itemList);
        setContentView(R.layout.widget_dialog_plan_select);
        // Back and outside taps cannot close the dialog; only the two buttons do.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        ll_dialog_title=(LinearLayout)findViewById(R.id.ll_dialog_title);
        txv_dialog_title=(TextView)findViewById(R.id.txv_dialog_title);
        ok=(TextView)findViewById(R.id.tv_dialog_ok);
        cancel=(TextView)findViewById(R.id.tv_dialog_cancel);
        txv_content=(TextView)findViewById(R.id.txv_content);
        list = findViewById(R.id.planList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(linearLayoutManager);
        list.setAdapter(planFoodSelectListAapter);
        // The dialog closes before the callback runs. SureClick is called once for every selected
        // row, so it is not called at all if nothing was picked.
        ok.setOnClickListener(v ->
                {
                    cancel();
                    if(inputClickListener!=null){
                        for (int i=0;i<itemList.size();i++){
                            if (itemList.get(i).isSelected()){
                                inputClickListener.SureClick(i);
                            }
                        }

                    }

                }
        );
        cancel.setOnClickListener(v ->
                {
                    cancel();
                    if(inputClickListener!=null){
                        inputClickListener.CancelClick();
                    }
                }
        );

        // Single-choice selection: tapping position 2 of 4 sets item 2 to selected and items 0, 1
        // and 3 to unselected.
        planFoodSelectListAapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i=0;i<itemList.size();i++){
                if (i==position){
                    itemList.get(i).setSelected(true);
                }else {
                    itemList.get(i).setSelected(false);
                }
            }
            planFoodSelectListAapter.notifyDataSetChanged();
        });

    }
    /**
     * The adapter is notified after the copy, so rows reflect the new data and any selected flags
     * it carries.
     */
    public void setData(List<PlanDetailBean.PlanBean.ReferralBean.OtherReferralMealListBean> data){
        itemList.clear();
        itemList.addAll(data);
        planFoodSelectListAapter.notifyDataSetChanged();
    }
    public void setMakeSureClickListener(MakeSureClickListener inputClickListener) {
        this.inputClickListener = inputClickListener;
    }
    public void setTitle(String s) {
        // The title is parsed as HTML, so markup in s is rendered rather than shown as text.
        txv_dialog_title.setText(Html.fromHtml(s));
    }
    /**
     * A null or empty string hides the content view; a String argument resolves to this overload,
     * not the CharSequence one.
     */
    public void setContent(String s) {
        if (!StringUtils.isEmpty(s)) {
            txv_content.setVisibility(View.VISIBLE);
            txv_content.setText(s);
        } else {
            txv_content.setVisibility(View.GONE);
        }
    }
    /**
     * Unlike the String overload, this always shows the content view, even for empty text.
     */
    public void setContent(CharSequence s) {
        txv_content.setVisibility(View.VISIBLE);
        txv_content.setText(s);
    }
    public void setCancel(String s) {
        cancel.setText(s);
    }
    public void setOk(String s) {
        ok.setText(s);
    }
    /**
     * Hides the whole title row, not just the title text.
     */
    public void setTitleHide() {
        ll_dialog_title.setVisibility(View.GONE);
    }
    public void setContentGravity(int gravity) {
        txv_content.setGravity(gravity);
    }

    public interface MakeSureClickListener {
        /**
         * position is the index in the list last passed to setData.
         */
        void SureClick(int position);

        void CancelClick();
    }
}
