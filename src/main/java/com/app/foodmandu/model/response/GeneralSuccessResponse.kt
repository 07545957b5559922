package com.app.foodmandu.model.response

/** The plain answer of calls that only report success: a message and its kind. */
class GeneralSuccessResponse {
    var msgText: String? = null
    var msgType: String? = null
}
