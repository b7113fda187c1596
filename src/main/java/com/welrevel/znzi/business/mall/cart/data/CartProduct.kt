/*
 * Describes one cart line and can travel between Android components as a Parcelable, including its
 * selection state from Selected. writeToParcel and the Parcel constructor handle the same eleven
 * values in the same order, and CREATOR rebuilds instances through that constructor.
 */
package com.welrevel.znzi.business.mall.cart.data

import android.os.Parcel
import android.os.Parcelable
import com.welrevel.znzi.widget.editadapterv2.entity.Selected

/**
 * 购物车商品
 */
class CartProduct() : Selected(), Parcelable {
    /** 用户id */
    var userId: String? = null

    /** 购物车条目id */
    var id: String? = null

    /** 商品图片 */
    var smallImage: String? = null

    /** 商品id */
    var productId: String? = null

    /** 商品编码 */
    var productCode: String? = null

    /** 商品名称 */
    var productName: String? = null

    /** 商品规格 */
    var productType: String? = null

    /** 单价（纯数字） */
    var price: String? = null

    /** 赠送积分 */
    var point: String? = null

    /** 数量 */
    var count: Int = 1

    /**
     * Reads in exactly the order writeToParcel writes; adding or moving a field on one side
     * without the other shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        userId = parcel.readString()
        id = parcel.readString()
        smallImage = parcel.readString()
        productId = parcel.readString()
        productCode = parcel.readString()
        productName = parcel.readString()
        productType = parcel.readString()
        price = parcel.readString()
        point = parcel.readString()
        count = parcel.readInt()
        // The Boolean travels as an int, so any nonzero value reads back as selected.
        isSelected = parcel.readInt() != 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(id)
        parcel.writeString(smallImage)
        parcel.writeString(productId)
        parcel.writeString(productCode)
        parcel.writeString(productName)
        parcel.writeString(productType)
        parcel.writeString(price)
        parcel.writeString(point)
        parcel.writeInt(count)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    /**
     * Zero because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CartProduct> {
        override fun createFromParcel(parcel: Parcel): CartProduct = CartProduct(parcel)

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<CartProduct?> = arrayOfNulls(size)
    }
}
