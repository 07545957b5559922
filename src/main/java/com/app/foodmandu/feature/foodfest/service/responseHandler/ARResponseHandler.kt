/*
 * Declares an empty response-handler class with no members or behavior.
 */
package com.app.foodmandu.feature.foodfest.service.responseHandler

class ARResponseHandler
