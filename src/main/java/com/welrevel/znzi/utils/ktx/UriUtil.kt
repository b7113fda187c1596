/*
 * Turns a content Uri into a File by matching its string form against a media-store image prefix
 * or the app's file-provider prefix and passing it to the matching Utils helper.
 */
package com.welrevel.znzi.utils.ktx

import android.net.Uri

import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.utils.Utils

import java.io.File

object UriUtil {

    private const val URI_TYPE_EXTERNAL = "content://media/external/images/media"
    private const val URI_TYPE_FILE_PROVIDER = "content://com.welrevel.znzi.fileprovider"


    // 根据uri返回file
    fun uri2File(uri: Uri?): File? {
        if (uri == null) return null
        if (uri.toString().contains(URI_TYPE_EXTERNAL))
            return Utils.getExternalUriToFile(uri, GlobalApp.getInstance().applicationContext)
        else if (uri.toString().contains(URI_TYPE_FILE_PROVIDER)) {
            return File(Utils.getFileProviderUriToPath(uri, GlobalApp.getInstance()))
        }
        return null
    }
}
