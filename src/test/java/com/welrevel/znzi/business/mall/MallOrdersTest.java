/*
 * Covers the mall mine page, the order list and the order details under Robolectric, while
 * BackendStandIn answers and records requests. orders opens the list on one tab. rowButton waits
 * until a row is bound and laid out, then returns one of its buttons. Each test taps a row's pay,
 * confirm, details or logistics action and then checks the recorded request and what the screen
 * does next. Paying with WeChat stops at a toast without opening another screen. The last test
 * serves its own order reply by restarting the server with an extra directory in front.
 */
package com.welrevel.znzi.business.mall;

import static com.welrevel.znzi.business.mall.MallTestSupport.loggedIn;
import static com.welrevel.znzi.business.mall.MallTestSupport.nextStarted;
import static com.welrevel.znzi.business.mall.MallTestSupport.open;
import static com.welrevel.znzi.business.mall.MallTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.mall.home.page.MallMineActivity;
import com.welrevel.znzi.business.mall.order.page.OrderDetailsActivity;
import com.welrevel.znzi.business.mall.order.page.OrderHomeActivity;
import com.welrevel.znzi.business.mall.order.page.OrderLogisticsActivity;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

/** Mall "mine" page (M9) and my orders (M6): counts, tabs, pay again (stays unpaid), confirm receipt (list and details). */
@RunWith(RobolectricTestRunner.class)
public class MallOrdersTest {

    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        server = BackendStandIn.start(Paths.get("src/test/resources/server/mall"), Paths.get("stubs/server/data"));
        loggedIn("10001", "d1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens the list straight from an intent, not through the mine page; pageType picks the tab,
     * using the activity's ORDER_PAGE_TYPE constants.
     */
    private static OrderHomeActivity orders(String pageType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderHomeActivity.class)
                .putExtra(Content.userId, "10001").putExtra("pageType", pageType);
        return Robolectric.buildActivity(OrderHomeActivity.class, intent).setup().get();
    }

    /**
     * Two waits: first until the adapter holds more than position rows, then until a layout pass
     * has given that row a holder that contains the view with this id.
     */
    private static View rowButton(RecyclerView list, int position, int id) throws InterruptedException {
        waitUntil("order rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        View[] found = new View[1];
        waitUntil("row " + position + " laid out", () -> {
            // Measuring and laying out again on every poll lets rows bound after the reply get
            // holders; the height cap of 6000 is higher than the one the address test uses.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder != null && (found[0] = holder.itemView.findViewById(id)) != null;
        });
        return found[0];
    }

    @Test
    public void mallMineShowsOrderCountsAndOpensTheWaitPayTab() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallMineActivity.class).putExtra(Content.userId, "10001");
        MallMineActivity mine = Robolectric.buildActivity(MallMineActivity.class, intent).setup().get();
        TextView waitPay = mine.findViewById(R.id.tvWaitPayCount);
        // The wait-pay badge must read 1 and be visible; the wait-receipt badge is asserted
        // INVISIBLE, so hiding it with GONE instead would fail here.
        waitUntil("wait-pay badge", () -> "1".contentEquals(waitPay.getText()) && waitPay.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.tvWaitReceiptCount).getVisibility());

        mine.findViewById(R.id.btnWaitPay).performClick();
        Intent next = nextStarted(mine);
        assertEquals(OrderHomeActivity.class.getName(), next.getComponent().getClassName());
        OrderHomeActivity orders = open(next);
        // The list loads its orders after it opens, so the request is waited for before it is
        // read.
        waitUntil("order list request", () -> !server.requests("/shopOrder/getShopOrderByUserId").isEmpty());
        // The wait-pay button opens the list asking for orderStatus 21.
        assertEquals("21", server.requests("/shopOrder/getShopOrderByUserId").get(0).params().get("orderStatus"));
    }

    @Test
    public void payAgainWithWeChatOrdersAgainButStaysUnpaidWithoutTheApp() throws Exception {
        OrderHomeActivity home = orders(OrderHomeActivity.ORDER_PAGE_TYPE_WAIT_PAY);
        // Row 0 of the wait-pay tab is order o1, as the id sent shows.
        rowButton(home.findViewById(R.id.rvOrderList), 0, R.id.btnPay).performClick();
        waitUntil("pay refused", () -> "请安装微信应用后支付！".equals(ShadowToast.getTextOfLatestToast()));
        BackendStandIn.Recorded sent = server.requests("/shopOrder/unifiedOrderAgain").get(0);
        assertEquals("o1", sent.params().get("id"));
        // paymentMethod 2 is the WeChat choice; with no app, the toast appears and no screen
        // opens.
        assertEquals("2", sent.params().get("paymentMethod"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void confirmReceiptSendsTheOrderAndRemovesItFromTheTab() throws Exception {
        OrderHomeActivity home = orders(OrderHomeActivity.ORDER_PAGE_TYPE_WAIT_RECEIPT);
        RecyclerView list = home.findViewById(R.id.rvOrderList);
        // Row 1 of the wait-receipt tab is order o2; the confirm button only raises a dialog, and
        // its ok button sends the request.
        rowButton(list, 1, R.id.btnConfirmReceipt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // The tab starts with two rows, and a successful confirmation drops o2, leaving one.
        waitUntil("order removed", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("o2", server.requests("/shopOrder/confirmReciveGoods").get(0).params().get("orderId"));
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
    }

    /** Confirming receipt on the order's details page says so and reloads the order. */
    @Test
    public void confirmReceiptOnTheDetailsPageSaysSoAndReloadsIt() throws Exception {
        OrderHomeActivity home = orders(OrderHomeActivity.ORDER_PAGE_TYPE_WAIT_RECEIPT);
        rowButton(home.findViewById(R.id.rvOrderList), 1, R.id.btnShowDetails).performClick();
        OrderDetailsActivity details = open(nextStarted(home));
        TextView number = details.findViewById(R.id.tvOrderNumber);
        // Waiting for SN002 means the first getOrderById reply is on screen before confirming.
        waitUntil("order shown", () -> "SN002".contentEquals(number.getText()));
        details.findViewById(R.id.btnConfirmReceipt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Two getOrderById calls: the first load and the reload after the confirmation succeeds.
        waitUntil("order reloaded", () -> server.requests("/shopOrder/getOrderById").size() == 2);
        assertEquals("o2", server.requests("/shopOrder/confirmReciveGoods").get(0).params().get("orderId"));
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkLogisticsOpensTheTrackingTimelineOfThatOrder() throws Exception {
        OrderHomeActivity home = orders(OrderHomeActivity.ORDER_PAGE_TYPE_WAIT_RECEIPT);
        rowButton(home.findViewById(R.id.rvOrderList), 1, R.id.btnCheckLogistics).performClick();
        Intent next = nextStarted(home);
        // The logistics screen is told which order to show by the orderId extra, o2 for row 1.
        assertEquals("o2", next.getStringExtra("orderId"));
        OrderLogisticsActivity logistics = open(next);
        TextView state = logistics.findViewById(R.id.tvStateDesc);
        waitUntil("tracking shown", () -> "运输中".contentEquals(state.getText()));
        assertEquals("护颈枕", ((TextView) logistics.findViewById(R.id.tvProductParentName)).getText().toString());
        // The served tracking reply gives the timeline two entries.
        assertEquals(2, ((RecyclerView) logistics.findViewById(R.id.rvLogistics)).getAdapter().getItemCount());
    }

    /** An unpaid order without an address or a payment method (shown as WeChat) is paid again from its details page. */
    @Test
    public void payOnTheDetailsPageOfAnOrderWithoutAddressOrPayMethodOrdersAgain() throws Exception {
        // Writes a getOrderById reply for o3, with status 21 and no address or payment method
        // fields, into a temp directory laid out like the fixture tree.
        java.nio.file.Path dir = java.nio.file.Files.createTempDirectory("mall");
        java.nio.file.Path file = dir.resolve("znZIService/shopOrder/getOrderById.json");
        java.nio.file.Files.createDirectories(file.getParent());
        java.nio.file.Files.write(file, ("{\"code\":\"0\",\"msg\":\"成功\",\"data\":{\"id\":\"o3\",\"orderSn\":\"SN003\","
                + "\"orderStatus\":\"21\",\"orderMoney\":\"5000\",\"paymentMoney\":\"5000\",\"goodsList\":[{\"orderId\":\"o3\","
                + "\"productId\":\"p2\",\"productName\":\"护颈枕\",\"productCnt\":\"1\",\"productPrice\":\"5000\",\"productScore\":\"0\"}]}}")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // Stops the setUp server before starting one with the temp directory first; the field then
        // holds the new server, so tearDown stops it.
        server.stop();
        server = BackendStandIn.start(dir, Paths.get("src/test/resources/server/mall"), Paths.get("stubs/server/data"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
                .putExtra(Content.userId, "10001").putExtra("orderId", "o3");
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        TextView number = details.findViewById(R.id.tvOrderNumber);
        // SN003 comes only from the temp file, so seeing it shows that reply is the one in use.
        waitUntil("order shown", () -> "SN003".contentEquals(number.getText()));
        details.findViewById(R.id.btnPay).performClick();
        // Paying from details orders again through unifiedOrderAgain; the request is awaited
        // because it is recorded some time after the tap.
        waitUntil("ordered again", () -> !server.requests("/shopOrder/unifiedOrderAgain").isEmpty());
        BackendStandIn.Recorded sent = server.requests("/shopOrder/unifiedOrderAgain").get(0);
        assertEquals("o3", sent.params().get("id"));
        // With no payment method in the reply, the page still sends 2, the WeChat value.
        assertEquals("2", sent.params().get("paymentMethod"));
    }
}
