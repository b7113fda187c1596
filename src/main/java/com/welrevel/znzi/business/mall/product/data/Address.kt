/*
 * Holds a contact name, a phone number and an address split into province, city, county and a
 * free-text detail, plus a selection flag for the Selected base class. Two getters join the
 * address parts into display strings. Writing to and reading from a Parcel uses one fixed field
 * order, which both sides must keep in step.
 */
package com.welrevel.znzi.business.mall.product.data

import android.os.Parcel
import android.os.Parcelable
import com.welrevel.znzi.widget.editadapterv2.entity.Selected

/**
 * 地址
 */
class Address(
    /**
     * 地址id
     */
    var id: String? = null,

    /**
     * 我的称呼
     */
    var name: String? = null,

    /**
     * 手机号码
     */
    var phoneNumber: String? = null,

    /**
     * 省
     */
    var province: String? = null,

    /**
     * 市
     */
    var city: String? = null,

    /**
     * 区
     */
    var county: String? = null,

    /**
     * 街道/详细
     */
    var custom: String? = null,
    isSelected: Boolean = false,
) : Selected(), Parcelable {

    /**
     * Backing store for the flag that the isSelected/setSelected overrides expose; init copies the
     * constructor argument into it.
     */
    private var isSelected: Boolean = false

    init {
        this.isSelected = isSelected
    }

    override fun isSelected(): Boolean {
        return isSelected
    }

    override fun setSelected(isSelected: Boolean) {
        this.isSelected = isSelected
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; any nonzero int restores
     * the flag as true.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString(),
        name = parcel.readString(),
        phoneNumber = parcel.readString(),
        province = parcel.readString(),
        city = parcel.readString(),
        county = parcel.readString(),
        custom = parcel.readString(),
        isSelected = parcel.readInt() != 0
    )

    /**
     * 获取三级行政区划
     */
    fun getThreeLevelAdministrativeDivision(): String {
        // Appends only the non-blank parts, with no separator. For example, province "A", a null
        // city and county "C" give "AC", and all three blank give an empty string.
        val stringBuilder = StringBuilder()
        if (!province.isNullOrBlank()) {
            stringBuilder.append(province)
        }
        if (!city.isNullOrBlank()) {
            stringBuilder.append(city)
        }
        if (!county.isNullOrBlank()) {
            stringBuilder.append(county)
        }
        return stringBuilder.toString()
    }

    /**
     * 获取完整地址
     *
     * 省、市、区、详细地址
     */
    val fullContent: String get() {
        // Same joining rule as above with the detail part added last, so a blank province, city or
        // county is just left out.
        val stringBuilder = StringBuilder()
        if (!province.isNullOrBlank()) {
            stringBuilder.append(province)
        }
        if (!city.isNullOrBlank()) {
            stringBuilder.append(city)
        }
        if (!county.isNullOrBlank()) {
            stringBuilder.append(county)
        }
        if (!custom.isNullOrBlank()) {
            stringBuilder.append(custom)
        }
        return stringBuilder.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(phoneNumber)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(county)
        parcel.writeString(custom)
        // The flag is stored as the int 1 or 0, matching the readInt() != 0 check in the parcel
        // constructor.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    /**
     * The companion is named CREATOR so that the Parcelable framework finds it as the class's
     * static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(parcel)
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }
}
