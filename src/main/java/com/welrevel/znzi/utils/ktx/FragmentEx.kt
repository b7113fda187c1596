/*
 * Finds the FragmentActivity behind a View or Context by walking ContextWrapper base contexts
 * until one is an activity, and hands back its support FragmentManager; the plain function repeats
 * the lookup for Java callers.
 */
package com.welrevel.znzi.utils.ktx

import android.app.Application
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Casts the context directly, so a view whose context only wraps the activity fails the cast.
 */
val View.supportFragmentManager: FragmentManager
    get() = (context as AppCompatActivity).supportFragmentManager

val View.supportFragmentManagerV2: FragmentManager?
    get() {
        return context.findFragmentActivity()?.supportFragmentManager
    }

@JvmName("findFragmentActivityOf")
fun findFragmentActivity(context: Context?): FragmentActivity? = context.findFragmentActivity()

fun Context?.findFragmentActivity(): FragmentActivity? {
    if (this == null) return null

    if (this is FragmentActivity) return this

    if (this is Application || this is Service) return null

    var ct: Context? = this
    while (ct != null && ct is ContextWrapper) {
        ct = ct.baseContext
        if (ct is FragmentActivity) return ct
    }

    return null
}
