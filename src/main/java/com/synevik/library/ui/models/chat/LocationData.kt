package com.synevik.library.ui.models.chat

internal class LocationData(
    val code: String?,
    val country: String?,
    val city: String?,
)
