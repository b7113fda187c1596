package com.welrevel.znzi.view.comment.data

import android.os.Parcel
import android.os.Parcelable

/**
 * A person in comments and likes. Callers build it as User(id, name) or with the server's names
 * (userId, userName / nickName); all of them fill id and name.
 */
class User(
    @get:JvmName("idValue") @set:JvmName("idValue")
    var id: String? = null,
    var name: String? = null,
    userId: String? = null,
    userName: String? = null,
    nickName: String? = null
) : Parcelable {

    init {
        if (id == null) id = userId
        if (name == null) name = userName ?: nickName
    }

    val userId: String? get() = id

    fun getId(): String? = id

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User = User(parcel.readString(), parcel.readString())
            override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
        }
    }
}
