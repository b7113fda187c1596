/*
 * Opens HomeActivity under Robolectric against a local BackendStandIn server given the shell, home
 * and stub directories, then waits for jobs the shell starts by itself and checks what each one
 * shows or launches. The static helpers here are also used by KnowTabJobsTest. openHome records
 * each controller in OPENED so closeHomes can destroy it in tearDown before the server stops.
 * waitFor idles the main looper in 25 ms steps until a condition holds, and started drains the
 * shadow's queue of launched intents for startedOf to search. Because started consumes that queue,
 * each check either drains once or collects intents into its own list while polling.
 */
package com.welrevel.znzi.business.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Common.view.WebViewActivity;
import com.welrevel.znzi.business.Home.New.HomeActivity;
import com.welrevel.znzi.business.loginAndRegister.view.LoginActivity;
import com.welrevel.znzi.business.pay.view.ServicePurchaseActivity;
import com.welrevel.znzi.business.phy.view.assistant.ChatWithAssistantActivity;
import com.welrevel.znzi.business.remark.view.ReportNoteTodayActivity;
import com.welrevel.znzi.view.ChatView;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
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
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

/** What the home shell shows around its tabs: renewal nag, annual report, daily note, push and unread badges, chat. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellJobsTest {

    /**
     * closedAccountIsLoggedOut replaces this field, so tearDown always stops whichever server is
     * current.
     */
    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        // The shell directory is listed first, then the broader home and stub data directories.
        server = BackendStandIn.start(Paths.get("src/test/resources/server/home/shell"),
                Paths.get("src/test/resources/server/home"), Paths.get("stubs/server/data"));
        // This is the same user id that the year report URL asserted below carries.
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "10001");
    }

    @After
    public void tearDown() {
        // Activities are destroyed while the server is still running, so no home outlives the
        // server it talks to.
        closeHomes();
        server.stop();
    }

    /** Home screens opened by a test; closed after it, so none stays subscribed to EventBus for the next test. */
    private static final List<org.robolectric.android.controller.ActivityController<HomeActivity>> OPENED = new ArrayList<>();

    /**
     * Builds the controller with or without an intent and records it before setup. A home whose
     * startup throws is therefore still closed later. Returns the resumed activity.
     */
    static HomeActivity openHome(Intent intent) {
        org.robolectric.android.controller.ActivityController<HomeActivity> c =
                intent == null ? Robolectric.buildActivity(HomeActivity.class) : Robolectric.buildActivity(HomeActivity.class, intent);
        OPENED.add(c);
        return c.setup().get();
    }

    static void closeHomes() {
        // Each controller goes through pause, stop and destroy. One that was already destroyed
        // throws, and that is caught so the remaining homes still close.
        for (org.robolectric.android.controller.ActivityController<HomeActivity> c : OPENED) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        // Clearing the static list keeps controllers from one test out of the next test or test
        // class.
        OPENED.clear();
    }

    /** A click, then the main looper runs (ButterKnife re-enables its clicks with a post). */
    static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Each round lets the main looper advance 25 ms of its clock, checks done, then sleeps 25 ms
     * of real time for background threads. After 400 rounds it returns false rather than throwing,
     * so callers wrap it in assertTrue with their own message.
     */
    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400; i++) { // 10 s: some pages wait on a chain of requests
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) return true;
            Thread.sleep(25);
        }
        return false;
    }

    /** Every activity the screen started so far. */
    static List<Intent> started(android.app.Activity a) {
        List<Intent> all = new ArrayList<>();
        // getNextStartedActivity removes each intent it returns, so a later call to started sees
        // only launches made since the previous call. A null result ends the loop.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) all.add(i);
        return all;
    }

    /**
     * Matches on the component's class name and returns the first match or null. Intents without a
     * component, such as ACTION_VIEW or camera ones, are never matched.
     */
    static Intent startedOf(List<Intent> intents, Class<?> cls) {
        for (Intent i : intents) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    @Test
    public void expiredServiceNagLeadsToRenewal() throws Exception {
        // The dialog appears only after startup work completes, so the test polls instead of
        // checking right after setup.
        HomeActivity home = openHome(null);
        assertTrue("no renewal dialog", waitFor(() -> nag() != null));
        Dialog nag = nag();
        // A non-cancelable dialog cannot be dismissed by back or by an outside tap, which leaves
        // its button as the only way out.
        assertFalse(shadowOf(nag).isCancelable());
        click(nag.findViewById(R.id.ok));
        ShadowLooper.idleMainLooper();
        assertNotNull(startedOf(started(home), ServicePurchaseActivity.class));
    }

    /**
     * Returns the shown dialog whose txv_content text equals the renewal message exactly. Hidden
     * dialogs, dialogs without that view and dialogs with other text are passed over.
     */
    private static Dialog nag() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView content = d.findViewById(R.id.txv_content);
            if (d.isShowing() && content != null && "您的服务已到期，请及时续费".equals(content.getText().toString())) return d;
        }
        return null;
    }

    @Test
    public void annualReportPopupOpensTheYearReport() throws Exception {
        HomeActivity home = openHome(null);
        assertTrue("no annual report", waitFor(() ->
                home.getSupportFragmentManager().findFragmentByTag("UserReport") != null));
        // The annual report is a DialogFragment added under the tag UserReport. The cast fails if
        // that tag ever holds another fragment type.
        DialogFragment report = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("UserReport");
        // Idling lets the fragment finish creating its view before getView is read.
        ShadowLooper.idleMainLooper();
        View v = report.getView();
        assertEquals("2025年度健康报告", ((TextView) v.findViewById(R.id.tv_title)).getText().toString());
        click(v.findViewById(R.id.tv_confrim));
        Intent web = startedOf(started(home), WebViewActivity.class);
        assertNotNull("year report not opened", web);
        assertEquals("http://health.example:18778/report/year.html?userId=10001", web.getStringExtra("url"));
    }

    @Test
    public void dueDailyNoteOpensTodaysNotePage() throws Exception {
        HomeActivity home = openHome(null);
        // Intents are collected across polls because each call to started empties the queue.
        // Without this list, a launch seen in one round would be gone by the next check.
        List<Intent> all = new ArrayList<>();
        assertTrue("no daily note page", waitFor(() -> {
            all.addAll(started(home));
            return startedOf(all, ReportNoteTodayActivity.class) != null;
        }));
        assertEquals("20250301", startedOf(all, ReportNoteTodayActivity.class).getStringExtra(Content.date));
    }

    @Test
    public void pushPayloadRefreshesPlanCountAndAssistantBadgeOpensChat() throws Exception {
        // dataBundle carries a push payload as a JSON string, with planId nested inside extra.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("dataBundle", "{\"extra\":{\"planId\":\"p1\"}}");
        HomeActivity home = openHome(push);
        ChatView chat = null;
        ViewGroup content = home.findViewById(android.R.id.content);
        // The floating ChatView is searched for among the direct children of the content frame,
        // next to the layout; if several match, the last one wins.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ChatView) chat = (ChatView) content.getChildAt(i);
        }
        assertNotNull("no floating assistant button", chat);
        ChatView button = chat;
        assertTrue("assistant unread count not shown", waitFor(() -> hasText(button, "3")));
        // Waits until the count is cached under msgCount as well as drawn on the button.
        assertTrue(waitFor(() -> "3".equals(ACache.get(home).getAsString("msgCount"))));
        assertFalse(server.requests("/znZIService/message/getNotReadPlanNum").isEmpty());

        click(chat);
        assertNotNull(startedOf(started(home), ChatWithAssistantActivity.class));
        // hasText only counts VISIBLE TextViews, so this passes whether the badge was hidden or
        // had its text changed.
        assertFalse(hasText(chat, "3"));
    }

    /**
     * Looks only at the direct children of g, not deeper descendants, and skips TextViews that are
     * INVISIBLE or GONE.
     */
    private static boolean hasText(ViewGroup g, String text) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c instanceof TextView && c.getVisibility() == View.VISIBLE
                    && text.equals(((TextView) c).getText().toString())) return true;
        }
        return false;
    }

    /** The server's "account closed" answer to the menu request logs the user out. */
    @Test
    public void closedAccountIsLoggedOut() throws Exception {
        // The setUp server is stopped and replaced by one that lists the closed directory first.
        // tearDown then stops the replacement, since it reads the field.
        server.stop();
        server = BackendStandIn.start(Paths.get("src/test/resources/server/home/closed"),
                Paths.get("src/test/resources/server/home"), Paths.get("stubs/server/data"));
        HomeActivity home = openHome(null);
        List<Intent> all = new ArrayList<>();
        assertTrue("not logged out", waitFor(() -> {
            all.addAll(started(home));
            return startedOf(all, LoginActivity.class) != null;
        }));
        // ShadowToast returns only the latest toast, so any toast shown after the logout one would
        // make this assertion fail.
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
    }
}
