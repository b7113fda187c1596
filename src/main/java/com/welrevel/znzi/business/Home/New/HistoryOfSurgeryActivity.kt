/*
 * Records whether the user has had surgery and which body parts were involved. A single-value list
 * (recycle1) is preselected from getTempChooseValue()?.isOperation and shows or hides the parts
 * container (llContainer). A multi-value list (recycler2) is preselected from the stored
 * operationPart. On upload, both selections are read back from the lists and passed to
 * updateHealthMedical.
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

class HistoryOfSurgeryActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history_of_surgery)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.colorMain).init()
    }

    override fun initView() {
        super.initView()
        findViewById<FrameLayout>(R.id.ivBack).setOnClickListener { finish() }

        // Options come from getMedicalDict()?.yes_no. An entry is preselected when its value
        // equals the stored isOperation. A null dictionary gives an empty list through orEmpty(),
        // and an entry with a null value or label throws at the !! operator.
        findViewById<ItemChooseRecycleView>(R.id.recycle1).setData(
            getMedicalDict()?.yes_no?.map { ItemChooseRecycleView.ItemData(it.value!!, it.label!!, getTempChooseValue()?.isOperation == it.value!!) }.orEmpty(),true
        ) {
            // The callback receives the current selection. The container is shown only when the
            // first selected value is "1", and an empty selection hides it.
            if (it.isNotEmpty() && it.first() == "1"){
                findViewById<LinearLayout>(R.id.llContainer).visibility = View.VISIBLE
            }else{
                findViewById<LinearLayout>(R.id.llContainer).visibility = View.GONE
            }
        }
        // The same rule is applied to the stored value, so the container matches the preselection
        // when the screen opens. A null temp value hides it.
        if (getTempChooseValue()?.isOperation == "1"){
            findViewById<LinearLayout>(R.id.llContainer).visibility = View.VISIBLE
        }else{
            findViewById<LinearLayout>(R.id.llContainer).visibility = View.GONE
        }
        // A part is preselected when the stored operationPart contains its value. If operationPart
        // is null, the ?: false fallback leaves every part unselected.
        findViewById<ItemChooseRecycleView>(R.id.recycler2).setData(
            getMedicalDict()?.operationPart?.map { ItemChooseRecycleView.ItemData(it.value!!, it.label!!, getTempChooseValue()?.operationPart?.contains(it.value!!)?:false) }.orEmpty(), false
        )

        // Nothing is sent when there is no temp value to edit.
        findViewById<TextView>(R.id.tvUpLoad).setOnClickListener {
            // 上传手术史
            if (getTempChooseValue() == null) return@setOnClickListener
            // Uses the first selected value, or "" when nothing is chosen.
            val history = findViewById<ItemChooseRecycleView>(R.id.recycle1).getAllChoose().let { if (it.isEmpty()) "" else it.first() }
            // Parts are required and sent only when the history value is "1". For any other value,
            // operationPart is sent as "".
            val operationPart = if (history == "1"){
                findViewById<ItemChooseRecycleView>(R.id.recycler2).getAllChoose().let {
                    // A "1" answer with no part selected shows a toast and returns before
                    // updateHealthMedical is called.
                    if (it.isEmpty()) {
                        ToastUtils.showLong(this@HistoryOfSurgeryActivity,"请选择手术部位")
                        return@setOnClickListener
                    } else {
                        // Joins the selected values with commas and no trailing comma. For
                        // example, ["2","5"] becomes "2,5".
                        val sb = StringBuilder()
                        it.forEachIndexed { index, item ->
                            sb.append(item)
                            if (index != it.size -1){
                                sb.append(",")
                            }
                        }
                        sb.toString()
                    }
                }
            }else{
                ""
            }

            updateHealthMedical(this, isOperation = history, operationPart = operationPart)
        }
    }
}
