/*
 * Turns a numeric case code into one network call and bridges its outcome into an RxJava Single.
 * When the Single is subscribed, subscribe picks the branch for the code. It casts the repository
 * and argument to the types that branch expects, calls the matching API method and passes the
 * result to a success and error handler pair that holds the emitter. Each subscription goes into
 * the shared CompositeDisposable, so disposing that container cancels requests still in flight.
 * The code and the repository type must agree, or the cast fails at subscription time.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.AddAddressDTO
import com.app.foodmandu.model.Signup
import com.app.foodmandu.model.UpdateProfile
import com.app.foodmandu.model.changePassword.ChangePasswordRequest
import com.app.foodmandu.model.checkout.CheckoutOrderRequest
import com.app.foodmandu.model.forgotPaswordRequest.ForgotPasswordRequest
import com.app.foodmandu.model.request.feedback.SendOrderFeedbackRequest
import com.app.foodmandu.model.response.customerFeedback.CustomerFeedBack
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.voucher.AddVoucherRequest
import com.app.foodmandu.mvpArch.feature.shared.model.RegisterToken
import com.app.foodmandu.util.extensions.observeOnMain
import com.app.foodmandu.util.extensions.toJsonRequestBody
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * The constructor values are read only when subscribe runs. Each subscription to the Single built
 * from one instance runs subscribe again and so issues its own request.
 */
class RepositoryTaskSubscriber<T>(
    val repository: BaseRepository,
    val token:String?,
    val argument:Any?,
    val disposable: CompositeDisposable?,
case:Int):SingleOnSubscribe<T>{

    /**
     * Codes 0 to 18 each select a dedicated branch. Any other value, including a negative one,
     * falls through to the voucher request in the else branch.
     */
    val caseId = case

    /**
     * Returns as soon as the request is started, and the result reaches the emitter later through
     * the handlers. A ClassCastException from a mismatched repository or argument is thrown from
     * here, and Single.create hands such a throwable to the subscriber as onError.
     */
    override fun subscribe(e: SingleEmitter<T>) {
        // The handlers emit the type the caller's Single was created with.
        @Suppress("UNCHECKED_CAST")
        val emitter = e as SingleEmitter<Any?>
        when(caseId){
            0-> {
                // This cast fails unless the caller passed an AddAddressRepository with code 0.
                // Every branch below has the same pairing of code and repository type.
                val apiRepository = (repository as AddAddressRepository)
                var disposableObject:Disposable? = null
                // If apiInterface is null, the whole chain yields null. No request is made,
                // nothing is added, and the emitter gets no signal, so the Single stays pending.
                // This holds in every branch.
                apiRepository.apiInterface?.addOrUpdateUserAddress(
                    token,
                    (argument as AddAddressDTO?).toJsonRequestBody()
                )?.observeOnMain()?.subscribe(
                    AddAddressResponseHandler(emitter, apiRepository),
                    AddAddressErrorHandler(emitter)
                ).let {
                    // let is called without a safe call here, so it also runs on a null result.
                    // The local var then stays null, and the next step skips the add. Codes 1 and
                    // 5 have this shape; the other branches use ?.let directly, with the same
                    // effect.
                    disposableObject = it
                }
                disposableObject?.let {
                    // If the composite is null, the subscription is not tracked and cannot be
                    // cancelled through it. If the composite was already disposed, add disposes
                    // the new subscription at once.
                    disposable?.add(it)
                }
            }
            1-> {
                val apiRepository = (repository as CartConfirmRepository)
                var disposableObject:Disposable? = null
                // The cast to a nullable type lets a null CheckoutOrderRequest pass without
                // throwing, as in codes 0 and 5.
                apiRepository.apiInterface?.checkoutOrders(
                    token,
                    (argument as CheckoutOrderRequest?).toJsonRequestBody()
                )?.observeOnMain()?.subscribe(
                    CheckoutOrdersResponseHandler(emitter, apiRepository),
                    CheckoutOrdersErrorHandler(emitter)
                ).let {
                    disposableObject = it
                }
                disposableObject?.let {
                    disposable?.add(it)
                }
            }
            2-> {
                val apiRepository = (repository as ChangePasswordRepository)

                // The cast here is non-null, so a null argument throws ClassCastException before
                // any request is built. Codes 4, 7, 8, 9, 11, 12, 15 and 17 cast the same way.
                apiRepository.apiInterface?.changePassword(
                    token,
                    (argument as ChangePasswordRequest).toJsonRequestBody()
                )?.observeOnMain()?.subscribe(
                    ChangePasswordResponseHandler(emitter, apiRepository),
                    ChangePasswordErrorHandler(emitter)
                )?.let {
                    disposable?.add(it)
                }
            }
            3-> {
                val apiRepository = (repository as DirectionMapRepository)

                // The argument goes to the API as a String, not as a JSON body. The nullable cast
                // lets null through.
                apiRepository.apiInterface?.getAddress(
                    token,
                    argument as String?
                )?.observeOnMain()?.subscribe(
                    DirectionMapAddressResponseHandler(emitter, apiRepository),
                    DirectionMapAddressErrorHandler(emitter)
                )?.let {
                    disposable?.add(it)
                }
            }

            4-> {
                val apiRepository = (repository as ForgotPasswordDialogRepository)

                apiRepository.apiInterface?.forgotPassword(
                    token,
                    (argument as ForgotPasswordRequest).toJsonRequestBody()
                )?.observeOnMain()?.subscribe(
                    ForgotPasswordResponseHandler(emitter, apiRepository),
                    ForgotPasswordErrorHandler(emitter)
                )?.let {
                    disposable?.add(it)
                }
            }
            5-> {
                val apiRepository = (repository as HomePageLayoutRepository)
                var disposableObject:Disposable? = null
                apiRepository.apiInterface?.registerPushToken(
                    token,
                    (argument as RegisterToken?).toJsonRequestBody()
                )?.observeOnMain()?.subscribe(
                    PushTokenResponseHandler(emitter, apiRepository),
                    PushTokenErrorHandler(emitter)
                ).let {
                    disposableObject = it
                }
                disposableObject?.let {
                    disposable?.add(it)
                }

            }
            6-> {
                val apiRepository = (repository as LoginRepository)

                // Uses noTimeoutApiInterface rather than apiInterface, as code 16 does. The first
                // argument and the last three are fixed literals, and only token and argument
                // change from call to call.
                apiRepository.noTimeoutApiInterface?.login(
                    "",
                    token,
                    argument as String?,
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET",
                    "password"
                )?.observeOnMain()?.subscribe(
                    LoginResponseHandler(emitter, apiRepository),
                    LoginErrorHandler(emitter)
                )?.let {
                    disposable?.add(it)
                }
            }
            7-> {
                // There is no observeOnMain in this branch, so both callbacks run on whatever
                // thread the API Single delivers on. The argument must be a non-null String.
                val apiRepository = (repository as ManageDeliveryAddressRepository)
                // Errors go to DeleteAddressErrorHandler and are then passed on to the emitter here
                apiRepository.apiInterface?.deleteAddress(
                    token,
                    argument as String
                )?.subscribe(
                    DeleteAddressResponseHandler(emitter, apiRepository),
                    Consumer<Throwable> {
                        DeleteAddressErrorHandler(it)
                        // DeleteAddressErrorHandler receives only the throwable, not the emitter,
                        // so this line is what ends the Single with an error.
                        emitter.onError(it)
                    }
                )?.let {
                    disposable?.add(it)
                }
            }
            8-> {
                // Codes 8, 9 and 10 share SendFeedbackRepository. They differ only in the API
                // method, the argument type and the handler pair.
                val apiRepository = (repository as SendFeedbackRepository)

                apiRepository.apiInterface?.doOrderFeedbackTest(
                    token,
                    (argument as SendOrderFeedbackRequest).toJsonRequestBody()
                )?.observeOnMain()?.subscribe(
                    DoOrderFeedbackTestResponseHandler(emitter, apiRepository),
                    DoOrderFeedbackTestErrorHandler(emitter)
                )?.let { disposable?.add(it) }
            }
            9-> {
                val apiRepository = (repository as SendFeedbackRepository)

                apiRepository.apiInterface?.doCustomerFeedback(
                    token,
                    (argument as CustomerFeedBack).toJsonRequestBody()
                )?.observeOnMain()?.subscribe(
                    DoCustomerFeedbackResponseHandler(emitter, apiRepository),
                    DoCustomerFeedbackErrorHandler(emitter)
                )?.let { disposable?.add(it) }
            }
            10-> {
                val apiRepository = (repository as SendFeedbackRepository)

                // As in code 7, there is no observeOnMain, so the handlers run on the thread the
                // API Single uses. The argument is a nullable String passed as is.
                apiRepository.apiInterface?.getOrderFeedbackTest(
                    token,
                    argument as String?
                )?.subscribe(
                    GetOrderFeedbackTestResponseHandler(emitter, apiRepository),
                    GetOrderFeedbackTestErrorHandler(emitter)
                )?.let {
                    disposable?.add(it)
                }

            }
            11-> {
                // Codes 11 to 14 all expect a ShoppingCartRepository.
                val apiRepository = (repository as ShoppingCartRepository)

                apiRepository?.apiInterface?.makeFoodFavouriteUnFavourite(
                    token,
                    (argument as FavouriteItem).toJsonRequestBody()
                )?.observeOnMain()?.subscribe(
                    MakeFoodFavouriteSuccessHandler(emitter, apiRepository),
                    MakeFoodFavouriteErrorHandler(emitter)
                )?.let { disposable?.add(it) }
            }
            12-> {
                val apiRepository = (repository as ShoppingCartRepository)
                // ChangeCartItemSuccessHandler takes the repository before the emitter, the
                // reverse of most handlers here. DeleteCartsSuccessHandler in code 14 takes them
                // in the same order.
                apiRepository.apiInterface?.changeCartItem(
                    token,
                    (argument as FoodCart).toJsonRequestBody()
                )?.observeOnMain()?.subscribe(
                    ChangeCartItemSuccessHandler(apiRepository, emitter),
                    ChangeCartItemErrorHandler(emitter)
                )?.let {
                    disposable?.add(it)
                }
            }
            13-> {
                val apiRepository = (repository as ShoppingCartRepository)

                // The argument is cast to Int?, so passing a String or any non-Int value throws at
                // subscription. A null passes through unchanged.
                apiRepository.apiInterface?.getCartDetail(
                    token,
                    argument as Int?
                )?.observeOnMain()?.subscribe(
                    GetCartDetailSuccessHandler(emitter, apiRepository),
                    GetCartDetailErrorHandler(emitter)
                )?.let {
                    disposable?.add(it)
                }

            }
            14-> {
                val apiRepository = (repository as ShoppingCartRepository)

                // The cart identifier is passed as a nullable String rather than a JSON body.
                apiRepository.apiInterface?.deleteCarts(
                    token,
                    (argument as String?)
                )?.observeOnMain()?.subscribe(
                    DeleteCartsSuccessHandler(apiRepository, emitter),
                    DeleteCartsErrorHandler(emitter)
                )?.let {
                    disposable?.add(it)
                }
            }
            15-> {
                val apiRepository = (repository as SignUpRepository)
                // Signup is cast as non-null, so a null argument fails before the request is made.
                apiRepository.apiInterface?.signUp(token,(argument as Signup).toJsonRequestBody())
                    ?.observeOnMain()?.subscribe(
                        SignUpResponseHandler(emitter, apiRepository),
                    SignUpErrorHandler(emitter)
                    )?.let { disposable?.add(it) }

            }
            16-> {
                val apiRepository = (repository as SplashScreenRepository)

                // The token is the third parameter here, after two fixed literals, while login in
                // code 6 takes it second. Both use the client without a timeout.
                apiRepository.noTimeoutApiInterface?.guestLogin(
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET",
                    token,
                    argument as String?
                )?.observeOnMain()
                    ?.subscribe(
                        GuestLoginResponseHandler(emitter, apiRepository),
                        GuestLoginErrorHandler(emitter)
                    )?.let {
                        disposable?.add(it)
                    }

            }
            17-> {
                val apiRepository = (repository as UpdateProfileRepository)

                apiRepository.apiInterface?.updateUserProfile(
                    token,
                    (argument as UpdateProfile).toJsonRequestBody()
                )?.observeOnMain()?.subscribe(
                    UpdateUserProfileResponseHandler(emitter, apiRepository),
                    UpdateUserProfileErrorHandler(emitter)
                )?.let {
                    disposable?.add(it)
                }
            }
            18-> {
                val apiRepository = (repository as VendorRatingRepository)

                // The argument is a nullable String sent as is, like codes 3, 10 and 14.
                apiRepository.apiInterface?.getVendorRatingTest(
                    token,
                    argument as String?
                )?.observeOnMain()?.subscribe(
                    VendorRatingResponseHandler(emitter, apiRepository),
                    VendorRatingErrorHandler(emitter)
                )?.let {
                    disposable?.add(it)
                }

            }
            else-> {
                // Reached for every code not matched above. A mistyped or unknown code lands here
                // and then fails this cast, unless the repository happens to be a
                // VoucherVaultRepository.
                val apiRepository = (repository as VoucherVaultRepository)

                // The nullable cast lets a null AddVoucherRequest reach toJsonRequestBody without
                // throwing.
                apiRepository.apiInterface?.addVoucher(
                    token,
                    (argument as AddVoucherRequest?).toJsonRequestBody()
                )?.observeOnMain()?.subscribe(
                    AddVoucherResponseHandler(emitter, apiRepository),
                    AddVoucherErrorHandler(emitter)
                )?.let {
                    disposable?.add(it)
                }
            }
        }
    }
}
