/*
 * Checks the device-id dialog on a `PhotoActivity` host. It sets the fixed head "ZZ2019" and shows
 * the dialog. A two-character tail on OK must leave the callback unset and the dialog open. A
 * three-character tail must deliver head plus tail to `SureClick` and close the dialog.
 */
package com.welrevel.znzi.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.PhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Typing a device id (W8): the dialog shows a fixed head, refuses a typed tail shorter than three
 * characters, and hands head + tail to the caller on OK.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdInputTest {

    @Test
    public void shortTailIsRefusedAndFullIdIsHeadPlusTail() {
        Activity host = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        DeviceInputAlertDialog dialog = new DeviceInputAlertDialog(host);
        // A one-element array lets the anonymous listener store a value in an effectively final
        // local; it stays null as long as `SureClick` is not called.
        final String[] sure = {null};
        dialog.setMakeSureClickListener(new DeviceInputAlertDialog.MakeSureClickListener() {
            @Override
            public void CancelClick() {
            }

            @Override
            public void SureClick(String deviceId) {
                sure[0] = deviceId;
            }
        });
        dialog.setDeviceidHead("ZZ2019");
        dialog.show();
        TextView tail = dialog.findViewById(R.id.deviceid_end);

        tail.setText("12");
        dialog.findViewById(R.id.ok).performClick();
        // Idling runs anything the click posted before the assertions look at the state.
        ShadowLooper.idleMainLooper();
        assertNull(sure[0]);
        assertTrue(dialog.isShowing());

        tail.setText("345");
        dialog.findViewById(R.id.ok).performClick();
        ShadowLooper.idleMainLooper();
        // The delivered id is head followed by tail: "ZZ2019" + "345".
        assertEquals("ZZ2019345", sure[0]);
        assertFalse(dialog.isShowing());
    }
}
