/*
 * Lets the user set a weight-loss target for a plan. requestData loads current weight, height,
 * plan length and three range offsets from the server, and setData pushes them into the views. The
 * current-weight ruler's onValueChange callback does the main work: it updates current weight and
 * BMI, derives the suggested target, and rebuilds the target ruler's value list from the offsets.
 * The offset and height fields must therefore be filled before that callback runs. save posts the
 * chosen target, the target date and the current weight, then broadcasts a refresh event and
 * closes.
 */
package com.welrevel.znzi.business.Behavior.view.weightloss

import android.os.Bundle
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
import com.welrevel.znzi.utils.ktx.appContext
import com.welrevel.znzi.utils.ktx.getStringOrNull
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.widget.CommonAlertDialog

import fy.library.views.linearrulerview.FloatDataProvider
import fy.library.views.linearrulerview.LinearRulerView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

import kotlin.LazyThreadSafetyMode
import kotlin.math.ceil
import kotlin.math.pow
import kotlin.properties.Delegates

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class SettingWeightGoalsForPlanActivity : BaseActivity() {

    /**
     * Offsets subtracted from the current weight to get the suggested target and the target
     * ruler's range; the server values replace these defaults.
     */
    private var mRelativeRecommendWeight = 0f
    private var mRelativeRecommendStart = START_WEIGHT + 1.0f
    private var mRelativeRecommendEnd = START_WEIGHT + 2.0f

    private lateinit var mUserId: String

    /**
     * Builds a label of the form "value kg | BMI text": the text is the first element of
     * getBmiColorAndDesc's result and is coloured with its second.
     */
    private fun setCurrentWeight(view: TextView?, currentWeightBySet: Float, bmi: Float) {
        view?.let {
            val bmiAndColor = getBmiColorAndDesc(bmi)
            val bmiColor = bmiAndColor.second
            val bmiText = bmiAndColor.first

            SpanUtils.with(it)
                    .append(currentWeightBySet.toString())
                    .appendSpace(resources.getDimensionPixelSize(R.dimen.size4))
                    .append(getString(R.string.kg_unit))
                    .setFontSize(resources.getDimensionPixelSize(R.dimen.size12), false)
                    .setForegroundColor(ContextCompat.getColor(appContext, R.color.COLOR_666666))
                    .appendSpace(resources.getDimensionPixelSize(R.dimen.size4))
                    .append("|")
                    .setFontSize(resources.getDimensionPixelSize(R.dimen.size12), false)
                    .appendSpace(resources.getDimensionPixelSize(R.dimen.size4))
                    .append(bmiText)
                    .setForegroundColor(bmiColor)
                    .setFontSize(resources.getDimensionPixelSize(R.dimen.size12), false)
                    .create()
        }
    }

    /**
     * Redrawn on each change of mTargetWeightBySet through its observer.
     */
    private fun setTargetWeight(view: TextView?, targetWeightBySet: Float) {
        view?.let {
            SpanUtils.with(it)
                    .append(targetWeightBySet.toString())
                    .append(getString(R.string.kg_unit))
                    .setFontSize(resources.getDimensionPixelSize(R.dimen.size10))
                    .create()
        }
    }

    /**
     * Renders a bold heading followed by smallFormatTitle(number) in the main colour at the
     * smaller size; callers supply the format, such as a "suggestion: X kg" string.
     */
    private fun setTitle(view: TextView?, largeTitle: String, number: String, smallFormatTitle: (String) -> String) {
        view?.let {
            SpanUtils.with(it)
                    .append(largeTitle)
                    .setBold()
                    .appendSpace(resources.getDimensionPixelSize(R.dimen.size6))
                    .append(smallFormatTitle(number))
                    .setForegroundColor(ContextCompat.getColor(appContext, R.color.colorMain))
                    .setFontSize(resources.getDimensionPixelSize(R.dimen.size12), false)
                    .create()
        }
    }

    /**
     * 计算推荐的体重和范围
     */
    private fun getRecommendWeight(currentWeight: Float) = checkValue(currentWeight - mRelativeRecommendWeight)

    /**
     * Paired with getRecommendWeightEnd; start is current minus mRelativeRecommendStart. With the
     * defaults 1 and 2 and a weight of 80, start is 79 and end is 78. The range is then empty and
     * the target ruler falls back to mRulerData.
     */
    private fun getRecommendWeightStart(currentWeight: Float) = checkValue(currentWeight - mRelativeRecommendStart)

    private fun getRecommendWeightEnd(currentWeight: Float) = checkValue(currentWeight - mRelativeRecommendEnd)

    /**
     * Built once on first access without synchronisation: the values from 0 upward in steps of 0.1
     * while below 200, about 2000 entries, for the current-weight ruler.
     */
    val mRulerData by lazy(LazyThreadSafetyMode.NONE) {
        val temp = arrayListOf<Float>()
        val limit = END_WEIGHT
        var start = START_WEIGHT
        while (start < limit) {
            temp.add(start)
            start += 0.1f
        }
        temp
    }

    /**
     * 完成目标时间
     */
    private fun completeDstDate(): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, mPlanDayCount)
        // The date lies mPlanDayCount days from now, and the returned string is the period
        // description followed by that date.
        val time = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(calendar.time)
        return getDayOffsetDes(mPlanDayCount) + " " + time
    }

    /**
     * Seven or more days are shown as weeks rounded up, so 10 days gives ceil(10/7) = 2.0 and 7
     * gives 1.0. Fewer than seven, such as 5, uses the day format with 5.
     */
    private fun getDayOffsetDes(dayCount: Int) = if (dayCount >= 7) {
        getString(R.string.cycle_format_decimal, ceil(dayCount.toDouble() / 7f))
    } else {
        getString(R.string.day_unit_02_format, dayCount)
    }

    /**
     * BMI公式：体重（千克）/身高的平方（米²）
     */
    var mBmi: Float = 0f
    // 默认当前体重
    var mCurrentWeight: Float = DEFAULT_WEIGHT
        set(value) {
            // Clamped to 0..200, so a server value of 250 is stored as 200.
            field = checkValue(value)
        }
    private var mSuggestWeight: Float = DEFAULT_WEIGHT
        set(value) {
            field = checkValue(value)
        }
    private var mHeight = 1.75f

    /**
     * Every assignment, including the one from the target ruler callback, rewrites the target
     * weight label.
     */
    private var mTargetWeightBySet: Float by Delegates.observable(-1f, { _, _, newVal ->
        setTargetWeight(findViewById(R.id.tvTargetWeight), newVal)
    })
    /**
     * mCurrentWeight is set first because completeBmiByWeight reads it. The BMI then uses whatever
     * mHeight holds at that moment.
     */
    var mCurrentWeightBySet: Float by Delegates.observable(-1f, {
        _, _, newVal ->
        mCurrentWeight = newVal
        mBmi = completeBmiByWeight()
        setCurrentWeight(findViewById(R.id.tvCurrentWeight), mCurrentWeight, mBmi)
    })

    fun completeBmiByWeight(): Float {
        // Example: 70 kg at 1.75 m gives 70 / 3.0625 ≈ 22.86.
        return mCurrentWeight / (mHeight.pow(2))
    }

    /**
     * 默认计划周期数，7天后
     */
    private var mPlanDayCount = 7

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_weight_goals_for_plan)

        // mUserId is lateinit and is read by both requestData and save, so it has to be set here
        // before either runs.
        mUserId = GlobalApp.getInstance().userid
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Hands the toolbar to the base class's immersion bar as its title bar before init.
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun initView() {
        findViewById<ScrollTextView>(R.id.centerText)?.text = getString(R.string.set_weight_goals_text)

        findViewById<LinearRulerView>(R.id.rulerCurrentWeight)?.setData(object : FloatDataProvider() {
            override fun providerFloatData(): MutableList<Float> {
                return mRulerData
            }

            // Fires whenever the current-weight ruler reports a value, and drives every dependent
            // view.
            override fun onValueChange(value: Float) {
                mCurrentWeightBySet = value
                // Taken from the clamped current weight, so 80 kg with an offset of 3 suggests 77
                // kg.
                mSuggestWeight = getRecommendWeight(mCurrentWeight)
                setTitle(findViewById<TextView>(R.id.tvSuggestTargetWeight), resources.getString(R.string.today_dst), mSuggestWeight.toString(), {
                    resources.getString(R.string.suggestion_colon_format, resources.getString(R.string.kg_unit_format, it))
                })

                // The target ruler's data is replaced on every current-weight change, so its range
                // always follows the latest current weight.
                findViewById<LinearRulerView>(R.id.rulerTargetWeight)?.setData(object : FloatDataProvider() {
                    override fun providerFloatData(): MutableList<Float> {
                        val mTempData = arrayListOf<Float>()
                        var start = getRecommendWeightStart(mCurrentWeightBySet)
                        val end = getRecommendWeightEnd(mCurrentWeightBySet)
                        // The values step by 0.1 from start up to but not including end. For
                        // example, start 75 and end 79 give roughly 75.0 to 78.9.
                        while (start < end) {
                            mTempData.add(start)
                            start += 0.1f
                        }
                        return if (mTempData.isEmpty()) {
                            mRulerData
                        } else {
                            mTempData
                        }
                    }

                    override fun onValueChange(value: Float) {
                        mTargetWeightBySet = value
                    }
                })

                // 更新数据后重新设置目标滚轴的当前值
                findViewById<LinearRulerView>(R.id.rulerTargetWeight)?.setCurrentValue(mSuggestWeight)
            }
        })
    }

    /**
     * Loading starts here; the views stay at their defaults until the response arrives.
     */
    override fun initData() {
        super.initData()
        requestData()
    }

    private fun requestData() {
        showLoding()
        val params = HashMap<String, String>()
        params[Content.userId] = mUserId
        MyOkHttp.get().postJsonD(BaseUrl.getPlanWeightTarget, params, object : MyJsonResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject?) {
                try {
                    // Only code "0" counts as success. Any other code, a null body or a thrown
                    // exception leads to the blocking error dialog.
                    if (response != null && response.getStringOrNull("code") == "0") {
                        dismissLoding()
                        // 当前体重
                        response.getStringOrNull("currentWeight")?.toFloatOrNull()?.let {
                            mCurrentWeight = it
                        }
                        // 当前身高
                        response.getStringOrNull("height")?.toFloatOrNull()?.let {
                            // Height arrives in centimetres and is stored in metres, so 175
                            // becomes 1.75 for the BMI formula.
                            mHeight = it / 100
                        }
                        // 计划周期
                        response.getStringOrNull("dayCount")?.toIntOrNull()?.let {
                            mPlanDayCount = it
                        }
                        // 推荐范围结束的偏移值
                        response.getStringOrNull("rangeLow")?.toFloatOrNull()?.let {
                            mRelativeRecommendEnd = it
                        }
                        // 推荐范围起始的偏移值
                        response.getStringOrNull("rangeTop")?.toFloatOrNull()?.let {
                            mRelativeRecommendStart = it
                        }
                        // 建议的偏移值
                        response.getStringOrNull("rangeMiddle")?.toFloatOrNull()?.let {
                            mRelativeRecommendWeight = it
                        }
                        // Runs only after all offsets and the height are stored, because the ruler
                        // callbacks it can set off read them.
                        setData()
                    } else {
                        onErrorToast(isExit = true)
                    }
                } catch (e: Throwable) {
                    onErrorToast(e.message, isExit = true)
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String?) {
                onErrorToast(error_msg, isExit = true)
            }
        })
    }

    private fun setData() {
        // Moves the current ruler to the loaded weight. The plan labels follow, and the target
        // ruler is given mTargetWeightBySet.
        findViewById<LinearRulerView>(R.id.rulerCurrentWeight).setCurrentValue(mCurrentWeight)
        setTitle(findViewById<TextView>(R.id.tvSuggestSpeedAchieved), resources.getString(R.string.reaching_speed_text), mPlanDayCount.toString(), {
            // The period arrives as a string, so the lambda turns it back into a day count before
            // formatting it as days or weeks.
            resources.getString(R.string.suggestion_colon_format, getDayOffsetDes(CommonUtil.convertInt(it, 0)))
        })
        findViewById<TextView>(R.id.tvSpeedAchieved)?.text = completeDstDate()
        findViewById<LinearRulerView>(R.id.rulerTargetWeight).setCurrentValue(mTargetWeightBySet)
    }

    /**
     * With isExit, a dialog that cannot be cancelled is shown, and either button finishes the
     * activity. Otherwise only a long toast appears and the screen stays open. In both cases a
     * null message falls back to the load-error text.
     */
    private fun onErrorToast(msg: String? = null, isExit: Boolean = false) {
        dismissLoding()
        if (isExit) {
            val commonAlertDialog = CommonAlertDialog(this)
            commonAlertDialog.setContent(msg)
            commonAlertDialog.setTitle("提示")
            commonAlertDialog.setContent(msg ?: getString(R.string.state_load_error))
            commonAlertDialog.setCancelHide()
            commonAlertDialog.setCancelable(false)
            commonAlertDialog.setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener {
                override fun SureClick() {
                    finish()
                }

                override fun CancelClick() {
                    finish()
                }
            })
            commonAlertDialog.show()
        } else {
            ToastUtils.showLong(
                    this,
                    msg ?: getString(R.string.state_load_error)
            )
        }
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tvSuggestTargetWeight)?.setOnClickListener {
            restoreSuggestWeight()
        }
        findViewById<TextView>(R.id.tvSpeedAchieved).setOnClickListener {
            // The plan period cannot be edited, so tapping the date only shows a short toast
            // saying so.
            ToastUtils.showShort(this, "计划周期固定，当前不允许修改")
        }
        findViewById<Button>(R.id.btnAction)?.setOnClickListener {
            save()
        }
    }

    private fun save() {
        showLoding()
        val params = HashMap<String, String>()
        params[Content.userId] = mUserId
        // 目标值，保留一位小数
        params["targetValue"] = String.format(Locale.ROOT, "%.1f", mTargetWeightBySet)
        // 目标时间yyyyMMddHHmmss
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, mPlanDayCount)
        // The target time is now plus mPlanDayCount days in yyyyMMddHHmmss, matching the span
        // shown by completeDstDate.
        val time = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(calendar.time)
        params["targetTime"] = time
        // 当前体重，保留一位小数
        params["val1"] = String.format(Locale.ROOT, "%.1f", mCurrentWeightBySet)
        MyOkHttp.get().postJsonD(BaseUrl.addTargetValue, params, object : MyJsonResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject?) {
                if (response?.getStringOrNull("code") == "0") {
                    dismissLoding()

                    ToastUtils.showLong(this@SettingWeightGoalsForPlanActivity, resources.getString(R.string.set_success_hint))
                    // Lets subscribers to the "event_edit_weight" refresh event reload before this
                    // screen closes.
                    EventBus.getDefault().post(RefreshEventBean("event_edit_weight", true))
                    finish()
                } else {
                    // A save failure only toasts the server's "msg" or the default text, so the
                    // user can retry.
                    onErrorToast(response?.optString("msg", null))
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String?) {
                onErrorToast(error_msg)
            }
        })
    }

    private fun restoreSuggestWeight() {
        // Moves the target ruler back to the suggestion only when the current target differs from
        // it.
        if (mTargetWeightBySet != mSuggestWeight) {
            findViewById<LinearRulerView>(R.id.rulerTargetWeight)?.setCurrentValue(mSuggestWeight)
        }
    }

    /**
     * Clamps to the bounds, 0..200 by default: -3 becomes 0 and 250 becomes 200.
     */
    private fun checkValue(currentValue: Float, startValue: Float = START_WEIGHT, endValue: Float = END_WEIGHT): Float {
        var result = currentValue
        if (result < startValue) {
            result = startValue
        } else if (result > endValue) {
            result = endValue
        }
        return result
    }

    /**
     * These bounds set both the clamping range and the span of mRulerData.
     */
    companion object {
        // 默认当前体重多少kg
        private const val DEFAULT_WEIGHT = 60f
        // 开始体重
        private const val START_WEIGHT = 0f
        // 结束体重
        private const val END_WEIGHT = 200f
    }
}
