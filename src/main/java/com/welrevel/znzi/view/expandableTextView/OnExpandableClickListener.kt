/*
 * Callback for a tap that expands or collapses an ExpandableTextView.
 */
package com.welrevel.znzi.view.expandableTextView

interface OnExpandableClickListener{
    fun onExpandable(view: ExpandableTextView?, isExpanded:Boolean,externalPosition:Int)
}
