/*
 * Lets the user pick sport habits from four choice lists built from the habit dictionary, then
 * submits them. Each list preselects the options whose value is contained in the matching field of
 * the temporary chosen values. The first list drives the rest: choosing CODE_NO_SPORT, or choosing
 * nothing, hides llContainer, and on upload it blanks frequency, time and type. Otherwise
 * frequency is required, while time and type may stay empty.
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
import kotlinx.android.synthetic.main.activity_run_info.*

class RunInfoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_run_info)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar
            .statusBarColor(R.color.colorMain)
            .fitsSystemWindows(true)
            .init()
    }

    override fun initView() {
        super.initView()
        ivBack.setOnClickListener {
            finish()
        }
        // Each dictionary entry becomes an item keyed by its value. A null value or label throws
        // through !!, and a missing dictionary or sport list yields an empty list. The callback
        // receives the current choices and shows llContainer only when the first one is not
        // CODE_NO_SPORT.
        recycle1.setData(
            getHabitDict()?.sport?.map {
                ItemChooseRecycleView.ItemData(
                    it.value!!,
                    it.label!!,
                    getTempChooseValue()?.sport?.contains(it.value!!) == true
                )
            } ?: emptyList(), true
        ) {
            if (it.isNotEmpty() && it.first() != CODE_NO_SPORT) {
                llContainer.visibility = View.VISIBLE
            } else {
                llContainer.visibility = View.GONE
            }
        }
        // Sets the starting visibility from the stored sport, so a null or empty value hides
        // llContainer just as CODE_NO_SPORT does.
        if (getTempChooseValue()?.sport != CODE_NO_SPORT && !TextUtils.isEmpty(getTempChooseValue()?.sport)) {
            llContainer.visibility = View.VISIBLE
        } else {
            llContainer.visibility = View.GONE
        }
        recycle2.setData(
            getHabitDict()?.sportFrequency?.map {
                ItemChooseRecycleView.ItemData(
                    it.value!!,
                    it.label!!,
                    getTempChooseValue()?.sportFrequency?.contains(it.value!!) == true
                )
            } ?: emptyList(), true)
        recycle3.setData(
            getHabitDict()?.sportTime?.map {
                ItemChooseRecycleView.ItemData(
                    it.value!!,
                    it.label!!,
                    getTempChooseValue()?.sportTime?.contains(it.value!!) == true
                )
            } ?: emptyList(), true)
        // Without a stored sport type every option starts selected
        recycle4.setData(
            getHabitDict()?.sportType?.map {
                ItemChooseRecycleView.ItemData(
                    it.value!!,
                    it.label!!,
                    getTempChooseValue()?.sportType?.contains(it.value!!) ?: true
                )
            } ?: emptyList(), false)
        // Nothing is uploaded when there are no temporary chosen values.
        tvUpLoad.setOnClickListener {
            getTempChooseValue()?.let {
                // Only the first choice of the sport list is used, and no choice gives an empty
                // string.
                val sport = if (recycle1.getAllChoose()
                        .isEmpty()
                ) "" else recycle1.getAllChoose().first()
                // When a real sport is chosen, an empty frequency list shows a toast and ends the
                // click before any upload.
                val sportFrequency =
                    if (TextUtils.isEmpty(sport) || sport == CODE_NO_SPORT) ""
                    else if (recycle2.getAllChoose()
                            .isEmpty()
                    ) {
                        ToastUtils.showLong(this, "请选择运动频率")
                        return@setOnClickListener
                    } else recycle2.getAllChoose().first()
                val sportTime =
                    if (TextUtils.isEmpty(sport) || sport == CODE_NO_SPORT) ""
                    else if (recycle3.getAllChoose()
                            .isEmpty()
                    ) "" else recycle3.getAllChoose().first()
                // Type is the only field that keeps every choice, joined with commas, so choices a
                // and b send "a,b".
                val sportType =
                    if (TextUtils.isEmpty(sport) || sport == CODE_NO_SPORT) ""
                    else if (recycle4.getAllChoose()
                            .isEmpty()
                    ) ""
                    else recycle4.getAllChoose().joinToString(",")
                uploadHabitInfo(this, sport = sport, sportFrequency = sportFrequency, sportTime = sportTime, sportType = sportType)
            }
        }
    }

    companion object {
        const val CODE_NO_SPORT = "1403"
    }
}
