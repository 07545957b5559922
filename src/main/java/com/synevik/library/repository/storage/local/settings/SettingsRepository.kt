/*
 * Declares persisted settings: options, feature flags, knowledge-base locales, application
 * responses cached per app id, a chat rating flag and chat-creation threshold values. It extends
 * ThemeController.DefaultThemeProvider, so implementations must supply the default theme.
 * Threshold values are written through setter methods and read through read-only properties.
 */
package com.synevik.library.repository.storage.local.settings

import com.synevik.library.core.options.HCOptions
import com.synevik.library.repository.models.remote.application.NApplicationResponse
import com.synevik.library.utils.theme_controller.ThemeController

interface SettingsRepository : ThemeController.DefaultThemeProvider {
    fun clear()
    var options: HCOptions?
    var isAttachments: Boolean
    var isBranding: Boolean
    val isChatRating: Boolean
    var kbLocale: String
    var kbLocalePrimary: String

    fun getApplication(appId: Int): NApplicationResponse?
    fun setApplication(appId: Int, app: NApplicationResponse)
    fun setChatRatingShown()
    fun setChatsCreationThresholdEnabled(value: Boolean)
    fun setChatsCreationThresholdCount(value: Int)
    fun setChatsCreationThresholdTime(value: Long)
    fun setChatsCreationThresholdTimeStart(value: Long?)
    val chatsCreationThresholdCount: Int
    val chatsCreationThresholdEnabled: Boolean
    val chatsCreationThresholdTime: Long
    val chatsCreationThresholdTimeStart: Long
}
