/*
 * Loads two string sets from JSON arrays in the app's assets, one for API paths and one for web
 * URLs, when the holder is built.
 */
package com.welrevel.znzi.utils.dynamic

import android.content.Context
import android.util.Log
import com.alibaba.fastjson.JSON
import java.io.InputStream
import java.nio.charset.Charset

class DynamicUrlHolder(private val context: Context) {

    val dynamicApiList: HashSet<String>? = parseAssetsJson("dynamic_api.json")
    val dynamicWebUrlList: HashSet<String>? = parseAssetsJson("dynamic_web_url.json")

    /**
     * Returns null when the file is missing or is not a string array, and the log then reports
     * size 0.
     */
    private fun parseAssetsJson(fileName: String) = runCatching {
        val jsonStr = context.assets.open(fileName).readTextAndClose()
        JSON.parseArray(jsonStr, String::class.java).toHashSet()
    }.getOrNull().also {
        Log.w("DynamicServerTime", "initial $fileName finish, size ${it?.size ?: 0}")
    }

    private fun InputStream.readTextAndClose(charset: Charset = Charsets.UTF_8): String {
        return this.bufferedReader(charset).use { it.readText() }
    }
}
