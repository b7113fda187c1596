package com.welrevel.znzi.business.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Home.New.HomeActivity;
import com.welrevel.znzi.business.Home.New.HomeHealthBehaviorFragment;
import com.welrevel.znzi.business.Home.New.NewHomeMainFragment;
import com.welrevel.znzi.business.Home.New.NewMineFragment;
import com.welrevel.znzi.business.mall.home.page.MallHomeFragment;
import com.welrevel.znzi.business.reports.New.view.NewHomeUnderStandFragment;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.BackendStandIn;

/** The home shell a logged-in user meets after login: the bottom bar the server defines, and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static final Path HOME = Paths.get("src/test/resources/server/home");
    private static final Path DEFAULT_DATA = Paths.get("stubs/server/data");
    private BackendStandIn server;

    @Before
    public void logIn() {
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "10001");
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
    }

    private static RadioButton tab(HomeActivity home, String code) throws InterruptedException {
        RadioGroup radio = home.findViewById(R.id.radio);
        for (int i = 0; i < 200 && radio.getChildCount() == 0; i++) idle(1);
        for (int i = 0; i < radio.getChildCount(); i++) {
            if (code.equals(radio.getChildAt(i).getTag())) return (RadioButton) radio.getChildAt(i);
        }
        return null;
    }

    /** Whether every tab has its name (given once both its icons have loaded). */
    private static boolean named(RadioGroup radio) {
        for (int i = 0; i < radio.getChildCount(); i++) {
            if (((RadioButton) radio.getChildAt(i)).getText().length() == 0) return false;
        }
        return radio.getChildCount() > 0;
    }

    /** The page shown in the home frame, once the tab's transaction has run. */
    private static Fragment shownPage(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.homeOutFrameLayout && f.isAdded() && !f.isHidden()) return f;
        }
        return null;
    }

    /** The README's start: the default menu's tabs show name and icon, the server's default tab opens, and so does each tab. */
    @Test
    public void defaultMenuTabsShowNameAndIconAndEachOpens() throws Exception {
        server = BackendStandIn.start(DEFAULT_DATA);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RadioGroup radio = home.findViewById(R.id.radio);
        for (int i = 0; i < 200 && !named(radio); i++) idle(1);
        idle(12); // the server's default tab is clicked 200 ms after its icons load
        assertTrue(shownPage(home) instanceof NewHomeMainFragment);
        Object[][] tabs = {{"know", "首页", NewHomeMainFragment.class}, {"action", "行动", HomeHealthBehaviorFragment.class},
                {"mine", "我的", NewMineFragment.class}};
        for (Object[] t : tabs) {
            RadioButton button = tab(home, (String) t[0]);
            assertEquals(t[1], button.getText().toString());
            assertNotNull(t[0] + " has no icon", button.getCompoundDrawables()[1]);
            button.performClick();
            idle(4);
            assertTrue(t[0] + " shows " + shownPage(home), ((Class<?>) t[2]).isInstance(shownPage(home)) && shownPage(home).getView() != null);
        }
    }

    /**
     * On the README's data the plain user (no device, no service) meets the open-service view on the
     * understand tab, and the news token the start fetches gives articles a share URL on the stand-in.
     */
    @Test
    public void plainUserIsOfferedTheServiceAndNewsOpenOnTheStandIn() throws Exception {
        server = BackendStandIn.start(HOME.resolve("tabs"), DEFAULT_DATA);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(12);
        tab(home, "understand").performClick();
        // the offer shows with the reply to the tab's person list (the know tab asks for that list too)
        for (int i = 0; i < 200 && (home.findViewById(R.id.llIsOpenService) == null
                || home.findViewById(R.id.llIsOpenService).getVisibility() != View.VISIBLE); i++) idle(1);
        assertEquals(View.VISIBLE, home.findViewById(R.id.llIsOpenService).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rootContainer).getVisibility());
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 200 && cache.getAsString("newsShareUrl") == null; i++) idle(1);
        assertTrue(cache.getAsString("newsShareUrl").startsWith("http://health.example:18778/"));
    }

    @Test
    public void eachServerTabShowsItsPage() throws Exception {
        server = BackendStandIn.start(HOME.resolve("tabs"), HOME, DEFAULT_DATA);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNotNull("no bottom bar from getBottomMenuNew", tab(home, "know"));
        assertEquals("3", server.requests("/znZIService/user/getBottomMenuNew").get(0).params().get("version"));
        idle(12); // the server's default (first) tab is clicked after 200 ms
        assertTrue(shownPage(home) instanceof NewHomeMainFragment);

        Object[][] tabs = {
                {"action", HomeHealthBehaviorFragment.class},
                {"mine", NewMineFragment.class},
                {"know", NewHomeMainFragment.class},
                {"understand", NewHomeUnderStandFragment.class},
                {"shopMall", MallHomeFragment.class},
                {"workbench", MallHomeFragment.class},
        };
        List<String> failures = new ArrayList<>();
        for (Object[] t : tabs) {
            try {
                tab(home, (String) t[0]).performClick();
                idle(4);
                Fragment page = shownPage(home);
                if (!((Class<?>) t[1]).isInstance(page) || page.getView() == null) failures.add(t[0] + " shows " + page);
            } catch (Throwable e) {
                Throwable c = e;
                while (c.getCause() != null && c.getCause() != c) c = c.getCause();
                failures.add(t[0] + ": " + c + " at " + c.getStackTrace()[0]);
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
