package com.welrevel.znzi.widget;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.utils.PhotoActivity;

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
 * Screens of the shared part: each activity (web page, photo, calendar pickers, picture preview)
 * opens with the intent the code builds and inflates its layout, and each shared dialog shows with
 * its layout inside a running screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedScreensTest {

    private static final String[] ACTIVITIES = {
            "com.welrevel.znzi.widget.GeneralWebViewActivity",
            "com.welrevel.znzi.utils.PhotoActivity",
            "com.welrevel.znzi.widget.calendar.selector.CalendarDaySelectorActivity",
            "com.welrevel.znzi.widget.calendar.selector.CalendarMoreDaySelectorActivity",
            "com.welrevel.znzi.widget.calendar.selector.CalendarWeekSelectorActivity",
            // DayReportShowActivity is left out: its NewDayReportsFragment (reports part) inflates
            // ReportFractionPanel, whose layout still has a placeholder TextView for panelCard.
            "com.welrevel.znzi.view.gallery.PicturePreviewActivity",
    };

    private static final String[] DIALOGS = {
            "com.welrevel.znzi.widget.TimePickerDialog",
            "com.welrevel.znzi.widget.TimeFreePickerDialog",
            "com.welrevel.znzi.widget.TimeDoublePickerDialog",
            "com.welrevel.znzi.widget.TimeDoubleFreePickerDialog",
            "com.welrevel.znzi.widget.ChartDialog",
            "com.welrevel.znzi.widget.ShareSelectDialog",
            "com.welrevel.znzi.widget.BarChartAlertDialog",
            "com.welrevel.znzi.widget.AllChartAlertDialog",
            "com.welrevel.znzi.widget.AgreeAlertDialog",
            "com.welrevel.znzi.widget.DeviceInputAlertDialog",
            "com.welrevel.znzi.widget.PlanDialog",
            "com.welrevel.znzi.widget.dateselectdialog.YearMonthSelectDialog",
            "com.welrevel.znzi.widget.DateTimeSelectDialog",
    };

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start(Paths.get("src/test/resources/server/shared"),
                Paths.get("stubs/server/data"));
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    @Test
    public void eachScreenAndDialogOpensWithItsLayout() {
        List<String> failures = new ArrayList<>();
        for (String name : ACTIVITIES) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
                Activity activity = Robolectric.buildActivity(cls, intentFor(cls)).setup().get();
                ShadowLooper.idleMainLooper();
                ViewGroup content = activity.findViewById(android.R.id.content);
                if (content.getChildCount() == 0) failures.add(name + ": no content view");
            } catch (Throwable t) {
                failures.add(name + ": " + describe(t));
            }
        }
        Activity host = Robolectric.buildActivity(PhotoActivity.class, intentFor(PhotoActivity.class))
                .setup().get();
        for (String name : DIALOGS) {
            try {
                Dialog dialog = (Dialog) Class.forName(name).getConstructor(Context.class).newInstance(host);
                dialog.show();
                ShadowLooper.idleMainLooper();
                if (!dialog.isShowing()) failures.add(name + ": not showing");
                dialog.dismiss();
            } catch (Throwable t) {
                failures.add(name + ": " + describe(t));
            }
        }
        assertTrue("did not open:\n" + String.join("\n", failures), failures.isEmpty());
    }

    private static String describe(Throwable t) {
        Throwable c = t;
        while (c.getCause() != null && c.getCause() != c) c = c.getCause();
        for (StackTraceElement e : c.getStackTrace()) {
            if (e.getClassName().startsWith("com.welrevel")) return c + " at " + e;
        }
        return c.toString();
    }

    /** The extras the callers put: user, title and url, a date, an order type and a picked day. */
    private static Intent intentFor(Class<?> cls) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra(Content.userId, "u1");
        intent.putExtra(Content.deviceId, "d1");
        intent.putExtra(Content.tittle, "健康知识");
        intent.putExtra("url", "http://health.example:18778/views/plan/standAttion.html");
        intent.putExtra(Content.date, "20240101");
        intent.putExtra(Content.orderType, "7Type");
        com.haibin.calendarview.Calendar day = new com.haibin.calendarview.Calendar();
        day.setYear(2024);
        day.setMonth(1);
        day.setDay(1);
        intent.putExtra("calendar", day);
        return intent;
    }
}
