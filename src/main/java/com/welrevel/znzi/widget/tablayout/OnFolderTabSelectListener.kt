/*
 * Receives the data index and the tab chosen when the selection changes.
 */
package com.welrevel.znzi.widget.tablayout

interface OnFolderTabSelectListener {
    fun onSelected(position: Int, data: FolderTab)
}
