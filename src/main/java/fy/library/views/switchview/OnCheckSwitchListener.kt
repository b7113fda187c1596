package fy.library.views.switchview

/**
 * Told when SimpleSwitchView is switched on or off.
 */
interface OnCheckSwitchListener {
    fun onCheckChanger(isChecked: Boolean)
}
