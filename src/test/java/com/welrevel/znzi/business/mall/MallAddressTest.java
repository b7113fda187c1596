/*
 * Drives the address list and the create/edit form under Robolectric while a local BackendStandIn
 * answers each call and records it. The tests then check what the screens show and which backend
 * paths got which parameters. Editing starts from the list: the edit button of row 0 opens the
 * form filled with that address. Saving finishes the form with a reload flag and must hit only the
 * modify path. The blank form is checked one field at a time, each save tap giving one toast and
 * sending no request.
 */
package com.welrevel.znzi.business.mall;

import static com.welrevel.znzi.business.mall.MallTestSupport.loggedIn;
import static com.welrevel.znzi.business.mall.MallTestSupport.nextStarted;
import static com.welrevel.znzi.business.mall.MallTestSupport.open;
import static com.welrevel.znzi.business.mall.MallTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.mall.address.page.AddressCreateEditActivity;
import com.welrevel.znzi.business.mall.address.page.AddressManagementActivity;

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

/** Delivery addresses (M8): list, edit and save; the create form's checks. */
@RunWith(RobolectricTestRunner.class)
public class MallAddressTest {

    /**
     * Replaced in every setUp and stopped in tearDown, so requests recorded by one test never show
     * up in another test's server.requests lists.
     */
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
    public void editingAnAddressSendsTheChangeWithItsIdAndAsksTheListToReload() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressManagementActivity.class)
                .putExtra(Content.userId, "10001");
        AddressManagementActivity list = Robolectric.buildActivity(AddressManagementActivity.class, intent).setup().get();
        RecyclerView rv = list.findViewById(R.id.rvAddress);
        // One-slot array, because the lambda cannot assign a local; it carries the found edit
        // button out of the wait.
        View[] edit = new View[1];
        waitUntil("address row", () -> {
            // Measuring 1080 wide and laying out again on each poll gives holders to rows that
            // arrived after the list request; until a layout pass,
            // findViewHolderForAdapterPosition returns null.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, rv.getMeasuredHeight());
            RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(0);
            return row != null && (edit[0] = row.itemView.findViewById(R.id.btnEdit)) != null;
        });
        edit[0].performClick();

        // The form is built from the intent the list started on the edit click, so it arrives
        // filled from row 0.
        AddressCreateEditActivity form = open(nextStarted(list));
        EditText name = form.findViewById(R.id.etAddressName);
        assertEquals("张三", name.getText().toString());
        name.setText("李四");
        form.findViewById(R.id.btnSave).performClick();
        // The form finishes after saving, and the recorded requests are read only after that.
        waitUntil("saved", form::isFinishing);

        // get(0) is the first recorded modify call; addrId a1 shows the edit kept the row's id,
        // and the untouched district and default flag go out as loaded.
        BackendStandIn.Recorded sent = server.requests("/shopOrder/modifyShopUserAddr").get(0);
        assertEquals("a1", sent.params().get("addrId"));
        assertEquals("李四", sent.params().get("addrName"));
        assertEquals("南山区", sent.params().get("district"));
        assertEquals("1", sent.params().get("isDefault"));
        assertTrue(shadowOf(form).getResultIntent().getBooleanExtra("reload", false));
        assertTrue(server.requests("/shopOrder/saveShopUserAddr").isEmpty());
    }

    @Test
    public void newAddressFormRefusesMissingNameAndShortPhoneBeforeAnyRequest() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressCreateEditActivity.class)
                .putExtra(Content.userId, "10001");
        AddressCreateEditActivity form = Robolectric.buildActivity(AddressCreateEditActivity.class, intent).setup().get();
        View save = form.findViewById(R.id.btnSave);
        // Each tap stops at the first check that fails, so the three taps walk the checks in
        // order: name, then phone, then region.
        save.performClick();
        assertEquals("请输入收件人姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.etAddressName)).setText("张三");
        ((EditText) form.findViewById(R.id.etAddressPhoneNumber)).setText("1380000000");
        // 1380000000 has ten digits, one short of the eleven the phone check asks for.
        save.performClick();
        assertEquals("请输入11位手机号码", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.etAddressPhoneNumber)).setText("13800000000");
        // With eleven digits the phone passes, and the region, never chosen here, is the next
        // check to fail.
        save.performClick();
        assertEquals("请选择收件人所在地区", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("/shopOrder/saveShopUserAddr").isEmpty());
    }
}
