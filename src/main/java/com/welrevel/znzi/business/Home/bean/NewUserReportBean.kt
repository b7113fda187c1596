package com.welrevel.znzi.business.Home.bean

import com.welrevel.znzi.business.Mine.bean.UserArchivesRecordBean

/**
 * Response wrapper. code, msg and data may all be null, so
 * callers must check each level.
 */
class NewUserReportBean {
    var code: String? = null
    var msg: String? = null
    var data: List<DataBean>? = null

    /**
     * One data entry. imgList reuses the UserArchivesRecordBean image type, and it may be
     * null.
     */
    class DataBean {
        val description: String? = null
        val inspectionDate: String? = null
        val type: String? = null
        val descId: String? = null
        val imgList: List<UserArchivesRecordBean.DataBean.ImgListBean>? = null

    }
}
