/*
 * Wraps a byte array that no method lets anyone change. Both factories hand the constructor a
 * fresh array, toByteArray returns a copy, and equals and hashCode compare contents. Two instances
 * with the same bytes are therefore equal and hash alike.
 */
package com.dortano.multicriteriasdk.google.protobuf;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * 不可变的字节串（protobuf 的 bytes 字段）。
 */
public final class ByteString {

    /**
     * A shared zero-length instance. It can be shared because no method exposes or changes its
     * array.
     */
    public static final ByteString EMPTY = new ByteString(new byte[0]);

    private final byte[] bytes;

    private ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteString copyFrom(byte[] bytes) {
        // Cloning keeps later changes to the caller's array from reaching this instance. A null
        // array throws NullPointerException.
        return new ByteString(bytes.clone());
    }

    public static ByteString copyFrom(String text, String charsetName) throws UnsupportedEncodingException {
        // getBytes already returns a new array, so no clone is taken. An unknown charset name
        // throws UnsupportedEncodingException.
        return new ByteString(text.getBytes(charsetName));
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteString && Arrays.equals(bytes, ((ByteString) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
