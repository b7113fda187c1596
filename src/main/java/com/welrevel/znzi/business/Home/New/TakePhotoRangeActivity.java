/*
 * Launches the system camera once and waits for its result. When a picture comes back, it writes
 * the picture to a JPEG in the app cache and opens BloodPressurePhotoActivity with that file's
 * path, plus the two values copied from this screen's own intent. This screen finishes however the
 * result turns out.
 */
package com.welrevel.znzi.business.Home.New;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.business.phy.view.BloodPressurePhotoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a photo of the blood pressure monitor's display with the camera app and hands the picture
 * to BloodPressurePhotoActivity for recognition ("data" = file, "isCapture" = the file may be
 * deleted). "key_not_save" and "type" are passed on unchanged.
 */
public class TakePhotoRangeActivity extends BaseActivity {
    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state means the activity was recreated while the camera was open. Launching
        // again would open a second camera, and the pending result still reaches onActivityResult.
        if (savedInstanceState == null) {
            try {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showShort(this, "未找到相机应用");
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        // With no output file set on the intent, the camera returns only a small thumbnail Bitmap
        // in the "data" extra. A cancel, a missing intent or missing extras leave bitmap null.
        Bitmap bitmap = (resultCode == RESULT_OK && data != null && data.getExtras() != null)
                ? (Bitmap) data.getExtras().get("data") : null;
        if (bitmap != null) {
            // The millisecond stamp gives each capture a distinct name of the form
            // bp_<millis>.jpg.
            File file = new File(getCacheDir(), "bp_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                Intent intent = new Intent(this, BloodPressurePhotoActivity.class);
                intent.putExtra("data", file.getAbsolutePath());
                intent.putExtra("isCapture", true);
                intent.putExtra("key_not_save", getIntent().getBooleanExtra("key_not_save", false));
                intent.putExtra("type", getIntent().getIntExtra("type", 0));
                startActivity(intent);
            } catch (IOException e) {
                ToastUtils.showShort(this, "照片保存失败");
            }
        }
        // Reached after success, cancel and save failure alike, so the screen always closes once
        // the camera has answered.
        finish();
    }
}
