/*
 * Connects a PhyDrinkDayFragment to the views of its inflated layout. The constructor looks up
 * each required view by resource id under source and stores it in the fragment's field. For eight
 * of those views it also attaches a click listener that forwards to the fragment's single
 * onClick(View), and keeps the view in this object's own fields so unbind can later detach the
 * listener. The constructor needs the layout to exist already, and unbind should run once when the
 * fragment's view is torn down; a second call throws.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Home.widget.CircleProgressView;

/**
 * Holds the bound fragment until unbind; a null target marks the binding as already cleared.
 */
public class PhyDrinkDayFragment_ViewBinding implements Unbinder {
    private PhyDrinkDayFragment target;

    /**
     * Each of these eight fields keeps one view that received a click listener, so unbind can
     * remove it. They are non-null from the end of the constructor until unbind.
     */
    private View view7f0a0530;
    private View view7f0a0532;
    private View view7f0a055b;
    private View view7f0a0154;
    private View view7f0a0b5b;
    private View view7f0a0894;
    private View view7f0a00f3;
    private View view7f0a02ba;

    /**
     * Every lookup is required: a missing id raises IllegalStateException naming the field, and a
     * view of the wrong class fails the cast with a similar message. Lookups run in order, so a
     * failure partway leaves the earlier fields of target already set.
     */
    public PhyDrinkDayFragment_ViewBinding(final PhyDrinkDayFragment target, View source) {
        this.target = target;

        View view;
        // A view that both fills a field and gets a click handler is found untyped first, then
        // cast for the field, remembered and wired, so the same view object ends up in both
        // places.
        view = Utils.findRequiredView(source, R.id.ivChangeLeft, "field 'ivChangeLeft' and method 'onClick'");
        target.ivChangeLeft = Utils.castView(view, R.id.ivChangeLeft, "field 'ivChangeLeft'", ImageView.class);
        view7f0a0530 = view;
        // The debouncing listener drops repeat clicks that arrive before clicks are re-enabled.
        // Every handler here delegates to target.onClick and passes the clicked view, so that one
        // method serves all eight views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivChangeRight, "field 'ivChangeRight' and method 'onClick'");
        target.ivChangeRight = Utils.castView(view, R.id.ivChangeRight, "field 'ivChangeRight'", ImageView.class);
        view7f0a0532 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDstNumber = Utils.findRequiredViewAsType(source, R.id.tvDstNumber, "field 'tvDstNumber'", TextView.class);
        target.tvDstDec = Utils.findRequiredViewAsType(source, R.id.tvDstDec, "field 'tvDstDec'", TextView.class);
        target.lableTv02 = Utils.findRequiredViewAsType(source, R.id.lableTv02, "field 'lableTv02'", TextView.class);
        // ccTodayStep is bound as the custom CircleProgressView, so the layout element with this
        // id must be that class or a subclass.
        target.ccTodayStep = Utils.findRequiredViewAsType(source, R.id.ccTodayStep, "field 'ccTodayStep'", CircleProgressView.class);
        target.lableTv01 = Utils.findRequiredViewAsType(source, R.id.lableTv01, "field 'lableTv01'", TextView.class);
        target.waterCountTv = Utils.findRequiredViewAsType(source, R.id.waterCountTv, "field 'waterCountTv'", TextView.class);
        target.amountTv = Utils.findRequiredViewAsType(source, R.id.amountTv, "field 'amountTv'", TextView.class);
        target.lableLay01 = Utils.findRequiredViewAsType(source, R.id.lableLay01, "field 'lableLay01'", LinearLayout.class);
        target.oneCupWaterTv = Utils.findRequiredViewAsType(source, R.id.oneCupWaterTv, "field 'oneCupWaterTv'", TextView.class);
        target.lay02 = Utils.findRequiredViewAsType(source, R.id.lay02, "field 'lay02'", LinearLayout.class);
        target.oneNormalCupWaterTv = Utils.findRequiredViewAsType(source, R.id.oneNormalCupWaterTv, "field 'oneNormalCupWaterTv'", TextView.class);
        target.lay03 = Utils.findRequiredViewAsType(source, R.id.lay03, "field 'lay03'", LinearLayout.class);
        target.oneBigCupWaterTv = Utils.findRequiredViewAsType(source, R.id.oneBigCupWaterTv, "field 'oneBigCupWaterTv'", TextView.class);
        target.lay04 = Utils.findRequiredViewAsType(source, R.id.lay04, "field 'lay04'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivEnter, "field 'ivEnter' and method 'onClick'");
        target.ivEnter = Utils.castView(view, R.id.ivEnter, "field 'ivEnter'", ImageView.class);
        view7f0a055b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ivCamera and ivDel only fill fields; this binding attaches no click handler to them.
        target.ivCamera = Utils.findRequiredViewAsType(source, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
        target.ivDel = Utils.findRequiredViewAsType(source, R.id.ivDel, "field 'ivDel'", ImageView.class);
        target.llInputEditBar = Utils.findRequiredViewAsType(source, R.id.llInputEditBar, "field 'llInputEditBar'", LinearLayout.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btnDel, "field 'btnDel' and method 'onClick'");
        target.btnDel = Utils.castView(view, R.id.btnDel, "field 'btnDel'", Button.class);
        view7f0a0154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlDelBar = Utils.findRequiredViewAsType(source, R.id.rlDelBar, "field 'rlDelBar'", RelativeLayout.class);
        // The three cup layouts route to the same onClick, which receives the clicked layout as
        // its argument.
        view = Utils.findRequiredView(source, R.id.smallCupLay, "field 'smallCupLay' and method 'onClick'");
        target.smallCupLay = Utils.castView(view, R.id.smallCupLay, "field 'smallCupLay'", RelativeLayout.class);
        view7f0a0b5b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.normalCupLay, "field 'normalCupLay' and method 'onClick'");
        target.normalCupLay = Utils.castView(view, R.id.normalCupLay, "field 'normalCupLay'", RelativeLayout.class);
        view7f0a0894 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bigCupLay, "field 'bigCupLay' and method 'onClick'");
        target.bigCupLay = Utils.castView(view, R.id.bigCupLay, "field 'bigCupLay'", RelativeLayout.class);
        view7f0a00f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSetPlan = Utils.findRequiredViewAsType(source, R.id.tvSetPlan, "field 'tvSetPlan'", TextView.class);
        target.upCountTv = Utils.findRequiredViewAsType(source, R.id.upCountTv, "field 'upCountTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cupWaterSetTv, "field 'cupWaterSetTv' and method 'onClick'");
        target.cupWaterSetTv = Utils.castView(view, R.id.cupWaterSetTv, "field 'cupWaterSetTv'", TextView.class);
        view7f0a02ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btnCancel, unlike btnDel, gets no listener from this binding.
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
        target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
        target.layout01 = Utils.findRequiredViewAsType(source, R.id.layout01, "field 'layout01'", LinearLayout.class);
        target.fragmentCard = Utils.findRequiredViewAsType(source, R.id.fragmentCard, "field 'fragmentCard'", CardView.class);
        target.tvSetTodayIsZero = Utils.findRequiredViewAsType(source, R.id.tvSetTodayIsZero, "field 'tvSetTodayIsZero'", TextView.class);
        // rvRecords is only stored; no adapter or layout manager is set here.
        target.rvRecords = Utils.findRequiredViewAsType(source, R.id.rvRecords, "field 'rvRecords'", RecyclerView.class);
        target.cvRecords = Utils.findRequiredViewAsType(source, R.id.cvRecords, "field 'cvRecords'", CardView.class);
    }

    @Override
    public void unbind() {
        // Reading and then clearing target first makes a second unbind throw instead of clearing
        // the fields twice.
        PhyDrinkDayFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the old view hierarchy be released while the
        // fragment object itself lives on.
        target.ivChangeLeft = null;
        target.tvTime = null;
        target.ivChangeRight = null;
        target.tvDstNumber = null;
        target.tvDstDec = null;
        target.lableTv02 = null;
        target.ccTodayStep = null;
        target.lableTv01 = null;
        target.waterCountTv = null;
        target.amountTv = null;
        target.lableLay01 = null;
        target.oneCupWaterTv = null;
        target.lay02 = null;
        target.oneNormalCupWaterTv = null;
        target.lay03 = null;
        target.oneBigCupWaterTv = null;
        target.lay04 = null;
        target.ivEnter = null;
        target.ivCamera = null;
        target.ivDel = null;
        target.llInputEditBar = null;
        target.checkBox = null;
        target.btnDel = null;
        target.rlDelBar = null;
        target.smallCupLay = null;
        target.normalCupLay = null;
        target.bigCupLay = null;
        target.tvSetPlan = null;
        target.upCountTv = null;
        target.cupWaterSetTv = null;
        target.btnCancel = null;
        target.llDate = null;
        target.layout01 = null;
        target.fragmentCard = null;
        target.tvSetTodayIsZero = null;
        target.rvRecords = null;
        target.cvRecords = null;

        // Detaching each listener drops the anonymous handler, which captures target, from the
        // view. The field is then cleared so this binding no longer holds the view either.
        view7f0a0530.setOnClickListener(null);
        view7f0a0530 = null;
        view7f0a0532.setOnClickListener(null);
        view7f0a0532 = null;
        view7f0a055b.setOnClickListener(null);
        view7f0a055b = null;
        view7f0a0154.setOnClickListener(null);
        view7f0a0154 = null;
        view7f0a0b5b.setOnClickListener(null);
        view7f0a0b5b = null;
        view7f0a0894.setOnClickListener(null);
        view7f0a0894 = null;
        view7f0a00f3.setOnClickListener(null);
        view7f0a00f3 = null;
        view7f0a02ba.setOnClickListener(null);
        view7f0a02ba = null;
    }
}
