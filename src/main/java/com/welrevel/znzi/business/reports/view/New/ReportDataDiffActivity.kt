/*
 * Shows the score breakdown for one report: the caller packs a source flag, user id, date, score
 * and two descriptions into the Intent, and lazy fields read them back. The header (ring, score,
 * status text and background) is drawn from those Intent values alone. The deduction rows come
 * from a POST to the report-deducted endpoint. On success its item list refills mDataList in place
 * and its data object is kept in dataBean. Tapping a row passes dataBean and that row to one
 * shared detail dialog.
 */
package com.welrevel.znzi.business.reports.view.New

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.reports.adapter.ReportDataDiffAdapter
import com.welrevel.znzi.business.reports.bean.ReportDiffDataBean
import com.welrevel.znzi.business.reports.bean.ReportDiffDataItem
import com.welrevel.znzi.business.reports.dialog.ReportItemDetailsDialogFragment
import com.welrevel.znzi.business.reports.view.weiget.ProgressFractionCircleView
import com.welrevel.znzi.utils.IntentUtils
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.chartUtils.ChartCommonUtils
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.widget.GeneralWebViewActivity

class ReportDataDiffActivity : BaseActivity() {

    /**
     * Each flag is sent as deductedCode and also picks the toolbar title; flags without a title
     * branch, such as pressure or heart, fall back to the sleep title.
     */
    companion object {
        const val SOURCE_FLAG_ALL = "all"
        const val SOURCE_FLAG_SLEEP = "sleep"//睡眠健康评分明细;
        const val SOURCE_FLAG_DAY_REPORT = "day"//日间体征评分明细;
        const val SOURCE_FLAG_DAY_REPORT_NIGHT = "night"//睡眠监测评分明细;
        const val SOURCE_FLAG_PRESSURE = "pressure"
        const val SOURCE_FLAG_HEART = "heart"
        const val SOURCE_FLAG_LIFE = "life"//生活方式评分细则;
        const val SOURCE_FLAG_RESP = "resp"
        private const val KEY_SOURCE_FLAG = "source_flag"
        /**
         * Writes every launch argument under the same keys the lazy fields below read, so a key
         * changed here must also change there.
         */
        fun startActivity(
            baseActivity: BaseActivity,
            sourceFlag: String,
            userId: String,
            reportDate: String,
            fraction: Int,
            smallDes: String?,
            bigDes: String?
        ) {
            val intent = Intent(baseActivity, ReportDataDiffActivity::class.java)
            intent.putExtra(KEY_SOURCE_FLAG, sourceFlag)
            intent.putExtra(Content.userId, userId)
            intent.putExtra("recordDate", reportDate)
            intent.putExtra("fraction", fraction)
            intent.putExtra("smallDes", smallDes)
            intent.putExtra("bigDes", bigDes)
            baseActivity.startActivity(intent)
        }
    }

    /**
     * A missing score defaults to 0, which falls into the lowest colour band in initView.
     */
    private val fraction by lazy { intent.getIntExtra("fraction", 0) }
    private val mSmallDes by lazy { intent.getStringExtra("smallDes") }
    private val mBigDes by lazy { intent.getStringExtra("bigDes") }
    private val mUserId by lazy { intent.getStringExtra(Content.userId) }
    private val mReportDate by lazy { intent.getStringExtra("recordDate") }
    private val mSourceFlag by lazy { intent.getStringExtra(KEY_SOURCE_FLAG) }

    /**
     * The adapter keeps this same list instance, so a response must clear and refill it rather
     * than replace it, and then notify the adapter.
     */
    private val mDataList = mutableListOf<ReportDiffDataItem>()
    private val mAdapter = ReportDataDiffAdapter(mDataList)
    /**
     * One dialog instance is reused for every tap; dataBean stays null until a successful response
     * carries a data object, so earlier taps pass null.
     */
    val mReportItemDetailsDialog by lazy { ReportItemDetailsDialogFragment() }
    var dataBean: ReportDiffDataBean.ReportDiffData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The overridden hooks below look views up by id, so the layout has to be set before
        // setInit.
        setContentView(R.layout.activity_report_data_diff)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun setListener() {
        super.setListener()
        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }

        //右边点击按钮
        findViewById<ImageView>(R.id.rightImg)?.visibility = View.VISIBLE
        // The right icon is made visible here and opens the scoring-system page in the general web
        // view, passing the title and the page address in a Bundle.
        findViewById<ImageView>(R.id.rightImg)?.setOnClickListener {
            val bundle = Bundle()
            bundle.putString(Content.tittle, "睡眠健康评分体系")
            bundle.putString(
                "url",
                "http://health.example:18778/appService/views/publicDoc/SleepHealthEvaluationSystem.html"
            )
            IntentUtils.getDefault().startActivity(this, GeneralWebViewActivity::class.java, bundle)
        }

        // A null flag also takes the else branch and gets the sleep title.
        findViewById<ScrollTextView>(R.id.centerText).text =
            when (mSourceFlag) {
                SOURCE_FLAG_SLEEP -> "睡眠健康评分明细"
                SOURCE_FLAG_DAY_REPORT -> "日间体征评分明细"
                SOURCE_FLAG_DAY_REPORT_NIGHT -> "睡眠监测评分明细"
                SOURCE_FLAG_LIFE -> "生活方式评分细则"
                else -> "睡眠健康评分明细"
            }
        // The content is refreshed on every tap, but showNow runs only while the fragment is not
        // added, because adding a fragment that is already added would throw.
        mAdapter.onItemClickListener = {
            mReportItemDetailsDialog.setUIContent(dataBean, it)
            if (!mReportItemDetailsDialog.isAdded) {
                mReportItemDetailsDialog.showNow(
                    supportFragmentManager,
                    "ReportItemDetailsDialogFragment"
                )
            }
        }
    }

    override fun initView() {
        super.initView()
        findViewById<RecyclerView>(R.id.rvList).apply {
            // Returning false from canScrollVertically stops the RecyclerView from scrolling
            // vertically on its own.
            layoutManager = object : LinearLayoutManager(this@ReportDataDiffActivity) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }.apply { orientation = LinearLayoutManager.VERTICAL }
        }
        findViewById<RecyclerView>(R.id.rvList).adapter = mAdapter
        val color: Int
        // Picks the background image and colour by band: exactly 100 gives band 1, 85–99 band 2,
        // 70–84 band 3 and 50–69 band 4. Anything else, including values above 100 or below 50,
        // gives band 5; for example, 72 selects fraction_status_3 with scoreColor3.
        when (fraction) {
            100 -> {
                findViewById<ImageView>(R.id.ivStatusBg).setImageResource(R.drawable.fraction_status_1)
                color = ChartCommonUtils.scoreColor1
            }
            in 85..99 -> {
                findViewById<ImageView>(R.id.ivStatusBg).setImageResource(R.drawable.fraction_status_2)
                color = ChartCommonUtils.scoreColor2
            }
            in 70..84 -> {
                findViewById<ImageView>(R.id.ivStatusBg).setImageResource(R.drawable.fraction_status_3)
                color = ChartCommonUtils.scoreColor3
            }
            in 50..69 -> {
                findViewById<ImageView>(R.id.ivStatusBg).setImageResource(R.drawable.fraction_status_4)
                color = ChartCommonUtils.scoreColor4
            }
            else -> {
                findViewById<ImageView>(R.id.ivStatusBg).setImageResource(R.drawable.fraction_status_5)
                color = ChartCommonUtils.scoreColor5
            }
        }
        findViewById<ProgressFractionCircleView>(R.id.pfcv).setCircleWidth(
            resources.getDimension(R.dimen.size3))
        findViewById<ProgressFractionCircleView>(R.id.pfcv).setDrawColor(color)
        // The ring takes a share of 1, so a score of 85 draws 0.85 of the circle.
        findViewById<ProgressFractionCircleView>(R.id.pfcv).setPercentage(fraction.toFloat() / 100)
        findViewById<TextView>(R.id.tvFraction).text = fraction.toString()
        findViewById<TextView>(R.id.tvFraction).setTextColor(color)
        findViewById<TextView>(R.id.tvFractionUnit).setTextColor(color)
        val tvStatus = findViewById<TextView>(R.id.tvStatus)
        // A null or empty short description hides the status line entirely instead of leaving an
        // empty gap.
        if (mSmallDes.isNullOrEmpty()) tvStatus.visibility = View.GONE
        else {
            tvStatus.visibility = View.VISIBLE
            tvStatus.text = mSmallDes
            tvStatus.setTextColor(color)
        }
        // A null or empty long description is replaced by the placeholder text.
        findViewById<TextView>(R.id.tvDes).text =
            if (mBigDes.isNullOrEmpty()) "暂无描述" else mBigDes
    }

    override fun initData() {
        super.initData()
        requestDate()
    }

    /**
     * Shows the loading indicator and posts userId, reportDate and the source flag as
     * deductedCode. Both callbacks dismiss the indicator, so no exit path leaves it showing.
     */
    private fun requestDate() {
        showLoding()
        val params: MutableMap<String, Any?> = HashMap()
        params["userId"] = mUserId
        params["reportDate"] = mReportDate
        params["deductedCode"] = mSourceFlag
        MyOkHttp.get().postJsonD(
            BaseUrl.getReportDeducted,
            params,
            object : MyGsonResponseHandler<ReportDiffDataBean>() {
                override fun onSuccess(statusCode: Int, response: ReportDiffDataBean) {
                    dismissLoding()
                    Log.i("", "接口调用 " + Utils.logFormatJson(Gson().toJson(response), ReportDiffDataBean::class.java.toString()))
                    // Only code "0" updates the list; any other code shows the server's msg and
                    // leaves the current rows and dataBean unchanged.
                    if (response.code == "0") {
                        // Clearing first drops stale rows. If data or itemList is null the list
                        // ends up empty, and a null data also keeps the previous dataBean.
                        mDataList.clear()
                        response.data?.let {
                            dataBean = it
                            it.itemList?.let { list ->
                                mDataList.addAll(list)
                            }
                        }

                        // The whole list may have changed, so the adapter is told to rebind every
                        // row.
                        mAdapter.notifyDataSetChanged()
                    } else {
                        ToastUtils.showShort(this@ReportDataDiffActivity, response.msg)
                    }
                }

                // A transport or parse failure only shows the error text; the rows on screen are
                // kept.
                override fun onFailure(statusCode: Int, error_msg: String?) {
                    dismissLoding()
                    ToastUtils.showShort(this@ReportDataDiffActivity, error_msg)
                }
            }
        )
    }
}
