package com.welrevel.znzi.business.mall;

import static com.welrevel.znzi.business.mall.MallTestSupport.layOut;
import static com.welrevel.znzi.business.mall.MallTestSupport.loggedIn;
import static com.welrevel.znzi.business.mall.MallTestSupport.shownFragment;
import static com.welrevel.znzi.business.mall.MallTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.mall.product.dialog.ProductTypeChooseDialog;
import com.welrevel.znzi.business.mall.product.page.ProductDetailsActivity;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

/** A product (M2) and choosing its type and count to add it to the cart (M3). */
@RunWith(RobolectricTestRunner.class)
public class MallProductTest {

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
    public void addToCartSendsTheChosenTypeAndCount() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class)
                .putExtra(Content.userId, "10001").putExtra("productId", "p1");
        ProductDetailsActivity product = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        RecyclerView details = product.findViewById(R.id.rvProductDetails);
        waitUntil("product sections", () -> details.getAdapter().getItemCount() >= 2);
        assertEquals("p1", server.requests("/shop/getShopGood").get(0).params().get(Content.id));
        layOut(details);

        product.findViewById(R.id.btnAppendCart).performClick();
        ProductTypeChooseDialog choose = shownFragment(product, ProductTypeChooseDialog.class);
        ViewGroup types = choose.requireView().findViewById(R.id.rgProductTypeGroup);
        assertEquals(2, types.getChildCount());
        types.getChildAt(1).performClick();
        choose.requireView().findViewById(R.id.btnBuy).performClick();

        waitUntil("added", () -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        BackendStandIn.Recorded sent = server.requests("/shop/addShopCar").get(0);
        assertEquals("p1-grey", sent.params().get("goodId"));
        assertEquals("1", sent.params().get("goodCount"));
    }
}
