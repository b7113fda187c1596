/*
 * A horizontal ruler that draws one tick per provider value and lets the user drag or fling the
 * row under a fixed centre line. setData lays out ticks at fixed spacing and sets the scroll
 * bounds. Touch and the animator move the shared offset mStartLeft, clamped between mMinOffx and
 * mMaxOffx, and onDraw shifts every tick by it. fixOffX snaps the nearest tick onto the centre and
 * reports its value. setData must have run before touch or setCurrentValue can do anything useful.
 */
package fy.library.views.linearrulerview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import fy.library.R
import fy.library.utils.LogUtil
import fy.library.utils.PxUtil
import java.math.BigDecimal

class LinearRulerView : View {

    private var slop: Int = 0//移动阀值，小幅度移动，不触发移动事件
    /**
     * Ticks in ascending x order; drawValues and fixOffX both depend on that order.
     */
    private var mFloatDatas: MutableList<FloatData> = ArrayList();
    private var dataProvider: IFloatDataChater? = null;

    private var mBackgroundColor = Color.parseColor("#f6f9fb");//背景
    private var mLineColor = Color.parseColor("#cbcbcb");//线条颜色
    private var mLineHight : Int = 0;//线条高度
    private var mLineLower : Int = 0;//线条最低
    private var mLineWidth = 0;//线条宽度

    private var mTextColor = 0;//文本颜色
    private var mTextSize = 0f;//文本字体大小

    private var mLightLineColor = 0;//高亮颜色

    private var mLineDistance = 0;//线条间隔

    /**
     * Height change per short tick, derived in setData. With heights 24 and 10 px and a step of
     * 10, it is (24-10)/(10/2) = 2 using integer division.
     */
    private var mChangeValue = 0;

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0) {}

    /* 手指移动标示 */
    private var isClick: Boolean = false;
    private var lastX = 0f
    private val mPaint: Paint
    private val mTextPaint: Paint
    private var velocityTracker: VelocityTracker? = null;
    private val logUtil: LogUtil
    /**
     * Multiplies the fling velocity in px/s to get the fling distance in px.
     */
    var mScaleValue: Float = 0f;//速度等比
    private val valueAnimtor: ValueAnimator
    /**
     * Set by the animator listener; while true, touch events are refused.
     */
    private var isAnimtor: Boolean = false;
    /**
     * 文本基线
     */
    private var mBaseLine: Float = 0f;
    /**
     * 底部需要腾空的距离
     */
    private var mTextLineDistance: Float = 0f;
    /**
     * X of the highlighted centre line, the point ticks snap to.
     */
    private var mCenterX: Float = 0f;

    /**
     * When false, drag moves are ignored, although taps still arrive.
     */
    var isDynamic: Boolean = true;

    /**
     * The paints are configured only in the attribute branch, and a null AttributeSet throws, so
     * the one- and two-argument constructors with no attributes also throw.
     */
    constructor(context: Context, set: AttributeSet?,defStyleAttr: Int) : super(context, set,defStyleAttr) {
        mLineHight = PxUtil.dp2px(context, 24f);
        mLineLower = PxUtil.dp2px(context, 10f);
        mLineWidth = PxUtil.dp2px(context, 1f);

        mTextColor = Color.parseColor("#666666");
        mTextSize = PxUtil.dp2px(context, 14f).toFloat();

        mLightLineColor = Color.parseColor("#ff801a");

        mLineDistance = PxUtil.dp2px(context, 10f);

        mScaleValue = 0.20f;
        slop = ViewConfiguration.get(context).scaledTouchSlop

        mPaint = Paint();
        mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG);

        logUtil = LogUtil.getInstance(LogUtil.Level.Error, this.javaClass.name)
        // Its range is replaced by startAnimor before each start.
        valueAnimtor = ValueAnimator.ofFloat(0f, 0f);
        if (set != null) {
            val typedArray = context.obtainStyledAttributes(set, R.styleable.LinearRulerView)
            mBackgroundColor = typedArray.getColor(R.styleable.LinearRulerView_bgColor1, mBackgroundColor);
            mLineColor = typedArray.getColor(R.styleable.LinearRulerView_lineColor1, mLineColor);
            mLineHight = typedArray.getDimensionPixelOffset(R.styleable.LinearRulerView_lineHeight1,mLineHight);
            mLineLower = typedArray.getDimensionPixelOffset(R.styleable.LinearRulerView_lineLower1,mLineLower);
            mLineWidth = typedArray.getDimensionPixelOffset(R.styleable.LinearRulerView_lineWidth1,mLineWidth);

            mTextColor = typedArray.getColor(R.styleable.LinearRulerView_textColor1, mTextColor);
            mTextSize = typedArray.getDimension(R.styleable.LinearRulerView_textSize1,mTextSize);

            mLightLineColor = typedArray.getColor(R.styleable.LinearRulerView_lightLineColor1, mLightLineColor);

            mLineDistance = typedArray.getDimensionPixelOffset(R.styleable.LinearRulerView_lineDistance1,mLineDistance);
            mTextLineDistance = typedArray.getDimension(R.styleable.LinearRulerView_mTextLineDistance1,mTextLineDistance);

            typedArray.recycle()

            mPaint.style = Paint.Style.FILL_AND_STROKE;
            mPaint.strokeWidth = mLineWidth.toFloat();
            mPaint.color = mLineColor;
            mTextPaint.color = mTextColor;
            mTextPaint.textAlign = Paint.Align.CENTER;
            mTextPaint.textSize = mTextSize;
        } else {
            throw RuntimeException("当前不支持通过代码生成此控件");
        }
        valueAnimtor.duration = 300;
        valueAnimtor.interpolator = DecelerateInterpolator()
        // Each animation frame writes mStartLeft directly; ending or cancelling snaps to a tick
        // through fixOffX.
        valueAnimtor.addUpdateListener {
            mStartLeft = valueAnimtor.animatedValue as Float;
            invalidate();
        }
        valueAnimtor.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                isAnimtor = true;
            }

            override fun onAnimationEnd(animation: Animator) {
                isAnimtor = false;
                fixOffX();
            }

            override fun onAnimationCancel(animation: Animator) {
                isAnimtor = false;
                fixOffX();
            }
        });
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Obtained here and recycled on detach; onTouchEvent dereferences it with !!.
        velocityTracker = VelocityTracker.obtain()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        velocityTracker?.let {
            velocityTracker!!.recycle()
        }
        if (valueAnimtor.isRunning){
            valueAnimtor.cancel();
        }
    }

    fun setData(dataProvider: IFloatDataChater) {
        // Posted so the layout has a width and height, which the baseline and centre below need.
        this.post {
            this.dataProvider = dataProvider;
            mFloatDatas.clear();
            val floatDatas = dataProvider.providerFloatData();
            val distance: Int = dataProvider.providerDataDistance();
            // The step only sets the height slope. Tick spacing always comes from mLineDistance.
            mChangeValue = (mLineHight - mLineLower) / (distance / 2);
            var currentX: Int = paddingLeft;
            var lastIsHeightValue = false;
            var countIndexLower = 0
            for (floatValue in floatDatas) {
                val floatData = FloatData();
                floatData.value = floatValue;
                floatData.x = currentX.toFloat();
                // lastIsHeightValue flips at each long tick, so the gaps alternate. In a falling
                // gap, heights drop by mChangeValue from the top and then stay at the minimum; in
                // a rising gap, they stay at the minimum and then climb. With 24/10/2 px, the
                // falling gap gives 22,20,18,16,10…, and counts 5–8 of a rising gap give
                // 12,14,16,18.
                if (dataProvider.providerDataIsHeight(floatValue)) {
                    floatData.height = mLineHight;
                    floatData.isHeight = true;
                    lastIsHeightValue = !lastIsHeightValue;
                    countIndexLower = 0;
                } else if (lastIsHeightValue) {
                    floatData.height = complateHeightUp(countIndexLower);
                    countIndexLower++;
                } else {
                    floatData.height = complateHeightDown(countIndexLower);
                    countIndexLower++;
                }

                currentX += mLineDistance;
                mFloatDatas.add(floatData);
            }
            val textLowerDistance = height - paddingBottom - mTextPaint.fontMetrics.bottom;
            // Places the label baseline mTextLineDistance above the top of a long tick.
            mBaseLine = textLowerDistance - mLineHight - mTextLineDistance;
            mCenterX = (paddingLeft + (width - paddingLeft - paddingRight) / 2).toFloat();

            // mMaxOffx puts the first tick on the centre and mMinOffx puts the last one there; all
            // offset changes are clamped to this range.
            mMaxOffx = (mCenterX - mFloatDatas.get(0).x).toInt();
            mMinOffx = (mCenterX - mFloatDatas.get(mFloatDatas.size - 1).x).toInt();

            fixOffX();
        }
    }

    private fun complateHeightUp(count:Int): Int {
        if(count <= 4){
            return mLineLower;
        }else{
            return (count - 4) * mChangeValue + mLineLower;
        }
    }

    private fun complateHeightDown(count:Int): Int {
        if(count >= 4){
            return mLineLower;
        }else{
            return mLineHight - (count + 1) * mChangeValue;
        }
    }

    private var mMinOffx: Int = 0;
    private var mMaxOffx: Int = 0;

    private var mStartLeft = 0f


    /**
     * The return value of true on ACTION_DOWN is what delivers the rest of the gesture here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isAnimtor) {
            return false;
        }
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                if (!isDynamic) {
                    return false;
                }
                val currentX = event.rawX;
                // lastX is not updated here, so small steps accumulate until the total passes the
                // slop.
                if (Math.abs(currentX - lastX) < slop) {
                    return false;
                }
                velocityTracker!!.addMovement(event);
                isClick = false;
                mStartLeft += (currentX - lastX);
                if (mStartLeft < mMinOffx) {
                    mStartLeft = mMinOffx.toFloat();
                } else if (mStartLeft > mMaxOffx) {
                    mStartLeft = mMaxOffx.toFloat();
                }
                lastX = currentX;
                invalidate();
            }

            MotionEvent.ACTION_DOWN -> {
                velocityTracker!!.clear();
                velocityTracker!!.addMovement(event);
                lastX = event.rawX;
                isClick = true;
                return true;
            }

            // A gesture that never passed the slop counts as a click. For example, a release
            // velocity of 2000 px/s becomes 400 px at scale 0.2, which starts a fling; below 300
            // the view just snaps.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isClick) {
                    performClick();
                } else {
                    velocityTracker!!.addMovement(event);
                    velocityTracker!!.computeCurrentVelocity(1000);
                    var value: Float = velocityTracker!!.xVelocity
                    value *= mScaleValue;
                    if (Math.abs(value) < 300) {
                        logUtil.printDebug("当前之间修正");
                        fixOffX();
                    } else {
                        logUtil.printDebug("正在启动动画");
                        startAnimor(value);
                    }
                }
            }

            else -> {
                super.onTouchEvent(event);
            }
        }
        return false;
    }


    override fun onDraw(canvas: Canvas) {
        drawBackgroud(canvas);
        drawValues(canvas);
    }

    /**
     * Ticks are drawn upward from the bottom padding, offset by mStartLeft. Ticks left of the
     * padding are skipped, and the loop stops at the first one past the right edge, which relies
     * on ascending x.
     */
    private fun drawValues(canvas: Canvas) {
        if (mFloatDatas.size == 0) {
            return;
        }
        mPaint.color = mLineColor;
        for (i in 0 until mFloatDatas.size) {
            val lineData = mFloatDatas[i];
            if (lineData.x + mStartLeft < paddingLeft) {
                continue;
            }
            if (lineData.x + mStartLeft > width - paddingRight) {
                break;
            }
            canvas.drawLine(lineData.x + mStartLeft, height - paddingBottom.toFloat(),
                    lineData.x + mStartLeft, height - lineData.height - paddingBottom.toFloat(), mPaint
            );
            if (lineData.isHeight) {
                // The label is the value rounded to an integer, so 2.96 shows as "3".
                canvas.drawText(Math.round(lineData.value).toString(), lineData.x + mStartLeft, mBaseLine, mTextPaint);
            }
        }

        mPaint.color = mLightLineColor;
        canvas.drawLine(mCenterX, height - paddingBottom.toFloat(), mCenterX, paddingTop.toFloat(), mPaint);
    }

    /**
     * 下边绘制背景颜色
     */
    private fun drawBackgroud(canvas: Canvas) {
        canvas.drawColor(mBackgroundColor);
    }

    /**
     * 上一个距离中线中心点位置
     */
    private var mLastDistanceUP = 0f;

    /**
     * Rounds half-up to one decimal through the float's double value before reporting it; for
     * example, 2.25 is reported as 2.3. Nothing is reported without a provider.
     */
    private fun formartValue(floatData: FloatData) {
        val baseValue = BigDecimal(floatData.value.toDouble());
        dataProvider?.let {
            dataProvider!!.onValueChange(baseValue.setScale(1, BigDecimal.ROUND_HALF_UP).toFloat())
        }
    }

    /**
     * 不足平分线，要靠近的点
     */
    private fun fixOffX() {
        for ((i, lineValue) in mFloatDatas.withIndex()) {
            val distance: Float = lineValue.x + mStartLeft - mCenterX;
            if (i == 0) {
                if (distance == 0f) {
                    formartValue(lineValue);
                }
            } else  if(distance >= 0){
                if (Math.abs(distance) > Math.abs(mLastDistanceUP)) {
                    val lastLineValue: FloatData = mFloatDatas[i - 1];
                    mStartLeft = mCenterX - lastLineValue.x;
                    formartValue(lastLineValue);
                } else {
                    mStartLeft = mCenterX - lineValue.x;
                    formartValue(lineValue);
                }
                break;
            }
            mLastDistanceUP = distance;
        }
        invalidate();
    }

    /**
     * @param mChangeValue 所需变更距离
     */
    private fun startAnimor(mChangeValue: Float) {
        var changeValue = mChangeValue;
        val startMove = mStartLeft;
        if (startMove + changeValue < mMinOffx) {
            changeValue = mMinOffx.toFloat();
        } else if (startMove + changeValue > mMaxOffx) {
            changeValue = mMaxOffx.toFloat();
        } else {
            changeValue += startMove;
        }
        valueAnimtor.setFloatValues(startMove, changeValue);
        valueAnimtor.start();

    }

    /**
     * 指定之，当前居中
     */
    fun setCurrentValue(value: Float) {
        // Posted, so a setData call made earlier has already built the ticks when this runs.
        this.post {
            for (lineValue in mFloatDatas) {
                logUtil.printDebug("value值为" + lineValue.value + "," + (value - lineValue.value));
                // Matches the first tick within 0.01 of the value.
                if (Math.abs(value - lineValue.value) < 0.01) {
                    val moveDistance = mCenterX - lineValue.x;
                    if (isAnimtor) {
                        valueAnimtor.cancel();
                    }
                    // The displacement from the current offset to the one that centres this tick;
                    // startAnimor adds mStartLeft back.
                    startAnimor(moveDistance - mStartLeft);
                    return@post;
                }
            }

            if (!mFloatDatas.isEmpty()) {
                // With no match, it retries with the middle tick's value, for example index 2 of
                // 5, which always matches itself.
                setCurrentValue(mFloatDatas[mFloatDatas.size / 2].value);
            }
        }
    }

}
