/*
 * Opens the explanation web page for a report section. The extension builds a query URL from the
 * user, the section's type, an optional code and a version. It then hands that URL, with a
 * localized title, to the web view screen.
 */
@file:JvmName("ExplanationUtil")

package com.welrevel.znzi.business.reports.New.utils

import android.content.Context
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.business.Common.view.WebViewActivity
import com.welrevel.znzi.utils.ktx.resources as appResources

@JvmOverloads
fun Context.startExplanationPage(
    userId: String,
    explanation: Explanation,
    code: Int? = null,
    version: Int = 1
) {
    // App-wide resources, not the receiver context's own
    val title = appResources.getString(R.string.text_noun_explanation)
    WebViewActivity.startWeb(this, title, getUrl(userId, explanation.type, code, version))
}

private fun getUrl(userId: String, type: String, code: Int? = null, version: Int): String {
    // Values are appended as given: userId "u1", Heart and version 1 give the base plus
    // "?userId=u1&type=heart&version=1".
    var url = BaseUrl.nounAnalysis + "?userId=${userId}&type=${type}&version=${version}"
    // A null code leaves the parameter out, while code 5 appends "&code=5".
    return if (code != null) {
        url + "&code=${code}"
    } else {
        url
    }
}
