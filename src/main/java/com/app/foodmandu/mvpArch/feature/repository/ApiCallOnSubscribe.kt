/*
 * Turns a subscription to a Single into one of several repository API calls, chosen by the integer
 * callType. On subscribe, the emitter is widened to Any? and given to a response and error handler
 * pair, and those handlers complete the outer Single. The untyped repository and param are cast in
 * each branch, so a wrong type throws ClassCastException inside subscribe, which Single.create
 * delivers as onError. The Disposable of each inner subscription goes into the shared
 * CompositeDisposable when one was given.
 */
package com.app.foodmandu.mvpArch.feature.repository

import android.annotation.SuppressLint
import com.app.foodmandu.model.login.SocialLoginRequest
import com.app.foodmandu.util.extensions.observeOnMain
import com.app.foodmandu.util.extensions.toJsonRequestBody
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The types of repository and param depend on callType, and for callType 4 their roles are
 * swapped.
 */
class ApiCallOnSubscribe<T>(
    private val repository: Any?,
    private val param: Any?,
    private val disposable: CompositeDisposable?,
    private val callType: Int
) : SingleOnSubscribe<T> {

    override fun subscribe(e: SingleEmitter<T>) {
        // The handlers emit the type the caller's Single was created with.
        @Suppress("UNCHECKED_CAST")
        val emitter = e as SingleEmitter<Any?>
        // Any value other than 0 to 4, for example 7 or -1, falls through to the profile call.
        when (callType) {
            0 -> executeAppInfoApiCall(emitter)
            1 -> executeHomePageLayoutApiCall(emitter)
            2 -> executeSocialLoginApiCall(emitter)
            3 -> executePreviouslyOrderVendorApiCall(emitter)
            4 -> executeSendFeedbackImagesApiCall(emitter)
            else -> executeProfileApiCall(emitter)
        }
    }

    private fun executeAppInfoApiCall(emitter: SingleEmitter<Any?>) {
        // For callType 0, repository must be an AppInfoRepository and param must be the String
        // that getAppInfo takes.
        val appInfoRepository = repository as AppInfoRepository
        appInfoRepository.apiInterface?.getAppInfo(param as String).observeOnMain()
            ?.subscribe(
                AppInfoResponseHandler(
                    emitter,
                    appInfoRepository
                ),
                AppInfoErrorHandler(
                    emitter
                )
            )
            ?.let { disposable?.add(it) }
    }

    private fun executeHomePageLayoutApiCall(emitter: SingleEmitter<Any?>) {
        val homePageLayoutRepository = repository as HomePageLayoutRepository
        // Like the app info call, param must be a String, and the repository is handed to the
        // response handler.
        homePageLayoutRepository.apiInterface?.getHomePageLayout(param as String).observeOnMain()
            ?.subscribe(
                HomePageLayoutResponseHandler(
                    emitter,
                    homePageLayoutRepository
                ),
                HomePageLayoutErrorHandler(
                    emitter
                )
            )
            ?.let { disposable?.add(it) }
    }

    @SuppressLint("CheckResult")
    private fun executeSocialLoginApiCall(emitter: SingleEmitter<Any?>) {
        val loginRepository = repository as LoginRepository

        // param must be a SocialLoginRequest and is serialised to a JSON request body before it is
        // sent.
        loginRepository.apiInterface?.socialLogin("", (param as SocialLoginRequest).toJsonRequestBody()).observeOnMain()?.subscribe(
            SocialLoginResponseHandler(
                emitter,
                loginRepository
            ),
            SocialLoginErrorHandler(
                emitter
            )
        )?.let { disposable?.add(it) }
    }

    @SuppressLint("CheckResult")
    private fun executePreviouslyOrderVendorApiCall(emitter: SingleEmitter<Any?>) {

        val orderHistoryFilterRepository = repository as OrderHistoryFilterRepository
        // param must be a String. If apiInterface is null, nothing subscribes and the emitter is
        // never signalled.
        orderHistoryFilterRepository.apiInterface?.getPreviouslyOrderVendorList(param as String)
            .observeOnMain()
            ?.subscribe(
                PreviouslyOrderVendorListResponseHandler(
                    emitter,
                    orderHistoryFilterRepository
                ),
                PreviouslyOrderVendorListErrorHandler(
                    emitter
                )
            )?.let { disposable?.add(it) }
    }

    // For this call the file is passed first and the repository second.
    private fun executeSendFeedbackImagesApiCall(emitter: SingleEmitter<Any?>) {
        // Although it is named in the plural, this is a single File, so the list below always
        // holds exactly one part.
        val files = repository as File
        val sendFeedbackRepository = param as SendFeedbackRepository
        // The part goes under the form field "Image", uses the file's own name, and declares the
        // type multipart/form-data.
        val multipartImageList = mutableListOf<MultipartBody.Part>().apply {
            add(
                MultipartBody.Part.createFormData(
                    "Image",
                    files.name,
                    files.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                )
            )
        }

        // Unlike the other branches, no observeOnMain is applied here before subscribing.
        sendFeedbackRepository.apiInterface?.doOrderFeedbackImageTest(multipartImageList)
            ?.subscribe(
                SendFeedbackImagesResponseHandler(
                    emitter,
                    sendFeedbackRepository
                ),
                SendFeedbackImagesErrorHandler(
                    emitter
                )
            )
            ?.let { disposable?.add(it) }
    }

    private fun executeProfileApiCall(emitter: SingleEmitter<Any?>) {
        val updateProfileRepository = repository as UpdateProfileRepository
        // For the default branch, param is the auth header passed to getProfile.
        val authHeader = param as String

        // This handler takes the repository first and the emitter second, the reverse of the other
        // handlers, and no observeOnMain is applied.
        updateProfileRepository.apiInterface?.getProfile(authHeader)?.subscribe(
            GetProfileResponseHandler(
                updateProfileRepository, emitter
            ),
            GetProfileErrorHandler(emitter)
        )?.let { disposable?.add(it) }
    }
}
