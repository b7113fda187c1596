/*
 * Wraps one private SharedPreferences file chosen by name with typed put and get overloads; each
 * put writes one key through its own editor and commits it, and each get returns the given default
 * when the key is absent.
 */
package fx.common.utils

import android.content.Context
import android.content.SharedPreferences

/*
* SharedPreferences简单封装
* */
class SharedPreferencesUtil(context: Context,filename: String) {
    /**
     * Opened once at construction; another instance given the same filename reads and writes the
     * same stored values.
     */
    val sharedPreferences: SharedPreferences

    init {
        this.sharedPreferences = context.getSharedPreferences(filename,Context.MODE_PRIVATE)
    }

    fun put(key: String, value : Int) : Boolean {
        // commit blocks the calling thread until the write finishes and returns true only if it
        // succeeded.
        return this.sharedPreferences.edit().putInt(key, value).commit()
    }

    fun put(key: String, value: Float): Boolean {
        return this.sharedPreferences.edit().putFloat(key, value).commit()
    }

    fun put(key: String, value: Boolean): Boolean {
        return this.sharedPreferences.edit().putBoolean(key, value).commit()
    }

    fun put(key: String, value: String): Boolean {
        return this.sharedPreferences.edit().putString(key, value).commit()
    }

    fun put(key: String, value: Long): Boolean {
        return this.sharedPreferences.edit().putLong(key, value).commit()
    }

    /**
     * Reading a key that was stored under a different type throws ClassCastException rather than
     * returning the default.
     */
    fun get(key : String,defValue : Int) : Int
    {
        return this.sharedPreferences.getInt(key,defValue)
    }

    fun get(key : String,defValue : Float) : Float
    {
        return this.sharedPreferences.getFloat(key,defValue)
    }

    fun get(key : String,defValue : Long) : Long
    {
        return this.sharedPreferences.getLong(key,defValue)
    }

    fun get(key: String, defValue: Boolean): Boolean {
        return this.sharedPreferences.getBoolean(key, defValue)
    }

    fun get(key: String, defValue: String): String? {
        return this.sharedPreferences.getString(key, defValue)
    }

}
