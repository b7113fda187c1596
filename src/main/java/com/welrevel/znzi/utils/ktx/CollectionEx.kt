/*
 * Swaps two elements in place; any out-of-range index throws.
 */
package com.welrevel.znzi.utils.ktx

fun <T> MutableList<T>.swap(index1: Int, index2: Int) {
    val tmp = this[index1]
    this[index1] = this[index2]
    this[index2] = tmp
}
