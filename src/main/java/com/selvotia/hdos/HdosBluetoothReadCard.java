/*
 * Reads an identity card's fields over a Bluetooth socket. A caller connects (or marks the socket
 * connected), then calls one of the two read methods, which write a fixed command frame and pass
 * the reply to readData. readData checks the reply's length, status byte and nested length fields,
 * slices out a text block, a photo block and optionally a fingerprint block, and decodes the text
 * into fixed-position fields. The parsed results stay in instance fields that the getters return.
 * The read methods return 0 for success and 1 for failure, and separate helpers reorder an
 * unpacked image buffer and turn RGB bytes into packed color ints.
 */
package com.selvotia.hdos;

import android.bluetooth.BluetoothSocket;

import com.selvotia.huada.publiciddevice.publicSecurityIDCardLib;
import com.dortano.multicriteriasdk.utils.ByteUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class HdosBluetoothReadCard {
    private BluetoothSocket socket;
    /**
     * Only rotatePic writes here, and it copies 38556 bytes, so the last 306 bytes of this array
     * keep their initial zeros.
     */
    private byte[] BmpfileData = new byte[38862];
    private byte[] FingerPrint = new byte[1024];
    /**
     * These initial arrays are placeholders: a successful readData replaces each field with a new
     * array whose size comes from the decoded text, not from these lengths.
     */
    private byte[] IDNo = new byte[36];
    private byte[] Wlt = new byte[1024];
    private byte[] address = new byte[70];
    private byte[] birth = new byte[16];
    private byte[] department = new byte[30];
    /**
     * Set as a side effect of getDataLength and read again later in readData to size the data and
     * checksum slices, so it must be set from the current reply before those slices are taken.
     */
    private int dwLength = 0;
    private byte[] effectDate = new byte[16];
    private byte[] expireDate = new byte[16];
    private publicSecurityIDCardLib idCardLib;
    /**
     * Gates both read methods; it becomes true through connect() or setConnect(true) and is
     * cleared by close() even when closing the socket throws.
     */
    private boolean isConnect = false;
    private byte[] name = new byte[30];
    private byte[] nation = new byte[4];
    private byte[] sex = new byte[2];

    public void setConnect(boolean isConnect) {
        this.isConnect = isConnect;
    }

    public HdosBluetoothReadCard(BluetoothSocket socket) {
        this.socket = socket;
    }

    /**
     * Takes the two bytes at offsets 4 and 5 as a little-endian count: for 0x10 then 0x05 they are
     * swapped to "0510" and parsed to 1296.
     */
    private int getDataLength(byte[] data) {
        byte[] dl = Tool.bytesCopy(data, 4, 2);
        byte[] bs = new byte[dl.length];
        bs[0] = dl[1];
        bs[1] = dl[0];
        this.dwLength = Integer.parseInt(BTool.bytes2Hex(bs), 16);
        return this.dwLength;
    }

    /**
     * Unlike the fingerprint variant, this lets IOException from the socket streams propagate. The
     * 2048-byte buffer caps the reply at 2048 bytes, and longer replies are rejected by readData.
     */
    public int ID_ReadBaseMsg() throws IOException {
        if (!this.isConnect) {
            return 1;
        }
        BluetoothSocket bluetoothSocket = this.socket;
        if (bluetoothSocket != null) {
            OutputStream outputStream = bluetoothSocket.getOutputStream();
            outputStream.write(ByteUtil.hexString2Bytes("FAFBFCFD04000105BB"));
            outputStream.flush();
            InputStream inputStream = this.socket.getInputStream();
            byte[] totalBytes = new byte[2048];
            if (1 == readData(totalBytes, inputStream, 0)) {
                return 1;
            }
            return 0;
        }
        return 1;
    }

    /**
     * The 4096-byte buffer leaves room for the fingerprint block, and flag 1 tells readData to
     * expect a third length field.
     */
    public int ID_ReadBaseMsg_FP() {
        try {
            if (!this.isConnect) {
                return 1;
            }
            BluetoothSocket bluetoothSocket = this.socket;
            if (bluetoothSocket != null) {
                OutputStream outputStream = bluetoothSocket.getOutputStream();
                outputStream.write(new byte[]{-6, -5, -4, -3, 0, 4, 3, 0, -69});
                outputStream.flush();
                InputStream inputStream = this.socket.getInputStream();
                byte[] totalBytes = new byte[4096];
                if (1 == readData(totalBytes, inputStream, 1)) {
                    return 1;
                }
                return 0;
            }
            return 1;
        } catch (IOException e) {
            e.printStackTrace();
            return 1;
        }
    }

    private int readData(byte[] totalBytes, InputStream inputStream, int hasFingerPrint) throws IOException {
        byte[] bytes = new byte[1024];
        // The first chunk must contain at least the six header bytes, because getDataLength reads
        // offsets 4 and 5 of it.
        int size = inputStream.read(bytes, 0, Math.min(bytes.length, totalBytes.length));
        if (size <= 0) {
            return 1;
        }
        System.arraycopy(bytes, 0, totalBytes, 0, size);
        int dataLength = getDataLength(bytes);
        int start = size;
        // The whole frame is the declared count plus five bytes, so a count of 1296 means reading
        // until 1301 bytes have arrived.
        int dataLength2 = dataLength + 5;
        if (dataLength < 11 || dataLength2 > totalBytes.length) {
            return 1;
        }
        while (start < dataLength2) {
            // Each read is limited to the space left in totalBytes, so a stream that sends more
            // than the frame cannot overrun the buffer.
            int temp = inputStream.read(bytes, 0, Math.min(bytes.length, totalBytes.length - start));
            if (temp <= 0) {
                return 1;
            }
            System.arraycopy(bytes, 0, totalBytes, start, temp);
            start += temp;
        }
        byte[] singleByte = Tool.bytesCopy(totalBytes, 6, 1);
        // Byte 6 is a status byte, and any nonzero value aborts the parse.
        if (singleByte[0] != 0) {
            return 1;
        }
        System.out.println(totalBytes.length);
        byte[] data = Tool.bytesCopy(totalBytes, 7, this.dwLength - 4);
        byte[] checkRange = Tool.bytesCopy(totalBytes, 4, this.dwLength - 1);
        byte[] oringin = Tool.bytesCopy(totalBytes, totalBytes.length - 2, 1);
        int num1 = 0;
        for (byte b : checkRange) {
            num1 ^= b;
        }
        // A checksum mismatch here only skips the log line, and parsing continues.
        if (num1 == oringin[0]) {
            System.out.println("data域校验成功");
        }
        // The inner length is read big-endian from data bytes 5 and 6, with no swap, unlike the
        // outer length.
        int length = Integer.parseInt(BTool.bytes2Hex(data, 5, 2), 16);
        if (length < 4 || length + 6 > data.length) {
            return 1;
        }
        byte[] dataBody = Tool.bytesCopy(data, 5, length + 1);
        byte[] bxor2 = Tool.bytesCopy(data, data.length - 1, 1);
        int num2 = 0;
        for (byte b : dataBody) {
            num2 ^= b;
        }
        if (bxor2[0] == num2) {
            System.out.println("data域中的值校验成功");
        }
        byte[] contentData = Tool.bytesCopy(data, 10, length - 4);
        // The content starts with two-byte big-endian lengths for text and photo, plus a third for
        // the fingerprint when requested, so it needs at least 4 or 6 bytes.
        if (contentData.length < (hasFingerPrint == 1 ? 6 : 4)) {
            return 1;
        }
        int wenzi = Integer.parseInt(BTool.bytes2Hex(contentData, 0, 2), 16);
        int zhaopian = Integer.parseInt(BTool.bytes2Hex(contentData, 2, 2), 16);
        int zhiwen = 0;
        int offset = 0 + 4;
        if (hasFingerPrint == 1) {
            zhiwen = Integer.parseInt(BTool.bytes2Hex(contentData, offset, 2), 16);
            offset += 2;
        }
        // Example: text 256, photo 1024, no fingerprint, so offset is 4, text spans 4..260 and
        // photo 260..1284, and contentData must hold at least 1284 bytes.
        if (wenzi + zhaopian + zhiwen > contentData.length - offset) {
            return 1;
        }
        byte[] text = Tool.bytesCopy(contentData, offset, wenzi);
        int offset3 = offset + wenzi;
        byte[] pic = Tool.bytesCopy(contentData, offset3, zhaopian);
        byte[] finger = null;
        if (hasFingerPrint == 1) {
            finger = Tool.bytesCopy(contentData, offset3 + zhaopian, zhiwen);
        }
        try {
            // The text is decoded as UTF-16LE, then re-encoded as UTF-8 and decoded again with the
            // platform default charset.
            String info = new String(new String(text, "UTF-16LE").getBytes("UTF-8"));
            if (info.length() < 128) {
                return 1;
            }
            // Fields are cut by fixed character positions, and each is stored as the "Unicode"
            // (UTF-16 with byte-order mark) encoding of its substring. A non-numeric nation code
            // throws NumberFormatException out of this method after name and sex are already
            // replaced.
            this.name = info.substring(0, 15).getBytes("Unicode");
            // Only "1" maps to 男, and any other character gives 女.
            if (info.substring(15, 16).equals("1")) {
                this.sex = "男".getBytes("Unicode");
            } else {
                this.sex = "女".getBytes("Unicode");
            }
            this.nation = Tool.getNation(Integer.parseInt(info.substring(16, 18))).getBytes("Unicode");
            this.birth = info.substring(18, 26).getBytes("Unicode");
            this.address = info.substring(26, 61).getBytes("Unicode");
            this.IDNo = info.substring(61, 79).getBytes("Unicode");
            this.department = info.substring(79, 94).getBytes("Unicode");
            this.effectDate = info.substring(94, 102).getBytes("Unicode");
            this.expireDate = info.substring(102, 128).getBytes("Unicode");
            this.Wlt = pic;
            if (hasFingerPrint == 1) {
                this.FingerPrint = finger;
            }
            return 0;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return 1;
        }
    }

    private void rotatePic(byte[] wlt1025, String unPack) {
        // The pixel loops swap pairs i and 38555 - i for i below 19278, so the first loop touches
        // exactly indices 0..38555, the range that is then copied out.
        byte[] jpg = idCardLib.HdosIdUnpackRelease(unPack, wlt1025, new byte[41000]);
        if (jpg != null) {
            // reverse the whole pixel buffer
            for (int i = 0; i < 19278; i++) {
                byte tmp = jpg[i];
                jpg[i] = jpg[38555 - i];
                jpg[38555 - i] = tmp;
            }
            // mirror each 306-byte row horizontally
            for (int j = 0; j < 126; j++) {
                for (int k = 0; k < 153; k++) {
                    byte tmp = jpg[(j * 102 * 3) + k];
                    // Row j starts at j * 306, and swapping k with 305 - k for k below 153 covers
                    // the whole row across 126 rows.
                    jpg[(j * 102 * 3) + k] = jpg[(j * 102 * 3) + 305 - k];
                    jpg[(j * 102 * 3) + 305 - k] = tmp;
                }
            }
            System.arraycopy(jpg, 0, BmpfileData, 0, 38556);
        }
    }

    public byte[] getName() {
        return this.name;
    }

    public byte[] getSex() {
        return this.sex;
    }

    public byte[] getNation() {
        return this.nation;
    }

    public byte[] getBirth() {
        return this.birth;
    }

    public byte[] getAddress() {
        return this.address;
    }

    public byte[] getIDNo() {
        return this.IDNo;
    }

    public byte[] getDepartment() {
        return this.department;
    }

    public byte[] getEffectDate() {
        return this.effectDate;
    }

    public byte[] getExpireDate() {
        return this.expireDate;
    }

    public byte[] getBmpfileData() {
        return this.BmpfileData;
    }

    public byte[] getFingerPrint() {
        return this.FingerPrint;
    }

    public byte[] getWlt() {
        return this.Wlt;
    }

    public void connect() throws IOException {
        if (this.socket != null) {
            // isConnect becomes true only when connect() returns without throwing. With a null
            // socket, nothing changes.
            this.socket.connect();
            this.isConnect = true;
        }
    }

    public void close() {
        try {
            if (this.socket != null) {
                this.socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.isConnect = false;
    }

    public boolean isConnect() {
        return this.isConnect;
    }

    /**
     * Packs each RGB triplet into an opaque ARGB int, for example 0x12, 0x34, 0x56 gives
     * 0xFF123456. The masks drop the sign-extended bits of negative bytes. Empty input returns
     * null.
     */
    public int[] convertByteToColor(byte[] data) {
        int size = data.length;
        if (size == 0) {
            return null;
        }
        boolean hasA = size % 3 != 0;
        int[] color = new int[((size / 3) + (hasA ? 1 : 0))];
        // When the length is not a multiple of three, the trailing one or two bytes are ignored
        // and the extra last slot is set to opaque black.
        if (hasA) {
            for (int i = 0; i < color.length - 1; i++) {
                color[i] = (data[(i * 3) + 2] & 0xff) | (16711680 & (data[i * 3] << 16)) | (65280 & (data[(i * 3) + 1] << 8)) | -16777216;
            }
            color[color.length - 1] = -16777216;
        } else {
            int i = 0;
            while (i < color.length) {
                try {
                    color[i] = (data[(i * 3) + 2] & 0xff) | (16711680 & (data[i * 3] << 16)) | (65280 & (data[(i * 3) + 1] << 8)) | -16777216;
                    i++;
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
        return color;
    }
}
