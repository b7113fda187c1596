package com.welrevel.znzi.business.Mine;

import static com.welrevel.znzi.business.mall.MallTestSupport.loggedIn;
import static com.welrevel.znzi.business.mall.MallTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Mine.view.binddevice.BindDeviceActivity;
import com.welrevel.znzi.business.Mine.view.binddevice.StepOneFragment;
import com.welrevel.znzi.business.Mine.view.binddevice.StepTwoFragment;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.BackendStandIn;

/**
 * Mine job 3, Bluetooth off: the wizard's second step asks the user to turn Bluetooth on in the
 * shared Bluetooth dialog (layout_bluetooth_dialog), and its 去打开 button turns it on.
 */
@RunWith(RobolectricTestRunner.class)
public class BindWizardBluetoothOffTest {

    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        server = BackendStandIn.start(Paths.get("src/test/resources/server/mall"), Paths.get("stubs/server/data"));
        loggedIn("10001", "");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static View stepView(BindDeviceActivity bind, Class<? extends Fragment> step) throws InterruptedException {
        View[] found = new View[1];
        waitUntil(step.getSimpleName(), () -> {
            for (Fragment f : bind.getSupportFragmentManager().getFragments()) {
                if (step.isInstance(f) && f.getView() != null) found[0] = f.getView();
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void nextWithBluetoothOffAsksToTurnItOnAndTurnsItOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADMIN);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(false);
        Intent intent = new Intent(app, BindDeviceActivity.class).putExtra("deviceId", "znZI001A0001");
        BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class, intent).setup().get();
        stepView(bind, StepOneFragment.class).findViewById(R.id.btnNext).performClick();
        ShadowDialog.reset();
        stepView(bind, StepTwoFragment.class).findViewById(R.id.btnNext).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals("请打开手机蓝牙", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        TextView go = dialog.findViewById(R.id.btn_go);
        assertEquals("去打开", go.getText().toString());
        assertEquals(View.VISIBLE, go.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_cancel).getVisibility());

        go.performClick();
        assertTrue(adapter.isEnabled());
        assertTrue(!dialog.isShowing());
    }
}
