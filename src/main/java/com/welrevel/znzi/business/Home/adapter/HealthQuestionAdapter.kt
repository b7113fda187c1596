/*
 * Shows a question title from QuestionBean in an item_ai_question_check row and reports a tap on
 * the title to itemClick with that bean.
 */
package com.welrevel.znzi.business.Home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welrevel.znzi.R
import com.welrevel.znzi.business.Home.bean.QuestionBean

class HealthQuestionAdapter(
    private val mData: List<QuestionBean>,
    private val itemClick: (bean: QuestionBean) -> Unit
) : RecyclerView.Adapter<HealthQuestionAdapter.QuestionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        return QuestionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_ai_question_check, parent, false)
        )
    }


    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        val bean = mData[position]
        holder.itemView.run {
            findViewById<TextView>(R.id.tvTitle).text = bean.title
            // The listener sits on the title text view, not on the whole row, so taps elsewhere in
            // the row do nothing.
            findViewById<TextView>(R.id.tvTitle).setOnClickListener {
                itemClick(bean)
            }
        }
    }

    /**
     * Always one row whatever mData holds, so only mData[0] is shown and mData must not be empty.
     */
    override fun getItemCount(): Int = 1

    inner class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
