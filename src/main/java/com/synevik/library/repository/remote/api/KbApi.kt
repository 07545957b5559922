/*
 * Declares the knowledge-base endpoints as suspending Retrofit calls: config, categories,
 * articles, previews, search, ratings, view counts and authentication. Most paths take a locale
 * segment from the caller, while config, rating updates and authentication take none. Map
 * parameters carry @JvmSuppressWildcards so that Retrofit sees plain Map types.
 */
package com.synevik.library.repository.remote.api

import com.synevik.library.repository.models.remote.knowledge_base.article.NArticlePreview
import com.synevik.library.repository.models.remote.knowledge_base.article.NKbArticleResponse
import com.synevik.library.repository.models.remote.knowledge_base.authentication.NKbAuthenticationResponse
import com.synevik.library.repository.models.remote.knowledge_base.categories.NCategoryDetailsResponse
import com.synevik.library.repository.models.remote.knowledge_base.categories.NKbCategoriesResponse
import com.synevik.library.repository.models.remote.knowledge_base.config.NKbConfigResponse
import com.synevik.library.repository.models.remote.knowledge_base.rating.NRatingResponse
import com.synevik.library.repository.models.remote.knowledge_base.search.NKbSearchResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * The organization's knowledge base (https://<organization>.crunch.<host>/api/kb/), per locale.
 */
interface KbApi {
    /**
     * Reads the configuration without a locale segment.
     */
    @GET("api/kb/config")
    suspend fun getKnowledgeBaseConfigAsync(): NKbConfigResponse

    /**
     * Lists the categories for one locale.
     */
    @GET("api/kb/{locale}/categories")
    suspend fun getKbCategoriesAsync(@Path("locale") locale: String): NKbCategoriesResponse

    /**
     * Both path values bind by their names.
     */
    @GET("api/kb/{locale}/categories/{id}")
    suspend fun getKbCategoryAsync(
        @Path("locale") locale: String,
        @Path("id") categoryId: Int,
    ): NCategoryDetailsResponse

    /**
     * Reads one article in the given locale.
     */
    @GET("api/kb/{locale}/articles/{id}")
    suspend fun getKbArticleAsync(
        @Path("locale") locale: String,
        @Path("id") articleId: Int,
    ): NKbArticleResponse

    /**
     * Path values bind by name, so the locale and id still fill the right segments even though id
     * is the first parameter.
     */
    @GET("api/kb/{locale}/articles/{id}/preview")
    suspend fun getKbArticlePreviewAsync(
        @Path("id") articleId: Int,
        @Path("locale") locale: String,
    ): NArticlePreview

    /**
     * Each map entry becomes one query pair of the search.
     */
    @GET("api/kb/{locale}/search")
    suspend fun searchKbArticlesAsync(
        @Path("locale") locale: String,
        @QueryMap params: @JvmSuppressWildcards Map<String, Any>,
    ): NKbSearchResponse

    /**
     * Creates a rating for the article, with the map sent as a JSON body.
     */
    @POST("api/kb/{locale}/articles/{id}/ratings")
    suspend fun rateKbArticleAsync(
        @Path("locale") locale: String,
        @Path("id") articleId: Int,
        @Body params: @JvmSuppressWildcards Map<String, Any>,
    ): NRatingResponse

    /**
     * Changes an existing rating by the rating's own id, with no locale and no article id.
     */
    @PUT("api/kb/ratings/{id}")
    suspend fun updateRateKbArticleAsync(
        @Path("id") ratingId: Int,
        @Body params: @JvmSuppressWildcards Map<String, Any>,
    ): NRatingResponse

    /**
     * Records one view of the article; only the status returns.
     */
    @POST("api/kb/{locale}/articles/{id}/views")
    suspend fun updateArticleViewers(
        @Path("locale") locale: String,
        @Path("id") articleId: Int,
    ): Response<Unit>

    /**
     * Posts the credentials map as JSON and decodes the authentication response.
     */
    @POST("api/kb/auth")
    suspend fun authenticate(@Body params: @JvmSuppressWildcards Map<String, Any>): NKbAuthenticationResponse
}
