/*
 * Runs work on the main thread through one shared main-looper Handler. A call with a context may
 * add an observer that clears this handler's queue when the found activity is destroyed.
 */
package com.welrevel.znzi.utils.ktx

import android.content.Context
import android.os.Handler
import android.os.Looper

internal val HANDLER = Handler(Looper.getMainLooper())

fun runOnUIThread(context: Context? = null, runnable: Runnable) {
    addLifecycleObserver(context)

    // On the main thread the runnable runs at once instead of being posted.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        runnable.run()
    } else {
        HANDLER.post(runnable)
    }
}

@JvmName("runOnUIThreadDelayedOf")
fun Context?.runOnUIThreadDelayed(runnable: Runnable, delayMillis: Long) = runOnUIThreadDelayed(this, runnable, delayMillis)

fun runOnUIThreadDelayed(context: Context? = null, runnable: Runnable, delayMillis: Long) {
    addLifecycleObserver(context)

    // The runnable is posted even on the main thread, so it waits at least delayMillis.
    HANDLER.postDelayed(runnable, delayMillis)
}

private fun addLifecycleObserver(context: Context?) {
    context.findFragmentActivity()?.let {
        it.lifecycle.addObserver(UIThreadLifecycleObserver(it))
    }
}

fun runOnUIThread(runnable: Runnable) {
    runOnUIThread(null, runnable)
}
