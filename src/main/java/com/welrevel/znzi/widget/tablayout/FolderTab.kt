/*
 * Holds a tab's title and whether it is currently selected.
 */
package com.welrevel.znzi.widget.tablayout

class FolderTab(val title: String, var isSelected: Boolean = false)
