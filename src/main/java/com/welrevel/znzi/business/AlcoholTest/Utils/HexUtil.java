/*
 * Converts between byte arrays and uppercase hex strings, two characters per byte.
 */
package com.welrevel.znzi.business.AlcoholTest.Utils;

public class HexUtil {
    //字节数组转16进制字符串
    public static String byte2hex(byte b[]) {
        if (b == null) {
            throw new IllegalArgumentException("Argument b ( byte array ) is null! ");
        }
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            // Masking with 0xff prevents sign extension, and a single digit gets a leading 0, so
            // -1 becomes "FF" and 10 becomes "0A".
            stmp = Integer.toHexString(b[n] & 0xff);
            if(stmp.length()==1)
                hs = hs + 0 + stmp;
            else{
                hs=hs+stmp;
            }
        }
        return hs.toUpperCase();
    }

    //16进制字符串转字节数组
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        // Upper-casing lets lowercase digits match. An odd length drops the last character, so
        // "0a1f5" gives 0x0A and 0x1F.
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    //16进制转字节
    public static byte charToByte(char c) {
        // Any character outside 0-9 and A-F gives -1.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }
}
