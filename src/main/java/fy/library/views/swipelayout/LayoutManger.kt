/*
 * Drives the edge views of a swipe layout, with the views array holding one view per Align slot
 * keyed by ordinal, and each view's SwipeLayoutParams.status recording Show or Hide. The caller
 * first passes the drag delta to isInterceptFromX or isInterceptFromY, which picks
 * dealingViewAlign and decides whether to take the gesture. onScrollX or onScrollY then move that
 * view by translation, and also move the center view unless isFitCenterarea is set. onScrollEnd
 * settles the view fully open or closed with a short animation whose listener reads
 * dealingViewAlign and centerViewIsScroll on each frame.
 */
package fy.library.views.swipelayout

import android.animation.ValueAnimator
import android.util.SparseArray
import android.view.View
import android.view.animation.LinearInterpolator

import fy.library.views.swipelayout.SwipeLayout.Companion.logUtil

class LayoutManger(val views: SparseArray<View>) {
    /**
     * The edge view the current gesture acts on; only the intercept methods set it, and
     * onScrollEnd throws while it is still Center.
     */
    internal var dealingViewAlign = Align.Center
    /**
     * Copied from !isFitCenterarea before each settle animation, so the listener knows whether to
     * carry the center view along.
     */
    private var centerViewIsScroll = false;
    /**
     * ofFloat(0f) only builds the animator; onScrollEnd sets real start and end values before each
     * start. Each frame writes the animated value as an absolute translation to the edge view and,
     * when centerViewIsScroll, the same value to the center view, so both finish at the same
     * offset.
     */
    private val valueAnimator = ValueAnimator.ofFloat(0f).apply {
        this.duration = 100
        this.interpolator = LinearInterpolator()
        this.addUpdateListener {
            when (dealingViewAlign) {
                Align.Left, Align.Right -> {
                    views[dealingViewAlign.ordinal].apply {
                        this.translationX = it.animatedValue as Float
                    }
                    if (centerViewIsScroll) {
                        views[Align.Center.ordinal].apply {
                            this.translationX = it.animatedValue as Float
                        }
                    }
                }
                Align.Top, Align.Bottom -> {
                    views[dealingViewAlign.ordinal].apply {
                        this.translationY = it.animatedValue as Float
                    }
                    if (centerViewIsScroll) {
                        views[Align.Center.ordinal].apply {
                            this.translationY = it.animatedValue as Float
                        }
                    }
                }
                else -> {
                    throw RuntimeException("error")
                }
            }
        }
    }

    /**
     * A shown left view claims a leftward drag (dx < 0, closing it) and a hidden one a rightward
     * drag (opening it), and the right view mirrors this. A shown right view makes the left checks
     * be skipped. Every accepted case still goes through checkShowViews(true). A dx of 0 matches
     * nothing and returns false.
     */
    fun isInterceptFromX(dx: Float): Boolean {
        val leftView = views[Align.Left.ordinal]
        val rightView = views[Align.Right.ordinal]
        leftView?.apply {
            rightView?.let {
                if ((it.layoutParams as SwipeLayoutParams).status == Show) {
                    logUtil.printDebug("右侧view处于show状态,让右侧视图响应事件")
                    // Leaves only the apply block, not the method, so control falls through to the
                    // right-view checks.
                    return@apply
                }
            }
            if ((this.layoutParams as SwipeLayoutParams).status == Show && dx < 0) {
                dealingViewAlign = Align.Left
                logUtil.printDebug("拦截事件,dx小于0,左视图向左移动")
                return checkShowViews(true)
            } else if ((this.layoutParams as SwipeLayoutParams).status == Hide && dx > 0) {
                dealingViewAlign = Align.Left
                logUtil.printDebug("拦截事件,dx大于0,左视图向右移动")
                return checkShowViews(true)
            }
        }
        rightView?.apply {
            if ((this.layoutParams as SwipeLayoutParams).status == Show && dx > 0) {
                dealingViewAlign = Align.Right
                logUtil.printDebug("拦截事件,dx大于0,右视图向右移动")
                return checkShowViews(true)
            } else if ((this.layoutParams as SwipeLayoutParams).status == Hide && dx < 0) {
                dealingViewAlign = Align.Right
                logUtil.printDebug("拦截事件,dx小于0,右视图向左移动")
                return checkShowViews(true)
            }
        }
        return false
    }

    /**
     * Vertical counterpart of isInterceptFromX: the top view opens on dy > 0 and closes on dy < 0,
     * the bottom view the reverse, and a shown bottom view takes priority over the top.
     */
    fun isInterceptFromY(dy: Float): Boolean {
        val topView = views[Align.Top.ordinal]
        val bottomView = views[Align.Bottom.ordinal]
        topView?.apply {
            bottomView?.let {
                if ((it.layoutParams as SwipeLayoutParams).status == Show) {
                    logUtil.printDebug("底侧view处于show状态,让底侧视图响应事件")
                    return@apply
                }
            }
            if ((this.layoutParams as SwipeLayoutParams).status == Show && dy < 0) {
                dealingViewAlign = Align.Top
                logUtil.printDebug("拦截事件,dy小于0,顶部视图向上移动")
                return checkShowViews(false)
            } else if ((this.layoutParams as SwipeLayoutParams).status == Hide && dy > 0) {
                dealingViewAlign = Align.Top
                logUtil.printDebug("拦截事件,dy大于0,顶部视图向下移动")
                return checkShowViews(false)
            }
        }
        bottomView?.apply {
            if ((this.layoutParams as SwipeLayoutParams).status == Show && dy > 0) {
                dealingViewAlign = Align.Bottom
                logUtil.printDebug("拦截事件,dy大于0,底部视图向下移动")
                return checkShowViews(false)
            } else if ((this.layoutParams as SwipeLayoutParams).status == Hide && dy < 0) {
                dealingViewAlign = Align.Bottom
                logUtil.printDebug("拦截事件,dy小于0,右视图向上移动")
                return checkShowViews(false)
            }
        }
        return false
    }

    /**
     * A step that would put x outside the allowed range is dropped whole, not clamped. For the
     * left view x must stay within left..right, so with left 0 and width 200, x 150 plus dx 60
     * gives 210 and the step is ignored.
     */
    fun onScrollX(dx: Float) {
        views[dealingViewAlign.ordinal].apply {
            if (dealingViewAlign == Align.Left) {
                if (this.x + dx < this.left || this.x + dx > this.right) {
                    return
                }
                this.translationX += dx
                if (!(this.layoutParams as SwipeLayoutParams).isFitCenterarea) {
                    views[Align.Center.ordinal].apply {
                        this.translationX += dx
                    }
                }
            } else {
                // Any other alignment (the right view) may slide left of its layout position by at
                // most its width: x in left - width..left, so translationX is in -width..0.
                if (this.x + dx > this.left || this.x + dx < this.left - this.width) {
                    return
                }
                this.translationX += dx
                if (!(this.layoutParams as SwipeLayoutParams).isFitCenterarea) {
                    views[Align.Center.ordinal].apply {
                        this.translationX += dx
                    }
                }
            }
        }
    }

    /**
     * Vertical twin of onScrollX: the top view's y must stay within top..bottom, and the bottom
     * view's within top - height..top.
     */
    fun onScrollY(dy: Float) {
        views[dealingViewAlign.ordinal].apply {
            if (dealingViewAlign == Align.Top) {
                if (this.y + dy < this.top || this.y + dy > this.bottom) {
                    return
                }
                this.translationY += dy
                if (!(this.layoutParams as SwipeLayoutParams).isFitCenterarea) {
                    views[Align.Center.ordinal].apply {
                        this.translationY += dy
                    }
                }
            } else {
                if (this.y + dy < this.top - this.height || this.y + dy > this.top) {
                    return
                }
                this.translationY += dy
                if (!(this.layoutParams as SwipeLayoutParams).isFitCenterarea) {
                    views[Align.Center.ordinal].apply {
                        this.translationY += dy
                    }
                }
            }
        }
    }

    /**
     * A quickSpeed beyond ±speed decides by direction alone; otherwise the view snaps to whichever
     * end it is past halfway toward. status is written at once, before the animation runs, and
     * next is the target layout coordinate, later turned into a translation relative to left or
     * top.
     */
    fun onScrollEnd(quickSpeed: Float) {
        val dealingView = views[dealingViewAlign.ordinal]
        val layoutParams = dealingView.layoutParams as SwipeLayoutParams
        val next: Int = when (dealingViewAlign) {
            Align.Left -> {
                when {
                    quickSpeed < -speed -> {
                        layoutParams.status = Hide
                        dealingView.left
                    }
                    quickSpeed > speed -> {
                        layoutParams.status = Show
                        dealingView.right
                    }
                    // Example: a left view with left 0 and width 200 (right 200) released at x 120
                    // is past 200 - 100 = 100, so it becomes Show and animates translationX to
                    // 200.
                    dealingView.x <= dealingView.right - dealingView.width / 2 -> {
                        layoutParams.status = Hide
                        dealingView.left
                    }
                    dealingView.x > dealingView.right - dealingView.width / 2 -> {
                        layoutParams.status = Show
                        dealingView.right
                    }
                    else -> 0
                }

            }
            Align.Right -> {
                when {
                    quickSpeed < -speed -> {
                        layoutParams.status = Show
                        dealingView.left - dealingView.width
                    }
                    quickSpeed > speed -> {
                        layoutParams.status = Hide
                        dealingView.left
                    }
                    // Right view with left 400 and width 200: if x is 300 or less it opens toward
                    // 200 (translationX -200); if x is above 300 it returns to 400 (translationX
                    // 0).
                    dealingView.x <= dealingView.left - dealingView.width / 2 -> {
                        layoutParams.status = Show
                        dealingView.left - dealingView.width
                    }
                    dealingView.x > dealingView.left - dealingView.width / 2 -> {
                        layoutParams.status = Hide
                        dealingView.left
                    }
                    else -> 0
                }
            }
            Align.Top -> {
                when {
                    quickSpeed < -speed -> {
                        layoutParams.status = Hide
                        dealingView.top
                    }
                    quickSpeed > speed -> {
                        layoutParams.status = Show
                        dealingView.bottom
                    }
                    dealingView.y > dealingView.top + dealingView.height / 2 -> {
                        layoutParams.status = Show
                        dealingView.bottom
                    }
                    dealingView.y <= dealingView.top + dealingView.height / 2 -> {
                        layoutParams.status = Hide
                        dealingView.top
                    }
                    else -> 0
                }
            }
            Align.Bottom -> {
                when {
                    quickSpeed < -speed -> {
                        layoutParams.status = Show
                        dealingView.top - dealingView.height
                    }
                    quickSpeed > speed -> {
                        layoutParams.status = Hide
                        dealingView.top
                    }
                    // The bottom view opens to top - height once y has moved at least half its
                    // height above top; otherwise it returns to top.
                    dealingView.y > dealingView.top - dealingView.height / 2 -> {
                        layoutParams.status = Hide
                        dealingView.top
                    }
                    dealingView.y <= dealingView.top - dealingView.height / 2 -> {
                        layoutParams.status = Show
                        dealingView.top - dealingView.height
                    }
                    else -> 0
                }
            }
            else -> throw RuntimeException("error")
        }
        // This must be set before start(), because the update listener reads it on every frame.
        centerViewIsScroll = !layoutParams.isFitCenterarea
        when (dealingViewAlign) {
            Align.Left, Align.Right -> valueAnimator.setFloatValues(
                    dealingView.translationX,
                    (next - dealingView.left).toFloat()
            )
            Align.Top, Align.Bottom -> valueAnimator.setFloatValues(
                    dealingView.translationY,
                    (next - dealingView.top).toFloat()
            )
            else -> throw RuntimeException("error")
        }
        valueAnimator.start()
    }

    /**
     * Cancelling leaves the translations at the last frame written, while status already holds the
     * value chosen in onScrollEnd.
     */
    fun onDetachedFromWindow() {
        if (valueAnimator.isRunning) {
            valueAnimator.cancel()
        }
    }

    /**
     * Keeps only one axis open: a horizontal drag is refused while the top or bottom view is
     * shown, and a vertical drag while the left or right view is shown. Absent views are skipped.
     */
    private fun checkShowViews(currentTouchOrientationIsHor: Boolean): Boolean {
        return if (currentTouchOrientationIsHor) {
            views[Align.Top.ordinal]?.let {
                if ((it.layoutParams as SwipeLayoutParams).status == Show) {
                    logUtil.printDebug("上侧视图还在show,x轴事件不响应")
                    return false
                }
            }
            views[Align.Bottom.ordinal]?.let {
                if ((it.layoutParams as SwipeLayoutParams).status == Show) {
                    logUtil.printDebug("底视图还在show,x轴事件不响应")
                    return false
                }
            }
            true
        } else {
            views[Align.Left.ordinal]?.let {
                if ((it.layoutParams as SwipeLayoutParams).status == Show) {
                    logUtil.printDebug("左视图还在show,y轴事件不响应")
                    return false
                }
            }
            views[Align.Right.ordinal]?.let {
                if ((it.layoutParams as SwipeLayoutParams).status == Show) {
                    logUtil.printDebug("右视图还在show,y轴事件不响应")
                    return false
                }
            }
            true
        }
    }

    companion object {
        /**
         * Fling threshold compared with the quickSpeed passed to onScrollEnd, in the caller's
         * units; it is mutable and shared by every instance.
         */
        var speed = 1000//快速滑动的速度
    }
}
