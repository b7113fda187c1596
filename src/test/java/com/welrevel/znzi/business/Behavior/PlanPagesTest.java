/*
 * Robolectric tests that drive the app's plan pages against a BackendStandIn serving recorded
 * replies from the behavior resource folder, with an optional overlay subfolder for pages that
 * need other data. Each test first calls serve, which starts the backend and stores the user id in
 * ACache; tearDown stops the backend again. A test builds a page with Robolectric, polls with
 * waitFor until a view or a recorded request shows the reply has arrived, clicks through the page,
 * then reads what was sent through asked and body. The class Config runs every test on a 400dp by
 * 1200dp screen.
 */
package com.welrevel.znzi.business.Behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Behavior.view.CompletedPlanActivity;
import com.welrevel.znzi.business.Behavior.view.HealthAnalysisActivity;
import com.welrevel.znzi.business.Behavior.view.HealthManagerActivity;
import com.welrevel.znzi.business.Behavior.view.HealthProtectionUnNormalActivity;
import com.welrevel.znzi.business.Behavior.view.StandingTraining.StandingTrainingActivity;
import com.welrevel.znzi.business.Behavior.view.balanceRelationship.BalanceRelationshipActivity;
import com.welrevel.znzi.business.Behavior.view.bloodpressurecontrolplan.BloodPressureControlPlanActivity;
import com.welrevel.znzi.business.Behavior.view.happyhousework.HappyHouseWorkActivity;
import com.welrevel.znzi.business.Behavior.view.healthytuna.AudioPlayFragment;
import com.welrevel.znzi.business.Behavior.view.healthytuna.HealthyTunaActivity;
import com.welrevel.znzi.business.Behavior.view.healthytuna.SuccessAndShareDialog;
import com.welrevel.znzi.business.Behavior.view.improvesleep.EndDateSetFragment;
import com.welrevel.znzi.business.Behavior.view.improvesleep.ImproveSleepDateSetActivity;
import com.welrevel.znzi.business.Behavior.view.improvesleep.StartDateSetFragment;
import com.welrevel.znzi.business.Behavior.view.meals.PersonalizedMealsActivity;
import com.welrevel.znzi.business.Behavior.view.meals.PersonalizedMealsProcessActivity;
import com.welrevel.znzi.business.Behavior.view.weightloss.HealthWeightLossPlanActivity;
import com.welrevel.znzi.business.Behavior.view.weightloss.SettingWeightGoalsActivity;
import com.welrevel.znzi.widget.BirthdaySelectDialog2;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

/**
 * Plan pages: B5 my plans (in progress and completed tabs), B6 completed plans, B9 improve-sleep
 * time setting and joining, B10 breathing audio punch, B11 blood-pressure logging, B12 quick
 * weigh-in, B13 weight goal, B14 housework check-in, B15 balanced-relationship content, B16
 * standing-training punch, B17 meals plan join, B19 campaign reminders and the health manager's
 * replies; plus the checks the plan pages make on input (empty weight, empty reply).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class PlanPagesTest {

    /**
     * Root of the recorded replies; an overlay folder passed to serve is resolved under it, so
     * serve("bp") reads from its bp subfolder.
     */
    private static final Path DATA = Paths.get("src/test/resources/server/behavior");

    /**
     * Stays null until serve runs, so each test calls serve before body or asked, which would
     * otherwise throw a NullPointerException.
     */
    private BackendStandIn backend;

    /** Starts the backend stand-in: the named overlay folder first (if any), then the part's data. */
    private void serve(String overlay) throws Exception {
        // With an overlay, start gets the overlay folder and then DATA; per the serve comment the
        // overlay comes first, so it only needs files that differ from the shared data. After the
        // backend is up, u1 is written to ACache under Content.userId, the same id the intents
        // carry.
        backend = overlay == null ? BackendStandIn.start(DATA) : BackendStandIn.start(DATA.resolve(overlay), DATA);
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "u1");
    }

    /**
     * Runs after every test, including one that failed inside serve.
     */
    @After
    public void tearDown() {
        // The null check keeps a failure before the backend started from being masked by a
        // NullPointerException here.
        if (backend != null) backend.stop();
    }

    /**
     * Polls at most 60 rounds: each round moves the main looper 100 ms of virtual time forward and
     * sleeps 100 ms of real time, so HTTP threads can finish and post their answers. It returns
     * without failing on timeout, so the assertions that follow report the failure. waitFor(() ->
     * false) always runs all 60 rounds and serves as a fixed settle of about 6 s.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100); // 6 s in all: the first request of a fresh JVM can be slow
        }
        // One more idle after the loop runs callbacks posted just after the condition became true,
        // such as a reply handled right after its request was recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Returns the body of the last request sent to the path, or "" when none was sent; a later
     * contains check then fails as an assertion instead of throwing. With two joinPlan requests
     * recorded, the second one is read.
     */
    private String body(String path) {
        List<BackendStandIn.Recorded> got = backend.requests(path);
        return got.isEmpty() ? "" : got.get(got.size() - 1).bodyText();
    }

    /**
     * True once at least one request to the path has been recorded, whether or not its reply has
     * been handled.
     */
    private boolean asked(String path) {
        return !backend.requests(path).isEmpty();
    }

    /**
     * Puts the user and plan ids as plain intent extras; pages that read them from a Bundle under
     * Content.bundle are built by hand in their tests instead.
     */
    private static Intent planIntent(Class<?> page) {
        return new Intent(RuntimeEnvironment.getApplication(), page).putExtra(Content.userId, "u1").putExtra("planId", "p1");
    }

    /**
     * String.valueOf turns a null text into "null", so a text comparison fails instead of
     * throwing.
     */
    private static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    /**
     * Looks only at fragments added directly to the activity's support FragmentManager, not at
     * their child fragments.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first instance of the type, or null while no such fragment is attached,
        // which is what the waitFor conditions poll on.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        return null;
    }

    /** B5: my plans open on the in-progress tab; the completed tab lists the finished plans. */
    @Test
    public void myPlansInProgressAndCompleted() throws Exception {
        serve(null);
        HealthManagerActivity activity = Robolectric.buildActivity(HealthManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HealthManagerActivity.class).putExtra(Content.userId, "u1")).setup().get();
        // Both tab lists ask for their data on setup, so both requests are awaited before the tabs
        // are checked.
        waitFor(() -> asked("/znZIService/plan/getOnGoingPlans1") && asked("/znZIService/plan/getAccomplishPlan"));
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertTrue(body("/znZIService/plan/getOnGoingPlans1").contains("\"u1\""));

        tabs.getTabAt(1).select();
        // No view state marks the tab switch as done, so the full fixed settle is used.
        waitFor(() -> false);
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(body("/znZIService/plan/getAccomplishPlan").contains("\"u1\""));
        // Only checked for non-null; the count below does not depend on which child this is.
        View completedPage = pager.getChildAt(1) != null ? pager.getChildAt(1) : pager.getChildAt(0);
        int shown = 0;
        // Every attached pager child is searched, because child order need not match page order;
        // the largest rvList count is taken, and 3 is the number of completed plans the reply
        // holds.
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = pager.getChildAt(i).findViewById(R.id.rvList);
            if (list != null && list.getAdapter() != null) shown = Math.max(shown, list.getAdapter().getItemCount());
        }
        assertNotNull(completedPage);
        assertEquals("the completed plans were not listed", 3, shown);
    }

    /** B6: the completed-plan page lists the user's finished plans with their names. */
    @Test
    public void completedPlansListed() throws Exception {
        serve(null);
        Bundle bundle = new Bundle();
        bundle.putString(Content.userId, "u1");
        CompletedPlanActivity activity = Robolectric.buildActivity(CompletedPlanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompletedPlanActivity.class).putExtra(Content.bundle, bundle)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvCompletedPlanList);
        // The list fills asynchronously; 3 is the size of the recorded completed-plan reply.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
        // A measure and a fixed layout make the RecyclerView create its rows, without which
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertEquals("快乐家务", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvPlanTitle)).getText().toString());
        assertTrue(body("/znZIService/plan/getAccomplishPlan").contains("\"u1\""));
    }

    /** B9: bedtime then wake time, and "next" joins the plan with both times and shows the success page. */
    @Test
    public void improveSleepSetsTimesAndJoins() throws Exception {
        serve(null);
        // Built without a user id extra; the time settings and their config ids come in as extras.
        ImproveSleepDateSetActivity activity = Robolectric.buildActivity(ImproveSleepDateSetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImproveSleepDateSetActivity.class).putExtra("planId", "p1")
                        // as PlanDetailActivity passes the plan's two time settings
                        .putExtra("start_time", "22:00").putExtra("start_time_id", "cfgStart")
                        .putExtra("end_time", "06:00").putExtra("end_time_id", "cfgEnd")).setup().get();
        // The start fragment is attached by the pager after setup, so its view is only looked up
        // once it exists.
        waitFor(() -> fragment(activity, StartDateSetFragment.class) != null);
        fragment(activity, StartDateSetFragment.class).requireView().findViewById(R.id.tvNext).performClick();
        // Page 0 sets the bedtime, page 1 the wake time and page 2 is the success page.
        ViewPager2 pager = activity.findViewById(R.id.vp2);
        waitFor(() -> fragment(activity, EndDateSetFragment.class) != null && fragment(activity, EndDateSetFragment.class).getView() != null);
        assertEquals(1, pager.getCurrentItem());
        EndDateSetFragment end = fragment(activity, EndDateSetFragment.class);
        String length = ((TextView) end.requireView().findViewById(R.id.tvHintTimeLength)).getText().toString();
        // Bedtime 22:00 to wake time 06:00 spans midnight: 2 hours to midnight plus 6 after it
        // gives 8 hours.
        assertTrue(length, length.contains("8"));

        end.requireView().findViewById(R.id.tvNext).performClick();
        waitFor(() -> pager.getCurrentItem() == 2);
        String sent = body("/znZIService/plan/joinPlan");
        // The times are sent without the colon, as 2200 and 0600, together with the start time's
        // config id.
        assertTrue(sent + " toast=" + ShadowToast.getTextOfLatestToast(), sent.contains("\"planId\":\"p1\"") && sent.contains("2200") && sent.contains("0600") && sent.contains("cfgStart"));
        assertEquals("the success page was not shown", 2, pager.getCurrentItem());
    }

    /** B10: today's audio opens the player; stopping early records the listened seconds as not done. */
    @Test
    public void breathingAudioStopRecordsProgress() throws Exception {
        serve("tuna");
        HealthyTunaActivity activity = Robolectric.buildActivity(HealthyTunaActivity.class, planIntent(HealthyTunaActivity.class)).setup().get();
        // getMData stays null until the plan detail reply is parsed, and today's audio comes from
        // that data.
        waitFor(() -> activity.getMData() != null);
        // the player streams today's audio; Robolectric's media player is given its length
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(BaseUrl.imgBaseUrl + "/audio/breath.mp3"), new ShadowMediaPlayer.MediaInfo(300000, 0));
        // The media info has to be registered before the player opens; it gives the audio a length
        // of 300000 ms (300 s) and a preparation delay of 0.
        activity.findViewById(R.id.wibPlay).performClick();
        waitFor(() -> fragment(activity, AudioPlayFragment.class) != null);
        AudioPlayFragment player = fragment(activity, AudioPlayFragment.class);
        assertNotNull("the audio player did not open: " + ShadowToast.getTextOfLatestToast() + " " + activity.getMData().getDetailItemPlan(), player);

        // Stopping before the end is expected to send a punch with doneStatus 0 and the listened
        // seconds in val2.
        player.requireView().findViewById(R.id.ivStop).performClick();
        waitFor(() -> asked("/znZIService/plan/planPunchCard"));
        String sent = body("/znZIService/plan/planPunchCard");
        assertTrue(sent, sent.contains("\"userItemId\":\"t1\"") && sent.contains("\"doneStatus\":\"0\"") && sent.contains("\"val2\":\"30\""));
    }

    /** B10: the page turned (rebuilt) while the success dialog shows opens again, the dialog closed. */
    @Test
    public void breathingSuccessDialogThenPageRebuilt() throws Exception {
        serve("tuna");
        ActivityController<HealthyTunaActivity> page = Robolectric.buildActivity(HealthyTunaActivity.class, planIntent(HealthyTunaActivity.class)).setup();
        waitFor(() -> page.get().getMData() != null);
        // share() opens the success dialog directly, without playing the audio first.
        page.get().share();
        waitFor(() -> fragment(page.get(), SuccessAndShareDialog.class) != null);
        assertNotNull(fragment(page.get(), SuccessAndShareDialog.class));

        // recreate destroys the activity and builds a new one, so the waits below call page.get()
        // each time instead of keeping the old instance.
        page.recreate();
        waitFor(() -> fragment(page.get(), SuccessAndShareDialog.class) == null);
        assertNull(fragment(page.get(), SuccessAndShareDialog.class));
    }

    /** B11: the blood-pressure step's input dialog saves the reading as a plan record. */
    @Test
    public void bloodPressurePlanLogsReading() throws Exception {
        serve("bp");
        BloodPressureControlPlanActivity activity = Robolectric.buildActivity(BloodPressureControlPlanActivity.class,
                planIntent(BloodPressureControlPlanActivity.class)).setup().get();
        // The input button only shows once the plan's step has loaded.
        waitFor(() -> activity.findViewById(R.id.btnInput).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnInput).getVisibility());
        activity.findViewById(R.id.btnInput).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no blood-pressure dialog", dialog);
        // A fixed settle before the dialog's own button is tapped; that button shares its id with
        // the page's button but is looked up in the dialog.
        waitFor(() -> false);
        dialog.findViewById(R.id.btnInput).performClick();
        waitFor(() -> asked("/znZIService/user/addBloodDetails"));
        // Nothing is typed into the dialog, so the 120 and 60 checked next are the values the
        // dialog holds on its own.
        String sent = body("/znZIService/user/addBloodDetails");
        assertTrue(sent + " toast=" + ShadowToast.getTextOfLatestToast(),
                sent.contains("\"bloodPressureHigh\":\"120\"") && sent.contains("\"bloodPressureLow\":\"60\"") && sent.contains("\"genre\":\"2\""));
    }

    /** B12: the weight-loss plan's quick weigh-in saves the weight; an empty weight is refused. */
    @Test
    public void weightLossQuickWeighIn() throws Exception {
        serve("weightloss");
        HealthWeightLossPlanActivity activity = Robolectric.buildActivity(HealthWeightLossPlanActivity.class,
                planIntent(HealthWeightLossPlanActivity.class)).setup().get();
        waitFor(() -> "健康减重".contentEquals(((TextView) activity.findViewById(R.id.tvPlanTitle)).getText()));
        assertEquals("健康减重", text(activity, R.id.tvPlanTitle));
        activity.findViewById(R.id.btnRecordWeight).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first tap is made with the weight box empty; the refusal toast is checked right
        // away, and no request may have been sent.
        dialog.findViewById(R.id.tvOk).performClick();
        assertEquals(activity.getString(R.string.tizhong_value_null_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(asked("/znZIService/user/addBloodDetails"));

        ((EditText) dialog.findViewById(R.id.etWeight)).setText("65.5");
        // The second tap, now with 65.5 typed, is expected to send the weight with genre 4 and
        // then close the dialog.
        dialog.findViewById(R.id.tvOk).performClick();
        waitFor(() -> !dialog.isShowing());
        String sent = body("/znZIService/user/addBloodDetails");
        assertTrue(sent, sent.contains("\"val1\":\"65.5\"") && sent.contains("\"genre\":\"4\""));
        assertFalse(dialog.isShowing());
    }

    /** B13: the weight-goal page loads the current goal and saves it with the end date picked in its dialog. */
    @Test
    public void weightGoalSaved() throws Exception {
        serve(null);
        SettingWeightGoalsActivity activity = Robolectric.buildActivity(SettingWeightGoalsActivity.class).setup().get();
        // the reply's goal (64) is what gets saved: wait for it to be shown, not for the request
        waitFor(() -> text(activity, R.id.tvTargetWeight).startsWith("64.0"));
        // an end date 45 days on, picked in the dialog, is the date sent
        activity.findViewById(R.id.tvSpeedAchieved).performClick();
        // The latest dialog is cast to BirthdaySelectDialog2; a different dialog here fails the
        // test with a ClassCastException.
        BirthdaySelectDialog2 dialog = (BirthdaySelectDialog2) ShadowDialog.getLatestDialog();
        // BASIC_ISO_DATE writes eight digits, year, month and day, with no separators.
        String end = LocalDate.now().plusDays(45).format(DateTimeFormatter.BASIC_ISO_DATE);
        dialog.updateDate(end);
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Saving finishes the page, which is what the wait below polls on.
        activity.findViewById(R.id.btnAction).performClick();
        waitFor(activity::isFinishing);
        String sent = body("/znZIService/user/addTargetValue");
        // The check ends right after the date, without the closing quote, so anything the app
        // appends to the date still matches.
        assertTrue(sent, sent.contains("\"targetValue\":\"64.0\"") && sent.contains("\"targetTime\":\"" + end));
        assertTrue(activity.isFinishing());
    }

    /** B14: tapping an undone housework item checks it in. */
    @Test
    public void houseworkItemCheckIn() throws Exception {
        serve("housework");
        HappyHouseWorkActivity activity = Robolectric.buildActivity(HappyHouseWorkActivity.class, planIntent(HappyHouseWorkActivity.class)).setup().get();
        RecyclerView items = activity.findViewById(R.id.rvEditHouseWork);
        // The two housework items of the overlay reply; the edit list shows once they have loaded.
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llEditList).getVisibility());
        items.measure(0, 0);
        items.layout(0, 0, 1000, 1000);
        // The first row is the undone item h1, so tapping it sends its punch with doneStatus 1.
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> asked("/znZIService/plan/planPunchCard"));
        String sent = body("/znZIService/plan/planPunchCard");
        assertTrue(sent, sent.contains("\"userItemId\":\"h1\"") && sent.contains("\"doneStatus\":\"1\""));
    }

    /** B15: the balanced-relationship plan shows today's steps as pages and yesterday's results; a done step hides its button. */
    @Test
    public void balancePlanStepPages() throws Exception {
        serve(null);
        BalanceRelationshipActivity activity = Robolectric.buildActivity(BalanceRelationshipActivity.class, planIntent(BalanceRelationshipActivity.class)).setup().get();
        // The step container becomes visible once the plan data has been applied.
        waitFor(() -> activity.findViewById(R.id.llStepContainer).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ppl).getVisibility());
        View punch = activity.findViewById(R.id.wib);
        assertEquals(View.VISIBLE, punch.getVisibility());

        // The step ViewPager2 sits somewhere inside ccv, so it is found by searching the view
        // tree.
        ViewPager2 pages = findPager(activity.findViewById(R.id.ccv));
        assertNotNull("no step pages", pages);
        assertEquals(2, pages.getAdapter().getItemCount());
        // Switching without smooth scrolling changes the page at once; the second step is already
        // done in the reply, so its button is expected to hide.
        pages.setCurrentItem(1, false);
        waitFor(() -> punch.getVisibility() == View.GONE);
        assertEquals("the done step still offers its button", View.GONE, punch.getVisibility());
    }

    /**
     * Depth-first search returning the first ViewPager2 in child order, or null when the tree has
     * none.
     */
    private static ViewPager2 findPager(View view) {
        if (view instanceof ViewPager2) return (ViewPager2) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager2 found = findPager(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** B16: the standing-training punch button records the training done and goes away. */
    @Test
    public void standingTrainingPunch() throws Exception {
        serve("standing");
        StandingTrainingActivity activity = Robolectric.buildActivity(StandingTrainingActivity.class, planIntent(StandingTrainingActivity.class)).setup().get();
        View punch = activity.findViewById(R.id.wibPlay);
        // The punch button only turns visible after the training detail has loaded.
        waitFor(() -> punch.getVisibility() == View.VISIBLE);
        assertEquals("每天靠墙站立五分钟", text(activity, R.id.tvDes));
        punch.performClick();
        waitFor(() -> punch.getVisibility() == View.GONE);
        String sent = body("/znZIService/plan/planPunchCard");
        // Besides the done status, the punch carries 40 in val1 for the training.
        assertTrue(sent, sent.contains("\"userItemId\":\"st1\"") && sent.contains("\"doneStatus\":\"1\"") && sent.contains("\"val1\":\"40\""));
        assertEquals(View.GONE, punch.getVisibility());
    }

    /** B17: joining the meals plan asks its new state and, once running, opens the in-progress page. */
    @Test
    public void mealsPlanJoinOpensProgress() throws Exception {
        serve("meals");
        // An empty userPlanId and playState "0" describe a plan the user has not joined yet.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalizedMealsActivity.class)
                .putExtra(Content.userId, "u1").putExtra("planId", "m1").putExtra("userPlanId", "")
                .putExtra("playState", "0").putExtra(Content.content, "加入计划");
        PersonalizedMealsActivity activity = Robolectric.buildActivity(PersonalizedMealsActivity.class, intent).setup().get();
        // Joining needs the plan details, so the tap waits until they were asked for.
        waitFor(() -> asked("/znZIService/plan/planDetails"));
        activity.findViewById(R.id.btnAction).performClick();
        // After joinPlan, the page asks userPlanStatus and, with the plan running, starts the
        // in-progress page and finishes itself.
        waitFor(activity::isFinishing);
        assertTrue(body("/znZIService/plan/joinPlan").contains("\"planId\":\"m1\""));
        assertTrue(body("/znZIService/plan/userPlanStatus").contains("m1"));
        // getNextStartedActivity removes the intent it returns from the recorded list, so a second
        // call would not return it again.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the in-progress page did not open", next);
        assertEquals(PersonalizedMealsProcessActivity.class.getName(), next.getComponent().getClassName());
    }

    /** B19: a campaign reminder opens the manager's analysis; a reply is refused empty, then sent. */
    @Test
    public void campaignReminderAnalysisAndReply() throws Exception {
        serve(null);
        HealthProtectionUnNormalActivity list = Robolectric.buildActivity(HealthProtectionUnNormalActivity.class).setup().get();
        RecyclerView reminders = list.findViewById(R.id.rectcleViewMessage);
        // The scroll view turns visible once the reminders have loaded.
        waitFor(() -> list.findViewById(R.id.nestedScrollView).getVisibility() == View.VISIBLE);
        reminders.measure(0, 0);
        reminders.layout(0, 0, 1000, 1000);
        // Rows exist only after the measure and layout above; tapping the first reminder starts
        // the analysis page.
        reminders.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertNotNull("the analysis did not open", next);
        assertEquals("rep1", next.getStringExtra(Content.reportId));

        // The started intent is reused to build the analysis page, so it gets the same reportId.
        HealthAnalysisActivity analysis = Robolectric.buildActivity(HealthAnalysisActivity.class, next).setup().get();
        RecyclerView replies = analysis.findViewById(R.id.recycleViewLiuYanBan);
        // the record and the replies are asked side by side: wait for both requests, not only the replies
        waitFor(() -> replies.getAdapter().getItemCount() == 1 && asked("/znZIService/plan/findActivityRecord"));
        assertEquals(1, replies.getAdapter().getItemCount());
        assertTrue(body("/znZIService/plan/findActivityRecord").contains("rep1"));

        // The first tap is made with the reply box empty; the refusal toast is checked right away
        // and no reply may be sent.
        analysis.findViewById(R.id.btnCommitLiuYan).performClick();
        assertEquals(analysis.getString(R.string.not_is_null), ShadowToast.getTextOfLatestToast());
        assertFalse(asked("/znZIService/plan/saveReplyMessage"));

        ((EditText) analysis.findViewById(R.id.etInputLiuYan)).setText("谢谢医生");
        // Once text is typed, the reply is sent with the comment and the report id.
        analysis.findViewById(R.id.btnCommitLiuYan).performClick();
        waitFor(() -> asked("/znZIService/plan/saveReplyMessage"));
        String sent = body("/znZIService/plan/saveReplyMessage");
        assertTrue(sent, sent.contains("\"comment\":\"谢谢医生\"") && sent.contains("\"reportId\":\"rep1\""));
    }
}
