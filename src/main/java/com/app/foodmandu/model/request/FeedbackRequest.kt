package com.app.foodmandu.model.request

/**
 * The body of the order-feedback test request (the code sends it as built elsewhere).
 */
class FeedbackRequest
