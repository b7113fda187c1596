/*
 * A selectable product-type tile that inflates its own layout into a FrameLayout and acts as one
 * choice in a radio group through RadioCheckable. The checked flag lives in mChecked, and
 * setChecked is the only method that changes it: it repaints the tile through showChecked and
 * notifies the registered listeners. An internal touch listener checks the tile on finger down.
 * For programmatic clicks, toggle and performClick give the same one-way check.
 */
package com.welrevel.znzi.business.mall.product.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SoundEffectConstants
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.welrevel.znzi.R
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.checkableradio.RadioCheckable

/**
 * Description: 产品类型单选按钮
 */
class ProduceTypeRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RadioCheckable {

    /**
     * Notified in registration order on each real state change; the list is iterated directly, so
     * a listener should not add or remove listeners from inside its callback.
     */
    private val mOnCheckedChangeListeners: MutableList<RadioCheckable.OnCheckedChangeListener> =
        ArrayList()
    private var mChecked = false


    init {
        // Inflates the layout with this view as parent, so every findViewById below looks up the
        // tile's own children.
        inflate(context, R.layout.layout_product_type_radio_button, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs once the XML children are in place, so the touch listener and initial colors apply
        // to the inflated tile.
        setTouchListener()
        // Paints the initial unchecked look explicitly, since setChecked only repaints when the
        // value changes.
        showChecked(mChecked)
    }

    private fun setTouchListener() {
        super.setOnTouchListener(TouchListener())
    }

    fun setProductSmallImageDrawable(drawable: Drawable?) {
        findViewById<ImageView>(R.id.ivSmallImage).setImageDrawable(drawable)
    }

    fun setProductSmallImageResId(@DrawableRes resId: Int) {
        setProductSmallImageDrawable(ContextCompat.getDrawable(context, resId))
    }

    fun setProductSmallImageUrl(url: String?) {
        Glide.with(findViewById(R.id.ivSmallImage) as View).load(url)
            .into(findViewById<ImageView>(R.id.ivSmallImage))
    }

    fun setProductName(productName: String?) {
        findViewById<ScrollTextView>(R.id.tvProductChildName).text = productName
    }

    fun setProductPrice(productPrice: String?) {
        findViewById<TextView>(R.id.tvProductChildPrice).text = productPrice
    }

    override fun setChecked(checked: Boolean) {
        // Repeated calls with the current value do nothing, so listeners fire only on a real
        // change, e.g. false then true fires once, and a second true fires nothing.
        if (mChecked != checked) {
            mChecked = checked
            showChecked(checked)
            for (onCheckedChangeListener in mOnCheckedChangeListeners) {
                onCheckedChangeListener.onCheckedChanged(this, mChecked)
            }
        }
    }

    /**
     * 显示按钮选中状态
     *
     * @param check
     */
    private fun showChecked(check: Boolean) {
        // Checked uses the checked background and colorMain for both name and price; unchecked
        // uses the unchecked background and COLOR_333333.
        if (check) {
            findViewById<RelativeLayout>(R.id.root).setBackgroundResource(R.drawable.selector_pt_background_checked)
            val themeColor = ContextCompat.getColor(context, R.color.colorMain)
            findViewById<ScrollTextView>(R.id.tvProductChildName).setTextColor(themeColor)
            findViewById<TextView>(R.id.tvProductChildPrice).setTextColor(themeColor)
        } else {
            findViewById<RelativeLayout>(R.id.root).setBackgroundResource(R.drawable.selector_pt_background_unchecked)
            val defaultColor = ContextCompat.getColor(context, R.color.COLOR_333333)
            findViewById<ScrollTextView>(R.id.tvProductChildName).setTextColor(defaultColor)
            findViewById<TextView>(R.id.tvProductChildPrice).setTextColor(defaultColor)

        }
    }

    override fun isChecked(): Boolean {
        return mChecked
    }

    override fun toggle() {
        // Radio behaviour: toggling only turns an unchecked tile on and never turns a checked one
        // off; unchecking comes only from setChecked(false).
        if (!isChecked) {
            setChecked(!mChecked)
        }
    }

    override fun addOnCheckChangeListener(onCheckedChangeListener: RadioCheckable.OnCheckedChangeListener) {
        mOnCheckedChangeListeners.add(onCheckedChangeListener)
    }

    override fun removeOnCheckChangeListener(onCheckedChangeListener: RadioCheckable.OnCheckedChangeListener) {
        mOnCheckedChangeListeners.remove(onCheckedChangeListener)
    }

    override fun performClick(): Boolean {
        toggle()
        val handled = super.performClick()
        // super.performClick plays the click sound itself when a click listener handled the click,
        // so the sound is played here only when none did.
        if (!handled) {
            playSoundEffect(SoundEffectConstants.CLICK)
        }
        return handled
    }


    private inner class TouchListener : OnTouchListener {

        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    onTouchDown()
                }
                MotionEvent.ACTION_UP -> {
                    onTouchUp()
                }
            }
            // Consuming every event keeps onTouchEvent from running, so a tap checks the tile on
            // ACTION_DOWN and does not go through performClick.
            return true
        }

    }

    private fun onTouchDown() {
        setChecked(true)
    }

    private fun onTouchUp() {
    }
}
