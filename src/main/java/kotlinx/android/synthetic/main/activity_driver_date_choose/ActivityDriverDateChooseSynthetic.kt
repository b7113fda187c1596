// Stands for the views of layout activity_driver_date_choose that kotlinx.android.synthetic gave DriverDateChooseActivity.kt.
package kotlinx.android.synthetic.main.activity_driver_date_choose

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.haibin.calendarview.CalendarView
import com.welrevel.znzi.R

/**
 * Reads work only once this layout is the activity's content; before that findViewById finds null
 * and the non-null type throws.
 */
val Activity.back: ImageView get() = findViewById(R.id.back)
/**
 * This is com.haibin.calendarview's class, not android.widget.CalendarView; the XML must use that
 * library's view or the read throws ClassCastException.
 */
val Activity.calendarView: CalendarView get() = findViewById(R.id.calendarView)
val Activity.centerText: TextView get() = findViewById(R.id.centerText)
/**
 * The six ll… ids are LinearLayouts; each read returns whichever view currently has the id.
 */
val Activity.llAbNormal: LinearLayout get() = findViewById(R.id.llAbNormal)
val Activity.llExhort: LinearLayout get() = findViewById(R.id.llExhort)
val Activity.llMonthExhort: LinearLayout get() = findViewById(R.id.llMonthExhort)
val Activity.llToday: LinearLayout get() = findViewById(R.id.llToday)
val Activity.llTodayDetail: LinearLayout get() = findViewById(R.id.llTodayDetail)
val Activity.llWeekExhort: LinearLayout get() = findViewById(R.id.llWeekExhort)
/**
 * The tv…Des text views and tvTotal are looked up anew on each read.
 */
val Activity.tvAbNormalDes: TextView get() = findViewById(R.id.tvAbNormalDes)
val Activity.tvDetailDes: TextView get() = findViewById(R.id.tvDetailDes)
val Activity.tvExhortDes: TextView get() = findViewById(R.id.tvExhortDes)
val Activity.tvMonthExhortDes: TextView get() = findViewById(R.id.tvMonthExhortDes)
val Activity.tvTodayDes: TextView get() = findViewById(R.id.tvTodayDes)
val Activity.tvTotal: TextView get() = findViewById(R.id.tvTotal)
val Activity.tvWeekExhortDes: TextView get() = findViewById(R.id.tvWeekExhortDes)
