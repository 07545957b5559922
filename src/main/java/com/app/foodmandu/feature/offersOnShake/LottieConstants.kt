/*
 * Declares an empty object with no members or state.
 */
package com.app.foodmandu.feature.offersOnShake

object LottieConstants
