/*
 * Lets the user record smoking habits with two choice lists built from the habit dictionary, then
 * uploads the result. Both lists preselect the options whose value the stored temporary smoking
 * fields contain. Choosing CODE_SMOKE_ENABLE as the first smoking option reveals llContainer with
 * the count list, and only then is a count required on upload.
 */
package com.welrevel.znzi.business.Home.New

import android.os.Bundle
import android.view.View
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.business.Home.other.getHabitDict
import com.welrevel.znzi.business.Home.other.getTempChooseValue
import com.welrevel.znzi.business.Home.other.uploadHabitInfo
import com.welrevel.znzi.business.Home.widget.ItemChooseRecycleView
import kotlinx.android.synthetic.main.activity_smoke.*

class SmokeInfoActivity : BaseActivity() {
    companion object {
        const val CODE_SMOKE_ENABLE = "1001"
    }
    // The layout is set first so that synthetic view properties such as recycle1 can be resolved
    // later.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smoke)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.fitsSystemWindows(true)
            .statusBarColor(R.color.colorMain)
            .init()
    }

    override fun initData() {
        super.initData()
            recycle1.setData(
                getHabitDict()?.smoking?.map {
                    ItemChooseRecycleView.ItemData(
                        it.value!!,
                        it.label!!,
                        getTempChooseValue()?.smoking?.contains(it.value!!)== true
                    )
                } ?: emptyList(), true) {
                // Only the first choice is checked, so llContainer shows when that choice equals
                // CODE_SMOKE_ENABLE and hides for any other choice or for none.
                if (it.isNotEmpty() && it.first() == CODE_SMOKE_ENABLE) {
                    llContainer.visibility = View.VISIBLE
                } else {
                    llContainer.visibility = View.GONE
                }
            }
            // The starting visibility uses contains on the stored smoking value rather than
            // looking only at the first choice.
            if (getTempChooseValue()?.smoking?.contains(CODE_SMOKE_ENABLE) == true) {
                llContainer.visibility = View.VISIBLE
            } else {
                llContainer.visibility = View.GONE
            }
        recycle2.setData(
            getHabitDict()?.smokingcount?.map {
                ItemChooseRecycleView.ItemData(
                    it.value!!,
                    it.label!!,
                    getTempChooseValue()?.smokingcount?.contains(it.value!!)== true
                ) } ?: emptyList(),
            true
        )
    }

    override fun setListener() {
        super.setListener()
        ivBack.setOnClickListener {
            finish()
        }
        tvUpLoad.setOnClickListener {
            getTempChooseValue()?.let {
                // No smoking choice gives an empty string, which sends an empty count too.
                val smoke = if (recycle1.getAllChoose().isEmpty()) "" else recycle1.getAllChoose().first()
                // An enabled smoker with no count picked gets a toast, and the click ends without
                // uploading.
                val smokeNum = if (smoke == CODE_SMOKE_ENABLE) {
                    if (recycle2.getAllChoose().isEmpty()) {
                        ToastUtils.showLong(this, "请选择吸烟数量")
                        return@setOnClickListener
                    }
                    else recycle2.getAllChoose().first()
                } else ""
                uploadHabitInfo(this, smoke, smokeNum)
            }
        }
    }
}
