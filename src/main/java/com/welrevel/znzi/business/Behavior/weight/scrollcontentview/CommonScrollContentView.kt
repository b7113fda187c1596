/*
 * Binds a ScrollContentView.ContentBean into the shared common-content item layout. It sets the
 * layout and registers a binding lambda with ScrollContentView in the constructor. The lambda
 * fills the title and content text. It shows and loads the icon only for a non-empty image URI. It
 * toggles the completion marker from a boolean flag.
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

class CommonScrollContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : ScrollContentView(context, attrs, defStyleAttr) {



    init {
        setLayout(R.layout.viewpager_item_common_content)
        setDataParse() { view: View, contentBean: ScrollContentView.ContentBean ->
            val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
            val tvContent = view.findViewById<TextView>(R.id.tvContent)
            val ivIcon = view.findViewById<ImageView>(R.id.ivIcon)
            val ivComplete = view.findViewById<ImageView>(R.id.ivComplete)
            tvTitle.text = contentBean.title
            tvContent.text = contentBean.content
            if (contentBean.image != Uri.EMPTY) {
                // 加载图片
                ivIcon.visibility = View.VISIBLE
                Glide.with(ivIcon)
                    .load(contentBean.image)
                    .apply(GlideHelp.getDefaultRequestOptions())
                    .into(ivIcon)
            } else {
                ivIcon.visibility = View.GONE
            }
            // Unlike the ContentBean2 views, this marker's image is never changed here; the flag
            // only decides whether whatever the layout holds is visible, with GONE freeing its
            // space.
            ivComplete.visibility = if (contentBean.isComplete) View.VISIBLE else View.GONE
        }
    }
}
