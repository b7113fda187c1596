package com.welrevel.znzi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the program under Robolectric like a launcher would: starts the backend stand-in with the
 * data folder -Dserver.data (the README uses stubs/server/data), boots the real GlobalApp, resolves
 * the MAIN/LAUNCHER activity from the manifest, starts it, prints its view tree and writes a PNG of
 * each screen it reaches (where NATIVE graphics loads). The app's clock runs a few seconds after each
 * start and each click, so work the app posts with a delay happens as on a device. Binding one of the
 * app's own services connects the real service, as Android does.
 * -Dapp.click=id1,id2,... clicks those views in turn, each on the screen (or its showing dialog) the
 * last click opened; -Dapp.input=id:text,... fills those fields first, where they are found.
 * Not matched by surefire's default includes, so `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppMain {

    public static void main(String[] args) {
        // NATIVE graphics (real text rendering) needs nativeruntime's .so: linux x86_64 only in dist-compat 1.0.19
        String arch = System.getProperty("os.arch");
        if (System.getProperty("robolectric.graphicsMode") == null && ("amd64".equals(arch) || "x86_64".equals(arch))) {
            System.setProperty("robolectric.graphicsMode", "NATIVE");
        }
        Result r = JUnitCore.runClasses(AppMain.class);
        r.getFailures().forEach(f -> { System.err.println(f.getTestHeader()); f.getException().printStackTrace(); });
        System.out.println(r.wasSuccessful() ? "app ran OK" : "app FAILED");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        server.BackendStandIn backend = server.BackendStandIn.start(
                java.nio.file.Paths.get(System.getProperty("server.data", "stubs/server/data")));
        try {
            walk();
        } finally {
            backend.stop();
        }
    }

    private void walk() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        connectOwnServices(ctx);
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        if (launch == null) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        Activity a = start(launch);
        String clicks = System.getProperty("app.click", "");
        for (String click : clicks.split(",")) {
            if (click.trim().isEmpty()) continue;
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next == null) {
                int id = a.getResources().getIdentifier(click.trim(), "id", ctx.getPackageName());
                fill(a);
                View v = find(a, id);
                System.out.println("click @id/" + click + " -> " + v);
                if (v == null) break;
                v.performClick();
                runClock();
                next = shadowOf(a).getNextStartedActivity();
            }
            if (next != null) a = start(next);
        }
        // a screen that moves on by itself (a splash) : follow what it started
        Thread.sleep(100);
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(a).getNextStartedActivity();
        if (next != null) start(next);
    }

    /** Lets the app's clock run 3 s, in steps, while the backend's replies come in. */
    private static void runClock() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** What Android does when the app binds one of its own services: creates it and hands over its binder. */
    private static void connectOwnServices(Context ctx) throws Exception {
        ServiceInfo[] services = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_SERVICES).services;
        for (ServiceInfo s : services == null ? new ServiceInfo[0] : services) {
            if (!s.name.startsWith(ctx.getPackageName() + ".")) continue;
            Class<? extends Service> cls = Class.forName(s.name).asSubclass(Service.class);
            Intent intent = new Intent(ctx, cls);
            IBinder binder = Robolectric.buildService(cls, intent).create().get().onBind(intent);
            if (binder != null) {
                shadowOf((Application) ctx).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
            }
        }
    }

    /** A view of the activity, or of the dialog it shows. */
    private static View find(Activity a, int id) {
        View v = a.findViewById(id);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (v == null && d != null && d.isShowing()) v = d.findViewById(id);
        return v;
    }

    private static void fill(Activity a) {
        for (String pair : System.getProperty("app.input", "").split(",")) {
            int colon = pair.indexOf(':');
            if (colon < 0) continue;
            int id = a.getResources().getIdentifier(pair.substring(0, colon).trim(), "id", a.getPackageName());
            View v = find(a, id);
            if (v instanceof TextView) ((TextView) v).setText(pair.substring(colon + 1));
        }
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        runClock();
        System.out.println("=== started " + cls.getName() + " (title: " + a.getTitle() + ")");
        dump(a.getWindow().getDecorView(), "");
        screenshot(a.getWindow().getDecorView(), cls.getSimpleName());
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            System.out.println("=== dialog over " + cls.getSimpleName());
            dump(d.getWindow().getDecorView(), "");
            screenshot(d.getWindow().getDecorView(), cls.getSimpleName() + "-dialog");
        }
        return a;
    }

    private static void dump(View v, String indent) {
        String id = "";
        if (v.getId() != View.NO_ID) {
            try { id = " @id/" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception ignored) { }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + " [" + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    private static void screenshot(View decor, String name) throws Exception {
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) return;
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.WHITE);
        decor.draw(new Canvas(bmp));
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File f = new File(dir, "app-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + f.getAbsolutePath());
    }
}
