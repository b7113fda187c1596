package com.welrevel.znzi.utils;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tsy.sdk.acache.ACache;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.bussafe.view.wrapper.DriverIndexWrapperActivity;

import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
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

/** A driver's weekly advice asks for last week, Monday to Sunday, and "previous" steps back one week. */
@RunWith(RobolectricTestRunner.class)
public class WeekRangeJobTest {

    /**
     * Request dates are sent as compact day strings, for example 2024-01-08 becomes "20240108".
     */
    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");
    /**
     * Set by the test and stopped after it; it stays null if `start` throws, which the null check
     * in `stop` allows for.
     */
    private BackendStandIn server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /**
     * Polls up to 200 times, idling the main looper 25 ms and sleeping 25 real ms each round, so
     * it waits at most about 5 seconds. On timeout it returns quietly and leaves the next
     * assertion to fail.
     */
    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
    }

    /**
     * Only summary-advice requests whose type parameter is "0" count as weekly asks. Recording
     * order is kept, so index 0 is the first weekly ask and index 1 the one after "previous".
     */
    private List<BackendStandIn.Recorded> weekAsks() {
        return server.requests("/bus/getBusSummaryAdviceList").stream().filter(r -> "0".equals(r.params().get(Content.type))).toList();
    }

    @Test
    public void weeklyAdviceRunsMondayToSundayOfLastWeek() throws Exception {
        server = BackendStandIn.start(Paths.get("src/test/resources/server/bussafe"));
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "d1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriverIndexWrapperActivity.class).putExtra(Content.tittle, "叮嘱");
        DriverIndexWrapperActivity activity = Robolectric.buildActivity(DriverIndexWrapperActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Selecting page 1 is what leads to the weekly request that the wait below looks for.
        pager.setCurrentItem(1);
        waitUntil(() -> !weekAsks().isEmpty());
        // Example: if today is Wednesday 2024-01-17, `with(MONDAY)` gives 2024-01-15 and
        // `minusWeeks(1)` gives 2024-01-08, so the expected range is 20240108~20240114.
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(1);
        Map<String, String> asked = weekAsks().get(0).params();
        // Joining start and end into one string makes a single assertion show both dates when it
        // fails.
        assertEquals(monday.format(YMD) + "~" + monday.plusDays(6).format(YMD), asked.get("startDate") + "~" + asked.get("endDate"));

        // `requireView` throws `IllegalStateException` if the fragment returned here has no view.
        Fragment week = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        View page = week.requireView();
        assertEquals(monday.format(DateTimeFormatter.ofPattern("yyyy.MM.dd")) + "~" + monday.plusDays(6).format(DateTimeFormatter.ofPattern("yyyy.MM.dd")),
                ((TextView) page.findViewById(R.id.tvDate)).getText().toString());
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        waitUntil(() -> refresh.getState() == RefreshState.None); // "previous" waits for the first answer
        page.findViewById(R.id.btnPre).performClick();
        waitUntil(() -> weekAsks().size() > 1);
        asked = weekAsks().get(1).params();
        // With Monday 2024-01-08, "previous" must ask 20240101~20240107: the week before, ending
        // the day before this Monday.
        assertEquals(monday.minusWeeks(1).format(YMD) + "~" + monday.minusDays(1).format(YMD), asked.get("startDate") + "~" + asked.get("endDate"));
    }
}
