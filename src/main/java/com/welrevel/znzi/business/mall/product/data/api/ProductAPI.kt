/*
 * Mirrors the product data as received: every field is a nullable string or list, so callers must
 * handle absent values, and numbers such as price, priceOld, point and sale arrive as text to be
 * parsed. nextList nests further ProductAPI objects of the same shape. The three inner classes
 * describe carousel media, guarantee lines and detail entries.
 */
package com.welrevel.znzi.business.mall.product.data.api

import com.welrevel.znzi.business.mall.address.data.api.AddressAPI

/**
 * 商品（接口数据）
 */
class ProductAPI {
    var id: String? = null
    var name: String? = null

    /** 商品描述（类型） */
    var desc: String? = null

    /** 标语 */
    var explain: String? = null
    var price: String? = null

    /** 原价 */
    var priceOld: String? = null

    /** 赠送积分 */
    var point: String? = null

    /** 库存量 */
    var sale: String? = null

    /** 大图 */
    var iconBig: String? = null

    /** 顶部轮播：type "0" 视频，其余图片 */
    var videoAndImgList: List<VideoAndImg>? = null

    /** 当前用户默认地址 */
    var shopUserAddress: AddressAPI? = null

    /** 子商品 */
    var nextList: List<ProductAPI>? = null

    /** 保障信息 */
    var guaranteeList: List<Guarantee>? = null

    /** 详情 */
    var goodDetailList: List<GoodDetail>? = null

    class VideoAndImg {
        var type: String? = null
        var videoUrl: String? = null
        var url: String? = null
    }

    class Guarantee {
        var label: String? = null
        var remarks: String? = null
    }

    class GoodDetail {
        /** "1" 文字，其余图片 */
        var type: String? = null
        var context: String? = null
        var url: String? = null
    }
}
