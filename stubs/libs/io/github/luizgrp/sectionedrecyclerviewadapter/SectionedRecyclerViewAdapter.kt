/*
 * Stand-in for the sectioned RecyclerView adapter library's adapter
 * (io.github.luizgrp.sectionedrecyclerviewadapter, not served here): lays the sections out one
 * after another, each as its header row followed by its item rows.
 */
package io.github.luizgrp.sectionedrecyclerviewadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class SectionedRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val sections = ArrayList<Section>()

    fun addSection(section: Section) {
        sections.add(section)
    }

    fun removeAllSections() {
        sections.clear()
    }

    override fun getItemCount(): Int = sections.sumOf { it.getSectionItemsTotal() }

    /**
     * View types come in pairs per section: 2 * index for its header, 2 * index + 1 for its
     * items, so each section inflates its own layouts.
     */
    override fun getItemViewType(position: Int): Int {
        val (index, offset) = locate(position)
        val section = sections[index]
        return if (section.hasHeader && offset == 0) index * 2 else index * 2 + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val section = sections[viewType / 2]
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType % 2 == 0) {
            section.getHeaderViewHolder(inflater.inflate(section.sectionParameters.headerResourceId!!, parent, false))
        } else {
            section.getItemViewHolder(inflater.inflate(section.sectionParameters.itemResourceId, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (index, offset) = locate(position)
        val section = sections[index]
        if (section.hasHeader) {
            if (offset == 0) section.onBindHeaderViewHolder(holder)
            else section.onBindItemViewHolder(holder, offset - 1)
        } else {
            section.onBindItemViewHolder(holder, offset)
        }
    }

    /** The section holding the adapter position and the position within that section. */
    private fun locate(position: Int): Pair<Int, Int> {
        var start = 0
        sections.forEachIndexed { index, section ->
            val total = section.getSectionItemsTotal()
            if (position < start + total) return index to position - start
            start += total
        }
        throw IndexOutOfBoundsException("No section holds position $position")
    }
}
