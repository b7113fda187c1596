/*
 * A button built from a background view, an optional icon and a text view in a fixed colour, all
 * configured from XML attributes. The constructor requires an attribute set whose style_type is 1
 * or 2, which selects the background drawable; any other value throws. The children are created
 * once in initViews, and onMeasure and onLayout then place them by hand. When an icon is present,
 * the background starts half an icon height below the top, so the icon overlaps its upper edge.
 * The text sits at the bottom, centred either in the whole button or in the space to the right of
 * the icon.
 */
package com.welrevel.znzi.business.Behavior.weight

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.getIntOrThrow

import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.view.ScrollTextView

/**
 * 一个换肤按钮的控件，可以设置不同的皮肤样式文字按钮的样式
 */
class WithImgButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mImage: Drawable? = null
    private lateinit var mText: String
    private var mImageView: ImageView? = null
    private lateinit var mTextView: TextView
    private lateinit var mButtonBgDrawable: Drawable
    private var mImageMarginLeft: Int = 0
    private lateinit var mBgView: View

    companion object {
        private val STYLE_BG_LIGHT = R.drawable.shape_with_image_btn_light
        private val STYLE_BG_NIGHT = R.drawable.shape_with_image_btn_night
        private val TEXT_COLOR = 0xffffffff.toInt()
        /**
         * The icon box is square, using the size44 dimension both ways. It is read once from the
         * application's resources when the companion object is first used.
         */
        private val IMAGE_WIDTH =
            GlobalApp.getInstance().resources.getDimensionPixelSize(R.dimen.size44)
        private val IMAGE_HEIGHT = IMAGE_WIDTH
        private val TEXT_SIZE = GlobalApp.getInstance().resources.getDimension(R.dimen.size14)
        private val TEXT_MARGIN =
            GlobalApp.getInstance().resources.getDimensionPixelSize(R.dimen.size10)

        private val IMAGE_MARGIN_LEFT =
            GlobalApp.getInstance().resources.getDimensionPixelSize(R.dimen.size20)
        private val TEXT_MARGIN_LEFT_OR_RIGHT =
            GlobalApp.getInstance().resources.getDimensionPixelSize(R.dimen.size12)
    }

    init {
        // The !! means a null attrs fails at this point. parseParams must run before initViews
        // because initViews uses the drawable, text and image that it reads.
        parseParams(attrs!!)
        initViews()
    }

    /**
     * style_type is mandatory, since getIntOrThrow fails when it is absent. The text defaults to
     * empty, the image defaults to none, and the icon's left margin defaults to the size20
     * dimension.
     */
    private fun parseParams(attrs: AttributeSet) {
        // 获取xml中传递过来的属性集合
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WithImgButton)
        // 按照需要，相应的风格属性设置皮肤的类型
        mButtonBgDrawable = getBgDrawableByStyle(typedArray.getIntOrThrow(R.styleable.WithImgButton_style_type))
        //相应的属性设置相应的文本
        val typedArrayText = typedArray.getString(R.styleable.WithImgButton_text)
        mText = typedArrayText ?: ""
        //相应的属性设置图片
        mImage = typedArray.getDrawable(R.styleable.WithImgButton_img_src)

        mImageMarginLeft = typedArray.getDimensionPixelSize(
            R.styleable.WithImgButton_img_margin_left, IMAGE_MARGIN_LEFT
        )

        typedArray.recycle()
    }

    private fun initViews() {
        // Clearing first makes the background view child 0, so it is drawn beneath the icon and
        // the text.
        removeAllViews()
        mBgView = View(context)
        mBgView.background = mButtonBgDrawable
        addView(mBgView)
        if (mImage != null) {
            setImageView(mImage!!)
        }
        mTextView = ScrollTextView(context)
        val textLp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        mTextView.layoutParams = textLp
        mTextView.text = mText
        mTextView.setTextColor(TEXT_COLOR)
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TEXT_SIZE)
        addView(mTextView)
    }

    private fun setImageView(mImage: Drawable) {
        // The icon view is created and added only once; later calls just swap its drawable.
        if (mImageView == null) {
            mImageView = ImageView(context)
            mImageView!!.scaleType = ImageView.ScaleType.CENTER_INSIDE
            val imgLp = LayoutParams(IMAGE_WIDTH, IMAGE_HEIGHT)
            mImageView!!.layoutParams = imgLp
            addView(mImageView)
        }
        mImageView!!.setImageDrawable(mImage)
    }

    /**
     * The width the parent measured is kept, but the height is replaced: text height plus
     * TEXT_MARGIN above and below, plus half the icon height when an icon exists, plus vertical
     * padding. For example, 40 px of text, a 10 px margin and a 44 px icon give 40 + 20 + 22 = 82
     * px before padding.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var bgHeight = mTextView.measuredHeight + TEXT_MARGIN * 2
        if (mImageView != null) {
            bgHeight += IMAGE_HEIGHT / 2
        }

        setMeasuredDimension(
            measuredWidth,
            bgHeight + paddingTop + paddingBottom
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val paddingLeft = paddingLeft
        val paddingTop = paddingTop
        val paddingRight = paddingRight
        val paddingBottom = paddingBottom
        // The background is pushed down by half the icon height, so the upper half of the icon
        // sticks out above it.
        var bgTop = 0
        if (mImageView != null) {
            bgTop = IMAGE_HEIGHT / 2
        }

        mBgView.layout(
            paddingLeft, paddingTop + bgTop,
            measuredWidth - paddingRight - paddingLeft, measuredHeight - paddingBottom
        )
        if (mImageView != null) {
            val imageLeft: Int = paddingLeft + mImageMarginLeft
            mImageView!!.layout(
                imageLeft, paddingTop, imageLeft + mImageView!!.measuredWidth,
                paddingTop + mImageView!!.measuredHeight
            )
        }
        val imgRight = if (mImageView != null) mImageView!!.right else 0
        var textWidth = mTextView.measuredWidth
        // If the icon, the text and both side margins do not fit, the text width shrinks to what
        // remains. For example, with width 300, icon right 84, margin 12, no padding and text 250:
        // 84 + 250 + 24 = 358 is at least 300, so the width becomes 300 − 24 − 84 = 192.
        if (imgRight + textWidth + TEXT_MARGIN_LEFT_OR_RIGHT * 2 + paddingRight >= measuredWidth) {
            textWidth =
                measuredWidth - TEXT_MARGIN_LEFT_OR_RIGHT * 2 - imgRight - paddingRight
        }
        var textLeft: Int
        var textRight: Int
        // The text is anchored to the bottom, sitting TEXT_MARGIN above the bottom padding at its
        // measured height.
        val textBottom = measuredHeight - TEXT_MARGIN - paddingBottom
        val textTop = measuredHeight - TEXT_MARGIN - mTextView.measuredHeight - paddingBottom
        // The text is centred on the whole button when its left edge would clear the icon.
        // Otherwise it is centred in the space right of the icon. With width 300, text 192 and
        // icon right 84: 150 − 96 = 54 is not greater than 84, so left = 84 + 108 − 96 = 96 and
        // right = 288.
        if (measuredWidth / 2 - textWidth / 2 > imgRight) {
            textLeft = measuredWidth / 2 - textWidth / 2
            textRight = measuredWidth / 2 + textWidth / 2
        } else {
            textLeft =
                imgRight + (measuredWidth - imgRight) / 2 - textWidth / 2
            textRight = textLeft + textWidth
        }
        mTextView.layout(textLeft, textTop, textRight, textBottom)
    }

    /**
     * Style 1 maps to STYLE_BG_LIGHT and style 2 to STYLE_BG_NIGHT. Any other value throws,
     * whether it comes from XML or from setBgStyle.
     */
    private fun getBgDrawableByStyle(style: Int): Drawable {
        val drawableId = when (style) {
            1 -> STYLE_BG_LIGHT
            2 -> STYLE_BG_NIGHT
            else -> throw RuntimeException("no value")
        }
        return resources.getDrawable(drawableId)
    }

    /**
     * Null removes the icon view and forgets the drawable, while a non-null drawable creates the
     * view if needed. Adding or removing the view requests a new layout, so the background offset
     * follows the change.
     */
    fun setShowImage(drawable: Drawable?) {
        if (drawable == null) {
            if (mImageView != null) {
                removeView(mImageView)
                mImage = null
                mImageView = null
            }
        } else {
            mImage = drawable
            setImageView(mImage!!)
        }
    }

    /**
     * Only the text view changes here; mText, read from XML, is used only in initViews.
     */
    fun setText(charSequence: CharSequence) {
        mTextView.text = charSequence
    }

    /**
     * The same 1-or-2 rule as the XML attribute applies, and any other value throws before the
     * background is changed.
     */
    fun setBgStyle(style: Int) {
        val bgDrawableByStyle = getBgDrawableByStyle(style)
        mBgView.background = bgDrawableByStyle
    }
}
