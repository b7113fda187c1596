package com.welrevel.znzi.business.Interpret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Interpret.New.view.InterpretDescribeActivity;
import com.welrevel.znzi.business.Interpret.New.view.InterpretSelectTypeActivity;
import com.welrevel.znzi.business.Interpret.New.view.ReminderActivity;

import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.BackendStandIn;

/** Jobs of the Interpret part, from the screen the user starts on. */
@RunWith(RobolectricTestRunner.class)
public class InterpretJobsTest {

    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        server = BackendStandIn.start(Paths.get("src/test/resources/server/interpret"), Paths.get("stubs/server/data"));
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "10001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Job 1: the package list is loaded, its price shown, and the chosen package goes on to the description step. */
    @Test
    public void pickPackageGoesOnToDescribeWithThePackage() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), InterpretSelectTypeActivity.class);
        start.putExtra(Content.userId, "10001");
        start.putExtra(Content.deviceId, "D1");
        start.putExtra(Content.orderType, "7Type");
        InterpretSelectTypeActivity select = Robolectric.buildActivity(InterpretSelectTypeActivity.class, start).setup().get();
        TextView title = select.findViewById(R.id.tvPackTitle);
        waitUntil(() -> title.getText().toString().contains("19.9"));
        assertTrue(title.getText().toString().contains("¥19.9"));
        assertEquals("10001", server.requests("/order/getOrderPackageList").get(0).params().get(Content.userId));

        select.findViewById(R.id.btn_action).performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(InterpretDescribeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("PK1", next.getStringExtra(Content.packageId));
        assertEquals("19.9", next.getStringExtra(Content.orderPrice));
        assertEquals("7Type", next.getStringExtra(Content.orderType));
    }

    /** Job 12: with reminding allowed, confirming the reminder sends it for the order and closes the page. */
    @Test
    public void remindTheDoctorAfterConfirming() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ReminderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(Content.userId, "10001");
        bundle.putString(Content.doctorId, "DR1");
        bundle.putString(Content.date, "2024-01-01");
        bundle.putString(Content.interpretOrderType, "dayType");
        bundle.putString(Content.orderNum, "O1");
        bundle.putString(Content.anlyzeApplyId, "A1");
        start.putExtra(Content.bundle, bundle);
        ReminderActivity reminder = Robolectric.buildActivity(ReminderActivity.class, start).setup().get();
        View button = reminder.findViewById(R.id.btn_reminder);
        waitUntil(() -> !server.requests("/order/chackOrderReminder").isEmpty() && button.getVisibility() == View.VISIBLE);
        ShadowDialog.reset();
        button.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertTrue(server.requests("/order/updateUrgeOrderStatus").isEmpty());
        confirm.findViewById(R.id.ok).performClick();
        waitUntil(reminder::isFinishing);
        Map<String, String> sent = server.requests("/order/updateUrgeOrderStatus").get(0).params();
        assertEquals("O1", sent.get(Content.orderNum));
        assertEquals("A1", sent.get(Content.applyId));
        assertTrue(reminder.isFinishing());
    }
}
