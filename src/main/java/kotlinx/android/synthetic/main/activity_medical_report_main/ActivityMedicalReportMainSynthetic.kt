// Stands for the views of layout activity_medical_report_main that kotlinx.android.synthetic gave MedicalReportMainActivity.kt.
package kotlinx.android.synthetic.main.activity_medical_report_main

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.widget.gridpictureview.GridPictureView
import com.welrevel.znzi.R

/**
 * Each getter calls findViewById when read, so the result always reflects the current content
 * view. Before setContentView, or after the content is replaced, the lookup finds nothing from
 * this layout.
 */
val Activity.back: ImageView get() = findViewById(R.id.back)
val Activity.centerTextBottom: ScrollTextView get() = findViewById(R.id.centerTextBottom)
val Activity.centerTextTop: ScrollTextView get() = findViewById(R.id.centerTextTop)
/**
 * gpv is typed as GridPictureView, so its own members are reachable without a cast.
 */
val Activity.gpv: GridPictureView get() = findViewById(R.id.gpv)
val Activity.llHasData: LinearLayout get() = findViewById(R.id.llHasData)
val Activity.llNoData: LinearLayout get() = findViewById(R.id.llNoData)
val Activity.llUpDateReport: LinearLayout get() = findViewById(R.id.llUpDateReport)
val Activity.llUpdate1: LinearLayout get() = findViewById(R.id.llUpdate1)
/**
 * rvAdvice reads the same R.id.rvAdvice as the advice-search, week-or-month and fragment getters.
 * Importing this one on another screen still finds that screen's view if its layout uses the id.
 */
val Activity.rvAdvice: RecyclerView get() = findViewById(R.id.rvAdvice)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.tvContent: TextView get() = findViewById(R.id.tvContent)
val Activity.tvDoctorDes: TextView get() = findViewById(R.id.tvDoctorDes)
val Activity.tvLookMore: TextView get() = findViewById(R.id.tvLookMore)
val Activity.tvUpLoadSum: TextView get() = findViewById(R.id.tvUpLoadSum)
