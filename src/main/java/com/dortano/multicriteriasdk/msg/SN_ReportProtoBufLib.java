/*
 * Builds the frames sent back to the peer whose frames SN_ReceiveProtobufLib decodes. Each public
 * method serializes a protobuf message and wraps it in the same 8-byte header that parser reads,
 * with the enum constants supplying the command ids.
 */
package com.dortano.multicriteriasdk.msg;

import com.dortano.multicriteriasdk.google.protobuf.ByteString;
import com.dortano.multicriteriasdk.protobuf.SNProtobuf;
import com.dortano.multicriteriasdk.utils.LogUtils;

import java.util.zip.CRC32;

public enum SN_ReportProtoBufLib {
    RESQ_AUTH(0x4E21),
    RESQ_SENDDATA(0x4E22),
    RESQ_INIT(0x4E23),
    ECI_PUSH_DATA(0x7531),
    VALID_COMMAND(0xFFFF);


    public int getLibId() {
        return cmd_id;
    }

    private int cmd_id;

    SN_ReportProtoBufLib(int cmd_id) {
        this.cmd_id = cmd_id;
    }

    private static SN_ReportProtoBufLib ValueToType(int lib_id) {
        for (SN_ReportProtoBufLib type : SN_ReportProtoBufLib.values()) {
            if (lib_id == type.getLibId()) {
                return type;
            }
        }
        return SN_ReportProtoBufLib.VALID_COMMAND;
    }

    private static final String TAG = "SN_ReportProtoBufLib";

    /**
     * 传送命令参数
     */
    private static byte[] sendCmdParser(SN_ReportProtoBufLib cmd, byte[] bytes, int nSeq) {
        // The header is 0xFE, 0x01, total length, command id and sequence, each of the last three
        // big-endian over two bytes, followed by the body. For a 10-byte body the length is 18,
        // written as 0x00 0x12. Only the low 16 bits of each field are written, and a null body
        // gives null.
        int cmd_id = cmd.getLibId();
        if (bytes == null) {
            return null;
        }
        int length = bytes.length + 8;
        byte[] send = new byte[length];
        send[0] = (byte) 0xFE;
        send[1] = (byte) 0x01;
        send[2] = (byte) ((length >> 8) & 0xFF);
        send[3] = (byte) (length & 0xFF);
        send[4] = (byte) ((cmd_id >> 8) & 0xFF);
        send[5] = (byte) (cmd_id & 0xFF);
        send[6] = (byte) ((nSeq >> 8) & 0xFF);
        send[7] = (byte) (nSeq & 0xFF);
        for (int i = 0; i < length - 8; i++) {
            send[i + 8] = bytes[i];
        }
        return send;
    }


    /**
     * Replies to an auth request with error code 0 and echoes seq_id. Any exception, including the
     * checked one from string encoding, is printed and becomes a null return.
     */
    public static byte[] AuthResponse(int seq_id) {
        try {
            SNProtobuf.AuthResponse response = SNProtobuf.AuthResponse.newBuilder()
                    .setBaseResponse(SNProtobuf.BaseResponse.newBuilder()
                            .setErrCode(0)
                            .build())
                    .setAesSessionKey(ByteString.copyFrom("", "UTF-8"))
                    .build();
            LogUtils.d(TAG, "result = " + response.toByteArray());
            return sendCmdParser(SN_ReportProtoBufLib.RESQ_AUTH, response.toByteArray(), seq_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The challenge answer is the CRC32 of the challenge bytes. getValue returns an unsigned
     * 32-bit value in a long, and the cast keeps its low 32 bits, so answers above 0x7FFFFFFF
     * become negative ints with the same bits. Returns null if anything throws.
     */
    public static byte[] InitResponse(byte[] data, int seq_id) {
        try {
            CRC32 crc32 = new CRC32();
            crc32.update(data);
            SNProtobuf.InitResponse response = SNProtobuf.InitResponse.newBuilder()
                    .setUserIdHigh(0x1234)
                    .setUserIdLow(0x5678)
                    .setChalleangeAnswer((int) crc32.getValue())
                    .setBaseResponse(SNProtobuf.BaseResponse.newBuilder()
                            .setErrCode(0))
                    .build();
            return sendCmdParser(SN_ReportProtoBufLib.RESQ_INIT, response.toByteArray(), seq_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //数据推送到MC程序
    public static byte[] pushDataToMC(byte[] bytes) {
        byte[] result;
        SNProtobuf.RecvDataPush dataPush = SNProtobuf.RecvDataPush.newBuilder()
                .setBasePush(SNProtobuf.BasePush.newBuilder()
                        .build())
                .setData(ByteString.copyFrom(bytes))
                .setType(SNProtobuf.EmDeviceDataType.EDDT_manufatureSvr)
                .build();

        // The header is written by hand rather than through sendCmdParser: the bytes 0x75 0x31
        // equal ECI_PUSH_DATA's id, and the sequence is always 0. Unlike the other builders, this
        // method catches no exceptions.
        int length = dataPush.toByteArray().length + 8;
        result = new byte[length];
        int offset = (0xffff & length);
        result[0] = (byte) 0xFE;
        result[1] = (byte) 0x01;
        result[2] = (byte) ((offset & 0xff00) >> 8);
        result[3] = (byte) (length & 0xFF);
        result[4] = (byte) 0x75;
        result[5] = (byte) 0x31;
        result[6] = (byte) 0;
        result[7] = (byte) 0;
        System.arraycopy(dataPush.toByteArray(),0,result,8,dataPush.toByteArray().length);
        LogUtils.d(TAG, "result = " + result);
        return result;
    }
}
