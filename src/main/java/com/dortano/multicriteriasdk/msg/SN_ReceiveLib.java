/*
 * Rebuilds framed messages from a byte stream fed one byte at a time and hands each complete,
 * checksum-valid frame to the handler it was built with. A frame is two fixed sync bytes, a length
 * byte, the remaining body bytes and one checksum byte. parseByte walks these with a state machine
 * held in instance fields, so one instance must get the bytes of a single stream in arrival order.
 * The static helpers turn a high/low byte pair into an integer, a scaled float or fixed-decimal
 * text.
 */
package com.dortano.multicriteriasdk.msg;

import com.dortano.multicriteriasdk.blebooth.DefaultDeviceAdapter;
import com.dortano.multicriteriasdk.bluebooth.BaseBoothMsgTool;
import com.dortano.multicriteriasdk.utils.ByteUtil;

import java.text.DecimalFormat;

public class SN_ReceiveLib{
    private final String TAG = "SN_ReceiveLib";
    /* 协议相应定义 */
    private enum ParseState {
        SYN_FE,
        SYN_VR,
        LEN,
        PBODY,
        CHKSUM
    }
    private DefaultDeviceAdapter defaultDeviceAdapter;
    private BaseBoothMsgTool baseBoothMsgTool;
    private ParseState psta = ParseState.SYN_FE;
    /**
     * Holds the length byte at index 0 followed by the body; it is allocated fresh for each frame
     * at exactly the declared length.
     */
    private byte[] cmdparse;
    private int cmdcnt = 0;
    private final byte[] startByte = new byte[2];
    /**
     * Each constructor sets exactly one of the two handlers; receiveCmdParser tries the adapter
     * first, then the tool.
     */
    public SN_ReceiveLib(DefaultDeviceAdapter defaultDeviceAdapter){
        this.defaultDeviceAdapter = defaultDeviceAdapter;
    }
    public SN_ReceiveLib(BaseBoothMsgTool baseBoothMsgTool){
        this.baseBoothMsgTool = baseBoothMsgTool;
    }
    
    public void receiveParseByte(byte receiebyte, boolean cmdcheck) {
        parseByte(receiebyte, cmdcheck);
    }

    /**
     * Checksum checking is on by default; the two-argument overload lets a caller turn it off.
     */
    public void receiveParseByte(byte receiebyte){
        parseByte(receiebyte, true);
    }
    
    public void parseByte(byte receiebyte, boolean cmdcheck) {
        switch (psta) {
            case SYN_FE: 
                if (receiebyte == (byte)0x53)
                {
                    startByte[0] = receiebyte;
                    psta = ParseState.SYN_VR;
                }
                break;
                
            case SYN_VR:	
                if (receiebyte == (byte)0x4E)
                {
                    startByte[1] = receiebyte;
                    psta = ParseState.LEN;
                }
                else
                {
                    psta = ParseState.SYN_FE;
                }
                break;
                
            // The length byte is signed, so values 0x80 and up read as negative and, like 0 to 3,
            // send the parser back to hunting for sync; accepted lengths are 4 to 127. The length
            // counts itself: for a length of 5, index 0 holds the 5 and four body bytes follow.
            case LEN: 
                if(receiebyte< 4)
                {
                    psta = ParseState.SYN_FE;
                } 
                else 
                {
                    cmdparse = new byte[(receiebyte & 0xFF)];
                    cmdcnt = 0;
                    cmdparse[cmdcnt++] = receiebyte;
                    psta = ParseState.PBODY;
                }
                break;
                
            case PBODY:	
                cmdparse[cmdcnt++] = receiebyte;
                // Keeps storing until cmdcnt reaches the declared length (for a length of 5, five
                // bytes in all), then expects the checksum byte.
                if(cmdcnt >= cmdparse[0]){
                    psta = ParseState.CHKSUM;
                }
                break;
                
            case CHKSUM: //检查必须放在最后，才能保证receiveCmdParser()调用时缓冲区数据的准确性,以及调用前psta的状态为"FE"
                psta = ParseState.SYN_FE; 
                // The checksum covers the length byte and body, cmdparse[0..cmdcnt), but not the
                // sync bytes. The rebuilt data array is the whole frame as received: sync bytes,
                // length, body and checksum.
                if(!cmdcheck || (receiebyte ==ByteUtil.checkSum(cmdparse,0,cmdcnt))){
                    byte[] check = {receiebyte};
                    byte[] data = ByteUtil.byteMerger(ByteUtil.byteMerger(startByte,cmdparse),check);
                    receiveCmdParser(cmdparse, cmdcnt, data);
                }
                break;
            default:
                break;
        }
    }

    private void receiveCmdParser(byte[] bytes,int cmdcnt,byte[] data){
        // Checks again that the stored byte count matches the length byte; on a mismatch nothing
        // is delivered.
        if((byte)cmdcnt!=bytes[0]){
            return;
        }
        cmdparse = null;
        if (defaultDeviceAdapter!=null){
            defaultDeviceAdapter.processReceivedCommand(bytes,data);
        }else if (baseBoothMsgTool!=null){
            baseBoothMsgTool.processReceivedCommand(bytes,data);
        }
    }

    /**
     * int转换方法
     */
    public static int getIntResult(int heigth,int low){
        // Combines a high and a low byte into one value: 0x01 and 0x2C give 300, which
        // getFloatResult turns into 30.0 and getFloat100Result into 3.0. low is expected in 0..255
        // (a byte masked with 0xFF); a sign-extended negative byte would be subtracted.
        return Math.round((heigth<<8)+low);
    }

    /**
     *  结果由高低位合成, 并除以十
     */
    public static float getFloatResult(int heigth,int low){
        return Math.round((heigth<<8)+low)/10.0f;
    }
    /**
     *  结果由高低位合成, 并除以一百
     */
    public static float getFloat100Result(int heigth,int low){
        return (float)( Math.round((heigth<<8)+low))/100.0f;
    }

    public static String getFloatResultByDigit(int heigth,int low,int digit){
        // digit sets the decimal places: 300 with digit 2 gives "3.00", digit 0 returns the plain
        // integer, and any value other than 0 to 3 falls back to one decimal. DecimalFormat uses
        // the default locale, so the decimal separator may not be a dot.
        int resultInt = Math.round((heigth<<8)+low);
        String result = "";
        int bitResult = 0;
        DecimalFormat df = null;
        switch (digit){
            case 3:
                bitResult = 1000;
                df = new DecimalFormat("0.000");
                break;
            case 2:
                bitResult = 100;
                df = new DecimalFormat("0.00");
                break;
            case 1:
                bitResult = 10;
                df = new DecimalFormat("0.0");
                break;
            case 0:
                result = String.valueOf(resultInt);
                return result;
            default:
                df = new DecimalFormat("0.0");
                bitResult = 10;
        }
        result = df.format((double) resultInt / bitResult);
        return result;
    }
}
