package com.synevik.library.repository.remote.messages

private const val MAX_MESSAGE_LENGTH = 4096

/**
 * The parts a text is sent as: at most MAX_MESSAGE_LENGTH characters each, cut at whitespace where
 * one is near. Blank text gives no part.
 */
internal fun String.splitSafeRegex(): List<String> =
    Regex("(?s).{1,$MAX_MESSAGE_LENGTH}(?=\\s|$)|(?s).{1,$MAX_MESSAGE_LENGTH}")
        .findAll(this)
        .map { it.value.trim() }
        .filter { it.isNotEmpty() }
        .toList()
