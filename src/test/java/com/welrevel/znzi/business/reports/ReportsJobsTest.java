package com.welrevel.znzi.business.reports;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.reports.New.view.NewDayReportsSleepBodyDetailsActivity;
import com.welrevel.znzi.business.reports.view.New.ZnZiRemindListActivity;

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

/** Jobs of the reports part that start on their own screens (the understand tab is in UnderstandTabTest). */
@RunWith(RobolectricTestRunner.class)
public class ReportsJobsTest {

    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        server = BackendStandIn.start(Paths.get("src/test/resources/server/reports"), Paths.get("stubs/server/data"));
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

    /** Job 13: the medal marquee's list asks for the report day's pictures and shows each one. */
    @Test
    public void remindListShowsTheDaysPictures() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZnZiRemindListActivity.class);
        intent.putExtra("reportDate", "20240101");
        intent.putExtra(Content.userId, "10001");
        ZnZiRemindListActivity activity = Robolectric.buildActivity(ZnZiRemindListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        Map<String, String> sent = server.requests("/bus/getReportImgList").get(0).params();
        assertEquals("20240101", sent.get("reportDate"));
        assertEquals("10001", sent.get(Content.userId));
    }

    /** Job 9: on the sleep detail page, the sleep-duration tip asks for the suggestion with that night's figures and shows it. */
    @Test
    public void sleepDurationTipShowsTheSuggestion() throws Exception {
        server.stop();
        server = BackendStandIn.start(Paths.get("src/test/resources/server/reports/sleep"),
                Paths.get("src/test/resources/server/reports"), Paths.get("stubs/server/data"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDayReportsSleepBodyDetailsActivity.class);
        intent.putExtra(Content.userId, "10001");
        intent.putExtra(Content.deviceId, "D1");
        NewDayReportsSleepBodyDetailsActivity activity =
                Robolectric.buildActivity(NewDayReportsSleepBodyDetailsActivity.class, intent).setup().get();
        waitUntil(() -> sleepLoaded(activity));
        activity.findViewById(R.id.sleep_click_view_1).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Map<String, String> sent = server.requests("/suggest/getSleep").get(0).params();
        assertEquals("1", sent.get("type"));
        assertEquals("420", sent.get("unSleepDuration"));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, "建议每晚保证7小时以上睡眠", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    private static boolean sleepLoaded(NewDayReportsSleepBodyDetailsActivity activity) {
        try {
            java.lang.reflect.Field f = NewDayReportsSleepBodyDetailsActivity.class.getDeclaredField("mSleepDateBean");
            f.setAccessible(true);
            return f.get(activity) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
