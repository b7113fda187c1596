/*
 * Lists Wi-Fi networks and sends the chosen network's name and password as a broadcast limited to
 * this app's package. onCreate turns Wi-Fi on if needed, registers mReceiver for scan-result
 * broadcasts and starts a scan; the swipe gesture and the search button request later scans. Each
 * scan-result broadcast runs init(), which reads the results, sorts them strongest first and shows
 * them through MyAdapter. Tapping a 2.4 GHz entry either sends it at once or opens a password
 * dialog, depending on its capabilities. Both paths end in sendWifiPwd, which broadcasts and
 * closes the screen.
 */
package com.welrevel.znzi.business.Mine.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WifiListActivity extends BaseActivity {
    @BindView(R.id.lv_wifis)
    ListView  mWifis;
    /**
     * Refers to the same SwipeRefreshLayout as srl, looked up again after binding; every refresh
     * call in this class goes through this field.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private WifiManager       wifiManager;
    /**
     * Latest scan results in display order; init() replaces the list on every scan broadcast and
     * hands this same object to the adapter, and both the item click and the password dialog index
     * into it by list position.
     */
    private ArrayList<ScanResult> mScanResults;
    /**
     * A network whose trimmed capabilities string equals either of these two constants is sent
     * without asking for a password and gets an unlock icon; any other string opens the password
     * dialog and gets a lock icon.
     */
    public static final String WIFI_AUTH_OPEN = "";
    public static final String WIFI_AUTH_ROAM = "[ESS]";
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_noData)
    TextView tvNoData;
    @BindView(R.id.btnFindWifi)
    Button btnSearchWiFi;
    @BindView(R.id.activity_wifi_list)
    RelativeLayout activityWifiList;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wifi_list);
        ButterKnife.bind(this);
        mSwipeRefreshLayout = findViewById(R.id.srl);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        openWifi(); //程序一运行就执行   “打开Wi-Fi”  这个方法
        //设置下拉刷新圆圈的颜色
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.COLOR_969696));
        //设置下拉刷新监听事件
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // startScan() only requests a scan, so the spinner is cleared right away here and
                // the list changes later, when mReceiver gets the results broadcast.
                mSwipeRefreshLayout.setRefreshing(true);
                wifiManager.startScan();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        /**
         *注册wifi搜索结果监听器
         */
        IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);//wifi扫描完成的action
        // Registered before the first startScan() below so that scan's results broadcast is
        // caught; it stays registered until onDestroy.
        registerReceiver(mReceiver, filter); //注册接收器
        wifiManager.startScan();
        centerText.setText("WIFI列表");
        // The ListView shows tv_noData while its adapter is absent or empty, which is the case
        // until the first init() sets one.
        mWifis.setEmptyView(findViewById(R.id.tv_noData));
    }

    /***
     * 刷新数据
     * @param view
     */
    @OnClick(R.id.btnFindWifi)
    void seachWifi(View view) {
        // An invalid click starts no scan and leaves the spinner untouched.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        // Unlike the swipe handler, this path keeps the spinner on until init() clears it when
        // results arrive.
        mSwipeRefreshLayout.setRefreshing(true);
        wifiManager.startScan();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(toolbar)
                .init();
    }

    /**
     * 广播接收器  广播接收wifi的动作  搜索到wifi
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the scan-results action is registered, so each broadcast here leads to one
            // rebuild of the list in init().
            if (intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                init();
            }
        }
    };

    /**
     * 初始化页面  1. 适配器   2. 点击事件
     * 1. 获取搜索后的结果  2.  按照信号强度降序排列  3. 设置适配器
     */
    private void init() {
        centerText.setText("选择WIFI");
        mSwipeRefreshLayout.setRefreshing(false);
        // Replaces the previous list; a new adapter is built below so the ListView shows these
        // results.
        mScanResults = (ArrayList<ScanResult>) wifiManager.getScanResults();
        // Sorting runs before the empty check, so the adapter always receives a list already
        // ordered strongest first.
        sortByLevel(mScanResults);
        // With no results, any adapter set earlier stays in place and a toast asks the user to
        // check the Wi-Fi switch and location setting.
        if (mScanResults == null || mScanResults.size() == 0) {
            ToastUtils.showShort(mContext, "请检查是否打开Wi-Fi开关和位置信息");
        } else {
            MyAdapter myAdapter = new MyAdapter(WifiListActivity.this, mScanResults); //新建适配器
            mWifis.setAdapter(myAdapter); //给ListView设置适配器
            //列表点击事件
            mWifis.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only networks that Utils.is24GHz accepts can be chosen; any other network
                    // gets a toast and nothing is sent.
                    if (Utils.is24GHz(mScanResults.get(position).frequency)) {
                        String capabilities = mScanResults.get(position).capabilities.trim();
                        // Example: capabilities of "[ESS]" match WIFI_AUTH_ROAM, so the network is
                        // sent at once with an empty password for sendWifiPwd to replace;
                        // "[WPA2-PSK-CCMP][ESS]" matches neither constant and opens the password
                        // dialog.
                        if (capabilities != null && (capabilities.equals(WIFI_AUTH_OPEN) || capabilities.equals(WIFI_AUTH_ROAM))) {  //判断是否是开放网络
                            sendWifiPwd(mScanResults.get(position), "");
                        } else {
                            // 弹出输入密码界面
                            showAlert(mScanResults.get(position).SSID, position);
                        }
                    } else {
                        ToastUtils.showShort(getApplicationContext(), "暂时不支持5G网络，请重新选择");
                    }
                }
            });
        }
    }


    private void showAlertdialog(final int position) {
        View mypassword = getLayoutInflater().inflate(R.layout.wifi_password_dialog, null);
        final EditText mWifiPasswordEt = (EditText) mypassword.findViewById(R.id.et_wifi_password);
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("wifi密码");
        alertDialog.setView(mypassword);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                Intent intent = new Intent();
                intent.setAction("com.HBis");
                intent.setPackage(getPackageName());
                intent.putExtra("name", mScanResults.get(position).SSID);
                intent.putExtra("password", mWifiPasswordEt.getText().toString().trim());
                sendBroadcast(intent);
                finish();
            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        Button n = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        n.setTextColor(getResources().getColor(R.color.COLOR_969696));
        Button p = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        p.setTextColor(getResources().getColor(R.color.COLOR_969696));
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.COLOR_696969)));
    }

    /**
     * Adapts the sorted scan list to rows showing the SSID, a band label and an icon chosen by
     * signal level and lock state; rows are recycled through a ViewHolder kept in the view's tag.
     */
    private class MyAdapter extends BaseAdapter {
        private static final int WIFI_NEED_PASSWORD = 0;
        private static final int WIFI_NO_PASSWORD   = 1;
        LayoutInflater layoutInflater;
        List<ScanResult> scanResults;

        MyAdapter(Context context, List<ScanResult> scanResults) {
            layoutInflater = LayoutInflater.from(context);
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

        @Override  //itemView的展示
        public View getView(final int position, View convertView, final ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A row is inflated only when there is no view to recycle; otherwise its holder comes
            // from the tag, so each new row must store its holder there.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = layoutInflater.inflate(R.layout.list_name, null);
                viewHolder.wifiName = (TextView) convertView.findViewById(R.id.text1);
                viewHolder.wifiType = (TextView) convertView.findViewById(R.id.text2);
                viewHolder.wifiLevel = (ImageView) convertView.findViewById(R.id.wifi_level);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.wifiName.setText(scanResults.get(position).SSID);
            // ScanResult.level is the signal strength in dBm, so a higher (less negative) value
            // means a stronger signal.
            int level = scanResults.get(position).level;
            String capabilities = scanResults.get(position).capabilities.trim();
                // Example: -45 takes the _1 icons, -60 takes the _2 icons, and -80 ends in the
                // final else with the _4 icons; in each case the unlock icon is chosen when
                // capabilities match WIFI_AUTH_OPEN or WIFI_AUTH_ROAM.
                if (level >= -50) {
                    if (capabilities != null && (capabilities.equals(WIFI_AUTH_OPEN) || capabilities.equals(WIFI_AUTH_ROAM))) {
                        viewHolder.wifiLevel.setImageDrawable(getResources().getDrawable(R.drawable.wifi_unlock_1));
                    } else {
                        viewHolder.wifiLevel.setImageDrawable(getResources().getDrawable(R.drawable.wifi_lock_1));
                    }
                } else if (level < -50 && level >= -70) {
                    if (capabilities != null && (capabilities.equals(WIFI_AUTH_OPEN) || capabilities.equals(WIFI_AUTH_ROAM))) {
                        viewHolder.wifiLevel.setImageDrawable(getResources().getDrawable(R.drawable.wifi_unlock_2));
                    } else {
                        viewHolder.wifiLevel.setImageDrawable(getResources().getDrawable(R.drawable.wifi_lock_2));
                    }
                } else if (level < -70 && level > 200) {
                    if (capabilities != null && (capabilities.equals(WIFI_AUTH_OPEN) || capabilities.equals(WIFI_AUTH_ROAM))) {
                        viewHolder.wifiLevel.setImageDrawable(getResources().getDrawable(R.drawable.wifi_unlock_3));
                    } else {
                        viewHolder.wifiLevel.setImageDrawable(getResources().getDrawable(R.drawable.wifi_lock_3));
                    }
                } else {
                    if (capabilities != null && (capabilities.equals(WIFI_AUTH_OPEN) || capabilities.equals(WIFI_AUTH_ROAM))) {
                        viewHolder.wifiLevel.setImageDrawable(getResources().getDrawable(R.drawable.wifi_unlock_4));
                    } else {
                        viewHolder.wifiLevel.setImageDrawable(getResources().getDrawable(R.drawable.wifi_lock_4));
                    }
                }
                // Uses the same 2.4 GHz test as the item click, so rows labelled 5G are the ones a
                // tap refuses.
                if (Utils.is24GHz(scanResults.get(position).frequency)) {
                    viewHolder.wifiType.setText("2.4G");
                } else {
                    viewHolder.wifiType.setText("5G");
                }
            return convertView;
        }

        class ViewHolder {
            public TextView wifiName;
            public TextView wifiType;
            public ImageView wifiLevel;
        }
    }

    /**
     * Requests Wi-Fi only when it is reported off; the system handles the request and may not
     * finish it before the first scan starts.
     */
    private void openWifi() { //打开WiFi
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate, so no scan broadcast reaches init()
        // after the activity is gone.
        unregisterReceiver(mReceiver);//注销广播
    }

    /**
     * true means the password is shown as plain text with the pwd icon; the flag belongs to the
     * activity, not the dialog, so its value carries over to the next dialog opened.
     */
    boolean isChecked = true;

    /**
     * 显示密码输入对话框
     *
     * @param name     wifi名称
     * @param position 选择的wifi位置
     */
    void showAlert(String name, int position) {
        AlertDialog.Builder builder;
        AlertDialog dialog;
        final Button button, btLogin;
        final TextView wifiName;
        builder = new AlertDialog.Builder(this);
        dialog = builder.create();
        View myPassword = LayoutInflater.from(this).inflate(R.layout.dialog_login_wifi, null);
        wifiName = (TextView) myPassword.findViewById(R.id.tvWifiName);
        wifiName.setText(name);
        final EditText etPass = (EditText) myPassword.findViewById(R.id.et_inputPass);

        final ImageView icoShowImg = (ImageView) myPassword.findViewById(R.id.ico_show_pwd);
        button = (Button) myPassword.findViewById(R.id.btCancel);
        btLogin = (Button) myPassword.findViewById(R.id.btLogin);
        icoShowImg.setBackgroundResource(R.mipmap.pwd);
        // Each new dialog starts with the password visible, matching the initial true value of
        // isChecked.
        etPass.setTransformationMethod(HideReturnsTransformationMethod
                .getInstance());
        //切换明文/密文显示密码
        icoShowImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Example: starting from true, the first tap sets false, hides the text with
                // PasswordTransformationMethod and shows the nopwd icon; the next tap brings back
                // plain text and the pwd icon.
                isChecked = isChecked ? false : true;
                if (isChecked) {
                    icoShowImg.setBackgroundResource(R.mipmap.pwd);
                    etPass.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    icoShowImg.setBackgroundResource(R.mipmap.nopwd);
                    etPass.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
            }
        });
        final ScanResult selected = mScanResults.get(position);
        btLogin.setOnClickListener(v -> {
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etPass.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            // A blank or whitespace-only entry only shows a toast; the dialog stays open and
            // nothing is sent, so the substitution in sendWifiPwd never applies on this path.
            if (etPass.getText().toString().trim().equals("")) {
                ToastUtils.showShort(getApplicationContext(), "请输入密码");
                return;
            }
            // selected is the network picked when the dialog opened, taken from mScanResults at position.
            sendWifiPwd(selected, etPass.getText().toString().trim());
        });
        button.setOnClickListener(v -> {
            // Cancel only closes the dialog, leaving the list on screen for another choice.
            dialog.dismiss();
        });
        dialog.setView(myPassword);
        dialog.show();
    }

    /**
     * 向广播接收器发送wifi名和密码
     *
     * @param wifiName  选择的wifi
     * @param password  wifi密码，为空时发送"password"
     */
    private void sendWifiPwd(ScanResult wifiName, String password) {
        // The broadcast carries the extras "name" (the SSID) and "password"; setPackage keeps
        // delivery to receivers in this app.
        Intent intent = new Intent();
        intent.setAction("com.HBis");
        intent.setPackage(getPackageName());
        intent.putExtra("name", wifiName.SSID);
        if (password.equals("")) {
            password = "password";
        }
        intent.putExtra("password", password);
        sendBroadcast(intent); // 发送广播
        // Every completed choice closes the list screen, whether it came from a direct tap or from
        // the dialog's login button.
        finish();
    }

    /**
     * 按信号强度从大到小排序
     * @param scanResults
     */
    private void sortByLevel(ArrayList<ScanResult> scanResults) {
        // Sorts in place, so mScanResults itself is reordered and the adapter shows the same
        // order.
        Collections.sort(scanResults, new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult lhs, ScanResult rhs) {
                // Subtracting gives descending order: with lhs at -40 and rhs at -60 the result is
                // -20, so -40 sorts first.
                return rhs.level - lhs.level;
            }
        });
    }
}
