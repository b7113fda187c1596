/*
 * Binds each diet entry to a row with editable name and weight fields and copies every edit
 * straight back into the bound item, so the list data stays current without a save step. Rows are
 * recycled, so the text watchers added on one bind are kept in view tags and removed on the next
 * bind before new text is set. Minus and plus buttons step the weight by 5. Either delete control
 * opens a confirmation dialog that removes the item from the adapter.
 */
package com.welrevel.znzi.business.phy.view.diet;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Home.bean.DietInfoBean;
import com.welrevel.znzi.business.Home.dialog.ConfrimTipDialog;

import java.util.List;

public class DietInfoModifAdapter extends BaseQuickAdapter<DietInfoBean, BaseViewHolder> {
    public DietInfoModifAdapter(List<DietInfoBean> data) {
        super(R.layout.item_diet_info_modif, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DietInfoBean item) {
        // Effectively final reference to this bind's item, captured by the watchers and click
        // lambdas below so each one acts on this item.
        DietInfoBean bean = item;

        EditText etWeight = helper.getView(R.id.etWeight);
        EditText etName = helper.getView(R.id.etName);
        // Drops the watcher left by the previous bind of this recycled view; without it, the
        // setText calls below would fire the old watcher and write this row's text into the
        // previously bound item.
        if (etWeight.getTag(R.id.etWeight) instanceof TextWatcher) {
            etWeight.removeTextChangedListener((TextWatcher) etWeight.getTag(R.id.etWeight));
        }
        if (etName.getTag(R.id.etName) instanceof TextWatcher) {
            etName.removeTextChangedListener((TextWatcher) etName.getTag(R.id.etName));
        }

        helper.setText(R.id.etName, item.getName());
        // The field shows the weight after parseWeight, e.g. a stored "120g" displays as "120". No
        // watcher is attached yet, so the item keeps its stored value until the field is edited.
        helper.setText(R.id.etWeight, parseWeight(item.getWeight()));

        TextWatcher weightWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stores the trimmed text as typed, without the digit filtering that parseWeight
                // applies for display.
                bean.setWeight(editable.toString().trim());
            }
        };
        etWeight.addTextChangedListener(weightWatcher);
        // Keyed by the field's own id so that the next convert on this view can find and remove
        // the watcher.
        etWeight.setTag(R.id.etWeight, weightWatcher);


        TextWatcher nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                bean.setName(editable.toString().trim());
            }
        };
        etName.addTextChangedListener(nameWatcher);
        etName.setTag(R.id.etName, nameWatcher);


        helper.getView(R.id.ivReduce).setOnClickListener(v -> {
            int currentWeight = parseCurrentWeight(etWeight.getText().toString().trim());
            int newWeight = currentWeight - 5;
            // Refuses any step that would reach 0 or below: from 5 the result would be 0, so the
            // weight stays at 5. Typing in the field has no such floor.
            if (newWeight <= 0) {
                Toast.makeText(getContext(), "已达到最低重量限制！", Toast.LENGTH_SHORT).show();
                return;
            }
            String resultWeight = String.valueOf(newWeight);
            // The weight watcher is already attached, so this setText also writes the value into
            // the item; the setWeight below stores the same string.
            helper.setText(R.id.etWeight, resultWeight);
            etWeight.setSelection(resultWeight.length());
            bean.setWeight(resultWeight);
        });

        helper.getView(R.id.ivAdd).setOnClickListener(v -> {

            int currentWeight = parseCurrentWeight(etWeight.getText().toString().trim());

            // There is no upper bound: 120 becomes 125, and empty text becomes 5.
            String resultWeight = String.valueOf(currentWeight + 5);
            helper.setText(R.id.etWeight, resultWeight);
            etWeight.setSelection(resultWeight.length());
            bean.setWeight(resultWeight);
        });

        helper.getView(R.id.tvDelete).setOnClickListener(v -> {
            showDialog(bean);
        });

        helper.getView(R.id.ivDelete).setOnClickListener(v -> {
            showDialog(bean);
        });


    }

    /**
     * Returns 0 for null, empty, non-numeric or out-of-int-range text; a leading minus is
     * accepted, so "-3" yields -3.
     */
    private int parseCurrentWeight(String str) {
        int i = 0;

        try {
            if (!TextUtils.isEmpty(str)){
                i = Integer.parseInt(str);
            }
        } catch (NumberFormatException e) {
            i = 0;
        }
        return i;
    }

    /**
     * 格式化重量字符，无法解析时返回0
     *
     * @param str 需要格式化的重量
     * @return 格式化之后的重量
     */
    private String parseWeight(String str) {
        if (TextUtils.isEmpty(str)) {
            return "0";
        }
        // Keeps digits only, so separators are dropped too: "12.5kg" becomes "125".
        str = str.replaceAll("[^0-9]", "");
        if (TextUtils.isEmpty(str)) {
            return "0";
        }
        try {
            // Parsing to int and back removes leading zeros ("007" becomes "7"); digit runs too
            // long for int throw and fall back to "0".
            str = String.valueOf(Integer.parseInt(str));

        } catch (NumberFormatException e) {
            str = "0";
        }
        return str;
    }


    private void showDialog(DietInfoBean bean) {
        ConfrimTipDialog d = new ConfrimTipDialog(getContext());
        d.withTitle("提示")
                .withMessage("是否要删除当前信息？")
                .withOnConfirmClickListener("是", new ConfrimTipDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfrim() {
                        // Looks the item up at confirm time instead of reusing a bind-time
                        // position, so removals made since the bind don't shift the delete onto
                        // another row.
                        removeAt(getItemPosition(bean));
                    }
                }).withOnCancelClickListener("否", new ConfrimTipDialog.OnCancelClickListener() {
            @Override
            public void onCancle() {

            }
        }).withShown();
    }
}
