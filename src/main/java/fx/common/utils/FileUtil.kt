/*
 * Finds external storage files, deletes file trees, copies files, collects files matching filters,
 * and reads a stream into bytes. The delete walk and the search walk both recurse depth first,
 * with separate predicates for files and for directories. A directory only counts if its own
 * filter accepts it, and only then are its children visited. Deletion reports into a
 * DeleteFilesResult that the caller creates and that the whole recursion shares.
 */
package fx.common.utils

import android.os.Environment
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.channels.FileChannel

object FileUtil {
    /**
     * 检测SDCard是否存在
     */
    fun checkSdCardState(): Boolean {
        return android.os.Environment.getExternalStorageState() == android.os.Environment.MEDIA_MOUNTED
    }
    
    
    
    /**
     * 获取指定名称的文件
     * @param path  File.separator分割的路径
     */
    fun getSDCardFile(path: String): File? {
        // Null only when storage is not mounted; the returned File is just a path and is not
        // created on disk.
        return if (!checkSdCardState()) null else File(Environment.getExternalStorageDirectory(), path)
    }
    
    
    /**
     * 递归删除file或folder
     * @param fileFilter  自定义文件删除条件
     * @param dirFilter  自定义文件夹删除条件
     */
    @JvmOverloads
    fun deleteFileOrFolder(file: File, result: DeleteFilesResult,
                           fileFilter: (File) -> Boolean = { _ -> true },
                           dirFilter: (File) -> Boolean = { _ -> true }) {
        //不存在
        if (!file.exists())
            // A path that does not exist is skipped without touching the counters or failure
            // lists.
            return
        
        //文件
        if (file.isFile && fileFilter(file)) {
            
            val delResult = file.delete()
            if (delResult)
                result.successFileSize++
            else
                result.failDeleteFileList.add(file)
        }//file
        else if (file.isDirectory && dirFilter(file)) {
            
            // listFiles 失败时不做处理
            val fileList = file.listFiles()
            // If listFiles returns null, the directory is neither deleted nor recorded.
            if (fileList != null) {
                //空的文件夹 直接删除
                if (fileList.size == 0) {
                    val delResult = file.delete()
                    if (delResult)
                        result.successDirSize++
                    else
                        result.failDeleteDirList.add(file)
                }//文件夹
                else {
                    //嵌套遍历文件夹
                    for (deleteFile in fileList) {
                        deleteFileOrFolder(deleteFile, result, fileFilter, dirFilter)
                    }
                    //最后删除自身
                    val delResult = file.delete()
                    if (delResult)
                        result.successDirSize++
                    else
                        result.failDeleteDirList.add(file)
                }
            }
        }//folder
        
    }
    
    
    /**
     * 复制文件
     */
    @Throws(IOException::class)
    fun copyFileToFile(src: File, dest: File) {
        var srcFileChannel: FileChannel? = null
        var dstFileChannel: FileChannel? = null
        try {
            srcFileChannel = FileInputStream(src).channel
            dstFileChannel = FileOutputStream(dest).channel
            // Copies the full source length into the destination from offset 0. FileOutputStream
            // creates dest or empties it first.
            dstFileChannel!!.transferFrom(srcFileChannel, 0, srcFileChannel!!.size())
        } finally {
            // Both channels are closed even when opening or copying throws, and if dest fails to
            // open, the source channel is still closed.
            srcFileChannel?.close()
            dstFileChannel?.close()
        }
    }
    
    
    /**
     * 筛选文件并加入fileList
     * @param rootFile 根目录
     * @param fileList  指定筛选的文件集合
     * @param fileFilter   自定义扫描条件
     */
    @JvmOverloads
    fun searchFileWithFilter(rootFile: File, fileList : MutableList<File>,
                            fileFilter: (File) -> Boolean = { _ -> true },
                            dirFilter: (File) -> Boolean = { _ -> true }) {
        
        //文件夹
        if (rootFile.isDirectory && dirFilter(rootFile)) {
            
            val temFileList = rootFile.listFiles()
            
            //空的文件夹结束
            if (temFileList == null || temFileList.size == 0)
                return
            
            // Matches are appended and the list is never cleared, so one list can gather results
            // from several roots. An empty or unreadable directory ends that branch.
            for (f in temFileList) {
                searchFileWithFilter(f, fileList, fileFilter, dirFilter)
            }//for
            
        }//folder
        
        //文件
        else if (rootFile.isFile && fileFilter(rootFile)) {
            
            fileList.add(rootFile)
            
        }//file
        
    }
    
    
    /**
     * 读取inputstream字节数组
     */
    @Throws(Exception::class)
    fun readStream(inStream: InputStream): ByteArray {
        val outSteam = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        var len: Int = 0
        // Each read returns up to 1024 bytes, and only the len bytes actually read are copied,
        // until read returns -1.
        while (inStream.read(buffer).also { len = it } != -1) {
            outSteam.write(buffer, 0, len)
        }
        outSteam.close()
        // The caller's stream is closed here, so it cannot be read again afterwards.
        inStream.close()
        return outSteam.toByteArray()
    }
    
    
    /**
     * 删除File统计
     */
    class DeleteFilesResult {
        /**
         * The counters and lists only grow, so one instance can total several deletions.
         */
        var successDirSize = 0
        var successFileSize = 0
        val failDeleteFileList = mutableListOf<File>()
        val failDeleteDirList = mutableListOf<File>()
    }
    
}
