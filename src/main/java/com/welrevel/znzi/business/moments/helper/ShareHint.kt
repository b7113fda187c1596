package com.welrevel.znzi.business.moments.helper

import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.utils.ktx.ResourceCompat

/**
 * The toasts the health moments show for sharing, liking and deleting.
 */
object ShareHint {

    private fun toast(msg: String) = ToastUtils.showShort(ResourceCompat.getAppContext(), msg)

    @JvmStatic
    fun toastShareFiledParamsError() = toast("分享失败，参数错误")

    @JvmStatic
    fun toastShareFiledActiveIdError() = toast("分享失败，缺少活动信息")

    @JvmStatic
    fun toastShareFiledDietIdError() = toast("分享失败，缺少饮食记录")

    @JvmStatic
    fun toastShareSuccess() = toast("分享成功")

    @JvmStatic
    fun toastLikeFiledParamsError() = toast("点赞失败，参数错误")

    @JvmStatic
    fun toastLikeFailed() = toast("点赞失败")

    @JvmStatic
    fun toastDeleteFailed() = toast("删除失败")

    @JvmStatic
    fun toastDeleteMomentPermissionDenied() = toast("只能删除自己发布的动态")
}
