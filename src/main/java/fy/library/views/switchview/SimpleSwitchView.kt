package fy.library.views.switchview

import android.animation.Animator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.LinearInterpolator
import fy.library.R
import fy.library.utils.LogUtil
import fy.library.utils.PxUtil

class SimpleSwitchView : View {

    /* Ring and initial circle color */
    private var backColor = Color.GRAY
    private var lightColor = Color.parseColor("#ffff8800")

    /* Ring outline width */
    private var lineWidth = PxUtil.dp2px(context, 1f).toFloat()

    /* Operating area */
    private val aliveRectF = RectF()

    /* Drawing tool */
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    var isChecked = false

    /* Start state of the animation (off) */
    private val smallInfo = ChangeInfo()

    /* End state of the animation (on) */
    private val bigInfo = ChangeInfo()

    /* Current state, updated by the evaluator */
    private val changeInfo = ChangeInfo()

    /**
     * Both animators share this evaluator, and it writes into the single changeInfo instance and
     * returns it, so onDraw always reads the latest frame from changeInfo without allocating per
     * frame.
     */
    private val customType = object : TypeEvaluator<ChangeInfo> {
        override fun evaluate(fraction: Float, startValue: ChangeInfo, endValue: ChangeInfo): ChangeInfo {
            //  Gradient color
            val sA = startValue.color shr 24
            val sR = (startValue.color shr 16) and 0xFF
            val sG = (startValue.color shr 8) and 0xFF
            val sB = startValue.color and 0xFF
            val eA = endValue.color shr 24
            val eR = (endValue.color shr 16) and 0xFF
            val eG = (endValue.color shr 8) and 0xFF
            val eB = endValue.color and 0xFF
            // Each channel is interpolated on its own and then packed again as ARGB, so the thumb
            // fades from backColor to lightColor as it moves.
            changeInfo.color = (sA + ((eA - sA) * fraction).toInt() shl 24 //    value a
                    or (sR + ((eR - sR) * fraction).toInt() shl 16) //    value r
                    or (sG + ((eG - sG) * fraction).toInt() shl 8) //    value g
                    or (sB + ((eB - sB) * fraction).toInt())) //    value b

            // For example, at fraction 0.5 with radii 6 and 12, the radius is 9.
            changeInfo.radius = startValue.radius + (endValue.radius - startValue.radius) * fraction //   Calculation of radius

            // Gradient coordinates
            changeInfo.point.x = (startValue.point.x + (endValue.point.x - startValue.point.x) * fraction).toInt()
            // Only x is interpolated, because both end states share the same y.
            return changeInfo
        }
    }

    /* Start animation */
    private val leftToRightAmitor = ValueAnimator.ofObject(customType, smallInfo, bigInfo)
    private val rightToLeft = ValueAnimator.ofObject(customType, bigInfo, smallInfo)
    /**
     * Set by the listener below and checked in onTouchEvent, so touches are ignored while a
     * transition runs.
     */
    private var isAnimator = false
    private val animator = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            isAnimator = false
        }

        // On the platform, cancel() also triggers onAnimationEnd, which clears isAnimator.
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {
            isAnimator = true
        }
    }

    private val minTouch = ViewConfiguration.get(context).scaledTouchSlop
    private var listener: OnCheckSwitchListener? = null

    // Record the incoming event coordinates
    private var lastX = 0f

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        logUtil = LogUtil.getInstance(LogUtil.Level.Debug, javaClass.simpleName).apply {
            level = LogUtil.Level.Assert
        }
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleSwitchView)
            backColor = typedArray.getColor(R.styleable.SimpleSwitchView_backColor, backColor)
            lightColor = typedArray.getColor(R.styleable.SimpleSwitchView_lightColor, lightColor)
            lineWidth = typedArray.getDimension(R.styleable.SimpleSwitchView_lineWidth, lineWidth)
            setLineWidth(lineWidth)
            typedArray.recycle()
        }

        leftToRightAmitor.duration = 200
        rightToLeft.duration = 200
        leftToRightAmitor.interpolator = LinearInterpolator()
        rightToLeft.interpolator = LinearInterpolator()
        leftToRightAmitor.addUpdateListener {
            invalidate()
        }
        rightToLeft.addUpdateListener {
            invalidate()
        }
        leftToRightAmitor.addListener(animator)
        rightToLeft.addListener(animator)
    }

    private fun setLineWidth(lineWidth: Float) {
        this.lineWidth = lineWidth
        mPaint.strokeWidth = lineWidth
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Available rectangle area
        aliveRectF.left = paddingLeft + lineWidth / 2f
        aliveRectF.right = measuredWidth - paddingRight - lineWidth / 2f
        aliveRectF.top = paddingTop + lineWidth / 2f
        aliveRectF.bottom = measuredHeight - paddingBottom - lineWidth / 2f

        /*
     Initial state: a small circle inside a ring made of two half circles joined by lines.
     The large circle of the end state is not drawn at rest, but its information is kept.
           ______
          /  ○   \
          \______/
         */

        // Small circle original color
        smallInfo.color = backColor
        //  Small circle original center
        smallInfo.point.x = (aliveRectF.left + aliveRectF.height() / 2f).toInt()
        smallInfo.point.y = (aliveRectF.top + aliveRectF.height() / 2f).toInt()
        //   Small circle original radius
        smallInfo.radius = (aliveRectF.height() / 2f - lineWidth) / 3

        // Large circle information at the end state
        bigInfo.color = lightColor
        bigInfo.point.x = (aliveRectF.right - aliveRectF.height() / 2f).toInt()
        bigInfo.point.y = smallInfo.point.y
        bigInfo.radius = smallInfo.radius * 2f

        // Status information
        val stateInfo = if (isChecked) bigInfo else smallInfo
        changeInfo.color = stateInfo.color
        changeInfo.point.x = stateInfo.point.x
        changeInfo.point.y = stateInfo.point.y
        changeInfo.radius = stateInfo.radius
    }

    private val tempRect = RectF()
    private val tempPath = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        /**
         * Draw 2 arc + line, design is: connect
         *      ______
         *     /      \
         *     \______/
         *
         */
        // Draw the ring outline
        mPaint.color = backColor //  Stroke color
        mPaint.style = Paint.Style.STROKE //  Line mode
        tempPath.reset()
        tempPath.moveTo(aliveRectF.left + aliveRectF.height() / 2f, aliveRectF.top) //  Starting point coordinates
        tempRect.set(aliveRectF.left, aliveRectF.top, aliveRectF.left + aliveRectF.height(), aliveRectF.bottom) //Left arc curve definition
        // Starting at the top (-90°), a -180° sweep traces the left half-circle down to the
        // bottom.
        tempPath.addArc(tempRect, -90f, -180f) //   drawing
        tempPath.lineTo(aliveRectF.right - aliveRectF.height() / 2f, aliveRectF.bottom) //  Draw bottom straight line
        tempRect.set(aliveRectF.right - aliveRectF.height(), aliveRectF.top, aliveRectF.right, aliveRectF.bottom) //Right arc curve definition
        // Starting at the bottom (90°), a -180° sweep traces the right half-circle up to the top.
        tempPath.addArc(tempRect, 90f, -180f) //   drawing
        tempPath.lineTo(aliveRectF.left + aliveRectF.height() / 2f, aliveRectF.top) //  Draw the top line, back to starting point
        canvas.drawPath(tempPath, mPaint)
        //        ----Draw small round ------
        mPaint.color = changeInfo.color
        mPaint.style = Paint.Style.FILL
        canvas.drawCircle(changeInfo.point.x.toFloat(), changeInfo.point.y.toFloat(), changeInfo.radius, mPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isAnimator) {
            // Currently in the animation process, disabling manipulation logic
            return super.onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                logUtil.printDebug("down")
                lastX = event.x
                // Returning true claims the gesture, so ACTION_UP is delivered to this view.
                return true
            }
            // If the finger moved less than the touch slop, the gesture counts as a click and
            // toggles the switch. Otherwise the swipe direction decides.
            MotionEvent.ACTION_UP -> if (Math.abs(event.x - lastX) < minTouch) { //  Is a click
                startAnimtor(true)
                logUtil.printDebug("up")
            } else {
                startAnimtor(false, if (event.x - lastX > 0) true else false) //    Not a click
            }
        }
        return super.onTouchEvent(event)
    }

    private val logUtil: LogUtil

    /**
     * Operation animator
     *
     * @param isClick       Is it clicked
     * @param isLeftToRight {@value true} = Open (to the right) {@value false} = Close (to the left)
     */
    private fun startAnimtor(isClick: Boolean, isLeftToRight: Boolean = true) {
        if (isClick) { //    Just click
            // The current state is read from the thumb radius, not from isChecked. The switch
            // counts as off only when the radius equals the small radius.
            if (changeInfo.radius == smallInfo.radius) {
                isChecked = true
                // The listener is notified before the animation starts, not when it finishes.
                if (listener != null) listener!!.onCheckChanger(true)
                leftToRightAmitor.start()
            } else {
                isChecked = false
                if (listener != null) listener!!.onCheckChanger(false)
                rightToLeft.start()
            }
        } else { //    Not a click
            // A swipe toward the side the switch is already on does nothing.
            if (changeInfo.radius == smallInfo.radius && isLeftToRight) { // Open
                isChecked = true
                if (listener != null) listener!!.onCheckChanger(true)
                leftToRightAmitor.start()
            } else if (changeInfo.radius != smallInfo.radius && !isLeftToRight) { // close
                isChecked = false
                if (listener != null) listener!!.onCheckChanger(false)
                rightToLeft.start()
            }
        }
    }

    //  Add listening methods
    fun setOnCheckSwitchListener(listener: OnCheckSwitchListener) {
        this.listener = listener
    }

    /**
     * Color and coordinates to be changed
     */
    private class ChangeInfo {
        var color //  The color that needs to be changed
                = 0
        var radius //  Circle radius
                = 0f
        var point = Point() //  Coordinates
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        //   Cancel all animations running when destroyed
        if (leftToRightAmitor.isRunning) leftToRightAmitor.cancel() //  Cancel animation
        if (rightToLeft.isRunning) rightToLeft.cancel()
    }
}
