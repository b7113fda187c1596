package com.welrevel.znzi.utils

import android.util.Log

/** 打印工具类  */
object LogUtil {

    /**
     * Messages longer than this many characters are split into pieces of at most this size before
     * reaching Log.
     */
    private const val SEGMENT_SIZE = 3 * 1024

    /**
     * While this is false, checkBeforePrint never runs its action, so no call through this object
     * reaches Log.
     */
    private val DEBUG by lazy {
        false
    }

    private const val DEFAULT_TAG = "LogUtil"

    /**
     * Send a [.VERBOSE] log message.
     *
     * @param msg The message you would like logged.
     */
    @JvmOverloads
    fun v(tag: String? = DEFAULT_TAG, msg: String?) {
        handleMessage(Log.VERBOSE, tag, msg)
    }

    /**
     * Send a [.DEBUG] log message.
     *
     * @param msg The message you would like logged.
     */
    @JvmOverloads
    fun d(tag: String? = DEFAULT_TAG, msg: String?) {
        handleMessage(Log.DEBUG, tag, msg)
    }

    /**
     * Send a [.INFO] log message.
     *
     * @param msg The message you would like logged.
     */
    @JvmOverloads
    fun i(tag: String? = DEFAULT_TAG, msg: String?) {
        handleMessage(Log.INFO, tag, msg)
    }

    /**
     * Send a [.WARN] log message.
     *
     * @param msg The message you would like logged.
     */
    @JvmOverloads
    fun w(tag: String? = DEFAULT_TAG, msg: String?) {
        handleMessage(Log.WARN, tag, msg)
    }

    /**
     * Send an [.ERROR] log message.
     *
     * @param msg The message you would like logged.
     */
    @JvmOverloads
    fun e(tag: String? = DEFAULT_TAG, msg: String?) {
        handleMessage(Log.ERROR, tag, msg)
    }

    /**
     * Send a [.ASSERT] log message.
     *
     * @param msg The message you would like logged.
     */
    @JvmOverloads
    fun wtf(tag: String? = DEFAULT_TAG, msg: String?) {
        handleMessage(Log.ASSERT, tag, msg)
    }

    /** - - - - - - - - - - - - - - - - - - - - - - - Message - - - - - - - - - - - - - - - - - - - ---  */
    /**
     * 对相关日志进行分割统一处理
     */
    /** The message alone, under the default tag. */
    @JvmName("vMsg")
    fun v(msg: String?) = v(DEFAULT_TAG, msg)

    /** The message alone, under the default tag. */
    @JvmName("dMsg")
    fun d(msg: String?) = d(DEFAULT_TAG, msg)

    /** The message alone, under the default tag. */
    @JvmName("iMsg")
    fun i(msg: String?) = i(DEFAULT_TAG, msg)

    /** The message alone, under the default tag. */
    @JvmName("wMsg")
    fun w(msg: String?) = w(DEFAULT_TAG, msg)

    /** The message alone, under the default tag. */
    @JvmName("eMsg")
    fun e(msg: String?) = e(DEFAULT_TAG, msg)

    /** For callers that name the argument message. */
    @JvmName("dMessage")
    fun d(message: CharSequence?) = d(DEFAULT_TAG, message?.toString())

    @JvmName("eMessage")
    fun e(message: CharSequence?) = e(DEFAULT_TAG, message?.toString())

    private fun handleMessage(logType: Int, tag: String?, msg: String?) {
        checkBeforePrint {
            var message = msg
            // A null message is printed as an empty string, and a null tag falls back to
            // DEFAULT_TAG.
            if (message == null) message = ""
            var realTag = tag
            if (realTag == null) realTag = DEFAULT_TAG
            if (message.length <= SEGMENT_SIZE) {
                realPrint(logType, realTag, message)
                return@checkBeforePrint
            }
            // Example: a 7000-character message prints pieces of 3072, 3072 and 856 characters, in
            // order, under the same tag.
            while (message!!.length > SEGMENT_SIZE) {
                val logContent = message.subSequence(0, SEGMENT_SIZE).toString()
                message = message.substring(SEGMENT_SIZE)
                realPrint(logType, realTag, logContent)
            }
            // The loop stops once 1 to 3072 characters remain, so this last piece is never empty.
            realPrint(logType, realTag, message)
        }
    }

    /** - - - - - - - - - - - - - - - - - - - - - - - Real Print - - - - - - - - - - - - - - - - - - - ---  */
    private fun realPrint(logType: Int, tag: String?, msg: String?) {
        // A logType other than these six prints nothing.
        when (logType) {
            Log.VERBOSE -> Log.v(tag, msg)
            Log.DEBUG -> Log.d(tag, msg)
            Log.INFO -> Log.i(tag, msg)
            Log.WARN -> Log.w(tag, msg)
            Log.ERROR -> Log.e(tag, msg)
            Log.ASSERT -> Log.wtf(tag, msg)
        }
    }

    /** - - - - - - - - - - - - - - - - - - - - - - - Checker - - - - - - - - - - - - - - - - - - - ---  */
    private fun checkBeforePrint(action: () -> Unit) {
        if (DEBUG) action()
    }

}

/**
 * Logs this text as an error under the default tag.
 */
fun String?.logE() = LogUtil.e(msg = this)
