/*
 * Holder for a delete-account note row; its binding is lateinit, so the creating code must assign
 * it before anything reads it.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.app.foodmandu.databinding.ItemDeleteAccountNoteBinding

class DeleteAccountNoteViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var binding: ItemDeleteAccountNoteBinding
}
