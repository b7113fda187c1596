/*
 * Opens the front camera through android.hardware.Camera and shows its preview in a SurfaceView,
 * driven by the surface callbacks. When the surface is created, the camera permission is checked:
 * if it is granted the camera opens, otherwise a tip dialog is shown and the permission is then
 * requested. When the surface changes, the preview is restarted, and when it is destroyed the
 * camera is stopped and released. Opening the camera sets auto modes, picks the preview and
 * picture sizes whose aspect ratio is closest to the view's, and applies the display rotation.
 * Subclasses react through onAfterPreview and onBeforeSurfaceDestroy, and every failure goes to
 * onError.
 */
package com.welrevel.znzi.business.bussafe.help.camera

import android.Manifest
import android.hardware.Camera
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView

import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.widget.CommonAlertDialog

import kotlin.math.abs

import pub.devrel.easypermissions.EasyPermissions

open class CameraUtil(
    protected val activity: BaseActivity,
    protected val surfaceView: SurfaceView,
    private val onError: (Exception) -> Unit
) : EasyPermissions.PermissionCallbacks {
    /**
     * Holds the camera while it is open; it is set in realInitCamera and reset to null in
     * destroyCamera.
     */
    protected var mCamera: Camera? = null
    /**
     * Lazy, so the rotation is read once, when the camera is first opened, and that value is
     * reused for later reopens.
     */
    protected val mDisplayOrientation by lazy {
        getCameraDisplayOrientation()
    }

    init {
        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                logD("surfaceCreated")
                initCamera()
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
                logD("surfaceChanged")
                // With no surface there is no preview to restart.
                if (holder.surface == null) {
                    return
                }
                // Restarting the preview picks up the new surface size, and onAfterPreview runs
                // again so subclass hooks see each restart.
                mCamera?.let {
                    it.stopPreview()
                    it.startPreview()
                    onAfterPreview(it)
                }
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                logD("surfaceDestroyed")
                destroyCamera()
            }

        })
    }

    private fun initCamera() {
        //检测相机使用权限
        if (EasyPermissions.hasPermissions(activity, *PERMISSIONS)) {
            realInitCamera()
        } else {
            activity.showPermissionsTipDialog(
                "相机权限申请提示",
                "振知健康需要申请相机权限，以便您能通过扫一扫、上传照片或视频实现扫描二维码、发布饮食照片、更换头像和记录日常习惯等的照片。拒绝或取消授权不影响使用其他服务。",
                object : CommonAlertDialog.MakeSureClickListener {
                    override fun SureClick() {
                        EasyPermissions.requestPermissions(
                            activity,
                            "请授予相机使用权限",
                            CODE_REQUEST_PERMISSIONS,
                            *PERMISSIONS
                        )
                    }

                    // Cancelling does nothing, so the preview stays empty until the surface is
                    // created again.
                    override fun CancelClick() {

                    }

                })
        }
    }

    private fun destroyCamera() {
        //释放相机资源
        mCamera?.let {
            it.stopPreview()
            // The hook runs after the preview stops but before release, so a subclass can still
            // use the camera object.
            onBeforeSurfaceDestroy(it)
            it.release()
        }
        mCamera = null
    }

    private fun realInitCamera() {
        var camera: Camera? = null
        try {
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT)
            // mCamera is only replaced once open succeeds, so a failed open leaves the previous
            // value unchanged.
            mCamera = camera
        } catch (e: Throwable) {
            onError(e as Exception)
            return
        }
        // A null camera is reported as an open failure.
        if (camera == null) {
            onError(Exception("相机打开失败"))
            return
        }
        camera.let {
            setCameraParams(it)
            it.setPreviewDisplay(surfaceView.holder)
            it.setDisplayOrientation(mDisplayOrientation)
            it.startPreview()
            onAfterPreview(it)
        }
    }

    private fun setCameraParams(camera: Camera) {
        // 获得相机参数
        val cameraParams = camera.parameters
        // 设置闪关灯自动
        var flashModes = cameraParams.supportedFlashModes
        if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
            cameraParams.flashMode = Camera.Parameters.FLASH_MODE_AUTO
        }
        // 设置对焦模式为自动
        var focusModes = cameraParams.supportedFocusModes
        if (focusModes != null && focusModes
                .contains(Camera.Parameters.FOCUS_MODE_AUTO)
        ) {
            cameraParams.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
        }
        // 设置场景模式为自动
        var sceneModes = cameraParams.supportedSceneModes
        if (sceneModes != null && sceneModes
                .contains(Camera.Parameters.SCENE_MODE_AUTO)
        ) {
            cameraParams.sceneMode = Camera.Parameters.SCENE_MODE_AUTO
        }
        // 设置自动连续对焦
        var supportedFocusModes = cameraParams.supportedFocusModes
        // This check runs after the auto-focus one, so when continuous picture focus is supported
        // it overrides FOCUS_MODE_AUTO.
        if (supportedFocusModes != null && supportedFocusModes
                .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
        ) {
            cameraParams.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
        }

        //设置最佳预览尺寸和拍照尺寸
        val expectAspectRatio = surfaceView.height.toFloat() / surfaceView.width
        val previewSizes = cameraParams.supportedPreviewSizes
        // minByOrNull keeps the first of equal candidates and gives null only for an empty list.
        val previewSize = previewSizes.minByOrNull { size ->
            val aspectRatio = size.width.toFloat() / size.height
            logD("相机预览参数之一宽高比为${aspectRatio}")
            logD("相机预览参数之一${size.width},${size.height}")
            abs(aspectRatio - expectAspectRatio)
        }

        val pictureSizes = cameraParams.supportedPictureSizes
        val pictureSize = pictureSizes.minByOrNull { size ->
            val aspectRatio = size.width.toFloat() / size.height
            logD("相机拍照参数之一宽高比为${aspectRatio}")
            logD("相机拍照参数之一${size.width},${size.height}")
            abs(aspectRatio - expectAspectRatio)
        }
        if (pictureSize == null || previewSize == null) {
            onError(Exception("相机参数获取异常"))
            return
        }
        logD("surfaceView的宽高比为:${expectAspectRatio}")
        logD("选择的预览尺寸为:${previewSize.width},${previewSize.height},宽高比为${previewSize.width.toFloat() / previewSize.height}")
        logD("选择的拍照尺寸为:${pictureSize.width},${pictureSize.height},宽高比为${pictureSize.width.toFloat() / pictureSize.height}")

        cameraParams.setPreviewSize(previewSize.width, previewSize.height)
        cameraParams.setPictureSize(pictureSize.width, pictureSize.height)
        camera.parameters = cameraParams
    }

    protected open fun onAfterPreview(camera: Camera) {

    }

    protected open fun onBeforeSurfaceDestroy(camera: Camera) {

    }

    /**
     * 获得预览旋转角度
     */
    private fun getCameraDisplayOrientation(): Int {
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, info)
        // The display rotation constant is turned into degrees so it can be combined with the
        // sensor orientation.
        val rotation: Int = activity.windowManager.defaultDisplay.rotation
        var degrees = 0
        when (rotation) {
            Surface.ROTATION_0 -> degrees = 0
            Surface.ROTATION_90 -> degrees = 90
            Surface.ROTATION_180 -> degrees = 180
            Surface.ROTATION_270 -> degrees = 270
        }
        var result: Int
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Example for a front sensor at 270 with the screen at rotation 0: (270+0)%360 = 270,
            // then (360-270)%360 = 90. For a back sensor at 90 with the screen at 90:
            // (90-90+360)%360 = 0.
            result = (info.orientation + degrees) % 360
            result = (360 - result) % 360 // compensate the mirror
        } else { // back-facing
            result = (info.orientation - degrees + 360) % 360
        }
        return result
    }

    protected fun logD(msg: String) {
        Log.d("======", msg)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
    }

    /**
     * A denial only shows a toast; the camera stays closed.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        ToastUtils.showShort(activity, "相机权限已被拒绝")
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // The camera opens directly when the permission is granted, whatever the request code is.
        realInitCamera()
    }

    companion object {
        /**
         * Identifies this permission request in the EasyPermissions callbacks.
         */
        private const val CODE_REQUEST_PERMISSIONS = 101

        private val PERMISSIONS: Array<String> = arrayOf(
            Manifest.permission.CAMERA
        )
    }

}
