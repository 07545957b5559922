/*
 * Maps a list of remote departments to UI items in the same order, running one
 * DepartmentItemMapper over every element; an empty list gives an empty list.
 */
package com.synevik.library.repository.models.mappers.departments

import com.synevik.library.repository.models.remote.departments.NDepartment
import com.synevik.library.ui.models.departments.DepartmentItem
import com.synevik.library.utils.Mapper

class DepartmentItemsListMapper : Mapper<List<NDepartment>, List<DepartmentItem>> {
    override suspend fun map(from: List<NDepartment>): List<DepartmentItem> {
        val mapper = DepartmentItemMapper()
        return from.map { mapper.map(it) }
    }
}
