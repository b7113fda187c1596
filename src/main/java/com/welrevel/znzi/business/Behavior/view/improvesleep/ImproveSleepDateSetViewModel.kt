/*
 * Holds the sleep-plan wizard state that its page fragments share: the chosen start and end times
 * as "HH:mm" strings, their ids, the plan id, and the current page index in showItem.
 */
package com.welrevel.znzi.business.Behavior.view.improvesleep

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welrevel.znzi.GlobalApp
import java.text.SimpleDateFormat
import java.util.Locale

class ImproveSleepDateSetViewModel : ViewModel() {
    var isSetDateTimeSuccess = false
    val dateFormat: SimpleDateFormat by lazy { SimpleDateFormat("HH:mm", Locale.getDefault()) }

    //开始时间
    var startTime = "22:00"

    //结束时间
    var endTime = "06:00"

    //开始时间 id
    var startTimeID: String? = ""

    //结束时间 id
    var endTimeID: String? = ""

    val showItem = MutableLiveData<Int>()

    val userId: String by lazy { GlobalApp.getInstance().userid }

    var planId: String? = ""

    /**
     * An unset page counts as 0, so the first call sets 1. setValue must run on the main thread.
     */
    fun nextPage() =
        showItem.setValue((showItem.value ?: 0) + 1)

    fun previewPage() =
        showItem.setValue((showItem.value ?: 0) - 1)
}
