/*
 * Keeps one shared holder for the open camera and the MaskSurfaceView it draws behind. openCamera
 * first frees any camera still held, then opens the default back camera and picks a preview size.
 * It then turns the preview upright and starts it on the given surface; on any failure it logs and
 * frees the camera again. releaseCamera stops and frees the camera and clears the field, so
 * calling it twice, or with nothing open, does nothing.
 */
package com.welrevel.znzi.utils.camrea;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import com.welrevel.znzi.view.MaskSurfaceView;

import java.util.List;

/**
 * The back camera behind a MaskSurfaceView: opens it on the view's surface with the preview size
 * closest to the surface, and releases it.
 */
@SuppressWarnings("deprecation")
public class CameraHelper {

    private static final CameraHelper INSTANCE = new CameraHelper();
    private Camera camera;
    private MaskSurfaceView maskSurfaceView;

    private CameraHelper() {
    }

    public static CameraHelper getInstance() {
        return INSTANCE;
    }

    public void setMaskSurfaceView(MaskSurfaceView view) {
        this.maskSurfaceView = view;
    }

    public MaskSurfaceView getMaskSurfaceView() {
        return maskSurfaceView;
    }

    public void openCamera(SurfaceHolder holder, int format, int width, int height, int screenWidth, int screenHeight) {
        // Camera.open throws while this process still holds a camera, so the old one must be freed
        // first.
        releaseCamera();
        try {
            camera = Camera.open();
            if (camera == null) return;
            Camera.Parameters parameters = camera.getParameters();
            // The longer side goes in as width, since preview sizes are listed landscape; a null
            // result keeps the camera's default size.
            Camera.Size best = closest(parameters.getSupportedPreviewSizes(), Math.max(width, height), Math.min(width, height));
            if (best != null) parameters.setPreviewSize(best.width, best.height);
            camera.setParameters(parameters);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Log.e("CameraHelper", "openCamera", e);
            // Frees a camera left half set up, so a later open can succeed.
            releaseCamera();
        }
    }

    /**
     * Matches by pixel area only, ignoring aspect ratio: for 1920x1080, a size of 1920x1080 gives
     * diff 0 and 1280x720 gives 1,152,000. Because of the strict comparison, the first of equal
     * sizes wins. An empty or null list gives null, and the long math keeps large areas from
     * overflowing int.
     */
    private static Camera.Size closest(List<Camera.Size> sizes, int w, int h) {
        if (sizes == null) return null;
        Camera.Size best = null;
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size s : sizes) {
            long diff = Math.abs((long) s.width * s.height - (long) w * h);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = s;
            }
        }
        return best;
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
