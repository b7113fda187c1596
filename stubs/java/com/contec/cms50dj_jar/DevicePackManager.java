// Stand-in for the Contec CMS50D-J oximeter jar (not served): parses one reply of the oximeter. Reply frame chosen by this stand-in: 0x7D, reply type,
// payload..., checksum (low byte of the sum of the preceding bytes). arrangeMessage returns the type:
// 1 device number received, 2 clock set, 3 clock not set, 5 all records sent, 6 records (payload: 8-byte
// records), 7 records failed, 8 pedometer set; 0 for anything else or a bad frame.
package com.contec.cms50dj_jar;

public class DevicePackManager {
    private final DeviceData50DJ_Jar mData = new DeviceData50DJ_Jar();

    public int arrangeMessage(byte[] buf, int len) {
        if (buf == null || len < 3 || len > buf.length || buf[0] != DeviceCommand.HEAD) return 0;
        int sum = 0;
        for (int i = 0; i < len - 1; i++) sum += buf[i] & 0xFF;
        if ((byte) sum != buf[len - 1]) return 0;
        int type = buf[1];
        if (type == 6) {
            for (int i = 2; i + 8 <= len - 1; i += 8) {
                byte[] record = new byte[8];
                System.arraycopy(buf, i, record, 0, 8);
                mData.getmSp02DataList().add(record);
            }
        }
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
                return type;
            default:
                return 0;
        }
    }

    public DeviceData50DJ_Jar getDeviceData50dj() {
        return mData;
    }
}
