/*
 * Static helpers for the byte-level work of device protocols. They convert bytes to hex text and
 * back in upper, lower and space-separated forms, widen bytes to unsigned ints, merge and pack
 * arrays, compute a wrapping additive checksum, and decode compact floats with a base-ten
 * exponent. The methods keep no state of their own. The only shared data is the hex digit table,
 * filled once in the static initializer and indexed directly by bytes2HexString and
 * bytes2HexStringAddSpace.
 */
package com.dortano.multicriteriasdk.utils;

import java.io.UnsupportedEncodingException;

public class ByteUtil {

    private final static int THREE = 3;
    private final static int TWO = 2;
    private final static int FOUR = 4;
    private final static int TEN = 10;
    public static final String UTF = "UTF-8";
    /**
     * ASCII codes of the uppercase hex digits, indexed by nibble value 0 to 15.
     */
    private static byte[] hex;
    private static final int SPACE = 32;
    private static final int DATA_00001111 = 0x0F;
    private static final int DATA_11111111 = 0xFF;

    static {
        try {
            // UTF-8 is a charset every Java platform must support, so the catch is not expected to
            // run.
            hex = "0123456789ABCDEF".getBytes(UTF);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private ByteUtil() {
    }

    /**
     * Byte数组转字符串
     */
    public static String bytes2HexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        byte[] buf = new byte[bytes.length * 2];
        int index = 0;
        for (int i = 0; i < bytes.length; i++) {
            index = i * 2;
            // bytes[i] >> 4 sign-extends negative bytes, but & 0x0f brings the index back into 0
            // to 15, so (byte) 0xA5 yields 'A' and '5'.
            buf[index] = hex[bytes[i] >> 4 & 0x0f];
            buf[index + 1] = hex[bytes[i] & 0x0f];
        }
        String str = null;
        try {
            str = new String(buf, UTF);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 转换为ASC码
     */
    public static String bytes2ASC(byte[] bytes) {
        StringBuilder strByte = new StringBuilder();
        for (byte indexByte : bytes) {
            strByte.append(byte2Char(indexByte));
        }
        return strByte.toString();
    }

    /**
     * Byte数组转字符串(每个字节后加一个空格0x20)
     */
    public static String bytes2HexStringAddSpace(byte[] bytes) {
        // Three characters per byte, with a trailing space after the last byte too, so {0x01,
        // 0xFF} becomes "01 FF ".
        byte[] buf = new byte[bytes.length * THREE];
        int index = 0;
        for (int i = 0; i < bytes.length; i++) {
            index = i * THREE;
            buf[index] = hex[bytes[i] >> 4 & 0x0f];
            buf[index + 1] = hex[bytes[i] & 0x0f];
            buf[index + 2] = 0x20;
        }
        String str = null;
        try {
            str = new String(buf, UTF);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 16进制字符串转换为byte数组
     *
     * @param hex
     *            16进制字符串
     * @return byte数组
     */
    public static byte[] hexString2Bytes(String hex) {
        // An odd-length string silently ignores its last character. Characters are not validated,
        // and parse folds any character into 0 to 15.
        int len = hex.length() / TWO;
        byte[] result = new byte[len];
        char[] chars = hex.toCharArray();
        for (int i = 0, j = 0; i < len; i++) {
            int p = parse(chars[j++]);
            int q = parse(chars[j++]);
            // For example, "3C" gives p = 3 and q = 12, and (3 << 4) | 12 = 0x3C = 60.
            result[i] = (byte) ((p << FOUR) | q);
        }
        return result;
    }

    private static int parse(char c) {
        // The checks run from 'a' downward so that lowercase letters, uppercase letters and digits
        // each reach their own branch. The mask folds out-of-range characters instead of rejecting
        // them: 'g' gives 16 & 15 = 0.
        if (c >= 'a') {
            return (c - 'a' + TEN) & DATA_00001111;
        }
        if (c >= 'A') {
            return (c - 'A' + TEN) & DATA_00001111;
        }
        return (c - '0') & DATA_00001111;
    }

    /**
     * 合并byte数组
     *
     * @param bt1
     *            数组1
     * @param bt2
     *            数组2
     */
    public static byte[] byteMerger(byte[] bt1, byte[] bt2) {
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }

    /**
     * 字节转int
     */
    public static int byte2Int(byte b) {
        return b & DATA_11111111;
    }

    /**
     * 字节转Char
     */
    public static char byte2Char(byte b) {
        return (char) byte2Int(b);
    }

    /**
     * byte数组转换为大写16进制字符串
     *
     * @param bytes
     *            byte数组
     */
    public static String byte2hex(byte[] bytes) {
        // Same digits as bytesToHexString, but uppercased at the end, so {0x0a} gives "0A".
        String hexStr = "";
        for (int n = 0; n < bytes.length; n++) {
            String stmp = (java.lang.Integer.toHexString(ByteUtil.byteToInt(bytes[n])));
            hexStr += ((stmp.length() == 1) ? ("0" + stmp) : stmp);
        }
        return hexStr.toUpperCase();
    }

    /**
     * 字节转换为int
     *
     * @param b
     *            byte
     */
    public static int byteToInt(byte b) {
        return b & DATA_11111111;
    }

    /**
     * 字节数组转换为16进制
     *
     * @param bytes
     *            字节数组
     * @return 16进制字符串
     */
    public static String bytesToHexString(byte[] bytes) {
        // Lowercase, two digits per byte, no separator. UrionDeviceAdapter matches frame markers
        // such as "fdfdfc" against this form, so changing the case would break that matching.
        String dataStr = "";
        String tmp = "";
        for (int n = 0; n < bytes.length; n++) {
            tmp = (java.lang.Integer.toHexString(bytes[n] & DATA_11111111));
            dataStr += ((tmp.length() == 1) ? ("0" + tmp) : tmp);
        }
        return dataStr;
    }


    /**
     * 字节数组转换为16进制(每个字节后加空格)
     *
     * @param bytes
     *            字节数组
     * @return 16进制字符串
     */
    public static String bytesToLocalHexString(byte[] bytes) {
        // Like bytesToHexString, but every byte, including the last, is followed by a space:
        // {0x0a} gives "0a ".
        String dataStr = "";
        String tmp = "";
        for (int n = 0; n < bytes.length; n++) {
            tmp = (java.lang.Integer.toHexString(bytes[n] & DATA_11111111));
            dataStr += ((tmp.length() == 1) ? ("0" + tmp) : tmp);
            dataStr += " ";
        }
        return dataStr;
    }

    /**
     * 16进制转换为byte数组
     *
     * @param hexStr
     *            String hexStr
     * @return byte数组
     */
    public static byte[] hexStringToBytes(String hexStr) {
        // Null or empty input gives null. Uppercasing first lets charToByte accept lowercase. A
        // non-hex character makes indexOf return -1, and after the OR that turns the whole byte
        // into 0xFF.
        if (hexStr == null || "".equals(hexStr)) {
            return null;
        }
        hexStr = hexStr.toUpperCase();
        int length = hexStr.length() / 2;
        char[] hexChars = hexStr.toCharArray();
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            bytes[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return bytes;

    }

    /**
     * 字符转换为byte
     *
     * @param c
     *            char
     * @return byte
     */
    public static byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);

    }

    /**
     * 合并byte数组
     *
     * @param b
     *            数组
     * @param nextByteVal
     *            追加的字节
     * @return 新数组
     */
    public static byte[] byteMerger(byte[] b, byte nextByteVal) {
        byte[] rb = new byte[b.length + 1];
        System.arraycopy(b, 0, rb, 0, b.length);
        rb[rb.length - 1] = nextByteVal;
        return rb;
    }

    /**
     * 字节取高四位
     *
     * @param b
     *            byte
     * @return int
     */
    public static int getHeight4(byte b) {
        // The high nibble as 0 to 15; for example 0xB7 gives 11, and getLow4 gives 7 for the same
        // byte.
        return byteToInt(b) >> FOUR & DATA_00001111;
    }

    /**
     * 字节取低四位
     *
     * @param b
     *            byte
     * @return int
     */
    public static int getLow4(byte b) {
        return (byteToInt(b)) & DATA_00001111;
    }

    /**
     * 取LenType的Len
     *
     * @param b
     *            int
     * @return int
     */
    public static int getTypeLen(int b) {
        return (b & DATA_00001111);
    }

    /**
     * int转字节数组
     *
     * @param iSource
     *            int
     * @return byte[] 字节数组
     */
    public static byte[] intToByteArray(int iSource) {
        byte[] bLocalArr = new byte[FOUR];
        // Big-endian, so 0x12345678 becomes {0x12, 0x34, 0x56, 0x78}.
        bLocalArr[0] = (byte) (iSource >> 24 & 0xFF);
        bLocalArr[1] = (byte) (iSource >> 16 & 0xFF);
        bLocalArr[2] = (byte) (iSource >> 8 & 0xFF);
        bLocalArr[THREE] = (byte) (iSource & 0xFF);
        return bLocalArr;
    }

    /**
     * 字节转换为8位二进制字符串(高位在前)
     *
     * @param iSource
     *            byte
     * @return 二进制字符串
     */
    public static String byteToBit(byte iSource) {
        // THREE + FOUR is 7, the top bit, so the string is printed most significant bit first:
        // (byte) 0x85 gives "10000101".
        return "" + (byte) ((iSource >> THREE + FOUR) & 0x1) + (byte) ((iSource >> 6) & 0x1)
                + (byte) ((iSource >> 5) & 0x1) + (byte) ((iSource >> FOUR) & 0x1)
                + (byte) ((iSource >> THREE) & 0x1) + (byte) ((iSource >> TWO) & 0x1)
                + (byte) ((iSource >> 1) & 0x1) + (byte) ((iSource >> 0) & 0x1);
    }

    /**
     * checksum校验
     *
     * @param byes
     *            校验码
     * @param offset
     *            偏移量
     * @param len
     *            长度
     * @return byte校验结果
     */
    public static byte checkSum(byte[] byes, int offset, int len) {
        // The sum wraps as a signed byte, that is, modulo 256. For example, {0x01, 0xFF, 0x02}
        // gives 1 + (-1) + 2 = 2. offset + len must not exceed the array length.
        byte check = 0;
        for (int i = offset; i < offset + len; i++) {
            check += byes[i];
        }
        return check;
    }


    /**
     * int to hex
     */
    public static String intToHex(int value){
        // Pads only up to two digits. Values above 0xFF give longer strings, and negative values
        // give eight digits, for example -1 gives "ffffffff".
        String hex = Integer.toHexString(value);
        if (hex.length() == 1) {
            hex = "0" + hex;
        }
        return hex;
    }

    /**
     * 利用两个uint8合成一个uint16
     * 因为 java 没有unsigned 类型, 所以高位byte高位取值的时候需要左移8位
     * @param low  低位 byte
     * @param height  高位 byte
     */
    public static int unsignedBytesToInt(byte low, byte height) {
        // Little-endian: low = 0x34 and height = 0x12 give 0x1234 = 4660.
        return unsignedByteToInt(low) + (unsignedByteToInt(height) << 8);
    }

    /**
     * 利用四个uint8合成一个uint32
     * @param b4 the lowest byte
     * @param b1 the highest byte
     */
    public static int unsignedBytesToInt(byte b4, byte b3, byte b2, byte b1) {
        // b1 lands in bits 24 to 31, so a b1 of 0x80 or above yields a negative int.
        return unsignedByteToInt(b4) + (unsignedByteToInt(b3) << 8) + (unsignedByteToInt(b2) << 16) + (unsignedByteToInt(b1) << 24);
    }

    /**
     * 获取int型, 为了配合{@code bytesToFloat()} 方法
     * @param b byte
     */
    public static int unsignedByteToInt(byte b) {
        return b & 0xFF;
    }
    /**
     * 将指定位数的无符号值按最高位符号转换为有符号值
     * @param result 无符号值
     * @param bit 位数
     */
    public static int unsignedToSigned(int result, int bit) {
        // Reads a bit-wide value as two's complement. With bit = 12 and result = 0xFFE, sign is
        // 0x800, 0xFFE & 0x7FF = 0x7FE, and 0x800 - 0x7FE = 2, giving -2. A value without the sign
        // bit is returned unchanged.
        int sign = 0x01 <<(bit-1);
        if (!(0 == (result & sign))){
            result = sign - ((result & (sign - 1)));
            result = (-1) * result;
        }
        return result;
    }


    public static float bytesToFloat(byte b1, byte b2) {
        // A 12-bit signed mantissa, taken from b1 and the low nibble of b2, is multiplied by 10 to
        // the power of a 4-bit signed exponent taken from b2's high nibble. For example, b1 = 0x72
        // and b2 = 0xF1 give mantissa 0x172 = 370 and exponent -1, so the result is 37.0.
        return (float) (unsignedToSigned(unsignedByteToInt(b1) + ((unsignedByteToInt(b2) & 0xF) << 8), 12)*Math.pow(10, unsignedToSigned(unsignedByteToInt(b2) >> 4, 4)));
    }

    public static float bytesToFloat(byte b1, byte b2, byte b3, byte b4) {
        // A 24-bit signed little-endian mantissa from b1 to b3 is multiplied by 10 to the power of
        // b4, which is used directly as a signed byte. For example, mantissa 1234 with b4 = (byte)
        // 0xFE, which is -2, gives 12.34.
        return (float) (unsignedToSigned(unsignedByteToInt(b1) + (unsignedByteToInt(b2) << 8) + (unsignedByteToInt(b3) << 16), 24)* Math.pow(10, b4));
    }
}
