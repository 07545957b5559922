/*
 * Uploads a message's attachments before passing the message on. Files that are not yet uploaded
 * are stored as PENDING rows in FilesDao, and UploadWarden uploads the attachments under the
 * message key. Each returned URI string is looked up again in FilesDao to build the File entries
 * assigned to model.files. The model then goes to super.handle whether or not any upload produced
 * a file.
 */
package com.synevik.library.repository.remote.messages.chains

import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.remote.messages.UploadWarden
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.repository.storage.database.dao.FilesDao
import com.synevik.library.repository.storage.database.models.chat.files.DFile
import com.synevik.library.utils.logger.HcLogger

internal class UploadFileHandler(
    private val messagesSender: MessagesSender,
    private val filesDao: FilesDao,
    private val uploadWarden: UploadWarden,
    private val logger: HcLogger
) : BaseMessageHandler() {

    override suspend fun handle(model: MessageOutModel): Boolean {
        val files = model.attachments
        if (files.isEmpty()) {
            return super.handle(model)
        }

        logger.debug("BaseMessageHandler", "upload files. count: ${files.size}")

        // Files already uploaded are skipped; the rest are stored as pending
        val preConfiguredFiles = files.mapNotNull {
            val file = filesDao.getByUri(it.uri.toString())
            // A missing row, or a row with any status other than UPLOADED, gets a fresh PENDING
            // record. For example, with three attachments of which one is already uploaded, two
            // rows are inserted.
            if (file == null || file.status != DFile.Status.UPLOADED) {

                return@mapNotNull DFile(
                    it.uri.toString(),
                    it.name ?: "",
                    "",
                    it.size,
                    "",
                    it.mimeType,
                    DFile.Status.PENDING
                )
            } else {
                return@mapNotNull null
            }
        }

        filesDao.insert(preConfiguredFiles)

        // The full attachment list is passed here, not only the pending files.
        val uploaded = uploadWarden.upload(messagesSender, files, model.messageKey)

        // URIs with no stored row are dropped, so model.files can end up shorter than the
        // attachment list.
        val urls = uploaded.mapNotNull { uriString ->
            filesDao.getByUri(uriString)?.run {
                val builder = MessageOutModel.File.Builder()
                builder.url = url
                builder.type = type
                builder.name = name
                builder.size = size
                builder.mimeType = type
                MessageOutModel.File(builder)
            }
        }

        model.files = urls

        return super.handle(model)
    }
}
