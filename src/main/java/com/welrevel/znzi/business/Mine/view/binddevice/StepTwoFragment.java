/*
 * Second step of device binding. On start it checks that the device supports Bluetooth LE. On Next
 * it makes sure location is on and Bluetooth is enabled before it posts ChangePageEvent(2) on the
 * default EventBus. When Bluetooth is off, a dialog offers to switch it on through FastBleManager,
 * and a successful request shows a loading indicator for three seconds. needPermissions asks
 * separately for Bluetooth and location permissions via EasyPermissions and offers the location
 * settings screen; permission results come back through onRequestPermissionsResult.
 */
package com.welrevel.znzi.business.Mine.view.binddevice;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.clj.FastBle.FastBleManager;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.UserDialog;
import com.welrevel.znzi.business.Mine.bean.ChangePageEvent;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class StepTwoFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {
    /**
     * Serves as the EasyPermissions request code. The location settings screen is started with the
     * literal 1, the same value, which is why onActivityResult compares against this constant.
     */
    private static final int REQUEST_BLE = 1;
    /**
     * Set in onCreateView and released in onDestroyView. A second unbind throws, so these two
     * calls must stay paired.
     */
    Unbinder unbinder;

    @BindView(R.id.btnNext)
    Button btnNext;

    /**
     * Built only when Next is clicked while Bluetooth is off. initBluetooth, which dismisses it,
     * is reached only from this dialog's go button, so the field is set by then.
     */
    private UserDialog bluetoothSwitchDialog;
    private FastBleManager fastBleManager;

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Log.d("bindDeviceLife--->", "StepTwoDestroy");
        unbinder.unbind();
    }

    /**
     * The arguments are an empty Bundle, and nothing reads them here.
     */
    public static StepTwoFragment newInstance() {
        StepTwoFragment fragment = new StepTwoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_step_two, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        // Without BLE support the host activity is finished after a toast, so no later step can
        // run.
        if (!mActivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(mActivity, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            mActivity.finish();
        }
    }

    @OnClick(R.id.btnNext)
    public void onClick(View view) {
        // AntiDoubleUtils can reject the click in addition to the debouncing that the generated
        // binding already does.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        int id = view.getId();
        // Location is checked before Bluetooth. If location is off, only a toast shows and no
        // dialog opens; the page advances only when both are on.
        if (id == R.id.btnNext) {
            //检测定位权限
            if (!isLocationEnabled()) {
                ToastUtils.showShort(mActivity, R.string.open_location_permissions_title_hint);
            } else if (!checkBluetooth()) {
                //弹出Dialog
                bluetoothSwitchDialog = new UserDialog.Builder(mActivity, R.style.UserDialogStyle)
                        .view(R.layout.layout_bluetooth_dialog)
                        .cancelTouchOut(true)
                        .cancelable(true)
                        .setDimEnabled(true)
                        .addText(R.id.tv_msg, getResources().getString(R.string.bind_device_open_blu_title_hint))
                        .setBtnVisibility(R.id.btn_cancel, View.GONE)
                        .addBtnText(R.id.btn_go, getResources().getString(R.string.bind_device_open_blu_hint))
                        .addViewOnclick(R.id.btn_go, v -> checkBluetoothSwitch())
                        .widthDimenRes(R.dimen.size267)
                        .heightDimenRes(R.dimen.size200)
                        .build();
                bluetoothSwitchDialog.show();
            } else {
                Log.d("two--->","2");
                // Posting ChangePageEvent(2) on the default EventBus is the only effect of a
                // successful Next.
                EventBus.getDefault().post(new ChangePageEvent(2));
                Log.d("two--->","3");
            }
        }
    }

    private void checkBluetoothSwitch() {
        this.initBluetooth();

    }

    public void needPermissions() {
        // If any of the three permissions is missing, an explanatory dialog shows first. The
        // system request starts only when the user confirms, and cancelling does nothing.
        if (!EasyPermissions.hasPermissions(mActivity
                , Manifest.permission.BLUETOOTH_ADMIN
                , Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.ACCESS_COARSE_LOCATION)) {
            mActivity.showPermissionsTipDialog("权限申请提示", "示例应用需要申请位置和蓝牙权限，以便您能顺利绑定我们的示例监测设备，方便您及时了解您的健康状况以及我们为您提供持续专业的健康服务。拒绝或取消授权不影响使用其他服务。", new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    EasyPermissions.requestPermissions(mActivity,
                            getResources().getString(R.string.blutoothTip), REQUEST_BLE,
                            Manifest.permission.BLUETOOTH_ADMIN,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION);
                }

                @Override
                public void CancelClick() {

                }
            });
        }
        // This check runs whether or not the permission dialog was shown. With permissions missing
        // and location off, both dialogs can open.
        if (!isLocationEnabled()) {
            CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mActivity);
            commonAlertDialog.setTitle(R.string.hint_title);
            commonAlertDialog.setContent(getResources().getString(R.string.bind_device_open_blu_location_hint));
            commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {

                @Override
                public void SureClick() {
                    Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // The request code 1 equals REQUEST_BLE, so returning from settings reaches
                    // the location check in onActivityResult.
                    startActivityForResult(locationIntent, 1);
                }

                @Override
                public void CancelClick() {

                }
            });
            // With cancelable off, a back press does not dismiss the dialog, so the user must
            // press one of its buttons.
            commonAlertDialog.setCancelable(false);
            commonAlertDialog.show();
        }
    }

    /**
     * Runs from the dialog's go button. checkBluetooth recreates fastBleManager and reads the
     * adapter state, so it must run before enableBluetooth. If Bluetooth is already on, nothing
     * happens and the dialog stays open.
     */
    private void initBluetooth() {
        if (!checkBluetooth()) {
            if (fastBleManager.enableBluetooth()) {
                bluetoothSwitchDialog.dismiss();
                mActivity.startLoading(getResources().getString(R.string.bind_device_open_blu_loading_title_hint));
                // Handler() binds to the current thread's looper, the main thread for a click.
                // After 3000 ms the loading indicator stops and the success toast shows, without
                // checking the adapter again.
                new Handler().postDelayed(() -> {
                    mActivity.stopLoading();

                    ToastUtils.showShort(mActivity, R.string.bind_device_open_blu_success_title_hint);
                }, 3000);

            } else {
                ToastUtils.showShort(mActivity, R.string.bind_device_open_blu_failure_title_hint);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 1 is handled. When the user returns from location settings with location still
        // off, a toast reminds them.
        if (requestCode == REQUEST_BLE) {
            if (!isLocationEnabled()) {
                ToastUtils.showShort(mActivity, R.string.open_location_permissions_title_hint);
            }
        }
    }

    /**
     * On API 19 and later this reads LOCATION_MODE: a missing setting gives false, and any mode
     * other than OFF counts as on (battery saving, for example, gives true). Older versions treat
     * any non-empty allowed-providers string as on.
     */
    public boolean isLocationEnabled() {
        int locationMode = 0;
        String locationProviders;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(mActivity.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return !(locationMode == Settings.Secure.LOCATION_MODE_OFF);
        } else {
            locationProviders = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !StringUtils.isEmpty(locationProviders);
        }
    }

    private boolean checkBluetooth() {

        // Each call makes a new FastBleManager and replaces the field, so other methods use the
        // instance from the latest check.
        fastBleManager = new FastBleManager(mActivity);
        return fastBleManager.isBlueEnable();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // EasyPermissions reports a denial when any requested permission is refused, so refusing
        // just one of the three also shows this toast.
        ToastUtils.showShort(mActivity, R.string.permissions_error_hint);
    }
}
