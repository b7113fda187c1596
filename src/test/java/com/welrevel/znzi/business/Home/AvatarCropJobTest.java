/*
 * Runs the avatar flow from the user info page: clicking the avatar row starts an activity for a
 * result, a copied PNG is returned as the pick, and the crop request that follows is run in a real
 * UCropActivity. The crop result goes back to the page, which must then upload it once to
 * uploadHeadImg. A custom Matrix shadow, registered through @Config, keeps uCrop's self-assignment
 * from emptying the image matrix.
 */
package com.welrevel.znzi.business.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;

import com.google.gson.Gson;
import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Home.View.UserInfoActivity;
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLegacyMatrix;
import org.robolectric.shadows.ShadowLooper;

import server.BackendStandIn;

/** A picked avatar opens uCrop's crop screen, whose cropped file comes back and is uploaded. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AvatarCropJobTest.ShadowSelfSetMatrix.class)
public class AvatarCropJobTest {

    /** Legacy graphics' Matrix shadow empties a matrix set to itself; uCrop does m.set(m) on every move, a real Matrix keeps it. */
    @Implements(value = Matrix.class, isInAndroidSdk = false)
    public static class ShadowSelfSetMatrix extends ShadowLegacyMatrix {
        /**
         * The Matrix being shadowed, compared by identity with the source below.
         */
        @RealObject private Matrix real;

        @Implementation @Override
        protected void set(Matrix src) {
            // A self-assignment is skipped, leaving the matrix's values as they were.
            if (src != real) super.set(src);
        }
    }

    private BackendStandIn server;

    @After
    public void stop() {
        // The backend is started inside the test, so the field stays null if the test fails before
        // that line.
        if (server != null) server.stop();
    }

    /**
     * Polls up to 200 rounds of 25 ms looper time plus 25 ms of sleep, about five seconds; it
     * returns silently on timeout and does no final idle.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
    }

    @Test
    public void pickedAvatarIsCroppedAndUploaded() throws Exception {
        server = BackendStandIn.start(Paths.get("src/test/resources/server/jobs/avatar"), Paths.get("stubs/server/data"));
        Application app = RuntimeEnvironment.getApplication();
        ACache.get(app).put(Content.userId, "10001");
        // Camera and storage permissions are granted up front so the permission checks behind the
        // avatar click pass.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // A minimal user record is parsed from JSON and passed as the info extra the page is built
        // with.
        PersonInfoBean.DataBean info = new Gson().fromJson("{\"userName\":\"张三\",\"sex\":\"1\",\"birthDay\":\"946684800000\"}", PersonInfoBean.DataBean.class);
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(app, UserInfoActivity.class).putExtra("info", info)).setup().get();
        page.findViewById(R.id.rlTouXiang).performClick();
        ShadowLooper.idleMainLooper();
        File picked = new File(app.getCacheDir(), "picked.png");
        Files.copy(Paths.get("stubs/server/data/znZIService/img/menu/know_on.png"), picked.toPath());
        // The pick request is answered with RESULT_OK and a file URI pointing at the copied image.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));

        ShadowActivity.IntentForResult crop = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        UCropView view = cropScreen.findViewById(com.yalantis.ucrop.R.id.ucrop);
        // The crop view loads the picture asynchronously, so cropping before the drawable is set
        // would have nothing to crop.
        waitUntil(() -> view.getCropImageView().getDrawable() != null); // the picture loads
        shadowOf(cropScreen).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
        waitUntil(cropScreen::isFinishing);
        // The failure message is uCrop's error from the result intent, so a failed crop reports
        // its cause.
        assertEquals(String.valueOf(UCrop.getError(shadowOf(cropScreen).getResultIntent())), Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        // The result is delivered against crop.intent, the request the page started for the crop.
        shadowOf(page).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());

        waitUntil(() -> !server.requests("/user/uploadHeadImg").isEmpty());
        assertEquals(1, server.requests("/user/uploadHeadImg").size());
        // The uploaded body must contain avatar.jpg.
        assertTrue(server.requests("/user/uploadHeadImg").get(0).bodyText().contains("avatar.jpg"));
    }
}
