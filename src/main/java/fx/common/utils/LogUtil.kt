/*
 * Writes messages to the Android log at five levels, each dropped unless it is at or above the
 * configured minimum. Level and default tag can be changed later, and getInstance builds a new
 * logger on each call.
 */
package fx.common.utils

import android.util.Log

class LogUtil private constructor(var level: Level, var defaultTag: String) {
    
    enum class Level {
        Verbose,
        Debug,
        Info,
        Warn,
        Error,
        Assert,
    }
    
    companion object {
        @JvmOverloads
        fun getInstance(level: Level = Level.Debug, defaultTag: String = "defaultTag"): LogUtil {
            return LogUtil(level, defaultTag)
        }
        
    }
    
    @JvmOverloads
    fun printError(msg: String, tag: String = defaultTag) {
        // Ordinals follow declaration order. With level Warn only printWarn and printError log,
        // and with Assert none of the five methods logs.
        if (level.ordinal <= Level.Error.ordinal) Log.e(tag, msg)
    }
    
    @JvmOverloads
    fun printVerBose(msg: String, tag: String = defaultTag) {
        if (level.ordinal <= Level.Verbose.ordinal) Log.v(tag, msg)
    }
    
    @JvmOverloads
    fun printDebug(msg: String, tag: String = defaultTag) {
        if (level.ordinal <= Level.Debug.ordinal) Log.d(tag, msg)
    }
    
    @JvmOverloads
    fun printInfo(msg: String, tag: String = defaultTag) {
        if (level.ordinal <= Level.Info.ordinal) Log.i(tag, msg)
    }
    
    @JvmOverloads
    fun printWarn(msg: String, tag: String = defaultTag) {
        if (level.ordinal <= Level.Warn.ordinal) Log.w(tag, msg)
    }
    
    
}
