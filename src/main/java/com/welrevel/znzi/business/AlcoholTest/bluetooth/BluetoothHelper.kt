/*
 * Manages one classic Bluetooth serial (SPP) link to an alcohol-test device and relays its traffic
 * over EventBus. connectBluetooth opens an RFCOMM socket on a worker thread and starts a single
 * read thread. That thread turns incoming bytes into hex text and signals handler, which posts the
 * text as an AlcoholEvent. Outgoing commands arrive as SendEvent once initInstance has registered
 * the helper, and they can also switch reading on or off. A dropped link is reported as a
 * BleStatusEvent with status "-1", and onDestory stops the read thread and closes the socket.
 */
package com.welrevel.znzi.business.AlcoholTest.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import com.tsy.sdk.acache.ACache
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.business.AlcoholTest.Utils.HexUtil
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.util.UUID
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/** 蓝牙Helper */
class BluetoothHelper {

    /**
     * Created from the default adapter on the first connect and cleared by onDestory.
     */
    private var bluetoothAdapter: BluetoothAdapter? = null

    private var bluetoothSocket: BluetoothSocket? = null
    /**
     * Restored by initInstance from the ACache entry "AlcoholAddress", and empty when nothing is
     * cached.
     */
    private var deviceAddress: String = ""
    private val TAG = "BluetoothHelper"
    private var instance: BluetoothHelper? = null

    private var name: String? = null

    /**
     * Input stream of the current socket, set after a connect and read only by readThread.
     */
    private var ipStream: InputStream? = null

    /**
     * Set by onSendEvent; while it is false, readThread leaves incoming bytes unread.
     */
    private var isRead = false

    /**
     * True once readThread has been started; clearing it makes the thread return at its next
     * check.
     */
    @Volatile private var bThread = false
    /**
     * Hex text of the latest chunk, written by readThread and read by handler.
     */
    private var smsg = ""
    /**
     * False while readThread is parked after a disconnect; a later connect sets it back to true to
     * resume reading.
     */
    @Volatile private var bRun = true

    /// 蓝牙协议码
    private val SPP_UUID = "00001101-0000-1000-8000-00805F9B34FB"


    /**
     * 初始化蓝牙工具
     */
    fun getInstance(): BluetoothHelper {
        // The instance is cached in this object's own field, so repeated calls on the same object
        // return the same helper.
        if (instance == null) {
            instance = BluetoothHelper()
        }
        return instance!!
    }

    fun initInstance() {
        EventBus.getDefault().register(this)
        // Registering here is what lets SendEvent posts reach onSendEvent, and onDestory
        // unregisters it.
        val asString = ACache.get(GlobalApp.getInstance())
            .getAsString("AlcoholAddress")
        deviceAddress = asString ?: ""
    }

    var readThread: Thread = object : Thread() {
        override fun run() {
            var bytes: Int //返回已经读取的字节数
            // One read returns at most 50 bytes, so longer bursts arrive as several chunks.
            var buffer = ByteArray(50)
            bRun = true
            //Keep reading the messages while connection is open...
            while (true) {
                try {
                    // With no bytes waiting, the thread spins while paused and otherwise keeps
                    // polling available().
                    if (ipStream!!.available() == 0) {
                        while (!bRun) {
                        }
                        continue
                    }
                    while (isRead) {
                        if (!bThread) {
                            return
                        }
                        bytes = ipStream!!.read(buffer)
                        Log.e("device", "扫描到设备,接收数据$bytes")
                        // Keeps only the hex for the bytes just read; for example, 5 bytes keep
                        // the first 10 characters, and each chunk replaces the previous one.
                        smsg = HexUtil.byte2hex(buffer)!!.substring(0, bytes * 2)
                        Log.e("device", "扫描到设备,接收数据$smsg")
                        // The handler is signalled only when the stream has drained, so each burst
                        // gives one message carrying its last chunk.
                        if (ipStream != null && ipStream!!.available() == 0) {
                            handler.sendMessage(handler.obtainMessage())
                            break
                        }
                    }
                } catch (e: IOException) {
                    Log.e(TAG, "蓝牙连接已断开 " + e.message)
                    // onDestory clears bThread before closing the socket, so the exception caused
                    // by that close ends the thread here.
                    if (!bThread) {
                        return
                    }
                    // Pauses and reports the drop, then spins until connectBluetooth sets bRun
                    // again or onDestory clears bThread.
                    bRun = false
                    val statusEvent = BleStatusEvent()
                    statusEvent.status = "-1"
                    EventBus.getDefault().post(statusEvent)
                    while (!bRun && bThread) {
                    }
                }
            }
        }
    }

    fun initReadThread() {
    }

    /**
     * Built without a Looper argument, so it runs on the looper of the thread that created this
     * helper, not on the read thread.
     */
    var handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            val sendEvent = AlcoholEvent()
            sendEvent.message = smsg
            EventBus.getDefault().post(sendEvent) //发送设备的数据
            Log.e("getMessage", "发送数据${smsg}")
        }
    }

    /**
     * 连接蓝牙
     */
    fun connectBluetooth(address: String, onBleConnectCallBack: OnBleConnectCallBack) {
        // All blocking socket work runs on this new thread, so the callback is invoked on it and
        // not on the caller's thread.
        object : Thread() {
            override fun run() {
                val tag = "connectBluetooth"
                //1.获取蓝牙适配器
                if (bluetoothAdapter == null) {
                    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                }
                Log.e(tag, "蓝牙未连接，需要重连")
                //3.获取远程蓝牙
                val remoteDevice = bluetoothAdapter!!.getRemoteDevice(address)
                Log.e(tag, "扫描到设备 ,开始连接$address")
                //4.连接远程蓝牙
                //5.判断是否连接
                try {
                    // The standard serial-port-profile UUID selects the device's SPP service.
                    bluetoothSocket =
                        remoteDevice.createRfcommSocketToServiceRecord(UUID.fromString(SPP_UUID))
                } catch (e: IOException) {
                    e.printStackTrace()
                    onBleConnectCallBack.onConnectFail()
                }
                if (bluetoothSocket == null) {
                    Log.e(tag, "创建bluetoothSocket 失败，检查设备")
                    onBleConnectCallBack.onConnectFail()
                    return
                }
                try {
                    bluetoothSocket!!.connect()
                    onBleConnectCallBack.onConnectSuccess()
                    Log.e(tag, "扫描到设备,连接成功！")
                } catch (exception: IOException) {
                    // A failed connect closes and nulls the socket, which makes the input-stream
                    // step below do nothing.
                    onBleConnectCallBack.onConnectFail()
                    if (bluetoothSocket != null) {
                        try {
                            bluetoothSocket!!.close()
                            bluetoothSocket = null
                        } catch (ex: IOException) {
                        }
                    }
                }
                //6.获取蓝牙输入流
                try {
                    if (bluetoothSocket != null) {
                        ipStream = bluetoothSocket!!.inputStream
                        Log.e(tag, "扫描到设备,得到蓝牙数据输入流")
                        // A Thread can be started only once, so the first connect starts
                        // readThread and later connects only resume it through bRun.
                        if (!bThread) {
                            readThread.start()
                            Log.e(tag, "扫描到设备,开始接收数据")
                            bThread = true
                        } else {
                            bRun = true
                        }
                    }
                } catch (e: IOException) {
                }
            }
        }.start()
    }

    fun closeBle(param: OnBleConnectCallBack) {
        //断开与蓝牙的连接
        if (bluetoothSocket != null) {
            try {
                bluetoothSocket!!.close()
                bluetoothSocket = null
                param.onConnectClose(1)
                Log.v(TAG, "btnClose 断开蓝牙连接")
            } catch (ex: IOException) {
                param.onConnectClose(-1)
                Log.v(TAG, "btnClose 断开蓝牙连接 失败 " + ex.message)
            }
        }
    }

    /**
     * 订阅事假：将设备需要发送的数据发送到设备
     * @param event SendEvent
     */
    @Subscribe
    fun onSendEvent(event: SendEvent) {
        val message = event.message
        Log.e("onSendEvent", message)
        // A message containing the first marker turns reading on and one containing the second
        // turns it off; in both cases the command is still sent.
        if (message.contains("ADBC07010000")) {
            isRead = true
        }else if (message.contains("ADBC0D010000")){
            isRead = false
        }
        sendCommend(message) //发送命令到设备
    }

    /**
     * 发送数据
     */
    fun sendCommend(sendMessage: String?) {

        // The command is dropped silently when no socket is open; a null message throws
        // NullPointerException at the conversion below.
        if(bluetoothSocket == null) return
        try {
            val outputStream = bluetoothSocket!!.outputStream
            // The message is hex text that HexUtil converts to raw bytes; write errors are only
            // printed.
            val send = HexUtil.hexStringToBytes(sendMessage!!)
            if (outputStream == null) {
                Log.e("device", "蓝牙输出流为空")
                return
            }
            outputStream.write(send)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }


    /**
     * 方法描述：判断是否有蓝牙连接
     */
    fun isConnectClassicBT(macAddress: String): Boolean {
        Log.e("isConnectClassicBT", "设备mac地址$macAddress")
        // An empty address is never treated as connected.
        if (TextUtils.isEmpty(macAddress)) {
            return false
        }
        var isConnect = false
        val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
        try {
            // getConnectionState is reached through reflection; its result is only logged and does
            // not change the answer.
            val method: Method = BluetoothAdapter::class.java.getDeclaredMethod("getConnectionState")
            method.isAccessible = true
            val state: Int = method.invoke(defaultAdapter) as Int
            Log.e("isConnectClassicBT", "是否存在连接的蓝牙设备$state")
            Log.d(
                "isConnectClassicBT", "BluetoothAdapter.STATE_CONNECTED"
            )
            val devices: Set<BluetoothDevice> = defaultAdapter.getBondedDevices()
            Log.d(
                "isConnectClassicBT", "devices:" + devices.size
            )
            // The first bonded device that reports connected decides the result, true only if
            // macAddress contains its address; with none connected or on any reflection error the
            // result is false.
            for (device in devices) {
                val isConnectedMethod: Method =
                    BluetoothDevice::class.java.getDeclaredMethod("isConnected")
                method.isAccessible = true
                val isConnected: Boolean = isConnectedMethod.invoke(device) as Boolean
                if (isConnected) {
                    return macAddress.contains(device.address)
                }
                Log.d(
                    "isConnectClassicBT", device.name + " connect false(" + device.address + ")"
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return isConnect
    }

    fun onDestory() {
        // Pending messages are dropped first, so no AlcoholEvent is posted after teardown.
        handler.removeCallbacksAndMessages(null)
        // Clearing bThread before the socket is closed lets readThread exit instead of pausing
        // when its read fails.
        bThread = false
        if (bluetoothAdapter != null) {
            bluetoothAdapter = null
        }
        if (bluetoothSocket != null) {
            try {
                bluetoothSocket!!.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        EventBus.getDefault().unregister(this)
    }


    /**
     * onConnectClose receives 1 when the socket closed and -1 when closing threw.
     */
    interface OnBleConnectCallBack {
        fun onConnectClose(code: Int)

        fun onConnectSuccess()

        fun onConnectFail()
    }

}
