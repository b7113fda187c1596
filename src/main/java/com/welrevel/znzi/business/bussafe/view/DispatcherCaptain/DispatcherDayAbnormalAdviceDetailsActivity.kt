/*
 * Shows one daily abnormal-advice record for a driver, looked up by an id passed in the launching
 * intent. The id is posted to the advice endpoint, and the returned record, kept in
 * adviceInfoData, fills the toolbar date, the driver overview and basic-info text, and a list of
 * abnormal data rows; each row's chart button opens a ChartDialog. When that record has a userId,
 * a second request fetches health labels, shown as colored tags in a flow layout, plus a
 * personal-file link when a URL comes back. The health request is chained after a successful
 * advice response, so it never runs on its own.
 */
package com.welrevel.znzi.business.bussafe.view.DispatcherCaptain

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.Common.view.WebViewActivity
import com.welrevel.znzi.business.bussafe.adapter.AbnormalInfoListAdapter
import com.welrevel.znzi.business.bussafe.bean.AbnormalAdviceInfoWeekBean
import com.welrevel.znzi.business.bussafe.bean.BusAbnormalDataListBean
import com.welrevel.znzi.business.bussafe.bean.HealthLableBean
import com.welrevel.znzi.business.bussafe.bean.UserSuggestList
import com.welrevel.znzi.business.bussafe.help.formatHealthLabelTrend
import com.welrevel.znzi.business.bussafe.help.setDriverBasicInfo
import com.welrevel.znzi.business.bussafe.help.setDriverOverviewInfo
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.getString
import com.welrevel.znzi.utils.ktx.handleResponse
import com.welrevel.znzi.utils.ktx.inflaterLayoutWithRoot
import com.welrevel.znzi.utils.ktx.load
import com.welrevel.znzi.utils.ktx.maybeEmpty
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration
import com.welrevel.znzi.widget.ChartDialog
import kotlin.LazyThreadSafetyMode
import com.welrevel.znzi.utils.ktx.CommonUtil

//每日异常建议
class DispatcherDayAbnormalAdviceDetailsActivity : BaseActivity() {
    companion object {
        /**
         * The id is stored under the key "abnormalAdviceId", the same key the abnormalAdviceId
         * property reads back, so the two strings must change together.
         */
        fun start(context: FragmentActivity, abnormalAdviceId: String) {
            context.startActivity(
                SimpleIntent.createIntent(
                    context,
                    DispatcherDayAbnormalAdviceDetailsActivity::class.java,
                    "abnormalAdviceId" to abnormalAdviceId
                )
            )
        }
    }

    /**
     * Read from the intent on first use, which happens when requestAdviceInfoData builds its
     * parameters.
     */
    private val abnormalAdviceId by lazy {
        intent.getString("abnormalAdviceId")
    }

    /**
     * Stays null until a response passes the success check; showInfoDataToView does nothing while
     * it is null.
     */
    private var adviceInfoData: AbnormalAdviceInfoWeekBean.DataBean.BusSummaryRecordBean? = null
    /**
     * Passed to the adapter as its initial, empty list.
     */
    private val data: MutableList<BusAbnormalDataListBean> by lazy(LazyThreadSafetyMode.NONE) { ArrayList() }
    /**
     * Whichever of initList or showInfoDataToView touches this first creates it, so both share one
     * instance. LazyThreadSafetyMode.NONE skips locking, so first access must not race across
     * threads. Tapping tvShowChart in a row opens a ChartDialog with that row's dataUrl and
     * dataTitle.
     */
    private val abnormalAdviceAdapter by lazy(LazyThreadSafetyMode.NONE) {
        AbnormalInfoListAdapter(data).apply {
            addChildClickViewIds(R.id.tvShowChart)
            setOnItemChildClickListener { _, _, index ->
                val dialog = ChartDialog(this@DispatcherDayAbnormalAdviceDetailsActivity)
                dialog.getData(data[index].dataUrl, data[index].dataTitle)
                dialog.show()
            }
        }
    }

    /**
     * Inflated with the list RecyclerView as context and root, then given the no-device image and
     * the current_no_data text. Each ?. step is skipped when its lookup yields null.
     */
    private val emptyView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<RecyclerView>(R.id.flAbnormalAdviceStatus).let { recyclerView ->
            CommonUtil.inflaterLayoutWithRoot(
                recyclerView?.context, recyclerView,
                R.layout.layout_empt_view
            )?.apply {
                findViewById<ImageView>(R.id.iv_empty)?.let {
                    it.load(
                        ContextCompat.getDrawable(
                            ResourceCompat.getAppContext(),
                            R.drawable.icon_no_device_new
                        )
                    )
                }
                findViewById<TextView>(R.id.empty_tip_tv)?.apply {
                    text = ResourceCompat.getResources().getString(R.string.current_no_data)
                }
            }
        }
    }


    /**
     * The layout is set before setInit so that findViewById lookups during setup can resolve.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dispatcher_day_abnormal_advice_details)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // titleBar makes ImmersionBar offset the toolbar so the status bar does not cover it.
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun initView() {
        findViewById<ScrollTextView>(R.id.centerTextTop)?.text = "每日异常"

        // The request is sent before initList runs; because the adapter is lazy, the response and
        // the list still share one instance either way.
        requestAdviceInfoData()
        initList()
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener {
            finish()
        }
    }

    private fun requestAdviceInfoData() {
        showLoding()
        // Sends the record id under Content.id, along with the fixed fields version "2" and system
        // "android".
        val params = hashMapOf(
            Content.id to abnormalAdviceId,
            "version" to "2",
            "system" to "android"
        )
        MyOkHttp.get().postJsonD(
            BaseUrl.getBusSummaryAdviceById,
            params,
            object : MyGsonResponseHandler<AbnormalAdviceInfoWeekBean>() {
                // Both callbacks dismiss the loading indicator opened at the start, so it closes
                // whether the request succeeds or fails.
                override fun onSuccess(statusCode: Int, response: AbnormalAdviceInfoWeekBean) {
                    dismissLoding()
                    handleAdviceInfoResponseData(response)
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    dismissLoding()
                    // A null error message produces no toast.
                    error_msg?.let { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
                }
            }
        )
    }

    private fun handleAdviceInfoResponseData(response: AbnormalAdviceInfoWeekBean) {
        // Only a code of exactly "0" counts as success. For example, code "1" or a null code goes
        // to errorOrNull, which shows errorMsg only when the response carries no msg of its own.
        response.handleResponse(
            successCondition = { !it.code.isNullOrBlank() && it.code == "0" },
            success = {
                adviceInfoData = it.data.busSummaryRecord
                showInfoDataToView()

                adviceInfoData?.userId?.let {
                    // Health labels are requested only after the record has been stored and drawn,
                    // and only when it has a userId.
                    requestHealthLabelData(it)
                }
            },
            errorOrNull = { bean, errorMsg ->
                if (bean?.msg == null) {
                    ToastUtils.showShort(ResourceCompat.getAppContext(), errorMsg)
                }
            }
        )
    }

    /**
     * The date comes from beginDate formatted as yyyy-MM-dd; if beginDate is null, an empty string
     * is passed instead.
     */
    private fun showInfoDataToView() {
        adviceInfoData?.let { adviceInfo ->

            findViewById<ScrollTextView>(R.id.centerTextBottom)?.text =
                DateSwitchUtils.getStandardDateByLongByCustom(this, adviceInfo.beginDate.orEmpty(), "yyyy-MM-dd")

            // Missing name, office or mobile values go through maybeEmpty rather than being passed
            // as null.
            findViewById<TextView>(R.id.tvDriverOverviewInfo).setDriverOverviewInfo(
                adviceInfo.name.maybeEmpty(),
                adviceInfo.officeName.maybeEmpty(),
                adviceInfo.mobile.maybeEmpty()
            )
            // Only gender "1" shows 男; any other value, including null, shows 女.
            findViewById<TextView>(R.id.tvDriverBasicInfo).setDriverBasicInfo(
                if (adviceInfo.gender == "1") "男" else "女",
                adviceInfo.age.maybeEmpty(),
                adviceInfo.height.maybeEmpty(),
                adviceInfo.weight.maybeEmpty(),
                adviceInfo.bmi.maybeEmpty()
            )

            // Empty and null row lists are both passed as null, so the adapter ends up with no
            // rows and the empty view set in initList can show.
            abnormalAdviceAdapter.run {
                adviceInfo.busAbnormalDataList.let {
                    if (it.isNullOrEmpty()) {
                        setList(null)
                    } else {
                        setList(it)
                    }
                }
            }
        }
    }

    private fun initList() {
        // If the RecyclerView is missing from the layout, the whole setup, including the empty
        // view, is skipped.
        findViewById<RecyclerView>(R.id.flAbnormalAdviceStatus)?.run {
            layoutManager = LinearLayoutManager(this@DispatcherDayAbnormalAdviceDetailsActivity)
            addItemDecoration(
                LineItemDecoration(
                    this@DispatcherDayAbnormalAdviceDetailsActivity,
                    1,
                    0,
                    true
                )
            )
            adapter = abnormalAdviceAdapter

            // The empty view is attached only when inflation produced a view.
            emptyView?.let { abnormalAdviceAdapter.setEmptyView(it) }
        }
    }

    /*-------------------------------------健康标签---------------------------------------------*/
    private fun requestHealthLabelData(driverUserId: String) {
        // Keyed by the driver's userId. No loading indicator is shown, and a failure only shows a
        // toast when a message is present.
        val params = hashMapOf(
            Content.userId to driverUserId
        )
        MyOkHttp.get().postJsonD(
            BaseUrl.getHealthLable,
            params,
            object : MyGsonResponseHandler<HealthLableBean>() {
                override fun onSuccess(statusCode: Int, response: HealthLableBean) {
                    handleHealthLabelResponseData(response)
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    error_msg?.let {
                        ToastUtils.showShort(ResourceCompat.getAppContext(), it)
                    }
                }
            }
        )
    }

    private fun handleHealthLabelResponseData(response: HealthLableBean) {
        // Same success rule as the advice response: code must equal "0".
        response.handleResponse(
            successCondition = { !it.code.isNullOrBlank() && it.code == "0" },
            success = {
                val userSuggestList = it.userSuggestList
                if (!userSuggestList.isNullOrEmpty()) {
                    // The health card is visible only when at least one suggestion came back;
                    // otherwise it is set to GONE, so a stale card does not stay on screen.
                    findViewById<CardView>(R.id.healthLableCard).visibility = View.VISIBLE
                    showHealthLabelToView(userSuggestList)
                } else {
                    findViewById<CardView>(R.id.healthLableCard).visibility = View.GONE
                }
                val url = it.occArchivesUrl
                if (!url.isNullOrEmpty()) {
                    // The link and its click handler are set only for a non-empty URL. A click
                    // opens WebViewActivity titled 个人职业档案 with that URL.
                    findViewById<TextView>(R.id.tvPersonalFiles).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvPersonalFiles).setOnClickListener {
                        WebViewActivity.startWeb(this, "个人职业档案", url)
                    }
                } else {
                    findViewById<TextView>(R.id.tvPersonalFiles).visibility = View.GONE
                }
            },
            errorOrNull = { bean, errorMsg ->
                if (bean?.msg == null) {
                    // A toast appears only when the response has no msg, mirroring the advice
                    // handler.
                    ToastUtils.showShort(ResourceCompat.getAppContext(), errorMsg)
                }
            }
        )
    }

    private fun showHealthLabelToView(userSuggestList: List<UserSuggestList>) {
        // Replacing the adapter rebuilds every tag. Each position gets a new TextView, whose label
        // comes from formatHealthLabelTrend applied to that item's suggestTrend and suggestValue;
        // a null item passes nulls.
        findViewById<TagFlowLayout>(R.id.flowLayoutHealthLabel).adapter = object : TagAdapter<UserSuggestList>(userSuggestList) {
            override fun getView(parent: FlowLayout?, position: Int, bean: UserSuggestList?): View {
                // The pair holds the text color first and the background fill second.
                val color = Pair(
                    Color.parseColor("#c15141"),
                    Color.parseColor("#feeaea")
                )
                return TextView(this@DispatcherDayAbnormalAdviceDetailsActivity).apply {
                    formatHealthLabelTrend(
                        bean?.suggestTrend, bean?.suggestValue
                    )
                    //文字/背景颜色
                    setTextColor(color.first)
                    // COMPLEX_UNIT_PX is used because getDimension already returns pixels; an SP
                    // unit would scale the value a second time.
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        this@DispatcherDayAbnormalAdviceDetailsActivity.resources.getDimension(R.dimen.size12)
                    )
                    // size10 is the horizontal padding and size3 the vertical padding, both as
                    // whole pixels.
                    ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size10).let {
                        ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size3).let { padding ->
                            setPadding(it, padding, it, padding)
                        }
                    }
                    // Each tag gets its own rounded rectangle, so changing one tag's fill does not
                    // affect the others.
                    background = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        setColor(color.second)
                        cornerRadius = ResourceCompat.getResources().getDimension(R.dimen.size12)
                    }
                }
            }
        }
    }
}
