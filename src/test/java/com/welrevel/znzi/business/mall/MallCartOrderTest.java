/*
 * Exercises checking out the cart and confirming the order it leads to, with a local
 * BackendStandIn answering and recording requests. checkOutWholeCart is the shared path into every
 * test. It waits for the two cart rows and the default address, selects everything, checks the
 * totals and submits, then returns the intent the cart started. One test only inspects that
 * intent; the others open it as a ConfirmOrderActivity. Payment goes through WeChat, so the order
 * is saved but the pay step stops at a toast: no payment confirmation is sent and no next screen
 * opens.
 */
package com.welrevel.znzi.business.mall;

import static com.welrevel.znzi.business.mall.MallTestSupport.layOut;
import static com.welrevel.znzi.business.mall.MallTestSupport.loggedIn;
import static com.welrevel.znzi.business.mall.MallTestSupport.nextStarted;
import static com.welrevel.znzi.business.mall.MallTestSupport.open;
import static com.welrevel.znzi.business.mall.MallTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.mall.buy.ConfirmOrderActivity;
import com.welrevel.znzi.business.mall.buy.data.ConfirmOrderProductBean;
import com.welrevel.znzi.business.mall.buy.payUtil.PayUtil;
import com.welrevel.znzi.business.mall.cart.data.CartProduct;
import com.welrevel.znzi.business.mall.cart.page.CartActivity;

import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.BackendStandIn;

/** The cart (M4) and confirming an order, paid with WeChat Pay (M5): no WeChat app, so it stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class MallCartOrderTest {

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
     * Returns the confirmation intent after all rows are selected; callers either read its extras
     * or open it.
     */
    private static Intent checkOutWholeCart() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CartActivity.class).putExtra(Content.userId, "10001");
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, intent).setup().get();
        RecyclerView list = cart.findViewById(R.id.rvCartList);
        waitUntil("cart rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // the default address comes by its own request beside the rows': the order needs it too
        waitUntil("default address", () -> ReflectionHelpers.getField(cart, "address") != null);
        layOut(list);
        View chooseAll = cart.findViewById(R.id.checkBoxChooseAll);
        chooseAll.setPressed(true); // a finger on the box: the adapter ignores changes made by code
        chooseAll.performClick();
        // Two rows but three items: the first row, p1-white, has a count of two, as the next test
        // asserts.
        assertEquals("¥248.00", ((TextView) cart.findViewById(R.id.tvTotalPrice)).getText().toString());
        assertEquals("已选3件", ((TextView) cart.findViewById(R.id.tvChooseCount)).getText().toString());
        cart.findViewById(R.id.btnSubmitOrders).performClick();
        return nextStarted(cart);
    }

    @Test
    public void checkingOutTheWholeCartCarriesItsProductsAndDefaultAddress() throws Exception {
        Intent confirm = checkOutWholeCart();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // The confirmation intent names its screen and marks that it came from the cart.
        assertEquals("cart", confirm.getStringExtra("from"));
        ArrayList<CartProduct> products = confirm.getParcelableArrayListExtra("products");
        assertEquals(2, products.size());
        assertEquals("p1-white", products.get(0).getProductId());
        assertEquals(2, products.get(0).getCount());
        // Only the key is checked; the address object carried in it is not compared.
        assertTrue(confirm.getExtras().containsKey("address"));
        assertTrue(server.requests("/shopOrder/getShopUserAddrList").size() > 0);
    }

    @Test
    public void confirmedOrderIsSavedThenWeChatPayStopsWithoutTheApp() throws Exception {
        ConfirmOrderActivity order = open(checkOutWholeCart());
        TextView total = order.findViewById(R.id.tvPrice_order);
        // Waiting for the cart's total of ¥248.00 on the order screen means it has loaded the
        // products before paying.
        waitUntil("payable total", () -> "¥248.00".contentEquals(total.getText()));
        RecyclerView rows = order.findViewById(R.id.rvOrderDetails);
        // One-slot array so the lambda can hand back the WeChat radio button once its row has been
        // laid out.
        View[] weChat = new View[1];
        waitUntil("pay type row", () -> {
            layOut(rows);
            return (weChat[0] = rows.findViewById(R.id.rb_wx)) != null;
        });
        weChat[0].performClick();
        order.findViewById(R.id.btnPostOrder).performClick();

        // The toast is the only visible sign that the pay step stopped; the save request is read
        // only after it appears.
        waitUntil("pay refused", () -> "请安装微信应用后支付！".equals(ShadowToast.getTextOfLatestToast()));
        BackendStandIn.Recorded saved = server.requests("/shopOrder/saveShopOrder").get(0);
        // Choosing rb_wx sends paymentMethod 2; a1 is the default address carried over from the
        // cart; 9900 is a product price in cents inside the goods list JSON.
        assertEquals("2", saved.params().get("paymentMethod"));
        assertEquals("a1", saved.params().get("userAddressId"));
        assertTrue(saved.params().get("goodsList").contains("9900"));
        // Without the WeChat app, the flow never confirms payment and opens no further screen.
        assertTrue(server.requests("/shopOrder/confirmPayment").isEmpty());
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    /** A price whose float times 100 falls just below a whole number (0.59) is sent as its exact cents. */
    @Test
    public void aSavedOrderSendsEachPriceInExactCents() throws Exception {
        // The cart is checked out only to get a live ConfirmOrderActivity for PayUtil; the order
        // it pays is built by hand below.
        ConfirmOrderActivity order = open(checkOutWholeCart());
        ConfirmOrderProductBean cheap = new ConfirmOrderProductBean();
        cheap.setProductId("p9");
        // As a float, 0.59 times 100 is about 58.999996, so cutting off the fraction would send
        // 58; the assertion wants 59.
        cheap.setPrice("0.59");
        cheap.setCount(1);
        cheap.setPoint("0");
        ArrayList<ConfirmOrderProductBean> products = new ArrayList<>();
        products.add(cheap);
        // Type 2 is the same value the order carries as paymentMethod when WeChat is picked on
        // screen.
        new PayUtil(order, products, "", "a1", "", "").payByType(2, 1);
        // The save request is waited for, not read at once after payByType returns.
        waitUntil("order saved", () -> !server.requests("/shopOrder/saveShopOrder").isEmpty());
        // The match includes the quotes, so the cents must go out as the JSON string "59", not a
        // number.
        assertTrue(server.requests("/shopOrder/saveShopOrder").get(0).params().get("goodsList").contains("\"productPrice\":\"59\""));
    }
}
