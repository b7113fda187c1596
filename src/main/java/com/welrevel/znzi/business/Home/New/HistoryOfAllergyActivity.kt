/*
 * Screen where the user picks a value from the medical dictionary's yes_no entries and, when that
 * value is "1", one or more allergyHistory entries shown in llContainer. Both lists start
 * preselected from the record returned by getTempChooseValue(). The container's visibility is set
 * once from the stored isAllergy and updated again from the selection callback. On tvUpLoad, the
 * chosen allergens are joined with commas and passed with the first choice to updateHealthMedical.
 * Nothing is sent while getTempChooseValue() returns null.
 */
package com.welrevel.znzi.business.Home.New

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.business.Home.other.getMedicalDict
import com.welrevel.znzi.business.Home.other.getTempChooseValue
import com.welrevel.znzi.business.Home.other.updateHealthMedical
import com.welrevel.znzi.business.Home.widget.ItemChooseRecycleView

/**
 * 过敏源
 */
class HistoryOfAllergyActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history_of_allergy)
        setInit()
    }
    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.colorMain)
            .init()
    }

    override fun initView() {
        super.initView()
        findViewById<FrameLayout>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<ItemChooseRecycleView>(R.id.recycle1).setData(
        getMedicalDict()?.yes_no?.map {
            // An item starts selected only when its value equals the stored isAllergy. With no
            // stored record the comparison is against null, so nothing is preselected.
            ItemChooseRecycleView.ItemData(it.value!!, it.label!!, getTempChooseValue()?.isAllergy == it.value!!)
        } ?: emptyList(),
        true
    ) {
            // Only the first selected value is checked. An empty selection, or any value other
            // than "1", hides the allergen list.
            if (it.isEmpty() || it.first() != "1") {
                findViewById<LinearLayout>(R.id.llContainer).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.llContainer).visibility = View.VISIBLE
            }
        }
        // Sets the initial visibility from the stored isAllergy, using the same rule the callback
        // above applies to later selections.
        if (getTempChooseValue()?.isAllergy == "1") {
            findViewById<LinearLayout>(R.id.llContainer).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.llContainer).visibility = View.GONE
        }
        findViewById<ItemChooseRecycleView>(R.id.recycler2).setData(
        getMedicalDict()?.allergyHistory?.map {
            ItemChooseRecycleView.ItemData(
                it.value!!,
                it.label!!,
               getTempChooseValue()?.allergyHistory?.contains(it.value!!) ?: false
            )
        } ?: emptyList(),
        false
    )
        findViewById<TextView>(R.id.tvUpLoad).setOnClickListener {
            if (getTempChooseValue() != null) {
                val chooseYesOrNo = findViewById<ItemChooseRecycleView>(R.id.recycle1).allChoose.run {
                    // An empty first list yields "". That fails the "1" check below, so an empty
                    // allergen string is sent.
                    if (isEmpty()) ""
                    else first()
                }
                val allChoose = StringBuilder()
                if (chooseYesOrNo == "1") {
                    val data = findViewById<ItemChooseRecycleView>(R.id.recycler2).allChoose
                    // When "1" is chosen, at least one allergen is required. Otherwise a toast
                    // appears and nothing is sent.
                    if (data.isEmpty()) {
                        ToastUtils.showLong(
                            this,
                            "请选择过敏源"
                        )
                        return@setOnClickListener
                    }
                    // Example: selections a, b, c become "a,b,c", with no comma after the last
                    // one.
                    data.forEachIndexed { index, s ->
                        allChoose.append(s)
                        if (index != data.size - 1) {
                            allChoose.append(",")
                        }
                    }
                }
                // Also reached when the first choice is "" or not "1", in which case the allergen
                // string is empty.
                updateHealthMedical(this, chooseYesOrNo, allChoose.toString())
            }
        }
    }
}
