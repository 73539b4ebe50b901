package app.galvivex

import app.model.response.BaseApi
import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.Single

internal interface GalviVexApi : BaseApi {
    /**
     * Both parameters are sent as strings the caller formats; nothing is formatted here. The
     * current period sends no start date.
     */
    @GET("courier-statistics")
    fun fetch(
        @Query("period") period: String,
        @Query("period_start_date") periodStartDate: String?
    ): Single<GalviVexResponse>
}
