/*
 * Runs a full-screen barcode scan for the device code with the scanner library's CaptureManager,
 * which drives the DecoratedBarcodeView bound from the layout. onCreate creates the manager and
 * starts decoding. Each lifecycle, saved-state and permission callback is forwarded to the
 * manager, so the camera follows the activity's state. The back control just closes the screen.
 */
package com.welrevel.znzi.business.Mine.view.binddevice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.utils.AntiDoubleUtils;

public class ScanCodeActivity extends BaseActivity {
    private CaptureManager capture;
    @BindView(R.id.rlBack)
    ImageView rlBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.dbv_custom)
    DecoratedBarcodeView barcodeScannerView;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sacn_full_screen);
        // Must come before the CaptureManager is built, because binding is what fills
        // barcodeScannerView.
        ButterKnife.bind(this);
        centerText.setText("扫描设备二维码");
        setInit();

        capture = new CaptureManager(this,barcodeScannerView);
        // Reads scan options from the launching intent and restores state from a previous instance
        // when one was saved.
        capture.initializeFromIntent(getIntent(),savedInstanceState);
        capture.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on capture having been created in onCreate, which the Android lifecycle runs
        // before onResume.
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the manager can react to the user's answer on the camera permission.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick({R.id.rlBack})
    public void OnClick(View view) {
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.rlBack) {
            finish();
        }
    }
}
