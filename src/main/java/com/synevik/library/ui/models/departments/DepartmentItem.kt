/*
 * Holds one department's numeric id and its name.
 */
package com.synevik.library.ui.models.departments

class DepartmentItem(
    val id: Int,
    val name: String,
)
