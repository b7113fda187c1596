/*
 * Hosts the workbench fragment in an existing activity and lets it load from the bussafe fixtures.
 * It then checks the view types of the list rows, the operate-permission flag left on GlobalApp,
 * and the body of the menu request. The fragment is added with commitNow so its view exists before
 * the polling loop reads the list.
 */
package com.welrevel.znzi.business.bussafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Behavior.view.CompletedPlanActivity;
import com.welrevel.znzi.business.bussafe.view.workbench.BusWorkbenchFragment;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.BackendStandIn;

/**
 * Job S1: the bus-safety workbench shows the server's notice banner and menu groups, and takes
 * the user's operate permission from operatePermission.
 */
@RunWith(RobolectricTestRunner.class)
public class BusWorkbenchTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start(Paths.get("src/test/resources/server/bussafe"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void workbenchShowsNoticeAndMenuGroups() throws Exception {
        CompletedPlanActivity host = Robolectric.buildActivity(CompletedPlanActivity.class).setup().get();
        BusWorkbenchFragment fragment = BusWorkbenchFragment.Companion.newInstance(false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = null;
        // Up to 40 passes, each a 100 ms real sleep followed by a main-looper idle. The loop
        // leaves early only when the list has at least two rows and the permission flag is set,
        // since both are asserted below.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            list = fragment.requireView().findViewById(R.id.rvWorkbenchList);
            if (list.getAdapter() != null && list.getAdapter().getItemCount() >= 2
                    && GlobalApp.getInstance().getIsHaveOperatePermission()) break;
        }
        assertNotNull(list);
        // the notice banner first, then the one menu group
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(102, list.getAdapter().getItemViewType(0));
        assertEquals(101, list.getAdapter().getItemViewType(1));
        assertTrue("operate permission not taken", GlobalApp.getInstance().getIsHaveOperatePermission());
        assertFalse(backend.requests("/znZIService/busMenu/getMenuListByUserId").isEmpty());
        // The first recorded menu request must carry a "version" key in its body.
        assertTrue(backend.requests("/znZIService/busMenu/getMenuListByUserId").get(0).bodyText().contains("\"version\""));
    }
}
