/*
 * Stand-in for the Khalti checkout SDK (not served here): what one checkout charges and whom it
 * tells.
 */
package com.khalti.checkout.helper

class Config private constructor(builder: Builder) {
    val publicKey: String = builder.publicKey
    val productIdentity: String? = builder.productIdentity
    val productName: String? = builder.productName
    /** In paisa. */
    val amount: Long = builder.amount
    val listener: OnCheckOutListener = builder.listener
    val additionalData: Map<String, String> = builder.additionalData
    val productUrl: String? = builder.productUrl
    /** The options to offer; null offers the default set. */
    val paymentPreferences: List<PaymentPreference>? = null

    class Builder(
        internal val publicKey: String,
        internal val productIdentity: String?,
        internal val productName: String?,
        internal val amount: Long,
        internal val listener: OnCheckOutListener
    ) {
        internal var additionalData: Map<String, String> = emptyMap()
        internal var productUrl: String? = null

        fun additionalData(data: Map<String, String>) = apply { additionalData = data }

        fun productUrl(url: String?) = apply { productUrl = url }

        fun build() = Config(this)
    }
}
