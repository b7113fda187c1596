/*
 * A hand-written proto2 encoder and decoder for the few AirSync messages the SDK exchanges with a
 * device. Outgoing messages are made by builders and stored in immutable objects. Their
 * toByteArray passes each set field, in ascending field-number order, to a private Writer. Nested
 * messages are serialized first and then written as length-delimited bytes. Incoming messages go
 * through read, which turns the wire bytes into a field-number map, and bytesField, which pulls
 * out the one bytes field each of them keeps. Boxed, nullable values let an unset field be skipped
 * while a field set to 0 is still written.
 */
package com.dortano.multicriteriasdk.protobuf;

import com.dortano.multicriteriasdk.google.protobuf.ByteString;
import com.dortano.multicriteriasdk.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 设备与微信 AirSync 协议的 protobuf 消息（proto2，只含本 SDK 用到的消息和字段），按 protobuf 线格式编解码：
 * BaseResponse{1 ErrCode int32, 2 ErrMsg string}、BasePush{}、
 * AuthResponse{1 BaseResponse, 2 AesSessionKey bytes}、
 * InitRequest{1 BaseRequest, 2 RespFieldFilter bytes, 3 Challenge bytes}、
 * InitResponse{1 BaseResponse, 2 UserIdHigh uint32, 3 UserIdLow uint32, 4 ChalleangeAnswer uint32}、
 * SendDataRequest{1 BaseRequest, 2 Data bytes, 3 Type}、RecvDataPush{1 BasePush, 2 Data bytes, 3 Type}。
 * 已设置的字段才写出（proto2 语义，值为 0 也写）。
 */
public final class SNProtobuf {

    /**
     * Only a namespace for the nested types; it is never instantiated.
     */
    private SNProtobuf() {
    }

    /**
     * Written as field 3 of RecvDataPush through getNumber. The numbers are wire values, not
     * ordinals, so 10001 must stay as declared rather than follow from position.
     */
    public enum EmDeviceDataType {
        EDDT_manufatureSvr(0),
        EDDT_wxWristBand(1),
        EDDT_wxDeviceHtmlChatView(10001);

        private final int number;

        EmDeviceDataType(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }

    // ---- 线格式 ----

    private static final class Writer {
        /**
         * Collects the encoded message; each toByteArray call uses its own Writer.
         */
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        /**
         * Base-128 varint with the low 7-bit group first and the high bit set on every byte but
         * the last, e.g. 300 becomes 0xAC 0x02. The ~0x7F mask test and the unsigned shift >>>
         * treat the value as unsigned, so a negative long ends after ten bytes instead of looping.
         */
        void varint(long value) {
            while ((value & ~0x7FL) != 0) {
                out.write((int) ((value & 0x7F) | 0x80));
                value >>>= 7;
            }
            out.write((int) value);
        }

        /**
         * Key with wire type 0 (field << 3, low three bits zero), then the value as a varint; e.g.
         * field 3 with value 1 gives 0x18 0x01.
         */
        void uint(int field, long value) {
            varint((long) field << 3);
            varint(value);
        }

        /**
         * Wire type 2: key (field << 3 | 2), then the byte length as a varint, then the raw bytes.
         * An empty array still writes the key and a 0 length, e.g. field 1 empty gives 0x0A 0x00.
         */
        void bytes(int field, byte[] value) {
            varint(((long) field << 3) | 2);
            varint(value.length);
            out.write(value, 0, value.length);
        }

        byte[] toByteArray() {
            return out.toByteArray();
        }
    }

    /**
     * 解出各字段：varint 为 Long，长度限定为 byte[]；同号字段以最后一个为准
     */
    private static Map<Integer, Object> read(byte[] data) throws InvalidProtocolBufferException {
        // LinkedHashMap keeps the fields in first-seen order.
        Map<Integer, Object> fields = new LinkedHashMap<>();
        // A one-element array lets readVarint and skip advance the shared read position.
        int[] pos = {0};
        while (pos[0] < data.length) {
            // Each field starts with a key varint: the field number in the upper bits and the wire
            // type in the low three.
            long key = readVarint(data, pos);
            int field = (int) (key >>> 3);
            int wireType = (int) (key & 7);
            switch (wireType) {
                case 0:
                    fields.put(field, readVarint(data, pos));
                    break;
                case 1:
                    // Fixed 64-bit values do not occur in the fields read here; they are stepped
                    // over, not stored.
                    skip(data, pos, 8);
                    break;
                case 2:
                    // Length-delimited also covers strings and nested messages, which are kept as
                    // raw bytes.
                    int length = (int) readVarint(data, pos);
                    // A length that casts to a negative int or runs past the end means the buffer
                    // was cut short.
                    if (length < 0 || pos[0] + length > data.length) {
                        throw new InvalidProtocolBufferException("truncated message");
                    }
                    byte[] value = new byte[length];
                    System.arraycopy(data, pos[0], value, 0, length);
                    pos[0] += length;
                    fields.put(field, value);
                    break;
                case 5:
                    // Fixed 32-bit values are stepped over, like wire type 1.
                    skip(data, pos, 4);
                    break;
                default:
                    // Wire types 3, 4, 6 and 7 are rejected, which aborts the whole parse.
                    throw new InvalidProtocolBufferException("invalid wire type " + wireType);
            }
        }
        return fields;
    }

    /**
     * Adds each 7-bit group at the next shift until a byte has its high bit clear. At most ten
     * bytes (shifts 0 to 63) are taken; a further continuation byte makes the varint malformed. On
     * return pos sits just past the varint.
     */
    private static long readVarint(byte[] data, int[] pos) throws InvalidProtocolBufferException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos[0] >= data.length) {
                throw new InvalidProtocolBufferException("truncated varint");
            }
            byte b = data[pos[0]++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new InvalidProtocolBufferException("malformed varint");
    }

    private static void skip(byte[] data, int[] pos, int count) throws InvalidProtocolBufferException {
        // Moves pos forward only if all count bytes are present.
        if (pos[0] + count > data.length) {
            throw new InvalidProtocolBufferException("truncated message");
        }
        pos[0] += count;
    }

    /**
     * Copies the field into a ByteString. It returns ByteString.EMPTY when the field is absent or
     * was read as a varint, so callers never get null.
     */
    private static ByteString bytesField(Map<Integer, Object> fields, int field) {
        Object value = fields.get(field);
        return value instanceof byte[] ? ByteString.copyFrom((byte[]) value) : ByteString.EMPTY;
    }

    // ---- 消息 ----

    public static final class BaseResponse {
        /**
         * Boxed so that null means unset and the field is left out of the output.
         */
        private final Integer errCode;
        private final String errMsg;

        private BaseResponse(Builder builder) {
            errCode = builder.errCode;
            errMsg = builder.errMsg;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getErrCode() {
            // An unset code reads as 0, the proto2 default.
            return errCode == null ? 0 : errCode;
        }

        public byte[] toByteArray() {
            Writer w = new Writer();
            if (errCode != null) {
                // int32：负数按 10 字节补码写出
                w.uint(1, (long) errCode);
            }
            if (errMsg != null) {
                // ErrMsg goes out as UTF-8 bytes under wire type 2.
                w.bytes(2, errMsg.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            return w.toByteArray();
        }

        /**
         * Mutable; each build copies the current values, so one builder can make several messages.
         */
        public static final class Builder {
            private Integer errCode;
            private String errMsg;

            public Builder setErrCode(int errCode) {
                this.errCode = errCode;
                return this;
            }

            public Builder setErrMsg(String errMsg) {
                this.errMsg = errMsg;
                return this;
            }

            public BaseResponse build() {
                return new BaseResponse(this);
            }
        }
    }

    /**
     * Empty message: it serializes to zero bytes, so as field 1 of RecvDataPush it becomes just
     * 0x0A 0x00.
     */
    public static final class BasePush {
        private BasePush() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public byte[] toByteArray() {
            return new byte[0];
        }

        public static final class Builder {
            public BasePush build() {
                return new BasePush();
            }
        }
    }

    public static final class AuthResponse {
        private final BaseResponse baseResponse;
        private final ByteString aesSessionKey;

        private AuthResponse(Builder builder) {
            baseResponse = builder.baseResponse;
            aesSessionKey = builder.aesSessionKey;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public byte[] toByteArray() {
            Writer w = new Writer();
            if (baseResponse != null) {
                // The nested BaseResponse is serialized again on each call and embedded as
                // length-delimited field 1 (key 0x0A); the session key follows as field 2 (key
                // 0x12).
                w.bytes(1, baseResponse.toByteArray());
            }
            if (aesSessionKey != null) {
                w.bytes(2, aesSessionKey.toByteArray());
            }
            return w.toByteArray();
        }

        public static final class Builder {
            private BaseResponse baseResponse;
            private ByteString aesSessionKey;

            public Builder setBaseResponse(BaseResponse baseResponse) {
                this.baseResponse = baseResponse;
                return this;
            }

            public Builder setAesSessionKey(ByteString aesSessionKey) {
                this.aesSessionKey = aesSessionKey;
                return this;
            }

            public AuthResponse build() {
                return new AuthResponse(this);
            }
        }
    }

    /**
     * Read side only. Of the incoming fields it keeps Challenge (3); BaseRequest and
     * RespFieldFilter are parsed and dropped.
     */
    public static final class InitRequest {
        private final ByteString challenge;

        private InitRequest(ByteString challenge) {
            this.challenge = challenge;
        }

        public static InitRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new InitRequest(bytesField(read(data), 3));
        }

        public ByteString getChallenge() {
            // Never null; it is empty when the request carried no challenge.
            return challenge;
        }
    }

    public static final class InitResponse {
        private final BaseResponse baseResponse;
        private final Integer userIdHigh;
        private final Integer userIdLow;
        private final Integer challeangeAnswer;

        private InitResponse(Builder builder) {
            baseResponse = builder.baseResponse;
            userIdHigh = builder.userIdHigh;
            userIdLow = builder.userIdLow;
            challeangeAnswer = builder.challeangeAnswer;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public byte[] toByteArray() {
            Writer w = new Writer();
            if (baseResponse != null) {
                w.bytes(1, baseResponse.toByteArray());
            }
            // uint32：按无符号 32 位写出
            if (userIdHigh != null) {
                // Masking keeps a negative int to five varint bytes, e.g. -1 becomes 0xFFFFFFFF,
                // written as FF FF FF FF 0F.
                w.uint(2, userIdHigh & 0xFFFFFFFFL);
            }
            if (userIdLow != null) {
                w.uint(3, userIdLow & 0xFFFFFFFFL);
            }
            if (challeangeAnswer != null) {
                w.uint(4, challeangeAnswer & 0xFFFFFFFFL);
            }
            return w.toByteArray();
        }

        public static final class Builder {
            private BaseResponse baseResponse;
            private Integer userIdHigh;
            private Integer userIdLow;
            private Integer challeangeAnswer;

            public Builder setBaseResponse(BaseResponse baseResponse) {
                this.baseResponse = baseResponse;
                return this;
            }

            /**
             * Builds the nested builder right away, so later changes to that builder are not seen.
             */
            public Builder setBaseResponse(BaseResponse.Builder builder) {
                return setBaseResponse(builder.build());
            }

            public Builder setUserIdHigh(int userIdHigh) {
                this.userIdHigh = userIdHigh;
                return this;
            }

            public Builder setUserIdLow(int userIdLow) {
                this.userIdLow = userIdLow;
                return this;
            }

            public Builder setChalleangeAnswer(int challeangeAnswer) {
                this.challeangeAnswer = challeangeAnswer;
                return this;
            }

            public InitResponse build() {
                return new InitResponse(this);
            }
        }
    }

    /**
     * Keeps only the Data field (2) of the incoming request, empty if it was absent.
     */
    public static final class SendDataRequest {
        private final ByteString data;

        private SendDataRequest(ByteString data) {
            this.data = data;
        }

        public static SendDataRequest parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return new SendDataRequest(bytesField(read(bytes), 2));
        }

        public ByteString getData() {
            return data;
        }
    }

    public static final class RecvDataPush {
        private final BasePush basePush;
        private final ByteString data;
        private final EmDeviceDataType type;

        private RecvDataPush(Builder builder) {
            basePush = builder.basePush;
            data = builder.data;
            type = builder.type;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public byte[] toByteArray() {
            Writer w = new Writer();
            if (basePush != null) {
                w.bytes(1, basePush.toByteArray());
            }
            if (data != null) {
                w.bytes(2, data.toByteArray());
            }
            if (type != null) {
                // The type is written as its declared number, e.g. EDDT_wxDeviceHtmlChatView gives
                // 0x18 0x91 0x4E.
                w.uint(3, type.getNumber());
            }
            return w.toByteArray();
        }

        public static final class Builder {
            private BasePush basePush;
            private ByteString data;
            private EmDeviceDataType type;

            public Builder setBasePush(BasePush basePush) {
                this.basePush = basePush;
                return this;
            }

            public Builder setData(ByteString data) {
                this.data = data;
                return this;
            }

            public Builder setType(EmDeviceDataType type) {
                this.type = type;
                return this;
            }

            public RecvDataPush build() {
                return new RecvDataPush(this);
            }
        }
    }
}
