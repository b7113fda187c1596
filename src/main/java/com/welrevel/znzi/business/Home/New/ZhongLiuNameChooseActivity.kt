/*
 * Shows one selectable list built from medicalDict's familyMedicalName entries, with the entry
 * whose value matches the incoming KEY_CHOOSE extra already marked. Every way out (the back arrow,
 * the tvUpLoad button and system back) goes through finish(). Before closing, finish() stores the
 * first chosen value, or an empty string, as a RESULT_OK result under the same KEY_CHOOSE key.
 */
package com.welrevel.znzi.business.Home.New

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.business.Home.other.medicalDict
import com.welrevel.znzi.business.Home.widget.ItemChooseRecycleView

/**
 * 家族性疾病管理-肿瘤名称选择内页
 */
class ZhongLiuNameChooseActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zhomgliu_choose)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.colorMain).init()
    }

    override fun initView() {
        super.initView()
        // May be null when the caller passes no extra; then no entry matches and nothing starts
        // marked.
        val selectedValue = intent.getStringExtra(KEY_CHOOSE)
        val ivBack = findViewById<FrameLayout>(R.id.ivBack)
        ivBack.setOnClickListener { finish() }

        findViewById<ItemChooseRecycleView>(R.id.recycle1).apply {
            // A null dictionary or list gives an empty list; each entry needs a non-null value and
            // label, or the !! throws.
            val data = medicalDict?.familyMedicalName?.map { typeBean ->
                    ItemChooseRecycleView.ItemData(
                        typeBean.value!!,
                        typeBean.label!!,
                        selectedValue == typeBean.value!!
                    )
                } ?: emptyList()
            data.let { setData(it, true) }
        }

        val tvUpLoad = findViewById<TextView>(R.id.tvUpLoad)
        tvUpLoad.setOnClickListener {
            finish()
        }
    }

    override fun onBackPressed() {
        setData()
        super.onBackPressed()
    }

    override fun finish() {
        setData()
        super.finish()
    }

    /**
     * Only the first of allChoose goes back, so with several selected the rest are dropped; with
     * none selected an empty string is returned, still with RESULT_OK.
     */
    private fun setData() {
        val chooseResult = findViewById<ItemChooseRecycleView>(R.id.recycle1)
            .allChoose.let {
                if (it.isNotEmpty()) it.first() else ""
            }
        val intent = Intent()
        intent.putExtra(KEY_CHOOSE, chooseResult)
        setResult(Activity.RESULT_OK, intent)
    }

    companion object {
        const val KEY_CHOOSE = "key_choose"
    }
}
