/*
 * Shows a body-fat scale health report from a fixed in-memory list of Report entries. The list
 * feeds one RecyclerView in two ways: the adapter gets the result of sortByLevel, and the item
 * decoration gets the list itself. Header texts for comparison, time and score are constants, set
 * through extension calls on TextView. The toolbar is registered with the immersion bar, the
 * center title is set, and the back icon closes the screen.
 */
package com.welrevel.znzi.business.phy.bodyfatscale

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.business.phy.adapter.BodyFatScaleReportAdapter
import com.welrevel.znzi.business.phy.bean.Report
import com.welrevel.znzi.business.phy.bodyfatscale.itemdecoration.BodyFatScaleReportItemDecoration
import com.welrevel.znzi.business.phy.bodyfatscale.other.addComparedValue
import com.welrevel.znzi.business.phy.bodyfatscale.other.complete
import com.welrevel.znzi.business.phy.bodyfatscale.other.setComparedValue
import com.welrevel.znzi.business.phy.bodyfatscale.other.setScore
import com.welrevel.znzi.business.phy.bodyfatscale.other.sortByLevel
import com.welrevel.znzi.view.ScrollTextView

class BodyFatScaleReportDetailActivity : BaseActivity() {

    /**
     * Seventeen fixed entries, all using the default stateDesc and interpretation, with levels of
     * 1, 5 or 6.
     */
    private val reports = mutableListOf(
        Report(1010, "内脏脂肪", 44.1f, "%", "标准", 5),
        Report(1011, "水分", 44.1f, "%", "标准", 5),
        Report(1012, "水含量", 55.5f, "%", "标准", 5),
        Report(1013, "基础代谢", 26.7f, "%", "标准", 5),
        Report(1014, "骨量", 33.2f, "%", "标准", 5),
        Report(1015, "蛋白质", 21.1f, "%", "标准", 1),
        Report(1016, "去脂体重", 44.1f, "%", "标准", 1),
        Report(1017, "身体年龄", 44.1f, "%", "标准", 1),
        Report(1001, "肥胖度", 16.7f, "%", "肥胖", 1),
        Report(1002, "体重", 55.5f, "公斤", "超重", 5),
        Report(1003, "BMI", 26.7f, "", "偏胖", 5),
        Report(1004, "体脂率", 33.2f, "%", "偏胖", 5),
        Report(1005, "脂肪重量", 21.1f, "%", "偏胖", 5),
        Report(1006, "骨骼肌率", 55.5f, "%", "优", 6),
        Report(1007, "骨骼肌率重量", 66.5f, "%", "优", 6),
        Report(1008, "肌肉率", 33.2f, "%", "优", 6),
        Report(1009, "肌肉重量", 21.1f, "%", "优", 6)
    )

    /**
     * Built on first access in initData, so sortByLevel runs once, over the list as it is at that
     * moment.
     */
    private val bodyFatScaleReportAdapter by lazy {
        BodyFatScaleReportAdapter(
            reports.sortByLevel()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_body_fat_scale_report_detail)
        // The findViewById calls in this class can only find views once the layout above has been
        // set.
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Registers the toolbar as the immersion bar's title bar, and init() then applies the
        // settings.
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun initData() {
        super.initData()
        with(findViewById<RecyclerView>(R.id.rvScaleReport)) {
            layoutManager = LinearLayoutManager(this@BodyFatScaleReportDetailActivity)
            // The decoration gets reports itself, while the adapter gets whatever sortByLevel
            // returned.
            addItemDecoration(BodyFatScaleReportItemDecoration(reports))
            adapter = bodyFatScaleReportAdapter
        }

        setHeaderData()
    }

    /**
     *  数据头部的数据
     */
    private fun setHeaderData() {
        // Every header value is a constant and is not taken from reports.
        findViewById<TextView>(R.id.tvComparedTitle).text = "与1天前(23号)最后一次的测量相比"
        findViewById<TextView>(R.id.tvTime).text = "2020-07-24  18:22"
        // Each entry in the chain passes a label, an amount, a unit and a boolean, and complete()
        // ends it, so any new entry has to be added before that call.
        findViewById<TextView>(R.id.tvComparedValue).setComparedValue("体重", 0.2f, "%", true)
            .addComparedValue("脂肪", 0.8f, "%", false)
            .complete()
        findViewById<TextView>(R.id.tvScore).setScore(80)

    }

    override fun initView() {
        super.initView()
        findViewById<ScrollTextView>(R.id.centerText).text = "健康报告"
    }

    override fun setListener() {
        super.setListener()
        // The back icon only calls finish(), with no result set.
        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }
    }
}
