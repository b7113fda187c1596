package com.welrevel.znzi.business.moments.data

import android.os.Parcel
import android.os.Parcelable

/**
 * The shared card of a moment: icon and title shown in the list, url opened on a tap with urlTitle
 * as the web page's title.
 */
class Link(
    var icon: String? = null,
    var title: String? = null,
    var url: String? = null,
    var urlTitle: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(urlTitle)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Link> = object : Parcelable.Creator<Link> {
            override fun createFromParcel(parcel: Parcel): Link =
                Link(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<Link?> = arrayOfNulls(size)
        }
    }
}
