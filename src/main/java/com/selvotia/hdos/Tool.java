/*
 * Holds byte helpers for reader packets and a lookup from nation code to name. getNation indexes a
 * fixed table, bytesCopy slices an array, and hex2byte parses hex text into bytes.
 */
package com.selvotia.hdos;

/**
 * 身份证读卡报文用到的字节工具和民族代码表。
 */
public class Tool {

    /**
     * 民族代码（GB/T 3304，01-56）对应的名称，下标即代码
     */
    private static final String[] NATIONS = {"", "汉", "蒙古", "回", "藏", "维吾尔", "苗", "彝", "壮", "布依",
            "朝鲜", "满", "侗", "瑶", "白", "土家", "哈尼", "哈萨克", "傣", "黎", "傈僳", "佤", "畲", "高山", "拉祜",
            "水", "东乡", "纳西", "景颇", "柯尔克孜", "土", "达斡尔", "仫佬", "羌", "布朗", "撒拉", "毛南", "仡佬",
            "锡伯", "阿昌", "普米", "塔吉克", "怒", "乌孜别克", "俄罗斯", "鄂温克", "德昂", "保安", "裕固", "京",
            "塔塔尔", "独龙", "鄂伦春", "赫哲", "门巴", "珞巴", "基诺"};

    public static String getNation(int code) {
        // Index 0 holds the empty string and is excluded by code > 0, so 0 and negatives fall
        // through to "其他".
        if (code > 0 && code < NATIONS.length) {
            return NATIONS[code];
        }
        // Code 98 lies past the table and has its own name; every other unknown code gets "其他".
        if (code == 98) {
            return "外国血统中国籍人士";
        }
        return "其他";
    }

    /**
     * 复制 src 中从 offset 起的 length 个字节
     */
    public static byte[] bytesCopy(byte[] src, int offset, int length) {
        byte[] out = new byte[length];
        System.arraycopy(src, offset, out, 0, length);
        return out;
    }

    /**
     * 十六进制文本转字节（忽略空格）
     */
    public static byte[] hex2byte(String hex) {
        String clean = hex.replace(" ", "");
        // Integer division drops an odd trailing digit, e.g. "0A1" gives one byte 0x0A.
        byte[] out = new byte[clean.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Each pair of digits becomes one byte; "FF" parses to 255 and the cast stores it as
            // -1.
            out[i] = (byte) Integer.parseInt(clean.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }
}
