/*
 * Exercises the Follow screens under Robolectric: each test builds an activity, drives its views,
 * waits for the BackendStandIn to record the expected calls, and then asserts on request
 * parameters, bound list rows or the next started intent. setUp stores user id 10001 in ACache,
 * which the request assertions expect as the sender. Helpers find lists anywhere in the window,
 * lay lists out so view holders exist, bind rows without layout, and dig the operation sheet out
 * of nested fragment managers. waitUntil links background network replies to the main looper.
 */
package com.welrevel.znzi.business.Follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Follow.New.View.FollowHomeDetailsActivity;
import com.welrevel.znzi.business.Follow.New.View.MyFollowActivity;
import com.welrevel.znzi.business.Follow.New.View.RevieModelActivity;
import com.welrevel.znzi.business.Follow.New.View.NewAddFollowActivity;
import com.welrevel.znzi.business.Follow.New.View.NewSendRequestMsgActivity;
import com.welrevel.znzi.business.Follow.New.adapter.MyDoctorListAdapter;
import com.welrevel.znzi.business.Follow.bean.MyDoctorListBean;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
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

import server.BackendStandIn;

/** Jobs of the Follow part, from the screen the user starts on. */
@RunWith(RobolectricTestRunner.class)
public class FollowJobsTest {

    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        server = BackendStandIn.start(Paths.get("src/test/resources/server/interpret/follow"),
                Paths.get("src/test/resources/server/interpret"), Paths.get("stubs/server/data"));
        // Screens read the current user id from ACache, so it has to be in place before any
        // activity is built in the tests.
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "10001");
    }

    @After
    public void tearDown() {
        // The try/finally stops the backend even when idling the looper throws.
        try {
            ShadowLooper.idleMainLooper(); // runs ButterKnife's re-arm of its click debounce before the next test
        } finally {
            server.stop();
        }
    }

    /**
     * Polls up to 200 times; each round advances the main looper by 25 ms and sleeps 25 ms of real
     * time so background replies can land, which is about five seconds in all. On timeout it
     * returns silently, leaving the caller's next assertion to report the failure. The final idle
     * runs whatever the last reply posted.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Job 4: find a user by phone, then send the follow request with a remark and a message. */
    @Test
    public void searchByPhoneThenSendFollowRequest() throws Exception {
        NewAddFollowActivity search = Robolectric.buildActivity(NewAddFollowActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.etPhone)).setText("13900000000");
        search.findViewById(R.id.btnSearch).performClick();
        RecyclerView list = search.findViewById(R.id.rvSearchList);
        // A single row means the search reply for this phone has been applied to the list.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("13900000000", server.requests("/user/getUserByMobileOrLoginName").get(0).params().get("mobile"));
        // boundRow builds and binds a detached holder, so the click works without laying the list
        // out; this relies on the adapter wiring the click while binding.
        boundRow(list, 0).findViewById(R.id.ll_add_follow).performClick();
        // getNextStartedActivity removes the intent from the queue, so it is read once and handed
        // unchanged to the send page, which gets its extras that way.
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(NewSendRequestMsgActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(search.isFinishing());

        Activity send = Robolectric.buildActivity(NewSendRequestMsgActivity.class, next).setup().get();
        ((EditText) send.findViewById(R.id.etRemarks)).setText("爸爸");
        ((EditText) send.findViewById(R.id.etMsg)).setText("我是小明");
        send.findViewById(R.id.btnSend).performClick();
        // Waiting for the send page to finish stands in for waiting on the reply, and also shows
        // that the page closes itself after sending.
        waitUntil(send::isFinishing);
        List<BackendStandIn.Recorded> sent = server.requests("/user/addAttention");
        assertEquals(1, sent.size());
        Map<String, String> p = sent.get(0).params();
        // 20002 is the user found by the search, carried from the result row through the intent to
        // the send page.
        assertEquals("20002", p.get(Content.attentionUserId));
        assertEquals("爸爸", p.get(Content.remarks));
        assertEquals("我是小明", p.get(Content.message));
        assertTrue(send.isFinishing());
    }

    /** Job 1: "my follow" opens on the people I follow, named by my remark for them where I set one. */
    @Test
    public void myFollowListsThePeopleIFollow() throws Exception {
        Activity follow = Robolectric.buildActivity(MyFollowActivity.class).setup().get();
        RecyclerView list = follow.findViewById(R.id.follow_list);
        // The null check keeps the condition from throwing while the adapter is still unset.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("10001", server.requests("/user/getAttentionUserList").get(0).params().get(Content.userId));
        assertEquals("爸爸", nameInRow(list, 0));
        assertEquals("王五", nameInRow(list, 1));
    }

    /** Job 1, someone I follow without a remark: tapping them opens their page under their user name. */
    @Test
    public void tapSomeoneIFollowWithoutARemark() throws Exception {
        // The backend from setUp is stopped and a new one started with the noremark directory
        // ahead of the usual roots; reassigning the field makes tearDown stop this one.
        server.stop();
        server = BackendStandIn.start(Paths.get("src/test/resources/server/interpret/noremark"),
                Paths.get("src/test/resources/server/interpret/follow"),
                Paths.get("src/test/resources/server/interpret"), Paths.get("stubs/server/data"));
        Activity follow = Robolectric.buildActivity(MyFollowActivity.class).setup().get();
        RecyclerView list = follow.findViewById(R.id.follow_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Row 1 is the person without a remark; the whole row, not a child view, takes the click.
        boundRow(list, 1).performClick();
        Intent next = shadowOf(follow).getNextStartedActivity();
        assertEquals(FollowHomeDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20003", next.getStringExtra(Content.userId));
        // With no remark set, the extra named remark carries the user name 王五.
        assertEquals("王五", next.getStringExtra("remark"));
    }

    /** The name a row of the list shows, bound the way the list binds it. */
    private static String nameInRow(RecyclerView list, int position) {
        return ((TextView) boundRow(list, position).findViewById(R.id.user_name_tv)).getText().toString();
    }

    /** Job 6: review mode shows everyone I follow, devices in use first; a tile opens that person's data. */
    @Test
    public void reviewModeListsFollowedPeopleByDeviceStateAndOpensOne() throws Exception {
        Activity review = Robolectric.buildActivity(RevieModelActivity.class).setup().get();
        RecyclerView grid = review.findViewById(R.id.follow_list);
        waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        View first = boundRow(grid, 0);
        assertEquals("爸爸", ((TextView) first.findViewById(R.id.user_name_tv)).getText().toString());
        // The click goes to itemLay inside the tile, not to the tile's root view.
        first.findViewById(R.id.itemLay).performClick();
        Intent next = shadowOf(review).getNextStartedActivity();
        assertEquals(FollowHomeDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20002", next.getStringExtra(Content.userId));
        assertEquals("D2", next.getStringExtra(Content.deviceId));
        assertEquals("爸爸", next.getStringExtra("remark"));
    }

    /** Job 2: on the new-friend tab, agreeing to a request (after ticking the follow terms) accepts it. */
    @Test
    public void acceptAFollowRequest() throws Exception {
        Activity follow = Robolectric.buildActivity(MyFollowActivity.class).setup().get();
        ((TabLayout) follow.findViewById(R.id.tl_coupon)).getTabAt(2).select();
        List<RecyclerView> lists = new java.util.ArrayList<>();
        // requestsList hands the found list back through this list, since a BooleanSupplier can
        // only return true or false.
        waitUntil(() -> requestsList(follow, lists));
        View row = lists.get(0).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("赵六", ((TextView) row.findViewById(R.id.user_name_tv)).getText().toString());
        // Clearing recorded dialogs first makes getLatestDialog return the one this click opens
        // rather than an earlier one.
        ShadowDialog.reset();
        row.findViewById(R.id.agree_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((CheckBox) dialog.findViewById(R.id.checkBox)).setChecked(true);
        dialog.findViewById(R.id.ok).performClick();
        waitUntil(() -> !server.requests("/user/updateAttention").isEmpty());
        Map<String, String> sent = server.requests("/user/updateAttention").get(0).params();
        assertEquals("R9", sent.get("id"));
        // R9 is the request id from the served request list, and state 1 is what an accept sends.
        assertEquals("1", sent.get("state"));
    }


    /** Finds the new-friend list once the request list has arrived. */
    private boolean requestsList(Activity follow, List<RecyclerView> out) {
        // Until getWhoAttentionMe has been recorded no list can hold its data, so the view walk is
        // skipped.
        if (server.requests("/user/getWhoAttentionMe").isEmpty()) return false;
        // Breadth-first walk from the decor view over every view in the window.
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>();
        todo.add(follow.getWindow().getDecorView());
        while (!todo.isEmpty()) {
            View v = todo.poll();
            // follow_list is also the id of the followed-people list, so a count of 1 plus the
            // agree_tv check below single out the request list.
            if (v instanceof RecyclerView && v.getId() == R.id.follow_list && ((RecyclerView) v).getAdapter() != null
                    && ((RecyclerView) v).getAdapter().getItemCount() == 1) {
                RecyclerView list = (RecyclerView) v;
                // Measuring and laying out at 1080 by 1920 makes the list create view holders;
                // without it findViewHolderForAdapterPosition returns null.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
                if (first != null && first.itemView.findViewById(R.id.agree_tv) != null) {
                    out.add(list);
                    return true;
                }
            }
            // Children are queued so lists nested inside tab fragments are reached too.
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) todo.add(((ViewGroup) v).getChildAt(i));
        }
        return false;
    }

    /** The first list with the given id whose adapter holds count rows, or null. */
    private static RecyclerView listWith(Activity activity, int id, int count) {
        // The same walk as requestsList, but with no layout; the id and row count together pick
        // the list, and the first match wins.
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>();
        todo.add(activity.getWindow().getDecorView());
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v instanceof RecyclerView && v.getId() == id && ((RecyclerView) v).getAdapter() != null
                    && ((RecyclerView) v).getAdapter().getItemCount() == count) return (RecyclerView) v;
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) todo.add(((ViewGroup) v).getChildAt(i));
        }
        return null;
    }

    /** Job 3: a long press on someone I follow lets me rename them and then unfollow them. */
    @Test
    public void renameAndUnfollowSomeoneIFollow() throws Exception {
        androidx.fragment.app.FragmentActivity follow = Robolectric.buildActivity(MyFollowActivity.class).setup().get();
        waitUntil(() -> listWith(follow, R.id.follow_list, 2) != null);
        // listWith is called again because the wait condition cannot hand back the list it found.
        RecyclerView list = listWith(follow, R.id.follow_list, 2);

        attachedRow(list, 0).performLongClick();
        ShadowLooper.idleMainLooper();
        // Reset after the long press so the rename dialog, not the sheet, is the latest dialog
        // below.
        ShadowDialog.reset();
        operateSheet(follow).findViewById(R.id.modify_remarks).performClick();
        // A second of looper time lets delayed work from the sheet click run so the rename dialog
        // is showing before it is looked up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog rename = ShadowDialog.getLatestDialog();
        assertTrue(rename.isShowing());
        ((EditText) rename.findViewById(R.id.edt_content)).setText("老爸");
        rename.findViewById(R.id.ok).performClick();
        waitUntil(() -> !server.requests("/user/updateAttention").isEmpty());
        Map<String, String> renamed = server.requests("/user/updateAttention").get(0).params();
        // F1 is the record id of the first followed person; unfollow below sends the same id.
        assertEquals("F1", renamed.get("id"));
        assertEquals("老爸", renamed.get(Content.remarks));

        attachedRow(list, 0).performLongClick();
        // Two seconds of looper time let delayed work from the rename and the second long press
        // run before the sheet is looked up again.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ShadowDialog.reset();
        operateSheet(follow).findViewById(R.id.cancle_follow).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog unfollow = ShadowDialog.getLatestDialog();
        // The unfollow dialog is told apart from other dialogs by its title prefix.
        assertTrue(((TextView) unfollow.findViewById(R.id.txv_dialog_title)).getText().toString().startsWith("不再关注"));
        unfollow.findViewById(R.id.ok).performClick();
        waitUntil(() -> !server.requests("/user/deleteAttention").isEmpty());
        assertEquals("F1", server.requests("/user/deleteAttention").get(0).params().get("id"));
    }

    /** The row as the list shows it (laid out in the list, so a long press reaches its parent). */
    private static View attachedRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Throws NullPointerException when no holder exists at position after layout, such as a
        // row beyond what fits in 1920 pixels.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The bottom sheet of follow operations the long press opened. */
    private static View operateSheet(androidx.fragment.app.FragmentActivity activity) {
        // Searches breadth-first through the activity's fragment manager and every child manager
        // until a fragment tagged FollowOperateFragment turns up; the tag alone decides the match,
        // and the cast expects a DialogFragment.
        androidx.fragment.app.DialogFragment sheet = null;
        java.util.ArrayDeque<androidx.fragment.app.FragmentManager> managers = new java.util.ArrayDeque<>();
        managers.add(activity.getSupportFragmentManager());
        while (!managers.isEmpty() && sheet == null) {
            androidx.fragment.app.FragmentManager fm = managers.poll();
            androidx.fragment.app.Fragment f = fm.findFragmentByTag("FollowOperateFragment");
            if (f != null) sheet = (androidx.fragment.app.DialogFragment) f;
            for (androidx.fragment.app.Fragment child : fm.getFragments()) managers.add(child.getChildFragmentManager());
        }
        assertNotNull("no operation sheet", sheet);
        // A sheet shown as a dialog is read through its window's decor view; otherwise its own
        // view is used.
        return sheet.getDialog() != null ? sheet.getDialog().getWindow().getDecorView() : sheet.getView();
    }

    /** Job 5: a followed person's page is titled with my remark and its week tab asks for that person's 7-day report. */
    @Test
    public void followedPersonsPageShowsTheirReports() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowHomeDetailsActivity.class);
        intent.putExtra(Content.userId, "20002");
        intent.putExtra(Content.deviceId, "D2");
        intent.putExtra("remark", "爸爸");
        Activity page = Robolectric.buildActivity(FollowHomeDetailsActivity.class, intent).setup().get();
        assertTrue(((TextView) page.findViewById(R.id.center_text)).getText().toString().contains("爸爸"));
        page.findViewById(R.id.day7RadioButton).performClick();
        // Other multi-day requests may already be recorded, so both the wait and the lookup filter
        // on type week.
        waitUntil(() -> server.requests("/report/getMultiDayData").stream().anyMatch(r -> "week".equals(r.params().get("type"))));
        Map<String, String> sent = server.requests("/report/getMultiDayData").stream()
                .filter(r -> "week".equals(r.params().get("type"))).findFirst().get().params();
        assertEquals("20002", sent.get(Content.userId));
    }

    /** Job 7 (nothing in the tree opens it): the profile summary shows the person and opens their health page. */
    @Test
    public void profileSummaryOpensTheHealthPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.welrevel.znzi.business.Follow.New.View.FollowOverviewActivity.class);
        intent.putExtra(Content.userId, "20002");
        intent.putExtra(Content.deviceId, "D2");
        intent.putExtra("name", "李四");
        intent.putExtra("remark", "爸爸");
        intent.putExtra("sex", "1");
        Activity page = Robolectric.buildActivity(com.welrevel.znzi.business.Follow.New.View.FollowOverviewActivity.class, intent).setup().get();
        assertEquals("李四", ((TextView) page.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("爸爸", ((TextView) page.findViewById(R.id.tv_remark_name)).getText().toString());
        // The overview page must forward the user id and remark it was given to the health page.
        page.findViewById(R.id.btn_follow_details).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(FollowHomeDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20002", next.getStringExtra(Content.userId));
        assertEquals("爸爸", next.getStringExtra("remark"));
    }

    /** Job 8 (nothing in the tree opens it): the doctor list shows my doctors, and its second tab the doctors I follow. */
    @Test
    public void doctorListsShowMyDoctors() throws Exception {
        Activity doctors = Robolectric.buildActivity(com.welrevel.znzi.business.Follow.New.View.MyDoctorActivity.class).setup().get();
        waitUntil(() -> listWith(doctors, R.id.follow_list, 2) != null);
        assertNotNull(listWith(doctors, R.id.follow_list, 2));
        Map<String, String> sent = server.requests("/user/getMyDoctorList").get(0).params();
        assertEquals("10001", sent.get(Content.userId));
        // The first load is expected to ask for page 1.
        assertEquals("1", sent.get("page"));
        ((TabLayout) doctors.findViewById(R.id.tl_coupon)).getTabAt(1).select();
        waitUntil(() -> !server.requests("/user/getAttentionDoctor").isEmpty());
        assertEquals("10001", server.requests("/user/getAttentionDoctor").get(0).params().get(Content.userId));
    }

    /** Job 8: a page of doctors added while the list shows its empty placeholder is shown in its place. */
    @Test
    public void doctorPageAddedToAnEmptyList() throws Exception {
        Activity doctors = Robolectric.buildActivity(com.welrevel.znzi.business.Follow.New.View.MyDoctorActivity.class).setup().get();
        // A detached list with its own adapter tests the adapter from an empty state, apart from
        // the activity's data.
        RecyclerView list = new RecyclerView(doctors);
        list.setLayoutManager(new LinearLayoutManager(doctors));
        MyDoctorListAdapter adapter = new MyDoctorListAdapter(doctors, new java.util.ArrayList<>(), 0);
        list.setAdapter(adapter);
        // attachedRow needs a holder at position 0, so the empty adapter must already show one
        // row, the placeholder; the returned view is not needed.
        attachedRow(list, 0);
        // The same JSON file the backend serves for getMyDoctorList is parsed directly, so the
        // added rows match the served doctors.
        String page = new String(Files.readAllBytes(Paths.get("src/test/resources/server/interpret/follow/znZIService/user/getMyDoctorList.json")), "UTF-8");
        adapter.addListBean(new Gson().fromJson(page, MyDoctorListBean.class).getData(), 0, 2);
        assertTrue(((TextView) attachedRow(list, 0).findViewById(R.id.tv_doctor_name)).getText().toString().startsWith("王医生"));
        // Two children means the placeholder was replaced by the two doctors rather than kept
        // beside them.
        assertEquals(2, list.getChildCount());
    }

    @SuppressWarnings("unchecked")
    private static View boundRow(RecyclerView list, int position) {
        // The unchecked cast lets createViewHolder and bindViewHolder accept a plain ViewHolder
        // whatever the adapter's own holder type.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // The adapter's own inflate and bind code runs with no layout, so the returned view is not
        // attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
