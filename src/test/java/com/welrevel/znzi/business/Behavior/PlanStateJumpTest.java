/*
 * Drives the plan list page through CheckPlanStateJumpUtils against a BackendStandIn serving the
 * behavior resource directory, then checks which page was started and what reached the backend.
 * setUp starts a backend before each test and tearDown stops it after, so each test begins with an
 * empty request record.
 */
package com.welrevel.znzi.business.Behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welrevel.znzi.business.Behavior.other.CheckPlanStateJumpUtils;
import com.welrevel.znzi.business.Behavior.view.CompletedPlanActivity;
import com.welrevel.znzi.business.Behavior.view.PlanDetailActivity;

import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.BackendStandIn;

/**
 * Job B3: opening a plan asks userPlanStatus for the user's state in it; a plan not joined yet
 * (state "0") opens the plan's detail page with the plan id.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanStateJumpTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start(Paths.get("src/test/resources/server/behavior"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void planNotJoinedOpensItsDetailPage() throws Exception {
        CompletedPlanActivity activity = Robolectric.buildActivity(CompletedPlanActivity.class).setup().get();
        // Draining the started-activity queue first means the poll below can only return an intent
        // started by checkStateJump, not one the list page launched while being set up.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drop anything the list page itself started
        }

        new CheckPlanStateJumpUtils(activity).checkStateJump("p1");

        Intent next = null;
        // The status reply arrives off the main thread, so this polls up to 30 times with 100 ms
        // sleeps (about three seconds), running queued main-looper work on each round until an
        // intent appears.
        for (int i = 0; i < 30 && next == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("no page was opened", next);
        assertEquals(PlanDetailActivity.class.getName(), next.getComponent().getClassName());
        // The extras are matched by their string form, so the plan id only has to appear somewhere
        // in the bundle, under any key.
        assertTrue("plan id not passed on: " + next.getExtras(), String.valueOf(next.getExtras()).contains("p1"));

        List<BackendStandIn.Recorded> asked = backend.requests("/znZIService/plan/userPlanStatus");
        assertFalse("userPlanStatus was not asked", asked.isEmpty());
        assertTrue(asked.get(0).bodyText().contains("p1"));
    }
}
