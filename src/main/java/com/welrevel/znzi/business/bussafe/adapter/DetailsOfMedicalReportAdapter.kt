/*
 * Shows a medical report's detail rows in a RecyclerView and, when editing is allowed, writes what
 * the user types or picks back into the same bean list it displays. Each bean's viewType picks a
 * layout in onCreateViewHolder, and onBindViewHolder then sends the holder to a matching
 * convertDataTo… method by its class. Editability is fixed at construction and read by the
 * holders' init blocks, so each holder either gets a TextWatcher or a disabled editor once, when
 * it is created. The watchers and the choice picker change mData in place, so the caller sees the
 * edits through the list it passed in.
 */
package com.welrevel.znzi.business.bussafe.adapter

import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.business.bussafe.bean.DetailsOfMedicalReportBean
import com.welrevel.znzi.widget.choosewindow.ChooseWindowGroup
import com.welrevel.znzi.widget.choosewindow.GroupChooseWindow
import com.welrevel.znzi.widget.gridpictureview.GridPictureView

/**
 * mData is shared with the caller and changed in place by the holders; mDataIsAllowChange switches
 * every row between edit and read-only mode for the adapter's whole life.
 */
class DetailsOfMedicalReportAdapter constructor(
    val mData: List<DetailsOfMedicalReportBean>,
    private val mDataIsAllowChange: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These values must match the beans' viewType, but onCreateViewHolder matches on the literal
     * numbers rather than these names.
     */
    companion object {
        const val TYPE_THREE_FIELD = 2
        const val TYPE_DOCTOR = 3
        const val TYPE_BIG_TEXT = 4
        const val TYPE_TITLE_TEXT = 5
        const val TYPE_IMAGE_LIST = 6
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only 2, 4 and 5 get their own layouts; any other viewType, including 3 and 6, gets the
        // empty layout and an EmptyViewHolder.
        return when (viewType) {
            2 -> {
                val itemView =
                    LayoutInflater.from(parent.context).inflate(R.layout.recycleview_item_three_field, parent, false)
                ThreeFieldViewHolder(itemView)
            }
            4 -> {
                val itemView =
                    LayoutInflater.from(parent.context).inflate(R.layout.recycleview_item_big_text, parent, false)
                BigTextViewHolder(itemView)
            }
            5 -> {
                val itemView =
                    LayoutInflater.from(parent.context).inflate(R.layout.recycleview_item_title_text, parent, false)
                TitleTextViewHolder(itemView)
            }
            else -> {
                val itemView =
                    LayoutInflater.from(parent.context).inflate(R.layout.recycleview_item_empty, parent, false)
                EmptyViewHolder(itemView)
            }
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun getItemViewType(position: Int): Int {
        // The bean decides its own row type, so each bean's viewType must use the values that
        // onCreateViewHolder knows.
        return mData[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = mData[position]
        // Dispatch goes by holder class, not by viewType; an EmptyViewHolder matches no branch and
        // binds nothing.
        when (holder) {
            is DetailsOfMedicalReportAdapter.ThreeFieldViewHolder -> {
                convertDataToThreeFieldView(holder, bean)
            }
            is DetailsOfMedicalReportAdapter.DoctorViewHolder -> {
                convertDataToDoctorView(holder, bean)
            }
            is DetailsOfMedicalReportAdapter.BigTextViewHolder -> {
                convertDataToBigTextView(holder, bean)
            }
            is DetailsOfMedicalReportAdapter.TitleTextViewHolder -> {
                convertDataToTitleTextView(holder, bean)
            }
            is DetailsOfMedicalReportAdapter.ImageListViewHolder -> {
                convertDataToImageListView(holder, bean)
            }
        }
    }

    private fun convertDataToTitleTextView(
        holder: TitleTextViewHolder,
        detailsOfMedicalReportBean: DetailsOfMedicalReportBean
    ) {
        holder.tvTitle.text = detailsOfMedicalReportBean.title
    }

    private fun convertDataToBigTextView(
        holder: BigTextViewHolder,
        detailsOfMedicalReportBean: DetailsOfMedicalReportBean
    ) {
        // In edit mode this setText fires the holder's TextWatcher, which stores the trimmed text
        // back into the bean at this position, so " 5.2 " is saved as "5.2" during binding.
        holder.tvContent.setText(detailsOfMedicalReportBean.checkValue)
        holder.tvTitle.text = detailsOfMedicalReportBean.title
    }

    private fun convertDataToDoctorView(
        holder: DoctorViewHolder,
        detailsOfMedicalReportBean: DetailsOfMedicalReportBean
    ) {
        // A null or empty value leaves the name view's current text as it is.
        if (detailsOfMedicalReportBean.checkValue?.isNotEmpty() == true) {
            holder.tvDoctorName.text = detailsOfMedicalReportBean.checkValue
        }
    }

    @SuppressLint("SetTextI18n")
    private fun convertDataToThreeFieldView(
        holder: ThreeFieldViewHolder,
        detailsOfMedicalReportBean: DetailsOfMedicalReportBean
    ) {
        // A null or empty title falls back to the null_text string resource, so the title is never
        // left blank.
        holder.tvTitle.text =
            detailsOfMedicalReportBean.title?.let { if (TextUtils.isEmpty(it)) null else it } ?: holder.itemView.context.getString(
                R.string.null_text
            )
        // The range line is hidden when ranger is null or empty; otherwise it shows a fixed label,
        // then ranger, then unit.
        if (TextUtils.isEmpty(detailsOfMedicalReportBean.ranger)) {
            holder.tvRange.visibility = View.GONE
        } else {
            holder.tvRange.visibility = View.VISIBLE
            holder.tvRange.text =
                "参考范围：" + detailsOfMedicalReportBean.ranger + detailsOfMedicalReportBean.unit
        }
        if (mDataIsAllowChange) {
            // In edit mode inputType "3" marks a choice field. It is shown in tvValue so that a
            // tap opens the picker set up in ThreeFieldViewHolder's init block.
            if ("3" == detailsOfMedicalReportBean.inputType) {
                holder.etValue.visibility = View.GONE
                holder.tvValue.visibility = View.VISIBLE

                holder.tvValue.text = detailsOfMedicalReportBean.checkValue
            } else {
                holder.etValue.visibility = View.VISIBLE
                holder.tvValue.visibility = View.GONE
                // The text is set before the input type changes. The watcher runs on this setText
                // as well.
                holder.etValue.setText(detailsOfMedicalReportBean.checkValue)
                // "2" gives a decimal number keyboard; any other value, null included, gives plain
                // text.
                if ("2" == detailsOfMedicalReportBean.inputType) {
                    holder.etValue.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                } else {
                    holder.etValue.inputType = InputType.TYPE_CLASS_TEXT
                }
            }
            // The unit label is filled only in edit mode; in read-only mode tvUnit keeps whatever
            // text its layout or an earlier binding left.
            holder.tvUnit.text = detailsOfMedicalReportBean.unit
        } else {
            holder.etValue.visibility = View.GONE
            holder.tvValue.visibility = View.VISIBLE

            // In read-only mode a null or empty value shows a fixed placeholder instead of a
            // blank.
            holder.tvValue.text = if (detailsOfMedicalReportBean.checkValue.isNullOrEmpty()) {
                "暂无数据"
            } else {
                detailsOfMedicalReportBean.checkValue
            }
        }
    }


    private fun convertDataToImageListView(
        holder: ImageListViewHolder,
        detailsOfMedicalReportBean: DetailsOfMedicalReportBean
    ) {
    }


    /**
     * Declared inner so the listeners can reach mData and mDataIsAllowChange.
     */
    inner class ThreeFieldViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvRange: TextView = itemView.findViewById(R.id.tvRange)
        val etValue: EditText = itemView.findViewById(R.id.etValue)
        val tvValue: TextView = itemView.findViewById(R.id.tvValue)
        val tvUnit: TextView = itemView.findViewById(R.id.tvUnit)


        init {
            if (mDataIsAllowChange) {
                // The watcher is added once, when the holder is created, and reads adapterPosition
                // on each change. When the holder is rebound, it therefore writes into the new
                // row's bean.
                etValue.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable) {
                        mData[adapterPosition].checkValue = s.toString().trim()
                    }
                })
            } else {
                // In read-only mode the editor is disabled rather than given a watcher.
                etValue.isEnabled = false
            }
            tvValue.setOnClickListener {

                val bean = mData[adapterPosition]
                // Only choice fields (inputType "3") open a picker, and only when the adapter is
                // editable. Taps on other rows do nothing.
                if (mDataIsAllowChange && "3" == bean.inputType) {
                    // With no options there is nothing to pick, so a short toast is shown and no
                    // picker opens.
                    if (bean.defaultValue == null || bean.defaultValue!!.isEmpty()) {
                        ToastUtils.showShort(itemView.context, "当前字段没有可选项")
                        return@setOnClickListener
                    }
                    // Options are a comma-separated list: "A,B,C" gives three entries whose remark
                    // is "A", "B" and "C". The current text's index in that list is preselected,
                    // and it is -1 when the text is not one of them.
                    val data = bean.defaultValue!!.split(",")
                    // The popup is a third of the row's width wide.
                    val groupWindow =
                        GroupChooseWindow(tvValue.context, itemView.width / 3, data.map {
                            val group = ChooseWindowGroup()
                            group.remark = it
                            group
                        }.toMutableList(), data.indexOf(tvValue.text.toString().trim()), {
                            // tvValue has no TextWatcher, so the callback sets both the view and
                            // the bean to keep them the same; a null selection sets both to null.
                            tvValue.text = it?.remark
                            bean.checkValue = it?.remark
                        })
                    groupWindow.showAsDropDown(tvValue)


                }

            }
        }

    }

    private class DoctorViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDoctorName: TextView = itemView.findViewById(R.id.tvDoctorName)


    }

    private class ImageListViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * The view is looked up, but convertDataToImageListView does not fill it.
         */
        val rvImgList: GridPictureView = itemView.findViewById(R.id.rvImgList)
    }

    /**
     * Same edit-mode pattern as ThreeFieldViewHolder: one watcher per holder writing trimmed text
     * to the bean at adapterPosition, or a disabled editor.
     */
    inner class BigTextViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val tvContent: EditText = itemView.findViewById(R.id.tvContent)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)

        init {
            if (mDataIsAllowChange) {
                tvContent.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable) {
                        mData[adapterPosition].checkValue = s.toString().trim()
                    }
                })
            } else {
                tvContent.isEnabled = false
            }
        }
    }

    private class TitleTextViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
    }

    /**
     * Catch-all holder for view types with no layout of their own; it shows the empty layout and
     * binds nothing.
     */
    private class EmptyViewHolder(itemViwe: View) : RecyclerView.ViewHolder(itemViwe)
}
