package com.app.foodmandu.model.response.orderHistory.newTest

/**
 * An order of the order list (no field is read).
 */
class OrderResult
