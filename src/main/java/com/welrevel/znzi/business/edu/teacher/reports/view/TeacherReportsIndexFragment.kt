/*
 * Shows two report pages for one user id, a live-data page and a day-reports page, in a ViewPager
 * linked to a TabLayout. newInstance puts the id in the argument bundle, and the lazy userId reads
 * it back when the fragments list is first built. initView calls createChildPage. That method
 * clears old tabs and pages, builds an adapter from titles and fragments, creates styled tabs,
 * links the tab layout to the pager, then sets the adapter. Index i of titles, titleBgs and
 * fragments describes one page, so the three lists must keep the same order and length.
 */
package com.welrevel.znzi.business.edu.teacher.reports.view

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.business.Follow.adapter.MyViewPageAdapter
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.createTab

class TeacherReportsIndexFragment : BaseFragment() {
    /**
     * Bundle.getString with a default gives "" when the key is missing or holds null, and the
     * elvis covers missing arguments, so child pages never get a null id.
     */
    private val userId: String by lazy {
        arguments?.getString(Content.userId, "") ?: ""
    }
    private val titles by lazy {
        arrayListOf<String>(
            "实时数据",
            ResourceCompat.getResources().getString(R.string.home_head_title02)
        )
    }
    private val titleBgs by lazy {
        arrayListOf<Drawable?>(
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
     * Lazy, so the child fragment objects are built once per instance and reused if
     * createChildPage runs again.
     */
    private val fragments by lazy {
        arrayListOf<Fragment>(
            LiveDataIndexFragment.newInstance(userId),
            DayReportsIndexFragment.newInstance(userId),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_teacher_reports_index, container, false)

    override fun initImmersionBar() {
        super.initImmersionBar()
        // view!! throws if this is called before onCreateView has returned a view or after the
        // view is destroyed.
        mImmersionBar.titleBar(view!!.findViewById<View>(R.id.toolbar)).init()
    }

    override fun initView() {
        createChildPage()
    }

    private fun createChildPage() {
        // Clearing first keeps repeated calls from stacking duplicate tabs or stale pager
        // children.
        clearTabAndPager()
        if (titles.isEmpty() || fragments.isEmpty()) {
            return
        }
        val childAdapter = MyViewPageAdapter(
            childFragmentManager,
            titles,
            fragments
        )
        val tabLayout = view!!.findViewById<TabLayout>(R.id.tabLayout)
        tabLayout?.let {
            it.createTab(titles, ArrayList(titleBgs.filterNotNull()))
            it.setupWithViewPager(view!!.findViewById<ViewPager>(R.id.viewPager))
        }
        // The pager opens on index 0, the live-data page.
        view!!.findViewById<ViewPager>(R.id.viewPager)?.apply {
            currentItem = 0
            offscreenPageLimit = 0//预加载数量
            adapter = childAdapter
        }
    }

    private fun clearTabAndPager() {
        view!!.findViewById<TabLayout>(R.id.tabLayout)?.removeAllTabs()
        view!!.findViewById<ViewPager>(R.id.viewPager)?.removeAllViews()
    }

    companion object {
        /**
         *
         * @param  userId 当前学生id
         * @return TeacherReportsIndexFragment
         */
        @JvmStatic
        fun newInstance(userId: String?): TeacherReportsIndexFragment =
            TeacherReportsIndexFragment().apply {
                arguments = Bundle().apply {
                    putString(Content.userId, userId)
                }
            }
    }
}
