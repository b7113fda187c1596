package com.welrevel.znzi.business.reports;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.view.CalenderLayout.CalenderAdapter;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Home.New.HomeActivity;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.BackendStandIn;

/** Reports job 15 with scores: the month tab's calendar fills a cell per scored day, showing its day. */
@RunWith(RobolectricTestRunner.class)
public class MonthCalendarTest {

    private static final Path DATA = Paths.get("src/test/resources/server/reports");
    private BackendStandIn server;

    @Before
    public void freshDayPage() {
        com.welrevel.znzi.business.reports.view.New.NewDayReportsFragment.fragment = null;
    }

    @After
    public void tearDown() {
        try {
            ShadowLooper.idleMainLooper();
        } finally {
            if (server != null) server.stop();
        }
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The first month grid (the RecyclerView holding calendar cells) inside the month page's calendar, or null. */
    private static RecyclerView calendarGrid(View calendar) {
        ArrayDeque<View> todo = new ArrayDeque<>();
        todo.add(calendar);
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof CalenderAdapter) return (RecyclerView) v;
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) todo.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return null;
    }

    @Test
    public void monthTabCalendarShowsEachScoredDay() throws Exception {
        server = BackendStandIn.start(DATA.resolve("calendar"), DATA.resolve("paid"), DATA.resolve("understand"), DATA,
                Paths.get("stubs/server/data"));
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "10001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View decor = home.getWindow().getDecorView();
        waitUntil(() -> decor.findViewWithTag("understand") != null);
        // Home clicks the server's default tab a moment after it starts: the understand tab is
        // tapped again until its page stays in front, as a user would
        waitUntil(() -> {
            View tabs = home.findViewById(R.id.tabLayout);
            if (tabs != null && tabs.isShown() && ((TabLayout) tabs).getTabCount() > 2) return true;
            decor.findViewWithTag("understand").performClick();
            return false;
        });
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(2).select();

        waitUntil(() -> home.findViewById(R.id.calendarLayout) != null
                && calendarGrid(home.findViewById(R.id.calendarLayout)) != null);
        // the folded calendar card shows its head; 展开 unfolds the month grids
        home.findViewById(R.id.btnChangeView).performClick();
        waitUntil(() -> calendarGrid(home.findViewById(R.id.calendarLayout)).getChildCount() == 6);
        RecyclerView grid = calendarGrid(home.findViewById(R.id.calendarLayout));
        // 2024-01-01 is a Monday, so the month starts in the first cell
        assertEquals(6, grid.getChildCount());
        assertEquals("01", ((TextView) grid.getChildAt(0)).getText().toString());
        assertEquals("05", ((TextView) grid.getChildAt(4)).getText().toString());
    }
}
