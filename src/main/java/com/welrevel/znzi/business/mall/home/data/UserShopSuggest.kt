package com.welrevel.znzi.business.mall.home.data

import com.welrevel.znzi.business.mall.product.data.api.ProductAPI

/**
 * 商城首页推荐数据
 */
class UserShopSuggest(
    /** 积分 */
    var integral: String? = null,

    /** 是否提醒 */
    var isRemind: String? = null,

    /** 积分描述列表 */
    var pointDescList: List<String>? = null,

    /** 提醒列表 */
    var remindList: List<String>? = null,

    /** 积分描述列表显示标记 */
    var pointDescListShowFlag: String? = null,

    /** 提醒文字颜色 */
    var remindColor: String? = null,

    /** 最新活动 */
    var activityNew: ActivityInfo? = null,

    /** 推荐商品 */
    var commodity: ProductAPI? = null,

    /** 标签列表 */
    var labelList: List<String>? = null,

    /** 活动标题 */
    var activityTitle: String? = null,

    /** 活动列表跳转 URL */
    var activityListUrl: String? = null,

    /** 活动列表（Banner 数据） */
    var activity: List<ActivityInfo>? = null,

    /** 页面标题 */
    var pageTitle: String? = null,

    /** 推荐列表 */
    var recommendList: List<String>? = null,

    /** 商城标题 */
    var shopTitle: String? = null,

    /** 提醒图片地址 */
    var remindImg: String? = null
) {
    /** 活动 Banner 数据结构 */
    class ActivityInfo(
        var activityId: String? = null,
        var activityName: String? = null,
        var activityImg: String? = null,
        var activityUrl: String? = null
    )
}
