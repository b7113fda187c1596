package com.welrevel.znzi.widget;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.welrevel.znzi.base.Content;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.BackendStandIn;

/**
 * Screens of the shared part (web page, photo, calendar pickers, picture preview): each activity
 * opens with its layout against the backend stand-in, and its content view holds views.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedScreensTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start(Paths.get("src/test/resources/server/shared"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static final String[] ACTIVITIES = {
            "com.welrevel.znzi.widget.GeneralWebViewActivity",
            "com.welrevel.znzi.utils.PhotoActivity",
            "com.welrevel.znzi.widget.calendar.selector.CalendarDaySelectorActivity",
            "com.welrevel.znzi.widget.calendar.selector.CalendarMoreDaySelectorActivity",
            "com.welrevel.znzi.widget.calendar.selector.CalendarWeekSelectorActivity",
            "com.welrevel.znzi.widget.calendar.selector.DayReportShowActivity",
            "com.welrevel.znzi.view.gallery.PicturePreviewActivity",
    };

    @Test
    public void eachScreenOpensWithItsLayout() {
        List<String> failures = new ArrayList<>();
        for (String name : ACTIVITIES) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
                Activity activity = Robolectric.buildActivity(cls, intentFor(cls)).setup().get();
                ShadowLooper.idleMainLooper();
                ViewGroup content = activity.findViewById(android.R.id.content);
                View root = content.getChildAt(0);
                if (root == null) failures.add(name + ": no content view");
            } catch (Throwable t) {
                Throwable c = t;
                while (c.getCause() != null && c.getCause() != c) c = c.getCause();
                String at = "";
                for (StackTraceElement e : c.getStackTrace()) {
                    if (e.getClassName().startsWith("com.welrevel")) {
                        at = " at " + e;
                        break;
                    }
                }
                failures.add(name + ": " + c + at);
            }
        }
        assertTrue("screens that did not open:\n" + String.join("\n", failures), failures.isEmpty());
    }

    private static Intent intentFor(Class<?> cls) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra(Content.userId, "u1");
        intent.putExtra(Content.tittle, "健康知识");
        intent.putExtra("url", "http://health.example:18778/views/plan/standAttion.html");
        intent.putExtra(Content.date, "20240101");
        intent.putExtra(Content.deviceId, "d1");
        intent.putExtra(Content.orderType, "7Type");
        com.haibin.calendarview.Calendar day = new com.haibin.calendarview.Calendar();
        day.setYear(2024);
        day.setMonth(1);
        day.setDay(1);
        intent.putExtra("calendar", day);
        return intent;
    }
}
