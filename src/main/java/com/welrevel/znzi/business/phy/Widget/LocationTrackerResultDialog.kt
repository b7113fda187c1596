/*
 * Shows a located or chosen city and county, lets the user correct it through an address picker,
 * and hands it back when the user confirms. The caller must set the location, the failure code and
 * the listener before the dialog is first shown, because onCreate reads them once to fill the
 * views and pick the failure message. Choosing an address in the picker overwrites city and county
 * and refreshes the label. The Ok button returns the combined city-county string through
 * ILocationResult.
 */
package com.welrevel.znzi.business.phy.Widget

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.widget.dialog.AddressPickerDialog

class LocationTrackerResultDialog(private val activity: Activity) : Dialog(activity) {
    private var city: String = ""
    private var county: String = ""

    /**
     * An empty code, or any value other than the three codes handled in init, leaves the failure
     * message hidden.
     */
    private var failedCode: String = ""
    private var listener: ILocationResult? = null


    fun setLocationInfo(city: String, county: String) {
        this.city = city
        this.county = county
    }

    fun setFailedCode(failedCode: String) {
        this.failedCode = failedCode
    }

    fun setLocationResultListener(listener: ILocationResult) {
        this.listener = listener
    }

    /**
     * The picker is built on the first tap of the location label. Its callback replaces city and
     * county with the chosen area names, which is what Ok later returns.
     */
    private val addressPickerDialog: AddressPickerDialog by lazy {
        AddressPickerDialog(activity).apply {
            setSelectResultListener { province, city, county ->
                val msg = "选择结果: ${province.areaName} - ${city.areaName} - ${county.areaName}"
                LogUtil.d(msg = msg)
                this@LocationTrackerResultDialog.city = city.areaName
                this@LocationTrackerResultDialog.county = county.areaName
                showLocationInfo()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_location_tracker_result)
        init()
        setListener()
    }

    private fun init() {
        // If either part is missing, both are replaced with a fixed default pair, so the label and
        // the Ok check never see a half-filled address.
        if (city.isEmpty() || county.isEmpty()) {
            city = "北京市"
            county = "海淀区"
        }
        showLocationInfo()
        var failedMsg = ""
        when (failedCode) {
            "permissionDenied" -> {
                failedMsg = "未授予定位权限，请点击上方手动选择位置"
            }

            "timeOut" -> {
                failedMsg = "定位超时，请点击上方手动选择位置"
            }

            "error" -> {
                failedMsg = "定位过程中发生错误，请点击上方手动选择位置"
            }
        }
        if (failedMsg.isNotEmpty()) {
            findViewById<TextView>(R.id.tvFailedMsg)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvFailedMsg)?.text = failedMsg
        } else {
            findViewById<TextView>(R.id.tvFailedMsg)?.visibility = View.GONE
        }
    }

    private fun setListener() {
        findViewById<TextView>(R.id.tvCancel)?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) return@setOnClickListener
            dismiss()
        }
        findViewById<TextView>(R.id.tvOk)?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) return@setOnClickListener
            // The result is passed on and the dialog closed only when both parts are non-empty.
            // Otherwise a toast asks for a location and the dialog stays open.
            if (isValidAddress()) {
                listener?.onResult(getAddressInfo())
                dismiss()
            } else {
                ToastUtils.showShort(ResourceCompat.getAppContext(), "请选择位置")
            }
        }

        findViewById<TextView>(R.id.tvLocationInfo)?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) return@setOnClickListener

            addressPickerDialog.show()
        }
    }

    private fun showLocationInfo() {
        findViewById<TextView>(R.id.tvLocationInfo)?.text = getAddressInfo()
    }

    /**
     * Joins the two parts with a hyphen: city "A" and county "B" give "A-B". The label and the
     * listener receive the same string.
     */
    private fun getAddressInfo() = "${city}-${county}"

    interface ILocationResult {
        fun onResult(addressInfo: String)
    }

    //判断city和county是否都有值来决定是否有效
    private fun isValidAddress() = city.isNotEmpty() && county.isNotEmpty()

}
