/*
 * Logs the customer out in a fixed order. The messaging socket state is torn down first. The
 * server logout is then attempted when a domain is stored. Stored secure data, customer storage
 * and in-memory flags are cleared afterwards whether or not that request succeeded.
 */
package com.synevik.library.repository.use_cases

import com.synevik.library.repository.remote.RemoteRepository
import com.synevik.library.repository.socket.SocketRepository
import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.repository.storage.local.domain.DomainRepository
import com.synevik.library.repository.storage.local.token.SecureRepository

class HcLogoutUseCase(
    private val remoteRepository: RemoteRepository,
    private val socketRepository: SocketRepository,
    private val domainRepository: DomainRepository,
    private val secureRepository: SecureRepository,
    private val customerRepository: CustomerRepository,
    private val inMemoryRepository: InMemoryRepository,
): UseCase {
    suspend operator fun invoke() {
        with(socketRepository) {
            logger.log(
                name = "HCSocketRepository",
                text = "Disconnected from events"
            )
            logger.log(
                name = "HCSocketRepository",
                text = "---------------------------------"
            )

            // The socket fields go back to their starting values: no socket, an init count of
            // zero, not initialized, and a customer id of -1.
            messagingSocket?.disconnect()
            messagingSocket = null
            initCount = 0
            initialized = false
            customerId = -1
        }
        try {
            val domain = domainRepository.get()
            // A null or blank domain skips the server request entirely.
            if (!domain.isNullOrBlank()) {
                remoteRepository.logout()
            }
        } catch (e: Exception) {
            // A failed logout request is ignored; local data is cleared anyway
        } finally {
            // The domain is read again because the try block may have thrown before its own read
            // finished. A blank but non-null domain still triggers removal here, even though it
            // skipped the server call.
            val domain = domainRepository.get()
            if (domain != null) {
                secureRepository.remove(domain)
                customerRepository.resetStorage(false)
            }
            // The in-memory flags are reset even when no domain is stored.
            inMemoryRepository.resetFlags()
        }
    }
}
