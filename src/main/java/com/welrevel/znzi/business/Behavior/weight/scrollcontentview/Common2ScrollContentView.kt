/*
 * Binds a ContentBean2 into the shared common-content item layout. In the constructor it sets that
 * layout and registers a binding lambda with ScrollContent2View. The lambda receives an item view
 * and its bean, finds the title, content, icon and completion views by id, and fills them in. The
 * icon and the completion marker each show or hide depending on the bean.
 */
package com.welrevel.znzi.business.Behavior.weight.scrollcontentview

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.welrevel.znzi.R
import com.welrevel.znzi.utils.ktx.GlideHelp

class Common2ScrollContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : ScrollContent2View(context, attrs, defStyleAttr) {

    init {
        setLayout(R.layout.viewpager_item_common_content)
        setDataParse() { view: View, contentBean: ScrollContent2View.ContentBean2 ->
            val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
            val tvContent = view.findViewById<TextView>(R.id.tvContent)
            val ivIcon = view.findViewById<ImageView>(R.id.ivIcon)
            val ivComplete = view.findViewById<ImageView>(R.id.ivComplete)
            tvTitle.text = contentBean.title
            tvContent.text = contentBean.content
            // The icon is only shown and loaded through Glide when the image is not Uri.EMPTY.
            // Both branches set the visibility, so an icon shown earlier is hidden again if the
            // same view is bound to an empty image.
            if (contentBean.image != Uri.EMPTY ) {
                // 加载图片
                ivIcon.visibility = View.VISIBLE
                // This variant applies GlideHelp.getDefaultRequestOptions1, while the sibling
                // views use getDefaultRequestOptions.
                Glide.with(ivIcon)
                    .load(contentBean.image)
                    .apply(GlideHelp.getDefaultRequestOptions1())
                    .into(ivIcon)
            } else {
                ivIcon.visibility = View.GONE
            }
            // The completion resource id is nullable: null removes the marker with GONE, and any
            // id shows the marker with that drawable.
            if (contentBean.isCompleteImageRes != null) {
                ivComplete.visibility = View.VISIBLE
                ivComplete.setImageResource(contentBean.isCompleteImageRes!!)
            } else {
                ivComplete.visibility = View.GONE
            }
        }
    }
}
