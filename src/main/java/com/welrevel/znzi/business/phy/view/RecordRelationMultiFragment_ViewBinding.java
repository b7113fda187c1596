/*
 * Binds the fragment's view fields and click handlers to its inflated layout. The constructor
 * finds each view, casts it and assigns it to the fragment. For the date label and both arrows, it
 * also keeps the view and attaches a debounced listener that forwards to the fragment's onClick.
 * unbind nulls every bound field and removes those listeners. The fragment calls it once from
 * onDestroyView.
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

public class RecordRelationMultiFragment_ViewBinding implements Unbinder {
    private RecordRelationMultiFragment target;

    /**
     * These keep references to the clickable views so unbind can detach their listeners.
     */
    private View view7f0a0fd2;
    private View view7f0a0530;
    private View view7f0a0532;

    public RecordRelationMultiFragment_ViewBinding(final RecordRelationMultiFragment target, View source) {
        this.target = target;

        // The "required" lookups fail with an error that names the field when the layout lacks the
        // id or the view has the wrong type.
        target.sugarLineChart = Utils.findRequiredViewAsType(source, R.id.sugarLineChart, "field 'sugarLineChart'", LineChart.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onClick'");
        target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
        view7f0a0fd2 = view;
        // Every clickable view forwards to the same onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvNum01 = Utils.findRequiredViewAsType(source, R.id.tvNum01, "field 'tvNum01'", TextView.class);
        target.tvNum02 = Utils.findRequiredViewAsType(source, R.id.tvNum02, "field 'tvNum02'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivChangeLeft, "field 'ivChangeLeft' and method 'onClick'");
        target.ivChangeLeft = Utils.castView(view, R.id.ivChangeLeft, "field 'ivChangeLeft'", ImageView.class);
        view7f0a0530 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivChangeRight, "field 'ivChangeRight' and method 'onClick'");
        target.ivChangeRight = Utils.castView(view, R.id.ivChangeRight, "field 'ivChangeRight'", ImageView.class);
        view7f0a0532 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llLegendRely = Utils.findRequiredViewAsType(source, R.id.llLegendRely, "field 'llLegendRely'", LinearLayout.class);
        target.llOtherRely = Utils.findRequiredViewAsType(source, R.id.llOtherRely, "field 'llOtherRely'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RecordRelationMultiFragment target = this.target;
        // A second unbind throws here; the fragment avoids it by nulling its Unbinder after the
        // first call.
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

        // Removing the listeners drops the views' references back to the fragment.
        view7f0a0fd2.setOnClickListener(null);
        view7f0a0fd2 = null;
        view7f0a0530.setOnClickListener(null);
        view7f0a0530 = null;
        view7f0a0532.setOnClickListener(null);
        view7f0a0532 = null;
    }
}
