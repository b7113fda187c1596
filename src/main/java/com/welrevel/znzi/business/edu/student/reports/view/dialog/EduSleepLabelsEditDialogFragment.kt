/*
 * Shows a dialog with three tag groups (health, before sleep, after sleep) of MonitorImgBean
 * labels and a remark editor, all prefilled from what the four-argument constructor received. The
 * caller uses that constructor and registers a callback with setOnOk before showing it. Pressing
 * OK overwrites every bean's selected flag from the current tag selection, passes the trimmed
 * remark to the callback, then dismisses. Cancel only dismisses, leaving the beans untouched.
 */
package com.welrevel.znzi.business.edu.student.reports.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import com.welrevel.znzi.R
import com.welrevel.znzi.business.remark.bean.MonitorImgBean
import com.welrevel.znzi.business.reports.util.getSleepBeforeSet
import com.welrevel.znzi.view.ScrollEditTextView

class EduSleepLabelsEditDialogFragment() : DialogFragment() {

    /**
     * These hold the caller's own list references, not copies, so the flags written on OK are
     * visible to the caller through its lists. The empty defaults apply when the framework builds
     * the dialog with the no-argument constructor.
     */
    private var mHealthDatas: List<MonitorImgBean> = emptyList()
    private var mBeforeSleepDatas: List<MonitorImgBean> = emptyList()
    private var mAfterSleepDatas: List<MonitorImgBean> = emptyList()
    private var remarkText: String = ""

    /**
     * None of these values is saved to a Bundle, so they live only in this instance; onCreate
     * covers recreation by dismissing.
     */
    constructor(
        mHealthDatas: List<MonitorImgBean>,
        mBeforeSleepDatas: List<MonitorImgBean>,
        mAfterSleepDatas: List<MonitorImgBean>,
        remarkText: String,
    ) : this() {
        this.mHealthDatas = mHealthDatas
        this.mBeforeSleepDatas = mBeforeSleepDatas
        this.mAfterSleepDatas = mAfterSleepDatas
        this.remarkText = remarkText
    }

    /**
     * The framework rebuilds this dialog after recreation with the no-argument constructor. It has
     * lost its labels, remark and callback, so it closes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    /**
     * When no callback is set, OK still rewrites the flags and dismisses, but the remark text is
     * discarded.
     */
    private var onOk: ((remark: String) -> Unit)? = null

    fun setOnOk(onOk: (String) -> Unit) {
        this.onOk = onOk
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        // Inflated with a null parent because the AlertDialog built at the end hosts this view.
        val contentView = LayoutInflater.from(context).inflate(R.layout.edu_dialog_edit_sleep_labels, null)
        contentView.findViewById<TextView>(R.id.btnCancel).setOnClickListener { dismiss() }

        contentView.findViewById<TextView>(R.id.btnOk).setOnClickListener {

            // Write the tag selection back into the beans as "1" / "0" flags
            contentView.findViewById<TagFlowLayout>(R.id.tfHealth).selectedList.let { indexSet ->
                mHealthDatas.forEachIndexed { index, item ->
                    item.selected = if (indexSet.contains(index)) {
                        "1"
                    } else {
                        "0"
                    }
                }
            }

            contentView.findViewById<TagFlowLayout>(R.id.tfBefore).selectedList.let { indexSet ->
                mBeforeSleepDatas.forEachIndexed { index, item ->
                    item.selected = if (indexSet.contains(index)) {
                        "1"
                    } else {
                        "0"
                    }
                }
            }

            contentView.findViewById<TagFlowLayout>(R.id.tfAfter).selectedList.let { indexSet ->
                mAfterSleepDatas.forEachIndexed { index, item ->
                    item.selected = if (indexSet.contains(index)) {
                        "1"
                    } else {
                        "0"
                    }
                }
            }

            // The remark is read at click time, after all three lists are updated, so the callback
            // already sees the new flags.
            onOk?.invoke(contentView.findViewById<ScrollEditTextView>(R.id.tvRemark).text.toString().trim())

            dismiss()
        }

        // Each tag is the item layout cast to a TextView showing imgDesc, so that layout's root
        // must be a TextView or the cast throws.
        contentView.findViewById<TagFlowLayout>(R.id.tfHealth)
            .adapter = object : TagAdapter<MonitorImgBean>(mHealthDatas) {
            override fun getView(parent: FlowLayout, position: Int, o: MonitorImgBean): View {
                return LayoutInflater.from(parent.context)
                    .inflate(R.layout.flowlayout_item_sleep_label_check, parent, false).apply {
                        this as TextView
                        text = o.imgDesc
                    }
            }
        }

        // The starting checked positions come from getSleepBeforeSet for this list. This call must
        // follow the adapter assignment, because it acts on the adapter just set.
        contentView.findViewById<TagFlowLayout>(R.id.tfHealth).adapter.setSelectedList(
            getSleepBeforeSet(mHealthDatas),
        )

        contentView.findViewById<TagFlowLayout>(R.id.tfBefore)
            .adapter = object : TagAdapter<MonitorImgBean>(mBeforeSleepDatas) {
            override fun getView(parent: FlowLayout, position: Int, o: MonitorImgBean): View {
                return LayoutInflater.from(parent.context)
                    .inflate(R.layout.flowlayout_item_sleep_label_check, parent, false).apply {
                        this as TextView
                        text = o.imgDesc
                    }
            }
        }

        contentView.findViewById<TagFlowLayout>(R.id.tfBefore).adapter.setSelectedList(
            getSleepBeforeSet(mBeforeSleepDatas),
        )

        contentView.findViewById<TagFlowLayout>(R.id.tfAfter)
            .adapter = object : TagAdapter<MonitorImgBean>(mAfterSleepDatas) {
            override fun getView(parent: FlowLayout, position: Int, o: MonitorImgBean): View {
                return LayoutInflater.from(parent.context)
                    .inflate(R.layout.flowlayout_item_sleep_label_check, parent, false).apply {
                        this as TextView
                        text = o.imgDesc
                    }
            }
        }

        contentView.findViewById<TagFlowLayout>(R.id.tfAfter).adapter.setSelectedList(
            getSleepBeforeSet(mAfterSleepDatas),
        )


        // Prefills the saved remark and puts the cursor after its last character; for an empty
        // remark it is placed at 0.
        contentView.findViewById<ScrollEditTextView>(R.id.tvRemark).let {
            it.setText(remarkText)
            it.setSelection(it.text?.length ?: 0)
        }

        // The dialog gets no builder buttons; closing is handled by the layout's own Cancel and OK
        // views.
        return AlertDialog.Builder(context!!).setView(contentView).create()
    }


}
