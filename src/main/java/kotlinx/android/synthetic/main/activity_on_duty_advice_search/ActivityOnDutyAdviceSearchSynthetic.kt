// Stands for the views of layout activity_on_duty_advice_search that kotlinx.android.synthetic gave OnDutyAdviceSearchActivity.kt.
package kotlinx.android.synthetic.main.activity_on_duty_advice_search

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.welrevel.znzi.R

/**
 * Each getter repeats findViewById on every read, so it returns a view only while a layout with
 * these ids is the activity's content.
 */
val Activity.back: ImageView get() = findViewById(R.id.back)
/**
 * The getter gives the EditText itself, and its text is read from the view at the time of the
 * call, not stored here.
 */
val Activity.etSearch: EditText get() = findViewById(R.id.etSearch)
val Activity.rvAdvice: RecyclerView get() = findViewById(R.id.rvAdvice)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.tvSearch: TextView get() = findViewById(R.id.tvSearch)
