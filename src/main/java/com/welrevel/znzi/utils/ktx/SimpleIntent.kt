/*
 * Builds activity intents with extras, and holds a helper fragment that starts an activity for a
 * result and hands the returned data back. init must run before the fragment attaches, because
 * onAttach launches the stored intent.
 */
package com.welrevel.znzi.utils.ktx

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * 快速创建 Intent 对象
 */
object SimpleIntent {

    /**
     * 创建一个 Intent 对象，用于启动另一个 Activity。
     *
     * @param context 上下文
     * @param target 目标 Activity 类
     * @param params 可选的参数，用于传递数据给目标 Activity
     * @return 创建的 Intent 对象
     */
    fun createIntent(
        context: Context,
        target: Class<out Activity>,
        vararg params: Pair<String, Any?>?
    ) = Intent(context, target).putExtras(bundleOf(*params.filterNotNull().toTypedArray()))

    /** 用来接收onActivityResult事件的fragment */
    class PuppetFragment : Fragment() {
        // Kept so that onActivityResult can ignore results that carry other request codes.
        private var requestCode: Int = 0
        private var intent: Intent? = null
        private var callback: ((Intent?) -> Unit)? = null

        fun init(requestCode: Int, intent: Intent, callback: (Intent?) -> Unit) {
            this.requestCode = requestCode
            this.intent = intent
            this.callback = callback
        }

        override fun onAttach(context: Context) {
            super.onAttach(context)
            // The request starts when the fragment is attached. If init was not called, intent is
            // null and nothing starts.
            intent?.let { startActivityForResult(it, requestCode) }
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            // Canceled results and mismatched codes are dropped, so the callback never sees them.
            if (this.requestCode == requestCode && resultCode == Activity.RESULT_OK) {
                /** 将回调传给调用处 */
                callback?.invoke(data)
            }
        }

        override fun onDetach() {
            super.onDetach()
            /** Fragment 销毁后置空，防止内存泄漏 */
            intent = null
            callback = null
        }
    }

    var requestCode = 0
        set(value) {
            /** 超出范围时归零 */
            field = if (value > Int.MAX_VALUE) 0 else value
        }
}
