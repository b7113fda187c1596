/*
 * Runs the blood-pressure page under Robolectric against a local backend server and checks the day
 * tab's latest reading and the day bar chart's time labels. Each test gets its own server in
 * setUp, which tearDown stops. The chart test replaces it with one that also serves the bpday
 * resources. Answers are handled on network threads, so both tests poll until the expected view
 * state appears.
 */
package com.welrevel.znzi.business.phy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.phy.view.SetBloodPressureActivity;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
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

    /**
     * Reassigned by the chart test, so tearDown stops whichever server is current.
     */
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
        // The page uses the glucose day-list endpoint, and the type parameter 2 is what marks the
        // request as blood pressure.
        List<BackendStandIn.Recorded> calls = backend.requests("/znZIService/user/getBloodGlucoseByDayList");
        assertFalse("day list requested", calls.isEmpty());
        assertEquals("2", calls.get(0).params().get("type"));
        assertEquals("120/80", tvNum.getText().toString());
    }

    @Test
    public void dayChartLabelsEachBarWithItsTime() throws Exception {
        // Stops the setUp server first so that only one server runs.
        backend.stop();
        backend = BackendStandIn.start(Paths.get("src/test/resources/server/phy/bpday"), Paths.get("src/test/resources/server/phy"));
        SetBloodPressureActivity activity = Robolectric.buildActivity(SetBloodPressureActivity.class).setup().get();
        BarChart chart = activity.findViewById(R.id.barChartChart);
        // The chart is visible and holds three entries only after the day answer has been drawn.
        PhyTestSupport.waitUntil("three bars", () -> chart.getVisibility() == View.VISIBLE
                && chart.getData() != null && chart.getData().getEntryCount() == 3);
        // The labels come from the axis value formatter, not from the entries, so this checks the
        // mapping from bar position to clock time.
        XAxis xAxis = chart.getXAxis();
        List<String> labels = new ArrayList<>();
        // Bars stand at x = 1..3, oldest reading first.
        for (int x = 1; x <= 3; x++) labels.add(xAxis.getValueFormatter().getFormattedValue(x, xAxis));
        assertEquals(Arrays.asList("08:12", "12:40", "21:05"), labels);
    }
}
