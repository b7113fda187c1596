package fx.common.widget.checkbox.base

/**
 * Told when a check box is checked or unchecked.
 */
interface OnCheckListener {
    fun onCheck(isChecked: Boolean)
}
