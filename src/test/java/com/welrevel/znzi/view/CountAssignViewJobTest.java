package com.welrevel.znzi.view;

import static com.welrevel.znzi.business.mall.MallTestSupport.layOut;
import static com.welrevel.znzi.business.mall.MallTestSupport.loggedIn;
import static com.welrevel.znzi.business.mall.MallTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.mall.cart.page.CartActivity;
import com.welrevel.znzi.view.count.CountAssignView;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendStandIn;

/** A cart row's ＋ saves the new quantity and the row's stepper then shows it. */
@RunWith(RobolectricTestRunner.class)
public class CountAssignViewJobTest {

    /**
     * Started only by the cart test; the null check in `stop` covers the two tests that never
     * start it.
     */
    private BackendStandIn server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void savedCartQuantityShowsOnTheStepper() throws Exception {
        server = BackendStandIn.start(Paths.get("src/test/resources/server/jobs/cart"),
                Paths.get("src/test/resources/server/mall"), Paths.get("stubs/server/data"));
        loggedIn("10001", "d1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CartActivity.class).putExtra(Content.userId, "10001");
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, intent).setup().get();
        RecyclerView list = cart.findViewById(R.id.rvCartList);
        // The adapter is null until the first reply arrives, so both parts of the check are
        // needed; the stubs must yield exactly two rows.
        waitUntil("cart rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Without a layout pass the RecyclerView binds no holders, and
        // `findViewHolderForAdapterPosition(0)` would return null.
        layOut(list);
        CountAssignView stepper = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.countAssignView);
        // The first cart row starts with quantity 2.
        assertEquals(2, stepper.getCount());
        stepper.getChildAt(2).performClick(); // ＋
        waitUntil("the quantity saved", () -> !server.requests("/shop/editShopCar").isEmpty());
        // The saved quantity goes out as a string: 2 + 1 = "3".
        assertEquals("3", server.requests("/shop/editShopCar").get(0).params().get("goodCount"));
        waitUntil("the stepper updated", () -> stepper.getCount() == 3);
        // Child 1 of the stepper is the text between its minus and plus children and must show the
        // new count.
        assertEquals("3", ((TextView) stepper.getChildAt(1)).getText().toString());
    }
    /** The body-state view given its five states before its first layout, the centre one unknown, draws its four icons. */
    @Test
    public void personStateWithUnknownCentreStateDraws() {
        // A plain activity only provides a context for the view; the view is never attached to it.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.welrevel.znzi.view.personstate.PersonStateView view = new com.welrevel.znzi.view.personstate.PersonStateView(host);
        androidx.collection.SimpleArrayMap<Integer, Integer> states = new androidx.collection.SimpleArrayMap<>();
        // Keys 0 to 3 get state 2; key 4, the centre, is put as null to stand for an unknown
        // state.
        for (int i = 0; i < 4; i++) states.put(i, 2);
        states.put(4, null);
        view.setPersonState(states, null);
        // Exact width with unspecified height lets the view choose its own height, and layout then
        // uses the measured size.
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // No assertion follows: the test passes only if measuring, laying out and drawing with the
        // null centre entry throw nothing.
        view.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888)));
    }

    /** The health-state table closed during its reveal stops its moving lines. */
    @Test
    public void healthStateTableLeftDuringTheRevealStopsItsLines() throws Exception {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.welrevel.znzi.view.newpersonstate.NewPersonStateView view = new com.welrevel.znzi.view.newpersonstate.NewPersonStateView(host);
        android.view.ViewGroup content = host.findViewById(android.R.id.content);
        // Adding the view to the content attaches it to a window, so the later removal is a real
        // detach.
        content.addView(view);
        String json = new String(java.nio.file.Files.readAllBytes(
                Paths.get("src/test/resources/server/reports/state/znZIService/report/healthReportState.json")), "UTF-8");
        // Set before `setData`, so the data arrives with the view kept expanded.
        view.setKeepExpend(true); // as the health-state page shows it
        view.setData(new com.google.gson.Gson().fromJson(json, com.welrevel.znzi.business.reports.bean.PersonStateBean.class));
        // Removed right after `setData`, with no looper idling in between, so the reveal is still
        // under way when the view is detached.
        content.removeView(view);
        // Reads the private `mLinesAnimator` by name; renaming that field makes this throw
        // `NoSuchFieldException`.
        java.lang.reflect.Field lines = view.getClass().getDeclaredField("mLinesAnimator");
        lines.setAccessible(true);
        // A null field here would end the test with a `NullPointerException` rather than an
        // assertion failure.
        assertFalse(((android.animation.ValueAnimator) lines.get(view)).isRunning());
    }
}
