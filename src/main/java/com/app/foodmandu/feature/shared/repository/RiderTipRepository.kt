/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.app.foodmandu.feature.shared.repository

class RiderTipRepository {


}
