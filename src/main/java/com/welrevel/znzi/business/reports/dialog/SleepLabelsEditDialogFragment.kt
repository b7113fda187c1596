/*
 * Edits the pre-sleep and post-sleep labels and a free-text remark in an alert dialog. The
 * secondary constructor takes the two label lists and the starting remark, and setOnOk registers
 * the callback that receives the remark. On OK, each label bean's selected flag is rewritten in
 * place from the chips ticked in its flow layout, then the callback gets the trimmed remark, so a
 * caller reads the label choices back from its own bean lists. Cancel closes the dialog without
 * touching the beans.
 */
package com.welrevel.znzi.business.reports.dialog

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

/**
 * The no-argument constructor is the one the framework uses when it rebuilds the dialog, and it
 * leaves both lists empty and the remark blank.
 */
class SleepLabelsEditDialogFragment() : DialogFragment() {

    private var mBeforeSleepDatas: List<MonitorImgBean> = emptyList()
    private var mAfterSleepDatas: List<MonitorImgBean> = emptyList()
    private var remarkText: String = ""

    constructor(
        mBeforeSleepDatas: List<MonitorImgBean>,
        mAfterSleepDatas: List<MonitorImgBean>,
        remarkText: String
    ) : this() {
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
     * Stays null until setOnOk is called; if OK is tapped before then, the beans are still updated
     * but no remark is delivered.
     */
    private var onOk: ((String) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The base dialog is discarded; the returned AlertDialog wraps the view built below.
        super.onCreateDialog(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_sleep_labels, null)
        view.findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.btnOk).setOnClickListener {
            // selectedList holds the positions of the ticked chips, so each bean is marked by its
            // index; with four labels and {0, 2} ticked, the flags become "1", "0", "1", "0".
            view.findViewById<TagFlowLayout>(R.id.tfBefore).selectedList.let { selectedList ->
                mBeforeSleepDatas.forEachIndexed { index, bean ->
                    bean.selected = if (selectedList.contains(index)) "1" else "0"
                }
            }
            view.findViewById<TagFlowLayout>(R.id.tfAfter).selectedList.let { selectedList ->
                mAfterSleepDatas.forEachIndexed { index, bean ->
                    bean.selected = if (selectedList.contains(index)) "1" else "0"
                }
            }
            // The remark is delivered only after both lists are updated, so the callback already
            // sees the new flags.
            onOk?.invoke(view.findViewById<ScrollEditTextView>(R.id.tvRemark).text.toString().trim())
            dismiss()
        }
        view.findViewById<TagFlowLayout>(R.id.tfBefore).apply {
            adapter = object : TagAdapter<MonitorImgBean>(mBeforeSleepDatas) {
                override fun getView(
                    parent: FlowLayout,
                    position: Int,
                    o: MonitorImgBean
                ): View {
                    val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.flowlayout_item_sleep_label_check, parent, false)
                    itemView as TextView
                    itemView.text = o.imgDesc
                    return itemView
                }
            }
        }
        // The starting selection is the set that getSleepBeforeSet computes from the list, and it
        // is applied after the adapter is attached because it goes through that adapter.
        view.findViewById<TagFlowLayout>(R.id.tfBefore).adapter.setSelectedList(
            getSleepBeforeSet(mBeforeSleepDatas)
        )
        view.findViewById<TagFlowLayout>(R.id.tfAfter).apply {
            adapter = object : TagAdapter<MonitorImgBean>(mAfterSleepDatas) {
                override fun getView(
                    parent: FlowLayout,
                    position: Int,
                    o: MonitorImgBean
                ): View {
                    val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.flowlayout_item_sleep_label_check, parent, false)
                    itemView as TextView
                    itemView.text = o.imgDesc
                    return itemView
                }
            }
        }
        // The post-sleep chips use the same helper as the pre-sleep ones, applied to their own
        // list.
        view.findViewById<TagFlowLayout>(R.id.tfAfter).adapter.setSelectedList(
            getSleepBeforeSet(mAfterSleepDatas)
        )
        view.findViewById<ScrollEditTextView>(R.id.tvRemark).apply {
            setText(remarkText)
            // Puts the cursor at the end of the prefilled remark, or at 0 when there is no text.
            setSelection(text?.length ?: 0)
        }

        return AlertDialog.Builder(requireContext()).apply {
            setView(view)
        }.create()
    }

    fun setOnOk(onOk: (String) -> Unit) {
        this.onOk = onOk
    }
}
