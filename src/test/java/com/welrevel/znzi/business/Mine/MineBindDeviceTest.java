package com.welrevel.znzi.business.Mine;

import static com.welrevel.znzi.business.mall.MallTestSupport.loggedIn;
import static com.welrevel.znzi.business.mall.MallTestSupport.nextStarted;
import static com.welrevel.znzi.business.mall.MallTestSupport.open;
import static com.welrevel.znzi.business.mall.MallTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Mine.view.binddevice.BindDeviceActivity;
import com.welrevel.znzi.business.Mine.view.binddevice.BindDeviceSuccessActivity;
import com.welrevel.znzi.business.Mine.view.binddevice.BindNewDeviceActivity;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.BackendStandIn;

/** Mine job 2: bind a monitor by scanning its QR code, confirm, see the success screen. */
@RunWith(RobolectricTestRunner.class)
public class MineBindDeviceTest {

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

    @Test
    public void scannedCodeIsCheckedThenBoundAndTheSuccessScreenOpens() throws Exception {
        BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class).setup().get();
        bind.findViewById(R.id.btn_device_2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Intent scan = shadowOf(bind).getNextStartedActivity();
        // what the scanner hands back for the QR code on the monitor
        shadowOf(bind).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "https://znzi.example/bind?deviceId=znZI-00C1"));

        Intent next = nextStarted(bind);
        assertEquals("znZI-00C1", next.getStringExtra("result"));
        BindNewDeviceActivity confirm = open(next);
        TextView device = confirm.findViewById(R.id.tvDevice);
        waitUntil("device checked", () -> "znZI-00C1".contentEquals(device.getText()));
        assertEquals("znZI-00C1", server.requests("/device/checkDeviceList").get(0).params().get(Content.deviceIdList));

        confirm.findViewById(R.id.btnNext).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(BindDeviceSuccessActivity.class.getName(), nextStarted(confirm).getComponent().getClassName());
        BackendStandIn.Recorded sent = server.requests("/device/userDeviceBundling").get(0);
        assertEquals("znZI-00C1", sent.params().get(Content.deviceId));
        assertEquals("10001", sent.params().get(Content.userId));
    }
}
