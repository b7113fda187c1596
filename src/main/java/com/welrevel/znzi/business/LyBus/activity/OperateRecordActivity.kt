/*
 * Hosts an OperateRecordFragment under a toolbar whose title comes from the Content.tittle extra,
 * falling back to an empty string when the extra is absent. initView places the fragment into the
 * fcv container through the replace extension on supportFragmentManager, and back closes the
 * screen.
 */
package com.welrevel.znzi.business.LyBus.activity

import android.os.Bundle

import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.business.LyBus.fragment.OperateRecordFragment
import com.welrevel.znzi.utils.ktx.replace
import com.welrevel.znzi.utils.ktx.setTextOrNull

import kotlinx.android.synthetic.main.activity_bus_index_wrapper.*

class OperateRecordActivity :BaseActivity() {
    private val titleText by lazy{intent.getStringExtra(Content.tittle) ?: ""}
    // The lazy delegate creates the fragment once per activity instance, so every read returns the
    // same object.
    private val fragment by lazy{ OperateRecordFragment.newInstance()}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bus_index_wrapper)
        setInit()
    }

    override fun initView() {
        centerText.setTextOrNull(titleText)
        fragment.replace(supportFragmentManager,R.id.fcv)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(toolbar).init()
    }

    override fun setListener() {
        back?.setOnClickListener {
            finish()
        }
    }
}
