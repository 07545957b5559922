package com.synevik.library.repository.models.remote.departments

import com.google.gson.annotations.SerializedName

/** The organization's departments, and the ones offered when a customer starts a chat. */
class NDepartmentsResponse(
    @SerializedName("data")
    val data: Data,
) {
    class Data(
        @SerializedName("departments")
        val departments: List<NDepartment> = emptyList(),
        @SerializedName("chatDepartments")
        val chatDepartments: List<NDepartment> = emptyList(),
    )
}
