/*
 * Places one center child over the whole layout and parks each edge child just outside it, so a
 * drag can pull that edge into view. onMeasure refills the align-keyed views array that
 * LayoutManger got at construction and sizes the layout from Center children only. A gesture locks
 * to one axis once a move passes 8 px; LayoutManger then decides whether to take it, receives each
 * move's delta, and gets the fling velocity on release. lastX, lastY, horizontal and dragging
 * carry that state from onInterceptTouchEvent to onTouchEvent.
 */
package fy.library.views.swipelayout

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewGroup
import fx.common.utils.LogUtil

/**
 * A center view with up to four edge views (left, top, right, bottom, by their align) that the
 * user drags in and out; LayoutManger does the dragging and settling.
 */
class SwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    companion object {
        val logUtil: LogUtil = LogUtil.getInstance(LogUtil.Level.Debug, "SwipeLayout")
    }

    /**
     * Keyed by Align ordinal; a second child with the same align overwrites the first here, though
     * both are still laid out.
     */
    private val views = SparseArray<View>()
    private val layoutManger = LayoutManger(views)
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Null until the first move past the threshold, then fixed for the rest of the gesture; true
     * means horizontal.
     */
    private var horizontal: Boolean? = null
    private var dragging = false
    private var velocityTracker: VelocityTracker? = null

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams = SwipeLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams = SwipeLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

    override fun generateLayoutParams(p: LayoutParams): LayoutParams = SwipeLayoutParams(p)

    /**
     * Keeps the SwipeLayoutParams casts in onMeasure and onLayout valid; other params are
     * converted through generateLayoutParams(p).
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is SwipeLayoutParams

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        views.clear()
        var maxW = 0
        var maxH = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams as SwipeLayoutParams
            views.put(lp.mAlign.ordinal, child)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // Example: center 300x200 and left 80x500 under AT_MOST 400x400 give a 300x200 layout;
            // edge sizes never count.
            if (lp.mAlign == Align.Center) {
                maxW = maxOf(maxW, child.measuredWidth)
                maxH = maxOf(maxH, child.measuredHeight)
            }
        }
        setMeasuredDimension(resolveSize(maxW, widthMeasureSpec), resolveSize(maxH, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val w = r - l
        val h = b - t
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams as SwipeLayoutParams
            val cw = child.measuredWidth
            val ch = child.measuredHeight
            when (lp.mAlign) {
                Align.Center -> child.layout(0, 0, w, h)
                // Example: w 300, cw 80: left spans x -80..0 and right spans 300..380, both off
                // screen until dragged. isFitCenterarea stretches them to the layout height.
                Align.Left -> child.layout(-cw, 0, 0, if (lp.isFitCenterarea) h else ch)
                Align.Right -> child.layout(w, 0, w + cw, if (lp.isFitCenterarea) h else ch)
                Align.Top -> child.layout(0, -ch, if (lp.isFitCenterarea) w else cw, 0)
                Align.Bottom -> child.layout(0, h, if (lp.isFitCenterarea) w else cw, h + ch)
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x
                lastY = ev.y
                horizontal = null
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - lastX
                val dy = ev.y - lastY
                // 8 is raw pixels, not scaled by density; ties go horizontal, so dx 10, dy 10
                // locks to x.
                if (horizontal == null && (Math.abs(dx) > 8 || Math.abs(dy) > 8)) {
                    horizontal = Math.abs(dx) >= Math.abs(dy)
                    dragging = if (horizontal == true) layoutManger.isInterceptFromX(dx) else layoutManger.isInterceptFromY(dy)
                    // Moving the reference point here stops the threshold distance from being
                    // applied again as scroll.
                    lastX = ev.x
                    lastY = ev.y
                    // True takes over the rest of the gesture and the child gets ACTION_CANCEL.
                    // Once the axis is decided, later moves return false, so a refused gesture
                    // stays with the child.
                    return dragging
                }
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - lastX
                val dy = event.y - lastY
                // No child took the press, so moves skip onInterceptTouchEvent: decide there all the same.
                if (horizontal == null) {
                    // Run only for its state changes; its return value is ignored.
                    onInterceptTouchEvent(event)
                    return true
                }
                if (!dragging) return true
                if (horizontal == true) layoutManger.onScrollX(dx) else layoutManger.onScrollY(dy)
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Units of 1000 give pixels per second; the locked axis picks the x or y velocity.
                tracker.computeCurrentVelocity(1000)
                if (dragging) layoutManger.onScrollEnd(if (horizontal == true) tracker.xVelocity else tracker.yVelocity)
                tracker.recycle()
                velocityTracker = null
            }
        }
        // Returning true even for ACTION_DOWN keeps this view the target for the rest of the
        // gesture.
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        layoutManger.onDetachedFromWindow()
    }
}
