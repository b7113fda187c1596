/*
 * Hosts two child pages, one for the day's records and one for the month's, in a ViewPager with a
 * linked TabLayout. The page list, the titles and the adapter are all built lazily on first access
 * and then kept for the fragment's lifetime. initView wires them together through requireView, so
 * it must run only after the view has been created.
 */
package com.welrevel.znzi.business.LyBus.fragment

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

/**
 * @Description: 当日记录和当月记录
 */
class OperateRecordFragment : BaseFragment() {
    /**
     * Page order must match the titles list index by index. NONE means lazy initialisation uses no
     * locking, so these values should be touched from one thread only.
     */
    private val fragments by lazy(LazyThreadSafetyMode.NONE) { arrayListOf<Fragment>(OperateRecordDayFragment.newInstance(""), OperateRecordMonthFragment.newInstance("")) }
    private val titles by lazy(LazyThreadSafetyMode.NONE) { arrayListOf("当日记录", "当月记录") }
    /**
     * The adapter uses childFragmentManager, so the pages belong to this fragment and not to the
     * activity.
     */
    private val pageAdapter by lazy(LazyThreadSafetyMode.NONE) {
        MyViewPageAdapter(
            childFragmentManager,
            titles,
            fragments
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_driver_index, container, false)
    }

    override fun initView() {
        initViewPagerAndTabLayout()
    }

    override fun initData() {

    }

    override fun setListener() {

    }

    /**
     * 初始化tabLayout和viewPager
     */
    private fun initViewPagerAndTabLayout() {
        val viewPager = requireView().findViewById<ViewPager>(R.id.viewPager)
        viewPager?.let { vp ->
            vp.removeAllViews()
            vp.adapter = pageAdapter
            vp.currentItem = 0
            // ViewPager raises any limit below 1 to 1, so the neighbouring page is still kept.
            vp.offscreenPageLimit = 0
        }
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
        // Looks the pager up again by the same id and links the tabs to it.
        tabLayout?.setupWithViewPager(requireView().findViewById(R.id.viewPager))
    }

    companion object {
        /**
         * The arguments bundle is empty; it is attached so that the arguments are non-null.
         */
        fun newInstance(): OperateRecordFragment {
            val args = Bundle()
            val fragment = OperateRecordFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
