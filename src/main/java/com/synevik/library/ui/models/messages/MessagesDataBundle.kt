/*
 * Groups a total count, an untyped message list and a more-available flag.
 */
package com.synevik.library.ui.models.messages

class MessagesDataBundle(
    val totalCount: Int,
    val messages: List<*>,
    val hasMore: Boolean
)
