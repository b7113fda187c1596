/*
 * Picks the server base URL that a user's requests go to. The login user's URL is read from the
 * ACache store under "baseURL", and updateLoginUserBaseUrl fills that store with an asynchronous
 * request. For any other user, the URL is fetched once with a blocking request and kept in an
 * in-memory map. NONE in that map marks a user with no custom server, so the default
 * BaseUrl.BaseURL is used without asking again.
 */
package com.welrevel.znzi.utils.dynamic

import com.tsy.sdk.acache.ACache
import com.tsy.sdk.myokhttp.MyOkHttp
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyJsonResponseHandler
import org.json.JSONObject

object BaseUrlManager {
    private const val NONE = "none"
    /**
     * Maps a user id to its server URL, or to NONE when the lookup found none.
     */
    private val userAndServer = HashMap<String, String>()

    fun getUrl(userId: String?): String {
        if (userId.isNullOrBlank() || GlobalApp.getInstance().isLoginUser(userId)) {
            return getLoginUserBaseUrl()
        }

        // 查询该用户的自定义服务器baseUrl
        if (userAndServer.containsKey(userId)) {
            val customUrl = userAndServer[userId]
            if (!customUrl.isNullOrBlank()) {
                return if (customUrl == NONE) BaseUrl.BaseURL else customUrl
            }
        }

        // This is a blocking GET. Any failure, such as a network error or missing data or
        // serverIp, becomes null and is cached as NONE, so that user is not queried again.
        val customUrl = runCatching {
            return@runCatching MyOkHttp.get().executeGet(BaseUrl.getUserBaseUrl, hashMapOf(Pair(Content.userId, userId)))
                .getJSONObject("data")
                .getString("serverIp")
        }.getOrNull()

        return if (customUrl.isNullOrBlank()) {
            userAndServer[userId] = NONE
            BaseUrl.BaseURL
        } else {
            userAndServer[userId] = customUrl
            customUrl
        }
    }

    /**
     * 初始化/更新登陆者对应的服务器
     */
    @JvmStatic
    fun updateLoginUserBaseUrl() = updateBaseUrl(GlobalApp.getInstance().userid)

    @JvmStatic
    private fun updateBaseUrl(userId: String?) {
        if (userId.isNullOrBlank()) {
            return
        }
        MyOkHttp.get().postJsonD(BaseUrl.getUserBaseUrl, hashMapOf(Pair(Content.userId, userId)), object : MyJsonResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject?) {
                runCatching {
                    val baseUrl = response?.getJSONObject("data")?.getString("serverIp")
                    saveLoginUserBaseUrl(baseUrl)
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String?) {

            }
        })
    }

    /**
     * 如果登陆用户存在自定义服务器，则保存
     */
    @JvmStatic
    fun saveLoginUserBaseUrl(baseUrl: String?) {
        // Blank values are ignored, so the URL stored before stays in effect.
        if (baseUrl.isNullOrBlank()) {
            return
        }

        runCatching {
            ACache.get(GlobalApp.getContext()).put("baseURL", baseUrl)
        }
    }

    /**
     * 获取登陆用户的服务器
     */
    @JvmStatic
    fun getLoginUserBaseUrl(): String = runCatching {
        // Falls back to the default when nothing is stored or when reading the cache throws.
        ACache.get(GlobalApp.getContext()).getAsString("baseURL")
    }.getOrNull() ?: BaseUrl.BaseURL
}
