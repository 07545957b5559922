/*
 * Converts a remote department into a UI department item by copying only its id and name; no other
 * field of the remote model is carried over.
 */
package com.synevik.library.repository.models.mappers.departments

import com.synevik.library.repository.models.remote.departments.NDepartment
import com.synevik.library.ui.models.departments.DepartmentItem
import com.synevik.library.utils.Mapper

class DepartmentItemMapper : Mapper<NDepartment, DepartmentItem> {
    override suspend fun map(from: NDepartment): DepartmentItem =
        DepartmentItem(id = from.id, name = from.name)
}
