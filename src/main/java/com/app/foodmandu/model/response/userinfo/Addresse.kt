package com.app.foodmandu.model.response.userinfo

/** One address of the profile answer. */
class Addresse {
    var userId: Int = 0
    var addressId: Int = 0
    var firstName: String? = null
    var lastName: String? = null
    var fullName: String? = null
    var email: String? = null
    var phone1: String? = null
    var phone2: String? = null
    var locationLat: Double = 0.0
    var locationLng: Double = 0.0
    var addressTitle: String? = null
    var isDefault: Boolean = false
    var organization: String? = null
    var address1: String? = null
    var address2: String? = null
}
