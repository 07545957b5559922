/*
 * Reads one locally stored row through ActiveAndroid and emits it: kind 0 loads
 * HelpCrunchCredentials, any other kind HomeInfo. The query runs synchronously on the thread that
 * subscribes.
 */
package com.app.foodmandu.feature.shared.repository

import com.activeandroid.query.Select
import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.HelpCrunchCredentials
import com.app.foodmandu.model.response.HomeInfo
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class LocalDataOnSubscribe(val repository: HomeRepository, val kind: Int) : SingleOnSubscribe<Any> {
    override fun subscribe(e: SingleEmitter<Any>) {
        when (kind) {
            0 -> {
                with(repository) {
                    val syneVikCredentials = Select().from(HelpCrunchCredentials::class.java).executeSingle<HelpCrunchCredentials>()
                    // apply returns the non-null row after emitting it, so the elvis branch runs
                    // only when executeSingle found no row, and it passes the message and emitter
                    // to InlineHelpers.emitErrorMessage.
                    syneVikCredentials?.apply { e.onSuccess(this) }
                        ?: InlineHelpers.emitErrorMessage("Something went wrong. Please try again.", e)

                }
            }
            else -> {
                with(repository) {
                    val bannerData = Select().from(HomeInfo::class.java).executeSingle<HomeInfo>()
                    bannerData?.apply { e.onSuccess(this) }
                        ?: InlineHelpers.emitErrorMessage("Something went wrong. Please try again.", e)
                }
            }
        }

    }
}
