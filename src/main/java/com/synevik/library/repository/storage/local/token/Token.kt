/*
 * Holds a token with its owner and lifetime; toString yields the Bearer header value.
 */
package com.synevik.library.repository.storage.local.token

data class Token(
    var user: String?,
    val token: String,
    val expiresIn: Int,
    val createdAtMillis: Long = System.currentTimeMillis(),
) {
    override fun toString(): String {
        return "Bearer $token"
    }
}
