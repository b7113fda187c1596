/*
 * Wraps an open Bluetooth socket's input and output streams. Reads are exposed as RxJava Flowables
 * of single bytes, byte chunks or delimited strings, and writes as send methods that return
 * success. The public connected flag is set once both streams are obtained. It is cleared by any
 * read or write IOException or by closeConnection, which closes streams and socket together. Each
 * byte Flowable is created once and shared, so all subscribers draw from one blocking read loop
 * that runs on the subscribing thread.
 */
package com.dortano.multicriteriasdk.bluebooth;

import android.bluetooth.BluetoothSocket;

import com.dortano.multicriteriasdk.bluebooth.exceptions.ConnectionClosedException;
import com.dortano.multicriteriasdk.utils.LogUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableOperator;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class BluetoothConnection {
    private static final String TAG = BluetoothConnection.class.getName();

    private final BluetoothSocket socket;
    private final InputStream inputStream;
    private final OutputStream outputStream;
    /**
     * Both cached Flowables are built on first request and reused afterwards.
     */
    private Flowable<byte[]> observeInputStreamArray;
    private Flowable<Byte> observeInputStream;
    /**
     * Upper bound on the size of one chunk from observeByteArrayStream.
     */
    private final int BUFFER_SIZE = 1024;
    public boolean connected = false;

    /**
     * A null socket fails with InvalidParameterException. A stream IOException becomes a plain
     * Exception, after the finally block has closed the socket.
     */
    public BluetoothConnection(BluetoothSocket socket) throws Exception {
        if (socket == null) {
            throw new InvalidParameterException("Bluetooth socket can't be null");
        }
        this.socket = socket;
        try {
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
            connected = true;
        } catch (IOException e) {
            throw new Exception("Can't get stream from bluetooth socket");
        } finally {
            if (!connected) {
                closeConnection();
            }
        }
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    public Flowable<Byte> observeByteStream() {
        if (observeInputStream == null) {
            observeInputStream = Flowable.create(new FlowableOnSubscribe<Byte>() {
                @Override
                public void subscribe(FlowableEmitter<Byte> emitter) {
                    // The loop runs until emitter.isCancelled turns true; with share() that
                    // happens after the last subscriber cancels.
                    while (!emitter.isCancelled()) {
                        try {
                            emitter.onNext((byte) inputStream.read());
                        } catch (IOException e) {
                            // A failed read marks the connection closed before the error reaches
                            // subscribers, and the finally block then closes streams and socket.
                            connected = false;
                            emitter.onError(new ConnectionClosedException("Can't read stream", e));
                        } finally {
                            if (!connected) {
                                closeConnection();
                            }
                        }
                    }
                }
            }, BackpressureStrategy.BUFFER)
                    .share();
        }
        return observeInputStream;
    }


    public Flowable<byte[]> observeByteArrayStream() {
        if (observeInputStreamArray == null) {
            observeInputStreamArray = Flowable.create(new FlowableOnSubscribe<byte[]>() {
                @Override
                public void subscribe(FlowableEmitter<byte[]> emitter) {
                    while (!emitter.isCancelled()) {
                        try {
                            byte[] bytes = new byte[BUFFER_SIZE];
                            // read returns whatever is available, so one chunk may hold part of a
                            // device message or several messages, and dealData must reassemble
                            // them. A length of zero or less emits nothing.
                            int len = inputStream.read(bytes);
                            if (len > 0) {
                                // Copying into an exact-length array keeps the unused tail of the
                                // 1024-byte read buffer out of the emitted data.
                                byte[] data = new byte[len];
                                System.arraycopy(bytes, 0, data, 0, len);
                                emitter.onNext(data);
                            }
                        } catch (IOException e) {
                            connected = false;
                            emitter.onError(new ConnectionClosedException("Can't read stream", e));
                        } finally {
                            if (!connected) {
                                closeConnection();
                            }
                        }
                    }
                }
            }, BackpressureStrategy.BUFFER)
                    .share();
        }
        return observeInputStreamArray;
    }

    public Flowable<String> observeStringStream() {
        // Splits on CR followed by LF (13, 10).
        return observeStringStream(13, 10);
    }

    /**
     * @param delimiter used to separate the data received from {@link #observeByteStream()}
     * @return Observable with the data received
     */
    public Flowable<String> observeStringStream(int... delimiter) {
        return observeByteStream()
                .lift(new FlowableOperator<String, Byte>() {
                    @Override
                    public Subscriber<? super Byte> apply(final Subscriber<? super String> subscriber) {
                        return new Subscriber<Byte>() {
                            // Kept per subscriber: the bytes of the current line and the run of
                            // delimiter bytes just seen.
                            final ArrayList<Byte> buffer = new ArrayList<>();
                            final List<Integer> receivedDelimiters = new ArrayList<>();

                            @Override
                            public void onSubscribe(Subscription subscription) {
                                subscriber.onSubscribe(subscription);
                            }

                            @Override
                            public void onComplete() {
                                // Leftover bytes without a closing delimiter are flushed as a last
                                // string before completion, and onError does the same before
                                // forwarding the error.
                                if (!buffer.isEmpty()) {
                                    emit();
                                }
                                subscriber.onComplete();
                            }

                            @Override
                            public void onError(Throwable t) {
                                if (!buffer.isEmpty()) {
                                    emit();
                                }
                                subscriber.onError(t);
                            }

                            @Override
                            public void onNext(Byte b) {
                                boolean isDelimiter = false;
                                for (int i : delimiter) {
                                    if (b == i) {
                                        isDelimiter = true;
                                        break;
                                    }
                                }
                                // Delimiter bytes are never stored in the line. A delimiter run
                                // that does not equal the list emits nothing and the line
                                // continues into the next one. With 13, 10, "ab\n" followed by
                                // "cd" gives "abcd", and CR CR LF likewise emits nothing.
                                if (isDelimiter) {
                                    receivedDelimiters.add((int) b);
                                    // Emits once the delimiters seen so far equal the whole
                                    // delimiter list. With 13, 10 the input "ab\r\n" gives
                                    // "ab" at the LF.
                                    if (delimitersMatched()) {
                                        emit();
                                    }
                                } else {
                                    buffer.add(b);
                                    receivedDelimiters.clear();
                                }
                            }

                            private void emit() {
                                // The empty case also clears receivedDelimiters.
                                if (buffer.isEmpty()) {
                                    // Reached when the delimiters arrive with no text before them,
                                    // which gives an empty line.
                                    subscriber.onNext("");
                                    receivedDelimiters.clear();
                                } else {
                                    byte[] bytes = new byte[buffer.size()];
                                    for (int i = 0; i < buffer.size(); i++) {
                                        bytes[i] = buffer.get(i);
                                    }
                                    // The bytes are decoded with the platform default charset.
                                    subscriber.onNext(new String(bytes));
                                    buffer.clear();
                                    receivedDelimiters.clear();
                                }
                            }

                            private boolean delimitersMatched() {
                                int[] delimiters = new int[receivedDelimiters.size()];
                                for (int i = 0; i < receivedDelimiters.size(); i++) {
                                    delimiters[i] = receivedDelimiters.get(i);
                                }
                                LogUtils.d(TAG, "delimitersMatched: " + delimiter.length);
                                // Both order and count matter, since Arrays.equals needs the same
                                // length and the same values in the same order.
                                return Arrays.equals(delimiters, delimiter);
                            }
                        };
                    }
                })
                .onBackpressureBuffer();
    }

    public boolean send(byte data) {
        return send(new byte[]{data});
    }

    public boolean send(byte[] data) {
        // Returns false without writing once the connection is marked closed.
        if (!connected) return false;

        try {
            outputStream.write(data);
            outputStream.flush();
        } catch (IOException e) {
            // A write failure closes streams and socket, so later sends return false.
            connected = false;
            LogUtils.e(TAG, "Fail to send data");
            return false;
        } finally {
            if (!connected) {
                closeConnection();
            }
        }
        return true;
    }

    public boolean send(String message) {
        // The string is encoded with the platform default charset.
        return send(message.getBytes());
    }

    public void closeConnection() {
        // The flag is cleared first, so read loops and senders see the closed state.
        connected = false;
        Utils.close(inputStream);
        Utils.close(outputStream);
        Utils.close(socket);
    }
}
