/*
 * Checks that the share sheet opened from a report page sends its 健康圈 channel to
 * HealthMomentsShareActivity and carries the report along. The test attaches a bare BaseFragment
 * subclass to a bare BaseActivity subclass and fills the fragment's share fields. It then calls
 * shareLinClick, finds the channel by its label in the latest dialog and clicks it. Finally it
 * reads the user id, share type and LocalShareInfo back out of the next started Intent.
 */
package com.welrevel.znzi.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.moments.data.LocalShareInfo;
import com.welrevel.znzi.business.moments.data.ShareType;
import com.welrevel.znzi.business.moments.page.HealthMomentsShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A report page's share sheet sends its 健康圈 channel to the health-moments post screen. */
@RunWith(RobolectricTestRunner.class)
public class MomentsShareJobTest {

    /** The app's fragments attach to its BaseActivity. */
    public static class Host extends BaseActivity {
    }

    /** A report page: BaseFragment holds the share fields the week report sets. */
    public static class ReportPage extends BaseFragment {
    }

    /**
     * Depth-first search for the first TextView whose text equals the label exactly; it returns
     * null when no view matches, so a missing label ends the test with a NullPointerException at
     * the click.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    @Test
    public void momentsChannelOpensThePostScreenWithTheReport() {
        // The flag is stored in the application's ACache before the activity and fragment exist,
        // so it is already set when the share runs.
        ACache.get(RuntimeEnvironment.getApplication()).put("isAllowShareHealthMoments", "1");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ReportPage page = new ReportPage();
        // commitNow attaches the fragment synchronously, so the fields set below belong to a page
        // that is already attached to the host.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.shareHeadTitle = "周报告";
        page.shareUserId = "10001";
        page.shareDate = "20261207";
        page.shareTitle = "我的睡眠周报";
        page.shareURLWhole = "http://health.example:18778/report/week?id=r1";
        page.shareHealthMomentsType = ShareType.M_7_REPORT;
        page.shareLinClick();
        // The latest dialog is the one that shareLinClick has just shown.
        Dialog sheet = ShadowDialog.getLatestDialog();
        find(sheet.getWindow().getDecorView(), "健康圈").performClick();
        // Runs the work posted by the click so the start of the post screen is recorded before it
        // is read.
        ShadowLooper.idleMainLooper();

        Intent post = shadowOf(host).getNextStartedActivity();
        assertEquals(HealthMomentsShareActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("10001", post.getStringExtra(Content.userId));
        assertEquals(ShareType.M_7_REPORT, post.getSerializableExtra(Content.type));
        LocalShareInfo info = post.getParcelableExtra("share_info");
        // The four LocalShareInfo values are joined with "|" so that a failure shows all of them
        // in one message.
        assertEquals("周报告|20261207|我的睡眠周报|http://health.example:18778/report/week?id=r1",
                info.getShareHeadTitle() + "|" + info.getDate() + "|" + info.getShareTitle() + "|" + info.getShareLink());
    }
}
