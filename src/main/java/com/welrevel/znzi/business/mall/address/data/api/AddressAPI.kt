package com.welrevel.znzi.business.mall.address.data.api

/**
 * 收货地址（接口数据）
 */
class AddressAPI {
    /** 地址id */
    var id: String? = null

    /** 收货人 */
    var addrName: String? = null

    /** 手机号码 */
    var addrPhone: String? = null

    /** 省 */
    var province: String? = null

    /** 市 */
    var city: String? = null

    /** 区 */
    var district: String? = null

    /** 详细地址 */
    var address: String? = null

    /** 是否默认地址："1" 是 */
    var isDefault: String? = null
}
