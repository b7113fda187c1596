package com.welrevel.znzi.business.phy;

import static org.junit.Assert.assertFalse;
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
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

/** Shared steps of the phy job tests: a logged-in user, waiting for replies, opening started screens. */
final class PhyTestSupport {

    private PhyTestSupport() {
    }

    /** Caches a logged-in user as LoginActivity does; lets ButterKnife take clicks again. */
    static void loggedIn(String userId) throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, userId);
    }

    /** Runs the main looper along with real time until the condition holds; fails after 5 s. */
    static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (condition.getAsBoolean()) return;
            Thread.sleep(25);
        }
        assertTrue("timed out waiting for: " + what, condition.getAsBoolean());
    }

    /** Waits for a request to the path and gives its parameters. */
    static Map<String, String> sent(BackendStandIn backend, String path) throws InterruptedException {
        waitUntil("request " + path, () -> !backend.requests(path).isEmpty());
        List<BackendStandIn.Recorded> calls = backend.requests(path);
        return calls.get(calls.size() - 1).params();
    }

    /** Waits for a request to the path and gives its body text. */
    static String body(BackendStandIn backend, String path) throws InterruptedException {
        waitUntil("request " + path, () -> !backend.requests(path).isEmpty());
        List<BackendStandIn.Recorded> calls = backend.requests(path);
        return calls.get(calls.size() - 1).bodyText();
    }

    /** Waits for a toast with the text. */
    static void toast(String text) throws InterruptedException {
        waitUntil("toast " + text, () -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** Waits for the next screen the activity starts. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitUntil("a started activity", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the screen an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Opens the screen of the expected kind the activity starts next (screens it started before,
     * already handled for their result, are passed over).
     */
    static <T extends Activity> T openNext(Activity from, Class<T> expected) throws Exception {
        Intent[] next = new Intent[1];
        waitUntil(expected.getSimpleName() + " started", () -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && expected.getName().equals(i.getComponent().getClassName())) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        return open(next[0]);
    }

    /** Clicks the view with the id once the screen shows it. */
    static void click(Activity activity, int id) throws InterruptedException {
        waitUntil("view " + id, () -> activity.findViewById(id) != null);
        View v = activity.findViewById(id);
        assertFalse("view " + id + " enabled", !v.isEnabled());
        v.performClick();
    }

    /** Lays a list out at phone width so its rows get bound. */
    static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** Waits for a list to hold rows and lays it out. */
    static void rows(RecyclerView list, int count) throws InterruptedException {
        waitUntil(count + " rows", () -> {
            layOut(list);
            return list.getAdapter() != null && list.getAdapter().getItemCount() >= count
                    && list.findViewHolderForAdapterPosition(count - 1) != null;
        });
    }

    /** Waits for a fragment of the type to be shown with its view. */
    static <T extends Fragment> T shownFragment(FragmentActivity activity, Class<T> type) throws InterruptedException {
        Object[] found = new Object[1];
        waitUntil(type.getSimpleName() + " shown", () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }
}
