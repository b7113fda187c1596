/*
 * String status codes that plan step and item statuses are compared against.
 */
package com.welrevel.znzi.business.Behavior.other

object DoneState {

    const val DEFAULT = "0"

    // 已完成
    const val DONE = "1"

    // 隐藏按钮
    const val HIDE_BUTTON = "2"

    // 未完成
    const val UN_DONE = "3"
}
