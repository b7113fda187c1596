/*
 * Opens every Follow and Interpret activity named in the list under Robolectric, as user 10001,
 * with BackendStandIn answering from the interpret data folder ahead of the shared stub data.
 * Before each test, setUp starts the server and caches the user id in ACache. After each test,
 * tearDown stops the server. The single test hands the whole list of class names to
 * ReportsScreensTest.assertEachOpens.
 */
package com.welrevel.znzi.business.Interpret;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.reports.ReportsScreensTest;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendStandIn;

/**
 * Screens of the Interpret and Follow parts: each activity opens with its layout for a logged-in
 * user against the backend stand-in, and its content view holds views.
 */
@RunWith(RobolectricTestRunner.class)
public class InterpretFollowScreensTest {

    /**
     * Created in setUp and stopped in tearDown, so each test gets its own server instance.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // The interpret folder is passed before the shared stub folder, the same base order
        // InterpretJobsTest starts from.
        backend = BackendStandIn.start(Paths.get("src/test/resources/server/interpret"), Paths.get("stubs/server/data"));
        // The user id goes into the application's ACache before any activity is built, so every
        // screen opens with user 10001 already logged in.
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "10001");
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when the test fails, so the server is stopped on every path.
        backend.stop();
    }

    /**
     * Entries are written relative to com.welrevel.znzi.business, for example
     * Interpret.view.InterpretListActivity. A renamed or moved activity must be updated here too.
     */
    private static final String[] ACTIVITIES = {
            "Follow.New.View.FollowHomeDetailsActivity",
            "Follow.New.View.FollowOverviewActivity",
            "Follow.New.View.MyDoctorActivity",
            "Follow.New.View.MyFollowActivity",
            "Follow.New.View.NewAddFollowActivity",
            "Follow.New.View.NewSendRequestMsgActivity",
            "Follow.New.View.RevieModelActivity",
            "Follow.View.AddFollowActivity",
            "Follow.View.SendRequestMsgActivity",
            "Interpret.New.view.InterpretCheckReportDescribeActivity",
            "Interpret.New.view.InterpretCheckReportOrderDetailActivity",
            "Interpret.New.view.InterpretCheckReportOrdersActivity",
            "Interpret.New.view.InterpretDailyOrderDetailActivity",
            "Interpret.New.view.InterpretDailyOrdersActivity",
            "Interpret.New.view.InterpretDailyPayOrderActivity",
            "Interpret.New.view.InterpretDailySearchDoctorActivity",
            "Interpret.New.view.InterpretDailySelectActivity",
            "Interpret.New.view.InterpretDescribeActivity",
            "Interpret.New.view.InterpretMonthAndSeasonOrderDetailActivity",
            "Interpret.New.view.InterpretMoreSelectActivity",
            "Interpret.New.view.InterpretMultiDailyOrdersActivity",
            "Interpret.New.view.InterpretSelectDoctorActivity",
            "Interpret.New.view.InterpretSelectTypeActivity",
            "Interpret.New.view.InterpretWaitPayOrderActivity",
            "Interpret.New.view.InterpretWeekOrderDetailActivity",
            "Interpret.New.view.MoreRecommendDoctorActivity",
            "Interpret.New.view.ReminderActivity",
            "Interpret.New.view.RewardConsultantActivity",
            "Interpret.view.InterpretDetailActivity",
            "Interpret.view.InterpretListActivity",
            "Interpret.view.InterpretReplyActivity",
    };

    @Test
    public void eachScreenOpensWithItsLayout() {
        // One test covers the whole list through the helper shared with ReportsScreensTest.
        ReportsScreensTest.assertEachOpens(ACTIVITIES);
    }
}
