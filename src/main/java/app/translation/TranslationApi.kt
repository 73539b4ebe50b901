/*
 * Retrofit endpoint that fetches translations updated since a date-time string the caller formats.
 */
package app.translation

import app.model.response.BaseApi
import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.Single

internal interface TranslationApi : BaseApi {
    @GET("translations")
    fun query(@Query("updated_from_datetime") lastUpdateDateTime: String): Single<TranslationsResponse>
}
