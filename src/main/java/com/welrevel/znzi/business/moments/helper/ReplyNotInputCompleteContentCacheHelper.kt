package com.welrevel.znzi.business.moments.helper

/**
 * Keeps the text of a comment or reply that was left unsent, per user, target and purpose, for as
 * long as the app runs, so reopening the input shows it again.
 */
object ReplyNotInputCompleteContentCacheHelper {

    private val cache = HashMap<String, String>()

    @JvmStatic
    fun getNotInputCompleteKey(userId: String?, targetId: String?, purpose: String): String =
        "${purpose}_${userId ?: ""}_${targetId ?: ""}"

    @JvmStatic
    fun saveNotInputCompleteContentOnly(key: String, content: String) {
        if (key.isEmpty()) return
        if (content.isEmpty()) cache.remove(key) else cache[key] = content
    }

    @JvmStatic
    fun getNotInputCompleteContent(key: String): String = cache[key] ?: ""

    @JvmStatic
    fun cleanupNotInputCompleteContent(key: String) {
        cache.remove(key)
    }
}
