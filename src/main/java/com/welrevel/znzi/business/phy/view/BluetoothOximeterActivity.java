/*
 * Drives a pulse-oximeter measurement screen: it lists saved oximeter devices as a row of tiles,
 * connects to the chosen one, shows SpO2 and pulse rate, and uploads the SpO2 reading. Saved
 * devices come from SharedPreferencesUtils as JSON keyed by MAC, and the last tile opens
 * DeviceScanActivity, whose result is stored and then connected. Devices with no product code
 * connect over GATT through the app-wide BluetoothHelper, whose static serviceAnalyzeController
 * delivers readings to onDataCallback. Other devices connect through MulticriteriaSDKManager,
 * whose SnCallBack reports state and errors. curConnectDevice holds the connected device's name;
 * it drives tile selection and decides which path must be closed before a new connection.
 */
package com.welrevel.znzi.business.phy.view;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.qqtheme.framework.util.ScreenUtils;

import com.dortano.multicriteriasdk.MulticriteriaSDKManager;
import com.dortano.multicriteriasdk.SnCallBack;
import com.dortano.multicriteriasdk.auth.AuthStatusListener;
import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.db.SharedPreferencesUtils;
import com.dortano.multicriteriasdk.entity.BoothDeviceConnectState;
import com.dortano.multicriteriasdk.entity.DeviceDetectionState;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.utils.AuthStatus;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.base.UserDialog;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.phy.bluetooth.BluetoothBloodPressureMsgBean;
import com.welrevel.znzi.business.phy.bluetooth.Event;
import com.welrevel.znzi.business.phy.bluetooth.JsonUtils;
import com.welrevel.znzi.business.phy.bluetooth.ScanDevice.DeviceScanActivity;
import com.welrevel.znzi.business.phy.bluetooth.SendEvent;
import com.welrevel.znzi.business.phy.view.BluetoothDeviceController.BluetoothHelper;
import com.welrevel.znzi.business.phy.view.BluetoothDeviceController.OnBleConnectStateCallback;
import com.welrevel.znzi.business.phy.view.BluetoothDeviceController.OximeterBean;
import com.welrevel.znzi.business.phy.view.BluetoothDeviceController.ServiceAnalyzeController;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.LogUtil;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.widget.CommonAlertDialog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks so that onRequestPermissionsResult can route runtime
 * permission results to onPermissionsGranted and onPermissionsDenied.
 */
public class BluetoothOximeterActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
	/**
	 * Boolean intent extra read in initData. When true, saveData stops after its null check and
	 * calls notSaveAndReturn instead of uploading.
	 */
	public static final String KEY_NOT_SAVE = "key_not_save";
	@BindView(R.id.back)
	ImageView back;
	@BindView(R.id.centerText)
	TextView centerText;
	@BindView(R.id.rightImg)
	ImageView rightImg;
	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.heartUnit)
	TextView heartUnit;
	@BindView(R.id.highUnit)
	TextView highUnit;
	@BindView(R.id.heartValue)
	TextView heartValue;
	@BindView(R.id.highValue)
	TextView highValue;
	@BindView(R.id.resultTipTv)
	TextView resultTipTv;
	@BindView(R.id.btn_save)
	Button btnSave;
	private final String TAG = getClass().getSimpleName();
	/**
	 * Latest reading from onDataCallback, which is the only place that sets it. saveData refuses
	 * to upload while it is null, so nothing can be saved before the first GATT reading arrives.
	 */
	private OximeterBean mBean;
	/**
	 * Request code for the system location settings screen. onActivityResult re-checks the
	 * location switch when that screen returns.
	 */
	private static final int REQUEST_BLE = 1;
	/**
	 * Built in clickListener when Bluetooth is off. initBluetooth dismisses it, so initBluetooth
	 * must only run after this dialog exists.
	 */
	private UserDialog bluetoothSwitchDialog;
	/**
	 * Filled lazily by checkBluetooth or enableBluetooth. normalConnectDevice uses it directly;
	 * this works because every connect path in this class first passes through checkBluetooth in
	 * clickListener.
	 */
	private BluetoothAdapter bluetoothAdapter;
	//权限提示框，请你开启权限
	private AlertDialog dialog;
	private Unbinder mUnbinder;
	@BindView(R.id.rootView)
	RelativeLayout rootView;

	/**
	 * Handles toolbar and save clicks. AntiDoubleUtils.isInvalidClick drops any click it flags as
	 * invalid before the switch runs.
	 */
	@OnClick({R.id.back,  R.id.rightImg, R.id.btn_save})
	public void onClick(View view) {
		if (AntiDoubleUtils.isInvalidClick(view)){
			return;
		}
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.btn_save:
				saveData();
				break;
			case R.id.rightImg:
				// rightImg opens BluetoothSupportActivity without passing any extras.
				Intent intent = new Intent(BluetoothOximeterActivity.this,BluetoothSupportActivity.class);
				startActivity(intent);
				break;
		}
	}

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		// Applies the BaseActivity immersion bar with the toolbar set as its title bar.
		mImmersionBar.titleBar(toolbar).init();
	}

	@Override
	protected void initData() {
		super.initData();
		// Registers for EventBus. onDestroy unregisters, and onEvent is the only subscriber method
		// in this class.
		EventBus.getDefault().register(this);
		Intent intent = getIntent();
		if (intent != null){
			mIsNotSave = intent.getBooleanExtra(KEY_NOT_SAVE,false);
			// The optional date extra must be at least eight characters in yyyyMMdd layout:
			// characters 0-3 give the year, 4-5 the month and 6-7 the day. Hour and minute always
			// come from the current time. A shorter non-empty string makes substring throw.
			String datetime = intent.getStringExtra("date");
			if (!TextUtils.isEmpty(datetime)){
				String year = datetime.substring(0,4);
				String month = datetime.substring(4,6);
				String day = datetime.substring(6,8);
				updateDateTime(year,month,day, Utils.getNowHour(), Utils.getNowMinute());
			}else {
				updateDateTime( Utils.getNowYear(), Utils.getNowMonth(),Utils.getNowDay(), Utils.getNowHour(), Utils.getNowMinute());
			}
		}

	}

	@Override
	protected void initView() {
		super.initView();
		rightImg.setVisibility(View.VISIBLE);
		centerText.setText("血氧测量");
		// Builds the device tiles from stored devices as part of view setup.
		refreshDeviceList();
	}

	/**
	 * Shared by every device tile. A tile whose text equals curConnectDevice only shows a toast.
	 * Otherwise the tile is selected first, then location services and the Bluetooth switch are
	 * checked in that order. Only when both checks pass does the tap either open the scanner or
	 * connect.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			TextView rb = (TextView) v;
			int id = rb.getId();
			String deviceName = rb.getText().toString();
			if (curConnectDevice.equals(deviceName)){
				ToastUtils.showShort(BluetoothOximeterActivity.this,deviceName + "已连接");
			}else {
				refreshSelectStatus(deviceName);

				if (!isLocationEnabled()){
					ToastUtils.showShort(BluetoothOximeterActivity.this,R.string.open_location_permissions_title_hint);
				}else {
					boolean isSupport = checkBluetooth();
					if (!isSupport){
						//开启蓝牙
						UserDialog.Builder builder = new UserDialog.Builder(BluetoothOximeterActivity.this, R.style.UserDialogStyle);
						bluetoothSwitchDialog = builder.view(R.layout.layout_bluetooth_dialog)
								.cancelTouchOut(true)
								.cancelable(true)
								.setDimEnabled(true)
								//蓝牙提示信息
								.addText(R.id.tv_msg,getResources().getString(R.string.bind_device_open_blu_title_hint))
								.setBtnVisibility(R.id.btn_cancel, View.GONE)
								.addBtnText( R.id.btn_go, getResources().getString(R.string.bind_device_open_blu_hint))
								.addViewOnclick(R.id.btn_go, v1 -> {
									//检查并打开蓝牙
									checkBluetoothSwitch();
								})
								.widthDimenRes(R.dimen.size267)
								.heightDimenRes(R.dimen.size200)
								.build();
						bluetoothSwitchDialog.show();
					}else {
						// The search tile is recognised by its text. Request code 1001 brings the
						// chosen SNDevice back to onActivityResult, and the scan is started with
						// the type extra set to Oximeter.
						if (deviceName.contains("搜索设备")){
							Intent intent = new Intent(BluetoothOximeterActivity.this, DeviceScanActivity.class);
							intent.putExtra("type","Oximeter");
							startActivityForResult(intent, 1001);
						}else {
							// Each device tile's view id is its index into mList, set in
							// getChildView, so the id picks the matching SNDevice. Example: with
							// two saved oximeters, ids 0 and 1 are devices and id 2 is the search
							// tile.
							SNDevice edv = mList.get(id);
							startConnectDevice(edv);
						}
					}
				}
			}
		}
	};

	/**
	 * Long press offers deletion for any tile except the search tile. Returning false marks the
	 * long press as not consumed.
	 */
	private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			TextView rb = (TextView) v;
			String deviceName = rb.getText().toString();
			if (!deviceName.equals("搜索设备")) {
				showDeleteDeviceDialog(deviceName);
			}
			return false;
		}
	};
	/**
	 * Confirming removes the stored entry whose name matches and then rebuilds the tiles.
	 * Cancelling does nothing.
	 */
	private void showDeleteDeviceDialog(String deviceName){
		CommonAlertDialog exitDialog = new CommonAlertDialog(BluetoothOximeterActivity.this);
		exitDialog.setTitle("提示");
		exitDialog.setContent("确定删除"+deviceName+"设备?");
		exitDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
			@Override
			public void SureClick() {
				removeSharedBle(deviceName);
				refreshDeviceList();
			}

			@Override
			public void CancelClick() {

			}
		});
		exitDialog.setCancelable(false);
		exitDialog.show();
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(Event event) {
		//MAIN 设置 onEvent 会在主线程中运行。
		Log.e("onEvent", event.getMessage());
	}

	/**
	 * Name of the device currently connected on either path; an empty string means none.
	 * clickListener compares tile text against it, and both connect paths read it to decide
	 * whether an old connection must be closed first.
	 */
	private String curConnectDevice = "";
	private boolean mIsNotSave = false;
	@Override
	protected void onStop() {
		super.onStop();
		if (mKangTaiSpO2Disposable != null && !mKangTaiSpO2Disposable.isDisposed()){
			mKangTaiSpO2Disposable.dispose();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mUnbinder.unbind();
		EventBus.getDefault().unregister(this);
		curConnectDevice = "";
		snDevices.clear();
		mList.clear();
		if (GlobalApp.getInstance().getBluetoothHelper() != null) {
			GlobalApp.getInstance().getBluetoothHelper().close();
		}
		if (onDataCallback != null) {
			GlobalApp.getInstance().getBluetoothHelper();
			BluetoothHelper.serviceAnalyzeController.setOnOximeterDataCallback(null);
			onDataCallback = null;
		}
	}

	/**
	 * Wraps a message and a device address in a SendEvent and posts it on EventBus for whichever
	 * subscriber handles it.
	 */
	private void sendMsg(String message, String address){
		SendEvent event = new SendEvent();
		event.setMessage(message);
		event.setAddress(address);
		EventBus.getDefault().post(event);
		Log.e("handler", "发送数据" + message);
	}

	/**
	 * Stores the measurement date parts as strings; getSelectDate and getSelectDateSimple
	 * concatenate them.
	 */
	private void updateDateTime(String year,String month,String day,String hour,String minute){
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.minute = minute;
	}

	/**
	 * Builds the upload time by joining year, month, day, hour, minute and the current second with
	 * no separators. The seconds come from the clock at save time, not from when the date was set.
	 */
	private String getSelectDate(){
		return year+month+day+hour+minute+Utils.getNowSecond();
	}

	/**
	 * Date-only form, year+month+day, sent with the refresh event after a successful save.
	 */
	private String getSelectDateSimple(){
		return year+month+day;
	}

	/**
	 * Uploads the latest SpO2 value. It needs a reading in mBean, and with the not-save flag it
	 * hands off to notSaveAndReturn. Otherwise it shows a loader and posts userId, measureTime,
	 * bloodOxygen and genre 3 to addBloodDetails.
	 */
	private void saveData(){
		if (mBean == null){
			ToastUtils.showShort(GlobalApp.getContext(),"未获得血氧数据");
			return;
		}
		if (mIsNotSave) {
			notSaveAndReturn();
			return;
		}
		showLoding();
		HashMap<String, String > params = new HashMap<>();
		params.put(Content.userId, GlobalApp.getInstance().getUserid());
		params.put("measureTime", getSelectDate());
		params.put("bloodOxygen", mBean.getSpo2());
		params.put("genre", "3");
		MyOkHttp.get().postJsonD(BaseUrl.addBloodDetails, params, new MyJsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				dismissLoding();
				try {
					// Only code "0" counts as success: the server msg is shown, two refresh events
					// are posted and the screen closes. Any other code only hides the loader,
					// which leaves the screen open. A missing code or msg key raises
					// JSONException, which is printed.
					String code = response.getString("code");
					if(!TextUtils.isEmpty(code) && code.equals("0")) {
						String msg = response.getString("msg");
						ToastUtils.showShort(BluetoothOximeterActivity.this, msg);
						EventBus.getDefault().post(new RefreshEventBean("blood_oxygen_input_callback", true,getSelectDateSimple()));
						EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
						finish();
					}
				}catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, String error_msg) {
				// On transport failure the loader is hidden and the error text is shown. The
				// reading stays in mBean, so save can be tapped again.
				dismissLoding();
				ToastUtils.showShort(BluetoothOximeterActivity.this, error_msg);
			}
		});
	}

	/**
	 * Entry point for the enable-Bluetooth dialog button; all the work happens in initBluetooth.
	 */
	private void checkBluetoothSwitch(){
		initBluetooth();
	}
	//权限申请
	public void needPermissions(){
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.R){		//12
			if(!EasyPermissions.hasPermissions(this,"android.permission.BLUETOOTH_SCAN","android.permission.BLUETOOTH_ADVERTISE","android.permission.BLUETOOTH_CONNECT")){
				showPermissionsTipDialog("权限申请提示","安测助手需要申请蓝牙和位置权限，以便您能通过连接外部蓝牙测量设备，获取您的体征测量数据包含血糖、血压、血氧饱和度以及体重等数据。拒绝或取消授权不影响使用其他服务。", new CommonAlertDialog.MakeSureClickListener() {
					@Override
					public void SureClick() {
						EasyPermissions.requestPermissions(BluetoothOximeterActivity.this,getResources().getString(R.string.blutoothTip),1,"android.permission.BLUETOOTH_SCAN","android.permission.BLUETOOTH_ADVERTISE","android.permission.BLUETOOTH_CONNECT");
					}
					@Override
					public void CancelClick() {
					}
				});
			}
		}
		else {
			if(!EasyPermissions.hasPermissions(this,"android.permission.BLUETOOTH_ADMIN","android.permission.ACCESS_FINE_LOCATION","android.permission.ACCESS_COARSE_LOCATION")){
				showPermissionsTipDialog("权限申请提示","安测助手需要申请蓝牙和位置权限，以便您能通过连接外部蓝牙测量设备，获取您的体征测量数据包含血糖、血压、血氧饱和度以及体重等数据。拒绝或取消授权不影响使用其他服务。", new CommonAlertDialog.MakeSureClickListener() {
					@Override
					public void SureClick() {
						EasyPermissions.requestPermissions(BluetoothOximeterActivity.this,getResources().getString(R.string.blutoothTip),1,"android.permission.BLUETOOTH_ADMIN","android.permission.ACCESS_FINE_LOCATION","android.permission.ACCESS_COARSE_LOCATION");
					}
					@Override
					public void CancelClick() {
					}
				});
			}
		}
		// With location services off, a non-cancelable dialog appears. Its confirm button opens
		// the location settings screen with REQUEST_BLE, so onActivityResult can check again on
		// return.
		if (!isLocationEnabled()){
			CommonAlertDialog commonAlertDialog = new CommonAlertDialog(BluetoothOximeterActivity.this);
			commonAlertDialog.setTitle(R.string.hint_title);
			commonAlertDialog.setContent(getResources().getString(R.string.bind_device_open_blu_location_hint));
			commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
				@Override
				public void SureClick() {
					Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivityForResult(intent,REQUEST_BLE);
				}
				@Override
				public void CancelClick() {

				}
			});
			commonAlertDialog.setCancelable(false);
			commonAlertDialog.show();
		}
	}
	/**
	 * Acts only while the adapter is off. A true result from enable() means the request to turn
	 * Bluetooth on was accepted. The switch dialog is then dismissed and a loader runs for a fixed
	 * 3000 ms before a success toast; it does not wait for the adapter to report that it is on. A
	 * false result shows the settings prompt.
	 */
	private void initBluetooth(){
		boolean isSupport = checkBluetooth();
		if (!isSupport){
			boolean isOpen = enableBluetooth();
			if (isOpen){
				bluetoothSwitchDialog.dismiss();
				startLoading(getResources().getString(R.string.bind_device_open_blu_loading_title_hint));
				new Handler().postDelayed(() -> {
					stopLoading();
					ToastUtils.showShort(BluetoothOximeterActivity.this,R.string.bind_device_open_blu_success_title_hint);
				},3000);
			}else {
				showPressionDialog();
			}
		}
	}

	/**
	 * Builds the dialog once and reuses it on later calls. The positive button opens this app's
	 * details page in system settings.
	 */
	private void showPressionDialog() {
		if (dialog == null) {
			dialog = new AlertDialog.Builder(this)
					.setMessage("您已拒绝开启此权限，需要开启权限才能使用此功能")
					.setPositiveButton("设置", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							Intent intent = new Intent();
							intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
							intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
							startActivity(intent);
						}
					})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create();
		}
		dialog.show();
	}

	//判断手机上的蓝牙模块是否打开
	private boolean checkBluetooth(){
		// Lazily fetches the default adapter, which is shared with enableBluetooth and
		// normalConnectDevice. The result is simply the adapter's enabled flag.
		if (bluetoothAdapter == null){
			bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		}
		if (!bluetoothAdapter.isEnabled()){
			return false;
		}else {
			return true;
		}
	}
	//打开手机上的蓝牙模块
	private boolean enableBluetooth(){
		if (bluetoothAdapter == null){
			bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		}
		return bluetoothAdapter.enable();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQUEST_BLE:
				//回到页面
				if (isLocationEnabled()){

				}else {
					//未开启位置信息,提示
					ToastUtils.showShort(this,R.string.open_location_permissions_title_hint);
				}
				break;
			case 1001:
				// A scan result is saved as JSON under its MAC key, so picking the same device
				// again overwrites its entry instead of adding another. The tile row is rebuilt
				// before connecting so that refreshSelectStatus can find the new tile once the
				// connection succeeds.
				if (resultCode == RESULT_OK){
					Bundle bundle = data.getExtras();
					SNDevice snDevice = (SNDevice) bundle.getSerializable("device");
					Map<String ,Object> map = new HashMap<>();
					map.put(snDevice.getMac(), JsonUtils.toJson(snDevice));
					SharedPreferencesUtils.putMap(map,this);
					refreshDeviceList();
					startConnectDevice(snDevice);
				}
				break;
		}
	}
	//蓝牙连接
	BluetoothDevice connectDevice;
	/**
	 * Receives readings parsed by serviceAnalyzeController for the GATT path. It keeps the bean
	 * for saveData, then posts the view update with runOnUiThread so the callback can arrive on
	 * any thread. SpO2 goes to highValue with a percent unit and pulse rate goes to heartValue in
	 * beats per minute. Error codes are ignored.
	 */
	private ServiceAnalyzeController.OnOximeterDataCallback onDataCallback = new ServiceAnalyzeController.OnOximeterDataCallback<OximeterBean>() {
		@Override
		public void onErrorCode(int i) {

		}


		@Override
		public void onLepuOximeterData(OximeterBean data) {
			mBean = data;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					highValue.setText(data.getSpo2());
					highUnit.setText("%");
					heartValue.setText(data.getPr());
					heartUnit.setText("次/分");
				}
			});
		}
	};
	@BindView(R.id.statusTv)
	TextView statusTv;
	@BindView(R.id.deviceContainerLl)
	LinearLayout deviceContainerLl;
	/**
	 * Every stored device parsed from preferences, of any type. mList holds the oximeter subset
	 * that backs the tiles.
	 */
	private List<SNDevice> snDevices = new ArrayList<>();
	/**
	 * Each tile is a quarter of the screen width; with at most three tiles the row never fills the
	 * screen.
	 */
	private static final int SPAN_COUNT = 4;
	/**
	 * Number of tiles currently in deviceContainerLl, including the search tile.
	 * refreshSelectStatus loops over exactly this many children.
	 */
	private int mLocalDeviceCount = 0;

	private String year, month, day, hour, minute;
	/**
	 * Chooses the connection path by product code. An empty code means a plain GATT device: any
	 * SDK connection over mList is dropped, then normalConnectDevice connects using the device's
	 * name prefix. A non-empty code goes through MulticriteriaSDKManager after the GATT helper is
	 * closed. The loader shown here is hidden only by a later callback.
	 */
	private void startConnectDevice(SNDevice snDevice) {
		startLoading("设备连接中");
		if(TextUtils.isEmpty(snDevice.getProductCode())){
			if (!TextUtils.isEmpty(curConnectDevice)){
				MulticriteriaSDKManager.disConectDevice(mList);
				curConnectDevice = "";
			}
			normalConnectDevice(snDevice, snDevice.getBleNamePrefix());
		} else{
			if (!TextUtils.isEmpty(curConnectDevice)) {
				if (GlobalApp.getInstance().getBluetoothHelper() != null) {
					GlobalApp.getInstance().getBluetoothHelper().close();
				}
				curConnectDevice = "";
			}
			List<SNDevice> snDeviceList = new ArrayList<>();
			snDeviceList.add(snDevice);
			MulticriteriaSDKManager.startConnect(snDeviceList, false, new SnCallBack() {
				@Override
				public void onDataComing(SNDevice snDevice, BaseDetectionData baseDetectionData) {
					// Round-trips the SDK data through JSON to read its code, msg and data fields,
					// and parses the data part into the DataBean used by displayResultMag. A
					// missing field throws JSONException, so nothing is shown for that packet.
					String msg = JsonUtils.toJson(baseDetectionData);
					try {
						JSONObject jsonObject = new JSONObject(msg);
						String str = jsonObject.getString("data");
						Log.e("snDevices", "onDataComing: "+snDevice.getName()+"收到数据：" + msg);

						BluetoothBloodPressureMsgBean.DataBean dataBean = JsonUtils.fromJson(str, BluetoothBloodPressureMsgBean.DataBean.class);
						String code = jsonObject.getString("code");
						String msgs = jsonObject.getString("msg");
						
							displayResultMag(code, dataBean,msgs);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

				@Override
				public void onDetectionStateChange(SNDevice snDevice, DeviceDetectionState deviceDetectionState) {
					Log.d("snDevices", "onDetectionStateChange: ");
				}

				@Override
				public void onDeviceStateChange(SNDevice stateDevice, BoothDeviceConnectState boothDeviceConnectState) {
					Log.d("snDevices", "onDeviceStateChange: " + boothDeviceConnectState.getmState());
					ToastUtils.showShort(BluetoothOximeterActivity.this,stateDevice.getName() + "  " +boothDeviceConnectState.getDesc());
					stopLoading();
					// State 2 marks connected and 0 marks disconnected, as the case comments say.
					// Any other state only shows the toast and hides the loader.
					switch (boothDeviceConnectState.getmState()) {
						case 2:
							//连接成功
							if ("CMS50D_oximeter_ble".equals(stateDevice.getDataProtocolCode())) {
								if (mKangTaiSpO2Disposable != null && !mKangTaiSpO2Disposable.isDisposed()) {
									mKangTaiSpO2Disposable.dispose();
								}
								//每15秒向设备发送一次指令
								mKangTaiSpO2Disposable = Observable.interval(1, 15, TimeUnit.SECONDS)
										.observeOn(Schedulers.single())
										.subscribe(aLong -> MulticriteriaSDKManager.exeCmd(stateDevice, "9B011C"));
							}
							statusTv.setText(stateDevice.getName()+boothDeviceConnectState.getDesc());
							statusTv.setTextColor(Color.GREEN);
							refreshSelectStatus(stateDevice.getName());
							curConnectDevice = stateDevice.getName();//当前选中的设备

							break;
						case 0:
							//连接断开
							if (mKangTaiSpO2Disposable != null && !mKangTaiSpO2Disposable.isDisposed()) {
								mKangTaiSpO2Disposable.dispose();
							}
							statusTv.setText(stateDevice.getName()+boothDeviceConnectState.getDesc());
							statusTv.setTextColor(Color.RED);
							curConnectDevice = "";
							break;
					}
				}
			});
		}
	}
	/**
	 * Looks up the remote device by its stored MAC on the adapter set up by checkBluetooth. It
	 * then passes the device to BluetoothHelper with the name prefix and the Oximeter type.
	 * Readings do not come through this callback; they arrive through onDataCallback.
	 */
	private void normalConnectDevice(SNDevice snDevice,String blueToothName){
		connectDevice = bluetoothAdapter.getRemoteDevice(snDevice.getMac());
		Log.v(TAG,"connectDevice:"+connectDevice.getName());
		Log.v(TAG,"connectDevice Address:"+connectDevice.getAddress());
		GlobalApp.getInstance().getBluetoothHelper().connect(connectDevice, blueToothName,"Oximeter",new OnBleConnectStateCallback() {
			@Override
			public void onConnectionStateChange(int status, int state) {
				// With a GATT_SUCCESS status, the new state decides the outcome. Connected selects
				// the tile and turns the status green; disconnected turns it red and clears
				// curConnectDevice.
				if (status == BluetoothGatt.GATT_SUCCESS) {
					if (state == BluetoothProfile.STATE_CONNECTED) {
						//连接成功
						Log.i(TAG, "连接成功");
						stopLoading();
						// Set before the UI runnable, so clickListener treats the device as
						// connected without waiting for the view update.
						curConnectDevice = snDevice.getName();//当前选中的设备
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								refreshSelectStatus(snDevice.getName());
								statusTv.setText(snDevice.getName()+"已连接");
								statusTv.setTextColor(Color.GREEN);
							}
						});
					} else if (state == BluetoothProfile.STATE_DISCONNECTED) {
						//连接断开
						Log.i(TAG, "连接断开");
						stopLoading();
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								statusTv.setText(curConnectDevice+"已断开");
								statusTv.setTextColor(Color.RED);
							}
						});
						curConnectDevice = "";
					}
				} else {
					//连接失败
					stopLoading();
					// Any other status counts as a failure unless the state still says connected.
					// The selection is cleared with an empty name, which matches no tile, and the
					// status turns red.
					if (state != BluetoothProfile.STATE_CONNECTED) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								refreshSelectStatus("");
								if (statusTv != null){
									statusTv.setText(snDevice.getName()+"已断开");
									statusTv.setTextColor(Color.RED);
								}
							}
						});
						curConnectDevice = "";
					}
				} }
			@Override
			public void onFail(int failType) {
				// onFail only hides the loader; tile selection and status text stay as they were.
				stopLoading();
			}
		});
	}
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bluetooth_oximeter);
		mUnbinder = ButterKnife.bind(this);
		setInit();
        initMulticriteria();
		//要先判断权限
		needPermissions();
		BluetoothHelper bluetoothHelper = GlobalApp.getInstance().getBluetoothHelper();
		if (bluetoothHelper.checkDeviceSupportBle()) {
			finish();
		}
		GlobalApp.getInstance().getBluetoothHelper();
		BluetoothHelper.serviceAnalyzeController.setOnOximeterDataCallback(onDataCallback);
	}

    /**
     * Initialises the SDK with the application context and starts authentication. The status is
     * only logged, so connecting is not held back by its result.
     */
    public void initMulticriteria() {
        MulticriteriaSDKManager.init(getApplication());
        MulticriteriaSDKManager.authentication(new AuthStatusListener() {
            @Override
            public void onAuthStatus(AuthStatus status) {
                LogUtil.INSTANCE.e("GlobalApp","鉴权SDK："+status.getCode());
            }
        });
    }

	/**
	 * Rebuilds the tile row from every stored entry. Each value is parsed as JSON and must hold
	 * all seven keys read here, or the JSONException handler skips it. Only devices whose name
	 * contains the blood-oxygen word feed mList; the rest stay in snDevices only.
	 */
	private void refreshDeviceList(){
		snDevices.clear();
		deviceContainerLl.removeAllViews();
		mList.clear();
		Map<String, ?> map = SharedPreferencesUtils.getAll(this);
		String value = null;
		for (String key : map.keySet()) {
			value = String.valueOf(map.get(key));
			JSONObject json = null;
			try {
				json = new JSONObject(value);
				SNDevice dsnDevice = new SNDevice();
				dsnDevice.setMac(json.getString("mac"));
				dsnDevice.setMachineCode(json.getString("machineCode"));
				dsnDevice.setBleNamePrefix(json.getString("bleNamePrefix"));
				dsnDevice.setDataProtocolCode(json.getString("dataProtocolCode"));
				dsnDevice.setImageUrl(json.getString("imageUrl"));
				dsnDevice.setProductCode(json.getString("productCode"));
				dsnDevice.setName(json.getString("name"));
				boolean isExist = true;
				for (SNDevice device : snDevices){
					//匹配到就是false
					isExist = !device.getMac().equals(dsnDevice.getMac());
				}
				if(isExist){
					snDevices.add(dsnDevice);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		int deviceCount = snDevices.size();
		int width = ScreenUtils.widthPixels(mContext) / SPAN_COUNT;
		for (SNDevice snDevice : snDevices){
			Log.v("开始的list",snDevice.getName());
			if (snDevice.getName().contains("血氧")){
				mList.add(snDevice);
			}
		}
		//反转
		if (mList.size() > 2){
			Collections.reverse(mList);
		}
		// Two or more oximeters give 3 tiles. Fewer give one tile per device plus the search tile,
		// so 0 devices give 1 tile and 1 device gives 2.
		if (mList.size() >= 2){
			mLocalDeviceCount = 3;
		}else {
			mLocalDeviceCount =  mList.size() + 1;
		}
		//+1 多一个搜索的item
		for (int i = 0; i < mLocalDeviceCount; i++) {
			TextView inflate = getChildView(i,width);
		}

	}
	/**
	 * Creates one styled tile. The last index becomes the search tile and the others take their
	 * names from mList. The id equals the index, which clickListener uses to look up mList.
	 */
	private TextView getChildView(int index,int width){
		TextView inflate = new TextView(this, null, 0, R.style.BluetoothRadioButtonStyle);
		if (index == mLocalDeviceCount-1){
			inflate.setText("搜索设备");
		}else {
			inflate.setText(mList.get(index).getName());
		}
		inflate.setId(index);
		inflate.setClickable(true);
		inflate.setOnClickListener(clickListener);
		inflate.setOnLongClickListener(onLongClickListener);
		deviceContainerLl.addView(inflate, width, LinearLayout.LayoutParams.WRAP_CONTENT);
		return inflate;
	}
	
	/**
	 * Finds the MAC of the stored entry with this name and removes that key. If several entries
	 * share the name, the last one iterated is the one removed.
	 */
	private void removeSharedBle(String name){
		Map<String, ?> map = SharedPreferencesUtils.getAll(this);
		String value = null;
		String ma = "";
		for (String key : map.keySet()) {
			value = String.valueOf(map.get(key));
			JSONObject json = null;
			try {
				json = new JSONObject(value);
				if (name.equals(json.getString("name"))){
					ma = json.getString("mac");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		SharedPreferencesUtils.remove(ma,this);
	}
    private List<SNDevice> mList = new ArrayList<>();
	/**
	 * Handle of the periodic command poll for SDK-connected devices. It is disposed on disconnect,
	 * in onStop and before a new poll starts.
	 */
	private Disposable mKangTaiSpO2Disposable;
	/**
	 * Marks the tile whose text equals deviceName as selected and clears all the others, so an
	 * empty name clears every tile. It reads the first mLocalDeviceCount children, so it must run
	 * after the tiles exist.
	 */
	private void refreshSelectStatus(String deviceName ){

		for (int i = 0; i < mLocalDeviceCount; i++){
			TextView childAt = (TextView)deviceContainerLl.getChildAt(i);
			if (childAt.getText().toString().equals(deviceName)){
				childAt.setSelected(true);
			}else {
				childAt.setSelected(false);
			}
		}

	}
	/**
	 * From KitKat on, it reads the system location mode and reports on for any mode other than
	 * off, or false if the setting cannot be read. Earlier versions treat a non-empty
	 * allowed-providers list as on.
	 */
	public boolean isLocationEnabled(){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			int locationMode = 0;
			try {
				locationMode = Settings.Secure.getInt(getContentResolver(),
						Settings.Secure.LOCATION_MODE);
			} catch (Settings.SettingNotFoundException e) {
				e.printStackTrace();
				return false;
			}
			return locationMode != Settings.Secure.LOCATION_MODE_OFF;
		}else {
			String locationProviders = Settings.Secure.getString(getContentResolver(),Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
			return !StringUtils.isEmpty(locationProviders);
		}
	}
	//申请权限回调
	@Override
	public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the result to EasyPermissions, which then calls onPermissionsGranted or
		// onPermissionsDenied on this activity.
		EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
	}

	@Override
	public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
		// A refusal only shows a toast; the screen stays open and nothing asks again until
		// needPermissions runs in onCreate.
		ToastUtils.showShort(this,R.string.permissions_error_hint);
	}

	private void notSaveAndReturn() {
	}

    /**
     * Shows SDK measurement errors. A null data part is treated as a failed measurement, with a
     * red tip and a toast. Otherwise only code 02 reacts, showing the SDK msg in red; other codes,
     * including successful readings, change nothing here.
     */
    private void displayResultMag(String flag, BluetoothBloodPressureMsgBean.DataBean dataBean,String msgs){
		if (dataBean == null){
			resultTipTv.setText("测量异常，请重新测量");
			resultTipTv.setTextColor(Color.RED);
			ToastUtils.showShort(this,"测量异常，请重新测量");
			return;
		}
        switch (flag){
			case "02":{//执行动作错误
				ToastUtils.showShort(BluetoothOximeterActivity.this,msgs);
				resultTipTv.setText(msgs);
				resultTipTv.setTextColor(Color.RED);
			}break;
        }
    }
}
