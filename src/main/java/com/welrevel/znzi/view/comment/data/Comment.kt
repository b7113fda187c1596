/*
 * Holds one comment or reply and makes it Parcelable so it can travel in a Bundle or Intent.
 * writeToParcel and CREATOR must handle the fields in the same order: id, sender, receiver,
 * content, type. The two users are written as nested Parcelables and read back with User's class
 * loader.
 */
package com.welrevel.znzi.view.comment.data

import android.os.Parcel
import android.os.Parcelable

/**
 * One line of a comment thread. type "0" is a reply from sender to receiver, "1" a plain comment.
 */
class Comment(
    var id: String? = null,
    var sender: User? = null,
    var receiver: User? = null,
    var content: String? = null,
    var type: String? = null
) : Parcelable {

    /**
     * A type of "0" without a receiver counts as a plain comment, not a reply.
     */
    val isReply: Boolean get() = "0" == type && receiver != null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(sender, flags)
        parcel.writeParcelable(receiver, flags)
        parcel.writeString(content)
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Comment> {
            override fun createFromParcel(parcel: Parcel): Comment = Comment(
                parcel.readString(),
                parcel.readParcelable(User::class.java.classLoader),
                parcel.readParcelable(User::class.java.classLoader),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<Comment?> = arrayOfNulls(size)
        }
    }
}
