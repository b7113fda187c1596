/*
 * Holds a title and content pair that can be parcelled. Both strings are written and read in the
 * order title, then content.
 */
package com.welrevel.znzi.business.mall.product.data

import android.os.Parcel
import android.os.Parcelable

/**
 * 赔付/承诺
 */
class Indemnification(
    /**
     * 标题
     */
    var title: String? = null,
    /**
     * 内容
     */
    var content: String? = null,
) : Parcelable {
    /**
     * Reads title and then content, the same order writeToParcel uses; either one may come back
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
    }

    /**
     * The name CREATOR exposes this object as the static field that Parcelable unmarshalling looks
     * up.
     */
    companion object CREATOR : Parcelable.Creator<Indemnification> {
        override fun createFromParcel(parcel: Parcel): Indemnification {
            return Indemnification(parcel)
        }

        override fun newArray(size: Int): Array<Indemnification?> {
            return arrayOfNulls(size)
        }
    }
}
