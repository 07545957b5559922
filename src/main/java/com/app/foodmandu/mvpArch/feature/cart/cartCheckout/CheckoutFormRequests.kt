/*
 * Form requests for the checkout are added to the address and voucher interactors as extensions.
 * Each one pairs a fixed path with the caller's form in a StatusRequestSource. Single.create waits
 * for a subscriber before posting, so each new subscription sends the post again. The interactor
 * the function is called on is never read.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.response.StatusResponse
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressInteractor
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultInteractor
import io.reactivex.Single

/** The checkout's form requests on the address and voucher interactors; each emits a StatusResponse. */
fun ManageDeliveryAddressInteractor.getUserAddressRequest(form: Map<String, String>): Single<StatusResponse> =
    Single.create(StatusRequestSource("user/Address", form))

fun ManageDeliveryAddressInteractor.selectSlectedStore(form: Map<String, String>): Single<StatusResponse> =
    Single.create(StatusRequestSource("user/SelectStore", form))

fun VoucherVaultInteractor.getVoucherCodeRequest(form: Map<String, String>): Single<StatusResponse> =
    Single.create(StatusRequestSource("voucher/Apply", form))

fun VoucherVaultInteractor.removeVoucherCodeRequest(form: Map<String, String>): Single<StatusResponse> =
    Single.create(StatusRequestSource("voucher/Remove", form))
