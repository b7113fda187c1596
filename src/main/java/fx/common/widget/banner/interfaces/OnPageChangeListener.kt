package fx.common.widget.banner.interfaces

/**
 * Told when the banner shows another page.
 */
interface OnPageChangeListener {
    fun onPageSelected(position: Int)
}
