/*
 * Robolectric tests of the payment result screens. setUp starts BackendStandIn over the mall
 * resources and the stubs folder and marks user 10001 on device d1 as logged in, and tearDown
 * stops the server. The Alipay screens are started with result extras, while the WeChat screen is
 * built bare and then handed a PayResp through onResp.
 */
package com.welrevel.znzi.wxapi;

import static com.welrevel.znzi.business.mall.MallTestSupport.loggedIn;
import static com.welrevel.znzi.business.mall.MallTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Home.New.HomeActivity;
import com.welrevel.balance.wxapi.WXPayEntryActivity;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendStandIn;

/** The payment result screens the SDKs return to: Alipay (two copies) and WeChat Pay. */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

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
     * Starts either Alipay result screen with the given status, an empty memo and order number
     * N100.
     */
    private static <T extends Activity> T alipayResult(Class<T> screen, String status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("resultStatus", status).putExtra("memo", "").putExtra("orderNum", "N100");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Shared by both Alipay copies: the failure block is shown, the success block is hidden, the
     * reason is shown, and an order query is sent for N100.
     */
    private void assertCancelledAndQueried(Activity result) throws InterruptedException {
        assertEquals(View.VISIBLE, result.findViewById(R.id.rly_failed).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.rly_succ).getVisibility());
        assertEquals("用户中途取消", ((TextView) result.findViewById(R.id.tvError)).getText().toString());
        waitUntil("order queried", () -> !server.requests("/order/alipayOrderQuery").isEmpty());
        BackendStandIn.Recorded query = server.requests("/order/alipayOrderQuery").get(0);
        assertEquals("N100", query.params().get("orderNum"));
        // the app sends the ids swapped (userId=device id, deviceId=user id); kept as it is
        assertEquals("d1", query.params().get("userId"));
        assertEquals("10001", query.params().get("deviceId"));
    }

    @Test
    public void alipayCancelShowsTheReasonQueriesTheOrderAndBackGoesHome() throws Exception {
        // Status "6001" is the value these tests expect to show the cancel result.
        AliPayEntryActivity result = alipayResult(AliPayEntryActivity.class, "6001");
        assertCancelledAndQueried(result);
        // The shop order query is awaited as well before back is pressed.
        waitUntil("shop order queried", () -> !server.requests("/shopOrder/orderQuery").isEmpty());
        result.findViewById(R.id.back).performClick();
        // Back must start HomeActivity, and getNextStartedActivity consumes that intent.
        assertEquals(HomeActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weikangAlipayCopyShowsTheSameCancelResult() throws Exception {
        // Same assertions for the copy in the other package.
        assertCancelledAndQueried(alipayResult(com.welrevel.weikang.wxapi.AliPayEntryActivity.class, "6001"));
    }

    @Test
    public void weChatPayCancelShowsTheCancelTextAndQueriesNothing() throws Exception {
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        result.onResp(resp);
        // The text is awaited rather than read at once, in case it is set after onResp returns.
        waitUntil("cancel text", () -> result.getString(R.string.pay_result_error02_text)
                .contentEquals(((TextView) result.findViewById(R.id.tvError)).getText()));
        assertEquals(View.VISIBLE, result.findViewById(R.id.rly_failed).getVisibility());
        result.findViewById(R.id.back).performClick();
        // Unlike the Alipay screen, back here finishes the screen.
        assertEquals(true, result.isFinishing());
        // Checked after back, so it only shows that nothing was queried up to this point.
        assertEquals(true, server.requests("/order/weChatOrderQuery").isEmpty());
    }

    @Test
    public void weChatPaySuccessQueriesTheStoredOrderNumber() throws Exception {
        // The order number is stored on GlobalApp before the screen is built, and the query must
        // take it from there.
        GlobalApp.getInstance().setOrderNum("N200");
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        result.onResp(resp);
        waitUntil("order queried", () -> !server.requests("/order/weChatOrderQuery").isEmpty());
        assertEquals("N200", server.requests("/order/weChatOrderQuery").get(0).params().get("orderNum"));
    }
}
