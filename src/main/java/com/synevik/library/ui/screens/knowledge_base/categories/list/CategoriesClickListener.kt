package com.synevik.library.ui.screens.knowledge_base.categories.list

import com.synevik.library.ui.models.knowledge_base.KbCategory

/** A tap on a category of the knowledge base's list. */
internal fun interface CategoriesClickListener {
    fun onClick(item: KbCategory)
}

/** Opens the tapped category through the categories screen's listener. */
internal class CategoriesAdapterListener(private val fragment: HcKbCategoriesFragment) : CategoriesClickListener {
    override fun onClick(item: KbCategory) {
        fragment.listener?.onCategoryClicked(item)
    }
}
