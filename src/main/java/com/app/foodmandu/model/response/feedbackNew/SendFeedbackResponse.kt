package com.app.foodmandu.model.response.feedbackNew

/**
 * The answer to sent order feedback (its body is not read).
 */
class SendFeedbackResponse
