/*
 * Shows the start-time page of the wizard. It seeds a TimeChooseView from startTime in the
 * activity-scoped view model and writes each picked time back, so the sibling pages read the same
 * value. Preview closes the activity and Next advances the shared page index.
 */
package com.welrevel.znzi.business.Behavior.view.improvesleep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.welrevel.znzi.R

class StartDateSetFragment : Fragment() {
    /**
     * The view model is scoped to the host activity, so every fragment that uses
     * activityViewModels there gets this same instance.
     */
    private val mActivityViewModels: ImproveSleepDateSetViewModel by activityViewModels()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_start_date_set, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setListener()
    }

    private fun initViews() {
        // startTime must contain a colon, or time[1] throws; "22:00" gives hour "22" and minute
        // "00".
        val time = mActivityViewModels.startTime.split(":")
        // The picked parts are stored back in the same "hour:minute" shape that this split
        // expects.
        requireView().findViewById<TimeChooseView>(R.id.timeView)
            .setDate(time[0],time[1]) { hour, minute ->
                mActivityViewModels.startTime = "$hour:$minute"
            }
    }

    private fun setListener() {
        requireView().findViewById<TextView>(R.id.tvPreview).setOnClickListener {
            activity?.finish()
        }
        requireView().findViewById<TextView>(R.id.tvNext).setOnClickListener {
            mActivityViewModels.nextPage()
        }
    }
}
