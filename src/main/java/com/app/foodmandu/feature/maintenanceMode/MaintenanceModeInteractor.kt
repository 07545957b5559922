/*
 * Declares an empty class that has no members and no constructor parameters.
 */
package com.app.foodmandu.feature.maintenanceMode

class MaintenanceModeInteractor
