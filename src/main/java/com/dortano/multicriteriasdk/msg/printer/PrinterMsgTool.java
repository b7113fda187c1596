/*
 * Builds printer command sequences for two kinds of printout, a multi-item test report and a QR
 * code label, sends them to a Bluetooth printer, and reports the outcome to the device receiver.
 * exeCmd picks the job by the type of the object it gets. Report and QR jobs go through sendLabel,
 * which fills a LabelCommand with setHeadLable, setTestItemLable and setFootLable, or with
 * setQrCodeLable. A ready LabelCommand goes to printData instead. Every send path turns the
 * command into bytes and hands them to sendDataImmediately, which writes them in 1024-byte chunks
 * over the connection that preDo stores.
 */
package com.dortano.multicriteriasdk.msg.printer;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import com.gprinter.command.EscCommand;
import com.gprinter.command.GpCom;
import com.gprinter.command.GpCom.ERROR_CODE;
import com.gprinter.command.GpUtils;
import com.gprinter.command.LabelCommand;
import com.dortano.R;
import com.dortano.multicriteriasdk.MulticriteriaSDKManager;
import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bluebooth.BaseBoothMsgTool;
import com.dortano.multicriteriasdk.bluebooth.BluetoothConnection;
import com.dortano.multicriteriasdk.entity.BoothDeviceConnectState;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.entity.SnPrintInfo;
import com.dortano.multicriteriasdk.entity.SnQrCodePrintInfo;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.msg.maibobo.BlueToothStateMachine;
import com.dortano.multicriteriasdk.utils.LogUtils;
import com.dortano.multicriteriasdk.utils.StringUtil;

import java.util.Vector;

/*多标签打印*/
public class PrinterMsgTool extends BaseBoothMsgTool implements BlueToothStateMachine.DealMsgHandler {
    private static final String TAG = "PrinterMsgTool";

    /**
     * Only one of these two fields is set at a time, because exeCmd clears both before storing the
     * new job; sendLabel checks printInfo first.
     */
    private SnPrintInfo printInfo;//自助建档报告
    private SnQrCodePrintInfo mQrCodeInfo;//二维码信息
    /**
     * Set in preDo; writeDataImmediately writes through it and disConnect closes it.
     */
    private BluetoothConnection bluetoothConnection;

    public PrinterMsgTool(Context context, SNDevice snDevice) {
        super(context, snDevice);
    }

    @Override
    protected void exeCmd(Object cmdType) {
        // Clearing both first stops the previous job's data from being printed again when the new
        // command is a different type.
        printInfo = null;
        mQrCodeInfo = null;
        if (cmdType instanceof SnPrintInfo) {
            printInfo = (SnPrintInfo) cmdType;
            sendLabel();//打印报告
        } else if (cmdType instanceof SnQrCodePrintInfo) {
            mQrCodeInfo = (SnQrCodePrintInfo) cmdType;
            sendLabel();//打印二维码
        } else if (cmdType instanceof LabelCommand) {
            // A prebuilt command is sent as it is, with no header or footer added; command objects
            // of any other type are ignored.
            printData((LabelCommand) cmdType);
        }
    }

    private void printData(LabelCommand cmdType) {
        ERROR_CODE resultCode = ERROR_CODE.FAILED;
        // The Byte vector is flattened to a byte array and Base64-encoded with flag 0 (DEFAULT);
        // sendLabelCommand decodes it back, so the printer gets the same bytes.
        String encodeData = Base64.encodeToString(GpUtils.ByteTo_byte(cmdType.getCommand()), 0);
        int rel = 0;
        try {
            rel = sendLabelCommand(encodeData);
            // rel comes from ordinal() in sendLabelCommand, so indexing values() with it gives
            // back the same ERROR_CODE.
            resultCode = ERROR_CODE.values()[rel];
            try {
                BaseDetectionData data = new BaseDetectionData();
                // Code "02" reports failure and "04" reports success, the same pair that sendLabel
                // uses.
                if (resultCode != ERROR_CODE.SUCCESS) {
                    data.setCode("02");
                    data.setMsg(MulticriteriaSDKManager.getString(R.string.print_fail));
                    LogUtils.d(TAG, "sendLabel: " + GpCom.getErrorText(resultCode));

                } else {
                    data.setCode("04");
                    data.setMsg(MulticriteriaSDKManager.getString(R.string.print_success));
                }
                // The result is reported one second after sending; if the sleep throws, the catch
                // below logs it and no result is sent.
                Thread.sleep(1000);
                SnDeviceReceiver.sendDeviceData(mContext, snDevice, null, data);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d(TAG, "sendLabel: " + e.toString());
            }
        } catch (RemoteException e) {
            LogUtils.d(TAG, "sendLabel: " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 打印
     */
    void sendLabel() {
        ERROR_CODE resultCode = ERROR_CODE.FAILED;
        LabelCommand tsc = new LabelCommand();
        // The header takes the rows down to about y=230, so the first test item starts at 240
        // dots.
        int height = 240; //起始高度值
        int diff = 0;  //测试项占用高度

        if (printInfo != null) {   //自助建档 报告
            setHeadLable(tsc);

            for (SnPrintInfo.TestItem testItem : printInfo.getTestItemList()) {
                LogUtils.d(TAG, "----------height---------: " + height);
                LogUtils.d(TAG, "----------height11---------: " + height + 100);
                // A new page starts when this item's start lies in 680–779, because adding 100
                // would reach 780. Example: at 700, 800 ≥ 780, so the footer is sent at 700 and a
                // fresh label with a header restarts at 240. Each item adds at most 70 dots, so
                // height cannot skip past this window.
                if (height < 780 && (height + 100) >= 780) { //校验高度是否超区域
                    // Each full page is sent here; resultCode is overwritten later, so only the
                    // last send's result is reported.
                    resultCode = setFootLable(tsc, height);
                    tsc = new LabelCommand();
                    setHeadLable(tsc);
                    height = 240;
                }

                diff = setTestItemLable(tsc, testItem, height);
                height += diff;
            }
        } else {
            if (mQrCodeInfo != null)  //扫码建档
            {
                resultCode = setQrCodeLable(tsc, mQrCodeInfo);
            }
        }
        // A footer is sent only if at least one item moved height past 240. The QR path leaves
        // height at 240 because it sends on its own. An empty item list sends nothing and is
        // reported as FAILED.
        if (height > 240) {
            resultCode = setFootLable(tsc, height);
        }
        try {
            BaseDetectionData data = new BaseDetectionData();
            if (resultCode != ERROR_CODE.SUCCESS) {
                data.setCode("02");
                data.setMsg(MulticriteriaSDKManager.getString(R.string.print_fail));
                LogUtils.d(TAG, "sendLabel: " + GpCom.getErrorText(resultCode));

            } else {
                data.setCode("04");
                data.setMsg(MulticriteriaSDKManager.getString(R.string.print_success));
            }
            Thread.sleep(1000);
            SnDeviceReceiver.sendDeviceData(mContext, snDevice, null, data);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(TAG, "sendLabel: " + e.toString());
        }
    }

    /**
     * Returns the unit followed by an arrow: status 3 adds nothing, below 3 adds "↓", above 3 adds
     * "↑". Example: "mmol/L" with status 1 gives "mmol/L↓". A null or empty unit becomes "".
     */
    private StringBuilder medicalStatusTag(SnPrintInfo.TestItem testItem, String unit) {
        int status = testItem.getMedicalStatus();
        LogUtils.d(TAG, "medicalStatusTag: " + unit);
        if (TextUtils.isEmpty(unit)) {
            unit = "";
        }
        StringBuilder tag = new StringBuilder(unit);
        if (status < 3) {
            tag.append("↓");
        } else if (status > 3) {
            tag.append("↑");
        }
        return tag;
    }

    /**
     * 设置打印测试项
     */
    private int setTestItemLable(LabelCommand tsc, SnPrintInfo.TestItem testItem, int height) {
        String result = testItem.getMedicalResult();//结果
        String name = testItem.getMedicalName();//名称
        String code = testItem.getMedicalCode();//代号
        StringBuilder unitTag = medicalStatusTag(testItem, testItem.getMedicalUnits());
        int tab = 0;
        // Names longer than six characters are split into the first five characters and the rest,
        // drawn 30 dots lower. tab=15 moves the code and result down to sit between the two lines.
        // A name of exactly six characters stays on one line.
        if (name.length() > 6) {
            tab = 15;
            tsc.addText(15, height, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, name.substring(0, 5));
            tsc.addText(15, height + 30, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, name.substring(5));

        } else {
            tsc.addText(15, height, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, name);
        }
        // Code and result columns start at x=170 and x=270 and share the row's vertical offset.
        tsc.addText(170, height + tab, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, code);
        tsc.addText(270, height + tab, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, result + unitTag);
        // Row height is 40 for a one-line name and 70 (15*2+40) for a two-line name; sendLabel
        // adds it to height.
        return tab * 2 + 40;

    }

    /**
     * 设置打印头文件
     */
    private void setHeadLable(LabelCommand tsc) {
        // Each new LabelCommand needs these setup commands, which is why sendLabel calls this
        // again for every page.
        tsc.addSize(55, 100); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(2); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addReference(0, 0);// 设置原点坐标
        tsc.addTear(EscCommand.ENABLE.ON);// 撕纸模式开启
        tsc.addDensity(LabelCommand.DENSITY.DNESITY12);
        tsc.addCls();// 清除打印缓冲区

        //标题
        String title = printInfo.getPrintTitle();

        int x = 0;
        // Centers titles shorter than 8 characters at about 30 dots per double-size character.
        // Example: 5 characters gives x=(8-5)*30=90. Longer titles are cut to 8 characters and
        // placed at x=25.
        if (title.length() < 8) {
            x = (8 - title.length()) * 30;
        } else {
            if (title.length() > 8) {
                title = title.substring(0, 8);
            }
            x = 25;
        }
        tsc.addText(x, 10,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                title);

        //横线
        tsc.addBar(0, 70, 440, 4);

        //用户信息及日期
        String name = printInfo.getName() != null ? printInfo.getName() : "";

        // Names longer than four characters are cut to four and followed by "...", so they fit
        // before the sex column at x=200.
        if (name.length() > 4) {

            name = name.substring(0, 4) + "...";
        }

        tsc.addText(30, 80,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                name);

        // Sex code 1 prints male, 2 prints female, and any other value prints unknown.
        tsc.addText(200, 80,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                "性别:" + (printInfo.getSex() == 1 ? "男" : printInfo.getSex() == 2 ? "女" : "未知"));

        tsc.addText(320, 80,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                "年龄:" + printInfo.getAge());

        tsc.addText(30, 120,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                "检测时间：" + printInfo.getTestTime());

        tsc.addBar(0, 150, 440, 3);

        //检测结果
        tsc.addText(160, 160,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                "检查结果");

        tsc.addBar(0, 190, 440, 3);

        //指标 代号 检测值
        tsc.addText(40, 200,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                "指标");

        tsc.addText(170, 200,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                "代号");

        tsc.addText(310, 200,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                "检测值");

    }


    /**
     * 二维码打印
     */
    private ERROR_CODE setQrCodeLable(LabelCommand tsc, SnQrCodePrintInfo info) {
        // Same page setup as setHeadLable; the QR label is a separate single page.
        tsc.addSize(55, 100); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(2); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addReference(0, 0);// 设置原点坐标
        tsc.addTear(EscCommand.ENABLE.ON);// 撕纸模式开启
        tsc.addDensity(LabelCommand.DENSITY.DNESITY12);
        tsc.addCls();// 清除打印缓冲区

        info.getmQrCodeInfo();
        // QR code at (70,220) with error correction level M and cell width 8.
        tsc.addQRCode(70,220, LabelCommand.EEC.LEVEL_M,8, LabelCommand.ROTATION.ROTATION_0, info.getmQrCodeInfo());

        // Uses the built-in prompt when the title is null or empty according to StringUtil.isNull.
        String title = StringUtil.isNull(info.getmQrCodeTitle()) ? "扫描二维码 自助建档" : info.getmQrCodeTitle();

        // Titles over 16 characters wrap after the 16th character. Each line is centered on the
        // 440-dot width at 24 dots per character. Example: a 10-character line gets
        // x=(440-240)/2=100. The second line goes 36 dots lower.
        if (title.length() > 16) {

            String firstLine = title.substring(0, 16);
            String secondLine = title.substring(16);

            int x1 = (440 - firstLine.length() * 24) / 2;
            int x2 = (440 - secondLine.length() * 24) / 2;

            tsc.addText(x1, 540,
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                    firstLine);

            tsc.addText(x2, 576,
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                    secondLine);
        } else {

            int x = (440 - title.length() * 24) / 2;

            tsc.addText(x, 540,
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                    title);
        }

        // Prints one set of one copy, sounds the buzzer, then sends the library's cash-drawer
        // command on pin F5.
        tsc.addPrint(1, 1); // 打印标签
        tsc.addSound(2, 100); // 打印标签后 蜂鸣器响
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        // Unlike the report path, the QR label is sent here, and sendLabel reports this result
        // directly.
        ERROR_CODE resultCode = ERROR_CODE.FAILED;
        String encodeData = Base64.encodeToString(GpUtils.ByteTo_byte(tsc.getCommand()), 0);
        int rel = 0;
        try {
            rel = sendLabelCommand(encodeData);
            resultCode = ERROR_CODE.values()[rel];
            LogUtils.d(TAG, "setQrCodeLable: " + GpCom.getErrorText(resultCode));
        } catch (RemoteException e) {
            LogUtils.d(TAG, "setQrCodeLable: " + e.toString());
            e.printStackTrace();
        }

        return resultCode;
    }

    private ERROR_CODE setFootLable(LabelCommand tsc, int height) {
        // The bar at the current height closes the item list; the two text lines and the print
        // commands follow under it.
        tsc.addBar(0, height, 440, 4);
        tsc.addText(65, height + 10,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                "更多检测报告请参考解读报告");
        tsc.addText(80, height + 40,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                "示例医疗科技集团");

        tsc.addPrint(1, 1); // 打印标签
        tsc.addSound(2, 100); // 打印标签后 蜂鸣器响
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        ERROR_CODE resultCode = ERROR_CODE.FAILED;
        // Sends everything this LabelCommand has built up, header and items included, as one page.
        String encodeData = Base64.encodeToString(GpUtils.ByteTo_byte(tsc.getCommand()), 0);
        int rel = 0;
        try {
            rel = sendLabelCommand(encodeData);
            resultCode = ERROR_CODE.values()[rel];

        } catch (RemoteException e) {
            LogUtils.d(TAG, "sendLabel: " + e.toString());
            e.printStackTrace();
        }
        return resultCode;
    }

    private void printStr() {
    }

    @Override
    public void preDo(BluetoothConnection bluetoothConnection) {
        // The connection is stored before state 2 is reported, so later sends go through it.
        this.bluetoothConnection = bluetoothConnection;
        SnDeviceReceiver.sendDeviceStatus(mContext, snDevice, new BoothDeviceConnectState
                (2));
    }

    @Override
    public void dealData(byte[] data) {
        // Incoming printer bytes are not parsed; each call only reports code "04" with a fixed
        // message.
        try {
            BaseDetectionData detectionData = new BaseDetectionData();
            detectionData.setCode("04");
            detectionData.setMsg("接收打印机数据");
            SnDeviceReceiver.sendDeviceData(mContext, snDevice, null, detectionData);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(TAG, "sendLabel: " + e.toString());
        }
    }

    public int sendLabelCommand(String printerCommand) throws RemoteException {
        ERROR_CODE resultCode = ERROR_CODE.SUCCESS;

        // Decodes back to raw bytes and boxes them into a Vector for chunking.
        byte[] bytes = Base64.decode(printerCommand, Base64.DEFAULT);

        Vector<Byte> data = new Vector<>();
        for (byte b : bytes) {
            data.add(b);
        }
        // Returns the ordinal so that callers can map it back through ERROR_CODE.values().
        return sendDataImmediately(data).ordinal();
    }

    public ERROR_CODE sendDataImmediately(Vector<Byte> datas) {
        Vector<Byte> buffer = new Vector<>(datas.size());
        int i = 0;
        ERROR_CODE retval;
        // The buffer is flushed when it holds 1024 bytes, before the next byte is added, so every
        // chunk except the last has exactly 1024 bytes. Example: 2500 bytes go out as 1024, 1024
        // and 452. A failed chunk stops the rest.
        for (i = 0; i < datas.size(); i++) {
            // 每满 1024 字节分包发送
            if (buffer.size() >= 1024) {
                retval = this.writeDataImmediately(buffer);
                buffer.clear();
                if (retval != ERROR_CODE.SUCCESS) {
                    return retval;
                }
            }
            buffer.add(datas.get(i));
        }
        // Sends the remaining bytes; empty input reaches here with an empty buffer and returns
        // SUCCESS.
        retval = this.writeDataImmediately(buffer);
        LogUtils.i("GpDevice", "retval = " + retval);
        return retval;
    }


    public ERROR_CODE writeDataImmediately(Vector<Byte> datas) {
        ERROR_CODE retval = ERROR_CODE.SUCCESS;
        // Null or empty input counts as success and nothing is sent.
        if (datas == null || datas.size() <= 0) return retval;
        byte[] buffer = new byte[datas.size()];
        if (datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                buffer[i] = datas.get(i);
            }
            try {
                // Any exception from sending is logged and turned into FAILED rather than thrown.
                bluetoothConnection.send(buffer);
            } catch (Exception e) {
                LogUtils.d("BluetoothService", "Exception occured while sending data immediately: " + e.getMessage());
                retval = ERROR_CODE.FAILED;
            }
        }
        return retval;
    }

    @Override
    public void dealMsg(int msg, int state, byte[] buffer) {

    }

    @Override
    public void disConnect() {
        // Reports state 0 before closing the stored connection.
        SnDeviceReceiver.sendDeviceStatus(mContext, snDevice, new BoothDeviceConnectState
                (0));
        bluetoothConnection.closeConnection();
    }
}
