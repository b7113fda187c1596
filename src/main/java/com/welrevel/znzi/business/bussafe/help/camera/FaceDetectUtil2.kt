/*
 * Adds platform face detection to the CameraUtil preview and takes one photo automatically once
 * exactly one face is seen with enough confidence. Detection is attached in onAfterPreview and
 * removed in onBeforeSurfaceDestroy. Each detection callback does one of three things: it hands
 * the faces and a driver-to-view matrix to facesView, shows a throttled toast when there are
 * several faces, or clears the overlay. The isCanPicture flag gates takePicture until a new
 * preview or restartFaceDetect re-arms it. The JPEG bytes are downsampled, flipped and rotated,
 * then passed to onPic; mTempMatrix is shared by the overlay and photo paths, and each resets it
 * first.
 */
package com.welrevel.znzi.business.bussafe.help.camera

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.hardware.Camera
import android.util.Log
import android.view.SurfaceView
import android.widget.Toast
import com.welrevel.znzi.base.BaseActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import kotlin.math.roundToInt

/**
 * @description: 利用系统的人脸检测
 */
open class FaceDetectUtil2(
    activity: BaseActivity,
    surfaceView: SurfaceView,
    onError: (e: Exception) -> Unit,
    private val facesView: DrawFacesView,
    private val onPic: (bitmap: Bitmap) -> Unit
) :
    CameraUtil(activity, surfaceView, onError) {

    //最后一次吐司
    private var mLastToastTime: Long = 0

    //避免同一时间拍2次照
    open var isCanPicture = true

    /**
     * Called with the faces found in each preview frame. More than one face only triggers the
     * toast, with no overlay update and no photo; an empty array clears the drawn rectangle.
     */
    private val mFaceDetectorListener =
        Camera.FaceDetectionListener { faces, camera ->
            if (faces.isNotEmpty()) {
                //有人脸
                if (faces.size > 1) {
                    toastMoreFace()
                } else {
                    //只有一张人脸
                    //显示检测到得人脸。
                    val face = faces.first()
                    val faceRect = face.rect
                    //更新人脸的位置
                    val mTempMatrix = updateFaceRect()
                    // The matrix is the shared mTempMatrix, so facesView sees whatever it holds at
                    // draw time.
                    facesView.updateFaces(mTempMatrix, faces)
                    Log.d(
                        "======",
                        "可信度：${face.score}---" + "face detected: " + faces.size
                                + " Face 1 Location X: " + faceRect.centerX()
                                + "Y: " + faceRect.centerY() + "   "
                                + faceRect.left + " " + faceRect.top + " " + faceRect.right + " " + faceRect.bottom
                    )

                    // Camera.Face scores run from 1 to 100. Clearing isCanPicture right after the
                    // call stops later frames from starting a second takePicture while the first
                    // is pending.
                    if (face.score >= 70 && isCanPicture) {
                        camera.takePicture(null, null, pictureCallback)
                        isCanPicture = false
                    }

                }
            } else {
                //没人脸
                facesView.removeRect()
            }
        }

    /**
     * Row-major 3x3 values for Matrix.setValues: identity except a -1 on the Y scale, which flips
     * the photo vertically before rotation.
     */
    private val mRotateValue =
        floatArrayOf(1.0f, 0f, 0f, 0f, -1.0f, 0f, 0f, 0f, 1.0f)
    /**
     * Only the JPEG callback is registered (the shutter and raw callbacks are null), so data holds
     * the compressed photo bytes.
     */
    private val pictureCallback = Camera.PictureCallback { data, camera ->
        val decodeBitmapFromPicture = decodeBitmapFromPicture(data)
        onPic.invoke(decodeBitmapFromPicture)
    }

    //图片旋转的矩阵
    private val mTempMatrix = Matrix()

    /**
     * 多人脸提示的最小间隔，默认为3S
     */
    private var detectDuration: Long = 3000

    /**
     * The listener must be set before startFaceDetection, or early detections would have no
     * receiver.
     */
    override fun onAfterPreview(camera: Camera) {
        super.onAfterPreview(camera)
        camera.setFaceDetectionListener(mFaceDetectorListener)
        // The platform throws IllegalArgumentException when the camera doesn't support face
        // detection; swallowing it keeps the preview running with no detection and no auto photo.
        try {
            camera.startFaceDetection()
        } catch (e: IllegalArgumentException) {
        }
        isCanPicture = true
        logD("已设置人脸检测")
    }

    /**
     * The listener is cleared first so no callback touches facesView or the camera during
     * teardown, and isCanPicture is set to false so no photo can start.
     */
    override fun onBeforeSurfaceDestroy(camera: Camera) {
        super.onBeforeSurfaceDestroy(camera)
        camera.setFaceDetectionListener(null)
        try {
            camera.stopFaceDetection()
        } catch (e: RuntimeException) {
        }
        facesView.removeRect()
        isCanPicture = false
    }

    /**
     * 从流中解析出照片
     */
    protected open fun decodeBitmapFromPicture(byteArray: ByteArray): Bitmap {
        //先压缩，再旋转
        val sp =
            getScaleBitmap(byteArray = byteArray, aliveWidth = 500f, aliveHeight = 500f)!!
        // Reset is needed because updateFaceRect leaves its scale, rotate and translate steps in
        // this same matrix.
        mTempMatrix.reset()
        mTempMatrix.setValues(mRotateValue)
        // Display orientation 90 becomes a -90 rotation applied after the vertical flip.
        mTempMatrix.postRotate(mDisplayOrientation * -1.0f)
        val newBitmap =
            Bitmap.createBitmap(sp, 0, 0, sp.width, sp.height, mTempMatrix, true)
        logD("拍照的图片宽高为:${newBitmap.width},${newBitmap.height}")
        // A reflection plus rotation is never an identity matrix, so createBitmap returns a new
        // bitmap and the downsampled source can be recycled.
        sp.recycle()
        return newBitmap
    }

    /**
     * 重新启动人脸检测
     */
    fun restartFaceDetect() {
        // Does nothing when there is no open camera. After takePicture the preview stops, and face
        // detection has to be started again after startPreview; isCanPicture here is this class's
        // flag, which re-arms the auto photo.
        mCamera?.apply {
            stopPreview()
            startPreview()
            try {
                startFaceDetection()
            } catch (e: IllegalArgumentException) {
            }
            isCanPicture = true

        }
    }


    private fun updateFaceRect(): Matrix {
        //先清空
        mTempMatrix.reset()
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, info)
        // mirror is true when the camera queried under the front-facing id reports front facing.
        val mirror = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT

        // Need mirror for front camera.
        mTempMatrix.setScale(if (mirror) -1f else 1f, 1f)
        // This is the value for android.hardware.Camera.setDisplayOrientation.
        mTempMatrix.postRotate(mDisplayOrientation.toFloat())

        // Camera driver coordinates range from (-1000, -1000) to (1000, 1000).
        // UI coordinates range from (0, 0) to (width, height).
        mTempMatrix.postScale(surfaceView.width / 2000f, surfaceView.height / 2000f)
        // Traced with display orientation 0, a 1080-wide view and mirror: driver x -1000 flips to
        // 1000, scales by 0.54 to 540, and shifts by 540 to 1080. Driver x 0 maps to the centre,
        // 540.
        mTempMatrix.postTranslate(surfaceView.width / 2f, surfaceView.height / 2f)

        return mTempMatrix
    }

    /**
     * 同时检测到多张人脸的情况，进行多人脸提示。
     * 设置一个间隔，不要过于频繁的吐司。
     */
    private fun toastMoreFace() {
        val nowTime = System.currentTimeMillis()
        // With the 3000 ms interval, a toast at t=0 suppresses further toasts until more than 3000
        // ms have passed.
        if (nowTime - mLastToastTime > detectDuration) {
            Toast.makeText(activity, "请不要多人同时进行认证", Toast.LENGTH_SHORT).show()
            mLastToastTime = nowTime
        }
    }


    /**
     * Decodes the first supplied source twice: first with inJustDecodeBounds to read the size,
     * then with an inSampleSize so neither side greatly exceeds the limits. Returns null when the
     * bounds pass yields no positive size.
     */
    private fun getScaleBitmap(
        resId: Int = -1,
        res: Resources? = null,
        inputStream: InputStream? = null,
        byteArray: ByteArray? = null,
        file: File? = null,
        aliveWidth: Float,
        aliveHeight: Float
    ): Bitmap? {
        var inByteArray: ByteArray? = null

        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        when {
            resId != -1 -> BitmapFactory.decodeResource(res, resId, options)
            inputStream != null -> {
                // A stream can be read only once, so it is buffered into inByteArray for both
                // decode passes.
                inByteArray = toByteArray(inputStream)
                BitmapFactory.decodeByteArray(inByteArray, 0, inByteArray.size, options)
            }
            byteArray != null ->
                BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
            file != null -> BitmapFactory.decodeFile(file.absolutePath, options)
        }
        options.inJustDecodeBounds = false

        //计算inSampleSize
        return if (options.outWidth <= 0 || options.outHeight <= 0) {
            null
        } else {
            if (options.outWidth > aliveWidth || options.outHeight > aliveHeight) {
                // Example: a 1920x1080 source with 500x500 limits gives round(3.84)=4 and
                // round(2.16)=2, so the larger value, 4, yields about 480x270. BitmapFactory
                // rounds the sample size down to a power of two.
                var sampleSize = (options.outWidth / aliveWidth).roundToInt()
                val sampleSizeY = (options.outHeight / aliveHeight).roundToInt()
                if (sampleSizeY > sampleSize) sampleSize = sampleSizeY
                options.inSampleSize = sampleSize
            }

            when {
                resId != -1 -> BitmapFactory.decodeResource(res, resId, options)
                inputStream != null -> BitmapFactory.decodeByteArray(inByteArray, 0, inByteArray!!.size, options)
                file != null -> BitmapFactory.decodeFile(file.absolutePath, options)
                byteArray != null -> BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
                else -> throw RuntimeException("error")
            }

        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, then closes both streams, so the caller's
     * stream is consumed and closed.
     */
    private fun toByteArray(inputStream: InputStream): ByteArray {
        val ops = ByteArrayOutputStream()
        val b = ByteArray(1024)
        var n: Int
        while (inputStream.read(b).also { n = it } != -1) {
            ops.write(b, 0, n)
        }
        ops.close()
        inputStream.close()
        return ops.toByteArray()
    }
}
