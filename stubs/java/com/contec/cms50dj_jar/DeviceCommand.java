// Stand-in for the Contec CMS50D-J oximeter jar (not served): the commands sent to the oximeter. Frames chosen by this stand-in:
// 0x7D, command byte, payload..., then the low byte of the sum of the preceding bytes.
package com.contec.cms50dj_jar;

import java.util.Calendar;

public class DeviceCommand {
    static final byte HEAD = 0x7D;
    static final byte CMD_CONFIRM = 0x01;
    static final byte CMD_SET_TIME = 0x02;
    static final byte CMD_GET_DATA = 0x03;
    static final byte CMD_UPLOAD_OK = 0x04;

    static byte[] frame(byte cmd, byte... payload) {
        byte[] f = new byte[payload.length + 3];
        f[0] = HEAD;
        f[1] = cmd;
        System.arraycopy(payload, 0, f, 2, payload.length);
        int sum = 0;
        for (int i = 0; i < f.length - 1; i++) sum += f[i] & 0xFF;
        f[f.length - 1] = (byte) sum;
        return f;
    }

    /** Asks the device for its number. */
    public static byte[] deviceConfirmCommand() {
        return frame(CMD_CONFIRM);
    }

    /** Sets the device clock to now (year-2000, month, day, hour, minute, second). */
    public static byte[] correctionDateTime() {
        Calendar c = Calendar.getInstance();
        return frame(CMD_SET_TIME, (byte) (c.get(Calendar.YEAR) - 2000), (byte) (c.get(Calendar.MONTH) + 1),
                (byte) c.get(Calendar.DAY_OF_MONTH), (byte) c.get(Calendar.HOUR_OF_DAY), (byte) c.get(Calendar.MINUTE),
                (byte) c.get(Calendar.SECOND));
    }

    /** Asks for the stored SpO2 records. */
    public static byte[] getDataFromDevice() {
        return frame(CMD_GET_DATA);
    }

    /** Confirms that the records arrived. */
    public static byte[] dataUploadSuccessCommand() {
        return frame(CMD_UPLOAD_OK);
    }
}
