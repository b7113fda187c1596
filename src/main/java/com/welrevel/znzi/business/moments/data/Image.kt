package com.welrevel.znzi.business.moments.data

import android.os.Parcel
import android.os.Parcelable

/**
 * One picture of a moment; url may be relative to the image host.
 */
class Image(var url: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = object : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel): Image = Image(parcel.readString())

            override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
        }
    }
}
