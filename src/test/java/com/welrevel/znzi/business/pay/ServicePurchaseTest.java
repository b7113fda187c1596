/*
 * Drives the service-purchase screens under Robolectric against a local backend server and checks
 * that the chosen package and device reach the order request and that the returned order number is
 * stored on the app singleton. Each test starts the server, logs in user 10001 with device d1 and
 * clears the stored order number. Purchase screens are built with those ids and package type
 * 60000. Paying goes through the package list, the pay button and the WeChat row of the latest
 * dialog, and no result screen is started afterwards. The VIP tests instead follow started intents
 * from the VIP page to the buy page and on to the purchase screen.
 */
package com.welrevel.znzi.business.pay;

import static com.welrevel.znzi.business.mall.MallTestSupport.clickRow;
import static com.welrevel.znzi.business.mall.MallTestSupport.loggedIn;
import static com.welrevel.znzi.business.mall.MallTestSupport.open;
import static com.welrevel.znzi.business.mall.MallTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.pay.New.NewBuyServiceActivity;
import com.welrevel.znzi.business.pay.New.VipServiceActivity;
import com.welrevel.znzi.business.pay.view.ServicePurchaseActivity;
import com.welrevel.znzi.business.pay.view.ServicePurchaseActivityForAI;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.BackendStandIn;

/** Buying the monitoring service (pay job 1) and the AI coach (pay job 2) with WeChat Pay: no WeChat app, so nothing is paid. */
@RunWith(RobolectricTestRunner.class)
public class ServicePurchaseTest {

    /**
     * A new server is started in setUp and stopped in tearDown, so each test sees only its own
     * recorded requests.
     */
    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        server = BackendStandIn.start(Paths.get("src/test/resources/server/mall"), Paths.get("stubs/server/data"));
        loggedIn("10001", "d1");
        // Cleared so the waits for N300 or N301 can pass only once this test's order answer has
        // been stored, not on a value left by an earlier test.
        GlobalApp.getInstance().setOrderNum(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * setup() takes the screen through create, start and resume. The extras are the ids and the
     * package type the screen reads; the type must reappear on the package-list request, as the
     * first test checks.
     */
    private static <T extends Activity> T purchase(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra(Content.userId, "10001").putExtra(Content.deviceId, "d1").putExtra(Content.packageType, "60000");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Picks the second package, taps pay and chooses WeChat in the pay sheet. */
    private static void payYearlyWithWeChat(Activity screen) throws InterruptedException {
        RecyclerView packages = screen.findViewById(R.id.rvServicePackage);
        // The package list is answered on another thread, so this polls until the adapter holds
        // both packages; row index 1 is the second package.
        waitUntil("packages", () -> packages.getAdapter() != null && packages.getAdapter().getItemCount() == 2);
        clickRow(packages, 1);
        screen.findViewById(R.id.btnPay).performClick();
        // The pay sheet is the most recently shown dialog. The first child of its content root
        // holds the rows: the price text at index 0 and the WeChat option among the rest.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) sheet.findViewById(android.R.id.content);
        View weChat = findText((ViewGroup) root.getChildAt(0), "微信支付");
        // ¥299 ties the sheet to the package picked in row 1.
        assertEquals("¥299", ((TextView) ((ViewGroup) root.getChildAt(0)).getChildAt(0)).getText().toString());
        weChat.performClick();
    }

    /**
     * Looks only at direct children, not nested groups, and fails the test with "no " plus the
     * text when no TextView matches.
     */
    private static View findText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) return child;
        }
        throw new AssertionError("no " + text);
    }

    @Test
    public void serviceOrderGoesToWeChatWithTheChosenPackageAndStaysUnpaid() throws Exception {
        ServicePurchaseActivity screen = purchase(ServicePurchaseActivity.class);
        // The package type 60000 passed in the intent must come back as the request's type
        // parameter.
        assertEquals("60000", waitForPackageRequest().params().get(Content.type));
        payYearlyWithWeChat(screen);
        // The order number is stored asynchronously after the unified-order answer, so this polls
        // until N300 is kept.
        waitUntil("order number kept", () -> "N300".equals(GlobalApp.getInstance().getOrderNum()));
        BackendStandIn.Recorded order = server.requests("/order/weChatUnifiedOrder").get(0);
        assertEquals("pk2", order.params().get(Content.packageId));
        assertEquals("d1", order.params().get(Content.deviceId));
        // With no WeChat app the flow stops after the order, so no further activity is started and
        // the next started intent is null.
        assertNull("no result screen without a WeChat app", shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aiCoachOrderGoesToWeChatWithTheChosenPackageAndStaysUnpaid() throws Exception {
        ServicePurchaseActivityForAI screen = purchase(ServicePurchaseActivityForAI.class);
        waitForPackageRequest();
        payYearlyWithWeChat(screen);
        waitUntil("order number kept", () -> "N301".equals(GlobalApp.getInstance().getOrderNum()));
        // The AI coach screen orders through its own endpoint rather than weChatUnifiedOrder, and
        // it keeps N301.
        assertEquals("pk2", server.requests("/order/aiCoachWeChatOrder").get(0).params().get(Content.packageId));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void vipRenewShowsTheDaysLeftAndLeadsToTheServicePurchase() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipServiceActivity.class)
                .putExtra(Content.userId, "10001").putExtra(Content.vipDays, "5");
        VipServiceActivity vip = Robolectric.buildActivity(VipServiceActivity.class, intent).setup().get();
        vip.findViewById(R.id.btn_renew).performClick();
        // The buy page is built from the intent the renew button started; it carries vipDays 5,
        // which the status text must show.
        NewBuyServiceActivity buy = open(shadowOf(vip).getNextStartedActivity());
        assertEquals("VIP剩余5天", ((TextView) buy.findViewById(R.id.tv_vip_status)).getText().toString());
        buy.findViewById(R.id.btn_buy).performClick();
        Intent purchase = shadowOf(buy).getNextStartedActivity();
        assertEquals(ServicePurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals("10001", purchase.getStringExtra(Content.userId));
        // The VIP intent carried no device id, so d1 reaches the purchase intent from somewhere
        // other than these intents.
        assertEquals("d1", purchase.getStringExtra(Content.deviceId));
    }

    @Test
    public void buyServiceWithoutVipSaysNotOpened() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewBuyServiceActivity.class);
        NewBuyServiceActivity buy = Robolectric.buildActivity(NewBuyServiceActivity.class, intent).setup().get();
        // With no vipDays extra the status shows the not-opened text.
        assertEquals("未开通VIP", ((TextView) buy.findViewById(R.id.tv_vip_status)).getText().toString());
    }

    private BackendStandIn.Recorded waitForPackageRequest() throws InterruptedException {
        // The request is sent off the main thread after the screen starts, so this polls and then
        // returns the first recorded call.
        waitUntil("package list request", () -> !server.requests("/order/getOrderPackageList").isEmpty());
        return server.requests("/order/getOrderPackageList").get(0);
    }
}
