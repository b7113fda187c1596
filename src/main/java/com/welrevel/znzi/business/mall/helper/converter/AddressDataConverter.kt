/*
 * Maps address records from the API model to the local Address model, singly or as a list. Both
 * public entry points go through one private field-by-field mapper.
 */
package com.welrevel.znzi.business.mall.helper.converter

import com.welrevel.znzi.business.mall.address.data.api.AddressAPI
import com.welrevel.znzi.business.mall.product.data.Address

/**
 * 地址数据转换
 */

fun AddressAPI?.toAddress(): Address? {
    if (this == null) return null
    return this.toLocalAddress()
}

fun List<AddressAPI>?.toAddressList(): List<Address> {
    if (this.isNullOrEmpty()) return listOf()
    return this.map { it.toLocalAddress() }
}

private fun AddressAPI.toLocalAddress(): Address = Address().also {
    it.id = this.id
    it.name = this.addrName
    it.phoneNumber = this.addrPhone
    it.province = this.province
    it.city = this.city
    it.county = this.district
    it.custom = this.address
    // Only the exact string "1" marks the address as selected. Null or any other value gives
    // false.
    it.isSelected = "1" == this.isDefault
}
