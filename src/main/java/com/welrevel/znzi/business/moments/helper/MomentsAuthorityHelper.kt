package com.welrevel.znzi.business.moments.helper

import com.tsy.sdk.acache.ACache
import com.welrevel.znzi.utils.ktx.ResourceCompat

/**
 * Whether the user may share to the health moments: the home menu request stores the server's
 * isShare flag ("1" = allowed) under isAllowShareHealthMoments.
 */
object MomentsAuthorityHelper {

    @JvmStatic
    fun checkAllowShare(): Boolean =
        "1" == ACache.get(ResourceCompat.getAppContext()).getAsString("isAllowShareHealthMoments")
}
