package com.welrevel.znzi.business.phy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.phy.view.SetBloodPressureActivity;

import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.BackendStandIn;

/**
 * Job P1 (review blood-pressure history): the blood-pressure page opens on its day tab, asks the
 * server for the day's readings (type 2) and shows the latest one as "high/low".
 */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureHistoryTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start(Paths.get("src/test/resources/server/phy"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void dayTabShowsTheDaysReading() throws Exception {
        SetBloodPressureActivity activity = Robolectric.buildActivity(SetBloodPressureActivity.class).setup().get();
        TextView tvNum = null;
        // The request runs on OkHttp's threads and its answer is posted to the main looper.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            tvNum = activity.findViewById(R.id.tvNum);
            if (tvNum != null && "120/80".contentEquals(tvNum.getText())) break;
            Thread.sleep(50);
        }
        List<BackendStandIn.Recorded> calls = backend.requests("/znZIService/user/getBloodGlucoseByDayList");
        assertFalse("day list requested", calls.isEmpty());
        assertEquals("2", calls.get(0).params().get("type"));
        assertEquals("120/80", tvNum.getText().toString());
    }
}
