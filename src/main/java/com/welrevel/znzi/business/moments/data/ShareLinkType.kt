package com.welrevel.znzi.business.moments.data

/**
 * How a shared link opens: WEB ("0") in the web view, APP ("1") as a page of the app.
 */
enum class ShareLinkType(val code: String) {
    WEB("0"),
    APP("1"),
}
