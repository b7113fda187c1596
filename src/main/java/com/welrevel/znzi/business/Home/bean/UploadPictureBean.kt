package com.welrevel.znzi.business.Home.bean

/**
 * Upload response. data lists PictureBean entries with id and filePath, and every field and
 * element may be null.
 */
class UploadPictureBean {
    private var code: String? = null
    private var msg: String? = null
    private var data: List<PictureBean?>? = null

    fun getCode(): String? {
        return code
    }

    fun getMsg(): String? {
        return msg
    }

    fun getData(): List<PictureBean?>? {
        return data
    }

    class PictureBean {
        private var id: String? = null
        private var filePath: String? = null

        fun getId(): String? {
            return id
        }

        fun getFilePath(): String? {
            return filePath
        }
    }
}
