/*
 * Loads a user's favourites from the repository's API and passes the result to a Single. The
 * request can be narrowed by category, limit, vegetarian flag and position. Every constructor
 * argument except repository and disposables is nullable and is sent exactly as given. A
 * successful response with a body emits the List<CategoryResult>. A successful response without a
 * body, and an unsuccessful one, both emit an error built from handleError. A transport failure
 * emits an error holding only its message.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.model.CategoryResult
import com.app.foodmandu.util.extensions.observeOnMain
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import retrofit2.Response

class FavouritesSubscriber<T>(
    private val repository: FavouriteRepository,
    private val token: String?,
    private val categoryId: Int?,
    private val limit: Int?,
    private val isVeg: Boolean?,
    private val latitude: Double?,
    private val longitude: Double?,
    private val disposables: CompositeDisposable?
) : SingleOnSubscribe<T> {
    @Throws(Exception::class)
    override fun subscribe(e: SingleEmitter<T>) {
        // The values emitted are of the type the caller's Single was created with.
        @Suppress("UNCHECKED_CAST")
        val emitter = e as SingleEmitter<Any?>
        val disposable =
            repository.apiInterface?.getFavourites(
                token, categoryId,
                limit, isVeg,
                latitude, longitude
            )
                .observeOnMain()
                ?.subscribe(
                    repository.run {
                        { t: Response<List<CategoryResult>> ->
                            if (t.isSuccessful) {
                                // If the body is null, the elvis branch runs instead. Retrofit's
                                // errorBody() is null for a successful response, so handleError
                                // receives null there.
                                t.body()?.let { favouriteList ->
                                    emitter.onSuccess(favouriteList)
                                } ?: kotlin.run {
                                    repository.handleError(t.errorBody()?.string()).let {
                                        emitter.onError(
                                            Throwable(
                                                it
                                            )
                                        )
                                    }
                                }
                            } else {
                                repository.handleError(t.errorBody()?.string()).let {
                                    emitter.onError(
                                        Throwable(
                                            it
                                        )
                                    )
                                }
                            }
                        }
                    },
                    repository.run {
                        { t: Throwable ->
                            t.message.let {
                                // Only the message survives this step; the original exception's
                                // type and stack trace are dropped.
                                emitter.onError(
                                    Throwable(
                                        it
                                    )
                                )
                            }
                        }
                    })
        // A null apiInterface means no call is made and nothing is added to disposables.
        disposables?.add(disposable ?: return)
    }
}
