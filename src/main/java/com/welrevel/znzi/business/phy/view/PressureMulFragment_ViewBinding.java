/*
 * Binds PressureMulFragment's chart, texts, arrows and legend rows, and routes clicks on the time
 * text and the two arrows to the fragment's onClick. The three clickable views are also kept here
 * so their listeners can be removed on unbind. unbind() may run only once.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.welrevel.znzi.R;

public class PressureMulFragment_ViewBinding implements Unbinder {
    private PressureMulFragment target;

    /**
     * These views are kept only so that unbind() can detach their click listeners.
     */
    private View tvTimeView;
    private View ivChangeLeftView;
    private View ivChangeRightView;

    public PressureMulFragment_ViewBinding(final PressureMulFragment target, View source) {
        this.target = target;

        target.sugarLineChart = Utils.findRequiredViewAsType(source,
                R.id.sugarLineChart, "field 'sugarLineChart'", LineChart.class);
        // This view is first found untyped and then cast, because the same view serves as both a
        // field and a click source. The message names both uses for the error case.
        final View view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onClick'");
        target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
        tvTimeView = view;
        // ButterKnife's debouncing listener drops clicks that arrive before the previous one has
        // finished, so rapid taps do not fire several requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed on because onClick chooses its action by the view's
                // id.
                target.onClick(clicked);
            }
        });
        target.tvNum01 = Utils.findRequiredViewAsType(source, R.id.tvNum01, "field 'tvNum01'", TextView.class);
        target.tvNum02 = Utils.findRequiredViewAsType(source, R.id.tvNum02, "field 'tvNum02'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.ivChangeLeft, "field 'ivChangeLeft' and method 'onClick'");
        target.ivChangeLeft = Utils.castView(view2, R.id.ivChangeLeft, "field 'ivChangeLeft'", ImageView.class);
        ivChangeLeftView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.ivChangeRight, "field 'ivChangeRight' and method 'onClick'");
        target.ivChangeRight = Utils.castView(view3, R.id.ivChangeRight, "field 'ivChangeRight'", ImageView.class);
        ivChangeRightView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.llLegendRely = Utils.findRequiredViewAsType(source, R.id.llLegendRely, "field 'llLegendRely'", LinearLayout.class);
        target.llOtherRely = Utils.findRequiredViewAsType(source, R.id.llOtherRely, "field 'llOtherRely'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PressureMulFragment target = this.target;
        // A second call throws, so the owner must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sugarLineChart = null;
        target.tvTime = null;
        target.tvNum01 = null;
        target.tvNum02 = null;
        target.ivChangeLeft = null;
        target.ivChangeRight = null;
        target.llLegendRely = null;
        target.llOtherRely = null;

        // The anonymous listeners capture target, so removing them stops these views from keeping
        // the fragment referenced.
        tvTimeView.setOnClickListener(null);
        tvTimeView = null;
        ivChangeLeftView.setOnClickListener(null);
        ivChangeLeftView = null;
        ivChangeRightView.setOnClickListener(null);
        ivChangeRightView = null;
    }
}
