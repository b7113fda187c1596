/*
 * Decodes a second framing scheme byte by byte, where each frame carries a protobuf message, and
 * prepares the replies. parserReceivedBytes steps through sync bytes, a two-byte length, a
 * two-byte command id and a two-byte sequence number, then collects the body into a shared buffer.
 * When the body is complete it hands the body to paserReceiveBodyByProtobuf. That method picks a
 * branch from the command id, builds the reply frames through SN_ReportProtoBufLib and returns
 * them hex-encoded in a WxWlOneMsg. All parser state is static, so only one stream may be fed at a
 * time, in order.
 */
package com.dortano.multicriteriasdk.msg;

import com.dortano.multicriteriasdk.google.protobuf.InvalidProtocolBufferException;
import com.dortano.multicriteriasdk.msg.wxWlone.WxWlOneMsg;
import com.dortano.multicriteriasdk.protobuf.SNProtobuf;
import com.dortano.multicriteriasdk.utils.ByteUtil;
import com.dortano.multicriteriasdk.utils.LogUtils;

/*公共库*/
    public enum SN_ReceiveProtobufLib {
        REQ_AUTH(0x2711),
        REQ_SENDDATA(0x2712),
        REQ_INIT(0x2713),
        RESQ_AUTH(0x4E21),
        RESQ_SENDDATA(0x4E22),
        RESQ_INIT(0x4E23),
        ECI_PUSH_DATA(0x7531),
        VALID_COMMAND(0xFFFF);


        public int getLibId() {
            return cmd_id;
        }

        private int cmd_id;

        SN_ReceiveProtobufLib(int cmd_id) {
            this.cmd_id = cmd_id;
        }

        /**
         * Linear search over the constants; an id with no constant maps to VALID_COMMAND, which
         * the body parser treats as nothing to do.
         */
        private static SN_ReceiveProtobufLib ValueToType(int lib_id) {
            for (SN_ReceiveProtobufLib type : SN_ReceiveProtobufLib.values()) {
                if (lib_id == type.getLibId()) {
                    return type;
                }
            }
            return SN_ReceiveProtobufLib.VALID_COMMAND;
        }

        //命令状态机
        public enum ParseState {
            SYN_FE,
            SYN_VR,
            LEN,
            CMDID,
            NSEQ,
            PBODY,
            CHKSUM
        }

        private static final String TAG = "SN_ReceiveProtobufLib";
        /**
         * Because this state is static, two devices feeding bytes at the same time would mix their
         * frames.
         */
        private static SN_ReceiveProtobufLib.ParseState psta = SN_ReceiveProtobufLib.ParseState.SYN_FE;
        private static final int MAX_REV_LEN = 200;
        /**
         * Reused for every frame and never cleared, so only the first cmdcnt bytes belong to the
         * current body.
         */
        private static byte[] cmdparse = new byte[MAX_REV_LEN];//返回命令数据缓冲区
        private static int cmdcnt = 0;
        private static int length = 0;//命令长度
        private static int nSeq = 0;
        private static SN_ReceiveProtobufLib cmd = SN_ReceiveProtobufLib.VALID_COMMAND;

        public static WxWlOneMsg parserReceivedBytes(byte data) {
            switch (psta) {
                case SYN_FE:
                    if (data == (byte) 0xFE) {
                        psta = SN_ReceiveProtobufLib.ParseState.SYN_VR;
                    }
                    break;
                case SYN_VR:
                    if (data == (byte) 0x01) {
                        psta = ParseState.LEN;
                    } else {
                        psta = SN_ReceiveProtobufLib.ParseState.SYN_FE;
                    }
                    break;
                // The length is big-endian and covers the whole frame, including the 8 header
                // bytes (sync, length, command id, sequence). cmdcnt counts the two bytes and is
                // reset to 0 so later states can reuse it. A length below 8, or a body over 200
                // bytes, makes the parser resync. For example, 0x00 0x12 gives 18: an 8-byte
                // header and a 10-byte body.
                case LEN:
                    cmdcnt++;
                    if (cmdcnt == 1) {
                        //长度高位
                        length = data & 0xFF;
                    } else if (cmdcnt == 2) {
                        //长度低位
                        cmdcnt = 0;
                        length = ((length & 0xFF) << 8) + (data & 0xFF);
                        if (length < 8 || length - 8 > MAX_REV_LEN) {
                            psta = ParseState.SYN_FE;
                        } else {
                            psta = ParseState.CMDID;
                        }
                    }
                    break;
                case CMDID:
                    cmdcnt++;
                    if (cmdcnt == 1) {
                        //高位
                        nSeq = data & 0xFF;
                    } else if (cmdcnt == 2) {
                        //低位
                        cmdcnt = 0;
                        // nSeq briefly holds the command id's high byte and is cleared here; 0x27
                        // followed by 0x11 gives 0x2711, which is REQ_AUTH.
                        int int_cmd = ((nSeq & 0xFF) << 8) + (data & 0xFF);
                        nSeq = 0;
                        cmd = ValueToType(int_cmd);
                        psta = SN_ReceiveProtobufLib.ParseState.NSEQ;
                    }
                    break;
                case NSEQ:
                    cmdcnt++;
                    if (cmdcnt == 1) {
                        //高位
                        nSeq = data & 0xFF;
                    } else if (cmdcnt == 2) {
                        //低位
                        nSeq = ((nSeq & 0xFF) << 8) + (data & 0xFF);
                        cmdcnt = 0;
                        psta = SN_ReceiveProtobufLib.ParseState.PBODY;
                    }
                    break;
                case PBODY:
                    // Guards the fixed-size buffer; if this is reached, the partial frame is
                    // dropped and the parser resyncs.
                    if (cmdcnt >= cmdparse.length) {
                        psta = SN_ReceiveProtobufLib.ParseState.SYN_FE;
                        cmdcnt = 0;
                        break;
                    }
                    cmdparse[cmdcnt++] = data;
                    // A message is returned only on the byte that completes the body; every other
                    // byte, including sync and header bytes, yields null.
                    if (cmdcnt == (length - 8)) {
                        //包体数据
                        psta = SN_ReceiveProtobufLib.ParseState.SYN_FE;
                        WxWlOneMsg msg = paserReceiveBodyByProtobuf(cmdparse, cmdcnt);
                        cmdcnt = 0;
                        return msg;
                    }
                default:
                    break;
            }
            return null;
        }

        /**
         * Reads the static cmd and nSeq left by the parser, so it is valid only right after a
         * frame completes. An unmatched command gives an empty message, not null.
         */
        private static WxWlOneMsg paserReceiveBodyByProtobuf(byte[] bytes, int cmdcnt) {
            WxWlOneMsg msg = new WxWlOneMsg();
            switch (cmd) {
                case REQ_AUTH:
                    LogUtils.d(TAG, "result = " + bytes);
                    // The reply reuses the request's sequence number so the peer can pair it with
                    // its request.
                    msg.setReqAuth(ByteUtil.bytes2HexString(SN_ReportProtoBufLib.AuthResponse(nSeq)));
                    // falls through: the body is also parsed as an init request
                case REQ_INIT:
                    SNProtobuf.InitRequest initRequest;
                    try {
                        // Copies only the current body out of the larger shared buffer, which may
                        // hold stale bytes from earlier frames. If parsing fails, the error is
                        // printed and the message is returned without this field.
                        byte[] temp = new byte[cmdcnt];
                        System.arraycopy(bytes,0,temp,0,cmdcnt);
                        initRequest = SNProtobuf.InitRequest.parseFrom(temp);
                        byte[] data = initRequest.getChallenge().toByteArray();
                        msg.setReqInit(ByteUtil.bytes2HexString(SN_ReportProtoBufLib.InitResponse(data, nSeq)));
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                    break;
                case REQ_SENDDATA:
                    SNProtobuf.SendDataRequest sendDataRequest;
                    try {
                        byte[] temp = new byte[cmdcnt];
                        System.arraycopy(bytes,0,temp,0,cmdcnt);
                        sendDataRequest = SNProtobuf.SendDataRequest.parseFrom(temp);
                        // Only the request's data field is kept, hex-encoded.
                        byte[] data = sendDataRequest.getData().toByteArray();
                        msg.setReqSenddata(ByteUtil.bytes2HexString(data));
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
            return msg;
        }
    }
