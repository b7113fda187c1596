/*
 * Holds the data for a share action and carries it between Android components as a Parcelable.
 * Three secondary constructors fill chosen subsets of fields and leave the rest at their defaults.
 * writeToParcel and CREATOR.createFromParcel must handle the same ten values in the same order, or
 * fields shift into the wrong slots.
 */
package com.welrevel.znzi.business.moments.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Non-null strings default to empty, the link type defaults to WEB, and the id and image-list
 * fields default to null.
 */
class LocalShareInfo(
    var shareLinkType: ShareLinkType = ShareLinkType.WEB,
    var shareImage: String = "",
    var shareTitle: String = "",
    var shareLink: String = "",
    var shareHeadTitle: String = "",
    var shareParam: String = "",
    var date: String = "",
    var activeId: String? = null,
    var shareDietRecordId: String? = null,
    var shareImages: List<String>? = null
) : Parcelable {

    /**
     * Sets date, shareDietRecordId and shareImages; activeId stays null.
     */
    constructor(date: String, shareDietRecordId: String?, shareImages: List<String>?) : this(
        shareLinkType = ShareLinkType.WEB,
        shareImage = "",
        shareTitle = "",
        shareLink = "",
        shareHeadTitle = "",
        shareParam = "",
        date = date,
        shareDietRecordId = shareDietRecordId,
        shareImages = shareImages
    )

    constructor(activeId: String?) : this(
        shareLinkType = ShareLinkType.WEB,
        shareImage = "",
        shareTitle = "",
        shareLink = "",
        shareHeadTitle = "",
        shareParam = "",
        date = "",
        activeId = activeId,
        shareImages = null
    )

    constructor(
        shareLinkType: ShareLinkType,
        shareImage: String,
        shareTitle: String,
        shareLink: String,
        shareHeadTitle: String,
        date: String
    ) : this(
        shareLinkType = shareLinkType,
        shareImage = shareImage,
        shareTitle = shareTitle,
        shareLink = shareLink,
        shareHeadTitle = shareHeadTitle,
        shareParam = "",
        date = date,
        activeId = null,
        shareDietRecordId = null,
        shareImages = null
    )

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is written by name; valueOf on read throws if the name matches no constant.
        parcel.writeString(shareLinkType.name)
        parcel.writeString(shareImage)
        parcel.writeString(shareTitle)
        parcel.writeString(shareLink)
        parcel.writeString(shareHeadTitle)
        parcel.writeString(shareParam)
        parcel.writeString(date)
        // These three may be null; readString and createStringArrayList return null for them, so
        // their reads below use no !!.
        parcel.writeString(activeId)
        parcel.writeString(shareDietRecordId)
        parcel.writeStringList(shareImages)
    }

    companion object {

        /**
         * A single shared instance built from all defaults; its properties are var, so a change to
         * it is seen wherever DEFAULT is used.
         */
        val DEFAULT: LocalShareInfo = LocalShareInfo()

        @JvmField
        val CREATOR: Parcelable.Creator<LocalShareInfo> = object : Parcelable.Creator<LocalShareInfo> {

            override fun createFromParcel(parcel: Parcel): LocalShareInfo {
                return LocalShareInfo(
                    ShareLinkType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<LocalShareInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
