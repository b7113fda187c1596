/*
 * Swaps two children of a LinearLayout, offered both as a Kotlin extension and, through ViewEx, as
 * a static method that Java can call.
 */
@file:JvmName("ViewExKt")

package com.welrevel.znzi.utils.ktx

import android.view.View
import android.widget.LinearLayout

/**
 * 交换两个子布局的位置
 *
 * @param child1 子布局
 * @param child2 子布局
 */
fun LinearLayout.swapChild(child1: View?, child2: View?) {

    if (child1 == null || child2 == null) {
        return
    } else {
        val index1 = indexOfChild(child1)
        val index2 = indexOfChild(child2)
        // indexOfChild gives -1 for a view that is not a direct child, and then nothing is
        // changed.
        if (index1 == -1 || index2 == -1) return
        removeView(child1)
        removeView(child2)
        // Both views are removed before either is re-added, so inserting at the smaller index
        // first restores the right places. For example, with five children and the two views at 1
        // and 3, child2 goes to 1 and then child1 to 3.
        if (index1 < index2) {
            addView(child2, index1)
            addView(child1, index2)
        } else {
            addView(child1, index2)
            addView(child2, index1)
        }
    }
}

object ViewEx {
    @JvmStatic
    fun swapChild(layout: LinearLayout, child1: View?, child2: View?) = layout.swapChild(child1, child2)
}
