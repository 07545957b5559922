package com.app.foodmandu.model.response

/**
 * The plain answer of calls that only report success: a message and its kind, the plain message
 * some calls give instead, and the id of what a call created (an added address).
 */
class GeneralSuccessResponse {
    var msgText: String? = null
    var msgType: String? = null
    var message: String? = null
    /** The id of the record the call created or changed, where there is one. */
    var returnId: Int? = null
}
