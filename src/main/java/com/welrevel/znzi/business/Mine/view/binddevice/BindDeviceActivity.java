/*
 * Runs the device binding flow: it may first ask the user to pick a device type, then walks four
 * step fragments in a view pager with a row of dot indicators, or it starts a QR code scan
 * instead. initData reads the device id from the intent, and initView uses that id to decide
 * whether the device-type card shows and passes it to steps one and three. Pages change through
 * the pager listener and through ChangePageEvent posts on EventBus, which this activity registers
 * for in onCreate and drops in onDestroy. A scan comes back in onActivityResult, where the text is
 * checked; on success the device id goes to BindNewDeviceActivity and this screen closes.
 */
package com.welrevel.znzi.business.Mine.view.binddevice;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.business.Home.View.NewHintsActivity;
import com.welrevel.znzi.business.Mine.adapter.BindDeviceViewPagerAdapter;
import com.welrevel.znzi.business.Mine.bean.ChangePageEvent;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.widget.CommonAlertDialog;
import com.welrevel.znzi.widget.viewpager.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 绑定设备
 */
public class BindDeviceActivity extends BaseActivity implements ViewPager.OnPageChangeListener,EasyPermissions.PermissionCallbacks {
    /**
     * Has the same value as the literal 1001 passed to each EasyPermissions request below; the
     * permission callbacks here do not check the request code.
     */
    private static final int REQUEST_PERMISSION_CODE = 1001;
    /**
     * Card for choosing the device type; it is shown only when no device id came with the intent.
     */
    @BindView(R.id.bindDeviceCard)
    CardView bindDeviceCard;

    @BindView(R.id.btn_device_1)
    Button btn_device_1;

    @BindView(R.id.btn_device_2)
    Button btn_device_2;

    @BindView(R.id.vp_noScroll)
    NoScrollViewPager vpNoScroll;

    @BindView(R.id.back)
    ImageView back;//返回按钮

    @BindView(R.id.centerText)
    TextView centerText;// 标题文本

    @BindView(R.id.centerImg)
    ImageView centerImg;

    @BindView(R.id.rightText)
    TextView rightText;

    @BindView(R.id.rightImg)
    ImageView rightImg;

    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;

    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.center_ll)
    LinearLayout llContainer;

    /**
     * Holds the four step fragments in page order; its size also sets how many indicator dots
     * getData creates.
     */
    private ArrayList<Fragment> fragmentList;

    StepOneFragment stepOneFragment;
    StepTwoFragment stepTwoFragment;
    StepThirdFragment stepThirdFragment;
    StepFourFragment stepFourFragment;
    private Unbinder unbinder;
    /**
     * Starts empty and is replaced by the "deviceId" intent extra, which is null when the extra is
     * absent; initView treats null and empty alike through TextUtils.isEmpty.
     */
    private String bindDeviceId = "";

    private String[] permissions;
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_device);
        // The returned unbinder is kept so that onDestroy can clear the bound views.
        unbinder = ButterKnife.bind(this);
        // Registering here lets ChangePageEvent posts reach onChangeViewPager until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        setInit();
    }

    @Override
    protected void initData() {
        super.initData();
        bindDeviceId = getIntent().getStringExtra("deviceId");
    }

    /**
     * Runtime permissions needed to find a device. Android 12 (S) and up needs Bluetooth scan,
     * advertise and connect plus fine and coarse location. Android 6.0 to 11 needs fine and coarse
     * location.
     * Below 6.0 nothing is asked. The explanation dialog appears only if something is missing, and
     * the system request follows only after the user confirms; cancelling does nothing.
     */
    private void  initPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            boolean hasPermission = EasyPermissions.hasPermissions(this, Manifest.permission.BLUETOOTH_SCAN);
            boolean hasPermission2 = EasyPermissions.hasPermissions(this, Manifest.permission.BLUETOOTH_ADVERTISE);
            boolean hasPermission3 = EasyPermissions.hasPermissions(this, Manifest.permission.BLUETOOTH_CONNECT);
            boolean hasPermission4 = EasyPermissions.hasPermissions(getApplicationContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION);
            // The dialog appears if any of the three Bluetooth permissions or fine location is
            // missing; its confirm button then requests all five permissions together.
            if (!hasPermission || !hasPermission2 || !hasPermission3 || !hasPermission4) {
                showPermissionsTipDialog("权限申请提示", "振知健康需要申请位置权限，以便您能顺利绑定我们的振知监测设备，方便您及时了解您的健康状况以及我们为您提供持续专业的健康服务。拒绝或取消授权不影响使用其他服务。", new CommonAlertDialog.MakeSureClickListener() {
                    @Override
                    public void SureClick() {
                        EasyPermissions.requestPermissions(BindDeviceActivity.this, GlobalApp.getContext().getString(R.string.blutoothTip), 1001,
                                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT);
                    }

                    @Override
                    public void CancelClick() {

                    }
                });
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasPermission = EasyPermissions.hasPermissions(getApplicationContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION);
            boolean hasPermission2 = EasyPermissions.hasPermissions(getApplicationContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            // The dialog appears if either location permission is missing, and confirming requests
            // both.
            if (!hasPermission || !hasPermission2) {
                showPermissionsTipDialog("权限申请提示", "振知健康需要申请位置权限，以便您能顺利绑定我们的振知监测设备，方便您及时了解您的健康状况以及我们为您提供持续专业的健康服务。拒绝或取消授权不影响使用其他服务。", new CommonAlertDialog.MakeSureClickListener() {
                    @Override
                    public void SureClick() {
                        EasyPermissions.requestPermissions(BindDeviceActivity.this, GlobalApp.getContext().getString(R.string.blutoothTip), 1001,
                                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                    }

                    @Override
                    public void CancelClick() {

                    }
                });
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Shown for every denial, whatever the request code.
        Toast.makeText(this, "拒绝蓝牙权限将影响您后续使用功能", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, perms, grantResults);
        // Passes the system result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, perms, grantResults, this);
    }

    @Override
    protected void initView() {
        super.initView();
        initPermission();
        // Without a device id the user first picks a device type on the card. With an id the card
        // is hidden and the id goes straight to steps one and three.
        if (TextUtils.isEmpty(bindDeviceId)){
            bindDeviceCard.setVisibility(View.VISIBLE);
        }else{
            bindDeviceCard.setVisibility(View.GONE);
        }

        back.setImageResource(R.mipmap.toolbar_close_icon);

        //添加fragment到容器
        vpNoScroll.removeAllViews();
        // The add order below fixes the pages: index 0 is step one and index 3 is step four, and
        // onPageSelected relies on index 3 being the last step.
        fragmentList = new ArrayList<>();
        stepOneFragment = StepOneFragment.newInstance(bindDeviceId);
        stepTwoFragment = StepTwoFragment.newInstance();
        stepThirdFragment = StepThirdFragment.newInstance(bindDeviceId);
        stepFourFragment = StepFourFragment.newInstance();

        fragmentList.add(stepOneFragment);
        fragmentList.add(stepTwoFragment);
        fragmentList.add(stepThirdFragment);
        fragmentList.add(stepFourFragment);

        BindDeviceViewPagerAdapter adapter = new BindDeviceViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        vpNoScroll.setAdapter(adapter);

        // The dots have to exist before child 0 is enabled just below; otherwise getChildAt(0)
        // would return null.
        getData();

        //设置当前页面的状态
        llContainer.getChildAt(0).setEnabled(true);
        //默认显示第一页
        vpNoScroll.setCurrentItem(0);
        //设置ViewPager的监听器
        vpNoScroll.addOnPageChangeListener(this);
    }



    /**
     * Adds one indicator dot per fragment to llContainer: a plain 15 by 15 pixel View with the
     * container_bg background that starts disabled. Every dot after the first gets a 16 pixel left
     * margin, so four fragments give dots starting at 0, 31, 62 and 93 pixels from the first one.
     * The current page is marked only by which dot is enabled.
     */
    private void getData() {
        for (int i = 0; i < fragmentList.size(); i++) {
            View textView = new View(this);
            textView.setBackgroundResource(R.drawable.container_bg);
            textView.setEnabled(false);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            if (i != 0) {
                params.leftMargin = 16;
            }
            llContainer.addView(textView, params);
        }
    }

    /**
     * The page number goes straight to setCurrentItem. When that actually changes the page, the
     * pager calls onPageSelected, which moves the enabled dot.
     */
    @Subscribe
    public void onChangeViewPager(ChangePageEvent event){
        vpNoScroll.setCurrentItem(event.getPageNum());
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @OnClick({R.id.back,R.id.rightText,R.id.btn_device_1,R.id.btn_device_2})
    public void OnClick(View view) {
        // Clicks that AntiDoubleUtils reports as invalid are dropped before any branch runs, on
        // top of ButterKnife's own debouncing.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rightText:
                Intent intent = new Intent(mContext, NewHintsActivity.class);
                intent.putExtra("sourceType", "1");
                startActivity(intent);
                break;
            case R.id.btn_device_1:
                // This only hides the card; the pager and its four steps were already set up by
                // initView.
                bindDeviceCard.setVisibility(View.GONE);
                break;
            case R.id.btn_device_2:
                //扫二维码
                showPermissionsTipDialog("提示", "绑定振知二代设备需要扫描设备主机上的二维码。\n确定要启动摄像头扫描二维码绑定设备吗？", new CommonAlertDialog.MakeSureClickListener() {
                    @Override
                    public void SureClick() {
                        // The scan starts only when the user confirms. ScanCodeActivity replaces
                        // the default capture screen, and its result comes back through
                        // onActivityResult.
                        IntentIntegrator integrator=new IntentIntegrator(BindDeviceActivity.this);
                        integrator.setCaptureActivity(ScanCodeActivity.class);
                        integrator.setBeepEnabled(true);//扫码成功后有滴滴的声音
                        integrator.initiateScan();
                    }

                    @Override
                    public void CancelClick() {

                    }
                });

                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Index of the dot that is currently enabled; it starts at 0 to match the dot that initView
     * enables.
     */
    private int mCurrentIndex = 0;
    @Override
    public void onPageSelected(int position) {
        // Disabling the old dot and then enabling the new one keeps exactly one dot enabled, even
        // when position equals mCurrentIndex.
        llContainer.getChildAt(mCurrentIndex).setEnabled(false);
        llContainer.getChildAt(position).setEnabled(true);
        mCurrentIndex = position;
        // Index 3 is step four, the last page. Only there does the right-hand text show, and
        // tapping it opens NewHintsActivity with sourceType "1".
        if (position == 3) {
            rightText.setVisibility(View.VISIBLE);
        } else {
            rightText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the bindings nulls the bound views, and unregistering stops ChangePageEvent
        // delivery once the activity is gone.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        Log.d("bindDeviceLife--->", "ActivityDestroy");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ZXing decodes the scanner's reply into an IntentResult whose contents are the scanned
        // text, or null when nothing was scanned.
        IntentResult result= IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if(result.getContents()!=null){
            Log.e("bindDeviceLife--->","===================="+result.getContents());
            // Only text containing "deviceId=" goes further; anything else asks the user to scan
            // again. The id is cut from the first "znZI-" to the end, or left empty if that prefix
            // is absent, and an empty id fails the startsWith check below.
            if (result.getContents().contains("deviceId=")) {
                int start = result.getContents().indexOf("znZI-");
                String deviceId = start >= 0 ? result.getContents().substring(start) : "";
                if (deviceId.startsWith("znZI")) {
                    // The character at index 7 is rejected when it is A, B or T. For example,
                    // scanned text ending in "deviceId=znZI-01C0001" gives the id "znZI-01C0001",
                    // whose index 7 is 'C'. BindNewDeviceActivity then starts with that id as the
                    // "result" extra, and this activity finishes.
                    if (deviceId.charAt(7)=='A'||deviceId.charAt(7)=='B' || deviceId.charAt(7)=='T'){
                        ToastUtils.showShort(this,"不支持绑定该设备");
                    }else{
                    startActivity(new Intent(this,BindNewDeviceActivity.class).putExtra("result",deviceId));
                    finish();
                    }
                } else {
                    ToastUtils.showShort(this, "不支持绑定该设备");
                }
            }else {
                result.getContents();
                ToastUtils.showShort(this, "请重新扫描");
            }
        }
    }
}
