package fy.library.views.linearrulerview

/**
 * One tick of LinearRulerView: its value, x position, line height and whether it is a long tick.
 */
class FloatData {
    var value: Float = 0f
    var x: Float = 0f
    var height: Int = 0
    var isHeight: Boolean = false
}
