/*
 * Shows a title from the launching intent and hosts a DriverIndexFragment, created without
 * arguments, in the container R.id.fcv; pressing the back button finishes the activity.
 */
package com.welrevel.znzi.business.bussafe.view.wrapper

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.business.bussafe.view.DriverIndexFragment
import com.welrevel.znzi.utils.ktx.replace
import com.welrevel.znzi.utils.ktx.setTextOrNull

class DriverIndexWrapperActivity : BaseActivity() {
    private val titleText: String by lazy { intent.getStringExtra(Content.tittle).orEmpty() }

    /**
     * Built on first access in initView; lazy keeps a single instance for the activity's life.
     */
    private val fragment: DriverIndexFragment by lazy {
        DriverIndexFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bus_index_wrapper)
        setInit()
    }

    override fun initView() {
        findViewById<TextView>(R.id.centerText).setTextOrNull(titleText)
        fragment.replace(fragmentManager = supportFragmentManager, containerViewId = R.id.fcv)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Passing the toolbar to titleBar lets the immersion bar place it below the status bar.
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun setListener() {
        // If the layout has no R.id.back view, the safe call skips setting the listener instead of
        // throwing.
        findViewById<ImageView>(R.id.back)?.setOnClickListener { finish() }
    }
}
