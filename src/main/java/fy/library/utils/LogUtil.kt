/*
 * Wraps android.util.Log behind a minimum level. A print method writes only when the configured
 * level's ordinal is at or below that method's own level, so the enum order from Verbose to Assert
 * sets severity.
 */
package fy.library.utils

import android.util.Log

class LogUtil private constructor(var level: Level, var defaultTag: String) {

    enum class Level {
        Verbose,
        Debug,
        Info,
        Warn,
        Error,
        Assert
    }

    companion object {

        /**
         * @param level debug，release可以设置不同等级的日志级别
         */
        fun getInstance(level: Level = Level.Debug, defaultTag: String = "defaultTag"): LogUtil {
            // Every call builds a new instance; no instance is shared.
            return LogUtil(level, defaultTag)
        }

    }

    fun printError(msg: String, tag: String = defaultTag) {
        // For example, level Warn (ordinal 3) still logs Error (4) but drops Info (2). Level
        // Assert suppresses every print method here.
        if (level.ordinal <= Level.Error.ordinal) {
            Log.e(tag, msg)
        }
    }

    fun printVerBose(msg: String, tag: String = defaultTag) {
        if (level.ordinal <= Level.Verbose.ordinal) {
            Log.v(tag, msg)
        }
    }

    fun printDebug(msg: String, tag: String = defaultTag) {
        if (level.ordinal <= Level.Debug.ordinal) {
            Log.d(tag, msg)
        }
    }

    fun printInfo(msg: String, tag: String = defaultTag) {
        if (level.ordinal <= Level.Info.ordinal) {
            Log.i(tag, msg)
        }
    }

    fun printWarn(msg: String, tag: String = defaultTag) {
        if (level.ordinal <= Level.Warn.ordinal) {
            Log.w(tag, msg)
        }
    }

}
