/*
 * Gives any Activity typed getters for the activity_health_moments_details layout. Every read
 * repeats the findViewById lookup, so a getter finds its view only once that layout is the content
 * view.
 */
package kotlinx.android.synthetic.main.activity_health_moments_details

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.welrevel.znzi.R
import com.welrevel.znzi.view.UILoaderLayout
import com.welrevel.znzi.view.comment.CommentView

val Activity.back: ImageView get() = findViewById(R.id.back)
val Activity.centerText: TextView get() = findViewById(R.id.centerText)
val Activity.uiLoader: UILoaderLayout get() = findViewById(R.id.uiLoader)
val Activity.scrollView: NestedScrollView get() = findViewById(R.id.scrollView)
val Activity.btnDelete: TextView get() = findViewById(R.id.btnDelete)
val Activity.btnLike: TextView get() = findViewById(R.id.btnLike)
val Activity.btnReply: TextView get() = findViewById(R.id.btnReply)
/**
 * linkClick is typed as a plain View, so only View members are reachable without a cast.
 */
val Activity.linkClick: View get() = findViewById(R.id.linkClick)
val Activity.momentsCommentView: CommentView get() = findViewById(R.id.momentsCommentView)
