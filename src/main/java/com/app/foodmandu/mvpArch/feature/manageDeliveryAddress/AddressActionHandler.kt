/*
 * Runs one of two entry points, depending on what owner is. As a Mosby view action, run casts
 * owner to ManageDeliveryAddressPresenter and builds an Rx request. The result is delivered on the
 * main thread to success and error handlers built around the view. As a SweetAlertDialog listener,
 * onClick casts owner to ManageDeliveryAddressFragment instead. So the owner passed in must match
 * the entry point that gets called.
 */
package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.model.event.UserLocationData
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.extensions.observeOnMain
import com.app.foodmandu.util.libs.sweetAlertDialog.SweetAlertDialog
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

class AddressActionHandler(val owner:Any, val action: Int) : MvpBasePresenter.ViewAction<MvpView>,SweetAlertDialog.OnSweetClickListener {
    override fun run(view: MvpView) {
        // This throws ClassCastException for any other view type. After it, view is smart-cast, so
        // the handler constructors accept it.
        view as ManageDeliveryAddressView

        // Action 0 loads the stored user info, any other action loads the user profile
        if(action==0){
            owner as ManageDeliveryAddressPresenter

            owner.manageDeliveryAddressInteractor.addressRepository.getAllUserInfoList()
                .observeOnMain()
                ?.also {
                    it.subscribe(
                        GetAllUserInfoSuccess(view)::invoke,
                        GetAllUserInfoError(view)::invoke
                    )
                        .let {disposable ->  owner.disposables?.add(disposable)}

                }

        }else{
           owner as ManageDeliveryAddressPresenter

            owner.apply {
                view.hideLoading()

                // createSingle starts the chain, and flatMap hands its value to
                // GetUserProfileMapper, built with this presenter, which produces the profile
                // request.
                this.createSingle()
                .flatMap(GetUserProfileMapper(this)::invoke)
                .observeOnMain()
                ?.also {

                    it.subscribe(
                        GetUserProfileSuccess(view)::invoke,
                        GetUserProfileError(view)::invoke
                    ).let {
                        disposables?.add(it)
                    }
                }
            }

        }



    }

    override fun onClick(dialog: SweetAlertDialog?) {
        val fragment=owner as ManageDeliveryAddressFragment
        // The location is flagged as set before the address is built from the stored preference
        // values.
        LocationPreference.isLocationSet=true
        val data=UserLocationData(LocationPreference.userAddress.address1,LocationPreference.latitude.toDouble(),LocationPreference.longitude.toDouble())
        // Prefill the new address with the current location and the first stored user's contact details
        val userAddress=UserAddressDetail().apply { setUserLocationData(data) }
        UserInfo.getAll()?.apply {
            // With no stored users, first name, last name and phone keep UserAddressDetail's
            // defaults.
            if(this.size>0){
                this[0].run{
                    userAddress.setFirstName(firstName)
                    userAddress.setLastName(lastName)
                    userAddress.setPhone1(phoneNumber)
                }
            }
        }
        // The edit screen opens with flag value 1 before the dialog is dismissed. dialog!! throws
        // if the listener is invoked with null.
        fragment.openEditAddress(userAddress,1)

        dialog!!.dismiss()

    }
}
