/*
 * Contract a ruler view uses to get its values and report the selected one.
 */
package fy.library.views.linearrulerview

interface IFloatDataChater {
    fun onValueChange(value:Float);
    fun providerFloatData(): List<Float>
    fun providerDataDistance(): Int
    fun providerDataIsHeight(value:Float): Boolean
}
