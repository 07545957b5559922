package com.app.foodmandu.network

import android.content.Context
import com.app.foodmandu.apiInterface.AsyncHttpClient
import com.app.foodmandu.util.Util
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The second Retrofit client, for the order history and feedback calls of [APIService]. It runs
 * on AsyncHttpClient's OkHttp client (same backend address and `api.base.url` setting, same
 * headers) and signs every request with the stored access token.
 */
class ApiClient {

    inline fun <reified T> getOrderApiService(context: Context): T = retrofit().create(T::class.java)

    fun retrofit(): Retrofit {
        val client = AsyncHttpClient().okHttpClient.newBuilder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                if (Util.hasAccessToken()) request.header("Authorization", Util.getTokenType() + " " + Util.getAccessToken())
                chain.proceed(request.build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(AsyncHttpClient.BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
    }
}
