/*
 * Builds the dispatcher and captain home screen: a report-type TabLayout above a four-page
 * ViewPager with its own page tabs. The pages are created once from the fragment's arguments,
 * level and userAbnormal, and each page receives its title as its tag. Choosing a report type
 * stores its code in ChangeReportTypeSyncHelp and passes the current page index with the titles,
 * so the helper can tell the pages apart. All four pages are kept alive, so pages that are not
 * showing still exist to receive the change later.
 */
package com.welrevel.znzi.business.bussafe.view.DispatcherCaptain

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
import com.welrevel.znzi.business.bussafe.help.syncdate.ChangeReportTypeSyncHelp

/**
 * Dispatcher / captain home: a day-report page, then weekly-or-monthly abnormal advice to handle,
 * already handled, and past lists. The report-type tabs (周报 "0", 月报 "1") are shared with the
 * pages through [ChangeReportTypeSyncHelp]: the visible page refreshes at once, the others when
 * they are shown next.
 */
class DispatcherIndexFragment : BaseFragment() {

    /**
     * Falls back to "" when no arguments or no "level" key were given, so the pages never receive
     * null.
     */
    private val level: String by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString("level") ?: "" }
    /**
     * Stays nullable and is handed to both abnormal-advice pages as it is.
     */
    private val userAbnormal: String? by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString("userAbnormal") }

    /**
     * The order must match fragments: titles[i] is both the tab label and the tag of page i, and
     * notifyChildPage gets the same list.
     */
    val titles by lazy(LazyThreadSafetyMode.NONE) { arrayListOf("日报异常", "异常待干预", "异常已干预", "往期记录") }

    /**
     * Label and code pairs: a tab's position indexes this list, so the tab order must follow it,
     * with position 0 giving "0" and position 1 giving "1".
     */
    private val reportTypes = arrayListOf("周报" to "0", "月报" to "1")

    /**
     * Lazy, so the pages are built only once the arguments can be read. The first argument of 0 or
     * 1 separates the to-handle page from the handled page, and indices 1 to 3 reuse titles as
     * tags.
     */
    private val fragments by lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf<Fragment>(
            DispatcherDayAbnormalAdviceFragment.newInstance(level),
            DispatcherAbnormalAdviceFragment.newInstance(0, titles[1], level, userAbnormal),
            DispatcherAbnormalAdviceFragment.newInstance(1, titles[2], level, userAbnormal),
            DispatcherAbnormalAdvicePastFragment.newInstance(titles[3], level)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dispatcher_index, container, false)
    }

    override fun initView() {
        // Resets the shared type to the weekly code "0" on each view creation, to match the first
        // tab, which becomes selected when it is added.
        ChangeReportTypeSyncHelp.updateReportTypeTemp(reportTypes[0].second)
        requireView().findViewById<TabLayout>(R.id.tabReportType)?.run {
            // Clears any existing tabs so the tab positions line up with reportTypes.
            removeAllTabs()
            reportTypes.forEach { addTab(newTab().setText(it.first)) }
        }
        requireView().findViewById<ViewPager>(R.id.viewPager)?.let {
            it.adapter = MyViewPageAdapter(childFragmentManager, titles, fragments)
            // With a limit of 4, no page is destroyed when it goes off screen. That is what allows
            // a hidden page to refresh later instead of being rebuilt.
            it.offscreenPageLimit = fragments.size
            it.currentItem = 0
        }
        // The page tab labels come from the adapter, which is given titles.
        requireView().findViewById<TabLayout>(R.id.tabLayout)
            ?.setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
    }

    override fun setListener() {
        requireView().findViewById<TabLayout>(R.id.tabReportType)
            ?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Selecting the second tab, for example, gives position 1 and type "1" (月报).
                    val type = reportTypes[tab.position].second
                    ChangeReportTypeSyncHelp.updateReportTypeTemp(type)
                    // The index of the page now showing, from 0 to 3, which the helper uses to
                    // decide which page refreshes at once.
                    val current = requireView().findViewById<ViewPager>(R.id.viewPager).currentItem
                    ChangeReportTypeSyncHelp.notifyChildPage(current, titles, type)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
    }

    companion object {
        /**
         * The keys must stay "level" and "userAbnormal" to match the lazy readers above.
         * userAbnormal may be null.
         */
        fun newInstance(level: String, userAbnormal: String?) = DispatcherIndexFragment().apply {
            arguments = Bundle().apply {
                putString("level", level)
                putString("userAbnormal", userAbnormal)
            }
        }
    }
}
