package com.welrevel.znzi.business.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Home.New.CadenceSportActivity;
import com.welrevel.znzi.business.Home.RunningMan.RunningManHomeActivity;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import server.BackendStandIn;

/** The running home: the map SDK's privacy notice, today's sport totals from the server, cadence jogging. */
@RunWith(RobolectricTestRunner.class)
public class RunningManTest {

    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        server = BackendStandIn.start(Paths.get("src/test/resources/server/home"), Paths.get("stubs/server/data"));
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "10001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTodaysTotalsAfterThePrivacyNoticeAndOpensCadenceJogging() throws Exception {
        RunningManHomeActivity run = Robolectric.buildActivity(RunningManHomeActivity.class).setup().get();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("the map SDK's privacy notice", notice.isShowing());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TextView mile = run.findViewById(R.id.tv_sport_mile);
        for (int i = 0; i < 200 && !"5.23".equals(mile.getText().toString()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertEquals("5.23", mile.getText().toString());
        assertEquals("2", ((TextView) run.findViewById(R.id.tv_sport_count)).getText().toString());
        assertEquals("46", ((TextView) run.findViewById(R.id.tv_sport_time)).getText().toString());
        assertEquals("10001", server.requests("/znZIService/sportMotionRecord/getTodaySportInfo").get(0).params().get("master"));

        run.findViewById(R.id.btCadence).performClick();
        assertEquals(CadenceSportActivity.class.getName(),
                shadowOf(run).getNextStartedActivity().getComponent().getClassName());

    }
}
