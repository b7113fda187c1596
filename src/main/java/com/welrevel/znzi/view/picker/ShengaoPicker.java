/*
 * Height picker with one wheel of labels for 140 to 219 cm. Each label is built from the given
 * format, or from a resource format when none is given. makeView builds the labels and preselects
 * the one for the stored cm. OK passes the selected label string, not a number.
 */
package com.welrevel.znzi.view.picker;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import cn.qqtheme.framework.widget.WheelView;

import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;

import java.util.ArrayList;
import java.util.List;

public class ShengaoPicker extends BasePicker {

    /**
     * Stays 0 in constructors that take no cm. No label matches 0, so the index looked up for
     * preselection is -1.
     */
    private int cm;//默认传来的cm
    private WheelView wheelView;//滚动视图
    private Context context;
    private String format;
    private List<String> data = new ArrayList<>();

    public ShengaoPicker(Context context, String cm, String format) {
        super(context);
        this.context = context;
        // parseInt throws NumberFormatException on a null or non-numeric string.
        this.cm = Integer.parseInt(cm);
        this.format = format;
    }

    public ShengaoPicker(Context context) {
        super(context);
        this.context = context;
    }


    public ShengaoPicker(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public ShengaoPicker(Context context, String cm) {
        super(context);
        this.context = context;
        this.cm = Integer.parseInt(cm);
    }

    protected ShengaoPicker(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected String  getTitle() {
        return activity.getResources().getString(R.string.shengao);
    }


    @Override
    protected void onOkClick() {
        int selectedIndex = wheelView.getSelectedIndex();
        // The result is the formatted label, such as the format applied to "170", so callers must
        // parse the number back out.
        listener.onConfirm(data.get(selectedIndex));
    }

    @Override
    protected View makeView() {

        wheelView = new WheelView(activity);
        wheelView.setLineSpaceMultiplier(lineSpaceMultiplier);
        wheelView.setTextPadding(textPadding);
        wheelView.setTextSize(textSize);
        wheelView.setTypeface(typeface);
        wheelView.setTextColor(Color.parseColor("#b1b1b1"), Color.parseColor("#333333"));
        dividerConfig.setVisible(false);
        wheelView.setDividerConfig(dividerConfig);
        wheelView.setOffset(offset);
        wheelView.setCycleDisable(cycleDisable);
        wheelView.setUseWeight(useWeight);
        wheelView.setTextSizeAutoFit(textSizeAutoFit);

        // The list is cleared so that building the view again does not add a second set of labels.
        data.clear();
        //生成身高数据
        for (int i = 140; i < 220; i++) {
            if (StringUtils.isEmpty(format)){
                data.add(String.format(context.getResources().getString(R.string.cm_text_unit_format),String.valueOf(i)));
            }else {
                data.add(String.format(format, String.valueOf(i)));
            }

        }
        wheelView.setItems(data);

        if (StringUtils.isEmpty(format)) {
            // The stored cm is found by building the same label again and searching for it.
            // Example: cm 170 gives index 30.
            int i = data.indexOf(String.format(context.getResources().getString(R.string.cm_text_unit_format), String.valueOf(cm)));
            wheelView.setSelectedIndex(   i);
        } else {
            int index = data.indexOf(String.format(format, String.valueOf(cm)));
            wheelView.setSelectedIndex(index);
        }
        return wheelView;

    }

}
