/*
 * Declares an empty class with no members or supertype.
 */
package com.app.foodmandu.feature.shared.repository

class FeedbackRepository
