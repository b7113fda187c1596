/*
 * Draws a check box as a stroked rectangle that, when checked, also fills an inner rectangle with
 * a solid colour. The fill colour, border colour and width, and the four inner paddings come from
 * XML attributes, with dp defaults, and the border paint is set up once in init. onSizeChanged
 * adjusts the base class rectangle and derives the inner one from it. The base class onDraw then
 * picks onChecked or onUnChecked, and both call open drawing hooks that subclasses may replace.
 */
package fx.common.widget.checkbox

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

import fx.common.R
import fx.common.utils.PxUtil
import fx.common.widget.checkbox.base.AbsCheckBox

open class RectAndColorCheckBox
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AbsCheckBox(context, attrs, defStyleAttr) {
    // Defaults are converted from dp to pixels so they match the pixel values that getDimension
    // returns for XML attributes.
    private var mLineWidth = PxUtil.dp2px(context, 1f)
    private var mLineColor = Color.parseColor("#D8D8D8")
    private var mFillColor = Color.parseColor("#5683D0")
    private var mLeftPadding = PxUtil.dp2px(context, 3f)
    private var mRightPadding = PxUtil.dp2px(context, 3f)
    private var mTopPadding = PxUtil.dp2px(context, 3f)
    private var mBottomPadding = PxUtil.dp2px(context, 3f)
    private val mPaint= Paint(Paint.ANTI_ALIAS_FLAG)
    // Inner fill area, derived from mRectF in onSizeChanged and reused on every draw.
    private val mTempRectF=RectF()

    init{
        if(attrs!=null){
            val array = context.obtainStyledAttributes(
                    attrs, R.styleable.RectAndColorCheckBox)
            mFillColor=array.getColor(R.styleable.RectAndColorCheckBox_fill_color,mFillColor)
            mLeftPadding=array.getDimension(R.styleable.RectAndColorCheckBox_left_padding,mLeftPadding)
            mRightPadding=array.getDimension(R.styleable.RectAndColorCheckBox_right_padding,mRightPadding)
            mTopPadding=array.getDimension(R.styleable.RectAndColorCheckBox_top_padding,mTopPadding)
            mBottomPadding=array.getDimension(R.styleable.RectAndColorCheckBox_bottom_padding,mBottomPadding)
            mLineColor=array.getColor(R.styleable.RectAndColorCheckBox_border_line_color,mLineColor)
            mLineWidth=array.getDimension(R.styleable.RectAndColorCheckBox_border_line_width,mLineWidth)
            array.recycle()
        }
        mPaint.style = Paint.Style.STROKE
        mPaint.color=mLineColor
        mPaint.strokeWidth=mLineWidth
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // This runs after the base class has set mRectF to the padded content box. Pulling each
        // edge in by half the stroke keeps the whole border inside that box: a 40px view with no
        // padding and a 2px line gives edges at 1 and 39.
        mRectF.left+=mLineWidth/2
        mRectF.right-=mLineWidth/2
        mRectF.top+=mLineWidth/2
        mRectF.bottom-=mLineWidth/2
        // The fill sits inside the padding and inside the inner half of the stroke, so 3px padding
        // turns the example into 5..35.
        mTempRectF.left=mRectF.left+mLeftPadding+mLineWidth/2
        mTempRectF.top=mRectF.top+mTopPadding+mLineWidth/2
        mTempRectF.right=mRectF.right-mRightPadding-mLineWidth/2
        mTempRectF.bottom=mRectF.bottom-mBottomPadding-mLineWidth/2
    }

    override fun onChecked(canvas: Canvas) {
        drawBorderRect(canvas,mPaint,mRectF)
        drawCenterFillColor(canvas,mTempRectF,mFillColor)
    }

    override fun onUnChecked(canvas: Canvas) {
        drawBorderRect(canvas,mPaint,mRectF)
    }

    open fun drawBorderRect(canvas: Canvas, paint: Paint, rectF: RectF) {
        canvas.drawRect(rectF, paint)
    }

    open fun drawCenterFillColor(canvas: Canvas, rectF: RectF, color: Int) {
        canvas.save()
        canvas.clipRect(rectF)
        canvas.drawColor(color)
        canvas.restore()
    }
}
