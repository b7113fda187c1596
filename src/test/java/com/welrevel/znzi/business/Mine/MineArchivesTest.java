package com.welrevel.znzi.business.Mine;

import static com.welrevel.znzi.business.mall.MallTestSupport.clickRow;
import static com.welrevel.znzi.business.mall.MallTestSupport.loggedIn;
import static com.welrevel.znzi.business.mall.MallTestSupport.nextStarted;
import static com.welrevel.znzi.business.mall.MallTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Mine.view.AddHealthRecordActivity;
import com.welrevel.znzi.business.Mine.view.UserArchivesRecordActivity;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendStandIn;

/** Mine job 16: my archive records; a record opens in the record screen; "add" opens an empty one. */
@RunWith(RobolectricTestRunner.class)
public class MineArchivesTest {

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
    public void recordsAreListedAndOpenedAndAddOpensAnEmptyRecord() throws Exception {
        UserArchivesRecordActivity archives = Robolectric.buildActivity(UserArchivesRecordActivity.class).setup().get();
        RecyclerView list = archives.findViewById(R.id.rv_list);
        // the list shows an empty view (one row) until the records arrive
        waitUntil("records", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        clickRow(list, 0);
        Intent record = nextStarted(archives);
        assertEquals(AddHealthRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("r1", record.getBundleExtra(Content.bundle).getString("descId"));

        archives.findViewById(R.id.btn_action).performClick();
        Intent add = nextStarted(archives);
        assertEquals(AddHealthRecordActivity.class.getName(), add.getComponent().getClassName());
        assertNull("a new record carries no record id", add.getBundleExtra(Content.bundle));
    }
}
