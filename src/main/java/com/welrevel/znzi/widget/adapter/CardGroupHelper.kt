/*
 * Extension helpers over a section list that match rows to a group by groupId and tell headers
 * from body rows by isHeader.
 */
package com.welrevel.znzi.widget.adapter

/**
 *
 * 拓展方法，判断当前item在分组里面是不是单独的一个
 * @receiver List<CardGroupSectionEntity> 所有数据
 * @param item CardGroupSectionEntity 当前item
 * @return Boolean
 */
fun <T : CardGroupSectionEntity> List<T>?.isGroupSingleItem(item: T): Boolean {
    if (isNullOrEmpty()) {
        return false
    }
    val filter = filter {
        !it.isHeader && it.groupId == item.groupId
    }
    // True only when exactly one non-header row is in the item's group.
    return filter.size == 1
}

fun <T : CardGroupSectionEntity> List<T>?.findHeaderItem(item: T): T? {
    if (isNullOrEmpty()) {
        return null
    }
    // Returns the first header of the group, or null if the group has none.
    return find {
        it.isHeader && it.groupId == item.groupId
    }
}

fun <T : CardGroupSectionEntity> List<T>?.getChildSize(): Int {
    val filter = this?.filter {
        !it.isHeader
    }
    return filter?.size ?: 0
}
