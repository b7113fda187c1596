/*
 * Second page of a three-page plan-time setup, where the user picks an end time and the screen
 * shows how long it runs after the start time. Both times are colon-separated hour and minute
 * strings held in a view model scoped to the activity and shared with the other pages. Each pick
 * writes the end time back to the view model and recomputes the length. The next button sends both
 * times and their IDs to the server, and only a response code of zero marks success and moves on
 * to the next page.
 */
package com.welrevel.znzi.business.Behavior.view.improvesleep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.gson.Gson
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.StringUtils
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.Behavior.bean.JoinPlanBean
import com.welrevel.znzi.business.Behavior.bean.TimeSelectParamBean
import com.welrevel.znzi.business.Behavior.other.Preconditions
import java.util.Calendar

class EndDateSetFragment: Fragment() {

    companion object{
        /**
         * Milliseconds per hour and per minute, used to split the time between start and end into
         * hours and minutes.
         */
        const val HOUR_MILLS = 3600 * 1000L
        const val MINUTE_MILLS = 60*1000L
    }
    /**
     * Scoped to the host activity, so this is the same instance the activity and the other pages
     * use for times, IDs and page changes.
     */
    private val mActivityViewModels: ImproveSleepDateSetViewModel by activityViewModels()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_end_date_set, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListener()
        initViews()
    }

    private fun initViews(){
        // Expects a colon in endTime, otherwise array[1] throws.
        val array = mActivityViewModels.endTime.split(":")
        // The callback stores the new time before recomputing, because showSleepLength reads both
        // times from the view model.
        requireView().findViewById<TimeChooseView>(R.id.timeView).setDate(array[0], array[1]){ h, m ->
            mActivityViewModels.endTime = "$h:$m"
            showSleepLength()
        }
        showSleepLength()
    }

    private fun showSleepLength(){
        val startArray = mActivityViewModels.startTime.split(":")
        val endArray = mActivityViewModels.endTime.split(":")
        val startHour = startArray[0].toInt()
        val startMinute = startArray[1].toInt()
        val endHour = endArray[0].toInt()
        val endMinute = endArray[1].toInt()
        // Both calendars keep today's date and only their hour and minute are replaced, so the
        // comparison below sees clock times only.
        val startCalendar = Calendar.getInstance()
        startCalendar.set(Calendar.HOUR_OF_DAY, startHour)
        startCalendar.set(Calendar.MINUTE, startMinute)
        val endCalendar = Calendar.getInstance()
        endCalendar.set(Calendar.HOUR_OF_DAY, endHour)
        endCalendar.set(Calendar.MINUTE, endMinute)
        // End time before start time means it falls on the next day
        if(startCalendar.after(endCalendar)){
            // Example: start 23:00 and end 07:00 moves the end to tomorrow, giving 8 hours. Equal
            // times stay on the same day and give zero.
            endCalendar.add(Calendar.DATE, 1)
        }
        val endMills = endCalendar.time.time - startCalendar.time.time
        var hours = 0
        var minutes = 0
        // Example: 7h30m is 27,000,000 ms, which gives hours = 7 and minutes = 1,800,000 / 60,000
        // = 30. Under an hour, only minutes are set.
        if(endMills >= HOUR_MILLS){
            hours = (endMills.toFloat() / HOUR_MILLS).toInt()
            minutes = ((endMills % HOUR_MILLS) / MINUTE_MILLS).toInt()
        }
        else{
            minutes = (endMills / MINUTE_MILLS).toInt()
        }
        val hourStr = if (hours == 0) "" else "$hours${getString(R.string.hour_unit)}"
        val minuteStr = if(minutes == 0) "" else "$minutes${getString(R.string.minute_unit_text)}"
        // With both parts at zero, "0" plus the minute unit is shown instead of an empty string.
        val showStr = if(hours==0 && minutes == 0){
            "0${getString(R.string.minute_unit_text)}"
        }
        else{
            "$hourStr$minuteStr"
        }
        requireView().findViewById<TextView>(R.id.tvHintTimeLength).text = "${getString(R.string.time_)} $showStr"
    }



    private fun setListener(){
        requireView().findViewById<TextView>(R.id.tvPreview).setOnClickListener { mActivityViewModels.previewPage() }
        requireView().findViewById<TextView>(R.id.tvNext).setOnClickListener { joinPlanTime() }
    }

    private fun joinPlanTime(){
        // The request body holds userId, planId, version "2" and configList.
        val params = HashMap<String, Any?>()
        params[Content.userId] = mActivityViewModels.userId
        params["planId"] = mActivityViewModels.planId
        var version = "2"
        params["version"] = version
        val paramBeans = ArrayList<TimeSelectParamBean>()
        // Colons are dropped before sending, so "23:00" becomes "2300".
        val startTime = mActivityViewModels.startTime.replace(":", "")
        paramBeans.add(TimeSelectParamBean(mActivityViewModels.startTimeID, startTime))
        val endTime = mActivityViewModels.endTime.replace(":", "")
        paramBeans.add(TimeSelectParamBean(mActivityViewModels.endTimeID, endTime))
        val configListJson = Gson().toJson(paramBeans)
        if(!StringUtils.isEmpty(configListJson)){
            // If the serialized list fails this check, a hint is shown and nothing is sent.
            if(!Preconditions.checkTimeParamJson(configListJson)){
                ToastUtils.showShort(GlobalApp.getContext(), this.resources.getString(R.string.plan_hint_19))
                return
            }
            params["configList"] = configListJson
        }
        // The host must be a BaseActivity. The loading indicator stays up until one of the
        // callbacks below dismisses it.
        val activity = this.activity as BaseActivity
        activity.showLoding()
        MyOkHttp.get().postJsonD(BaseUrl.joinPlan, params, object : MyGsonResponseHandler<JoinPlanBean>(){
            override fun onFailure(statusCode: Int, error_msg: String) {
                ToastUtils.showShort(GlobalApp.getContext(), error_msg)
                activity.dismissLoding()
            }

            // A null response only dismisses loading. A nonzero code shows the server message and
            // the page stays where it is.
            override fun onSuccess(statusCode: Int, response: JoinPlanBean?) {
                activity.dismissLoding()
                if(response != null){
                    if(response.code ==0){
                        // The activity reads this flag in onDestroy to decide whether to post
                        // refresh events.
                        this@EndDateSetFragment.mActivityViewModels.isSetDateTimeSuccess = true
                        mActivityViewModels.nextPage()
                    }
                    else{
                        ToastUtils.showShort(GlobalApp.getContext(), response.msg)
                    }
                }
            }

        })
    }

}
