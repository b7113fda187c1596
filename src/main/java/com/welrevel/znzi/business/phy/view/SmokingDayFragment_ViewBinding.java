/*
 * Binds the views of a SmokingDayFragment layout to the fragment's fields and later clears them.
 * The constructor looks up each id under the given source view, checks it against the field's type
 * and stores it on the target. unbind sets each of those same fields back to null and drops the
 * target. The calls must come in that order, and unbind may run only once, because a second call
 * throws.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Home.widget.CircleProgressView;

/**
 * Links one fragment to one inflated view tree; a new binding is needed for each new tree.
 */
public class SmokingDayFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value means the binding is spent and unbind
     * will refuse to run again.
     */
    private SmokingDayFragment target;

    /**
     * source must be a root containing every id below, since each lookup is required. A missing
     * id, or a view whose class does not match the requested type, stops binding with an exception
     * carrying the quoted field description, so a layout change that drops or retypes one of these
     * views fails here rather than later.
     */
    public SmokingDayFragment_ViewBinding(SmokingDayFragment target, View source) {
        this.target = target;

        target.ivChangeLeft = Utils.findRequiredViewAsType(source, R.id.ivChangeLeft, "field 'ivChangeLeft'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.ivChangeRight = Utils.findRequiredViewAsType(source, R.id.ivChangeRight, "field 'ivChangeRight'", ImageView.class);
        target.tvDstNumber = Utils.findRequiredViewAsType(source, R.id.tvDstNumber, "field 'tvDstNumber'", TextView.class);
        target.llDst = Utils.findRequiredViewAsType(source, R.id.llDst, "field 'llDst'", LinearLayout.class);
        target.tvDstDec = Utils.findRequiredViewAsType(source, R.id.tvDstDec, "field 'tvDstDec'", TextView.class);
        target.tvSetPlan = Utils.findRequiredViewAsType(source, R.id.tvSetPlan, "field 'tvSetPlan'", TextView.class);
        target.tvAlreadUse = Utils.findRequiredViewAsType(source, R.id.tvAlreadUse, "field 'tvAlreadUse'", TextView.class);
        target.tvYanZhongDes = Utils.findRequiredViewAsType(source, R.id.tvYanZhongDes, "field 'tvYanZhongDes'", TextView.class);
        // The three smoke slots are requested as FrameLayout, so the layout must declare them as
        // FrameLayout or a subclass for the cast to succeed.
        target.llOneSmoke = Utils.findRequiredViewAsType(source, R.id.llOneSmoke, "field 'llOneSmoke'", FrameLayout.class);
        target.llTwoSmoke = Utils.findRequiredViewAsType(source, R.id.llTwoSmoke, "field 'llTwoSmoke'", FrameLayout.class);
        target.llThreeSmoke = Utils.findRequiredViewAsType(source, R.id.llThreeSmoke, "field 'llThreeSmoke'", FrameLayout.class);
        target.cvHeader = Utils.findRequiredViewAsType(source, R.id.cvHeader, "field 'cvHeader'", CardView.class);
        target.ivEnter = Utils.findRequiredViewAsType(source, R.id.ivEnter, "field 'ivEnter'", ImageView.class);
        // The progress ring is a project view type, and the layout element with this id must be
        // that class.
        target.ccpView = Utils.findRequiredViewAsType(source, R.id.ccpView, "field 'ccpView'", CircleProgressView.class);
        target.tvSetTodayIsZero = Utils.findRequiredViewAsType(source, R.id.tvSetTodayIsZero, "field 'tvSetTodayIsZero'", TextView.class);
        target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
        target.fragmentCard = Utils.findRequiredViewAsType(source, R.id.fragmentCard, "field 'fragmentCard'", CardView.class);
        target.rvRecords = Utils.findRequiredViewAsType(source, R.id.rvRecords, "field 'rvRecords'", RecyclerView.class);
        target.cvRecords = Utils.findRequiredViewAsType(source, R.id.cvRecords, "field 'cvRecords'", CardView.class);
        target.ivCamera = Utils.findRequiredViewAsType(source, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
        target.ivDel = Utils.findRequiredViewAsType(source, R.id.ivDel, "field 'ivDel'", ImageView.class);
        target.llInputEditBar = Utils.findRequiredViewAsType(source, R.id.llInputEditBar, "field 'llInputEditBar'", LinearLayout.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
        target.btnDel = Utils.findRequiredViewAsType(source, R.id.btnDel, "field 'btnDel'", Button.class);
        target.rlDelBar = Utils.findRequiredViewAsType(source, R.id.rlDelBar, "field 'rlDelBar'", RelativeLayout.class);
    }

    /**
     * Clears every field the constructor filled, so the fragment no longer reaches these views
     * through its fields.
     */
    @Override
    public void unbind() {
        // Keeps a local copy so the fields can still be cleared after the member reference is
        // dropped on the next line.
        SmokingDayFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Any fragment code that runs after this point sees null in these fields and must check
        // for it before use.
        target.ivChangeLeft = null;
        target.tvTime = null;
        target.ivChangeRight = null;
        target.tvDstNumber = null;
        target.llDst = null;
        target.tvDstDec = null;
        target.tvSetPlan = null;
        target.tvAlreadUse = null;
        target.tvYanZhongDes = null;
        target.llOneSmoke = null;
        target.llTwoSmoke = null;
        target.llThreeSmoke = null;
        target.cvHeader = null;
        target.ivEnter = null;
        target.ccpView = null;
        target.tvSetTodayIsZero = null;
        target.llDate = null;
        target.fragmentCard = null;
        target.rvRecords = null;
        target.cvRecords = null;
        target.ivCamera = null;
        target.ivDel = null;
        target.llInputEditBar = null;
        target.checkBox = null;
        target.btnCancel = null;
        target.btnDel = null;
        target.rlDelBar = null;
    }
}
