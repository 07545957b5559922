/*
 * RecyclerView adapter that inflates the vh_qa layout into QaFeedbackVH holders. It binds nothing
 * and reports zero items, so the list shows no rows.
 */
package com.app.foodmandu.feature.feedback.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.foodmandu.R

class QaFeedbackAdapter : RecyclerView.Adapter<QaFeedbackVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QaFeedbackVH {
        // Inflating with attachToRoot false leaves attaching the row to the RecyclerView, as the
        // adapter contract requires.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.vh_qa, parent, false)

        val tv_questionQa : TextView = view.findViewById(R.id.tv_questionQa)
        val rb_yesQa : RadioButton = view.findViewById(R.id.rb_yesQa)
        val rb_noQa : RadioButton = view.findViewById(R.id.rb_noQa)
        return QaFeedbackVH(view)
    }

    override fun onBindViewHolder(holder: QaFeedbackVH, position: Int) {
    }

    override fun getItemCount(): Int {
        // A count of 0 means onCreateViewHolder and onBindViewHolder are never called for rows.
        return 0
    }
}
