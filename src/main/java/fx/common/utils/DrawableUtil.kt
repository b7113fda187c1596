/*
 * Decodes an image from a resource, a byte stream or a file into a bitmap shrunk to fit a target
 * width and height, and reports a bitmap's memory size. Scaling takes two decodes: one reads only
 * the bounds, which set the sample size, and the next reads the pixels.
 */
package fx.common.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import java.io.File
import java.io.InputStream

object DrawableUtil {
    
    /**
     * From KitKat on, this counts the bitmap's whole backing allocation, which can exceed what its
     * current pixels need when a buffer is reused.
     */
    fun getBitmapSize(bitmap: Bitmap): Long {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            
            bitmap.allocationByteCount.toLong()
        } else bitmap.byteCount.toLong()
    }
    
    
    /**
     * 按比例缩放图片，来源依次为 resId、inputStream、file
     */
    fun getScaleBitmap(
            resId: Int = -1, res: Resources? = null, inputStream: InputStream? = null,
            file: File? = null, aliveWidth: Float, aliveHeight: Float
    ): Bitmap? {
        var bitmap: Bitmap? = null
        val options = BitmapFactory.Options()
        // With this flag the first decode only fills outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true
        var data: ByteArray? = null
        if (resId != -1)
        // res包中的图片资源
            BitmapFactory.decodeResource(res, resId, options)
        else if (inputStream != null) {
            // 通过inputStream的decode方式，会让bitmap的宽高变为0，因此需要先读取字节
            data = FileUtil.readStream(inputStream)
            // The bytes stay in data so the second decode can read the same image again, since
            // readStream has already closed the stream.
            BitmapFactory.decodeByteArray(data, 0, data!!.size, options)
        } else if (file != null)
            BitmapFactory.decodeFile(file.absolutePath, options)
        options.inJustDecodeBounds = false
        if (options.outWidth > 0 && options.outHeight > 0) {
            
            // Example: 4000x3000 with limits 1000x1000 gives round(4.0)=4 and round(3.0)=3, so 4
            // is used; 1500x800 gives round(1.5)=2 and round(0.8)=1, so 2.
            if (options.outWidth > aliveWidth || options.outHeight > aliveHeight) {
                val widthRatio = Math.round(options.outWidth / aliveWidth)
                val heightRatio = Math.round(options.outHeight / aliveHeight)
                options.inSampleSize = Math.max(widthRatio, heightRatio)
            }
            
            if (resId != -1)
                bitmap = BitmapFactory.decodeResource(res, resId, options)
            else if (inputStream != null) {
                
                if (data != null)
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data!!.size, options)
                else
                    throw NullPointerException()
            } else if (file != null)
                bitmap = BitmapFactory.decodeFile(file.absolutePath, options)
            else
                throw RuntimeException("error")
        }
        // Null when no source was given or no positive size was read.
        return bitmap
    }
    
}
