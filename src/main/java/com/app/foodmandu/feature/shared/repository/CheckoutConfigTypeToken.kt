package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.checkout.CheckoutConfig
import com.google.gson.reflect.TypeToken

/** The type Gson reads a checkout config response into. */
class CheckoutConfigTypeToken : TypeToken<CheckoutConfig>()
