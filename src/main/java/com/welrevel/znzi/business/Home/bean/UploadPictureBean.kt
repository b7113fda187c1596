package com.welrevel.znzi.business.Home.bean

/**
 * Upload response. data lists PictureBean entries with id and filePath, and every field may be
 * null.
 */
class UploadPictureBean {
    var code: String? = null
    var msg: String? = null
    var data: List<PictureBean>? = null

    class PictureBean {
        var id: String? = null
        var filePath: String? = null
    }
}
