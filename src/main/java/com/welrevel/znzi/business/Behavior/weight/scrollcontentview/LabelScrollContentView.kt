/*
 * Binds a ContentBean2 into the labelled item layout, which has the same title, content, icon and
 * completion views as the common one plus a label text. The layout and binding lambda are set on
 * ScrollContent2View in the constructor. The lambda takes the label from the bean's untyped obj
 * field and the remaining fields as the common view does.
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
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.GlideHelp

/**
 * 带标签的内容视图
 * 比普通内容多一个标签
 */
class LabelScrollContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : ScrollContent2View(context, attrs, defStyleAttr) {
    init {
        setLayout(R.layout.viewpager_item_label_common_content)
        setDataParse { view: View, contentBean: ScrollContent2View.ContentBean2 ->
            val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
            val tvContent = view.findViewById<TextView>(R.id.tvContent)
            val ivIcon = view.findViewById<ImageView>(R.id.ivIcon)
            val ivComplete = view.findViewById<ImageView>(R.id.ivComplete)
            val tvLabel = view.findViewById<TextView>(R.id.tvLabel)
            // obj is cast with as?, so a null obj or any value that is not a String reaches
            // CommonUtil.maybeEmpty as null instead of throwing.
            tvLabel.text = CommonUtil.maybeEmpty(contentBean.obj as? String)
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
            // Copying the property into a local val lets Kotlin smart-cast it to a non-null Int
            // after the check, so setImageResource gets the same value that was tested.
            val completeImageRes = contentBean.isCompleteImageRes
            if (completeImageRes != null) {
                ivComplete.visibility = View.VISIBLE
                ivComplete.setImageResource(completeImageRes)
            } else {
                ivComplete.visibility = View.GONE
            }
        }
    }
}
