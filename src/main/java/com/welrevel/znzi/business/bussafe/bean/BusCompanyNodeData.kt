/*
 * Describes a company tree node that can be passed through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must keep the same order: id, name, status, then a presence flag for
 * children, a count, and each child written the same way in turn.
 */
package com.welrevel.znzi.business.bussafe.bean

import android.os.Parcel
import android.os.Parcelable

class BusCompanyNodeData(
    var id: String? = null,
    var name: String? = null,
    var status: String? = null,
    var children: ArrayList<BusCompanyNodeData>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(status)
        // Flag 0 means null children and 1 means a count follows. An empty list writes 1 and then
        // 0, so reading gives back an empty list, not null.
        if (children == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(children!!.size)
            for (item in children!!) {
                // Each child writes its own subtree in place, so the recursion goes as deep as the
                // tree.
                item.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<BusCompanyNodeData> {
        override fun createFromParcel(parcel: Parcel): BusCompanyNodeData {
            val id = parcel.readString()
            val name = parcel.readString()
            // The third string read is the status and goes back into the status position.
            val state = parcel.readString()
            val children = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<BusCompanyNodeData>(size)
                for (i in 0 until size) {
                    list.add(
                        createFromParcel(parcel)
                    )
                }
                list
            }
            return BusCompanyNodeData(id, name, state, children)
        }

        override fun newArray(size: Int): Array<BusCompanyNodeData?> {
            return arrayOfNulls(size)
        }
    }
}
