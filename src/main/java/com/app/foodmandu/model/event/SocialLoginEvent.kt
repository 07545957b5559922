package com.app.foodmandu.model.event

import com.app.foodmandu.model.SocialLogin

/**
 * Posted on the EventBus when a social sign-in finished, with what it yielded.
 */
class SocialLoginEvent(val isSuccess: Boolean, val socialLogin: SocialLogin?)
