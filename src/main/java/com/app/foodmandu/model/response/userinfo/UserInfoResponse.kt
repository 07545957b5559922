/*
 * Holds a user's profile and saved addresses in mutable properties with non-null defaults.
 */
package com.app.foodmandu.model.response.userinfo

/** The profile call's answer. */
class UserInfoResponse {
    var userId: Int = 0
    var userName: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var fullName: String? = null
    var email: String? = null
    var phoneNumber: String? = null
    var orderHistoryCount: Int = 0
    var totalLoyaltyPoints: Int = 0
    var redeemableLoyaltyPoints: Int = 0
    /**
     * Starts as an empty list rather than null.
     */
    var userAddresses: List<Addresse> = emptyList()
}
