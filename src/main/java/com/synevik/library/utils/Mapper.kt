package com.synevik.library.utils

/**
 * Turns one model into another. Implementations override the one entry they are called by; the
 * other entries pass the call round until it reaches the overridden one.
 */
interface Mapper<F, T> {
    suspend operator fun invoke(from: F): T = map(from)

    suspend fun map(from: F): T = mapSuspend(from)

    suspend fun mapSuspend(from: F): T = parse(from)

    suspend fun parse(from: F): T = mapContent(from)

    suspend fun mapContent(from: F): T = invoke(from)

    fun toMessageFile(from: F): T? = throw UnsupportedOperationException()
}
