/*
 * Spins the whole view endlessly by animating its rotation property from 0 to 360 degrees at
 * constant speed, so subclasses only draw a still frame. Attaching or becoming visible starts the
 * spin, and detaching or hiding cancels it; each start begins again from 0 degrees.
 */
package fy.library.views.loadingview

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import fy.library.R

/**
 * Loading view that keeps rotating while it is attached and visible.
 */
open class AbsLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    /**
     * Created on first use in init, so the animator is configured before the view is ever
     * attached.
     */
    private val animator by lazy { ObjectAnimator.ofFloat(this, "rotation", 0f, 360f) }
    private var durtionOfSecond = 1

    init {
        if (null != attrs) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.AbsLoadingView)
            durtionOfSecond = a.getInt(R.styleable.AbsLoadingView_duration, durtionOfSecond)
            a.recycle()
        }
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.RESTART
        // The attribute is in whole seconds, so for example a duration of 2 gives 2000 ms per full
        // turn.
        animator.duration = durtionOfSecond * 1000L
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (animator.isRunning)
            animator.cancel()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            if (!animator.isRunning)
                animator.start()
        } else {
            if (animator.isRunning)
                animator.cancel()
        }
    }
}
