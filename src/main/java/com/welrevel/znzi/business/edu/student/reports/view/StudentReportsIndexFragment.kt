/*
 * Hosts a student report screen: a tab strip over a non-swipeable pager of five child pages (live,
 * day, week, month and season reports), all built from the user and device ids passed in the
 * arguments. initView builds the tabs and pager, then registers with EventBus, and onDestroy
 * unregisters. A ReportMsg event flagged for today moves the pager to the day report page. Titles,
 * backgrounds and fragments are lazy lists whose positions must line up index by index.
 */
package com.welrevel.znzi.business.edu.student.reports.view

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.business.Follow.adapter.MyViewPageAdapter
import com.welrevel.znzi.business.Home.bean.ReportMsg
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.createTab
import com.welrevel.znzi.widget.viewpager.NoScrollViewPager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StudentReportsIndexFragment : BaseFragment() {
    /**
     * A missing arguments bundle or key yields an empty string instead of null, so the child pages
     * always get a non-null id.
     */
    private val userId by lazy {
        arguments?.getString(
            Content.userId,
            ""
        ) ?: ""
    }

    private val deviceId by lazy {
        arguments?.getString(Content.deviceId, "") ?: ""
    }

    /**
     * Today's date as yyyyMMdd, fixed at first access; the week, month and season pages are all
     * seeded with this same value.
     */
    private val reportDate by lazy {
        Utils.getNowDate("yyyyMMdd")
    }

    /**
     * Order must match fragments, since index 1 is the day report page that refreshData jumps to;
     * the first title is a literal and the rest come from string resources.
     */
    private val titles: ArrayList<String> by lazy {
        arrayListOf<String>(
            "实时数据",
            ResourceCompat.getResources().getString(R.string.home_head_title02),
            ResourceCompat.getResources().getString(R.string.order_multi_type_7_title),
            ResourceCompat.getResources().getString(R.string.order_multi_type_30_title),
            ResourceCompat.getResources().getString(R.string.order_multi_type_90_title),
        )
    }

    /**
     * The same selected background is used for all five tabs; nulls are filtered out before use,
     * which could leave fewer backgrounds than titles.
     */
    private val titleBgs: ArrayList<Drawable?> by lazy {
        arrayListOf(
            ContextCompat.getDrawable(
                ResourceCompat.getAppContext(),
                R.drawable.selected_tab_index_bg_edu
            ),
            ContextCompat.getDrawable(
                ResourceCompat.getAppContext(),
                R.drawable.selected_tab_index_bg_edu
            ),
            ContextCompat.getDrawable(
                ResourceCompat.getAppContext(),
                R.drawable.selected_tab_index_bg_edu
            ),
            ContextCompat.getDrawable(
                ResourceCompat.getAppContext(),
                R.drawable.selected_tab_index_bg_edu
            ),
            ContextCompat.getDrawable(
                ResourceCompat.getAppContext(),
                R.drawable.selected_tab_index_bg_edu
            )
        )
    }

    /**
     * The day report page gets empty strings for its last two arguments.
     */
    private val fragments: ArrayList<Fragment> by lazy {
        arrayListOf(
            LiveFragment.newInstance(userId, deviceId),
            EduDayReportsDetailsFragment.newInstance(userId, deviceId, "", ""),
            WeekReportIndexFragment.newInstance(userId, reportDate),
            MonthReportIndexFragment.newInstance(userId, reportDate),
            SeasonReportIndexFragment.newInstance(userId, reportDate),
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(
            userId: String,
            deviceId: String,
        ) =
            StudentReportsIndexFragment().apply {
                // These keys are the ones the lazy userId and deviceId properties read back.
                arguments = Bundle().apply {
                    putString(Content.userId, userId)
                    putString(Content.deviceId, deviceId)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_student_reports_index, container, false)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // requireView throws unless the view from onCreateView already exists, so this must run
        // after view creation.
        mImmersionBar
            .titleBar(requireView().findViewById(R.id.toolbar))
            .init()
    }

    override fun initView() {
        createChildPage()
        // Registration comes after createChildPage, so events arrive only once the pager has its
        // adapter.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here rather than when the view is destroyed means events can still arrive
        // with no view, which refreshData handles by returning early.
        EventBus.getDefault().unregister(this)
    }

    private fun createChildPage() {
        // Clears old tabs and pager children first so that a repeated call does not stack new tabs
        // on old ones.
        clearTabAndPager()
        if (titles.isEmpty() || fragments.isEmpty()) return
        val adapter = MyViewPageAdapter(childFragmentManager, titles, fragments)
        requireView().findViewById<TabLayout>(R.id.tabLayout)?.apply {
            // The tab strip gets the titles and the non-null backgrounds, then is linked to the
            // pager so tab and page selection follow each other.
            createTab(titles, ArrayList(titleBgs.filterNotNull()))
            setupWithViewPager(
                requireView().findViewById<NoScrollViewPager>(R.id.viewPager)
            )
        }
        requireView().findViewById<NoScrollViewPager>(R.id.viewPager)
            ?.apply {
                currentItem = 0
                offscreenPageLimit = 0
                setAdapter(adapter)
            }
    }

    private fun clearTabAndPager() {
        requireView().findViewById<TabLayout>(R.id.tabLayout)?.removeAllTabs()
        requireView().findViewById<NoScrollViewPager>(R.id.viewPager)?.removeAllViews()
    }

    /**
     * Delivered on the main thread, so changing the pager here happens on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(reportMsg: ReportMsg) {
        Log.v("refresh", reportMsg.date.toString())
        // Only notes for today's report change the page; any other date is just logged.
        if (reportMsg.isReportNoteToday) {
            // jump to the day report tab
            val viewPager = view?.findViewById<NoScrollViewPager>(R.id.viewPager) ?: return
            // Index 1 is the day report page in both fragments and titles.
            viewPager.currentItem = 1
        }
    }
}
