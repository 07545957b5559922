package com.app.foodmandu.util

/**
 * Has no members or state, so instances carry no behaviour.
 */
class DateUtils {
}
