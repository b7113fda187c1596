package com.selvotia.hdos;

import java.nio.charset.StandardCharsets;

/**
 * Synthetic ID-card reader replies (made-up person, no real card data): the reader's frame is a
 * header, a little-endian length at bytes 4-5, status 0 at byte 6, then the data field whose
 * content holds the text (UTF-16LE, 128 characters), photo and fingerprint lengths and bytes.
 */
public final class IdCardFrames {

    private IdCardFrames() {
    }

    /** The 128-character text record: name, sex, nation, birth, address, number, issuer, validity. */
    public static String record() {
        return pad("TEST PERSON", 15) + "1" + "01" + "19900101" + pad("TEST ROAD 1, TEST CITY", 35)
                + "TEST00000000000001" + pad("TEST OFFICE", 15) + "20200101" + pad("20300101", 26);
    }

    public static byte[] baseMessage(String record) {
        return frame(record, new byte[0], null);
    }

    public static byte[] withFingerprint(String record, byte[] fingerprint) {
        return frame(record, new byte[0], fingerprint);
    }

    private static byte[] frame(String record, byte[] photo, byte[] fingerprint) {
        byte[] text = record.getBytes(StandardCharsets.UTF_16LE);
        int lengths = fingerprint == null ? 4 : 6;
        int contentLength = lengths + text.length + photo.length + (fingerprint == null ? 0 : fingerprint.length);
        byte[] data = new byte[10 + contentLength + 1];
        int length = contentLength + 4;
        data[5] = (byte) (length >> 8);
        data[6] = (byte) length;
        int at = 10;
        at = put16(data, at, text.length);
        at = put16(data, at, photo.length);
        if (fingerprint != null) {
            at = put16(data, at, fingerprint.length);
        }
        System.arraycopy(text, 0, data, at, text.length);
        System.arraycopy(photo, 0, data, at + text.length, photo.length);
        if (fingerprint != null) {
            System.arraycopy(fingerprint, 0, data, at + text.length + photo.length, fingerprint.length);
        }
        int dwLength = data.length + 4;
        byte[] frame = new byte[dwLength + 5];
        frame[0] = (byte) 0xAA;
        frame[1] = (byte) 0xAA;
        frame[2] = (byte) 0xAA;
        frame[3] = (byte) 0x96;
        frame[4] = (byte) dwLength;
        frame[5] = (byte) (dwLength >> 8);
        System.arraycopy(data, 0, frame, 7, data.length);
        return frame;
    }

    private static int put16(byte[] out, int at, int value) {
        out[at] = (byte) (value >> 8);
        out[at + 1] = (byte) value;
        return at + 2;
    }

    private static String pad(String s, int width) {
        StringBuilder sb = new StringBuilder(s);
        while (sb.length() < width) {
            sb.append(' ');
        }
        return sb.toString();
    }
}
