/*
 * Shows delete-account notes as rows of info text, one per InfoList entry; a null list gives no
 * rows.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.databinding.ItemDeleteAccountNoteBinding
import com.app.foodmandu.model.response.deleteAccount.InfoList
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.DeleteAccountNoteViewHolder

class DeleteAccountNoteAdapter(private val items: ArrayList<InfoList?>?) :
    RecyclerView.Adapter<DeleteAccountNoteViewHolder>() {

    override fun getItemCount() = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeleteAccountNoteViewHolder {
        val binding = ItemDeleteAccountNoteBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // onBindViewHolder reads holder.binding, so it is assigned here, right after the holder is
        // built from the root of the same binding.
        return DeleteAccountNoteViewHolder(binding.root).also { it.binding = binding }
    }

    override fun onBindViewHolder(holder: DeleteAccountNoteViewHolder, position: Int) {
        items?.let {
            val item = it[position]
            val binding = holder.binding
            // A null item or empty info hides the text. Both branches set visibility, so a
            // recycled row that was hidden earlier shows again.
            if (!item?.info.isNullOrEmpty()) {
                binding.infoText.visibility = View.VISIBLE
                binding.infoText.text = item?.info
            } else {
                binding.infoText.visibility = View.GONE
            }
        }
    }
}
