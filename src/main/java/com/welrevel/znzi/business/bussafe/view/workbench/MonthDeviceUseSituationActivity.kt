/*
 * Shows one month's device usage summary as a full screen. start puts the month string into the
 * launching intent under "monthDate". The activity reads it back lazily and hosts a
 * MonthDeviceUseSituationFragment built from it in the R.id.fcv container, beneath a toolbar whose
 * back button finishes the screen.
 */
package com.welrevel.znzi.business.bussafe.view.workbench

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.view.ScrollTextView

class MonthDeviceUseSituationActivity : BaseActivity() {

    /**
     * Falls back to an empty string when the extra is missing, so the fragment is still created.
     * The key must match the one written in start.
     */
    private val monthDate by lazy { intent?.getStringExtra("monthDate") ?: "" }

    /**
     * Created on first use in initView and then reused for the life of this activity instance.
     */
    private val monthDeviceUseSituationFragment by lazy {
        MonthDeviceUseSituationFragment.newInstance(monthDate)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before setInit so that lookups of centerText, toolbar, back and
        // fcv find views of this layout.
        setContentView(R.layout.activity_month_device_use_stiuation)
        setInit()
    }

    override fun initView() {
        findViewById<ScrollTextView>(R.id.centerText)?.text = "当月使用情况汇总"
        CommonUtil.replace(monthDeviceUseSituationFragment, supportFragmentManager, R.id.fcv)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Passes the toolbar to the immersion bar as its title bar so it sits below the status
        // bar.
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener {
            finish()
        }
    }

    companion object {

        fun start(activity: FragmentActivity, monthDate: String) {
            val pairs = mutableListOf<Pair<String, String>>()
            pairs.add(Pair("monthDate", monthDate))
            // The pair list is spread into the vararg parameter of createIntent.
            val intent = SimpleIntent.createIntent(activity, MonthDeviceUseSituationActivity::class.java, *pairs.toTypedArray())
            activity.startActivity(intent)
        }
    }
}
