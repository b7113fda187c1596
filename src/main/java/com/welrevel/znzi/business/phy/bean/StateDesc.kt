/*
 * Holds a state scale as three arrays and replaces the data class's default equality with
 * element-by-element comparison, because the default compares arrays by reference.
 */
package com.welrevel.znzi.business.phy.bean

data class StateDesc(val desc: Array<String>, val value: FloatArray, val color: IntArray) {
    /**
     * Two instances are equal only when they share a class and all three arrays match in length
     * and contents, so a subclass instance never equals a base one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StateDesc

        if (!desc.contentEquals(other.desc)) return false
        if (!value.contentEquals(other.value)) return false
        if (!color.contentEquals(other.color)) return false

        return true
    }

    /**
     * Combines the content hashes with a multiplier of 31, so instances that are equal under
     * equals above always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = desc.contentHashCode()
        result = 31 * result + value.contentHashCode()
        result = 31 * result + color.contentHashCode()
        return result
    }
}
