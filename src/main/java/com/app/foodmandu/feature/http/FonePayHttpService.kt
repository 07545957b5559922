package com.app.foodmandu.feature.http

/**
 * Declares an empty class with no members.
 */
class FonePayHttpService
