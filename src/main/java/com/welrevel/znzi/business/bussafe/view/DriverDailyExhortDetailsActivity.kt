/*
 * Shows one daily advice record for a driver and lets a user with permission confirm it by
 * signing. initData fetches the record and hands it to parseData, which fills the header views and
 * rebuilds mData, the list the adapter shows, with a bus-number row added last; it then requests
 * health labels for the record's receiver. The confirm button opens DriverSignActivity with flag
 * "normal", and the signed result comes back through EventBus into onEventReceive. uploadInfo then
 * runs save and, only if that succeeds, upLoadImg, before posting a refresh event and finishing;
 * mId, mData, mAdapter and mCurrentChecker are the state these steps share.
 */
package com.welrevel.znzi.business.bussafe.view

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.HttpResult
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.Common.view.WebViewActivity
import com.welrevel.znzi.business.Home.bean.HealthyRecordBean
import com.welrevel.znzi.business.bussafe.adapter.DriverDailyExhortAdapter
import com.welrevel.znzi.business.bussafe.bean.DailyAdviceModel
import com.welrevel.znzi.business.bussafe.bean.FangYiModel
import com.welrevel.znzi.business.bussafe.bean.HealthLableBean
import com.welrevel.znzi.business.bussafe.bean.UserManager
import com.welrevel.znzi.business.bussafe.bean.UserSuggestList
import com.welrevel.znzi.business.bussafe.help.formatHealthLabelTrend
import com.welrevel.znzi.business.bussafe.help.setDriverBasicInfo
import com.welrevel.znzi.business.bussafe.help.setDriverOverviewInfo
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.handleResponse
import com.welrevel.znzi.utils.ktx.maybeEmpty
import com.welrevel.znzi.view.ScrollTextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 司机日常叮嘱界面
 */
class DriverDailyExhortDetailsActivity : BaseActivity() {
    /**
     * Record id from the launching intent, or "" when absent; it is sent as "id" to getDailyAdvice
     * and save, and as "dailyId" to upLoadImg.
     */
    private val mId: String by lazy {
        intent.getStringExtra(Content.id) ?: ""
    }
    /**
     * Defaults to false; when true, initView hides the personal info block.
     */
    private val isDriverRole: Boolean by lazy {
        intent.getBooleanExtra("isDriverRole", false)
    }

    /**
     * Passed to the adapter and rebuilt by parseData; save reads each entry back to build the
     * confirmation request, so edits made in the list travel through this list.
     */
    private val mData = mutableListOf<FangYiModel>()
    private val mAdapter by lazy {
        DriverDailyExhortAdapter(mData,this@DriverDailyExhortDetailsActivity)
    }
    /**
     * Set by parseData only when a userManager entry matches the record's checkerId; save sends
     * its id, or "" while it is still null.
     */
    private var mCurrentChecker: UserManager? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_daily_exhort)
        setInit()
        // Registration pairs with the unregister in onDestroy, so sign results are only received
        // while this screen exists.
        EventBus.getDefault().register(this)

    }

    /**
     * Delivered on the main thread; only events whose requestFlag is "normal" are handled, which
     * is the flag setListener passes when it opens the sign screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceive(msg: DriverSignActivity.MessageIdentify) {
        if (msg.requestFlag == "normal") {

            with(msg.valueType) {
                // Maps valueType to the upload type: 1 gives "1", 2 gives "2", and any other
                // value, e.g. 3, uploads an empty type.
                uploadInfo(when (this) {
                    1 -> "1"
                    2 -> "2"
                    else -> ""
                }, msg.value)
            }
        }


    }




    /**
     * Two requests run in order: the form is saved first and the signature is uploaded only after
     * save reports code "0". If either one fails, a toast is shown and the screen stays open.
     */
    private fun uploadInfo(type: String,data: String) {
        save {
            upLoadImg(type,data) {
                EventBus.getDefault().post(DriverDailyAdviceFragment.MessageRefresh())
                finish()
            }
        }
    }

    /**
     * Flattens every list item into a string map keyed by its fieldKey; items sharing a key
     * overwrite earlier ones, and the bus-number row lands under "bus_number".
     */
    private fun save(onSuccess: () -> Unit) {
        showLoding()
        val map = hashMapOf<String, String>()
        mData.forEach {
            // The body-temperature item also adds a time field: its own dateTime if set, otherwise
            // the current time as 14 digits (year through seconds).
            if (it.fieldKey == "bodyTemperatureOne") {
                if (it.dateTime.isNullOrEmpty()) {
                    SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).apply {
                        map["bodyTemperatureOneTime"] = format(Date())
                    }
                } else {
                    it.dateTime?.let {tt-> map["bodyTemperatureOneTime"] = tt }
                }
            }

            // Items with a null fieldKey are skipped here, after any temperature time has already
            // been added.
            map[it.fieldKey ?: return@forEach] =
                if (it.type == "2") {
                    it.value.isNullOrEmpty()
                        .let { isEmpty ->
                            if (isEmpty) {
                                mAdapter.mTiWen?.ifEmpty { "36.5" }
                            }else
                                it.value
                        } ?: "36.5"
                }
                else
                it.value ?: ""
        }
        map["userId"] = GlobalApp.getInstance().userid ?: ""
        map["id"] = mId
        // carNumber is only added when the typed bus number is not blank; otherwise the key is
        // left out of the map.
        mAdapter.inputBusNumber?.takeIf { it.isNotBlank() }?.let {
            map["carNumber"] = it
        }
        map["checkerId"] = mCurrentChecker?.id ?: ""
        map["remarks"] = "1"
        MyOkHttp.get()
            .postJsonD(BaseUrl.dailyReminderConfirmation, map, object :
                MyGsonResponseHandler<HttpResult<Unit>>() {
                override fun onSuccess(statusCode: Int, response: HttpResult<Unit>) {
                    dismissLoding()
                    // Only code "0" counts as success; any other code shows the server's msg.
                    // Loading is dismissed on every path.
                    if (response.code == "0") {
                        onSuccess()
                    } else {
                        ToastUtils.showShort(
                            this@DriverDailyExhortDetailsActivity,
                            response.msg
                        )
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    dismissLoding()
                    ToastUtils.showShort(this@DriverDailyExhortDetailsActivity, error_msg)
                }
            })
    }

    /**
     * Sends the signature value from the sign event as "image", with today's date as yyyyMMdd and
     * the type chosen in onEventReceive; abnormalId, adviceType and isApp are fixed.
     */
    private fun upLoadImg(type: String,url: String,onSuccess: () -> Unit) {
        showLoding()
        val map = hashMapOf<String, String>().apply {
            put("userId", GlobalApp.getInstance().userid)
            put("date", SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date()))
            put("type", type)
            put(
                "image",url
            )
            put("dailyId", mId)
            put("abnormalId", "")
            put("adviceType", "1")
            put("isApp", "0")


        }

        MyOkHttp.get()
            .postJsonD(BaseUrl.signatureAdvice, map, object : MyGsonResponseHandler<HttpResult<Unit>>() {
                override fun onSuccess(statusCode: Int, response: HttpResult<Unit>) {
                    dismissLoding()
                    if (response.code == "0") {
                        Toast.makeText(
                            this@DriverDailyExhortDetailsActivity,
                            "保存成功",
                            Toast.LENGTH_SHORT
                        ).show()
                        // Runs after the success toast, which lets uploadInfo post the refresh
                        // event and close the screen.
                        onSuccess()
                    } else {
                        Toast.makeText(
                            this@DriverDailyExhortDetailsActivity,
                            response.msg,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    dismissLoding()
                    Toast.makeText(
                        this@DriverDailyExhortDetailsActivity,
                        error_msg,
                        Toast.LENGTH_SHORT
                    ).show()
                }

            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops delivery of sign events once the activity is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar))
            .keyboardEnable(true)//软键盘模式为ADJUST_RESIZE
            .init()
    }

    override fun initView() {
        super.initView()
        findViewById<ScrollTextView>(R.id.centerTextTop).text = "日常叮嘱"
        // Role-dependent layout: when isDriverRole is true, the personal info block is removed
        // from view.
        if (isDriverRole) {
            findViewById<LinearLayout>(R.id.llPersonInfoRely)?.visibility = View.GONE
        }
        // The advice items are shown as a vertical list backed by mAdapter.
        findViewById<RecyclerView>(R.id.rvStatus).layoutManager =
            LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }
        findViewById<RecyclerView>(R.id.rvStatus).adapter = mAdapter
    }

    override fun setListener() {
        super.setListener()
        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }
        findViewById<Button>(R.id.btnConfirmAdvice).setOnClickListener {
            // The signing result does not return here; it arrives later as a MessageIdentify event
            // handled by onEventReceive.
            DriverSignActivity.startActivity(this, "normal")
        }
    }

    /**
     * Loads the record by mId. Only a response with code "0" and non-null data reaches parseData
     * and the health-label request; any other code just dismisses loading, with no message.
     */
    override fun initData() {
        super.initData()
        showLoding()
        MyOkHttp.get()
            .postJsonD(BaseUrl.getDailyAdvice, hashMapOf("id" to mId), object :
                MyGsonResponseHandler<HttpResult<DailyAdviceModel>>() {
                override fun onSuccess(statusCode: Int, response: HttpResult<DailyAdviceModel>) {
                    dismissLoding()
                    if (response.code == "0" && response.data != null) {
                        parseData(response.data!!)
                        requestHealthLableData(response.data!!)
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    dismissLoding()
                    Toast.makeText(
                        this@DriverDailyExhortDetailsActivity,
                        error_msg,
                        Toast.LENGTH_SHORT
                    ).show()
                }

            })
    }

    /**
     * Builds the extra row that holds the bus number. Its prompt text depends on whether editing
     * is allowed, and both its type and fieldKey are "bus_number".
     */
    private fun getBusNumberItem(carNumber: String?, canEdit: Boolean): FangYiModel = FangYiModel().apply {
        desc = Utils.replaceUserRole(if (canEdit) "请输入车号" else "车号")
        value = carNumber ?: ""
        type = "bus_number"
        fieldKey = "bus_number"
    }

    private fun parseData(response: DailyAdviceModel) {
        findViewById<TextView>(R.id.tvAdviceDesc).text = response.busDailyRecord?.contentDesc
        findViewById<TextView>(R.id.tvAdviceAdminName).text =
            response.userManager?.find { it.id == response.busDailyRecord?.checkerId }?.also { mCurrentChecker = it }?.userName
        // Editing is enabled only for signatureStatus "1"; the same status, together with operate
        // permission, reveals the confirm button below.
        mAdapter.mCanEdit = response.busDailyRecord?.signatureStatus == "1"
        mData.clear()
        response.list?.let { mData.addAll(it) }
        // The bus-number row is always added after the server's items, so it is always the last
        // row.
        mData.add(getBusNumberItem(response.busDailyRecord?.carNumber, mAdapter.mCanEdit))
        mAdapter.notifyDataSetChanged()
        if (response.busDailyRecord?.signatureStatus == "1" && GlobalApp.getInstance().isHaveOperatePermission)
            findViewById<Button>(R.id.btnConfirmAdvice).visibility = View.VISIBLE
        // Status "2" or "3" means the record has been handled, so the sign time and sign type are
        // shown.
        if (response.busDailyRecord?.signatureStatus == "2" || response.busDailyRecord?.signatureStatus == "3") {
            findViewById<LinearLayout>(R.id.llSignInfo).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvSignTime).text = response.busDailyRecord?.signatureTime?.let {
                // The first 12 characters are read as YYYYMMDDhhmm and shown as "YYYY.MM.DD
                // hh:mm". A shorter string shows "", and a null time sets null text.
                if (it.length >= 12)
                    "${it.substring(0, 4)}.${it.substring(4, 6)}.${it.substring(6, 8)}  ${
                        it.substring(
                            8,
                            10
                        )
                    }:${it.substring(10, 12)}"
                else
                    ""
            }
            // Status "3" overrides signatureType and shows a stop label, whose wording depends on
            // Utils.isBusRole; otherwise signatureType "1" or "2" chooses the confirmation label.
            findViewById<TextView>(R.id.tvSignType).text = if (response.busDailyRecord?.signatureStatus == "3") {
                if (Utils.isBusRole()) "已停止上车" else "已停止作业"
            } else {
                when (response.busDailyRecord?.signatureType) {
                    "1" -> "已签字确认"
                    "2" -> "已面部识别确认"
                    else -> "未知状态"
                }
            }
        }
        // Only a createTime longer than 8 characters is used, so a string of exactly 8 is skipped.
        // Its first 8 characters are shown as YYYY~MM~DD in the subtitle.
        response.busDailyRecord?.createTime?.takeIf { it.length > 8 }?.let { createTime ->
            findViewById<ScrollTextView>(R.id.centerTextBottom).text =
                "${createTime.substring(0, 4)}~${createTime.substring(4, 6)}~${createTime.substring(6, 8)}"
        }
        // With no user object the overview and basic-info texts keep whatever the layout already
        // holds.
        response.user?.let {
            findViewById<TextView>(R.id.tvDriverOverviewInfo).setDriverOverviewInfo(
                it.userName.maybeEmpty(),
                it.officeName.maybeEmpty(),
                it.userPhone.maybeEmpty()
            )
            findViewById<TextView>(R.id.tvDriverBasicInfo).setDriverBasicInfo(
               it.userSex.maybeEmpty(),
                it.userAge.maybeEmpty(),
                it.userHeight.maybeEmpty(),
                it.userWeight.maybeEmpty(),
                it.bmi.maybeEmpty()
            )
        }
    }

    // 请求健康标签数据
    private fun requestHealthLableData(data: DailyAdviceModel) {
        showLoding()
        // Health labels are requested for the record's receiverId, not for the logged-in user.
        val hashMap = hashMapOf(Content.userId to data.busDailyRecord!!.receiverId)
        MyOkHttp.get().postJsonD(BaseUrl.getHealthLable, hashMap,
            object : MyGsonResponseHandler<HealthLableBean>() {
                override fun onSuccess(statusCode: Int, response: HealthLableBean) {
                    dismissLoding()
                    handleHealthLableResponseData(response)
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    dismissLoding()
                    error_msg?.let {
                        ToastUtils.showShort(ResourceCompat.getAppContext(), it)
                    }
                }
            })
    }

    // 请求健康标签成功返回结果
    private fun handleHealthLableResponseData(response: HealthLableBean){
        // The check lambda returns true only when the response code is non-blank and equals "0";
        // the second lambda then updates the health views.
        handleResponse(response,
            {data->
                if (data.code.isNullOrBlank()) return@handleResponse false
                // 业务逻辑处理
                data.code == "0"
            },{
                // 成功
                if (response.data!=null&& response.data?.isNotEmpty() == true){
                    findViewById<LinearLayout>(R.id.healthLable).visibility = View.VISIBLE
                    showHealthLableToView(response)
                }else{
                    findViewById<LinearLayout>(R.id.healthLable).visibility = View.GONE
                }
                // Each link is visible only when its URL is non-empty and opens that URL in
                // WebViewActivity with a fixed title; the portrait link works the same way.
                if (response.healthPortraitUrl!=null && response.healthPortraitUrl?.isNotEmpty() == true){
                    findViewById<TextView>(R.id.tvHealthRecord).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvHealthRecord).setOnClickListener {
                        WebViewActivity.startWeb(
                            this,
                            "健康画像",
                            response.healthPortraitUrl
                        )
                    }
                }else{
                    findViewById<TextView>(R.id.tvHealthRecord).visibility = View.GONE
                }
                if (response.occArchivesUrl!=null && response.occArchivesUrl?.isNotEmpty() == true){
                    findViewById<TextView>(R.id.tvPersonalFiles).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvPersonalFiles).setOnClickListener {
                        WebViewActivity.startWeb(
                            this,
                            "个人职业档案",
                            response.occArchivesUrl
                        )
                    }
                }else{
                    findViewById<TextView>(R.id.tvPersonalFiles).visibility = View.GONE
                }
            },null,errorOrNull = { bean,msg->
                if (bean?.msg == null) {
                    // The toast uses msg only when the bean, or its msg, is null.
                    ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                }

            }
        )
    }
    // 显示健康标签视图
    fun showHealthLableToView(data: HealthLableBean){
        val flowLayout: TagFlowLayout = findViewById(R.id.flowLayout)
        // Builds one tag view for each entry in userSuggestList.
        flowLayout.adapter = object : TagAdapter<UserSuggestList>(data.userSuggestList) {
            override fun getView(parent: FlowLayout?, position: Int, t: UserSuggestList?): View {
                var tvBadgeColor: Int
                var tvBgColor: Int

                // Colors start from the first dangerColors pair (first is background, second is
                // text and stroke). If HealthyRecordBean has a "1" entry, they are replaced by it,
                // so every tag gets the same colors whatever its position.
                tvBadgeColor = UserSuggestList.dangerColors.values.first().second
                tvBgColor = UserSuggestList.dangerColors.values.first().first

                val item1 = HealthyRecordBean.DataBean.dangerColors["1"]
                item1?.let {
                    tvBadgeColor = it.second
                    tvBgColor = it.first
                }

                val tv = TextView(this@DriverDailyExhortDetailsActivity)
                t?.let {
                    // Text comes from formatHealthLabelTrend using the trend and value; a null
                    // item leaves the tag without text.
                    tv.formatHealthLabelTrend(
                        it.suggestTrend,
                        it.suggestValue
                    )
                }
                // getDimension already returns pixels, so the size is set in PX to avoid scaling
                // it a second time.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.size12))
                val padding = resources.getDimensionPixelSize(R.dimen.size12)
                val paddingY = resources.getDimensionPixelSize(R.dimen.size3)
                tv.setPadding(padding, paddingY, padding, paddingY)
                // Rounded rectangle filled with the background color and outlined in the text
                // color.
                val drawable = GradientDrawable()
                tv.setTextColor(tvBadgeColor)
                drawable.shape = GradientDrawable.RECTANGLE
                drawable.setColor(tvBgColor)
                drawable.cornerRadius = resources.getDimension(R.dimen.size14)
                drawable.setStroke(resources.getDimensionPixelSize(R.dimen.size1), tvBadgeColor)
                tv.background = drawable
                return tv
            }
        }

    }
}
