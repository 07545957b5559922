package com.synevik.library.ui.models.messages

/**
 * The kinds of rows in the messages list; each maps to its own view type.
 */
enum class MessageTypes(
    private val agent: Boolean = false,
    private val customer: Boolean = false,
    private val system: Boolean = false,
    private val typing: Boolean = false,
) {
    NONE,
    LOADING,
    TYPING(typing = true),
    SYSTEM(system = true),
    TEXT_AGENT(agent = true),
    TEXT_CUSTOMER(customer = true),
    CONTENT_AGENT(agent = true),
    CONTENT_CUSTOMER(customer = true);

    fun viewType(): Int = ordinal

    fun toViewType(): Int = viewType()

    fun isAgent(): Boolean = agent

    fun isCustomer(): Boolean = customer

    fun isSystem(): Boolean = system

    val isSystemType: Boolean get() = system

    fun isTyping(): Boolean = typing

    /** Agent and customer messages show their content and can be edited by their author. */
    fun isEditable(): Boolean = agent || customer

    fun isImage(): Boolean = false

    fun isFile(): Boolean = false

    fun isVideo(): Boolean = false

    fun isAudio(): Boolean = false

    fun isArticle(): Boolean = false

    fun isRating(): Boolean = false

    companion object {
        fun allTypes(): List<MessageTypes> = entries
    }
}
