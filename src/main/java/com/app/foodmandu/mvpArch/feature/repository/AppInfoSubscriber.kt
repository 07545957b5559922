/*
 * Reads locally stored configuration through ActiveAndroid queries and passes it to a Single. When
 * type is TYPE_HELP_CRUNCH, it emits the one stored HelpCrunchCredentials row. For any other type,
 * it emits the first AppInfo row. When the wanted row is absent, InlineHelpers.emitErrorMessage
 * receives an empty message and the emitter.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.activeandroid.query.Select
import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.AppInfo
import com.app.foodmandu.model.HelpCrunchCredentials
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class AppInfoSubscriber(
    private val repository: MoreRepository,
    private val type: Int
) :
    SingleOnSubscribe<Any> {

    @Throws(Exception::class)
    override fun subscribe(emitter: SingleEmitter<Any>) {
        // Values are emitted as Any, so the caller must cast the result to HelpCrunchCredentials
        // or AppInfo, according to the type it passed.
        when(type){
            TYPE_HELP_CRUNCH ->{
                repository.run {
                    Select().from(HelpCrunchCredentials::class.java).executeSingle<HelpCrunchCredentials>()?.let {
                        emitter.onSuccess(it)
                    } ?: InlineHelpers.emitErrorMessage("",emitter)
                }
            }
            // Any other type reads the first stored AppInfo row.
            else ->{
                repository.let {
                    Select().from(AppInfo::class.java).execute<AppInfo>()
                }.run {
                    isNullOrEmpty().let {
                        if (!it){
                            // The list is known to be non-empty here, but if its first element is
                            // null, nothing is emitted.
                            this!![0]?.let {
                                emitter.onSuccess(it)
                            }
                        }
                        else {
                            InlineHelpers.emitErrorMessage("",emitter)
                        }
                    }
                }
            }
        }
    }
    companion object{
        const val TYPE_HELP_CRUNCH= 0
    }
}
