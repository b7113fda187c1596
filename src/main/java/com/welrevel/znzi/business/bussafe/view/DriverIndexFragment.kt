/*
 * Shows three advice tabs: daily, weekly and monthly. The daily tab is DriverDailyAdviceFragment,
 * and the other two are DriverManyDayAdviceFragment instances that differ only by their
 * "type_week" or "type_month" argument. The titles, the fragments and the adapter are built lazily
 * without locking, and initView wires them to the ViewPager and TabLayout.
 */
package com.welrevel.znzi.business.bussafe.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.business.Follow.adapter.MyViewPageAdapter

class DriverIndexFragment : BaseFragment() {

    /**
     * Index-aligned with fragments, so both lists must keep the same length and order.
     */
    private val titles: ArrayList<String> by lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf(
            "每日叮嘱",
            "周叮嘱",
            "月叮嘱"
        )
    }

    private val fragments: ArrayList<Fragment> by lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf(
            DriverDailyAdviceFragment.newInstance(),
            DriverManyDayAdviceFragment.newInstance("type_week"),
            DriverManyDayAdviceFragment.newInstance("type_month")
        )
    }
    /**
     * Uses childFragmentManager, so the tab pages are nested fragments owned by this fragment.
     */
    private val pageAdapter: MyViewPageAdapter by lazy(LazyThreadSafetyMode.NONE) {
        MyViewPageAdapter(
            childFragmentManager,
            titles,
            fragments
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_driver_index, container, false)
    }

    override fun initView() {
        initViewPagerAndTabLayout()
    }

    override fun setListener() {

    }

    override fun initData() {

    }


    companion object {

        fun newInstance(): DriverIndexFragment {
            val fragment = DriverIndexFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 设置tablayout
     */
    private fun initViewPagerAndTabLayout() {
        // ViewPager raises an offscreenPageLimit below 1 to 1, so the 0 here still keeps one
        // neighbouring page alive. setupWithViewPager builds the tabs from the adapter's page
        // titles.
        val viewPager = requireView().findViewById<ViewPager>(R.id.viewPager)
        viewPager?.removeAllViews()
        viewPager?.adapter = pageAdapter
        viewPager?.currentItem = 0
        viewPager?.offscreenPageLimit = 0
        requireView().findViewById<TabLayout>(R.id.tabLayout)?.setupWithViewPager(view!!.findViewById(R.id.viewPager))
    }

}
