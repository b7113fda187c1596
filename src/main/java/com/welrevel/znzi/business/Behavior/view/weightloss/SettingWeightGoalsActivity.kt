/*
 * Screen for setting a weight-loss target. requestData posts the user id to the server and fills
 * in current weight, BMI, height, suggested weight, day count, the saved target and its start
 * time; setData then draws the texts and moves both rulers. The two rulers share one list of
 * weights. Their changes go through observable delegates that clamp the current weight, recompute
 * BMI and redraw the labels. mDayCount is shared by the response, completeDatCount, the date
 * dialog, completeDstDate and save, and save sends target weight, current weight and today plus
 * mDayCount days.
 */
package com.welrevel.znzi.business.Behavior.view.weightloss

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyJsonResponseHandler
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean
import com.welrevel.znzi.business.Behavior.other.getBmiColorAndDesc
import com.welrevel.znzi.utils.SpanUtils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.ResponseHelp
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.widget.BirthdaySelectDialog2
import com.welrevel.znzi.widget.CommonAlertDialog

import fy.library.views.linearrulerview.FloatDataProvider
import fy.library.views.linearrulerview.LinearRulerView

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

import kotlin.properties.Delegates
import kotlin.math.ceil
import kotlin.math.pow

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * @Description : 设置个人减肥目标
 */
class SettingWeightGoalsActivity : BaseActivity() {

    /**
     * Assigned in onCreate before setInit runs; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mUserId: String
    // 当前体重
    private var mCurrentWeight: String? = null
    // 输入当前体重
    private var inputCurrentWeight: Float by Delegates.observable(-1f) { _, _, newValue ->
        setMCurrentWeight(newValue.toString())
        // Uses the unclamped ruler value and mHeight in metres, e.g. 70 kg at 1.75 m gives 70 /
        // 3.0625 ≈ 22.86.
        mBmi = completeBmiByWeight(newValue).toString()
        // Reads mCurrentWeight and mBmi, so both assignments above must run first.
        onCurrentValueChange()
    }

    // 目标体重
    private var inputTargetWeight: Float by Delegates.observable(-1f) { _, _, newValue ->
        setTargetWeight(findViewById(R.id.tvTargetWeight), newValue)
    }

    // 初始建议天数（结束日期等于这么多天后）
    private var mDayCount: Int = 30

    // 判断是否有已经设置的目标体重
    private var mIsAlreadySetWeight = false
    /**
     * Bounds of the ruler range, also used to clamp weights; rulerData reads them only once, on
     * first access.
     */
    private var mEndWeightValue = 300f
    private var mStartWEightValue = 0F
    //  初始建议体重
    private var mSuggestWeight: String? = null
    //  bmi
    internal var mBmi: String? = null
    // 身高（默认1.5）
    private var mHeight = 1.5f
    // 开始时间
    private var mCustomTime: String? = null

    // 尺子数据
    private val rulerData: MutableList<Float> by lazy(LazyThreadSafetyMode.NONE) {
        // Entries start at 0 and step by 0.1 while below 300, about 3000 values; the same list
        // instance feeds both rulers.
        ArrayList<Float>().apply {
            var i = mStartWEightValue
            while (i < mEndWeightValue){
                this.add(i)
                i += 0.1F
            }
        }
    }

    /**
     * Replaced by a new dialog on each call to showDateSelectDialog.
     */
    private var birthdaySelectDialog: BirthdaySelectDialog2? = null

    /**
     * Fallbacks used wherever a weight or BMI string is null or not a number.
     */
    private val mDefaultWeight = 60F
    private val mDefaultBmi = 22F

    /**
     * Elvis binds tighter than the comparisons, so an unparsable string compares as 60 and is
     * stored unchanged; "350" becomes "300.0", "-5" becomes "0.0", and null stays null.
     */
    private fun setMCurrentWeight(value: String?){
        mCurrentWeight = if (value == null){
            value
        }else{
            if (value.toFloatOrNull() ?: mDefaultWeight < mStartWEightValue){
                mStartWEightValue.toString()
            }else if (value.toFloatOrNull() ?: mDefaultWeight > mEndWeightValue){
                mEndWeightValue.toString()
            }else {
                value
            }
        }
    }

    /**
     * Same clamping rule as setMCurrentWeight, applied to the server's suggested weight.
     */
    private fun setMSuggestWeight(value: String?){
        mSuggestWeight = if (value == null){
            value
        }else{
            if (value.toFloatOrNull() ?: mDefaultWeight < mStartWEightValue){
                mStartWEightValue.toString()
            }else if (value.toFloatOrNull() ?: mDefaultWeight  > mEndWeightValue){
                mEndWeightValue.toString()
            }else {
                value
            }
        }
    }

    /**
     * 根据体重计算bmi
     * @param weight Float
     * @return Float
     */
    internal fun completeBmiByWeight(weight: Float): Float {
        // BMI is weight in kg over height in metres squared; with the default 1.5 m, 60 kg gives
        // 26.67.
        return weight/ mHeight.pow(2)
    }

    /**
     * Unparsable or missing values fall back to 60 kg and BMI 22.
     */
    internal fun onCurrentValueChange() {
        val view: TextView = findViewById(R.id.tvCurrentWeight)
        setCurrentWeight(
            view,
            mCurrentWeight?.toFloatOrNull() ?: mDefaultWeight,
            mBmi?.toFloatOrNull() ?: mDefaultBmi)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_weight_goals)
        // The user id must be read before setInit, because the request sends it.
        mUserId = GlobalApp.getInstance().userid
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Pads the toolbar so it sits below the status bar when the immersion bar is applied.
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar) as View?)
            .init()
    }

    override fun initView() {
        findViewById<ScrollTextView>(R.id.centerText)?.run {
            setText(ResourceCompat.getResources().getString(R.string.set_weight_goals_text))
        }
        // Each value this ruler reports goes through the inputCurrentWeight delegate, which clamps
        // it, recomputes BMI and redraws tvCurrentWeight.
        findViewById<LinearRulerView>(R.id.rulerCurrentWeight)?.run {
            setData(object : FloatDataProvider() {
                override fun providerFloatData(): List<Float> {
                    return rulerData
                }

                override fun onValueChange(value: Float) {
                    inputCurrentWeight = value
                }

            })
        }
        // Values from this ruler go through the inputTargetWeight delegate, which redraws
        // tvTargetWeight.
        findViewById<LinearRulerView>(R.id.rulerTargetWeight)?.run {
            setData(object : FloatDataProvider() {
                override fun providerFloatData(): List<Float> {
                    return rulerData
                }

                override fun onValueChange(value: Float) {
                    inputTargetWeight = value
                }

            })
        }
    }

    /**
     * Called only after a successful response, so every field it reads has been filled from the
     * server or kept at its default.
     */
    private fun setData(){
        val view: TextView = findViewById(R.id.tvSuggestTargetWeight)
        setTitle(view, ResourceCompat.getResources().getString(R.string.today_dst),mSuggestWeight ?: mDefaultWeight.toString(), formatTitle = {
            ResourceCompat.getResources().getString(
                R.string.suggestion_colon_format,
                ResourceCompat.getResources().getString(R.string.kg_unit_format,it))
        })

        val tvSuggestSpeedAchieved: TextView = findViewById(R.id.tvSuggestSpeedAchieved)
        // Formatted with the server's dayCount, because completeDatCount below can still overwrite
        // mDayCount from targetAddTime before the finish date is drawn; a non-positive count shows
        // the fixed "no suggestion" text.
        setTitle(tvSuggestSpeedAchieved, ResourceCompat.getResources().getString(R.string.reaching_speed_text),mDayCount.toString(), formatTitle = {
            if (CommonUtil.convertInt(it,0) <= 0){
                "暂无建议"
            }else{
                ResourceCompat.getResources().getString(R.string.suggestion_colon_format,getDayOffsetDes(CommonUtil.convertInt(it,0)))
            }
        })

        completeDatCount()
        findViewById<TextView>(R.id.tvSpeedAchieved)?.run {
            text = completeDstDate()
        }
        // The current ruler gets the clamped weight or 60; the target ruler gets the target
        // already chosen in the response handler.
        findViewById<LinearRulerView>(R.id.rulerCurrentWeight).setCurrentValue(mCurrentWeight?.toFloatOrNull() ?: mDefaultWeight)
        findViewById<LinearRulerView>(R.id.rulerTargetWeight).setCurrentValue(inputTargetWeight)
    }

    /**
     * Turns mCustomTime (yyyyMMddHHmmss) into whole days from today; null or empty leaves
     * mDayCount as it is, and a parse failure is only logged.
     */
    private fun completeDatCount(){
        mCustomTime?.run {
            if (isNotEmpty()){
                try {
                    val date = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(mCustomTime!!) ?: return
                    val instance = Calendar.getInstance()
                    instance.time = date
                    val resultTime = instance.timeInMillis
                    // 与今天同一时刻的时间戳差，换算成天数
                    val newInstance = instance.clone() as Calendar
                    val juInstance = Calendar.getInstance()
                    newInstance.set(Calendar.YEAR, juInstance.get(Calendar.YEAR))
                    newInstance.set(Calendar.MONTH, juInstance.get(Calendar.MONTH))
                    newInstance.set(Calendar.DAY_OF_MONTH, juInstance.get(Calendar.DAY_OF_MONTH))
                    // Millisecond difference divided by 86,400,000 with Long division; e.g. a time
                    // 20 days ahead gives 20, a past time gives a negative count.
                    val ju = (resultTime - newInstance.timeInMillis)/60/60/24/1000
                    mDayCount = ju.toInt()
                } catch (throwable: Throwable){
                    Log.w("======", "时间字符串解析失败$mCustomTime")
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        requestData()
    }

    /**
     * Loading stays visible until success, a non-zero code, a failure or an exception; each path
     * dismisses it.
     */
    private fun requestData(){
        showLoding()
        val map: MutableMap<String, String?> = HashMap()
        map[Content.userId] = mUserId
        MyOkHttp.get().postJsonD(BaseUrl.getWeightTarget, map, object : MyJsonResponseHandler() {
            override fun onFailure(statusCode: Int, error_msg: String?) {
                onErrorToast(error_msg)
            }

            override fun onSuccess(statusCode: Int, response: JSONObject?) {
                try {
                    // Only code "0" is accepted; any other code shows the generic error text.
                    if (response != null && ResponseHelp.getStringOrNull(response, "code") == "0")
                    {
                        dismissLoding()
                        setMCurrentWeight(ResponseHelp.getStringOrNull(response, "currentWeight"))
                        ResponseHelp.getStringOrNull(response, "dayCount")?.toIntOrNull()?.run {
                            mDayCount = this
                        }
                        // BMI is taken from the server here, not computed from the weight; it is
                        // recomputed only when the current ruler changes.
                        mBmi = ResponseHelp.getStringOrNull(response, "bmi")
                        setMSuggestWeight(ResponseHelp.getStringOrNull(response, "weight"))
                        mIsAlreadySetWeight = ResponseHelp.getStringOrNull(response, "isSetWeightTarget") == "1"
                        ResponseHelp.getStringOrNull(response, "height")?.toFloatOrNull()?.run {
                            // Height comes in centimetres and is stored in metres, e.g. 170
                            // becomes 1.7.
                            mHeight = this / 100f
                        }
                        // Priority is the saved target, then the suggestion, then 60 kg. The
                        // assignment fires the delegate and redraws the target label.
                        inputTargetWeight = ResponseHelp.getStringOrNull(response, "target")?.toFloatOrNull()
                            ?: mSuggestWeight?.toFloatOrNull()
                                    ?: mDefaultWeight
                        mCustomTime = ResponseHelp.getStringOrNull(response, "targetAddTime")
                        // Status "1" shows a dialog that closes the screen, but setData still runs
                        // below.
                        if (ResponseHelp.getStringOrNull(response, "planStatus") == "1"){
                            showNotEditDialog()
                        }
                        setData()
                    } else onErrorToast()
                } catch (throwable: Throwable) {
                    onErrorToast(throwable.message)
                }
            }

        })
    }

    // 显示不能修改的弹框
    private fun showNotEditDialog(){
        // Not cancelable, so the only way out is a button, and both buttons close the activity.
        val dialog = CommonAlertDialog(this)
        dialog.setCancelable(false)
        val string = ResourceCompat.getResources().getString(R.string.set_weight_goals_failed_hint)
        dialog.setContent(string)
        dialog.setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener {
            override fun SureClick() {
                finish()
            }

            override fun CancelClick() {
                finish()
            }
        })
        dialog.show()
    }

    /**
     * Shared error path: hides loading and shows the given message or the generic load error.
     */
    private fun onErrorToast(msg: String? = null){
        dismissLoding()
        ToastUtils.showLong(this,msg ?: getString(R.string.state_load_error))
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.run {
            setOnClickListener {
                finish()
            }
        }

        // Tapping the suggestion moves the target ruler back to the suggested weight.
        findViewById<TextView>(R.id.tvSuggestTargetWeight)?.run {
            setOnClickListener {
                restoreSuggestWeight()
            }
        }

        findViewById<TextView>(R.id.tvSpeedAchieved).setOnClickListener {
            showDateSelectDialog()
        }

        findViewById<Button>(R.id.btnAction)?.run {
            setOnClickListener {
                save()
            }
        }
    }

    /**
     * The dialog starts from tomorrow's date; Calendar months are 0-based, so one is added before
     * passing the month.
     */
    private fun showDateSelectDialog(){
        val instance = Calendar.getInstance()
        instance.add(Calendar.DAY_OF_MONTH,1)
        birthdaySelectDialog = BirthdaySelectDialog2(
            this,
            instance.get(Calendar.YEAR),
            instance.get(Calendar.MONTH) + 1,
            instance.get(Calendar.DAY_OF_MONTH)
        )
        // Tomorrow plus mDayCount − 1 days equals today plus mDayCount, e.g. 30 preselects the
        // date 30 days from today.
        instance.add(Calendar.DAY_OF_MONTH,mDayCount - 1)
        val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(instance.time)
        birthdaySelectDialog!!.updateDate(format)
        birthdaySelectDialog!!.setOnBirthdayConfirmListener { year, month, day ->
            // 选中的值末尾带单位，去掉最后一个字符
            val gregorianCalendar = Calendar.getInstance()
            // The month is reduced by one again, because Calendar months are 0-based.
            gregorianCalendar.set(Calendar.YEAR, year.substring(0, year.length - 1).toInt())
            gregorianCalendar.set(Calendar.MONTH, month.substring(0, month.length - 1).toInt() - 1)
            gregorianCalendar.set(Calendar.DAY_OF_MONTH, day.substring(0, day.length - 1).toInt())
            // 选中日期的时间戳
            val resultTime = gregorianCalendar.timeInMillis
            // 与今天同一时刻的时间戳差，换算成天数
            val newInstance = gregorianCalendar.clone() as Calendar
            val juInstance = Calendar.getInstance()
            newInstance.set(Calendar.YEAR, juInstance.get(Calendar.YEAR))
            newInstance.set(Calendar.MONTH, juInstance.get(Calendar.MONTH))
            newInstance.set(Calendar.DAY_OF_MONTH, juInstance.get(Calendar.DAY_OF_MONTH))
            // Same whole-day calculation as completeDatCount; the picked date keeps the current
            // time of day, so picking 10 days ahead gives 10.
            val ju = (resultTime - newInstance.timeInMillis)/60/60/24/1000
            mDayCount = ju.toInt()
            findViewById<TextView>(R.id.tvSpeedAchieved).text = completeDstDate()
        }
        birthdaySelectDialog!!.show()
    }

    /**
     * targetTime is recomputed as now plus mDayCount days; it is not the date shown in the dialog
     * at pick time.
     */
    private fun save(){
        showLoding()
        val map: MutableMap<String, String?> = HashMap()
        map[Content.userId] = mUserId
        // Locale.ROOT keeps the decimal point as '.', e.g. 58.25 is sent as "58.3".
        map["targetValue"] = String.format(Locale.ROOT, "%.1f", inputTargetWeight)
        val instance = Calendar.getInstance()
        instance.add(Calendar.DAY_OF_MONTH,mDayCount)
        map["targetTime"] = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(instance.time)
        // The last value reported by the current-weight ruler; before any report the delegate's
        // initial -1 is sent as "-1.0".
        map["val1"] = String.format(Locale.ROOT, "%.1f", inputCurrentWeight)
        MyOkHttp.get().postJsonD(BaseUrl.addTargetValue, map, object : MyJsonResponseHandler() {
            override fun onFailure(statusCode: Int, error_msg: String?) {
                onErrorToast(error_msg)
            }

            override fun onSuccess(statusCode: Int, response: JSONObject?) {
                // On code "0" it posts RefreshEventBean with key event_edit_weight to the default
                // EventBus, then closes the screen; otherwise the server's msg or the generic
                // error is shown.
                if (response != null && response.optString("code") == "0") {
                    dismissLoding()
                    ToastUtils.showLong(this@SettingWeightGoalsActivity,ResourceCompat.getResources().getString(R.string.set_success_hint))
                    EventBus.getDefault().post(RefreshEventBean("event_edit_weight",true))
                    finish()
                } else onErrorToast(response?.optString("msg", null))
            }
        })
    }

    /**
     * Moves only the ruler; inputTargetWeight changes only if the ruler reports the new value
     * through onValueChange.
     */
    private fun restoreSuggestWeight(){
        if (inputTargetWeight != mSuggestWeight?.toFloatOrNull() ?: mDefaultWeight){
            findViewById<LinearRulerView>(R.id.rulerTargetWeight)?.run {
                setCurrentValue(mSuggestWeight?.toFloatOrNull() ?: mDefaultWeight)
            }
        }
    }

    /**
     * The text shows the weight, a grey 12-size unit, a separator, then the BMI description in its
     * color; getBmiColorAndDesc gives the text first and the color second.
     */
    private fun setCurrentWeight(textView: TextView?, currentWeight: Float, bmi: Float){
        textView?.run {
            val bmiColorAndDesc = getBmiColorAndDesc(bmi)
            SpanUtils.with(textView)
                .append(currentWeight.toString())
                .appendSpace(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size4))
                .append(ResourceCompat.getResources().getString(R.string.kg_unit))
                .setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size12),false)
                .setForegroundColor(ContextCompat.getColor(ResourceCompat.getAppContext(),R.color.COLOR_666666))
                .appendSpace(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size4))
                .append("|")
                .setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size12),false)
                .appendSpace(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size4))
                .append(bmiColorAndDesc.first)
                .setForegroundColor(bmiColorAndDesc.second)
                .setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size12),false)
                .create()
        }
    }

    /**
     * The kg unit is drawn at the size10 dimension right after the number, with no space between
     * them.
     */
    internal fun setTargetWeight(textView: TextView?, targetWeight: Float){
        textView?.run {
            SpanUtils.with(textView)
                .append(targetWeight.toString())
                .append(ResourceCompat.getResources().getString(R.string.kg_unit))
                .setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size10))
                .create()
        }
    }

    /**
     * The bold large title comes first; formatTitle turns the raw number into the colored 12-size
     * suffix.
     */
    private fun setTitle(textView: TextView?, largeTitle: String, number: String, formatTitle: ((String) -> String)){
        textView?.run {
            SpanUtils.with(textView)
                .append(largeTitle)
                .setBold()
                .appendSpace(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size6))
                .append(formatTitle.invoke(number))
                .setForegroundColor(ContextCompat.getColor(ResourceCompat.getAppContext(),R.color.colorMain))
                .setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size12),false)
                .create()
        }
    }

    /**
     * For example, mDayCount 10 gives the two-week text followed by the date 10 days from today.
     */
    private fun completeDstDate(): String{
        val instance = Calendar.getInstance()
        instance.add(Calendar.DAY_OF_MONTH,mDayCount)
        val dateString = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(instance.time)
        return "${getDayOffsetDes(mDayCount)} $dateString"
    }

    /**
     * 获取今天之后的day数的描述，不足7天按天，7天及以上按周（向上取整）
     * @return String
     */
    private fun getDayOffsetDes(dayCount: Int): String{
        // A zero or negative count shows the expired text instead of a period.
        if (dayCount <= 0){
            return "日期已过期"
        }
        // Seven or more days are shown in weeks, rounded up: 8 and 14 days both give 2 weeks,
        // while 6 days stays as "6" in the day format.
        return if (dayCount >= 7){
            ResourceCompat.getResources().getString(R.string.cycle_format_decimal,ceil(dayCount.toDouble()/7))
        }else{
            ResourceCompat.getResources().getString(R.string.day_unit_02_format,dayCount)
        }
    }
}
