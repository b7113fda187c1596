/*
 * Binds PlanSearchActivity's annotated fields to views found by id under a root view, and clears
 * them on unbind. It attaches no listeners, so the activity wires up its own in its setup code.
 * unbind may run only once per binding; a second call throws.
 */
package com.welrevel.znzi.business.Behavior.view;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.view.FlowTextLayout;

public class PlanSearchActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private PlanSearchActivity target;

    public PlanSearchActivity_ViewBinding(PlanSearchActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public PlanSearchActivity_ViewBinding(PlanSearchActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field in its description string if the id
        // is missing or the view has another type.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.llSearchTarget = Utils.findRequiredViewAsType(source, R.id.llSearchTarget, "field 'llSearchTarget'", LinearLayout.class);
        target.rlActionBar = Utils.findRequiredViewAsType(source, R.id.rlActionBar, "field 'rlActionBar'", RelativeLayout.class);
        target.temp1 = Utils.findRequiredViewAsType(source, R.id.temp1, "field 'temp1'", ImageView.class);
        target.flHistory = Utils.findRequiredViewAsType(source, R.id.flHistory, "field 'flHistory'", FlowTextLayout.class);
        target.recycleViewHotSearch = Utils.findRequiredViewAsType(source, R.id.recycleViewHotSearch, "field 'recycleViewHotSearch'", RecyclerView.class);
        target.recycleViewOnSearch = Utils.findRequiredViewAsType(source, R.id.recycleViewOnSearch, "field 'recycleViewOnSearch'", RecyclerView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.llClearHistory = Utils.findRequiredViewAsType(source, R.id.llClearHistory, "field 'llClearHistory'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.cvBack = Utils.findRequiredViewAsType(source, R.id.cvBack, "field 'cvBack'", CardView.class);
        target.cvBack2 = Utils.findRequiredViewAsType(source, R.id.cvBack2, "field 'cvBack2'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Takes a local copy and clears the field first, so a repeated call throws instead of
        // nulling twice.
        PlanSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Afterwards any access to these views from the activity sees null.
        target.etSearch = null;
        target.llSearchTarget = null;
        target.rlActionBar = null;
        target.temp1 = null;
        target.flHistory = null;
        target.recycleViewHotSearch = null;
        target.recycleViewOnSearch = null;
        target.llSearch = null;
        target.tvCancel = null;
        target.llClearHistory = null;
        target.refreshLayout = null;
        target.cvBack = null;
        target.cvBack2 = null;
    }
}
