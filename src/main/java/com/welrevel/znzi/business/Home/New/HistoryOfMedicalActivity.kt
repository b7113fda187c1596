/*
 * Screen where the user picks a yes_no value and, when it is "1", entries from the dictionary's
 * diseaseHistory list shown in llContainer. The lists start from the stored isDisease and
 * diseaseHistory, and et1 starts from the stored diseaseAge. Changing the first choice away from
 * "1" hides the container and clears et1. On tvUpLoad, at least one disease must be chosen when
 * the first choice is "1". The diseases are then joined with commas and sent through
 * updateHealthMedical along with the first choice and the trimmed et1 text. Nothing happens while
 * getTempChooseValue() returns null.
 */
package com.welrevel.znzi.business.Home.New

import android.os.Bundle
import android.view.View
import android.widget.EditText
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

class HistoryOfMedicalActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_illness_choose)
setInit()    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // keyboardEnable(true) makes the immersion bar library adjust the layout while the soft
        // keyboard is open for typing into et1.
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.colorMain).keyboardEnable(true)
            .init()
    }

    override fun setListener() {
        super.setListener()
        findViewById<FrameLayout>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<ItemChooseRecycleView>(R.id.recycle1).setData(
            getMedicalDict()?.yes_no?.map {
                ItemChooseRecycleView.ItemData(
                    it.value!!,
                    it.label!!,
                   getTempChooseValue()?.isDisease == it.value!!
                )
            } ?: emptyList(),
            true
        ) {
            // Hiding also clears et1, so switching back to "1" shows an empty field instead of the
            // earlier text.
            if (it.isEmpty() || it.first() != "1") {
                findViewById<LinearLayout>(R.id.llContainer).visibility = View.GONE
                findViewById<EditText>(R.id.et1).setText("")
            } else {
                findViewById<LinearLayout>(R.id.llContainer).visibility = View.VISIBLE
            }
        }
        // Sets the initial visibility from the stored isDisease, using the same "1" rule the
        // callback uses for later changes.
        if (getTempChooseValue()?.isDisease == "1") {
            findViewById<LinearLayout>(R.id.llContainer).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.llContainer).visibility = View.GONE
        }
        findViewById<ItemChooseRecycleView>(R.id.recycler2).setData(
            getMedicalDict()?.diseaseHistory?.map {
                ItemChooseRecycleView.ItemData(
                    it.value!!,
                    it.label!!,
                   getTempChooseValue()?.diseaseHistory?.contains(it.value!!) ?: false
                )
            } ?: emptyList(),
            false
        )
        // Filled even when the container starts hidden. A null record or diseaseAge passes null,
        // which shows an empty field.
        findViewById<EditText>(R.id.et1).setText(getTempChooseValue()?.diseaseAge)
        findViewById<TextView>(R.id.tvUpLoad).setOnClickListener {
            if (getTempChooseValue() != null) {
                val chooseYesOrNo =
                    findViewById<ItemChooseRecycleView>(R.id.recycle1).allChoose.run {
                        // An empty first list gives "", which skips the disease check and sends
                        // empty strings.
                        if (isEmpty()) ""
                        else first()
                    }
                val allChoose = StringBuilder()
                if (chooseYesOrNo == "1") {
                    val data = findViewById<ItemChooseRecycleView>(R.id.recycler2).allChoose
                    // When "1" is chosen, sending is blocked with a toast until at least one
                    // disease is picked.
                    if (data.isEmpty()) {
                        ToastUtils.showLong(
                            this,
                            "请选择具体疾病"
                        )
                        return@setOnClickListener
                    }
                    // Example: selections x and y become "x,y", with no trailing comma.
                    data.forEachIndexed { index, s ->
                        allChoose.append(s)
                        if (index != data.size - 1) {
                            allChoose.append(",")
                        }
                    }
                }
                // The first two arguments are null and the first choice goes third. The et1 text
                // is trimmed and sent only for "1". Otherwise an empty string is passed, even if
                // et1 still holds text.
                updateHealthMedical(
                    this@HistoryOfMedicalActivity, null,
                    null, chooseYesOrNo, allChoose.toString(),
                    if (chooseYesOrNo == "1") findViewById<EditText>(R.id.et1).text.trim().toString()
                    else ""
                )
            }
        }
    }
}
