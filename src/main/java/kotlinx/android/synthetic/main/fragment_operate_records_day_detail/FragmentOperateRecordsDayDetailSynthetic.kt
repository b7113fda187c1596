// Stands for the views of layout fragment_operate_records_day_detail that kotlinx.android.synthetic gave OperateRecordDayFragment.kt.
package kotlinx.android.synthetic.main.fragment_operate_records_day_detail

import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.welrevel.znzi.R

/**
 * Every getter calls requireView(), so it throws IllegalStateException when the fragment has no
 * view, and each read repeats findViewById. Keep a view in a local when reading it often, such as
 * while collecting all the counts at once.
 */
val Fragment.etActivityCount: EditText get() = requireView().findViewById(R.id.etActivityCount)
val Fragment.etDayCount: EditText get() = requireView().findViewById(R.id.etDayCount)
val Fragment.etLoseCount: EditText get() = requireView().findViewById(R.id.etLoseCount)
/**
 * The getter gives the EditText itself, and nothing here holds the input. Its current text must be
 * read from the view at the time of use.
 */
val Fragment.etLoseDesc: EditText get() = requireView().findViewById(R.id.etLoseDesc)
val Fragment.etMorningCount: EditText get() = requireView().findViewById(R.id.etMorningCount)
val Fragment.etNightCount: EditText get() = requireView().findViewById(R.id.etNightCount)
val Fragment.etRemark: EditText get() = requireView().findViewById(R.id.etRemark)
val Fragment.etRentalCarCount: EditText get() = requireView().findViewById(R.id.etRentalCarCount)
/**
 * rlDate is a RelativeLayout found by its own id, separate from the tvDate text view declared
 * below.
 */
val Fragment.rlDate: RelativeLayout get() = requireView().findViewById(R.id.rlDate)
val Fragment.tvAddReason: TextView get() = requireView().findViewById(R.id.tvAddReason)
val Fragment.tvCarNum1: TextView get() = requireView().findViewById(R.id.tvCarNum1)
val Fragment.tvCountInfo: TextView get() = requireView().findViewById(R.id.tvCountInfo)
/**
 * tvDate reads the same id as the tvDate getters of the advice and statistics fragments.
 */
val Fragment.tvDate: TextView get() = requireView().findViewById(R.id.tvDate)
val Fragment.tvDayStatus: TextView get() = requireView().findViewById(R.id.tvDayStatus)
val Fragment.tvInfo: TextView get() = requireView().findViewById(R.id.tvInfo)
val Fragment.tvLoseReason: TextView get() = requireView().findViewById(R.id.tvLoseReason)
val Fragment.tvSave: TextView get() = requireView().findViewById(R.id.tvSave)
