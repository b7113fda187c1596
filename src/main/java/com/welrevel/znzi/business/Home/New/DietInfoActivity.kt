/*
 * Lets the user pick eating habits from a dictionary list and upload them. setListener fills an
 * ItemChooseRecycleView from getHabitDict()'s eatingHabit entries, pre-checking those whose value
 * appears in getTempChooseValue()'s comma-separated eatingHabit. The upload button sends the
 * chosen values through uploadHabitInfo.
 */
package com.welrevel.znzi.business.Home.New

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.business.Home.other.getHabitDict
import com.welrevel.znzi.business.Home.other.getTempChooseValue
import com.welrevel.znzi.business.Home.other.uploadHabitInfo
import com.welrevel.znzi.business.Home.widget.ItemChooseRecycleView

/**
 * Eating habits of the lifestyle record: several choices, sent as eatingHabit joined by ",".
 */
class DietInfoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diet_info)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.fitsSystemWindows(true)
            .statusBarColor(R.color.colorMain)
            .init()
    }

    override fun setListener() {
        super.setListener()
        findViewById<FrameLayout>(R.id.ivBack).setOnClickListener { finish() }
        val recycle1 = findViewById<ItemChooseRecycleView>(R.id.recycle1)
        // A missing dictionary gives an empty list, but a null entry, value or label throws
        // through !!. For example, a saved "1,3" pre-checks the entries valued "1" and "3"; split
        // does not trim, so " 3" would not match.
        recycle1.setData(getHabitDict()?.eatingHabit?.map {
            ItemChooseRecycleView.ItemData(
                it?.value!!, it.label!!, getTempChooseValue()?.eatingHabit?.split(",")?.contains(it.value!!) == true
            )
        } ?: listOf(), false)
        findViewById<TextView>(R.id.tvUpLoad).setOnClickListener {
            // Upload is refused with a toast when nothing is chosen, so an empty choice is never
            // sent.
            if (recycle1.getAllChoose().isEmpty()) {
                ToastUtils.showLong(this, "请选择饮食习惯")
                return@setOnClickListener
            }
            uploadHabitInfo(this, eatingHabit = recycle1.getAllChoose().joinToString(","))
        }
    }
}
