/*
 * Shows a bottom sheet with a province, city and county picker and reports the chosen address.
 * Address data comes from the bundled address.json asset unless a non-empty list is supplied, and
 * the start selection and listener come through setters. These are read only in onCreate, where
 * the picker is built, so they must be set before the dialog is first shown. Cancel dismisses; OK
 * passes the picker's selection to the listener, if any, then dismisses.
 */
package com.welrevel.znzi.widget.dialog

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.qqtheme.framework.entity.Province
import cn.qqtheme.framework.picker.AddressPicker
import cn.qqtheme.framework.util.ConvertUtils
import com.alibaba.fastjson.JSON
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welrevel.znzi.R
import com.welrevel.znzi.utils.ktx.getAppContext

class AddressPickerDialog @JvmOverloads constructor(
    private val context: Activity,
    theme: Int = 0
) : BottomSheetDialog(context, theme) {

    private var listener: AddressPicker.OnAddressPickListener? = null
    private var addressPicker: AddressPicker? = null

    /**
     * Parsed with fastjson from the asset on first use; since addressData copies it at
     * construction, the asset is read as soon as the dialog is created.
     */
    private val localAddressData by lazy {
        ArrayList<Province>().apply {
            addAll(
                JSON.parseArray(
                    ConvertUtils.toString(
                        context.assets.open("address.json")
                    ), Province::class.java
                )
            )
        }
    }

    private var addressData: ArrayList<Province> = ArrayList<Province>().apply {
        addAll(localAddressData)
    }

    private var mSelectedProvince = ""
    private var mSelectedCity = ""
    private var mSelectedCounty = ""

    /**
     * A null or empty argument keeps the current list, refilling it from the asset only when it is
     * empty; a non-empty one replaces the field with the caller's own list.
     */
    fun setExternalAddressData(addressData: ArrayList<Province>?) {
        if (addressData.isNullOrEmpty()) {
            if (this.addressData.isEmpty()) {
                this.addressData.addAll(localAddressData)
            }
        } else {
            this.addressData = addressData
        }
    }

    fun setSelectedItem(
        selectedProvince: String = "",
        selectedCity: String = "",
        selectedCounty: String = ""
    ) {
        this.mSelectedProvince = selectedProvince
        this.mSelectedCity = selectedCity
        this.mSelectedCounty = selectedCounty
    }

    fun setSelectResultListener(listener: AddressPicker.OnAddressPickListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_address_picker)
        // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
        window?.setLayout(-1, -1)
        init()
    }

    private fun init() {
        // If llContent is missing the picker is never built, and OK then only dismisses without a
        // callback.
        findViewById<LinearLayout>(R.id.llContent)?.let {
            addressPicker = getAddressPicker()
            it.addView(addressPicker?.contentView)
        }

        setListener()
    }

    private fun setListener() {
        findViewById<TextView>(R.id.tvCancel)?.setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.tvOK)?.setOnClickListener {
            callbackSelectedResult()
        }
    }

    private fun callbackSelectedResult() {
        addressPicker?.let {
            listener?.onAddressPicked(
                it.selectedProvince, it.selectedCity,
                it.selectedCounty
            )
        }
        dismiss()
    }

    private fun getAddressPicker(): AddressPicker {
        val addressPicker = AddressPicker(context, addressData)
        addressPicker.setOffset(4) //偏移量
        addressPicker.setDividerColor(ContextCompat.getColor(getAppContext(), R.color.colorMain))
        addressPicker.setPressedTextColor(ContextCompat.getColor(getAppContext(), R.color.colorMain))
        addressPicker.setHideProvince(false) //隐藏省级
        addressPicker.setHideCounty(false) //隐藏县/区级
        // Weights 0.25, 0.375 and 0.375 add up to 1 across the three columns.
        addressPicker.setColumnWeight(0.25f, 3 / 8f, 3 / 8f)//省、市、县级 比重
        addressPicker.setSelectedItem(
            mSelectedProvince, mSelectedCity,
            mSelectedCounty
        )
        return addressPicker
    }
}
