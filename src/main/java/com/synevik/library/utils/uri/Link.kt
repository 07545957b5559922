package com.synevik.library.utils.uri

/** A link in a message: a web address, an e-mail address or a phone number. */
sealed class Link(val value: String?) {
    class Web(value: String?) : Link(value)
    class Email(value: String?) : Link(value)
    class Phone(value: String?) : Link(value)

    companion object {
        /** mailto: and tel: links become Email and Phone, anything else Web. */
        fun from(url: String): Link = when {
            url.startsWith("mailto:") -> Email(url.removePrefix("mailto:"))
            url.startsWith("tel:") -> Phone(url.removePrefix("tel:"))
            else -> Web(url)
        }
    }
}
