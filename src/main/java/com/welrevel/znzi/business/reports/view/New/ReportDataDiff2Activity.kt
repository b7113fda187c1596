/*
 * Shows how one user's report score for a given date compares with an earlier period chosen by a
 * source flag. The companion's startActivity puts the flag, user id and date into the intent, and
 * the lazy properties read them back. onCreate sets the layout and calls setInit. The overridden
 * hooks set the title from the flag, attach a non-scrolling list and call requestDate. requestDate
 * posts the three values and passes a successful response to parseData, which fills the status
 * badge, the description and the shared item list.
 */
package com.welrevel.znzi.business.reports.view.New

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.reports.adapter.ReportDataDiff2Adapter
import com.welrevel.znzi.business.reports.bean.ReportDiffDataBean
import com.welrevel.znzi.business.reports.bean.ReportDiffDataItem
import com.welrevel.znzi.view.ScrollTextView

class ReportDataDiff2Activity : BaseActivity() {

    /**
     * Lazy, so the intent is read on first use rather than while the activity is being
     * constructed; the value is null if the extra was never put.
     */
    private val mUserId: String? by lazy { intent.getStringExtra(Content.userId) }
    /**
     * The "recordDate" key must match the one written in startActivity.
     */
    private val mReportDate: String? by lazy { intent.getStringExtra("recordDate") }
    private val mSourceFlag: String? by lazy {
        intent.getStringExtra(
            KEY_SOURCE_FLAG
        )
    }

    /**
     * The adapter is built over this same list instance, so parseData refills it in place and
     * notifies instead of replacing the adapter.
     */
    private val mDataList: MutableList<ReportDiffDataItem> = mutableListOf()
    private val mAdapter = ReportDataDiff2Adapter(mDataList)

    companion object {
        // The flag values below serve both to pick the title and as the deductedCode sent to the
        // server.
        private const val KEY_SOURCE_FLAG = "source_flag"
        const val SOURCE_FLAG_DAY_7 = "day7"
        const val SOURCE_FLAG_DAY_30 = "day30"
        const val SOURCE_FLAG_DAY_90 = "day90"
        fun startActivity(
            baseActivity: BaseActivity,
            sourceFlag: String,
            userId: String,
            reportDate: String,
        ) {
            val intent = Intent(baseActivity, ReportDataDiff2Activity::class.java)
            intent.putExtra(KEY_SOURCE_FLAG, sourceFlag)
            intent.putExtra(Content.userId, userId)
            intent.putExtra("recordDate", reportDate)
            baseActivity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_data_diff2)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun setListener() {
        super.setListener()
        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }
        // The safe call leaves the layout free to omit this view.
        findViewById<ScrollTextView>(R.id.centerTextBottom)?.visibility = View.GONE
        // A missing or unrecognised flag leaves the title empty.
        findViewById<ScrollTextView>(R.id.centerTextTop).text = when (mSourceFlag) {
            SOURCE_FLAG_DAY_90 -> {
                "与前三个月数据对比"
            }

            SOURCE_FLAG_DAY_30 -> {
                "与前一个月数据对比"
            }

            SOURCE_FLAG_DAY_7 -> {
                "与前一个周数据对比"
            }

            else -> {
                ""
            }
        }
    }

    override fun initView() {
        super.initView()
        // Vertical scrolling is turned off in the layout manager itself, so the list does not
        // scroll on its own.
        findViewById<RecyclerView>(R.id.rvList).layoutManager =
            object : LinearLayoutManager(this) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }.apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        findViewById<RecyclerView>(R.id.rvList).adapter = mAdapter
    }

    override fun initData() {
        super.initData()
        requestDate()
    }

    private fun requestDate() {
        // Both response callbacks dismiss this loader, so it is cleared whether the request fails
        // or succeeds.
        showLoding()

        // Any of these values can be null when the matching intent extra was absent.
        val map = hashMapOf(
            "userId" to mUserId,
            "reportDate" to mReportDate,
            "deductedCode" to mSourceFlag
        )
        MyOkHttp.get()
            .postJsonD(BaseUrl.getReportAvgDeducted,
                map,
                object : MyGsonResponseHandler<ReportDiffDataBean>() {
                    override fun onFailure(statusCode: Int, error_msg: String?) {
                        dismissLoding()
                        ToastUtils.showShort(this@ReportDataDiff2Activity, error_msg)
                    }

                    override fun onSuccess(statusCode: Int, response: ReportDiffDataBean) {
                        dismissLoding()
                        // Only code "0" with non-null data counts as success; otherwise the server
                        // message is toasted and the current list stays as it was.
                        if (response.code == "0" && response.data != null) {
                            parseData(response.data!!)
                        } else {
                            ToastUtils.showShort(this@ReportDataDiff2Activity, response.msg)
                        }
                    }
                })
    }

    /**
     * The state selects colour and icon. For example, state "2" with scoreDiff "5" shows the down
     * background, the down arrow and a red "5". A state other than "0", "1" or "2" leaves the
     * badge views as the layout set them.
     */
    private fun parseData(data: ReportDiffDataBean.ReportDiffData) {
        // "scoreDiffState": "0", // 状态:0持平,1上升,2下降
        when (data.scoreDiffState) {
            "1" -> {
                findViewById<ImageView>(R.id.ivStatusBg).setImageResource(R.drawable.up_fraction_bg)
                findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.icon_go_up)

                findViewById<TextView>(R.id.tvFractionUnit).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvFractionUnit).setTextColor(Color.parseColor("#FF70D115"))
                findViewById<TextView>(R.id.tvFraction).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvFraction).setTextColor(Color.parseColor("#FF70D115"))
                findViewById<TextView>(R.id.tvFraction).text = data.scoreDiff
            }

            "2" -> {
                findViewById<ImageView>(R.id.ivStatusBg).setImageResource(R.drawable.down_fraction_bg)
                findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.icon_go_down)

                findViewById<TextView>(R.id.tvFractionUnit).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvFractionUnit).setTextColor(Color.parseColor("#FFD22F1C"))
                findViewById<TextView>(R.id.tvFraction).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvFraction).setTextColor(Color.parseColor("#FFD22F1C"))
                findViewById<TextView>(R.id.tvFraction).text = data.scoreDiff

            }

            "0" -> {
                findViewById<ImageView>(R.id.ivStatusBg)
                    .setImageResource(R.drawable.flat_fraction_bg)
                // The flat state hides the arrow and unit and shows fixed text in place of
                // scoreDiff.
                findViewById<ImageView>(R.id.ivStatus).visibility = View.GONE
                findViewById<TextView>(R.id.tvFractionUnit).visibility = View.GONE
                findViewById<TextView>(R.id.tvFraction).text = "持平"
                findViewById<TextView>(R.id.tvFraction).setTextColor(Color.parseColor("#FF1C97E6"))
            }
        }

        //"scoreDiffDesc": 分数变化描述
        findViewById<TextView>(R.id.tvDes).text = data.scoreDiffDesc

        // "itemList": [ // 各项指标数据列表
        mDataList.clear()
        // A null or empty itemList leaves the list cleared, so no rows are shown.
        if (!data.itemList.isNullOrEmpty()) {
            mDataList.addAll(data.itemList!!)
        }
        // A full refresh is used because the whole list content was replaced.
        mAdapter.notifyDataSetChanged()
    }


}
