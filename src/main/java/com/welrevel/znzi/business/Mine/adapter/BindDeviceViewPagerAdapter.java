package com.welrevel.znzi.business.Mine.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the bind-device wizard, one fragment per step, in list order. The steps load lazily
 * through setUserVisibleHint (BaseFragment), so the pager must keep sending that hint.
 */
public class BindDeviceViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragmentList;

    public BindDeviceViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
