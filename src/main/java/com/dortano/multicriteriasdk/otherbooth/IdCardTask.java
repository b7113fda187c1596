/*
 * Drives one Bluetooth ID card reader from a loop that wakes every two seconds. On each pass it
 * either reads a card through the connected HdosBluetoothReadCard and broadcasts the result with
 * SnDeviceReceiver, or starts an RFCOMM connect through RxBluetooth. The RxJava success callback
 * sets iDCardDevice, and closeConnection marks it disconnected so a later pass reconnects.
 * disConnect clears connectedFlag to end the loop, while pausing closes the connection on every
 * pass but keeps looping. The reader's birth field is parsed as yyyyMMdd to derive the age and a
 * dashed birthday.
 */
package com.dortano.multicriteriasdk.otherbooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.google.android.material.snackbar.Snackbar;
import com.selvotia.hdos.HdosBluetoothReadCard;
import com.dortano.multicriteriasdk.ScanManager;
import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.ScanningForConnectManager;
import com.dortano.multicriteriasdk.bluebooth.RxBluetooth;
import com.dortano.multicriteriasdk.entity.BoothDeviceConnectState;
import com.dortano.multicriteriasdk.entity.IndicatorResultsInfo;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.JsonUtils;
import com.dortano.multicriteriasdk.utils.LogUtils;
import com.dortano.multicriteriasdk.utils.TimerHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

public class IdCardTask extends BaseOtherDeviceTask {
    private static final String TAG = IdCardTask.class.getSimpleName();
    private final String mac;
    private HdosBluetoothReadCard iDCardDevice = null;
    /**
     * Holds the pending connect subscription; it is cleared before each new attempt and by
     * closeConnection, so a disposed attempt never delivers its socket.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final RxBluetooth rxBluetooth;
    //是否保持连接循环
    private boolean connectedFlag = true;
    //累计次数
    private int count = 1;

    public IdCardTask(Context context, SNDevice snDevice) {
        super(context, snDevice);
        mac = snDevice.getMac();
        rxBluetooth = new RxBluetooth(context);
    }


    @Override
    public void disConnect() {
        // Clearing the flag first lets the loop stop at its next check, either the while condition
        // or the re-check before a reconnect.
        connectedFlag = false;
        LogUtils.i(TAG, "disConnect: ");
        closeConnection();
    }

    /**
     * Resets to the not-connected state and broadcasts state 0. While paused, run calls this on
     * every pass, so state 0 is sent every two seconds.
     */
    public void closeConnection() {
        if (iDCardDevice != null) {
            iDCardDevice.close();
            // run and isConnected test isConnect(), not null, so this flag is what makes the loop
            // reconnect even though the old object is still held.
            iDCardDevice.setConnect(false);
        }
        compositeDisposable.clear();
        SnDeviceReceiver.sendDeviceStatus(mContext, snDevice, new BoothDeviceConnectState(0));
    }

    @Override
    public void exeCmd(Object object) {
        System.out.printf("ok---" + (object instanceof Snackbar.Callback));
    }

    @Override
    public void run() {
        try {
            while (connectedFlag) {
                // Sleeping first means even the first pass waits two seconds; an interrupt here
                // ends the task through the catch below.
                Thread.sleep(2000L);
                count++;
                // With Bluetooth off the pass only logs; an existing connection is neither closed
                // nor read.
                if (!isBluetoothAvailable()) {
                    LogUtils.i(TAG, "run:  bluetooth is close");
                } else if (isPaused) {
                    closeConnection();
                } else {
                    if (iDCardDevice != null && iDCardDevice.isConnect()) {
                        IndicatorResultsInfo data = readInfo();
                        // readInfo returns null when no card was read or reading failed, so
                        // nothing is broadcast for that pass.
                        if (data != null) {
                            BaseDetectionData result = new BaseDetectionData();
                            result.setCode("04");
                            result.setMsg("当前测试值");

                            DeviceDetectionData testData = new DeviceDetectionData();
                            testData.setTestTime(TimerHelper.getNowSystemTimeToSecond());
                            testData.setResult(data);
                            testData.setType("IDCard");
                            // The reading is sent as JSON text inside the result, tagged with code
                            // "04" and type "IDCard".
                            result.setData(JsonUtils.toJsonL(testData));
                            SnDeviceReceiver.sendDeviceData(mContext, snDevice, null, result);
                        }
                    } else {
                        // Re-checked because disConnect can run on another thread during the
                        // sleep.
                        if (!connectedFlag) {
                            return;
                        }
                        // Disposes any earlier connect subscription so that at most one attempt is
                        // pending.
                        compositeDisposable.clear();
                        // The reader is only dialled once the scanner has seen its MAC; until then
                        // each pass skips straight to the next sleep.
                        if (!ScanningForConnectManager.getInstance().isBeScanned(snDevice.getMac())) {
                            continue;
                        }
                        if (ScanManager.getInstance().isScaning()) {
                            ScanManager.getInstance().stopScan();
                        }
                        LogUtils.d(TAG, "run: connect-----（" + snDevice.getName() + " ：" + snDevice.getMac() + "）");
                        BluetoothDevice bleDevice = rxBluetooth.bluetoothAdapter.getRemoteDevice(mac);
                        // The loop does not wait on the socket here; reading starts on a later
                        // pass, once the success callback has set a connected reader.
                        compositeDisposable.add(
                                rxBluetooth.connectAsClient(bleDevice, uuid)
                                        .subscribe(new Consumer<BluetoothSocket>() {
                                            @Override
                                            public void accept(BluetoothSocket socket) throws Exception {
                                                // Each successful connect wraps the new socket in a
                                                // fresh reader, replacing the previous object, then
                                                // broadcasts state 2.
                                                iDCardDevice = new HdosBluetoothReadCard(socket);
                                                iDCardDevice.setConnect(true);
                                                LogUtils.d(TAG, "openIDDevices （" + snDevice.getName() + " ：" + snDevice.getMac() + "）----success：" + "true");
                                                SnDeviceReceiver.sendDeviceStatus(mContext, snDevice, new BoothDeviceConnectState(2));
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                // A failed connect resets state and broadcasts 0;
                                                // the next pass tries again.
                                                closeConnection();
                                                LogUtils.d(TAG, "设备连接失败---" + throwable.toString());
                                            }
                                        })
                        );
                    }
                }
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
            LogUtils.i(TAG, "run: ----error=" + e.toString());
            // Interruption, such as a shutdownNow from the manager, is handled like an external
            // disconnect.
            disConnect();
        }
    }

    /**
     * Whether the device is bonded
     */
    public boolean isDeviceBonded() {
        // Compares addresses by exact string equality; an empty bonded set gives false.
        Set<BluetoothDevice> bondedDevices = rxBluetooth.bluetoothAdapter.getBondedDevices();
        if (bondedDevices.size() > 0) {
            Iterator<BluetoothDevice> iterator = bondedDevices.iterator();
            while (iterator.hasNext()) {
                BluetoothDevice temp = iterator.next();
                if (mac.equals(temp.getAddress())) {
                    return true;
                }
            }
        }
        return false;
    }

    public IndicatorResultsInfo readInfo() {
        // Requires a non-null iDCardDevice; run only calls this after checking that.
        boolean isConnect = iDCardDevice.isConnect();
        IndicatorResultsInfo data = null;
        if (isConnect) {
            try {
                // A return of 0 is taken as a successful read; any other value leaves data null.
                if (iDCardDevice.ID_ReadBaseMsg() == 0) {
                    LogUtils.i(TAG, "（" + snDevice.getName() + " ：" + snDevice.getMac() + "）读取成功");
                    data = new IndicatorResultsInfo();
                    // Java's "Unicode" charset name is an alias for UTF-16.
                    data.setName(new String(iDCardDevice.getName(), "Unicode"));
                    // Any sex text containing 男 maps to "1"; everything else maps to "2".
                    data.setSex(new String(iDCardDevice.getSex(), "Unicode").contains("男") ? "1" : "2");
                    data.setIdCard(new String(iDCardDevice.getIDNo(), "Unicode"));
                    data.setAddress(new String(iDCardDevice.getAddress(), "Unicode"));
                    // If the birth field fails to parse, the whole reading is dropped: the catch
                    // closes the connection and null is returned.
                    data.setAge(getAge(parse(new String(iDCardDevice.getBirth(), "Unicode"))) + "");
                    data.setBirthday(parseBirthe(new String(iDCardDevice.getBirth(), "Unicode")));
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.i(TAG, "（" + snDevice.getName() + " ：" + snDevice.getMac() + "）readInfo: error=" + e.toString());
                closeConnection();
            }
        }
        return data;

    }

    /*传入时间对象获取年龄*/
    public int getAge(Date birthDay) throws Exception {
        Calendar cal = Calendar.getInstance();
        if (cal.before(birthDay)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayNow = cal.get(Calendar.DAY_OF_MONTH);
        // The same Calendar is reused for the birth date after the current year, month and day
        // have been copied out.
        cal.setTime(birthDay);

        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayBirth = cal.get(Calendar.DAY_OF_MONTH);

        int age = yearNow - yearBirth;

        // Subtracts a year when this year's birthday has not yet come: if yearNow - yearBirth is
        // 30 but the birth month is later than this month, or the same month with a later day, the
        // age is 29.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                // monthNow == monthBirth
                if (dayNow < dayBirth) {
                    age--;
                }
            } else {
                // monthNow < monthBirth
                age--;
            }
        }
        return age;
    }


    //将字符串转成date时间(yyyyMMdd)
    public Date parse(String strValue) throws ParseException {
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe;
        // the default time zone and lenient parsing apply.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        return formatter.parse(strValue);
    }

    //将yyyyMMdd字符串转成yyyy-MM-dd格式
    public String parseBirthe(String strValue) throws ParseException {
        Date strValueDate = parse(strValue);
        // The eight digits come back split 4-2-2 with dashes.
        return new SimpleDateFormat("yyyy-MM-dd").format(strValueDate);
    }


    /**
     * return connection state
     */
    public boolean isConnected() {
        return iDCardDevice != null && iDCardDevice.isConnect();
    }

    @Override
    public boolean isNeedConnect() {
        // True only while the task is still wanted, not paused, and without a connected reader;
        // the manager uses this to report reconnecting tasks.
        return connectedFlag && !isPaused && !isConnected();
    }
}
