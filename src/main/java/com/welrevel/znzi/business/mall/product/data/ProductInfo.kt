/*
 * Holds a product's basic details as a product detail entry of the info type, and also as a
 * Parcelable. Every field is a nullable string, the price and sale values included, and each one
 * starts out null. Parcelling writes and then reads the nine fields in a single fixed order.
 */
package com.welrevel.znzi.business.mall.product.data

import android.os.Parcel
import android.os.Parcelable

/**
 * 商品详细信息 - 商品基本信息
 */
class ProductInfo() : ProductDetails(), Parcelable {

    /**
     * Fixed per class, so every ProductInfo reports the product info row type, whatever its
     * contents.
     */
    override val itemType: Int
        get() = PRODUCT_DETAILS_TYPE_PRODUCT_INFO

    /**
     * 产品ID
     */
    var id: String? = null

    /**
     * 产品名称
     */
    var name: String? = null

    /**
     * 产品类型
     */
    var type: String? = null

    /**
     * 产品当前价格
     */
    var price: String? = null

    /**
     * 进行的优待额度
     */
    var preferentialDesc: String? = null

    /**
     * 基本图片
     */
    var smallImage: String? = null

    /**
     * 标语
     */
    var slogan: String? = null

    /**
     * 原价
     */
    var priceOld: String? = null

    /**
     * 库存量
     */
    var sale: String? = null

    /**
     * Starts from the empty primary constructor and then reads the nine strings in writeToParcel's
     * order. A new field must go at the same place on both sides, or every later field is read
     * into the wrong property.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        name = parcel.readString()
        type = parcel.readString()
        price = parcel.readString()
        preferentialDesc = parcel.readString()
        smallImage = parcel.readString()
        slogan = parcel.readString()
        priceOld = parcel.readString()
        sale = parcel.readString()
    }


    /**
     * The order here is id, name, type, price, preferentialDesc, smallImage, slogan, priceOld,
     * sale; the parcel constructor mirrors it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(price)
        parcel.writeString(preferentialDesc)
        parcel.writeString(smallImage)
        parcel.writeString(slogan)
        parcel.writeString(priceOld)
        parcel.writeString(sale)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR is the static field that the framework uses to rebuild
     * ProductInfo objects and arrays.
     */
    companion object CREATOR : Parcelable.Creator<ProductInfo> {
        override fun createFromParcel(parcel: Parcel): ProductInfo {
            return ProductInfo(parcel)
        }

        override fun newArray(size: Int): Array<ProductInfo?> {
            return arrayOfNulls(size)
        }
    }
}
