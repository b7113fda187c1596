package com.welrevel.znzi.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Interpret.New.view.InterpretDescribeActivity;
import com.welrevel.znzi.widget.calendar.selector.CalendarMoreDaySelectorActivity;

import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.BackendStandIn;

/** W2: picking the start day of a 7-day interpretation in the multi-day calendar. */
@RunWith(RobolectricTestRunner.class)
public class CalendarRangeJobsTest {

    private BackendStandIn server;

    @After
    public void stop() {
        if (server != null) server.stop();
        // The picker writes this static list on confirm; clearing it keeps one test's result from
        // leaking into another.
        InterpretDescribeActivity.dates = null;
    }

    /**
     * Same 200 × 25 ms polling as elsewhere, but it always ends with a full idle so work posted
     * during the last round also runs.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Taps day {@code day} of January 2024 (the grid starts on Sunday; the 1st is a Monday). */
    private static void tapDay(View calendar, int day) {
        // The calendar's first child is taken as the month grid that receives the touches.
        View month = ((ViewGroup) calendar).getChildAt(0);
        // With one leading cell, day n sits in cell n: day 3 is column 3, row 0, and day 10 is
        // column 3, row 1.
        int cell = day; // one leading day of December
        // Cell width uses integer division of the month width by 7; the +5 px keeps the point
        // inside the cell rather than on its edge.
        float x = (cell % 7) * (month.getWidth() / 7) + 5;
        // Example: day 10 gives y = 1 × 56 × density + 5 pixels, a little below the top of the
        // second row.
        float y = (cell / 7) * 56 * month.getResources().getDisplayMetrics().density + 5; // rows are 56dp
        long t = SystemClock.uptimeMillis();
        // DOWN and UP at the same point 50 ms apart are delivered as a tap on the grid.
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void tappedStartDayIsCheckedAndTheRangeGoesBack() throws Exception {
        server = BackendStandIn.start(Paths.get("src/test/resources/server/gapfill"), Paths.get("stubs/server/data"));
        // Year 2024, month 1, day 1 open the grid on January 2024, which `tapDay` relies on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarMoreDaySelectorActivity.class)
                .putExtra("year", 2024).putExtra("month", 1).putExtra("day", 1)
                .putExtra(Content.userId, "10001").putExtra(Content.deviceId, "D1").putExtra(Content.orderType, "7Type");
        CalendarMoreDaySelectorActivity page = Robolectric.buildActivity(CalendarMoreDaySelectorActivity.class, intent).setup().get();
        View calendar = page.findViewById(R.id.calendarView);
        TextView result = page.findViewById(R.id.resultDayTv);
        // The initial text of the result label is kept so the wait below can detect when a range
        // has been picked.
        String hint = result.getText().toString();
        // the month's report days come with its reply, not its request: before they are in, no day is refused
        // (so day 4 would be taken), nothing on screen shows them, hence the page's own map
        waitUntil(() -> !org.robolectric.util.ReflectionHelpers.<java.util.Map<?, ?>>getField(page, "mMapReportDay").isEmpty());
        // The extra 200 ms lets the grid redraw with the report days before any tap.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // The month's report status is asked as year and month together: "202401".
        assertEquals("202401", server.requests("/report/getDailyReportStatusOfMonth").get(0).params().get("month"));
        // With zero width every x in `tapDay` would fall at 5 px, column 0, and the taps would hit
        // the wrong days.
        assertTrue(calendar.getWidth() > 0);

        tapDay(calendar, 3);
        waitUntil(() -> !hint.equals(result.getText().toString()));
        java.util.Map<String, String> sent = server.requests("/order/getMultiDailyDate").get(0).params();
        // The tapped start day, January 3, is sent as "20240103"; the two values below pin the
        // request's type fields as the page sends them.
        assertEquals("20240103", sent.get(Content.date));
        assertEquals("2", sent.get(Content.dateType));
        assertEquals("5", sent.get(Content.packageType));
        assertNotEquals(hint, result.getText().toString());

        tapDay(calendar, 10); // a second tap starts over from the new day
        waitUntil(() -> server.requests("/order/getMultiDailyDate").size() == 2);
        assertEquals("20240110", server.requests("/order/getMultiDailyDate").get(1).params().get(Content.date));
        tapDay(calendar, 4); // a day without a report is refused
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // The count stays at 2: the refused day 4 sent no range request.
        assertEquals(2, server.requests("/order/getMultiDailyDate").size());

        page.findViewById(R.id.sureBtn).performClick();
        // The stored list is the start and end of the chosen range; 3 to 9 January inclusive spans
        // seven days.
        assertEquals(Arrays.asList("20240103", "20240109"), InterpretDescribeActivity.dates);
        assertTrue(page.isFinishing());
        ShadowLooper.idleMainLooper(); // re-arms ButterKnife's click debounce for the next test
    }

    @Test
    public void backArrowClosesThePicker() throws Exception {
        server = BackendStandIn.start(Paths.get("src/test/resources/server/gapfill"), Paths.get("stubs/server/data"));
        // No year, month or day extras are given, so the picker opens with its own defaults.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarMoreDaySelectorActivity.class)
                .putExtra(Content.userId, "10001").putExtra(Content.deviceId, "D1").putExtra(Content.orderType, "7Type");
        CalendarMoreDaySelectorActivity page = Robolectric.buildActivity(CalendarMoreDaySelectorActivity.class, intent).setup().get();
        page.findViewById(R.id.back).performClick();
        assertTrue(page.isFinishing());
    }
}
