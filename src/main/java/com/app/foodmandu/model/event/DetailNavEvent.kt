package com.app.foodmandu.model.event

import com.app.foodmandu.model.UserDetail

/**
 * Posted on the EventBus with the user's stored address detail, for the screens that show it.
 */
class DetailNavEvent(val userDetail: UserDetail?)
