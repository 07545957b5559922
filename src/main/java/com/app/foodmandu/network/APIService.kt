/*
 * Declares Retrofit endpoints whose paths resolve against the client's base URL. Each call returns
 * an RxJava Single of the full Response, so callers check the HTTP status and error body
 * themselves rather than getting an error for every non-2xx reply.
 */
package com.app.foodmandu.network

import com.app.foodmandu.model.request.FeedbackRequest
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.feedbackNew.FeedbackResponseNew
import com.app.foodmandu.model.response.feedbackNew.SendFeedbackResponse
import com.app.foodmandu.model.response.feedbackNew.image.FeedbackImageResponse
import com.app.foodmandu.model.response.orderHistory.OrderHistoryResponse
import com.app.foodmandu.model.response.orderHistoryFilter.OrderFilterList
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

/** The order history and feedback calls of [ApiClient] (signed in by the client, no token argument). */
interface APIService {

    /**
     * Each entry of the filter map is sent as a query parameter, with its value converted to text.
     */
    @GET("order/History")
    fun getOrderHistory(@QueryMap filter: HashMap<String, Any>?): Single<Response<OrderHistoryResponse>>

    /** Toggles the bookmark of the order in the field "order_id". */
    @FormUrlEncoded
    @POST("order/Bookmark")
    fun getDoOrderBookmark(@FieldMap param: HashMap<String, Any>): Single<Response<GeneralSuccessResponse>>

    /**
     * Takes no arguments; the JSON array in the body becomes the list.
     */
    @GET("order/PreviouslyOrderedVendors")
    fun getPreviouslyOrderedVendorFilter(): Single<Response<List<OrderFilterList>>>

    /**
     * JvmSuppressWildcards keeps the Java signature as Map<String, Object>, so Retrofit can
     * resolve the body type; Gson writes the map as JSON.
     */
    @POST("feedback/Customer")
    fun doCustomerFeedback(@Body parameters: Map<String, @JvmSuppressWildcards Any>): Single<Response<GeneralSuccessResponse>>

    @POST("feedback/Order")
    fun doOrderFeedbackTest(@Body parameters: FeedbackRequest): Single<Response<SendFeedbackResponse>>

    /**
     * Same path as the POST above; only the HTTP method tells the two apart.
     */
    @GET("feedback/Order")
    fun getOrderFeedbackTest(): Single<Response<FeedbackResponseNew>>

    /** One image in the part "feedback_image[]". */
    @Multipart
    @POST("feedback/Image")
    fun doOrderFeedbackImage(@Part parts: List<MultipartBody.Part>): Single<Response<FeedbackImageResponse>>
}
