/*
 * Carries one points-exchange option between Android components as a Parcelable: writeToParcel
 * flattens the five nullable strings, and the CREATOR companion rebuilds an instance through the
 * Parcel constructor.
 */
package com.welrevel.znzi.business.mall.points.data

import android.os.Parcel
import android.os.Parcelable

/**
 * 积分兑换套餐
 */
class PointsExchangePackage() : Parcelable {
    var id: String? = null

    /** "1" 需全部积分，其余按 label 所示积分 */
    var type: String? = null
    var value: String? = null
    var description: String? = null
    var label: String? = null

    /**
     * Reads the fields in the same order writeToParcel writes them; a field added or moved in one
     * must match in the other, or every later value shifts into the wrong property.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        type = parcel.readString()
        value = parcel.readString()
        description = parcel.readString()
        label = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(value)
        parcel.writeString(description)
        parcel.writeString(label)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PointsExchangePackage> {
        override fun createFromParcel(parcel: Parcel): PointsExchangePackage = PointsExchangePackage(parcel)

        override fun newArray(size: Int): Array<PointsExchangePackage?> = arrayOfNulls(size)
    }
}
