/*
 * Connects PhyStepMultiFragment's views to its fields. The constructor looks up each view in the
 * inflated root by id, checks its type and assigns it to the fragment; unbind sets those fields
 * back to null. No click listeners are attached, so unbinding only clears references.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.welrevel.znzi.R;

public class PhyStepMultiFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it is null once unbind has run, which is how a second unbind is
     * detected.
     */
    private PhyStepMultiFragment target;

    /**
     * Called with the fragment and the root view inflated in onCreateView. Every id must be
     * present in that layout with the matching type, or findRequiredViewAsType throws and view
     * creation fails.
     */
    public PhyStepMultiFragment_ViewBinding(PhyStepMultiFragment phyStepMultiFragment, View source) {
        this.target = phyStepMultiFragment;
        phyStepMultiFragment.ivChangeLeft = Utils.findRequiredViewAsType(source, R.id.ivChangeLeft, "field 'ivChangeLeft'", ImageView.class);
        phyStepMultiFragment.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        phyStepMultiFragment.ivChangeRight = Utils.findRequiredViewAsType(source, R.id.ivChangeRight, "field 'ivChangeRight'", ImageView.class);
        // The chart is bound as a BarChart, the type the fragment passes to ChartCommonUtils and
        // BarChartDataBean.
        phyStepMultiFragment.waterBarChart = Utils.findRequiredViewAsType(source, R.id.waterBarChart, "field 'waterBarChart'", BarChart.class);
        phyStepMultiFragment.title01 = Utils.findRequiredViewAsType(source, R.id.title01, "field 'title01'", TextView.class);
        phyStepMultiFragment.tvNum01 = Utils.findRequiredViewAsType(source, R.id.tvNum01, "field 'tvNum01'", TextView.class);
        phyStepMultiFragment.tvUnit01 = Utils.findRequiredViewAsType(source, R.id.tvUnit01, "field 'tvUnit01'", TextView.class);
        phyStepMultiFragment.tvNum02 = Utils.findRequiredViewAsType(source, R.id.tvNum02, "field 'tvNum02'", TextView.class);
        phyStepMultiFragment.tvUnit02 = Utils.findRequiredViewAsType(source, R.id.tvUnit02, "field 'tvUnit02'", TextView.class);
        phyStepMultiFragment.llOtherRely = Utils.findRequiredViewAsType(source, R.id.llOtherRely, "field 'llOtherRely'", LinearLayout.class);
        phyStepMultiFragment.title11 = Utils.findRequiredViewAsType(source, R.id.title11, "field 'title11'", TextView.class);
        phyStepMultiFragment.tvNum11 = Utils.findRequiredViewAsType(source, R.id.tvNum11, "field 'tvNum11'", TextView.class);
        phyStepMultiFragment.tvUnit11 = Utils.findRequiredViewAsType(source, R.id.tvUnit11, "field 'tvUnit11'", TextView.class);
        phyStepMultiFragment.tvNum12 = Utils.findRequiredViewAsType(source, R.id.tvNum12, "field 'tvNum12'", TextView.class);
        phyStepMultiFragment.tvUnit12 = Utils.findRequiredViewAsType(source, R.id.tvUnit12, "field 'tvUnit12'", TextView.class);
        phyStepMultiFragment.tvNum13 = Utils.findRequiredViewAsType(source, R.id.tvNum13, "field 'tvNum13'", TextView.class);
        phyStepMultiFragment.tvNum14 = Utils.findRequiredViewAsType(source, R.id.tvNum14, "field 'tvNum14'", TextView.class);
        phyStepMultiFragment.tvNum15 = Utils.findRequiredViewAsType(source, R.id.tvNum15, "field 'tvNum15'", TextView.class);
        phyStepMultiFragment.tvNum16 = Utils.findRequiredViewAsType(source, R.id.tvNum16, "field 'tvNum16'", TextView.class);
        phyStepMultiFragment.ll0therRely11 = Utils.findRequiredViewAsType(source, R.id.ll0therRely11, "field 'll0therRely11'", LinearLayout.class);
        phyStepMultiFragment.tvChartTitle = Utils.findRequiredViewAsType(source, R.id.tvChartTitle, "field 'tvChartTitle'", TextView.class);
    }

    /**
     * Clears every bound field; the fragment calls this from onDestroyView and then drops its own
     * reference.
     */
    @Override
    public void unbind() {
        PhyStepMultiFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means any later call hits the guard above and throws instead of
        // clearing twice.
        this.target = null;
        // After this the fragment's view fields are null, so code that runs after onDestroyView
        // must check bind before touching them, as the request callbacks do.
        target.ivChangeLeft = null;
        target.tvTime = null;
        target.ivChangeRight = null;
        target.waterBarChart = null;
        target.title01 = null;
        target.tvNum01 = null;
        target.tvUnit01 = null;
        target.tvNum02 = null;
        target.tvUnit02 = null;
        target.llOtherRely = null;
        target.title11 = null;
        target.tvNum11 = null;
        target.tvUnit11 = null;
        target.tvNum12 = null;
        target.tvUnit12 = null;
        target.tvNum13 = null;
        target.tvNum14 = null;
        target.tvNum15 = null;
        target.tvNum16 = null;
        target.ll0therRely11 = null;
        target.tvChartTitle = null;
    }
}
