/*
 * An empty BaseRepository subclass; NotificationResponseHandler uses its inherited
 * errorFromResponse.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

class NotificationRepository : BaseRepository()
{

}
