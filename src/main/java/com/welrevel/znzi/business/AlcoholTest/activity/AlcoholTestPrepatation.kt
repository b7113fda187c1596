/*
 * The screen shows the alcohol tester address stored in ACache, or a placeholder text when none is
 * stored. The bind button opens DeviceScanActivity for a result, and onActivityResult saves the
 * returned address and refreshes the label. The start button connects through BluetoothHelper and,
 * on success, opens AlcoholFaceIdentifyActivity. Each connection callback switches to the UI
 * thread before touching the loading dialog or showing a toast. The helper is set up in initView
 * and released in onDestroy.
 */
package com.welrevel.znzi.business.AlcoholTest.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.tsy.sdk.acache.ACache
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.business.AlcoholTest.bluetooth.BluetoothHelper
import com.welrevel.znzi.business.AlcoholTest.bluetooth.DeviceScanActivity

/**
 * 酒精检测准备：绑定酒精检测仪（经典蓝牙），连接成功后进入人脸比对与酒精检测。
 * The bound tester's address is kept in ACache under Content.AlcoholAddress.
 */
class AlcoholTestPrepatation : BaseActivity() {

    private val bluetoothHelper = BluetoothHelper()

    /**
     * Lazy, so the cache opens on first use rather than at construction.
     */
    private val cache: ACache by lazy { ACache.get(GlobalApp.getInstance()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alcohol_test_prepatation)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.centerText).text =
            intent.getStringExtra(Content.tittle) ?: getString(R.string.alcohol_test_title)
        // Runs before any connect call that the start button can trigger.
        bluetoothHelper.initInstance()
        showDevice()
    }

    override fun setListener() {
        super.setListener()
        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.btnBindDevice).setOnClickListener {
            startActivityForResult(Intent(this, DeviceScanActivity::class.java), REQUEST_SCAN)
        }
        findViewById<TextView>(R.id.btnStartTest).setOnClickListener { startTest() }
    }

    /**
     * A missing entry becomes an empty string, so callers only need to check isEmpty.
     */
    private fun address(): String = cache.getAsString(Content.AlcoholAddress) ?: ""

    private fun showDevice() {
        val address = address()
        findViewById<TextView>(R.id.tvDeviceInfo).text =
            if (address.isEmpty()) getString(R.string.alcohol_no_device) else address
    }

    /** Connects the bound tester; the face check opens once the link is up. */
    private fun startTest() {
        val address = address()
        // With no bound address, the screen shows a toast and makes no connection attempt.
        if (address.isEmpty()) {
            ToastUtils.showShort(this, R.string.alcohol_no_device)
            return
        }
        // The loading dialog opened here is closed by whichever of the three callbacks runs.
        showLoding()
        bluetoothHelper.connectBluetooth(address, object : BluetoothHelper.OnBleConnectCallBack {
            override fun onConnectSuccess() {
                runOnUiThread {
                    dismissLoding()
                    // The "1" argument is passed through as is.
                    AlcoholFaceIdentifyActivity.startActivity(this@AlcoholTestPrepatation, "1")
                }
            }

            override fun onConnectFail() {
                runOnUiThread {
                    dismissLoding()
                    ToastUtils.showShort(this@AlcoholTestPrepatation, R.string.alcohol_connect_failed)
                }
            }

            // A closed link only hides the loading dialog and shows no message, unlike
            // onConnectFail.
            override fun onConnectClose(code: Int) {
                runOnUiThread { dismissLoding() }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from a cancelled scan, or with another request code, are ignored.
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK) {
            // DeviceScanActivity is expected to return the address under this extra key.
            val address = data?.getStringExtra("deviceAddress")
            // An empty or missing result keeps the previously stored address.
            if (!address.isNullOrEmpty()) {
                cache.put(Content.AlcoholAddress, address)
                showDevice()
            }
        }
    }

    override fun onDestroy() {
        // Releases the helper before the activity itself is torn down.
        bluetoothHelper.onDestory()
        super.onDestroy()
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the scan result.
         */
        private const val REQUEST_SCAN = 1
    }
}
