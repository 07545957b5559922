/*
 * Adapts one stored value to four callback interfaces: the RxJava 1 Action1, the RxJava 2 Function
 * and Consumer, and a Mosby view action. The three callback methods cast data to a one-argument
 * function and invoke it, and apply also casts the result to a SingleSource. run instead treats
 * data as the UpdateProfilePresenter. It waits for a token from createSingle, then chains a user
 * info request. On the main thread it copies the response into a UserInfo for the view.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile

import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import com.app.foodmandu.mvpArch.feature.repository.ApiCallOnSubscribe
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleCreate
import rx.functions.Action1

/**
 * Wraps a Kotlin function as an Rx callback; used as a view action, [data] is the presenter
 * and the user profile is loaded into the view.
 */
class RxFunctionAdapter(val data: Any, val kind: Int) :
    Action1<Any>, Function<Any, SingleSource<*>>, Consumer<Any>, MvpBasePresenter.ViewAction<MvpView> {

    @Throws(Exception::class)
    override fun accept(t: Any) {
        // kind does not change the result: every branch invokes data with t. If data is not a
        // function, the cast throws ClassCastException.
        when (kind) {
            5 -> (data as Function1<Any, Any>).invoke(t)
            3 -> (data as Function1<Any, Any>).invoke(t)
            2 -> (data as Function1<Any, Any>).invoke(t)
            else -> (data as Function1<Any, Any>).invoke(t)
        }
    }

    @Throws(Exception::class)
    override fun apply(p0: Any): SingleSource<*> {
        // Both branches are the same cast, and a result that is not a SingleSource fails with
        // ClassCastException.
        when (kind) {
            1 -> return (data as Function1<Any, Any>).invoke(p0) as SingleSource<*>
            else -> return (data as Function1<Any, Any>).invoke(p0) as SingleSource<*>
        }

    }

    /**
     * Unlike accept and apply, this passes a null argument straight through to the function.
     */
    override fun call(t: Any?) {
        when (kind) {
            else -> (data as Function1<Any?, Any?>).invoke(t)
        }
    }

    override fun run(view: MvpView) {
        // The view and data must have these exact types, or the casts throw before any request
        // starts.
        val updateProfileView = view as UpdateProfileView
        val presenter = data as UpdateProfilePresenter
        // Loading is hidden up front, and hideProgress runs in both result callbacks, so progress
        // ends whichever way the call finishes.
        updateProfileView.hideLoading()
        // flatMap starts the user info call only after createSingle emits its token, and passes
        // that token to ApiCallOnSubscribe.
        presenter.createSingle()
            .flatMap { token ->
                SingleCreate<UserInfoResponse>(
                    ApiCallOnSubscribe(presenter.interactor.repository, token, presenter.disposables, 5)
                )
            }
            .observeOnMain()
            ?.subscribe({ response ->
                val userInfo = UserInfo()
                userInfo.userId = response.userId
                userInfo.userName = response.userName
                userInfo.firstName = response.firstName
                userInfo.lastName = response.lastName
                userInfo.fullName = response.fullName
                userInfo.email = response.email
                userInfo.phoneNumber = response.phoneNumber
                userInfo.orderHistoryCount = response.orderHistoryCount
                userInfo.totalLoyaltyPoints = response.totalLoyaltyPoints
                userInfo.redeemableLoyaltyPoints = response.redeemableLoyaltyPoints
                // Each address is copied into a new UserAddress and appended in response order.
                for (addressResponse in response.userAddresses) {
                    val address = UserAddress()
                    address.userId = addressResponse.userId
                    address.addressId = addressResponse.addressId
                    address.firstName = addressResponse.firstName
                    address.lastName = addressResponse.lastName
                    address.fullName = addressResponse.fullName
                    address.email = addressResponse.email
                    address.phone1 = addressResponse.phone1
                    address.phone2 = addressResponse.phone2
                    // The coordinates are stored as the text their toString gives.
                    address.locationLat = addressResponse.locationLat.toString()
                    address.locationLng = addressResponse.locationLng.toString()
                    address.addressTitle = addressResponse.addressTitle
                    address.isDefault = addressResponse.isDefault
                    address.organization = addressResponse.organization
                    address.address1 = addressResponse.address1
                    address.address2 = addressResponse.address2
                    userInfo.userAddresses.add(address)
                }
                updateProfileView.hideProgress()
                updateProfileView.showUserInfo(userInfo)
            }, {
                // A failure only hides progress and prints the stack trace. No message reaches the
                // view, unlike in SaveDetailViewAction.
                updateProfileView.hideProgress()
                it.printStackTrace()
            })
            ?.let { presenter.disposables?.add(it) }
    }


}
