/*
 * Receives the 0 to 255 opacity that DynamicAlphaScrollView derives from its scroll position.
 */
package com.welrevel.znzi.view

interface OnAlphaChangeListener {
    fun onAlpha(alpha: Int)
}
