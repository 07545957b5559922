package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.checkout.CheckoutConfig
import com.google.gson.reflect.TypeToken

/** The Gson type of the checkout configuration answer. */
class CheckoutConfigTypeToken : TypeToken<CheckoutConfig>()
