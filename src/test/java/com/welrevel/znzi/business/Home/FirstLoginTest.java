package com.welrevel.znzi.business.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Home.New.HomeActivity;
import com.welrevel.znzi.business.Home.View.FirstLoginSettingActivity;
import com.welrevel.znzi.business.Home.View.FirstLoginWelcomeActivity;
import com.welrevel.znzi.business.Home.View.FirstLoginWelcomeBalanceActivity;
import com.welrevel.znzi.business.Mine.view.binddevice.BindDeviceActivity;
import com.welrevel.znzi.business.Mine.New.NewDeviceSettingActivity;
import com.welrevel.znzi.business.mall.product.page.ProductDetailsActivity;

import java.nio.file.Paths;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

/** A new user's first login: the profile form, then the welcome screen's four ways on. */
@RunWith(RobolectricTestRunner.class)
public class FirstLoginTest {

    /**
     * Started fresh for each test, so its request log holds only the calls made by that test.
     */
    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        server = BackendStandIn.start(Paths.get("src/test/resources/server/home"), Paths.get("stubs/server/data"));
        // The profile test expects this id back as the welcome intent's "userId" extra.
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "10001");
    }

    @After
    public void tearDown() {
        // Stopped after every test so the next test's start gets its own server and log.
        server.stop();
    }

    /**
     * Polls up to 200 times, each time idling the main looper and then sleeping 25 ms, so it waits
     * at least 5 seconds in all. The sleep gives other threads time to post their results back to
     * the looper. Returns null on timeout, which callers turn into a failed assertNotNull with a
     * message.
     */
    private static Intent waitForNextActivity(Activity a) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(25);
        }
        return null;
    }

    /**
     * Runs setup, so the form is created, started and resumed before the text is typed in. Height
     * and weight go in as raw strings, so the screen's own validation sees exactly this text.
     */
    private static FirstLoginSettingActivity formWith(String height, String weight) {
        FirstLoginSettingActivity form = Robolectric.buildActivity(FirstLoginSettingActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_stature)).setText(height);
        ((EditText) form.findViewById(R.id.et_weight)).setText(weight);
        return form;
    }

    /**
     * Accepts the dialog without moving the date, so the field takes the picker's initial date.
     * The first idle lets the dialog show; the second lets the accepted date reach the field.
     */
    private static void pickBirthday(FirstLoginSettingActivity form) {
        form.findViewById(R.id.tv_date_select).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void profileIsSentAndTheWelcomeScreenOpens() throws Exception {
        FirstLoginSettingActivity form = formWith("175", "70");
        pickBirthday(form); // the picker opens on 1980-01-01
        assertEquals("1980/01/01", ((TextView) form.findViewById(R.id.tv_date_select)).getText().toString());
        // The woman button is expected to go out as sex "0".
        form.findViewById(R.id.rb_woman).performClick();
        form.findViewById(R.id.btn_send).performClick();

        Intent next = waitForNextActivity(form);
        assertNotNull("no screen after the profile was sent", next);
        assertEquals(FirstLoginWelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10001", next.getStringExtra("userId"));
        // The form must finish once the welcome screen starts, so Back does not return to it.
        assertTrue(form.isFinishing());
        Map<String, String> sent = server.requests("/znZIService/user/userInfoModify").get(0).params();
        assertEquals("0", sent.get("sex"));
        // The field shows the date with slashes, but the request carries it with dashes.
        assertEquals("1980-01-01", sent.get("birthDay"));
        assertEquals("175", sent.get("height"));
        assertEquals("70", sent.get("weight"));
    }

    @Test
    public void missingBirthdayOrTooSmallHeightIsRefusedBeforeSending() throws Exception {
        FirstLoginSettingActivity form = formWith("175", "70");
        // No birthday has been picked yet, so the birthday toast is expected before the height is
        // even checked.
        form.findViewById(R.id.btn_send).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(form.getString(R.string.please_select_birthday_hint), ShadowToast.getTextOfLatestToast());

        // Height 120 with a valid birthday is expected to be refused as too small.
        FirstLoginSettingActivity shortOne = formWith("120", "70");
        pickBirthday(shortOne);
        shortOne.findViewById(R.id.btn_send).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(shortOne.getString(R.string.height_error_hint_content), ShadowToast.getTextOfLatestToast());
        // Both refusals must happen before any profile request reaches the backend.
        assertTrue(server.requests("/znZIService/user/userInfoModify").isEmpty());
    }

    @Test
    public void welcomeOffersBindBuyServiceOrSkipToHome() {
        FirstLoginWelcomeActivity welcome = Robolectric.buildActivity(FirstLoginWelcomeActivity.class,
                new Intent().putExtra("userId", "10001")).setup().get();
        int[] buttons = {R.id.btn_bind_device, R.id.btn_buy_device, R.id.btn_buy_service, R.id.btn_cancel};
        // Slot i holds the intent started by button i, which the assertions below rely on.
        Intent[] opened = new Intent[buttons.length];
        for (int i = 0; i < buttons.length; i++) {
            welcome.findViewById(buttons[i]).performClick();
            ShadowLooper.idleMainLooper();
            // getNextStartedActivity removes the intent it returns, so each slot gets only the
            // intent from its own click.
            opened[i] = shadowOf(welcome).getNextStartedActivity();
            assertNotNull("nothing opened by button " + i, opened[i]);
        }
        assertEquals(NewDeviceSettingActivity.class.getName(), opened[0].getComponent().getClassName());
        // Buying a device leaves the app through a VIEW intent on the shop URL, not through an app
        // screen.
        assertEquals(Intent.ACTION_VIEW, opened[1].getAction());
        assertEquals(BaseUrl.youzanUrl, opened[1].getDataString());
        assertEquals(ProductDetailsActivity.class.getName(), opened[2].getComponent().getClassName());
        // The product id is searched for anywhere in the serialized intent, not in one named
        // extra.
        assertTrue(opened[2].toUri(0).contains("8d7982ec15e042628847a03ffa10de5a"));
        assertEquals(HomeActivity.class.getName(), opened[3].getComponent().getClassName());
    }

    /** The balance edition's welcome screen (nothing in the tree opens it; tested from its entry). */
    @Test
    public void balanceWelcomeOffersBindMiniProgramOrSkip() {
        // Built with no extras, unlike the plain welcome screen, which is given the userId.
        FirstLoginWelcomeBalanceActivity welcome = Robolectric.buildActivity(FirstLoginWelcomeBalanceActivity.class).setup().get();
        welcome.findViewById(R.id.btn_bind_device).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(BindDeviceActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        welcome.findViewById(R.id.btn_buy_device).performClick(); // WeChat is not installed: nothing opens
        ShadowLooper.idleMainLooper();
        // The bind click's intent was already taken above, so anything found here came from the
        // buy click.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        welcome.findViewById(R.id.btn_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(HomeActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
