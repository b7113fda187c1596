/*
 * Shows the multi-day interpretation orders with their own title and builds each status tab with
 * the multi-day list fragment, keyed by tab index.
 */
package com.welrevel.znzi.business.Interpret.New.view;

import androidx.fragment.app.Fragment;

import com.welrevel.znzi.R;

/**
 * My 7, 30 and 90 day interpretation orders in five status tabs.
 */
public class InterpretMultiDailyOrdersActivity extends InterpretDailyOrdersActivity {

    @Override
    protected int getTitleRes() {
        return R.string.order_list_multi_daily_title;
    }

    @Override
    protected Fragment createTab(int index) {
        return InterpretMultiDailyOrdersListFragment.newInstance(index);
    }
}
