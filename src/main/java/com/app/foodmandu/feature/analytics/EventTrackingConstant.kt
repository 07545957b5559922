/*
 * An empty singleton object with no members or state.
 */
package com.app.foodmandu.feature.analytics

object EventTrackingConstant
