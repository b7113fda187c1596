/*
 * Lets the user pick a 2.4 GHz Wi-Fi network and enter its password during device binding, then
 * passes both on as an in-app broadcast. loadData gets the WifiManager and turns Wi-Fi on. Tapping
 * the more icon starts a scan, opens a dialog with an empty list and a loading indicator, and sets
 * a flag so the scan-results receiver fills the list through init. Picking a network fills the
 * name and any cached password, and shows or hides the password row depending on the network's
 * security. The next button checks the fields, caches the password under the SSID and broadcasts
 * both; the receiver registered in onCreateView is unregistered in onDestroyView.
 */
package com.welrevel.znzi.business.Mine.view.binddevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.TypefaceTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * describe:连接第四个阶段
 */
public class StepFourFragment extends BaseFragment {
    /**
     * When a network's trimmed capabilities string equals either of these two values, it is
     * treated as needing no password, both for the list icon and for hiding the password row.
     */
    public static final String WIFI_AUTH_OPEN = "";
    public static final String WIFI_AUTH_ROAM = "[ESS]";

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view
     * fields below are null after that.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_delete_wifi_pwd)
    TypefaceTextView ivDeleteWifiPWd;
    @BindView(R.id.iv_show_wifi_pwd)
    TypefaceTextView ivShowWifiPwd;
    @BindView(R.id.pwd_et)
    EditText etWifiPwd;
    @BindView(R.id.wifi_pwd_relay)
    RelativeLayout wifiPwdRelay;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_wifi_name)
    EditText tvWifiName;
    @BindView(R.id.name_relay)
    RelativeLayout nameRelay;
    @BindView(R.id.icon_phone_view)
    ImageView iconPhoneView;
    @BindView(R.id.icon_pwd_view)
    ImageView iconPwdView;
    @BindView(R.id.ll_pwd_1)
    LinearLayout llPwd1;
    @BindView(R.id.icon_pwd_sure_view)
    ImageView iconPwdSureView;
    @BindView(R.id.iv_delete_wifi_pwd_sure)
    TypefaceTextView ivDeleteWifiPwdSure;
    @BindView(R.id.iv_show_wifi_pwd_sure)
    TypefaceTextView ivShowWifiPwdSure;
    @BindView(R.id.ll_pwd_sure_1)
    LinearLayout llPwdSure1;
    @BindView(R.id.pwd_et_sure)
    EditText pwdEtSure;
    @BindView(R.id.wifi_pwd_sure_relay)
    RelativeLayout wifiPwdSureRelay;
    @BindView(R.id.rlPassTypeLogin)
    RelativeLayout rlPassTypeLogin;
    private WifiManager wifiManager;
    /**
     * Latest scan list, sorted strongest first; it is only assigned in init, and dialog row
     * positions index straight into it.
     */
    private ArrayList<ScanResult> mScanResults;
    private ListView mWifis;
    private View listView;
    /**
     * A new picker is created on each tap of the more icon; init dismisses it after a valid choice
     * or when the scan comes back empty.
     */
    private AlertDialog dialog;
    /**
     * One flag is shared by both eye icons, so a tap on either field's icon flips the state that
     * the next tap on the other icon will use.
     */
    private boolean showPassword = false;


    // 声明一个广播接收者对象，性质与内部类类似
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                // wifiManager is set in loadData, so a broadcast that arrives before then takes
                // the logging branch.
                if (wifiManager != null && clickWifiListTag == 1) {
                    init();
                } else {
                    Log.d("wifilist--->", "no click");
                }
            }
        }
    };
    /**
     * Set to 1 by the first tap on the more icon and never reset, so every later scan broadcast
     * during this view's life runs init again.
     */
    private int clickWifiListTag = 0;

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static StepFourFragment newInstance() {
        StepFourFragment fragment = new StepFourFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_step_four, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered on the activity, not the fragment, so it depends on the matching unregister
        // in onDestroyView to stop deliveries once the view is gone.
        IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        mActivity.registerReceiver(mReceiver, filter);
        return view;
    }

    private void openWifi() {
        // Turns Wi-Fi on only when it is off; wifiManager must already have been set by loadData.
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Uses the application context for the system service, so the manager is tied to the
        // application rather than to the activity.
        wifiManager =
                (WifiManager) mActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        openWifi();
    }

    @OnClick({R.id.btn_next, R.id.iv_delete_wifi_pwd, R.id.iv_show_wifi_pwd, R.id.showMoreImg, R.id.iv_delete_wifi_pwd_sure, R.id.iv_show_wifi_pwd_sure})
    public void onClick(View view) {
        if(AntiDoubleUtils.isInvalidClick(view)){
            return;
        }
        switch (view.getId()) {
            case R.id.btn_next: {
                String wifiName = tvWifiName.getText().toString();
                String wifiPwd = etWifiPwd.getText().toString();
                // Checks run in this order: a name is required first; a password is required only
                // while the password row is visible, meaning the chosen network was not open; an
                // open network is sent with an empty password.
                if (!StringUtils.isEmpty(wifiName)) {
                    if (wifiPwdRelay.getVisibility() == View.VISIBLE) {
                        if (!StringUtils.isEmpty(wifiPwd)) {
                            sendWifiPwd(wifiName, wifiPwd);
                        } else {
                            ToastUtils.showShort(mActivity, R.string.bind_device_wifi_is_pwd_title_hint);
                        }
                    } else {
                        sendWifiPwd(wifiName, "");
                    }
                } else {
                    ToastUtils.showShort(mActivity, R.string.bind_device_not_find_wifi_title_hint);
                }
                break;
            }
            case R.id.iv_delete_wifi_pwd: {
                deleteText(etWifiPwd);
                break;
            }
            case R.id.iv_delete_wifi_pwd_sure: {
                deleteText(pwdEtSure);
                break;
            }
            case R.id.iv_show_wifi_pwd: {
                showHidePasswordClick(etWifiPwd, ivShowWifiPwd);
                break;
            }
            case R.id.iv_show_wifi_pwd_sure: {
                showHidePasswordClick(pwdEtSure, ivShowWifiPwdSure);
                break;
            }
            case R.id.showMoreImg: {
                // Arms the receiver before the scan starts, so the results broadcast from this
                // scan fills the dialog opened just below.
                clickWifiListTag = 1;
                wifiManager.startScan();
                showWifiListView();
                break;
            }
        }

    }

    private void showWifiListView() {
        // A new dialog and list view are built on each call; mWifis points at this dialog's list
        // until the next call.
        dialog = new AlertDialog.Builder(mActivity, R.style.UserDialogStyle).create();
        listView = LayoutInflater.from(mActivity).inflate(R.layout.layout_wifi_list, null);
        mWifis = listView.findViewById(R.id.lv_wifis);
        dialog.setView(listView);
        dialog.show();
        // The loading indicator stays up until init runs on a scan-results broadcast and stops it.
        mActivity.startLoading(getResources().getString(R.string.bind_device_load_scan_wifi_title_hint));
    }

    private void init() {
        // Reads the system's last scan list and sorts it in place, strongest first, so the adapter
        // and the click handler share the same order.
        mScanResults = (ArrayList<ScanResult>) wifiManager.getScanResults();
        sortByLevel(mScanResults);
        if (mScanResults != null && mScanResults.size() != 0) {
            mActivity.stopLoading();
            mWifis.setAdapter(new MyAdapter(mActivity, mScanResults));
            mWifis.setOnItemClickListener((parent, view, position, id) -> {
                // A network that is not 2.4 GHz gets a toast, and the dialog stays open so the
                // user can pick another.
                boolean is24G = Utils.is24GHz(mScanResults.get(position).frequency);
                if (!is24G) {
                    ToastUtils.showShort(mActivity, R.string.bind_device_not_5g_wifi_title_hint);
                } else {
                    // Example: capabilities "[ESS]" matches WIFI_AUTH_ROAM, so the name is filled
                    // in with the password row hidden; a string listing WPA2 tokens matches
                    // neither value, so the row is shown.
                    String auth = mScanResults.get(position).capabilities.trim();
                    if (auth != null && (auth.equals(WIFI_AUTH_OPEN) || auth.equals(WIFI_AUTH_ROAM))) {
                        String wifiName = mScanResults.get(position).SSID;
                        dialog.dismiss();
                        showWifiNameToStep(wifiName, false);
                    } else {
                        String wifiName = mScanResults.get(position).SSID;
                        dialog.dismiss();
                        showWifiNameToStep(wifiName, true);
                    }
                }
            });
        } else {
            // An empty scan stops the loading indicator, closes the picker and shows a hint toast.
            mActivity.stopLoading();
            dialog.dismiss();
            ToastUtils.showShort(mActivity, R.string.bind_device_check_wifi_location_title_hint);
        }
    }

    /**
     * 将wifi名称和缓存的密码填入输入框
     */
    private void showWifiNameToStep(String wifiName, boolean state) {
        tvWifiName.setText(wifiName);
        // The cache is keyed by SSID, the same key sendWifiPwd writes under; when nothing is
        // cached, the password field keeps whatever text it already had.
        String wifiPwd = ACache.get(mActivity).getAsString(wifiName);
        if (!StringUtils.isEmpty(wifiPwd)) {
            etWifiPwd.setText(wifiPwd);
        }
        // state false means the network was open, so the password row is hidden and the next
        // button sends an empty password.
        if (!state) {
            wifiPwdRelay.setVisibility(View.GONE);
        } else {
            wifiPwdRelay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 发送数据进行数据转发
     */
    private void sendWifiPwd(String wifiName, String password) {
        // Caches the password as passed in, so an open network's empty password is stored as empty
        // even though a different value is sent below.
        ACache.get(mActivity).put(wifiName, password);
        Log.d("wifi-->result：", "WIFI-NAME：" + wifiName);
        Intent intent = new Intent();
        // setPackage limits delivery to receivers in this app's own package; the extras carry the
        // SSID and the password.
        intent.setAction("com.HBis");
        intent.setPackage(mActivity.getPackageName());
        intent.putExtra("name", wifiName);
        // An empty password is replaced by the literal "password" before sending; for example, an
        // open network goes out with its SSID as name and "password" as password.
        if (password.equals("")) {
            password = "password";
        }
        intent.putExtra("password", password);
        mActivity.sendBroadcast(intent);
    }

    /**
     * 删除text字符
     */
    private void deleteText(EditText etText) {
        etText.setText("");
    }

    /**
     * 显示和隐藏密码的操作
     */
    public void showHidePasswordClick(EditText et1, TextView ivImg) {
        // When showPassword is true, the field switches to plain text with the open-eye icon and
        // the flag clears; otherwise the field is masked, the closed-eye icon is shown and the
        // flag sets.
        if (showPassword) {
            ivImg.setText(getResources().getString(R.string.icon_open_eye));
            et1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPassword = false;
        } else {
            ivImg.setText(getResources().getString(R.string.icon_close_eye));
            et1.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPassword = true;
        }
    }

    /**
     * Shows each scan result as its SSID, a band label and a signal icon chosen by strength bucket
     * and by open or secured state; row positions map one to one onto the list passed in.
     */
    private class MyAdapter extends BaseAdapter {

        private static final int WIFI_NO_PASSWORD = 1;
        private static final int WIFI_NEED_PASSWORD = 0;

        List<ScanResult> scanResults;
        LayoutInflater layoutInflater;

        MyAdapter(Context context, List<ScanResult> scanResults) {
            this.layoutInflater = LayoutInflater.from(context);
            this.scanResults = scanResults;
        }

        @Override
        public int getCount() {
            return scanResults.size();
        }

        @Override
        public Object getItem(int position) {
            return scanResults.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Reuses rows through the ViewHolder stored in the row's tag, so findViewById runs
            // only when a new row is inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = layoutInflater.inflate(R.layout.list_name, null);
                holder.wifiName = (TextView) convertView.findViewById(R.id.text1);
                holder.wifiType = (TextView) convertView.findViewById(R.id.text2);
                holder.wifiLevel = (ImageView) convertView.findViewById(R.id.wifi_level);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.wifiName.setText(scanResults.get(position).SSID);
            int level;
            level = scanResults.get(position).level;
            String auth = scanResults.get(position).capabilities.trim();
            // Levels are in dBm, where higher is stronger. For example, -45 picks the _1 icons,
            // -60 the _2 icons, and -80 falls through to the final branch and the _4 icons.
            if (level >= -50) {
                if (auth != null && (auth.equals(WIFI_AUTH_OPEN) || auth.equals(WIFI_AUTH_ROAM)))
                    holder.wifiLevel.setImageDrawable(getResources().getDrawable(R.drawable.wifi_unlock_1));
                else {
                    holder.wifiLevel.setImageDrawable(getResources().getDrawable(R.drawable.wifi_lock_1));
                }
            } else if (level < -50 && level >= -70) {

                if (auth != null && (auth.equals(WIFI_AUTH_OPEN) || auth.equals(WIFI_AUTH_ROAM)))
                    holder.wifiLevel.setImageDrawable(getResources().getDrawable(R.drawable.wifi_unlock_2));
                else {
                    holder.wifiLevel.setImageDrawable(getResources().getDrawable(R.drawable.wifi_lock_2));
                }
            } else if (level < -70 && level > 200) {
                if (auth != null && (auth.equals(WIFI_AUTH_OPEN) || auth.equals(WIFI_AUTH_ROAM)))
                    holder.wifiLevel.setImageDrawable(getResources().getDrawable(R.drawable.wifi_unlock_3));
                else {
                    holder.wifiLevel.setImageDrawable(getResources().getDrawable(R.drawable.wifi_lock_3));

                }
            } else {
                if (auth != null && (auth.equals(WIFI_AUTH_OPEN) || auth.equals(WIFI_AUTH_ROAM)))
                    holder.wifiLevel.setImageDrawable(getResources().getDrawable(R.drawable.wifi_unlock_4));
                else {
                    holder.wifiLevel.setImageDrawable(getResources().getDrawable(R.drawable.wifi_lock_4));
                }
            }
            // The band label uses the same 2.4 GHz test as the click handler, so rows labelled 5G
            // are the ones rejected when tapped.
            boolean is24G = Utils.is24GHz(scanResults.get(position).frequency);
            if (is24G) {
                holder.wifiType.setText("2.4G");
            } else {
                holder.wifiType.setText("5G");
            }
            return convertView;
        }

        class ViewHolder {
            public TextView wifiName;
            public TextView wifiType;
            public ImageView wifiLevel;
        }

    }

    //信号强度从大到小排序
    private void sortByLevel(ArrayList<ScanResult> list) {
        // Sorts descending by level: compare(-40, -60) returns -60 - (-40) = -20, so the -40
        // network comes first; dBm values are small enough that the subtraction cannot overflow.
        Collections.sort(list, new Comparator<ScanResult>() {
            public int compare(ScanResult arg0, ScanResult arg1) {
                return (arg1.level - arg0.level);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("bindDeviceLife--->", "StepFourDestroy");
        unbinder.unbind();
        // unregisterReceiver throws if the receiver is not registered, so this depends on
        // onCreateView having registered it for this view.
        if (null != mReceiver) {
            mActivity.unregisterReceiver(mReceiver);
        }
    }
}
