package com.app.foodmandu.feature.bottomNav

/**
 * The action of the main screen's camera-permission dialog; its cancel button takes it and only
 * closes the dialog.
 */
typealias MainActivityPermissionResultCallback = () -> Unit
