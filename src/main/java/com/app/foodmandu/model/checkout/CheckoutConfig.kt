package com.app.foodmandu.model.checkout

/**
 * The checkout settings the server sends (no field is read yet).
 */
class CheckoutConfig
