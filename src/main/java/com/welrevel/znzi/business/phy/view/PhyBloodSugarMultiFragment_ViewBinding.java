/*
 * Connects the fragment's annotated fields to views in the inflated layout. Clicks on tvTime,
 * ivChangeLeft and ivChangeRight go to the fragment's onClick through debouncing listeners. The
 * clickable views are kept in fields so that unbind can detach their listeners. unbind clears
 * target first, so it can run only once, and then nulls every bound field.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.welrevel.znzi.R;

public class PhyBloodSugarMultiFragment_ViewBinding implements Unbinder {
    private PhyBloodSugarMultiFragment target;

    private View view7f0805cc;
    private View view7f080515;
    private View view7f08052d;

    /**
     * The findRequiredView calls throw when an id is missing or has the wrong view type, naming
     * the field in the message.
     */
    public PhyBloodSugarMultiFragment_ViewBinding(final PhyBloodSugarMultiFragment target, View source) {
        this.target = target;

        View view;
        target.sugarLineChart = Utils.findRequiredViewAsType(source, R.id.sugarLineChart, "field 'sugarLineChart'", LineChart.class);
        view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onClick'");
        target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
        view7f0805cc = view;
        // The debouncing listener suppresses rapid repeat clicks, so a single tap does not trigger
        // the same navigation twice.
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
        view7f080515 = view ;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivChangeRight, "field 'ivChangeRight' and method 'onClick'");
        target.ivChangeRight = Utils.castView(view, R.id.ivChangeRight, "field 'ivChangeRight'", ImageView.class);
        view7f08052d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PhyBloodSugarMultiFragment target = this.target;
        // A second call throws, which is why the fragment nulls its Unbinder after calling this.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sugarLineChart = null;
        target.tvTime = null;
        target.tvNum01 = null;
        target.tvNum02 = null;
        target.ivChangeLeft = null;
        target.ivChangeRight = null;

        // Removing the listeners drops the views' references to the fragment through the anonymous
        // click listeners.
        view7f0805cc.setOnClickListener(null);
        view7f0805cc = null;

        view7f080515.setOnClickListener(null);
        view7f080515 = null;
        view7f08052d.setOnClickListener(null);
        view7f08052d = null;
    }
}
