/*
 * Debounces text edits. Each change cancels the pending job and launches a coroutine that waits
 * delayTimeMillis, then reports the current text, so only text left after a pause reaches
 * onUpdateKeyword.
 */
package com.welrevel.znzi.business.bussafe.dialog

import android.text.Editable
import android.text.TextWatcher

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 延时搜索词监听 - 用以构建延时搜索框
 */
class DelaySearchKeywordWatcher(
    private val lifecycleOwner: LifecycleOwner?,
    private val delayTimeMillis: Long,
    val onUpdateKeyword: (String) -> Unit
) : TextWatcher {

    private var _lastJob: Job? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        _lastJob?.cancel()
        // With a null owner no job is launched, and nothing is ever reported.
        _lastJob = lifecycleOwner?.lifecycleScope?.launch {
            delay(delayTimeMillis)
            onUpdateKeyword.invoke(s?.toString() ?: "")
        }
    }

    override fun afterTextChanged(s: Editable?) {}

}
