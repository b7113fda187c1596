/*
 * Wraps classic Bluetooth discovery and client connection as Rx streams. Discovery is started and
 * stopped through the plain adapter methods, and observeDevices only delivers results. A caller
 * should therefore subscribe first and then call startDiscovery, because broadcasts sent before
 * the receiver is registered are never seen. connectAsClient runs the blocking RFCOMM connect
 * inside subscribe, so the caller must subscribe it on a background scheduler to keep the calling
 * thread free.
 */
package com.dortano.multicriteriasdk.bluebooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Cancellable;

/**
 * 经典蓝牙的 Rx 封装：设备发现（ACTION_FOUND 广播）和以客户端身份建立 RFCOMM 连接。
 */
public class RxBluetooth {

    /**
     * Null on hardware without Bluetooth, which is why each adapter method below checks it first.
     */
    public final BluetoothAdapter bluetoothAdapter;
    private final Context context;

    public RxBluetooth(Context context) {
        // Holds the application context when one exists, so the receiver registered in
        // observeDevices does not keep an Activity alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * 手机有蓝牙且已打开
     */
    public boolean isBluetoothAvailable() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public boolean isDiscovering() {
        return bluetoothAdapter != null && bluetoothAdapter.isDiscovering();
    }

    public boolean startDiscovery() {
        // Returns false both when there is no adapter and when the platform refuses to start, so
        // the result alone cannot tell the two cases apart.
        return bluetoothAdapter != null && bluetoothAdapter.startDiscovery();
    }

    public boolean cancelDiscovery() {
        return bluetoothAdapter != null && bluetoothAdapter.cancelDiscovery();
    }

    /**
     * 发现的设备流；订阅期间注册 ACTION_FOUND 广播，取消订阅时注销
     */
    public Observable<BluetoothDevice> observeDevices() {
        return Observable.create(new ObservableOnSubscribe<BluetoothDevice>() {
            @Override
            public void subscribe(final ObservableEmitter<BluetoothDevice> emitter) {
                // Each subscription registers its own receiver, so two subscribers mean two
                // registrations.
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // The action is checked again even though the filter only admits
                        // ACTION_FOUND.
                        if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            // A broadcast without a device extra is dropped, because RxJava does
                            // not allow null items.
                            if (device != null) {
                                emitter.onNext(device);
                            }
                        }
                    }
                };
                context.registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
                // The receiver is unregistered on dispose; the stream never completes by itself,
                // so the end of discovery does not end it.
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        context.unregisterReceiver(receiver);
                    }
                });
            }
        });
    }

    /**
     * 以客户端身份连接设备的 RFCOMM 服务（阻塞连接在订阅线程上进行），成功时给出已连接的 socket
     */
    public Single<BluetoothSocket> connectAsClient(final BluetoothDevice device, final UUID uuid) {
        return Single.create(new SingleOnSubscribe<BluetoothSocket>() {
            @Override
            public void subscribe(SingleEmitter<BluetoothSocket> emitter) {
                // Declared outside the try block so the catch block can close a socket that was
                // created but failed to connect.
                BluetoothSocket socket = null;
                // settled makes success and cancellation exclusive, and whichever flips it first
                // wins. If the subscriber disposes during connect, cancel closes the socket,
                // connect throws, the catch block closes it again harmlessly, and no error is
                // emitted.
                final AtomicBoolean settled = new AtomicBoolean();
                try {
                    socket = device.createRfcommSocketToServiceRecord(uuid);
                    final BluetoothSocket pending = socket;
                    emitter.setCancellable(new Cancellable() {
                        @Override
                        public void cancel() {
                            if (settled.compareAndSet(false, true)) {
                                Utils.close(pending);
                            }
                        }
                    });
                    // Blocks until connected or failed; closing the socket from cancel makes it
                    // throw.
                    socket.connect();
                    // If cancel has already won, the connected socket is not emitted, because the
                    // cancel path has closed it.
                    if (settled.compareAndSet(false, true)) {
                        emitter.onSuccess(socket);
                    }
                } catch (Exception e) {
                    Utils.close(socket);
                    // A failure after dispose is dropped; calling onError on a disposed emitter
                    // would send it to the global RxJava error handler instead.
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                }
            }
        });
    }
}
