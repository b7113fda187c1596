/*
 * Receives the width and height a loader scaled an ImageView to.
 */
package com.welrevel.znzi.view.ninegrid;

import android.widget.ImageView;

/**
 * 按图片比例缩放后回传尺寸的回调
 */
public interface ProportionalZoomCallback {

    void sizeChange(ImageView imageView, int width, int height);

}
