/*
 * Turns image Uris into Files by matching substrings of each Uri string, then compresses them with
 * Luban into the activity's cache directory and reports through OnCompressResultCallback. The
 * Uri-to-File mapping runs on the caller's thread, and only the compression is handed to
 * ThreadUtils' IO executor. Every path ends in one success or failed call, except a null context,
 * which returns with no callback at all.
 */
package com.welrevel.znzi.utils.ktx

import android.net.Uri

import androidx.fragment.app.FragmentActivity

import com.welrevel.znzi.utils.ThreadUtils
import com.welrevel.znzi.utils.Utils

import java.io.File

import kotlin.jvm.JvmStatic

import top.zibin.luban.Luban

/**
 * 图片压缩扩展方法
 */
object ImageCompressEx {

    private const val URI_TYPE_EXTERNAL = "content://media/external/images/media"
    private const val URI_TYPE_FILE_PROVIDER = "content://com.welrevel.znzi.fileprovider/my_images"

    /**
     * 从 Uris 中获取 Files
     *
     * @param context                   上下文，为空时直接返回
     * @param uris                      原 Uris 数据
     * @param onCompressResultCallback  压缩结果回调
     */
    @JvmStatic
    fun fromUrisToFiles(
        context: FragmentActivity?,
        uris: List<Uri>,
        onCompressResultCallback: OnCompressResultCallback<File>
    ) {
        if (context == null) return

        val files: MutableList<File> = mutableListOf()
        // The checks are separate ifs, not else-ifs, and a Uri that matches no pattern is dropped
        // without notice.
        uris.forEach {
            //  对应裁剪
            if (it.toString().contains(URI_TYPE_EXTERNAL)) {
                val file = Utils.getExternalUriToFile(it, context)
                files.add(file)
            }
            //  对应剪切 / 拍照
            if (it.toString().contains(URI_TYPE_FILE_PROVIDER)) {
                files.add(File(Utils.getFileProviderUriToPath(it, context)))
            }
            //  对应截屏
            if (it.toString().contains("run-screenShot")) {
                files.add(File(it.path))
            }
            //  对应 file 类型的 Uri
            if (it.toString().contains("file") && !it.toString().contains(URI_TYPE_FILE_PROVIDER)) {
                files.add(File(it.path))
            }
        }
        // This covers both an empty uris list and one where no Uri matched a pattern.
        if (files.isEmpty()) return onCompressResultCallback.failed(Throwable("原数据 uris 为空"))

        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<List<File>>() {
            override fun doInBackground(): List<File> {
                // get() blocks while it compresses, which is why it runs in doInBackground; an
                // exception it throws reaches onFail.
                return Luban.with(context).load(files)
                    .ignoreBy(300)
                    .setTargetDir(context.cacheDir.absolutePath)
                    .get()
            }

            override fun onSuccess(result: List<File>) {
                if (result.isEmpty()) return onCompressResultCallback.failed(Throwable("压缩结果为空"))
                onCompressResultCallback.success(result)
            }

            override fun onFail(t: Throwable) {
                // The original throwable t is not passed on; callers only see this fixed message.
                onCompressResultCallback.failed(Throwable("压缩过程中出现异常"))
            }

            override fun onCancel() {
                onCompressResultCallback.failed(Throwable("压缩任务已取消"))
            }
        })
    }

    /**
     * 压缩结果回调
     */
    interface OnCompressResultCallback<T> {

        /**
         * 成功
         */
        fun success(list: List<T>)

        /**
         * 失败
         */
        fun failed(e: Throwable)
    }
}
