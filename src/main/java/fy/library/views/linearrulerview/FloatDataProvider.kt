/*
 * Supplies default ruler settings: a tick step of 10 and a long-tick test. Subclasses must still
 * provide the values and the value-change callback.
 */
package fy.library.views.linearrulerview

abstract class FloatDataProvider : IFloatDataChater{


    override fun providerDataDistance(): Int {
        return 10
    }

    /**
     * 保留一位小数后为整数时，显示长杠
     */
    override fun providerDataIsHeight(value: Float): Boolean {
        // A value counts as long when it formats to one decimal ending in zero. For example, 2.96
        // becomes "3.0" (long) and 2.94 becomes "2.9" (short).
        val str = java.lang.String.format(java.util.Locale.ROOT, "%.1f", value)
        val fixValue = str.substring(str.indexOf(".") + 1)
        for (i in 0 until fixValue.length){
            val c = fixValue[i];
            if(i == 1){
                return true;
            }
            if(c != '0'){
                return false;
            }
        }
        return true
    }

    abstract override fun onValueChange(value: Float)

    abstract override fun providerFloatData(): List<Float>

}
