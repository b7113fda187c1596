/*
 * Builds explicit intents through SimpleIntent.createIntent and starts activities from a Context,
 * a Fragment or a FragmentActivity. For results, it adds a headless fragment with a fresh request
 * code, and that fragment removes itself once its callback fires. The finishing side sets
 * RESULT_OK with extras from bundleOf before finishing. IntentHelp repeats several helpers as
 * static methods for Java callers.
 */
@file:JvmName("IntentHelpKt")

package com.welrevel.znzi.utils.ktx

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * 打开一个 activity [T]
 * <T:Activity>
 */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any>?) {
    startActivity(SimpleIntent.createIntent(this, T::class.java, *params))
}

/**
 * @receiver Fragment
 * 打开一个 activity [T] 并返回当前容器Activity，主要用于接力操作
 */
inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any>?): FragmentActivity? =
    activity?.apply {
        // When the fragment is detached, activity is null, so nothing starts and null is returned;
        // otherwise the hosting activity is returned for chaining.
        startActivity(SimpleIntent.createIntent(this, T::class.java, *params))
    }

/**
 * @receiver FragmentActivity
 * 打开一个 activity [T]
 */
inline fun <reified T : Activity> FragmentActivity.startActivity(vararg params: Pair<String, Any>?) {
    startActivity(SimpleIntent.createIntent(this, T::class.java, *params))
}

/**
 * @Fragment内调用, 打开 activity[T] ,回调callback(intent:Intent)
 */
inline fun <reified T : Activity> Fragment.startActivityForResult(
    vararg params: Pair<String, Any?>,
    noinline callback: (Intent) -> Unit
): Unit? = activity?.run {
    val puppetFragment = SimpleIntent.PuppetFragment()
    // The prefix increment on the shared counter gives each call a new code: a counter at 5
    // becomes 6, and 6 is used.
    val requestCode = ++SimpleIntent.requestCode
    puppetFragment.init(
        requestCode,
        SimpleIntent.createIntent(this, T::class.java, *params)
    ) { data: Intent? ->
        callback(data ?: Intent())
        // A null result becomes an empty Intent, so callback never sees null; the fragment is then
        // removed from the same activity that added it.
        removeFragment(puppetFragment)
    }
    addFragment(puppetFragment)
    // Makes the block yield Unit rather than the commit id, so callers get Unit when attached and
    // null otherwise.
    Unit
}

/**
 * @class FragmentActivity
 * @method startActivityForResult
 * 打开 activity [T] ,回调callback(intent:Intent)
 */
inline fun <reified T : Activity> FragmentActivity.startActivityForResult(
    vararg params: Pair<String, Any?>,
    noinline callback: (Intent) -> Unit
) {
    val puppetFragment = SimpleIntent.PuppetFragment()
    val requestCode = ++SimpleIntent.requestCode
    puppetFragment.init(
        requestCode,
        SimpleIntent.createIntent(this, T::class.java, *params)
    ) { data: Intent? ->
        callback(data ?: Intent())
        removeFragment(puppetFragment)
    }
    addFragment(puppetFragment)
}


/**
 * @class FragmentActivity
 * @method obtainIntent
 * 获取当前Activity 启动的Intent及Bundle
 * 需要在调用Activity类中的 onCreate() 中调用
 */
inline fun FragmentActivity.obtainIntent(callback: Intent.(bundle: Bundle?) -> Unit) {
    // The callback runs only for a non-null intent; the extras passed to it may still be null.
    intent?.apply {
        callback(this, this.extras)
    }
}


/**
 * @method finishForResult
 *
 * 返回码:RESULT_OK , 返回结果数据: bundleOf(vararg pairs: Pair<String, Any?>)
 */
fun FragmentActivity.finishForResult(vararg params: Pair<String, Any?>) {
    // The result must be set before finish() to reach the caller; values must be types bundleOf
    // accepts, or it throws.
    setResult(Activity.RESULT_OK, Intent().putExtras(bundleOf(*params)))
    finish()
}


inline fun Fragment.finishForResult(vararg params: Pair<String, Any>): Unit? =
    activity?.run {
        // Does nothing and yields null when the fragment has no activity.
        finishForResult(*params)
    }

fun Intent?.getString(key: String, defaultValue: String = ""): String {
    // Falls back to defaultValue for a null intent and for a missing or non-string extra.
    return this?.getStringExtra(key) ?: defaultValue
}

/**
 * 添加一个不可见的Fragment
 */
fun FragmentActivity.addFragment(fragment: Fragment) =
    supportFragmentManager.beginTransaction()
        .add(fragment, fragment.javaClass.simpleName)
        .commitAllowingStateLoss()

/**
 * 从FragmentManager中删除一个不可见的Fragment
 */
fun FragmentActivity.removeFragment(fragment: Fragment) =
  supportFragmentManager.beginTransaction()
      .remove(fragment)
      .commitAllowingStateLoss()

/**
 * The same helpers for callers that name the class: IntentHelp.getString(intent, key) ...
 */
object IntentHelp {

    // JvmOverloads also emits a two-argument Java overload that applies the default.
    @JvmStatic @JvmOverloads
    fun getString(intent: Intent?, key: String, defaultValue: String = ""): String = intent.getString(key, defaultValue)

    @JvmStatic
    fun finishForResult(activity: FragmentActivity, vararg params: Pair<String, Any?>) = activity.finishForResult(*params)

    @JvmStatic
    fun addFragment(activity: FragmentActivity, fragment: Fragment) = activity.addFragment(fragment)

    @JvmStatic
    fun removeFragment(activity: FragmentActivity, fragment: Fragment) = activity.removeFragment(fragment)
}
