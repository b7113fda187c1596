/*
 * Shows a bottom sheet with a title and a scroll wheel of reason labels, and hands the chosen
 * OperateReasonBean back to a listener. The data-taking constructor stores the title and list.
 * onCreate builds the label list from each bean's label in the same order, so the wheel's selected
 * index is also an index into mData. Confirm dismisses the sheet and reports mData at that index,
 * while cancel only dismisses. The listener is read only at click time, so it can be set any time
 * before confirm is tapped.
 */
package com.welrevel.znzi.business.LyBus.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.qqtheme.framework.widget.WheelView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.LyBus.bean.OperateReasonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部滚轮选择框
 */
public class WheelBottomDialog extends BottomSheetDialog {
    private Context mContext;
    private String mTitle;
    private List<OperateReasonBean> mData;
    private OnItemWheelViewSelect onItemWheelViewSelect;


    /**
     * Labels shown on the wheel, parallel to mData; it stays empty when mData is null or empty,
     * which leaves the wheel with no items.
     */
    private List<String> listName = new ArrayList<>();


    /**
     * With this constructor the title and data stay null, so the sheet shows no title text and
     * confirm never reports a selection.
     */
    public WheelBottomDialog(@NonNull Context context) {
        super(context);
    }

    public WheelBottomDialog(@NonNull Context context, String title, List<OperateReasonBean> data) {
        super(context);
        mContext = context;
        mTitle = title;
        mData = data;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wheel_data);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        TextView tvCandle = findViewById(R.id.tvCancle);
        TextView tvConfirm = findViewById(R.id.tvConfirm);
        TextView tvTitle = findViewById(R.id.tvTitle);
        WheelView wheelView = findViewById(R.id.wheelView);


        tvTitle.setText(mTitle);

        if (mData != null && mData.size() > 0) {
            listName.clear();
            for (OperateReasonBean operateReasonBean : mData) {
                listName.add(operateReasonBean.label);
            }
        }

        //设置是否循环展示
        wheelView.setCycleDisable(true);
        //可见的条目数
        wheelView.setVisibleItemCount(5);
        wheelView.setOffset(3);
        //初始化时显示的数据
        wheelView.setSelectedIndex(0);//设置中间显示的指标
        wheelView.setTextSize(20);//设置文字大小
        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setShadowAlpha(90);
        dividerConfig.setShadowColor(0xFF727171);
        wheelView.setTextColor(0xFFBBBBBB, 0xFF333333);
        wheelView.setDividerColor(0xFFBBBBBB);
        wheelView.setItems(listName);

        //设置事件
        tvCandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The size check matches the empty-wheel case: with no items there is no index to
                // look up, so the tap only closes the sheet and nothing is reported.
                if (onItemWheelViewSelect != null && mData != null && mData.size() > 0) {
                    onItemWheelViewSelect.onItemSelect(mData.get(wheelView.getSelectedIndex()));
                }
            }
        });


    }

    public void setOnItemWheelViewSelect(OnItemWheelViewSelect onItemWheelViewSelect) {
        this.onItemWheelViewSelect = onItemWheelViewSelect;
    }

    public interface OnItemWheelViewSelect {

        void onItemSelect(OperateReasonBean item);
    }

}
