package com.welrevel.znzi.business.Behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Behavior.bean.OnGoingPlansBean;
import com.welrevel.znzi.business.Behavior.listadapter.ProcessPlanAdapter;
import com.welrevel.znzi.business.Behavior.listadapter.ProcessPlanAdapterOld;
import com.welrevel.znzi.business.Behavior.view.AllPlanActivity;
import com.welrevel.znzi.business.Behavior.view.HealthProtectionActDetailActivity;
import com.welrevel.znzi.business.Behavior.view.PlanDetailActivity;
import com.welrevel.znzi.business.Behavior.view.PlanSearchActivity;
import com.welrevel.znzi.business.Behavior.view.balanceRelationship.BalanceRelationshipActivity;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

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

/**
 * Plan jobs: B1 browse plans by category, B2 search plans, B4 join a plan from its detail page, B8 punch in a
 * plan step, B7 leave a plan after confirming, B18 join a health-protection campaign.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanJobsTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start(Paths.get("src/test/resources/server/behavior"));
        // ButterKnife re-enables clicks by a post to the main looper it saw first; a click in an
        // earlier test leaves that post unrun, so clicks are re-enabled here.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100); // 6 s in all: the first request of a fresh JVM can be slow
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** True when no request is on the wire any more; its answer is then queued on the main looper. */
    private static boolean httpIdle() {
        try {
            Field client = com.tsy.sdk.myokhttp.MyOkHttp.class.getDeclaredField("mClient");
            client.setAccessible(true);
            return ((okhttp3.OkHttpClient) client.get(com.tsy.sdk.myokhttp.MyOkHttp.get())).dispatcher().runningCallsCount() == 0;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private String body(String path) {
        List<BackendStandIn.Recorded> got = backend.requests(path);
        return got.isEmpty() ? "" : got.get(got.size() - 1).bodyText();
    }

    /** B1: the categories become tabs and the first tab lists that category's plans. */
    @Test
    public void browsePlansByCategory() throws Exception {
        AllPlanActivity activity = Robolectric.buildActivity(AllPlanActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tl_coupon);
        waitFor(() -> {
            RecyclerView list = activity.findViewById(R.id.rvPlanList);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        });
        assertEquals(2, tabs.getTabCount());
        assertEquals("运动", String.valueOf(tabs.getTabAt(0).getText()));
        RecyclerView list = activity.findViewById(R.id.rvPlanList);
        assertNotNull("the first category's list was not shown", list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(body("/znZIService/plan/getPlanMainCategory").contains("c1"));
    }

    /** B2: typing a word searches the plans by it and shows the results instead of the history. */
    @Test
    public void searchPlansByWord() throws Exception {
        PlanSearchActivity activity = Robolectric.buildActivity(PlanSearchActivity.class).setup().get();
        ((android.widget.EditText) activity.findViewById(R.id.et_search)).setText("睡眠");
        RecyclerView results = activity.findViewById(R.id.recycleViewOnSearch);
        waitFor(() -> results.getAdapter().getItemCount() == 2);
        assertEquals(2, results.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cvBack2).getVisibility());
        assertTrue(body("/znZIService/plan/getHuntPlanList").contains("\"action\":\"睡眠\""));
    }

    /** B2: typing two letters quickly shows only the last query's page, not both answers appended. */
    @Test
    public void quickTypingShowsOnlyTheLastQuerysResults() throws Exception {
        PlanSearchActivity activity = Robolectric.buildActivity(PlanSearchActivity.class).setup().get();
        android.widget.EditText box = activity.findViewById(R.id.et_search);
        box.setText("睡");
        box.setText("睡眠");
        waitFor(() -> backend.requests("/znZIService/plan/getHuntPlanList").size() == 2 && httpIdle());
        RecyclerView results = activity.findViewById(R.id.recycleViewOnSearch);
        assertEquals(2, results.getAdapter().getItemCount());
    }

    private static Intent planDetailIntent(String playState) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlanDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(Content.userId, "u1");
        bundle.putString("planId", "p1");
        bundle.putString("playState", playState);
        intent.putExtra(Content.bundle, bundle);
        return intent;
    }

    /** B4: a plan not joined yet shows its join button; tapping it sends joinPlan. */
    @Test
    public void joinPlanFromItsDetailPage() throws Exception {
        PlanDetailActivity activity = Robolectric.buildActivity(PlanDetailActivity.class, planDetailIntent("0")).setup().get();
        waitFor(() -> "饮食控糖".contentEquals(((android.widget.TextView) activity.findViewById(R.id.tvPlanTitle)).getText()));
        assertEquals("饮食控糖", ((android.widget.TextView) activity.findViewById(R.id.tvPlanTitle)).getText().toString());

        activity.findViewById(R.id.btnAction).performClick();
        waitFor(() -> !backend.requests("/znZIService/plan/userPlanStatus").isEmpty());

        String sent = body("/znZIService/plan/joinPlan");
        Field planType = PlanDetailActivity.class.getDeclaredField("planType");
        planType.setAccessible(true);
        assertTrue("joinPlan not sent for the plan: " + sent + " planType=" + planType.get(activity)
                + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), sent.contains("\"planId\":\"p1\"") && sent.contains("\"u1\""));
        // after joining, the app asks where the joined plan goes next
        assertTrue(body("/znZIService/plan/userPlanStatus").contains("p1"));
    }

    /** B4: a detail page opened without the join state still loads and offers joining. */
    @Test
    public void planDetailWithoutJoinStateLoads() throws Exception {
        PlanDetailActivity activity = Robolectric.buildActivity(PlanDetailActivity.class, planDetailIntent(null)).setup().get();
        waitFor(() -> "饮食控糖".contentEquals(((android.widget.TextView) activity.findViewById(R.id.tvPlanTitle)).getText()));
        assertEquals("饮食控糖", ((android.widget.TextView) activity.findViewById(R.id.tvPlanTitle)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ivMoreMenu).getVisibility());
    }

    private BalanceRelationshipActivity openBalancePlan() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BalanceRelationshipActivity.class);
        intent.putExtra(Content.userId, "u1");
        intent.putExtra("planId", "p1");
        BalanceRelationshipActivity activity = Robolectric.buildActivity(BalanceRelationshipActivity.class, intent).setup().get();
        waitFor(() -> "平衡心理".contentEquals(((android.widget.TextView) activity.findViewById(R.id.head_title)).getText()));
        return activity;
    }

    /** B8: punching in today's step sends it as done and hides the punch button. */
    @Test
    public void punchInTodaysStep() throws Exception {
        BalanceRelationshipActivity activity = openBalancePlan();
        View punch = activity.findViewById(R.id.wib);
        assertEquals(View.VISIBLE, punch.getVisibility());

        punch.performClick();
        waitFor(() -> punch.getVisibility() == View.GONE);

        String sent = body("/znZIService/plan/planPunchCard");
        assertTrue("punch not sent: " + sent, sent.contains("\"userItemId\":\"r1\"") && sent.contains("\"doneStatus\":\"1\""));
        assertEquals(View.GONE, punch.getVisibility());
    }

    /** B7: leaving a plan asks for confirmation, sends exitPlan with the user plan id and closes the page. */
    @Test
    public void quitPlanAfterConfirming() throws Exception {
        BalanceRelationshipActivity activity = openBalancePlan();
        activity.findViewById(R.id.ivMoreMenu).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.tvPlanExit).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue("no exit request before confirming", backend.requests("/znZIService/plan/exitPlan").isEmpty());

        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ok).performClick();
        waitFor(activity::isFinishing);

        assertFalse(backend.requests("/znZIService/plan/exitPlan").isEmpty());
        assertTrue(body("/znZIService/plan/exitPlan").contains("up1"));
        assertTrue("page not closed after leaving", activity.isFinishing());
    }

    /** B18: a campaign not applied for offers the join button; tapping it sends joinActivity. */
    @Test
    public void joinHealthProtectionCampaign() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthProtectionActDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(Content.userId, "u1");
        bundle.putString("activityId", "act1");
        intent.putExtra(Content.bundle, bundle);
        HealthProtectionActDetailActivity activity = Robolectric.buildActivity(HealthProtectionActDetailActivity.class, intent).setup().get();
        android.widget.TextView join = activity.findViewById(R.id.btnAction);
        waitFor(() -> "健康守护行动".contentEquals(((android.widget.TextView) activity.findViewById(R.id.tvActName)).getText()));
        assertEquals(View.VISIBLE, join.getVisibility());
        assertEquals(activity.getString(R.string.plan_hint_04), join.getText().toString());

        join.performClick();
        waitFor(() -> !backend.requests("/znZIService/plan/joinActivity").isEmpty());
        String sent = body("/znZIService/plan/joinActivity");
        assertTrue("joinActivity not sent: " + sent, sent.contains("\"activityId\":\"act1\"") && sent.contains("\"u1\""));
    }

    /** B18: closing the campaign page before the join reply comes does not crash the app. */
    @Test
    public void joinCampaignThenCloseBeforeTheReply() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthProtectionActDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(Content.userId, "u1");
        bundle.putString("activityId", "act1");
        intent.putExtra(Content.bundle, bundle);
        org.robolectric.android.controller.ActivityController<HealthProtectionActDetailActivity> page =
                Robolectric.buildActivity(HealthProtectionActDetailActivity.class, intent).setup();
        HealthProtectionActDetailActivity activity = page.get();
        waitFor(() -> "健康守护行动".contentEquals(((android.widget.TextView) activity.findViewById(R.id.tvActName)).getText()));
        activity.findViewById(R.id.btnAction).performClick();
        page.pause().stop().destroy();
        waitFor(() -> !backend.requests("/znZIService/plan/joinActivity").isEmpty() && httpIdle());
        assertTrue(activity.isDestroyed());
    }

    /** Ongoing plans: updating the list with the same two plans it was built from still shows both plans. */
    @Test
    public void ongoingPlansUpdatedWithTheSameListKeepTheirRows() {
        List<OnGoingPlansBean> plans = new ArrayList<>();
        plans.add(new OnGoingPlansBean());
        plans.add(new OnGoingPlansBean());
        ProcessPlanAdapterOld adapter = new ProcessPlanAdapterOld(RuntimeEnvironment.getApplication(), plans, null);
        adapter.updateList(plans);
        assertEquals(2, adapter.getItemCount());
        assertEquals(2, plans.size());
    }

    /** Ongoing plans: a plan card bound again to a plan without items shows that plan, not the one before. */
    @Test
    public void planCardReboundToAPlanWithoutItemsShowsThatPlan() {
        OnGoingPlansBean first = new OnGoingPlansBean();
        first.setItemType("1");
        first.setPlanName("早睡");
        first.setItemList(new ArrayList<>(java.util.Collections.singletonList(new OnGoingPlansBean.ItemListBean())));
        OnGoingPlansBean second = new OnGoingPlansBean();
        second.setItemType("1");
        second.setPlanName("控糖");
        List<OnGoingPlansBean> plans = new ArrayList<>(java.util.Arrays.asList(first, second));
        ProcessPlanAdapter adapter = new ProcessPlanAdapter(Robolectric.buildActivity(AllPlanActivity.class).setup().get(), plans);
        RecyclerView.ViewHolder card = adapter.onCreateViewHolder(new android.widget.FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0));
        adapter.onBindViewHolder(card, 0);
        adapter.onBindViewHolder(card, 1);
        assertEquals("控糖", ((android.widget.TextView) card.itemView.findViewById(R.id.tvPlanTitle)).getText().toString());
    }

    /** Ongoing plans: the sport-and-food card leaves the meal-title gap above its first food record. */
    @Test
    public void sportAndFoodCardShowsFoodUnderItsMealTitle() {
        OnGoingPlansBean plan = new com.google.gson.Gson().fromJson(
                "{\"itemType\":\"3\",\"loseWeight\":{\"foodList\":[{\"exerciseType\":\"1\"}],\"sportList\":[]}}", OnGoingPlansBean.class);
        AllPlanActivity activity = Robolectric.buildActivity(AllPlanActivity.class).setup().get();
        ProcessPlanAdapter adapter = new ProcessPlanAdapter(activity, new ArrayList<>(java.util.Collections.singletonList(plan)));
        RecyclerView.ViewHolder card = adapter.onCreateViewHolder(new android.widget.FrameLayout(activity), adapter.getItemViewType(0));
        adapter.onBindViewHolder(card, 0);
        card.itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        card.itemView.layout(0, 0, 1080, card.itemView.getMeasuredHeight());
        RecyclerView food = card.itemView.findViewById(R.id.listFood);
        assertEquals((int) activity.getResources().getDimension(R.dimen.size40),
                food.getLayoutManager().getTopDecorationHeight(food.getChildAt(0)));
    }
}
