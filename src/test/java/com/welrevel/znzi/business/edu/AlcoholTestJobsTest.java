/*
 * Drives the breathalyser screens under Robolectric, which supplies the Bluetooth device, socket,
 * camera and speech engine. The scan screen returns a chosen device to the preparation screen, and
 * that screen caches the device's address. The preparation screen's Bluetooth helper then connects
 * over SPP, writes posted SendEvent commands to the socket and posts bytes it reads back as
 * AlcoholEvent and BleStatusEvent. The face check speaks its prompt and lets the alcohol test go
 * ahead only after a server face comparison. Work that runs off the main thread is awaited by
 * polling in short sleeps and idling the main looper, up to 200 × 25 ms, about five seconds.
 * Several tests reach private fields by reflection, so renaming those fields breaks them.
 */
package com.welrevel.znzi.business.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.speech.tts.TextToSpeech;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.utils.ActivityCollectorUtils;
import com.welrevel.znzi.business.AlcoholTest.activity.AlcoholFaceIdentifyActivity;
import com.welrevel.znzi.business.AlcoholTest.activity.AlcoholTestPrepatation;
import com.welrevel.znzi.business.AlcoholTest.bluetooth.AlcoholEvent;
import com.welrevel.znzi.business.AlcoholTest.bluetooth.BleStatusEvent;
import com.welrevel.znzi.business.AlcoholTest.bluetooth.DeviceScanActivity;
import com.welrevel.znzi.business.AlcoholTest.bluetooth.SendEvent;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

/**
 * Alcohol test jobs (AT1-AT3, BS1): bind the breathalyser found by a Bluetooth scan, connect to it
 * over SPP and relay bytes both ways, and the spoken prompt. Robolectric's Bluetooth shadows are the
 * device.
 */
@RunWith(RobolectricTestRunner.class)
public class AlcoholTestJobsTest {

    /**
     * The one address used both for the scanned device and for the cached binding; tests compare
     * what is shown and what is stored against it.
     */
    private static final String MAC = "00:11:22:33:44:55";

    @After
    public void tearDown() {
        // ActivityCollectorUtils keeps a static stack that outlives each test, so without this the
        // next test would start with this test's screens still listed.
        ActivityCollectorUtils.getActivityStack().clear(); // these screens are not destroyed
    }

    /** AT3: the scan lists a found device; confirming it binds it on the preparation screen. */
    @Test
    public void scannedDeviceIsBoundAndShown() {
        // setup() runs create, start and resume, so the views can be found and clicked right away.
        AlcoholTestPrepatation prep = Robolectric.buildActivity(AlcoholTestPrepatation.class).setup().get();
        prep.findViewById(R.id.btnBindDevice).performClick();
        // The scan is started for a result; this same intent is passed back to receiveResult later
        // so the result matches the request.
        Intent scanIntent = shadowOf(prep).getNextStartedActivityForResult().intent;
        assertEquals(DeviceScanActivity.class.getName(), scanIntent.getComponent().getClassName());

        DeviceScanActivity scan = Robolectric.buildActivity(DeviceScanActivity.class, scanIntent).setup().get();
        // Advances the main looper by one second, so work the scan screen posted with a delay
        // during setup has run before the device broadcast arrives.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(MAC);
        shadowOf(device).setName("酒精检测仪");
        // The scan screen learns of devices only through ACTION_FOUND, so the device is delivered
        // the way the platform would deliver it.
        scan.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        ShadowLooper.idleMainLooper();
        ListView list = scan.findViewById(R.id.device_list);
        // One broadcast must yield exactly one row, which also shows that the list held nothing
        // before.
        assertEquals(1, list.getAdapter().getCount());
        // performItemClick needs a row view, so the adapter builds one for position 0; the tap
        // opens a confirmation dialog.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming must finish the scan with RESULT_OK and a result intent carrying the device.
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());

        // Robolectric does not hand results from one activity to another on its own, so the scan's
        // result is fed into the preparation screen by hand.
        shadowOf(prep).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        assertEquals(MAC, ((TextView) prep.findViewById(R.id.tvDeviceInfo)).getText().toString());
        // This cached value is the binding itself; the other tests put it in the cache directly
        // instead of scanning.
        assertEquals(MAC, ACache.get(RuntimeEnvironment.getApplication()).getAsString(Content.AlcoholAddress));
    }

    /**
     * Collects the message of the latest AlcoholEvent; the field is volatile because the test
     * thread polls it while the helper's reader thread may post the event.
     */
    public static class Replies {
        volatile String last;

        @Subscribe
        public void on(AlcoholEvent e) {
            last = e.getMessage();
        }
    }

    /**
     * getDeclaredField looks only at the object's own class, not its superclasses, so an inherited
     * field needs getSuperclass first (as with mCamera below); a renamed field fails with
     * NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** AT2: start connects the bound tester over SPP, opens the face check, and relays commands and replies. */
    @Test
    public void startConnectsTheTesterAndRelaysCommandsAndReplies() throws Exception {
        // With an address in the cache, the preparation screen connects to that tester without a
        // scan.
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.AlcoholAddress, MAC);
        AlcoholTestPrepatation prep = Robolectric.buildActivity(AlcoholTestPrepatation.class).setup().get();
        // Connecting happens off the main thread, so the loop sleeps and idles the looper until
        // the face check's intent appears or about five seconds pass.
        prep.findViewById(R.id.btnStartTest).performClick();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            next = shadowOf(prep).getNextStartedActivity();
        }
        assertNotNull("the face check did not open after connecting", next);
        assertEquals(AlcoholFaceIdentifyActivity.class.getName(), next.getComponent().getClassName());

        // the helper starts its reply reader only after it reported the connection; a reply the reader sees before
        // the helper has marked it running (bThread) stops it for good
        for (int i = 0; i < 200 && !(Boolean) field(field(prep, "bluetoothHelper"), "bThread"); i++) Thread.sleep(25);
        // The socket the helper opened; its shadow gives the bytes the helper wrote and a feeder
        // for bytes the helper will read.
        BluetoothSocket socket = (BluetoothSocket) field(field(prep, "bluetoothHelper"), "bluetoothSocket");
        SendEvent start = new SendEvent();
        // Twelve hex characters become six bytes, two characters per byte: "AD" becomes sent[0] =
        // 0xAD and characters 4–5, "07", become sent[2] = 0x07.
        start.setMessage("ADBC07010000");
        EventBus.getDefault().post(start);
        byte[] sent = new byte[6];
        // Reading six bytes from the sink confirms the whole command was converted and written.
        assertEquals(6, shadowOf(socket).getOutputStreamSink().read(sent));
        assertEquals((byte) 0xAD, sent[0]);
        assertEquals((byte) 0x07, sent[2]);

        Replies replies = new Replies();
        EventBus.getDefault().register(replies);
        try {
            // Five raw bytes arrive on the socket; the reader must post them as the upper-case hex
            // text "ADBC090800", the reverse of the command encoding.
            shadowOf(socket).getInputStreamFeeder().write(new byte[]{(byte) 0xAD, (byte) 0xBC, 0x09, 0x08, 0x00});
            shadowOf(socket).getInputStreamFeeder().flush();
            // Same bounded wait, here for the reader thread to post the reply.
            for (int i = 0; i < 200 && replies.last == null; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("ADBC090800", replies.last);
        } finally {
            EventBus.getDefault().unregister(replies);
        }
    }

    /**
     * Collects the latest BleStatusEvent status; volatile for the same cross-thread polling as
     * Replies.
     */
    public static class Statuses {
        volatile String last;

        @Subscribe
        public void on(BleStatusEvent e) {
            last = e.getStatus();
        }
    }

    /** AT2: a tester whose link drops is reported lost, and its reply reader ends when the screen closes. */
    @Test
    public void droppedTesterIsReportedAndReaderEndsOnClose() throws Exception {
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.AlcoholAddress, MAC);
        // The controller is kept so the screen can be driven through pause, stop and destroy at
        // the end.
        ActivityController<AlcoholTestPrepatation> controller = Robolectric.buildActivity(AlcoholTestPrepatation.class).setup();
        AlcoholTestPrepatation prep = controller.get();
        prep.findViewById(R.id.btnStartTest).performClick();
        Object helper = field(prep, "bluetoothHelper");
        // Same wait as in the relay test: the swap below must come only after the reader is marked
        // running.
        for (int i = 0; i < 200 && !(Boolean) field(helper, "bThread"); i++) Thread.sleep(25);
        Statuses statuses = new Statuses();
        EventBus.getDefault().register(statuses);
        try {
            // the link drops: every call on the stream fails from now on
            Field stream = helper.getClass().getDeclaredField("ipStream");
            stream.setAccessible(true);
            // Replacing ipStream with a stream whose read and available both fail models a dropped
            // link without closing the shadow socket; the test relies on the reader using this
            // field on its next pass.
            stream.set(helper, new InputStream() {
                @Override
                public int read() throws IOException {
                    throw new IOException("socket closed");
                }

                @Override
                public int available() throws IOException {
                    throw new IOException("socket closed");
                }
            });
            for (int i = 0; i < 200 && statuses.last == null; i++) Thread.sleep(25);
            // The drop must surface as a BleStatusEvent whose status is "-1".
            assertEquals("-1", statuses.last);
        } finally {
            EventBus.getDefault().unregister(statuses);
        }
        // Destroying the screen must end the helper's reader thread; join waits at most five
        // seconds before the liveness check.
        controller.pause().stop().destroy();
        Thread reader = (Thread) field(helper, "readThread");
        reader.join(5000);
        assertFalse("the reply reader still runs after the screen closed", reader.isAlive());
    }

    /** BS1 (through AT1): the face check speaks its prompt through the TTS engine. */
    @Test
    public void faceCheckSpeaksItsPrompt() {
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.AlcoholAddress, MAC);
        // Releases the shared Baidu synthesizer before the screen is built; the test then expects
        // the prompt on Android's TextToSpeech, whose last instance the shadow records.
        com.baidu.tts.client.SpeechSynthesizer.getInstance().release();
        AlcoholFaceIdentifyActivity face = Robolectric.buildActivity(AlcoholFaceIdentifyActivity.class,
                new Intent().putExtra(Content.type, "1")).setup().get();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertNotNull(tts);
        String prompt = ((TextView) face.findViewById(R.id.tvAlcoholTip)).getText().toString();
        // The spoken text must equal the tip shown on screen, so changing one without the other
        // fails here.
        assertEquals(prompt, shadowOf(tts).getLastSpokenText());
    }

    /**
     * Records the latest SendEvent so the test can prove no command for the tester was posted.
     */
    public static class Commands {
        volatile String last;

        @Subscribe
        public void on(SendEvent e) {
            last = e.getMessage();
        }
    }

    /**
     * AT1 up to its gate: the front camera's face is captured on "start compare" and sent for comparison;
     * a face the server does not match starts no alcohol test and offers the comparison again.
     */
    @Test
    public void unmatchedFaceStartsNoAlcoholTest() throws Exception {
        // Responses are looked up in the first directory before the second; the face comparison
        // served from these files is expected not to match.
        BackendStandIn backend = BackendStandIn.start(Paths.get("src/test/resources/server/edu"), Paths.get("stubs/server/data"));
        Commands commands = new Commands();
        try {
            // The comparison request must carry this user id.
            ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "d7");
            ACache.get(RuntimeEnvironment.getApplication()).put(Content.AlcoholAddress, MAC);
            // With the camera permission already granted, the screen opens the camera instead of
            // asking for it.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            Camera.CameraInfo front = new Camera.CameraInfo();
            front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
            // Registers a front-facing camera so the face detection code finds one to open.
            ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, front);
            AlcoholFaceIdentifyActivity face = Robolectric.buildActivity(AlcoholFaceIdentifyActivity.class,
                    new Intent().putExtra(Content.type, "1")).setup().get();
            // Registered only after setup, so just commands posted by the compare flow are
            // counted.
            EventBus.getDefault().register(commands);
            // The preview surface comes up: the camera opens and face detection starts.
            SurfaceView preview = face.findViewById(R.id.sfView);
            // Robolectric never creates the preview surface itself; calling every registered
            // callback makes the screen open the camera and start detection.
            for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
                cb.surfaceCreated(preview.getHolder());
            }
            // On a device stopPreview also ends face detection; the camera shadow leaves that flag set.
            Field detecting = Camera.class.getDeclaredField("mFaceDetectionRunning");
            detecting.setAccessible(true);
            // Tapping compare must hide the button while the comparison runs.
            face.findViewById(R.id.tvCompare).performClick();
            assertEquals(View.INVISIBLE, face.findViewById(R.id.tvCompare).getVisibility());
            // The camera reports one clear face.
            Object util = field(face, "mFaceDetectUtil");
            // mCamera is declared on the util's superclass, so the field is looked up there.
            Field cameraField = util.getClass().getSuperclass().getDeclaredField("mCamera");
            cameraField.setAccessible(true);
            Camera camera = (Camera) cameraField.get(util);
            // Clears the flag as stopPreview would on a device, so detection can start again as it
            // would on real hardware.
            detecting.set(camera, false);
            // mFaceListener holds the listener the util registered; calling it directly delivers a
            // detected face.
            Field listenerField = Camera.class.getDeclaredField("mFaceListener");
            listenerField.setAccessible(true);
            Camera.Face one = new Camera.Face();
            one.score = 90;
            // Camera face coordinates run from -1000 to 1000, so this rect is a centred face 400
            // wide, a fifth of each side, with a score of 90.
            one.rect = new Rect(-200, -200, 200, 200);
            ((Camera.FaceDetectionListener) listenerField.get(camera)).onFaceDetection(new Camera.Face[]{one}, camera);

            // The compare button coming back visible marks the end of the comparison round trip.
            for (int i = 0; i < 200 && face.findViewById(R.id.tvCompare).getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            BackendStandIn.Recorded sent = backend.requests("/znZIService/baiduFace/faceCompare").get(0);
            // The uploaded request must name the cached user and include an image.
            assertEquals("d7", sent.params().get("userId"));
            assertNotNull(sent.params().get("image"));
            assertEquals("人脸比对不通过", String.valueOf(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.VISIBLE, face.findViewById(R.id.tvCompare).getVisibility());
            // Without a match no SendEvent may be posted.
            assertNull("no start command without a matching face", commands.last);
            // Exactly one comparison request shows that the single detected face led to a single
            // upload.
            assertEquals(1, backend.requests("/znZIService/baiduFace/faceCompare").size());
        } finally {
            // Registration happens partway through the try, so unregister only if the test got
            // that far.
            if (EventBus.getDefault().isRegistered(commands)) EventBus.getDefault().unregister(commands);
            backend.stop();
        }
    }
}
