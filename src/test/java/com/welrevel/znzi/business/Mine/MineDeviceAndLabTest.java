package com.welrevel.znzi.business.Mine;

import static com.welrevel.znzi.business.mall.MallTestSupport.clickRow;
import static com.welrevel.znzi.business.mall.MallTestSupport.loggedIn;
import static com.welrevel.znzi.business.mall.MallTestSupport.nextStarted;
import static com.welrevel.znzi.business.mall.MallTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Common.view.WebViewActivity;
import com.welrevel.znzi.business.Mine.New.AILabActivity;
import com.welrevel.znzi.business.Mine.New.NewDeviceSettingActivity;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

/** ⟨mine⟩ → device (Mine job 1: see and unbind the monitor) and ⟨mine⟩ → AI lab (Mine job 15). */
@RunWith(RobolectricTestRunner.class)
public class MineDeviceAndLabTest {

    private BackendStandIn server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void boundMonitorIsShownAndUnbindSendsItsId() throws Exception {
        server = BackendStandIn.start(Paths.get("src/test/resources/server/mall/bound"),
                Paths.get("src/test/resources/server/mall"), Paths.get("stubs/server/data"));
        loggedIn("10001", "znZI001A0001");
        NewDeviceSettingActivity device = Robolectric.buildActivity(NewDeviceSettingActivity.class).setup().get();
        TextView id = device.findViewById(R.id.tvDeviceId);
        waitUntil("device id shown", () -> "znZI001A0001".contentEquals(id.getText()));
        TextView button = device.findViewById(R.id.btn_device_setting);
        assertEquals(device.getString(R.string.remove_bind_devices_title), button.getText().toString());
        TextView wifi = device.findViewById(R.id.tvWifiName);
        waitUntil("Wi-Fi shown", () -> "Home-WiFi".contentEquals(wifi.getText()));
        assertEquals("V1.2", ((TextView) device.findViewById(R.id.tvDeviceVersionNum)).getText().toString());

        button.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitUntil("unbound", () -> device.getString(R.string.device_setting_remove_bind_success_hint)
                .equals(ShadowToast.getTextOfLatestToast()));
        BackendStandIn.Recorded sent = server.requests("/device/userDeviceUnbundling").get(0);
        assertEquals("znZI001A0001", sent.params().get(Content.deviceId));
        assertEquals("10001", sent.params().get(Content.userId));
    }

    @Test
    public void aiLabListsTheFeaturesAndOpensTheChosenPage() throws Exception {
        server = BackendStandIn.start(Paths.get("src/test/resources/server/mall"), Paths.get("stubs/server/data"));
        loggedIn("10001", "d1");
        AILabActivity lab = Robolectric.buildActivity(AILabActivity.class).setup().get();
        RecyclerView list = lab.findViewById(R.id.list);
        waitUntil("features", () -> list.getAdapter().getItemCount() == 2);
        clickRow(list, 1);
        Intent page = nextStarted(lab);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://health.example:18778/h5/hrv.html", page.getStringExtra(WebViewActivity.EXTRA_URL));
        assertEquals("心率变异", page.getStringExtra(WebViewActivity.EXTRA_TITLE));
    }
}
