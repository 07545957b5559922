/*
 * Declares an empty class that holds no state and defines no behavior.
 */
package com.app.foodmandu.feature.shared.repository

class MaintenanceModeRepository {}
