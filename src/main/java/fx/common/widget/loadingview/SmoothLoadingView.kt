/*
 * Spins the view without end by animating its rotation from 0 to 360 degrees at a constant rate,
 * restarting after each turn. start and stop check whether the animator is running first, so
 * repeated calls do nothing extra.
 */
package fx.common.widget.loadingview

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator

/**
 * 流畅的loadingView
 */
class SmoothLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AbsLoadingView(context, attrs, defStyleAttr) {
    private val objectAnimator by lazy {
        ObjectAnimator.ofFloat(this, "rotation", 0f, 360f)
    }

    init {
        objectAnimator.interpolator = LinearInterpolator()
        // One full turn lasts durationOfMillions milliseconds, read from the AbsLoadingView base
        // when init runs.
        objectAnimator.duration = durationOfMillions.toLong()
        objectAnimator.repeatCount = ObjectAnimator.INFINITE
        objectAnimator.repeatMode = ObjectAnimator.RESTART
    }

    override fun start() {
        if (!objectAnimator.isRunning) {
            objectAnimator.start()
        }
    }

    override fun stop() {
        if (objectAnimator.isRunning) {
            objectAnimator.cancel()
        }
    }
}
