/*
 * Mutable holder for share heading, image, parameter, title, type and URL strings, all nullable.
 */
package com.welrevel.znzi.business.moments.data

class ShareInfoAPI {
    var shareHeadTitle: String? = null
    var shareImg: String? = null
    var shareParam: String? = null
    var shareTitle: String? = null
    var shareType: String? = null
    var shareUrl: String? = null
}
