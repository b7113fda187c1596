/*
 * Handles automatic positioning for a NestedScrollView whose first child is a LinearLayout. It
 * appends a tagged blank placeholder view to that layout to lengthen the scrollable content,
 * smooth-scrolls the view by a requested offset, and removes the placeholder again when the dialog
 * is dismissed. The scroll view is held through a weak reference, so every operation except
 * clear() does nothing before initial() or after the view is collected. clear() reads the
 * reference directly and so needs initial() to have run.
 */
package com.welrevel.znzi.view.comment.helper

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import com.welrevel.znzi.R
import com.welrevel.znzi.utils.ktx.runOnUIThreadDelayed
import java.lang.ref.WeakReference

class ScrollViewAutomaticPositioningHelper(context: FragmentActivity) :
    BaseAutomaticPositioningHelper(context) {
    companion object {
        private const val BLANK_PLACEHOLDER_VIEW_TAG = "BlankPlaceholder"
    }

    private lateinit var weakReferenceScrollView: WeakReference<NestedScrollView>
    private val nsv: NestedScrollView?
        get() = if (::weakReferenceScrollView.isInitialized) weakReferenceScrollView.get() else null
    /**
     * Null when the scroll view is gone, has no children, or its first child is not a
     * LinearLayout; all placeholder operations depend on it.
     */
    private val childLineLayout: LinearLayout? get() = nsv?.getChildAt(0) as? LinearLayout
    fun initial(scrollView: NestedScrollView) {
        weakReferenceScrollView = WeakReference(scrollView)
    }

    override fun isInitial(): Boolean = ::weakReferenceScrollView.isInitialized

    /**
     * Inflated with the layout as parent but attachToRoot false, so it gets LinearLayout params
     * without being added yet; the tag lets later calls find it.
     */
    override fun getBlankPlaceholder(): View? = childLineLayout?.let {
        LayoutInflater.from(it.context).inflate(
            R.layout.layout_blank_placeholder,
            it,
            false,
        ).apply { tag = BLANK_PLACEHOLDER_VIEW_TAG }
    }

    override fun addBlankPlaceholder(placeholderView: View) {
        childLineLayout?.let {
            // The tag lookup stops a second placeholder from being added when this is called
            // repeatedly.
            if (it.findViewWithTag<View?>(BLANK_PLACEHOLDER_VIEW_TAG) == null) {
                it.addView(placeholderView)
            }
        }
    }

    override fun doScrollList(scrollY: Int) {
        context.runOnUIThreadDelayed({
            // nsv is read when the delayed block runs, so a view collected during the 100 ms delay
            // is skipped; the offset is relative and the scroll takes 500 ms.
            nsv?.smoothScrollBy(0, scrollY, 500)
        }, 100L)
    }

    override fun handleDialogDismiss() {
        childLineLayout?.let { childLineLayout ->
            childLineLayout.findViewWithTag<View>(BLANK_PLACEHOLDER_VIEW_TAG)?.let {
                childLineLayout.removeView(it)
            }
        }
    }

    override fun clear() {
        weakReferenceScrollView.clear()
    }
}
