package com.welrevel.znzi.business.moments.helper

import android.content.Context
import com.tsy.sdk.myokhttp.MyOkHttp
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.utils.LogUtil
import org.greenrobot.eventbus.EventBus

/**
 * Asks the server for the health moments' unread notices and new moments, and posts the answer as
 * a sticky UnReadEvent for the badges.
 */
object HealthMomentsUnreadHelper {

    /** data of getNotReadMessage. */
    class UnreadInfo {
        var notReadNum: Int = 0
        var isNewCircle: String? = null
        var headImg: String? = null
        var newCircleHint: String? = null
    }

    /**
     * @param withNewMoments when false, only the unread count is reported and new moments are
     * left out.
     */
    @JvmStatic
    fun requestHealthMomentsUnreadCount(context: Context, userId: String?, withNewMoments: Boolean) {
        if (userId.isNullOrBlank()) return
        val params = hashMapOf(Content.userId to userId)
        MyOkHttp.get().postJsonD(BaseUrl.getNotReadMessage, params, object : MyGsonResponseHandler<BaseResponse<UnreadInfo>>() {
            override fun onSuccess(statusCode: Int, response: BaseResponse<UnreadInfo>?) {
                response.parse(null, { data ->
                    val existNew = withNewMoments && data?.isNewCircle == "1"
                    EventBus.getDefault().postSticky(
                        UnReadEvent(
                            data?.notReadNum ?: 0,
                            existNew,
                            if (existNew) data?.headImg else null,
                            if (existNew) data?.newCircleHint else null
                        )
                    )
                }, { _, msg ->
                    LogUtil.d(msg = "[HealthMomentsUnreadHelper] $msg")
                })
            }

            override fun onFailure(statusCode: Int, error_msg: String?) {
                LogUtil.d(msg = "[HealthMomentsUnreadHelper] $error_msg")
            }
        })
    }
}
