/*
 * On the activity's destroy event, clears every pending runnable on the shared HANDLER, including
 * ones posted for other contexts, then unregisters itself. The weak reference keeps the observer
 * from holding on to the activity.
 */
package com.welrevel.znzi.utils.ktx

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import java.lang.ref.WeakReference

internal class UIThreadLifecycleObserver(activity: FragmentActivity) : LifecycleObserver {
    private val weakReferenceActivity: WeakReference<FragmentActivity> = WeakReference(activity)

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        HANDLER.removeCallbacksAndMessages(null)
        weakReferenceActivity.get()?.lifecycle?.removeObserver(this)
        weakReferenceActivity.clear()
    }
}
