/*
 * Tests the mall tab inside the home screen, product details with their banner, and the type sheet
 * that adds a product to the cart, all against BackendStandIn. The server starts from a list of
 * fixture directories. Tests that need other replies stop it and start a new one with a further
 * directory in front, such as banner or refused; the field keeps pointing at the live server, so
 * tearDown still stops it. The moments hint and badge come from sticky UnReadEvents on the default
 * EventBus, and the tests that post one clear them afterwards. videoBannerProduct and
 * addGreyToCart share the path into product p1 for the banner and cart tests.
 */
package com.welrevel.znzi.business.mall;

import static com.welrevel.znzi.business.mall.MallTestSupport.layOut;
import static com.welrevel.znzi.business.mall.MallTestSupport.loggedIn;
import static com.welrevel.znzi.business.mall.MallTestSupport.shownFragment;
import static com.welrevel.znzi.business.mall.MallTestSupport.waitUntil;
import static com.welrevel.znzi.business.mall.MallTestSupport.clickRow;
import static com.welrevel.znzi.business.mall.MallTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.R;
import com.youth.banner.Banner;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Home.New.HomeActivity;
import com.welrevel.znzi.business.mall.home.page.MallHomeFragment;
import com.welrevel.znzi.business.mall.product.dialog.ProductTypeChooseDialog;
import com.welrevel.znzi.business.moments.helper.UnReadEvent;
import com.welrevel.znzi.business.mall.product.page.ProductDetailsActivity;
import com.welrevel.znzi.business.mall.product.adapter.details.viewholder.ProductBannerItemViewHolder;
import com.welrevel.znzi.business.mall.product.adapter.vp.VideoPictureMultipleTypeAdapter;
import com.welrevel.znzi.business.mall.product.adapter.vp.viewholder.VideoViewHolder;
import com.welrevel.znzi.business.mall.product.data.VideoPictureBannerData;
import com.welrevel.znzi.view.video.MultipleVideoPlayer;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import org.greenrobot.eventbus.EventBus;

import q.rorbin.badgeview.QBadgeView;

import server.BackendStandIn;

/** The mall tab (M1), a product (M2) and choosing its type and count to add it to the cart (M3). */
@RunWith(RobolectricTestRunner.class)
public class MallProductTest {

    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        // Every test here starts with the home directory ahead of the shared mall and stub
        // directories.
        server = BackendStandIn.start(Paths.get("src/test/resources/server/mall/home"),
                Paths.get("src/test/resources/server/mall"), Paths.get("stubs/server/data"));
        loggedIn("10001", "d1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void mallTabShowsSuggestionsProductsAndMomentsBadgeAndOpensAProduct() throws Exception {
        // HomeActivity is built with no extras, so the mall fragment is found by scanning its
        // fragment manager.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MallHomeFragment[] mall = new MallHomeFragment[1];
        // A fragment counts only once it has a view, because the test reads widgets from that view
        // next.
        waitUntil("mall tab shown", () -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof MallHomeFragment && f.getView() != null) mall[0] = (MallHomeFragment) f;
            }
            return mall[0] != null;
        });
        View page = mall[0].requireView();
        RecyclerView products = page.findViewById(R.id.rvProductList);
        waitUntil("products", () -> products.getAdapter().getItemCount() == 2);
        // The suggestion request carries the logged-in user id 10001.
        assertEquals("10001", server.requests("/shop/getUserShopSuggest").get(0).params().get(Content.userId));
        assertEquals("近期有健步走活动，请积极参与哦！", ((TextView) page.findViewById(R.id.tvActivityNotice)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.cardSuggest).getVisibility());

        // Posted while the tab is already showing, so this checks the live update; the next test
        // covers an event posted before the tab exists.
        EventBus.getDefault().postSticky(new UnReadEvent(3, true, null, "小明发布了新动态"));
        waitUntil("moments hint", () -> "小明发布了新动态".contentEquals(((TextView) page.findViewById(R.id.tvNewMomentsHint)).getText()));
        ViewGroup badged = (ViewGroup) page.findViewById(R.id.rlHealthMoments).getParent();
        // The badge is child 1 of the parent of rlHealthMoments, a QBadgeView holding the event's
        // count of 3.
        assertEquals(3, ((QBadgeView) badged.getChildAt(1)).getBadgeNumber());
        // Sticky events stay on the process-wide default bus, so one left here would show up in
        // later tests.
        EventBus.getDefault().removeAllStickyEvents();

        // Row 1 is product p2, which goes out as the productId extra.
        clickRow(products, 1);
        Intent next = nextStarted(home);
        assertEquals(ProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p2", next.getStringExtra("productId"));
    }

    @Test
    public void mallTabOpensWithAnUnreadEventPostedBeforeIt() throws Exception {
        // Posted sticky before the activity exists, so the fragment can only get it through sticky
        // delivery when it registers.
        EventBus.getDefault().postSticky(new UnReadEvent(2, true, null, "小红发布了新动态"));
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            MallHomeFragment[] mall = new MallHomeFragment[1];
            waitUntil("mall tab shown", () -> {
                for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                    if (f instanceof MallHomeFragment && f.getView() != null) mall[0] = (MallHomeFragment) f;
                }
                return mall[0] != null;
            });
            View page = mall[0].requireView();
            assertEquals("小红发布了新动态", ((TextView) page.findViewById(R.id.tvNewMomentsHint)).getText().toString());
            ViewGroup badged = (ViewGroup) page.findViewById(R.id.rlHealthMoments).getParent();
            assertEquals(2, ((QBadgeView) badged.getChildAt(1)).getBadgeNumber());
        } finally {
            // Runs in finally so the event is cleared even when an assertion fails.
            EventBus.getDefault().removeAllStickyEvents();
        }
    }

    /** With two activities the mall tab's activity banner opens on the first, not on the loop's copy of the last. */
    @Test
    public void mallTabActivityBannerOpensOnTheFirstActivity() throws Exception {
        server.stop();
        // The banner directory is put first so the tab's activity list comes back with two
        // entries.
        server = BackendStandIn.start(Paths.get("src/test/resources/server/mall/banner"), Paths.get("src/test/resources/server/mall/home"),
                Paths.get("src/test/resources/server/mall"), Paths.get("stubs/server/data"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MallHomeFragment[] mall = new MallHomeFragment[1];
        waitUntil("mall tab shown", () -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof MallHomeFragment && f.getView() != null) mall[0] = (MallHomeFragment) f;
            }
            return mall[0] != null;
        });
        Banner<?, ?> banner = mall[0].requireView().findViewById(R.id.bannerActivity);
        // getRealCount leaves out the loop's extra copy pages.
        waitUntil("activities", () -> banner.getRealCount() == 2);
        // getCurrentItem is the raw pager index, which in a loop counts copy pages;
        // getRealPosition maps it back, and the first activity is 0.
        assertEquals(0, banner.getAdapter().getRealPosition(banner.getCurrentItem()));
    }

    /** A product whose banner starts with a video opens on that video, and pausing reaches its player. */
    @Test
    public void productBannerOpensOnItsFirstItemVideo() throws Exception {
        ProductBannerItemViewHolder banner = videoBannerProduct();
        // Page 0's player exists only after that page is bound, so it is waited for.
        waitUntil("first page bound", () -> banner.getBannerAdapter().getVideoPlayerByPosition(0) != null);
        assertEquals(banner.getBannerAdapter().getVideoPlayerByPosition(0), banner.getCurrentVideoPlayer());
    }

    /** A second holder bound to the banner's first video (the loop's copy page) shows it too, and pausing still reaches the first page's video. */
    @Test
    public void productBannerCopyOfItsVideoIsSetUp() throws Exception {
        ProductBannerItemViewHolder banner = videoBannerProduct();
        VideoPictureMultipleTypeAdapter adapter = banner.getBannerAdapter();
        waitUntil("first page bound", () -> adapter.getVideoPlayerByPosition(0) != null);
        MultipleVideoPlayer first = adapter.getVideoPlayerByPosition(0);
        // The holder is created with the ViewPager2's inner RecyclerView as parent, as the pager
        // would, but it is not attached to it.
        VideoViewHolder copy = (VideoViewHolder) adapter.createViewHolder(
                (RecyclerView) banner.getBanner().getViewPager2().getChildAt(0), VideoPictureBannerData.BANNER_TYPE_VIDEO);
        // The last adapter position is the loop's copy of the first item, so this binds the same
        // video a second time.
        adapter.bindViewHolder(copy, adapter.getItemCount() - 1);
        assertTrue("the copy page has no cover", copy.getPlayer().getThumbImageView() != null);
        // Binding the copy must not change which player getCurrentVideoPlayer returns.
        assertEquals(first, banner.getCurrentVideoPlayer());
    }

    /** Opens product p1 with the banner data (a video first) and gives its laid-out banner. */
    private ProductBannerItemViewHolder videoBannerProduct() throws Exception {
        server.stop();
        // The banner directory goes first so product p1's banner starts with a video.
        server = BackendStandIn.start(Paths.get("src/test/resources/server/mall/banner"),
                Paths.get("src/test/resources/server/mall"), Paths.get("stubs/server/data"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class)
                .putExtra(Content.userId, "10001").putExtra("productId", "p1");
        ProductDetailsActivity product = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        RecyclerView details = product.findViewById(R.id.rvProductDetails);
        // Waits for at least three sections before layout; row 0 is then cast to the banner
        // holder.
        waitUntil("product sections", () -> details.getAdapter().getItemCount() >= 3);
        layOut(details);
        ProductBannerItemViewHolder banner = (ProductBannerItemViewHolder) details.findViewHolderForAdapterPosition(0);
        return banner;
    }

    /** Opens product p1, taps "add to cart", picks its second type and confirms. */
    private static ProductTypeChooseDialog addGreyToCart() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class)
                .putExtra(Content.userId, "10001").putExtra("productId", "p1");
        ProductDetailsActivity product = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        RecyclerView details = product.findViewById(R.id.rvProductDetails);
        // Two sections are enough here, since only the add-to-cart button and the type sheet are
        // used.
        waitUntil("product sections", () -> details.getAdapter().getItemCount() >= 2);
        layOut(details);

        product.findViewById(R.id.btnAppendCart).performClick();
        // The add-to-cart button opens the type sheet as a fragment, which shownFragment finds by
        // its class.
        ProductTypeChooseDialog choose = shownFragment(product, ProductTypeChooseDialog.class);
        ViewGroup types = choose.requireView().findViewById(R.id.rgProductTypeGroup);
        // p1 has two types; child 1 is the second, and the next test expects its id p1-grey.
        assertEquals(2, types.getChildCount());
        types.getChildAt(1).performClick();
        // The buy button confirms the choice; the sheet is returned so a caller can check whether
        // it stayed open.
        choose.requireView().findViewById(R.id.btnBuy).performClick();
        return choose;
    }

    @Test
    public void addToCartSendsTheChosenTypeAndCount() throws Exception {
        addGreyToCart();
        // The product page loaded p1 through getShopGood, passing it as Content.id.
        assertEquals("p1", server.requests("/shop/getShopGood").get(0).params().get(Content.id));
        waitUntil("added", () -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        BackendStandIn.Recorded sent = server.requests("/shop/addShopCar").get(0);
        assertEquals("p1-grey", sent.params().get("goodId"));
        // The count was never changed, so 1 goes out.
        assertEquals("1", sent.params().get("goodCount"));
    }

    @Test
    public void addToCartRefusedByTheServerShowsItsMessageAndKeepsTheSheet() throws Exception {
        server.stop();
        // The refused directory comes first, so addShopCar is refused with the message the toast
        // shows.
        server = BackendStandIn.start(Paths.get("src/test/resources/server/mall/refused"),
                Paths.get("src/test/resources/server/mall"), Paths.get("stubs/server/data"));
        ProductTypeChooseDialog choose = addGreyToCart();
        waitUntil("refused", () -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        // isAdded still being true means the refusal left the sheet open for another try.
        assertTrue(choose.isAdded());
    }
}
