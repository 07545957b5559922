package com.app.foodmandu.apiInterface

import android.os.Handler
import android.os.Looper
import com.app.foodmandu.util.Util
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The app's HTTP client. [apiInterface] is the Retrofit service of the backend; the get/post
 * methods are the older callback style used by the network package. `AsyncHttpClient(0)` has no
 * timeouts, for the login calls.
 *
 * The backend's address is [BASE_URL]. The setting `api.base.url` (a system property, or the
 * environment variable API_BASE_URL) replaces it at run time, for every request the app makes to
 * that address.
 */
class AsyncHttpClient(timeoutSeconds: Int) {

    constructor() : this(DEFAULT_TIMEOUT)

    private val calls = ArrayList<Call>()

    /** Requests still running under a name (e.g. "GEOCODER"), so a newer one can cancel them. */
    val inProgress = HashMap<String, Any?>()

    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
        .readTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
        .writeTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
        .addInterceptor(BaseUrlInterceptor)
        .addInterceptor(MetaHeaderInterceptor(1))
        .build()

    val apiInterface: ApiInterface = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .build()
        .create(ApiInterface::class.java)

    fun get(url: String, params: RequestParams?, handler: AsyncHttpResponseHandler) {
        val httpUrl = url.toHttpUrl().newBuilder()
        params?.params?.forEach { (k, v) -> httpUrl.addQueryParameter(k, v) }
        enqueue(Request.Builder().url(httpUrl.build()).authorized().build(), handler)
    }

    fun get(url: String, handler: AsyncHttpResponseHandler) = get(url, null, handler)

    fun request(url: String, params: RequestParams?, handler: AsyncHttpResponseHandler) = get(url, params, handler)

    /** Posts [payload]: RequestParams as a form, anything else as JSON. */
    fun post(url: String, payload: Any?, handler: AsyncHttpResponseHandler) {
        val body = if (payload is RequestParams) {
            FormBody.Builder().apply { payload.params.forEach { (k, v) -> add(k, v) } }.build()
        } else {
            Gson().toJson(payload).toRequestBody("application/json; charset=utf-8".toMediaType())
        }
        enqueue(Request.Builder().url(url).post(body).authorized().build(), handler)
    }

    /** Cancels the requests still running. */
    fun cancel() {
        synchronized(calls) {
            calls.forEach { it.cancel() }
            calls.clear()
        }
    }

    private fun Request.Builder.authorized(): Request.Builder {
        if (Util.hasAccessToken()) header("Authorization", Util.getTokenType() + " " + Util.getAccessToken())
        return this
    }

    private fun enqueue(request: Request, handler: AsyncHttpResponseHandler) {
        val call = okHttpClient.newCall(request)
        synchronized(calls) { calls.add(call) }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                synchronized(calls) { calls.remove(call) }
                deliver {
                    handler.onFailure(0, e.message ?: "", e)
                }
                deliver { handler.onFinish() }
            }

            override fun onResponse(call: Call, response: Response) {
                synchronized(calls) { calls.remove(call) }
                val code = response.code
                val bytes = try {
                    response.body?.bytes() ?: ByteArray(0)
                } catch (e: IOException) {
                    onFailure(call, e)
                    return
                }
                deliver {
                    when {
                        response.isSuccessful -> handler.onSuccess(code, bytes)
                        code == 503 -> handler.onServiceUnavailable(ErrorResponseBuilder.buildErrorMessage(String(bytes)))
                        else -> handler.onFailure(code, String(bytes), IOException("HTTP $code"))
                    }
                }
                deliver { handler.onFinish() }
            }
        })
    }

    private fun deliver(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    /** Sends requests for [BASE_URL] to the address the `api.base.url` setting names. */
    private object BaseUrlInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val target = baseUrl()
            val url = request.url.toString()
            if (target == BASE_URL || !url.startsWith(BASE_URL)) return chain.proceed(request)
            return chain.proceed(request.newBuilder().url(target + url.substring(BASE_URL.length)).build())
        }
    }

    companion object {
        const val BASE_URL = "https://shop.example/webapi/api/v2/"
        private const val DEFAULT_TIMEOUT = 60

        /** The backend's address in force: the `api.base.url` setting, else [BASE_URL]. */
        @JvmStatic
        fun baseUrl(): String {
            val setting = System.getProperty("api.base.url") ?: System.getenv("API_BASE_URL")
            if (setting.isNullOrEmpty()) return BASE_URL
            return if (setting.endsWith("/")) setting else "$setting/"
        }
    }
}
