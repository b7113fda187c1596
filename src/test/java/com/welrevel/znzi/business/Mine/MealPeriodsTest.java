/*
 * Opens BluetoothGlucoseActivity as logged-in user 10001/d1 against a BackendStandIn server
 * started from the mealperiods resources, with stubs/server/data listed after them. The test waits
 * for the meal-period list to reach four rows and checks the label in the second row.
 */
package com.welrevel.znzi.business.Mine;

import static com.welrevel.znzi.business.mall.MallTestSupport.layOut;
import static com.welrevel.znzi.business.mall.MallTestSupport.loggedIn;
import static com.welrevel.znzi.business.mall.MallTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.phy.view.BluetoothGlucoseActivity;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendStandIn;

/** The glucose meter page lists the meal periods the server gives (InputTimeAdapter rows). */
@RunWith(RobolectricTestRunner.class)
public class MealPeriodsTest {

    @Test
    public void glucoseMeterPageShowsMealPeriods() throws Exception {
        // Started inside the test rather than in @Before, and stopped in finally, so the server is
        // released even when an assertion or the wait fails.
        BackendStandIn server = BackendStandIn.start(Paths.get("src/test/resources/server/mealperiods"), Paths.get("stubs/server/data"));
        try {
            loggedIn("10001", "d1");
            BluetoothGlucoseActivity meter = Robolectric.buildActivity(BluetoothGlucoseActivity.class).setup().get();
            RecyclerView periods = meter.findViewById(R.id.recyclerView);
            waitUntil("meal periods listed", () -> periods.getAdapter().getItemCount() == 4);
            // Laying out the list creates the view holders; findViewHolderForAdapterPosition would
            // return null for a position with no bound view.
            layOut(periods);
            TextView second = periods.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_time_status);
            assertEquals("早餐后", second.getText().toString());
        } finally {
            server.stop();
        }
    }
}
