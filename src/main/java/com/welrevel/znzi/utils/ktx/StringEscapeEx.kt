/*
 * Wraps Apache Commons Java-style escaping. Null or empty input gives an empty string, and if
 * escaping or unescaping throws, the input is returned unchanged.
 */
package com.welrevel.znzi.utils.ktx

import org.apache.commons.lang3.StringEscapeUtils

/**
 * 字符串转义封装
 * @receiver String
 * @return String
 */
fun String?.escapeWrapper(): String {
    if (this.isNullOrEmpty()) return ""
    val runCatching = runCatching {
        // For example, a newline character becomes the two characters backslash and n.
        StringEscapeUtils.escapeJava(this)
    }
    return if (runCatching.isSuccess) runCatching.getOrThrow() else this
}

/**
 * 字符串解包
 * @receiver String
 * @return String
 */
fun String?.escapeUnpack(): String {
    if (this.isNullOrEmpty()) return ""
    val runCatching = runCatching {
        StringEscapeUtils.unescapeJava(this)
    }
    return if (runCatching.isSuccess) runCatching.getOrThrow() else this
}
