/*
 * Assigns the fragment's refresh layout, list and custom-food row from the given root view.
 * Touches on the list go to cancelSwipeMenuLayout, whose return value decides whether the touch is
 * consumed. Clicks on the row open jumpCustomFoodPage. There is no window-based constructor, so
 * the fragment's inflated root must be passed in, as InputDietFragment does through
 * ButterKnife.bind.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrevel.znzi.R;

public class InputDietFragment_ViewBinding implements Unbinder {
    private InputDietFragment target;

    private View rvListTouchView;
    private View rlCustomFoodRelyView;

    public InputDietFragment_ViewBinding(InputDietFragment target, View source) {
        this.target = target;

        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.rvList, "field 'rvList' and method 'cancelSwipeMenuLayout'");
        target.rvList = Utils.castView(view, R.id.rvList, "field 'rvList'", RecyclerView.class);
        rvListTouchView = view;
        // A plain touch listener with no debouncing, so every touch event on the list is
        // forwarded.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.cancelSwipeMenuLayout(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlCustomFoodRely, "field 'rlCustomFoodRely' and method 'jumpCustomFoodPage'");
        target.rlCustomFoodRely = Utils.castView(view, R.id.rlCustomFoodRely, "field 'rlCustomFoodRely'", RelativeLayout.class);
        rlCustomFoodRelyView = view;
        // Debounced, so a fast double tap starts the custom-food page only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpCustomFoodPage();
            }
        });
    }

    @Override
    public void unbind() {
        InputDietFragment target = this.target;
        // Unbinding twice fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rvList = null;
        target.rlCustomFoodRely = null;

        rvListTouchView.setOnTouchListener(null);
        rvListTouchView = null;
        rlCustomFoodRelyView.setOnClickListener(null);
        rlCustomFoodRelyView = null;
    }
}
