/*
 * Draws section headers and separators for a RecyclerView list of reports, where consecutive
 * reports with the same level form a group. getItemOffsets reserves a header band above the first
 * item of each group. onDraw later walks the visible children, drawing a count caption into that
 * band and a thin line below the last item before a level change. Both passes index reports by
 * adapter position, so the list must match the adapter's items one to one. One shared Paint serves
 * both text and lines, so each draw sets its colour and stroke before use.
 */
package com.welrevel.znzi.business.phy.bodyfatscale.itemdecoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.business.phy.bean.Report
import com.welrevel.znzi.business.phy.bodyfatscale.other.getColor
import com.welrevel.znzi.utils.language.LanguageUtil

class BodyFatScaleReportItemDecoration(
    private val reports: List<Report>,
    private val descPaddingStart: Float = DP_20,
    private val linePaddingStart: Float = DP_20,
    private val linePaddingEnd: Float = DP_20
) : RecyclerView.ItemDecoration() {

    companion object {
        private val DP_20 = GlobalApp.getContext().resources.getDimension(R.dimen.size20)
    }

    private val lineSize: Float = GlobalApp.getContext().resources.getDimension(R.dimen.size1)
    private val lineColor: Int =
        ContextCompat.getColor(GlobalApp.getContext(), R.color.COLOR_f3f3f3)
    private val descAreaHeight: Int =
        GlobalApp.getContext().resources.getDimensionPixelSize(R.dimen.size50)
    private val descTextSize: Float = GlobalApp.getContext().resources.getDimension(R.dimen.size16)

    private val paint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = descTextSize
            style = Paint.Style.FILL_AND_STROKE
            isFakeBoldText = true
        }
    }

    /**
     * Format strings keyed by level, whose placeholder receives the number of reports at that
     * level. Levels absent from this map get no caption.
     */
    private val levelByDesc: MutableMap<Int, String> by lazy {
        mutableMapOf(
            1 to "%1\$s\u9879\u544a\u8b66\u6307\u6807",
            5 to "%1\$s\u9879\u8d85\u6807\u6307\u6807",
            6 to "%1\$s\u9879\u653e\u5fc3\u6307\u6807"
        )
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (reports.isEmpty() || parent.childCount <= 0) {
            return
        }
        val layoutManager = parent.layoutManager ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i) ?: continue
            val curPos = parent.getChildAdapterPosition(child)
            if (curPos == RecyclerView.NO_POSITION) {
                continue
            }
            // These heights include the offsets set in getItemOffsets, so a group's first row
            // reports descAreaHeight as its top.
            val topDecorationHeight = layoutManager.getTopDecorationHeight(child)
            val bottomDecorationHeight = layoutManager.getBottomDecorationHeight(child)
            drawDesc(canvas, child, curPos, topDecorationHeight)
            drawBottomLine(canvas, child, curPos, bottomDecorationHeight)
        }
    }

    private fun drawDesc(
        canvas: Canvas,
        child: View,
        adapterPosition: Int,
        topDecorationHeight: Int
    ) {
        // Only rows whose whole top offset equals descAreaHeight get a caption, which are the rows
        // that start a group.
        if (topDecorationHeight != descAreaHeight) {
            return
        }
        val level = reports[adapterPosition].level
        if (!levelByDesc.containsKey(level)) {
            return
        }
        val desc = levelByDesc[level]
        // Counts matching reports across the whole list, not only the current run of equal levels.
        val descQuantity = getQuantity(level)
        if (desc == null || descQuantity <= 0) {
            return
        }
        paint.color = level.getColor()
        // Resets the stroke because drawBottomLine may have left the shared paint at the line
        // width.
        paint.strokeWidth = 0f
        val baseline = getTextBaseline(child, topDecorationHeight)
        val showMsg = String.format(LanguageUtil.getLocale(), desc, descQuantity)
        canvas.drawText(showMsg, descPaddingStart, baseline, paint)
    }

    private fun drawBottomLine(
        canvas: Canvas,
        child: View,
        adapterPosition: Int,
        bottomDecorationHeight: Int
    ) {
        // The separator goes under the last item of a group. For levels [1,1,5] it is drawn only
        // under position 1, and the final item never gets one.
        if (adapterPosition + 1 < reports.size && isNewDesc(adapterPosition + 1)) {
            paint.color = lineColor
            paint.strokeWidth = lineSize
            canvas.drawLine(
                linePaddingStart,
                (child.bottom + bottomDecorationHeight) - (lineSize / 2),
                (child.right - linePaddingEnd),
                (child.bottom + bottomDecorationHeight) - (lineSize / 2),
                paint
            )
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.childCount <= 0) {
            return
        }
        val child = view
        val curPos = parent.getChildAdapterPosition(child)
        if (curPos == RecyclerView.NO_POSITION) {
            return
        }
        // Every row is measured, so each group's first row gets the band even when it is not
        // visible yet.
        if (isNewDesc(curPos)) {
            outRect.top = descAreaHeight
        }
    }

    private fun getTextBaseline(view: View, topDecorationHeight: Int): Float {
        val fontMetrics = paint.fontMetrics
        // Centres the text in the band above the view. With top 100, band 50, font top -40 and
        // bottom 10, the band centre is 75, plus 25 minus 10 gives baseline 90.
        val baseline: Float = view.top - topDecorationHeight / 2f +
                (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
        return baseline
    }

    /**
     * 获取报告结果描述的数量
     */
    private fun getQuantity(level: Int): Int {
        return reports.count { it.level == level }
    }

    /**
     * 判断是不是新的报告结果描述
     */
    private fun isNewDesc(position: Int): Boolean {
        // Position 0 always starts a group. For levels [1,1,5], positions 0 and 2 return true.
        return position == 0 || reports[position].level != reports[position - 1].level
    }

}
