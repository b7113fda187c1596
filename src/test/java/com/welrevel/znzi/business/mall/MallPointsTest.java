/*
 * Opens the points page and waits for the balance from the server. It then exchanges the whole
 * balance through the confirm dialog and checks the request sent and the reload after it. The
 * steps run in a fixed order: the exchange dialog fragment, a further confirmation dialog, then
 * the success fragment.
 */
package com.welrevel.znzi.business.mall;

import static com.welrevel.znzi.business.mall.MallTestSupport.loggedIn;
import static com.welrevel.znzi.business.mall.MallTestSupport.shownFragment;
import static com.welrevel.znzi.business.mall.MallTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;


import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.mall.points.dialog.PointsExchangeConfirmDialogV2;
import com.welrevel.znzi.business.mall.points.dialog.PointsExchangeSuccessDialog;
import com.welrevel.znzi.business.mall.points.page.PointsHomeActivity;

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

/** Points (M10): the balance, and exchanging all of it (rounded down to the rate) for service days. */
@RunWith(RobolectricTestRunner.class)
public class MallPointsTest {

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

    @Test
    public void exchangeAllSendsTheBalanceRoundedDownToTheRateAndReloads() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PointsHomeActivity.class)
                .putExtra(Content.userId, "10001");
        PointsHomeActivity points = Robolectric.buildActivity(PointsHomeActivity.class, intent).setup().get();
        TextView balance = points.findViewById(R.id.tvPoints);
        // 350 is the starting balance that the exchange amount is worked out from.
        waitUntil("balance", () -> "350".contentEquals(balance.getText()));

        points.findViewById(R.id.btnPointExchange).performClick();
        PointsExchangeConfirmDialogV2 dialog = shownFragment(points, PointsExchangeConfirmDialogV2.class);
        // Exchange-all fills in the amount from the balance before confirm reads it.
        dialog.requireView().findViewById(R.id.btnExchangeAll).performClick();
        dialog.requireView().findViewById(R.id.btnConfirm).performClick();
        // Confirm in the fragment raises a second dialog, and only its ok button sends the
        // exchange.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();

        shownFragment(points, PointsExchangeSuccessDialog.class);
        BackendStandIn.Recorded sent = server.requests("/shop/exchangeShopPoint").get(0);
        // The balance of 350 goes out as 300, rounded down to the rate.
        assertEquals("300", sent.params().get("point"));
        assertEquals("10001", sent.params().get(Content.userId));
        // Two myShopPoint calls: the first load and the reload after the exchange.
        waitUntil("balance reloaded", () -> server.requests("/shop/myShopPoint").size() == 2);
    }
}
