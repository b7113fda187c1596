/*
 * Drives a BLE label printer. executeCmd takes a report (SnPrintInfo), a QR job
 * (SnQrCodePrintInfo) or a ready LabelCommand, lays out the label commands and writes them to the
 * write characteristic. sendLabel splits a report into pages kept in list and sends the first one.
 * sendData then removes each sent head page and sends the next one two seconds later until list is
 * empty. After sending, a "04" success or "02" failure message goes to SnDeviceReceiver following
 * a one-second sleep on the calling thread. Incoming notification bytes are fed one at a time to
 * SN_ReceiveLib.
 */
package com.dortano.multicriteriasdk.msg.printer;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.gprinter.command.EscCommand;
import com.gprinter.command.GpCom;
import com.gprinter.command.GpUtils;
import com.gprinter.command.LabelCommand;
import com.dortano.R;
import com.dortano.multicriteriasdk.MulticriteriaSDKManager;
import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DefaultDeviceAdapter;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.entity.SnPrintInfo;
import com.dortano.multicriteriasdk.entity.SnQrCodePrintInfo;
import com.dortano.multicriteriasdk.msg.SN_ReceiveLib;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.LogUtils;
import com.dortano.multicriteriasdk.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 打印机适配器
 */
public class PrinterMsgDeviceAdpter extends DefaultDeviceAdapter {

    private final static String TAG = PrinterMsgDeviceAdpter.class.getSimpleName();
    /**
     * Current QR job. executeCmd clears it together with printInfo, so at most one of the two is
     * set while sendLabel runs.
     */
    private SnQrCodePrintInfo mQrCodeInfo;
    /**
     * Current report job. setHeadLable reads its title, name, sex, age and test time, so it must
     * be non-null whenever a header is drawn.
     */
    private SnPrintInfo printInfo;

    /**
     * The service UUID is returned by serverUUIDs, replies arrive on the notify characteristic,
     * and every print command is written to WRITE_UUID.
     */
    private final String SERVER_UUID = "49535343-FE7D-4AE5-8FA9-9FAFD205E455";
    private final String NOTIFICATION_UUID = "49535343-1E4D-4BD9-BA61-23C647249616";
    private final String WRITE_UUID = "49535343-8841-43F4-A8D4-ECBE34729BB3";
    private final SN_ReceiveLib sn_receiveLib;
    private final BleCenterManager bleCenterManager;

    /**
     * Pages of the current report in print order. The head is the page sent next, sendData removes
     * it once written, and sendLabel clears the list at the start of each job.
     */
    private List<LabelCommand> list = new ArrayList<>();

    private SNDevice snDevice;

    public PrinterMsgDeviceAdpter(BleCenterManager bleCenterManager, SNDevice snDevice) {
        super(bleCenterManager);
        this.snDevice = snDevice;
        this.bleCenterManager = bleCenterManager;
        // The receive parser is built with this adapter and fed byte by byte from parseData.
        sn_receiveLib = new SN_ReceiveLib(this);
    }

    @Override
    public DeviceDetectionData parseData(UUID characteristic, byte[] data) {
        // Every notified byte goes through the parser in arrival order. The method returns null,
        // so no detection record is produced here.
        for (int i = 0; i < data.length; i++) {
            sn_receiveLib.receiveParseByte(data[i]);
        }
        return null;
    }

    @Override
    public void processReceivedCommand(byte[] cmdType, byte[] receivedCommand) {
        // Any command received from the printer yields the same "04" message with no raw data
        // attached.
        BaseDetectionData baseDetectionData = new BaseDetectionData();
        baseDetectionData.setCode("04");
        baseDetectionData.setMsg("接收打印机数据");
        SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(), snDevice, null, baseDetectionData);

    }

    @Override
    public UUID[] serverUUIDs() {
        return new UUID[]{UUID.fromString(SERVER_UUID)};
    }

    @Override
    public void processData(UUID characterUUID, byte[] data) {

    }

    @Override
    public UUID[] indicatorUUIDs() {
        // No indicate characteristics are used; only notificationUUIDs lists a characteristic to
        // subscribe to.
        return null;
    }

    @Override
    public String[] supportedNameRegExps() {
        // An empty pattern list; the one supported name comes from supportedNames.
        return new String[0];
    }

    @Override
    public String[] supportedNames() {
        // String concatenation turns a null prefix into the text "null" rather than a null entry.
        return new String[]{snDevice.getBleNamePrefix() + ""};
    }

    @Override
    public SNDevice getBleDeviceTypeEnum() {

        return snDevice;
    }

    @Override
    public UUID[] notificationUUIDs() {
        return new UUID[]{UUID.fromString(NOTIFICATION_UUID)};
    }

    @Override
    public void executeCmd(Object key) {

        // Both job fields are reset first because sendLabel checks printInfo before mQrCodeInfo. A
        // report left from an earlier call would otherwise be printed instead of a new QR job.
        printInfo = null;
        mQrCodeInfo = null;
        if (key instanceof SnPrintInfo) {
            printInfo = (SnPrintInfo) key;

            sendLabel();

        } else if (key instanceof SnQrCodePrintInfo) {
            mQrCodeInfo = (SnQrCodePrintInfo) key;

            sendLabel();

        } else if (key instanceof LabelCommand) {

            // A ready LabelCommand skips layout and is sent as is. Keys of any other type are
            // ignored and get no reply.
            printData((LabelCommand) key);
        }
    }

    private void printData(LabelCommand key) {
        // The command is written first, and the reply message is built afterwards from the
        // returned code.
        GpCom.ERROR_CODE code = sendData(key);
        try {
            BaseDetectionData baseDetectionData = new BaseDetectionData();
            if (code != GpCom.ERROR_CODE.SUCCESS) {
                baseDetectionData.setCode("02");
                String string = MulticriteriaSDKManager.getString(R.string.print_fail);
                baseDetectionData.setMsg(string);
                LogUtils.d(TAG, "sendLabel: " + GpCom.getErrorText(code));
            } else {
                baseDetectionData.setCode("04");
                baseDetectionData.setMsg(MulticriteriaSDKManager.getString(R.string.print_success));
            }
            // Sleeps one second on the calling thread before reporting. An interrupt lands in the
            // catch, and the report is then not sent.
            Thread.sleep(1000);
            SnDeviceReceiver.sendDeviceData(bleCenterManager.getmContext(), snDevice, null, baseDetectionData);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(TAG, "sendLabel: " + e.toString());
        }
    }

    void sendLabel() {
        // Clearing list drops pages still waiting from an earlier report. A pending timer then
        // finds a different head and sends nothing.
        list.clear();
        // FAILED stays the result when nothing is sent, for example a report with no test items.
        GpCom.ERROR_CODE code = GpCom.ERROR_CODE.FAILED;
        LabelCommand labelCommand = new LabelCommand();
        list.add(labelCommand);

        // 240 is the first item row, just below the column headings that setHeadLable draws at y
        // 200.
        int heigth = 240;

        if (printInfo != null) {

            setHeadLable(labelCommand);//头部文字
            heigth = 240;
            int maxHeight = 780;

            int itemTestHeight = 100;
            for (SnPrintInfo.TestItem testItem : printInfo.getTestItemList()) {

                LogUtils.d(TAG, "----------height---------: " + heigth);
                LogUtils.d(TAG, "----------height11---------: " + heigth + itemTestHeight);

                //当前高度+itemTestHeight  大于设置的标签恶高度然后打印
                if (heigth < maxHeight && (heigth + itemTestHeight) >= maxHeight) {
                    // A page breaks when the next 100-dot slot would reach 780. One-line items add
                    // 40 each from 240, so heights run 240, 280 … 680. Eleven items fit before 680
                    // + 100 hits 780, and the footer is drawn at 680.
                    setFootLable(labelCommand, heigth);
                    labelCommand = new LabelCommand();
                    setHeadLable(labelCommand);
                    list.add(labelCommand);
                    // The new page is added to list but not sent here; sendData sends it after the
                    // page before it is written.
                    heigth = 240;
                }
                // The returned row height is 40, or 70 for a wrapped name.
                heigth += setTestItemLable(labelCommand, testItem, heigth);

            }
        } else if (mQrCodeInfo != null) {
            // The QR label is finished and sent inside setQrCodeLable. Being list's head, it is
            // already removed by sendData, and heigth stays 240.
            code = setQrCodeLable(labelCommand, mQrCodeInfo);
        }

        // Any placed item lifts heigth above 240, so only a report with items gets its last footer
        // and sends page one. Later pages follow from sendData's timer.
        if (heigth > 240) {
            setFootLable(labelCommand, heigth);

            code = sendData(list.get(0));

        } else if (!list.isEmpty()) {
            // Here list still holds the unsent header-only page of a report without items, and
            // that page is dropped.
            list.remove(list.get(0));
        }
        try {
            BaseDetectionData baseDetectionData = new BaseDetectionData();
            if (code != GpCom.ERROR_CODE.SUCCESS) {
                baseDetectionData.setCode("02");
                baseDetectionData.setMsg(MulticriteriaSDKManager.getString(R.string.print_fail));
                LogUtils.d(TAG, "sendLabel: " + GpCom.getErrorText(code));
            } else {
                baseDetectionData.setCode("04");
                baseDetectionData.setMsg(MulticriteriaSDKManager.getString(R.string.print_success));
            }
            Thread.sleep(1000);
            SnDeviceReceiver.sendDeviceData(bleCenterManager.getmContext(), snDevice, null, baseDetectionData);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(TAG, "sendLabel: " + e.toString());
        }
    }

    private StringBuilder medicalStatusTag(SnPrintInfo.TestItem testItem, String units) {
        int i = testItem.getMedicalStatus();
        LogUtils.d(TAG, "medicalStatusTag: " + units);
        // Null or empty units become an empty string so that the arrow can stand alone.
        units = TextUtils.isEmpty(units) ? "" : units;
        StringBuilder sbtestItemUnits = new StringBuilder(units);
        // Status 3 adds no mark, below 3 adds a down arrow and above 3 an up arrow. For example,
        // units "mmol/L" with status 1 become "mmol/L↓".
        if (i < 3) {
            //偏低 ↓
            sbtestItemUnits.append("↓");
        } else if (i > 3) {//偏高 ↑
            sbtestItemUnits.append("↑");
        }

        return sbtestItemUnits;
    }

    /**
     * Draws one result row at y = heigth in three columns: x 15 for the name, 170 for the code and
     * 270 for the result with units and mark. Returns how far the next row moves down.
     */
    private int setTestItemLable(LabelCommand tsc, SnPrintInfo.TestItem testItem, int heigth) {
        String testItemResult = testItem.getMedicalResult();
        String testItemName = testItem.getMedicalName();
        String testItemCode = testItem.getMedicalCode();
        String testItemUnits = testItem.getMedicalUnits();
        StringBuilder sbtestItemUnits = medicalStatusTag(testItem, testItemUnits);

        int namehigh = 0;
        // Names longer than six characters wrap to the first five characters, then the rest 30
        // dots lower, so a seven-character name splits 5 + 2. A six-character name stays on one
        // line, and the name must be non-null.
        if (testItemName.length() > 6) {
            tsc.addText(15, heigth, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, testItemName.substring(0, 5));
            // Shifting code and result down by 15 sets them between the two name lines, and the
            // row grows to 40 + 2 × 15 = 70.
            namehigh = 15;
            tsc.addText(15, heigth + 30, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, testItemName.substring(5));
        } else {
            tsc.addText(15, heigth, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, testItemName);

        }

        tsc.addText(170, heigth + namehigh, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, testItemCode);

        tsc.addText(270, heigth + namehigh, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, testItemResult + sbtestItemUnits);

        return 40 + namehigh * 2;
    }

    private void setHeadLable(LabelCommand labelCommand) {
        // The page setup is the same call sequence as in setQrCodeLable, so report pages and QR
        // labels share one label format.
        labelCommand.addSize(55, 100); // 设置标签尺寸，按照实际尺寸设置
        labelCommand.addGap(2); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        labelCommand.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        labelCommand.addReference(0, 0);// 设置原点坐标
        labelCommand.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启
        // 设置打印密度
        labelCommand.addDensity(LabelCommand.DENSITY.DNESITY12);
        labelCommand.addCls();// 清除打印缓冲区
        // 绘制标题
        String title = printInfo.getPrintTitle();
        int length = title.length();
        // Titles shorter than 8 characters are indented 30 per missing character, so 4 characters
        // start at (8 − 4) × 30 = 120. Titles of 8 or more start at 25 and are cut to 8
        // characters, and the title must be non-null.
        int length11 = length < 8 ? (8 - length) * 30 : 25;
        title = length > 8 ? title.substring(0, 8) : title;
        labelCommand.addText(length11, 10, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, title);

        // Bars at y 70, 150 and 190 divide the header into title, patient lines, section caption
        // and column headings.
        labelCommand.addBar(0, 70, 440, 4);
        String name = printInfo.getName() != null ? printInfo.getName() : "";
        // Null names print as empty, and names longer than four characters are cut to four
        // followed by "...".
        name = name.length() > 4 ? name.substring(0, 4) + "..." : name;

        labelCommand.addText(30, 80, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, name);
        // Sex codes 1 and 2 pick the two sex labels; any other value prints the unknown label.
        String s = printInfo.getSex() == 1 ? "男" : (printInfo.getSex() == 2 ? "女" : "未知");
        labelCommand.addText(200, 80, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "性别:" + s);
        labelCommand.addText(320, 80, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "年龄:" + printInfo.getAge());
        labelCommand.addText(30, 120, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "检测时间：" + printInfo.getTestTime());


        labelCommand.addBar(0, 150, 440, 3);

        labelCommand.addText(160, 160, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "检查结果");

        labelCommand.addBar(0, 190, 440, 3);

        // Column headings sit at y 200, above the first item row at 240.
        labelCommand.addText(40, 200, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "指标");
        labelCommand.addText(170, 200, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "代号");
        labelCommand.addText(310, 200, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "检测值");
    }

    private GpCom.ERROR_CODE setQrCodeLable(LabelCommand labelCommand, SnQrCodePrintInfo mQrCodeLable) {
        labelCommand.addSize(55, 100); // 设置标签尺寸，按照实际尺寸设置
        labelCommand.addGap(2); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        labelCommand.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        labelCommand.addReference(0, 0);// 设置原点坐标
        labelCommand.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启
        // 设置打印密度
        labelCommand.addDensity(LabelCommand.DENSITY.DNESITY12);
        labelCommand.addCls();// 清除打印缓冲区
        // The QR code is drawn from (70, 220), and its caption is placed below from y 540.
        labelCommand.addQRCode(70, 220, LabelCommand.EEC.LEVEL_M, 8, LabelCommand.ROTATION.ROTATION_0, mQrCodeLable.getmQrCodeInfo());

        // An empty or null title falls back to a fixed caption.
        String name = StringUtil.isNull(mQrCodeLable.getmQrCodeTitle()) ? "扫描二维码 自助建档" : mQrCodeLable.getmQrCodeTitle();
        if (name.length() > 16) {
            String firstLine = name.substring(0, 16);
            String secondLine = name.substring(16);
            // Each line is centred on the 440-dot width at 24 dots per character, so 10 characters
            // give x = (440 − 240) / 2 = 100.
            int x1 = (440 - firstLine.length() * 24) / 2;
            int x2 = (440 - secondLine.length() * 24) / 2;

            labelCommand.addText(x1, 540, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, firstLine);
            labelCommand.addText(x2, 576, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, secondLine);
        } else {
            int x = (440 - name.length() * 24) / 2;
            labelCommand.addText(x, 540, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, name);
        }

        // Unlike report pages, the QR label is closed here and sent at once.
        labelCommand.addPrint(1, 1); // 打印标签
        labelCommand.addSound(2, 100); // 打印标签后 蜂鸣器响
        labelCommand.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        return sendData(labelCommand);
    }

    private void setFootLable(LabelCommand labelCommand, int heigth) {
        // The footer starts with a bar at the current height, then two text lines at +10 and +40.
        // heigth is a local copy, so the caller's value is unchanged.
        labelCommand.addBar(0, heigth, 440, 4);
        heigth += 10;

        labelCommand.addText(65, heigth, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "更多检测报告请参考解读报告");
        heigth += 30;
        labelCommand.addText(80, heigth, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "某某检测中心");
        // Print, beep and drawer commands close the page, so each page in list is a complete job
        // on its own.
        labelCommand.addPrint(1, 1); // 打印标签
        labelCommand.addSound(2, 100); // 打印标签后 蜂鸣器响
        labelCommand.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
    }

    /**
     * 发送指令
     */
    private GpCom.ERROR_CODE sendData(LabelCommand labelCommand) {
        // The label's command list is turned into bytes and written in one call to the write
        // characteristic.
        byte[] bytes = GpUtils.ByteTo_byte(labelCommand.getCommand()); // 获取打印标签的指令

        writeCharacteristic(UUID.fromString(WRITE_UUID), bytes);
        GpCom.ERROR_CODE values = GpCom.ERROR_CODE.SUCCESS;
        // codeResult always equals SUCCESS here.
        GpCom.ERROR_CODE codeResult = GpCom.ERROR_CODE.values()[values.ordinal()];
        if (codeResult == GpCom.ERROR_CODE.SUCCESS && !list.isEmpty() && list.get(0) == labelCommand) {
            // Only the head page is removed; a label sent on its own leaves list alone.
            list.remove(list.get(0));
            if (!list.isEmpty()) {
                final LabelCommand next = list.get(0);
                // The next head is sent from a 2000 ms CountDownTimer, so pages go out two seconds
                // apart; three pages are sent at 0, 2 and 4 seconds. onFinish re-enters sendData,
                // which continues the chain.
                CountDownTimer countDownTimer = new CountDownTimer(2000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // A newer print may have replaced list; send only if this page is still due.
                        if (!list.isEmpty() && list.get(0) == next) {
                            sendData(next);
                        }
                    }
                };
                countDownTimer.start();
            }
        }

        // Callers get the code for the page sent now; pages sent later by the timer return their
        // codes to no one.
        return codeResult;
    }
}
