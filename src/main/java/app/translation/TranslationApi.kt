package app.translation

import app.model.response.BaseApi
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2
import io.reactivex.Single

internal interface TranslationApi : BaseApi {
    /**
     * Sends the last update time as updated_from_datetime, as an already formatted string.
     */
    @f_2("translations")
    fun query(@t_2("updated_from_datetime") lastUpdateDateTime: String): Single<TranslationsResponse>
}
