/*
 * Hosts three pages in a ViewPager: AI coach, health plan and health lecture. Each page is created
 * with the userId taken from the arguments or from GlobalApp. The titles and fragments lists are
 * built lazily once and fed together to MyViewPageAdapter, so their order must match.
 * needUpdateAiFragment lets a caller refresh the first page while it is showing.
 */
package com.welrevel.znzi.business.Home.New

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.business.Follow.adapter.MyViewPageAdapter
import com.welrevel.znzi.business.media.view.HealthLectureFragment
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.view.SimpleTabSelectedListener

import kotlin.LazyThreadSafetyMode

class HomeHealthBehaviorFragment : BaseFragment() {
    /**
     * Without a Content.userId argument, the user id from GlobalApp is used. The value is computed
     * once on first access, with no synchronization.
     */
    private val userId: String by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(Content.userId) ?: GlobalApp.getInstance().userid }
    private val titles: ArrayList<String> by lazy(LazyThreadSafetyMode.NONE) { arrayListOf("AI健康教练",
        ResourceCompat.getResources().getString(R.string.health_plan), ResourceCompat.getResources().getString(R.string.health_lecture) ) }
    /**
     * Index 0 must stay HomeAIInterventionFragment, because needUpdateAiFragment casts
     * fragments[0] to that type.
     */
    private val fragments: ArrayList<Fragment> by lazy(LazyThreadSafetyMode.NONE) { arrayListOf<Fragment>(HomeAIInterventionFragment.newInstance(userId),
        HomeBehaviorFragment.newInstance(userId),
        HealthLectureFragment.newInstance(userId, "")
        ) }


    companion object {
        /**
         * Stores userId under Content.userId, the key that the userId property reads back.
         */
        fun newInstance(userId: String) =
            HomeHealthBehaviorFragment().apply {
                arguments = Bundle().apply {
                    putString(Content.userId, userId)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_health_behavior, container, false)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // requireView() throws if this runs before onCreateView has returned a view.
        mImmersionBar.titleBar(requireView().findViewById<TabLayout>(R.id.tl)).init()
    }

    override fun initView() {
        initViewPager()
    }

    private fun initViewPager() {
        val viewPager = requireView().findViewById<ViewPager>(R.id.viewPager)
        viewPager.removeAllViews()
        // childFragmentManager keeps the page fragments nested under this fragment's lifecycle.
        val myViewPageAdapter = MyViewPageAdapter(childFragmentManager, titles, fragments)
        viewPager.adapter = myViewPageAdapter
        viewPager.currentItem = 0
        // ViewPager raises any limit below 1 to 1, so the neighbouring page is still kept alive.
        viewPager.offscreenPageLimit = 0
        val tablayout = requireView().findViewById<TabLayout>(R.id.tl)
        tablayout.removeAllTabs()
        for (title in titles) {
            tablayout.addTab(tablayout.newTab().setText(title))
        }
        // This links tab selection and page swipes in both directions. setupWithViewPager rebuilds
        // the tabs from the adapter's page titles.
        tablayout.setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))

        // 添加Tab切换时的监听器
        tablayout.addOnTabSelectedListener(object : SimpleTabSelectedListener() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // 切换ViewPager到对应的位置
                // 获取TabPosition
                val index = tab.position
                // Moves the pager to the position of the tapped tab.
                requireView().findViewById<ViewPager>(R.id.viewPager).setCurrentItem(index)
            }
        })

    }

    /**
     * Before the view exists (the tab's first click) there is nothing to refresh. The refresh
     * runs only while the AI tab is showing.
     */
    fun needUpdateAiFragment(){
        // The safe call on view gives null before the view exists, which skips the refresh. The
        // currentItem check limits it to the first page.
        if (view?.findViewById<ViewPager>(R.id.viewPager)  != null && requireView().findViewById<ViewPager>(R.id.viewPager).currentItem == 0){
            (fragments[0] as HomeAIInterventionFragment).updateAllData()
        }
    }
}
