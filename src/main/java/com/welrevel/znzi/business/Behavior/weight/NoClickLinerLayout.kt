/*
 * A LinearLayout that claims every touch gesture for itself, so none of its child views ever
 * receive touches.
 */
package com.welrevel.znzi.business.Behavior.weight

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class NoClickLinerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return  super.dispatchTouchEvent(ev)
    }

    /**
     * Returning true from the down event onward sends the whole gesture to this layout's own
     * onTouchEvent instead of its children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}
