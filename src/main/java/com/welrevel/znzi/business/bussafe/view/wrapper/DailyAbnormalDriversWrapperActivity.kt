/*
 * Shows a title taken from the launching intent and hosts a DailyAbnormalDriversWrapperFragment in
 * the container R.id.fcv, built from the intent's optional "level" extra; the back button finishes
 * the activity.
 */
package com.welrevel.znzi.business.bussafe.view.wrapper

import android.os.Bundle
import android.widget.ImageView
import android.widget.FrameLayout
import android.widget.TextView
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.business.bussafe.view.DailyAbnormalDriversWrapperFragment
import com.welrevel.znzi.utils.ktx.replace
import com.welrevel.znzi.utils.ktx.setTextOrNull

class DailyAbnormalDriversWrapperActivity : BaseActivity() {
    /**
     * Falls back to an empty string when the extra is absent, so the title view always gets a
     * non-null value.
     */
    private val titleText: String by lazy { intent.getStringExtra(Content.tittle).orEmpty() }
    private val level: String? by lazy { intent.getStringExtra("level") }

    /**
     * Created on first access in initView, so the level extra is read only then; lazy keeps one
     * instance for the activity's life.
     */
    private val fragment: DailyAbnormalDriversWrapperFragment by lazy {
        DailyAbnormalDriversWrapperFragment.newInstance(level)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_abnormal_drivers_wrapper)
        setInit()
    }

    override fun initView() {
        findViewById<TextView>(R.id.centerText).setTextOrNull(titleText)
        fragment.replace(fragmentManager = supportFragmentManager, containerViewId = R.id.fcv)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<FrameLayout>(R.id.toolbar)).init()
    }


    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener { finish() }
    }
}
