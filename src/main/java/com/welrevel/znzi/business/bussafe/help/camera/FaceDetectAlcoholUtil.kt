/*
 * Drives a camera preview for face-triggered capture on top of CameraUtil's lifecycle hooks. Once
 * the preview starts, every frame is compressed to JPEG and handed out as Base64. The
 * face-detection listener draws the detected face on facesView. When exactly one face scores at
 * least 50 and capture is armed through isCanPicture, it takes one picture, which is downsampled,
 * mirrored and rotated before onPic receives it. isCanPicture is cleared after each shot and on
 * surface teardown, so restartFaceDetect must be called to arm the next capture.
 */
package com.welrevel.znzi.business.bussafe.help.camera

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.hardware.Camera
import android.util.Base64
import android.util.Log
import android.view.SurfaceView
import android.widget.Toast
import com.welrevel.znzi.base.BaseActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import kotlin.math.roundToInt

open class FaceDetectAlcoholUtil(
    activity: BaseActivity,
    surfaceView: SurfaceView,
    onError: (e: Exception) -> Unit,
    private val facesView: DrawFacesView,
    private val onFaceEmpty: () -> Unit,
    private val onFacePreview:(String) -> Unit,
    private val onPic: (Bitmap) -> Unit
) : CameraUtil(activity, surfaceView, onError) {

    /**
     * Receives the JPEG produced by the takePicture call in the face listener and passes the
     * corrected bitmap to onPic.
     */
    private val pictureCallback = Camera.PictureCallback { data, _ ->
        onPic(decodeBitmapFromPicture(data))
    }
    private val onFaceDetectNoFace: () -> Unit = { onFaceEmpty() }

    private val onFacePrevieFrame: (String) -> Unit = { onFacePreview(it) }

    //Y轴镜像矩阵，拍照后旋转矫正用
    private val mRotateValue = floatArrayOf(
        1f, 0f, 0f,
        0f, -1f, 0f,
        0f, 0f, 1f
    )

    override fun onAfterPreview(camera: Camera) {
        super.onAfterPreview(camera)

        // Both callbacks are attached after the base class has started the preview. The
        // IllegalArgumentException from startFaceDetection is swallowed, so the preview keeps
        // running without face events.
        camera.setFaceDetectionListener(mFaceDetectorListener)
        camera.setPreviewCallback(mPreviewCallBack)
        try {
            camera.startFaceDetection()
        } catch (e: IllegalArgumentException) {
        }

        logD("已设置人脸检测")
    }

    override fun onBeforeSurfaceDestroy(camera: Camera) {
        super.onBeforeSurfaceDestroy(camera)
        // Callbacks are detached before the surface goes away so no frame or face event arrives
        // after teardown, and capture is disarmed until restartFaceDetect runs again.
        camera.setFaceDetectionListener(null)
        camera.setPreviewCallback(null)
        try {
            camera.stopFaceDetection()
        } catch (e: RuntimeException) {
        }
        facesView.removeRect()
        isCanPicture = false
    }

    private val mPreviewCallBack: Camera.PreviewCallback = object : Camera.PreviewCallback {
        override fun onPreviewFrame(data: ByteArray?, camera: Camera) {
            if (data != null) {
                // Runs for every preview frame, so each frame is JPEG-compressed and
                // Base64-encoded without line breaks before reaching onFacePreview.
                onFacePrevieFrame(Base64.encodeToString(convertYuvToJpeg(data, camera),Base64.NO_WRAP))
            }
        }
    }

    private var lastDetectTime = 0L

    private val mFaceDetectorListener = Camera.FaceDetectionListener { faces, camera ->
        when {
            faces.isNotEmpty() -> {
                // With two or more faces nothing is drawn or captured; only the throttled toast is
                // shown and the overlay keeps its previous state.
                if (faces.size > 1) {
                    toastMoreFace()
                    return@FaceDetectionListener
                }

                lastDetectTime = 0

                val firstFace = faces.first()
                val rect = firstFace.rect

                //将人脸数据转换成实际surface的坐标
                val matrix = updateFaceRect()

                //人脸框绘制
                facesView.updateFaces(matrix, faces)

                Log.d("======","可信度："+firstFace.score+"---face detected: " + faces.size +
                        " Face 1 Location X: " + rect.centerX() +
                        "Y: " + rect.centerY() + "   " + rect.left + " " + rect.top + " " + rect.right + " " + rect.bottom
                )

                // Clearing the flag right after takePicture keeps later detection events from
                // starting a second capture before the callback delivers the first.
                if(firstFace.score >= 50 && isCanPicture){
                    camera.takePicture(null,null,pictureCallback)
                    isCanPicture = false
                }
            }
            else -> {
                Log.d("======faces Empty","=========================")
                facesView.removeRect()
            }
        }
    }
    /**
     * Capture gate: false at start, set true here only by restartFaceDetect, and cleared after
     * each shot and on surface teardown.
     */
    open var isCanPicture: Boolean = false

    //拍照得到的图像旋转矫正
    private val mTempMatrix = Matrix()

    /**
     * Width and height come from the camera's current preview parameters, so the NV21 frame must
     * match the preview size in effect; quality is fixed at 80.
     */
    open fun convertYuvToJpeg(data: ByteArray?, camera: Camera): ByteArray {
        val image = YuvImage(
            data, ImageFormat.NV21,
            camera.getParameters().getPreviewSize().width, camera.getParameters().getPreviewSize().height, null
        )
        val baos = ByteArrayOutputStream()
        image.compressToJpeg(
            Rect(
                0,
                0,
                camera.getParameters().getPreviewSize().width,
                camera.getParameters().getPreviewSize().height
            ), 80, baos
        )
        return baos.toByteArray()
    }

    private var detectDuration = 3000L

    //旋转原始图像
    protected open fun decodeBitmapFromPicture(byteArray: ByteArray): Bitmap {
        //按500x500采样解码
        val bitmap = getScaleBitmap(byteArray = byteArray, aliveWidth = 500F, aliveHeight = 500F)!!

        // mTempMatrix is shared with updateFaceRect, so it is reset first. The Y flip from
        // mRotateValue is applied, then a rotation by the negative display orientation;
        // createBitmap applies both, with filtering, to the downsampled image.
        mTempMatrix.reset()
        mTempMatrix.setValues(mRotateValue)
        mTempMatrix.postRotate(mDisplayOrientation * -1F)
        val bitmap_n = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, mTempMatrix, true)

        logD("拍照的图片宽高为:${bitmap_n.width},${bitmap_n.height}")
        bitmap.recycle()
        return bitmap_n
    }

    fun restartFaceDetect() {
        mCamera?.run {
            // Restarting the preview re-attaches the frame callback and face detection, then arms
            // isCanPicture for one capture. Nothing happens while mCamera is null.
            stopPreview()
            startPreview()
            setPreviewCallback(mPreviewCallBack)
            try {
                startFaceDetection()
            } catch (e: IllegalArgumentException) {

            }
            isCanPicture = true
        }

    }

    fun releaseCamera() {
        if (mCamera != null) {
            // Only the two callbacks are detached; the camera is neither stopped nor released
            // here.
            mCamera!!.setPreviewCallback(null)
            mCamera!!.setFaceDetectionListener(null)
        }
    }

    //将人脸信息转换为针对实际surface的相对坐标
    private fun updateFaceRect(): Matrix {
        //更新人脸匹配框
        mTempMatrix.reset()

        // Face  location information is in camera coordinate system, and
        // is mirrored if mDisplayOrientation is 90 or 270 (the camera is front facing).
        // And UI coordinate system doesn't mirror. We need to mirror the rectangle.
        val info = Camera.CameraInfo()
        // Mirroring follows the facing value of camera id 1 (1 means front-facing), not the camera
        // held in mCamera.
        Camera.getCameraInfo(1, info)
        val mirror = info.facing == 1

        mTempMatrix.setScale(if (mirror) -1f else 1f, 1f)
        // This is the value for android.hardware.Camera.setDisplayOrientation.
        mTempMatrix.postRotate(mDisplayOrientation.toFloat())
        // Face rects span -1000..1000 per axis. After the optional mirror and the rotation, 2000
        // units are scaled to the view size and the origin is moved to the centre. For a 1080-wide
        // view with no mirror, x -1000 maps to 0, x 0 to 540 and x 1000 to 1080; with mirroring, x
        // 1000 maps to 0.
        mTempMatrix.postScale(surfaceView.width / 2000f, surfaceView.height / 2000f)
        mTempMatrix.postTranslate(surfaceView.width / 2f, surfaceView.height / 2f)

        return mTempMatrix

    }

    //上次多人提示的时间
    private var mLastToastTime = 0L

    private fun toastMoreFace() {
        //连续检测出多张人脸时提示
        val now = System.currentTimeMillis()
        // Shows the multi-face toast at most once per detectDuration (3000 ms), however often
        // several faces are reported.
        if (now - mLastToastTime > detectDuration) {
            Toast.makeText(activity, "请不要多人同时进行认证", Toast.LENGTH_SHORT).show()
            mLastToastTime = now
        }
    }

    private fun getScaleBitmap(
        resId: Int = -1, res: Resources? = null, inputStream: InputStream? = null,
        byteArray: ByteArray? = null, file: File? = null,
        aliveWidth: Float, aliveHeight: Float): Bitmap? {

        val resourceBitmap: Bitmap?
        val options = BitmapFactory.Options()
        // The first pass reads only the dimensions. An InputStream is read fully into bytes here,
        // since it can be consumed only once, and those bytes are reused for the real decode.
        options.inJustDecodeBounds = true
        val byteArrayFromInput = when {
            resId != -1 -> {
                BitmapFactory.decodeResource(res, resId, options)
                null
            }
            inputStream != null -> {
                inputStream.toByteArray().run {
                    BitmapFactory.decodeByteArray(this, 0, this.size, options)
                    this
                }
            }
            byteArray != null -> {
                BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
                null
            }
            file != null -> {
                BitmapFactory.decodeFile(file.absolutePath, options)
                null
            }
            else -> null
        }
        options.inJustDecodeBounds = false
        // Non-positive bounds mean the data could not be decoded, so null is returned.
        if (options.outWidth <= 0 || options.outHeight <= 0) return null
        // inSampleSize是2的指数，1,2,4,8,16,32,
        var sampleSize = 1
        if (options.outWidth > aliveWidth || options.outHeight > aliveHeight) {
            // Each ratio is rounded to the nearest integer and the larger one wins. For 1920x1080
            // against 500x500, scaleW is 4 (3.84) and scaleH is 2 (2.16), giving sampleSize 4. For
            // 600x400 both round to 1, so the image is decoded at full size.
            val scaleW = (options.outWidth / aliveWidth).roundToInt()
            val scaleH = (options.outHeight / aliveHeight).roundToInt()
            sampleSize = scaleW.coerceAtLeast(scaleH)
        }
        options.inSampleSize = sampleSize
        resourceBitmap = when {
            resId != -1 -> BitmapFactory.decodeResource(res, resId, options)
            inputStream != null -> BitmapFactory.decodeByteArray(byteArrayFromInput!!, 0, byteArrayFromInput.size, options)
            file != null -> BitmapFactory.decodeFile(file.absolutePath, options)
            byteArray != null -> BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
            else -> throw RuntimeException("error")
        }

        return resourceBitmap

    }

    //流转byteArray
    private fun InputStream.toByteArray(): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val reader = this
        val buff = ByteArray(1024)
        var read = 0
        // Copies in 1024-byte chunks until read returns -1, then closes both the buffer and the
        // source stream.
        while (reader.read(buff)
                .also { read = it }
            != -1
        ) {
            byteArrayOutputStream.write(buff, 0, read)
        }
        byteArrayOutputStream.close()
        reader.close()
        return byteArrayOutputStream.toByteArray()
    }

}
