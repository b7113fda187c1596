/*
 * Finds the list and refresh views in the given root view and assigns them to the fragment's
 * fields, and clears those fields again in unbind. unbind may run once; a second call throws
 * because target has already been set to null.
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrevel.znzi.R;

public class InterpretMultiDailyOrdersListFragment_ViewBinding implements Unbinder {
    private InterpretMultiDailyOrdersListFragment target;

    public InterpretMultiDailyOrdersListFragment_ViewBinding(InterpretMultiDailyOrdersListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_daily_orders, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        InterpretMultiDailyOrdersListFragment target = this.target;
        // Nulling target first makes a repeated unbind fail fast instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
