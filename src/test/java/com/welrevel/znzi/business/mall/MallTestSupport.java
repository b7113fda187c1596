package com.welrevel.znzi.business.mall;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.base.Content;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the mall, pay and "mine" tests: a logged-in user, waiting for replies, list taps. */
public final class MallTestSupport {

    private MallTestSupport() {
    }

    /**
     * Caches a logged-in user as LoginActivity does. Also lets ButterKnife take clicks again: its
     * click guard is re-armed by a main-looper task, which a test that ended early never ran.
     */
    public static void loggedIn(String userId, String deviceId) throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        cache.put(Content.userId, userId);
        cache.put(Content.deviceId, deviceId);
    }

    /**
     * Runs the main looper (network replies come back on it), moving its clock along with real
     * time so delayed tasks (refresh animations) run too, until the condition holds; fails after 5 s.
     */
    public static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (condition.getAsBoolean()) return;
            Thread.sleep(25);
        }
        assertTrue("timed out waiting for: " + what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")",
                condition.getAsBoolean());
    }

    /** Waits for the next screen the activity starts. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitUntil("a started activity", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the screen an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Lays a list out at phone width so its rows get bound. */
    public static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** Waits for a dialog fragment (or other fragment) of the type to be shown with its view. */
    public static <T extends Fragment> T shownFragment(FragmentActivity activity, Class<T> type) throws InterruptedException {
        Object[] found = new Object[1];
        waitUntil(type.getSimpleName() + " shown", () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Taps row {@code position} of a list once it is laid out. */
    public static void clickRow(RecyclerView list, int position) throws InterruptedException {
        waitUntil("row " + position, () -> {
            layOut(list);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
