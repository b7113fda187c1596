/*
 * Drives HdosBluetoothReadCard against a Robolectric RFCOMM socket. A read before connect fails
 * with 1; after connect, replies fed into the socket's input are parsed and the request written to
 * its output is checked. A later error reply, and a read after close, each return 1 while the
 * fields from the last good read stay.
 */
package com.selvotia.hdos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import com.dortano.multicriteriasdk.utils.ByteUtil;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The ID-card reader over an open Bluetooth serial socket (Robolectric's socket is the reader):
 * a read with fingerprint fills the card fields; a reply with an error status or no connection
 * reads nothing and keeps the last card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HdosBluetoothReadCardTest {

    @Test
    public void readsCardWithFingerprintAndKeepsItOnAFailedRead() throws Exception {
        // 00001101-0000-1000-8000-00805F9B34FB is the standard Serial Port Profile UUID; the
        // shadow socket needs no real peer.
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:00:04:01")
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        HdosBluetoothReadCard reader = new HdosBluetoothReadCard(socket);
        assertEquals(1, reader.ID_ReadBaseMsg_FP());
        reader.connect();

        byte[] fingerprint = {1, 2, 3, 4, 5, 6, 7, 8};
        // The reply is queued and flushed before the read so it already waits in the input stream
        // when the reader asks.
        shadowOf(socket).getInputStreamFeeder().write(IdCardFrames.withFingerprint(IdCardFrames.record(), fingerprint));
        shadowOf(socket).getInputStreamFeeder().flush();
        assertEquals(0, reader.ID_ReadBaseMsg_FP());

        // Exactly nine bytes went out, the reader's request, compared as hex.
        byte[] asked = new byte[9];
        assertEquals(9, shadowOf(socket).getOutputStreamSink().read(asked));
        assertEquals("FAFBFCFD00040300BB", ByteUtil.bytes2HexString(asked));
        assertEquals("TEST PERSON", new String(reader.getName(), "Unicode").trim());
        // The record stores sex code "1" and nation code "01"; the reader returns them as these
        // characters, not as the codes.
        assertEquals("男", new String(reader.getSex(), "Unicode"));
        assertEquals("汉", new String(reader.getNation(), "Unicode"));
        assertEquals("19900101", new String(reader.getBirth(), "Unicode"));
        assertEquals("TEST ROAD 1, TEST CITY", new String(reader.getAddress(), "Unicode").trim());
        assertEquals("TEST00000000000001", new String(reader.getIDNo(), "Unicode"));
        assertEquals("TEST OFFICE", new String(reader.getDepartment(), "Unicode").trim());
        assertEquals("20200101", new String(reader.getEffectDate(), "Unicode"));
        assertEquals("20300101", new String(reader.getExpireDate(), "Unicode").trim());
        assertArrayEquals(fingerprint, reader.getFingerPrint());

        // the reader answers with an error status (no card): nothing is read, the last card stays
        byte[] noCard = IdCardFrames.withFingerprint(IdCardFrames.record().replace("TEST PERSON", "OTHER NAME "), fingerprint);
        // A nonzero status replaces byte 6; though the payload now carries another name, the read
        // returns 1 and the earlier name remains.
        noCard[6] = 0x41;
        shadowOf(socket).getInputStreamFeeder().write(noCard);
        shadowOf(socket).getInputStreamFeeder().flush();
        assertEquals(1, reader.ID_ReadBaseMsg_FP());
        assertEquals("TEST PERSON", new String(reader.getName(), "Unicode").trim());

        reader.close();
        // Once closed, the plain read without fingerprint returns 1 as well.
        assertEquals(1, reader.ID_ReadBaseMsg());
    }
}
