package com.synevik.library.repository.storage.local.domain

/** The organization's domain, the first label of the library's server addresses. */
interface DomainRepository {
    fun get(): String?

    fun setDomain(value: String?)
}
