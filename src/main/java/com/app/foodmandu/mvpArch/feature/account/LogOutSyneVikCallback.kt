package com.app.foodmandu.mvpArch.feature.account

import com.synevik.library.core.Callback

/**
 * Result of logging the user out of the support chat; neither outcome needs handling, as the app's
 * own session is already cleared.
 */
class LogOutSyneVikCallback : Callback<Any?>()
