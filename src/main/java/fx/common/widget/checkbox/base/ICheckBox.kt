/*
 * Contract for check boxes: a checked state and one drawing hook for each state.
 */
package fx.common.widget.checkbox.base

import android.graphics.Canvas

interface ICheckBox {
    var isChecked:Boolean

    fun onChecked(canvas: Canvas)

    fun onUnChecked(canvas: Canvas)
}
