/*
 * Drives one PCH-50 HbA1c meter over BLE. After connection, preDo raises the MTU and sends a fixed
 * command a second later. Every notified byte from parseData goes into an SN_ReceiveLib bound to
 * this adapter, and processReceivedCommand checks each frame's machine code, then branches on byte
 * 3 into version, upgrade, serial, time-set and measurement handling, reporting through
 * SnDeviceReceiver. startUpgrade writes an upgrade header; each device acknowledgement then makes
 * UPData send the next 128-byte file slice. mCurrentPackage, mSumByte and a two-second
 * CountDownTimer hold the shared progress, which is reset on success, failure, stop or timeout.
 */
package com.dortano.multicriteriasdk.msg.pch;

import android.os.CountDownTimer;

import com.dortano.R;
import com.dortano.multicriteriasdk.MulticriteriaSDKManager;
import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DefaultDeviceAdapter;
import com.dortano.multicriteriasdk.entity.DeviceDetectionState;
import com.dortano.multicriteriasdk.entity.IndicatorResultsInfo;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.entity.SampleType;
import com.dortano.multicriteriasdk.msg.SN_ReceiveLib;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.ByteUtil;
import com.dortano.multicriteriasdk.utils.JsonUtils;
import com.dortano.multicriteriasdk.utils.LogUtils;
import com.dortano.multicriteriasdk.utils.StringUtil;
import com.dortano.multicriteriasdk.utils.TimerHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class Pch50DeviceAdapter extends DefaultDeviceAdapter {

    /**
     * Holds the DEVICEINFO_UP state object created by triggerUpgrade or by the first
     * acknowledgement, and re-sent with each later progress report.
     */
    DeviceDetectionState deviceDetectionState = null;//设备检测数据实体类;

	private static final String TAG = Pch50DeviceAdapter.class.getSimpleName();
	private SNDevice snDevice;
	SN_ReceiveLib sn_receiveLib;
	/**
	 * Compared with bytes 11–12 of a command-4 frame; only this value leads to parsingData.
	 */
	private final String mTestItems="0113";
	/**
	 * Compared with bytes 4–6 of an upgrade reply; a match means the device asks for the next
	 * package.
	 */
	private final String mUpdata="030201";
	/**
	 * This and the next two values are matched as prefixes of bytes 4–6 of an upgrade reply,
	 * marking success, failure and stop.
	 */
	private final String mUpdataSuccess="0701";
	private final String mUpdataFail="0702";
	private final String mStopUpdata="07FF";
	//升级数据总包数
	private int mTotalPackage;
	//当前升级包数
	private int mCurrentPackage=1;
	/**
	 * Byte offset in the file of the next slice; it grows by 128 after each slice is sent, so
	 * package n starts at (n-1)*128, e.g. package 3 at 256.
	 */
	private int mSumByte=0;
	/**
	 * Upgrade watchdog created by setUpTimeOut inside triggerUpgrade; restarted on each
	 * acknowledgement and cancelled when the upgrade ends.
	 */
	private CountDownTimer mCountDownTimer;

	public Pch50DeviceAdapter(BleCenterManager bleCenterManager, SNDevice snDevice) {
		super(bleCenterManager);
		this.snDevice = snDevice;
		sn_receiveLib=new SN_ReceiveLib(this);
	}

	@Override
	protected void preDo() {
		setMtu();
		// The command goes out one second later on the single-thread scheduler, after the MTU
		// request; the value returned by subscribe is not kept.
		Observable.timer(1, TimeUnit.SECONDS).observeOn(Schedulers.single()).subscribe(new Consumer<Long>() {
			@Override
			public void accept(Long aLong) throws Exception {
                executeCmd("534E06002907000036");
            }
		});
	}

	@Override
	public DeviceDetectionData parseData(UUID uuid, byte[] rawData) {
		// Bytes are passed to the receive lib in order; results are reported through
		// processReceivedCommand and SnDeviceReceiver, not through the return value, which is
		// always null.
		for (int i = 0; i < rawData.length; i++) {
			sn_receiveLib.receiveParseByte(rawData[i]);
        }
		return null;
	}


	/**
	 * 开始固件升级
	 */
	@Override
	public void startUpgrade(File dataFile) {
		// A null or missing file is ignored without any status report; otherwise the file is kept
		// for UPData before the header is sent.
		if (dataFile!=null&&dataFile.exists()) {
			this.file=dataFile;
			triggerUpgrade();
		}
	}

	/**
	 * 停止固件升级
	 */
	@Override
	public void stopUpgrade() {
		executeCmd("534E050029CF0502");
	}

	@Override
	public void getVersionInfo() {
		executeCmd("534E070029F9950A00C8");
	}

	/**
	 * 接收处理完成将蓝牙发送的命令 进行解析 并向蓝牙发送命令  此处进行解析
	 */
	@Override
	public void processReceivedCommand(byte[] value,byte[] rawData) {
		String hexPchDeviceBean = ByteUtil.bytes2HexString(value);
		// Hex characters 2–5 are bytes 1–2 of the frame, compared with the device's machine code;
		// a mismatch reports DEVICE_TEPY_ERROR but processing still continues below.
		String machineCode = hexPchDeviceBean.substring(2, 6);
		if (!snDevice.getMachineCode().equals(machineCode)) {
			String msg=("（" + hexPchDeviceBean + "==" + snDevice.getName() + "----" + snDevice.getBleNamePrefix() + "：" + snDevice.getMac() + "）设备类型选择错误，请重新选择");
			LogUtils.d(msg);
			SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICE_TEPY_ERROR));
		}
		try { 
			// Byte 3 selects the command; any exception from a short frame or missing state is
			// caught below and only logged.
			switch (value[3]) {
				case (byte) 0xF9://版本号
                    BaseDetectionData snData=new BaseDetectionData();
                    snData.setCode("01");
                    snData.setMsg("当前版本号");
                    // Byte 0 minus 4 gives the version text length, copied from index 4; for byte
                    // 0 = 14 that is 10 ASCII bytes.
                    int packageDataNum= (value[0] & 0xff)-4;
                    byte[]  SN =new byte[packageDataNum];
                    System.arraycopy(value, 4, SN, 0, packageDataNum);
                    String bytes2ASC = ByteUtil.bytes2ASC(SN);
                    snData.setData(bytes2ASC);
                    SnDeviceReceiver.sendDeviceData(MulticriteriaSDKManager.getApplication(),snDevice,null,snData);
                    //无 break：版本号回复随后也按升级回复检查
				case (byte) 0xCF://升级
					// Bytes 4–6 as hex form the reply code tested against the upgrade constants.
					String hexs= ByteUtil.bytes2HexString(Arrays.copyOfRange(value, 4, 7));
					if (mUpdata.equals(hexs)){
						LogUtils.d(TAG, "PchDeviceBean:==" + mCurrentPackage + "/" + mTotalPackage + "包");
						// A fresh state object is made for the first package; later packages reuse
						// it.
						if (mCurrentPackage==1){
							deviceDetectionState = new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICEINFO_UP);
						}
						// The progress text is stored on the enum constant itself, so every holder
						// of DEVICEINFO_UP sees it, e.g. 3/10.
						DeviceDetectionState.DetectionStateEnum.DEVICEINFO_UP.statusDes=mCurrentPackage+"/"+mTotalPackage;
						SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, deviceDetectionState);
						String hex=ByteUtil.intToHex(mCurrentPackage);
						String currentPackage = null;
						// The package number is left-padded to four hex digits, e.g. 1A becomes
						// 001A; a number needing more digits leaves currentPackage null.
						if (hex.length()==4){
							currentPackage=hex;
						}else if (hex.length()<4){
							StringBuffer sb=new StringBuffer();
							for (int i=0;i<4-hex.length();i++){
								sb.append("0");
							}
							currentPackage=sb.append(hex).toString();
						}
						UPData(snDevice,mSumByte,currentPackage);
						mCurrentPackage++;
						// Counters advance only after the slice is sent, so the next
						// acknowledgement fetches the following 128 bytes.
						mSumByte+=128;
						// Restarting the timer gives the device two seconds to acknowledge; this
						// needs the timer created by triggerUpgrade.
						mCountDownTimer.cancel();
						mCountDownTimer.start();
					}else if (hexs.startsWith(mUpdataSuccess)){
						SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICEINFO_UPSUCCESS));
						// Counters reset so a later upgrade starts again at package 1, offset 0;
						// the failure and stop branches do the same.
						mCurrentPackage=1;
						mSumByte=0;
						mCountDownTimer.cancel();
					}else if (hexs.startsWith(mUpdataFail)){
						SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICEINFO_UPFAIL));
						mCurrentPackage=1;
						mSumByte=0;
						mCountDownTimer.cancel();
					}else if (hexs.startsWith(mStopUpdata)){
						SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICEINFO_STOP_UP));
						mCurrentPackage=1;
						mSumByte=0;
						mCountDownTimer.cancel();
					}
					break;
				case 7://sn
					// An 11-byte ASCII serial starts at index 4; after storing it the device clock
					// is set to the phone's current time before DEVICEINFO_SN is reported.
					byte[] mySN=new byte[11];
					System.arraycopy(value, 4, mySN, 0, mySN.length);
					String PchAirSN = ByteUtil.bytes2ASC(mySN).trim();
					snDevice.setSn(PchAirSN);
					//设置时间
					setTime(System.currentTimeMillis());
					SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICEINFO_SN));
					break;
				case 6://设置时间
					// Byte 11 holds the result: 1 reports success, 0 failure, and any other value
					// sends nothing.
					int i=value[11];
					if (i==1){
						SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_TIME_SET_SUCCESS));

					} else if (i==0){
						SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_TIME_SET_FAI));
					}
                    break;
				case 4://发送数据
					// Bytes 11–12 must equal 0113 for the frame to be parsed as a measurement.
					String hexs1= ByteUtil.bytes2HexString(Arrays.copyOfRange(value, 11, 13));
					if (mTestItems.equals(hexs1)){
						parsingData(value,rawData);
					}
                    break;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.d(TAG, "PchDeviceBean=== " + e.getMessage());
		}
	}

	private void setUpTimeOut() {
		// Fires once after 2000 ms; the one-second ticks do nothing.
		mCountDownTimer=new CountDownTimer(2000,1000){
			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				// A missed acknowledgement resets the counters and reports DEVICEINFO_UPFAIL.
				mCurrentPackage=1;
				mSumByte=0;
				SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICEINFO_UPFAIL));
			}
		};
	}



	private void parsingData(byte[] value,byte[] rawData) {
        // Frame layout used here: bytes 4–9 test time, 13–14 raw result, 15–18 info bytes.
        byte[] times = Arrays.copyOfRange(value, 4, 10);
		byte[] floats = Arrays.copyOfRange(value, 13, 15);
        String float1 = ByteUtil.bytes2HexString(floats);//测试值
		byte[] infos = Arrays.copyOfRange(value, 15, 19);

		// Info byte 0 packs decimal places in the high nibble and sample type in the low nibble,
		// e.g. 0x21 gives 2 decimals and type 1; byte 1 read as binary gives the unit code.
		int decimalDigits=(infos[0]&0xf0)>>4;//保留小数位
		int types=(infos[0]&0xf);//样本类型
		int unite= Integer.parseInt(ByteUtil.byteToBit(infos[1]), 2);//单位

        String aFloat="";
        // 0000 and FFFF are out-of-range markers shown as the low and high strings; other values
        // are scaled by decimalDigits.
        if ("0000".equals(float1)){
            aFloat = MulticriteriaSDKManager.getString(R.string.blood_sugar_L);
        }else if ("FFFF".equals(float1)){
            aFloat = MulticriteriaSDKManager.getString(R.string.blood_sugar_H);
        }else {
            String parseFloat = SN_ReceiveLib.getFloatResultByDigit(floats[0]&0xFF, floats[1]&0xFF,decimalDigits);
            float flo= StringUtil.stringToFloat(parseFloat);
			aFloat = flo+"";
        }

		BaseDetectionData baseBean4 = new BaseDetectionData();
		baseBean4.setCode("04");
		baseBean4.setMsg("当前测试值");

        DeviceDetectionData testingData = new DeviceDetectionData();
        IndicatorResultsInfo result=new IndicatorResultsInfo();

        testingData.setType("HbA1c");//测试项目
        testingData.setTestTime(TimerHelper.getTime(times));//测试时间

		// Unit code 8 means percent; every other code is labelled mmol/mol.
		if (unite==8){//是%
			result.setHbA1c(setResut(aFloat, "%"));
		}else {//mmol/mol
			result.setHbA1c(setResut(aFloat, "mmol/mol"));
		}

		// Types 1 and 2 map to the same code; a type above 3 leaves the sample type unset.
		switch (types){
			case 0:
				testingData.setSampleType(new SampleType("0007").getDesc());
				break;
			case 1:
				testingData.setSampleType(new SampleType("0008").getDesc());
				break;
			case 2:
				testingData.setSampleType(new SampleType("0008").getDesc());
				break;
			case 3:
				testingData.setSampleType(new SampleType("0009").getDesc());
				break;
		}

		testingData.setResult(result);
        // The measurement is serialized to JSON and sent together with the raw bytes as hex.
        baseBean4.setData(JsonUtils.toJsonL(testingData));
        SnDeviceReceiver.sendDeviceData(MulticriteriaSDKManager.getApplication(),snDevice,ByteUtil.bytes2HexString(rawData), baseBean4);
    }

	private File file;
	/**
	 * Reopens the file on each call, skips sumByte bytes and reads up to 128 more, so the last
	 * slice may be shorter. The slice hex is prefixed by the four-digit package number, wrapped by
	 * assemblyData with command CF02 and written to ffb2 with the extra flag false; errors are
	 * only logged.
	 */
	private void UPData(SNDevice snDevice, int sumByte,String currentPackage) {
		try {
            FileInputStream inputStream = new FileInputStream(file);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] b=new byte[128];
            LogUtils.d(TAG, "data=== "+"跳过字节"+sumByte);
            inputStream.skip(sumByte);
            baos.write(b,0,inputStream.read(b));
            baos.close();
            inputStream.close();
            String updata =currentPackage + ByteUtil.bytes2HexString(baos.toByteArray());
			String dataHead =assemblyData(snDevice.getMachineCode(),"CF02",updata);
            writeCharacteristic(UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb"), ByteUtil.hexString2Bytes(dataHead),false);

        } catch (Exception e) {
			LogUtils.d(TAG, "send data=== " + e.getMessage());
            e.printStackTrace();
        }
    }

		@Override
		public UUID[] serverUUIDs() {
		return new UUID[]{UUID.fromString("0000ffb0-0000-1000-8000-00805f9b34fb")};
	}

	@Override
	public UUID[] notificationUUIDs() {
		return new UUID[]{UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb")};
	}

	@Override
	public UUID[] indicatorUUIDs() {
		return null;
	}

	@Override
	public String[] supportedNames() {
		// The only accepted name is the device's BLE name prefix; no regular expressions are used.
		return new String[]{snDevice.getBleNamePrefix() + ""};
	}

	@Override
	public String[] supportedNameRegExps() {
		return new String[0];
	}

	@Override
	public void processData(UUID mServerUUID, byte[] value) {

	}

    @Override
    public SNDevice getBleDeviceTypeEnum() {
        return snDevice;
    }

    @Override
    public void executeCmd(Object cmd) {
		// Commands are hex strings turned into bytes and written to ffb2, the same characteristic
		// subscribed for notifications.
		writeCharacteristic(UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb"), ByteUtil.hexString2Bytes(cmd.toString()));
    }

	/**
	 * Builds the upgrade header frame: 534E, a length byte, 0029CF01, then a payload of 00, the
	 * file size in eight hex digits, 3B, the slice size 128 as 0080, and the file name hex padded
	 * to 64 digits, followed by a checksum.
	 */
	private void triggerUpgrade() {

			StringBuffer totalData=new StringBuffer();
			String hex=ByteUtil.intToHex((int) file.length());//文件总字节
			// Total packages is length/128 plus one, e.g. 300 bytes gives 2 + 1 = 3; it is only
			// used in progress text.
			mTotalPackage=(int)file.length()/128+1;//文件总包数

			StringBuffer stringBuffer0=new StringBuffer();
			for (int i=0;i<8-hex.length();i++){
				stringBuffer0.append("0");
			}
			String hex0=stringBuffer0.append(hex).toString();//不足八位补零

			totalData.append("00");
			totalData.append(hex0);
			totalData.append("3B");

			String hex2=ByteUtil.intToHex(128);
			StringBuffer stringBuffer2=new StringBuffer();
			for (int i=0;i<4-hex2.length();i++){
				stringBuffer2.append("0");
			}
			String hex3=stringBuffer2.append(hex2).toString();//不足四位补零
			totalData.append(hex3);

			StringBuffer stringBuffer3=new StringBuffer();
			String hex1=ByteUtil.bytes2HexString(file.getName().getBytes());//文件名字节 转16进制
			stringBuffer3.append(hex1);
			// Names longer than 32 bytes are appended without padding or truncation.
			for (int i=0;i<64-hex1.length();i++){
				stringBuffer3.append("0");
			}
			String hex4= stringBuffer3.toString();//不足六十四位补零
			totalData.append(hex4);

		String bh="0029CF01";
		bh+=totalData.toString();
		// The length byte counts the bytes of bh plus one more; with a 40-byte payload that is 4 +
		// 40 + 1 = 45, hex 2D.
		String hexString = ByteUtil.intToHex(ByteUtil.hexString2Bytes(bh+"00").length);
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("534E");//数据头
		stringBuffer.append(hexString);
		stringBuffer.append("0029");
		stringBuffer.append("CF01");

		stringBuffer.append(totalData);

		//校验和：长度、命令与数据各字节累加和的低字节
		byte[]  hexStrings=ByteUtil.hexString2Bytes(hexString+bh);
		// Bytes are summed as signed Java values; keeping the last two hex digits of the total
		// gives the low byte.
		int sum=0;
			for (byte aByte : hexStrings) {
				sum +=aByte ;
			}
			String crcOrgString = ByteUtil.intToHex(sum);
			String checksum = crcOrgString.substring(crcOrgString.length()-2);
			stringBuffer.append(checksum);


		writeCharacteristic(UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb"), ByteUtil.hexString2Bytes(stringBuffer.toString()),false);
		// The timer is created only after the header is written and is first started by the first
		// acknowledgement.
		setUpTimeOut();
		deviceDetectionState = new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICEINFO_UP);
		SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, deviceDetectionState);
	}

	@Override
	public void setTime(long timeinMillis) {
			// The time is sent as twelve digits, two each for year through second, wrapped by
			// assemblyData with command 06.
			SimpleDateFormat sdf=new SimpleDateFormat("yyMMddHHmmss");
			executeCmd(assemblyData(snDevice.getMachineCode(),"06",sdf.format(timeinMillis)));
	}
}
