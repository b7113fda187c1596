/*
 * Wraps a click listener so each click sets the shared clickHandled flag before delegating.
 */
package com.welrevel.znzi.view.comment.util

import android.view.View

class FixClickSpanViewClickListener(private val listener: View.OnClickListener) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        clickHandled = true
        listener.onClick(view)
    }
}
