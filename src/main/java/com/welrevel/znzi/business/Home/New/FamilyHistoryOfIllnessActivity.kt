/*
 * Collects the user's family medical history and sends it through updateHealthMedical. A yes/no
 * list decides whether llContainer is shown, which holds the disease-type list and the hereditary
 * yes/no list. All three lists come from getMedicalDict and are pre-marked from
 * getTempChooseValue. Choosing the tumour item opens ZhongLiuNameChooseActivity, and
 * onActivityResult stores the returned name and resyncs that item's mark. The upload click turns
 * the choices into strings, with empty strings for parts that do not apply.
 */
package com.welrevel.znzi.business.Home.New

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.business.Home.other.getMedicalDict
import com.welrevel.znzi.business.Home.other.getTempChooseValue
import com.welrevel.znzi.business.Home.other.updateHealthMedical
import com.welrevel.znzi.business.Home.widget.ItemChooseRecycleView
import kotlinx.android.synthetic.main.activity_family_history_of_illness.*

class FamilyHistoryOfIllnessActivity : BaseActivity() {

    companion object {
        /**
         * Tag of the tumour item in the disease-type list; choosing that item asks for a tumour
         * name.
         */
        const val CODE_ZHONGLIU = "2312"
        // 疾病名称选取
        const val CODE_CHOOSE_ZHONGLIU_NAME = 111
    }

    // Tumour name sent as the family medical name. It is seeded from the saved value, replaced by
    // the chooser result and cleared when family history is not answered "1".
    private var mZhongLiuName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_family_history_of_illness)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.fitsSystemWindows(true)
            .statusBarColor(R.color.colorMain)
            .init()
    }

    override fun initView() {
        super.initView()

        ivBack.setOnClickListener { finish() }

        recycle1.setData(getMedicalDict()?.yes_no?.map {
            ItemChooseRecycleView.ItemData(it.value!!, it.label!!, getTempChooseValue()?.isFamily == it.value!!)
        } ?: listOf(), true) {
            // The value "1" counts as yes and reveals the section; any other choice, or no choice,
            // hides it and drops the tumour name.
            if (it.isNotEmpty() && it.first() == "1") {
                llContainer.visibility = View.VISIBLE
            } else {
                llContainer.visibility = View.GONE
                mZhongLiuName = null
            }
        }
        if (getTempChooseValue()?.isFamily == "1") {
            llContainer.visibility = View.VISIBLE
        } else {
            llContainer.visibility = View.GONE
        }

        recycler2.setData(getMedicalDict()?.familyMedicalType?.map {
            ItemChooseRecycleView.ItemData(
                it.value!!, it.label!!, getTempChooseValue()?.familyMedicalType?.contains(it.value!!) == true
            )
        } ?: listOf(), false)
        // Whenever the tumour item's tag is reported, opens the name chooser with the current name
        // under key_choose, using CODE_CHOOSE_ZHONGLIU_NAME so the result reaches
        // onActivityResult.
        recycler2.setOnItemChoose {
            if (it == CODE_ZHONGLIU) {
                startActivityForResult(Intent(this, ZhongLiuNameChooseActivity::class.java).apply {
                    putExtra("key_choose", mZhongLiuName)
                }, CODE_CHOOSE_ZHONGLIU_NAME)
            }
        }
        mZhongLiuName = getTempChooseValue()?.familyMedicalName

        recycle3.setData(getMedicalDict()?.yes_no?.map {
            ItemChooseRecycleView.ItemData(it.value!!, it.label!!, getTempChooseValue()?.isParentMedical == it.value!!)
        } ?: listOf(), true)

        tvUpLoad.setOnClickListener {
            getTempChooseValue()?.let {
                val isFamily = let {
                    recycle1.getAllChoose().let {
                        if (it.isEmpty()) "" else it.first()
                    }
                }

                // 家族病史
                val familyMedicalType = if (isFamily == "1") {
                    let {
                        recycler2.getAllChoose().let {
                            if (it.isEmpty()) {
                                ToastUtils.showLong(this, "请选择疾病名称")
                                return@setOnClickListener
                            } else {
                                // Joins the chosen tags with commas and no trailing comma, e.g.
                                // [a, b, c] gives "a,b,c". At least one type is required when
                                // isFamily is "1"; otherwise a toast is shown and nothing is
                                // uploaded.
                                var string = ""
                                for ((index, value) in it.withIndex()) {
                                    string += value
                                    if (index != it.size - 1) {
                                        string += ","
                                    }
                                }
                                return@let string
                            }
                        }
                    }
                } else {
                    ""
                }

                // 家族肿瘤名称
                if (!TextUtils.isEmpty(mZhongLiuName)) {
                    if (isFamily != "1") {
                        mZhongLiuName = ""
                    }
                } else {
                    mZhongLiuName = ""
                }

                // 是否患有遗传性病史
                val isParentMedical = if (isFamily == "1") {
                    let {
                        recycle3.getAllChoose().let {
                            if (it.isEmpty()) "" else it.first()
                        }
                    }
                } else {
                    ""
                }
                updateHealthMedical(this, null, null, null, null, null, null, null, isFamily, familyMedicalType, mZhongLiuName, isParentMedical)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            CODE_CHOOSE_ZHONGLIU_NAME -> {
                // A cancelled or data-less result clears the name, so backing out of the chooser
                // also unmarks the tumour item below.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    mZhongLiuName = data.getStringExtra("key_choose")
                } else {
                    mZhongLiuName = null
                }
                // The item tagged CODE_ZHONGLIU must exist in recycler2.mData because of the !!.
                // Its mark follows whether a name is set, and only its row is redrawn.
                recycler2.mData.find { it.tag == CODE_ZHONGLIU }!!.let {
                    it.isChoose = !TextUtils.isEmpty(mZhongLiuName)
                    recycler2.adapter?.notifyItemChanged(recycler2.mData.indexOf(it))
                }
            }
            else -> {
            }
        }
    }
}
