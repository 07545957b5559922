package com.synevik.library.di

import com.synevik.library.utils.notifications.HcNotificationsHelper

/**
 * The notifications helper's sound provider: the channel's default sound is used.
 */
internal class NotificationsHelperCallback : HcNotificationsHelper.SoundProvider
