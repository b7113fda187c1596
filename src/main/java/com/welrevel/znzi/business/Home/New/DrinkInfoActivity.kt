/*
 * Lets the user pick a drinking habit and, unless the no-drink option is picked, a drinking
 * amount, then sends both through uploadHabitInfo. Both lists are built from getHabitDict and
 * pre-marked from the saved choices in getTempChooseValue. The first list's choice callback shows
 * or hides llContainer, which holds the amount list. The upload click reads the first choice of
 * each list.
 */
package com.welrevel.znzi.business.Home.New

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.business.Home.other.getHabitDict
import com.welrevel.znzi.business.Home.other.getTempChooseValue
import com.welrevel.znzi.business.Home.other.uploadHabitInfo
import com.welrevel.znzi.business.Home.widget.ItemChooseRecycleView
import kotlinx.android.synthetic.main.activity_drink_info.*

class DrinkInfoActivity : BaseActivity() {

    companion object {
        /**
         * Value of the drinkwine option that means no drinking; choosing it hides the amount
         * section and sends an empty amount.
         */
        const val CODE_NO_DRINK = "1203"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drink_info)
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

        ivBack.setOnClickListener { finish() }

        recycle1.setData(getHabitDict()?.drinkwine?.map {
            ItemChooseRecycleView.ItemData(
                it.value!!, it.label!!, getTempChooseValue()?.drinkwine?.contains(it.value!!) == true
            )
        } ?: listOf(), true) {
            // Shows the amount section only when something is chosen and that choice is not
            // CODE_NO_DRINK; an empty choice hides it.
            if (it.isNotEmpty() && it.first() != CODE_NO_DRINK) {
                llContainer.visibility = View.VISIBLE
            } else {
                llContainer.visibility = View.GONE
            }
        }

        // Applies the same rule to the saved drinkwine value, so the section matches the
        // pre-marked choice when the screen opens.
        if (!getTempChooseValue()?.drinkwine.isNullOrEmpty() && getTempChooseValue()?.drinkwine != CODE_NO_DRINK) {
            llContainer.visibility = View.VISIBLE
        } else {
            llContainer.visibility = View.GONE
        }

        recycle2.setData(getHabitDict()?.drinkwinecount?.map {
            ItemChooseRecycleView.ItemData(
                it.value!!, it.label!!, getTempChooseValue()?.drinkwinecount?.contains(it.value!!) == true
            )
        } ?: listOf(), true)

        tvUpLoad.setOnClickListener {
            getTempChooseValue()?.let {
                val drinkWine = let {
                    recycle1.getAllChoose().let {
                        if (it.isEmpty()) "" else it.first()
                    }
                }
                // The amount is required only for a real drinking choice. With nothing chosen or
                // CODE_NO_DRINK it becomes an empty string; otherwise an empty amount list shows a
                // toast and returns from the click without uploading.
                val drinkWineCount = if (!TextUtils.isEmpty(drinkWine) && drinkWine != CODE_NO_DRINK) {
                    if (recycle2.getAllChoose().isEmpty()) {
                        ToastUtils.showLong(this, "请选择饮酒量")
                        return@setOnClickListener
                    }
                    recycle2.getAllChoose().first()
                } else {
                    ""
                }
                uploadHabitInfo(this, null, null, drinkWine, drinkWineCount, null, null, null, null, null)
            }
        }
    }
}
