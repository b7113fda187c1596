// Stands for the views of layout activity_standing_train that kotlinx.android.synthetic gave StandingTrainingActivity.kt.
package kotlinx.android.synthetic.main.activity_standing_train

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.welrevel.znzi.business.Behavior.weight.PlanProgressListView
import com.welrevel.znzi.business.Behavior.weight.WithImgButton
import com.welrevel.znzi.view.UILoaderLayout
import com.welrevel.znzi.widget.webview.MyWebView
import com.welrevel.znzi.R

/**
 * Every getter here repeats findViewById on each read and holds no reference. It finds a view only
 * while the activity's content contains that id.
 */
val Activity.back: ImageView get() = findViewById(R.id.back)
val Activity.fmContent: FrameLayout get() = findViewById(R.id.fmContent)
val Activity.ivMoreMenu: ImageView get() = findViewById(R.id.ivMoreMenu)
val Activity.iv_share: ImageView get() = findViewById(R.id.iv_share)
val Activity.llSmallContent: LinearLayout get() = findViewById(R.id.llSmallContent)
val Activity.llStandTrainNotices: LinearLayout get() = findViewById(R.id.llStandTrainNotices)
val Activity.llVideoPlay: LinearLayout get() = findViewById(R.id.llVideoPlay)
/**
 * myWebView is typed as MyWebView, so callers get that class's own members without a cast.
 */
val Activity.myWebView: MyWebView get() = findViewById(R.id.myWebView)
val Activity.ppl: PlanProgressListView get() = findViewById(R.id.ppl)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.tvDes: TextView get() = findViewById(R.id.tvDes)
val Activity.uiLoader: UILoaderLayout get() = findViewById(R.id.uiLoader)
/**
 * wibPlay uses the same WithImgButton type as btnRecordWeight in the weight-loss package, under
 * its own id.
 */
val Activity.wibPlay: WithImgButton get() = findViewById(R.id.wibPlay)
