// Stands for the views of layout activity_dispatcher_week_abnormal_advice_create that kotlinx.android.synthetic gave DispatcherWeekAbnormalAdviceCreateActivity.kt.
package kotlinx.android.synthetic.main.activity_dispatcher_week_abnormal_advice_create

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.welrevel.znzi.view.ScrollEditTextView
import com.welrevel.znzi.view.ScrollTextView
import com.zhy.view.flowlayout.TagFlowLayout
import com.welrevel.znzi.R

/**
 * Every getter searches the activity's view tree again; none stores its result.
 */
val Activity.back: ImageView get() = findViewById(R.id.back)
val Activity.centerTextBottom: ScrollTextView get() = findViewById(R.id.centerTextBottom)
val Activity.centerTextTop: ScrollTextView get() = findViewById(R.id.centerTextTop)
/**
 * ScrollEditTextView is the app's own class, so this id's XML tag must be that class or a
 * subclass.
 */
val Activity.etAdviceContent: ScrollEditTextView get() = findViewById(R.id.etAdviceContent)
/**
 * Read as a RecyclerView; the layout must declare one under this id.
 */
val Activity.flAbnormalAdviceStatus: RecyclerView get() = findViewById(R.id.flAbnormalAdviceStatus)
/**
 * flowIntervene and flowLayout are two TagFlowLayouts under separate ids.
 */
val Activity.flowIntervene: TagFlowLayout get() = findViewById(R.id.flowIntervene)
val Activity.flowLayout: TagFlowLayout get() = findViewById(R.id.flowLayout)
/**
 * CardView from androidx; the cast fails if the XML declares another class.
 */
val Activity.healthLableCard: CardView get() = findViewById(R.id.healthLableCard)
val Activity.rlChooseHeader: RelativeLayout get() = findViewById(R.id.rlChooseHeader)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
/**
 * A ScrollTextView like the two center titles, not a plain TextView.
 */
val Activity.tvChooseContent: ScrollTextView get() = findViewById(R.id.tvChooseContent)
val Activity.tvDriverBasicInfo: TextView get() = findViewById(R.id.tvDriverBasicInfo)
val Activity.tvDriverOverviewInfo: TextView get() = findViewById(R.id.tvDriverOverviewInfo)
val Activity.tvHealthRecord: TextView get() = findViewById(R.id.tvHealthRecord)
val Activity.tvPersonalFiles: TextView get() = findViewById(R.id.tvPersonalFiles)
val Activity.tvRightText: TextView get() = findViewById(R.id.tvRightText)
val Activity.videoList: RecyclerView get() = findViewById(R.id.videoList)
/**
 * seeDoctor, haveRest and addVideo are plain TextViews; their order here has no effect on lookup.
 */
val Activity.seeDoctor: TextView get() = findViewById(R.id.seeDoctor)
val Activity.haveRest: TextView get() = findViewById(R.id.haveRest)
val Activity.addVideo: TextView get() = findViewById(R.id.addVideo)
