/*
 * Runs one of three API calls, chosen by type, and passes the result to a Single. TYPE_ESEWA
 * fetches an EsewaConfigResponse, TYPE_THIRD_PARTY_GATEWAY fetches a ThirdPartyGatewayResponse,
 * and any other value fetches a NotificationResponse. The repository and userId are held loosely
 * typed and cast inside each branch. The caller must therefore pair the type with a
 * CartConfirmRepository or NotificationRepository, and with a userId of the matching class. Each
 * branch emits a non-null successful body, or else an error from handleError or from the failure's
 * message, and adds its subscription to the shared CompositeDisposable.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.NotificationResponse
import com.app.foodmandu.model.esewa.EsewaConfigResponse
import com.app.foodmandu.model.response.payments.thirdPartyGateway.ThirdPartyGatewayResponse
import com.app.foodmandu.util.extensions.observeOnMain
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import retrofit2.Response

/**
 * In subscribe, userId is cast to Double? for TYPE_ESEWA, to String? for the gateway call and to
 * Int? for notifications. A non-null value of any other class throws ClassCastException.
 */
internal class PaymentOrNotificationSubscriber<T>(
  private val repository: BaseRepository,
  private val token: String?,
  private val pageNumber: Int?,
  private val userId: Any?,
  private val privateData: String?,
  private val disposables: CompositeDisposable?,
  private val type:Int
) : SingleOnSubscribe<T> {

  /**
   * This constructor serves the gateway call. It takes privateData before pageNumber, swaps them
   * into the primary constructor's order and fixes type to TYPE_THIRD_PARTY_GATEWAY.
   */
  constructor(
    repository: CartConfirmRepository,
    token: String?,
    privateData: String?,
    pageNumber: Int?,
    userId: String?,
    disposables: CompositeDisposable?
  ) : this(repository, token, pageNumber, userId, privateData, disposables, TYPE_THIRD_PARTY_GATEWAY)

  @Throws(Exception::class)
  override fun subscribe(e: SingleEmitter<T>) {
    // The values emitted are of the type the caller's Single was created with.
    @Suppress("UNCHECKED_CAST")
    val emitter = e as SingleEmitter<Any?>
    when (type) {
      TYPE_ESEWA -> {
        // Throws NullPointerException when privateData is null. Single.create catches an exception
        // thrown from subscribe and delivers it to the Single as an error.
        val prvData = privateData!!
        val disposable = (repository as CartConfirmRepository).apiInterface?.getEsewa(
            token,
            pageNumber,
            userId as Double?,
            prvData
          ).observeOnMain()
            ?.subscribe(
              repository.run { { t: Response<EsewaConfigResponse> ->
                if (t.isSuccessful&&t.body()!=null){
                  t.body()?.let {
                    emitter.onSuccess(it)
                  }
                }else {
                  // A successful response with a null body also ends up here, where errorBody() is
                  // null, so handleError receives null.
                  repository.handleError(t.errorBody()?.string()).let {
                    emitter.onError(Throwable(it))
                  }
                }
              } },
              repository.run { { t: Throwable ->
                t.message.let {
                  emitter.onError(Throwable(it))
                }
              } }
            )
        disposables?.add(disposable ?: return)
      }
      TYPE_THIRD_PARTY_GATEWAY -> {
        // Unlike the eSewa branch, the gateway call requires a token and accepts a null
        // privateData.
        val gatewayToken = token!!
        val disposable = (repository as CartConfirmRepository).apiInterface?.getThirdPartyGateWayParams(
            gatewayToken,
            privateData,
            pageNumber,
            userId as String?
          ).observeOnMain()
            ?.subscribe(
              repository.run { { t: Response<ThirdPartyGatewayResponse> ->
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
              repository.run { { t: Throwable ->
                t.message.let {
                  emitter.onError(Throwable(it))
                }
              } }
            )
        disposables?.add(disposable ?: return)
      }
      // Any other type loads the notifications.
      else -> {
        // Any repository that is not a NotificationRepository throws ClassCastException here, so
        // the default type needs that repository.
        val disposable = (repository as NotificationRepository).apiInterface?.getNotifications(
            token,
            pageNumber,
            userId as Int?,
            privateData
          ).observeOnMain()
            ?.subscribe(
              repository.run { { t: Response<NotificationResponse> ->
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
              repository.run { { t: Throwable ->
                t.message.let {
                  emitter.onError(Throwable(it))
                }
              } }
            )
        disposables?.add(disposable ?: return)
      }
    }
  }
  companion object{
    const val TYPE_ESEWA = 0
    const val TYPE_THIRD_PARTY_GATEWAY = 1
  }
}
