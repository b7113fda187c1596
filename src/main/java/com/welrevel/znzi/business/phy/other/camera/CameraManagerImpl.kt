/*
 * Drives an android.hardware.Camera bound to a SurfaceView, together with one MediaRecorder that
 * shares the camera. Construction opens the camera and computes the preview size and orientation.
 * It then hooks the SurfaceView holder so preview starts once the surface exists, and configures
 * the recorder. Recording runs prepareRecordVideo, then startRecord, then stopRecord or
 * resetRecord, with pause and resume in between. The orientation derived from sensor and display
 * rotation sets both the picture rotation and the recorder's orientation hint.
 */
package com.welrevel.znzi.business.phy.other.camera

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView

/**
 * Instances come only from getCameraManagerInstance. The SurfaceView's context must be an
 * Activity, because setPreviewOrientation casts it to read the display rotation.
 */
class CameraManagerImpl private constructor(
    private val mDirection: Int = Camera.CameraInfo.CAMERA_FACING_BACK,
    private var mSurfaceView: SurfaceView
) : CameraManager {
    private var mPreviewOrientation = 0
    /**
     * Degrees the captured JPEG is rotated by, also used as the recorder's orientation hint. For
     * front cameras it is the sensor angle plus the display rotation, unlike the mirrored preview
     * value.
     */
    private var mCaptureOrientation = 0
    private var mMediaRecorder = MediaRecorder()
    private var mCamera: Camera? = null
    /**
     * Preview size chosen in setCameraParams; takePicture relies on it already being set, hence
     * the !! there.
     */
    private var mCurrentSize: Camera.Size? = null

    /**
     * Order matters: setRecordPamars reads mCaptureOrientation, which setCameraParams computes,
     * and both need the camera opened first.
     */
    init {
        // A null result from Camera.open becomes NoCameraException.
        mCamera = Camera.open(mDirection) ?: throw CameraManager.NoCameraException()
        setCameraParams()
        addViewHolderCallback()
        setRecordPamars()
    }

    @Suppress("deprecation")
    private fun setRecordPamars() {
        // Resetting returns the recorder to its idle state so it can be configured again,
        // including after an earlier recording.
        mMediaRecorder.reset()
        mMediaRecorder.run {
            setCamera(mCamera)
            setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
            setVideoSource(MediaRecorder.VideoSource.CAMERA)
            // The profile supplies the 480p output format, codecs and frame size. The bit rate and
            // frame rate set after it override the profile with 10 Mbps and 30 fps.
            setProfile(CamcorderProfile.get(mDirection, CamcorderProfile.QUALITY_480P))
            setOrientationHint(mCaptureOrientation)
            setVideoEncodingBitRate(10_000_000)
            setVideoFrameRate(30)
        }
    }

    companion object {
        private const val TAG = "CameraManager"
        fun getCameraManagerInstance(
            direction: Int = Camera.CameraInfo.CAMERA_FACING_BACK,
            surfaceView: SurfaceView
        ): CameraManager {
            return CameraManagerImpl(direction, surfaceView)
        }
    }


    override fun takePicture(onGetBitmap: (Bitmap) -> Unit) {
        mCamera?.run {
            val parameters = parameters
            // Pictures use the preview size when it is a supported picture size, otherwise the
            // widest supported picture size.
            val pictureSize = parameters.supportedPictureSizes.firstOrNull {
                it.width == mCurrentSize!!.width && it.height == mCurrentSize!!.height
            } ?: parameters.supportedPictureSizes.maxByOrNull { it.width } ?: mCurrentSize!!
            parameters.setPictureSize(pictureSize.width, pictureSize.height)
            this.parameters = parameters
            // Only the JPEG callback is passed; the shutter and raw callbacks are null.
            takePicture(null, null) { bytes, camera ->
                camera.startPreview()
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                val matrix = Matrix()
                // The JPEG is rotated about its centre by the sensor orientation combined with
                // the display rotation, for example by 90 for a back camera mounted at 90 in portrait.
                matrix.postRotate(
                    mCaptureOrientation.toFloat(),
                    bitmap.width / 2.0f,
                    bitmap.height / 2.0f
                )
                val bitmap1 =
                    Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                // The decoded original is recycled once the rotated copy exists; only the copy
                // reaches the caller.
                bitmap.recycle()
                onGetBitmap(bitmap1)
            }
        }
    }

    override fun prepareRecordVideo(filePath: String) {
        mCamera?.run {
            // The camera is unlocked so MediaRecorder can drive it. setRecordPamars then resets
            // and reapplies the settings, and the output file and preview surface are set before
            // prepare.
            unlock()
            setRecordPamars()
            mMediaRecorder.run {
                setOutputFile(filePath)
                setPreviewDisplay(mSurfaceView.holder.surface)
                prepare()
            }
        }
    }

    override fun startRecord() {
        mMediaRecorder.start()
    }

    override fun pauseRecord() {
        mMediaRecorder.pause()
    }

    override fun resumeRecord() {
        mMediaRecorder.resume()
    }

    override fun stopRecord() {
        // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, for
        // example when called right after start; that exception is swallowed here.
        runCatching { mMediaRecorder.stop() }
    }

    override fun resetRecord() {
        mMediaRecorder.reset()
    }

    override fun release() {
        // After this mCamera is null, so takePicture and prepareRecordVideo do nothing.
        mMediaRecorder.release()
        mCamera?.release()
        mCamera = null
    }

    private fun setCameraParams() {
        mCamera!!.run {
            val parameters = parameters
            //闪光灯设置
            if (parameters.supportedFlashModes?.contains(Camera.Parameters.FLASH_MODE_TORCH) == true) {
                parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
            }
            //聚焦模式设置
            if (parameters.supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO) == true) {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
            }
            parameters.sceneMode = Camera.Parameters.SCENE_MODE_AUTO

            // The size is chosen before setPreviewSize, and the parameters are written back only
            // at the end, after the orientation is applied.
            mCurrentSize = listAllSupportSize(parameters)


            parameters.setPreviewSize(mCurrentSize!!.width, mCurrentSize!!.height)
            setPreviewOrientation()
            this.parameters = parameters
        }
    }

    override fun closeFlash(close: Boolean) {
        // The catch also covers the NullPointerException from mCamera!! after release, and any
        // RuntimeException raised when the parameters are rejected.
        try {
            mCamera!!.run {
                val parameters = parameters
                if (close) {
                    parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
                } else {
                    parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                }
                this.parameters = parameters
            }
        } catch (e: RuntimeException) {
        }
    }

    // Picks the preview size with the largest width
    private fun listAllSupportSize(parameters: Camera.Parameters): Camera.Size {
        val sizes = parameters.supportedPreviewSizes
        // An empty list makes sizes[0] throw. With >=, the last of equally wide sizes wins:
        // 1920x1080 followed by 1920x1088 yields 1920x1088.
        var resultSize = sizes[0]
        sizes.forEach {
            if (it.width >= resultSize.width) {
                resultSize = it
            }
        }
        return resultSize
    }

    @Suppress("deprecation")
    private fun setPreviewOrientation() {
        val cameraInfo = Camera.CameraInfo()
        Camera.getCameraInfo(mDirection, cameraInfo)
        val activityContext = mSurfaceView.context as Activity
        val info = activityContext.windowManager.defaultDisplay
        val rotation = info.rotation
        var degrees = 0
        when (rotation) {
            Surface.ROTATION_0 -> degrees = 0
            Surface.ROTATION_90 -> degrees = 90
            Surface.ROTATION_180 -> degrees = 180
            Surface.ROTATION_270 -> degrees = 270
            else -> throw Exception("error:no activity rotation is $rotation")
        }
        // Front cameras mirror, so their preview angle is negated: sensor 270 at rotation 0 gives
        // (360 - 270) % 360 = 90. Back cameras subtract the display rotation: sensor 90 at
        // rotation 90 gives (90 - 90 + 360) % 360 = 0.
        val result: Int = if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (cameraInfo.orientation + degrees) % 360) % 360
        } else {
            (cameraInfo.orientation - degrees + 360) % 360
        }
        mPreviewOrientation = result
        // The capture angle skips the mirroring, so the same front camera at rotation 0 gives 270.
        mCaptureOrientation = if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (cameraInfo.orientation + degrees) % 360
        } else {
            result
        }
        mCamera!!.setDisplayOrientation(result)
    }

    private fun addViewHolderCallback() {
        mSurfaceView.holder.addCallback(
            object : SurfaceHolder.Callback {
                override fun surfaceCreated(holder: SurfaceHolder) {
                    runCatching {
                        // The orientation is recomputed here because the display rotation may have
                        // changed since construction.
                        setPreviewOrientation()
                        mCamera!!.setPreviewDisplay(holder)
                        mCamera!!.startPreview()
                    }.onFailure {
                        mCamera?.release()
                        mCamera = Camera.open(mDirection) ?: throw CameraManager.NoCameraException()
                        setCameraParams()
                        addViewHolderCallback()
                        setRecordPamars()
                    }
                }

                override fun surfaceChanged(
                    holder: SurfaceHolder,
                    format: Int,
                    width: Int,
                    height: Int
                ) {
                    if (holder.surface == null) {
                        return
                    }
                    runCatching {
                        mCamera?.run {
                            // Preview is stopped before the display surface is replaced and
                            // started again afterwards.
                            stopPreview()
                            setPreviewDisplay(holder)
                            startPreview()
                        }
                    }.onFailure {
                        mCamera?.release()
                        mCamera = Camera.open(mDirection) ?: throw CameraManager.NoCameraException()
                        setCameraParams()
                        addViewHolderCallback()
                        setRecordPamars()
                    }
                }

                override fun surfaceDestroyed(holder: SurfaceHolder) {
                    // Only preview stops here; the camera stays open until release is called.
                    mCamera?.stopPreview()
                }
            }
        )

    }
}
