/*
 * Binds rows of past abnormal-advice summaries. It formats a date label according to the shared
 * ChangeReportTypeTemp.type and rebuilds three coloured count pills for each row. The pills come
 * from getText, which builds the TextView, padding, margin and rounded background entirely in
 * code.
 */
package com.welrevel.znzi.business.bussafe.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.bussafe.bean.DispatcherWeekAbnormalAdvicePastBean.DataBean.ListBean
import com.welrevel.znzi.business.bussafe.help.syncdate.ChangeReportTypeTemp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.maybeEmpty
import java.text.SimpleDateFormat

class DispatcherAbnormalAdvicePastAdapter(data: MutableList<ListBean>) : BaseQuickAdapter<ListBean, BaseViewHolder>(
    R.layout.item_dispatcher_abnormal_advice_past, data
) {
    override fun convert(holder: BaseViewHolder, item: ListBean) {
        val tvDate = holder.getView<TextView>(R.id.tvDate)
        // Type "0" reformats the eight-digit yyyyMMdd begin and end values into dot-separated
        // dates joined by "~". Type "1" turns a six-digit yyyyMM month into a year-month label.
        // Any other value leaves tvDate's text unchanged. If a value does not parse, parse throws,
        // and convert does not catch it.
        if (ChangeReportTypeTemp.type == "0") {
            val simpleDateFormat1 = SimpleDateFormat("yyyy.MM.dd")
            val simpleDateFormat2 = SimpleDateFormat("yyyyMMdd")
            val beginDate = item.beginDate.maybeEmpty()
            val endDate = item.endDate.maybeEmpty()
            val stringBuilder = StringBuilder().append(simpleDateFormat1.format(simpleDateFormat2.parse(beginDate))).append("~")
                .append(simpleDateFormat1.format(simpleDateFormat2.parse(endDate)))
            tvDate.text = stringBuilder.toString()
        } else if (ChangeReportTypeTemp.type == "1") {
            val simpleDateFormat1 = SimpleDateFormat("yyyy年MM月")
            val simpleDateFormat2 = SimpleDateFormat("yyyyMM")
            val date = simpleDateFormat2.parse(item.month.maybeEmpty())
            tvDate.text = simpleDateFormat1.format(date)
        }
        val llFlow = holder.getView<LinearLayout>(R.id.tflAdviceReason)
        // Holders are recycled, so old pills must be cleared first. Otherwise each rebind would
        // add three more TextViews to the row.
        llFlow.removeAllViews()
        // Each pair holds a text colour first and a background colour second. The background's 08
        // alpha byte makes it a very faint tint of a similar hue.
        val colorPack1 = Color.parseColor("#D64739") to Color.parseColor("#08D20000")
        val colorPack2 = Color.parseColor("#3B9418") to Color.parseColor("#0832AF00")
        val colorPack3 = Color.parseColor("#666666") to Color.parseColor("#08444444")

        llFlow.addView(getText(colorPack1, "异常人数${item.adviceAllCount}人"))
        llFlow.addView(getText(colorPack2, "已干预${item.adviceCount}人"))
        llFlow.addView(getText(colorPack3, "已确认${item.adviceConfirmCount}人"))
    }

    /**
     * Returns a WRAP_CONTENT pill. It has size12 text (applied in pixels, since getDimension
     * already converts), size10 horizontal and size3 vertical padding, and a rounded rectangle
     * with a size12 corner radius.
     */
    private fun getText(colorPack: Pair<Int, Int>, str: String): TextView {
        val textView = TextView(context)
        textView.text = str
        textView.setTextColor(colorPack.first)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceCompat.getResources().getDimension(R.dimen.size12))
        val padH = ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size10)
        val padV = ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size3)
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Only the left margin is set, so every pill, the first included, is offset by size10 from
        // whatever precedes it.
        layoutParams.setMargins(padH, 0, 0, 0)
        textView.layoutParams = layoutParams
        textView.setPadding(padH, padV, padH, padV)
        val drawable1 = GradientDrawable()
        drawable1.shape = GradientDrawable.RECTANGLE
        drawable1.setColor(colorPack.second)
        drawable1.cornerRadius = ResourceCompat.getResources().getDimension(R.dimen.size12)
        textView.background = drawable1
        return textView
    }
}
