/*
 * Exercises the archive-record screens, plus two screens nothing in the app opens, all as user
 * 10001/d1 against a BackendStandIn server. Its resource directories are listed from the most
 * specific, mall/archives, to the shared stub data. The record tests start from
 * UserArchivesRecordActivity, take the Intent it starts with nextStarted, and open that Intent as
 * AddHealthRecordActivity to walk the save checks in order: type, then photo, then upload. The
 * last test checks the blood-pressure list's request and latest reading, and listens on the
 * default EventBus through Posted for what BirthdaySelectedActivity posts on confirm.
 */
package com.welrevel.znzi.business.Mine;

import static com.welrevel.znzi.business.mall.MallTestSupport.clickRow;
import static com.welrevel.znzi.business.mall.MallTestSupport.loggedIn;
import static com.welrevel.znzi.business.mall.MallTestSupport.nextStarted;
import static com.welrevel.znzi.business.mall.MallTestSupport.open;
import static com.welrevel.znzi.business.mall.MallTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseMsg;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Mine.New.XueYaInfoActivity;
import com.welrevel.znzi.business.Mine.view.AddHealthRecordActivity;
import com.welrevel.znzi.business.Mine.view.BirthdaySelectedActivity;
import com.welrevel.znzi.business.Mine.view.UserArchivesRecordActivity;
import com.welrevel.znzi.business.phy.view.InputBloodPressureActivity;

import java.io.ByteArrayInputStream;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import server.BackendStandIn;

/**
 * Mine job 16: my archive records; a record opens in the record screen; a new record is saved with
 * its type and photo. Mine job 17 (nothing in the app opens these): the blood-pressure list and the
 * birthday picker, from their own classes.
 */
@RunWith(RobolectricTestRunner.class)
public class MineArchivesTest {

    /**
     * Started fresh in setUp and stopped in tearDown, so recorded requests never carry over from
     * one test to the next.
     */
    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        server = BackendStandIn.start(Paths.get("src/test/resources/server/mall/archives"),
                Paths.get("src/test/resources/server/mall"), Paths.get("stubs/server/data"));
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
        // An existing record passes its id as descId inside the Content.bundle extra.
        assertEquals("r1", record.getBundleExtra(Content.bundle).getString("descId"));

        archives.findViewById(R.id.btn_action).performClick();
        Intent add = nextStarted(archives);
        assertEquals(AddHealthRecordActivity.class.getName(), add.getComponent().getClassName());
        // The add button starts the same screen without that bundle, which is what separates it
        // from the row click above.
        assertNull("a new record carries no record id", add.getBundleExtra(Content.bundle));
    }

    @Test
    public void newRecordNeedsATypeAndAPhotoThenUploadsThemAndTheListReloads() throws Exception {
        UserArchivesRecordActivity archives = Robolectric.buildActivity(UserArchivesRecordActivity.class).setup().get();
        RecyclerView records = archives.findViewById(R.id.rv_list);
        waitUntil("records", () -> ((BaseQuickAdapter<?, ?>) records.getAdapter()).getData().size() == 1);
        archives.findViewById(R.id.btn_action).performClick();
        AddHealthRecordActivity add = open(nextStarted(archives));
        RecyclerView types = add.findViewById(R.id.recyclerViewTypes);
        waitUntil("record types", () -> types.getAdapter() != null && types.getAdapter().getItemCount() == 2);
        // The record types are fetched from getDictList with the parameter type=archives_type.
        assertEquals("archives_type", server.requests("/user/getDictList").get(0).params().get("type"));
        add.findViewById(R.id.btnSave).performClick();
        // With no type chosen, save only shows a toast. Type is checked before photo, so the photo
        // message appears only after a type row is clicked.
        assertEquals(add.getString(R.string.no_choose_report_type_hint), ShadowToast.getTextOfLatestToast());
        clickRow(types, 0);
        add.findViewById(R.id.btnSave).performClick();
        assertEquals(add.getString(R.string.no_add_pic_hint), ShadowToast.getTextOfLatestToast());

        // the add tile opens the picker; it hands back one photo from the gallery
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickRow(add.findViewById(R.id.recyclerView), 0);
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Registering a stream for the URI lets the screen read the photo through its content
        // resolver as if it came from the gallery.
        shadowOf(add.getContentResolver()).registerInputStream(photo,
                new ByteArrayInputStream(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9}));
        // The gallery result carries the photo URI as the Intent data.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        add.findViewById(R.id.btnSave).performClick();

        waitUntil("saved and closed", add::isFinishing);
        String sent = server.requests("/user/insertArchives").get(0).bodyText();
        // The upload is a multipart body holding the chosen type's name, an imgArray part and the
        // user id 10001.
        assertTrue(sent, sent.contains("体检报告") && sent.contains("name=\"imgArray") && sent.contains("10001"));
        // A second getArchivesList request shows the list screen reloaded after the save closed
        // the add screen.
        waitUntil("list reloaded", () -> server.requests("/user/getArchivesList").size() == 2);
    }

    /** What the pickers post. */
    public static class Posted {
        final List<BaseMsg> messages = new ArrayList<>();

        @Subscribe
        public void on(BaseMsg msg) {
            messages.add(msg);
        }
    }

    @Test
    public void bloodPressureListShowsTheLatestAndBirthdayPickerPostsTheDate() throws Exception {
        XueYaInfoActivity blood = Robolectric.buildActivity(XueYaInfoActivity.class).setup().get();
        RecyclerView list = blood.findViewById(R.id.rl);
        waitUntil("readings", () -> list.getAdapter().getItemCount() == 3); // a title row, then the readings
        assertEquals("135/85", ((TextView) blood.findViewById(R.id.tv_xueya_data)).getText().toString());
        // The readings are requested with genre 2.
        assertEquals("2", server.requests("/user/getBloodByUserId").get(0).params().get("genre"));
        blood.findViewById(R.id.btn_input_xy).performClick();
        assertEquals(InputBloodPressureActivity.class.getName(),
                shadowOf(blood).getNextStartedActivityForResult().intent.getComponent().getClassName());

        Posted posted = new Posted();
        // Registered only around the picker and unregistered in finally, so a failing assertion
        // leaves no subscriber on the shared default bus for later tests.
        EventBus.getDefault().register(posted);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BirthdaySelectedActivity.class)
                    .putExtra("birthDay", "1990-01-01");
            BirthdaySelectedActivity picker = Robolectric.buildActivity(BirthdaySelectedActivity.class, intent).setup().get();
            picker.findViewById(R.id.tv_confirm).performClick();
            assertTrue(picker.isFinishing());
            // Confirm posts exactly one message, with type Content.editBirthday and the birthDay
            // extra passed through unchanged as msg1.
            assertEquals(1, posted.messages.size());
            assertEquals(Content.editBirthday, posted.messages.get(0).getType());
            assertEquals("1990-01-01", posted.messages.get(0).getMsg1());
        } finally {
            EventBus.getDefault().unregister(posted);
        }
    }
}
