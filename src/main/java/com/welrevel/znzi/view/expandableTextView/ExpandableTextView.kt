/*
 * Displays text in one of two forms. The collapsed form is the full text ellipsized to the width
 * of the first collapseLines lines, with expandedDesc on the next line; the expanded form is the
 * full text with collapseDesc below it. Both forms are built with SpanUtils. Assigning isExpanded
 * runs expandText or performEllipsize, each deferred with post so lineCount and layout reflect the
 * laid-out text; each then tells the listener the new state and externalPosition. performClick
 * toggles isExpanded, and setFullText shows the plain text first, applying the wanted state only
 * when it runs past collapseLines.
 */
package com.welrevel.znzi.view.expandableTextView

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.welrevel.znzi.R
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.SpanUtils

/**
 * 文本展开，收起
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(
    context,
    attrs,
    defStyleAttr
) {

    // 私有全局变量
    private var listener: OnExpandableClickListener? = null

    // 收起状态文案
    private var expandedDesc = ""
    private var collapseDesc = ""
    private var fullText: CharSequence = ""
    var isExpanded: Boolean = false

        set(value) {
            // Every assignment, including the one from XML in init, rebuilds the text even when
            // the value is unchanged.
            field = value
            if (value) {
                expandText()
            } else {
                collapseText()
            }
        }
    private var isExpandEnabled = true
    /**
     * Line count of the collapsed form; text with this many lines or fewer is never rebuilt.
     */
    private var collapseLines: Int = 1
    /**
     * Read and written by the overridden getEllipsize and setEllipsize, and passed to
     * TextUtils.ellipsize in performEllipsize.
     */
    private var ellipsize: TextUtils.TruncateAt? = null
    private var controlButtonTextColor = 0

    fun isExpandEnabled(): Boolean {
        return isExpandEnabled
    }

    fun setExpandEnabled(expandEnabled: Boolean) {
        isExpandEnabled = expandEnabled
    }

    fun getCollapseLines(): Int {
        return collapseLines
    }

    fun setCollapseLines(collapseLines: Int) {
        this.collapseLines = collapseLines
    }

    fun setOnExpandableClickListener(listener: OnExpandableClickListener?) {
        this.listener = listener
    }

    override fun performClick(): Boolean {
        // When expanding is enabled, the state is toggled before super, so click listeners already
        // see the new value.
        if (isExpandEnabled) {
            isExpanded = !isExpanded
        }
        return super.performClick()
    }

    /**
     * 外部传入的位置，保存在 tag 中，未设置时为 -1
     */
    var externalPosition: Int
        get() = if (tag is Int) tag as Int else -1
        set(position) {
            // The position lives in the view tag, so any non-Int tag set elsewhere reads back as
            // -1.
            tag = position
        }

    init {
        isClickable = true
        if (ellipsize == null) {
            ellipsize = TextUtils.TruncateAt.END
        }
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.ExpandableTextView,
            defStyleAttr,
            0
        )
        // Assigning isExpanded runs its setter, which posts a rebuild; the posted block runs only
        // after the remaining attributes below are read.
        isExpanded = ta.getBoolean(R.styleable.ExpandableTextView_etv_isExpanded, false)
        isExpandEnabled = ta.getBoolean(R.styleable.ExpandableTextView_etv_expandEnabled, true)
        collapseLines = ta.getInt(R.styleable.ExpandableTextView_etv_collapseLines, 1)
        expandedDesc = ta.getString(R.styleable.ExpandableTextView_et_expanded_desc) ?: "全文"
        collapseDesc = ta.getString(R.styleable.ExpandableTextView_et_collapse_desc) ?: "收起"
        controlButtonTextColor = ta.getColor(
            R.styleable.ExpandableTextView_etv_controlButtonColor,
            Color.parseColor("#FF576B95")
        )
        ta.recycle()
    }

    override fun setMaxLines(maxlines: Int) {
        // Do nothing, it might conflict with ExpandableTextView.
    }

    override fun setEllipsize(where: TextUtils.TruncateAt) {
        ellipsize = where
    }

    override fun getEllipsize(): TextUtils.TruncateAt? {
        return ellipsize
    }

    fun setFullText(text: String, isExpanded: Boolean) {
        fullText = text
        text.let {
            // The view is hidden while the plain text is set and shown again in the posted block;
            // if lineCount then does not exceed collapseLines, the plain text stays and isExpanded
            // keeps its old value.
            visibility = GONE
            setText(it)
            post {
                visibility = VISIBLE
                if (!canExpand(lineCount)) {
                    return@post
                }
                this.isExpanded = isExpanded
            }
        }

    }

    /**
     * 展开文本
     */
    private fun expandText() {
        post {
            // The check uses the line count of whatever text is shown when the post runs; after it
            // passes, the full text is set with collapseDesc on its own line in the control color.
            if (!canExpand(lineCount)) {
                return@post
            }
            val spanUtils = SpanUtils.with(this)
            spanUtils.appendLine(fullText)
            spanUtils.append(collapseDesc)
            spanUtils.setForegroundColor(
                controlButtonTextColor
            )
            spanUtils.create()
            listener?.onExpandable(this, true, externalPosition)
        }
    }

    /**
     * 收起文本
     */
    private fun collapseText() {
        performEllipsize()
    }

    /**
     * 省略字符串
     */
    private fun performEllipsize() {
        post {
            // The runnable may run after the state flipped to expanded or the view was hidden, so
            // it rechecks before writing the collapsed text.
            if (!canExpand(lineCount) || visibility != VISIBLE || isExpanded) {
                return@post
            }
            val layout = layout ?: return@post
            // Sums the widest point of each collapsed line, e.g. lines of 300 and 280 px give 580
            // px, and the full text is cut to fit that width; canExpand above keeps every index
            // below lineCount.
            val linesWidth = (0 until collapseLines).map {
                layout.getLineMax(it)
            }.sum()

            val spanUtils = SpanUtils.with(this)
            spanUtils.appendLine(
                TextUtils.ellipsize(
                    fullText,
                    paint,
                    linesWidth,
                    ellipsize
                )
            )
            spanUtils.append(expandedDesc)
            spanUtils.setForegroundColor(controlButtonTextColor)
            spanUtils.create()
            listener?.onExpandable(this, false, externalPosition)
        }
    }

    /**
     * 是否可以展开
     */
    private fun canExpand(totalLines: Int): Boolean {
        // True only when more lines are shown than collapseLines, e.g. 3 lines against 1; equal
        // counts give false.
        val boolean = collapseLines < totalLines
        LogUtil.d(msg = "[ExpandableTextView] canExpand: $boolean")
        return boolean
    }

}
