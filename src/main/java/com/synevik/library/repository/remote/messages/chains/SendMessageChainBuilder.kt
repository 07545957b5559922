/*
 * Links handlers in append order, with first as the entry point and last as the tail that the next
 * append attaches to.
 */
package com.synevik.library.repository.remote.messages.chains

internal class SendMessageChainBuilder {

    var first: BaseMessageHandler? = null
    var last: BaseMessageHandler? = null

    fun append(handler: BaseMessageHandler): SendMessageChainBuilder {
        first ?: run { first = handler }
        last?.next = handler
        last = handler
        return this
    }
}
