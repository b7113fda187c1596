/*
 * Screen for adding a sport record. It shows two tabs, each a SportInputFragment ("common" and
 * "mine") for the same record date and plan flag, both read from the launching intent. A search
 * bar opens SportSearchActivity for the same date. The ViewPager, TabLayout and listeners are
 * wired in the overridden hooks, which use findViewById on the layout set in onCreate.
 */
package com.welrevel.znzi.business.phy.view.sport

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.business.Follow.adapter.MyViewPageAdapter
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.getString
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.SimpleTabSelectedListener
import com.welrevel.znzi.view.SwipeViewPager

import kotlin.LazyThreadSafetyMode

class SportInputActivity : BaseActivity() {

    /**
     * Lazy without locking, so it must only be read from the main thread. It falls back to today's
     * date in yyyyMMdd form when the intent has no date extra.
     */
    private val recordDate by lazy(LazyThreadSafetyMode.NONE) {
        intent.getString(Content.date, Utils.getNowDate("yyyyMMdd"))
    }
    /**
     * Defaults to "1" when absent and is handed unchanged to both fragments.
     */
    private val isPlan by lazy(LazyThreadSafetyMode.NONE) { intent.getString("isPlan", "1") }

    /**
     * 标题列表
     */
    private val tabTitles by lazy(LazyThreadSafetyMode.NONE) {
        // Kept in the same order as fragments: first the common tab, then the mine tab.
        arrayListOf(
            ResourceCompat.getResources().getString(R.string.changjian),
            ResourceCompat.getResources().getString(R.string.mine)
        )
    }

    /**
     * fragment列表
     */
    private val fragments by lazy(LazyThreadSafetyMode.NONE) {
        // Built on first access in initViewPager, which is when recordDate and isPlan are first
        // read from the intent.
        arrayListOf<Fragment>(
            SportInputFragment.newInstance("common", recordDate, isPlan),
            SportInputFragment.newInstance("mine", recordDate, isPlan)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before setInit so the findViewById lookups in the hooks find inflated
        // views.
        setContentView(R.layout.activity_input_sport)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun initData() {
        val string = ResourceCompat.getResources().getString(R.string.append_sport)
        findViewById<ScrollTextView>(R.id.centerText).text = string
    }

    override fun initView() {
        initViewPager()
    }

    private fun initViewPager() {
        val viewPager = findViewById<SwipeViewPager>(R.id.viewPager)
        viewPager.removeAllViews()
        val myViewPageAdapter = MyViewPageAdapter(supportFragmentManager, tabTitles, fragments)
        viewPager.adapter = myViewPageAdapter
        viewPager.currentItem = 0
        // ViewPager raises any limit below 1 to 1, so the neighbouring page is still kept alive.
        viewPager.offscreenPageLimit = 0

        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        tabLayout.removeAllTabs()
        for (item in tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(item))
        }
        // Links the pager and the tabs so swiping and tab clicks stay in step.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(object : SimpleTabSelectedListener() {

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Selecting a tab moves the pager to the page with the same index.
                viewPager.currentItem = tab.position
            }
        })
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }
        findViewById<RelativeLayout>(R.id.rlSearchBar).setOnClickListener { jumpSearchPage() }
    }

    /**
     * 跳转查询页面
     */
    private fun jumpSearchPage() {
        // Only the record date is passed on. isPlan does not go to the search page.
        startActivity(
            SimpleIntent.createIntent(
                this, SportSearchActivity::class.java,
                Content.date to recordDate
            )
        )
    }

}
