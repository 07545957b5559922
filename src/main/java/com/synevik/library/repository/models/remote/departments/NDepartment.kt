/*
 * Gson model of a department: its numeric id and its name.
 */
package com.synevik.library.repository.models.remote.departments

import com.google.gson.annotations.SerializedName

class NDepartment(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
)
