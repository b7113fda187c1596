package com.welrevel.znzi.business.Behavior.view.improvesleep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.welrevel.znzi.R

/**
 * Last pager page: the times were saved and the plan joined. Shows the chosen bedtime and wake
 * time; the button closes the setting page.
 */
class SuccessSetDateFragment : Fragment() {

    private val mActivityViewModels: ImproveSleepDateSetViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_success_set_date, container, false)
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<TextView>(R.id.tvSleepTime).text =
            "入睡 ${mActivityViewModels.startTime}    起床 ${mActivityViewModels.endTime}"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvFinish).setOnClickListener { activity?.finish() }
    }
}
