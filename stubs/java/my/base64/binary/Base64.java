// Stand-in for my.base64.binary.Base64 (not served): standard Base64 (RFC 2045 alphabet).
package my.base64.binary;

public class Base64 {
    /** Decodes Base64 text; line breaks and other whitespace are skipped. */
    public static byte[] decodeBase64(String base64) {
        if (base64 == null) return null;
        return android.util.Base64.decode(base64, android.util.Base64.DEFAULT);
    }

    /** Encodes as one line of Base64 text (no line breaks). */
    public static String encodeBase64String(byte[] data) {
        if (data == null) return null;
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
