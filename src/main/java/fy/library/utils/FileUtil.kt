/*
 * Helpers for building external-storage paths and for recursively deleting, searching and copying
 * files. The delete and copy routines walk directories depth-first. They add their outcomes to a
 * DeleteFilesResult or CopyFilesResult supplied by the caller, so one result object collects
 * counts over the whole walk. Lambda filters decide which files and directories are touched. When
 * a copy target already exists, a callback that receives both the source and the existing file
 * decides what happens.
 */
package fy.library.utils

import android.os.Environment
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel

object FileUtil {
    /**
     * 检查SD卡状况
     * @return
     */
    private fun checkSdCardState(): Boolean {
        return if (android.os.Environment.getExternalStorageState() == android.os.Environment.MEDIA_MOUNTED)
            true
        else
            false
    }

    /**
     * 获取SD卡下对应的路径
     * @param path 对应的路径后缀
     * *
     * @return null = SD卡不可用；其他 = 对应的文件
     */
    fun getSDCardFile(path: String): File? {
        //不可用
        if (!checkSdCardState()) {
            return null
        }
        // The file is not created; only its path under the external storage directory is built.
        val file = File(Environment.getExternalStorageDirectory(), path)
        return file
    }

    /**
     * 删除一个目录或者文件
     */
    @JvmOverloads
    fun deleteFileOrFolder(file: File, result: DeleteFilesResult, fileFilter: (File) -> Boolean = { true }, dirFilter: (File) -> Boolean = { true }) {
        // A missing path leaves the result untouched.
        if (!file.exists()) {
            return
        }
        // A file rejected by fileFilter is skipped without being counted as either a success or a
        // failure.
        if (file.isFile && fileFilter(file)) {// 如果是文件, 删除
            if (file.delete()) {
                result.successFileSize++
            } else {
                result.failDeleteFileList.add(file)
            }
        } else if (file.isDirectory && dirFilter(file)) {// 如果是文件夹, 递归找下一层.
            // If listFiles returns null, the directory is neither deleted nor recorded as a
            // failure.
            val files = file.listFiles()
                    ?: return
            val length = files.size
            if (length == 0) {// 如果文件夹是空的, 删除它
                if (file.delete()) {
                    result.successDirSize++
                } else {
                    result.failDeleteDirList.add(file)
                }
            } else {
                // Children are handled first, so each directory is emptied before its own delete
                // is tried.
                for (file1 in files) {
                    deleteFileOrFolder(file1, result, fileFilter, dirFilter)
                }
                //当这个目录里面的内容删除了后，也要删除这个目录
                if (file.delete()) {
                    // If any child was filtered out or failed to delete, the directory is still
                    // non-empty, its delete fails, and it ends up in failDeleteDirList.
                    result.successDirSize++
                } else {
                    result.failDeleteDirList.add(file)
                }
            }
        }
    }


    /**
     * 获取指定目录中所有符合过滤条件的文件
     *
     * @param rootFile     指定目录
     * @param fileList     符合条件的文件会加入这个列表
     * @param fileFilter   文件条件过滤器，返回true表示收集这个文件
     * @param dirFilter    目录条件过滤器，返回true表示遍历这个目录
     */
    fun searchFileWithFilter(rootFile: File, fileList: MutableList<File>, fileFilter: (File) -> Boolean, dirFilter: (File) -> Boolean) {
        // dirFilter also applies to rootFile itself, so rejecting the root collects nothing.
        if (rootFile.isDirectory && dirFilter(rootFile)) {
            // A null listing, such as for an unreadable directory, silently ends this branch.
            val files = rootFile.listFiles()
                    ?: return
            if (files.isNotEmpty()) {
                for (file in files) {// 一直找到这个目录中的目录或者文件,直到找到文件
                    searchFileWithFilter(file, fileList, fileFilter, dirFilter)
                }
            }
        } else if (rootFile.isFile && fileFilter(rootFile)) {// 如果是文件, 加入列表
            fileList.add(rootFile)
        }
    }

    /**
     * 拷贝文件
     * @param src 源文件
     * *
     * @param dest 目标文件
     */
    @Throws(IOException::class)
    private fun copyFileToFile(src: File, dest: File) {
        var srcChannel: FileChannel? = null
        var dstChannel: FileChannel? = null
        // The finally block closes both channels even when opening or transferring throws.
        try {
            srcChannel = FileInputStream(src).channel
            // Opening a FileOutputStream truncates dest, so the copied bytes replace its old
            // contents.
            dstChannel = FileOutputStream(dest).channel
            dstChannel!!.transferFrom(srcChannel, 0, srcChannel!!.size())
        } finally {
            srcChannel?.close()
            dstChannel?.close()
        }
    }

    /**
     * 拷贝目录或者文件

     * 比如：copyFilesToDir(File("D:/temp1"),File("D:/temp2"),CopyFilesResult())
     * 将D:/temp1/temp.txt,D:/temp1/b/temp2.txt,D:/temp1/b/c/rss.xml都拷贝到D:/temp2/


     * @param source 源文件
     * @param dest 目标文件
     */
    @JvmOverloads
    @Throws(IOException::class)
    fun copyFilesToDir(source: File, dest: File, copyFilesResult: CopyFilesResult, fileFilterOnFileExists: (srcFile: File, destFile: File) -> Boolean = { _, _ -> false }) {
        // A missing source copies nothing and changes no counters.
        if (!source.exists()) {
            return
        }
        if (source.isFile) {//原文件是个文件，目标文件是个文件或者目录或者不存在，我们都要和原文件一样的文件。跟原文件名字不一样的文件我们还是会生成
            if (dest.exists()) {//存在
                if (dest.isFile) {//存在而且是文件我们就考虑覆盖
                    // When the callback returns true the existing file is overwritten; the default
                    // returns false, which keeps the file and counts it in copyTakesSize.
                    if (fileFilterOnFileExists(source,dest)) {
                        dest.delete()
                        dest.createNewFile()
                        copyFileToFile(source,dest)
                        copyFilesResult.copyCoverSize++
                    }else{
                        copyFilesResult.copyTakesSize++
                    }
                } else if (dest.isDirectory) {//存在而且是目录，我们要去目录看看有没有原文件名
                    // The source file is placed inside the dest directory under its own name, e.g.
                    // a.txt into dir b becomes b/a.txt.
                    val destInDirFile = File(dest, source.name)
                    if (destInDirFile.exists() && destInDirFile.isFile) {//存在同一个文件名的文件
                        if (fileFilterOnFileExists(source, destInDirFile)) {//覆盖
                            destInDirFile.delete()
                            destInDirFile.createNewFile()
                            copyFileToFile(source,destInDirFile)
                            copyFilesResult.copyCoverSize++
                        } else {//直接跳过
                            copyFilesResult.copyTakesSize++
                        }
                    }else{//不存在
                        destInDirFile.createNewFile()
                        copyFileToFile(source,destInDirFile)
                        copyFilesResult.successCopySize++
                    }
                }
            } else {//不存在就赶紧创建一个copy一个
                // createNewFile throws IOException if dest's parent directory is missing, and that
                // exception propagates to the caller.
                dest.createNewFile()
                copyFileToFile(source, dest)
                copyFilesResult.successCopySize++
            }
        } else if (source.isDirectory) {//原文件是个目录,目标文件就要是个目录了
            if (dest.exists()) {//同名的存在
                if (dest.isDirectory) {//同名的存在，并且是目录我们就去看看同名目录里有没有这个目录，创建，遍历
                    // The source directory is recreated as a child of dest, so copying directory a
                    // into existing directory b yields b/a.
                    val destInDirFile = File(dest, source.name)
                    if (!destInDirFile.exists() || destInDirFile.isFile) {//假如不存在或者是文件，就创建一个
                        destInDirFile.mkdir()
                    }
                    val sourceListFile = source.listFiles()
                    // An empty source directory returns only after destInDirFile has been made, so
                    // empty directories are still mirrored.
                    if (sourceListFile == null || sourceListFile.isEmpty()) {
                        return
                    }
                    // Each child recurses with the new subdirectory as its destination.
                    for (sourceChildFile in sourceListFile) {
                        copyFilesToDir(sourceChildFile, destInDirFile, copyFilesResult, fileFilterOnFileExists)
                    }
                }
            } else {//不存在，那么就创建一个同名目录，并且copy
                dest.mkdir()
                // Now that dest exists as a directory, this call takes the branch above, so
                // copying a to a missing b gives b/a/...
                copyFilesToDir(source, dest, copyFilesResult, fileFilterOnFileExists)
            }
        }
    }

    /**
     * 拷贝文件

     * @param oldFile       源文件
     * *
     * @param newFile       目标文件
     * *
     * @param isDeleteOldFile 是否移动文件
     * *
     * @return 空字符串:成功,否则为失败原因
     */
    @JvmOverloads
    @Deprecated("lower speed")
    fun copy(oldFile: File, newFile: File, isDeleteOldFile: Boolean = false): String {
        // Returns an error message as a String; the empty string returned at the end means
        // success.
        if (!oldFile.exists()) {
            return "拷贝文件不存在"
        }
        if (!oldFile.isFile || !oldFile.canRead()) {
            return "源文件不是文件或者不可读"
        }

        // 删除已存在的文件
        if (newFile.exists()) {
            // Any existing target is deleted first, whatever it contains.
            newFile.delete()
        }
        try {
            newFile.createNewFile()
            // 读取文件内容
            val fin = FileInputStream(oldFile)
            val fout = FileOutputStream(newFile)
            val buffer = ByteArray(1024)
            // The loop copies at most 1024 bytes per pass and stops when read returns -1 at end of
            // stream.
            while (true) {
                val read = fin.read(buffer, 0, buffer.size)
                if (read == -1) {
                    break
                }
                fout.write(buffer, 0, read)
            }
            fin.close()
            fout.close()
            // 剪切文件
            if (isDeleteOldFile) {
                // The move deletes the source only after the copy has completed without an
                // IOException.
                oldFile.delete()
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
            // Returns the exception message, or fallback text when the message is null.
            return ex.message?:"未知错误"
        }

        return ""
    }

    /**
     * Counters filled by deleteFileOrFolder; the two lists keep the files and directories whose
     * delete returned false.
     */
    class DeleteFilesResult{
        var successFileSize = 0
        var successDirSize = 0
        val failDeleteFileList= mutableListOf<File>()
        val failDeleteDirList= mutableListOf<File>()
    }
    /**
     * Counters filled by copyFilesToDir: successCopySize counts newly created files, copyCoverSize
     * overwritten ones, and copyTakesSize existing ones left in place.
     */
    class CopyFilesResult{
        var successCopySize = 0
        var copyCoverSize = 0
        var copyTakesSize = 0
    }
}
