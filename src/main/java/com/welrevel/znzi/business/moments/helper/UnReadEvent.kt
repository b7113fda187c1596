package com.welrevel.znzi.business.moments.helper

/**
 * Sticky event with the health moments' unread notice count, and whether friends posted new
 * moments (with the newest poster's avatar and a hint line).
 */
class UnReadEvent(
    val unreadCount: Int,
    val isExistNewMoments: Boolean,
    val newMomentsIcon: String?,
    val newMomentsHint: String?,
)
