/*
 * Shows text cut to collapseLines lines with an expand label, or in full with a collapse label. It
 * decides which by measuring fullText in a StaticLayout at the view's content width. Every path
 * ends in refresh: setText and setChanged after a state change, performClick after a toggle,
 * setTextSize, and onSizeChanged when the width changes. refresh posts its work so measuredWidth
 * is known, reports exactly one Callback method and sets the displayed text. Labels, their
 * visibility, line breaks and color come from XML attributes read in init.
 */
package com.welrevel.znzi.view.expandableTextView

import android.content.Context
import android.graphics.Color
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.welrevel.znzi.R
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.SpanUtils

/**
 * 使用 StaticLayout来计算和截取字符串长度实现
 */
class ExpandableTextViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // 精简行数
    private var collapseLines: Int = 6

    // 是否展开(默认不展开)
    var isExpanded: Boolean = false
        private set
    /**
     * Whether the collapse label follows the full text when expanded; the expanded-desc flag plays
     * the same part for the cut text.
     */
    private var isShowExpandedDesc: Boolean = true
    private var isShowCollapseDesc: Boolean = true
    private var isLinebreakExpandedDesc: Boolean = true
    private var isLinebreakCollapseDesc: Boolean = true
    private var expandedDesc: String = ""
    private var collapseDesc: String = ""
    /**
     * Applied to the label part of the spans built in getControlSpan.
     */
    private var expandedCollapseDescColor: Int = Color.TRANSPARENT

    // 文案
    private var fullText: CharSequence = ""

    // 计算文本行数的静态布局
    private var measureLineStaticLayout: StaticLayout? = null

    // 监听器
    var callBack: Callback? = null

    /**
     * isExpanded is read from XML here, but init does not call refresh itself; the text is built
     * once setText supplies fullText.
     */
    init {
        // Set clickable always
        isClickable = true

        // Set ellipsize
        ellipsize = TextUtils.TruncateAt.END

        context.obtainStyledAttributes(
            attrs,
            R.styleable.ExpandableTextViewV2,
            defStyleAttr,
            0
        ).apply {
            // Xml读取配置
            collapseLines = getInt(R.styleable.ExpandableTextViewV2_etv_v2_collapseLines, 6)
            isExpanded = getBoolean(R.styleable.ExpandableTextViewV2_etv_v2_isExpanded, false)
            isShowExpandedDesc =
                getBoolean(R.styleable.ExpandableTextViewV2_etv_v2_isShowExpandedDesc, true)
            isShowCollapseDesc =
                getBoolean(R.styleable.ExpandableTextViewV2_etv_v2_isShowCollapseDesc, true)
            isLinebreakExpandedDesc =
                getBoolean(R.styleable.ExpandableTextViewV2_etv_v2_isLinebreakExpandedDesc, true)
            isLinebreakCollapseDesc =
                getBoolean(R.styleable.ExpandableTextViewV2_etv_v2_isLinebreakCollapseDesc, true)
            expandedDesc = getString(R.styleable.ExpandableTextViewV2_etExpandedDesc) ?: "展开"
            collapseDesc = getString(R.styleable.ExpandableTextViewV2_etCollapsedDesc) ?: "收起"
            expandedCollapseDescColor = getColor(
                R.styleable.ExpandableTextViewV2_etv_v2_expandedCollapseDescColor,
                Color.parseColor("#FF576B95")
            )
        }.recycle()
    }

    /**
     * 获取展开/收起的部分文本
     * @param text 原始文本
     * @param desc 展开/收起的文本
     * @param isLinebreak 是否换行显示
     */
    private fun getControlSpan(
        text: CharSequence,
        desc: String,
        isLinebreak: Boolean
    ): SpannableStringBuilder {
        // With isLinebreak the label starts a new line under the text, otherwise it follows
        // directly; the color is set after desc is appended.
        val spannable = SpanUtils.getSpannable()
        if (isLinebreak) {
            spannable.appendLine(text)
        } else {
            spannable.append(text)
        }
        spannable.append(desc)
        spannable.setForegroundColor(expandedCollapseDescColor)
        return spannable.create()
    }

    override fun setTextSize(size: Float) {
        super.setTextSize(size)
        // 监听文字大小变化
        refresh()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only a real width change rebuilds, e.g. 0 to 1080 px on first layout or a rotation;
        // height-only changes are ignored.
        if (w > 0 && w != oldw) refresh()
    }

    override fun performClick(): Boolean {
        // The new state is applied and passed to onChange before super runs any OnClickListener.
        setChanged(isExpanded.not())
        onChange?.invoke(isExpanded)
        return super.performClick()
    }

    var onChange: ((Boolean) -> Unit)? = null

    /**
     * 设置文案
     */
    fun setText(
        text: CharSequence,
        isExpand: Boolean,
        onChange: ((Boolean) -> Unit)? = null
    ) {
        this.fullText = text
        // Replaces any previous onChange; passing null removes it.
        this.onChange = onChange
        setChanged(isExpand)
    }

    /**
     * 更新展开收起状态
     */
    fun setChanged(expanded: Boolean) {
        isExpanded = expanded
        refresh()
    }

    /**
     * 利用StaticLayout 来计算文本并设置
     */
    private fun refresh() {
        post {
            // For example, measuredWidth 1080 with 40 px padding on each side gives a 1000 px
            // layout width.
            val contentWidth = this.measuredWidth - paddingLeft - paddingRight
            // Without a content width the layout is built again from onSizeChanged.
            if (contentWidth <= 0) return@post
            //1. 根据实际文本展示的宽度来创建
            measureLineStaticLayout =  StaticLayout(
                fullText,
                paint,
                contentWidth,
                Layout.Alignment.ALIGN_CENTER,
                1f,
                0f,
                true
            )
            var resultText: CharSequence = fullText
            // The count comes from fullText alone, so a label appended by an earlier refresh never
            // affects the decision.
            var realLineCount = measureLineStaticLayout!!.lineCount
            // 2. 实际的内容行数超过精简行数才做处理
            if (realLineCount > collapseLines) {
                // onExpand fires on every refresh while the long text is expanded, including after
                // size changes, not only when the state flips.
                if (isExpanded) {
                    // 展开，并展示文本
                    if (isShowCollapseDesc) {
                        resultText = getControlSpan(
                            resultText,
                            collapseDesc,
                            isLinebreakCollapseDesc
                        )
                    }
                    callBack?.onExpand()
                } else {
                    // 截取文本
                    val linesWidth = (0 until collapseLines).map {
                        measureLineStaticLayout!!.getLineMax(it)
                    }.sum()
                    // The widths of the first collapseLines lines are summed and the text
                    // ellipsized to that single width, e.g. six 1000 px lines allow 6000 px; every
                    // index is valid because realLineCount exceeds collapseLines.
                    resultText = TextUtils.ellipsize(
                        resultText,
                        paint,
                        linesWidth,
                        ellipsize
                    )
                    if (isShowExpandedDesc) {
                        // 收起，并展示文本
                        resultText = getControlSpan(
                            resultText,
                            expandedDesc,
                            isLinebreakExpandedDesc
                        )
                    }
                    // The count is then set to collapseLines, which only affects the log below.
                    callBack?.onCollapsed()
                    // 收起后显示的行数即精简行数
                    realLineCount = collapseLines
                }
            } else {
                // 3. 内容没有超过精简行数,直接展示
                callBack?.onFulled()
            }
            // Writes through the inherited text property, leaving fullText intact so later
            // refreshes start again from the uncut text.
            text = resultText
            LogUtil.d(
                msg = "[ExpandableTextView-refresh] measureLineStaticLayout ${measureLineStaticLayout!!.lineCount} \n" +
                        "realStaticLayout $realLineCount \n" +
                        "text $resultText"
            )
        }
    }


    /**
     * onExpand and onCollapsed fire when the text exceeds collapseLines in the matching state;
     * onFulled fires when it fits, whatever isExpanded is.
     */
    interface Callback {
        fun onExpand()
        fun onFulled()
        fun onCollapsed()
    }

    companion object {
        private const val DEBUG_TAG = "ExpandableTextView"
    }
}
