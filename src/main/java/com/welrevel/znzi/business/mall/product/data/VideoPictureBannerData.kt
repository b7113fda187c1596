/*
 * Describes one banner page: the url of a video or picture, an optional cover and name, and the
 * itemType that the adapter uses to choose the layout. A page is a picture unless its itemType
 * says otherwise.
 */
package com.welrevel.znzi.business.mall.product.data

/**
 * 视频图片banner数据
 */
class VideoPictureBannerData(
    /**
     * 视频/图片的路径
     */
    var url: String? = null,

    /**
     * 封面
     */
    var cover: String? = null,

    /**
     * 名称
     */
    var name: String? = null,

    /**
     * 类型;
     *
     *  @see BANNER_TYPE_VIDEO
     *  @see BANNER_TYPE_PICTURE
     */
    var itemType: Int = BANNER_TYPE_PICTURE,
) {


    /**
     * These values serve as RecyclerView view types, so they only need to differ from each other.
     */
    companion object {
        /**
         * 视频
         */
        const val BANNER_TYPE_VIDEO = 0x101

        /**
         * 图片
         */
        const val BANNER_TYPE_PICTURE = 0x102
    }
}
