/*
 * Smoke-tests social and edu screens by opening each listed activity under Robolectric against a
 * BackendStandIn on the social data folder, with user "u1" cached as an ordinary user. Every
 * activity gets the same intent from intentFor, which carries every extra and nested bundle value
 * any of them reads. Each failure is collected instead of thrown, so one run reports every screen
 * that did not open, and a single assertion at the end lists them all. The second test opens three
 * of the same screens with the user type removed from the cache.
 */
package com.welrevel.znzi.business.message;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.tsy.sdk.acache.ACache;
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
 * Screens of the social and edu parts (messages, comments, remarks, moments, media, edu, alcohol
 * test): each activity opens with its layout against the backend stand-in (this part's data
 * folder), and its content view holds views.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialScreensTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // Started before the cache is filled and before any screen is built, and stopped in
        // tearDown so each test gets its own.
        backend = BackendStandIn.start(Paths.get("src/test/resources/server/social"));
        // An ordinary (not doctor) user is signed in.
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userType, "0");
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "u1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Names are kept as strings and loaded with Class.forName, so a missing class is reported as
     * one failure entry rather than stopping the build. The second test picks entries by position
     * (0, 1 and 8), so reordering this array changes which screens it covers.
     */
    private static final String[] ACTIVITIES = {
            "com.welrevel.znzi.business.message.New.view.NewMessageBoxActivity",
            "com.welrevel.znzi.business.message.view.CommentMsgActivity",
            "com.welrevel.znzi.business.message.view.NotifyMsgActivity",
            "com.welrevel.znzi.business.message.view.AdviseActivity",
            "com.welrevel.znzi.business.message.view.VisitorActivity",
            "com.welrevel.znzi.business.message.view.DayReportSingleActivity",
            "com.welrevel.znzi.business.media.view.HealthNewsDetailsActivity",
            "com.welrevel.znzi.business.media.view.HealthNewsVideoActivity",
            "com.welrevel.znzi.business.comment.view.CommentListActivity",
            "com.welrevel.znzi.business.comment.view.CommentDetailActivity",
            "com.welrevel.znzi.business.comment.view.CommentReplyActivity",
            "com.welrevel.znzi.business.remark.view.ReportNoteTodayActivity",
            "com.welrevel.znzi.business.remark.view.ReportNoteManualRecordActivity",
            "com.welrevel.znzi.business.remark.view.ReportNoteManualRecordActivityKT",
            "com.welrevel.znzi.business.remark.view.LivingNoteActivity",
            "com.welrevel.znzi.business.moments.page.HealthMomentsIndexActivity",
            "com.welrevel.znzi.business.moments.page.HealthMomentsPersonalActivity",
            "com.welrevel.znzi.business.moments.page.HealthMomentsDetailsActivity",
            "com.welrevel.znzi.business.edu.teacher.reports.view.EduDayReportSingleActivity",
            "com.welrevel.znzi.business.edu.student.mine.view.EduSystemSettingActivity",
            "com.welrevel.znzi.business.AlcoholTest.activity.AlcoholTestPrepatation",
            "com.welrevel.znzi.business.AlcoholTest.bluetooth.DeviceScanActivity",
    };

    @Test
    public void eachScreenOpensWithItsLayout() throws Exception {
        List<String> failures = new ArrayList<>();
        for (String name : ACTIVITIES) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
                Activity activity = Robolectric.buildActivity(cls, intentFor(cls)).setup().get();
                // Runs anything the screen posted during setup, such as reply handling, before the
                // view is inspected.
                ShadowLooper.idleMainLooper();
                ViewGroup content = activity.findViewById(android.R.id.content);
                // The first child of android.R.id.content is the view given to setContentView;
                // null means the screen never set one.
                View root = content.getChildAt(0);
                if (root == null) failures.add(name + ": no content view");
            } catch (Throwable t) {
                // Walks down to the innermost cause so the entry names the root error rather than
                // a wrapper; the self-reference check stops the loop on a chain that points back
                // at itself.
                Throwable c = t;
                while (c.getCause() != null && c.getCause() != c) c = c.getCause();
                failures.add(name + ": " + c);
            }
        }
        // The message joins every collected entry, one per line, so a failure names all broken
        // screens at once.
        assertTrue("screens that did not open:\n" + String.join("\n", failures), failures.isEmpty());
    }

    @Test
    public void messageAndCommentScreensOpenWithNoUserTypeCached() throws Exception {
        // Undoes the "0" cached in setUp, so these screens run with no user type at all.
        ACache.get(RuntimeEnvironment.getApplication()).remove(Content.userType);
        List<String> failures = new ArrayList<>();
        // Positions 0, 1 and 8 are NewMessageBoxActivity, CommentMsgActivity and
        // CommentListActivity.
        for (String name : new String[]{ACTIVITIES[0], ACTIVITIES[1], ACTIVITIES[8]}) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
                Robolectric.buildActivity(cls, intentFor(cls)).setup();
                ShadowLooper.idleMainLooper();
            } catch (Throwable t) {
                // Unlike the first test, the raw throwable is recorded and no content view is
                // checked; only opening without an error counts.
                failures.add(name + ": " + t);
            }
        }
        assertTrue("screens that did not open:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /**
     * Builds one intent for any screen: extras go both directly on the intent and into a nested
     * bundle under Content.bundle, so a screen finds its values whichever place it reads. The
     * title differs between the two places.
     */
    private static Intent intentFor(Class<?> cls) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra(Content.userId, "u1");
        intent.putExtra(Content.deviceId, "d1");
        intent.putExtra(Content.reportId, "rep1");
        intent.putExtra(Content.date, "20261213");
        intent.putExtra(Content.id, "m1");
        intent.putExtra(Content.tittle, "健康");
        intent.putExtra(Content.type, "1");
        Bundle bundle = new Bundle();
        bundle.putString(Content.userId, "u1");
        bundle.putString(Content.deviceId, "d1");
        bundle.putString(Content.tittle, "日报");
        bundle.putString("selectTime", "20261213");
        bundle.putString("video", "https://article.example/s/video");
        intent.putExtra(Content.bundle, bundle);
        return intent;
    }
}
