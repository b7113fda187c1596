/*
 * Single-wheel picker over any WheelItem list. Data is copied into internalData, and an optional
 * selector item becomes a pending index in tempSelectedIndex. Data can be set before the dialog is
 * created, and makeView applies it then. After creation it is pushed to the wheel at once. OK
 * passes the selected item object itself.
 */
package com.welrevel.znzi.view.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.entity.WheelItem;
import cn.qqtheme.framework.widget.WheelView;

import com.tsy.sdk.myutil.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class SimpleListPickerDialog<DATA extends WheelItem> extends BasePicker {

    private WheelView wheelView;//滚动视图
    private final List<DATA> internalData = new ArrayList<>();
    private String title = "选择机构";
    /**
     * -1 means no preselection. It is set from the selector's position in the current data.
     */
    private int tempSelectedIndex = -1;

    public SimpleListPickerDialog(Context context) {
        super(context);
    }

    public SimpleListPickerDialog(Context context, List<DATA> data) {
        super(context);
        setInternalData(data);
    }

    /**
     * Only read by onCreate through getTitle, so it takes effect only if called before the dialog
     * is first created.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    protected String getTitle() {
        return title;
    }


    @Override
    protected void onOkClick() {
        int selectedIndex = wheelView.getSelectedIndex();
        // Guards against -1 and an empty list, in which case OK closes the dialog without calling
        // the listener.
        if (selectedIndex < 0 || selectedIndex >= internalData.size()) {
            return;
        }
        listener.onConfirm(internalData.get(selectedIndex));
    }

    @Override
    protected View makeView() {

        //滚动视图布局
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        //滚动视图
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

        wheelView.setItems(internalData);
        wheelView.setSelectedIndex(tempSelectedIndex);

        return wheelView;
    }

    private void setInternalData(List<DATA> data) {
        internalData.clear();
        // Null or empty input leaves the list empty. Non-empty input is copied, so later changes
        // to the caller's list do not reach the wheel.
        if (!ListUtils.isEmpty(data)) {
            internalData.addAll(data);
        }
    }

    public void setDataAndNotifyRefresh(List<DATA> data) {
        setDataAndNotifyRefresh(data, null);
    }

    public void setDataAndNotifyRefresh(List<DATA> data, DATA selector) {
        setInternalData(data);
        if (selector != null) {
            // indexOf compares with equals, so the selector must equal an item in the new data;
            // otherwise the index is -1.
            tempSelectedIndex = internalData.indexOf(selector);
        } else {
            tempSelectedIndex = -1;
        }
        // Before the dialog is created wheelView is null, and makeView applies the stored data and
        // index later.
        if (wheelView != null) {
            wheelView.setItems(internalData);
            wheelView.setSelectedIndex(tempSelectedIndex);
            wheelView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
                @Override
                public void onSelected(int index) {
                }
            });
        }

    }

}
