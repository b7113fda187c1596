/*
 * Finds the FragmentActivity behind an advised join point so that permission checks and requests
 * have an activity to work with. An androidx Fragment target gives its activity, a platform
 * Fragment's activity is cast, and an Activity target is cast directly. Any other target throws.
 */
package fx.common.aspectj

import android.app.Activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import org.aspectj.lang.ProceedingJoinPoint

object Util {
    /**
     * 获取FragmentActivity..
     * @param proceedingJoinPoint ProceedingJoinPoint..
     * @return FragmentActivity Instances..
     */
    fun getFragmentActivityByJoinPoint(proceedingJoinPoint: ProceedingJoinPoint): FragmentActivity {
        val target = proceedingJoinPoint.target
        var fragmentActivity: FragmentActivity
        if (target is Fragment) {
                // The !! throws NullPointerException when the fragment is not attached to an
                // activity.
                fragmentActivity = target.activity!!
        } else if (target is android.app.Fragment) {
           fragmentActivity = (target as android.app.Fragment).activity as FragmentActivity
        } else {
            if(target is Activity){
                fragmentActivity = target as FragmentActivity
            }else{
                throw RuntimeException("no activity,you not request permission")
            }
        }
        return  fragmentActivity
    }
}
