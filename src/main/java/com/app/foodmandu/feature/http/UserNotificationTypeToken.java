package com.app.foodmandu.feature.http;

import com.app.foodmandu.model.UserNotificationDTO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The Gson type of an inbox page answer. */
class UserNotificationTypeToken extends TypeToken<List<UserNotificationDTO>> {
}
