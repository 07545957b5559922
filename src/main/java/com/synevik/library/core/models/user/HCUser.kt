package com.synevik.library.core.models.user

/**
 * The app's customer as the library registers it. Stored with Gson, so fields keep their names.
 */
class HCUser private constructor(
    var userId: String? = null,
    var name: String? = null,
    var email: String? = null,
    var phone: String? = null,
    var company: String? = null,
    var customData: Map<String, Any?>? = null,
) {
    /** Set from the server's customer entry. */
    var serverId: Int? = null

    var blocked: Boolean = false

    /**
     * The given user's non-null fields win over this one's.
     */
    fun merge(other: HCUser): HCUser = HCUser(
        other.userId ?: userId,
        other.name ?: name,
        other.email ?: email,
        other.phone ?: phone,
        other.company ?: company,
        other.customData ?: customData,
    ).also {
        it.serverId = serverId
        it.blocked = blocked
    }

    class Builder {
        private val user = HCUser()

        fun withUserId(userId: String?) = apply { user.userId = userId }
        fun withName(name: String?) = apply { user.name = name }
        fun withEmail(email: String?) = apply { user.email = email }
        fun withPhone(phone: String?) = apply { user.phone = phone }
        fun withCompany(company: String?) = apply { user.company = company }
        fun withCustomData(customData: Map<String, Any?>?) = apply { user.customData = customData }

        fun build(): HCUser = user
    }
}
