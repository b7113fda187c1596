/*
 * Checks that each screen of the mall, pay and "mine" parts can be opened. Before each test a
 * BackendStandIn is started on the mall data folder, and it is stopped afterwards. The single test
 * walks the ACTIVITIES names and loads each class by reflection. It drives each through the
 * Robolectric lifecycle with the intent from intentFor, runs the main looper, and looks for a
 * child in the content frame. A throwable or a missing view is recorded instead of ending the
 * loop, and one assertion at the end reports every failed screen together.
 */
package com.welrevel.znzi.business.mall;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.mall.cart.data.CartProduct;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.BackendStandIn;

/**
 * Screens of the mall, pay and "mine" parts: each activity opens with its layout against the
 * backend stand-in (this part's data folder), and its content view holds views.
 */
@RunWith(RobolectricTestRunner.class)
public class MallScreensTest {

    /**
     * Holds the server for the running test; setUp assigns it and tearDown stops it.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // Serves replies from the mall data folder for the duration of one test.
        backend = BackendStandIn.start(Paths.get("src/test/resources/server/mall"));
    }

    @After
    public void tearDown() {
        // Guarded because JUnit makes a new instance per test method and still runs tearDown when
        // start threw in setUp, which leaves the field null.
        if (backend != null) backend.stop();
    }

    /**
     * Each name is loaded with Class.forName, so a name that no longer resolves throws
     * ClassNotFoundException inside the loop. It is then reported like any other failed screen
     * rather than breaking the build.
     */
    private static final String[] ACTIVITIES = {
            "com.welrevel.znzi.business.mall.home.page.MallMineActivity",
            "com.welrevel.znzi.business.mall.cart.page.CartActivity",
            "com.welrevel.znzi.business.mall.product.page.ProductDetailsActivity",
            "com.welrevel.znzi.business.mall.order.page.OrderHomeActivity",
            "com.welrevel.znzi.business.mall.order.page.OrderDetailsActivity",
            "com.welrevel.znzi.business.mall.order.page.OrderLogisticsActivity",
            "com.welrevel.znzi.business.mall.points.page.PointsHomeActivity",
            "com.welrevel.znzi.business.mall.points.page.PointsExchangeActivity",
            "com.welrevel.znzi.business.mall.address.page.AddressManagementActivity",
            "com.welrevel.znzi.business.mall.address.page.AddressCreateEditActivity",
            "com.welrevel.znzi.business.mall.buy.ConfirmOrderActivity",
            "com.welrevel.znzi.business.pay.view.ServicePurchaseActivity",
            "com.welrevel.znzi.business.pay.view.ServicePurchaseActivityForAI",
            "com.welrevel.znzi.business.pay.New.NewBuyServiceActivity",
            "com.welrevel.znzi.business.pay.New.VipServiceActivity",
            "com.welrevel.znzi.wxapi.AliPayEntryActivity",
            "com.welrevel.balance.wxapi.WXPayEntryActivity",
            "com.welrevel.weikang.wxapi.AliPayEntryActivity",
            "com.welrevel.znzi.business.Mine.New.AILabActivity",
            "com.welrevel.znzi.business.Mine.New.AccountSettingActivity",
            "com.welrevel.znzi.business.Mine.New.ChangePhoneStepOneActivity",
            "com.welrevel.znzi.business.Mine.New.ChangePhoneStepTwoActivity",
            "com.welrevel.znzi.business.Mine.New.ChangePhoneStepThreeActivity",
            "com.welrevel.znzi.business.Mine.New.LanguageActivity",
            "com.welrevel.znzi.business.Mine.New.NewDeviceSettingActivity",
            "com.welrevel.znzi.business.Mine.New.SystemSettingActivity",
            "com.welrevel.znzi.business.Mine.New.ThirdBindSettingActivity",
            "com.welrevel.znzi.business.Mine.New.TimeZoneActivity",
            "com.welrevel.znzi.business.Mine.New.XueYaInfoActivity",
            "com.welrevel.znzi.business.Mine.view.AboutActivity",
            "com.welrevel.znzi.business.Mine.view.AddHealthRecordActivity",
            "com.welrevel.znzi.business.Mine.view.AddHealthRecordActivity2",
            "com.welrevel.znzi.business.Mine.view.BirthdaySelectedActivity",
            "com.welrevel.znzi.business.Mine.view.CancelAccountActivity",
            "com.welrevel.znzi.business.Mine.view.ChangePwdActivity",
            "com.welrevel.znzi.business.Mine.view.DeviceSettingActivity",
            "com.welrevel.znzi.business.Mine.view.HightSelectedActivity",
            "com.welrevel.znzi.business.Mine.view.InfoActivity",
            "com.welrevel.znzi.business.Mine.view.TimeSelectedActivity",
            "com.welrevel.znzi.business.Mine.view.UserArchivesRecordActivity",
            "com.welrevel.znzi.business.Mine.view.WeightSelectedActivity",
            "com.welrevel.znzi.business.Mine.view.WifiListActivity",
            "com.welrevel.znzi.business.Mine.view.binddevice.BindDeviceActivity",
            "com.welrevel.znzi.business.Mine.view.binddevice.BindDeviceSuccessActivity",
            "com.welrevel.znzi.business.Mine.view.binddevice.BindNewDeviceActivity",
    };

    @Test
    public void eachScreenOpensWithItsLayout() throws Exception {
        // Collected instead of asserted per screen, so one run lists every screen that failed, not
        // only the first.
        List<String> failures = new ArrayList<>();
        for (String name : ACTIVITIES) {
            try {
                // The cast is unchecked and does not itself verify that the loaded class extends
                // Activity.
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
                // setup() runs create, start, postCreate, resume and visible in that order, so an
                // exception from any of those callbacks lands in the catch below.
                Activity activity = Robolectric.buildActivity(cls, intentFor(cls)).setup().get();
                // Runs tasks the lifecycle callbacks posted to the main looper, so exceptions they
                // throw also surface inside this try.
                ShadowLooper.idleMainLooper();
                ViewGroup content = activity.findViewById(android.R.id.content);
                // Child 0 of the content frame is the layout handed to setContentView; a screen
                // that set none leaves it null and is counted as a failure.
                View root = content.getChildAt(0);
                if (root == null) failures.add(name + ": no content view");
            } catch (Throwable t) {
                // The full trace goes to the console, while the failure list keeps only the root
                // cause.
                t.printStackTrace();
                // Walks down the cause chain to the innermost throwable, so a wrapping exception
                // is reported by the error that started it.
                Throwable c = t;
                while (c.getCause() != null && c.getCause() != c) c = c.getCause();
                failures.add(name + ": " + c);
            }
        }
        // The message lists one failed screen per line, and the test passes only when the list is
        // empty.
        assertTrue("screens that did not open:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /**
     * Builds the intent every screen is given: the component is the screen's own class and the
     * extras are the same for all. A screen that reads one of these keys finds a value, and keys a
     * screen does not read are simply carried along.
     */
    private static Intent intentFor(Class<?> cls) {
        // The application serves as the package context; the second argument sets the target
        // component.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra(Content.userId, "u1");
        intent.putExtra(Content.deviceId, "d1");
        intent.putExtra(Content.phoneNum, "13800000000");
        intent.putExtra(Content.tittle, "用户服务协议");
        intent.putExtra("orderId", "o1");
        intent.putExtra("productId", "p1");
        intent.putExtra("startTime", "22:00");
        intent.putExtra("endTime", "08:00");
        intent.putExtra("summaryStartTime", "23:00");
        intent.putExtra("summaryEndTime", "07:00");
        intent.putExtra("hight", "170");
        intent.putExtra("weight", "60");
        intent.putExtra("birthDay", "1990-01-01");
        intent.putExtra("resultStatus", "6001");
        intent.putExtra("from", "cart");
        // Some screens take their arguments as a nested bundle, so this one sits under
        // Content.bundle with its type under Content.type.
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString(Content.type, "body_check_report");
        intent.putExtra(Content.bundle, bundle);
        // A one-item cart list, sent with putParcelableArrayListExtra, whose signature requires
        // CartProduct to be Parcelable; price and point are strings, the count an int.
        ArrayList<CartProduct> products = new ArrayList<>();
        CartProduct product = new CartProduct();
        product.setProductName("测试商品");
        product.setPrice("12.5");
        product.setPoint("0");
        product.setCount(1);
        products.add(product);
        intent.putParcelableArrayListExtra("products", products);
        return intent;
    }
}
