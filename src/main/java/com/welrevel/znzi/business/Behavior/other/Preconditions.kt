package com.welrevel.znzi.business.Behavior.other

import com.google.gson.Gson
import com.welrevel.znzi.business.Behavior.bean.TimeSelectParamBean

/**
 * Checks made before a plan request is sent.
 */
object Preconditions {

    private val timePattern = Regex("([01][0-9]|2[0-3])[0-5][0-9]")

    /**
     * True when [json] is a non-empty list of [TimeSelectParamBean] in which every item has a
     * config id and a valid "HHmm" time.
     */
    @JvmStatic
    fun checkTimeParamJson(json: String?): Boolean {
        if (json.isNullOrBlank()) return false
        val beans = try {
            Gson().fromJson(json, Array<TimeSelectParamBean>::class.java)
        } catch (e: Exception) {
            null
        }
        if (beans.isNullOrEmpty()) return false
        return beans.all { !it.configId.isNullOrBlank() && it.value?.matches(timePattern) == true }
    }
}
