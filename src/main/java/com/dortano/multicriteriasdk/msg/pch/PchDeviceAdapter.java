/*
 * Reads HbA1c results from PCH meters other than the PCH-50. Notified bytes from parseData are
 * passed one by one to an SN_ReceiveLib bound to this adapter, and processReceivedCommand acts
 * only on command-8 frames. From such a frame it slices the sample type, the unit and a 9-byte
 * block, and parsingData turns that block into time, result and temperature before broadcasting
 * JSON through SnDeviceReceiver. Commands go to the ffb2 characteristic as hex strings.
 */
package com.dortano.multicriteriasdk.msg.pch;

import com.dortano.multicriteriasdk.MulticriteriaSDKManager;
import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DefaultDeviceAdapter;
import com.dortano.multicriteriasdk.blebooth.EasyBleException;
import com.dortano.multicriteriasdk.entity.DeviceDetectionState;
import com.dortano.multicriteriasdk.entity.IndicatorResultsInfo;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.entity.SampleType;
import com.dortano.multicriteriasdk.entity.Unit;
import com.dortano.multicriteriasdk.msg.SN_ReceiveLib;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.ByteUtil;
import com.dortano.multicriteriasdk.utils.JsonUtils;
import com.dortano.multicriteriasdk.utils.LogUtils;
import com.dortano.multicriteriasdk.utils.TimerHelper;

import java.util.Arrays;
import java.util.UUID;

public class PchDeviceAdapter extends DefaultDeviceAdapter {

	private static final String TAG = "GoldAqAirDeviceAdapter";
	private SNDevice snDevice;
	SN_ReceiveLib sn_receiveLib;

	public PchDeviceAdapter(BleCenterManager bleCenterManager, SNDevice snDevice) {
		super(bleCenterManager);
		this.snDevice = snDevice;
		sn_receiveLib=new SN_ReceiveLib(this);
	}

	@Override
	public DeviceDetectionData parseData(UUID uuid, byte[] rawData) {
		// A null notification is ignored; results are delivered through SnDeviceReceiver, so the
		// return value is always null.
		if (rawData!=null){
			for (int i = 0; i < rawData.length; i++) {
				sn_receiveLib.receiveParseByte(rawData[i],false);
			}
		}
		return null;
	}

	/**
	 * 接收处理完成将蓝牙发送的命令 进行解析 并向蓝牙发送命令  此处进行解析
	 */
	@Override
	public void processReceivedCommand(byte[] value,byte[] rawData) {
		String hexValue = ByteUtil.bytes2HexString(value);
		// Bytes 1–2 of the frame must match the machine code; on mismatch an error status is sent,
		// but a command-8 frame is still parsed.
		String machineCode = hexValue.substring(2, 6);
		if (!snDevice.getMachineCode().equals(machineCode)) {
			String msg=("（" + hexValue + "==" + snDevice.getName() + "----" + snDevice.getBleNamePrefix() + "：" + snDevice.getMac() + "）设备类型选择错误，请重新选择");
			LogUtils.d(msg);
			SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICE_TEPY_ERROR));
		}
		// Byte 3 equal to 8 marks a measurement; other commands are ignored. Sample type comes
		// from bytes 4–5, unit from byte 17 and the 9-byte block from bytes 8–16.
		if (value[3] == 8) {//发送数据
			String sampleType = ByteUtil.bytes2HexString(Arrays.copyOfRange(value, 4, 6));
			String Unit = ByteUtil.bytes2HexString(Arrays.copyOfRange(value, 17, 18));
            byte[] testData =new byte[9];
            System.arraycopy(value, 8, testData, 0, testData.length);
			parsingData(testData,sampleType,Unit,rawData);
		}
	}



	private void parsingData(byte[] value,String sampleType,String unit,byte[] rawData) {
        byte[] floats =new byte[2];
        // Block layout: bytes 0–4 are year offset, month, day, hour and minute; 5–6 the result;
        // 7–8 the temperature.
        System.arraycopy(value, 5, floats, 0, 2);
        String aFloat = String.valueOf(SN_ReceiveLib.getFloatResult(floats[0]&0xFF, floats[1]&0xFF));

		BaseDetectionData baseBean4 = new BaseDetectionData();
		baseBean4.setCode("04");
		baseBean4.setMsg("当前测试值");

        DeviceDetectionData testingData = new DeviceDetectionData();
        IndicatorResultsInfo result=new IndicatorResultsInfo();

        testingData.setType("HbA1c");//测试项目
		// The year byte is added to 2000; seconds are fixed at 0.
		int y=(value[0] & 0xff)+2000;
		int m=value[1] & 0xff;
		int d=value[2] & 0xff;
		int h=value[3] & 0xff;
		int mm=value[4] & 0xff;
        testingData.setTestTime(TimerHelper.getStartDate(y, m, d, h, mm, 0));

        // The unit and sample type hex codes are turned into display text by Unit and SampleType.
        result.setHbA1c(setResut(aFloat, new Unit(unit).getDesc()));
        testingData.setSampleType(new SampleType(sampleType).getDesc());

        // Temperature is kept as the hex of the two bytes, not converted to a number.
        testingData.setTemperature(ByteUtil.bytes2HexString(Arrays.copyOfRange(value, 7, 9))+"");

        testingData.setResult(result);

        baseBean4.setData(JsonUtils.toJsonL(testingData));
        SnDeviceReceiver.sendDeviceData(MulticriteriaSDKManager.getApplication(),snDevice,ByteUtil.bytes2HexString(rawData), baseBean4);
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
    public void executeCmd(Object cmd) throws EasyBleException {
		// The hex command string is converted to bytes and written to ffb2.
		writeCharacteristic(UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb"), ByteUtil.hexString2Bytes(cmd.toString()));
    }
}
