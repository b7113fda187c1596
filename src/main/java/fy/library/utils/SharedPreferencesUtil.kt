/*
 * Wraps one named `SharedPreferences` file, opened once in the constructor in private mode. The
 * value type picks the write or read overload. Each write commits synchronously and returns
 * whether the commit succeeded. Each read returns the supplied default when the key is absent.
 */
package fy.library.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * 配置文件读写
 */

class SharedPreferencesUtil
/**
 * @param context  上下文
 * @param filename 自定义配置文件名称
 */
(context: Context, filename: String) {
    // Exposed publicly, so callers can also read or edit the same file directly without going
    // through the overloads.
    val sharedPreferences: SharedPreferences

    init {
        val MODE = Context.MODE_PRIVATE
        // 创建或打开指定文件
        sharedPreferences = context.getSharedPreferences(filename, MODE)
    }


    fun put(key: String, value: Int): Boolean {
        // `commit` blocks until the value is written to disk and returns false if the write fails;
        // one editor is opened per call, so values are not batched.
        return sharedPreferences.edit().putInt(key, value).commit()
    }


    fun put(key: String, value: Float): Boolean {
        return sharedPreferences.edit().putFloat(key, value).commit()
    }


    fun put(key: String, value: Boolean): Boolean {
        return sharedPreferences.edit().putBoolean(key, value).commit()
    }


    fun put(key: String, value: String): Boolean {
        return sharedPreferences.edit().putString(key, value).commit()
    }


    fun put(key: String, value: Long): Boolean {
        return sharedPreferences.edit().putLong(key, value).commit()
    }


    // Marked `operator` so callers can write `prefs[key, 0]`; reading a key stored under a
    // different type throws `ClassCastException` in `SharedPreferences`.
    operator fun get(key: String, defValue: Int): Int {
        return sharedPreferences.getInt(key, defValue)
    }

    operator fun get(key: String, defValue: Float): Float {
        return sharedPreferences.getFloat(key, defValue)
    }

    operator fun get(key: String, defValue: Long): Long {
        return sharedPreferences.getLong(key, defValue)
    }

    operator fun get(key: String, defValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, defValue)
    }

    // Nullable because the platform getter allows a null default and a stored null.
    operator fun get(key: String, defValue: String): String? {
        return sharedPreferences.getString(key, defValue)
    }
}
