/*
 * Base view for a loading indicator that shows one drawable and leaves the animation to subclasses
 * through start and stop. The drawable comes from a class named in XML, from android:src, or from
 * a built-in default. On each size change a bitmap drawable is scaled into a new bitmap that fills
 * the padded area, while any other drawable just gets that area as its bounds. onDraw paints
 * whichever form exists, and attach, detach and visibility changes turn the animation on and off.
 */
package fx.common.widget.loadingview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.text.format.Formatter
import android.util.AttributeSet
import android.view.View

import fx.common.R
import fx.common.utils.DrawableUtil
import fx.common.utils.LogUtil

abstract class AbsLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    companion object {
        val logUtil= LogUtil.getInstance(LogUtil.Level.Error,"AbsLoadingView")
    }

    private var mBitmap: Bitmap? = null

    private var mCurrentBitmap: Bitmap? = null

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Time in milliseconds for one full turn, read from the duration attribute and 1500 by
     * default.
     */
    protected var durationOfMillions=1500

    private var mDrawable: Drawable?=null

    init {
        // mDrawable is only assigned here, in every branch, as onSizeChanged and onDraw require
        // it to be non-null.
        if (attrs != null) {
            val array = context.obtainStyledAttributes(
                    attrs, R.styleable.AbsLoadingView)
            durationOfMillions = array.getInt(R.styleable.AbsLoadingView_duration, durationOfMillions)
            val customClass=array.getString(R.styleable.AbsLoadingView_custom_drawable)
            if(TextUtils.isEmpty(customClass)){
                mDrawable = array.getDrawable(R.styleable.AbsLoadingView_android_src)
                if (mDrawable == null) {
                    mDrawable = resources.getDrawable(R.drawable.loading)
                }
            }else{
                // The named class is built with its no-argument constructor and must be a
                // Drawable, or the cast fails.
                mDrawable = Class.forName(customClass!!).newInstance() as Drawable
            }
            array.recycle()
        } else {
            mDrawable = resources.getDrawable(R.drawable.loading)
        }
    }

    private val mMatrix=Matrix()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if(mDrawable!! is BitmapDrawable){
            mBitmap=(mDrawable!! as BitmapDrawable).bitmap
            // Separate x and y factors stretch the bitmap to the exact content size, so its aspect
            // ratio is not kept. A 100x50 bitmap in an 80x80 area gets factors of 0.8 and 1.6.
            val width=measuredWidth-paddingLeft-paddingRight
            val height=measuredHeight-paddingTop-paddingBottom
            //计算出伸缩比例
            val scaleX=width.toFloat()/ mBitmap!!.width
            val scaleY=height.toFloat()/ mBitmap!!.height
            mMatrix.reset()
            mMatrix.postScale(scaleX,scaleY)

            // The previous scaled copy is recycled before a new one replaces it, but not when it
            // is the same object as the source bitmap.
            if (mCurrentBitmap !== mBitmap) mCurrentBitmap?.recycle()
            //创建这张图片
            mCurrentBitmap= Bitmap.createBitmap(mBitmap!!, 0, 0, mBitmap!!.width, mBitmap!!.height, mMatrix, true)
            logUtil.printDebug("原始图像的内存占用:${Formatter.formatFileSize(context,DrawableUtil.getBitmapSize(mBitmap!!))}")
            logUtil.printDebug("压缩图像的内存占用:${Formatter.formatFileSize(context,DrawableUtil.getBitmapSize(mCurrentBitmap!!))}")
        }else{
            mDrawable!!.bounds=Rect(paddingLeft,paddingTop,measuredWidth-paddingRight,measuredHeight-paddingBottom)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        if (mCurrentBitmap != null) {
            // The scaled bitmap already has the content size, so it only needs to be offset by the
            // left and top padding.
            canvas?.drawBitmap(mCurrentBitmap!!,paddingLeft.toFloat(),paddingTop.toFloat(),mPaint)
        } else {
            mDrawable!!.draw(canvas!!)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        start()
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if(visibility==VISIBLE){
            start()
        }else{
            stop()
        }
    }

    abstract fun start()
    abstract fun stop()
}
