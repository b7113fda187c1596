package com.welrevel.znzi.utils.ktx

import android.app.Activity
import android.text.TextUtils

import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.share.open.dialog.ShareDialog

object ShareHelper {

    /**
     * 报告分享
     * @param activity Activity
     * @param title String? 标题
     * @param content String? 内容
     * @param imageUri String? 图片链接
     * @param shareUrl String 页面链接
     * @param isGiveVip Boolean 赠送vip
     */
    fun shareReport(
        activity: Activity,
        title: String?,
        content: String?,
        imageUri: String?,
        shareUrl: String,
        isGiveVip: Boolean = false
    ) {
        val shareDialog = ShareDialog(activity, false)
        shareDialog.apply {
            // Null title and content become empty strings.
            title(title ?: "")
            content(content ?: "")
            // The image path is joined to the image base URL. A null or empty path stays empty
            // rather than becoming the bare base URL.
            imageUrl(if (TextUtils.isEmpty(imageUri)) "" else BaseUrl.imgBaseUrl + imageUri)
            isGiveVIP(isGiveVip)
            url(shareUrl)
            isVip("")
            with()
            setItemClickListener(object : ShareDialog.ShareItemClickListener {
                // Buying an expert is ignored here. Sharing dismisses the dialog.
                override fun onBuyExpert() {}

                override fun onShareTweet() {
                    dismiss()
                }
            })
            show()
        }
    }
}
