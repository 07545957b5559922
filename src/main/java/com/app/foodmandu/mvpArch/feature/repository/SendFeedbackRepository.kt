/*
 * Submits customer and order feedback, loads feedback data and uploads feedback images, each as a
 * Single that sends one request on the order API service per subscription. Every method pairs a
 * response handler, which receives this repository to turn failed replies into Throwables, with an
 * error handler for thrown errors. Both handlers signal the same emitter. Results are observed on
 * the Android main thread.
 */
package com.app.foodmandu.mvpArch.feature.repository

import android.annotation.SuppressLint
import android.content.Context
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.request.FeedbackRequest
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.feedbackNew.FeedbackResponseNew
import com.app.foodmandu.model.response.feedbackNew.SendFeedbackResponse
import com.app.foodmandu.model.response.feedbackNew.image.FeedbackImageResponse
import com.app.foodmandu.network.APIService
import com.app.foodmandu.network.ApiClient
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class SendFeedbackRepository: BaseRepository(){

    /**
     * The parameters map is sent as given. The Disposable of the inner subscribe is not stored,
     * and the CheckResult suppression covers that.
     */
    @SuppressLint("CheckResult")
    fun doCustomerFeedback(context: Context, parameters: Map<String, Any>):Single<GeneralSuccessResponse>{
        return  Single.create<GeneralSuccessResponse>{event->
            ApiClient().getOrderApiService<APIService>(context)
                .doCustomerFeedback(parameters)
                .subscribe(DoCustomerFeedbackResponseHandler(event,this),DoCustomerFeedbackErrorHandler(event))
        }.observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * The FeedbackRequest object is passed straight to the API call, and the reply is decoded as a
     * SendFeedbackResponse.
     */
    @SuppressLint("CheckResult")
    fun doOrderFeedbackTest(context: Context, parameters: FeedbackRequest):Single<SendFeedbackResponse>{
        return  Single.create<SendFeedbackResponse>{event->
            ApiClient().getOrderApiService<APIService>(context)
                .doOrderFeedbackTest(parameters)
                .subscribe(DoOrderFeedbackTestResponseHandler(event,this),DoOrderFeedbackTestErrorHandler(event))
        }.observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * The declared return type is nullable, so Kotlin callers must use a safe call or a null check
     * on the result.
     */
    @SuppressLint("CheckResult")
    fun getOrderFeedbackTest(context: Context):Single<FeedbackResponseNew>?{
        return  Single.create<FeedbackResponseNew>{event->
            ApiClient().getOrderApiService<APIService>(context)
                .getOrderFeedbackTest()
                .subscribe(GetOrderFeedbackTestResponseHandler(event,this),GetOrderFeedbackTestErrorHandler(event))
        }.observeOn(AndroidSchedulers.mainThread())

    }

    fun sendFeedbackImages(context: Context,file: File):Single<FeedbackImageResponse>{
        val feedbackImageBodyPart =  MultipartBody.Part.createFormData("feedback_image[]", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
        // The API takes a list of parts, and here it always holds exactly one.
        val bodyPart = mutableListOf<MultipartBody.Part>()
        bodyPart.add(feedbackImageBodyPart)
        // No request is sent until the Single is subscribed, and each further subscription sends
        // the same file again.
        return Single.create<FeedbackImageResponse>{event->
            ApiClient().getOrderApiService<APIService>(context)
                .doOrderFeedbackImage(bodyPart)
                .subscribe(SendFeedbackImagesResponseHandler(event,this),SendFeedbackImagesErrorHandler(event))
        }.observeOn(AndroidSchedulers.mainThread())
    }
}
