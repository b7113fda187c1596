/*
 * Robolectric tests of shared widgets checked inside the screens that host them. Calendar tests
 * first write JSON replies into a per-test TemporaryFolder with reply(), then start BackendStandIn
 * over that folder plus the stubs folder. Other tests start it over stub data only, over an empty
 * folder, over the home resource folders, or not at all. waitUntil runs the main looper and fails
 * with a label on timeout, and @After stops any server that was started.
 */
package com.welrevel.znzi.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.business.Home.New.HomeActivity;
import com.welrevel.znzi.business.mall.address.page.AddressCreateEditActivity;
import com.welrevel.znzi.business.phy.view.InputBodyWeightActivity;
import com.welrevel.znzi.widget.calendar.selector.CalendarDaySelectorActivity;
import com.welrevel.znzi.widget.calendar.selector.DayReportShowActivity;
import com.welrevel.znzi.widget.tabdialog.adapter.TabEditAdapter;
import com.welrevel.znzi.widget.tabdialog.bean.TabEditBean;

import androidx.recyclerview.widget.RecyclerView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

/**
 * Shared widgets in the screens that use them: the health calendar (W1) as the home page opens it
 * (the month's report days and today's festival come from the server, "view the report" opens
 * today's day report), the ruler of the manual-entry screens (FY1) and the region picker of the
 * address form (W12) and the card chooser of the know tab (W13).
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetJobsTest {

    /**
     * JUnit gives each test a fresh folder and deletes it afterwards, so replies never leak
     * between tests.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private BackendStandIn server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /**
     * Runs at most 200 rounds of 25 ms looper time plus a 25 ms sleep, checking after each idle.
     * Unlike a silent loop, it ends with an assertion that names what it was waiting for.
     */
    private static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (condition.getAsBoolean()) return;
            Thread.sleep(25);
        }
        assertTrue("timed out waiting for: " + what, condition.getAsBoolean());
    }

    /**
     * Writes the reply at the root plus path plus ".json". For example,
     * "znZIService/healthCalendar/getbyday" becomes znZIService/healthCalendar/getbyday.json under
     * the folder.
     */
    private void reply(String path, String json) throws Exception {
        Path file = data.getRoot().toPath().resolve(path + ".json");
        // Creates the nested folders that the path implies before the file is written.
        Files.createDirectories(file.getParent());
        Files.write(file, json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The "home" type extra opens the calendar the way the home page does, and it gets its user
     * and device id only from these extras.
     */
    private CalendarDaySelectorActivity openFromHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarDaySelectorActivity.class)
                .putExtra("userId", "10001").putExtra("deviceId", "d1").putExtra(Content.type, "home");
        return Robolectric.buildActivity(CalendarDaySelectorActivity.class, intent).setup().get();
    }

    @Test
    public void todaysReportAndFestivalShowAndOpenTheDayReport() throws Exception {
        // Today's date is computed at run time because the calendar opens on the current day. For
        // example, 20240108 gives a month request of 202401.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // Marks today as a report day (flag "0") with an empty festival list.
        reply("znZIService/report/getDailyReportStatusOfMonth", "{\"code\":0,\"msg\":\"\",\"data\":{\"reportAnalyzeListDetails\":["
                + "{\"summaryDate\":\"" + today + "\",\"summaryFlag\":\"0\"}],\"festivalListDetalsBeans\":[]}}");
        reply("znZIService/healthCalendar/getbyday", "{\"code\":0,\"msg\":\"\",\"data\":[{\"festivalTitle\":\"冬至\","
                + "\"festivalSubtitle\":\"节气\",\"festivalContent\":\"早睡晚起，注意保暖\",\"iconUrl\":\"\"}]}");
        server = BackendStandIn.start(data.getRoot().toPath(), Paths.get("stubs/server/data"));

        CalendarDaySelectorActivity calendar = openFromHome();
        TextView open = calendar.findViewById(R.id.tvDealCurDate);
        TextView festival = calendar.findViewById(R.id.festivalContentTv);
        // The festival text arrives only after the getbyday reply, so waiting on it also covers
        // the month request made at start.
        waitUntil("today's festival shown", () -> "早睡晚起，注意保暖".contentEquals(festival.getText()));
        assertEquals(View.VISIBLE, open.getVisibility());
        assertEquals(calendar.getString(R.string.view_details_report), open.getText().toString());
        BackendStandIn.Recorded month = server.requests("/report/getDailyReportStatusOfMonth").get(0);
        // The month parameter is the yyyyMM prefix of today.
        assertEquals(today.substring(0, 6), month.params().get("month"));
        assertEquals("d1", month.params().get(Content.deviceId));
        assertEquals(today, server.requests("/healthCalendar/getbyday").get(0).params().get("day"));

        open.performClick();
        // The "view the report" click is expected to start DayReportShowActivity directly.
        Intent report = shadowOf(calendar).getNextStartedActivity();
        assertEquals(DayReportShowActivity.class.getName(), report.getComponent().getClassName());
        com.haibin.calendarview.Calendar day = (com.haibin.calendarview.Calendar) report.getSerializableExtra("calendar");
        // Formats the passed Calendar as yyyyMMdd to compare it with today, so its month must be
        // 1-based.
        assertEquals(today, String.format("%04d%02d%02d", day.getYear(), day.getMonth(), day.getDay()));
        assertEquals("10001", report.getStringExtra(Content.userId));
    }

    @Test
    public void monthWithoutAReportListStillShowsTodaysFestival() throws Exception {
        // The reply has no reportAnalyzeListDetails key at all; the festival must still load.
        reply("znZIService/report/getDailyReportStatusOfMonth", "{\"code\":0,\"msg\":\"\",\"data\":{\"festivalListDetalsBeans\":[]}}");
        reply("znZIService/healthCalendar/getbyday", "{\"code\":0,\"msg\":\"\",\"data\":[{\"festivalTitle\":\"冬至\","
                + "\"festivalSubtitle\":\"节气\",\"festivalContent\":\"早睡晚起，注意保暖\",\"iconUrl\":\"\"}]}");
        server = BackendStandIn.start(data.getRoot().toPath(), Paths.get("stubs/server/data"));
        CalendarDaySelectorActivity calendar = openFromHome();
        TextView festival = calendar.findViewById(R.id.festivalContentTv);
        waitUntil("today's festival shown", () -> "早睡晚起，注意保暖".contentEquals(festival.getText()));
    }

    /** The weight entry (at 60 kg) as the weight page opens it, on the stand-in's default data. */
    private InputBodyWeightActivity weightEntry() throws Exception {
        // Serves stub data only, and each caller relies on this to set the server field.
        server = BackendStandIn.start(Paths.get("stubs/server/data"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputBodyWeightActivity.class)
                .putExtra("defaultBodyWeight", 60f);
        return Robolectric.buildActivity(InputBodyWeightActivity.class, intent).setup().get();
    }

    /** FY1: dragging the weight ruler picks a new value, which is what Save sends. */
    @Test
    public void draggingTheRulerPicksTheValueThatIsSaved() throws Exception {
        InputBodyWeightActivity input = weightEntry();
        TextView shown = input.findViewById(R.id.tv_xt_data);
        waitUntil("ruler at 60", () -> shown.getText().toString().startsWith("60.0"));

        View ruler = input.findViewById(R.id.ruler);
        // Every event shares the down time t, and the moves are spaced 500 ms apart so they read
        // as a slow drag.
        long t = SystemClock.uptimeMillis();
        // x falls from 800 to 500, a 300 px drag to the left in three moves.
        float[] xs = {800, 700, 600, 500};
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xs[0], 50, 0));
        for (int i = 1; i < xs.length; i++) {
            ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 500L * i, MotionEvent.ACTION_MOVE, xs[i], 50, 0));
        }
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, xs[xs.length - 1], 50, 0));
        // Lets any settling after the lift finish before the value is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        float picked = Float.parseFloat(shown.getText().toString());
        // Only the direction is checked, with a value above 60.5, because the exact result depends
        // on the ruler's scale.
        assertTrue("dragged left, the value grows: " + picked, picked > 60.5f);

        input.findViewById(R.id.btn_save).performClick();
        waitUntil("weight sent", () -> !server.requests("/user/addBloodDetails").isEmpty());
        // The saved val1 must equal the displayed text character for character, and genre "4" goes
        // with this weight entry.
        assertEquals(shown.getText().toString(), server.requests("/user/addBloodDetails").get(0).params().get("val1"));
        assertEquals("4", server.requests("/user/addBloodDetails").get(0).params().get("genre"));
    }

    /** The date-time wheels of a manual entry open on the time the page holds, not at 1900/01/01 00:00. */
    @Test
    public void dateTimeWheelsOpenOnTheTimeThePageHolds() throws Exception {
        InputBodyWeightActivity input = weightEntry();
        // Date and time as displayed, joined by a space.
        String shown = ((TextView) input.findViewById(R.id.tvDate)).getText() + " " + ((TextView) input.findViewById(R.id.tvTime)).getText();
        input.findViewById(R.id.rl_time_rely).performClick();
        StringBuilder opened = new StringBuilder();
        wheelValues(ShadowDialog.getLatestDialog().getWindow().getDecorView(), opened);
        // The regex replaces each run of non-digits, together with the leading zeros of the next
        // number, with a space. For example, "2024-01-08 09:05" becomes "2024 1 8 9 5", which the
        // wheels must match in tree order.
        assertEquals(shown.replaceAll("\\D+0*(?=\\d)", " ").trim(), opened.toString().trim());
    }

    /** A weight entry opened with a bundle (as the AI bubble does) sends the current time even when its history request fails. */
    @Test
    public void weightEntryWithABundleSendsTheTimeWhenHistoryFails() throws Exception {
        // Serves only an empty folder, so the history request has no stored reply.
        server = BackendStandIn.start(data.newFolder().toPath());
        android.os.Bundle bundle = new android.os.Bundle();
        // The bundle carries only newsNum "2", with no default weight.
        bundle.putString("newsNum", "2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputBodyWeightActivity.class).putExtra(Content.bundle, bundle);
        InputBodyWeightActivity input = Robolectric.buildActivity(InputBodyWeightActivity.class, intent).setup().get();
        // Waits for the history request so that its failure has happened before Save.
        waitUntil("history asked", () -> !server.requests("/user/getWeightByUserId").isEmpty());
        input.findViewById(R.id.btn_save).performClick();
        waitUntil("weight sent", () -> !server.requests("/user/addBloodDetails").isEmpty());
        String measureTime = server.requests("/user/addBloodDetails").get(0).params().get("measureTime");
        // Only the shape is checked: fourteen digits.
        assertTrue(measureTime, measureTime.matches("\\d{14}"));
    }

    /**
     * Walks the view tree depth-first and appends each NumberPicker value followed by a space.
     */
    private static void wheelValues(View view, StringBuilder out) {
        if (view instanceof NumberPicker) out.append(((NumberPicker) view).getValue()).append(' ');
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) wheelValues(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** W12: the region row of the address form opens the region picker; OK writes the picked region. */
    @Test
    public void regionPickerFillsTheAddressForm() {
        // No server is started, because opening the region picker and confirming it need no
        // request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressCreateEditActivity.class)
                .putExtra(Content.userId, "10001");
        AddressCreateEditActivity form = Robolectric.buildActivity(AddressCreateEditActivity.class, intent).setup().get();
        TextView region = form.findViewById(R.id.tvAddressTLAD);
        region.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // OK is pressed without scrolling, so the picker's first entries are written.
        picker.findViewById(R.id.tvOK).performClick();
        assertFalse(picker.isShowing());
        assertEquals("北京市 北京市 东城区", region.getText().toString());
    }

    /**
     * W13: the know tab's "edit" opens the card chooser; unticking a card sends the cards still
     * ticked. (The know tab runs on the home part's data.)
     */
    @Test
    public void cardChooserSendsTheCardsLeftTicked() throws Exception {
        Path home = Paths.get("src/test/resources/server/home");
        // Four data roots are given: the know and tabs folders, the home folder and the stubs
        // folder.
        server = BackendStandIn.start(home.resolve("know"), home.resolve("tabs"), home, Paths.get("stubs/server/data"));
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "10001");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The edit button appears only after the tab data loads, so each round taps it if it is
        // visible. The wait ends once the latest dialog shows rvTabList.
        waitUntil("card chooser open", () -> {
            View edit = activity.findViewById(R.id.tvEditOptions);
            if (edit != null && edit.getVisibility() == View.VISIBLE) edit.performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.rvTabList) != null;
        });
        Dialog chooser = ShadowDialog.getLatestDialog();
        RecyclerView cards = chooser.findViewById(R.id.rvTabList);
        // Measured and laid out by hand so the RecyclerView creates view holders. A height spec of
        // 0 means UNSPECIFIED.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        cards.layout(0, 0, 1080, 3000);
        TabEditAdapter adapter = (TabEditAdapter) cards.getAdapter();
        assertTrue("at least two cards offered", adapter.getItemCount() >= 2);
        TabEditBean first = adapter.getItem(0);
        boolean wasTicked = first.isSelected();
        // Tapping the first card must flip its ticked state.
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(!wasTicked, first.isSelected());
        // Builds the ticked types, comma-joined in adapter order. For example, ticked types 1 and
        // 3 give "1,3".
        StringBuilder expected = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).isSelected()) expected.append(expected.length() == 0 ? "" : ",").append(adapter.getItem(i).getType());
        }
        chooser.findViewById(R.id.btn_ok).performClick();
        waitUntil("cards sent", () -> !server.requests("/user/updateUserInfoTally").isEmpty());
        java.util.Map<String, String> sent = server.requests("/user/updateUserInfoTally").get(0).params();
        // Accepts whichever of the two tally keys the request carries.
        String tally = sent.containsKey("dayTally") ? sent.get("dayTally") : sent.get("lifestyleTally");
        // When nothing is left ticked, the sent tally must be "100".
        assertEquals(expected.length() == 0 ? "100" : expected.toString(), tally);
        assertEquals("10001", sent.get(Content.userId));
    }

    /** The picture grid reset (clear, then the add tile alone): a type removed with the data is no longer reported. */
    @Test
    public void clearedPictureGridNoLongerHoldsTheRemovedTypes() {
        com.welrevel.znzi.widget.adapter.multypeadapter.MulTypeAdapter grid =
                new com.welrevel.znzi.widget.adapter.multypeadapter.MulTypeAdapter();
        // Type 1 holds a picture and type 2 holds the add tile.
        grid.addData(1, "picture");
        grid.addData(2, kotlin.Unit.INSTANCE);
        // After clearing, only the add tile comes back, so type 1 must no longer be reported.
        grid.clearData();
        grid.addData(2, kotlin.Unit.INSTANCE);
        assertFalse(grid.hasTypeData(1));
        assertEquals(2, grid.getItemViewType(0));
        // Removing the only type-2 item must drop that type as well.
        grid.removeAt(0, true);
        assertFalse(grid.hasTypeData(2));
    }

    @Test
    public void monthWithoutReportsHidesTheButtonAndSaysSo() throws Exception {
        // A non-zero code with null data is the reply used for a month that has no reports.
        reply("znZIService/report/getDailyReportStatusOfMonth", "{\"code\":1,\"msg\":\"无数据\",\"data\":null}");
        server = BackendStandIn.start(data.getRoot().toPath(), Paths.get("stubs/server/data"));
        CalendarDaySelectorActivity calendar = openFromHome();
        // Waits for any toast, then checks that it is the no-report hint.
        waitUntil("no-report toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(calendar.getString(R.string.month_is_not_report_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, calendar.findViewById(R.id.tvDealCurDate).getVisibility());
    }
}
