/*
 * Parses framed messages from an InputStream on a dedicated thread, using a state machine that
 * advances one field at a time. status selects a handler from handlerMap: states 0 and 1 look for
 * header bytes 0xAA and 0x80, then come version, length, flag, sub-flag, body and checksum, after
 * which DealMsgHandler.dealMsg receives the frame. The constructor only registers the handlers;
 * start must be called to begin reading. The loop ends only when reading a state-0 byte throws
 * IOException, which also calls disConnect. States 1-7 poll available() and keep their state until
 * enough bytes arrive.
 */
package com.dortano.multicriteriasdk.msg.maibobo;

import android.util.SparseArray;

import com.dortano.multicriteriasdk.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;

public class BlueToothStateMachine implements Runnable {
    private final static String TAG = "BlueToothStateMachine";
    /**
     * 0xAA, the first header byte; the state-0 handler compares against the same literal value.
     */
    private final static byte HEADER_CODE1 = (byte)170;
    /**
     * 0x80, the second header byte, checked in state 1.
     */
    private final static byte HEADER_CODE2 = (byte)128;
    /**
     * State numbers double as handlerMap keys; the handlers assign status using the same literal
     * values.
     */
    private final static int PRE_CODE1 = 0;
    private final static int PRE_CODE2 = 1;
    private final static int VER_CODE = 2;
    private final static int LEN_CODE = 3;
    private final static int FLAG_CODE = 4;
    private final static int SFLAG_CODE = 5;
    private final static int DATA_CODE = 6;
    private final static int CS_CODE = 7;

    /**
     * Maps each state number to the handler that reads that field.
     */
    private SparseArray<IHandler> handlerMap = new SparseArray<>();


    /**
     * Both callbacks run on the reader thread: dealMsg once per completed frame, disConnect when a
     * header read fails.
     */
    public interface DealMsgHandler {
        void dealMsg(int flag, int sflag, byte[] body);
        void disConnect();
    }

    private DealMsgHandler dealMsgHandler;

    private InputStream inStream;
    /**
     * dataLength starts as the frame's length byte, and the flag and sub-flag states each subtract
     * 1. For example, a length of 5 leaves a 3-byte body.
     */
    private int status = 0 , dataLength = 0, flag = 0, sflag = 0;
    /**
     * dataBuff holds the most recent body passed to dealMsg; dataBuffBefore keeps the previous one
     * for the sameness check.
     */
    private byte[] dataBuff = null, dataBuffBefore = null;
    private boolean isDataSame = false;
    private int readTimeout = 0;
    private boolean readFlag = true; // 控制进程的结束

    /**
     * Created in the constructor with this object as its Runnable, but not started until start()
     * is called.
     */
    private Thread thread = null;

    /**
     * Registers all eight handlers in key order 0 to 7. Any exception is only logged, leaving the
     * machine partly set up.
     */
    public BlueToothStateMachine(DealMsgHandler dealHandler , InputStream inS){
        try {
            thread = new Thread(this , "Maibobo");

            this.dealMsgHandler = dealHandler;
            this.inStream = inS;

            initReadHeader1();
            initPreCode2();
            initVerCode();
            initLenCode();
            initFlagCode();
            initSFlagCode();
            initDataCode();
            initCSCode();

            LogUtils.i(TAG, "------>[ConnectedThread] Constructure: Set up bluetooth socket i/o stream");
        } catch (Exception e) {
            LogUtils.i(TAG, "------>[ConnectedThread] temp sockets not created-------"+e);
        }
    }

    /**
     * State 0 reads one byte with a blocking read and no available() check, then sleeps 10 ms
     * after every byte. An IOException calls disConnect and sets readFlag to false, which ends
     * run(); an interrupt only resets the state to 0.
     */
    private void initReadHeader1(){
        handlerMap.append(PRE_CODE1, new IHandler() {
            @Override
            public void handler() {
                try {

                    byte[] ee = new byte[1];
                    inStream.read(ee);

                    LogUtils.d(TAG , "status---0----e[0]="+ee[0]);

                    if ((byte) 0xAA == ee[0]) {
                        status = 1;
                    }

                    Thread.sleep(10);
                    LogUtils.d(TAG , "status---0----ok--IOException--");

                } catch (IOException ec) {
                    dealMsgHandler.disConnect();
                    LogUtils.d(TAG , "status---0----error--IOException--"+ec.toString());
                    readFlag = false;
                    status = 0;
                    ec.printStackTrace();
                } catch (InterruptedException e) {
                    LogUtils.d(TAG , "status---0----error--InterruptedException--"+e.toString());
                    status = 0;
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * State 1: a byte other than 0x80 is consumed and the state stays at 1, so the next byte is
     * also tested against 0x80 rather than going back to 0xAA.
     */
    private void initPreCode2(){
        handlerMap.append(PRE_CODE2, new IHandler() {
            @Override
            public void handler() {
                try {
                    byte[] ee;
                    if (inStream.available() >= 1) {
                        ee = new byte[1];
                        inStream.read(ee);
                        LogUtils.d(TAG , "status---state="+status+"----e[0]="+ee[0]);
                        if (HEADER_CODE2 == ee[0]) {
                            status = 2;
                        }
                    }

                } catch (IOException e) {
                    LogUtils.d(TAG , "status---1----error--IOException--"+e.toString());
                    status = 0;
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * State 2: the version byte is read and discarded.
     */
    private void initVerCode(){
        handlerMap.append(VER_CODE, new IHandler() {
            @Override
            public void handler() {
                try {
                    byte[] ee;
                    if (inStream.available() >= 1) {
                        ee = new byte[1];
                        inStream.read(ee);
                        LogUtils.d(TAG , "status---state="+status+"----e[0]="+ee[0]);
                        status = 3;

                    }

                } catch (IOException e) {
                    status = 0;
                    LogUtils.d(TAG , "status---2----error--IOException--"+e.toString());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * State 3: & 0xFF makes the length unsigned, so 0xC8 gives 200 rather than -56.
     */
    private void initLenCode(){
        handlerMap.append(LEN_CODE, new IHandler() {
            @Override
            public void handler() {
                try {
                    byte[] ee;
                    if (inStream.available() >= 1) {
                        ee = new byte[1];
                        inStream.read(ee);
                        LogUtils.d(TAG , "status---state="+status+"----e[0]="+ee[0]);
                        dataLength = ee[0] & 0xFF;
                        status = 4;
                    }

                } catch (IOException e) {
                    status = 0;
                    LogUtils.d(TAG , "status---3----error--IOException--"+e.toString());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * State 4: the length counts the flag byte, so 1 is subtracted here.
     */
    private void initFlagCode(){
        handlerMap.append(FLAG_CODE, new IHandler() {
            @Override
            public void handler() {
                try {
                    byte[] ee;
                    if (inStream.available() >= 1) {
                        ee = new byte[1];
                        inStream.read(ee);
                        LogUtils.d(TAG , "status---state="+status+"----e[0]="+ee[0]);
                        dataLength -= 1;
                        flag = ee[0] & 0xFF;
                        status = 5;
                    }

                } catch (IOException e) {
                    status = 0;
                    LogUtils.d(TAG , "status---4----error--IOException--"+e.toString());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * State 5: the sub-flag byte is also counted in the length and subtracted.
     */
    private void initSFlagCode(){
        handlerMap.append(SFLAG_CODE, new IHandler() {
            @Override
            public void handler() {
                try {
                    byte[] ee;
                    if (inStream.available() >= 1) {
                        ee = new byte[1];
                        inStream.read(ee);
                        LogUtils.d(TAG , "status---state="+status+"----e[0]="+ee[0]);
                        dataLength -= 1;
                        sflag = ee[0] & 0xFF;
                        status = 6;
                    }

                } catch (IOException e) {
                    status = 0;
                    LogUtils.d(TAG , "status---5----error--IOException--"+e.toString());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * State 6 waits until the whole body is available before reading it. When the remaining length
     * is zero or less, no read happens and dataBuff keeps the previous frame's body, which is what
     * dealMsg then receives.
     */
    private void initDataCode(){
        handlerMap.append(DATA_CODE, new IHandler() {
            @Override
            public void handler() {
                try {
                    if (dataLength > 0 && inStream.available() >= dataLength) {
                        dataBuff = new byte[dataLength];
                        LogUtils.d(TAG , "status---state="+status+"----dataBuff.length="+dataBuff.length);
                        inStream.read(dataBuff);
                        if (dataBuffBefore != null) {
                            isDataSame = dataBuffBefore.equals(dataBuff);
                        }

                        dataBuffBefore = dataBuff;
                        status = 7;
                    } else if (dataLength <= 0) {
                        status = 7;
                    }

                } catch (IOException e) {
                    status = 0;
                    LogUtils.d(TAG , "status---6----error--IOException--"+e.toString());
                    e.printStackTrace();
                }
            }
        });
    }

    private void initCSCode(){
        handlerMap.append(CS_CODE, new IHandler() {
            @Override
            public void handler() {
                // The checksum byte is read but not compared. The state returns to 0 once the
                // checksum byte has been read, or on an IOException; until then it waits here.
                if (!isDataSame) {
                    try {
                        byte[] ee;
                        if (inStream.available() >= 1) {
                            ee = new byte[1];
                            inStream.read(ee);
                            LogUtils.d(TAG , "status---state="+status+"----e[0]="+ee[0]);
                            // The state is reset before the callback, so the next frame is
                            // searched from the header again.
                            status = 0;
                            // Runs on the reader thread, so a slow callback holds up reading of
                            // the following frame.
                            dealMsgHandler.dealMsg(flag, sflag, dataBuff);
                        }

                    } catch (IOException e) {
                        status = 0;
                        e.printStackTrace();
                        LogUtils.d(TAG , "status---7----error--IOException--"+e.toString());
                    }
                }
            }
        });
    }

    @Override
    public void run() {
        while(true){
            if(!readFlag) break;
            IHandler handler = handlerMap.get(status);
            LogUtils.d(TAG, "run: ------ handler="+handler.toString());
            if(null != handler){
                handler.handler();
            }
        }
    }

    public void start(){
        // Starts the thread created in the constructor; calling this a second time makes
        // Thread.start throw IllegalThreadStateException.
        thread.start();
    }

    public void setReadTimeout(int readTimeout){
        this.readTimeout = readTimeout;
    }

    public int getReadTimeout(){
        return this.readTimeout;
    }

}
