/*
 * Lets the user pick what to share: a report built from up to three checked sections, or an
 * image-and-text product. Views are bound in onCreate, which Dialog runs on show() or create(), so
 * setCheckStatus and setProductHiden must be called after that. setCheckStatus decides which
 * sections are offered. The report and product taps pass the choice to SelectListener.selected
 * without closing the dialog, and only a tap on the outer layout closes it.
 */
package com.welrevel.znzi.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.R;

public class ShareSelectDialog extends BaseDialog {
    private LinearLayout lay01;
    private LinearLayout outSideLay;
    private CheckBox nightCheckBox, lifeStyleCheckBox, dayTimeCheckBox;
    private TextView report, product, tvSelectHint;
    /**
     * Set this before the user can tap. Both click handlers call it without a null check.
     */
    private SelectListener selectListener;

    public ShareSelectDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_select_dialog_layout);
        initViews();
    }

    /**
     * 初始化
     */
    private void initViews() {
        lay01 = findViewById(R.id.lay01);
        outSideLay = findViewById(R.id.outSideLay);
        tvSelectHint = findViewById(R.id.tvSelectHint);
        report = findViewById(R.id.dayReport);
        product = findViewById(R.id.product);
        //阻断事件传递
        lay01.setOnClickListener(null);
        //checkbox
        nightCheckBox = findViewById(R.id.nightCheckBox);
        lifeStyleCheckBox = findViewById(R.id.lifeStyleCheckBox);
        dayTimeCheckBox = findViewById(R.id.dayTimeCheckBox);

        //关闭
        outSideLay.setOnClickListener(view -> {
            cancel();
        });

        //生成报告
        report.setOnClickListener(view -> {
            // Needs at least one checked box. It sends isProduct 0 and each section as "1" or "0"
            // in the order day, night, lifestyle. For example, only night checked sends ("0", "1",
            // "0"). With nothing checked, a toast is shown instead.
            if (dayTimeCheckBox.isChecked()||nightCheckBox.isChecked()||lifeStyleCheckBox.isChecked()){
                selectListener.selected(0, dayTimeCheckBox.isChecked() ? "1" : "0",
                        nightCheckBox.isChecked() ? "1" : "0",
                        lifeStyleCheckBox.isChecked() ? "1" : "0");
            }else ToastUtils.showShort(getContext(),getContext().getString(R.string.share_report_hint01));
        });

        //生成图文
        product.setOnClickListener(view -> {
            // Product mode sends isProduct 1 with empty section flags.
            selectListener.selected(1, "", "", "");
        });
    }

    /**
     * 设置默认状态
     *
     * @param isNight:夜晚时效
     * @param isLifeStyle：行为方式
     * @param isDayCare：白天护理
     */
    public void setCheckStatus(boolean isNight, boolean isLifeStyle, boolean isDayCare) {
        // Each flag both checks and shows its box. A false flag hides the box and adds 1 to count,
        // so hidden boxes are always unchecked and can't add to the report.
        nightCheckBox.setChecked(isNight);
        lifeStyleCheckBox.setChecked(isLifeStyle);
        dayTimeCheckBox.setChecked(isDayCare);

        //选择隐藏
        int count = 0;
        if (isNight) {
            nightCheckBox.setVisibility(View.VISIBLE);
        } else {
            count += 1;
            nightCheckBox.setVisibility(View.GONE);
        }
        if (isLifeStyle) {
            lifeStyleCheckBox.setVisibility(View.VISIBLE);
        } else {
            count += 1;
            lifeStyleCheckBox.setVisibility(View.GONE);
        }
        if (isDayCare) {
            dayTimeCheckBox.setVisibility(View.VISIBLE);
        } else {
            count += 1;
            dayTimeCheckBox.setVisibility(View.GONE);
        }

        // count reaches 3 only when all flags are false. In that case no section can be chosen, so
        // the hint and the report button are hidden.
        if (count >= 3) {
            tvSelectHint.setVisibility(View.GONE);
            report.setVisibility(View.GONE);
        } else {
            tvSelectHint.setVisibility(View.VISIBLE);
            report.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 图文模式显示/隐藏
     */
    public void setProductHiden(boolean isShow) {
        // Despite the name, true shows the product option and false hides it.
        if (isShow) {
            product.setVisibility(View.VISIBLE);
        } else product.setVisibility(View.GONE);
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface SelectListener {
        void selected(int isProduct, String dayTime, String night, String lifeStyle);
    }
}
