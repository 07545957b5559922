/*
 * Saves one user address for the cart delivery screen. The address is copied into an
 * AddAddressDTO. The String that createSingle emits is then passed as the token to a SingleCreate
 * driven by RepositoryTaskSubscriber on the interactor's address repository. A SUCCESS reply
 * notifies the fragment through its address listener; any other reply, or an error, is shown as a
 * toast.
 */
package com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress

import com.app.foodmandu.model.AddAddressDTO
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.model.listener.UserProfileListener
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.mvpArch.feature.repository.RepositoryTaskSubscriber
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.single.SingleCreate

class AddOrUpdateAddressAction(
    val userAddress: UserAddress,
    val presenter: CartDeliveryToAddressPresenter,
    val fragment: CartDeliverToFragment
) : MvpBasePresenter.ViewAction<CartDeliveryToAddressView> {

    override fun run(p0: CartDeliveryToAddressView) {
        val view: CartDeliveryToAddressView = p0
        // Arguments are positional, so they must follow AddAddressDTO's constructor order; a
        // swapped pair of fields with the same type would compile and send the wrong data.
        val addAddressDTO = AddAddressDTO(
            userAddress.addressId,
            userAddress.userId,
            userAddress.firstName,
            userAddress.lastName,
            userAddress.fullName,
            userAddress.email,
            userAddress.organization,
            userAddress.address1,
            userAddress.address2,
            userAddress.phone1,
            userAddress.phone2,
            userAddress.locationLat,
            userAddress.locationLng,
            userAddress.addressTitle,
            userAddress.isDefault
        )

        val single =
            presenter.createSingle().flatMap { token: String ->
                SingleCreate<GeneralSuccessResponse>(RepositoryTaskSubscriber(presenter.interactor.addressRepository,
                    token,
                    addAddressDTO,
                    presenter.disposables,
                    0))
            }.observeOnMain();
        if (single != null) {

            val subscribe: Disposable = single.subscribe({
                val msgType = it.msgType
                // The match ignores case, so "success" also counts; a null msgType falls through
                // to the toast.
                if (msgType != null && msgType.equals(
                        "SUCCESS",
                        true
                    )
                )
                {
                    // This assignment compiles only because CartDeliverToFragment is a
                    // UserAddressAddOrUpdateListener; the listener gets 200, the reply text and
                    // returnId as a string.
                    val userAddressAddOrUpdateListener: UserProfileListener.UserAddressAddOrUpdateListener? = fragment
                    if (userAddressAddOrUpdateListener != null) {
                        userAddressAddOrUpdateListener.onAddorUpdateUserAddress(
                            200,
                            it.msgText,
                            it.returnId.toString()
                        )
                    }

                } else {
                    view.showToast(it.msgText)
                }

            }, {
                // localizedMessage may be null, in which case showToast receives null.
                view.showToast(it?.localizedMessage)

            });
            // The subscription is held in the presenter's composite when it exists, the same
            // composite handed to RepositoryTaskSubscriber.
            val disposables: CompositeDisposable? = presenter.disposables
            if (disposables != null) {
                disposables.add(subscribe)
            }
        }
    }
}
