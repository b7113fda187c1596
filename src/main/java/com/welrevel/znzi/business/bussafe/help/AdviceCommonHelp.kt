/*
 * Builds the text and views for the advice screens: driver summary lines, the tags for abnormal
 * and uncollected measurements, advice status icons, and the intervene-type tag lists. The
 * abnormal tag path runs from checkUncollected, which merges the server's abnormal items with
 * synthetic "not collected" items and then passes them through checkAdviceDevice.
 * setTagDataWithAbnormalStatus then renders each item through
 * getTagFlowLayoutViewWithAbnormalStatus and setAbnormalValueDesc. For the intervene tags,
 * setInterveneTypeList preselects the items whose selected is "1", and getSelectedInterveneType
 * reads the user's picks back as a comma-joined code string, with "0" when nothing is picked. Most
 * helpers are extensions on nullable views, which return early or return null when the view is
 * null.
 */
package com.welrevel.znzi.business.bussafe.help

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import com.welrevel.znzi.R
import com.welrevel.znzi.R.dimen.size10
import com.welrevel.znzi.R.dimen.size12
import com.welrevel.znzi.R.dimen.size2
import com.welrevel.znzi.R.dimen.size3
import com.welrevel.znzi.R.dimen.size6
import com.welrevel.znzi.R.dimen.size8
import com.welrevel.znzi.business.Behavior.other.getBmiDesc
import com.welrevel.znzi.business.bussafe.bean.AbnormalAdviceStatusData
import com.welrevel.znzi.business.bussafe.bean.AdviceTemplateData
import com.welrevel.znzi.business.bussafe.bean.BusAbnormalDataListBean
import com.welrevel.znzi.business.bussafe.bean.InterveneTypeData
import com.welrevel.znzi.utils.SpanUtils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.widget.choosewindow.ChooseWindowGroup

/**
 * Joins the non-blank parts into one line, with a size10 gap after the name and after the bus
 * number. If the phone number is missing, the line ends with that gap; if every part is blank, an
 * empty span is still applied through create().
 */
fun TextView?.setDriverOverviewInfo(
    name: String? = null,
    busNumber: String? = null,
    phoneNumber: String? = null,
) {
    this ?: return

    SpanUtils.with(this).apply {
        if (name.isNullOrBlank().not()) {
            append(name)
            appendSpace(ResourceCompat.getDimensionPixelSize(size10))
        }
        if (busNumber.isNullOrBlank().not()) {
            append(busNumber)
            appendSpace(ResourceCompat.getDimensionPixelSize(size10))
        }
        if (phoneNumber.isNullOrBlank().not()) {
            append(phoneNumber)
        }
    }.create()
}

/**
 * 设置司机基础信息(性别，年龄，身高，体重，BMI)
 */
fun TextView?.setDriverBasicInfo(
    gender: String? = null,
    age: String? = null,
    height: String? = null,
    weight: String? = null,
    bmi: String? = null,
) {
    this ?: return

    // Each present field is written with its unit suffix and a size10 gap. For example, age "35"
    // and weight "70" give "35岁", a gap, "70公斤" and another gap. The BMI is written last, with no
    // trailing gap.
    SpanUtils.with(this).apply {
        if (gender.isNullOrBlank().not()) {
            append(gender)
            appendSpace(ResourceCompat.getDimensionPixelSize(size10))
        }
        if (age.isNullOrBlank().not()) {
            append(age)
            append("岁")
            appendSpace(ResourceCompat.getDimensionPixelSize(size10))
        }
        if (height.isNullOrBlank().not()) {
            append(height)
            append("公分")
            appendSpace(ResourceCompat.getDimensionPixelSize(size10))
        }
        if (weight.isNullOrBlank().not()) {
            append(weight)
            append("公斤")
            appendSpace(ResourceCompat.getDimensionPixelSize(size10))
        }
        if (bmi.isNullOrBlank().not()) {
            append("BMI：")
            append("$bmi")
            // getBmiDesc is appended only when bmi parses as a float, for example "24.5" gives
            // 24.5f. A value that does not parse is still shown as raw text, but with no
            // description.
            bmi?.toFloatOrNull()?.let {
                append(getBmiDesc(it))
            }
        }
    }.create()
}

/**
 * Returns a new list holding every incoming abnormal item, followed by one uncollected item per
 * flag that equals "1", added in the fixed order blood pressure (type "4"), temperature ("5"),
 * then alcohol ("6"). Only the list is new: the incoming items are the same objects, so the title
 * rewrite in checkAdviceDevice also changes the caller's items.
 */
fun checkUncollected(
    busAbnormalDataList: List<AbnormalAdviceStatusData>?,
    bloodPressFlag: String?,
    temperatureFlag: String?,
    alcoholMeasureFlag: String?,
    adviceApp: String?,
): List<AbnormalAdviceStatusData> {
    val realList = mutableListOf<AbnormalAdviceStatusData>().apply {
        // A null or empty input list adds nothing, so the result can hold only the synthetic
        // items, or be empty.
        if (busAbnormalDataList.isNullOrEmpty().not()) {
            busAbnormalDataList?.let {
                addAll(busAbnormalDataList)
            }
        }

        if ("1" == bloodPressFlag) {
            // The last argument marks the item as not collected, which later picks the
            // not-collected color pair and hides the value part of the tag text.
            add(
                AbnormalAdviceStatusData(
                    "4",
                    "血压未采集",
                    "",
                    true
                )
            )
        }

        if ("1" == temperatureFlag) {
            add(
                AbnormalAdviceStatusData(
                    "5",
                    "体温未采集",
                    "",
                    true
                )
            )
        }

        if ("1" == alcoholMeasureFlag) {
            add(
                AbnormalAdviceStatusData(
                    "6",
                    "酒精未采集",
                    "",
                    true
                )
            )
        }
    }
    // The receiver here is never null, so checkAdviceDevice returns this same list and the
    // non-null assertion cannot fail.
    return realList.checkAdviceDevice(adviceApp)!!
}

/**
 * adviceApp 为 "0" 时，按酒精值修改类型为 3 的异常标题
 */
fun List<AbnormalAdviceStatusData>?.checkAdviceDevice(adviceApp: String?): List<AbnormalAdviceStatusData>? {
    // Works on the list in place and returns the same instance, or null when the receiver is null.
    // Only the first item of type "3" is touched.
    return this?.apply {
        if ("0" == adviceApp) {
            // indexOfFirst returns -1 when no item matches; takeIf turns that into null, so the
            // rewrite is skipped.
            val filterIndex = indexOfFirst { it.abnormalType == "3" }.takeIf { it >= 0 }
            filterIndex?.let {
                get(filterIndex).apply {
                    // The title is overwritten on the item itself. For example, abnormalValue "1"
                    // makes the title "酒精超标", and any value other than "0" or "1" keeps the
                    // current title.
                    abnormalTitle = when (abnormalValue) {
                        "0" -> "酒精未超标"
                        "1" -> "酒精超标"
                        else -> {
                            // 使用原来的标题
                            abnormalTitle
                        }
                    }
                }
            }

        }
    }
}

fun TagFlowLayout?.setTagDataWithAbnormalStatus(data: List<AbnormalAdviceStatusData>) {
    // Replaces any earlier adapter with a new one over this list. A null layout does nothing.
    this?.adapter = object : TagAdapter<AbnormalAdviceStatusData>(data) {
        override fun getView(
            parent: FlowLayout?,
            position: Int,
            item: AbnormalAdviceStatusData
        ): View {
            // Uses the layout's own context, so each tag gets its colors from isNotCollected and
            // its text from setAbnormalValueDesc.
            return context.getTagFlowLayoutViewWithAbnormalStatus(item)
        }
    }
}

fun TagFlowLayout?.setWeekReportTagDataWithAbnormalStatus(data: List<BusAbnormalDataListBean>) {
    // Same as the abnormal-status adapter, but each weekly item is drawn by
    // getWeekTagFlowLayoutViewWithAbnormalStatus, which always uses the collected color pair.
    this?.adapter = object : TagAdapter<BusAbnormalDataListBean>(data) {
        override fun getView(
            parent: FlowLayout?,
            position: Int,
            item: BusAbnormalDataListBean
        ): View {
            return context.getWeekTagFlowLayoutViewWithAbnormalStatus(item)
        }
    }
}

fun TagFlowLayout?.setDayReportTagDataWithAbnormalStatus(data: List<BusAbnormalDataListBean>) {
    this?.adapter = object : TagAdapter<BusAbnormalDataListBean>(data) {
        override fun getView(
            parent: FlowLayout?,
            position: Int,
            item: BusAbnormalDataListBean
        ): View {
            // Daily tags always use the collected color pair, because this bean carries no
            // not-collected state.
            val colorsPack = getAbnormalAdviceColorPack(false)
            val textView = TextView(context).apply {
                // For example, title "T" with abnormalValue2 "38" and unit "℃" gives "T 38℃". An
                // empty abnormalValue2 gives "T " with a trailing space, because the separating
                // space is always written.
                text = "${item.abnormalTitle} ${
                    if (item.abnormalValue2.isNullOrEmpty()) {
                        ""
                    } else {
                        item.abnormalValue2 + item.abnormalUnit
                    }
                }"
                setTextColor(colorsPack.first)
                // The size is passed in raw pixels from the dimension resource, so it is not
                // scaled again as sp.
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(size12)
                )
                val px10 = ResourceCompat.getDimensionPixelSize(size10)
                val px3 = ResourceCompat.getDimensionPixelSize(size3)
                setPadding(px10, px3, px10, px3)
                // The rounded background is filled with the second color of the pair, while the
                // first color is used for the text.
                val gradientDrawable = GradientDrawable().apply {
                    setShape(GradientDrawable.RECTANGLE)
                    setColor(colorsPack.second)
                    setCornerRadius(ResourceCompat.getDimension(size12))
                }
                background = gradientDrawable
            }
            return textView
        }
    }
}

/**
 * Returns the pair (text color, background fill color), in that order, as every caller in this
 * file uses it.
 */
fun getAbnormalAdviceColorPack(isNotCollected: Boolean): Pair<Int, Int> {
    return if (isNotCollected) {
        // 未采集
        Pair(Color.parseColor("#676465"), Color.parseColor("#f5f3f3"))
    } else {
        Pair(Color.parseColor("#c15141"), Color.parseColor("#feeaea"))
    }
}

/**
 * Formats minutes as hours and minutes, with each number at size12 and each unit at size8, as set
 * after each append. For example, 135 gives "2小时15分", 120 gives "2小时", and 45 gives "45分". Null or
 * 0 returns null, so the caller shows nothing.
 */
private fun toSpannableWithSleep(minutes: Int?): SpanUtils.SerializableSpannableStringBuilder? {
    val minutes = minutes ?: 0
    if (minutes == 0) {
        return null
    }
    val hours = minutes / 60
    val leftMinutes = minutes % 60
    return SpanUtils.getSpannable().apply {
        if (hours != 0) {
            append("$hours")
            setFontSize(ResourceCompat.getDimensionPixelSize(size12))
            append("小时")
            setFontSize(ResourceCompat.getDimensionPixelSize(size8))
        }

        // The minutes part is skipped only when there are whole hours and no leftover, so a value
        // under an hour still shows its minutes.
        if (leftMinutes != 0 || hours == 0) {
            append("$leftMinutes")
            setFontSize(ResourceCompat.getDimensionPixelSize(size12))
            append("分")
            setFontSize(ResourceCompat.getDimensionPixelSize(size8))
        }
    }.create()
}

private fun toSpannableWithBodyTemp(bodyTemp: Int?) {
}

/**
 * 呼吸频率数据转换
 */
private fun toSpannableWithBreathe(breathe: String?): SpanUtils.SerializableSpannableStringBuilder? {
    // A null or blank value returns null. Otherwise the value is written at size12 and the "次/小时"
    // suffix at size8.
    val breatheString = breathe ?: ""
    if (breatheString.isBlank()) {
        return null
    }

    return SpanUtils.getSpannable().apply {
        append(breatheString)
        setFontSize(ResourceCompat.getDimensionPixelSize(size12))
        append("次/小时")
        setFontSize(ResourceCompat.getDimensionPixelSize(size8))
    }.create()
}


private fun toSpannableWithDrink(alcohol: Int?) {
}


private fun toSpannableWithBloodPressure(bloodPressure: String?): SpanUtils.SerializableSpannableStringBuilder? {
    // A null or blank value returns null. Otherwise the text is written as given, with no unit, at
    // size12.
    val bloodPressureString = bloodPressure ?: ""
    if (bloodPressureString.isBlank()) {
        return null
    }

    return SpanUtils.getSpannable().apply {
        append(bloodPressureString)
        setFontSize(ResourceCompat.getDimensionPixelSize(size12))
    }.create()
}

/**
 * 酒精标记
 */
private fun toSpannableWithJIUJING(alcohol: String?): SpanUtils.SerializableSpannableStringBuilder? {
    // A blank value returns null. The value must be an integer string, because toInt throws
    // NumberFormatException on anything else, such as "1.0".
    val alcoholString = alcohol ?: ""
    if (alcoholString.isBlank()) {
        return null
    }
    // 0 没超标，1 超标
    val alcoholInt = alcoholString.toInt()
    // Only 1 maps to "酒精超标"; 0 and every other integer map to "酒精未超标".
    val abnormalTitle = when (alcoholInt) {
        0 -> "酒精未超标"
        1 -> "酒精超标"
        else -> {
            "酒精未超标"
        }
    }
    return SpanUtils.getSpannable().apply {
        append(abnormalTitle)
        setFontSize(ResourceCompat.getDimensionPixelSize(size12))
    }.create()
}


fun TextView?.setAbnormalValueDesc(
    abnormalType: String,
    abnormalTitle: String,
    abnormalValue: String,
    isNotCollected: Boolean,
) {
    this ?: return

    SpanUtils.with(this).apply {
        // Type "6" writes the title as it is, while every other type goes through
        // CommonUtil.maybeEmpty.
        if (abnormalType == "6") {
            append(abnormalTitle)
        } else {
            append(CommonUtil.maybeEmpty(abnormalTitle))
        }

        // Not-collected items show only their title; the value formatters are not called at all.
        if (isNotCollected.not()) {
            // Types "3", "5" and unknown types add an empty value. A formatter that returns null
            // also falls back to "", so the size2 gap below is still written after the title.
            val spannable = when (abnormalType) {
                "1" -> {
                    // 睡眠
                    toSpannableWithSleep(abnormalValue.toIntOrNull()) ?: ""
                }

                "5" -> {
                    // 体温采集
                    ""
                }

                "2" -> {
                    // 呼吸
                    toSpannableWithBreathe(abnormalValue) ?: ""
                }

                "6" -> {
                    // 酒精采集
                    toSpannableWithJIUJING(abnormalValue) ?: ""
                }

                "3" -> {
                    ""
                }

                "4" -> {
                    // 血压采集
                    toSpannableWithBloodPressure(abnormalValue) ?: ""
                }

                else -> {
                    ""
                }
            }
            appendSpace(ResourceCompat.getDimensionPixelSize(size2))
            append(spannable)
        }
    }.create()

}


/**
 * Builds one abnormal tag: the text comes from setAbnormalValueDesc, the color pair is chosen by
 * isNotCollected, the size is size12 in pixels, the padding is size10 horizontally and size3
 * vertically, and the rounded corners use size12.
 */
fun Context.getTagFlowLayoutViewWithAbnormalStatus(item: AbnormalAdviceStatusData): View {
    val colorsPack = getAbnormalAdviceColorPack(item.isNotCollected)
    val textView = TextView(this).apply {
        // This call runs on the new TextView, which is the receiver inside apply, not on the
        // context.
        setAbnormalValueDesc(
            item.abnormalType,
            item.abnormalTitle,
            item.abnormalValue,
            item.isNotCollected
        )
        setTextColor(colorsPack.first)
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            this@getTagFlowLayoutViewWithAbnormalStatus.resources.getDimension(size12)
        )
        val px10 = ResourceCompat.getDimensionPixelSize(size10)
        val px3 = ResourceCompat.getDimensionPixelSize(size3)
        setPadding(px10, px3, px10, px3)
        val gradientDrawable = GradientDrawable().apply {
            setShape(GradientDrawable.RECTANGLE)
            setColor(colorsPack.second)
            setCornerRadius(ResourceCompat.getDimension(size12))
        }
        background = gradientDrawable
    }
    return textView
}

fun Context.getWeekTagFlowLayoutViewWithAbnormalStatus(item: BusAbnormalDataListBean): View {
    val colorsPack = getAbnormalAdviceColorPack(false)
    val textView = TextView(this).apply {
        // Writes title, value and "天" with no spaces between them. For example, title "T" with
        // value "3" gives "T3天".
        text = "${item.abnormalTitle}${item.abnormalValue}天"
        setTextColor(colorsPack.first)
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            this@getWeekTagFlowLayoutViewWithAbnormalStatus.resources.getDimension(size12)
        )
        val px10 = ResourceCompat.getDimensionPixelSize(size10)
        val px3 = ResourceCompat.getDimensionPixelSize(size3)
        setPadding(px10, px3, px10, px3)
        val gradientDrawable = GradientDrawable().apply {
            setShape(GradientDrawable.RECTANGLE)
            setColor(colorsPack.second)
            setCornerRadius(ResourceCompat.getDimension(size12))
        }
        background = gradientDrawable
    }
    return textView
}

fun handleChooseTemplateResult(
    tvChooseContent: TextView?,
    etAdviceContent: EditText?,
    chooseResult: ChooseWindowGroup?
) {
    // Only an AdviceTemplateData result is used; null or any other ChooseWindowGroup leaves both
    // views unchanged.
    val templateData = if (chooseResult is AdviceTemplateData) {
        chooseResult
    } else {
        null
    }

    if (templateData != null) {
        // The remark fills the chooser label, while the template content is added to the advice
        // text rather than replacing it.
        tvChooseContent?.text = templateData.remark
        etAdviceContent.setAdviceContent(templateData.contentDesc)
    }

}

/**
 * Appends contentDesc to the existing text, putting a newline first when
 * CommonUtil.isInputCountNotEmpty reports existing input, so repeated template picks stack up line
 * by line. A null contentDesc leaves the field unchanged, and a null EditText returns null.
 */
fun EditText?.setAdviceContent(contentDesc: String?): EditText? {
    this ?: return null
    if (contentDesc != null) {
        if (CommonUtil.isInputCountNotEmpty(this)) {
            this.append("\n")
        }
        this.append(contentDesc)

        if (text.length >= this.text.length) {
            // Moves the cursor to the end of the text, so the next edit continues after the
            // appended content.
            this.setSelection(text.length)
        }
    }
    return this
}

/**
 * 设置干预标签可用状态
 */
fun ImageView?.setAdviceEnableStatusLabel(enableStatus: String?): ImageView? {
    this ?: return null
    // The values "0", "1" and "2" each map to a status icon, and the view is hidden for any other
    // value, including null.
    val statusDrawableId = when (enableStatus) {
        "0" -> {
            // 已分配
            R.mipmap.icon_tag_status_occupied
        }

        "1" -> {
            // 待释放
            R.mipmap.icon_tag_status_wait_released
        }

        "2" -> {
            // 已过期
            R.mipmap.icon_tag_status_expired
        }

        else -> {
            null
        }
    }
    if (statusDrawableId != null) {
        this.visibility = View.VISIBLE
        setImageResource(statusDrawableId)
    } else {
        this.visibility = View.GONE
    }
    return this
}

/**
 * 设置建议确认状态
 */
fun ImageView?.setAdviceConfirmStatusLabel(
    adviceStatus: String?,
    isToday: Boolean = true,
    isHistory: Boolean = false,
): ImageView? {
    this ?: return null
    // For "1", the expired icon is used only when isHistory is true and isToday is false. Every
    // other "1" case, including the default arguments, shows the unconfirmed icon. Any value other
    // than "1", "2" or "3" hides the view.
    val statusDrawableId = when (adviceStatus) {
        "1" -> {
            // 待确认
            if (isHistory) {
                if (isToday) {
                    R.mipmap.icon_tag_status_un_confirmed
                } else {
                    R.mipmap.icon_tag_status_expired
                }
            } else {
                R.mipmap.icon_tag_status_un_confirmed
            }
        }

        "2" -> {
            // 已确认
            R.mipmap.icon_tag_status_confirmed
        }

        "3" -> {
            // 不去
            R.mipmap.icon_tag_status_reject_go
        }

        else -> null
    }
    if (statusDrawableId != null) {
        this.visibility = View.VISIBLE
        setImageResource(statusDrawableId)
    } else {
        this.visibility = View.GONE
    }
    return this
}

/**
 * 根据干预类型更改view
 * adviceType 干预状态
 * isToday 是否是今天
 */
fun changeViewWithAdviceType(
    holder: BaseViewHolder,
    adviceType: String,
    isToday: Boolean = true,
) {
    // Uses safe calls, so a row layout that lacks either view is skipped for that view instead of
    // failing.
    val tvAdviceStatus = holder.getView<ImageView>(R.id.tvAdviceStatus)
    val btnAdviceAction = holder.getView<Button>(R.id.btnAdviceAction)

    // Type "0" shows the action button only for today and shows the status icon otherwise. Types
    // "1" and "2" always show the icon. Any other value hides both views.
    when (adviceType) {
        "0" -> {
            if (isToday) {
                tvAdviceStatus?.visibility = View.GONE
                btnAdviceAction?.visibility = View.VISIBLE
            } else {
                tvAdviceStatus?.visibility = View.VISIBLE
                btnAdviceAction?.visibility = View.GONE
            }
        }

        "1", "2" -> {
            tvAdviceStatus?.visibility = View.VISIBLE
            btnAdviceAction?.visibility = View.GONE
        }

        else -> {
            tvAdviceStatus?.visibility = View.GONE
            btnAdviceAction?.visibility = View.GONE
        }
    }
}

fun TagFlowLayout?.setInterveneTypeList(interveneTypeData: List<InterveneTypeData>): TagFlowLayout? {
    this ?: return null

    adapter = object : TagAdapter<InterveneTypeData>(interveneTypeData) {
        override fun getView(
            parent: FlowLayout,
            position: Int,
            item: InterveneTypeData
        ): View {
            // Each tag is inflated from the check-style label layout, and the root view is cast to
            // TextView, so that layout's root must be a TextView.
            return LayoutInflater.from(parent.context).inflate(
                R.layout.flowlayout_item_sleep_label_check02,
                parent,
                false
            ).also {
                (it as TextView).apply {
                    text = item.name
                }
            }
        }

    }
    // Must run after the adapter is set. It preselects the index of every item whose selected is
    // "1".
    adapter.setSelectedList(getInterveneSelectedSet(interveneTypeData))

    return this
}


/**
 * Maps each selected index to its item's code and joins them with commas. For example, picks 0 and
 * 2 with codes "A" and "C" give "A,C,", which becomes "A,C". No selection, or a null layout,
 * returns "0". The list passed in must be the one the adapter was built from, because the indexes
 * are read from it.
 */
fun TagFlowLayout?.getSelectedInterveneType(interveneTypeData: List<InterveneTypeData>): String {
    this ?: return "0"
    val sb = StringBuilder()
    selectedList.forEach { index ->
        sb.append(interveneTypeData[index].code)
            .append(",")
    }
    return sb.toString()
        .takeIf { it.isNotEmpty() }
        ?.removeLastComma()
        ?: "0"
}

/**
 * Drops every trailing comma, not just one: "a,," gives "a". A null or blank string, or one made
 * only of commas, gives "".
 */
fun String?.removeLastComma(): String {
    if (this.isNullOrBlank()) {
        return ""
    }
    for (index in length - 1 downTo 0) {
        if (this[index] != ',') {
            return this.subSequence(0, index + 1).toString()
        }
    }
    return ""
}

/**
 * indexOf returns the first matching position, so the result relies on each selected item being
 * found at its own index.
 */
private fun getInterveneSelectedSet(interveneTypeData: List<InterveneTypeData>): Set<Int> {
    return interveneTypeData.asSequence()
        .filter {
            it.selected == "1"
        }
        .map {
            interveneTypeData.indexOf(it)
        }
        .toSet()
}

fun TagFlowLayout?.setInterveneTypeListOnlyShow(interveneTypeData: List<InterveneTypeData>): TagFlowLayout? {
    this ?: return null

    // A read-only tag list: it draws plain TextViews with no preselection, a size6 right and
    // bottom margin, the same padding as the abnormal tags, and colors read through the app
    // context.
    adapter = object : TagAdapter<InterveneTypeData>(interveneTypeData) {
        override fun getView(
            parent: FlowLayout,
            position: Int,
            item: InterveneTypeData
        ): View {
            return TextView(parent.context).apply {
                text = item.name
                setTextColor(ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.COLOR_333333))
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ResourceCompat.getDimension(size12)
                )
                this.layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    rightMargin = ResourceCompat.getDimensionPixelSize(size6)
                    bottomMargin = ResourceCompat.getDimensionPixelSize(size6)
                }

                val px10 = ResourceCompat.getDimensionPixelSize(size10)
                val px3 = ResourceCompat.getDimensionPixelSize(size3)
                setPadding(px10, px3, px10, px3)

                background = GradientDrawable().apply {
                    setShape(GradientDrawable.RECTANGLE)
                    setColor(ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.COLOR_30DBE6F5))
                    setCornerRadius(ResourceCompat.getDimension(size12))
                }
            }
        }
    }
    return this
}


fun TagFlowLayout?.showInterveneTypeDataOnlyShow(data: List<InterveneTypeData>?): TagFlowLayout? {
    this ?: return null

    // A null or empty list hides the layout. A non-empty list with no item marked "1" keeps the
    // layout visible, but with an empty adapter.
    if (data.isNullOrEmpty()) {
        visibility = View.GONE
    } else {
        this.visibility = View.VISIBLE

        // Only items whose selected is exactly "1" are copied, keeping their original order.
        val interveneTypeDataTemp = arrayListOf<InterveneTypeData>().apply {
            data.forEach {
                if (it.selected == "1") {
                    add(it)
                }
            }
        }
        setInterveneTypeListOnlyShow(interveneTypeDataTemp)
    }

    return this
}
