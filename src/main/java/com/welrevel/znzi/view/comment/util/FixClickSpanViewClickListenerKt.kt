/*
 * A shared one-shot flag: after a flagged click, checkClickHandled clears it and skips its block
 * once; otherwise it runs the block.
 */
@file:JvmName("FixClickSpanViewClickListenerKt")

package com.welrevel.znzi.view.comment.util

internal var clickHandled = false  // 添加标志位

internal fun checkClickHandled(block: () -> Unit) {
    if (clickHandled) {
        clickHandled = false
        // 这里可以立即返回，跳过当前事件处理
    } else {
        block()  // 如果没有被消费，则执行后续逻辑
    }
}
