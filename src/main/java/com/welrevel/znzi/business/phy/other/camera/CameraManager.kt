/*
 * Declares the camera operations callers use: still capture returned as a Bitmap through a
 * callback, a video recording lifecycle, flash control and release.
 */
package com.welrevel.znzi.business.phy.other.camera

import android.graphics.Bitmap

interface CameraManager {

    fun takePicture(onGetBitmap: (Bitmap) -> Unit)
    fun prepareRecordVideo(filePath: String)
    fun startRecord()
    fun pauseRecord()
    fun resumeRecord()
    fun stopRecord()
    fun resetRecord()
    fun release()
    fun closeFlash(close: Boolean)

    class NoCameraException : Exception("error,no camera you want")
}
