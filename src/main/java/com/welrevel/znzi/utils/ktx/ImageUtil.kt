/*
 * Saves a Bitmap into the public Pictures album under znZi/<child folder>, choosing the write path
 * by API level. Below Android Q it needs WRITE_EXTERNAL_STORAGE, writes a real file (replacing any
 * old one) and then broadcasts a media scan so the album picks it up. On Q and above it inserts a
 * MediaStore row marked pending, streams the compressed bitmap into that row's Uri, clears the
 * pending flag, and maps the Uri back to a File. Both paths return the saved File, or null on any
 * failure.
 */
package com.welrevel.znzi.utils.ktx

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.core.app.ActivityCompat

import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.utils.LogUtil

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

object ImageUtil {
    /**
     * Default folder under znZi/ when the caller passes none.
     */
    private const val DEFAULT_CHILD_FILE_PATH_NAME = "common"

    /**
     * 保存图片到系统相册
     */
    @JvmOverloads
    fun save2Album(
        bitmap: Bitmap,
        format: Bitmap.CompressFormat,
        quality: Int = 100,
        recycle: Boolean = false,
        childFilePathName: String = DEFAULT_CHILD_FILE_PATH_NAME, customFileName: String? = null,
    ): File? {
        // JPEG becomes "JPG" and other formats use their enum name, so a JPEG at quality 80 saved
        // at time T without a custom name is named "znZi_T_80.JPG", and PNG gives ".PNG".
        val suffix = if (Bitmap.CompressFormat.JPEG == format) "JPG" else format.name
        //时间戳_画质.png(jpg)
        val timestamp = if (customFileName.isNullOrEmpty()) {
            "znZi_${System.currentTimeMillis()}_$quality.$suffix"
        } else {
            "$customFileName.$suffix"
        }
        // Q is API 29, the level from which MediaStore RELATIVE_PATH is used instead of direct
        // file paths.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            save2AlbumByBeforeAPI29(
                bitmap, format, quality, recycle, childFilePathName, timestamp
            )
        } else {
            save2AlbumByAfterAPI29(
                bitmap, format, quality, recycle, childFilePathName, timestamp
            )
        }
    }

    private fun save2AlbumByBeforeAPI29(
        bitmap: Bitmap,
        format: Bitmap.CompressFormat,
        quality: Int,
        recycle: Boolean,
        childFilePathName: String,
        fileName: String
    ): File? {
        // The permission is only checked here, not requested; without it the method logs and
        // returns null.
        if (ActivityCompat.checkSelfPermission(
                GlobalApp.getInstance(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            LogUtil.e(msg = "【ImageUtils】save to album need storage permission")
            return null
        }
        val externalStoragePublicDirectory =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // For child "common" and name "a.PNG" this is Pictures/znZi/common/a.PNG.
        val finalFile = File(externalStoragePublicDirectory, "${getCommonFilePath(childFilePathName)}/${fileName}")
        // A failed save returns null and skips the media scan broadcast.
        if (!save(bitmap, finalFile, format, quality, recycle)) return null
        notifySystemToScan(finalFile)
        return finalFile
    }

    private fun save2AlbumByAfterAPI29(
        bitmap: Bitmap,
        format: Bitmap.CompressFormat,
        quality: Int,
        recycle: Boolean,
        childFilePathName: String,
        fileName: String
    ): File? {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/*")
        val external: Uri
        // Falls back to internal media storage when external storage is not mounted.
        external = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Images.Media.INTERNAL_CONTENT_URI
        }
        values.put(
            MediaStore.MediaColumns.RELATIVE_PATH,
            Environment.DIRECTORY_PICTURES + "/" + getCommonFilePath(childFilePathName)
        )
        // IS_PENDING = 1 keeps other apps from seeing the item until the bytes are written; it is
        // reset to 0 after compress below.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1)
        // A null insert result means no row was created, so there is nothing to write or clean up.
        val insertUri = GlobalApp.getInstance().contentResolver.insert(external, values) ?: return null
        var os: OutputStream? = null
        return try {
            os = GlobalApp.getInstance().contentResolver.openOutputStream(insertUri)
            bitmap.compress(format, quality, os)
            values.clear()
            values.put(MediaStore.MediaColumns.IS_PENDING, 0)
            GlobalApp.getInstance().contentResolver.update(insertUri, values, null, null)
            if (recycle && !bitmap.isRecycled) bitmap.recycle()
            UriUtil.uri2File(insertUri)
        } catch (e: Exception) {
            // Any failure after insert deletes the row, so no pending half-written entry stays in
            // MediaStore.
            GlobalApp.getInstance().contentResolver.delete(insertUri, null, null)
            e.printStackTrace()
            null
        } finally {
            // The stream is closed in finally on both success and failure; a close error is only
            // printed.
            os?.let {
                try {
                    it.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * [bitmap]: 目标 Bitmap
     * [file]: 要保存的位置对应的文件
     * [format]: 压缩格式
     * [quality]: 画质
     * [recycle]: 是否回收 bitmap
     */
    private fun save(bitmap: Bitmap, file: File, format: Bitmap.CompressFormat, quality: Int, recycle: Boolean): Boolean {
        // The bitmap is checked before the file is touched, so an empty or recycled bitmap never
        // deletes an existing file at that path.
        if (isEmptyBitmap(bitmap)) {
            LogUtil.e(msg = "【ImageUtils】bitmap is empty.")
            return false
        }
        if (bitmap.isRecycled) {
            LogUtil.e(msg = "【ImageUtils】bitmap is recycled.")
            return false
        }
        if (!createFileByDeleteOldFile(file)) {
            LogUtil.e(msg = "【ImageUtils】create or delete file <$file> failed.")
            return false
        }
        var os: OutputStream? = null
        var ret = false
        try {
            os = BufferedOutputStream(FileOutputStream(file))
            // ret carries compress's result; an IOException leaves it false. Recycling comes only
            // after encoding, and is skipped if an exception is thrown first.
            ret = bitmap.compress(format, quality, os)
            if (recycle && !bitmap.isRecycled) bitmap.recycle()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            os?.let {
                try {
                    it.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return ret
    }

    /**
     * 创建目标文件
     */
    private fun createFileByDeleteOldFile(file: File?): Boolean {
        if (file == null) return false
        // 存在且删除失败则返回 false
        if (file.exists() && !file.delete()) return false
        return if (createOrExistsDir(file.parentFile)) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                false
            }
        } else {
            false
        }
    }

    /**
     * 文件夹是否创建成功
     */
    private fun createOrExistsDir(file: File?): Boolean {
        // True if the directory already exists or mkdirs creates it; false for a null parent or a
        // path that exists as a regular file.
        return file != null && if (file.exists()) file.isDirectory else file.mkdirs()
    }


    /**
     * bitmap 是否为空
     */
    private fun isEmptyBitmap(src: Bitmap?): Boolean {
        // A null bitmap or one with zero width or height counts as empty.
        return src == null || src.width == 0 || src.height == 0
    }


    /**
     * 通知系统相册
     */
    private fun notifySystemToScan(file: File?) {
        // No broadcast when the file is missing, since there is nothing to scan.
        if (file == null || !file.exists()) return
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = Uri.parse("file://" + file.absolutePath)
        GlobalApp.getInstance().sendBroadcast(intent)
    }

    /**
     * 获取通用的路径
     */
    private fun getCommonFilePath(childFilePathName: String) = "znZi/$childFilePathName"
}
