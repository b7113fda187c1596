/*
 * Custom View that draws `num` equal-sized bitmaps in a row; the first `selectNum` use the
 * selected image and the rest use the unselected one. The constructor reads the count, spacing and
 * both source drawables from XML attributes. `onSizeChanged` scales both source bitmaps so their
 * height fills the content height, then `computePoints` lays out one center per item. `onDraw`
 * draws from those points, so it depends on `onSizeChanged` having run first, because the scaled
 * bitmaps stay null until then.
 */
package fy.library.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import fy.library.R
import fy.library.utils.LogUtil
import fy.library.utils.PxUtil
import fy.library.views.lockview.Point

class DrawableRatingBar
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    /*
    选中的小方格
     */
    private var currentSelectBtmap: Bitmap? = null
    /*
    未选中的小方格
     */
    private var currentUnSelectBtmap: Bitmap? = null
    /*
    小方格原始的选中图
     */
    private var oriSelectBitmap: Bitmap? = null
    /*
   小方格原始的未选中图
     */
    private var oriUnSelectBitmap: Bitmap? = null
    /**
     * 小方格的数量
     */
    var num: Int = 0
        set(num) {
            // Recomputes positions before redrawing so `points` always has exactly `num` entries,
            // which `onDraw` indexes.
            field = num
            computePoints()
            invalidate()
        }
    private val points = ArrayList<Point>()
    // Created in the first init block, which runs before `init(context, attrs)`; by then the
    // setters called from `init` can already use `points` and the matrix.
    private val logUtil: LogUtil
    /*
    小方格之间的距离
     */
    private var distance: Int = 0
    /*
    小方格的宽高
     */
    private var bitmapWidth: Int = 0
    private var bitmapHeight: Int = 0
    private val myMatrix = Matrix()

    /*
    当前选中了几个
     */
    var selectNum: Int = 0
        set(selectNum) {
            // Changing the count only flips `isChecked` flags, so positions keep the same spacing;
            // the layout request and redraw then show the new state.
            field = selectNum
            computePoints()
            requestLayout()
            invalidate()
        }

    init {
        logUtil = LogUtil.getInstance(LogUtil.Level.Error, this.javaClass.simpleName)
        init(context, attrs)
        logUtil.printInfo("被创建了")
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        logUtil.printInfo("onSizeChanged")
        // The scale comes from the unselected image's height and is applied to both images, e.g.
        // measured height 100 with 10 px top and bottom padding gives 80, and a 40 px source gives
        // scale 2.0.
        bitmapHeight = measuredHeight - paddingBottom - paddingTop
        val widthScale = bitmapHeight.toFloat() / oriUnSelectBitmap!!.height

        myMatrix.reset()
        myMatrix.postScale(widthScale, widthScale)

        // The previous scaled copy is recycled only when it is a separate bitmap, because
        // `createBitmap` can return the source itself and the source belongs to the drawable.
        if (currentSelectBtmap != null && currentSelectBtmap !== oriSelectBitmap) {
            currentSelectBtmap!!.recycle()
        }
        currentSelectBtmap = Bitmap.createBitmap(oriSelectBitmap!!,
                0, 0, oriSelectBitmap!!.width, oriSelectBitmap!!.height,
                myMatrix, true)

        if (currentUnSelectBtmap != null && currentUnSelectBtmap !== oriUnSelectBitmap) {
            currentUnSelectBtmap!!.recycle()
        }
        currentUnSelectBtmap = Bitmap.createBitmap(oriUnSelectBitmap!!,
                0, 0, oriUnSelectBitmap!!.width, oriUnSelectBitmap!!.height,
                myMatrix, true)

        // Set from the scaled bitmap, so the spacing computed next matches what is drawn.
        bitmapWidth = currentSelectBtmap!!.width
        computePoints()
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.DrawableRatingBar)
        num = ta.getInt(R.styleable.DrawableRatingBar_num, 5)
        selectNum = ta.getInt(R.styleable.DrawableRatingBar_selectNum, 3)
        distance = ta.getDimension(R.styleable.DrawableRatingBar_distance, PxUtil.dp2px(context, 4f).toFloat()).toInt()
        // Both drawable attributes must be present and be bitmap drawables; otherwise the casts
        // throw.
        val selectDrawable = ta.getDrawable(R.styleable.DrawableRatingBar_selectDrawable) as BitmapDrawable

        oriSelectBitmap = selectDrawable.bitmap
        val unSelectDrawable = ta.getDrawable(R.styleable.DrawableRatingBar_unSelectDrawable) as BitmapDrawable
        oriUnSelectBitmap = unSelectDrawable.bitmap
        ta.recycle()
    }

    /*
    把所有的位置算出来
     */
    private fun computePoints() {
        points.clear()
        var left = paddingLeft
        // Example: paddingLeft 10, bitmapWidth 40, distance 8, num 3 gives centers 30, 78 and 126;
        // with selectNum 2 the first two are checked.
        for (i in 0..num - 1) {
            val point = Point()
            point.centerX = left + bitmapWidth / 2
            point.centerY = paddingTop + bitmapHeight / 2
            left += bitmapWidth + distance
            point.isChecked = i <= selectNum - 1
            points.add(point)
        }
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in 0..num - 1) {
            val point = points[i]
            var drawBitmap = currentSelectBtmap
            if (!point.isChecked) {
                drawBitmap = currentUnSelectBtmap
            }
            val centerX = point.centerX
            // Every item is offset by half the selected bitmap's width and drawn with its top at
            // paddingTop; this lines up only because both bitmaps come from the same scale.
            canvas.drawBitmap(drawBitmap!!, centerX - currentSelectBtmap!!.width / 2f, paddingTop.toFloat(), null)
        }
    }
}
