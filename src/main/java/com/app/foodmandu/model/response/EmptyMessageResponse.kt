package com.app.foodmandu.model.response

/**
 * An answer whose body is not read.
 */
class EmptyMessageResponse
