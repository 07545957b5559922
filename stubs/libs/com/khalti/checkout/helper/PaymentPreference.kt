/*
 * Stand-in for the Khalti checkout SDK (not served here): the payment options a checkout offers.
 */
package com.khalti.checkout.helper

enum class PaymentPreference(val value: String) {
    KHALTI("khalti"),
    EBANKING("ebanking"),
    MOBILE_BANKING("mobilebanking"),
    CONNECT_IPS("connect_ips"),
    SCT("sct")
}
