package com.welrevel.znzi.business.remark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.remark.view.LivingNoteActivity;

import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.BackendStandIn;

/** Jobs of business/remark: sleep notes. */
@RunWith(RobolectricTestRunner.class)
public class RemarkJobsTest {

    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        server = BackendStandIn.start(Paths.get("src/test/resources/server/social"), Paths.get("stubs/server/data"));
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "u1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Job 1: tonight's note loads the saved state and remark; a new state and remark are saved. */
    @Test
    public void livingNoteLoadsAndSaves() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivingNoteActivity.class)
                .putExtra("timePoint", "20261213");
        LivingNoteActivity screen = Robolectric.buildActivity(LivingNoteActivity.class, intent).setup().get();
        RecyclerView states = screen.findViewById(R.id.rvStateList);
        EditText remark = screen.findViewById(R.id.etInputRemark);
        waitUntil(() -> states.getAdapter().getItemCount() == 2);
        assertEquals("睡前喝了牛奶", remark.getText().toString());
        states.scrollToPosition(1);
        states.measure(View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        states.layout(0, 0, 5000, 300);
        states.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llStatusSel).performClick();
        remark.setText("有点累");
        screen.findViewById(R.id.btnOk).performClick();
        waitUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        Map<String, String> sent = server.requests("/report/saveUserMonitor").get(0).params();
        assertEquals("img2", sent.get(Content.monitorImgList));
        assertEquals("有点累", sent.get(Content.monitorMessage));
        assertEquals("20261213", sent.get(Content.timePoint));
    }
}
