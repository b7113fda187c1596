/*
 * Top-level helpers for the home screen. parseData turns last-night detection records into styled
 * TextView text, and the private span helpers below it do the formatting. The module-level fields
 * hold two dictionaries and a selected health record. uploadHabitInfo and updateHealthMedical post
 * form data to the server, and any argument left null falls back to the matching field of the
 * stored record, then to an empty string. Callers should therefore store that record with
 * setTempChooseValue before calling either one. The last helpers check phone length, wire a hidden
 * preview entry view, and build a checked-state image selector.
 */
package com.welrevel.znzi.business.Home.other

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyJsonResponseHandler
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean
import com.welrevel.znzi.business.Home.bean.DictBean
import com.welrevel.znzi.business.Home.bean.HealthMedicalBean
import com.welrevel.znzi.business.Home.bean.LastNightDetectedBean
import com.welrevel.znzi.business.phy.view.assistant.HealthAssistantPreviewActivity
import com.welrevel.znzi.utils.SpanUtils
import com.welrevel.znzi.utils.chartUtils.CharUtil

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

const val CODE_YES: String = "1"
const val VALUE_SEQ = ","

/**
 * Each record type from "1" to "4" is looked up with find, so only the first record of that type
 * is shown. A missing type, or null data, leaves that metric's views unchanged. The total score is
 * still rendered in every case.
 */
fun parseData(data: List<LastNightDetectedBean.DataBean>?, tvHeartRateCount: TextView, tvHeartRateFraction: TextView,
              tvBreatheCount: TextView, tvBreathePauseFraction: TextView, tvSleepLength: TextView, tvSleepLengthFraction: TextView,
              tvHighPressureRatio: TextView, tvHighPressureRatioFraction: TextView, tvTotalFraction: TextView, scoreTotal: String?, color: String?) {
    val resources = tvTotalFraction.resources
    data?.find { "1" == it.type }?.let {
        // Only the heart-rate value is replaced with "0" when empty. The other types pass value
        // unchanged, and setTvValue's string template renders a null value as the text "null".
        if (TextUtils.isEmpty(it.value)) {
            setTvValue(tvHeartRateCount, "0", resources.getString(R.string.next_unit))
        } else {
            setTvValue(tvHeartRateCount, it.value, resources.getString(R.string.next_unit))
        }

        setTvValue(tvHeartRateFraction, it.valuenew, resources.getString(R.string.next_source_unit))
    }
    data?.find { "2" == it.type }?.let {
        setTvValue(tvBreatheCount, it.value, resources.getString(R.string.next_hour_unit))
        setTvValue(tvBreathePauseFraction, it.valuenew, resources.getString(R.string.next_source_unit))
    }
    data?.find { "3" == it.type }?.let {
        var value: Int
        // A value that cannot be parsed as an integer is shown as zero minutes rather than
        // throwing.
        try {
            value = it.value?.toInt() ?: 0
        } catch (e: Exception) {
            value = 0
        }
        val spanUtils = SpanUtils.with(tvSleepLength)
        // Minutes are split into hours and minutes. For example, 135 gives "2" plus the hour unit,
        // then the remainder 15 plus the minute unit. 120 shows hours only, and 0 appends nothing,
        // so the built text is empty.
        if (value >= 60) {
            spanUtils.append("${(value / 60)}").setFontSize(resources.getDimensionPixelSize(R.dimen.size12))
                    .setForegroundColor(Color.parseColor("#FF333333"))
            value %= 60
            spanUtils.append(resources.getString(R.string.hour_unit))
                    .setFontSize(resources.getDimensionPixelSize(R.dimen.size10))
                    .setForegroundColor(Color.parseColor("#FF666666"))
        }

        if (value != 0) {
            spanUtils.append("$value").setFontSize(resources.getDimensionPixelSize(R.dimen.size12))
                    .setForegroundColor(Color.parseColor("#FF333333"))
            spanUtils.append(resources.getString(R.string.minute_unit))
                    .setFontSize(resources.getDimensionPixelSize(R.dimen.size10))
                    .setForegroundColor(Color.parseColor("#FF666666"))
        }
        // Finishes the span built against tvSleepLength; the sleep score then uses a percent unit
        // instead of a score unit.
        spanUtils.create()
        setTvValue(tvSleepLengthFraction, it.valuenew, "%")
    }
    data?.find { "4" == it.type }?.let {
        val itemColor = it.color
        // Type "4" shows its ratio as a percent. Its score is set as plain text, colored from the
        // record's own color code, with the size given in pixels from the size14 dimension.
        setTvValue(tvHighPressureRatio, it.value, "%")
        tvHighPressureRatioFraction.text = it.score
        tvHighPressureRatioFraction.setTextColor(getColor(itemColor))
        tvHighPressureRatioFraction.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.size14))
    }

    // The overall score uses the fixed five-entry palette of getColor1, not the CharUtil mapping
    // used for individual items.
    val color1 = getColor1(color)

    // A null scoreTotal is rendered as the text "null" by the template.
    SpanUtils.with(tvTotalFraction)
            .append("$scoreTotal").setForegroundColor(color1)
            .setFontSize(resources.getDimensionPixelSize(R.dimen.size14))
            .append(resources.getString(R.string.source_unit)).setForegroundColor(color1)
            .setFontSize(resources.getDimensionPixelSize(R.dimen.size10))
            .create()
}

/**
 * The value is drawn at size12 in the darker color and the unit at size10 in the lighter color.
 * The same pairing is used for every plain metric in parseData.
 */
private fun setTvValue(tv: TextView, value: String?, unit: String) {
    val resources = tv.resources
    SpanUtils.with(tv)
            .append("$value")
            .setFontSize(resources.getDimensionPixelSize(R.dimen.size12))
            .setForegroundColor(resources.getColor(R.color.COLOR_333333))
            .append(unit)
            .setFontSize(resources.getDimensionPixelSize(R.dimen.size10))
            .setForegroundColor(resources.getColor(R.color.COLOR_666666))
            .create()
}

/**
 * A null code gives black; any other code is mapped by CharUtil.getColorIntBySource.
 */
private fun getColor(code: String?) = run {
    val resources = GlobalApp.getContext().resources
    if (code == null) {
        Color.BLACK
    } else {
        CharUtil.getColorIntBySource(code)
    }
}

/**
 * Codes "0" through "4" map to five color resources. Null or any other code gives black; for
 * example, "5" is black.
 */
private fun getColor1(code: String?) = run {
    val resources = GlobalApp.getContext().resources
    if (code == null) {
        Color.BLACK
    } else {
        when (code) {
            "0" -> resources.getColor(R.color.COLOR_6ad810)
            "1" -> resources.getColor(R.color.COLOR_9ae966)
            "2" -> resources.getColor(R.color.COLOR_a3c065)
            "3" -> resources.getColor(R.color.COLOR_dd8b17)
            "4" -> resources.getColor(R.color.COLOR_c92414)
            else -> Color.BLACK
        }
    }
}

/**
 * The score number is drawn at size14 and the score unit at size10, both in the color mapped from
 * the code by getColor.
 */
private fun setTvFraction(tv: TextView, fraction: String?, color: String?) {
    val resources = GlobalApp.getContext().resources
    val itemColor = getColor(color)

    SpanUtils.with(tv)
            .append("$fraction").setForegroundColor(itemColor)
            .setFontSize(resources.getDimensionPixelSize(R.dimen.size14))
            .append(resources.getString(R.string.source_unit)).setForegroundColor(itemColor)
            .setFontSize(resources.getDimensionPixelSize(R.dimen.size10))
            .create()
}

/**
 * Same layout as setTvFraction, but the unit is a fixed times-per-minute literal instead of a
 * string resource.
 */
private fun setPingJunZhi(tv: TextView, fraction: String?, color: String?) {
    val resources = GlobalApp.getContext().resources
    val itemColor = getColor(color)

    SpanUtils.with(tv)
            .append("$fraction").setForegroundColor(itemColor)
            .setFontSize(resources.getDimensionPixelSize(R.dimen.size14))
            .append("次/分钟").setForegroundColor(itemColor)
            .setFontSize(resources.getDimensionPixelSize(R.dimen.size10))
            .create()
}

/**
 * Same layout as setTvFraction, with a percent sign as the unit.
 */
private fun setSleepXiaoLv(tv: TextView, fraction: String?, color: String?) {
    val resources = GlobalApp.getContext().resources
    val itemColor = getColor(color)

    SpanUtils.with(tv)
            .append("$fraction").setForegroundColor(itemColor)
            .setFontSize(resources.getDimensionPixelSize(R.dimen.size14))
            .append("%").setForegroundColor(itemColor)
            .setFontSize(resources.getDimensionPixelSize(R.dimen.size10))
            .create()
}

/**
 * Private and reachable only through getHabitDict and setHabitDict.
 */
private var habitDict: DictBean.Dict? = null

/**
 * Without these JVM names, the property's generated accessors would have the same JVM signatures
 * as the explicit getTempChooseValue and setTempChooseValue functions below, and the two would
 * clash.
 */
@get:JvmName("tempChooseValueField") @set:JvmName("tempChooseValueField")
var tempChooseValue: HealthMedicalBean.DataBean? = null
/**
 * Renamed for the same reason, so the accessors do not collide with getMedicalDict and
 * setMedicalDict.
 */
@get:JvmName("medicalDictField") @set:JvmName("medicalDictField")
var medicalDict: DictBean.Dict? = null

fun getHabitDict() = habitDict

fun getTempChooseValue() = tempChooseValue

/**
 * The record stored here is the fallback for every null argument of both uploadHabitInfo and
 * updateHealthMedical. It stays in place until it is replaced.
 */
fun setTempChooseValue(tempValue: HealthMedicalBean.DataBean?) {
    tempChooseValue = tempValue
}

fun setHabitDict(dict: DictBean.Dict?) {
    habitDict = dict
}

fun getMedicalDict() = medicalDict

fun setMedicalDict(dict: DictBean.Dict?) {
    medicalDict = dict
}

/**
 * 更新健康习惯信息
 * */
fun uploadHabitInfo(baseActivity: BaseActivity, smoking: String? = null, smokingcount: String? = null,
                    drinkwine: String? = null, drinkwinecount: String? = null, sport: String? = null,
                    sportFrequency: String? = null, sportTime: String? = null, sportType: String? = null,
                    eatingHabit: String? = null) {
    // The loading indicator is shown before the request and is dismissed in both the success and
    // failure callbacks.
    baseActivity.showLoding()
    val map = HashMap<String, String>()
    map[Content.userId] = GlobalApp.getInstance().userid
    // An explicit argument wins, then the stored record's field, then an empty string. For
    // example, smoking = null with a stored smoking of "1" sends "1"; if both are null, it sends
    // "".
    map.put("smoking", smoking ?: tempChooseValue?.smoking ?: "")
    map.put("smokingcount", smokingcount ?: tempChooseValue?.smokingcount ?: "")
    map.put("drinkwine", drinkwine ?: tempChooseValue?.drinkwine ?: "")
    map.put("drinkwinecount", drinkwinecount ?: tempChooseValue?.drinkwinecount ?: "")
    map.put("sport", sport ?: tempChooseValue?.sport ?: "")
    map.put("sportFrequency", sportFrequency ?: tempChooseValue?.sportFrequency ?: "")
    map.put("sportTime", sportTime ?: tempChooseValue?.sportTime ?: "")
    map.put("sportType", sportType ?: tempChooseValue?.sportType ?: "")
    map.put("eatingHabit", eatingHabit ?: tempChooseValue?.eatingHabit ?: "")

    // The request is posted to updateHealthHabit, and the activity receives the outcome through
    // the callbacks below.
    MyOkHttp.get().postJsonD(BaseUrl.updateHealthHabit, map, object : MyJsonResponseHandler() {
        override fun onSuccess(statusCode: Int, response: JSONObject) {
            baseActivity.dismissLoding()
            // Code "0" counts as success. The handler then posts the habits refresh event, shows
            // the server message, and closes the activity. Any other code only shows a message, so
            // the activity stays open.
            if ("0" == response.getString("code")) {
                EventBus.getDefault().post(RefreshEventBean("refresh_healthy_habits", true))
                ToastUtils.showLong(baseActivity, response.getString("msg"))
                baseActivity.finish()
            } else {
                ToastUtils.showLong(baseActivity, response.getString("msg") ?: baseActivity.getString(R.string.state_load_error))
            }
        }

        override fun onFailure(statusCode: Int, error_msg: String?) {
            baseActivity.dismissLoding()
            // When no error message is given, the numeric status code is shown instead.
            ToastUtils.showLong(baseActivity, error_msg ?: statusCode.toString())
        }
    })
}

/**
 * 更新医疗健康信息
 * */
fun updateHealthMedical(baseActivity: BaseActivity, isAllergy: String? = null, allergyHistory: String? = null,
                        isDisease: String? = null, diseaseHistory: String? = null, diseaseAge: String? = null,
                        isOperation: String? = null, operationPart: String? = null, isFamily: String? = null,
                        familyMedicalType: String? = null, familyMedicalName: String? = null, isParentMedical: String? = null) {
    // Follows the same flow as uploadHabitInfo, but sends the medical fields, posts to
    // updateHealthMedical, and raises the medical refresh event.
    baseActivity.showLoding()
    val map = HashMap<String, String>()
    map[Content.userId] = GlobalApp.getInstance().userid
    // Same precedence as the habit form: explicit argument, then the stored record's field, then
    // an empty string.
    map.put("isAllergy", isAllergy ?: tempChooseValue?.isAllergy ?: "")
    map.put("allergyHistory", allergyHistory ?: tempChooseValue?.allergyHistory ?: "")
    map.put("isDisease", isDisease ?: tempChooseValue?.isDisease ?: "")
    map.put("diseaseHistory", diseaseHistory ?: tempChooseValue?.diseaseHistory ?: "")
    map.put("diseaseAge", diseaseAge ?: tempChooseValue?.diseaseAge ?: "")
    map.put("isOperation", isOperation ?: tempChooseValue?.isOperation ?: "")
    map.put("operationPart", operationPart ?: tempChooseValue?.operationPart ?: "")
    map.put("isFamily", isFamily ?: tempChooseValue?.isFamily ?: "")
    map.put("familyMedicalType", familyMedicalType ?: tempChooseValue?.familyMedicalType ?: "")
    map.put("familyMedicalName", familyMedicalName ?: tempChooseValue?.familyMedicalName ?: "")
    map.put("isParentMedical", isParentMedical ?: tempChooseValue?.isParentMedical ?: "")

    MyOkHttp.get().postJsonD(BaseUrl.updateHealthMedical, map, object : MyJsonResponseHandler() {
        override fun onSuccess(statusCode: Int, response: JSONObject) {
            baseActivity.dismissLoding()
            // On success, the event tag differs from the habit form, so subscribers can tell which
            // section to reload.
            if ("0" == response.getString("code")) {
                EventBus.getDefault().post(RefreshEventBean("refresh_healthy_medical", true))
                ToastUtils.showLong(baseActivity, response.getString("msg"))
                baseActivity.finish()
            } else {
                ToastUtils.showLong(baseActivity, response.getString("msg") ?: baseActivity.getString(R.string.state_load_error))
            }
        }

        override fun onFailure(statusCode: Int, error_msg: String?) {
            baseActivity.dismissLoding()
            ToastUtils.showLong(baseActivity, error_msg ?: statusCode.toString())
        }
    })
}

/**
 * Only the length is compared, so any 11-character string returns true and the characters
 * themselves are not checked.
 */
fun checkIsPhoneNumber(phone: String): Boolean {
    return 11 == phone.length
}

/**
 * The JVM name keeps this extension apart from the function above; both would otherwise compile to
 * a static checkIsPhoneNumber(String).
 */
@JvmName("isPhoneNumber")
fun String.checkIsPhoneNumber(): Boolean = checkIsPhoneNumber(this)

/**
 * 设置隐藏 并 点击时开始助手预览
 */
fun View.setAndStartHealthAssistantPreviewActivity() {
    // The view starts hidden, but the click listener is attached anyway. It takes effect once a
    // caller makes the view visible.
    visibility = View.GONE
    setOnClickListener {
        context.startActivity(Intent(context, HealthAssistantPreviewActivity::class.java))
    }
}

/**
 * 创建按钮图片资源，checked时更换图片
 * @param pressed checked图片
 * @param normal 未checked图片
 * @return Drawable
 */
fun createPressedSelector(context: Context?, pressed: Bitmap?, normal: Bitmap?): Drawable {
    val drawable = StateListDrawable()
    // The checked state is added before the empty state set because a StateListDrawable uses the
    // first matching entry. The empty set matches every state, so if it came first, the pressed
    // bitmap would never show.
    drawable.addState(intArrayOf(android.R.attr.state_checked), BitmapDrawable(pressed))
    drawable.addState(intArrayOf(), BitmapDrawable(normal))
    // Bounds are a square whose side is the size25 dimension, so the drawable has a fixed size
    // when placed by setBounds-aware callers such as compound drawables.
    drawable.setBounds(0, 0, GlobalApp.getInstance().applicationContext.resources.getDimension(R.dimen.size25).toInt(),
            GlobalApp.getInstance().applicationContext.resources.getDimension(R.dimen.size25).toInt())
    return drawable
}
