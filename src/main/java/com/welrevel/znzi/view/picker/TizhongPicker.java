/*
 * Weight picker with two wheels: whole kilograms from 30 to 199 and grams from 0 to 900 in steps
 * of 100. The constructor parses a weight string into kg and g. makeView preselects the wheel
 * labels built from them. OK passes a two-item list of the selected labels, kilograms first.
 */
package com.welrevel.znzi.view.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.widget.WheelView;

import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;

import java.util.ArrayList;
import java.util.List;

public class TizhongPicker extends BasePicker{

    private int kg;
    private int g;
    private WheelView wheelView1;//公斤滚动视图
    private WheelView wheelView2;//克滚动视图
    private List<String> data1 = new ArrayList<>();
    private List<String> data2 = new ArrayList<>();

    public TizhongPicker(Context context, String weight) {
        super(context);
        // Empty input leaves kg and g at 0. "0g" matches a grams entry, but 0 kg has none, so that
        // wheel's lookup gives -1.
        if (StringUtils.isEmpty(weight)) {
            return;
        }
        // The last two characters are dropped as the unit. Example: "65.5kg" becomes "65.5".
        String weightValue = weight.substring(0, weight.length() - 2);
        if (weightValue.contains(".")) {
            String[] data = weightValue.split("\\.");
            kg = Integer.parseInt(data[0]);
            // The decimal part becomes grams: "5" gives 0.5 × 1000 = 500. Only tenths produce a
            // value that has a grams entry.
            g = (int) (Float.parseFloat("0." + data[1]) * 1000);
        } else {
            kg = Integer.parseInt(weightValue);
            g = 0;
        }
    }

    @Override
    protected String  getTitle() {
        return activity.getResources().getString(R.string.tizhong);
    }

    @Override
    protected void onOkClick() {
        //确认按钮返回数据
        List<String> result = new ArrayList<>();
        int position1 = wheelView1.getSelectedIndex();
        // The results are labels such as "65kg" and "500g", not numbers.
        result.add(data1.get(position1));
        int position2 = wheelView2.getSelectedIndex();
        result.add(data2.get(position2));
        listener.onConfirm(result);
    }

    @Override
    protected View makeView() {
        //滚动视图布局
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        //滚动视图1
        wheelView1 = new WheelView(activity);
        wheelView1.setLineSpaceMultiplier(lineSpaceMultiplier);
        wheelView1.setTextPadding(textPadding);
        wheelView1.setTextSize(textSize);
        wheelView1.setTypeface(typeface);
        wheelView1.setTextColor(Color.parseColor("#b1b1b1"), Color.parseColor("#333333"));
        dividerConfig.setVisible(false);
        wheelView1.setDividerConfig(dividerConfig);
        wheelView1.setOffset(offset);
        wheelView1.setCycleDisable(cycleDisable);
        wheelView1.setUseWeight(useWeight);
        wheelView1.setTextSizeAutoFit(textSizeAutoFit);

        // 170 entries, from 30 up to 199 inclusive.
        for (int i = 30; i < 200; i++) {
            data1.add(i + "kg");
        }
        wheelView1.setItems(data1);
        // The label is rebuilt from kg to find its index. Example: kg 65 gives index 35.
        wheelView1.setSelectedIndex(data1.indexOf(kg + "kg"));

        // Width 0 with weight 1 lets the row share space by weight. The same params object goes to
        // both wheels, so they split the width equally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        wheelView1.setLayoutParams(params);
        linearLayout.addView(wheelView1);

        //滚动视图2
        wheelView2 = new WheelView(activity);
        wheelView2.setLineSpaceMultiplier(lineSpaceMultiplier);
        wheelView2.setTextPadding(textPadding);
        wheelView2.setTextSize(textSize);
        wheelView2.setTypeface(typeface);
        wheelView2.setTextColor(Color.parseColor("#b1b1b1"), Color.parseColor("#333333"));
        dividerConfig.setVisible(false);
        wheelView2.setDividerConfig(dividerConfig);
        wheelView2.setOffset(offset);
        wheelView2.setCycleDisable(cycleDisable);
        wheelView2.setUseWeight(useWeight);
        wheelView2.setTextSizeAutoFit(textSizeAutoFit);


        wheelView2.setLayoutParams(params);
        for (int i = 0; i < 10; i++) {
            // The int product is joined to "g", giving labels "0g" through "900g".
            data2.add(100 * i + "g");
        }
        wheelView2.setItems(data2);
        wheelView2.setSelectedIndex(data2.indexOf(g + "g"));
        linearLayout.addView(wheelView2);

        return linearLayout;
    }



}
