package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.AppInfo
import com.app.foodmandu.mvpArch.database.SyneVikDbManager
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Reads what the More screen needs from the stored app info: kind 0 emits the chat credentials,
 * any other kind the AppInfo row. Nothing stored yet is an error.
 */
class NearbyVendorsTask<T>(val repository: MoreRepository, val kind: Int) : SingleOnSubscribe<T> {
    override fun subscribe(e: SingleEmitter<T>) {
        @Suppress("UNCHECKED_CAST")
        val emitter = e as SingleEmitter<Any?>
        val stored: Any? = when (kind) {
            0 -> SyneVikDbManager.getCredentials().firstOrNull()
            else -> AppInfo.getAll().firstOrNull()
        }
        if (stored != null) emitter.onSuccess(stored)
        else InlineHelpers.emitErrorMessage("Something went wrong. Please try again.", emitter)
    }
}
