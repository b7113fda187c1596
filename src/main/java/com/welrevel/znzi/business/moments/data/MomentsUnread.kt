package com.welrevel.znzi.business.moments.data

import com.google.gson.annotations.SerializedName

/**
 * One unread notice of the health moments: someone liked (isLike) or commented (content) a
 * moment, which is previewed by its first image or its text. date is yyyyMMddHHmmssSSS.
 */
class MomentsUnread(
    var id: String? = null,
    var circleId: String? = null,
    var userName: String? = null,
    @SerializedName("headImg")
    var userAvatar: String? = null,
    var content: String? = null,
    var date: String? = null,
    var isLike: Boolean = false,
    var image: String? = null,
    var momentsContent: String? = null,
)
