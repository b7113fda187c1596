/*
 * Builds the About screen menu as a new list on every call, in a fixed order: version info, then
 * service agreement, then privacy policy. Each entry carries one of the key constants so that
 * click handling can match on the key. Only the version entry can show a badge, and only when the
 * cached hasUpdate value is exactly "1".
 */
package com.welrevel.znzi.business.Mine.adapter

import com.tsy.sdk.acache.ACache
import com.welrevel.znzi.R
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.ResourceCompat

object AboutDataSource {
    const val APP_UPDATE = "menu_app_update"
    const val SERVICE_AGREEMENT = "menu_service_agreement"
    const val PRIVACY_APP = "menu_privacy_app"


    fun getMenus(): List<AppMenu> {
        val menus = mutableListOf<AppMenu>()
        val versionName: String = Utils.getVersionName(ResourceCompat.getAppContext())
        // The literal is on the left, so a missing cache entry (null) simply gives false.
        val isShowBadge: Boolean = "1" == ACache.get(ResourceCompat.getAppContext()).getAsString(Content.hasUpdate)
        menus.add(
            AppMenu(
                APP_UPDATE,
                "版本信息：$versionName",
                isShowBadge
            )
        )
        menus.add(
            AppMenu(
                SERVICE_AGREEMENT,
                ResourceCompat.getResources().getString(R.string.service_agreement_title)
            )
        )
        menus.add(
            AppMenu(
                PRIVACY_APP,
                ResourceCompat.getResources().getString(R.string.privacy_policy_title)
            )
        )
        return menus
    }
}
