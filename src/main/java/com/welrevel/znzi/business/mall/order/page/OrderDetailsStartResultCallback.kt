/*
 * Result callback for a screen started through a PuppetFragment: it reloads when the returned
 * intent has reload set to true, and then removes the fragment in every case.
 */
package com.welrevel.znzi.business.mall.order.page

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.removeFragment

class OrderDetailsStartResultCallback(
    private val activity: FragmentActivity,
    private val fragment: SimpleIntent.PuppetFragment,
    private val reload: () -> Unit
) : (Intent?) -> Unit {

    override fun invoke(intent: Intent?) {
        // A null intent or a missing extra counts as false, so reload is skipped.
        intent?.takeIf { it.getBooleanExtra("reload", false) }
            ?.apply { reload.invoke() }
        activity.removeFragment(fragment)
    }
}
