/*
 * Either loads the voucher vault list or deletes a cart item through the repository's API, as
 * chosen by type, and passes the result to a Single. TYPE_VOUCHER_VAULT needs a
 * CartConfirmRepository and any other type needs a ShoppingCartRepository, because the repository
 * is cast inside each branch. A successful response with a body is emitted, and any other response
 * becomes an error from handleError. The two branches differ in what error they pass on after a
 * transport failure.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse
import com.app.foodmandu.util.extensions.observeOnMain
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import retrofit2.Response

/**
 * The voucher branch casts zone to String?, so zone must be a String or null there. The delete
 * branch sends only token, itemId and itemKey.
 */
internal class VoucherOrCartItemSubscriber<T>(
  private val repository: BaseRepository,
  private val token: String?,
  private val itemId: Int?,
  private val itemKey: String?,
  private val userId: Int?,
  private val zone: Any?,
  private val disposables: CompositeDisposable?,
  private val type: Int,
) : SingleOnSubscribe<T> {
  @Throws(Exception::class)
  override fun subscribe(e: SingleEmitter<T>) {
    // The values emitted are of the type the caller's Single was created with.
    @Suppress("UNCHECKED_CAST")
    val emitter = e as SingleEmitter<Any?>
    when (type) {
      TYPE_VOUCHER_VAULT->{
        // The last two arguments of getVoucherVaultList are always passed as null.
        val disposable = (repository as CartConfirmRepository).apiInterface?.getVoucherVaultList(
          token,
          itemId,
          itemKey,
          userId,
          (zone as String?),
          null,
          null).observeOnMain()
          ?.subscribe(
            repository.run { { t: Response<List<VoucherListResponse>> ->
              if (t.isSuccessful&&t.body()!=null){
                t.body()?.let {
                  emitter.onSuccess(it)
                }
              }else {
                // A successful response with a null body also falls through to here. handleError
                // then receives null, because errorBody() is null on success.
                repository.handleError(t.errorBody()?.string()).let {
                    emitter.onError(Throwable(it))
                }
              }
            } },
            repository.run { { t: Throwable ->
              t.message.let {
                  emitter.onError(Throwable(it))
              }
            } })
        disposables?.add(disposable?:return)
      }
      // Any other type deletes a cart item.
      else -> {
        // On a transport failure, this branch prints the Throwable's stack trace and emits it
        // unchanged. The voucher branch, by contrast, keeps only the message.
        val disposable = (repository as ShoppingCartRepository).apiInterface?.deleteCartItem(
          token,
          itemId,
          itemKey
        ).observeOnMain()
          ?.subscribe(
            repository.run { { t: Response<List<ShoppingCart>> ->
              if (t.isSuccessful&&t.body()!=null){
                t.body()?.let {
                  emitter.onSuccess(it)
                }
              }else {
                repository.handleError(t.errorBody()?.string()).let {
                    emitter.onError(Throwable(it))
                }
              }
            } },
            repository.run { { t: Throwable -> t.printStackTrace(); emitter.onError(t) } }
          )
        disposables?.add(disposable?:return)
      }
    }
  }

  companion object {
    const val TYPE_VOUCHER_VAULT = 0
  }
}
