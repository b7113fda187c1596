package com.welrevel.znzi.business.Home.bean

import com.welrevel.znzi.business.Mine.bean.UserArchivesRecordBean

/**
 * Response wrapper with getters only. code, msg, data and each list element may all be null, so
 * callers must check each level.
 */
class NewUserReportBean {
    private var code: String? = null
    private var msg: String? = null
    private var data: List<DataBean?>? = null

    fun getCode(): String? {
        return code
    }

    fun getMsg(): String? {
        return msg
    }

    fun getData(): List<DataBean?>? {
        return data
    }

    /**
     * One data entry. imgList reuses the UserArchivesRecordBean image type, and it and its
     * elements may be null.
     */
    class DataBean {
        private var description: String? = null
        private var inspectionDate: String? = null
        private var type: String? = null
        private var descId: String? = null
        private var imgList: List<UserArchivesRecordBean.DataBean.ImgListBean?>? = null

        fun getDescription(): String? {
            return description
        }

        fun getInspectionDate(): String? {
            return inspectionDate
        }

        fun getType(): String? {
            return type
        }

        fun getDescId(): String? {
            return descId
        }

        fun getImgList(): List<UserArchivesRecordBean.DataBean.ImgListBean?>? {
            return imgList
        }

    }
}
