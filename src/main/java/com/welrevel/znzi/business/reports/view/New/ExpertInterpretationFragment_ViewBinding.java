/*
 * Connects ExpertInterpretationFragment's five view fields to views in an inflated layout by id,
 * and clears them again. The constructor looks up each view in source with ButterKnife's
 * required-view helper, which fails if the id is missing or the view has the wrong type. unbind
 * nulls the fields and may be called once; a second call throws IllegalStateException.
 */
package com.welrevel.znzi.business.reports.view.New;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class ExpertInterpretationFragment_ViewBinding implements Unbinder {

    private ExpertInterpretationFragment target;

    public ExpertInterpretationFragment_ViewBinding(ExpertInterpretationFragment target, View source) {
        this.target = target;
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.tvWeekT01 = Utils.findRequiredViewAsType(source, R.id.tvWeekT01, "field 'tvWeekT01'", TextView.class);
        target.scoreHint = Utils.findRequiredViewAsType(source, R.id.scoreHint, "field 'scoreHint'", TextView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.tvHealthJump = Utils.findRequiredViewAsType(source, R.id.tvHealthJump, "field 'tvHealthJump'", TextView.class);
    }

    @Override
    public void unbind() {
        ExpertInterpretationFragment target = this.target;
        // target is set to null on the first unbind, so this check makes a repeated unbind fail
        // instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.tvWeekT01 = null;
        target.scoreHint = null;
        target.ll = null;
        target.tvHealthJump = null;
    }
}
