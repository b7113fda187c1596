/*
 * Shows one bitmap and lets the user drag it with a finger, but never lets an image edge be pushed
 * across the view's center line. Each public setter passes its source to decodeBitmap, which waits
 * for layout, reads the image size, picks a sample size from the view size and decodes. It then
 * builds mBitmapMatrix so the image fits the view width and is centered vertically. onTouchEvent
 * tracks up to two pointer slots and moves the matrix by a clamped delta. It then remaps
 * mOriBitmapRect into mCurrentBitmapRect, which the hit tests and clamps read, and onDraw paints
 * the bitmap through the matrix.
 */
package fx.common.widget.picture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.text.format.Formatter
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import fx.common.utils.DrawableUtil
import fx.common.utils.FileUtil
import fx.common.utils.LogUtil

import java.io.File
import java.io.InputStream

/**
 * 支持拖动操作的图片view
 */
class PictureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    companion object {
        val logUtil = LogUtil.getInstance(LogUtil.Level.Debug, "PictureView")
    }

    /**
     * Stays null until a decode succeeds, and onDraw draws nothing while it is null.
     */
    private var mBitmap: Bitmap? = null
    //图片当前位置和尺寸
    private var mBitmapMatrix = Matrix()
    //图片原始的尺寸
    private var mOriBitmapRect = RectF()
    //当前图片在画布上的位置和尺寸
    private var mCurrentBitmapRect=RectF()
    //画布画图的画笔
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * 从资源id中加载图片
     */
    fun setBitmapByResourece(resId: Int) {
        decodeBitmap(resId)
    }

    /**
     * 从输入流中加载图片
     */
    fun setBitmapByInputStream(inputStream: InputStream, isBig: Boolean = false) {
        decodeBitmap(inputStream = inputStream, isBig = isBig)
    }

    /**
     * 从文件种加载图片
     */
    fun setBitmapByFile(file: File, isBig: Boolean = false) {
        decodeBitmap(file = file, isBig = isBig)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every handled action returns true, so the view keeps receiving the rest of the gesture.
        var action = event.actionMasked
        var actionIndex = event.actionIndex
        when (action) {
        //第一个手指按下
            MotionEvent.ACTION_DOWN -> {
                // The pointer goes into the first free slot, where an id of -1 marks the slot as
                // free; a third finger is not tracked.
                var index = event.getPointerId(actionIndex)
                if (mFirstPoint.mPointId == -1) {
                    mFirstPoint.mPointId = index
                    mFirstPoint.mLastX = event.getX(actionIndex)
                    mFirstPoint.mLastY = event.getY(actionIndex)
                } else if (mSecondPoint.mPointId == -1) {
                    mSecondPoint.mPointId = index
                    mSecondPoint.mLastX = event.getX(actionIndex)
                    mSecondPoint.mLastY = event.getY(actionIndex)
                }
            }
            //有手指抬起
            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP -> {
                // Only the slot that holds the lifted pointer's id is freed, and the other finger
                // keeps its slot.
                val pointerId = event.getPointerId(actionIndex)
                if (pointerId == mFirstPoint.mPointId) {
                    mFirstPoint.mPointId = -1
                } else if (mSecondPoint.mPointId == pointerId) {
                    mSecondPoint.mPointId = -1
                }
            }
            // A cancelled gesture frees both slots, so the next down event starts fresh.
            MotionEvent.ACTION_CANCEL -> {
                mFirstPoint.mPointId = -1
                mSecondPoint.mPointId = -1
            }
            //手指移动
            MotionEvent.ACTION_MOVE -> {
                //第一个手指
                var firstX = 0f
                var firstY = 0f
                var hasFirstPoint = false
                var hasSecondPoint = false
                // Pointer indexes can change between events, so each tracked id is looked up
                // again. A finger only counts when it lies inside the image's current on-screen
                // rect.
                if (mFirstPoint.mPointId != -1) {
                    val firstTouchIndex = event.findPointerIndex(mFirstPoint.mPointId)
                    //当前第一根手指的xy
                    firstX = event.getX(firstTouchIndex)
                    firstY = event.getY(firstTouchIndex)
                    //当前第一个手指是否还在 图片 上
                    hasFirstPoint = mCurrentBitmapRect.contains(firstX, firstY)
                }
                //第二个手指
                var secondX = 0f
                var secondY = 0f
                if (mSecondPoint.mPointId != -1) {
                    val secondTouchIndex = event.findPointerIndex(mSecondPoint.mPointId)
                    //当前第二根手指的xy
                    secondX = event.getX(secondTouchIndex)
                    secondY = event.getY(secondTouchIndex)
                    //当前第二根手指是否还在 图片上
                    hasSecondPoint = mCurrentBitmapRect.contains(secondX, secondY)
                }
                //根据当前的两根手指的状态来进行相应的处理
                if (hasFirstPoint && hasSecondPoint) {
                    //1.如果两根手指都还在，暂不处理
                } else {
                    // With only one finger on the image, the image pans by that finger's clamped
                    // delta, and the first slot wins. If both fingers are on the image, nothing
                    // moves. mapRect rebuilds the current rect from the original rect each time,
                    // so later hit tests and clamps use the new placement.
                    if (hasFirstPoint) {
                        //2.仅仅第一根手指还在，则只执行位移操作
                        //当前手指移动
                        var translateX = onTranslateLimitX(mFirstPoint, firstX) - mFirstPoint.mLastX
                        var translateY = onTranslateLimitY(mFirstPoint, firstY) - mFirstPoint.mLastY
                        mBitmapMatrix.postTranslate(translateX, translateY)
                        mBitmapMatrix.mapRect(mCurrentBitmapRect, mOriBitmapRect)
                        invalidate()
                    } else if (hasSecondPoint) {
                        //3.仅仅第二根手指还在，则只执行位移操作
                        var translateX = onTranslateLimitX(mSecondPoint, secondX) - mSecondPoint.mLastX
                        var translateY = onTranslateLimitY(mSecondPoint, secondY) - mSecondPoint.mLastY
                        mBitmapMatrix.postTranslate(translateX, translateY)
                        mBitmapMatrix.mapRect(mCurrentBitmapRect, mOriBitmapRect)
                        invalidate()
                    }
                }
                //更新当前两根手指触摸的坐标
                mFirstPoint.mLastX = firstX
                mFirstPoint.mLastY = firstY

                mSecondPoint.mLastX = secondX
                mSecondPoint.mLastY = secondY
            }
            //第二个手指按下
            MotionEvent.ACTION_POINTER_DOWN -> {
                // This uses the same slot filling as ACTION_DOWN for each extra finger.
                var index = event.getPointerId(actionIndex)
                if (mFirstPoint.mPointId == -1) {
                    mFirstPoint.mPointId = index
                    mFirstPoint.mLastX = event.getX(actionIndex)
                    mFirstPoint.mLastY = event.getY(actionIndex)
                } else if (mSecondPoint.mPointId == -1) {
                    mSecondPoint.mPointId = index
                    mSecondPoint.mLastX = event.getX(actionIndex)
                    mSecondPoint.mLastY = event.getY(actionIndex)
                }
            }
        }
        return true
    }

    //设置在手指滑动的过程中x方向的最大最小值
    private fun onTranslateLimitX(touchPoint: TouchPoint, currentFirstX: Float): Float {
        // The predicted left edge is left plus the finger delta. For example, with width 1000,
        // left 450, lastX 200 and current 300, the result is 550, which is at least 500. The
        // method then returns 200-450+500=250, so the delta becomes 50 and the left edge stops
        // exactly at the center. The right edge is held the same way from the other side, and
        // width/2 uses integer division.
        if (currentFirstX - touchPoint.mLastX + mCurrentBitmapRect.left >= width / 2) {
            return (touchPoint.mLastX - mCurrentBitmapRect.left + width / 2)
        } else if (currentFirstX - touchPoint.mLastX + mCurrentBitmapRect.right <= width / 2) {
            return (touchPoint.mLastX - mCurrentBitmapRect.right + width / 2)
        }
        return currentFirstX
    }
    //设置在手指滑动的过程中y方向的最大最小值
    private fun onTranslateLimitY(touchPoint: TouchPoint, currentFirstY: Float = 0f): Float {
        // This applies the same clamp to the vertical direction against the top and bottom edges
        // and height/2. Both callers pass the Y value, so the default 0f is never used.
        if (currentFirstY - touchPoint.mLastY + mCurrentBitmapRect.top >= height / 2) {
            return (touchPoint.mLastY - mCurrentBitmapRect.top + height / 2)
        } else if (currentFirstY - touchPoint.mLastY + mCurrentBitmapRect.bottom <= height / 2) {
            return (touchPoint.mLastY - mCurrentBitmapRect.bottom + height / 2)
        }
        return currentFirstY
    }

    /**
     * 只有通过view的post方法可能获取到view的尺寸
     * 利用BitmapFactory.Options.inSampleSize对图片进行过采样，大图暂不加载
     */
    private fun decodeBitmap(resId: Int = -1, inputStream: InputStream? = null, file: File? = null, isBig: Boolean = false) {
        // post delays the work until after layout, so width and height are set. The source is
        // chosen by priority: resId first (unless it is -1), then inputStream, then file. A
        // bounds-only pass comes before the real decode.
        post {
            //初始化配置类
            var opt = BitmapFactory.Options()
            //仅仅获取Bitmap的尺寸信息
            opt.inJustDecodeBounds = true
            // The stream is read into bytes once, so both the bounds pass and the real decode can
            // use the same data.
            var inputArrByte: ByteArray? = null
            if (resId != -1) {
                //加载得到Bitmap尺寸就行
                BitmapFactory.decodeResource(resources, resId, opt)
            } else if (inputStream != null) {
                //加载得到Bitmap尺寸就行
                inputArrByte = FileUtil.readStream(inputStream)
                BitmapFactory.decodeByteArray(inputArrByte, 0, inputArrByte.size, opt)
            } else {
                //加载得到Bitmap尺寸就行
                if (file != null) {
                    BitmapFactory.decodeFile(file.absolutePath, opt)
                }
            }
            logUtil.printDebug("图片的原尺寸大小为宽：${opt.outWidth},高：${opt.outHeight}")
            //记得设置成false
            opt.inJustDecodeBounds = false
            // A size that is zero or negative means the bounds pass could not read the image, so
            // no bitmap is set.
            if (opt.outWidth <= 0 || opt.outHeight <= 0) {
                logUtil.printError("图片加载错误")
                return@post
            }
            // When isBig is true, the block ends here and mBitmap is left as it was.
            if (!isBig) {
                //不是大图，需要进行过采样
                //获取view的尺寸
                val viewWidth = width
                // The sample size is the larger of the rounded width and height ratios. For
                // example, a 4000x3000 image in a 1080x1920 view gives max(round(3.70)=4,
                // round(1.56)=2)=4. BitmapFactory then rounds the value down to a power of two.
                val viewHeight = height
                //如果图片比当前view的尺寸大
                if (opt.outWidth > viewWidth || opt.outHeight > viewHeight) {
                    //计算inSampleSize的值
                    //根据view的宽高动态计算
                    opt.inSampleSize = Math.max(Math.round(opt.outWidth.toFloat() / viewWidth), Math.round(opt.outHeight.toFloat() / viewHeight))
                    logUtil.printDebug("采样率为${opt.inSampleSize}")
                }
                //正式加载图片
                mBitmap = if (resId != -1) {
                    BitmapFactory.decodeResource(resources, resId, opt)
                } else if (inputStream != null) {
                    // inputArrByte was filled in the same branch of the bounds pass, so it is set
                    // whenever inputStream is set.
                    if (inputArrByte == null) {
                        throw NullPointerException()
                    }
                    BitmapFactory.decodeByteArray(inputArrByte, 0, inputArrByte.size, opt)
                } else {
                    if (file != null) {
                        BitmapFactory.decodeFile(file.absolutePath, opt)
                    } else {
                        throw RuntimeException("error")
                    }
                }
                if (mBitmap == null) {
                    logUtil.printError("加载图片错误,加载失败")
                    return@post
                }
                logUtil.printDebug("采样后图片宽为${mBitmap!!.width},高为${mBitmap!!.height},内存占用为${Formatter.formatFileSize(context, DrawableUtil.getBitmapSize(mBitmap!!))}")
                //将图片缩放到适应控件的宽度
                var scale = width.toFloat() / mBitmap!!.width
                // The reset clears any earlier load, so transforms do not pile up. The scale is
                // applied before the translate, so the vertical offset is added in view
                // coordinates after scaling.
                mBitmapMatrix.reset()
                mBitmapMatrix.postScale(scale, scale)
                //将scale后的图片位置也设置好
                mBitmapMatrix.postTranslate(0f, (height / 2 - mBitmap!!.height / 2).toFloat())
                //初始化一下mOriBitmapRect
                //设置图片初始在画布上的位置和尺寸
                mOriBitmapRect.set(0f, 0f, mBitmap!!.width.toFloat(), mBitmap!!.height.toFloat())
                //设置图片当前在画布上的位置和尺寸
                mCurrentBitmapRect.set(0f, 0f, mBitmap!!.width.toFloat(), mBitmap!!.height.toFloat())
                //映射一遍
                mBitmapMatrix.mapRect(mCurrentBitmapRect, mOriBitmapRect)
                //重绘
                invalidate()
            }
        }
    }

    /**
     * The matrix maps bitmap pixels to their panned and scaled place on the canvas.
     */
    override fun onDraw(canvas: Canvas) {
        //去执行矩阵属性变换
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap!!, mBitmapMatrix, mPaint)
            logUtil.printVerBose("采样后图片宽为${mBitmap!!.width},高为${mBitmap!!.height},内存占用为${Formatter.formatFileSize(context, DrawableUtil.getBitmapSize(mBitmap!!))}")
        }
    }

    /**
     * Each slot keeps a pointer id (-1 when free) and that pointer's last x and y. onTouchEvent
     * fills and frees the slots, and the clamp helpers read them.
     */
    private val mFirstPoint = TouchPoint()
    private val mSecondPoint = TouchPoint()
}
