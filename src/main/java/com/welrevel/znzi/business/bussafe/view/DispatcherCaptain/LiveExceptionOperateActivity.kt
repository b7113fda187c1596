/*
 * Shows one driver's abnormal health record for a given date so the current app user can submit an
 * intervention advice for it. On start it binds the MQTT service and loads two things: the record
 * from getAdvice, and the health labels. The record is stored in exInfo and decides which rows are
 * shown, the alcohol chooser and whether the serious-case buttons appear. Submitting first saves
 * the advice through managerSaveAdvice. On success it sends the signature request, publishes
 * status messages on the topic sign/<driverUserId> and updates this driver's entries in
 * GlobalApp's shared data list. Incoming MQTT messages about the same driver close the screen.
 */
package com.welrevel.znzi.business.bussafe.view.DispatcherCaptain

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.IBinder
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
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
import com.welrevel.znzi.base.MyJsonResponseHandler
import com.welrevel.znzi.business.Home.bean.HealthyRecordBean
import com.welrevel.znzi.business.bussafe.bean.AdviceTemplateData
import com.welrevel.znzi.business.bussafe.bean.ExhortBean
import com.welrevel.znzi.business.bussafe.bean.HealthLableBean
import com.welrevel.znzi.business.bussafe.bean.UserSuggestList
import com.welrevel.znzi.business.bussafe.help.formatHealthLabelTrend
import com.welrevel.znzi.business.bussafe.help.handleChooseTemplateResult
import com.welrevel.znzi.business.message.MQTT.IGetMessageCallBack
import com.welrevel.znzi.business.message.MQTT.MQTTService
import com.welrevel.znzi.business.message.bean.MQTTMsgBean
import com.welrevel.znzi.utils.SpanUtils
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.IntentHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.getString
import com.welrevel.znzi.utils.ktx.handleResponse
import com.welrevel.znzi.view.ScrollEditTextView
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.widget.choosewindow.ChooseWindowGroup
import com.welrevel.znzi.widget.choosewindow.GroupChooseWindow
import kotlin.math.roundToInt
import org.json.JSONObject

/**
 * Keeps the loaded record in exInfo and the chosen alcohol code in alcoholMonitor. Both are read
 * when the save request is built, so every submit path needs requestAdviceInfoData to have
 * succeeded first.
 */
class LiveExceptionOperateActivity:BaseActivity() {
    /**
     * Set only by handleAdviceInfoResponseData on a code "0" response and null until then.
     * requestCreateAdvice refuses to submit while it is null.
     */
    var exInfo: ExhortBean.DataBean? = null  //异常详情信息
    /**
     * Assigned in onServiceConnected. Every publish goes through ?., so no message is sent before
     * the service connects.
     */
    private var myBinder: MQTTService.MyBinder? = null 	// Service 的中间人
    /**
     * Sent as alcoholMonitor in the save request. It starts at "0" and changes only when the
     * alcohol chooser returns a pick, not when the record loads.
     */
    var alcoholMonitor: String = "0" //是否超标，超标为1 否则为0
    /**
     * Code-to-label pairs for the alcohol result. The first value is compared with the type "3"
     * item's abnormalValue and the second is the text shown.
     */
    private val mExceedYinJiu = "1" to "超标" //超标
    private val mNoExceedYinJiu = "0" to "未超标" //未超标
    /**
     * Set by the submit click handlers to "2" or "3" and sent as adviceType by signatureAdvice. It
     * stays empty until a submit button is pressed.
     */
    private var adviceType=""//建议类型1普通,2自定义3停运
    /**
     * Read from the launch intent on first access, under the key that start uses. It also forms
     * the MQTT topic sign/<driverUserId>.
     */
    private val driverUserId: String by lazy {//驾驶员ID
        intent.getString("driverUserId")
    }
    /**
     * Expected to begin with an eight-character date part, because requestAdviceInfoData keeps
     * only the first eight characters.
     */
    private val recordDate: String by lazy {//记录时间
        intent.getString("recordDate")
    }

    companion object {
        /**
         * Launches the screen with the two extras the lazy properties read. The parameter spelled
         * recoreDate is stored under the key recordDate.
         */
        fun start(context: FragmentActivity, driverUserId: String,recoreDate: String,) {
            SimpleIntent.createIntent(context, LiveExceptionOperateActivity::class.java,
                "driverUserId" to driverUserId,
                "recordDate" to recoreDate).apply {
                context.startActivity(this)
            }
        }
        /**
         * Text color applied to the blood pressure and temperature rows when they are shown.
         */
        val abNormalColor=Color.parseColor("#E03A50")
    }

    /**
     * Filled by updateAdviceTemplate from the loaded record. The template chooser refuses to open
     * while it is empty.
     */
    private val templateGroupData by lazy {//建议模板数据
        mutableListOf<ChooseWindowGroup>()
    }
    /**
     * Filled only when the user taps the alcohol row after a type "3" item was loaded. It then
     * holds exactly two entries, exceeded and not exceeded.
     */
    private val drinkGroupData by lazy {//是否超标数据
        mutableListOf<ChooseWindowGroup>()
    }
    /**
     * Receives the binder, then registers a callback so that incoming MQTT messages can close this
     * screen.
     */
    private val connection: ServiceConnection = object : ServiceConnection { //连接mqtt服务
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            myBinder = service as MQTTService.MyBinder
            myBinder!!.myService.setIGetMessageCallBack(object : IGetMessageCallBack{
                override fun setMessage(message: String) {
                    val gson = Gson()
                    // Each payload is parsed as MQTTMsgBean, and its data and msgType are then
                    // read without null checks.
                    val mqttMsg = gson.fromJson(message, MQTTMsgBean::class.java)
                    // For a msgType "6" message, every shared-list entry for this screen's driver
                    // that is still in state "1" gets setGQ(true). The check uses this screen's
                    // driver, not the message's driver.
                    for ( data in GlobalApp.getInstance().getmDataList()) {
                        if(data.data.driverId==driverUserId && data.msgType=="1"&& mqttMsg.msgType=="6"){//0.超时未处理 1.需处理 2.已处理(通知) 3.保存（通知）
                            data.data.setGQ(true)
                        }
                    }
                    // Any message whose driverId matches this driver closes the screen, whatever
                    // its msgType.
                    if(mqttMsg.data.driverId==driverUserId) {
                        finish()
                    }
                }
                // The service can also ask the page to close directly through this callback.
                override fun pageFinish() {
                   finish()
                }
            })
        }
        override fun onServiceDisconnected(name: ComponentName) {}
    }
    /**
     * Built lazily, so the header width is read on first use, after layout. The picked template
     * goes to handleChooseTemplateResult together with the label and the advice edit box.
     */
    private val chooseTemplateWindow by lazy {
        GroupChooseWindow(this, findViewById<RelativeLayout>(R.id.rlChooseHeader).width, templateGroupData,
            onGet = {
                handleChooseTemplateResult(findViewById(R.id.tvChooseContent), findViewById(R.id.etAdviceContent), it)
            })
    }//选择建议模板
    /**
     * On a pick it shows the label, stores the code in alcoholMonitor and writes it into the
     * loaded type "3" item, so checkIsSerious sees the new value. A null pick falls back to "0".
     * It then toggles the buttons like onSeriousStatusChange but leaves the advice text alone.
     * Example: picking the exceeded entry ("1") while seriousFlag is "0" makes the case serious
     * and swaps submitNormal for submit and submitStop.
     */
    private val chooseDrinkResultWindow by lazy {
        GroupChooseWindow(this, findViewById<LinearLayout>(R.id.llJiuJingStatus).width, drinkGroupData,
            onGet = {
                findViewById<ScrollTextView>(R.id.tvJiuJingStatus).text = it?.remark
                alcoholMonitor = it?.groupId?:"0"
                val drinkValue=exInfo?.busAbnormalDataList?.find { it.abnormalType == "3" }
                drinkValue?.abnormalValue=it?.groupId?:"0"
                if (checkIsSerious()){
                    // Serious case: the hint and both serious submit buttons are shown, and the
                    // normal button is hidden.
                    findViewById<TextView>(R.id.tvSeriousHint1).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.submit).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.submitStop).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.submitNormal).visibility=View.GONE
                }
                else{
                    // Not serious: only submitNormal stays visible.
                    findViewById<TextView>(R.id.tvSeriousHint1).visibility=View.GONE
                    findViewById<TextView>(R.id.submit).visibility=View.GONE
                    findViewById<TextView>(R.id.submitStop).visibility=View.GONE
                    findViewById<TextView>(R.id.submitNormal).visibility=View.VISIBLE

                }

            })
    }


    /**
     * The current app user. It is sent as adviceUserId, passed to the bound service, and used to
     * request the health labels.
     */
    private val userId: String by lazy {
        GlobalApp.getInstance().getUserid()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_exhort)
        setInit()
    }

    /**
     * Starts both requests and the service binding at once. The two requests run independently,
     * and each shows and dismisses the shared loading dialog.
     */
    override fun initView() {
        findViewById<ScrollTextView>(R.id.centerTextTop)?.text="异常干预"
        requestAdviceInfoData()//获取建议信息
        requestHealthLableData()//健康标签
        startConnectService()//绑定mqtt服务
    }

    /**
     * The alcohol row listener set here is replaced by showInfoDataToView when a type "3" item
     * loads. Until then drinkGroupData is empty, so a tap only shows the not-initialized toast.
     */
    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener {
            // Publishes msgType "0" on the driver's sign topic before leaving, as onBackPressed
            // and the error paths of signatureAdvice also do.
            myBinder?.publish("{\"msgType\":\"0\"}","sign/$driverUserId")
            finish()
        }
        findViewById<RelativeLayout>(R.id.rlChooseHeader)?.setOnClickListener {//建议模板
            showChooseTemplateWindow()
        }
        findViewById<LinearLayout>(R.id.llJiuJingStatus).setOnClickListener {//酒精状态
            showChooseDrinkResultWindow()
        }
        // submit and submitNormal send the same request: adviceStatus "1", adviceFlag "1", and
        // then adviceType "2".
        findViewById<TextView>(R.id.submit).setOnClickListener {//发布建议
            requestCreateAdvice("1",alcoholMonitor,"1")
            // Set after the save request has been started; signatureAdvice reads it when it builds
            // the signature request.
            adviceType="2"
        }
        // Stop advice sends adviceStatus "3" and adviceFlag "0" with adviceType "3".
        // signatureAdvice maps status "3" to MQTT msgType "4".
        findViewById<TextView>(R.id.submitStop).setOnClickListener {//建议停运
            requestCreateAdvice("3",alcoholMonitor,"0")
            adviceType="3"
        }
        findViewById<TextView>(R.id.submitNormal).setOnClickListener {//发布建议
            requestCreateAdvice("1",alcoholMonitor,"1")
            adviceType="2"
        }

    }

    /**
     * Uses the toolbar as the title bar for the immersion bar helper from BaseActivity.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }
    /**
     * BIND_AUTO_CREATE creates the service if it is not running. The binding is released in
     * onDestroy.
     */
    private fun startConnectService() {  //绑定mqtt服务
        val it = Intent(this, MQTTService::class.java)
        it.putExtra(Content.userId, userId)
        bindService(it, connection, BIND_AUTO_CREATE)
    }


    /**
     * 获取建议数据
     * */
    private fun requestAdviceInfoData() {
        showLoding()
        // Keeps only the first eight characters of recordDate, so a shorter value makes substring
        // throw. Example: a 14-character value with a time part is cut to its first 8 characters.
        val newRecordDate=recordDate.substring(0,8)//只需要日期不需要时分秒
        // The record is selected by the driver's ID, not by the current user's ID.
        val map = hashMapOf(Content.userId to driverUserId,"recordDate" to newRecordDate)
        // On HTTP success the dialog closes and the body is checked. On failure the error text, if
        // any, is toasted.
        MyOkHttp.get().postJsonD(BaseUrl.getAdvice, map, object :MyGsonResponseHandler<ExhortBean>(){
            override fun onSuccess(statusCode: Int, response: ExhortBean) {
                dismissLoding()
                handleAdviceInfoResponseData(response)
            }
            override fun onFailure(statusCode: Int, error_msg: String?) {
                dismissLoding()
                error_msg?.let {
                    ToastUtils.showShort(ResourceCompat.getAppContext(),
                        it
                    )
                }
            }
        })
    }

    /**
     * 处理返回数据
     * */
    private fun handleAdviceInfoResponseData(response: ExhortBean) {
        // Only code "0" counts as success; the data is stored in exInfo before rendering.
        // Otherwise the default message is toasted only when the body carries no msg, so a
        // non-null msg gives no toast here.
        response.handleResponse(
            successCondition = { !it.code.isNullOrBlank() && it.code == "0" },
            success = {
                exInfo=it.data
                showInfoDataToView()
            },
            errorOrNull = { responseData, defaultMessage ->
                if (responseData?.msg == null) {
                    ToastUtils.showShort(ResourceCompat.getAppContext(),
                        defaultMessage
                    )
                }

            }
        )

    }

    /**
     * 显示异常信息数据
     * */
    private fun showInfoDataToView() {
        // Runs before setDefaultAdviceContent, so a non-blank server adviceContent replaces any
        // warning text this step writes.
        onSeriousStatusChange()
        exInfo?.let {exinfo->
            setDefaultAdviceContent(exinfo.adviceContent)
            //按异常类型显示
            exinfo.busAbnormalDataList?.forEach { item->
                exinfo.adviceTemplates?.let {
                    // Called once per abnormal item. Because updateAdviceTemplate clears first,
                    // repeated calls keep a single copy. With no abnormal items the templates are
                    // never loaded.
                    updateAdviceTemplate(it)
                }
                // Each abnormalType reveals its own row and unknown types are ignored. Rows for
                // types that are absent keep the visibility set by the layout.
                when(item.abnormalType){
                    "1"->{//睡眠
                        findViewById<RelativeLayout>(R.id.llSleepTime).visibility=View.VISIBLE
                        findViewById<View>(R.id.lineSleep).visibility=View.VISIBLE
                        findViewById<TextView>(R.id.tvSleepStatus).text=item.abnormalTitle
                        // abnormalValue holds minutes. A non-numeric value leaves the time text
                        // unset.
                        item.abnormalValue?.toIntOrNull()?.let {
                            // Example: 125 gives hour 2 and minute 5, shown as 2小时5分. 120 shows
                            // only 2小时 and 45 shows 45分. 0 shows 0分, because the minute part is
                            // forced whenever hour is 0.
                            val hour=it/60//小时
                            val minute=it%60//分钟
                            val tvSleepTime=findViewById<TextView>(R.id.tvSleepTime)
                            SpanUtils.with(tvSleepTime).apply {
                                if (hour!=0) {
                                    append("$hour").setFontSize(
                                        resources.getDimension(R.dimen.size16).roundToInt()
                                    )
                                    append("小时").setFontSize(resources.getDimension(R.dimen.size12).roundToInt())
                                }
                                if (minute!=0||hour==0) {
                                    append("$minute").setFontSize(
                                        resources.getDimension(R.dimen.size16).roundToInt()
                                    )
                                    append("分").setFontSize(resources.getDimension(R.dimen.size12).roundToInt())
                                }
                            }.create()
                        }
                    }
                    "2"->{//呼吸暂停
                        findViewById<RelativeLayout>(R.id.llBranthPause).visibility=View.VISIBLE
                        findViewById<View>(R.id.lineBreath).visibility=View.VISIBLE
                        findViewById<TextView>(R.id.tvBranthStatus).text=item.abnormalTitle
                        // The value is shown as a count per hour, with both parts in the size16
                        // font.
                        item.abnormalValue?.let {
                            SpanUtils.with(findViewById(R.id.tvBranthTime)).apply {
                                append(it).setFontSize(
                                    resources.getDimension(R.dimen.size16).roundToInt()
                                )
                                append("次/小时").setFontSize(
                                    resources.getDimension(R.dimen.size16).roundToInt()
                                )
                            }.create()
                        }
                    }
                    "3"->{//酒精
                        findViewById<LinearLayout>(R.id.llJiuJing).visibility=View.VISIBLE
                        findViewById<View>(R.id.lineDrink).visibility=View.VISIBLE
                        // Only the exact code "1" shows exceeded; any other value, null included,
                        // shows not exceeded.
                        findViewById<ScrollTextView>(R.id.tvJiuJingStatus).text = if (mExceedYinJiu.first==item.abnormalValue) mExceedYinJiu.second else mNoExceedYinJiu.second
                        // Replaces the listener from setListener. Each tap clears and rebuilds the
                        // two options before opening the chooser, so the list never holds
                        // duplicates.
                        findViewById<LinearLayout>(R.id.llJiuJingStatus).setOnClickListener {
                            drinkGroupData.clear()
                            val chooseValue1 = ChooseWindowGroup().apply {
                                this.groupId = mExceedYinJiu.first
                                this.remark=mExceedYinJiu.second
                            }
                            drinkGroupData.add(chooseValue1)
                            val chooseValue2 = ChooseWindowGroup().apply {
                                this.groupId = mNoExceedYinJiu.first
                                this.remark=mNoExceedYinJiu.second
                            }
                            drinkGroupData.add(chooseValue2)
                            showChooseDrinkResultWindow()
                        }
                    }
                    "4"->{//血压
                        // An empty value hides the row even though the item exists.
                        if (item.abnormalValue.isNullOrEmpty()){
                            findViewById<RelativeLayout>(R.id.llBloodPressure).visibility=View.GONE
                            findViewById<View>(R.id.lineBloodPress).visibility=View.GONE
                        }
                        else{
                            findViewById<RelativeLayout>(R.id.llBloodPressure).visibility=View.VISIBLE
                            findViewById<View>(R.id.lineBloodPress).visibility=View.VISIBLE
                            findViewById<TextView>(R.id.tvBloodPressureStatus).apply {
                                this.setTextColor(abNormalColor)
                                this.text=item.abnormalTitle
                            }
                            findViewById<TextView>(R.id.tvBloodPressureValue).apply {
                                this.setTextColor(abNormalColor)
                                this.text=item.abnormalValue
                            }
                        }
                    }
                    "5"->{//体温
                        // As with blood pressure, an empty temperature value hides the row.
                        if (item.abnormalValue.isNullOrEmpty()){
                            findViewById<RelativeLayout>(R.id.llTiWen).visibility=View.GONE
                            findViewById<View>(R.id.lineTW).visibility=View.GONE
                        }
                        else{
                            findViewById<RelativeLayout>(R.id.llTiWen).visibility=View.VISIBLE
                            findViewById<View>(R.id.lineTW).visibility=View.VISIBLE
                            findViewById<TextView>(R.id.tvTiWenStatus).apply {
                                this.setTextColor(abNormalColor)
                                this.text=item.abnormalTitle
                            }
                            findViewById<TextView>(R.id.tvTiWenValue).apply {
                                this.setTextColor(abNormalColor)
                                SpanUtils.with(this).apply {
                                    // The !! relies on the emptiness check above. The value is
                                    // followed by ℃ in the smaller size14 font.
                                    append(item.abnormalValue!!).setFontSize(
                                        resources.getDimension(R.dimen.size16).roundToInt()
                                    )
                                    append("℃").setFontSize(resources.getDimension(R.dimen.size14).roundToInt())
                                }.create()
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * 是否重大异常
     * */
    private fun onSeriousStatusChange() {
        // The case is serious when seriousFlag is "1" or the alcohol value is exceeded.
        val serious = checkIsSerious()
        if (serious) {
            findViewById<TextView>(R.id.tvSeriousHint1).visibility=View.VISIBLE
            findViewById<TextView>(R.id.submit).visibility=View.VISIBLE
            findViewById<TextView>(R.id.submitStop).visibility=View.VISIBLE
            findViewById<TextView>(R.id.submitNormal).visibility=View.GONE
        } else {
            findViewById<TextView>(R.id.tvSeriousHint1).visibility=View.GONE
            findViewById<TextView>(R.id.submit).visibility=View.GONE
            findViewById<TextView>(R.id.submitStop).visibility=View.GONE
            findViewById<TextView>(R.id.submitNormal).visibility=View.VISIBLE
        }
        // Collects warning lines to prefill the advice box. The box is written only when at least
        // one line applies; otherwise it keeps its text.
        val message = StringBuilder()
        //如果酒精超标添加消息
        if (yinJiuIsChaoBiao()) {
            message.append("酒精超标不可上车，建议回去休息")
        }

        //如果体温过高添加消息
        if (exInfo?.busAbnormalDataList?.find { it.abnormalType == "5" } != null) {
            if (!message.isEmpty()) {
                message.appendLine()
            }
            message.append("体温过高不可上车，建议去医院做进一步检查")
        }
        if (!message.isEmpty()) {
            findViewById<ScrollEditTextView>(R.id.etAdviceContent).setText(message.toString())
        }
    }
    /**
     * True only when the type "3" item's value is exactly "1". False when exInfo, its list or the
     * item is missing.
     */
    fun yinJiuIsChaoBiao(): Boolean {
        return exInfo?.busAbnormalDataList?.find { it.abnormalType == "3" }?.abnormalValue==mExceedYinJiu.first
    }
    /**
     * Example: seriousFlag "0" with alcohol value "1" is serious. seriousFlag "1" is serious on
     * its own, whatever the alcohol value.
     */
    fun checkIsSerious(): Boolean {
        return exInfo?.seriousFlag=="1" ||exInfo?.busAbnormalDataList?.find { it.abnormalType == "3" }?.abnormalValue==mExceedYinJiu.first
    }

    /**
     * 获取健康标签数据
     * */
    private fun requestHealthLableData() {
        showLoding()
        // Labels are requested for the current app user's userId, not for the driver.
        val map = hashMapOf(Content.userId to userId)
        MyOkHttp.get().postJsonD(BaseUrl.getHealthLable, map, object :MyGsonResponseHandler<HealthLableBean>(){
            override fun onSuccess(statusCode: Int, response: HealthLableBean) {
                dismissLoding()
                handleHealthLableResponseData(response)
            }
            override fun onFailure(statusCode: Int, error_msg: String?) {
                dismissLoding()
                error_msg?.let {
                    ToastUtils.showShort(ResourceCompat.getAppContext(),
                        it
                    )
                }
            }
        })
    }

    /**
     *处理返回数据
     * */
    private fun handleHealthLableResponseData(response: HealthLableBean) {
        // With code "0", an empty data list hides the label header and the flow layout. Otherwise
        // both are shown and the adapter is built.
        response.handleResponse(
            successCondition = { !it.code.isNullOrBlank() && it.code == "0" },
            success = {
                if (response.data.isNullOrEmpty()){
                    findViewById<RelativeLayout>(R.id.healthLableRelay).visibility=View.GONE
                    findViewById<TagFlowLayout>(R.id.flowLayout).visibility=View.GONE
                }
                else{
                    findViewById<RelativeLayout>(R.id.healthLableRelay).visibility=View.VISIBLE
                    findViewById<TagFlowLayout>(R.id.flowLayout).visibility=View.VISIBLE
                    showHealthLableToView(response)
                }
            },
            errorOrNull = { responseData, defaultMessage ->
                if (responseData?.msg == null) {
                    ToastUtils.showShort(ResourceCompat.getAppContext(),
                        defaultMessage
                    )
                }
            }
        )

    }

    /**
     * 显示健康标签数据
     * */
    internal fun showHealthLableToView(data: HealthLableBean) {
        // One TextView per UserSuggestList entry. Its text comes from formatHealthLabelTrend using
        // the entry's trend and value.
        findViewById<TagFlowLayout>(R.id.flowLayout).adapter = object :TagAdapter<UserSuggestList>(data.userSuggestList){
            override fun getView(parent: FlowLayout?, position: Int, t: UserSuggestList?): View {
                // Starts with the first color pair of UserSuggestList.dangerColors and switches to
                // the "1" pair of HealthyRecordBean.DataBean.dangerColors when present. Every tag
                // therefore gets the same colors, whatever its entry.
                var colors:Pair<Int,Int> = UserSuggestList.dangerColors.values.first()
                colors = HealthyRecordBean.DataBean.dangerColors["1"]?:colors
                val textView = TextView(this@LiveExceptionOperateActivity)
                t?.apply {
                    textView.formatHealthLabelTrend(this.suggestTrend, this.suggestValue)
                }
                textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.size12)
                )
                val padSize = resources.getDimensionPixelSize(R.dimen.size12)
                val verticalPadding = resources.getDimensionPixelSize(R.dimen.size3)
                textView.setPadding(padSize, verticalPadding, padSize, verticalPadding)
                // Rounded rectangle: the first color of the pair fills it, and the second colors
                // the text and the size1-wide border.
                val drawable = GradientDrawable()
                textView.setTextColor(colors.second)
                drawable.shape = GradientDrawable.RECTANGLE
                drawable.setColor(colors.first)
                drawable.cornerRadius = resources.getDimension(R.dimen.size14)
                drawable.setStroke(resources.getDimensionPixelSize(R.dimen.size1),colors.second)
                textView.setBackground(drawable)
                return textView

            }
        }
    }

    /**
     * 设置默认建议
     * */
    private fun setDefaultAdviceContent(defaultAdviceDesc: String?) {
        // Null or blank text leaves the advice box unchanged.
        if (!defaultAdviceDesc.isNullOrBlank()) {
            findViewById<ScrollEditTextView>(R.id.etAdviceContent).setText(defaultAdviceDesc)
        }
    }
    /**
     * Clears and then refills, so repeated calls keep one copy. An empty input leaves the list
     * empty, and the chooser then shows a toast instead of opening.
     */
    private fun updateAdviceTemplate(adviceTemplate: List<AdviceTemplateData>) {//更新建议模板
        templateGroupData.clear()
        if (adviceTemplate.isNotEmpty()){
            templateGroupData.addAll(adviceTemplate)
        }

    }


    /**
     * 签名建议
     * */
    private fun signatureAdvice(adviceStatus: String) {
        // Runs only after the advice was saved. exInfo!! relies on requestCreateAdvice having
        // confirmed the record is loaded.
        showLoding()
        // type "9", an empty dailyId, noImage "1" and isApp "1" are fixed values. adviceType comes
        // from the last submit click.
        val map = hashMapOf("userId" to driverUserId
            , "date" to exInfo!!.recordDate
            , "type" to "9"
            , "adviceUserId" to userId
            , "dailyId" to ""
            , "abnormalId" to exInfo!!.id
            , "adviceType" to adviceType
            , "noImage" to "1"
            , "isApp" to "1"
        )
            MyOkHttp.get().postJsonD(BaseUrl.signatureAdvice, map, object :MyGsonResponseHandler<HttpResult<Unit>>(){
                override fun onSuccess(statusCode: Int, response: HttpResult<Unit>) {
                    dismissLoding()
                    // On code "0" the status message is published, and this driver's shared-list
                    // entries in state "1" move to "2". Then msgType "0" is published and the
                    // screen closes.
                    if (response.code == "0") {
                        var msgType = ""
                        // Status "3" maps to msgType "4" and status "1" to msgType "2". Any other
                        // status leaves msgType as an empty string, which is still published.
                        when(adviceStatus){
                            "3"->{msgType="{\"msgType\":\"4\"}" }
                            "1"->{msgType="{\"msgType\":\"2\"}" }
                        }
                        myBinder?.publish(msgType,"sign/$driverUserId")
                        for ( data in GlobalApp.getInstance().getmDataList()) {
                            if(data.data.driverId==driverUserId && data.msgType=="1"){//0.超时未处理 1.需处理 2.已处理(通知) 3.保存（通知）
                                data.msgType="2"
                            }
                        }
                        // The msgType "0" message follows the status message on the same topic.
                        myBinder?.publish("{\"msgType\":\"0\"}","sign/$driverUserId")
                        finish()

                    }
                    else{
                        // A code other than "0" publishes msgType "0", keeps the screen open and
                        // toasts the server's msg.
                        myBinder?.publish("{\"msgType\":\"0\"}","sign/$driverUserId")
                        Toast.makeText(this@LiveExceptionOperateActivity,response.msg,Toast.LENGTH_SHORT).show()
                    }
                }
                // A network failure takes the same path as an error code: publish "0" and toast
                // the error.
                override fun onFailure(statusCode: Int, error_msg: String?) {
                    myBinder?.publish("{\"msgType\":\"0\"}","sign/$driverUserId")
                    dismissLoding()
                    Toast.makeText(
                        this@LiveExceptionOperateActivity,
                        error_msg,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    /**
     * 生成建议
     * */
    private fun requestCreateAdvice(adviceStatus:String,alcoholMonitor:String,adviceFlag:String) {
        val adviceUserId = userId
        // driverUserId comes from the intent and has a non-null type, so this in effect checks for
        // blank. The message passes through Utils.replaceUserRole and is shown only when that
        // returns non-null.
        if (driverUserId.isNullOrBlank()) {
            Utils.replaceUserRole("驾驶员ID异常，请返回重试")?.let {
                ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
            return
        }
        // Content that CommonUtil.checkContentLineBreaksAndSpaces flags, such as only line breaks
        // and spaces, is refused before any request.
        val adviceContent=findViewById<ScrollEditTextView>(R.id.etAdviceContent).text.toString()
        if (CommonUtil.checkContentLineBreaksAndSpaces(adviceContent)){
            ToastUtils.showShort(ResourceCompat.getAppContext(), "请输入干预内容")
            return
        }
        // The local copy lets the null check carry over to info.id below.
        val info = exInfo
        if (info == null) {
            ToastUtils.showShort(ResourceCompat.getAppContext(), "数据未加载，请返回重试")
            return
        }
        showLoding()
        // abnormalId ties the advice to the loaded record. adviceContent is the current box text,
        // which may be a template, the server default, the prefilled warnings or the user's own
        // edit.
        val params = hashMapOf(
            Content.userId to driverUserId,
            "abnormalId" to info.id,
            "adviceUserId" to adviceUserId,
            "adviceContent" to adviceContent,
            "adviceStatus" to adviceStatus,
            "adviceFlag" to adviceFlag,
            "alcoholMonitor" to alcoholMonitor,
            "isApp" to "1"
        )
        // Any successful HTTP response, whatever its JSON body, moves on to signatureAdvice with
        // the same adviceStatus.
        MyOkHttp.get().postJsonD(BaseUrl.managerSaveAdvice, params, object : MyJsonResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                dismissLoding()
                signatureAdvice(adviceStatus)
            }
            override fun onFailure(statusCode: Int, error_msg: String?) {
                dismissLoding()
                error_msg?.let {
                    ToastUtils.showShort(ResourceCompat.getAppContext(),
                        it
                    )
                }
            }
        })
    }

    /**
     * 发布成功
     */
    private fun publishSuccess() {
        // Toasts success and finishes with result "code" set to "0" through
        // IntentHelp.finishForResult.
        ToastUtils.showShort(ResourceCompat.getAppContext(), "发布成功")
        IntentHelp.finishForResult(this@LiveExceptionOperateActivity, "code" to "0")
    }


    //建议模板选项
    private fun showChooseTemplateWindow() {
        // The template chooser opens under the header only after templates were loaded.
        if (templateGroupData.isNotEmpty()) {
            chooseTemplateWindow.showAsDropDown( findViewById<RelativeLayout>(R.id.rlChooseHeader))
        } else {
            ToastUtils.showShort(ResourceCompat.getAppContext(), "模板数据未初始化")
        }
    }
    private fun showChooseDrinkResultWindow() {
        // drinkGroupData stays empty until the alcohol row's listener from showInfoDataToView has
        // filled it.
        if (drinkGroupData.isNotEmpty()) {
            chooseDrinkResultWindow.showAsDropDown(findViewById<LinearLayout>(R.id.llJiuJingStatus))
        } else {
            ToastUtils.showShort(ResourceCompat.getAppContext(), "模板数据未初始化")
        }
    }

    /**
     * Releases the binding made in startConnectService.
     */
    override fun onDestroy() {
        super.onDestroy()
        unbindService(connection)
    }
    /**
     * Publishes msgType "0" on the driver's topic before closing, like the back icon.
     */
    override fun onBackPressed() {
        myBinder?.publish("{\"msgType\":\"0\"}","sign/$driverUserId")
        finish()
        super.onBackPressed()
    }

}
